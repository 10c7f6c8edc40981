/*
 * Static helper that turns a direction code into OrientConst text. It handles null and never
 * throws.
 */
package nc.vo.gl.ele;

import nc.vo.gl.accbook.OrientConst;

/**
 * 电子档案中账簿数据的转换
 */
public class GLBookUtils {

	/** 余额方向（1 借，2 贷，其余为平）的文本 */
	public static String getDirection(Integer orient) {
		if (orient != null && orient.intValue() == 1)
			return OrientConst.DEBIT;
		if (orient != null && orient.intValue() == 2)
			return OrientConst.CREDIT;
		// For example, 0, 3 or null all give ZERO.
		return OrientConst.ZERO;
	}
}
