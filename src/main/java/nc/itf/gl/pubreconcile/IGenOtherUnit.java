/*
 * Declares one call that takes a PubReconArithVO and returns a PubReconArithVO.
 */
package nc.itf.gl.pubreconcile;

import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.pub.BusinessException;

/**
 * 为对方分录确定对方单位（账簿、科目、凭证类别）
 */
public interface IGenOtherUnit {

	PubReconArithVO isGenOtherUnit(PubReconArithVO vo) throws BusinessException;
}
