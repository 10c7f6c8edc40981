// Stand-in for the basic-data company query service: rows of bd_corp.
package nc.bs.bd;

import nc.itf.uap.bd.corp.ICorpQry;
import nc.vo.bd.CorpVO;

public class CorpQryImpl implements ICorpQry {

	public CorpVO findCorpVOByPK(String pk_corp) {
		return BDQuery.first(CorpVO.class, "select * from bd_corp where pk_corp = ?", pk_corp);
	}

	/** The companies in the order of the keys; a key with no row gives null. */
	public CorpVO[] findCorpVOByPK(String[] pk_corps, String fields, String where) {
		CorpVO[] vos = new CorpVO[pk_corps.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = findCorpVOByPK(pk_corps[i]);
		return vos;
	}

	/** Matches the code and name that the condition sets, joined with AND or OR. */
	public CorpVO[] queryCorpVOByVO(CorpVO cond, Boolean isAnd) {
		String join = isAnd == null || isAnd.booleanValue() ? " and " : " or ";
		StringBuilder sql = new StringBuilder("select * from bd_corp where 1 = 1");
		java.util.List<Object> params = new java.util.ArrayList<Object>();
		String terms = "";
		if (cond.getUnitcode() != null) {
			terms += "unitcode = ?";
			params.add(cond.getUnitcode());
		}
		if (cond.getUnitname() != null) {
			terms += (terms.length() == 0 ? "" : join) + "unitname = ?";
			params.add(cond.getUnitname());
		}
		if (terms.length() > 0)
			sql.append(" and (").append(terms).append(")");
		return BDQuery.query(CorpVO.class, sql.toString(), params.toArray());
	}
}
