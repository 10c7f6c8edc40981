// Stand-in for the electronic-archive module's fonds (organisation) info of a crawl task.
package nc.ele.entity;

public class CrawlOrgInfoVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String type;

	public CrawlOrgInfoVO() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
