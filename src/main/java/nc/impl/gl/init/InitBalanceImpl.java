/*
 * Passes the build-status lookup to InitbuildBO and import saving to VoucherBO, using a new
 * instance of each per call and adding no checks of its own.
 */
package nc.impl.gl.init;

import nc.bs.gl.build.InitbuildBO;
import nc.bs.gl.voucher.VoucherBO;
import nc.itf.gl.init.IInitBalance;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 期初余额：建账状态取自期初建账，导入的期初（期间00的凭证）不经凭证校验直接保存
 */
public class InitBalanceImpl implements IInitBalance {

	public int isBuiltByGlOrgBook(String pk_glorgbook, String year) throws BusinessException {
		return new InitbuildBO().isBuiltByGlOrgBook(pk_glorgbook, year);
	}

	public void saveImportData(VoucherVO voucher) throws BusinessException {
		new VoucherBO().save(voucher, Boolean.FALSE);
	}

}
