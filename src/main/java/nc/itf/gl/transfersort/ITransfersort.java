/*
 * Declares a lookup of one TransfersortVO by key, and a per-book list that also takes a user key
 * and an array of role keys.
 */
package nc.itf.gl.transfersort;

import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.pub.BusinessException;

/**
 * 转账分类服务
 */
public interface ITransfersort {

	TransfersortVO findSortByPrimaryKey(String key) throws BusinessException;

	TransfersortVO[] queryAllByOrgBookForsortWithPerm(String pk_orgbook, String pk_user, String[] pk_role) throws BusinessException;
}
