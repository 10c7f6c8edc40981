/*
 * Business-layer facade over TransferDetailDMO for transfer detail records: each method creates a
 * new DMO, makes one or more calls on it and returns the result. Any exception from the DMO is
 * logged and rethrown as a BusinessException whose text names the method, with the original kept
 * as cause, so callers see a single exception type.
 */
package nc.bs.gl.transfer;

import java.util.ArrayList;

import nc.bs.logging.Log;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.pub.BusinessException;

public class TransferDetailBO {
	/**
	 * Shared logger for the failures each method records before wrapping them.
	 */
	private static final Log log = Log.getInstance(TransferDetailBO.class);

	public void delete(TransferDetailVO vo) throws BusinessException {
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			dmo.delete(vo);
		} catch (Exception e) {
			log.error(e);
			// The wrapped message is a fixed method tag, and the details remain in the cause.
			throw new BusinessException(
					"TransferDetailBO::delete(TransferDetailPK) Exception!", e);
		}
	}

	public TransferDetailVO findByPrimaryKey(String key)
			throws BusinessException {
		TransferDetailVO transferDetail = null;
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			transferDetail = dmo.findByPrimaryKey(key);
			return transferDetail;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBean::findByPrimaryKey(TransferDetailPK) Exception!",
					e);
		}
	}

	/**
	 * 增加数据
	 * 
	 * @param transferDetail
	 *            TransferDetailVO
	 * @throws BusinessException
	 * @return String
	 */
	public String insert(TransferDetailVO transferDetail)
			throws BusinessException {
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			// Returns the key the DMO reports for the new row.
			String key = dmo.insert(transferDetail);
			return key;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBO::insert(TransferDetailVO) Exception!", e);
		}
	}

	public String[] insertArray(TransferDetailVO[] transferDetails)
			throws BusinessException {
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			// Keys come back as the DMO returns them for the whole array in a single call.
			String[] keys = dmo.insertArray(transferDetails);
			return keys;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBO::insertArray(TransferDetailVO[]) Exception!",
					e);
		}
	}

	public TransferDetailVO[] queryAll(String pk_corp)
			throws BusinessException {
		TransferDetailVO[] transferDetails = null;
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			transferDetails = dmo.queryAll(pk_corp);
			return transferDetails;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBean::queryAll(String pk_corp) Exception!",
					e);
		}
	}

	/**
	 * Returns null for a null or empty key array instead of an empty list.
	 */
	public java.util.ArrayList queryAllBYTransferPKs(String[] pks)
			throws BusinessException {
		if (pks == null || pks.length == 0)
			return null;

		java.util.ArrayList aryList = new java.util.ArrayList();
		TransferDetailVO[] transferDetails = null;
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			// Makes one DMO query per key, so element i of the list is the detail array for pks[i]
			// and positions line up with the input even when a query returns null or an empty
			// array.
			for (int i = 0; i < pks.length; i++) {
				transferDetails = dmo.queryAllBYTransferPK(pks[i]);
				aryList.add(i, transferDetails);
			}
			return aryList;
		} catch (Exception e) {
			log.error(e);
			// A failure on any key discards the entries already gathered and throws.
			throw new BusinessException(
					"TransferDetailBean::queryAll(String pk_corp) Exception!",
					e);
		}
	}

	/**
	 * 模糊查询
	 * 
	 * @param condTransferDetailVO
	 *            TransferDetailVO
	 * @param isAnd
	 *            Boolean
	 * @throws BusinessException
	 * @return TransferDetailVO[]
	 */
	public TransferDetailVO[] queryByVO(
			TransferDetailVO condTransferDetailVO, Boolean isAnd)
			throws BusinessException {
		TransferDetailVO[] transferDetails = null;
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			// isAnd is passed through unchanged, and the DMO decides how the conditions combine.
			transferDetails = dmo.queryByVO(condTransferDetailVO, isAnd);
			return transferDetails;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBean::queryByVO(TransferDetailVO condTransferDetailVO, Boolean isAnd) Exception!",
					e);
		}
	}

	public void update(TransferDetailVO transferDetail)
			throws BusinessException {
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			dmo.update(transferDetail);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBO::update(TransferDetailVO) Exception!", e);
		}
	}

	/**
	 * 根据指定的系统账簿pk查询该账簿下的所有分录
	 * 
	 * @param pk_glOrgBook
	 *            系统账簿pk
	 * @throws BusinessException
	 * @return TransferDetailVO[]
	 */
	public TransferDetailVO[] queryAllByPKOrgBook(String pk_glOrgBook)
			throws BusinessException {
		// Fetches every detail row of the given book through the DMO's book-keyed query.
		TransferDetailVO[] transferDetails = null;
		try {
			TransferDetailDMO dmo = new TransferDetailDMO();
			transferDetails = dmo.queryAllByPKOrgBook(pk_glOrgBook);
			return transferDetails;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferDetailBean::queryAll(String pk_corp) Exception!",
					e);
		}
	}
}
