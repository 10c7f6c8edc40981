/*
 * Holds one gl_amorcycledetail row: its own key, the pk_amorcycle key that AmorCycleVO uses as its
 * primary key, a sequence number, an accounting-period key, a rate, an amount and a voucher key. A
 * static method supplies the table name, so callers can get it without an instance, and
 * getTableName returns the same value.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

public class AmorCycleDetailVO extends SuperVO {
	private String pk_amorcycledetail;
	private String pk_amorcycle;
	private Integer no;
	private String pk_accperiodmonth;
	/**
	 * rate and amount are separate UFDouble fields. Neither is computed from the other here.
	 */
	private UFDouble rate;
	private UFDouble amount;
	private String pk_voucher;
	private static final long serialVersionUID = 1L;

	public static String getDefaultTableName() {
		return "gl_amorcycledetail";
	}

	public String getTableName() {
		return getDefaultTableName();
	}

	public String getPKFieldName() {
		return "pk_amorcycledetail";
	}

	public String getPk_amorcycledetail() {
		return pk_amorcycledetail;
	}

	public void setPk_amorcycledetail(String pk_amorcycledetail) {
		this.pk_amorcycledetail = pk_amorcycledetail;
	}

	public String getPk_amorcycle() {
		return pk_amorcycle;
	}

	public void setPk_amorcycle(String pk_amorcycle) {
		this.pk_amorcycle = pk_amorcycle;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public UFDouble getRate() {
		return rate;
	}

	public void setRate(UFDouble rate) {
		this.rate = rate;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}
}
