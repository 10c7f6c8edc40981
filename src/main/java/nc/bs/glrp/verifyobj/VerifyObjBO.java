/*
 * Wraps the verification-object data access classes so callers get a BusinessException on any
 * failure. Each method builds a fresh VerifyObjDMO, or a VerifyLogDMO for the usage check, and
 * passes the call straight through. Every method that catches an error logs it and then rethrows
 * it with the original as cause. No state is kept between calls except the shared logger, so calls
 * can come in any order.
 */
package nc.bs.glrp.verifyobj;

import nc.bs.gl.extendreport.ExtendReportBO;
import nc.bs.glrp.verify.VerifyLogDMO;
import nc.bs.logging.Log;
import nc.vo.glrp.verifyobj.ObjQryVO;
import nc.vo.glrp.verifyobj.VerifyObjVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class VerifyObjBO {

	/**
	 * Single static logger shared by all instances; each catch block writes to it before
	 * rethrowing.
	 */
	private static final Log log = Log.getInstance(ExtendReportBO.class);

	public void delete(VerifyObjVO vo) throws BusinessException {
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			dmo.delete(vo);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBO::delete(VerifyObjPK) Exception!", e);
		}

	}

	/**
	 * Lifecycle hook with nothing to set up, since the object holds no per-instance state.
	 */
	public void ejbCreate() {

	}

	public VerifyObjVO findByPrimaryKey(String key) throws BusinessException {
		// The null start value never reaches the caller on failure, because every exception is
		// rethrown; the caller gets whatever the DMO returned.
		VerifyObjVO verifyObj = null;
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			verifyObj = dmo.findByPrimaryKey(key);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBean::findByPrimaryKey(VerifyObjPK) Exception!", e);
		}
		return verifyObj;

	}

	public VerifyObjVO findBySubjPk(String key) throws BusinessException {
		VerifyObjVO verifyObj = null;
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			verifyObj = dmo.findBySubjPk(key);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBean::findBySubjPk(VerifyObjPK) Exception!", e);
		}
		return verifyObj;

	}

	/**
	 * Looks up by the pair of subject code and glorgbook together, rather than by a single key.
	 */
	public VerifyObjVO findBySubjCodeAndGlorgbook(String subjcode, String glorgbook) throws BusinessException {
		VerifyObjVO verifyObj = null;
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			verifyObj = dmo.findBySubjCodeAndGlorgbook(subjcode, glorgbook);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBean::findBySubjCodeAndGlorgbook(VerifyObjPK) Exception!", e);
		}
		return verifyObj;

	}

	public VerifyObjVO findObjbyCond(ObjQryVO voCond) throws BusinessException {
		VerifyObjVO verifyObj = null;
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			verifyObj = dmo.findObjbyCond(voCond);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBean::findBySubjPk(VerifyObjPK) Exception!", e);
		}
		return verifyObj;

	}

	public VerifyObjVO getVerifyObject(String pk_subj) throws BusinessException {
		return null;

	}

	public String insert(VerifyObjVO verifyObj) throws BusinessException {
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			// Returns the key string the DMO hands back for the newly inserted record.
			String key = dmo.insert(verifyObj);
			return key;
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBO::insert(VerifyObjVO) Exception!", e);
		}

	}

	public UFBoolean isVerifyObjUsed(String pk_VerifyObj) throws BusinessException {
		try {
			VerifyLogDMO dmo = new VerifyLogDMO();
			// An object counts as used once any verify-log row refers to it: a count of 0 gives
			// false, and a count of 3 gives true.
			return dmo.queryVerifyObjCount(pk_VerifyObj) > 0 ? new UFBoolean(true) : new UFBoolean(false);
		}
		catch (Exception e) {
			log.error(e);
			// This failure message comes from the localized resource bundle, unlike the fixed
			// English text in the other methods.
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000737"), e);
		}
	}

	public void update(VerifyObjVO verifyObj) throws BusinessException {
		try {
			VerifyObjDMO dmo = new VerifyObjDMO();
			dmo.update(verifyObj);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifyObjBO::update(VerifyObjVO) Exception!", e);
		}
	}

}
