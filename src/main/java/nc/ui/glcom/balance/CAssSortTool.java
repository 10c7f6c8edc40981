package nc.ui.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;

/**
 * Compares two auxiliary item sets (AssVO arrays) item by item on check type, value code and
 * value pk; a shorter set that matches so far comes first, and null comes first.
 */
public class CAssSortTool implements ISortTool, java.io.Serializable {

	public int compare(Object obj1, Object obj2) {
		AssVO[] ass1 = (AssVO[]) obj1;
		AssVO[] ass2 = (AssVO[]) obj2;
		if (ass1 == null || ass2 == null)
			return ass1 == null ? (ass2 == null ? 0 : -1) : 1;
		for (int i = 0; i < ass1.length && i < ass2.length; i++) {
			int result = compareItem(ass1[i], ass2[i]);
			if (result != 0)
				return result;
		}
		return ass1.length - ass2.length;
	}

	private int compareItem(AssVO ass1, AssVO ass2) {
		if (ass1 == null || ass2 == null)
			return ass1 == null ? (ass2 == null ? 0 : -1) : 1;
		int result = CVoSortTool.compareValue(ass1.getPk_Checktype(), ass2.getPk_Checktype(), null);
		if (result == 0)
			result = CVoSortTool.compareValue(ass1.getCheckvaluecode(), ass2.getCheckvaluecode(), null);
		if (result == 0)
			result = CVoSortTool.compareValue(ass1.getPk_Checkvalue(), ass2.getPk_Checkvalue(), null);
		return result;
	}
}
