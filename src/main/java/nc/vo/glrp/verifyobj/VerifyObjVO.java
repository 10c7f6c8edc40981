/*
 * Pairs one VerifyObjHeaderVO with an array of VerifyObjItemVO rows; the setters store the given
 * references as they are, and both start as null.
 */
package nc.vo.glrp.verifyobj;

public class VerifyObjVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private VerifyObjItemVO[] childrenVO;
	private VerifyObjHeaderVO parentVO;

	public VerifyObjItemVO[] getChildrenVO() {
		return childrenVO;
	}

	public void setChildrenVO(VerifyObjItemVO[] childrenVO) {
		this.childrenVO = childrenVO;
	}

	public VerifyObjHeaderVO getParentVO() {
		return parentVO;
	}

	public void setParentVO(VerifyObjHeaderVO parentVO) {
		this.parentVO = parentVO;
	}
}
