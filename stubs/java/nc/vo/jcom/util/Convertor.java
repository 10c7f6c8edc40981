// Stand-in for the platform's collection converter (nc.vo.jcom.util.Convertor).
package nc.vo.jcom.util;

import java.lang.reflect.Array;
import java.util.Vector;

public class Convertor {

	/** The elements as an array of the first element's class; null for an empty vector. */
	public static Object[] convertVectorToArray(Vector v) {
		if (v == null || v.isEmpty())
			return null;
		Object[] array = (Object[]) Array.newInstance(v.firstElement().getClass(), v.size());
		v.copyInto(array);
		return array;
	}
}
