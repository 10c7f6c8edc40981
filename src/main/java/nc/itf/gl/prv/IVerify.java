/*
 * Declares the verification services of a book. These cover insert, update, delete and key lookup
 * of VerifydetailVO rows, balance queries filtered by BalanceFilterVO, and detail queries filtered
 * by VerDetailFilterVO. Lookups of verify objects for subjects are also included. Several queries
 * come as variants, one taking only the filter and another also taking pk_glorgbook, plus _Log,
 * _Red and _Total forms.
 */
package nc.itf.gl.prv;

import nc.vo.gl.verbalance.BalanceFilterVO;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.gl.verdetail.VerDetailVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.pub.BusinessException;

/**
 * 核销余额表及明细表服务 (older model)
 */
public interface IVerify {

	void deleteVerifydetailVO(VerifydetailVO verifydetailVO) throws BusinessException;

	String insertVerifydetailVO(VerifydetailVO verifydetailVO) throws BusinessException;

	void updateVerifydetailVO(VerifydetailVO verifydetailVO) throws BusinessException;

	VerifydetailVO findvdetailByPrimaryKey(String pk) throws BusinessException;

	VerifydetailVO[] queryAllVerify(String pk_glorgbook) throws BusinessException;

	/**
	 * Batch form of the insert: it returns a String array, where the single insert returns one
	 * String.
	 */
	String[] insertVerifydetailVOArray(VerifydetailVO[] verifydetailVOs) throws BusinessException;

	VerifyobjVO[] getAllVerifyKMVOs(String pk_glorgbook) throws BusinessException;

	void getPk_Corp() throws BusinessException;

	/**
	 * Filter-only balance query; the _bak and _Total forms also take the book key, and _Total adds
	 * an int argument.
	 */
	VerBalanceVO[] getVerBalanceVOs(BalanceFilterVO filterVO) throws BusinessException;

	VerBalanceVO[] getVerBalanceVOs_bak(String pk_glorgbook,BalanceFilterVO filterVO) throws BusinessException;

	VerBalanceVO[] getVerBalanceVOs_Total(String pk_glorgbook,BalanceFilterVO filterVO, int i) throws BusinessException;

	/**
	 * Filter-only detail query; its _Log and _Red forms keep this signature, and each form has a
	 * matching One variant that also takes the book key.
	 */
	VerDetailVO[] getVerDetailVOs(VerDetailFilterVO filterVO) throws BusinessException;

	VerDetailVO[] getVerDetailVOs_Log(VerDetailFilterVO filterVO) throws BusinessException;

	VerDetailVO[] getVerDetailVOs_LogOne(VerDetailFilterVO filterVO, String pk_glorgbook) throws BusinessException;

	VerDetailVO[] getVerDetailVOs_One(VerDetailFilterVO filterVO,String pk_glorgbook) throws BusinessException;

	VerDetailVO[] getVerDetailVOs_Red(VerDetailFilterVO filterVO) throws BusinessException;

	VerDetailVO[] getVerDetailVOs_RedOne(VerDetailFilterVO filterVO,String pk_glorgbook) throws BusinessException;

	/**
	 * Single-subject counterpart of getAllVerifyKMVOs, with the subject passed as a String
	 * alongside the book.
	 */
	VerifyobjVO getVerifyObj(String pk_glorgbook, String subject) throws BusinessException;
}
