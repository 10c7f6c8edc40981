/*
 * Pairs a VoucherVO with a log. The unqualified ConvertlogVO resolves to
 * nc.vo.gl.fc.rule.ConvertlogVO in this package, not to the nc.vo.gl.fc class.
 */
package nc.vo.gl.fc.rule;

import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 折算结果：源凭证与它的折算日志。
 */
public class LogWrapper implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private ConvertlogVO log;

	private VoucherVO voucher;

	public ConvertlogVO getLog() {
		return log;
	}

	public void setLog(ConvertlogVO log) {
		this.log = log;
	}

	public VoucherVO getVoucher() {
		return voucher;
	}

	public void setVoucher(VoucherVO voucher) {
		this.voucher = voucher;
	}
}
