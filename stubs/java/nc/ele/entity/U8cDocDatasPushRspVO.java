// Stand-in for the electronic-archive module's answer to a crawl task: the documents pushed.
package nc.ele.entity;

import java.util.List;

public class U8cDocDatasPushRspVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String taskId;
	private int totalCount;
	private List<U8cDocDetailInfoVO> docList;

	public U8cDocDatasPushRspVO() {
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<U8cDocDetailInfoVO> getDocList() {
		return docList;
	}

	public void setDocList(List<U8cDocDetailInfoVO> docList) {
		this.docList = docList;
	}
}
