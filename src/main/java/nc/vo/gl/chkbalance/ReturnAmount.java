/*
 * Pairs a debit amount and a credit amount as UFDouble values.
 */
package nc.vo.gl.chkbalance;

import nc.vo.pub.lang.UFDouble;

/**
 * 借贷金额对：试算平衡中一个科目类别的借方、贷方合计
 */
public class ReturnAmount implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both sides start at zero, so a new pair can be summed without null checks; a side becomes
	 * null only if a setter is given null.
	 */
	private UFDouble m_dblDebit = UFDouble.ZERO_DBL;

	private UFDouble m_dblCredit = UFDouble.ZERO_DBL;

	public ReturnAmount() {
	}

	/**
	 * Wraps each double in a new UFDouble.
	 */
	public ReturnAmount(double debit, double credit) {
		m_dblDebit = new UFDouble(debit);
		m_dblCredit = new UFDouble(credit);
	}

	public UFDouble getDblDebit() {
		return m_dblDebit;
	}

	public void setDblDebit(UFDouble value) {
		m_dblDebit = value;
	}

	public UFDouble getDblCredit() {
		return m_dblCredit;
	}

	public void setDblCredit(UFDouble value) {
		m_dblCredit = value;
	}
}
