// Stand-in for the platform class nc.vo.pub.BusinessRuntimeException (outside this module).
package nc.vo.pub;

public class BusinessRuntimeException extends RuntimeException {
}
