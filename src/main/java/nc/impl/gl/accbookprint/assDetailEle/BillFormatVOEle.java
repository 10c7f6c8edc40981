/*
 * Serializable holder of the auxiliary detail ledger print options. Every field is a plain mode or
 * flag with a matching getter and setter, and there is no derived state or validation.
 */
package nc.impl.gl.accbookprint.assDetailEle;

/**
 * 辅助明细账的打印格式：辅助核算显示方式（1、2、3）及各列、多年度、多组织、双向余额等选项
 */
public class BillFormatVOEle implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Plain int with no range check, so any value can be stored. A new instance holds 0 until the
	 * setter runs.
	 */
	private int assShowType;
	/**
	 * auxCurrType, locAuxCurrType and locCurrType are three independent booleans. Nothing here
	 * stops more than one of them from being true at once.
	 */
	private boolean auxCurrType;
	private boolean isMultiyear;
	private boolean locAuxCurrType;
	private boolean multiOrg;
	private boolean numberFormat;
	private boolean preparedDdate;
	/**
	 * Stored only. Like every other flag, it is false on a new instance, and nothing here checks
	 * it against the other options.
	 */
	private boolean twoWayBalance;
	private boolean locCurrType;

	public BillFormatVOEle() {
	}

	public int getAssShowType() {
		return assShowType;
	}

	public void setAssShowType(int assShowType) {
		this.assShowType = assShowType;
	}

	public boolean isAuxCurrType() {
		return auxCurrType;
	}

	public void setAuxCurrType(boolean auxCurrType) {
		this.auxCurrType = auxCurrType;
	}

	public boolean isMultiyear() {
		return isMultiyear;
	}

	public void setIsMultiyear(boolean isMultiyear) {
		this.isMultiyear = isMultiyear;
	}

	public boolean isLocAuxCurrType() {
		return locAuxCurrType;
	}

	public void setLocAuxCurrType(boolean locAuxCurrType) {
		this.locAuxCurrType = locAuxCurrType;
	}

	public boolean isMultiOrg() {
		return multiOrg;
	}

	public void setMultiOrg(boolean multiOrg) {
		this.multiOrg = multiOrg;
	}

	public boolean isNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(boolean numberFormat) {
		this.numberFormat = numberFormat;
	}

	public boolean isPreparedDdate() {
		return preparedDdate;
	}

	public void setPreparedDdate(boolean preparedDdate) {
		this.preparedDdate = preparedDdate;
	}

	public boolean isTwoWayBalance() {
		return twoWayBalance;
	}

	public void setTwoWayBalance(boolean twoWayBalance) {
		this.twoWayBalance = twoWayBalance;
	}

	public boolean isLocCurrType() {
		return locCurrType;
	}

	public void setLocCurrType(boolean locCurrType) {
		this.locCurrType = locCurrType;
	}
}
