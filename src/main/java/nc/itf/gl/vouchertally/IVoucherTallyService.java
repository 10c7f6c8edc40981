/*
 * Declares one batch call over voucher keys with a manager string, a tally date and a Boolean op
 * flag, returning OperationResultVO results.
 */
package nc.itf.gl.vouchertally;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * 凭证记账服务
 */
public interface IVoucherTallyService {

	OperationResultVO[] tallyVoucherByPks(String[] strVoucherPK, String strManager, UFDate datTallyDate, Boolean op) throws BusinessException;
}
