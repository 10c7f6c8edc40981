/*
 * Business-layer facade that stores and reads SubjfreevalueVO records through ResubjfreevalueDMO.
 * Each public method opens a new DMO, hands it the arguments and returns its result untouched.
 * Exceptions from the DMO are logged via the static log and rethrown as BusinessException, with
 * the original as the cause. Nothing is cached between calls, and the methods can be called in any
 * order.
 */
package nc.bs.gl.reconcileinit;

import nc.bs.logging.Log;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.pub.BusinessException;

public class ResubjfreevalueBO {
	
    /**
     * Class-wide logger; every catch block records the original exception here before wrapping it.
     */
    private static final Log log = Log.getInstance(ResubjfreevalueBO.class);
    //Constructor
    public ResubjfreevalueBO() {
    }
    //method for deleting by pk
    public void delete(SubjfreevalueVO resubjfreevalue) throws BusinessException {

        // Because the DMO is built inside the try, a construction failure is logged and wrapped
        // just like a delete failure.
        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            dmo.delete(resubjfreevalue);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBO::delete(ResubjfreevaluePK) Exception!", e);
        }
    }
    //method for searching by pk
    public SubjfreevalueVO findByPrimaryKey(String pk_resubjfreevalue) throws BusinessException {

    	// The method returns null only when the DMO returns null; errors throw before the return
    	// is reached.
    	SubjfreevalueVO resubjfreevalue = null;

        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            resubjfreevalue = dmo.findByPrimaryKey(pk_resubjfreevalue);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBean::findByPrimaryKey(ResubjfreevaluePK) Exception!", e);
        }
        return resubjfreevalue;
    }
    //method for inserting one single ResubjfreevalueVO
    public String insert(SubjfreevalueVO resubjfreevalue) throws BusinessException {

    	String primaryKey=null;
        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            primaryKey = dmo.insert(resubjfreevalue);
        }
        catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBO::insert(ResubjfreevalueVO) Exception!", e);
        }
        return primaryKey;
    }
    //method for inserting an ResubjfreevalueVO Array
    public String[] insertArray(SubjfreevalueVO[] resubjfreevalues) throws BusinessException {

    	String[] primaryKeys=null;
        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            // The array goes to the DMO in one call, and the DMO decides both the per-element work
            // and the length of the returned key array.
            primaryKeys = dmo.insertArray(resubjfreevalues);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBO::insertArray(ResubjfreevalueVO[]) Exception!", e);
        }
        return primaryKeys;
    }
    //method for fully searching
    public SubjfreevalueVO[] queryAll(String pk_glorgbook) throws BusinessException {

    	SubjfreevalueVO[] resubjfreevalues = null;

        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            // Scopes the read to the given org book key, which is passed through without any check
            // for null or blank.
            resubjfreevalues = dmo.queryAll(pk_glorgbook);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBean::queryAll(String pk_glorgbook) Exception!", e);
        }
        return resubjfreevalues;
    }
    
    //method for query searching
    public SubjfreevalueVO[] queryByVO(SubjfreevalueVO condResubjfreevalueVO, Boolean isAnd) throws BusinessException {
    	
    	SubjfreevalueVO[] resubjfreevalues = null;
        
    	try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            // The condition VO and the isAnd flag reach the DMO as given; this layer adds no
            // filtering of its own.
            resubjfreevalues = dmo.queryByVO(condResubjfreevalueVO, isAnd);
        	} catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBean::queryByVO(ResubjfreevalueVO condResubjfreevalueVO, Boolean isAnd) Exception!", e);
        }
        return resubjfreevalues;
    }
    //method for updating one single ResubjfreevalueVO
    public void update(SubjfreevalueVO resubjfreevalue) throws BusinessException {

        try {
            ResubjfreevalueDMO dmo = new ResubjfreevalueDMO();
            dmo.update(resubjfreevalue);
        } catch (Exception e) {
        	log.error(e);
            throw new BusinessException ("ResubjfreevalueBO::update(ResubjfreevalueVO) Exception!", e);
        }
    }

    
}
