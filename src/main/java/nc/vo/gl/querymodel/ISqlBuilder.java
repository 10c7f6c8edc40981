/*
 * Contract for builders that produce a CacheRotateCrossVO, may throw any Exception, and expose
 * their report items.
 */
package nc.vo.gl.querymodel;

/**
 * 扩展报表交叉查询的 SQL 构造
 */
public interface ISqlBuilder {

	CacheRotateCrossVO getAssistSqlStr() throws Exception;

	ExtendreportItemVO[] getItemvos();

	void setTempTableName(String newTempTableName);
}
