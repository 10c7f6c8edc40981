/*
 * Turns a subject's stored opening figures into voucher detail rows, one row per conversion
 * method. Every row starts from newDetail, which copies the subject, currency and assistant keys
 * and zeroes all amounts. Balances are then put on the debit or credit side according to the
 * balance orientation, while accumulations fill both sides. Null amounts count as zero throughout.
 * Child lines for assistant combinations sit in assInitVO and inherit the subject currency when
 * read.
 */
package nc.vo.gl.init;

import java.util.Arrays;
import java.util.Vector;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * 科目（或其一个辅助核算组合）的期初：建账期间的期初余额（原币、本币、数量）及年初至建账期间的借贷方累计。
 * 余额按科目余额方向（1借方，其他贷方）记；年初余额 = 期初余额 - 累计发生（借方向为借减贷，贷方向为贷减借）。
 */
public class InitVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private String pk_glorgbook;
	private String pk_accsubj;
	private String subjcode;
	private String pk_currtype;
	/**
	 * Null is treated as debit, as is 1; any other value means credit.
	 */
	private Integer balanorient;
	private UFBoolean endflag;
	/**
	 * Only stored and returned here; no method of this class reads it.
	 */
	private Vector assDefine;
	private AssVO[] ass;
	private String assid;
	/**
	 * Lines per assistant combination, read through getAssInitVOs, which fills in their currency.
	 */
	private InitVO[] assInitVO;
	private UFDouble balance;
	private UFDouble localbalance;
	private UFDouble balancequantity;
	private UFDouble debitamount;
	private UFDouble localdebitamount;
	private UFDouble debitquantity;
	private UFDouble creditamount;
	private UFDouble localcreditamount;
	private UFDouble creditquantity;

	/** 年初余额（期间00）的分录 */
	public DetailVO toBalanceDetailVO() {
		// Example with debit orientation: balance 100, debit 30 and credit 10 give 100 - (30 - 10)
		// = 80 on the debit side. With credit orientation: balance 100, debit 10 and credit 30
		// give 100 - (10 - 30) * -1 = 80 on the credit side.
		int sign = isDebitOrient() ? 1 : -1;
		// The same formula runs separately for original amount, local amount and quantity; a
		// negative result still goes on the orientation's side.
		return toBalance(nz(balance).sub(nz(debitamount).sub(nz(creditamount)).multiply(sign)),
				nz(localbalance).sub(nz(localdebitamount).sub(nz(localcreditamount)).multiply(sign)),
				nz(balancequantity).sub(nz(debitquantity).sub(nz(creditquantity)).multiply(sign)));
	}

	/** 年初至建账期间的借贷方累计发生的分录 */
	public DetailVO toOccurDetailVO() {
		// Both sides are filled whatever the orientation; the fractional amounts keep the zeros
		// from newDetail.
		DetailVO detail = newDetail();
		detail.setDebitamount(nz(debitamount));
		detail.setLocaldebitamount(nz(localdebitamount));
		detail.setDebitquantity(nz(debitquantity));
		detail.setCreditamount(nz(creditamount));
		detail.setLocalcreditamount(nz(localcreditamount));
		detail.setCreditquantity(nz(creditquantity));
		return detail;
	}

	/** 建账期间期初余额的分录 */
	public DetailVO toEndBalanceDetailVO() {
		// No accumulation is subtracted; the stored balance goes straight to the orientation's
		// side.
		return toBalance(nz(balance), nz(localbalance), nz(balancequantity));
	}

	/** 辅助核算的期初行；每行带科目的币种 */
	public Vector getAssInitVOs() {
		// A new vector is built on every call, and it is empty when there are no child lines.
		Vector<InitVO> lines = new Vector<InitVO>();
		if (assInitVO != null) {
			for (InitVO line : assInitVO) {
				// Writes into the child line itself, so the inherited currency stays after this
				// call; a child's own currency is never replaced.
				if (line.getPk_currtype() == null) {
					line.setPk_currtype(pk_currtype);
				}
				lines.addElement(line);
			}
		}
		return lines;
	}

	/** 辅助核算行须给出辅助核算 */
	public boolean isValidate() {
		// True with an assid alone or with a non-empty ass array; a null assid together with a
		// null or empty array fails.
		return assid != null || (ass != null && ass.length > 0);
	}

	private boolean isDebitOrient() {
		return balanorient == null || balanorient.intValue() == 1;
	}

	private DetailVO toBalance(UFDouble amount, UFDouble localamount, UFDouble quantity) {
		DetailVO detail = newDetail();
		// Only one side is set; the other keeps the zeros from newDetail.
		if (isDebitOrient()) {
			detail.setDebitamount(amount);
			detail.setLocaldebitamount(localamount);
			detail.setDebitquantity(quantity);
		} else {
			detail.setCreditamount(amount);
			detail.setLocalcreditamount(localamount);
			detail.setCreditquantity(quantity);
		}
		return detail;
	}

	private DetailVO newDetail() {
		DetailVO detail = new DetailVO();
		detail.setPk_accsubj(pk_accsubj);
		detail.setPk_currtype(pk_currtype);
		detail.setAssid(assid);
		// Arrays.copyOf copies the array but not the AssVO elements, which stay shared with this
		// object.
		detail.setAss(ass == null ? null : Arrays.copyOf(ass, ass.length));
		// Every amount starts at zero, so a side that is never set later reads as zero, not null.
		UFDouble zero = UFDouble.ZERO_DBL;
		detail.setDebitamount(zero);
		detail.setLocaldebitamount(zero);
		detail.setFracdebitamount(zero);
		detail.setDebitquantity(zero);
		detail.setCreditamount(zero);
		detail.setLocalcreditamount(zero);
		detail.setFraccreditamount(zero);
		detail.setCreditquantity(zero);
		return detail;
	}

	private static UFDouble nz(UFDouble value) {
		// Lets the arithmetic above run on unset fields without a NullPointerException.
		return value == null ? UFDouble.ZERO_DBL : value;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public Integer getBalanorient() {
		return balanorient;
	}

	public void setBalanorient(Integer balanorient) {
		this.balanorient = balanorient;
	}

	public UFBoolean getEndflag() {
		return endflag;
	}

	public void setEndflag(UFBoolean endflag) {
		this.endflag = endflag;
	}

	public Vector getAssDefine() {
		return assDefine;
	}

	public void setAssDefine(Vector assDefine) {
		this.assDefine = assDefine;
	}

	public AssVO[] getAss() {
		return ass;
	}

	public void setAss(AssVO[] ass) {
		this.ass = ass;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public InitVO[] getAssInitVO() {
		return assInitVO;
	}

	public void setAssInitVO(InitVO[] assInitVO) {
		this.assInitVO = assInitVO;
	}

	public UFDouble getBalance() {
		return balance;
	}

	public void setBalance(UFDouble balance) {
		this.balance = balance;
	}

	public UFDouble getLocalbalance() {
		return localbalance;
	}

	public void setLocalbalance(UFDouble localbalance) {
		this.localbalance = localbalance;
	}

	public UFDouble getBalancequantity() {
		return balancequantity;
	}

	public void setBalancequantity(UFDouble balancequantity) {
		this.balancequantity = balancequantity;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public UFDouble getDebitquantity() {
		return debitquantity;
	}

	public void setDebitquantity(UFDouble debitquantity) {
		this.debitquantity = debitquantity;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public UFDouble getCreditquantity() {
		return creditquantity;
	}

	public void setCreditquantity(UFDouble creditquantity) {
		this.creditquantity = creditquantity;
	}
}
