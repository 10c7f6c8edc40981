/*
 * Declares one call that maps a PubReconArithVO to a PubReconArithVO.
 */
package nc.itf.gl.pubreconcile;

import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.pub.BusinessException;

/**
 * 用本方凭证分录匹配多对多科目设置
 */
public interface IMatchSubj {

	PubReconArithVO isMatchSubj(PubReconArithVO vo) throws BusinessException;
}
