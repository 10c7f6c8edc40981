package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;

public class AmorCycleDetailVO extends SuperVO {
	private String pk_voucher;
	private String pk_accperiodmonth;
	private Object defaultTableName;
	private Integer no;
	private Object rate;
	private Object amount;
	private static final long serialVersionUID = 1L;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public Object getDefaultTableName() {
		return defaultTableName;
	}

	public void setDefaultTableName(Object defaultTableName) {
		this.defaultTableName = defaultTableName;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public Object getRate() {
		return rate;
	}

	public void setRate(Object rate) {
		this.rate = rate;
	}

	public Object getAmount() {
		return amount;
	}

	public void setAmount(Object amount) {
		this.amount = amount;
	}
}
