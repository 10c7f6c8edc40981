/*
 * Base class for the audit export actions. Each subclass implements exportXml against an
 * AuditExportContext. Subclasses can also look up the code, name or table of an
 * auxiliary-accounting type through the three convert helpers. All three helpers run the same
 * single-column query on bd_bdinfo through the shared BaseDAO.
 */
package nc.itf.bd.auditnew.action;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.pub.BusinessException;

/**
 * 审计导出动作：把一类档案或总账数据写成XML文件，放到context.getPath()目录下
 */
public abstract class IAction {

	// 查询服务，各动作用它取数
	protected BaseDAO service = new BaseDAO();

	public abstract String exportXml(AuditExportContext context) throws BusinessException;

	/**
	 * 辅助核算类型的编码
	 */
	protected String convertBdinfoCode(String pk_bdinfo) throws BusinessException {
		return queryBdinfo("bdcode", pk_bdinfo);
	}

	/**
	 * 辅助核算类型的名称
	 */
	protected String convertBdinfoName(String pk_bdinfo) throws BusinessException {
		return queryBdinfo("bdname", pk_bdinfo);
	}

	/**
	 * 辅助核算类型对应的档案（表名）
	 */
	protected String convertDocName(String pk_bdinfo) throws BusinessException {
		return queryBdinfo("tablename", pk_bdinfo);
	}

	// 未找到时为空串
	private String queryBdinfo(String column, String pk_bdinfo) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_bdinfo);
		// Only the column name is concatenated into the SQL text, and it only ever comes from the
		// three fixed literals in the callers above. pk_bdinfo is bound as a parameter, so its
		// value never becomes part of the SQL text.
		Object value = service.executeQuery("select " + column + " from bd_bdinfo where pk_bdinfo = ?", param, new ColumnProcessor());
		// Calling toString accepts any column type the DAO returns, not just String.
		return value == null ? "" : value.toString();
	}

}
