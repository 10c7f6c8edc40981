package nc.vo.glcom.inteltool;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.vo.glpub.IVoAccess;

/**
 * Computes balance columns of the output rows. Entry i of the relate expressions gives the
 * value of balance column i: a sum of terms [k], each with + or -. A term [k] below 1000 is
 * column k of the row itself; [1000+k] is column k of the row the balance runs on from (the
 * previous row of the same run; for a summary row the row before its group), zero at the start
 * of a run. Example: "[1022]+[14]" carries column 22 of the previous row on by column 14.
 * Results keep the number type of the columns, as CSumTool adds them.
 */
public class CBalanceTool implements java.io.Serializable {

	private static final Pattern TERM = Pattern.compile("([+-]?)\\s*\\[(\\d+)\\]");

	private int[] m_balanceIndex;

	private String[] m_relateIndex;

	private CSumTool m_adder;

	public CBalanceTool() {
		this(new CSumTool());
	}

	protected CBalanceTool(CSumTool adder) {
		m_adder = adder;
	}

	public void setBalanceIndex(int[] balanceIndex) {
		m_balanceIndex = balanceIndex;
	}

	public void setRelateIndex(String[] relateIndex) {
		m_relateIndex = relateIndex;
	}

	/**
	 * Fills the balance columns of row; previous is the row the balance runs on from, or null.
	 */
	public void computeBalance(IVoAccess row, IVoAccess previous) {
		if (m_balanceIndex == null || m_relateIndex == null)
			return;
		Object[] values = new Object[m_balanceIndex.length];
		for (int i = 0; i < m_balanceIndex.length; i++)
			values[i] = evaluate(m_relateIndex[i], row, previous);
		for (int i = 0; i < m_balanceIndex.length; i++)
			row.setValue(m_balanceIndex[i], values[i]);
	}

	private Object evaluate(String expression, IVoAccess row, IVoAccess previous) {
		Object result = null;
		Matcher m = TERM.matcher(expression);
		while (m.find()) {
			int key = Integer.parseInt(m.group(2));
			Object value;
			if (key >= 1000)
				value = previous == null ? null : previous.getValue(key - 1000);
			else
				value = row.getValue(key);
			if ("-".equals(m.group(1)))
				value = negate(value);
			result = m_adder.add(result, value);
		}
		return result;
	}

	private Object negate(Object value) {
		if (value == null)
			return null;
		if (value instanceof Double)
			return new Double(-((Double) value).doubleValue());
		if (value instanceof Integer)
			return new Integer(-((Integer) value).intValue());
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).negate();
		return CSumTool.toUFDouble(value).multiply(-1.0);
	}
}
