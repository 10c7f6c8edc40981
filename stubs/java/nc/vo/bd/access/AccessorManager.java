// Stand-in for the platform class nc.vo.bd.access.AccessorManager (outside this module).
package nc.vo.bd.access;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.ui.bd.BDGLOrgBookAccessor;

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

	public static IBDAccessor getAccessor_Client(String pk_bdinfo, String orgtype, String pk_org) {
		return getAccessor(pk_bdinfo, orgtype, pk_org);
	}

	/** All documents of the type, in the corp when the type has a corp field. */
	public static BddataVO[] getDocs(BdinfoVO info, String pk_corp) {
		return new TableAccessor(info, pk_corp).findAll(null, null);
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

		/** The documents whose code extends the document's code: those below it in the code hierarchy. */
		public BddataVO[] getChildDocsByHierarchy(String pk) {
			BddataVO parent = getDocByPk(pk);
			if (parent == null || parent.getCode() == null)
				return new BddataVO[0];
			return findAll(info.getCodefieldname() + " like ? and " + info.getCodefieldname() + " <> ?", new Object[] { parent.getCode() + "%", parent.getCode() });
		}

		private BddataVO find(String field, String value) {
			BddataVO[] vos = findAll(field + " = ?", new Object[] { value });
			return vos.length == 0 ? null : vos[0];
		}

		BddataVO[] findAll(String where, Object[] values) {
			List<Object> params = new ArrayList<Object>();
			String sql = "select " + info.getTablepkname() + " pk, " + info.getCodefieldname() + " code, " + info.getNamefieldname()
					+ " name from " + info.getTablename() + " where 1 = 1";
			if (where != null) {
				sql += " and " + where;
				params.addAll(java.util.Arrays.asList(values));
			}
			if (pk_corp != null && info.getCorpfieldname() != null && info.getCorpfieldname().trim().length() > 0) {
				sql += " and " + info.getCorpfieldname() + " = ?";
				params.add(pk_corp);
			}
			List<Map<String, Object>> rows = BDQuery.rows(sql + " order by " + info.getCodefieldname(), params.toArray());
			BddataVO[] vos = new BddataVO[rows.size()];
			for (int i = 0; i < vos.length; i++) {
				vos[i] = new BddataVO();
				vos[i].setPk(text(rows.get(i).get("pk")));
				vos[i].setCode(text(rows.get(i).get("code")));
				vos[i].setName(text(rows.get(i).get("name")));
			}
			return vos;
		}

		private static String text(Object o) {
			return o == null ? null : o.toString().trim();
		}
	}
}
