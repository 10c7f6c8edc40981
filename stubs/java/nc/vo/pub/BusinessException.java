// Stand-in for the platform class nc.vo.pub.BusinessException (outside this module).
package nc.vo.pub;

public class BusinessException extends Exception {
}
