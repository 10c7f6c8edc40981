/*
 * Groups a TransrateHeaderVO, its TransrateItemVO array and an optional item pool. Snapshot and
 * restore both clone, so the stored copy survives repeated restores and edits to the live objects
 * never reach it, and neither of them touches freeitempool.
 */
package nc.vo.gl.transrate;

import java.util.ArrayList;

import nc.vo.pub.SuperVO;

/**
 * 汇兑损益定义：表头 gl_transrate 与表体 gl_transratedetail。
 * 复制到其他账簿时先 generateSnapshot()，每个账簿处理后 restoreToSnapShot()。
 */
public class TransrateVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private TransrateHeaderVO parentVO;
	private TransrateItemVO[] childrenVO;
	/** 复制时对照出的附加表体（克隆件） */
	private ArrayList<TransrateItemVO> freeitempool;

	/**
	 * Null until generateSnapshot runs, so restoring before that sets parentVO and childrenVO to
	 * null.
	 */
	private TransrateHeaderVO snapshotParent;
	private TransrateItemVO[] snapshotChildren;

	public TransrateHeaderVO getParentVO() {
		return parentVO;
	}

	public void setParentVO(TransrateHeaderVO parentVO) {
		this.parentVO = parentVO;
	}

	public TransrateItemVO[] getChildrenVO() {
		return childrenVO;
	}

	public void setChildrenVO(TransrateItemVO[] childrenVO) {
		this.childrenVO = childrenVO;
	}

	public ArrayList<TransrateItemVO> getFreeitempool() {
		return freeitempool;
	}

	/**
	 * Replaces any existing pool with a new empty list, and getFreeitempool returns null before
	 * the first call.
	 */
	public void initFreeitempool() {
		freeitempool = new ArrayList<TransrateItemVO>();
	}

	public void generateSnapshot() {
		snapshotParent = parentVO == null ? null : (TransrateHeaderVO) parentVO.clone();
		snapshotChildren = cloneItems(childrenVO);
	}

	public void restoreToSnapShot() {
		parentVO = snapshotParent == null ? null : (TransrateHeaderVO) snapshotParent.clone();
		childrenVO = cloneItems(snapshotChildren);
	}

	/**
	 * A null array or a null entry stays null, and every other entry is replaced by its clone().
	 */
	private static TransrateItemVO[] cloneItems(TransrateItemVO[] items) {
		if (items == null)
			return null;
		TransrateItemVO[] copy = new TransrateItemVO[items.length];
		for (int i = 0; i < items.length; i++)
			copy[i] = items[i] == null ? null : (TransrateItemVO) items[i].clone();
		return copy;
	}
}
