// Stand-in for the platform's cluster sender: this host is a cluster of one node, so there is no other node to send to.
package nc.bs.framework.cluster.itf;

import nc.bs.logging.Logger;

public class SingleNodeClusterSender implements ClusterSender {

	public void sendMessage(ClusterMessage message) throws ClusterServiceException {
		Logger.debug("cluster of one node: no other node receives " + message.getHeader("glMessagetype"));
	}
}
