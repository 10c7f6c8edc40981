/*
 * Builds one HashMap of subject and auxiliary data for a reconciliation voucher. ACCSUBJS is
 * always present, SELFSUBJMAP and OTHERSUBJMAP only for a non-null book key, and RECASSVOS only
 * for a non-empty assid array, so callers must test a key before using it.
 */
package nc.impl.gl.pubreconcile;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.reconcile.IReconcileVoucher;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * 协同凭证服务：科目、本方与对方账簿科目的显示名称、辅助核算。
 */
public class ImpReconcileVoucher implements IReconcileVoucher {

	public HashMap getSubjAssInfo(String[] pk_accsubjs, String self_orgbook, String other_orgbook, String[] assids)
			throws BusinessException {
		IAccsubjDataQuery query = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		HashMap result = new HashMap();
		result.put("ACCSUBJS", query.queryAccsubjVosByPks(pk_accsubjs));
		if (self_orgbook != null)
			result.put("SELFSUBJMAP", dispNames(query, self_orgbook));
		if (other_orgbook != null)
			result.put("OTHERSUBJMAP", dispNames(query, other_orgbook));
		if (assids != null && assids.length > 0) {
			HashMap assMap = new HashMap();
			// Each id costs one remote call; a repeated id is fetched again and overwrites its own
			// entry.
			for (int i = 0; i < assids.length; i++)
				assMap.put(assids[i], GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(assids[i]));
			result.put("RECASSVOS", assMap);
		}
		return result;
	}

	/** 账簿全部科目（含封存）的主键到显示名称 */
	private HashMap dispNames(IAccsubjDataQuery query, String pk_glorgbook) throws BusinessException {
		HashMap names = new HashMap();
		AccsubjVO[] vos = query.queryAccsubjVos(pk_glorgbook, null, Boolean.TRUE);
		// A null result from the subject query gives an empty map.
		for (int i = 0; vos != null && i < vos.length; i++)
			names.put(vos[i].getPk_accsubj(), vos[i].getDispname());
		return names;
	}
}
