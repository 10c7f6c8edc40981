// Stand-in for the basic-data company query service (nc.itf.uap.bd.corp.ICorpQry).
package nc.itf.uap.bd.corp;

import nc.vo.bd.CorpVO;
import nc.vo.pub.BusinessException;

public interface ICorpQry {

	CorpVO findCorpVOByPK(String pk_corp) throws BusinessException;

	CorpVO[] findCorpVOByPK(String[] pk_corps, String fields, String where) throws BusinessException;

	CorpVO[] queryCorpVOByVO(CorpVO cond, Boolean isAnd) throws BusinessException;
}
