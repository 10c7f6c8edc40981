/*
 * Compares accounting months by string order of their month codes.
 */
package nc.bs.glcom.reckoning;

import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.glcom.sorttool.ISortTool;

/**
 * 会计月按月份排序（月份已补足两位）。
 */
public class CPeriodSortTool implements ISortTool {

	public int compare(Object obj1, Object obj2) {
		return ((AccperiodmonthVO) obj1).getMonth().compareTo(((AccperiodmonthVO) obj2).getMonth());
	}
}
