/*
 * Implements the voucher abandon and delete hooks and the reconcile lookup interface for the
 * difference check. Every method returns null at once without reading its argument, so no before
 * or after step yields operation results and no lookup yields keys.
 */
package nc.bs.gl.corpcontrast;

import nc.bs.gl.pubinterface.ICheckReconcile;
import nc.bs.gl.pubinterface.IVoucherAbandon;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * 功能:差额检查业务逻辑层
 */
public class ContrastCheckBO  implements IVoucherAbandon, IVoucherDelete ,ICheckReconcile{

	/**
	 * 功能:作废(放弃)凭证后逻辑
	 * 返回:null
	 */
	@Override
	public OperationResultVO[] afterAbandon(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		return null;
	}

	/**
	 * 功能:作废(放弃)凭证前逻辑
	 * 返回:null
	 */
	@Override
	public OperationResultVO[] beforeAbandon(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		return null;
	}

	/**
	 * 功能:删除凭证后逻辑
	 * 返回:null
	 */
	@Override
	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		return null;
	}

	/**
	 * 功能:删除凭证前逻辑
	 * 返回:null
	 */
	@Override
	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		return null;
	}

	/* （非 Javadoc）
	 * @see nc.bs.gl.pubinterface.ICheckReconcile#getRecDetailPKs(java.lang.String[])
	 */
	@Override
	public String[] getRecDetailPKs(String[] pk_details) throws Exception {
		// The argument array is never read, so the result is null for any input, null or empty
		// arrays included.
		return null;
	}

	/* （非 Javadoc）
	 * @see nc.bs.gl.pubinterface.ICheckReconcile#getRecDetailPKsByVoucherPK(java.lang.String[])
	 */
	@Override
	public String[] getRecDetailPKsByVoucherPK(String[] pk_vouchers) throws Exception {
		// Gives the same null for any voucher keys, so no detail keys are derived from vouchers
		// here.
		return null;
	}

	/* （非 Javadoc）
	 * @see nc.bs.gl.pubinterface.ICheckReconcile#getRecVoucherPKs(java.lang.String[])
	 */
	@Override
	public String[] getRecVoucherPKs(String[] pk_vouchers) throws Exception {
	
		return null;
	}

}
