/*
 * Compares any two objects by their toString text, so numbers compare as text: 10 against 9 puts
 * "10" before "9".
 */
package nc.vo.gl.querymodel.dp;

import java.util.Comparator;

/**
 * 按字符串次序比较（null 在前）
 */
public class StringCompare implements Comparator, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public int compare(Object o1, Object o2) {
		if (o1 == null || o2 == null)
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		return o1.toString().compareTo(o2.toString());
	}
}
