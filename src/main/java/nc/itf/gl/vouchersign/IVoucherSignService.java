/*
 * Declares one batch call over voucher keys with a cashier string, a sign date and a Boolean op
 * flag, returning OperationResultVO results.
 */
package nc.itf.gl.vouchersign;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * 凭证签字服务
 */
public interface IVoucherSignService {

	OperationResultVO[] signVoucherByPks(String[] strVoucherPK, String strCasher, UFDate signDate, Boolean op) throws BusinessException;
}
