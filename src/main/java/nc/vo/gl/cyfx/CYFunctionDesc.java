/*
 * Static tables that describe report functions. In each two-level array, index [i][j] is function
 * j of module i in modules.
 */
package nc.vo.gl.cyfx;

/**
 * 差异分析报表函数的说明：模块、函数名、说明、格式、是否有向导。
 */
public class CYFunctionDesc {

	public static final String[] modules = { "差异分析" };

	/**
	 * The four arrays must stay in step: entry [0][1] in each one is CYFXLJ's name, text, form and
	 * wizard flag.
	 */
	public static final String[][] funcName = { { "CYFX", "CYFXLJ" } };

	public static final String[][] funcDesc = { { "差异分析项目发生数", "差异分析项目累计数" } };

	public static final String[][] funcForm = { { "CYFX(主体编码,账簿编码,开始日期,结束日期,差异项目编码,是否计数)",
			"CYFXLJ(主体编码,账簿编码,年,期间,差异项目编码,是否计数)" } };

	public static final boolean[][] hasRef = { { false, false } };
}
