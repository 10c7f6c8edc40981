package nc.vo.gl.exception;

import nc.vo.pub.BusinessException;

/**
 * Thrown when a transfer formula cannot be evaluated into voucher lines.
 */
public class TransferDetailException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public TransferDetailException(String message) {
		super(message);
	}
}
