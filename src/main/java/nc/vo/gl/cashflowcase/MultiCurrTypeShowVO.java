/*
 * Holds three parallel UFDouble arrays for one table row, one slot per column; callers fill the
 * arrays in place through the getters.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 多币种现金流量表的一行：每个币种一列的原币、本币、辅币金额。
 */
public class MultiCurrTypeShowVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private UFDouble[] m_money;
	private UFDouble[] m_mainmoney;
	private UFDouble[] m_assmoney;

	public MultiCurrTypeShowVO() {
		// The no-argument form builds zero-length arrays.
		this(0);
	}

	/** @param size 列数：币种数，再加合计列 */
	public MultiCurrTypeShowVO(int size) {
		super();
		// All three arrays have the same length, and each slot starts as null.
		m_money = new UFDouble[size];
		m_mainmoney = new UFDouble[size];
		m_assmoney = new UFDouble[size];
	}

	public UFDouble[] getM_money() {
		return m_money;
	}

	public UFDouble[] getM_mainmoney() {
		return m_mainmoney;
	}

	public UFDouble[] getM_assmoney() {
		return m_assmoney;
	}
}
