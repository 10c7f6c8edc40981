/*
 * Carries query criteria as a mutable bean: begin and end dates, date and range types held as
 * Strings, a direct int, a subject code and subjPk, a user id, an AssVO array and two boolean
 * switches. Values are stored exactly as they are set and are returned unchanged.
 */
package nc.vo.gl.verbalance;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerDetailFilterVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private AssVO[] assvos;
	/**
	 * beginDate and endDate are raw Strings with no parsing or order check, so an end date earlier
	 * than the begin date is stored as is.
	 */
	private String beginDate;
	private String curPk;
	private String dateType;
	/**
	 * direct is a primitive int, so an unset filter reads as 0 rather than null; hasTally and
	 * isEqual likewise default to false.
	 */
	private int direct;
	private String endDate;
	private String m_sPkglorgbook;
	private String rangeType;
	private String subjCode;
	private String subjPk;
	private String userid;
	private boolean hasTally;
	private boolean isEqual;

	public void setCurPk(String curPk) {
		this.curPk = curPk;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setM_sPkglorgbook(String m_sPkglorgbook) {
		this.m_sPkglorgbook = m_sPkglorgbook;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	public void setSubjPk(String subjPk) {
		this.subjPk = subjPk;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setHasTally(boolean hasTally) {
		this.hasTally = hasTally;
	}

	/**
	 * Returns the stored array itself rather than a copy, so changes a caller makes to its
	 * elements are seen through this filter.
	 */
	public AssVO[] getAssvos() {
		return assvos;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getCurPk() {
		return curPk;
	}

	public String getDateType() {
		return dateType;
	}

	public int getDirect() {
		return direct;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getM_sPkglorgbook() {
		return m_sPkglorgbook;
	}

	public String getRangeType() {
		return rangeType;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public String getSubjPk() {
		return subjPk;
	}

	public String getUserid() {
		return userid;
	}

	public boolean isHasTally() {
		return hasTally;
	}

	public boolean isIsEqual() {
		return isEqual;
	}
}
