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
	public static Map<String, Boolean> isPxjzBudgetAccsubjs(String[] pk_accsubjs) {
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
	 * The profit-and-loss subjects (type property "SY") among the keys, by kind: "cw" financial or "ys" budget
	 * (checktype 0 or 1), then "sr" income (credit balance) or "fy" expense (debit balance, balanorient 1).
	 */
	public static MapList<String, String> querytypeAccsubj(String[] pk_accsubjs) {
		MapList<String, String> types = new MapList<String, String>();
		if (pk_accsubjs == null || pk_accsubjs.length == 0)
			return types;
		List<Map<String, Object>> rows = BDQuery.rows("select a.pk_accsubj, a.checktype, a.balanorient from bd_accsubj a"
				+ " join bd_subjtype t on a.pk_subjtype = t.pk_subjtype where t.typeproperty = 'SY' and a.pk_accsubj in "
				+ BDQuery.in(pk_accsubjs.length), (Object[]) pk_accsubjs);
		for (Map<String, Object> row : rows) {
			Object checktype = row.get("checktype");
			if (checktype == null || ((Number) checktype).intValue() > 1)
				continue;
			Object orient = row.get("balanorient");
			String kind = (((Number) checktype).intValue() == 0 ? "cw" : "ys") + (orient != null && ((Number) orient).intValue() == 1 ? "fy" : "sr");
			types.put(kind, row.get("pk_accsubj").toString());
		}
		return types;
	}
}
