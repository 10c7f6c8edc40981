// Stand-in for the platform class nc.itf.fi.pub.GLOrgBookAcc (outside this module).
package nc.itf.fi.pub;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.pub.BusinessException;

/** Server-side access to org books; reads what BDGLOrgBookAccessor reads. */
public class GLOrgBookAcc implements java.io.Serializable {

	public static String getPk_corp(String pk_glorgbook) throws BusinessException {
		return BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
	}

	public static GlorgbookVO getGlOrgBookVOByPk(String pk_glorgbook) throws BusinessException {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
	}

	public static GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) throws BusinessException {
		return BDGLOrgBookAccessor.getDefaultGLOrgBookVOByPk_GlOrg(pk_glorg);
	}

	public static GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) throws BusinessException {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_glorg, pk_glbook);
	}

	public static GlbookVO getGLBookVOByPk_GlOrgBook(String pk_glorgbook) throws BusinessException {
		return BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook);
	}
}
