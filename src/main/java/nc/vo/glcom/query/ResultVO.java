package nc.vo.glcom.query;

/**
 * One line of the voucher workload before settling: a voucher type (by name), how many vouchers
 * and how many details it has.
 */
public class ResultVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_vouchertype;
	private Integer number;
	private Integer numdetails;

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getNumdetails() {
		return numdetails;
	}

	public void setNumdetails(Integer numdetails) {
		this.numdetails = numdetails;
	}
}
