// Stand-in for the basic-data subject free-item query service (nc.itf.uap.bd.accsubj.IGlFreeItemQry).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.pub.BusinessException;

public interface IGlFreeItemQry {

	GLFreeItemVO[] getItemsByCorp(String pk_glorgbook) throws BusinessException;
}
