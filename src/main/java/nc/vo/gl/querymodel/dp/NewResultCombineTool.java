/*
 * Collects MemoryResultSet objects through addResultSet; combine then merges them all into the
 * first one and clears the list so the tool can be filled again.
 */
package nc.vo.gl.querymodel.dp;

import java.util.Vector;

import nc.vo.pub.rs.MemoryResultSet;

/**
 * 把列次相同的若干结果集按加入的顺序接成一个：第一个结果集的列，依次跟上各结果集的行
 */
public class NewResultCombineTool {

	private Vector m_results = new Vector();

	public void addResultSet(MemoryResultSet rs) {
		m_results.addElement(rs);
	}

	/**
	 * The first set is changed in place and returned, and null comes back when no set was added;
	 * no check is made that the column layouts match.
	 */
	public MemoryResultSet combine() {
		if (m_results.size() == 0)
			return null;
		MemoryResultSet first = (MemoryResultSet) m_results.elementAt(0);
		for (int i = 1; i < m_results.size(); i++)
			first.getResultArrayList().addAll(((MemoryResultSet) m_results.elementAt(i)).getResultArrayList());
		m_results.removeAllElements();
		return first;
	}
}
