/*
 * Stores a column width for one column of an extended report, scoped by pk_extendreport and
 * pk_glorgbook. pk_glextendreportformat is the record's own key, shared by the key constructor and
 * the overridden getPrimaryKey and setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportFormatVO extends ValueObject {
	private String pk_glorgbook;
	private String columnname;
	/**
	 * Integer rather than int, so an unset width stays null. Unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer columnwidth;
	private String pk_extendreport;
	private String pk_glextendreportformat;

	private static final long serialVersionUID = 1L;

	public ExtendreportFormatVO() {
	}

	public ExtendreportFormatVO(String key) {
		this.pk_glextendreportformat = key;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public Integer getColumnwidth() {
		return columnwidth;
	}

	public void setColumnwidth(Integer columnwidth) {
		this.columnwidth = columnwidth;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_glextendreportformat() {
		return pk_glextendreportformat;
	}

	public void setPk_glextendreportformat(String pk_glextendreportformat) {
		this.pk_glextendreportformat = pk_glextendreportformat;
	}

	/**
	 * Returns this record's own key, not pk_extendreport, which several width records may share.
	 */
	public String getPrimaryKey() {
		return pk_glextendreportformat;
	}

	public void setPrimaryKey(String key) {
		this.pk_glextendreportformat = key;
	}
}
