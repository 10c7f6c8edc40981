/*
 * Declares a service contract for verification objects in two VO families whose names differ only
 * by letter case: nc.vo.gl.verify.VerifyobjVO with its VerifyobjHeaderVO, and
 * nc.vo.glrp.verifyobj.VerifyObjVO. insert, delete and update are overloaded across both families,
 * so the static type of the argument picks the method. The other methods are lookups per glorgbook
 * or subject key that return AccsubjVO arrays, UFDate values, UFBoolean flags or a ParaVO.
 * insertDetailVOs and deleteDetailVOs handle VerifydetailVO data.
 */
package nc.itf.gl.verify;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.pub.ParaVO;
import nc.vo.glrp.verifyobj.ObjQryVO;
import nc.vo.glrp.verifyobj.VerifyObjVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 核销对象服务: define, enable and disable verification objects
 */
public interface IVerifyobjPrv {

	void cancelStartVerifyobj(VerifyobjVO verifyobjVO) throws BusinessException;

	void delALLData(VerifyobjHeaderVO headerVO) throws BusinessException;

	void delete(VerifyobjVO verifyobjVO) throws BusinessException;

	void deleteDetailVOs(VerifyobjHeaderVO headerVO) throws BusinessException;

	/**
	 * The UFBoolean isCancelEnd travels with the header; the other header methods take the header
	 * alone.
	 */
	void delGLsyn(VerifyobjHeaderVO headerVO,UFBoolean isCancelEnd) throws BusinessException;

	VerifyobjVO[] getAllVerifyobjVO(String pk_glorgbook,String aggSubj) throws BusinessException;

	AccsubjVO[] getAllVerifySubj(String pk_glorgbook) throws BusinessException;

	UFDate getBeginMaxDate(String pk_glorgbook,String subjectPK) throws BusinessException;

	AccsubjVO[] getChildrenSubj(String subjectPK) throws BusinessException;

	UFDate getGLMaxDate(VerifyobjHeaderVO headerVO) throws BusinessException;

	String insert(VerifyobjVO verifyobjVO) throws BusinessException;

	void insertDetailVOs(VerifydetailVO[] detailVOs) throws BusinessException;

	void startVerifyobj(VerifyobjVO verifyobjVO) throws BusinessException;

	/**
	 * This overload takes the old VO beside the new one. The one-argument overload below takes
	 * only the new one, and a third update takes the glrp VerifyObjVO.
	 */
	void update(VerifyobjVO verifyobjVO, VerifyobjVO oldVerifyobjVO) throws BusinessException;

	void update(VerifyobjVO verifyobjVO) throws BusinessException;

	void updateTs(VerifyobjHeaderVO headerVO) throws BusinessException;

	/**
	 * From here on the glrp VerifyObjVO family is used. Passing a VerifyobjVO where a VerifyObjVO
	 * is meant selects a different overload without any compile error.
	 */
	void delete(VerifyObjVO verifyObjVO) throws BusinessException;

	VerifyObjVO findBySubjPk(String pk_acckMeasure) throws BusinessException;

	VerifyObjVO findBySubjCodeAndGlorgbook(String pk_subj, String pk_glorgbook) throws BusinessException;

	VerifyObjVO findObjbyCond(ObjQryVO condVO) throws BusinessException;

	VerifyObjVO getVerifyObject(String pk) throws BusinessException;

	String insert(VerifyObjVO verifyObjVO) throws BusinessException;

	UFBoolean isVerifyObjUsed(String pk_verify_obj) throws BusinessException;

	void update(VerifyObjVO verifyObjVO) throws BusinessException;

	ParaVO initEnvirment(String pk_glorgbook) throws BusinessException;

	VerifyObjVO findVerObjVOByPrimaryKey(String pk) throws BusinessException;

	AccsubjVO[] queryVerifyEndSubj(String pk_glorgbook) throws BusinessException;

	UFBoolean isVerifyObjStarted(String accountPK) throws BusinessException;
}
