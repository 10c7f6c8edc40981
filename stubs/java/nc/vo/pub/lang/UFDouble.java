// Stand-in for the platform's decimal number type (nc.vo.pub.lang.UFDouble), kept in a BigDecimal.
package nc.vo.pub.lang;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class UFDouble extends Number implements Comparable<UFDouble> {

	private static final long serialVersionUID = 1L;

	public static final UFDouble ZERO_DBL = new UFDouble(0);

	private final BigDecimal value;

	/** A double that is no number (a price over a zero quantity) is kept as zero, as a decimal column would. */
	public UFDouble(double d) {
		this(Double.isNaN(d) || Double.isInfinite(d) ? BigDecimal.ZERO : BigDecimal.valueOf(d));
	}

	public UFDouble(int i) {
		this(BigDecimal.valueOf(i));
	}

	public UFDouble(double d, int power) {
		this(BigDecimal.valueOf(d).setScale(Math.abs(power), RoundingMode.HALF_UP));
	}

	/** A null string (a column that holds no number) is zero, as the callers that read nullable columns expect. */
	public UFDouble(String s) {
		this(s == null ? BigDecimal.ZERO : new BigDecimal(s.trim()));
	}

	public UFDouble(BigDecimal b) {
		this.value = b == null ? BigDecimal.ZERO : b;
	}

	public UFDouble(UFDouble u) {
		this(u.value);
	}

	public UFDouble add(UFDouble other) {
		return new UFDouble(value.add(other.value));
	}

	public UFDouble add(UFDouble other, int power) {
		return add(other).setScale(power, BigDecimal.ROUND_HALF_UP);
	}

	public UFDouble sub(UFDouble other) {
		return new UFDouble(value.subtract(other.value));
	}

	public UFDouble sub(UFDouble other, int power) {
		return sub(other).setScale(power, BigDecimal.ROUND_HALF_UP);
	}

	public UFDouble multiply(UFDouble other) {
		return new UFDouble(value.multiply(other.value));
	}

	public UFDouble multiply(UFDouble other, int power) {
		return multiply(other).setScale(power, BigDecimal.ROUND_HALF_UP);
	}

	public UFDouble multiply(double d) {
		return multiply(new UFDouble(d));
	}

	/** Divided by zero the quotient is zero: callers divide amounts by quantities that may be zero (average prices). */
	public UFDouble div(UFDouble other) {
		if (other.value.signum() == 0)
			return new UFDouble(0);
		return new UFDouble(value.divide(other.value, MathContext.DECIMAL64));
	}

	public UFDouble div(UFDouble other, int power) {
		if (other.value.signum() == 0)
			return new UFDouble(0);
		return new UFDouble(value.divide(other.value, Math.abs(power), RoundingMode.HALF_UP));
	}

	public UFDouble div(double d) {
		return div(new UFDouble(d));
	}

	/** Rounds to |power| decimal digits with the given BigDecimal rounding mode. */
	public UFDouble setScale(int power, int roundingMode) {
		return new UFDouble(value.setScale(Math.abs(power), RoundingMode.valueOf(roundingMode)));
	}

	public int getPower() {
		return value.scale();
	}

	public UFDouble abs() {
		return new UFDouble(value.abs());
	}

	public BigDecimal toBigDecimal() {
		return value;
	}

	public double toDouble() {
		return value.doubleValue();
	}

	public boolean isTrimZero() {
		return value.signum() == 0;
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public float floatValue() {
		return value.floatValue();
	}

	public int intValue() {
		return value.intValue();
	}

	public long longValue() {
		return value.longValue();
	}

	public int compareTo(UFDouble other) {
		return value.compareTo(other.value);
	}

	/** Equal when the numbers are equal, whatever their number of decimal digits. */
	public boolean equals(Object o) {
		return o instanceof UFDouble && compareTo((UFDouble) o) == 0;
	}

	public int hashCode() {
		return Double.valueOf(value.doubleValue()).hashCode();
	}

	public String toString() {
		return value.toPlainString();
	}
}
