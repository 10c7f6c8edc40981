/*
 * Carries one row of values in private fields, each reached through a plain getter or setter with
 * no checks or conversion; nothing here computes or validates anything.
 */
package nc.vo.glrp.check;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDouble;

public class CheckBVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * Stored as given; no check limits it to particular values.
	 */
	private String accsubjOrient;
	private AssVO[] assvo;
	/**
	 * Each UFDouble amount field in this class starts null, not zero, until its setter runs; code
	 * summing amounts must test for null first.
	 */
	private UFDouble fracgeneralledgeramount;
	private UFDouble fracverifyamount;
	private UFDouble generalledgeramount;
	/**
	 * A String rather than a boolean; any text, including null, is stored as is.
	 */
	private String ifbalance;
	private UFDouble localgeneralledgeramount;
	private UFDouble localverifyamount;
	private String pkcurrency;
	private String verifyObj;
	private UFDouble verifyamount;
	/**
	 * A primitive, so it reads false until setBlVeriry(true) is called; it is read through
	 * isBlVeriry.
	 */
	private boolean blVeriry;
	/**
	 * Separate from pkcurrency; setCurrency writes only this field and leaves pkcurrency
	 * untouched.
	 */
	private String currency;

	public String getAccsubjOrient() {
		return accsubjOrient;
	}

	public void setAccsubjOrient(String accsubjOrient) {
		this.accsubjOrient = accsubjOrient;
	}

	public AssVO[] getAssvo() {
		return assvo;
	}

	/**
	 * Keeps the caller's array itself, so changing an element afterwards changes this row too;
	 * null is accepted.
	 */
	public void setAssvo(AssVO[] assvo) {
		this.assvo = assvo;
	}

	public UFDouble getFracgeneralledgeramount() {
		return fracgeneralledgeramount;
	}

	public void setFracgeneralledgeramount(UFDouble fracgeneralledgeramount) {
		this.fracgeneralledgeramount = fracgeneralledgeramount;
	}

	public UFDouble getFracverifyamount() {
		return fracverifyamount;
	}

	public void setFracverifyamount(UFDouble fracverifyamount) {
		this.fracverifyamount = fracverifyamount;
	}

	public UFDouble getGeneralledgeramount() {
		return generalledgeramount;
	}

	public void setGeneralledgeramount(UFDouble generalledgeramount) {
		this.generalledgeramount = generalledgeramount;
	}

	public String getIfbalance() {
		return ifbalance;
	}

	public void setIfbalance(String ifbalance) {
		this.ifbalance = ifbalance;
	}

	public UFDouble getLocalgeneralledgeramount() {
		return localgeneralledgeramount;
	}

	public void setLocalgeneralledgeramount(UFDouble localgeneralledgeramount) {
		this.localgeneralledgeramount = localgeneralledgeramount;
	}

	public UFDouble getLocalverifyamount() {
		return localverifyamount;
	}

	public void setLocalverifyamount(UFDouble localverifyamount) {
		this.localverifyamount = localverifyamount;
	}

	public String getPkcurrency() {
		return pkcurrency;
	}

	public void setPkcurrency(String pkcurrency) {
		this.pkcurrency = pkcurrency;
	}

	public String getVerifyObj() {
		return verifyObj;
	}

	public void setVerifyObj(String verifyObj) {
		this.verifyObj = verifyObj;
	}

	public UFDouble getVerifyamount() {
		return verifyamount;
	}

	public void setVerifyamount(UFDouble verifyamount) {
		this.verifyamount = verifyamount;
	}

	public void setBlVeriry(boolean blVeriry) {
		this.blVeriry = blVeriry;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public boolean isBlVeriry() {
		return blVeriry;
	}
}
