/*
 * Business exception of the general ledger. Its four constructors only pass the message and cause
 * on to BusinessException and add no state.
 */
package nc.vo.glcom.exception;

/**
 * 总账业务异常
 */
public class GLBusinessException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public GLBusinessException() {
		super();
	}

	public GLBusinessException(String message) {
		super(message);
	}

	public GLBusinessException(Throwable cause) {
		super(cause);
	}

	public GLBusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
