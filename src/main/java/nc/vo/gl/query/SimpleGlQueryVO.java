/*
 * Serializable wrapper around one GlQueryVO; the no-argument constructor leaves it null, so
 * callers must either use the one-argument constructor or call setGlQueryVO before reading it.
 */
package nc.vo.gl.query;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * 辅助明细查询的条件：一个总账查询条件
 */
public class SimpleGlQueryVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private GlQueryVO glQueryVO;

	public SimpleGlQueryVO() {
	}

	public SimpleGlQueryVO(GlQueryVO glQueryVO) {
		this.glQueryVO = glQueryVO;
	}

	public GlQueryVO getGlQueryVO() {
		return glQueryVO;
	}

	public void setGlQueryVO(GlQueryVO glQueryVO) {
		this.glQueryVO = glQueryVO;
	}
}
