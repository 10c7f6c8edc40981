// Stand-in for the platform's unchecked business exception (nc.vo.pub.BusinessRuntimeException).
package nc.vo.pub;

public class BusinessRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessRuntimeException(String message) {
		super(message);
	}

	public BusinessRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
