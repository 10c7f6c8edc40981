package nc.vo.gl.voucherlist;

/**
 * Points at one voucher of a voucher list by its key.
 */
public class VoucherIndexVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_voucher;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}
}
