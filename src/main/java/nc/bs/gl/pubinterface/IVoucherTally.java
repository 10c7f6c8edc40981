package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher tally flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are tallied.
 */
public interface IVoucherTally {
	public OperationResultVO[] beforeTally(VoucherOperateInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterTally(VoucherOperateInterfaceVO vo) throws BusinessException;
}
