// Stand-in for the platform class nc.bs.framework.cluster.itf.ClusterMessageHeader (outside this module).
package nc.bs.framework.cluster.itf;

public class ClusterMessageHeader implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	private final String value;

	public ClusterMessageHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
