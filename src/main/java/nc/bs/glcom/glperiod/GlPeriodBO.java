/*
 * Looks up a book's accounting periods: the year and period that hold a date, from the parameter
 * cache, or a period's end date, from the book's AccountCalendar.
 */
package nc.bs.glcom.glperiod;

import nc.bd.accperiod.AccountCalendar;
import nc.itf.glcom.glperiod.IGlPeriod;
import nc.vo.gl.voucher.GLParaDataCache2;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Accounting periods of a book.
 */
public class GlPeriodBO implements IGlPeriod {

	/**
	 * 取日期所在的会计年度和期间
	 */
	public GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws BusinessException {
		return GLParaDataCache2.getInstance().getPeriod(pk_glorgbook, date);
	}

	/**
	 * 取账簿会计期间的结束日期
	 */
	public UFDate getEndDate(String pk_glorgbook, String year, String period) throws BusinessException {
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
		// The calendar must be positioned on the year and period before getMonthVO returns that
		// month.
		calendar.set(year, period);
		return calendar.getMonthVO().getEnddate();
	}
}
