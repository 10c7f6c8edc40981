/*
 * Pairs a type, held as a name and a key, with one value, held as a code and a key. It has four
 * string fields, plain accessors and no checks.
 */
package nc.vo.gl.transfer;

import nc.vo.pub.ValueObject;

public class FormulaAssVO extends ValueObject {
	/**
	 * Nothing keeps typeName consistent with pk_type, or valueCode with pk_value.
	 */
	private String typeName;
	private String valueCode;
	private String pk_type;
	private String pk_value;

	private static final long serialVersionUID = 1L;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getValueCode() {
		return valueCode;
	}

	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	public String getPk_type() {
		return pk_type;
	}

	public void setPk_type(String pk_type) {
		this.pk_type = pk_type;
	}

	public String getPk_value() {
		return pk_value;
	}

	public void setPk_value(String pk_value) {
		this.pk_value = pk_value;
	}
}
