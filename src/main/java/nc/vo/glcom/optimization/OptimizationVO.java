/*
 * Holds one gl_optimization row: a key, a code, a name and two parameters. They can be read
 * through bean accessors or through the integer keys of IVoAccess, so the row tools can treat it
 * as a row. clone makes a shallow copy that shares the user data object.
 */
package nc.vo.glcom.optimization;

import nc.vo.glpub.IVoAccess;

/**
 * 总账优化配置（gl_optimization 的一行）：编码、名称及两个参数；辅助核算汇总表用它登记常用辅助核算类型（参数一）及其字段（参数二）
 */
public class OptimizationVO implements IVoAccess, java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String pk_optimization;

	private String code;

	private String name;

	private String para1;

	private String para2;

	private Object userData;

	/** 200 主键，201 参数一，202 参数二，203 编码，204 名称 */
	public Object getValue(int key) {
		// Keys outside 200 to 204 return null instead of failing.
		switch (key) {
		case 200:
			return pk_optimization;
		case 201:
			return para1;
		case 202:
			return para2;
		case 203:
			return code;
		case 204:
			return name;
		default:
			return null;
		}
	}

	public void setValue(int key, Object value) {
		// Each value is cast to String, so a non-string value for a known key throws
		// ClassCastException. Unknown keys are ignored.
		switch (key) {
		case 200:
			pk_optimization = (String) value;
			break;
		case 201:
			para1 = (String) value;
			break;
		case 202:
			para2 = (String) value;
			break;
		case 203:
			code = (String) value;
			break;
		case 204:
			name = (String) value;
			break;
		}
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object clone() {
		try {
			// The class implements Cloneable, so this catch only turns the checked exception into
			// an unchecked one.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getPk_optimization() {
		return pk_optimization;
	}

	public void setPk_optimization(String pk_optimization) {
		this.pk_optimization = pk_optimization;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPara1() {
		return para1;
	}

	public void setPara1(String para1) {
		this.para1 = para1;
	}

	public String getPara2() {
		return para2;
	}

	public void setPara2(String para2) {
		this.para2 = para2;
	}
}
