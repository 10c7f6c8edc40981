/*
 * One line of the group settle check report: a book code, a book name and two text columns. Values
 * are stored and returned as given, with no checks.
 */
package nc.vo.glcom.reckoning;

/**
 * 集团结账检查报告的一行：账簿编码、账簿名称和两列说明。
 */
public class GroupSettleReportVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	private String strRowCorpCode;
	private String strRowCorp;
	/**
	 * Both text columns stay null unless they are set.
	 */
	private String strRowOne;
	private String strRowTwo;

	public String getStrRowCorpCode() {
		return strRowCorpCode;
	}

	public void setStrRowCorpCode(String strRowCorpCode) {
		this.strRowCorpCode = strRowCorpCode;
	}

	public String getStrRowCorp() {
		return strRowCorp;
	}

	public void setStrRowCorp(String strRowCorp) {
		this.strRowCorp = strRowCorp;
	}

	public String getStrRowOne() {
		return strRowOne;
	}

	public void setStrRowOne(String strRowOne) {
		this.strRowOne = strRowOne;
	}

	public String getStrRowTwo() {
		return strRowTwo;
	}

	public void setStrRowTwo(String strRowTwo) {
		this.strRowTwo = strRowTwo;
	}
}
