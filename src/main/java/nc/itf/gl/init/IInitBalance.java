package nc.itf.gl.init;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 期初余额
 */
public interface IInitBalance {

	public void saveImportData(VoucherVO voucher) throws BusinessException;

}
