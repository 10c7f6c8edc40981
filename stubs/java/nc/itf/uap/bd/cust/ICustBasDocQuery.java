// Stand-in for the basic-data module's customer query service (nc.itf.uap.bd.cust.ICustBasDocQuery).
package nc.itf.uap.bd.cust;

import nc.vo.bd.b08.CubasdocVO;
import nc.vo.bd.b08.CustBasVO;
import nc.vo.pub.BusinessException;

public interface ICustBasDocQuery {

	/** The customers matching the condition, of the company (any company where it is null). */
	CustBasVO[] queryCustBasList(String condition, String pk_corp) throws BusinessException;

	/** The customer document with the key (its head a bd_cubasdoc row, read by column name), or null. */
	CubasdocVO queryCustBasDocVOByPK(String pk_cubasdoc) throws BusinessException;
}
