// Stand-in for the platform's cluster sender: this host is a cluster of one node, whose listeners (cluster/*.properties: filter=listener) receive each message their filter accepts.
package nc.bs.framework.cluster.itf;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;

public class SingleNodeClusterSender implements ClusterSender {

	public void sendMessage(ClusterMessage message) throws ClusterServiceException {
		for (URL url : NCLocator.resources("cluster", ".properties")) {
			Properties p = new Properties();
			try (InputStream in = url.openStream()) {
				p.load(in);
				for (String filter : p.stringPropertyNames()) {
					if (((ClusterMessageFilter) Class.forName(filter).newInstance()).accept(message)) {
						Logger.debug("cluster of one node: " + p.getProperty(filter).trim() + " receives the message");
						((AbstractClusterListener) Class.forName(p.getProperty(filter).trim()).newInstance()).onMessage(message);
					}
				}
			} catch (IOException | ReflectiveOperationException e) {
				throw new IllegalStateException("cannot deliver by " + url + ": " + e, e);
			}
		}
	}
}
