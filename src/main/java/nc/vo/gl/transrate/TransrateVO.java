package nc.vo.gl.transrate;

import nc.vo.pub.SuperVO;

public class TransrateVO extends SuperVO {
	private TransrateHeaderVO parentVO;
	private TransrateItemVO[] childrenVO;
	private TransrateItemVO[] freeitempool;
	private static final long serialVersionUID = 1L;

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

	public TransrateItemVO[] getFreeitempool() {
		return freeitempool;
	}

	public void setFreeitempool(TransrateItemVO[] freeitempool) {
		this.freeitempool = freeitempool;
	}
}
