/*
 * Returns every many-to-many subject setting row whose dr is null or zero, read through a new
 * BaseDAO on each call.
 */
package nc.impl.gl.pubreconcile;

import nc.bs.dao.BaseDAO;
import nc.itf.gl.pubreconcile.IReconcileSubj;
import nc.vo.gl.pubreconcile.ReconcilesubjVO;
import nc.vo.pub.BusinessException;

/**
 * 多对多科目设置的查询（gl_reconcilesubj）。
 */
public class ImpReconcileSubj implements IReconcileSubj {

	public ReconcilesubjVO[] queryAllReconcileSubj() throws BusinessException {
		return (ReconcilesubjVO[]) new BaseDAO().queryVOs(ReconcilesubjVO.class, "isnull(dr,0) = 0");
	}
}
