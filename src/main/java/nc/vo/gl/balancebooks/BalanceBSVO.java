package nc.vo.gl.balancebooks;

import nc.vo.glpub.IVoAccess;

/**
 * 余额表的一行，按整数键存取
 */
public class BalanceBSVO implements IVoAccess, java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private Object[] m_values = new Object[64];

	private Object m_userData;

	public Object getValue(int key) {
		return key >= 0 && key < m_values.length ? m_values[key] : null;
	}

	public void setValue(int key, Object value) {
		if (key >= m_values.length) {
			Object[] values = new Object[key + 16];
			System.arraycopy(m_values, 0, values, 0, m_values.length);
			m_values = values;
		}
		m_values[key] = value;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		m_userData = userData;
	}

	public Object clone() {
		try {
			BalanceBSVO vo = (BalanceBSVO) super.clone();
			vo.m_values = (Object[]) m_values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
