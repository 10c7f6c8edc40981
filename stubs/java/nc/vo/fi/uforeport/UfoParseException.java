// Stand-in for the report tool's formula-check exception (nc.vo.fi.uforeport.UfoParseException).
package nc.vo.fi.uforeport;

public class UfoParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public UfoParseException(String message) {
		super(message);
	}
}
