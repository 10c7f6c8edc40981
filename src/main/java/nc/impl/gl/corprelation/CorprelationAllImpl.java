/*
 * Returns all company relations for the given own book by delegating to a new CorprelationAllBO,
 * with no filtering or exception translation here.
 */
package nc.impl.gl.corprelation;

import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.itf.gl.corprelation.ICorprelationAll;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.pub.BusinessException;

/**
 * ICorprelationAll on CorprelationAllBO.
 */
public class CorprelationAllImpl implements ICorprelationAll {

	public CorprelationAllVO[] queryAllSelfCorp(String pk_orgbook_self) throws BusinessException {
		return new CorprelationAllBO().queryAllSelfCorp(pk_orgbook_self);
	}
}
