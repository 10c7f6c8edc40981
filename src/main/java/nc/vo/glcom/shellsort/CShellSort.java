package nc.vo.glcom.shellsort;

import nc.vo.glcom.sorttool.ISortTool;

/**
 * Sorts an array in place with a shell sort, ordered by the given tool; descending when asked.
 */
public class CShellSort implements java.io.Serializable {

	public void sort(Object[] objs, ISortTool tool, boolean blnDescending) {
		if (objs == null)
			return;
		int gap = 1;
		while (gap < objs.length / 3)
			gap = gap * 3 + 1;
		for (; gap > 0; gap = gap / 3) {
			for (int i = gap; i < objs.length; i++) {
				Object obj = objs[i];
				int j = i;
				while (j >= gap && order(tool, objs[j - gap], obj, blnDescending) > 0) {
					objs[j] = objs[j - gap];
					j -= gap;
				}
				objs[j] = obj;
			}
		}
	}

	private int order(ISortTool tool, Object obj1, Object obj2, boolean blnDescending) {
		int result = tool.compare(obj1, obj2);
		return blnDescending ? -result : result;
	}
}
