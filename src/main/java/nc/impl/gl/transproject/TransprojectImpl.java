/*
 * Returns all transfer projects of an organisation book by delegating to a new TransprojectBO on
 * each call.
 */
package nc.impl.gl.transproject;

import nc.bs.gl.transproject.TransprojectBO;
import nc.itf.gl.transproject.ITransproject;
import nc.vo.gl.transproject.TransprojectVO;
import nc.vo.pub.BusinessException;

public class TransprojectImpl implements ITransproject {

	public TransprojectVO[] queryAllprojecByOrgBook(String pk_orgbook) throws BusinessException {
		return new TransprojectBO().queryAllByOrgBook(pk_orgbook);
	}
}
