/*
 * A result holder that pairs a Boolean verdict with an array of CorprelationAllVO for the
 * relations that did not match.
 */
package nc.vo.gl.corpcontrastresult;

import nc.vo.gl.corprelation.CorprelationAllVO;

/**
 * 账簿在一段日期内参与的关联是否全部对符，及未对符的关联。
 */
public class ContrastReportVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as TRUE, so a new report claims full agreement until a caller sets FALSE. relationvos
	 * stays null unless it is set, even when isContrasted is FALSE.
	 */
	private Boolean isContrasted = Boolean.TRUE;
	private CorprelationAllVO[] relationvos;

	public Boolean getIsContrasted() {
		return isContrasted;
	}

	public void setIsContrasted(Boolean isContrasted) {
		this.isContrasted = isContrasted;
	}

	public CorprelationAllVO[] getRelationvos() {
		return relationvos;
	}

	public void setRelationvos(CorprelationAllVO[] relationvos) {
		this.relationvos = relationvos;
	}
}
