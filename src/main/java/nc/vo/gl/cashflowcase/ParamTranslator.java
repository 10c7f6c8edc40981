/*
 * Static helpers that remove or add the double quotes around a parameter string, plus two currency
 * converters.
 */
package nc.vo.gl.cashflowcase;

/**
 * 报表公式参数的转换：去掉、加回参数两边的引号，币种参数在保存形式与显示形式之间转换。
 */
public class ParamTranslator {

	/** 去掉参数两边的引号。 */
	public static String getTrueParam(String param) {
		if (param == null)
			return null;
		String s = param.trim();
		// After trimming, only a matched pair of quotes is removed: "  \"ab\" " becomes ab, while
		// a lone quote stays as it is.
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
			s = s.substring(1, s.length() - 1);
		return s;
	}

	/** 给参数加回两边的引号。 */
	public static String getFinalParam(String param) {
		if (param == null)
			return null;
		return "\"" + param + "\"";
	}

	/**
	 * 显示的币种转为保存的币种。本币、辅币以保存形式存放；只有简体中文的语言资源，其余币种按编码存放，原样返回。
	 */
	public static String getReturnSaveCurrtype(String currtype, String language) {
		// Returns currtype unchanged for every language, and so does getReturnDispCurrtype.
		return currtype;
	}

	/** 保存的币种转为显示的币种，与 getReturnSaveCurrtype 相反。 */
	public static String getReturnDispCurrtype(String currtype, String language) {
		return currtype;
	}
}
