// Stand-in for the electronic-archive module's crawl-task request.
package nc.ele.entity;

public class CrawlTaskReqVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String taskId;
	private String accountYear;
	private String accountMonth;
	private CrawlOrgInfoVO orgInfo;
	private CrawlFileServerVO fileServer;

	public CrawlTaskReqVO() {
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getAccountYear() {
		return accountYear;
	}

	public void setAccountYear(String accountYear) {
		this.accountYear = accountYear;
	}

	public String getAccountMonth() {
		return accountMonth;
	}

	public void setAccountMonth(String accountMonth) {
		this.accountMonth = accountMonth;
	}

	public CrawlOrgInfoVO getOrgInfo() {
		return orgInfo;
	}

	public void setOrgInfo(CrawlOrgInfoVO orgInfo) {
		this.orgInfo = orgInfo;
	}

	public CrawlFileServerVO getFileServer() {
		return fileServer;
	}

	public void setFileServer(CrawlFileServerVO fileServer) {
		this.fileServer = fileServer;
	}
}
