/*
 * Service layer over TransprojectDMO for the gl_transproject records. Each public method builds a
 * fresh DMO, delegates to it, logs any exception and rethrows it as a BusinessException that keeps
 * the original as its cause. insert and insertArray first call isTransPJVOUsed, which asks the
 * DMO's queryByVO for stored rows with the same code and org book, and refuse to write when any
 * match. No state is shared between calls except the static logger.
 */
package nc.bs.gl.transproject;

import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.transproject.TransprojectVO;
import nc.vo.pub.BusinessException;

public class TransprojectBO {
	private static final Log log = Log.getInstance(TransprojectBO.class);

	public TransprojectBO() {
	}

	/**
	 * Removal is keyed only by the VO's primary key inside the DMO; its other fields are ignored.
	 */
	public void delete(TransprojectVO transproject) throws BusinessException {
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			dmo.delete(transproject);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBO::delete(TransprojectPK) Exception!", ex);
		}
	}

	/**
	 * Returns null, not an exception, when no row has that key.
	 */
	public TransprojectVO findByPrimaryKey(String mykey)
			throws BusinessException {
		TransprojectVO transproject = null;
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			transproject = dmo.findByPrimaryKey(mykey);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBean::findByPrimaryKey(TransprojectPK) Exception!",
					ex);
		}
		return transproject;
	}

	public String insert(TransprojectVO transproject) throws BusinessException {
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			// This throw sits inside the try, so the catch below rewraps it: callers get the
			// generic insert message, with the localized duplicate text as the cause.
			if (isTransPJVOUsed(transproject)) {
				throw new BusinessException(NCLangResOnserver.getInstance()
						.getStrByID("20021505",
								"UPP20021505-000005")
						+ transproject.getTransprojectcode()
						+ NCLangResOnserver.getInstance().getStrByID(
								"20021505", "UPP20021505-000006"));
			}
			return dmo.insert(transproject);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBO::insert(TransprojectVO) Exception!", ex);
		}
	}

	public String[] insertArray(TransprojectVO[] transprojects)
			throws BusinessException {
		// Null and empty input both return null without touching the database, which also keeps
		// the DMO from dereferencing a null array.
		if (transprojects == null || transprojects.length == 0) {
			return null;
		}
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			// Every element is checked before anything is written, so one duplicate stops the
			// whole batch. Elements are compared only with stored rows, not with each other, so
			// two equal codes in the same array both pass.
			for (int i = 0; i < transprojects.length; i++) {
				if (isTransPJVOUsed(transprojects[i])) {
					throw new BusinessException(NCLangResOnserver.getInstance()
							.getStrByID("20021505",
									"UPP20021505-000005")
							+ transprojects[i].getTransprojectcode()
							+ NCLangResOnserver.getInstance().getStrByID(
									"20021505", "UPP20021505-000006"));
				}
			}

			return dmo.insertArray(transprojects);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBO::insertArray(TransprojectVO[]) Exception!",
					ex);
		}
	}

	/**
	 * Builds a probe VO holding only the code and org book and runs an AND query, so a match needs
	 * both to be equal. If both are null, the DMO falls back to returning every row, which makes
	 * this true whenever the table has any row.
	 */
	public boolean isTransPJVOUsed(TransprojectVO transproject)
			throws BusinessException {
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			TransprojectVO tVO = new TransprojectVO();
			tVO.setTransprojectcode(transproject.getTransprojectcode());
			tVO.setPk_glorgbook(transproject.getPk_glorgbook());
			TransprojectVO[] repeatvos = dmo.queryByVO(tVO, new Boolean(true));

			if ((repeatvos != null) && (repeatvos.length > 0)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any failure here, including a null argument, is rethrown so insert does not proceed.
			Log.getInstance("TransprojectBO").error(e);
			e.printStackTrace();
			throw new BusinessException(
					"TransprojectBO::isTransPJVOUsed(TransprojectVO) Exception!", e);
		}
	}

	public TransprojectVO[] queryAll(String pk_corp) throws BusinessException {
		TransprojectVO[] transprojects = null;
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			transprojects = dmo.queryAll(pk_corp);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBean::queryAll(String pk_corp) Exception!", ex);
		}
		return transprojects;
	}

	/**
	 * isAnd must be non-null, since the DMO unboxes it before building the query.
	 */
	public TransprojectVO[] queryByVO(TransprojectVO condTransprojectVO,
			Boolean isAnd) throws BusinessException {
		TransprojectVO[] transprojects = null;
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			transprojects = dmo.queryByVO(condTransprojectVO, isAnd);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBean::queryByVO(TransprojectVO condTransprojectVO, Boolean isAnd) Exception!",
					ex);
		}
		return transprojects;
	}

	/**
	 * The DMO overwrites all four data columns from the VO, so a null field clears its column.
	 */
	public void update(TransprojectVO transproject) throws BusinessException {
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			dmo.update(transproject);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBO::update(TransprojectVO) Exception!", ex);
		}
	}

	public TransprojectVO[] queryAllByOrgBook(String pk_orgbook)
			throws BusinessException {
		TransprojectVO[] transprojects = null;
		try {
			TransprojectDMO dmo = new TransprojectDMO();
			transprojects = dmo.queryAllByOrgBook(pk_orgbook);
		} catch (Exception ex) {
			log.error(ex);
			throw new BusinessException(
					"TransprojectBean::queryAllByOrgBook(String pk_corp) Exception!",
					ex);
		}
		return transprojects;
	}
}
