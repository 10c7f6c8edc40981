/*
 * Splits a general-ledger query that spans several accounting years into one cloned query per
 * year, and each clone covers only its own year's part of the range. Period queries step over the
 * year numbers, while date queries walk the calendar's year records until the end date falls
 * inside one of them.
 */
package nc.vo.glcom.balance;

import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.pub.lang.UFDate;

/**
 * 查询条件工具：把跨年度的查询条件按会计年度分解
 */
public class GlQueryVOTool {

	/**
	 * 按会计年度分解查询VO：每个年度一个VO，首年从起始期间（日期）起，末年到截止期间（日期）止，
	 * 中间年度取全年。不跨年时返回原条件的一个副本。
	 */
	public GlQueryVO[] classifyQueryVOByYear(GlQueryVO p_qryVO) throws Exception {
		Vector vecQry = new Vector();
		// The calendar of the first org book alone sets the bounds of every year.
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(p_qryVO.getPk_glorgbook()[0]);
		if (p_qryVO.isQueryByPeriod()) {
			String endYear = p_qryVO.getEndYear() == null ? p_qryVO.getYear() : p_qryVO.getEndYear();
			int first = Integer.parseInt(p_qryVO.getYear());
			int last = Integer.parseInt(endYear);
			for (int year = first; year <= last; year++) {
				GlQueryVO vo = (GlQueryVO) p_qryVO.clone();
				String strYear = String.valueOf(year);
				vo.setYear(strYear);
				vo.setEndYear(strYear);
				// Only the first year keeps the start period and only the last year keeps the end
				// period. For example, 2022/05 to 2024/03 gives 2022 05 to its last month, 2023 01
				// to its last month, and 2024 01 to 03.
				if (year != first)
					vo.setPeriod("01");
				if (year != last) {
					calendar.set(strYear);
					vo.setEndPeriod(calendar.getLastMonthOfCurrentYear().getMonth());
				}
				vecQry.addElement(vo);
			}
		} else {
			UFDate endDate = p_qryVO.getEndDate();
			calendar.setDate(p_qryVO.getDate());
			AccperiodVO yearVO = calendar.getYearVO();
			boolean firstYear = true;
			while (true) {
				GlQueryVO vo = (GlQueryVO) p_qryVO.clone();
				vo.setYear(yearVO.getPeriodyear());
				if (!firstYear)
					vo.setDate(yearVO.getBegindate());
				// A null end date makes the first year the only one.
				boolean lastYear = endDate == null || !endDate.after(yearVO.getEnddate());
				if (!lastYear)
					vo.setEndDate(yearVO.getEnddate());
				vecQry.addElement(vo);
				if (lastYear)
					break;
				calendar.set(String.valueOf(Integer.parseInt(yearVO.getPeriodyear()) + 1));
				yearVO = calendar.getYearVO();
				firstYear = false;
			}
		}
		GlQueryVO[] vos = new GlQueryVO[vecQry.size()];
		vecQry.copyInto(vos);
		return vos;
	}
}
