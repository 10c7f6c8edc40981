package nc.vo.glrp.check;

import nc.vo.pub.lang.UFDouble;

/**
 * One printed line of the verification check: a subject's open verification balance in one currency at a point
 * (debit less credit).
 */
public class PrintDataitemVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String pk_accsubj;
	private String pkcurrency;
	private UFDouble verifyamount;
	private UFDouble localverifyamount;

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPkcurrency() {
		return pkcurrency;
	}

	public void setPkcurrency(String pkcurrency) {
		this.pkcurrency = pkcurrency;
	}

	public UFDouble getVerifyamount() {
		return verifyamount;
	}

	public void setVerifyamount(UFDouble verifyamount) {
		this.verifyamount = verifyamount;
	}

	public UFDouble getLocalverifyamount() {
		return localverifyamount;
	}

	public void setLocalverifyamount(UFDouble localverifyamount) {
		this.localverifyamount = localverifyamount;
	}
}
