// Stand-in for the budget system's nc.vo.ntb.outer.OutEnum: which currency amount a figure is asked in.
package nc.vo.ntb.outer;

public class OutEnum {

	/** 原币 */
	public static final int CURRTYPE_YB = 0;

	/** 辅币 */
	public static final int CURRTYPE_FB = 1;

	/** 本币 */
	public static final int CURRTYPE_BB = 2;
}
