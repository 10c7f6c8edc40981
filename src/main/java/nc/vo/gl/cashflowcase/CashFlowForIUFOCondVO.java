/*
 * Carries, as plain fields, the conditions a report query passes when fetching cash flow amounts.
 * Each setter stores its argument unchanged and each getter returns it, so all checking, and the
 * choice between the fields, falls to the caller.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 报表取现金流量数的条件。
 */
public class CashFlowForIUFOCondVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String orgCode;
	/**
	 * The book keys and the auxiliary items are arrays held by reference, so later changes to them
	 * show through the getters.
	 */
	private String[] glorgbooks;
	private String subjCode;
	private AssVO[] assItems;
	/**
	 * isDiff is a String, not a boolean, and no value set is checked here.
	 */
	private String isDiff;
	private String pk_cashflow;
	private String cashFlowName;
	/**
	 * pk_currtype and rtCuryType are set separately and never copied into each other.
	 */
	private String pk_currtype;
	private String rtCuryType;
	/**
	 * containUnTally is a primitive boolean, so it is false until set, and its getter is named get
	 * rather than is.
	 */
	private boolean containUnTally;
	/**
	 * Both a date range and a year-period range are held; nothing here checks which one is filled,
	 * that start precedes end, or that the two agree.
	 */
	private UFDate startdate;
	private UFDate enddate;
	/**
	 * Years and periods are strings, so their format is up to the caller.
	 */
	private String startYear;
	private String startPeriod;
	private String endYear;
	private String endPeriod;

	public CashFlowForIUFOCondVO() {
		super();
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String[] getGlorgbooks() {
		return glorgbooks;
	}

	public void setGlorgbooks(String[] glorgbooks) {
		this.glorgbooks = glorgbooks;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public AssVO[] getAssItems() {
		return assItems;
	}

	public void setAssItems(AssVO[] assItems) {
		this.assItems = assItems;
	}

	public String getIsDiff() {
		return isDiff;
	}

	public void setIsDiff(String isDiff) {
		this.isDiff = isDiff;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getCashFlowName() {
		return cashFlowName;
	}

	public void setCashFlowName(String cashFlowName) {
		this.cashFlowName = cashFlowName;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getRtCuryType() {
		return rtCuryType;
	}

	public void setRtCuryType(String rtCuryType) {
		this.rtCuryType = rtCuryType;
	}

	public boolean getContainUnTally() {
		return containUnTally;
	}

	public void setContainUnTally(boolean containUnTally) {
		this.containUnTally = containUnTally;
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

	public String getStartPeriod() {
		return startPeriod;
	}

	public void setStartPeriod(String startPeriod) {
		this.startPeriod = startPeriod;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}
}
