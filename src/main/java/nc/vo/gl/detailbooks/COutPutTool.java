package nc.vo.gl.detailbooks;

import nc.vo.glcom.inteltool.COutputTool;

/**
 * 明细账的输出设置：在通用输出设置之上记下查询覆盖的期间
 */
public class COutPutTool extends COutputTool {

	private String[] m_period;

	public void setPeriod(String[] period) {
		m_period = period;
	}

	/**
	 * 下一个期间：已设置期间表时取表中的下一个（末期间之后为null），否则按两位月份加一，"12"之后为null
	 */
	public String getNextPeriod(String period) {
		if (m_period != null) {
			for (int i = 0; i < m_period.length - 1; i++)
				if (m_period[i].equals(period))
					return m_period[i + 1];
			return null;
		}
		int next = Integer.parseInt(period.trim()) + 1;
		if (next > 12)
			return null;
		return next < 10 ? "0" + next : String.valueOf(next);
	}
}
