/*
 * Bundles the inputs of one archive-collection request as plain serializable getter and setter
 * pairs. Nothing is checked, and each field is null until set.
 */
package nc.vo.gl.voucher.ele;

import nc.ele.entity.CrawlFileServerVO;

/**
 * 电子档案采集凭证的请求：任务号、账簿、会计年月、打印模板和上传用的文件服务器
 */
public class VoucherArchiveRequstVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String taskId;
	private String pk_glorgbook;
	/**
	 * The book's code is held next to its key pk_glorgbook; nothing here keeps the two in
	 * agreement.
	 */
	private String glorgbook_code;
	/**
	 * Year and month are plain strings; no range or format is checked.
	 */
	private String accYear;
	private String accMonth;
	private String printTemplateId;
	/**
	 * Held by reference, so the request and its caller share the same file server object.
	 */
	private CrawlFileServerVO fileServer;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getGlorgbook_code() {
		return glorgbook_code;
	}

	public void setGlorgbook_code(String glorgbook_code) {
		this.glorgbook_code = glorgbook_code;
	}

	public String getAccYear() {
		return accYear;
	}

	public void setAccYear(String accYear) {
		this.accYear = accYear;
	}

	public String getAccMonth() {
		return accMonth;
	}

	public void setAccMonth(String accMonth) {
		this.accMonth = accMonth;
	}

	public String getPrintTemplateId() {
		return printTemplateId;
	}

	public void setPrintTemplateId(String printTemplateId) {
		this.printTemplateId = printTemplateId;
	}

	public CrawlFileServerVO getFileServer() {
		return fileServer;
	}

	public void setFileServer(CrawlFileServerVO fileServer) {
		this.fileServer = fileServer;
	}
}
