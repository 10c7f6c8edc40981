/*
 * Holds the output of one cross query in three parts: the in-memory result set, the
 * CacheRotateCrossVO that lays it out, and the item array. Each part is set on its own and none is
 * checked against the others, so callers must fill all three consistently.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.rs.MemoryResultSet;

/**
 * 交叉查询的结果：数据集、行列设置和报表项目
 */
public class CrossResultDescriptor implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private MemoryResultSet mrs;

	private CacheRotateCrossVO rotatevo;

	private ExtendreportItemVO[] itemvos;

	public MemoryResultSet getMrs() {
		return mrs;
	}

	public void setMrs(MemoryResultSet mrs) {
		this.mrs = mrs;
	}

	public CacheRotateCrossVO getRotatevo() {
		return rotatevo;
	}

	public void setRotatevo(CacheRotateCrossVO rotatevo) {
		this.rotatevo = rotatevo;
	}

	public ExtendreportItemVO[] getItemvos() {
		return itemvos;
	}

	public void setItemvos(ExtendreportItemVO[] itemvos) {
		this.itemvos = itemvos;
	}
}
