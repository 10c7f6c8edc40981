/*
 * Pairs a SoblinkVO with an array of FCRuleVO. Nothing here checks that each rule's getSoblink
 * matches the link's key.
 */
package nc.vo.gl.fc.rule;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 一个账簿关联及其折算规则。
 */
public class LinkAndRuleVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private SoblinkVO link;
	private FCRuleVO[] rule;

	public LinkAndRuleVO() {
		super();
	}

	public SoblinkVO getLink() {
		return link;
	}

	public void setLink(SoblinkVO link) {
		this.link = link;
	}

	public FCRuleVO[] getRule() {
		return rule;
	}

	public void setRule(FCRuleVO[] rule) {
		this.rule = rule;
	}
}
