/*
 * Groups one reconciliation record with two arrays of its entry lines, one for the own side and
 * one for the other side.
 */
package nc.vo.gl.corpcontrast;

/**
 * 对账记录及其本方、对方分录
 */
public class CorpcontrastAllVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here ties the arrays to parent. Each CorpcontrastsubVO carries its own
	 * pk_corpcontrast and bself values, and this class neither sets nor checks them.
	 */
	private CorpcontrastVO parent;
	private CorpcontrastsubVO[] child_self;
	private CorpcontrastsubVO[] child_contrast;

	public CorpcontrastAllVO() {
	}

	public CorpcontrastVO getParent() {
		return parent;
	}

	public void setParent(CorpcontrastVO parent) {
		this.parent = parent;
	}

	public CorpcontrastsubVO[] getChild_self() {
		return child_self;
	}

	public void setChild_self(CorpcontrastsubVO[] child_self) {
		this.child_self = child_self;
	}

	public CorpcontrastsubVO[] getChild_contrast() {
		return child_contrast;
	}

	public void setChild_contrast(CorpcontrastsubVO[] child_contrast) {
		this.child_contrast = child_contrast;
	}
}
