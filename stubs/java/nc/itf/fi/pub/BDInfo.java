// Stand-in for the platform class nc.itf.fi.pub.BDInfo (outside this module).
package nc.itf.fi.pub;

import java.util.ArrayList;
import java.util.List;

import nc.bs.bd.BDQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.pub.BusinessException;

/** Access to the document types (bd_bdinfo) that subjects use as assist types, and to their documents. */
public class BDInfo implements java.io.Serializable {

	public static BdinfoVO findSubjBdinfoVOByPrimaryKey(String pk_bdinfo) throws BusinessException {
		return BdinfoManager.getBdInfoVO(pk_bdinfo);
	}

	/** The type's documents for the org: org type "2" is an org book (its corp's documents), otherwise a corp. */
	public static BddataVO[] getBddataByOrgTypeCode(BdinfoVO info, String orgtype, String pk_org) throws BusinessException {
		return AccessorManager.getDocs(info, "2".equals(orgtype) ? BDGLOrgBookAccessor.getPk_corp(pk_org) : pk_org);
	}

	/** The document types whose set key, code and name equal the condition's (isAnd false: any of them), of the corp or the group. */
	public Object[] queryByVO(BdinfoVO condition, Boolean isAnd) throws BusinessException {
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		String op = isAnd == null || isAnd.booleanValue() ? " and " : " or ";
		String[][] fields = { { "pk_bdinfo", condition.getPk_bdinfo() }, { "bdcode", condition.getBdcode() }, { "bdname", condition.getBdname() } };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i][1] != null) {
				where.append(where.length() == 0 ? "" : op).append(fields[i][0]).append(" = ?");
				params.add(fields[i][1]);
			}
		}
		String sql = "select * from bd_bdinfo where " + (where.length() == 0 ? "1 = 1" : "(" + where + ")");
		if (condition.getPk_corp() != null) {
			sql += " and (pk_corp = ? or pk_corp is null)";
			params.add(condition.getPk_corp());
		}
		BdinfoVO[] vos = BDQuery.query(BdinfoVO.class, sql + " order by bdcode", params.toArray());
		return vos.length == 0 ? null : vos;
	}
}
