/*
 * Checks the text one char at a time and returns true at the first char whose Unicode script is
 * Han.
 */
package nc.impl.gl.diff;

/**
 * 判断文本是否含中文
 */
public class ChineseAndEnglish {

	/** 含有中日韩统一表意文字时为真；null为假 */
	public static boolean isChinese(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}
}
