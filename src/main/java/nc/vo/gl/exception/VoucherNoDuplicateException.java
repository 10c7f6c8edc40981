package nc.vo.gl.exception;

import nc.vo.pub.BusinessException;

/**
 * Thrown when a voucher number is already used in its book, type, year and period.
 */
public class VoucherNoDuplicateException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public VoucherNoDuplicateException() {
		super();
	}
}
