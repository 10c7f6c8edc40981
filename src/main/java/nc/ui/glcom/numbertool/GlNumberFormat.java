package nc.ui.glcom.numbertool;

import java.math.BigDecimal;

import nc.vo.pub.lang.UFDouble;

/**
 * Rounds and formats amounts to a number of decimal digits (half up).
 */
public class GlNumberFormat implements java.io.Serializable {

	/**
	 * The value rounded to digit decimals; null stays null.
	 */
	public static UFDouble formatUFDouble(UFDouble value, int digit) {
		if (value == null)
			return null;
		return value.setScale(digit, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * The value as text with exactly digit decimals; null gives null.
	 */
	public String format(Double value, int digit) {
		if (value == null)
			return null;
		return new BigDecimal(value.toString()).setScale(Math.abs(digit), BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
