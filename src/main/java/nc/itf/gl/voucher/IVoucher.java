/*
 * Declares voucher lookups by one primary key, by an array of keys and by VoucherQueryConditionVO
 * arrays with a withDetails flag. It also declares an Integer number query for one VoucherVO and
 * two calls that take and return VoucherVO arrays.
 */
package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.pub.BusinessException;

/**
 * Voucher service of the module: query vouchers and their numbers.
 */
public interface IVoucher {

	VoucherVO queryByPk(String pk_voucher) throws BusinessException;

	VoucherVO[] queryByPks(String[] pk_vouchers) throws BusinessException;

	VoucherVO[] queryByConditionVO(VoucherQueryConditionVO[] conditions, boolean withDetails) throws BusinessException;

	Integer getCorrectVoucherNo(VoucherVO voucher) throws BusinessException;

	VoucherVO[] catVouchers(VoucherVO[] vouchers) throws BusinessException;

	VoucherVO[] catBridgeVouchers(VoucherVO[] vouchers) throws BusinessException;
}
