// Stand-in for the platform interface nc.bs.framework.cluster.itf.ClusterSender (outside this module).
package nc.bs.framework.cluster.itf;

public interface ClusterSender {

	void sendMessage(ClusterMessage message) throws ClusterServiceException;
}
