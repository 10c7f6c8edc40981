package nc.vo.gl.detailbooks;

/**
 * 明细账行属性（DetailBSVO 第190栏，第191栏为小计字段）和数据来源常量：小计行0，合计行1，期初行2，期初累计行3
 */
public class DetailBSConstant {

	/** 小计行（月合计、本年累计） */
	public static final Integer ROW_Total = new Integer(0);

	/** 合计行（总计） */
	public static final Integer ROW_GRANDTOTAL = new Integer(1);

	/** 期初行 */
	public static final Integer ROW_INIT = new Integer(2);

	/** 期初累计行 */
	public static final Integer ROW_ACC = new Integer(3);

	/** 数据来自会计平台实时凭证 */
	public static final Integer DATAORIGIN_DAP = new Integer(1);
}
