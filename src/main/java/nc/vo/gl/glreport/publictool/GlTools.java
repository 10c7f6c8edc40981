/*
 * Static helpers for building SQL value lists and sorted string copies; the class keeps no state.
 */
package nc.vo.gl.glreport.publictool;

import java.util.Arrays;
import java.util.Collections;

/**
 * 总账报表公用工具
 */
public class GlTools implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 将字符串数组拼成带单引号、以逗号分隔的SQL值列表，如{"a","b'c"}得到'a','b''c'。
	 * 空数组得到''，使IN列表仍是合法SQL。
	 */
	public static String getValuesFromStrArray(String[] params) {
		if (params == null || params.length == 0)
			return "''";
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < params.length; i++) {
			if (i > 0)
				result.append(",");
			// Each quote is doubled so the value stays one SQL literal, and a null element becomes
			// ''; for example {"x", null} gives 'x',''.
			result.append("'").append(params[i] == null ? "" : params[i].replace("'", "''")).append("'");
		}
		return result.toString();
	}

	/**
	 * 拼SQL的IN值列表，同getValuesFromStrArray
	 */
	public static String getValuesFromStrArrayForSql(String[] params) {
		// Gives the same output in every case, including '' for null or empty input.
		return getValuesFromStrArray(params);
	}

	/**
	 * 返回排好序的字符串数组副本，isDesc为true时降序
	 */
	public static String[] getSortStrArray(String[] strs, boolean isDesc) {
		if (strs == null)
			return null;
		// Sorting a clone leaves the caller's array in its original order.
		String[] sorted = strs.clone();
		if (isDesc)
			Arrays.sort(sorted, Collections.reverseOrder());
		else
			Arrays.sort(sorted);
		return sorted;
	}
}
