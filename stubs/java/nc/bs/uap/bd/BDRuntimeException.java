// Stand-in for the basic-data module's unchecked exception (nc.bs.uap.bd.BDRuntimeException).
package nc.bs.uap.bd;

public class BDRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BDRuntimeException(String message) {
		super(message);
	}
}
