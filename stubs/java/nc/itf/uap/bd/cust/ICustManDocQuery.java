// Stand-in for the basic-data customer management document query service (nc.itf.uap.bd.cust.ICustManDocQuery).
package nc.itf.uap.bd.cust;

import nc.vo.bd.b09.CustManVO;
import nc.vo.pub.BusinessException;

public interface ICustManDocQuery {

	CustManVO getCustByBasPkAndCorpPk(String pk_cubasdoc, String pk_corp) throws BusinessException;
}
