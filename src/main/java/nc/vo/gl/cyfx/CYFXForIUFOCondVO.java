/*
 * Carries the arguments of one difference-analysis report function call: a book code, an item
 * code, a counting flag, and either a date range or a year and month. The accessors only store and
 * return these values.
 */
package nc.vo.gl.cyfx;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 报表取差异分析数的条件。
 */
public class CYFXForIUFOCondVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String orgbookcode;
	private String cyfxCode;
	/**
	 * A boxed UFBoolean that stays null until set, so callers must handle null separately from
	 * false.
	 */
	private UFBoolean counting;
	/**
	 * startDate and endDate match the CYFX arguments listed in CYFunctionDesc, while year and
	 * month match CYFXLJ. Nothing here enforces that only one pair is filled.
	 */
	private UFDate startDate;
	private UFDate endDate;
	/**
	 * year and month are kept as the strings given; they are not parsed or padded.
	 */
	private String year;
	private String month;

	public CYFXForIUFOCondVO() {
		super();
	}

	public String getOrgbookcode() {
		return orgbookcode;
	}

	public void setOrgbookcode(String orgbookcode) {
		this.orgbookcode = orgbookcode;
	}

	public String getCyfxCode() {
		return cyfxCode;
	}

	public void setCyfxCode(String cyfxCode) {
		this.cyfxCode = cyfxCode;
	}

	public UFBoolean getCounting() {
		return counting;
	}

	public void setCounting(UFBoolean counting) {
		this.counting = counting;
	}

	public UFDate getStartDate() {
		return startDate;
	}

	public void setStartDate(UFDate startDate) {
		this.startDate = startDate;
	}

	public UFDate getEndDate() {
		return endDate;
	}

	public void setEndDate(UFDate endDate) {
		this.endDate = endDate;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
