package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.ValueObject;

/**
 * One query object of an auxiliary query: its type (a subject or an auxiliary type), the
 * values chosen for it and whether it is an accounting element.
 */
public class GLQueryObj extends ValueObject {

	private String m_type;
	private String m_typeName;
	private AssVO[] m_valueRange;
	private boolean m_accEle;
	private boolean m_headEle;
	private AssAttrsValueVO[] m_attrsValues;

	public String getType() {
		return m_type;
	}

	public void setType(String value) {
		m_type = value;
	}

	public String getTypeName() {
		return m_typeName;
	}

	public void setTypeName(String value) {
		m_typeName = value;
	}

	public AssVO[] getValueRange() {
		return m_valueRange;
	}

	public void setValueRange(AssVO[] value) {
		m_valueRange = value;
	}

	public boolean getAccEle() {
		return m_accEle;
	}

	public void setAccEle(boolean value) {
		m_accEle = value;
	}

	public boolean getHeadEle() {
		return m_headEle;
	}

	public void setHeadEle(boolean value) {
		m_headEle = value;
	}

	public AssAttrsValueVO[] getAttrsValues() {
		return m_attrsValues;
	}

	public void setAttrsValues(AssAttrsValueVO[] value) {
		m_attrsValues = value;
	}

}
