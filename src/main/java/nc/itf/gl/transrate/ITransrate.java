/*
 * Declares maintenance of TransrateVO rows: insert returning a String, update, delete, a separate
 * checkVO, and key and per-book queries. It also declares copying rows to other books and mapping
 * codes to book keys.
 */
package nc.itf.gl.transrate;

import nc.vo.gl.transrate.TransrateVO;
import nc.vo.pub.BusinessException;

/**
 * 汇兑损益服务
 */
public interface ITransrate {

	void deleteTransrate(TransrateVO transrateVO) throws BusinessException;

	String insertTransrate(TransrateVO transrateVO) throws BusinessException;

	void updateTransrate(TransrateVO transrateVO) throws BusinessException;

	TransrateVO findByPrimaryKeyOfTransrate(String pk) throws BusinessException;

	TransrateVO[] queryAllTransrate(String pk_glorgbook) throws BusinessException;

	void checkVO(TransrateVO transrateVO) throws BusinessException;

	TransrateVO[] queryAllTransrateByPKOrgBook(String pk_glorgbook) throws BusinessException;

	/**
	 * Takes the rows to copy plus two String arrays naming the target books, and returns one
	 * String.
	 */
	String copyToAnotherBook(TransrateVO[] transfervos, String[] pk_glorbooks, String[] glorgbooks) throws BusinessException;

	/**
	 * Goes from codes to book keys, with one String array in and one out.
	 */
	String[] getPkorgbooksByTransrateCodes(String[] tranrateCodes) throws BusinessException;
}
