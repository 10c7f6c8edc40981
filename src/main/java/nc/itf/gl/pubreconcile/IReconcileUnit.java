/*
 * Declares one argument-free query that returns an array of ReconcileunitVO.
 */
package nc.itf.gl.pubreconcile;

import nc.vo.gl.pubreconcile.ReconcileunitVO;
import nc.vo.pub.BusinessException;

/**
 * 对方单位的确定规则
 */
public interface IReconcileUnit {

	ReconcileunitVO[] queryUsableAll() throws BusinessException;
}
