/*
 * Gathers string constants that the extended report's cross queries use as alias suffixes, markers
 * and fixed keys, so code that writes those columns and code that reads them agree on the same
 * text.
 */
package nc.vo.gl.querymodel;

/**
 * 扩展报表交叉查询的别名和标记：strCn 为编码名称列别名的后缀，strCheck 为对应主键列别名的后缀（f1cn、f1check），
 * strRoot 为汇总行（上级合计）在行列值上的标记和内码的根，strRoot9 为排序时代替它的值（排在明细之后），
 * Type 为交叉后追加的合计列（区分取数值的列），bdinfoSubj 为会计科目的基础档案类型，accsubjPk 为科目主键列
 */
public class SqlExpressConstant {

	public static final String strCn = "cn";

	public static final String strCheck = "check";

	public static final String strRoot = "~";

	public static final String strRoot9 = "~9";

	public static final String Type = "type";

	public static final String bdinfoSubj = "km000001";

	public static final String accsubjPk = "pk_accsubj";
}
