/*
 * Pairs a saved query condition with its last-page rows so that both travel as one value object.
 * It has no logic of its own.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.ValueObject;

/**
 * 打印信息：保存的查询条件及其末页数据
 */
public class PrintInfoAllVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private QueryconditionVO queryconditionVO;

	/**
	 * The setter stores the caller's array itself, and the getter returns it. Either may be null,
	 * which is distinct from an empty array.
	 */
	private LastpagedataVO[] lastpagedataVOs;

	public QueryconditionVO getQueryconditionVO() {
		return queryconditionVO;
	}

	public void setQueryconditionVO(QueryconditionVO queryconditionVO) {
		this.queryconditionVO = queryconditionVO;
	}

	public LastpagedataVO[] getLastpagedataVOs() {
		return lastpagedataVOs;
	}

	public void setLastpagedataVOs(LastpagedataVO[] lastpagedataVOs) {
		this.lastpagedataVOs = lastpagedataVOs;
	}
}
