package nc.vo.gl.voucher;

/**
 * Messages of the voucher checks by their number. The texts live in the suite's language packs,
 * which are not here, so a message is given by its number.
 */
public class VoucherCheckMessage implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public String getVoucherMessage(int code) {
		return String.valueOf(code);
	}
}
