// Stand-in for the basic-data service of settlement centres (nc.itf.uap.bd.ISettleCenter).
package nc.itf.uap.bd;

import nc.vo.pub.BusinessException;

public interface ISettleCenter {

	/** Whether the corp is a settlement centre. */
	boolean isSettleCenter(String pk_corp) throws BusinessException;
}
