package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Hook of the voucher save flow: the classes named for it in gl_dealclass run before and after
 * the vouchers are saved.
 */
public interface IVoucherSave {
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo) throws BusinessException;

	public OperationResultVO[] afterSave(VoucherSaveInterfaceVO vo) throws BusinessException;
}
