/*
 * Its four constructors pass message and cause straight to RuntimeException, so getMessage and
 * getCause behave as in the base class.
 */
package nc.vo.glpub;

/**
 * 总账业务异常（不受检：抛出它的方法都不声明它）
 */
public class GlBusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public GlBusinessException() {
		super();
	}

	public GlBusinessException(String message) {
		super(message);
	}

	public GlBusinessException(Throwable cause) {
		super(cause);
	}

	public GlBusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
