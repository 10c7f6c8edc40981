package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher abandon flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are abandoned.
 */
public interface IVoucherAbandon {
	public OperationResultVO[] beforeAbandon(VoucherOperateInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterAbandon(VoucherOperateInterfaceVO vo) throws BusinessException;
}
