/*
 * Hands voucher number work to a fresh VoucherNoBO on each call: fetching numbers from a given
 * start number, and recording a voucher's number, which can fail with VoucherNoDuplicateException.
 */
package nc.impl.gl.voucher;

import nc.bs.gl.voucher.VoucherNoBO;
import nc.itf.gl.voucher.IVoucherNo;
import nc.vo.gl.exception.VoucherNoDuplicateException;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * IVoucherNo on VoucherNoBO.
 */
public class VoucherNoImpl implements IVoucherNo {

	public String[] getVoucherNumber(VoucherVO voucher, Integer startNumber) throws BusinessException {
		return new VoucherNoBO().getVoucherNumber_RequiresNew(voucher, startNumber);
	}

	public void updateVoucherNoInfo(VoucherVO voucher) throws VoucherNoDuplicateException, BusinessException {
		new VoucherNoBO().updateVoucherNoInfo_RequiresNew(voucher);
	}
}
