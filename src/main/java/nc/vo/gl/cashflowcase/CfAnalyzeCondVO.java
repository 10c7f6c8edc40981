/*
 * Carries the filter for an extended cash-flow analysis query: the corporation, one or several
 * book keys, the chosen subjects and cash-flow items, a range code and a currency. The period is
 * given twice, as UFDate values and as year and month strings. Each setter stores its argument as
 * is, so the arrays are kept by reference, and a caller that later changes one of them also
 * changes the condition.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 现金流量扩展分析查询的条件。
 */
public class CfAnalyzeCondVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_corp;
	/**
	 * Kept apart from pk_glorgbooks; nothing here derives one from the other or checks that they
	 * agree.
	 */
	private String pk_glorgbook;
	private String[] pk_glorgbooks;
	private AccsubjVO[] accsubjs;
	private CashflowVO[] cashflows;
	/**
	 * An Integer, so it is null until set; no value range is checked here.
	 */
	private Integer cfRange;
	/**
	 * Both primitive flags read false when they are never set.
	 */
	private boolean containUnTally;
	private boolean includeSealData;
	private String pk_currtype;
	/**
	 * The dates and the year and month strings are independent fields; no code here keeps them in
	 * step or checks that the start comes before the end.
	 */
	private UFDate startdate;
	private UFDate enddate;
	private String startYear;
	private String startMonth;
	private String endYear;
	private String endMonth;

	public CfAnalyzeCondVO() {
		super();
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

	public String[] getPk_glorgbooks() {
		return pk_glorgbooks;
	}

	public void setPk_glorgbooks(String[] pk_glorgbooks) {
		this.pk_glorgbooks = pk_glorgbooks;
	}

	public AccsubjVO[] getAccsubjs() {
		return accsubjs;
	}

	public void setAccsubjs(AccsubjVO[] accsubjs) {
		this.accsubjs = accsubjs;
	}

	public CashflowVO[] getCashflows() {
		return cashflows;
	}

	public void setCashflows(CashflowVO[] cashflows) {
		this.cashflows = cashflows;
	}

	public Integer getCfRange() {
		return cfRange;
	}

	public void setCfRange(Integer cfRange) {
		this.cfRange = cfRange;
	}

	public boolean getContainUnTally() {
		return containUnTally;
	}

	public void setContainUnTally(boolean containUnTally) {
		this.containUnTally = containUnTally;
	}

	public boolean getIncludeSealData() {
		return includeSealData;
	}

	public void setIncludeSealData(boolean includeSealData) {
		this.includeSealData = includeSealData;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public UFDate getStartdate() {
		return startdate;
	}

	public void setStartdate(UFDate startdate) {
		this.startdate = startdate;
	}

	public UFDate getEnddate() {
		return enddate;
	}

	public void setEnddate(UFDate enddate) {
		this.enddate = enddate;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}
}
