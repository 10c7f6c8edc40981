/*
 * Extends COutputTool with an optional list of periods, used to step to the next period and to
 * fill initial rows. INIT_ACCUM, INIT_ROW, ROWPRO_COL, getInitSummary, getSortIndex and
 * getSummaryCol come from the parent.
 */
package nc.vo.gl.detailbooks;

import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

/**
 * 明细账的输出设置：在通用输出设置之上记下查询覆盖的期间，并生成期初行（期间为首期，摘要为期间列的期初摘要，行属性为期初行）
 */
public class COutPutTool extends COutputTool {

	/**
	 * Null until setPeriod is called. While it is null, getNextPeriod falls back to month
	 * arithmetic.
	 */
	private String[] m_period;

	public void setPeriod(String[] period) {
		m_period = period;
	}

	/**
	 * 下一个期间：已设置期间表时取表中的下一个（末期间之后为null），否则按两位月份加一，"12"之后为null
	 */
	public String getNextPeriod(String period) {
		if (m_period != null) {
			// Linear search that stops before the last entry, so both the last period and any
			// period not in the list give null.
			for (int i = 0; i < m_period.length - 1; i++)
				if (m_period[i].equals(period))
					return m_period[i + 1];
			return null;
		}
		// Without a period list: "09" becomes 10 and is returned as "10"; "3" gives "04"; "12"
		// gives null. A non-numeric period throws NumberFormatException.
		int next = Integer.parseInt(period.trim()) + 1;
		if (next > 12)
			return null;
		return next < 10 ? "0" + next : String.valueOf(next);
	}

	/**
	 * 期初行（AppendVO.m_blnIsInit）：第0栏置首期，摘要栏置期间列（第0栏，不在排序字段中时取末列）的期初摘要，第190栏置期初行；
	 * 期初累计（m_blnIsInitSum）只计入累计
	 */
	public int markInitRow(IVoAccess row) {
		// Only a DetailBSVO row has user data here. Any other row, or user data that is not an
		// AppendVO, returns 0 and leaves the row untouched.
		Object userData = row instanceof DetailBSVO ? ((DetailBSVO) row).getUserData() : null;
		if (!(userData instanceof AppendVO))
			return 0;
		// The init-sum flag is checked first, so a row with both flags set returns INIT_ACCUM and
		// has no values written.
		if (((AppendVO) userData).m_blnIsInitSum)
			return INIT_ACCUM;
		if (!((AppendVO) userData).m_blnIsInit)
			return 0;
		if (m_period != null && m_period.length > 0)
			row.setValue(0, m_period[0]);
		String[] initSummary = getInitSummary();
		int[] sortIndex = getSortIndex();
		if (initSummary != null && initSummary.length > 0 && getSummaryCol() >= 0) {
			// Defaults to the last summary; the loop then takes the position i where sortIndex[i]
			// is 0. With three summaries, sortIndex {0,3} picks initSummary[0] and sortIndex {3,5}
			// keeps initSummary[2].
			int pos = initSummary.length - 1;
			for (int i = 0; sortIndex != null && i < sortIndex.length && i < initSummary.length; i++)
				if (sortIndex[i] == 0)
					pos = i;
			row.setValue(getSummaryCol(), initSummary[pos]);
		}
		// Writes ROW_INIT, whose value is 2, into ROWPRO_COL.
		row.setValue(ROWPRO_COL, DetailBSConstant.ROW_INIT);
		return INIT_ROW;
	}
}
