// Stand-in for the platform's array/vector converter (nc.vo.pub.util.Convertor).
package nc.vo.pub.util;

import java.lang.reflect.Array;
import java.util.Vector;

public class Convertor {

	/**
	 * An array of the elements' most specific common class, so that callers can cast it to their
	 * own array type; null for a null or empty vector, whose element class is unknown.
	 */
	public static Object[] convertVectorToArray(Vector v) {
		if (v == null || v.isEmpty())
			return null;
		Class<?> type = null;
		for (Object o : v) {
			if (o == null)
				continue;
			if (type == null)
				type = o.getClass();
			while (!type.isInstance(o))
				type = type.getSuperclass();
		}
		Object[] array = (Object[]) Array.newInstance(type == null ? Object.class : type, v.size());
		return v.toArray(array);
	}

	public static Vector convertArrayToVector(Object[] array) {
		Vector v = new Vector();
		if (array != null) {
			for (int i = 0; i < array.length; i++)
				v.addElement(array[i]);
		}
		return v;
	}
}
