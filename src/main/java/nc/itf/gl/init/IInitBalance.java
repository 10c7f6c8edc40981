/*
 * Declares a check that returns an int for a book and year, and an import that saves a VoucherVO.
 */
package nc.itf.gl.init;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 期初建账服务
 */
public interface IInitBalance {

	int isBuiltByGlOrgBook(String pk_glorgbook, String year) throws BusinessException;

	void saveImportData(VoucherVO voucher) throws BusinessException;
}
