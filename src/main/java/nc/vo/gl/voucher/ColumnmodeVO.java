/*
 * Holds one column setting of a voucher display mode and belongs to the mode named by
 * pk_vouchermode. Every field is a plain reference that starts null and is accessed without
 * checks.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * One row of gl_columnmode: a column of a voucher display mode (its key, title, place, width,
 * visibility, editing, wrapping, alignment, freezing, data type and parent column).
 */
public class ColumnmodeVO extends ValueObject {
	/**
	 * A fixed id, so Java serialization compares this constant instead of an id computed from the
	 * class layout.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_columnmode;
	private String pk_vouchermode;
	private String columnname;
	/**
	 * columnkey is an Integer and columnstringkey is a String; both are stored independently, and
	 * nothing here keeps them in step.
	 */
	private Integer columnkey;
	/**
	 * The Integer position of the column; no range or uniqueness check within a mode is done here.
	 */
	private Integer columnindex;
	private Integer columnwidth;
	/**
	 * The UFBoolean flags can be null as well as true or false, so readers must handle the unset
	 * case.
	 */
	private UFBoolean columnvisiable;
	private UFBoolean columneditable;
	private UFBoolean islinewrap;
	/**
	 * alignment and datatype are bare Integers, and this class defines no named constants for
	 * their values.
	 */
	private Integer alignment;
	private UFBoolean isfrozen;
	private Integer datatype;
	private String columnclass;
	/**
	 * Refers to another row by its key only; no object link is kept.
	 */
	private String pk_fathercolumn;
	private String columnstringkey;

	public ColumnmodeVO() {
	}

	public ColumnmodeVO(String pk_columnmode) {
		this.pk_columnmode = pk_columnmode;
	}

	/**
	 * The only reader of pk_columnmode. There is no getPk_columnmode, so code that reads the key
	 * must use this method.
	 */
	public String getPrimaryKey() {
		return pk_columnmode;
	}

	public void setPk_columnmode(String pk_columnmode) {
		this.pk_columnmode = pk_columnmode;
	}

	public String getPk_vouchermode() {
		return pk_vouchermode;
	}

	public void setPk_vouchermode(String pk_vouchermode) {
		this.pk_vouchermode = pk_vouchermode;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public Integer getColumnkey() {
		return columnkey;
	}

	public void setColumnkey(Integer columnkey) {
		this.columnkey = columnkey;
	}

	public Integer getColumnindex() {
		return columnindex;
	}

	public void setColumnindex(Integer columnindex) {
		this.columnindex = columnindex;
	}

	public Integer getColumnwidth() {
		return columnwidth;
	}

	public void setColumnwidth(Integer columnwidth) {
		this.columnwidth = columnwidth;
	}

	public UFBoolean getColumnvisiable() {
		return columnvisiable;
	}

	public void setColumnvisiable(UFBoolean columnvisiable) {
		this.columnvisiable = columnvisiable;
	}

	public UFBoolean getColumneditable() {
		return columneditable;
	}

	public void setColumneditable(UFBoolean columneditable) {
		this.columneditable = columneditable;
	}

	public UFBoolean getIslinewrap() {
		return islinewrap;
	}

	public void setIslinewrap(UFBoolean islinewrap) {
		this.islinewrap = islinewrap;
	}

	public Integer getAlignment() {
		return alignment;
	}

	public void setAlignment(Integer alignment) {
		this.alignment = alignment;
	}

	public UFBoolean getIsfrozen() {
		return isfrozen;
	}

	public void setIsfrozen(UFBoolean isfrozen) {
		this.isfrozen = isfrozen;
	}

	public Integer getDatatype() {
		return datatype;
	}

	public void setDatatype(Integer datatype) {
		this.datatype = datatype;
	}

	public String getColumnclass() {
		return columnclass;
	}

	public void setColumnclass(String columnclass) {
		this.columnclass = columnclass;
	}

	public String getPk_fathercolumn() {
		return pk_fathercolumn;
	}

	public void setPk_fathercolumn(String pk_fathercolumn) {
		this.pk_fathercolumn = pk_fathercolumn;
	}

	public String getColumnstringkey() {
		return columnstringkey;
	}

	public void setColumnstringkey(String columnstringkey) {
		this.columnstringkey = columnstringkey;
	}
}
