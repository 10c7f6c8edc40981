// Stand-in for the platform class nc.bs.framework.exception.ComponentException (outside this module).
package nc.bs.framework.exception;

public class ComponentException extends nc.vo.pub.BusinessException {
}
