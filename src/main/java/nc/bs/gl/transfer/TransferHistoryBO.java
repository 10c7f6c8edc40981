/*
 * Exposes delete, lookup, insert, query and update of transfer history records by handing each
 * call to a TransferHistoryDMO created fresh inside that call, so no DMO state carries from one
 * call to the next. Every method catches any exception, logs it through the shared static log and
 * rethrows it as a GLBusinessException that keeps the original as its cause. The methods need no
 * particular call order.
 */
package nc.bs.gl.transfer;

import nc.bs.logging.Log;
import nc.vo.gl.transfer.TransferHistoryVO;
import nc.vo.glcom.exception.GLBusinessException;

public class TransferHistoryBO {

	/**
	 * One logger shared by all instances; each catch block logs before wrapping, so the failure is
	 * recorded even if a caller later drops the wrapped exception.
	 */
	private static final Log log = Log.getInstance(TransferHistoryBO.class);

	public void delete(TransferHistoryVO transferHistory) throws GLBusinessException {

		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			dmo.delete(transferHistory);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBO::delete(TransferHistoryPK) Exception!", e);
		}
	}

	/**
	 * The variable starts as null and is returned as the DMO left it; any DMO failure throws
	 * instead of returning.
	 */
	public TransferHistoryVO findByPrimaryKey(String key) throws GLBusinessException {
		TransferHistoryVO transferHistory = null;

		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			transferHistory = dmo.findByPrimaryKey(key);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBean::findByPrimaryKey(TransferHistoryPK) Exception!", e);
		}

		return transferHistory;
	}

	/**
	 * Returns the key the DMO insert produces, without changing it.
	 */
	public String insert(TransferHistoryVO transferHistory) throws GLBusinessException {
		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			String key = dmo.insert(transferHistory);
			return key;
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBO::insert(TransferHistoryVO) Exception!", e);
		}
	}

	/**
	 * Inserts the whole array in one DMO call and hands back the DMO's key array as is.
	 */
	public String[] insertArray(TransferHistoryVO[] transferHistorys) throws GLBusinessException {
		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();

			String[] keys = dmo.insertArray(transferHistorys);

			return keys;
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBO::insertArray(TransferHistoryVO[]) Exception!", e);
		}
	}

	public TransferHistoryVO[] queryAll(String pk_corp) throws GLBusinessException {
		TransferHistoryVO[] transferHistorys = null;

		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			transferHistorys = dmo.queryAll(pk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBean::queryAll(String pk_corp) Exception!", e);
		}

		return transferHistorys;
	}

	/**
	 * isAnd is passed straight to the DMO, which decides how the condition fields are combined.
	 */
	public TransferHistoryVO[] queryByVO(TransferHistoryVO condTransferHistoryVO, Boolean isAnd) throws GLBusinessException {
		TransferHistoryVO[] transferHistorys = null;

		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			transferHistorys = dmo.queryByVO(condTransferHistoryVO, isAnd);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBean::queryByVO(TransferHistoryVO condTransferHistoryVO, Boolean isAnd) " + "Exception!", e);
		}

		return transferHistorys;
	}

	public void update(TransferHistoryVO transferHistory) throws GLBusinessException {
		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			dmo.update(transferHistory);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBO::update(TransferHistoryVO) Exception!", e);
		}
	}

	/**
	 * Passes the org-book key to the DMO's queryAll, the same call queryAll makes with pk_corp, so
	 * its results and error text follow that method.
	 */
	public TransferHistoryVO[] queryAllByPKOrgBook(String pk_glOrgBook) throws GLBusinessException {
		TransferHistoryVO[] transferHistorys = null;

		try {
			TransferHistoryDMO dmo = new TransferHistoryDMO();
			transferHistorys = dmo.queryAll(pk_glOrgBook);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException("TransferHistoryBean::queryAll(String pk_corp) Exception!", e);
		}

		return transferHistorys;
	}
}
