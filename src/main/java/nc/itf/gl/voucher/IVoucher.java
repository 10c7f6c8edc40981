package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证服务
 */
public interface IVoucher {

	VoucherVO queryByPk(String pk_voucher) throws BusinessException;

	VoucherVO[] queryByPks(String[] pk_vouchers) throws BusinessException;

	VoucherVO[] catVouchers(VoucherVO[] vouchers) throws BusinessException;

	VoucherVO[] catBridgeVouchers(VoucherVO[] vouchers) throws BusinessException;

	Integer getCorrectVoucherNo(VoucherVO voucher) throws BusinessException;
}
