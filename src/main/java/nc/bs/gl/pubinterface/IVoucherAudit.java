package nc.bs.gl.pubinterface;

import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Plug-in called before and after vouchers are audited; a result with m_intSuccess 2 before the
 * operation keeps that voucher out of it.
 */
public interface IVoucherAudit {

	OperationResultVO[] beforeAudit(VoucherOperateInterfaceVO vo) throws BusinessException;

	OperationResultVO[] afterAudit(VoucherOperateInterfaceVO vo) throws BusinessException;
}
