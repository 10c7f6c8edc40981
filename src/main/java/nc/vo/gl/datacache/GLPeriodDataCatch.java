/*
 * Singleton cache that maps a book key plus a date to the accounting period holding that date.
 * Each period is built once from the book's AccountCalendar and kept for the life of the process.
 */
package nc.vo.gl.datacache;

import java.util.Hashtable;

import nc.bd.accperiod.AccountCalendar;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;

/**
 * 会计期间缓存：按核算账簿和日期取所在的会计期间
 */
public class GLPeriodDataCatch {

	private static GLPeriodDataCatch m_instance = new GLPeriodDataCatch();

	/**
	 * Raw Hashtable keyed by the book pk joined with the date's string form. Entries are never
	 * removed.
	 */
	private Hashtable m_periods = new Hashtable();

	public static GLPeriodDataCatch getInstance() {
		return m_instance;
	}

	public GlPeriodVO getGLperiodVOByDate(String pk_glorgbook, UFDate date) throws Exception {
		// Plain concatenation with no separator: book "B1" with date text D gives the key "B1"
		// followed by D.
		String key = pk_glorgbook + date;
		GlPeriodVO periodvo = (GlPeriodVO) m_periods.get(key);
		// The check and the put are separate steps, so concurrent callers may each build the
		// period; the later put replaces an equal entry.
		if (periodvo == null) {
			// Exceptions from the calendar propagate to the caller, and nothing is cached for that
			// key.
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
			calendar.setDate(date);
			AccperiodmonthVO month = calendar.getMonthVO();
			periodvo = new GlPeriodVO();
			// The year bounds come from the year VO, and the month bounds come from the month VO
			// that contains the date.
			periodvo.setYear(calendar.getYearVO().getPeriodyear());
			periodvo.setMonth(month.getMonth());
			periodvo.setYearStartDay(calendar.getYearVO().getBegindate());
			periodvo.setYearEndDay(calendar.getYearVO().getEnddate());
			periodvo.setMonthStartDay(month.getBegindate());
			periodvo.setMonthEndDay(month.getEnddate());
			m_periods.put(key, periodvo);
		}
		return periodvo;
	}
}
