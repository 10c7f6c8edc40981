// Stand-in for the platform class nc.bs.uap.bd.BDException (basic-data exception, outside this module).
package nc.bs.uap.bd;

public class BDException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public BDException(String message) {
		super(message);
	}

	public BDException(Throwable cause) {
		super(cause);
	}

	public BDException(String message, Throwable cause) {
		super(message, cause);
	}
}
