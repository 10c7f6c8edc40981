package nc.vo.glcom.inteltool;

import java.util.Vector;

import nc.vo.glcom.shellsort.CShellSort;

/**
 * The rows CIntelVO works on, already in the order of the gen tool's keys.
 */
public class CDataSource implements java.io.Serializable {

	private Vector m_sumVector = new Vector();

	public void setSumVector(Vector sumVector) {
		m_sumVector = sumVector == null ? new Vector() : sumVector;
	}

	public Vector getSumVector() {
		return m_sumVector;
	}

	/**
	 * The rows sorted on the gen tool's keys (descending when asked), as a new vector.
	 */
	public static Vector sortVector(Vector rows, CGenTool genTool, boolean blnDescending) {
		Object[] objs = new Object[rows.size()];
		rows.copyInto(objs);
		new CShellSort().sort(objs, genTool.getVoSortTool(), blnDescending);
		Vector sorted = new Vector(objs.length);
		for (int i = 0; i < objs.length; i++)
			sorted.addElement(objs[i]);
		return sorted;
	}
}
