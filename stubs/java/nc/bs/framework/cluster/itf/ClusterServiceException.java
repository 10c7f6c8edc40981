// Stand-in for the platform class nc.bs.framework.cluster.itf.ClusterServiceException (outside this module).
package nc.bs.framework.cluster.itf;

public class ClusterServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClusterServiceException(String message) {
		super(message);
	}
}
