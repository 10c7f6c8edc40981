// Stand-in for the platform class nc.ui.bd.BDGLOrgBookAccessor (outside this module).
package nc.ui.bd;

import java.util.ArrayList;
import java.util.List;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;

/** Org books (bd_glorgbook): an org (bd_glorg, owned by a corp) keeping a book type (bd_glbook). */
public class BDGLOrgBookAccessor implements java.io.Serializable {

	public static GlorgbookVO getGlOrgBookVOByPrimaryKey(String pk_glorgbook) {
		return BDQuery.first(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorgbook = ?", pk_glorgbook);
	}

	public static GlorgbookVO[] getGlOrgBookVOByPrimaryKeys(String[] pk_glorgbooks) {
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return new GlorgbookVO[0];
		return BDQuery.query(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorgbook in " + BDQuery.in(pk_glorgbooks.length),
				(Object[]) pk_glorgbooks);
	}

	public static GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) {
		return BDQuery.first(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorg = ? and pk_glbook = ?", pk_glorg, pk_glbook);
	}

	public static String[] getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(String[] pk_glorgs, String[] pk_glbooks) {
		String[] pks = new String[pk_glorgs.length];
		for (int i = 0; i < pks.length; i++) {
			GlorgbookVO vo = getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_glorgs[i], pk_glbooks[i]);
			pks[i] = vo == null ? null : vo.getPrimaryKey();
		}
		return pks;
	}

	public static GlbookVO getGlBookVOByPk_glOrgBook(String pk_glorgbook) {
		return BDQuery.first(GlbookVO.class, "select b.* from bd_glbook b join bd_glorgbook ob on ob.pk_glbook = b.pk_glbook"
				+ " where ob.pk_glorgbook = ?", pk_glorgbook);
	}

	public static String getPk_SubjSchemeByPk_OrgBook(String pk_glorgbook) {
		GlbookVO book = getGlBookVOByPk_glOrgBook(pk_glorgbook);
		return book == null ? null : book.getPk_subjscheme();
	}

	/** The corp that owns the book's org. */
	public static String getPk_corp(String pk_glorgbook) {
		List<java.util.Map<String, Object>> rows = BDQuery.rows("select o.pk_entityorg from bd_glorg o join bd_glorgbook ob"
				+ " on ob.pk_glorg = o.pk_glorg where ob.pk_glorgbook = ?", pk_glorgbook);
		return rows.isEmpty() || rows.get(0).get("pk_entityorg") == null ? null : rows.get(0).get("pk_entityorg").toString().trim();
	}

	/** The org's main book, else its first book. */
	public static GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) {
		return BDQuery.first(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorg = ?"
				+ " order by case when mainbookflag = 'Y' then 0 else 1 end, glorgbookcode", pk_glorg);
	}

	/** The default book of the corp's own org (the org whose entity is the corp). */
	public static GlorgbookVO getDefaultGlOrgBookVOByPk_EntityOrg(String pk_corp) {
		return BDQuery.first(GlorgbookVO.class, "select ob.* from bd_glorgbook ob join bd_glorg o on ob.pk_glorg = o.pk_glorg"
				+ " where o.pk_entityorg = ? order by case when ob.mainbookflag = 'Y' then 0 else 1 end, o.glorgcode, ob.glorgbookcode", pk_corp);
	}

	public static GlorgbookVO[] getDefaultGlOrgBookVOsByPk_EntityOrgs(String[] pk_corps) {
		GlorgbookVO[] vos = new GlorgbookVO[pk_corps.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = getDefaultGlOrgBookVOByPk_EntityOrg(pk_corps[i]);
		return vos;
	}

	public static String getDefaultPk_GLOrgBook(String pk_corp) {
		GlorgbookVO vo = getDefaultGlOrgBookVOByPk_EntityOrg(pk_corp);
		return vo == null ? null : vo.getPrimaryKey();
	}

	/** All books of the orgs that the corp owns. */
	public static GlorgbookVO[] getGLOrgBookVOsByPk_Corp2(String pk_corp) {
		return BDQuery.query(GlorgbookVO.class, "select ob.* from bd_glorgbook ob join bd_glorg o on ob.pk_glorg = o.pk_glorg"
				+ " where o.pk_entityorg = ? order by ob.glorgbookcode", pk_corp);
	}

	/** The corps that own the books' orgs, in the order of the books. */
	public static String[] getPk_corps(String[] pk_glorgbooks) {
		String[] pks = new String[pk_glorgbooks.length];
		for (int i = 0; i < pks.length; i++)
			pks[i] = getPk_corp(pk_glorgbooks[i]);
		return pks;
	}

	public static GlorgVO getGlOrgVOByPk_glOrgBook(String pk_glorgbook) {
		return BDQuery.first(GlorgVO.class, "select o.* from bd_glorg o join bd_glorgbook ob on ob.pk_glorg = o.pk_glorg"
				+ " where ob.pk_glorgbook = ?", pk_glorgbook);
	}

	/** The orgs of the books, in the order of the books. */
	public static GlorgVO[] getGlOrgVOByPk_glOrgBooks(String[] pk_glorgbooks) {
		GlorgVO[] vos = new GlorgVO[pk_glorgbooks.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = getGlOrgVOByPk_glOrgBook(pk_glorgbooks[i]);
		return vos;
	}

	/** The corp's own org: the org whose entity is the corp (the top one when several). */
	public static GlorgVO getGlOrgVOByPk_EntityOrg(String pk_corp) {
		return BDQuery.first(GlorgVO.class, "select * from bd_glorg where pk_entityorg = ? order by glorgcode", pk_corp);
	}

	public static GlorgVO getPk_GLOrg(String pk_corp) {
		return getGlOrgVOByPk_EntityOrg(pk_corp);
	}

	/** The orgs below the org, at every depth. */
	public static GlorgVO[] getSubGLOrgVOs(String pk_glorg) {
		return getSubGLOrgVOsByPk(pk_glorg, null);
	}

	/** The orgs below the org, at every depth, that also meet the where clause on bd_glorg. */
	public static GlorgVO[] getSubGLOrgVOsByPk(String pk_glorg, String wherePart) {
		List<GlorgVO> result = new ArrayList<GlorgVO>();
		List<String> parents = new ArrayList<String>();
		parents.add(pk_glorg);
		while (!parents.isEmpty()) {
			String parent = parents.remove(0);
			GlorgVO[] children = BDQuery.query(GlorgVO.class, "select * from bd_glorg where pk_fathorg = ? order by glorgcode", parent);
			for (int i = 0; i < children.length; i++) {
				parents.add(children[i].getPrimaryKey());
				if (wherePart == null || !BDQuery.rows("select pk_glorg from bd_glorg where pk_glorg = ? and (" + wherePart + ")",
						children[i].getPrimaryKey()).isEmpty())
					result.add(children[i]);
			}
		}
		return result.toArray(new GlorgVO[0]);
	}
}
