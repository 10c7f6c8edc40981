package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher delete flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are deleted.
 */
public interface IVoucherDelete {
	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo) throws BusinessException;
}
