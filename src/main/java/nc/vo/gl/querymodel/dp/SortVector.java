/*
 * A Vector that keeps a comparator and reorders its elements only when sort is called; adding
 * elements does not keep them in order.
 */
package nc.vo.gl.querymodel.dp;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * 按给定比较器排序的 Vector
 */
public class SortVector extends Vector {

	private static final long serialVersionUID = 1L;

	private Comparator m_compare;

	public SortVector(Comparator compare) {
		m_compare = compare;
	}

	public void sort() {
		Collections.sort(this, m_compare);
	}
}
