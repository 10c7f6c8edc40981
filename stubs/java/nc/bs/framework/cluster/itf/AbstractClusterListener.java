// Stand-in for the platform class nc.bs.framework.cluster.itf.AbstractClusterListener (outside this module).
package nc.bs.framework.cluster.itf;

/** Receives the messages other nodes send. */
public abstract class AbstractClusterListener {

	public abstract void onMessage(ClusterMessage message);
}
