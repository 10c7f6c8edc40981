// Stand-in for the platform's callback of a batched IN query (nc.vo.trade.sqlutil.IInSqlBatchCallBack).
package nc.vo.trade.sqlutil;

import java.sql.SQLException;

import nc.vo.pub.BusinessException;

public interface IInSqlBatchCallBack {

	/** inSql is one batch's value list, e.g. "('a','b')". */
	Object doWithInSql(String inSql) throws BusinessException, SQLException;
}
