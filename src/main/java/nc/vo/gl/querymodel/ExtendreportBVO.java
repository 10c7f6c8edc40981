/*
 * A record tied to an extended report by pk_extendreport. It carries a column name, coordinate
 * flag, bdinfotype, code/name flag, property key, item order, code name and column key.
 * ExtendreportVO holds an array of these, and ExtendreportItemVO holds one as reportbs.
 * pk_extendreportb is the record's own key: the key constructor, setPrimaryKey and getPrimaryKey
 * all use that one field, so setPk_extendreportb and setPrimaryKey are interchangeable.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportBVO extends ValueObject {
	private String pk_extendreport;
	private String columnname;
	private String coordinateflag;
	private String bdinfotype;
	private String codenameflag;
	/**
	 * Points to an ExtendreportPropVO by its key.
	 */
	private String pk_extendreportprop;
	private String pk_extendreportb;
	/**
	 * Held as a string, so any numeric ordering needs parsing first: as text, 10 sorts before 9.
	 */
	private String itemorder;
	private String codename;
	private String columnkey;

	private static final long serialVersionUID = 1L;

	public ExtendreportBVO() {
	}

	/**
	 * Writes the same field as setPrimaryKey, so both ways of creating the record give the same
	 * key.
	 */
	public ExtendreportBVO(String key) {
		this.pk_extendreportb = key;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getCoordinateflag() {
		return coordinateflag;
	}

	public void setCoordinateflag(String coordinateflag) {
		this.coordinateflag = coordinateflag;
	}

	public String getBdinfotype() {
		return bdinfotype;
	}

	public void setBdinfotype(String bdinfotype) {
		this.bdinfotype = bdinfotype;
	}

	public String getCodenameflag() {
		return codenameflag;
	}

	public void setCodenameflag(String codenameflag) {
		this.codenameflag = codenameflag;
	}

	public String getPk_extendreportprop() {
		return pk_extendreportprop;
	}

	public void setPk_extendreportprop(String pk_extendreportprop) {
		this.pk_extendreportprop = pk_extendreportprop;
	}

	public String getPk_extendreportb() {
		return pk_extendreportb;
	}

	public void setPk_extendreportb(String pk_extendreportb) {
		this.pk_extendreportb = pk_extendreportb;
	}

	public String getItemorder() {
		return itemorder;
	}

	public void setItemorder(String itemorder) {
		this.itemorder = itemorder;
	}

	public String getCodename() {
		return codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public String getColumnkey() {
		return columnkey;
	}

	public void setColumnkey(String columnkey) {
		this.columnkey = columnkey;
	}

	/**
	 * Overrides the inherited accessor, so callers of getPrimaryKey get pk_extendreportb, not the
	 * report key pk_extendreport.
	 */
	public String getPrimaryKey() {
		return pk_extendreportb;
	}

	public void setPrimaryKey(String key) {
		this.pk_extendreportb = key;
	}
}
