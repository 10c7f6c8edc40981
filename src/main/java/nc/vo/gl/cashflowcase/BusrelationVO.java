/*
 * Holds one gl_busrelation row tying a pk_busruledetail value to a pk_cashflow value.
 * getPrimaryKey and setPrimaryKey are aliases for pk_busrelation, and every other member only
 * stores or returns its field.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 业务规则与现金流量项目的对应：gl_busrelation 的一行。
 */
public class BusrelationVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_busrelation;
	/**
	 * aspect is an Integer, so it is null until set.
	 */
	private Integer aspect;
	/**
	 * These two strings share their names with the key fields of BusruledetailVO and CashflowVO,
	 * and nothing here checks that the referenced rows exist.
	 */
	private String pk_busruledetail;
	private String pk_cashflow;
	private String pk_corp;
	/**
	 * scale is a UFDouble left null until set; no range is enforced, so any value is accepted,
	 * including zero or a negative.
	 */
	private UFDouble scale;
	private String pk_sob;
	private String memo;
	private String pk_glorgbook;

	public BusrelationVO() {
		super();
	}

	public BusrelationVO(String pk_busrelation) {
		super();
		this.pk_busrelation = pk_busrelation;
	}

	public String getPrimaryKey() {
		return pk_busrelation;
	}

	/**
	 * Writes the same field as setPk_busrelation.
	 */
	public void setPrimaryKey(String key) {
		this.pk_busrelation = key;
	}

	public String getPk_busrelation() {
		return pk_busrelation;
	}

	public void setPk_busrelation(String pk_busrelation) {
		this.pk_busrelation = pk_busrelation;
	}

	public Integer getAspect() {
		return aspect;
	}

	public void setAspect(Integer aspect) {
		this.aspect = aspect;
	}

	public String getPk_busruledetail() {
		return pk_busruledetail;
	}

	public void setPk_busruledetail(String pk_busruledetail) {
		this.pk_busruledetail = pk_busruledetail;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public UFDouble getScale() {
		return scale;
	}

	public void setScale(UFDouble scale) {
		this.scale = scale;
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
}
