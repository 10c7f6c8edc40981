/*
 * Holds one gl_busruledetail row naming a subject for a rule. getPrimaryKey and setPrimaryKey
 * alias pk_busruledetail, and the remaining members only store and return their fields.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 业务规则明细：gl_busruledetail 的一行，一个科目及其方向。
 */
public class BusruledetailVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_busruledetail;
	/**
	 * pk_busrule is not filled from a parent BusruleVO, so callers must set it to the header's
	 * key.
	 */
	private String pk_busrule;
	private String pk_subject;
	/**
	 * aspect is a nullable Integer, while flag is an int that reads 0 until set.
	 */
	private Integer aspect;
	private int flag;
	/**
	 * Subject code and name are kept apart from pk_subject, and setting pk_subject leaves them
	 * unchanged, so all three must be set together to agree.
	 */
	private String m_subjectCode;
	private String m_subjectName;

	public BusruledetailVO() {
		super();
	}

	public BusruledetailVO(String pk_busruledetail) {
		super();
		this.pk_busruledetail = pk_busruledetail;
	}

	public String getPrimaryKey() {
		return pk_busruledetail;
	}

	public void setPrimaryKey(String key) {
		this.pk_busruledetail = key;
	}

	public String getPk_busruledetail() {
		return pk_busruledetail;
	}

	public void setPk_busruledetail(String pk_busruledetail) {
		this.pk_busruledetail = pk_busruledetail;
	}

	public String getPk_busrule() {
		return pk_busrule;
	}

	public void setPk_busrule(String pk_busrule) {
		this.pk_busrule = pk_busrule;
	}

	public String getPk_subject() {
		return pk_subject;
	}

	public void setPk_subject(String pk_subject) {
		this.pk_subject = pk_subject;
	}

	public Integer getAspect() {
		return aspect;
	}

	public void setAspect(Integer aspect) {
		this.aspect = aspect;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getM_subjectCode() {
		return m_subjectCode;
	}

	public void setM_subjectCode(String m_subjectCode) {
		this.m_subjectCode = m_subjectCode;
	}

	public String getM_subjectName() {
		return m_subjectName;
	}

	public void setM_subjectName(String m_subjectName) {
		this.m_subjectName = m_subjectName;
	}
}
