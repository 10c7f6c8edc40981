/*
 * Answers two reconciliation queries: unconfirmed items per book, year and period through a new
 * ReconcileoccursubDMO, and managed records through PubReconcileQueryBO.
 */
package nc.impl.gl.pubreconcile;

import nc.bs.gl.reconcilecenter.PubReconcileQueryBO;
import nc.bs.gl.reconcilecenter.ReconcileoccursubDMO;
import nc.itf.gl.reconcile.IReconcileExtend;
import nc.vo.gl.reconcilecenter.ExtendCheckVO;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.pub.BusinessException;

/**
 * 结账检查用的协同对账查询，over ReconcileoccursubDMO and PubReconcileQueryBO.
 */
public class ImpReconcileExtend implements IReconcileExtend {

	public ExtendCheckVO[] getNoConfirm(String pk_glorgbook, String year, String period) throws BusinessException {
		try {
			return new ReconcileoccursubDMO().getNoConfirm(pk_glorgbook, year, period);
		} catch (Exception e) {
			// Every failure, a BusinessException subtype included, is rethrown as a plain
			// BusinessException holding only the message.
			throw new BusinessException(e.getMessage());
		}
	}

	public ReconcileManageVO[] queryByConditionVO(ReconcileQueryVO queryvo, boolean isGroup, boolean isDetail) throws BusinessException {
		return new PubReconcileQueryBO().queryPubReconcile(queryvo);
	}
}
