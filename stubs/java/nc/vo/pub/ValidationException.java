// Stand-in for the platform's value-object validation exception (nc.vo.pub.ValidationException).
package nc.vo.pub;

public class ValidationException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}
}
