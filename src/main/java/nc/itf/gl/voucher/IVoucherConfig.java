package nc.itf.gl.voucher;

import nc.vo.pub.BusinessException;

/**
 * 凭证界面配置: the saved layout sizes of a voucher node for a book and user.
 */
public interface IVoucherConfig {
	Object loadSize(String pk_glorgbook, String userid, String nodeCode, String className, Object arg4, Object arg5, Object screenSize) throws BusinessException;
}
