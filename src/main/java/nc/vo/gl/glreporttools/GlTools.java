/*
 * Provides a membership test and an SQL value-list helper; the list itself is built by the
 * publictool GlTools.
 */
package nc.vo.gl.glreporttools;

/**
 * 总账报表工具
 */
public class GlTools implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 字符串是否在数组中
	 */
	public static boolean isInStr(String[] strs, String str) {
		if (strs == null)
			return false;
		for (int i = 0; i < strs.length; i++) {
			// A null search string matches a null element; a null array gives false.
			if (strs[i] == null ? str == null : strs[i].equals(str))
				return true;
		}
		return false;
	}

	/**
	 * 将字符串数组拼成带单引号、以逗号分隔的SQL值列表
	 */
	public static String getValuesFromStrArray(String[] params) {
		return nc.vo.gl.glreport.publictool.GlTools.getValuesFromStrArray(params);
	}
}
