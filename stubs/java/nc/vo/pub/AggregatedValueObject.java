// Stand-in for the platform's head-and-body value object (nc.vo.pub.AggregatedValueObject).
package nc.vo.pub;

public class AggregatedValueObject extends ValueObject {

	private static final long serialVersionUID = 1L;

	private CircularlyAccessibleValueObject parentVO;

	private CircularlyAccessibleValueObject[] childrenVO;

	/**
	 * The platform declares these accessors abstract; this stub just keeps both in fields.
	 */
	public CircularlyAccessibleValueObject getParentVO() {
		return parentVO;
	}

	public void setParentVO(CircularlyAccessibleValueObject parentVO) {
		this.parentVO = parentVO;
	}

	public CircularlyAccessibleValueObject[] getChildrenVO() {
		return childrenVO;
	}

	public void setChildrenVO(CircularlyAccessibleValueObject[] childrenVO) {
		this.childrenVO = childrenVO;
	}
}
