package nc.itf.gl.voucher;

import java.awt.Dimension;

import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证界面配置: the saved layout sizes of a voucher node for a book and user.
 */
public interface IVoucherConfig {
	UIConfigVO loadSize(String pk_orgbook, String pk_user, String modulcode, String classname, String filename, String sfilepath, Dimension screenSize) throws BusinessException;
}
