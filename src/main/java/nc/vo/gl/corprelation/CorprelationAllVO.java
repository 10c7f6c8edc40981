/*
 * Bundles one relation header with the subject lines of its own side and its other side.
 * ContrastReportVO uses it as the element type for unmatched relations.
 */
package nc.vo.gl.corprelation;

/**
 * 对账关系及其本方、对方科目
 */
public class CorprelationAllVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The three fields are independent. Nothing checks that each CorprelationsubVO's pk_relation
	 * equals parentVO's key, or that its bself matches the array it sits in.
	 */
	private CorprelationVO parentVO;
	private CorprelationsubVO[] childVOs_self;
	private CorprelationsubVO[] childVOs_contrast;

	public CorprelationAllVO() {
	}

	public CorprelationVO getParentVO() {
		return parentVO;
	}

	public void setParentVO(CorprelationVO parentVO) {
		this.parentVO = parentVO;
	}

	public CorprelationsubVO[] getChildVOs_self() {
		return childVOs_self;
	}

	public void setChildVOs_self(CorprelationsubVO[] childVOs_self) {
		this.childVOs_self = childVOs_self;
	}

	public CorprelationsubVO[] getChildVOs_contrast() {
		return childVOs_contrast;
	}

	public void setChildVOs_contrast(CorprelationsubVO[] childVOs_contrast) {
		this.childVOs_contrast = childVOs_contrast;
	}
}
