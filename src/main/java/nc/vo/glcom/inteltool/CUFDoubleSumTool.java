package nc.vo.glcom.inteltool;

/**
 * A sum tool whose sums are always UFDouble, whatever number type the columns hold.
 */
public class CUFDoubleSumTool extends CSumTool {

	public Object add(Object value1, Object value2) {
		if (value1 == null || value2 == null)
			return toUFDouble(value1 == null ? value2 : value1);
		return toUFDouble(value1).add(toUFDouble(value2));
	}
}
