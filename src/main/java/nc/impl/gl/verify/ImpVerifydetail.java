/*
 * Serves the opening-balance verification interface IVerifydetailPrv by routing each call to one
 * of several business objects, each created new per call. Most record upkeep and subject queries
 * go to VerifydetailBO from the verifybegin package. Lookups by detail key and verification data
 * queries go to VerifyDetailBO from glrp.verify, a different class whose name differs only by
 * case. Balance data goes to VerifyBalanceBO, and the two period-point lookups go to
 * PrintDataitemBO classes in two different packages. Exceptions propagate unchanged, including
 * VerfiyObjAlreadyStartedException from the write methods that declare it.
 */
package nc.impl.gl.verify;

import nc.bs.gl.verifybegin.VerifydetailBO;
import nc.bs.glrp.verify.VerifyDetailBO;
import nc.bs.glrp.verifybalance.VerifyBalanceBO;
import nc.itf.gl.verify.IVerifydetailPrv;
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
 * 期初核销数据接口类
 */
public class ImpVerifydetail implements IVerifydetailPrv{

	public ImpVerifydetail() {
		super();
	}

	@Override
	public String insertVerifyBegin(VerifydetailVO verifydetailVO) throws VerfiyObjAlreadyStartedException,BusinessException{

	    // Differs from insert below: both take one VerifydetailVO and return a String, but this
	    // one calls the BO's insertVerifyBegin and declares VerfiyObjAlreadyStartedException,
	    // while insert declares only BusinessException.
	    VerifydetailBO bo=new VerifydetailBO();
	    return bo.insertVerifyBegin(verifydetailVO);
	}

	public void delete(VerifydetailVO verifydetailVO)throws VerfiyObjAlreadyStartedException,BusinessException {

	    VerifydetailBO bo=new VerifydetailBO();
	    bo.delete(verifydetailVO);

	}

	public String insert(VerifydetailVO verifydetailVO) throws BusinessException {
	    VerifydetailBO bo=new VerifydetailBO();
		return bo.insert(verifydetailVO);

	}

	@Override
	public void update(VerifydetailVO verifydetailVO) throws VerfiyObjAlreadyStartedException,BusinessException {
	    VerifydetailBO bo=new VerifydetailBO();
	    bo.update(verifydetailVO);

	}

	public VerifydetailVO[] queryByVO(VerifydetailVO verifydetailVO,
	        Boolean isNoFilterPermission) throws BusinessException {
		VerifydetailBO bo=new VerifydetailBO();
		// The Boolean flag is forwarded as a boxed object, so a null value reaches
		// VerifydetailBO.queryByVO unchanged.
		return bo.queryByVO(verifydetailVO, isNoFilterPermission);
	}

	public SubjassVO[] queryBDInfo(String pk_glorgbook) throws BusinessException{

	    VerifydetailBO bo=new VerifydetailBO();
		return bo.queryBDInfo(pk_glorgbook);
	}

	public String[] insertArray(VerifydetailVO[] verifydetailVOs)
            throws VerfiyObjAlreadyStartedException, BusinessException {
	    VerifydetailBO bo=new VerifydetailBO();
		// Passes the whole array to the BO in one call, and the BO's String array is returned as
		// is.
		return bo.insertArray(verifydetailVOs);

	}

	/**
	 *启用核销前，期初同步
	 */
	public UFBoolean SynGLDetails(VerifyobjVO verifyobjVO)
            throws BusinessException {
	    VerifydetailBO bo=new VerifydetailBO();

        // The UFBoolean result comes straight from the BO, and this layer adds no check on it.
        return bo.SynGLDetails(verifyobjVO);
	}

	/**
	 * 返回Verifydetail
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String subject,
                    String pk_currtype, UFDate end) throws BusinessException {
        // This overload takes a currency key. The one below takes auxiliary accounting VOs and a
        // user id instead, and Java picks between the two by argument types.
        VerifydetailBO bo=new VerifydetailBO();

        return bo.queryDetailsBySubject(pk_glorgbook,subject,pk_currtype, end);
	}

	/**
	 * 取得指定科目未结账的期初数据
	 * @param subject String
	 * @param end UFDate
	 * @return VerifydetailVO[]
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String subject, AssVO[] assvos,UFDate end,String userid) throws BusinessException {
        VerifydetailBO bo=new VerifydetailBO();

        return bo.queryDetailsBySubject(pk_glorgbook,subject,assvos,end ,userid);
	}

	/**
	 * 按不同辅助核算，返回期初核销余额表的数据
	 * @see #queryDetailsBySubject(String, String, AssVO[], nc.vo.pub.lang.UFDate, String)
	 */
	public VerifydetailVO[] queryDetailsBySubject_bak(String pk_glorgbook,String subject, String pk_currtype, UFDate end, String queryStyle) throws BusinessException {
        VerifydetailBO bo=new VerifydetailBO();
		// A third variant that adds a queryStyle string and calls the BO's _bak method with the
		// arguments in the same order.
		return bo.queryDetailsBySubject_bak(pk_glorgbook,subject,pk_currtype, end, queryStyle);
	}

	/**
	 *删除所有期初数据
	 */
	public UFBoolean delALLBeginBalance(VerifyobjHeaderVO headerVO)
            throws VerfiyObjAlreadyStartedException, BusinessException {

	    // Builds the BO inline, and the returned UFBoolean is passed back unchanged.
	    return new VerifydetailBO().delALLBeginBalance(headerVO);

	}

	/**
	 *导入期初余额
	 */
	public UFBoolean importBeginBalance(VerifyobjVO verifyobjVO,VerifyobjHeaderVO headerVO,String accountName) throws BusinessException {


		return new VerifydetailBO().importBeginBalance(verifyobjVO,headerVO,accountName);
	}

	/**
	 * 返回pk_glorgbook下的所有期初
	 */
	public VerifydetailVO[] queryAllVerifydetailVO(String pk_glorgbook) throws BusinessException
	{

		VerifydetailBO bo=new VerifydetailBO();
		return bo.queryAll(pk_glorgbook);
	}

	public VerifydetailVO findVerifydetailVOByPrimaryKey(String pk)
			throws BusinessException {
		VerifydetailBO bo=new VerifydetailBO();
		return bo.findByPrimaryKey(pk);
	}

	/**
	 * 根据detailPK，返回对应的VerifyDetailVO
	 */
	@Override
	public VerifyDetailVO getVerifyDetailbyDetailpk(String detailpk)
			throws BusinessException {
		// The case difference matters: VerifyDetailBO here is the glrp.verify class, not the
		// VerifydetailBO used by the earlier methods.
		return new VerifyDetailBO().getVerifyDetailbyDetailpk(detailpk);
	}

	@Override
	public IVerifyVO[][] queryVerifyDatas(FilterCondVO condVO)
			throws BusinessException {
		// Returns a two-dimensional IVerifyVO array taken straight from
		// VerifyDetailBO.queryVerifyDatas.
		return new VerifyDetailBO().queryVerifyDatas(condVO);
	}

	public static void main(String[] args) {

	}


	/**
	 * 期初余额表
	 */
	@Override
	public BalanceVO[] queryVerifyBalanceDatas(BalanceQryCondVO condVO)
			throws BusinessException {
		// Balance rows come from VerifyBalanceBO rather than from either detail BO.
		return new VerifyBalanceBO().queryVerifyBalanceDatas(condVO);
	}

    public nc.vo.glrp.printadapter.PrintDataitemVO[] findByPoint(String pk_glorgbook,String period) throws BusinessException {
        // Fully qualified names keep the two PrintDataitemVO classes and the two PrintDataitemBO
        // classes apart. One of each lives in the printadapter packages and one in the check
        // packages, and importing both would clash.
        return new nc.bs.glrp.printadapter.PrintDataitemBO().findByPoint(pk_glorgbook,period);
    }

    public nc.vo.glrp.check.PrintDataitemVO[] findCheckVOByPoint(String pk_glorgbook,String period) throws BusinessException {
        // The same period-point lookup as findByPoint, but against the classes in the check
        // packages.
        return new nc.bs.glrp.check.PrintDataitemBO().findByPoint(pk_glorgbook,period);
    }




}
