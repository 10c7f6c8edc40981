/*
 * Holds four properties with plain getters and setters and implements ReconcileReconInterface,
 * adding no behaviour of its own.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.pub.lang.UFBoolean;

/**
 * A reconciled voucher that a voucher operation touches: the business and the other unit.
 */
public class ExtendCheckVO extends nc.vo.pub.SuperVO implements nc.vo.glcom.reckoning.ReconcileReconInterface {
	private static final long serialVersionUID = 1L;

	/**
	 * reconcilecode, pk_othercorp and pk_voucher are unchecked strings; nothing here ties
	 * pk_voucher to an existing record.
	 */
	private String reconcilecode;
	private String pk_othercorp;
	/**
	 * isPub is a UFBoolean object, so besides true and false it can be null when never set.
	 */
	private UFBoolean isPub;
	private String pk_voucher;

	public ExtendCheckVO() {
	}

	public String getReconcilecode() {
		return reconcilecode;
	}

	public void setReconcilecode(String reconcilecode) {
		this.reconcilecode = reconcilecode;
	}

	public String getPk_othercorp() {
		return pk_othercorp;
	}

	public void setPk_othercorp(String pk_othercorp) {
		this.pk_othercorp = pk_othercorp;
	}

	public UFBoolean getIsPub() {
		return isPub;
	}

	public void setIsPub(UFBoolean isPub) {
		this.isPub = isPub;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}
}
