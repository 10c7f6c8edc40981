/*
 * Holds the filter values of one query as private fields; most are Strings, including dates and
 * money bounds, alongside an AssVO array, an int and a boolean. It only stores and returns values,
 * with no parsing, range checks or defaults beyond Java's own.
 */
package nc.vo.glrp.verify;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDate;

public class FilterCondVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * Starts false and is read through hasTally(); nothing in this class changes it.
	 */
	private boolean hasTally;
	private String assId;
	private AssVO[] assvos;
	/**
	 * Dates are kept as text; comparing or parsing them is left to the code that reads them.
	 */
	private String beginDate;
	private String curPk;
	private String dateType;
	private String digest;
	/**
	 * An int, so an unset direction reads 0 rather than null.
	 */
	private int direct;
	private String endDate;
	private String logonDate;
	/**
	 * Money bounds are Strings; an empty or non-numeric value passes through unchecked.
	 */
	private String mnyBegin;
	private String mnyEnd;
	private String mnyType;
	private String objBeginDate;
	private String pkSob;
	private String pk_glorgbook;
	private String pkcorp;
	private String pkuser;
	private String subjCode;
	private String subjPk;
	private String verifyNo;
	private String voucherDetailPk;

	public String getAssId() {
		return assId;
	}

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

	public String getDigest() {
		return digest;
	}

	public int getDirect() {
		return direct;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getLogonDate() {
		return logonDate;
	}

	public String getMnyBegin() {
		return mnyBegin;
	}

	public String getMnyEnd() {
		return mnyEnd;
	}

	public String getMnyType() {
		return mnyType;
	}

	public String getObjBeginDate() {
		return objBeginDate;
	}

	public String getPkSob() {
		return pkSob;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public String getPkcorp() {
		return pkcorp;
	}

	public String getPkuser() {
		return pkuser;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public String getSubjPk() {
		return subjPk;
	}

	public String getVerifyNo() {
		return verifyNo;
	}

	public String getVoucherDetailPk() {
		return voucherDetailPk;
	}

	public void setVoucherDetailPk(String voucherDetailPk) {
		this.voucherDetailPk = voucherDetailPk;
	}

	/**
	 * Keeps the caller's AssVO array itself, not a copy.
	 */
	public void setAssvos(AssVO[] assvos) {
		this.assvos = assvos;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public void setPkuser(String pkuser) {
		this.pkuser = pkuser;
	}

	public void setSubjPk(String subjPk) {
		this.subjPk = subjPk;
	}

	public boolean hasTally() {
		return hasTally;
	}
}
