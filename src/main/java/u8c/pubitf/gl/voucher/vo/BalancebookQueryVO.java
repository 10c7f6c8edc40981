/*
 * Carries the conditions of a balance-sheet query, every one as a String, including the yes/no
 * options and the period bounds, so no type or format check happens when the object is filled; all
 * fields start as null.
 */
package u8c.pubitf.gl.voucher.vo;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 余额表开放接口的查询条件：公司、核算账簿、科目编码范围、起止期间（YYYY-MM）、币种及各取数选项（文本 true/false）
 */
public class BalancebookQueryVO extends CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private String pk_glorgbook;
	/**
	 * accsubjcodeFrom and accsubjcodeTo bound a range of subject codes, not keys, unlike
	 * pk_accsubj in the result rows.
	 */
	private String accsubjcodeFrom;
	private String accsubjcodeTo;
	/**
	 * Periods are plain text, neither parsed nor compared here, so start and end order is not
	 * checked by this class.
	 */
	private String startPeriod;
	private String endPeriod;
	private String pk_currtype;
	/**
	 * Options such as isContainEndClass hold text; a value other than true or false, or null, is
	 * stored as given.
	 */
	private String isContainEndClass;
	private String includeUntallyVoucher;
	private String includeErrorVoucher;
	private String includeInstVoucher;
	private String isShowZeroOccor;
	/**
	 * startTs and endTs are also kept as text, with no parsing here.
	 */
	private String startTs;
	private String endTs;

	/**
	 * No-argument constructor; every condition is supplied through setters.
	 */
	public BalancebookQueryVO() {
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

	public String getAccsubjcodeFrom() {
		return accsubjcodeFrom;
	}

	public void setAccsubjcodeFrom(String accsubjcodeFrom) {
		this.accsubjcodeFrom = accsubjcodeFrom;
	}

	public String getAccsubjcodeTo() {
		return accsubjcodeTo;
	}

	public void setAccsubjcodeTo(String accsubjcodeTo) {
		this.accsubjcodeTo = accsubjcodeTo;
	}

	public String getStartPeriod() {
		return startPeriod;
	}

	public void setStartPeriod(String startPeriod) {
		this.startPeriod = startPeriod;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	/**
	 * Getters return the option text unchanged; comparing it with true or false is left to the
	 * caller.
	 */
	public String getIsContainEndClass() {
		return isContainEndClass;
	}

	public void setIsContainEndClass(String isContainEndClass) {
		this.isContainEndClass = isContainEndClass;
	}

	public String getIncludeUntallyVoucher() {
		return includeUntallyVoucher;
	}

	public void setIncludeUntallyVoucher(String includeUntallyVoucher) {
		this.includeUntallyVoucher = includeUntallyVoucher;
	}

	public String getIncludeErrorVoucher() {
		return includeErrorVoucher;
	}

	public void setIncludeErrorVoucher(String includeErrorVoucher) {
		this.includeErrorVoucher = includeErrorVoucher;
	}

	public String getIncludeInstVoucher() {
		return includeInstVoucher;
	}

	public void setIncludeInstVoucher(String includeInstVoucher) {
		this.includeInstVoucher = includeInstVoucher;
	}

	public String getIsShowZeroOccor() {
		return isShowZeroOccor;
	}

	public void setIsShowZeroOccor(String isShowZeroOccor) {
		this.isShowZeroOccor = isShowZeroOccor;
	}

	public String getStartTs() {
		return startTs;
	}

	public void setStartTs(String startTs) {
		this.startTs = startTs;
	}

	public String getEndTs() {
		return endTs;
	}

	public void setEndTs(String endTs) {
		this.endTs = endTs;
	}
}
