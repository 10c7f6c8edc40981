package nc.vo.gl.vouchertools;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * One element of a query condition: a column (restrictfield), an operator and its values, joined
 * to the element before it with and (isAnd true) or or. An element whose operator is "(" or ")"
 * only opens or closes a group.
 */
public class QueryElementVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String restrictfield;
	private String operator;
	private String[] datas;
	private String datatype;
	private UFBoolean isAnd;

	public String getRestrictfield() {
		return restrictfield;
	}

	public void setRestrictfield(String restrictfield) {
		this.restrictfield = restrictfield;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String[] getDatas() {
		return datas;
	}

	public void setDatas(String[] datas) {
		this.datas = datas;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public UFBoolean getIsAnd() {
		return isAnd;
	}

	public void setIsAnd(UFBoolean isAnd) {
		this.isAnd = isAnd;
	}
}
