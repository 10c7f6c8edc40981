/*
 * A serializable holder with no logic of its own: each field is read and written only through its
 * getter and setter, and nothing here checks which locating fields are filled, that an operator
 * and date are present, or that voucher and errmsg are not both set.
 */
package u8c.pubitf.gl.voucher.vo;

import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 开放接口中一张待签字、审核或记账的凭证：按主键或账簿、凭证类别、凭证号、年度、期间定位，操作人与操作日期，处理后的凭证或错误信息
 */
public class VoucherOperateVO implements java.io.Serializable {
	/**
	 * Java serialization compares this value when reading an instance back, so changing it makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_voucher;
	private String pk_glorgbook;
	private String pk_vouchertype;
	/**
	 * An Integer rather than int, so an unset number stays null instead of defaulting to zero.
	 */
	private Integer no;
	private String year;
	private String period;
	private String pk_operate;
	/**
	 * Kept as a String; no date format is parsed or checked in this class.
	 */
	private String operate_date;
	private String glorgbook_code;
	private String errmsg;
	private VoucherVO voucher;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_operate() {
		return pk_operate;
	}

	public void setPk_operate(String pk_operate) {
		this.pk_operate = pk_operate;
	}

	public String getOperate_date() {
		return operate_date;
	}

	public void setOperate_date(String operate_date) {
		this.operate_date = operate_date;
	}

	public String getGlorgbook_code() {
		return glorgbook_code;
	}

	public void setGlorgbook_code(String glorgbook_code) {
		this.glorgbook_code = glorgbook_code;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public VoucherVO getVoucher() {
		return voucher;
	}

	public void setVoucher(VoucherVO voucher) {
		this.voucher = voucher;
	}
}
