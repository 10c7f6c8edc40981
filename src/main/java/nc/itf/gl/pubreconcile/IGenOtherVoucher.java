/*
 * Declares one call on a PubReconArithVO that returns a raw HashMap, so its keys and values are
 * untyped.
 */
package nc.itf.gl.pubreconcile;

import java.util.HashMap;

import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.pub.BusinessException;

/**
 * 按对方分录生成对方凭证
 */
public interface IGenOtherVoucher {

	HashMap isGenOtherVoucher(PubReconArithVO vo) throws BusinessException;
}
