package nc.vo.glcom.sorttool;

import nc.vo.glpub.IVoAccess;

/**
 * Compares two rows (IVoAccess) on the columns of the sort index, in order. Null sorts first.
 * Values of one Comparable class are compared by it; a value of another kind is handed to the
 * tool the provider gives for it (e.g. CAssSortTool for AssVO arrays), else compared as text.
 * A negative rule entry turns the order of that column round.
 */
public class CVoSortTool implements ISortTool, java.io.Serializable {

	private int[] m_sortIndex;

	private int[] m_rule;

	private ISortToolProvider m_getSortTool;

	public void setSortIndex(int[] sortIndex) {
		m_sortIndex = sortIndex;
	}

	public void setRule(int[] rule) {
		m_rule = rule;
	}

	public void setGetSortTool(ISortToolProvider provider) {
		m_getSortTool = provider;
	}

	public ISortToolProvider getGetSortTool() {
		return m_getSortTool;
	}

	public int compare(Object obj1, Object obj2) {
		if (m_sortIndex == null)
			return 0;
		for (int i = 0; i < m_sortIndex.length; i++) {
			int result = compareValue(((IVoAccess) obj1).getValue(m_sortIndex[i]), ((IVoAccess) obj2).getValue(m_sortIndex[i]), m_getSortTool);
			if (result != 0)
				return m_rule != null && i < m_rule.length && m_rule[i] < 0 ? -result : result;
		}
		return 0;
	}

	/**
	 * Compares two column values as described for the class.
	 */
	public static int compareValue(Object value1, Object value2, ISortToolProvider provider) {
		if (value1 == null || value2 == null)
			return value1 == null ? (value2 == null ? 0 : -1) : 1;
		if (value1 instanceof Comparable && value1.getClass() == value2.getClass())
			return ((Comparable) value1).compareTo(value2);
		if (!(value1 instanceof Comparable) && provider != null) {
			ISortTool tool = provider.getSortTool(value1);
			if (tool != null)
				return tool.compare(value1, value2);
		}
		return value1.toString().compareTo(value2.toString());
	}
}
