/*
 * Exposes the ITransrate service operations by forwarding each call to a newly created TransrateBO
 * and returning its result unchanged. The class has no fields, so calls share no state and need no
 * particular order. Any BusinessException thrown by the business object propagates straight to the
 * caller.
 */
package nc.impl.gl.transrate;

import nc.bs.gl.transrate.TransrateBO;
import nc.itf.gl.transrate.ITransrate;
import nc.vo.gl.transrate.TransrateVO;
import nc.vo.pub.BusinessException;

public class TransrateImpl implements ITransrate {

    public TransrateImpl() {
        super();
    }

    public void deleteTransrate(TransrateVO transrateVO)
            throws BusinessException {
        TransrateBO bo = new TransrateBO();
        bo.delete(transrateVO);
    }

    public String insertTransrate(TransrateVO transrateVO)
            throws BusinessException {
        TransrateBO bo = new TransrateBO();
        return bo.insert(transrateVO);
    }

    public void updateTransrate(TransrateVO transrateVO)
            throws BusinessException {
        TransrateBO bo = new TransrateBO();
        bo.update(transrateVO);
    }

    public TransrateVO findByPrimaryKeyOfTransrate(String pk)
            throws BusinessException {
        TransrateBO bo = new TransrateBO();
        return bo.findByPrimaryKey(pk);
    }

    public TransrateVO[] queryAllTransrate(String pk_glorgbook)
            throws BusinessException {
        TransrateBO bo = new TransrateBO();
        return bo.queryAll(pk_glorgbook);
    }

    /**
     * This is declared as an interface override, so a change to checkVO in ITransrate must be
     * matched here. The validation, and whether it throws, is left entirely to
     * TransrateBO.checkVO.
     */
    @Override
    public void checkVO(TransrateVO transrateVO) throws BusinessException {
        TransrateBO bo = new TransrateBO();
        bo.checkVO(transrateVO);
    }

    public TransrateVO[] queryAllTransrateByPKOrgBook(String pk_glorgbook)
    throws BusinessException {
        // Takes the same pk_glorgbook argument as queryAllTransrate but calls
        // TransrateBO.queryAllByPKOrgBook instead of queryAll.
        TransrateBO bo = new TransrateBO();
        return bo.queryAllByPKOrgBook(pk_glorgbook);
    }

    // copy to another book
	public String copyToAnotherBook(TransrateVO[] transfervos,
	        String[] pk_glorbooks, String[] glorgbooks)
	    throws BusinessException {
	    // The two string arrays are handed over as given, and pairing them with each other and
	    // with the VO array is up to TransrateBO.
	    TransrateBO bo = new TransrateBO();
	    return bo.copyToAnotherBook(transfervos, pk_glorbooks, glorgbooks);
	}

	public String[] getPkorgbooksByTransrateCodes(String[] tranrateCodes)
	        throws BusinessException {
	    TransrateBO bo = new TransrateBO();
	    return bo.getPkorgbooksByTransrateCodes(tranrateCodes);
	}
}
