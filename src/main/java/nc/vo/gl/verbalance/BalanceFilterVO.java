package nc.vo.gl.verbalance;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class BalanceFilterVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private AssVO[] assvos;
	private Integer begAge;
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
	private String subjCode;
	private String subjPk;
	private String userid;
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
