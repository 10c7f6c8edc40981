/*
 * Declares three batch calls on VoucherOperateVO arrays, each taking one boolean flag and
 * returning an array of the same type.
 */
package u8c.pubitf.gl.voucher;

import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

/**
 * 凭证操作开放接口：签字、审核、记账及其取消
 */
public interface IVoucherOperateAPI {

	VoucherOperateVO[] signVouchers(VoucherOperateVO[] vos, boolean sign) throws BusinessException;

	VoucherOperateVO[] checkVouchers(VoucherOperateVO[] vos, boolean check) throws BusinessException;

	VoucherOperateVO[] tallyVouchers(VoucherOperateVO[] vos, boolean tally) throws BusinessException;
}
