/*
 * Holds a set of filter values as plain private fields: account-book, subject, currency and
 * assistant keys, a date window with a date type, user and logon values, a verify number and a
 * red-blue flag. Only getters are declared, so each returns its field exactly as held. On a new
 * instance that is null for every reference field and false for redBlue.
 */
package nc.vo.glrp.verify;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDate;

public class LogFilterCondVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String assId;
	private AssVO[] assvos;
	/**
	 * The begin, end and logon dates are kept as Strings rather than UFDate values, so no date
	 * format is checked on this object.
	 */
	private String beginDate;
	private String curPk;
	private String dateType;
	private String endDate;
	private String logonDate;
	private String m_DigestHis;
	private String m_MnyBeginHis;
	private String m_MnyEndHis;
	private String pkSob;
	private String pk_glorgbook;
	private String subjCode;
	private String subjPk;
	private String userid;
	private String verifyNo;
	/**
	 * A primitive boolean, so isRedBlue gives false when unset, where the String getters give
	 * null.
	 */
	private boolean redBlue;

	public String getAssId() {
		return assId;
	}

	/**
	 * Returns the held array itself, not a copy, so a caller that replaces an element changes what
	 * every later caller sees.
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

	public String getEndDate() {
		return endDate;
	}

	public String getLogonDate() {
		return logonDate;
	}

	public String getM_DigestHis() {
		return m_DigestHis;
	}

	public String getM_MnyBeginHis() {
		return m_MnyBeginHis;
	}

	public String getM_MnyEndHis() {
		return m_MnyEndHis;
	}

	public String getPkSob() {
		return pkSob;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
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

	public String getVerifyNo() {
		return verifyNo;
	}

	public boolean isRedBlue() {
		return redBlue;
	}
}
