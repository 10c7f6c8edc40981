/*
 * Plain row for a voucher line that has a difference: explanation, subject and assist keys, line
 * key and index, debit, credit and difference amounts, and voucher type and date text. Its
 * accessors only store and return values.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 差异明细：带差异的分录及其凭证类别、日期、借贷金额与差异金额
 */
public class DiffDetailVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String explanation;
	private String pk_accasoa;
	private String assid;
	private String pk_detail;
	/**
	 * A boxed Integer that may be null when unset.
	 */
	private Integer detailindex;
	/**
	 * credit, debit and diffAmount are independent fields. Nothing here computes diffAmount from
	 * the other two, so callers must set it.
	 */
	private UFDouble credit;
	private UFDouble debit;
	private UFDouble diffAmount;
	/**
	 * voucherType is kept as the text given, not resolved or checked here.
	 */
	private String voucherType;
	/**
	 * The date is kept as text in whatever form the caller supplies, not as a UFDate, and it is
	 * not parsed or checked.
	 */
	private String voucherDate;

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getPk_accasoa() {
		return pk_accasoa;
	}

	public void setPk_accasoa(String pk_accasoa) {
		this.pk_accasoa = pk_accasoa;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public Integer getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public UFDouble getCredit() {
		return credit;
	}

	public void setCredit(UFDouble credit) {
		this.credit = credit;
	}

	public UFDouble getDebit() {
		return debit;
	}

	public void setDebit(UFDouble debit) {
		this.debit = debit;
	}

	public UFDouble getDiffAmount() {
		return diffAmount;
	}

	public void setDiffAmount(UFDouble diffAmount) {
		this.diffAmount = diffAmount;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public String getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(String voucherDate) {
		this.voucherDate = voucherDate;
	}
}
