// Stand-in for the platform class nc.bs.framework.cluster.itf.BytesClusterMessage (outside this module).
package nc.bs.framework.cluster.itf;

/** A cluster message that also carries bytes. */
public class BytesClusterMessage extends ClusterMessage {

	private static final long serialVersionUID = 1L;

	private byte[] bytes;

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
