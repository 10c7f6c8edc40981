// Stand-in for the platform class nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil (outside this module).
package nc.itf.uap.bd.accsubj.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;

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
}
