// Stand-in for the platform class nc.vo.bd.service.IBDOperate (outside this module).
package nc.vo.bd.service;

import nc.vo.pub.BusinessException;

/** Called before and after an operation (opType) on a basic-data document, with the document's keys and data. */
public interface IBDOperate {

	void beforeOperate(String fun_code, int opType, String pk1, String pk2, Object bd_docData) throws BusinessException;

	void afterOperate(String fun_code, int opType, String pk1, String pk2, Object bd_docData) throws BusinessException;
}
