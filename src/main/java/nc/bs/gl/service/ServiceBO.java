/*
 * Business object whose dataMaintain has an empty body and does nothing.
 */
package nc.bs.gl.service;

import nc.vo.pub.BusinessException;

public class ServiceBO{
	
	public void dataMaintain() throws BusinessException
	 {
	 }
}
