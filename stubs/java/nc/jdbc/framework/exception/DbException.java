// Stand-in for the platform class nc.jdbc.framework.exception.DbException (outside this module).
package nc.jdbc.framework.exception;

public class DbException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
