/*
 * Carries a book's settle position: the year and month to settle now, the last settled year and
 * month, and the year and month that reopening returns to, plus two flags. ReckonCheckServ reads
 * the book and the current period from it and records on it whether other modules are unsettled.
 */
package nc.vo.glcom.reckoning;

/**
 * 账簿的结账位置：当前要结账的年月、最后已结账的年月、反结账要回到的年月。
 */
public class ResultVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;
	private String pk_corp;
	/**
	 * ReckonCheckServ joins the present year and month and compares the result as text. Months
	 * therefore need a fixed width, such as 03 rather than 3, or "3" would sort after "10".
	 */
	private String presentYear;
	private String presentMonth;
	private String lastReckedYear;
	private String lastReckedMonth;
	private String lastTwoYear;
	private String lastTwoMonth;
	/**
	 * Both flags default to false. ReckonCheckServ.otherSystems sets the second one to whether any
	 * module lags behind.
	 */
	private boolean isLastMonth;
	private boolean isHasOrtherUnSettled;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPresentYear() {
		return presentYear;
	}

	public void setPresentYear(String presentYear) {
		this.presentYear = presentYear;
	}

	public String getPresentMonth() {
		return presentMonth;
	}

	public void setPresentMonth(String presentMonth) {
		this.presentMonth = presentMonth;
	}

	public String getLastReckedYear() {
		return lastReckedYear;
	}

	public void setLastReckedYear(String lastReckedYear) {
		this.lastReckedYear = lastReckedYear;
	}

	public String getLastReckedMonth() {
		return lastReckedMonth;
	}

	public void setLastReckedMonth(String lastReckedMonth) {
		this.lastReckedMonth = lastReckedMonth;
	}

	public String getLastTwoYear() {
		return lastTwoYear;
	}

	public void setLastTwoYear(String lastTwoYear) {
		this.lastTwoYear = lastTwoYear;
	}

	public String getLastTwoMonth() {
		return lastTwoMonth;
	}

	public void setLastTwoMonth(String lastTwoMonth) {
		this.lastTwoMonth = lastTwoMonth;
	}

	public boolean isIsLastMonth() {
		return isLastMonth;
	}

	public void setIsLastMonth(boolean isLastMonth) {
		this.isLastMonth = isLastMonth;
	}

	public boolean isIsHasOrtherUnSettled() {
		return isHasOrtherUnSettled;
	}

	public void setIsHasOrtherUnSettled(boolean isHasOrtherUnSettled) {
		this.isHasOrtherUnSettled = isHasOrtherUnSettled;
	}
}
