package nc.vo.gl.squencebooks;

import nc.vo.glpub.IVoAccess;

/**
 * 序时账的一行（一条凭证分录），按整数键存取：1 月，2 日，4 凭证号，5 摘要，6 科目编码，7 科目名称，8 币种，9-12 借方（数量、原币、辅币、本币），13-16 贷方，17 核算账簿，18 核算主体，22 科目，23 币种主键，24 凭证，30 凭证类别，31 分录号，41 制单日期，42 辅助核算标识，43 辅助核算，50 年度，51 账簿编码，52 账簿名称，53 制单人，54 制单人名称
 */
public class SquenceVO implements IVoAccess, java.io.Serializable, Cloneable {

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

	public Object clone() {
		try {
			SquenceVO vo = (SquenceVO) super.clone();
			vo.m_values = m_values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
