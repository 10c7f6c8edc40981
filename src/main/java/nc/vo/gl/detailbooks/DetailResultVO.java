/*
 * Serializable carrier whose public fields callers fill and read directly. details and inits are
 * two-level arrays and the rest are one-level; any of them may be null.
 */
package nc.vo.gl.detailbooks;

import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;

/**
 * 明细账取数结果：各期间的分录、各段的期初余额、本年累计与本期累计发生，及涉及的辅助核算
 */
public class DetailResultVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public GlDetailVO[][] details;

	public GlBalanceVO[][] inits;

	public GlBalanceVO[] accOccurYear;

	public GlBalanceVO[] accOccurPeriod;

	public GlAssVO[] glAssVo;
}
