// Stand-in for the client's logged-in org book with its current period (nc.vo.sm.cmenu.GlorgbookExtVO).
package nc.vo.sm.cmenu;

public class GlorgbookExtVO extends nc.vo.bd.b54.GlorgbookVO {

	private static final long serialVersionUID = 1L;

	private String periodYear;

	private String periodMonth;

	public String getPeriodYear() {
		return periodYear;
	}

	public void setPeriodYear(String periodYear) {
		this.periodYear = periodYear;
	}

	public String getPeriodMonth() {
		return periodMonth;
	}

	public void setPeriodMonth(String periodMonth) {
		this.periodMonth = periodMonth;
	}
}
