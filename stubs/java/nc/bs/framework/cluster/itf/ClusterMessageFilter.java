// Stand-in for the platform interface nc.bs.framework.cluster.itf.ClusterMessageFilter (outside this module).
package nc.bs.framework.cluster.itf;

public interface ClusterMessageFilter {

	boolean accept(ClusterMessage message);
}
