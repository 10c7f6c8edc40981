package nc.vo.glcom.inteltool;

import java.math.BigDecimal;

import nc.vo.pub.lang.UFDouble;

/**
 * Says which columns are added up when rows are merged into a summary row, and adds them. A null
 * value adds nothing; a column stays null only when all its values are null. The sum keeps the
 * number type of the values (UFDouble, Double, Integer, BigDecimal); mixed types give UFDouble.
 */
public class CSumTool implements java.io.Serializable {

	private int[] m_sumIndex;

	public void setSumIndex(int[] sumIndex) {
		m_sumIndex = sumIndex;
	}

	public int[] getSumIndex() {
		return m_sumIndex;
	}

	public Object add(Object value1, Object value2) {
		if (value1 == null || value2 == null)
			return value1 == null ? value2 : value1;
		if (value1.getClass() == value2.getClass()) {
			if (value1 instanceof Double)
				return new Double(((Double) value1).doubleValue() + ((Double) value2).doubleValue());
			if (value1 instanceof Integer)
				return new Integer(((Integer) value1).intValue() + ((Integer) value2).intValue());
			if (value1 instanceof BigDecimal)
				return ((BigDecimal) value1).add((BigDecimal) value2);
		}
		return toUFDouble(value1).add(toUFDouble(value2));
	}

	static UFDouble toUFDouble(Object value) {
		if (value == null)
			return null;
		if (value instanceof UFDouble)
			return (UFDouble) value;
		if (value instanceof BigDecimal)
			return new UFDouble((BigDecimal) value);
		return new UFDouble(value.toString());
	}
}
