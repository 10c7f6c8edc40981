/*
 * Business layer over the verification ledger's opening rows. Each method creates a
 * VerifydetailDMO for the call and turns any failure into a BusinessException, logging it first.
 * Where it is declared, VerfiyObjAlreadyStartedException passes through unchanged, so callers can
 * tell a started object from other errors. SynGLDetails pulls ledger details into the verification
 * ledger for one object, and importBeginBalance runs it for a header.
 */
package nc.bs.gl.verifybegin;

import nc.bs.gl.verify.VerifyobjDMO;
import nc.bs.glverifycom.GlVerifyDetailDMO;
import nc.bs.logging.Log;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 核销期初BO: the opening rows of the verification ledger (gl_verifydetail) and the import of the
 * ledger's details when a verification object is enabled.
 */
public class VerifydetailBO {

	/**
	 * One logger, shared by every call, records each wrapped failure.
	 */
	private static final Log log = Log.getInstance(VerifydetailBO.class);

	public String insertVerifyBegin(VerifydetailVO verifydetail) throws VerfiyObjAlreadyStartedException, BusinessException {
		try {
			return new VerifydetailDMO().insertVerifyBegin(verifydetail);
		} catch (VerfiyObjAlreadyStartedException e) {
			// This exception is caught ahead of the generic handler and rethrown as it is, so it
			// is never wrapped.
			throw e;
		} catch (Exception e) {
			// The message names this class and method, as in "VerifydetailBO::insertVerifyBegin
			// Exception!", and the cause is kept.
			throw wrap("insertVerifyBegin", e);
		}
	}

	public String insert(VerifydetailVO verifydetail) throws BusinessException {
		try {
			// Unlike insertVerifyBegin, every failure here is wrapped.
			return new VerifydetailDMO().insert(verifydetail);
		} catch (Exception e) {
			throw wrap("insert", e);
		}
	}

	public String[] insertArray(VerifydetailVO[] verifydetails) throws VerfiyObjAlreadyStartedException, BusinessException {
		try {
			return new VerifydetailDMO().insertArray(verifydetails);
		} catch (VerfiyObjAlreadyStartedException e) {
			throw e;
		} catch (Exception e) {
			throw wrap("insertArray", e);
		}
	}

	public void delete(VerifydetailVO verifydetail) throws VerfiyObjAlreadyStartedException, BusinessException {
		try {
			new VerifydetailDMO().delete(verifydetail);
		} catch (VerfiyObjAlreadyStartedException e) {
			throw e;
		} catch (Exception e) {
			throw wrap("delete", e);
		}
	}

	public void update(VerifydetailVO verifydetail) throws VerfiyObjAlreadyStartedException, BusinessException {
		try {
			new VerifydetailDMO().update(verifydetail);
		} catch (VerfiyObjAlreadyStartedException e) {
			throw e;
		} catch (Exception e) {
			throw wrap("update", e);
		}
	}

	public UFBoolean delALLBeginBalance(VerifyobjHeaderVO headerVO) throws VerfiyObjAlreadyStartedException, BusinessException {
		try {
			new VerifydetailDMO().delALLBeginBalance(headerVO);
			// TRUE comes back only after the delete completes; a failure throws instead of
			// returning FALSE.
			return UFBoolean.TRUE;
		} catch (VerfiyObjAlreadyStartedException e) {
			throw e;
		} catch (Exception e) {
			throw wrap("delALLBeginBalance", e);
		}
	}

	public VerifydetailVO[] queryByVO(VerifydetailVO condVO, Boolean isAnd) throws BusinessException {
		try {
			return new VerifydetailDMO().queryByVO(condVO, isAnd);
		} catch (Exception e) {
			throw wrap("queryByVO", e);
		}
	}

	/** The assist types of the subject. */
	public SubjassVO[] queryBDInfo(String pk_accsubj) throws BusinessException {
		try {
			return new VerifydetailDMO().queryBDInfo(pk_accsubj);
		} catch (Exception e) {
			throw wrap("queryBDInfo", e);
		}
	}

	public VerifydetailVO[] queryAll(String pk_glorgbook) throws BusinessException {
		try {
			return new VerifydetailDMO().queryAll(pk_glorgbook);
		} catch (Exception e) {
			throw wrap("queryAll", e);
		}
	}

	public VerifydetailVO findByPrimaryKey(String pk_verifydetail) throws BusinessException {
		try {
			return new VerifydetailDMO().findByPrimaryKey(pk_verifydetail);
		} catch (Exception e) {
			throw wrap("findByPrimaryKey", e);
		}
	}

	/** The subject's opening rows before the date, in the currency (all currencies for null). */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String pk_accsubj, String pk_currtype, UFDate end) throws BusinessException {
		try {
			// No assist values and no temp table are passed; the currency is the only extra
			// filter.
			return new VerifydetailDMO().queryDetailsBySubject(pk_glorgbook, pk_accsubj, null, null, end, pk_currtype);
		} catch (Exception e) {
			throw wrap("queryDetailsBySubject", e);
		}
	}

	/** The subject's opening rows before the date whose assist values match the given ones. */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String pk_accsubj, AssVO[] assvos, UFDate end, String userid) throws BusinessException {
		try {
			String tableName = null;
			// A temp table of the assist values is built only when some are given; otherwise the
			// table name stays null and is passed on as null, with a null currency.
			if (assvos != null && assvos.length > 0)
				tableName = new GlVerifyDetailDMO().createAssTempTable(null, assvos, pk_glorgbook);
			return new VerifydetailDMO().queryDetailsBySubject(pk_glorgbook, pk_accsubj, assvos, tableName, end, null);
		} catch (Exception e) {
			throw wrap("queryDetailsBySubject", e);
		}
	}

	public VerifydetailVO[] queryDetailsBySubject_bak(String pk_glorgbook, String pk_accsubj, String pk_currtype, UFDate end, String queryStyle) throws BusinessException {
		// Delegates to the four-argument query with the same book, subject, currency and date.
		return queryDetailsBySubject(pk_glorgbook, pk_accsubj, pk_currtype, end);
	}

	/**
	 * 启用核销前，期初同步: the ledger's details on the object's subjects since its start date
	 * enter the verification ledger, debit rows and credit rows.
	 */
	public UFBoolean SynGLDetails(VerifyobjVO verifyobj) throws BusinessException {
		try {
			VerifyobjHeaderVO header = verifyobj.getParentVO();
			// A header with a key but no subject code is reloaded, which fills in the code and
			// name from the database. If the object no longer exists, the reload yields null and
			// the call fails with the wrapped exception.
			if (header.getM_subjcode() == null && header.getPk_verifyobj() != null)
				header = new VerifyobjDMO().findByPrimaryKey(header.getPk_verifyobj()).getParentVO();
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Two passes run on one DMO, first with 1 and then with -1.
			dmo.importGLDetails(header, new Integer(1));
			dmo.importGLDetails(header, new Integer(-1));
			return UFBoolean.TRUE;
		} catch (Exception e) {
			throw wrap("SynGLDetails", e);
		}
	}

	/** 导入期初余额: the ledger's details of the object's subjects enter the verification ledger. */
	public UFBoolean importBeginBalance(VerifyobjVO verifyobj, VerifyobjHeaderVO headerVO, String accountName) throws BusinessException {
		VerifyobjVO vo = new VerifyobjVO();
		// The given header takes precedence over the object's own, and only the header is carried,
		// since SynGLDetails reads nothing else.
		vo.setParentVO(headerVO != null ? headerVO : verifyobj.getParentVO());
		return SynGLDetails(vo);
	}

	private BusinessException wrap(String method, Exception e) {
		// The original exception is logged before it is wrapped.
		log.error(e);
		return new BusinessException("VerifydetailBO::" + method + " Exception!", e);
	}
}
