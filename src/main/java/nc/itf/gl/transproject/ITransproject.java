/*
 * Declares one query that returns the TransprojectVO rows of a book.
 */
package nc.itf.gl.transproject;

import nc.vo.gl.transproject.TransprojectVO;
import nc.vo.pub.BusinessException;

/**
 * 转账项目服务
 */
public interface ITransproject {

	TransprojectVO[] queryAllprojecByOrgBook(String pk_orgbook) throws BusinessException;
}
