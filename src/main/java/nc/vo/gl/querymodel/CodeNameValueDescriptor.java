/*
 * Static helpers that turn a code-rule string into per-level lengths and then use those lengths to
 * find a code's level and its prefix at a given level. Callers split a rule once with
 * splitCodeRule and pass the resulting array to the other two methods, which base their result on
 * that array.
 */
package nc.vo.gl.querymodel;

import java.util.StringTokenizer;

import nc.bs.gl.querymodel.BSListViewBO;

/**
 * 按编码规则（各级长度以 BSListViewBO.CODERULE_DELIM 连接，如 4ˉ2ˉ2）取编码的级次和各级编码
 */
public class CodeNameValueDescriptor {

	/**
	 * A null rule gives an empty array. A token that is not an integer makes parseInt throw
	 * NumberFormatException. Lengths 4, 2 and 2 give {4,2,2}.
	 */
	public static int[] splitCodeRule(String codeRule) {
		StringTokenizer st = new StringTokenizer(codeRule == null ? "" : codeRule, BSListViewBO.CODERULE_DELIM);
		int[] rules = new int[st.countTokens()];
		for (int i = 0; i < rules.length; i++)
			rules[i] = Integer.parseInt(st.nextToken().trim());
		return rules;
	}

	/** 编码所在的级次：累计长度达到编码长度的级数，空编码为零级，规则之外的编码为一级 */
	public static int getLevelCount(String code, String codeRule, int[] iCodeRules) {
		if (code == null || code.length() == 0)
			return 0;
		// Example with {4,2,2}: code 1001 reaches 4 at level 1, and 100101 reaches 6 at level 2. A
		// 7-character code returns 3 because 8 is at least 7. A 10-character code never reaches
		// the total and also returns 3.
		int len = 0;
		for (int i = 0; i < iCodeRules.length; i++) {
			len += iCodeRules[i];
			if (len >= code.length())
				return i + 1;
		}
		return iCodeRules.length == 0 ? 1 : iCodeRules.length;
	}

	/** 编码第 level 级的编码（编码的前若干位）；编码不足该级长度或超出规则的级次时为 null */
	public static String getSubLevel(String code, String codeRule, int level, int[] iCodeRules) {
		// With no levels in the rule, only level 1 yields a value, and that value is the whole
		// code.
		if (iCodeRules.length == 0)
			return level == 1 ? code : null;
		// Example with {4,2,2}: level 2 of 10010203 is 100102. Level 3 of 100102 needs 8
		// characters and gives null, and level 4 gives null. Level 0 sums nothing and returns an
		// empty string.
		int len = 0;
		for (int i = 0; i < level && i < iCodeRules.length; i++)
			len += iCodeRules[i];
		if (level > iCodeRules.length || len > code.length())
			return null;
		return code.substring(0, len);
	}
}
