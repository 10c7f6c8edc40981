// Stand-in for the platform class nc.vo.bd.access.AccessorManager (outside this module).
package nc.vo.bd.access;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.BdinfoVO;

/** Hands out an accessor over the table that bd_bdinfo names for a document type, limited to a corp when given. */
public class AccessorManager implements java.io.Serializable {

	public static IBDAccessor getAccessor(String pk_bdinfo) {
		return getAccessor(pk_bdinfo, null);
	}

	public static IBDAccessor getAccessor(String pk_bdinfo, String pk_corp) {
		BdinfoVO info = BdinfoManager.getBdInfoVO(pk_bdinfo);
		if (info == null)
			throw new IllegalArgumentException(pk_bdinfo);
		return new TableAccessor(info, pk_corp);
	}

	/** For an org book (org type "2"), the documents of the book's corp. */
	public static IBDAccessor getAccessor(String pk_bdinfo, String orgtype, String pk_org) {
		return getAccessor(pk_bdinfo, "2".equals(orgtype) ? BDGLOrgBookAccessor.getPk_corp(pk_org) : pk_org);
	}

	static class TableAccessor implements IBDAccessor {

		private final BdinfoVO info;

		private final String pk_corp;

		TableAccessor(BdinfoVO info, String pk_corp) {
			this.info = info;
			this.pk_corp = pk_corp;
		}

		public BddataVO getDocByPk(String pk) {
			return find(info.getTablepkname(), pk);
		}

		public BddataVO getDocByCode(String code) {
			return find(info.getCodefieldname(), code);
		}

		/** The stand-in keeps one table a type, so the base document key is the document key. */
		public BddataVO getDocByBasdocPK(String pk_basdoc) {
			return find(info.getTablepkname(), pk_basdoc);
		}

		private BddataVO find(String field, String value) {
			List<Object> params = new ArrayList<Object>();
			params.add(value);
			String sql = "select " + info.getTablepkname() + " pk, " + info.getCodefieldname() + " code, " + info.getNamefieldname()
					+ " name from " + info.getTablename() + " where " + field + " = ?";
			if (pk_corp != null && info.getCorpfieldname() != null && info.getCorpfieldname().trim().length() > 0) {
				sql += " and " + info.getCorpfieldname() + " = ?";
				params.add(pk_corp);
			}
			List<Map<String, Object>> rows = BDQuery.rows(sql, params.toArray());
			if (rows.isEmpty())
				return null;
			BddataVO vo = new BddataVO();
			vo.setPk(text(rows.get(0).get("pk")));
			vo.setCode(text(rows.get(0).get("code")));
			vo.setName(text(rows.get(0).get("name")));
			return vo;
		}

		private static String text(Object o) {
			return o == null ? null : o.toString().trim();
		}
	}
}
