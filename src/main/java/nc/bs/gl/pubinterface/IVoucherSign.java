package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher sign flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are signed.
 */
public interface IVoucherSign {
	public OperationResultVO[] beforeSign(VoucherOperateInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterSign(VoucherOperateInterfaceVO vo) throws BusinessException;
}
