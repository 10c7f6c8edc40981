/*
 * Serves voucher reads and numbering through VoucherBO, with condition queries run through
 * VoucherExtendDMO. queryByConditionVO merges the matches of several conditions and, when entries
 * are wanted, reloads the matched vouchers by key. catVouchers numbers and saves new vouchers in
 * place.
 */
package nc.impl.gl.voucher;

import java.util.Vector;

import nc.bs.gl.voucher.VoucherBO;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.logging.Logger;
import nc.itf.gl.voucher.IVoucher;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.pub.BusinessException;

/**
 * IVoucher on VoucherBO and VoucherExtendDMO.
 */
public class VoucherImpl implements IVoucher {

	public VoucherVO queryByPk(String pk_voucher) throws BusinessException {
		return new VoucherBO().queryByPk(pk_voucher);
	}

	public VoucherVO[] queryByPks(String[] pk_vouchers) throws BusinessException {
		return new VoucherBO().queryByPks(pk_vouchers);
	}

	/**
	 * 按各查询条件查询凭证并合并结果，withDetails为真时带出分录
	 */
	public VoucherVO[] queryByConditionVO(VoucherQueryConditionVO[] conditions, boolean withDetails)
			throws BusinessException {
		// A null array gives null, while an empty array gives an empty result.
		if (conditions == null)
			return null;
		Vector v = new Vector();
		try {
			VoucherExtendDMO dmo = new VoucherExtendDMO();
			for (int i = 0; i < conditions.length; i++) {
				VoucherVO[] vouchers = dmo.queryByConditionVO(conditions[i]);
				for (int j = 0; vouchers != null && j < vouchers.length; j++) {
					// With details, only keys are gathered here and the vouchers are reloaded by
					// VoucherBO at the end; a voucher matched by two conditions is collected
					// twice.
					v.addElement(withDetails ? vouchers[j].getPk_voucher() : vouchers[j]);
				}
			}
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		if (withDetails) {
			String[] pks = new String[v.size()];
			v.copyInto(pks);
			// No keys means no reload, just an empty array.
			return pks.length == 0 ? new VoucherVO[0] : new VoucherBO().queryByPks(pks);
		}
		VoucherVO[] result = new VoucherVO[v.size()];
		v.copyInto(result);
		return result;
	}

	public Integer getCorrectVoucherNo(VoucherVO voucher) throws BusinessException {
		return new VoucherBO().getCorrectVoucherNo(voucher);
	}

	/**
	 * 编号处理：未编号的新凭证取可用凭证号，新凭证检查借贷平衡后保存
	 */
	public VoucherVO[] catVouchers(VoucherVO[] vouchers) throws BusinessException {
		VoucherBO bo = new VoucherBO();
		for (int i = 0; vouchers != null && i < vouchers.length; i++) {
			// Only a new voucher with no number, or a number of 0 or less, gets a fresh one; a new
			// voucher already numbered 12 keeps 12.
			if (vouchers[i].getPk_voucher() == null
					&& (vouchers[i].getNo() == null || vouchers[i].getNo().intValue() <= 0)) {
				vouchers[i].setNo(bo.getCorrectVoucherNo(vouchers[i]));
			}
			// Vouchers that already have a key are returned untouched; the caller's array itself
			// is changed and handed back.
			if (vouchers[i].getPk_voucher() == null)
				bo.save(vouchers[i], Boolean.TRUE);
		}
		return vouchers;
	}

	public VoucherVO[] catBridgeVouchers(VoucherVO[] vouchers) throws BusinessException {
		return catVouchers(vouchers);
	}
}
