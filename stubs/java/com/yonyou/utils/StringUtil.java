// Stand-in for the suite's string helper com.yonyou.utils.StringUtil.
package com.yonyou.utils;

public class StringUtil {

	/** Null or blank. */
	public static boolean isNull(String value) {
		return value == null || value.trim().length() == 0;
	}
}
