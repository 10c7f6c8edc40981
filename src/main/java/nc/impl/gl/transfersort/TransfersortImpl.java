/*
 * Looks up transfer sorts through a new TransfersortBO per call, either one sort by primary key or
 * all sorts of a book, passing the user and role keys on to the permission-aware query.
 */
package nc.impl.gl.transfersort;

import nc.bs.gl.transfersort.TransfersortBO;
import nc.itf.gl.transfersort.ITransfersort;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.pub.BusinessException;

public class TransfersortImpl implements ITransfersort {

	public TransfersortVO findSortByPrimaryKey(String key) throws BusinessException {
		return new TransfersortBO().findByPrimaryKey(key);
	}

	public TransfersortVO[] queryAllByOrgBookForsortWithPerm(String pk_orgbook, String pk_user, String[] pk_role)
			throws BusinessException {
		return new TransfersortBO().queryAllByOrgBookForsortWithPerm(pk_orgbook, pk_user, pk_role);
	}
}
