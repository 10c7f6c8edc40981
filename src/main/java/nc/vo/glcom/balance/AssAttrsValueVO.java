/*
 * Carries one attribute filter of an auxiliary type: the document pk, the attribute field and the
 * accepted values. GLQueryObj holds an array of these filters.
 */
package nc.vo.glcom.balance;

import nc.vo.pub.ValueObject;

/**
 * 多源辅助核算的属性条件：辅助核算类型（档案）主键、档案表中的属性字段及所选属性值
 */
public class AssAttrsValueVO extends ValueObject {

	private String m_pkAssDoc;
	private String m_attrCode;
	/**
	 * The array is stored exactly as passed to setValues and handed back by getValues.
	 */
	private String[] m_values;

	public String getPkAssDoc() {
		return m_pkAssDoc;
	}

	public void setPkAssDoc(String value) {
		m_pkAssDoc = value;
	}

	public String getAttrCode() {
		return m_attrCode;
	}

	public void setAttrCode(String value) {
		m_attrCode = value;
	}

	public String[] getValues() {
		return m_values;
	}

	public void setValues(String[] value) {
		m_values = value;
	}
}
