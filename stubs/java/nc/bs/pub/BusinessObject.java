// Stand-in for the platform class nc.bs.pub.BusinessObject (outside this module).
package nc.bs.pub;

public class BusinessObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** Logs an exception that the BO is about to rethrow. */
	protected void reportException(Exception e) {
		nc.bs.logging.Logger.error(e.getMessage(), e);
	}
}
