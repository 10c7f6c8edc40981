/*
 * Carries filter criteria as plain fields, each with one setter and one getter: a book key, a
 * verify number, single and array forms of account keys and codes, an AssVO array, a currency key,
 * date and age ranges, a direction int, range and date type strings, a user id and three boolean
 * switches.
 */
package nc.vo.gl.verbalance;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class BalanceFilterVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * Arrays are kept by reference, so edits the caller makes after setting them show through
	 * here.
	 */
	private AssVO[] assvos;
	/**
	 * begAge and endAge are boxed and read null when unset, while direct is an int and reads 0.
	 */
	private Integer begAge;
	/**
	 * Dates are strings, and nothing here parses them or checks that begDate precedes endDate.
	 */
	private String begDate;
	private String curPk;
	private String dateType;
	private int direct;
	private Integer endAge;
	private String endDate;
	private String[] m_pk_accsubjs;
	private String m_sPkglorgbook;
	private String m_sVerifyNo;
	private String[] m_subjcodes;
	private String rangeType;
	/**
	 * subjCode and subjPk are separate from the m_subjcodes and m_pk_accsubjs arrays and from
	 * mulSubj, and nothing here keeps them consistent.
	 */
	private String subjCode;
	private String subjPk;
	private String userid;
	/**
	 * Primitive booleans that stay false until they are set.
	 */
	private boolean isEqual;
	private boolean mulSubj;
	private boolean tally;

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

	public void setAssvos(AssVO[] assvos) {
		this.assvos = assvos;
	}

	public void setBegAge(Integer begAge) {
		this.begAge = begAge;
	}

	public void setBegDate(String begDate) {
		this.begDate = begDate;
	}

	public void setEndAge(Integer endAge) {
		this.endAge = endAge;
	}

	public void setM_pk_accsubjs(String[] m_pk_accsubjs) {
		this.m_pk_accsubjs = m_pk_accsubjs;
	}

	public void setM_sVerifyNo(String m_sVerifyNo) {
		this.m_sVerifyNo = m_sVerifyNo;
	}

	public void setM_subjcodes(String[] m_subjcodes) {
		this.m_subjcodes = m_subjcodes;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setIsEqual(boolean isEqual) {
		this.isEqual = isEqual;
	}

	public void setMulSubj(boolean mulSubj) {
		this.mulSubj = mulSubj;
	}

	public void setTally(boolean tally) {
		this.tally = tally;
	}

	public AssVO[] getAssvos() {
		return assvos;
	}

	public Integer getBegAge() {
		return begAge;
	}

	public String getBegDate() {
		return begDate;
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

	public Integer getEndAge() {
		return endAge;
	}

	public String getEndDate() {
		return endDate;
	}

	public String[] getM_pk_accsubjs() {
		return m_pk_accsubjs;
	}

	public String getM_sPkglorgbook() {
		return m_sPkglorgbook;
	}

	public String getM_sVerifyNo() {
		return m_sVerifyNo;
	}

	public String[] getM_subjcodes() {
		return m_subjcodes;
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

	public boolean isIsEqual() {
		return isEqual;
	}

	public boolean isMulSubj() {
		return mulSubj;
	}

	public boolean isTally() {
		return tally;
	}
}
