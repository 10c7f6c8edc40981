// Stand-in for the basic-data accounting-period helper (nc.itf.fi.pub.Accperiod): reads bd_accperiod and bd_accperiodmonth.
package nc.itf.fi.pub;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;

public class Accperiod {

	/** The last month of the accounting year in the calendar of the book (or corp); null when the year has none. */
	public static String getLastMonthByGlorgbookAndYear(String pk_org, String year) {
		List<Map<String, Object>> rows = BDQuery.rows("select max(m.month) lastmonth from bd_accperiodmonth m, bd_accperiod p "
				+ "where m.pk_accperiod = p.pk_accperiod and p.periodyear = ?", year);
		return rows.isEmpty() || rows.get(0).get("lastmonth") == null ? null : rows.get(0).get("lastmonth").toString();
	}
}
