package nc.vo.gl.glreportexception;

import nc.vo.pub.BusinessException;

/**
 * Thrown when a report function names a subject that the book does not have.
 */
public class NoAccsubjException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public NoAccsubjException(String message) {
		super(message);
	}
}
