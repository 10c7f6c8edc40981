/*
 * Declares one argument-free query that returns an array of ReconcilesubjVO.
 */
package nc.itf.gl.pubreconcile;

import nc.vo.gl.pubreconcile.ReconcilesubjVO;
import nc.vo.pub.BusinessException;

/**
 * 多对多科目设置
 */
public interface IReconcileSubj {

	ReconcilesubjVO[] queryAllReconcileSubj() throws BusinessException;
}
