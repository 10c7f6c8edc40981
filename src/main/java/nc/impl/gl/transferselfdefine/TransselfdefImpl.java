/*
 * Lists the custom transfer definitions of a company by handing its key to a new TransselfdefBO on
 * each call.
 */
package nc.impl.gl.transferselfdefine;

import nc.bs.gl.transferselfdefine.TransselfdefBO;
import nc.itf.gl.transferselfdefine.ITransselfdefPrv;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.pub.BusinessException;

public class TransselfdefImpl implements ITransselfdefPrv {

	public TransselfdefVO[] queryAllselfdef(String pk_corp) throws BusinessException {
		return new TransselfdefBO().queryAll(pk_corp);
	}
}
