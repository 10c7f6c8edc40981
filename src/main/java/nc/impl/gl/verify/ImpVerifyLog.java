/*
 * Implements IVerifyLogPrv by delegating each call to a new VerifyLogBO. Besides plain insert,
 * update, delete and query of verification log records, it forwards verify and unverify
 * operations, which take either log VOs or display-log VOs. It also forwards batch-id retrieval
 * and a confirmation flag. No instance state is kept, so nothing in this class ties one call, such
 * as getVerifyBatchid, to a later verify call.
 */
package nc.impl.gl.verify;

import nc.bs.glrp.verify.VerifyLogBO;
import nc.itf.gl.verify.IVerifyLogPrv;
import nc.vo.glrp.verify.GlVerifyDisplogVO;
import nc.vo.glrp.verify.LogFilterCondVO;
import nc.vo.glrp.verify.VerifyLogVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class ImpVerifyLog implements IVerifyLogPrv {

    public ImpVerifyLog() {
        super();
    }

    public void delete(VerifyLogVO verifyLogVO) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        bo.delete(verifyLogVO);

    }

    public String insert(VerifyLogVO verifyLogVO) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        return bo.insert(verifyLogVO);

    }

    public void update(VerifyLogVO verifyLogVO) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        bo.update(verifyLogVO);

    }

    public void verify(VerifyLogVO[] verifyLogVOs) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        // verify and unVerify take VerifyLogVO arrays, while verifyWithDisp and unVerifyWithDisp
        // take GlVerifyDisplogVO arrays. Each goes to the BO method of the same name.
        bo.verify(verifyLogVOs);

    }

    public GlVerifyDisplogVO[] getDispLogs(LogFilterCondVO condVO)
            throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        // The filter VO is passed through unchecked, and the selection of display logs happens in
        // VerifyLogBO.getDispLogs.
        return bo.getDispLogs(condVO);

    }

    public static void main(String[] args) {
    }

    // always returns null
    public VerifyLogVO[] getLogData(LogFilterCondVO condVO)
        throws BusinessException {
        return null;
    }

    public String getVerifyBatchid() throws BusinessException {
		VerifyLogBO bo = new VerifyLogBO();
		return bo.getVerifyBatchid();
	}
    public void onVerifyConfirm(UFBoolean isConfirm) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        // The UFBoolean is passed unchanged, and what a true or false value triggers is defined in
        // VerifyLogBO.onVerifyConfirm.
        bo.onVerifyConfirm(isConfirm);
    }

    public void unVerify(VerifyLogVO[] verifyLogVOs) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        bo.unVerify(verifyLogVOs);
    }
    public void unVerifyWithDisp(GlVerifyDisplogVO[] dispLogVOs) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        bo.unVerifyWithDisp(dispLogVOs);

    }
    public void verifyWithDisp(GlVerifyDisplogVO[] dispLogVOs) throws BusinessException {
        VerifyLogBO bo = new VerifyLogBO();
        bo.verifyWithDisp(dispLogVOs);
    }

	public VerifyLogVO[] queryAllVerifyLogVO(String pk_glorgbook) throws BusinessException {
		// Builds the BO inline and maps to its queryAll, so the interface method name differs from
		// the BO method name.
		return new VerifyLogBO().queryAll(pk_glorgbook);

	}

}
