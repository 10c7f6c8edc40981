// Stand-in for the platform class nc.bs.dao.DAOException (outside this module).
package nc.bs.dao;

public class DAOException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
