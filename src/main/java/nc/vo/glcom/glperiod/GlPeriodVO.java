/*
 * Carries one accounting period of an org book: its year and month as text, plus the first and
 * last day of that year and of that month as UFDate values. The fields are plain and set one by
 * one, with no check that the days fall inside the year or the month.
 */
package nc.vo.glcom.glperiod;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * An accounting year and month of an org book, with the first and last day of each.
 */
public class GlPeriodVO extends ValueObject {

	private String m_year;
	private String m_month;
	private UFDate m_yearStartDay;
	private UFDate m_yearEndDay;
	private UFDate m_monthStartDay;
	private UFDate m_monthEndDay;

	public String getYear() {
		return m_year;
	}

	public void setYear(String value) {
		m_year = value;
	}

	public String getMonth() {
		return m_month;
	}

	public void setMonth(String value) {
		m_month = value;
	}

	public void setYearStartDay(UFDate value) {
		m_yearStartDay = value;
	}

	public void setYearEndDay(UFDate value) {
		m_yearEndDay = value;
	}

	public UFDate getMonthStartDay() {
		return m_monthStartDay;
	}

	public void setMonthStartDay(UFDate value) {
		m_monthStartDay = value;
	}

	public void setMonthEndDay(UFDate value) {
		m_monthEndDay = value;
	}

}
