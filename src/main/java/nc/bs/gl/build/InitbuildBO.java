/*
 * Wraps data operations on InitbuildVO records in a service layer. Every method except
 * getAllProduct creates a fresh InitbuildDMO, passes its arguments through unchanged and returns
 * the DMO's result. Any exception from the DMO is logged and rethrown as GLBusinessException with
 * the cause attached, so callers only ever see BusinessException. Apart from the static logger, no
 * state is shared between calls, and no call order is required.
 */
package nc.bs.gl.build;

import nc.bs.logging.Log;
import nc.vo.gl.build.InitbuildVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.sm.install.ProductVersionVO;

/**
 * Business object for initial build records; delegates to InitbuildDMO.
 */
public class InitbuildBO {

    /**
     * Static logger shared by all instances. Each catch block writes the exception here before
     * wrapping it, so the underlying stack trace is logged even if a caller discards the wrapper.
     */
    private static final Log log = Log.getInstance(InitbuildBO.class);

    public InitbuildVO findByPrimaryKey(String key) throws BusinessException {
        // The null start value is returned only when the DMO itself returns null, because any
        // failure throws instead.
        InitbuildVO initbuild = null;
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            initbuild = dmo.findByPrimaryKey(key);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBean::findByPrimaryKey(InitbuildPK) Exception!", e);
        }

        return initbuild;
    }

    public String insert(InitbuildVO initbuild) throws BusinessException {

    	// The empty-string default never reaches the caller on failure, since the catch always
    	// rethrows. On success, the key is whatever the DMO returned.
    	String key = "";
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            key = dmo.insert(initbuild);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBO::insert(InitbuildVO) Exception!", e);
        }

        return key;
    }
    /**
     * The keys array comes straight from the DMO, and the input array is passed on with no null or
     * empty check here.
     */
    public String[] insertArray(InitbuildVO[] initbuilds) throws BusinessException {

    	String[] keys = null;
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            keys = dmo.insertArray(initbuilds);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBO::insertArray(InitbuildVO[]) Exception!", e);
        }

        return keys;
    }

    public void delete(InitbuildVO vo) throws BusinessException {

        try {
            InitbuildDMO dmo = new InitbuildDMO();
            dmo.delete(vo);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBO::delete(InitbuildPK) Exception!", e);
        }
    }

    public void update(InitbuildVO initbuild) throws BusinessException {
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            dmo.update(initbuild);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBO::update(InitbuildVO) Exception!", e);
        }
    }

    public InitbuildVO[] queryAll(String pk_glorgbook) throws BusinessException {
        InitbuildVO[] initbuilds = null;
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            initbuilds = dmo.queryAll(pk_glorgbook);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBean::queryAll(String pk_glorgbook) Exception!", e);
        }

        return initbuilds;
    }

    /**
     * isAnd goes straight to the DMO, which decides how the fields of the condition VO are
     * combined. A null Boolean is not checked here.
     */
    public InitbuildVO[] queryByVO(InitbuildVO condInitbuildVO, Boolean isAnd)
            throws BusinessException {
        InitbuildVO[] initbuilds = null;

        try {
            InitbuildDMO dmo = new InitbuildDMO();
            initbuilds = dmo.queryByVO(condInitbuildVO, isAnd);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBean::queryByVO(InitbuildVO condInitbuildVO, Boolean isAnd) Exception!"
                    	, e);
        }

        return initbuilds;
    }
    /**
     * Forwards the org-book key and year to the DMO's cancelBuild. A failure is logged and wrapped
     * like every other call in this class.
     */
    public void cancelBuild(String pk_glorgbook,String year) throws BusinessException{
        try {
            InitbuildDMO dmo = new InitbuildDMO();
            dmo.cancelBuild(pk_glorgbook,year);
        } catch (Exception e) {
        	log.error(e);
            throw new GLBusinessException(
                    "InitbuildBO::cancelBuild(String pk_glorgbook,String year) Exception!", e);
        }
    }

    /**
     * Not implemented; always returns null.
     */
    public ProductVersionVO[] getAllProduct(String strpCorpPK)
            throws BusinessException {
		return null;
    }
    
    /**
     * Returns the DMO's integer for this org book and year. The default of 0 never escapes on
     * error, because the catch rethrows.
     */
    public int isBuiltByGlOrgBook(String pk_glorgbook, String year)
    		throws BusinessException {
    	int rs = 0;
    	try {
    		InitbuildDMO dmo = new InitbuildDMO();
    		rs = dmo.isBuiltByGlOrgBook(pk_glorgbook, year);
    	} catch (Exception e) {
    		log.error(e);
    		throw new GLBusinessException("int isSubRepeat(SubrelationVO vo) ",
    				e);
    	}
    	return rs;
    }
    
    /**
     * Same pattern as isBuiltByGlOrgBook, but keyed by pk_corp instead of the org book. The int
     * result comes directly from the DMO.
     */
    public int isBuilt(String pk_corp, String year) throws BusinessException {
		int rs = 0;
		try {
			InitbuildDMO dmo = new InitbuildDMO();
			rs = dmo.isBuilt(pk_corp, year);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("int isSubRepeat(SubrelationVO vo) ", e);
		}
		return rs;
	}
}
