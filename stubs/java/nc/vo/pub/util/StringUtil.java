// Stand-in for the platform's string helper (nc.vo.pub.util.StringUtil).
package nc.vo.pub.util;

public class StringUtil {

	/** Replaces every occurrence of the literal text from with to; null stays null. */
	public static String replaceAllString(String s, String from, String to) {
		if (s == null || from == null || from.length() == 0)
			return s;
		return s.replace(from, to == null ? "" : to);
	}
}
