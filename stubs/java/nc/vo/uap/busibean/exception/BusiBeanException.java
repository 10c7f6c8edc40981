// Stand-in for the platform's business-bean exception (nc.vo.uap.busibean.exception.BusiBeanException).
package nc.vo.uap.busibean.exception;

public class BusiBeanException extends nc.vo.pub.BusinessException {

	private static final long serialVersionUID = 1L;

	public BusiBeanException(String message) {
		super(message);
	}
}
