/*
 * Passes the voucher keys, manager, tally date and op flag unchanged to a new VoucherTallyBO and
 * returns its OperationResultVO array as is.
 */
package nc.impl.gl.vouchertally;

import nc.bs.gl.vouchertally.VoucherTallyBO;
import nc.itf.gl.vouchertally.IVoucherTallyService;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * IVoucherTallyService on VoucherTallyBO.
 */
public class VoucherTallyImpl implements IVoucherTallyService {

	public OperationResultVO[] tallyVoucherByPks(String[] strVoucherPK, String strManager, UFDate datTallyDate, Boolean op)
			throws BusinessException {
		return new VoucherTallyBO().tallyVoucherByPks(strVoucherPK, strManager, datTallyDate, op);
	}
}
