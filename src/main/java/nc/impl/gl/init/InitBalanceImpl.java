package nc.impl.gl.init;

import nc.bs.gl.voucher.VoucherBO;
import nc.itf.gl.init.IInitBalance;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 期初余额：导入的期初（期间00的凭证）不经凭证校验直接保存
 */
public class InitBalanceImpl implements IInitBalance {

	public void saveImportData(VoucherVO voucher) throws BusinessException {
		new VoucherBO().save(voucher, Boolean.FALSE);
	}

}
