/*
 * Holds one plug-in class entry for voucher processing. Unlike ColumnmodeVO, DtlfreevalueVO and
 * SubjfreevalueVO, it implements Serializable directly instead of extending a value-object base
 * class.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.lang.UFBoolean;

/**
 * One row of gl_dealclass: a plug-in class (classname, built in module modules) that a voucher
 * flow runs for its group (modulgroup), in classno order.
 */
public class DealclassVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_dealclass;
	/**
	 * An Integer order number; this class does no sorting and no range check on it.
	 */
	private Integer classno;
	private String moduleid;
	private String modulgroup;
	private String classname;
	/**
	 * A UFBoolean, so null is possible besides true and false.
	 */
	private UFBoolean ispublic;
	/**
	 * A plain String; no parsing or splitting of it happens here.
	 */
	private String modules;

	public DealclassVO() {
	}

	public DealclassVO(String pk_dealclass) {
		this.pk_dealclass = pk_dealclass;
	}

	/**
	 * The only reader of pk_dealclass; no getPk_dealclass exists.
	 */
	public String getPrimaryKey() {
		return pk_dealclass;
	}

	public void setPk_dealclass(String pk_dealclass) {
		this.pk_dealclass = pk_dealclass;
	}

	public Integer getClassno() {
		return classno;
	}

	public void setClassno(Integer classno) {
		this.classno = classno;
	}

	public String getModuleid() {
		return moduleid;
	}

	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}

	public String getModulgroup() {
		return modulgroup;
	}

	public void setModulgroup(String modulgroup) {
		this.modulgroup = modulgroup;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public UFBoolean getIspublic() {
		return ispublic;
	}

	public void setIspublic(UFBoolean ispublic) {
		this.ispublic = ispublic;
	}

	public String getModules() {
		return modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}
}
