/*
 * Builds SQL fragments that restrict checkvalue to archive rows owned by the given books' corps
 * plus the group corp. getAssSqlForCorp first reads the archive's table, key column and corp
 * column from bd_bdinfo; getAssSqlForCorpContainsDefDoc goes to bd_defdoc directly. Both take
 * their corps from getCorps, and both return an empty string, meaning no restriction, when an
 * input is null or the book list is empty.
 */
package nc.vo.glcom.tools;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.glreport.publictool.GlTools;

/**
 * 拼辅助核算查询条件的工具：把辅助核算值限定在主体账簿所属公司（及集团）可用的档案内
 */
public class BaseSqlTools implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** 集团公司，其档案各公司共用 */
	private static final String GROUP_CORP = "0001";

	/**
	 * 按辅助核算类型取档案表，档案分公司管理时返回
	 * " and checkvalue in (select 档案主键 from 档案表 where 公司字段 in (...))"，否则返回空串
	 */
	public static String getAssSqlForCorp(String checktype, String[] pk_glorgbooks) throws SQLException {
		if (checktype == null || pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return "";
		SQLParameter param = new SQLParameter();
		param.addParam(checktype);
		Object[] row = query("select tablename, tablepkname, corpfieldname from bd_bdinfo where pk_bdinfo = ?", param);
		// No bd_bdinfo row, or any of its three names blank, also yields an empty string, so that
		// archive is not filtered at all.
		if (row == null || isBlank(row[0]) || isBlank(row[1]) || isBlank(row[2]))
			return "";
		return " and checkvalue in (select " + row[1].toString().trim() + " from " + row[0].toString().trim()
				+ " where " + row[2].toString().trim() + " in (" + GlTools.getValuesFromStrArray(getCorps(pk_glorgbooks))
				+ ")) ";
	}

	/**
	 * 自定义档案：" and checkvalue in (select pk_defdoc from bd_defdoc where pk_defdoclist = 档案列表 and pk_corp in (...))"
	 */
	public static String getAssSqlForCorpContainsDefDoc(String pk_defdef, String[] pk_glorgbooks) throws SQLException {
		if (pk_defdef == null || pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return "";
		// Single quotes in pk_defdef are doubled so the value stays inside its SQL string literal.
		return " and checkvalue in (select pk_defdoc from bd_defdoc where pk_defdoclist = '" + pk_defdef.replace("'", "''")
				+ "' and pk_corp in (" + GlTools.getValuesFromStrArray(getCorps(pk_glorgbooks)) + ")) ";
	}

	/**
	 * 主体账簿所属公司及集团；传入的不是主体账簿时按公司处理
	 */
	private static String[] getCorps(String[] pks) {
		Set<String> corps = new LinkedHashSet<String>();
		for (int i = 0; i < pks.length; i++) {
			String pk_corp = BDGLOrgBookAccessor.getPk_corp(pks[i]);
			// Duplicates collapse here: two books of corp C give C once, in first-seen order.
			corps.add(pk_corp == null ? pks[i] : pk_corp);
		}
		// Added last, or kept at its earlier place if a book already resolved to it.
		corps.add(GROUP_CORP);
		return corps.toArray(new String[0]);
	}

	private static Object[] query(String sql, SQLParameter param) throws SQLException {
		try {
			return (Object[]) new BaseDAO().executeQuery(sql, param, new ArrayProcessor());
		} catch (DAOException e) {
			// Rewrapped so callers deal only with SQLException; the DAO message and cause are
			// kept.
			throw new SQLException(e.getMessage(), e);
		}
	}

	private static boolean isBlank(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}
}
