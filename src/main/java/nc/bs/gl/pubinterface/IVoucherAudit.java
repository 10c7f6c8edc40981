package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher audit flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are audited.
 */
public interface IVoucherAudit {
	public OperationResultVO[] beforeAudit(VoucherOperateInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterAudit(VoucherOperateInterfaceVO vo) throws BusinessException;
}
