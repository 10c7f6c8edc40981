package nc.itf.gl.transferselfdefine;

import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.pub.BusinessException;

/**
 * 转账自定义服务
 */
public interface ITransselfdefPrv {

	/** pk_corp 为空时取全部自定义转账 */
	TransselfdefVO[] queryAllselfdef(String pk_corp) throws BusinessException;
}
