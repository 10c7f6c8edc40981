/*
 * Pairs one VerifyobjHeaderVO with an array of VerifyobjItemVO rows. The setters store the given
 * references directly, so both start null until they are set.
 */
package nc.vo.gl.verify;

public class VerifyobjVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private VerifyobjItemVO[] childrenVO;
	private VerifyobjHeaderVO parentVO;

	public VerifyobjItemVO[] getChildrenVO() {
		return childrenVO;
	}

	public VerifyobjHeaderVO getParentVO() {
		return parentVO;
	}

	public void setParentVO(VerifyobjHeaderVO parentVO) {
		this.parentVO = parentVO;
	}

	public void setChildrenVO(VerifyobjItemVO[] childrenVO) {
		this.childrenVO = childrenVO;
	}
}
