/*
 * Extends a voucher detail with voucher-header values carried for export. It also mirrors the
 * detail index into a public field.
 */
package nc.vo.gl.GBExportVO;

import nc.vo.gl.pubvoucher.DetailVO;

/**
 * 国标导出的凭证分录：分录加上凭证头的附单据数、制单人、审核人
 */
public class ExportDetailVO extends DetailVO {

	private static final long serialVersionUID = 1L;

	// 分录号，与getDetailindex()相同
	public Integer m_detailindex;

	private String attachment;

	private String pk_prepared;

	private String pk_checked;

	/**
	 * The parent is set first, then the mirror, so both always hold the same Integer after this
	 * call.
	 */
	public void setDetailindex(Integer detailindex) {
		super.setDetailindex(detailindex);
		m_detailindex = detailindex;
	}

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
