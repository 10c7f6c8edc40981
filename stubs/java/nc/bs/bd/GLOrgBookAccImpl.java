// Stand-in for the platform's org-book service (IGLOrgBookAcc) over bd_glorgbook, bd_glorg and bd_glbook.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.SubjschemeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period.AccperiodschemeVO;
import nc.vo.pub.BusinessException;

public class GLOrgBookAccImpl implements IGLOrgBookAcc {

	public GlorgbookVO getGlOrgBookVOByPk(String pk_glorgbook) throws BusinessException {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
	}

	public GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) throws BusinessException {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_glorg, pk_glbook);
	}

	public GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) throws BusinessException {
		return BDGLOrgBookAccessor.getDefaultGLOrgBookVOByPk_GlOrg(pk_glorg);
	}

	public String[] getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(String[] pk_glorgs, String[] pk_glbooks) throws BusinessException {
		return BDGLOrgBookAccessor.getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(pk_glorgs, pk_glbooks);
	}

	/** The books whose book type uses the subject scheme. */
	public GlorgbookVO[] getGLOrgBookVOsByPk_SubjScheme(String pk_subjscheme) throws BusinessException {
		return BDQuery.query(GlorgbookVO.class, "select ob.* from bd_glorgbook ob join bd_glbook b on ob.pk_glbook = b.pk_glbook"
				+ " where b.pk_subjscheme = ? order by ob.glorgbookcode", pk_subjscheme);
	}

	/** The subject scheme of the book's book type. */
	public SubjschemeVO getSubjSchemeVOByPk_GlOrgBook(String pk_glorgbook) throws BusinessException {
		return BDQuery.first(SubjschemeVO.class, "select s.* from bd_subjscheme s join bd_glbook b on b.pk_subjscheme = s.pk_subjscheme"
				+ " join bd_glorgbook ob on ob.pk_glbook = b.pk_glbook where ob.pk_glorgbook = ?", pk_glorgbook);
	}

	public String getPk_corpByPk_GlOrg(String pk_glorg) throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select pk_entityorg from bd_glorg where pk_glorg = ?", pk_glorg);
		return rows.isEmpty() || rows.get(0).get("pk_entityorg") == null ? null : rows.get(0).get("pk_entityorg").toString();
	}

	/** The accounting period scheme of the book's book type. */
	public AccperiodschemeVO getAccPeriodSchemeVOByPk_GlOrgBook(String pk_glorgbook) throws BusinessException {
		return BDQuery.first(AccperiodschemeVO.class, "select s.* from bd_accperiodscheme s join bd_glbook b on b.pk_accperiodscheme = s.pk_accperiodscheme"
				+ " join bd_glorgbook ob on ob.pk_glbook = b.pk_glbook where ob.pk_glorgbook = ?", pk_glorgbook);
	}
}
