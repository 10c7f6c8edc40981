/*
 * Plain holder with public fields. The three inner arrays of bsVo stay null until a caller assigns
 * them.
 */
package nc.vo.gl.balancebooks;

import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.SubjDispVO;

/**
 * 一个核算账簿的余额表取数结果：科目显示信息，及期初、发生、累计发生三组余额
 */
public class BalanceResultVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public SubjDispVO subjdispinfo;

	/** 0 期初，1 发生，2 累计发生 */
	public GlBalanceVO[][] bsVo = new GlBalanceVO[3][];
}
