/*
 * Holds one accounting year and month as text, with a flag for whether that month is settled. It
 * has plain accessors and does no checks.
 */
package nc.vo.glcom.reckoning;

/**
 * 一个会计月及其是否已结账。
 */
public class ReckedOrNotMonthVo extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	private String reckedYear;
	private String reckedMonth;
	/**
	 * Defaults to false, so a month whose flag was never set reads as not settled.
	 */
	private boolean reckedOrNot;

	public String getReckedYear() {
		return reckedYear;
	}

	public void setReckedYear(String reckedYear) {
		this.reckedYear = reckedYear;
	}

	public String getReckedMonth() {
		return reckedMonth;
	}

	public void setReckedMonth(String reckedMonth) {
		this.reckedMonth = reckedMonth;
	}

	public boolean isReckedOrNot() {
		return reckedOrNot;
	}

	public void setReckedOrNot(boolean reckedOrNot) {
		this.reckedOrNot = reckedOrNot;
	}
}
