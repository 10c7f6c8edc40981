/*
 * Declares a single lookup that returns the CorprelationAllVO rows for the book key
 * pk_orgbook_self.
 */
package nc.itf.gl.corprelation;

import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.pub.BusinessException;

/**
 * 对账关系服务
 */
public interface ICorprelationAll {

	CorprelationAllVO[] queryAllSelfCorp(String pk_orgbook_self) throws BusinessException;
}
