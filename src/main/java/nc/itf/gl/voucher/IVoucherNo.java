package nc.itf.gl.voucher;

import nc.vo.gl.exception.VoucherNoDuplicateException;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * Voucher number service: hands out numbers and records the numbers that vouchers use.
 */
public interface IVoucherNo {

	String[] getVoucherNumber(VoucherVO voucher, Integer startNumber) throws BusinessException;

	void updateVoucherNoInfo(VoucherVO voucher) throws VoucherNoDuplicateException, BusinessException;
}
