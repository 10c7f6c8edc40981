/*
 * Both methods renumber first and write the log second, so a renumbering that throws leaves no log
 * entry. Any exception from either step is logged whole and rethrown as BusinessException.
 */
package nc.bs.gl.voucheradjust;

import nc.bs.logging.Log;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.pub.BusinessException;

/**
 * Business object of voucher adjustment (凭证整理): renumbers through VoucherAdjustDMO and
 * records each run with VoucherAdjustOperatLogTool; the audit flow logs under its name.
 */
public class VoucherAdjustBO {
	private static final Log log = Log.getInstance(VoucherAdjustBO.class);

	/**
	 * 凭证整理：期间内该类型凭证从1起连续编号
	 */
	public VoucherAdjustVO[] adjustVoucherNo(String pk_glorgbook, String year, String period, String pk_vouchertype, Integer ordertype) throws BusinessException {
		try {
			VoucherAdjustVO[] vos = new VoucherAdjustDMO().adjustVoucherNo(pk_glorgbook, year, period, pk_vouchertype, ordertype);
			// The log entry is keyed by book, year and period only; the voucher type and order are
			// not recorded.
			new VoucherAdjustOperatLogTool().insertLogAdjustVoucher(pk_glorgbook, year, period);
			return vos;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 调整凭证号：从beginNo起重排，插入的凭证(tabflag='Y')按orderBytype排在同号凭证前或后
	 */
	public VoucherAdjustVO[] adjustVoucherNoLimitedInsert(String pk_glorgbook, String year, String period, String pk_vouchertype, Integer ordertype, Integer beginNo, Integer endNo, Integer orderBytype) throws BusinessException {
		try {
			VoucherAdjustVO[] vos = new VoucherAdjustDMO().adjustVoucherNoLimitedInsert(pk_glorgbook, year, period, pk_vouchertype, ordertype, beginNo, endNo, orderBytype);
			// Here the log also takes beginNo, but not endNo or orderBytype.
			new VoucherAdjustOperatLogTool().insertLogForInsert(pk_glorgbook, year, period, beginNo);
			return vos;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
