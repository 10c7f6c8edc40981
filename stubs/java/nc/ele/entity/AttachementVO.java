// Stand-in for the electronic-archive module's attachment of an archived document.
package nc.ele.entity;

public class AttachementVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private String fileUrl;
	private String digitalDigest;
	private String fileDesc;
	private String ts;
	private boolean isInvoice;
	private int fileSize;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getDigitalDigest() {
		return digitalDigest;
	}

	public void setDigitalDigest(String digitalDigest) {
		this.digitalDigest = digitalDigest;
	}

	public String getFileDesc() {
		return fileDesc;
	}

	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public boolean getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(boolean isInvoice) {
		this.isInvoice = isInvoice;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
}
