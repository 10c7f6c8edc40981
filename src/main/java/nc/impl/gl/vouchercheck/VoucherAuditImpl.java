package nc.impl.gl.vouchercheck;

import nc.bs.gl.vouchercheck.VoucherAuditBO;
import nc.itf.gl.vouchercheck.IVoucherAuditService;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * IVoucherAuditService on VoucherAuditBO: the audit that passes the books on to the check plug-ins.
 */
public class VoucherAuditImpl implements IVoucherAuditService {

	public OperationResultVO[] checkVoucherByPksForglorgbook(String[] strVoucherPK, String strChecked, Boolean op,
			String[] glorgbooks) throws BusinessException {
		return new VoucherAuditBO().checkVoucherByPks(strVoucherPK, strChecked, op, glorgbooks);
	}
}
