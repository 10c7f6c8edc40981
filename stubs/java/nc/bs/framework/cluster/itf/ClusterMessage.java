// Stand-in for the platform class nc.bs.framework.cluster.itf.ClusterMessage (outside this module).
package nc.bs.framework.cluster.itf;

import java.util.LinkedHashMap;
import java.util.Map;

/** A message to the other nodes of the cluster: named headers. */
public class ClusterMessage implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, ClusterMessageHeader> headers = new LinkedHashMap<String, ClusterMessageHeader>();

	public void addHeader(ClusterMessageHeader header) {
		headers.put(header.getName(), header);
	}

	public ClusterMessageHeader getHeader(String name) {
		return headers.get(name);
	}
}
