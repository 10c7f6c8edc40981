package nc.vo.gl.balancesubjass;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * 科目辅助余额表的一行：按整数键存取（0 辅助核算，3-10 期初借贷，11-18 发生借贷，27-34 期末借贷，40 辅助核算标识，42 科目，43 年度，44 期间，45 科目编码，46 科目名称，47 余额方向，48 双向，49 币种；60-67 期初、期末余额）
 */
public class BalanceSubjAssBSVO implements IVoAccess, java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private Object[] m_values = new Object[64];

	private Object m_userData;

	public Object getValue(int key) {
		if (key >= 60 && key <= 67)
			return balance(key);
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
			BalanceSubjAssBSVO vo = (BalanceSubjAssBSVO) super.clone();
			vo.m_values = (Object[]) m_values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	private String m_pk_oppositesubj;

	public AssVO[] getAssVOs() {
		return (AssVO[]) getValue(0);
	}

	public String getM_pk_oppositesubj() {
		return m_pk_oppositesubj;
	}

	public void setM_pk_oppositesubj(String pk_oppositesubj) {
		m_pk_oppositesubj = pk_oppositesubj;
	}

	/** 期初余额方向：1 借，2 贷，0 平 */
	public Integer getInitOrient() {
		return orient(4, 8);
	}

	/** 期末余额方向：1 借，2 贷，0 平 */
	public Integer getEndOrient() {
		return orient(28, 32);
	}

	private Integer orient(int debitKey, int creditKey) {
		int cmp = amount(debitKey).compareTo(amount(creditKey));
		return Integer.valueOf(cmp > 0 ? 1 : cmp < 0 ? 2 : 0);
	}

	private UFDouble amount(int key) {
		Object value = m_values.length > key ? m_values[key] : null;
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}

	/** 60-63 期初余额、64-67 期末余额（数量、原币、辅币、本币）：借贷之差的绝对值，方向见 getInitOrient/getEndOrient */
	private UFDouble balance(int key) {
		int k = key - 60;
		int debitKey = k < 4 ? 3 + k : 27 + k - 4;
		int creditKey = k < 4 ? 7 + k : 31 + k - 4;
		return amount(debitKey).sub(amount(creditKey)).abs();
	}
}
