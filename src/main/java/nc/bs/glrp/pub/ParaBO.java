/*
 * Builds the verification parameters for a book: its key plus the corp found for it by
 * BDGLOrgBookAccessor.
 */
package nc.bs.glrp.pub;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.glrp.pub.ParaVO;
import nc.vo.pub.BusinessException;

/**
 * 核销环境参数BO: the environment the verification functions start from.
 */
public class ParaBO {

	public ParaVO initEnvirment(String pk_glorgbook) throws BusinessException {
		ParaVO vo = new ParaVO();
		vo.setPk_glorgbook(pk_glorgbook);
		vo.setPk_corp(BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));
		return vo;
	}
}
