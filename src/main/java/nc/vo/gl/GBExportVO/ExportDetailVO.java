package nc.vo.gl.GBExportVO;

import nc.vo.gl.pubvoucher.DetailVO;

/**
 * 国标接口导出的记账凭证分录：分录及其凭证头信息
 */
public class ExportDetailVO extends DetailVO {

	private static final long serialVersionUID = 1L;

	private String attachment;

	private String pk_prepared;

	private String pk_checked;

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public String getPk_checked() {
		return pk_checked;
	}

	public void setPk_checked(String pk_checked) {
		this.pk_checked = pk_checked;
	}
}
