// Stand-in for the platform class nc.bs.pub.SystemException (outside this module).
package nc.bs.pub;

public class SystemException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public SystemException() {
		super();
	}

	public SystemException(String message) {
		super(message);
	}
}
