/*
 * Holds one auxiliary item as plain fields: the check type's pk, code and name, the chosen value's
 * pk, code and name, and an inner code. BigAssMD5Util reads only the type pk and value pk from it.
 * The balance, detail and query VOs hold arrays of these items.
 */
package nc.vo.glcom.ass;

import nc.vo.pub.ValueObject;

/**
 * One auxiliary accounting item: the check type and the value chosen for it.
 */
public class AssVO extends ValueObject {

	/**
	 * This field is public, so callers can assign it directly as well as through setPk_Checktype.
	 * Both routes reach the same field.
	 */
	public String m_pk_checktype;
	private String m_pk_checkvalue;
	private String m_checktypecode;
	/**
	 * This field is also public. setChecktypename and direct assignment write the same value.
	 */
	public String m_checktypename;
	private String m_checkvaluecode;
	private String m_checkvaluename;
	private String m_innercode;
	private String m_origname;
	private String m_note1;

	/**
	 * BigAssMD5Util leaves out an item whose type pk is null or blank.
	 */
	public String getPk_Checktype() {
		return m_pk_checktype;
	}

	public void setPk_Checktype(String value) {
		m_pk_checktype = value;
	}

	public String getPk_Checkvalue() {
		return m_pk_checkvalue;
	}

	public void setPk_Checkvalue(String value) {
		m_pk_checkvalue = value;
	}

	public String getChecktypecode() {
		return m_checktypecode;
	}

	public void setChecktypecode(String value) {
		m_checktypecode = value;
	}

	public String getChecktypename() {
		return m_checktypename;
	}

	public void setChecktypename(String value) {
		m_checktypename = value;
	}

	public String getCheckvaluecode() {
		return m_checkvaluecode;
	}

	public void setCheckvaluecode(String value) {
		m_checkvaluecode = value;
	}

	public String getCheckvaluename() {
		return m_checkvaluename;
	}

	public void setCheckvaluename(String value) {
		m_checkvaluename = value;
	}

	public String getInnerCode() {
		return m_innercode;
	}

	public void setInnerCode(String value) {
		m_innercode = value;
	}

	public void setOrigname(String value) {
		m_origname = value;
	}

	public String getnote1() {
		return m_note1;
	}
}
