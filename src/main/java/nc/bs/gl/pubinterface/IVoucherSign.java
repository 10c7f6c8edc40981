package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Plug-in called before and after vouchers are signed; a result with m_intSuccess 2 before the
 * operation keeps that voucher out of it.
 */
public interface IVoucherSign {

	OperationResultVO[] beforeSign(VoucherOperateInterfaceVO vo) throws BusinessException;

	OperationResultVO[] afterSign(VoucherOperateInterfaceVO vo) throws BusinessException;
}
