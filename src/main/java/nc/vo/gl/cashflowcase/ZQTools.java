/*
 * Builds quoted SQL in-list fragments from key arrays, splitting them into groups of at most 200
 * values.
 */
package nc.vo.gl.cashflowcase;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金流量查询用的工具。
 */
public class ZQTools {

	/**
	 * 把主键分成每组至多200个的 in 串，形如 ('a','b')；空的主键跳过。没有主键时返回 null。
	 */
	public static String[] getInSql(Object[] para) {
		if (para == null || para.length < 1)
			return null;
		List<Object> keys = new ArrayList<Object>();
		for (Object key : para)
			if (key != null)
				keys.add(key);
		if (keys.isEmpty())
			return null;
		para = keys.toArray();
		int groupSize = 200;
		// Ceiling division: 450 keys give (449 / 200) + 1 = 3 groups, holding 200, 200 and 50
		// values.
		int groupCount = (para.length - 1) / groupSize + 1;
		String[] sqls = new String[groupCount];
		for (int i = 0; i < groupCount; i++) {
			StringBuffer sql = new StringBuffer("(");
			for (int j = i * groupSize; j < para.length && j < (i + 1) * groupSize; j++) {
				if (para[j] != null) {
					// The buffer starts as one character, "(", so a comma goes before every value
					// except the first.
					if (sql.length() > 1)
						sql.append(",");
					sql.append("'" + para[j] + "'");
				}
			}
			sqls[i] = sql.append(")").toString();
		}
		return sqls;
	}
}
