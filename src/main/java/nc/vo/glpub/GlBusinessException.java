package nc.vo.glpub;

/**
 * 总账业务异常
 */
public class GlBusinessException extends nc.vo.pub.BusinessException {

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
