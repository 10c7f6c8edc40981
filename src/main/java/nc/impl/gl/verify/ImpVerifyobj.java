/*
 * Implements IVerifyobjPrv for two kinds of record. Verification subject settings are handled by
 * VerifyobjBO, and verification object records by VerifyObjBO; the two class names differ only in
 * the case of one letter, as do their VOs VerifyobjVO and VerifyObjVO. Each method builds a new
 * BO, calls the matching method and returns its result unchanged. The overloads of delete, insert
 * and update are chosen by the compile-time type of the argument, so passing a VerifyObjVO instead
 * of a VerifyobjVO selects a different business object. Environment parameters come from ParaBO.
 */
package nc.impl.gl.verify;

import nc.bs.gl.verify.VerifyobjBO;
import nc.bs.glrp.pub.ParaBO;
import nc.bs.glrp.verifyobj.VerifyObjBO;
import nc.itf.gl.verify.IVerifyobjPrv;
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

public class ImpVerifyobj implements IVerifyobjPrv {
	public ImpVerifyobj() {
		super();
	}

	public void cancelStartVerifyobj(VerifyobjVO verifyobjVO) throws BusinessException {
		VerifyobjBO bo=new VerifyobjBO();
		bo.cancelStartVerifyobj(verifyobjVO);

	}

	public void delALLData(VerifyobjHeaderVO headerVO) throws BusinessException {
		// delALLData and deleteDetailVOs both take the header VO but call separate BO methods, so
		// which data each removes is defined in VerifyobjBO.
		VerifyobjBO bo=new VerifyobjBO();
		bo.delALLData(headerVO);

	}

	/**
	* 删除核销设置下的一个核销科目
	*/
	public void delete(VerifyobjVO verifyobjVO) throws BusinessException {
		VerifyobjBO bo=new VerifyobjBO();
		bo.delete(verifyobjVO);

	}

	public void deleteDetailVOs(VerifyobjHeaderVO headerVO) throws BusinessException {
		VerifyobjBO bo=new VerifyobjBO();
		bo.deleteDetailVOs(headerVO);
	}

	/**
	 * 删除下次账期、结账期间等等所有和AGKMHX相关的总帐VO
	 */
	public void delGLsyn(VerifyobjHeaderVO headerVO,UFBoolean isCancelEnd) throws BusinessException{
		// The isCancelEnd flag is forwarded unchanged to the BO's delGLsyn.
		VerifyobjBO bo=new VerifyobjBO();
		bo.delGLsyn(headerVO,isCancelEnd);
	}

	@Override
	public VerifyobjVO[] getAllVerifyobjVO(String pk_glorgbook,String aggSubj) throws BusinessException{
		// The aggSubj string is a second argument passed straight through. The @Override ties this
		// signature to IVerifyobjPrv.
		VerifyobjBO bo=new VerifyobjBO();
		return bo.getAllVerifyobjVO(pk_glorgbook,aggSubj);
	}

	/**
	 * 取得某公司下的所有未打核销结束标志科目的科目分类的科目VO
	 */
	public AccsubjVO[] getAllVerifySubj(String pk_glorgbook) throws BusinessException{
		VerifyobjBO bo=new VerifyobjBO();
		return bo.getAllVerifySubj(pk_glorgbook);
	}


	public UFDate getBeginMaxDate(String pk_glorgbook,String subjectPK) throws BusinessException{
        VerifyobjBO bo=new VerifyobjBO();
        // Returns the BO's date for the subject. No null check is made here, so callers receive
        // whatever the BO yields.
        return bo.getBeginMaxDate(pk_glorgbook,subjectPK);
	}


	/**
	 * 返回该节点的下级节点
     *
	 * @return AccsubjVO[]
	 * @param subjectPK String
	 */
	public AccsubjVO[] getChildrenSubj(String subjectPK) throws BusinessException {

		VerifyobjBO bo=new VerifyobjBO();
	       return bo.getChildrenSubj(subjectPK);

	}

	public UFDate getGLMaxDate(VerifyobjHeaderVO headerVO) throws BusinessException{

		VerifyobjBO bo=new VerifyobjBO();
	    return bo.getGLMaxDate(headerVO);

	}

	/**
	 * 功能：插入新核销科目
	 */
	public String insert(VerifyobjVO verifyobjVO)
			throws BusinessException {

		VerifyobjBO bo=new VerifyobjBO();
		return bo.insert(verifyobjVO);

	}

	/**
	 * 新增期初明细
	 */
	public void insertDetailVOs(VerifydetailVO[] detailVOs) throws BusinessException{

		VerifyobjBO bo=new VerifyobjBO();
		bo.insertDetailVOs(detailVOs);

	}

	/**
	 * 启用核销处理
	 */
	public void startVerifyobj(VerifyobjVO verifyobjVO) throws BusinessException {

		VerifyobjBO bo=new VerifyobjBO();
		bo.startVerifyobj(verifyobjVO);

	}

	/**
	 * 功能：更新核销科目
	 */
	public void update(VerifyobjVO verifyobjVO, VerifyobjVO oldVerifyobjVO) throws BusinessException {
		// This two-argument update passes both the new and the previous VerifyobjVO to the BO. The
		// one-argument overload below passes only the new VO.
		VerifyobjBO bo=new VerifyobjBO();
		bo.update(verifyobjVO, oldVerifyobjVO);

	}

	public void update(VerifyobjVO verifyobjVO)
			throws BusinessException {

		VerifyobjBO bo=new VerifyobjBO();
		bo.update(verifyobjVO);

	}

	public void updateTs(VerifyobjHeaderVO headerVO)
			throws BusinessException {

		VerifyobjBO bo=new VerifyobjBO();
		// Only the header VO is passed, and the timestamp change itself is carried out by
		// VerifyobjBO.updateTs.
		bo.updateTs(headerVO);
	}

	/*
	 * 核销对象表
	 */
	public void delete(VerifyObjVO verifyObjVO) throws BusinessException {
		// From here on the methods work on VerifyObjVO with VerifyObjBO, not on the
		// subject-setting classes above.
		VerifyObjBO bo = new VerifyObjBO();
		bo.delete(verifyObjVO);
	}

	public VerifyObjVO findBySubjPk(String pk_acckMeasure)
			throws BusinessException {

		// The parameter named pk_acckMeasure is forwarded as the only argument of the BO's
		// findBySubjPk.
		VerifyObjBO bo = new VerifyObjBO();
		return bo.findBySubjPk(pk_acckMeasure);
	}

	public VerifyObjVO findBySubjCodeAndGlorgbook(String pk_subj,
			String pk_glorgbook) throws BusinessException {
		// Arguments go to the BO in the order pk_subj, then pk_glorgbook.
		return new VerifyObjBO().findBySubjCodeAndGlorgbook(pk_subj,pk_glorgbook);
	}

	@Override
	public VerifyObjVO findObjbyCond(ObjQryVO condVO) throws BusinessException {
		VerifyObjBO bo = new VerifyObjBO();
		return bo.findObjbyCond(condVO);
	}

	public VerifyObjVO getVerifyObject(String pk) throws BusinessException {
		VerifyObjBO bo = new VerifyObjBO();
		return bo.getVerifyObject(pk);
	}

	public String insert(VerifyObjVO verifyObjVO)
			throws BusinessException {
		VerifyObjBO bo = new VerifyObjBO();
		return bo.insert(verifyObjVO);
	}

	public UFBoolean isVerifyObjUsed(String pk_verify_obj) throws BusinessException {
		VerifyObjBO bo = new VerifyObjBO();
		return bo.isVerifyObjUsed(pk_verify_obj);
	}

	public void update(VerifyObjVO verifyObjVO) throws BusinessException {
		VerifyObjBO bo = new VerifyObjBO();
		bo.update(verifyObjVO);
	}
	/*
	 * (非 Javadoc)
	 * @see nc.itf.gl.verify.IVerifyobjPrv#initEnvirment(java.lang.String)
	 */
	public ParaVO initEnvirment(String pk_glorgbook) throws BusinessException {
		// Uses ParaBO, a third business object, to build the ParaVO for the given book.
		ParaBO bo = new ParaBO();
		return bo.initEnvirment(pk_glorgbook);
	}


	/**
	 * 根据核销对象PK查询VO
	 */
	public VerifyObjVO findVerObjVOByPrimaryKey(String pk)
			throws BusinessException {
		// The interface method findVerObjVOByPrimaryKey maps to the generic findByPrimaryKey on
		// VerifyObjBO.
		return new VerifyObjBO().findByPrimaryKey(pk);
	}

	@Override
	public AccsubjVO[] queryVerifyEndSubj(String pk_glorgbook)
			throws BusinessException {
		// Goes to VerifyobjBO, the subject-setting class, even though it sits among the
		// VerifyObjBO methods.
		return new VerifyobjBO().queryVerifyEndSubj(pk_glorgbook);
	}


    public UFBoolean isVerifyObjStarted(String accountPK)
            throws BusinessException {
        // Takes an account key and returns the BO's UFBoolean unchanged.
        VerifyobjBO bo=new VerifyobjBO();
        return bo.isVerifyObjStarted(accountPK);

    }


}
