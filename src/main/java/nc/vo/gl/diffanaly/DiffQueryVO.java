/*
 * Query filter holding several book keys, start and end date text, and a flag. Plain accessors
 * with no checks.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.ValueObject;

/**
 * 差异汇总的查询条件：账簿、凭证日期范围、是否包含账簿分录
 */
public class DiffQueryVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored by reference; this class does not tell null apart from an empty array.
	 */
	private String[] accountbooks;
	/**
	 * The dates are strings that are not parsed, and their order is not checked.
	 */
	private String start_date;
	private String end_date;
	/**
	 * A primitive that defaults to false, read through isIszj.
	 */
	private boolean iszj;

	public String[] getAccountbooks() {
		return accountbooks;
	}

	public void setAccountbooks(String[] accountbooks) {
		this.accountbooks = accountbooks;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public boolean isIszj() {
		return iszj;
	}

	public void setIszj(boolean iszj) {
		this.iszj = iszj;
	}
}
