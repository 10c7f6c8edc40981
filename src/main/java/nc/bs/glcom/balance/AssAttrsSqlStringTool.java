/*
 * Builds, for each auxiliary-accounting type in a query, a SQL condition on checkvalue. The
 * archive table, key column and corp column come from the type's bd_bdinfo row. The condition also
 * adds any attribute-value filters chosen on the query's format objects for that type. Callers
 * receive a map from type key to condition text.
 */
package nc.bs.glcom.balance;

import java.util.HashMap;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 多源辅助核算的条件：按公司（及集团）和查询对象上所选的档案属性值，限定辅助核算值
 */
public class AssAttrsSqlStringTool {

	/** 集团公司，其档案各公司共用 */
	private static final String GROUP_CORP = "0001";

	/**
	 * 对查询条件中的每个辅助核算类型生成
	 * "checkvalue in (select 档案主键 from 档案表 where 公司字段 in (公司, 集团) and 属性字段 in (...))"；
	 * 档案表未登记的类型不放入结果
	 */
	public static HashMap<String, String> genSqlByCorpAndQueryObjs(String pk_corp, GlQueryVO vo) throws Exception {
		HashMap<String, String> result = new HashMap<String, String>();
		AssVO[] assvos = vo.getAssVos();
		GLQueryObj[] qryObjs = vo.getFormatVO() == null ? null : vo.getFormatVO().getQryObjs();
		for (int i = 0; assvos != null && i < assvos.length; i++) {
			String checktype = assvos[i].getPk_Checktype();
			// Types that are null or already handled are skipped, so each type yields at most one
			// condition.
			if (checktype == null || result.containsKey(checktype))
				continue;
			SQLParameter param = new SQLParameter();
			param.addParam(checktype);
			Object[] row = (Object[]) new BaseDAO().executeQuery(
					"select tablename, tablepkname, corpfieldname from bd_bdinfo where pk_bdinfo = ?", param, new ArrayProcessor());
			if (row == null || isBlank(row[0]) || isBlank(row[1]))
				continue;
			// Table and column names are copied from bd_bdinfo into the SQL text. "1=1" lets every
			// later filter be appended with " and ".
			StringBuffer sql = new StringBuffer("checkvalue in (select " + row[1].toString().trim() + " from " + row[0].toString().trim()
					+ " where 1=1");
			// The corp filter is added only when the type has a corp column and pk_corp is given.
			// It then accepts the given corp or GROUP_CORP, for example "corpcol in
			// ('c1','0001')".
			if (!isBlank(row[2]) && pk_corp != null)
				sql.append(" and " + row[2].toString().trim() + " in ('" + quote(pk_corp) + "','" + GROUP_CORP + "')");
			for (int j = 0; qryObjs != null && j < qryObjs.length; j++) {
				AssAttrsValueVO[] attrs = qryObjs[j].getAttrsValues();
				for (int k = 0; attrs != null && k < attrs.length; k++) {
					// Only attribute filters that belong to this type and have a code and at least
					// one value are used.
					if (!checktype.equals(attrs[k].getPkAssDoc()) || attrs[k].getAttrCode() == null || attrs[k].getValues() == null
							|| attrs[k].getValues().length == 0)
						continue;
					String attrCode = attrs[k].getAttrCode().trim();
					// The attribute code becomes a column name in the SQL, so anything other than
					// a plain identifier is rejected with an exception.
					if (!attrCode.matches("[A-Za-z_][A-Za-z0-9_]*"))
						throw new IllegalArgumentException("invalid attribute code: " + attrCode);
					sql.append(" and " + attrCode + " in (");
					for (int m = 0; m < attrs[k].getValues().length; m++)
						sql.append(m == 0 ? "'" : ",'").append(quote(attrs[k].getValues()[m])).append("'");
					sql.append(")");
				}
			}
			// Closes the subquery, giving for example "checkvalue in (select pk from tbl where 1=1
			// and code in ('x','y'))".
			sql.append(")");
			result.put(checktype, sql.toString());
		}
		return result;
	}

	private static boolean isBlank(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	private static String quote(String value) {
		return value.replace("'", "''");
	}
}
