package nc.vo.gl.detailbooks;

/**
 * 明细账行属性（DetailBSVO 第190栏）和数据来源常量
 */
public class DetailBSConstant {

	/** 期初行 */
	public static final Integer ROW_INIT = new Integer(0);

	/** 累计行 */
	public static final Integer ROW_ACC = new Integer(1);

	/** 合计行（月合计、本年累计） */
	public static final Integer ROW_Total = new Integer(2);

	/** 总计行 */
	public static final Integer ROW_GRANDTOTAL = new Integer(3);

	/** 数据来自会计平台实时凭证 */
	public static final Integer DATAORIGIN_DAP = new Integer(1);
}
