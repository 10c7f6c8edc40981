package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;

/**
 * An auxiliary accounting id (assid) and the items it stands for; by key, 0 is the assid and 1
 * the items.
 */
public class GlAssVO extends ValueObject implements IVoAccess {

	private String m_assID;
	private AssVO[] m_assVos;

	public String getAssID() {
		return m_assID;
	}

	public void setAssID(String value) {
		m_assID = value;
	}

	public AssVO[] getAssVos() {
		return m_assVos;
	}

	public void setAssVos(AssVO[] value) {
		m_assVos = value;
	}

	public Object getValue(int key) {
		return key == 0 ? (Object) m_assID : key == 1 ? m_assVos : null;
	}

	public void setValue(int key, Object value) {
		if (key == 0)
			m_assID = (String) value;
		else if (key == 1)
			m_assVos = (AssVO[]) value;
	}

	/** An assid carries no row property. */
	public Object getUserData() {
		return null;
	}
}
