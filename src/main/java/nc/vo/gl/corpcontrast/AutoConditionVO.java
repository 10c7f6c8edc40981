/*
 * Bundles the settings for automatic reconciliation: the selected relations as RefRelationVO
 * objects, a day count, a money amount, a prepare-date range held as strings, a contrast date,
 * company, book and person keys, and five primitive boolean switches. It only stores values, and
 * no method validates the fields or relates them to each other.
 */
package nc.vo.gl.corpcontrast;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 自动对账条件
 */
public class AutoConditionVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The array is stored and returned by reference, so a caller that edits its slots after
	 * setPk_corprelations changes this condition too; null is accepted.
	 */
	private RefRelationVO[] pk_corprelations;
	/**
	 * differDays (Integer) and differMoney (UFDouble) both start null, so a reader must tell an
	 * unset value from zero. Unboxing a null differDays to int throws NullPointerException.
	 */
	private Integer differDays;
	/**
	 * The five switches bSameCurrency, bSameCheckstyle, bSameCheckNo, bDirectionReverse and
	 * bPriorContrast are primitive booleans. They default to false and can never be null, unlike
	 * the UFBoolean isExplanatin.
	 */
	private boolean bSameCurrency;
	private boolean bSameCheckstyle;
	private boolean bSameCheckNo;
	private String pk_corp;
	private String pk_orgbook;
	private UFBoolean isExplanatin;
	/**
	 * The begin and end prepare dates are plain strings, not UFDate, so nothing here checks their
	 * format or that begin comes before end.
	 */
	private String beginPrepareDate;
	private String endPrepareDate;
	private UFDouble differMoney;
	private boolean bDirectionReverse;
	private UFDate contrastDate;
	private String pk_psndoc;
	private boolean bPriorContrast;

	public AutoConditionVO() {
	}

	public RefRelationVO[] getPk_corprelations() {
		return pk_corprelations;
	}

	public void setPk_corprelations(RefRelationVO[] pk_corprelations) {
		this.pk_corprelations = pk_corprelations;
	}

	public Integer getDifferDays() {
		return differDays;
	}

	public void setDifferDays(Integer differDays) {
		this.differDays = differDays;
	}

	public boolean getBSameCurrency() {
		return bSameCurrency;
	}

	public void setBSameCurrency(boolean bSameCurrency) {
		this.bSameCurrency = bSameCurrency;
	}

	public boolean getBSameCheckstyle() {
		return bSameCheckstyle;
	}

	public void setBSameCheckstyle(boolean bSameCheckstyle) {
		this.bSameCheckstyle = bSameCheckstyle;
	}

	public boolean getBSameCheckNo() {
		return bSameCheckNo;
	}

	public void setBSameCheckNo(boolean bSameCheckNo) {
		this.bSameCheckNo = bSameCheckNo;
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

	public UFBoolean getIsExplanatin() {
		return isExplanatin;
	}

	public void setIsExplanatin(UFBoolean isExplanatin) {
		this.isExplanatin = isExplanatin;
	}

	public String getBeginPrepareDate() {
		return beginPrepareDate;
	}

	public void setBeginPrepareDate(String beginPrepareDate) {
		this.beginPrepareDate = beginPrepareDate;
	}

	public String getEndPrepareDate() {
		return endPrepareDate;
	}

	public void setEndPrepareDate(String endPrepareDate) {
		this.endPrepareDate = endPrepareDate;
	}

	public UFDouble getDifferMoney() {
		return differMoney;
	}

	public void setDifferMoney(UFDouble differMoney) {
		this.differMoney = differMoney;
	}

	public boolean getBDirectionReverse() {
		return bDirectionReverse;
	}

	public void setBDirectionReverse(boolean bDirectionReverse) {
		this.bDirectionReverse = bDirectionReverse;
	}

	public UFDate getContrastDate() {
		return contrastDate;
	}

	public void setContrastDate(UFDate contrastDate) {
		this.contrastDate = contrastDate;
	}

	public String getPk_psndoc() {
		return pk_psndoc;
	}

	public void setPk_psndoc(String pk_psndoc) {
		this.pk_psndoc = pk_psndoc;
	}

	public boolean getBPriorContrast() {
		return bPriorContrast;
	}

	public void setBPriorContrast(boolean bPriorContrast) {
		this.bPriorContrast = bPriorContrast;
	}
}
