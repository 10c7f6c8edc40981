/*
 * Declares one batch call over voucher keys, a checker string, a Boolean op flag and glorgbook
 * keys, returning OperationResultVO results.
 */
package nc.itf.gl.vouchercheck;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证审核服务
 */
public interface IVoucherAuditService {

	OperationResultVO[] checkVoucherByPksForglorgbook(String[] strVoucherPK, String strChecked, Boolean op,
			String[] glorgbooks) throws BusinessException;
}
