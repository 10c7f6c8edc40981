// Stand-in for the electronic-archive module's file-server settings of a crawl task.
package nc.ele.entity;

public class CrawlFileServerVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String serverType;
	private String endpoint;
	private String accessKey;
	private String secretKey;
	private String bucketName;

	public CrawlFileServerVO() {
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
}
