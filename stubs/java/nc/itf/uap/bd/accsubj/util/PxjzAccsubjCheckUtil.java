// Stand-in for the platform class nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil (outside this module).
package nc.itf.uap.bd.accsubj.util;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;

/** Parallel bookkeeping: a subject's checktype says whether it keeps financial (0) or budget (1) accounts. */
public class PxjzAccsubjCheckUtil implements java.io.Serializable {

	public static boolean isPxjzBudgetAccsubj(String pk_accsubj) throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select checktype from bd_accsubj where pk_accsubj = ?", pk_accsubj);
		return !rows.isEmpty() && rows.get(0).get("checktype") != null && ((Number) rows.get(0).get("checktype")).intValue() == 1;
	}
}
