// Stand-in for the platform's string helper (nc.vo.jcom.lang.StringUtil).
package nc.vo.jcom.lang;

public class StringUtil {

	/** Replaces every occurrence of the literal text from with to; null stays null. */
	public static String replaceAllString(String s, String from, String to) {
		return nc.vo.pub.util.StringUtil.replaceAllString(s, from, to);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmptyWithTrim(String s) {
		return s == null || s.trim().length() == 0;
	}
}
