/*
 * Holds the filter values for a balance query: account book, subject, currency, assistant values,
 * date range and date type, digest, direction, money type and a tally flag. Only assvos, curPk,
 * endDate, pk_glorgbook, subjCode and the tally flag have setters. The other fields keep their
 * initial values here: null for the Strings, 0 for direct and "prepareddate" for dateType.
 */
package nc.vo.glrp.verifybalance;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDate;

public class BalanceQryCondVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String assId;
	private AssVO[] assvos;
	private String beginDate;
	private String curPk;
	// the date column the end and begin dates bound; the ledger check sets only the end date
	private String dateType = "prepareddate";
	private String digest;
	/**
	 * A primitive int, so getDirect returns 0 rather than null when nothing has set it.
	 */
	private int direct;
	private String endDate;
	private String mnyType;
	private String pkSob;
	private String pk_glorgbook;
	private String subjCode;
	private String subjPk;
	private String verifyNo;
	private boolean hasTally;

	public String getAssId() {
		return assId;
	}

	public AssVO[] getAssvos() {
		return assvos;
	}

	/**
	 * Stores the array itself, so a caller that edits it afterwards also changes this condition.
	 */
	public void setAssvos(AssVO[] assvos) {
		this.assvos = assvos;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getCurPk() {
		return curPk;
	}

	public void setCurPk(String curPk) {
		this.curPk = curPk;
	}

	public String getDateType() {
		return dateType;
	}

	public String getDigest() {
		return digest;
	}

	public int getDirect() {
		return direct;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getMnyType() {
		return mnyType;
	}

	public String getPkSob() {
		return pkSob;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public String getSubjPk() {
		return subjPk;
	}

	public String getVerifyNo() {
		return verifyNo;
	}

	/**
	 * Writes the primitive flag, which reads false until this is called.
	 */
	public void sethasTally(boolean hasTally) {
		this.hasTally = hasTally;
	}

	public boolean hasTally() {
		return hasTally;
	}
}
