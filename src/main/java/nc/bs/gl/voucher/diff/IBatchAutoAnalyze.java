/*
 * Contract for strategies that run difference analysis over a batch of vouchers.
 */
package nc.bs.gl.voucher.diff;

import nc.vo.gl.pubvoucher.VoucherVO;

public interface IBatchAutoAnalyze {
	public void autoAanalyze(VoucherVO[] vos);
}
