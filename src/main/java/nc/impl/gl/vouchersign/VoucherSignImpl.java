/*
 * Passes the voucher keys, casher, sign date and op flag unchanged to a new VoucherSignBO and
 * returns its OperationResultVO array as is.
 */
package nc.impl.gl.vouchersign;

import nc.bs.gl.vouchersign.VoucherSignBO;
import nc.itf.gl.vouchersign.IVoucherSignService;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * IVoucherSignService on VoucherSignBO.
 */
public class VoucherSignImpl implements IVoucherSignService {

	public OperationResultVO[] signVoucherByPks(String[] strVoucherPK, String strCasher, UFDate signDate, Boolean op)
			throws BusinessException {
		return new VoucherSignBO().signVoucherByPks(strVoucherPK, strCasher, signDate, op);
	}
}
