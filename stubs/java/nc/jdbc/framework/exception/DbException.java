// Stand-in for the platform class nc.jdbc.framework.exception.DbException (outside this module).
package nc.jdbc.framework.exception;

public class DbException extends nc.vo.pub.BusinessException {
}
