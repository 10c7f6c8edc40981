// Stand-in for the platform class nc.bd.accperiod.AccountCalendar (outside this module).
package nc.bd.accperiod;

import nc.bs.bd.BDQuery;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.bd.period3.AccperiodquarterVO;
import nc.vo.pub.lang.UFDate;

/** A cursor over the years (bd_accperiod) and months (bd_accperiodmonth) of one period scheme. */
public class AccountCalendar implements java.io.Serializable {

	public static final int MONTH = 2;

	/** The scheme that getInstance() reads: the group's own period scheme. */
	public static final String DEFAULT_SCHEME = "0001";

	private String pk_accperiodscheme;

	private AccperiodVO yearVO;

	private AccperiodmonthVO monthVO;

	private AccountCalendar(String pk_accperiodscheme) {
		this.pk_accperiodscheme = pk_accperiodscheme;
	}

	public static AccountCalendar getInstance() {
		return new AccountCalendar(DEFAULT_SCHEME);
	}

	/** The calendar of the scheme that the book's book type uses, set to the book's start month (else the scheme's first). */
	public static AccountCalendar getInstanceByGlorgbook(String pk_glorgbook) {
		java.util.List<java.util.Map<String, Object>> rows = BDQuery.rows("select b.pk_accperiodscheme, ob.pk_startaccperiod from bd_glorgbook ob"
				+ " join bd_glbook b on ob.pk_glbook = b.pk_glbook where ob.pk_glorgbook = ?", pk_glorgbook);
		if (rows.isEmpty() || rows.get(0).get("pk_accperiodscheme") == null)
			throw new IllegalArgumentException(pk_glorgbook);
		AccountCalendar calendar = new AccountCalendar(rows.get(0).get("pk_accperiodscheme").toString());
		Object start = rows.get(0).get("pk_startaccperiod");
		AccperiodmonthVO month = start == null ? calendar.getFirstMonthOfCurrentScheme()
				: BDQuery.first(AccperiodmonthVO.class, "select * from bd_accperiodmonth where pk_accperiodmonth = ?", start);
		if (month != null) {
			calendar.monthVO = month;
			calendar.yearVO = BDQuery.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiod = ?", month.getPk_accperiod());
		}
		return calendar;
	}

	/** The calendar of the month's scheme, set to that month. */
	public static AccountCalendar getInstanceByAccperiodMonth(String pk_accperiodmonth) throws InvalidAccperiodExcetion {
		AccperiodmonthVO month = BDQuery.first(AccperiodmonthVO.class, "select * from bd_accperiodmonth where pk_accperiodmonth = ?", pk_accperiodmonth);
		if (month == null)
			throw new InvalidAccperiodExcetion();
		AccperiodVO year = BDQuery.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiod = ?", month.getPk_accperiod());
		AccountCalendar calendar = new AccountCalendar(year.getPk_accperiodscheme());
		calendar.yearVO = year;
		calendar.monthVO = month;
		return calendar;
	}

	/** Moves to the first month of the year. */
	public void set(String year) throws InvalidAccperiodExcetion {
		set(year, null);
	}

	/** Moves to the month of the year; a null month means the first. */
	public void set(String year, String month) throws InvalidAccperiodExcetion {
		AccperiodVO y = BDQuery.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiodscheme = ? and periodyear = ?",
				pk_accperiodscheme, year);
		if (y == null)
			throw new InvalidAccperiodExcetion();
		AccperiodmonthVO[] months = monthsOf(y);
		for (int i = 0; i < months.length; i++) {
			if (month == null || months[i].getMonth().equals(month)) {
				yearVO = y;
				monthVO = months[i];
				return;
			}
		}
		throw new InvalidAccperiodExcetion();
	}

	/** Moves to the month that holds the date. */
	public void setDate(UFDate date) throws InvalidAccperiodExcetion {
		String day = date.toString().substring(0, 10);
		AccperiodmonthVO m = BDQuery.first(AccperiodmonthVO.class, "select m.* from bd_accperiodmonth m join bd_accperiod a"
				+ " on m.pk_accperiod = a.pk_accperiod where a.pk_accperiodscheme = ? and m.begindate <= ? and m.enddate >= ?",
				pk_accperiodscheme, day, day);
		setMonth(m);
	}

	/** Moves by amount months (field MONTH), across years. */
	public void roll(int field, int amount) throws InvalidAccperiodExcetion {
		AccperiodmonthVO[] all = BDQuery.query(AccperiodmonthVO.class, "select m.* from bd_accperiodmonth m join bd_accperiod a"
				+ " on m.pk_accperiod = a.pk_accperiod where a.pk_accperiodscheme = ? order by m.begindate", pk_accperiodscheme);
		for (int i = 0; i < all.length; i++) {
			if (monthVO != null && all[i].getPrimaryKey().equals(monthVO.getPrimaryKey())) {
				int to = i + amount;
				setMonth(to >= 0 && to < all.length ? all[to] : null);
				return;
			}
		}
		throw new InvalidAccperiodExcetion();
	}

	public AccperiodVO getYearVO() {
		return yearVO;
	}

	public AccperiodmonthVO getMonthVO() {
		return monthVO;
	}

	public AccperiodmonthVO[] getMonthVOsOfCurrentYear() {
		return monthsOf(yearVO);
	}

	/** The year's quarters: its months taken three at a time, each ending at its third month. */
	public AccperiodquarterVO[] getQuarterVOsOfCurrentYear() {
		AccperiodmonthVO[] months = monthsOf(yearVO);
		AccperiodquarterVO[] quarters = new AccperiodquarterVO[months.length / 3];
		for (int i = 0; i < quarters.length; i++) {
			quarters[i] = new AccperiodquarterVO();
			quarters[i].setEndmonth(months[i * 3 + 2].getMonth());
		}
		return quarters;
	}

	public AccperiodVO[] getYearVOsOfCurrentScheme() {
		return BDQuery.query(AccperiodVO.class, "select * from bd_accperiod where pk_accperiodscheme = ? order by periodyear", pk_accperiodscheme);
	}

	public AccperiodmonthVO getFirstMonthOfCurrentYear() {
		AccperiodmonthVO[] months = monthsOf(yearVO);
		return months.length == 0 ? null : months[0];
	}

	public AccperiodmonthVO getLastMonthOfCurrentYear() {
		AccperiodmonthVO[] months = monthsOf(yearVO);
		return months.length == 0 ? null : months[months.length - 1];
	}

	public AccperiodmonthVO getFirstMonthOfCurrentScheme() {
		return BDQuery.first(AccperiodmonthVO.class, "select m.* from bd_accperiodmonth m join bd_accperiod a"
				+ " on m.pk_accperiod = a.pk_accperiod where a.pk_accperiodscheme = ? order by m.begindate", pk_accperiodscheme);
	}

	/** The month as the pattern names it: "year" and "month" stand for its year and month, e.g. "year-month" gives 2024-03. */
	public String format(AccperiodmonthVO month, String pattern) {
		AccperiodVO year = BDQuery.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiod = ?", month.getPk_accperiod());
		return pattern.replace("year", year == null ? "" : year.getPeriodyear()).replace("month", month.getMonth());
	}

	private AccperiodmonthVO[] monthsOf(AccperiodVO year) {
		if (year == null)
			return new AccperiodmonthVO[0];
		return BDQuery.query(AccperiodmonthVO.class, "select * from bd_accperiodmonth where pk_accperiod = ? order by begindate", year.getPrimaryKey());
	}

	private void setMonth(AccperiodmonthVO month) throws InvalidAccperiodExcetion {
		if (month == null)
			throw new InvalidAccperiodExcetion();
		monthVO = month;
		yearVO = BDQuery.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiod = ?", month.getPk_accperiod());
	}
}
