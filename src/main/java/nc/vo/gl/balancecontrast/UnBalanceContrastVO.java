/*
 * Carries the conditions for undoing a balance reconciliation as plain fields, stored and returned
 * exactly as set with no checking.
 */
package nc.vo.gl.balancecontrast;

import nc.vo.gl.corpcontrast.RefRelationVO;
import nc.vo.pub.lang.UFDate;

/**
 * 取消余额对账条件
 */
public class UnBalanceContrastVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The array is kept by reference, so changes made to it after setting show through the getter.
	 */
	private RefRelationVO[] pk_corprelations;
	private String pk_corp;
	private String pk_orgbook;
	private UFDate contrastdate;
	/**
	 * uncontrast is an Integer, so it stays null rather than 0 until set, and unboxing it before
	 * then throws NullPointerException.
	 */
	private Integer uncontrast;

	public UnBalanceContrastVO() {
	}

	public RefRelationVO[] getPk_corprelations() {
		return pk_corprelations;
	}

	public void setPk_corprelations(RefRelationVO[] pk_corprelations) {
		this.pk_corprelations = pk_corprelations;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public UFDate getContrastdate() {
		return contrastdate;
	}

	public void setContrastdate(UFDate contrastdate) {
		this.contrastdate = contrastdate;
	}

	public Integer getUncontrast() {
		return uncontrast;
	}

	public void setUncontrast(Integer uncontrast) {
		this.uncontrast = uncontrast;
	}
}
