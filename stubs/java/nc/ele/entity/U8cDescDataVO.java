// Stand-in for the electronic-archive module's description of one archived document.
package nc.ele.entity;

import java.util.List;

public class U8cDescDataVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String docType;
	private String ts;
	private String srcSys;
	private CrawlOrgInfoVO orgInfo;
	private String accountYear;
	private String accountMonth;
	private String title;
	private String fileNo;
	private String keywords;
	private String owner;
	private String srcFileId;
	private String srcFileName;
	private String digitalDigest;
	private List<AttachementVO> attachements;

	public U8cDescDataVO() {
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getSrcSys() {
		return srcSys;
	}

	public void setSrcSys(String srcSys) {
		this.srcSys = srcSys;
	}

	public CrawlOrgInfoVO getOrgInfo() {
		return orgInfo;
	}

	public void setOrgInfo(CrawlOrgInfoVO orgInfo) {
		this.orgInfo = orgInfo;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileNo() {
		return fileNo;
	}

	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getSrcFileId() {
		return srcFileId;
	}

	public void setSrcFileId(String srcFileId) {
		this.srcFileId = srcFileId;
	}

	public String getSrcFileName() {
		return srcFileName;
	}

	public void setSrcFileName(String srcFileName) {
		this.srcFileName = srcFileName;
	}

	public String getDigitalDigest() {
		return digitalDigest;
	}

	public void setDigitalDigest(String digitalDigest) {
		this.digitalDigest = digitalDigest;
	}

	public List<AttachementVO> getAttachements() {
		return attachements;
	}

	public void setAttachements(List<AttachementVO> attachements) {
		this.attachements = attachements;
	}
}
