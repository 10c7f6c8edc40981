/*
 * Both getSorts overloads sort a shallow copy with Arrays.sort, which is stable, keyed by the
 * integer the order helpers give; the ColumnSort form then returns each element's
 * getColumnnamealias, and the input array is left in its own order.
 */
package nc.vo.gl.querymodel.dp;

import java.util.Arrays;
import java.util.Comparator;

import nc.vo.gl.querymodel.ColumnSort;
import nc.vo.gl.querymodel.ExtendreportItemVO;

/**
 * 按排列次序排序：交叉表的行列字段给出排好的别名，报表项目按其栏目的次序排（无栏目的在后），次序相同保持原序
 */
public class SortHelper {

	public static String[] getSorts(ColumnSort[] sorts) {
		ColumnSort[] copy = sorts.clone();
		Arrays.sort(copy, new Comparator() {
			public int compare(Object o1, Object o2) {
				// Integer.compare rather than subtraction, because MAX_VALUE keys would overflow a
				// difference.
				return Integer.compare(order(((ColumnSort) o1).getSort()), order(((ColumnSort) o2).getSort()));
			}
		});
		String[] aliases = new String[copy.length];
		for (int i = 0; i < copy.length; i++)
			aliases[i] = copy[i].getColumnnamealias();
		return aliases;
	}

	public static ExtendreportItemVO[] getSorts(ExtendreportItemVO[] items) {
		ExtendreportItemVO[] copy = items.clone();
		Arrays.sort(copy, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Integer.compare(order((ExtendreportItemVO) o1), order((ExtendreportItemVO) o2));
			}
		});
		return copy;
	}

	private static int order(ExtendreportItemVO item) {
		// An item with no getReportbs value gets MAX_VALUE and so sorts after every numbered item.
		return item.getReportbs() == null ? Integer.MAX_VALUE : order(item.getReportbs().getItemorder());
	}

	/** 次序号；没有或不是数字的排在最后 */
	private static int order(String sort) {
		// Trims first, so " 12 " gives 12, while null, "" or "a" throw and land in the catch as
		// MAX_VALUE.
		try {
			return Integer.parseInt(sort.trim());
		} catch (RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}
}
