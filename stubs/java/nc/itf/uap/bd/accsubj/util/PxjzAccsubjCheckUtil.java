// Stand-in for the platform class nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil (outside this module).
package nc.itf.uap.bd.accsubj.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;
import u8c.vo.pub.MapList;

/** Parallel bookkeeping: a subject's checktype says whether it keeps financial (0) or budget (1) accounts. */
public class PxjzAccsubjCheckUtil implements java.io.Serializable {

	public static boolean isPxjzBudgetAccsubj(String pk_accsubj) throws BusinessException {
		return isPxjzBudgetAccsubjs(new String[] { pk_accsubj }).get(pk_accsubj).booleanValue();
	}

	/** For each subject key, whether it is a budget subject; an unknown key maps to false. */
	public static Map<String, Boolean> isPxjzBudgetAccsubjs(String[] pk_accsubjs) throws BusinessException {
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		for (int i = 0; i < pk_accsubjs.length; i++)
			result.put(pk_accsubjs[i], Boolean.FALSE);
		if (pk_accsubjs.length == 0)
			return result;
		List<Map<String, Object>> rows = BDQuery.rows("select pk_accsubj, checktype from bd_accsubj where pk_accsubj in "
				+ BDQuery.in(pk_accsubjs.length), (Object[]) pk_accsubjs);
		for (Map<String, Object> row : rows)
			result.put(row.get("pk_accsubj").toString(), Boolean.valueOf(row.get("checktype") != null && ((Number) row.get("checktype")).intValue() == 1));
		return result;
	}

	/**
	 * Profit-and-loss subjects (subject type property SY) by kind: financial (checktype 0) or budget (1)
	 * income ("cwsr", "yssr", credit balance) and expense ("cwfy", "ysfy", debit balance, balanorient 1).
	 */
	public static MapList<String, String> querytypeAccsubj(String[] pk_accsubjs) throws BusinessException {
		MapList<String, String> result = new MapList<String, String>();
		if (pk_accsubjs == null || pk_accsubjs.length == 0)
			return result;
		List<Map<String, Object>> rows = BDQuery.rows("select a.pk_accsubj, a.checktype, a.balanorient from bd_accsubj a, bd_subjtype t"
				+ " where a.pk_subjtype = t.pk_subjtype and t.typeproperty = 'SY' and a.pk_accsubj in " + BDQuery.in(pk_accsubjs.length),
				(Object[]) pk_accsubjs);
		for (Map<String, Object> row : rows) {
			boolean budget = row.get("checktype") != null && ((Number) row.get("checktype")).intValue() == 1;
			boolean expense = row.get("balanorient") != null && ((Number) row.get("balanorient")).intValue() == 1;
			result.put((budget ? "ys" : "cw") + (expense ? "fy" : "sr"), row.get("pk_accsubj").toString());
		}
		return result;
	}
}
