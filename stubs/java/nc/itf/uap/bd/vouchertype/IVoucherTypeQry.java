// Stand-in for the platform class nc.itf.uap.bd.vouchertype.IVoucherTypeQry (outside this module).
package nc.itf.uap.bd.vouchertype;

import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

public interface IVoucherTypeQry {

	VouchertypeVO findVoucherTypeVOByPK(String pk_vouchertype) throws BusinessException;

	VouchertypeVO[] queryVoucherTypeVOsByGlorgbook(String pk_glorgbook) throws BusinessException;
}
