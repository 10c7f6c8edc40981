/*
 * Collects the filters for a cash-flow analysis or query. They cover the corporation and one or
 * several books, currencies, a cash-flow item, voucher detail keys, own and opposite subject
 * codes, auxiliary strings, and a year and month or a date range. They also cover the voucher
 * type, a number range, the preparer and several switches. Each setter stores its argument without
 * copying or checking it, so arrays stay shared with the caller. Any field left unset is null, 0
 * or false.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 现金流量分析、查询的条件。
 */
public class QueryConditionVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Note the capital C: the accessors are getPk_Corp and setPk_Corp, unlike the lower-case
	 * pk_corp used by the other value objects in this package.
	 */
	private String pk_Corp;
	private String pk_glorgbook;
	/**
	 * Kept apart from pk_glorgbook; nothing here chooses between the single book and this list.
	 */
	private String[] multiGlOrgBookPks;
	/**
	 * An array despite the singular name, so several currencies can be passed.
	 */
	private String[] pk_currtype;
	private String pk_cashflow;
	private String[] pk_voucherDetail;
	private String[] selfSubjCodes;
	private String[] oppositeSubjCodes;
	/**
	 * Stored as plain strings; this class does not parse them or pair them up.
	 */
	private String[] assTypeAndValue;
	private String year;
	private String month;
	/**
	 * No check here that date1 comes before date2, or that the dates agree with year and month.
	 */
	private UFDate date1;
	private UFDate date2;
	private String voucherType;
	/**
	 * Integers, so each is null until set; startNo is not checked against endNo.
	 */
	private Integer startNo;
	private Integer endNo;
	private String pk_prepare;
	/**
	 * A primitive int, so it reads 0 until setAnalyze runs; no range is checked.
	 */
	private int analyze;
	private boolean cash;
	private boolean check;
	/**
	 * The getter is named isIsMain because the field name already begins with is.
	 */
	private boolean isMain;
	private boolean showSeal;

	public QueryConditionVO() {
		super();
	}

	public String getPk_Corp() {
		return pk_Corp;
	}

	public void setPk_Corp(String pk_Corp) {
		this.pk_Corp = pk_Corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String[] getMultiGlOrgBookPks() {
		return multiGlOrgBookPks;
	}

	public void setMultiGlOrgBookPks(String[] multiGlOrgBookPks) {
		this.multiGlOrgBookPks = multiGlOrgBookPks;
	}

	public String[] getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String[] pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String[] getPk_voucherDetail() {
		return pk_voucherDetail;
	}

	public void setPk_voucherDetail(String[] pk_voucherDetail) {
		this.pk_voucherDetail = pk_voucherDetail;
	}

	public String[] getSelfSubjCodes() {
		return selfSubjCodes;
	}

	public void setSelfSubjCodes(String[] selfSubjCodes) {
		this.selfSubjCodes = selfSubjCodes;
	}

	public String[] getOppositeSubjCodes() {
		return oppositeSubjCodes;
	}

	public void setOppositeSubjCodes(String[] oppositeSubjCodes) {
		this.oppositeSubjCodes = oppositeSubjCodes;
	}

	public String[] getAssTypeAndValue() {
		return assTypeAndValue;
	}

	public void setAssTypeAndValue(String[] assTypeAndValue) {
		this.assTypeAndValue = assTypeAndValue;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public UFDate getDate1() {
		return date1;
	}

	public void setDate1(UFDate date1) {
		this.date1 = date1;
	}

	public UFDate getDate2() {
		return date2;
	}

	public void setDate2(UFDate date2) {
		this.date2 = date2;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public Integer getStartNo() {
		return startNo;
	}

	public void setStartNo(Integer startNo) {
		this.startNo = startNo;
	}

	public Integer getEndNo() {
		return endNo;
	}

	public void setEndNo(Integer endNo) {
		this.endNo = endNo;
	}

	public String getPk_prepare() {
		return pk_prepare;
	}

	public void setPk_prepare(String pk_prepare) {
		this.pk_prepare = pk_prepare;
	}

	public int getAnalyze() {
		return analyze;
	}

	public void setAnalyze(int analyze) {
		this.analyze = analyze;
	}

	public boolean isCash() {
		return cash;
	}

	public void setCash(boolean cash) {
		this.cash = cash;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isIsMain() {
		return isMain;
	}

	public void setIsMain(boolean isMain) {
		this.isMain = isMain;
	}

	public boolean isShowSeal() {
		return showSeal;
	}

	public void setShowSeal(boolean showSeal) {
		this.showSeal = showSeal;
	}
}
