/*
 * Adds no members to BusinessException, so callers can tell this case apart only by its type.
 */
package nc.vo.gl.verify;

public class VerfiyObjAlreadyStartedException extends nc.vo.pub.BusinessException {
}
