/*
 * Lists the cash flow report functions in parallel static arrays. Entry [i][j] of funcName,
 * funcDesc, funcForm and hasRef describes one function of module i, so a new function needs an
 * entry at the same position in each array.
 */
package nc.vo.gl.cashflowcase;

/**
 * 现金流量报表函数的说明：模块、函数名、说明、格式、是否有向导。
 */
public class CFFunctionDesc {

	public static final String[] modules = { "现金流量" };

	public static final String[][] funcName = { { "CFQC", "CFFS", "CFLFS" } };

	public static final String[][] funcDesc = { { "现金流量项目期初数", "现金流量项目发生数", "现金流量项目累计发生数" } };

	public static final String[][] funcForm = { {
			"CFQC(主体编码,开始日期,结束日期,项目编码,是否包含未记账,发生币种,返回币种,账簿编码,科目编码,辅助核算)",
			"CFFS(主体编码,年,期间,项目编码,是否包含未记账,发生币种,返回币种,账簿编码,科目编码,辅助核算)",
			"CFLFS(主体编码,年,期间,项目编码,是否包含未记账,发生币种,返回币种,账簿编码,科目编码,辅助核算)" } };

	public static final boolean[][] hasRef = { { false, false, false } };
}
