/*
 * Stores one source-bill attachment: its key, the parent bill's key and table name, a name, raw
 * byte content and a message. The key is reachable through two accessor pairs,
 * getPrimaryKey/setPrimaryKey and getM_pk_primebill/setM_pk_primebill, which read and write the
 * same field, so either pair sees changes made through the other.
 */
package nc.vo.gl.primevoucher;

import nc.vo.pub.ValueObject;

/**
 * One row of gl_primebill: a source-bill attachment (name, content, message) of a parent bill.
 */
public class PrimebillVO extends ValueObject {
	private String m_pk_primebill;
	private String m_pk_parentbill;
	private String m_name;
	/**
	 * The byte array is kept by reference; getM_content hands back the same array, so editing it
	 * changes the stored content.
	 */
	private byte[] m_content;
	private String m_parenttablename;
	private String m_message;
	private static final long serialVersionUID = 1L;

	public PrimebillVO() {
	}

	public PrimebillVO(String key) {
		m_pk_primebill = key;
	}

	public String getPrimaryKey() {
		return m_pk_primebill;
	}

	public void setPrimaryKey(String key) {
		m_pk_primebill = key;
	}

	public String getM_pk_primebill() {
		return m_pk_primebill;
	}

	public void setM_pk_primebill(String m_pk_primebill) {
		this.m_pk_primebill = m_pk_primebill;
	}

	public String getM_pk_parentbill() {
		return m_pk_parentbill;
	}

	public void setM_pk_parentbill(String m_pk_parentbill) {
		this.m_pk_parentbill = m_pk_parentbill;
	}

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public byte[] getM_content() {
		return m_content;
	}

	public void setM_content(byte[] m_content) {
		this.m_content = m_content;
	}

	public String getM_parenttablename() {
		return m_parenttablename;
	}

	public void setM_parenttablename(String m_parenttablename) {
		this.m_parenttablename = m_parenttablename;
	}

	public String getM_message() {
		return m_message;
	}

	public void setM_message(String m_message) {
		this.m_message = m_message;
	}
}
