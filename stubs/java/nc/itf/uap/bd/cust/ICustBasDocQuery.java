// Stand-in for the basic-data customer document query service (nc.itf.uap.bd.cust.ICustBasDocQuery).
package nc.itf.uap.bd.cust;

import nc.vo.bd.b08.CubasdocVO;
import nc.vo.pub.BusinessException;

public interface ICustBasDocQuery {

	CubasdocVO queryCustBasDocVOByPK(String pk_cubasdoc) throws BusinessException;
}
