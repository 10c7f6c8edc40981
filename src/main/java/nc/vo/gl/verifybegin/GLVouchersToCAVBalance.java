package nc.vo.gl.verifybegin;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Turns a voucher's details into rows of the verification detail ledger (gl_verifydetail), as
 * the import of ledger details does: one row a detail, keyed by the detail, its business date
 * the voucher date, its verification number the detail's free1, its direction 1 (debit) when the
 * local debit amount is not zero, else -1, and its open balances the full amounts.
 */
public class GLVouchersToCAVBalance {

	public static VerifydetailVO[] convertVO(VoucherVO voucher) {
		if (voucher == null || voucher.getNumDetails() == 0)
			return null;
		DetailVO[] details = voucher.getDetails();
		VerifydetailVO[] vos = new VerifydetailVO[details.length];
		for (int i = 0; i < details.length; i++) {
			DetailVO detail = details[i];
			VerifydetailVO vo = new VerifydetailVO(detail.getPk_detail());
			vo.setPk_voucher(voucher.getPk_voucher());
			vo.setPk_detail(detail.getPk_detail());
			vo.setPk_corp(voucher.getPk_corp());
			vo.setPk_sob(voucher.getPk_sob());
			vo.setPk_glorgbook(voucher.getPk_glorgbook());
			vo.setInitflag(UFBoolean.FALSE);
			vo.setIsverifyflag(UFBoolean.FALSE);
			vo.setPk_vouchertype(voucher.getPk_vouchertype());
			vo.setVoucherno(voucher.getNo());
			vo.setPrepareddate(voucher.getPrepareddate());
			vo.setBusinessdate(voucher.getPrepareddate());
			vo.setExplanation(detail.getExplanation());
			vo.setVerifyno(detail.getFree1());
			vo.setPk_prepared(voucher.getPk_prepared());
			vo.setPk_manager(voucher.getPk_manager());
			vo.setPk_accsubj(detail.getPk_accsubj());
			vo.setPk_currtype(detail.getPk_currtype());
			vo.setDetailindex(detail.getDetailindex());
			vo.setAssid(detail.getAssid());
			vo.setPrice(detail.getPrice());
			vo.setExcrate1(detail.getExcrate1());
			vo.setExcrate2(detail.getExcrate2());
			UFDouble localDebit = detail.getLocaldebitamount();
			vo.setOrientation(new Integer(localDebit != null && localDebit.doubleValue() != 0 ? 1 : -1));
			vo.setDebitquantity(detail.getDebitquantity());
			vo.setDebitamount(detail.getDebitamount());
			vo.setFracdebitamount(detail.getFracdebitamount());
			vo.setLocaldebitamount(localDebit);
			vo.setCreditquantity(detail.getCreditquantity());
			vo.setCreditamount(detail.getCreditamount());
			vo.setFraccreditamount(detail.getFraccreditamount());
			vo.setLocalcreditamount(detail.getLocalcreditamount());
			vo.setBalancedebitquantity(detail.getDebitquantity());
			vo.setBalancedebitamount(detail.getDebitamount());
			vo.setBalancefracdebitamount(detail.getFracdebitamount());
			vo.setBalancelocaldebitamount(localDebit);
			vo.setBalancecreditquantity(detail.getCreditquantity());
			vo.setBalancecreditamount(detail.getCreditamount());
			vo.setBalancefraccreditamount(detail.getFraccreditamount());
			vo.setBalancelocalcreditamount(detail.getLocalcreditamount());
			vos[i] = vo;
		}
		return vos;
	}
}
