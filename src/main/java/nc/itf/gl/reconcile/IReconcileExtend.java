/*
 * Declares two queries. One takes a book, year and period and returns ExtendCheckVO rows. The
 * other takes a ReconcileQueryVO with isGroup and isDetail flags and returns ReconcileManageVO
 * rows.
 */
package nc.itf.gl.reconcile;

import nc.vo.gl.reconcilecenter.ExtendCheckVO;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.pub.BusinessException;

/**
 * 结账时对协同对账的检查：未确认的对账项、按条件查询的对账数据。
 */
public interface IReconcileExtend {

	ExtendCheckVO[] getNoConfirm(String pk_glorgbook, String year, String period) throws BusinessException;

	ReconcileManageVO[] queryByConditionVO(ReconcileQueryVO queryvo, boolean isGroup, boolean isDetail) throws BusinessException;
}
