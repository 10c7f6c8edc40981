/*
 * Keeps a balance row as an Object array indexed by integer key, which setValue grows as needed.
 * Keys 37 to 44 are not read from the array. Each getValue call recomputes them from the debit and
 * credit slots.
 */
package nc.vo.gl.balancebooks;

import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * 余额表的一行，按整数键存取：5-12 期初借方数量、原币、辅币、本币，贷方同样；13-20 本期发生，21-28 累计，29-36 期末，同样顺序。
 * 37-44 由期初、期末算出：37 期初方向、43 期末方向（本币借方大于贷方为1，小于为2，相等为0）；38、40、42 期初数量、原币、本币余额，
 * 39、41、44 期末同样（取绝对值，为零时是零常量）
 */
public class BalanceBSVO implements IVoAccess, java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private Object[] m_values = new Object[64];

	private Object m_userData;

	public Object getValue(int key) {
		if (key >= 37 && key <= 44)
			return derived(key);
		return key >= 0 && key < m_values.length ? m_values[key] : null;
	}

	private Object derived(int key) {
		boolean init = key == 37 || key == 38 || key == 40 || key == 42;
		// Example for key 42: init is true and the offset is 3, so debit is slot 8 and credit is
		// slot 12. With 100 in slot 8 and 150 in slot 12, net is -50, so key 42 yields 50 and key
		// 37 yields 2. Empty slots count as zero.
		int debit = (init ? 5 : 29) + (key == 38 || key == 39 ? 0 : key == 40 || key == 41 ? 1 : 3);
		UFDouble net = amount(debit).sub(amount(debit + 4));
		if (key == 37 || key == 43)
			return Integer.valueOf(net.doubleValue() > 0 ? 1 : net.doubleValue() < 0 ? 2 : 0);
		return net.doubleValue() == 0 ? ZeroUFdoubleConstant.DFDB_ZERO : net.abs();
	}

	private UFDouble amount(int key) {
		// Slots read here must hold a UFDouble or null. Any other type makes the cast throw
		// ClassCastException.
		Object value = m_values[key];
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}

	public void setValue(int key, Object value) {
		if (key >= m_values.length) {
			// The array grows to key+16 slots; for example, key 70 on a 64-slot array gives 86
			// slots. A negative key throws ArrayIndexOutOfBoundsException.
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
			// The array is copied, but its elements and the user data stay shared with the
			// original.
			vo.m_values = m_values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
