// Stand-in for the platform interface nc.itf.uap.bd.multibook.IGLOrgBookAcc (outside this module).
package nc.itf.uap.bd.multibook;

import nc.vo.bd.b02.SubjschemeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period.AccperiodschemeVO;
import nc.vo.pub.BusinessException;

public interface IGLOrgBookAcc {

	GlorgbookVO getGlOrgBookVOByPk(String pk_glorgbook) throws BusinessException;

	GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) throws BusinessException;

	GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) throws BusinessException;

	String[] getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(String[] pk_glorgs, String[] pk_glbooks) throws BusinessException;

	GlorgbookVO[] getGLOrgBookVOsByPk_SubjScheme(String pk_subjscheme) throws BusinessException;

	String getPk_corpByPk_GlOrg(String pk_glorg) throws BusinessException;

	SubjschemeVO getSubjSchemeVOByPk_GlOrgBook(String pk_glorgbook) throws BusinessException;

	AccperiodschemeVO getAccPeriodSchemeVOByPk_GlOrgBook(String pk_glorgbook) throws BusinessException;
}
