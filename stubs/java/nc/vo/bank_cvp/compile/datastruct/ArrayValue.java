// Stand-in for the result of the bank_cvp formula compiler: the formula's value and the results of its function calls.
package nc.vo.bank_cvp.compile.datastruct;

public class ArrayValue {

	private final Object value;

	private final Object[] ci;

	public ArrayValue(Object value, Object[] ci) {
		this.value = value;
		this.ci = ci;
	}

	/** A number, or the result object of the one function call the formula consists of. */
	public Object getValue() {
		return value;
	}

	/** The results of the formula's function calls, in the order they were called. */
	public Object[] getCI() {
		return ci;
	}
}
