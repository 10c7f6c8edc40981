/*
 * Declares a service contract for VerifydetailVO records: single and array inserts, update and
 * delete, and queries by example VO, key, book and subject. It also declares bulk import and
 * removal driven by a VerifyobjVO or VerifyobjHeaderVO. Several writes declare
 * VerfiyObjAlreadyStartedException beside BusinessException, so callers can handle that case apart
 * from other failures. Three methods return other VO families from their own filter or key: the
 * glrp VerifyDetailVO, an IVerifyVO grid and BalanceVO rows.
 */
package nc.itf.gl.verify;

import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glrp.com.verify.IVerifyVO;
import nc.vo.glrp.verify.FilterCondVO;
import nc.vo.glrp.verify.VerifyDetailVO;
import nc.vo.glrp.verifybalance.BalanceQryCondVO;
import nc.vo.glrp.verifybalance.BalanceVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 核销期初服务
 */
public interface IVerifydetailPrv {

	/**
	 * Unlike insert, this declares VerfiyObjAlreadyStartedException, as do delete, update,
	 * insertArray and delALLBeginBalance.
	 */
	String insertVerifyBegin(VerifydetailVO verifydetailVO) throws VerfiyObjAlreadyStartedException,BusinessException;

	void delete(VerifydetailVO verifydetailVO)throws VerfiyObjAlreadyStartedException,BusinessException;

	String insert(VerifydetailVO verifydetailVO) throws BusinessException;

	void update(VerifydetailVO verifydetailVO) throws VerfiyObjAlreadyStartedException,BusinessException;

	VerifydetailVO[] queryByVO(VerifydetailVO verifydetailVO, Boolean isNoFilterPermission) throws BusinessException;

	SubjassVO[] queryBDInfo(String pk_glorgbook) throws BusinessException;

	String[] insertArray(VerifydetailVO[] verifydetailVOs) throws VerfiyObjAlreadyStartedException, BusinessException;

	UFBoolean SynGLDetails(VerifyobjVO verifyobjVO) throws BusinessException;

	VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String subject, String pk_currtype, UFDate end) throws BusinessException;

	/**
	 * This overload filters by an AssVO array and a user id instead of a currency key; both
	 * overloads take the book, the subject and the end date.
	 */
	VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String subject, AssVO[] assvos,UFDate end,String userid) throws BusinessException;

	/**
	 * Takes the same parameters as the currency overload, plus a queryStyle string.
	 */
	VerifydetailVO[] queryDetailsBySubject_bak(String pk_glorgbook,String subject, String pk_currtype, UFDate end, String queryStyle) throws BusinessException;

	UFBoolean delALLBeginBalance(VerifyobjHeaderVO headerVO) throws VerfiyObjAlreadyStartedException, BusinessException;

	UFBoolean importBeginBalance(VerifyobjVO verifyobjVO,VerifyobjHeaderVO headerVO,String accountName) throws BusinessException;

	VerifydetailVO[] queryAllVerifydetailVO(String pk_glorgbook) throws BusinessException;

	VerifydetailVO findVerifydetailVOByPrimaryKey(String pk) throws BusinessException;

	VerifyDetailVO getVerifyDetailbyDetailpk(String detailpk) throws BusinessException;

	/**
	 * Returns a two-dimensional array, so each outer entry is its own IVerifyVO array.
	 */
	IVerifyVO[][] queryVerifyDatas(FilterCondVO condVO) throws BusinessException;

	BalanceVO[] queryVerifyBalanceDatas(BalanceQryCondVO condVO) throws BusinessException;


}
