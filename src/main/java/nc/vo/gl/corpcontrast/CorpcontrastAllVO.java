package nc.vo.gl.corpcontrast;

/**
 * A contrast with its own and contrast-side lines.
 */
public class CorpcontrastAllVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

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
