// Stand-in for the platform class nc.bs.framework.exception.FrameworkRuntimeException (outside this module).
package nc.bs.framework.exception;

/** The server could not do what was asked of it (build an object, find a service). */
public class FrameworkRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FrameworkRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
