/*
 * Carries one printed row in private fields with plain getters and setters and no logic. The
 * fields are a detail key, subject and currency keys, a prepared date, a number, explanatory text
 * and four balance amounts.
 */
package nc.vo.glrp.printadapter;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * One open item of the verification ledger at a point (book and period), as printed.
 */
public class PrintDataitemVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * Nothing here requires it to be set, so it may be null when read.
	 */
	private String pk_verifydetail;
	private String pk_accsubj;
	private String pk_currtype;
	/**
	 * Held as a UFDate rather than text; the setter stores the given object unchanged.
	 */
	private UFDate prepareddate;
	private String verifyno;
	private String explanation;
	/**
	 * The four balances are separate UFDouble fields that start null. Debit and credit are not
	 * netted here, so a reader wanting the net computes debit minus credit itself and must handle
	 * null.
	 */
	private UFDouble balancedebitamount;
	private UFDouble balancecreditamount;
	/**
	 * The local-currency counterparts are set independently of the two balances above, so nothing
	 * here keeps them consistent.
	 */
	private UFDouble balancelocaldebitamount;
	private UFDouble balancelocalcreditamount;

	public String getPk_verifydetail() {
		return pk_verifydetail;
	}

	public void setPk_verifydetail(String pk_verifydetail) {
		this.pk_verifydetail = pk_verifydetail;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public String getVerifyno() {
		return verifyno;
	}

	public void setVerifyno(String verifyno) {
		this.verifyno = verifyno;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public UFDouble getBalancedebitamount() {
		return balancedebitamount;
	}

	public void setBalancedebitamount(UFDouble balancedebitamount) {
		this.balancedebitamount = balancedebitamount;
	}

	public UFDouble getBalancecreditamount() {
		return balancecreditamount;
	}

	public void setBalancecreditamount(UFDouble balancecreditamount) {
		this.balancecreditamount = balancecreditamount;
	}

	public UFDouble getBalancelocaldebitamount() {
		return balancelocaldebitamount;
	}

	public void setBalancelocaldebitamount(UFDouble balancelocaldebitamount) {
		this.balancelocaldebitamount = balancelocaldebitamount;
	}

	public UFDouble getBalancelocalcreditamount() {
		return balancelocalcreditamount;
	}

	public void setBalancelocalcreditamount(UFDouble balancelocalcreditamount) {
		this.balancelocalcreditamount = balancelocalcreditamount;
	}
}
