/*
 * Carries one document-mapping row as plain fields: a template key, a source type and value, a
 * destination type and value, a link key, an integer power and ten free strings def1 to def10.
 * Every setter just assigns and every getter returns its field, so nothing is checked, trimmed or
 * defaulted and null passes straight through. The row key m_pk_docmap is shared by the
 * one-argument constructor, getPk_docmap, setPk_docmap and getPrimaryKey, so a change made through
 * one path shows in the others.
 */
package nc.vo.gl.map;

import nc.vo.pub.ValueObject;

/**
 * 档案对照（gl_docmap 一行）：模板、源档案类型与值、目标档案类型与值、联动项目、权限和自定义项
 */
public class DocmapVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Row key; the no-argument constructor leaves it null, so getPrimaryKey returns null until
	 * setPk_docmap is called.
	 */
	private String m_pk_docmap;

	private String m_pk_docmaptemplet;

	private String m_pk_srctype;

	private String m_pk_srcvalue;

	private String m_pk_destype;

	private String m_pk_desvalue;

	private String m_pk_docmaplink;

	/**
	 * Boxed Integer, so an unset power reads back as null rather than 0, and unboxing it without a
	 * check throws NullPointerException.
	 */
	private Integer m_power;

	/**
	 * def1 to def10 are free strings with no rule in this class; each accessor pair touches only
	 * its own field.
	 */
	private String m_def1;

	private String m_def2;

	private String m_def3;

	private String m_def4;

	private String m_def5;

	private String m_def6;

	private String m_def7;

	private String m_def8;

	private String m_def9;

	private String m_def10;

	public DocmapVO() {
	}

	public DocmapVO(String pk_docmap) {
		m_pk_docmap = pk_docmap;
	}

	/**
	 * Returns the same field as getPk_docmap, so the two always agree.
	 */
	public String getPrimaryKey() {
		return m_pk_docmap;
	}

	public String getPk_docmap() {
		return m_pk_docmap;
	}

	public void setPk_docmap(String value) {
		m_pk_docmap = value;
	}

	public String getPk_docmaptemplet() {
		return m_pk_docmaptemplet;
	}

	public void setPk_docmaptemplet(String value) {
		m_pk_docmaptemplet = value;
	}

	public String getPk_srctype() {
		return m_pk_srctype;
	}

	public void setPk_srctype(String value) {
		m_pk_srctype = value;
	}

	public String getPk_srcvalue() {
		return m_pk_srcvalue;
	}

	public void setPk_srcvalue(String value) {
		m_pk_srcvalue = value;
	}

	public String getPk_destype() {
		return m_pk_destype;
	}

	public void setPk_destype(String value) {
		m_pk_destype = value;
	}

	public String getPk_desvalue() {
		return m_pk_desvalue;
	}

	public void setPk_desvalue(String value) {
		m_pk_desvalue = value;
	}

	public String getPk_docmaplink() {
		return m_pk_docmaplink;
	}

	public void setPk_docmaplink(String value) {
		m_pk_docmaplink = value;
	}

	public Integer getPower() {
		return m_power;
	}

	public void setPower(Integer value) {
		m_power = value;
	}

	public String getDef1() {
		return m_def1;
	}

	public void setDef1(String value) {
		m_def1 = value;
	}

	public String getDef2() {
		return m_def2;
	}

	public void setDef2(String value) {
		m_def2 = value;
	}

	public String getDef3() {
		return m_def3;
	}

	public void setDef3(String value) {
		m_def3 = value;
	}

	public String getDef4() {
		return m_def4;
	}

	public void setDef4(String value) {
		m_def4 = value;
	}

	public String getDef5() {
		return m_def5;
	}

	public void setDef5(String value) {
		m_def5 = value;
	}

	public String getDef6() {
		return m_def6;
	}

	public void setDef6(String value) {
		m_def6 = value;
	}

	public String getDef7() {
		return m_def7;
	}

	public void setDef7(String value) {
		m_def7 = value;
	}

	public String getDef8() {
		return m_def8;
	}

	public void setDef8(String value) {
		m_def8 = value;
	}

	public String getDef9() {
		return m_def9;
	}

	public void setDef9(String value) {
		m_def9 = value;
	}

	public String getDef10() {
		return m_def10;
	}

	public void setDef10(String value) {
		m_def10 = value;
	}
}
