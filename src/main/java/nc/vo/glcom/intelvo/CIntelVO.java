package nc.vo.glcom.intelvo;

import java.util.Vector;

import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glpub.IVoAccess;

/**
 * Groups, sums and outputs the rows of a data source. The rows come in the order of the gen
 * tool's keys. With a sum tool, where a group of a summed level ends (see CGenTool), a summary row follows its
 * rows: a copy of the group's first row whose sum columns hold the group's sums and whose key
 * of a special level holds the level's value, marked by the output tool. Deeper groups close
 * first, so a period's row comes before its year's. The balance tool fills the balance columns
 * of each source row from the row before it and of each summary row from the row before its
 * group. With a total sum tool a total row of all source rows comes last, its keys empty. Source rows are output
 * only when the output tool asks for them. Opening rows that the output tool marks (grouped by
 * their values before the marking) count only in the accumulating levels and the total; an
 * opening row keeps its balance and the balance runs on from it; an opening accumulation is not
 * output. A group that only such rows fill gives no summary row.
 */
public class CIntelVO implements java.io.Serializable {

	private CGenTool m_genTool;

	private CDataSource m_datasource;

	private COutputTool m_outputTool;

	private CSumTool m_sumTool;

	private CSumTool m_totalSumTool;

	private CBalanceTool m_balanceTool;

	public void setGenTool(CGenTool genTool) {
		m_genTool = genTool;
	}

	public void setDatasource(CDataSource datasource) {
		m_datasource = datasource;
	}

	public void setOutputTool(COutputTool outputTool) {
		m_outputTool = outputTool;
	}

	public void setSumTool(CSumTool sumTool) {
		m_sumTool = sumTool;
	}

	public void setTotalSumTool(CSumTool totalSumTool) {
		m_totalSumTool = totalSumTool;
	}

	public void setBalanceTool(CBalanceTool balanceTool) {
		m_balanceTool = balanceTool;
	}

	/** A group being summed: its level, first row, the row before it and its sums. */
	private class Group {
		int level;
		Object levelValue;
		IVoAccess first;
		IVoAccess before;
		CSumTool sumTool;
		Object[] sums;
		boolean filled;

		Group(int level, Object levelValue, IVoAccess first, IVoAccess before, CSumTool sumTool) {
			this.level = level;
			this.levelValue = levelValue;
			this.first = first;
			this.before = before;
			this.sumTool = sumTool;
			int[] index = sumTool == null ? null : sumTool.getSumIndex();
			sums = new Object[index == null ? 0 : index.length];
		}

		void add(IVoAccess row) {
			filled = true;
			for (int i = 0; i < sums.length; i++)
				sums[i] = sumTool.add(sums[i], row.getValue(sumTool.getSumIndex()[i]));
		}

		IVoAccess makeRow() {
			return makeRow(first);
		}

		/** The row of the group's sums on a copy of the given row of the group. */
		IVoAccess makeRow(IVoAccess base) {
			IVoAccess row = (IVoAccess) base.clone();
			for (int i = 0; i < sums.length; i++)
				row.setValue(sumTool.getSumIndex()[i], sums[i]);
			if (level >= 0)
				row.setValue(m_genTool.getLevelKey(level), levelValue);
			for (int l = 0; level < 0 && m_genTool != null && l < m_genTool.getLevelCount(); l++)
				row.setValue(m_genTool.getLevelKey(l), null);
			if (m_balanceTool != null)
				m_balanceTool.computeBalance(row, before);
			if (m_outputTool != null)
				m_outputTool.markSummaryRow(row, level < 0 ? -1 : m_genTool.getLevelKeyPosition(level), levelValue);
			return row;
		}
	}

	/**
	 * Outputs the rows of the groups from level changed down, deepest first. After a deeper summed
	 * group an accumulating level (CGenTool.isTraceLevel) still open above gives its running row;
	 * one that closes here gives its row once. Accumulating rows are made on the group's last row.
	 */
	private void closeGroups(Group[] groups, int changed, IVoAccess last, Vector result) {
		boolean deeperClosed = false;
		for (int l = groups.length - 1; l >= 0; l--) {
			if (groups[l] == null || !groups[l].filled)
				continue;
			boolean trace = m_genTool.isTraceLevel(l);
			if (l >= changed || (trace && deeperClosed))
				result.addElement(trace ? groups[l].makeRow(last) : groups[l].makeRow());
			if (l >= changed)
				deeperClosed = true;
		}
	}

	public Vector getResultVector() {
		Vector rows = m_datasource == null ? new Vector() : m_datasource.getSumVector();
		Vector result = new Vector();
		boolean blnDetail = m_outputTool == null || m_outputTool.isRequireOutputDetail();
		try {
			int levelCount = 0;
			if (m_genTool != null) {
				m_genTool.prepare(rows);
				levelCount = m_genTool.getLevelCount();
			}
			Group[] groups = new Group[levelCount];
			Group total = null;
			Object[] prevValues = null;
			IVoAccess runPrev = null;
			IVoAccess last = null;
			for (int r = 0; r < rows.size(); r++) {
				IVoAccess row = (IVoAccess) rows.elementAt(r);
				Object[] values = new Object[levelCount];
				for (int l = 0; l < levelCount; l++)
					values[l] = m_genTool.getLevelValue(row, l);
				int changed = 0;
				if (prevValues != null) {
					while (changed < levelCount && m_genTool.isSameGroup(prevValues[changed], values[changed]))
						changed++;
				}
				closeGroups(groups, changed, last, result);
				for (int l = levelCount - 1; l >= changed; l--) {
					groups[l] = null;
					if (prevValues != null && m_genTool.isBalanceRestartLevel(l))
						runPrev = null;
				}
				for (int l = changed; l < levelCount; l++) {
					if (m_sumTool != null && m_genTool.isSumLevel(l) && !m_genTool.isNoGroup(values[l]))
						groups[l] = new Group(l, values[l], row, runPrev, m_sumTool);
				}
				if (total == null && m_totalSumTool != null)
					total = new Group(-1, null, row, null, m_totalSumTool);
				int init = m_outputTool == null ? 0 : m_outputTool.markInitRow(row);
				for (int l = 0; l < levelCount; l++) {
					if (groups[l] != null && (init == 0 || m_genTool.isTraceLevel(l)))
						groups[l].add(row);
				}
				if (total != null)
					total.add(row);
				if (m_balanceTool != null && init != COutputTool.INIT_ACCUM) {
					if (init == 0)
						m_balanceTool.computeBalance(row, runPrev);
					runPrev = row;
				}
				if (blnDetail && init != COutputTool.INIT_ACCUM)
					result.addElement(row);
				prevValues = values;
				last = row;
			}
			closeGroups(groups, 0, last, result);
			if (total != null)
				result.addElement(total.makeRow());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return result;
	}
}
