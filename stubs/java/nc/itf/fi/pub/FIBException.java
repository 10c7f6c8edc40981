// Stand-in for the finance platform's business exception (nc.itf.fi.pub.FIBException, outside this module).
package nc.itf.fi.pub;

import nc.vo.pub.BusinessException;

public class FIBException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public FIBException(String message) {
		super(message);
	}
}
