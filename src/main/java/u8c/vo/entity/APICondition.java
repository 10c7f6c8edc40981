/*
 * A bare serializable bean that stores field, value and operator as given; it applies no default
 * itself, so an unset operator stays null here.
 */
package u8c.vo.entity;

/**
 * 开放接口的一个查询条件：字段、取值，及比较符（缺省为等于）
 */
public class APICondition implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String field;

	private String value;

	private String operator;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
