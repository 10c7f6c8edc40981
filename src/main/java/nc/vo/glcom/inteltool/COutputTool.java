package nc.vo.glcom.inteltool;

import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Says what CIntelVO outputs: the source rows too or only the summary rows, and how a summary
 * row is marked. Entry k of the summary texts labels the summary rows of the level of sort key k
 * and is written into the summary column; a plain summary is the text alone, otherwise the
 * level's key value comes before it. The opening texts (init summary) label the opening rows
 * of a level for the output tools that make them (subclasses, in markInitRow, read them with the
 * gen tool and the sort index). With row properties asked for, each summary row gets a fresh AppendVO as its
 * userData and its kind and subtotalled key column in ROWPRO_COL and SUMFIELD_COL.
 */
public class COutputTool implements java.io.Serializable {

	/** With row properties: the column of a summary row's kind (0 subtotal, 1 total) and of the key column it subtotals. */
	public static final int ROWPRO_COL = 190;

	public static final int SUMFIELD_COL = 191;

	/** Kinds of source rows (markInitRow): an opening row keeps its balance and the run goes on from it; an opening accumulation only counts in the accumulating levels and is not output. Neither counts in the other summary rows. */
	public static final int INIT_ROW = 1;

	public static final int INIT_ACCUM = 2;

	private boolean m_requireOutputDetail = true;

	private int m_summaryCol = -1;

	private boolean m_simpleSummary = true;

	private String[] m_initSummary;

	private String[] m_summary;

	private boolean m_requireRowPro = false;

	private CGenTool m_genTool;

	private int[] m_sortIndex;

	public void setRequireOutputDetail(boolean requireOutputDetail) {
		m_requireOutputDetail = requireOutputDetail;
	}

	public boolean isRequireOutputDetail() {
		return m_requireOutputDetail;
	}

	public void setSummaryCol(int summaryCol) {
		m_summaryCol = summaryCol;
	}

	public int getSummaryCol() {
		return m_summaryCol;
	}

	public void setSimpleSummary(boolean simpleSummary) {
		m_simpleSummary = simpleSummary;
	}

	public void setInitSummary(String[] initSummary) {
		m_initSummary = initSummary;
	}

	public String[] getInitSummary() {
		return m_initSummary;
	}

	public void setSummary(String[] summary) {
		m_summary = summary;
	}

	public void setRequireRowPro(boolean requireRowPro) {
		m_requireRowPro = requireRowPro;
	}

	public void setGenTool(CGenTool genTool) {
		m_genTool = genTool;
	}

	public CGenTool getGenTool() {
		return m_genTool;
	}

	public void setSortIndex(int[] sortIndex) {
		m_sortIndex = sortIndex;
	}

	public int[] getSortIndex() {
		return m_sortIndex;
	}

	/**
	 * Marks a summary row of the level of sort key keyPosition whose key value is levelValue;
	 * the total row (keyPosition -1) gets the total text (UPP20023030-000115), which the books
	 * look for to put it last.
	 */
	public void markSummaryRow(IVoAccess row, int keyPosition, Object levelValue) {
		if (m_summaryCol >= 0 && keyPosition < 0)
			row.setValue(m_summaryCol, NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000115"));
		if (m_summaryCol >= 0 && m_summary != null && keyPosition >= 0 && keyPosition < m_summary.length && m_summary[keyPosition] != null) {
			String text = m_summary[keyPosition];
			if (!m_simpleSummary && levelValue != null)
				text = levelValue + text;
			row.setValue(m_summaryCol, text);
		}
		if (m_requireRowPro) {
			setRowProperty(row, new AppendVO());
			row.setValue(ROWPRO_COL, new Integer(keyPosition < 0 ? 1 : 0));
			if (keyPosition >= 0 && m_sortIndex != null && keyPosition < m_sortIndex.length)
				row.setValue(SUMFIELD_COL, new Integer(m_sortIndex[keyPosition]));
		}
	}

	/**
	 * Says whether a source row (before grouping) is an opening row or an opening accumulation,
	 * marking it as the output shows it; the base tool makes none (0).
	 */
	public int markInitRow(IVoAccess row) {
		return 0;
	}

	/** The rows keep their userData through their own setUserData, which IVoAccess leaves out. */
	private void setRowProperty(IVoAccess row, AppendVO property) {
		try {
			row.getClass().getMethod("setUserData", Object.class).invoke(row, property);
		} catch (Exception e) {
			throw new IllegalStateException("row " + row.getClass().getName() + " takes no userData", e);
		}
	}
}
