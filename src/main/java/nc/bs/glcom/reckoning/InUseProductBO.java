/*
 * Passes a company key to InUseProductDMO.queryAll and returns its product array unchanged,
 * turning any failure, including one from the DMO's constructor, into a GLBusinessException that
 * keeps only the message.
 */
package nc.bs.glcom.reckoning;

import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.reckoning.InUseProductVO;
import nc.vo.pub.BusinessException;

/**
 * 功能描述:
 * 	查询已被使用过的产品
 */
public class InUseProductBO {
	// 已经被本公司使用的产品清单
public nc.vo.glcom.reckoning.InUseProductVO[] queryAll(String pk_corp) throws BusinessException{
	try{
		InUseProductDMO dmo = new InUseProductDMO();
		InUseProductVO[] rsvos = dmo.queryAll(pk_corp);
		return rsvos;
	}catch(Exception e){
		throw new GLBusinessException(e.getMessage());
	}
}
}
