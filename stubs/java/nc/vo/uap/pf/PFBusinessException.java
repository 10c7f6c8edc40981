// Stand-in for the workflow platform's exception (nc.vo.uap.pf.PFBusinessException).
package nc.vo.uap.pf;

import nc.vo.pub.BusinessException;

public class PFBusinessException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public PFBusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
