/*
 * Declares read, single insert, batch insert and delete of RechUploadMonthVo upload rows. Read and
 * delete address a row by book key plus accounting-month key, and every method throws the generic
 * Exception.
 */
package nc.itf.bd.auditnew.service;

import nc.itf.bd.auditnew.vo.RechUploadMonthVo;

/**
 * 会计期间已传送表体服务
 */
public interface IAccperiodService {

	RechUploadMonthVo getRechUploadVo(String pk_glorgbook, String pk_accperiodmonth) throws Exception;

	void insertRechUploadVos(RechUploadMonthVo[] vo) throws Exception;

	void insertRechUploadVo(RechUploadMonthVo vo) throws Exception;

	void deleteRechUploadVo(String pk_glorgbook, String pk_accperiodmonth) throws Exception;
}
