/*
 * Holds one gl_busrule row with its detail rows attached as an array. getPrimaryKey and
 * setPrimaryKey alias pk_busrule. No member links the two levels, so callers must keep the details
 * and the header consistent themselves.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 现金流量业务规则：gl_busrule 的一行，带其明细。
 */
public class BusruleVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_busrule;
	private String busrulecode;
	private String busrulename;
	private String pk_corp;
	private String pk_sob;
	private String memo;
	private String pk_glorgbook;
	/**
	 * The array is held by reference, and setDetailVO does not set pk_busrule on the detail rows,
	 * so each BusruledetailVO's own pk_busrule must be filled separately to match this header.
	 */
	private BusruledetailVO[] detailVO;

	public BusruleVO() {
		super();
	}

	/**
	 * Sets only the key; detailVO stays null, not empty, until it is set.
	 */
	public BusruleVO(String pk_busrule) {
		super();
		this.pk_busrule = pk_busrule;
	}

	public String getPrimaryKey() {
		return pk_busrule;
	}

	/**
	 * Writes the same field as setPk_busrule.
	 */
	public void setPrimaryKey(String key) {
		this.pk_busrule = key;
	}

	public String getPk_busrule() {
		return pk_busrule;
	}

	public void setPk_busrule(String pk_busrule) {
		this.pk_busrule = pk_busrule;
	}

	public String getBusrulecode() {
		return busrulecode;
	}

	public void setBusrulecode(String busrulecode) {
		this.busrulecode = busrulecode;
	}

	public String getBusrulename() {
		return busrulename;
	}

	public void setBusrulename(String busrulename) {
		this.busrulename = busrulename;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public BusruledetailVO[] getDetailVO() {
		return detailVO;
	}

	public void setDetailVO(BusruledetailVO[] detailVO) {
		this.detailVO = detailVO;
	}
}
