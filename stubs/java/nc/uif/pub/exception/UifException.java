// Stand-in for the platform's generic-service exception (nc.uif.pub.exception.UifException).
package nc.uif.pub.exception;

import nc.vo.pub.BusinessException;

public class UifException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public UifException() {
		super();
	}

	public UifException(String message) {
		super(message);
	}
}
