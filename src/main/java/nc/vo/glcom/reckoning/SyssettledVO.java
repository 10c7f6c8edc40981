/*
 * One gl_syssettled row: the year and period to which a module of a book has been settled, and the
 * settle date. getPrimaryKey and setPrimaryKey use the same field as the pk_syssettled accessors.
 */
package nc.vo.glcom.reckoning;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 结账记录：gl_syssettled 的一行，账簿某模块已结账到的年度期间。
 */
public class SyssettledVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_syssettled;
	private String pk_glorgbook;
	private String funccode;
	/**
	 * Year and period are text, and SyssettleOperatLogTool writes them into the log text exactly
	 * as given.
	 */
	private String settledyear;
	private String settledperiod;
	private UFDate settleddate;

	public SyssettledVO() {
		super();
	}

	/**
	 * Sets only the key, so every other field stays null.
	 */
	public SyssettledVO(String pk_syssettled) {
		super();
		this.pk_syssettled = pk_syssettled;
	}

	public String getPrimaryKey() {
		return pk_syssettled;
	}

	/**
	 * This also changes pk_syssettled, because both pairs of accessors share one field.
	 */
	public void setPrimaryKey(String key) {
		this.pk_syssettled = key;
	}

	public String getPk_syssettled() {
		return pk_syssettled;
	}

	public void setPk_syssettled(String pk_syssettled) {
		this.pk_syssettled = pk_syssettled;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getFunccode() {
		return funccode;
	}

	public void setFunccode(String funccode) {
		this.funccode = funccode;
	}

	public String getSettledyear() {
		return settledyear;
	}

	public void setSettledyear(String settledyear) {
		this.settledyear = settledyear;
	}

	public String getSettledperiod() {
		return settledperiod;
	}

	public void setSettledperiod(String settledperiod) {
		this.settledperiod = settledperiod;
	}

	public UFDate getSettleddate() {
		return settleddate;
	}

	public void setSettleddate(UFDate settleddate) {
		this.settleddate = settleddate;
	}
}
