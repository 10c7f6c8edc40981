/*
 * Holds one row of gl_freevalue as a plain bean: each field has a getter and setter, the table and
 * key-column names are fixed strings, and the primary-key accessors read and write the same field
 * as getPk_freevalue and setPk_freevalue.
 */
package nc.vo.gl.pubvoucher;

import nc.vo.pub.SuperVO;

/**
 * 辅助核算值（gl_freevalue 的一行）：一组辅助核算（freevalueid）中的一个类型及其值
 */
public class FreevalueVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_freevalue;
	private String freevalueid;
	private String checktype;
	private String checkvalue;
	private String valuecode;
	private String valuename;
	/**
	 * Integer rather than int, so an unset count reads as null instead of 0.
	 */
	private Integer checkcount;

	public FreevalueVO() {
	}

	/**
	 * Sets only the key; every other field stays null until its setter is called.
	 */
	public FreevalueVO(String pk_freevalue) {
		this.pk_freevalue = pk_freevalue;
	}

	public String getTableName() {
		return "gl_freevalue";
	}

	public String getPKFieldName() {
		return "pk_freevalue";
	}

	/**
	 * Shares pk_freevalue with getPk_freevalue, so a key set through either setter is seen by both
	 * getters.
	 */
	public String getPrimaryKey() {
		return pk_freevalue;
	}

	public void setPrimaryKey(String key) {
		pk_freevalue = key;
	}

	public String getPk_freevalue() {
		return pk_freevalue;
	}

	public void setPk_freevalue(String pk_freevalue) {
		this.pk_freevalue = pk_freevalue;
	}

	public String getFreevalueid() {
		return freevalueid;
	}

	public void setFreevalueid(String freevalueid) {
		this.freevalueid = freevalueid;
	}

	public String getChecktype() {
		return checktype;
	}

	public void setChecktype(String checktype) {
		this.checktype = checktype;
	}

	public String getCheckvalue() {
		return checkvalue;
	}

	public void setCheckvalue(String checkvalue) {
		this.checkvalue = checkvalue;
	}

	public String getValuecode() {
		return valuecode;
	}

	public void setValuecode(String valuecode) {
		this.valuecode = valuecode;
	}

	public String getValuename() {
		return valuename;
	}

	public void setValuename(String valuename) {
		this.valuename = valuename;
	}

	public Integer getCheckcount() {
		return checkcount;
	}

	public void setCheckcount(Integer checkcount) {
		this.checkcount = checkcount;
	}
}
