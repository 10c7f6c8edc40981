/*
 * Implements IVerify by delegating every operation to a new VerifydetailBO from the
 * nc.bs.gl.verbalance package, created per call and then discarded. The operations fall into three
 * groups. The first keeps verification detail records (insert, update, delete, find, query by
 * book). The second reads verification subjects and the verification object for one subject. The
 * third returns balance and detail VOs chosen by a filter VO. No state lives in this class, so
 * calls are independent and exceptions from the BO reach the caller unwrapped.
 */
package nc.impl.gl.verbalance;

import nc.bs.gl.verbalance.VerifydetailBO;
import nc.itf.gl.prv.IVerify;
import nc.vo.gl.verbalance.BalanceFilterVO;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.gl.verdetail.VerDetailVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.pub.BusinessException;

public class ImpVerify implements IVerify {

    public ImpVerify() {
        super();
    }

    public void deleteVerifydetailVO(VerifydetailVO verifydetailVO)
            throws BusinessException {
        VerifydetailBO bo = new VerifydetailBO();
        bo.delete(verifydetailVO);

    }

    public String insertVerifydetailVO(VerifydetailVO verifydetailVO)
            throws BusinessException {
        VerifydetailBO bo = new VerifydetailBO();
        return bo.insert(verifydetailVO);

    }

    public void updateVerifydetailVO(VerifydetailVO verifydetailVO)
            throws BusinessException {
        VerifydetailBO bo = new VerifydetailBO();
        bo.update(verifydetailVO);

    }

    public VerifydetailVO findvdetailByPrimaryKey(String pk)
            throws BusinessException {

        // Looks up one record by its primary key. What comes back when nothing matches is decided
        // by VerifydetailBO.findByPrimaryKey.
        VerifydetailBO bo = new VerifydetailBO();
        return bo.findByPrimaryKey(pk);

    }

    public VerifydetailVO[] queryAllVerify(String pk_glorgbook) throws BusinessException {

        VerifydetailBO bo = new VerifydetailBO();
        return bo.queryAll(pk_glorgbook);

    }

    /*
     * (non-Javadoc)
     *
     * @see nc.itf.gl.prv.IVerify#insertVerifydetailVOArray(nc.vo.gl.verbalance.VerifydetailVO[])
     */
    public String[] insertVerifydetailVOArray(VerifydetailVO[] verifydetailVOs)
            throws BusinessException {

        // Passes the whole array in a single BO call instead of calling insertVerifydetailVO once
        // per element, and returns the BO's String array as is.
        VerifydetailBO bo = new VerifydetailBO();
        return bo.insertArray(verifydetailVOs);
    }

    /*
     * (non-Javadoc)
     *
     * @see nc.itf.gl.prv.IVerify#getAllVerifyKMVOs(java.lang.String)
     */
    public VerifyobjVO[] getAllVerifyKMVOs(String pk_glorgbook) throws BusinessException {

        // Returns the verification subjects for the book as an array, as opposed to getVerifyObj
        // below, which returns one VerifyobjVO for a single subject.
        VerifydetailBO bo = new VerifydetailBO();

        return bo.getAllVerifyKMVOs(pk_glorgbook);

    }
    /*
     * (non-Javadoc)
     *
     * @see nc.itf.gl.prv.IVerify#getPk_Corp()
     */
    public void getPk_Corp() throws BusinessException {

        // This method returns nothing to its caller, so its whole effect lies in
        // VerifydetailBO.getPk_Corp.
        VerifydetailBO bo = new VerifydetailBO();
        bo.getPk_Corp();
    }

    public VerBalanceVO[] getVerBalanceVOs(BalanceFilterVO filterVO) throws BusinessException {
        // There are three balance queries, and each calls the BO method of the same name. This one
        // takes only the filter, the _bak variant also takes an explicit pk_glorgbook, and the
        // _Total variant adds an int as well.
        VerifydetailBO bo = new VerifydetailBO();

        return bo.getVerBalanceVOs(filterVO);
    }


    public VerBalanceVO[] getVerBalanceVOs_bak(String pk_glorgbook,BalanceFilterVO filterVO) throws BusinessException {
        VerifydetailBO bo = new VerifydetailBO();

        return bo.getVerBalanceVOs_bak(pk_glorgbook,filterVO);
    }

    public VerBalanceVO[] getVerBalanceVOs_Total(String pk_glorgbook,BalanceFilterVO filterVO, int i) throws BusinessException {
        // The int argument i is forwarded unchanged, and its meaning is defined by
        // VerifydetailBO.getVerBalanceVOs_Total.
        VerifydetailBO bo = new VerifydetailBO();

        return bo.getVerBalanceVOs_Total(pk_glorgbook,filterVO,i);

    }


	/* （非 Javadoc）
	 * @see nc.itf.gl.prv.IVerify#getVerDetailVOs(nc.vo.gl.verbalance.VerDetailFilterVO)
	 */
	public VerDetailVO[] getVerDetailVOs(VerDetailFilterVO filterVO) throws BusinessException{

		// Detail queries come in pairs: a plain form that takes only the filter and a One form
		// that also takes pk_glorgbook. The _Log and _Red families follow the same pattern, each
		// calling the BO method with the identical name.
		VerifydetailBO bo = new VerifydetailBO();
        return bo.getVerDetailVOs(filterVO);
	}

	/* （非 Javadoc）
	 * @see nc.itf.gl.prv.IVerify#getVerDetailVOs_Log(nc.vo.gl.verbalance.VerDetailFilterVO)
	 */
	public VerDetailVO[] getVerDetailVOs_Log(VerDetailFilterVO filterVO) throws BusinessException{

	    VerifydetailBO bo = new VerifydetailBO();
	    return bo.getVerDetailVOs_Log(filterVO);

	}

	public VerDetailVO[] getVerDetailVOs_LogOne(VerDetailFilterVO filterVO,
	        String pk_glorgbook) throws BusinessException {
        // Forwards filterVO and then pk_glorgbook, in the same order, to the BO's
        // getVerDetailVOs_LogOne.
        VerifydetailBO bo = new VerifydetailBO();
        return bo.getVerDetailVOs_LogOne(filterVO,pk_glorgbook);
	}

	/* （非 Javadoc）
	 * @see nc.itf.gl.prv.IVerify#getVerDetailVOs_One(nc.vo.gl.verbalance.VerDetailFilterVO, java.lang.String)
	 */
	public VerDetailVO[] getVerDetailVOs_One(VerDetailFilterVO filterVO,String pk_glorgbook)
            throws BusinessException {
        VerifydetailBO bo = new VerifydetailBO();

        return bo.getVerDetailVOs_One(filterVO,pk_glorgbook);
	}

	/* （非 Javadoc）
	 * @see nc.itf.gl.prv.IVerify#getVerDetailVOs_Red(nc.vo.gl.verbalance.VerDetailFilterVO)
	 */
	public VerDetailVO[] getVerDetailVOs_Red(VerDetailFilterVO filterVO) throws BusinessException{

	    VerifydetailBO bo = new VerifydetailBO();
	    return bo.getVerDetailVOs_Red(filterVO);
	}

	/* （非 Javadoc）
	 * @see nc.itf.gl.prv.IVerify#getVerDetailVOs_RedOne(nc.vo.gl.verbalance.VerDetailFilterVO, java.lang.String)
	 */
	public VerDetailVO[] getVerDetailVOs_RedOne(VerDetailFilterVO filterVO,String pk_glorgbook)
            throws BusinessException {

	    VerifydetailBO bo = new VerifydetailBO();

        return bo.getVerDetailVOs_RedOne(filterVO,pk_glorgbook);

	}

	public VerifyobjVO getVerifyObj(String pk_glorgbook, String subject) throws BusinessException {

	    // Arguments go to the BO in the order pk_glorgbook, then subject.
	    VerifydetailBO bo = new VerifydetailBO();
	    return bo.getVerifyObj(pk_glorgbook,subject);
	}

}
