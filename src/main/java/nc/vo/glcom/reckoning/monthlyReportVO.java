/*
 * A two-column text row of the month-end check report. ReckonCheckServ fills only the second
 * column, with the product name, and leaves the first null.
 */
package nc.vo.glcom.reckoning;

/**
 * 月末检查报告的一行（如本期未结账的其他模块）。
 */
public class monthlyReportVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	private String strRowOne;
	private String strRowTwo;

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
