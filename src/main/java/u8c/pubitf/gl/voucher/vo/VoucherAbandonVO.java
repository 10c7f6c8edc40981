/*
 * Identifies one voucher to abandon, either by pk_voucher or by book code, voucher type code,
 * number, year and period, plus the abandoner's code; it is Serializable directly, not a
 * CircularlyAccessibleValueObject.
 */
package u8c.pubitf.gl.voucher.vo;

/**
 * 开放接口中一张待作废的凭证：按主键或账簿、凭证类别、凭证号、年度、期间定位，作废人
 */
public class VoucherAbandonVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_voucher;
	private String abandoner_code;
	private String glorgbook_code;
	private String vouchertype_code;
	/**
	 * no is an Integer, so it can be null, for example when only pk_voucher is sent.
	 */
	private Integer no;
	/**
	 * year and period are text and are not checked here.
	 */
	private String year;
	private String period;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getAbandoner_code() {
		return abandoner_code;
	}

	public void setAbandoner_code(String abandoner_code) {
		this.abandoner_code = abandoner_code;
	}

	public String getGlorgbook_code() {
		return glorgbook_code;
	}

	public void setGlorgbook_code(String glorgbook_code) {
		this.glorgbook_code = glorgbook_code;
	}

	public String getVouchertype_code() {
		return vouchertype_code;
	}

	public void setVouchertype_code(String vouchertype_code) {
		this.vouchertype_code = vouchertype_code;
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
}
