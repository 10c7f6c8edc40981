/*
 * Business-layer facade over ReconcilesubDMO for ReconcilesubVO records. Every public method
 * builds a new DMO, forwards its arguments unchanged and returns whatever the DMO returns. Any
 * exception from the DMO is logged through the shared static log and rethrown as a
 * BusinessException that carries it as the cause, so callers only see one checked exception type.
 * No instance state is kept, so the methods can be called in any order.
 */
package nc.bs.gl.reconcileinit;

import nc.bs.logging.Log;
import nc.vo.gl.reconcileinit.ReconcilesubVO;
import nc.vo.pub.BusinessException;

public class ReconcilesubBO {
	
    /**
     * Single logger shared by all instances; each catch block writes the raw exception here before
     * wrapping it.
     */
    private static final Log log = Log.getInstance(ReconcilesubBO.class);
    //Constructor
    public ReconcilesubBO() {
    }
    //method for deleting by pk
    public void delete(ReconcilesubVO reconcilesub) throws BusinessException {

        // The DMO is created inside the try, so a failure while constructing it is logged and
        // wrapped the same way as a failure while deleting.
        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            dmo.delete(reconcilesub);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBO::delete(ReconcilesubPK) Exception!", e);
        }
    }
    //method for searching by pk
    public ReconcilesubVO findByPrimaryKey(String pk_reconcilesub) throws BusinessException {

    	// Stays null only if the DMO itself returns null, because the failure path throws instead
    	// of reaching the return.
    	ReconcilesubVO reconcilesub = null;

        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            reconcilesub = dmo.findByPrimaryKey(pk_reconcilesub);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBean::findByPrimaryKey(ReconcilesubPK) Exception!", e);
        }
        return reconcilesub;
    }
    
    /**
     * Passes the org book key straight through and returns the DMO's two-dimensional string table
     * as is; the DMO decides its row and column layout.
     */
    public String[][] getAllModelInfo(String pk_glorgbook) throws BusinessException {

    	String[][] rtnValue = null;

        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            rtnValue = dmo.getAllModelInfo(pk_glorgbook);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBean::queryAll(String pk_glorgbook) Exception!", e);
        }
        return rtnValue;
    }
    
    //method for inserting one single ReconcilesubVO
    public String insert(ReconcilesubVO reconcilesub) throws BusinessException {

    	// Returns whatever key string the DMO produces for the inserted record.
    	String primaryKey=null;
        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            primaryKey = dmo.insert(reconcilesub);
        }
        catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBO::insert(ReconcilesubVO) Exception!", e);
        }
        return primaryKey;
    }
    //method for inserting an ReconcilesubVO Array
    public String[] insertArray(ReconcilesubVO[] reconcilesubs) throws BusinessException {

    	// The whole array goes to the DMO in one call, so the DMO decides how each element is
    	// handled and how long the returned key array is.
    	String[] primaryKeys=null;
        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            primaryKeys = dmo.insertArray(reconcilesubs);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBO::insertArray(ReconcilesubVO[]) Exception!", e);
        }
        return primaryKeys;
    }
    //method for fully searching
    public ReconcilesubVO[] queryAll(String pk_glorgbook) throws BusinessException {

    	ReconcilesubVO[] reconcilesubs = null;

        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            reconcilesubs = dmo.queryAll(pk_glorgbook);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBean::queryAll(String pk_glorgbook) Exception!", e);
        }
        return reconcilesubs;
    }
    
    //method for query searching
    public ReconcilesubVO[] queryByVO(ReconcilesubVO condReconcilesubVO, Boolean isAnd) throws BusinessException {
    	
    	ReconcilesubVO[] reconcilesubs = null;
        
    	try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            // isAnd is forwarded untouched; the DMO decides how it combines the conditions set on
            // condReconcilesubVO.
            reconcilesubs = dmo.queryByVO(condReconcilesubVO, isAnd);
        	} catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBean::queryByVO(ReconcilesubVO condReconcilesubVO, Boolean isAnd) Exception!", e);
        }
        return reconcilesubs;
    }
    //method for updating one single ReconcilesubVO
    public void update(ReconcilesubVO reconcilesub) throws BusinessException {

        try {
            ReconcilesubDMO dmo = new ReconcilesubDMO();
            dmo.update(reconcilesub);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ReconcilesubBO::update(ReconcilesubVO) Exception!", e);
        }
    }

    
}
