package nc.vo.glcom.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glpub.IVoAccess;

/**
 * Joins two row arrays on key columns: left matching column k pairs with right matching column
 * k. For a left row with a matching right row, the listener (when one is added) is called with
 * both; otherwise each right append column k is copied into left append column k. Left rows stay
 * in their order and are changed in place. With blnAppendRight, each right row that matched no
 * left row is added at the end: a new row of the left class filled through the matching and
 * append columns, or the right row itself when there are no append columns. Keys are equal
 * when every key value compares equal (the sort tool's provider compares values such as AssVO
 * arrays).
 */
public class VoWizard implements java.io.Serializable {

	private int[] m_leftMatchingIndex;

	private int[] m_rightMatchingIndex;

	private int[] m_leftAppendIndex;

	private int[] m_rightAppendIndex;

	private Class m_leftClass;

	private IWizard m_listener;

	private CVoSortTool m_sortTool;

	public void setMatchingIndex(int[] leftIndex, int[] rightIndex) {
		m_leftMatchingIndex = leftIndex;
		m_rightMatchingIndex = rightIndex;
	}

	public void setMatchingIndex(int[] index) {
		setMatchingIndex(index, index);
	}

	public void setAppendIndex(int[] leftIndex, int[] rightIndex) {
		m_leftAppendIndex = leftIndex;
		m_rightAppendIndex = rightIndex;
	}

	public void setLeftClass(Class leftClass) {
		m_leftClass = leftClass;
	}

	public void addWizardListenter(IWizard listener) {
		m_listener = listener;
	}

	public void setSortTool(CVoSortTool sortTool) {
		m_sortTool = sortTool;
	}

	public Object[] concat(IVoAccess[] left, IVoAccess[] right) throws Exception {
		return concat(left, right, false);
	}

	public Object[] concat(IVoAccess[] left, IVoAccess[] right, boolean blnAppendRight) throws Exception {
		List result = new ArrayList();
		ISortToolProvider provider = m_sortTool == null ? null : m_sortTool.getGetSortTool();
		HashMap rightByKey = new HashMap();
		List rightKeys = new ArrayList();
		for (int i = 0; right != null && i < right.length; i++) {
			Key key = new Key(right[i], m_rightMatchingIndex, provider);
			List rows = (List) rightByKey.get(key);
			if (rows == null) {
				rows = new ArrayList();
				rightByKey.put(key, rows);
				rightKeys.add(key);
			}
			rows.add(right[i]);
		}
		HashMap matched = new HashMap();
		for (int i = 0; left != null && i < left.length; i++) {
			Key key = new Key(left[i], m_leftMatchingIndex, provider);
			List rows = (List) rightByKey.get(key);
			for (int j = 0; rows != null && j < rows.size(); j++)
				deal(left[i], (IVoAccess) rows.get(j));
			if (rows != null)
				matched.put(key, key);
			result.add(left[i]);
		}
		for (int k = 0; blnAppendRight && k < rightKeys.size(); k++) {
			Key key = (Key) rightKeys.get(k);
			if (matched.containsKey(key))
				continue;
			List rows = (List) rightByKey.get(key);
			for (int j = 0; j < rows.size(); j++)
				result.add(newLeft((IVoAccess) rows.get(j)));
		}
		return result.toArray();
	}

	private void deal(IVoAccess leftRow, IVoAccess rightRow) throws Exception {
		if (m_listener != null) {
			m_listener.dealBothVO(leftRow, rightRow);
			return;
		}
		copy(leftRow, rightRow, m_leftAppendIndex, m_rightAppendIndex);
	}

	private IVoAccess newLeft(IVoAccess rightRow) throws Exception {
		if (m_leftClass == null || m_leftAppendIndex == null)
			return rightRow;
		IVoAccess row = (IVoAccess) m_leftClass.newInstance();
		copy(row, rightRow, m_leftMatchingIndex, m_rightMatchingIndex);
		copy(row, rightRow, m_leftAppendIndex, m_rightAppendIndex);
		return row;
	}

	private void copy(IVoAccess leftRow, IVoAccess rightRow, int[] leftIndex, int[] rightIndex) {
		for (int i = 0; leftIndex != null && i < leftIndex.length; i++)
			leftRow.setValue(leftIndex[i], rightRow.getValue(rightIndex[i]));
	}

	/** The matching values of a row, equal when each pair compares equal. */
	private static class Key {
		private Object[] values;
		private ISortToolProvider provider;

		Key(IVoAccess row, int[] index, ISortToolProvider provider) {
			values = new Object[index == null ? 0 : index.length];
			for (int i = 0; i < values.length; i++)
				values[i] = row.getValue(index[i]);
			this.provider = provider;
		}

		public boolean equals(Object obj) {
			Key other = (Key) obj;
			if (other.values.length != values.length)
				return false;
			for (int i = 0; i < values.length; i++) {
				if (CVoSortTool.compareValue(values[i], other.values[i], provider) != 0)
					return false;
			}
			return true;
		}

		public int hashCode() {
			int hash = 0;
			for (int i = 0; i < values.length; i++)
				hash = hash * 31 + (values[i] instanceof String ? values[i].hashCode() : 0);
			return hash;
		}
	}
}
