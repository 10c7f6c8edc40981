package nc.vo.gl.glreport.publictool;

/**
 * Positions in the parameter vector of a report function (GLQM, GLFS, ...). The first ten are
 * those of nc.bs.gl.formula.PrepareParameter; the two after the book hold the amount limits for
 * the big-amount functions (DEFS) and the include-transfer and include-error flags for the others.
 */
public class PrepareParameterForReport {
	public static int POS_ACCOUNT = 0;//科目
	public static int POS_YEAR = 1;//业务年
	/** Date functions keep their begin date in the year slot. */
	public static int POS_BEGINDATE = POS_YEAR;
	public static int POS_MONTH = 2;//业务期间
	/** Date functions keep their end date in the month slot. */
	public static int POS_ENDDATE = POS_MONTH;
	public static int POS_ASS = 3;//辅助核算
	public static int POS_ORIENTATION = 4;//取数方向
	public static int POS_CURRTYPE = 5;//币种
	public static int POS_UNTALLIED = 6;//是否包括未记账凭证
	public static int POS_ORG = 7;//主体
	public static int POS_RETCURRTYPE = 8;//取数币种
	public static int POS_BOOK = 9;//账簿
	/** Read as the lower amount limit by DEFS. */
	public static int POS_INCLUDETRANSFER = 10;//是否包含转账凭证
	/** Read as the upper amount limit by DEFS. */
	public static int POS_INCLUDEERROR = 11;//是否包含错误凭证
}
