/*
 * Query conditions for an extended report: year and end period, a statmode array, three strings
 * named periodinitsqlstr, debitsqlstr and periodendsqlstr, two voucher flags, company, currency
 * type, report key, and two show switches. ExtendreportVO holds one through its condtionvo field.
 * Values are stored as given; nothing here validates or combines them.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class CondtionVO extends ValueObject {
	private String year;
	private String endPeriod;
	/**
	 * Held by reference and null until set, so callers must check it before looping.
	 */
	private String[] statmode;
	/**
	 * Stored as passed; this class neither builds nor checks the text.
	 */
	private String periodinitsqlstr;
	private String debitsqlstr;
	private String periodendsqlstr;
	/**
	 * Kept as strings, unlike the two boolean switches below, so callers decide which values mean
	 * yes.
	 */
	private String iscontainVoucher;
	private String iscontainErrVoucher;
	private String pk_corp;
	private String currencyType;
	private String pk_extendreport;
	/**
	 * Primitive booleans start false, so both switches are off unless a caller sets them.
	 */
	private boolean notShowZeroOccur;
	private boolean notShowZeroBalanceOccur;

	private static final long serialVersionUID = 1L;

	public CondtionVO() {
	}

	/**
	 * No key field is declared here, so the key goes to the inherited setPrimaryKey.
	 */
	public CondtionVO(String key) {
		setPrimaryKey(key);
	}

	public String[] getStatmode() {
		return statmode;
	}

	public void setStatmode(String[] statmode) {
		this.statmode = statmode;
	}

	public String getPeriodinitsqlstr() {
		return periodinitsqlstr;
	}

	public void setPeriodinitsqlstr(String periodinitsqlstr) {
		this.periodinitsqlstr = periodinitsqlstr;
	}

	public String getDebitsqlstr() {
		return debitsqlstr;
	}

	public void setDebitsqlstr(String debitsqlstr) {
		this.debitsqlstr = debitsqlstr;
	}

	public String getPeriodendsqlstr() {
		return periodendsqlstr;
	}

	public void setPeriodendsqlstr(String periodendsqlstr) {
		this.periodendsqlstr = periodendsqlstr;
	}

	public String getIscontainVoucher() {
		return iscontainVoucher;
	}

	public void setIscontainVoucher(String iscontainVoucher) {
		this.iscontainVoucher = iscontainVoucher;
	}

	public String getIscontainErrVoucher() {
		return iscontainErrVoucher;
	}

	public void setIscontainErrVoucher(String iscontainErrVoucher) {
		this.iscontainErrVoucher = iscontainErrVoucher;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public boolean isNotShowZeroOccur() {
		return notShowZeroOccur;
	}

	public void setNotShowZeroOccur(boolean notShowZeroOccur) {
		this.notShowZeroOccur = notShowZeroOccur;
	}

	public boolean isNotShowZeroBalanceOccur() {
		return notShowZeroBalanceOccur;
	}

	public void setNotShowZeroBalanceOccur(boolean notShowZeroBalanceOccur) {
		this.notShowZeroBalanceOccur = notShowZeroBalanceOccur;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}
}
