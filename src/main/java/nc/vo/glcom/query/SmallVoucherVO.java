/*
 * Carries a voucher summary for the settle check: category, number, detail count, discard flag and
 * kind. Each can be read by position through getValue as well as through bean accessors.
 */
package nc.vo.glcom.query;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * 凭证概要：结账检查用的凭证类别、号、分录数和状态。
 */
public class SmallVoucherVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private Integer voucherKind;
	private Integer no;
	/**
	 * The type name has no getValue position and can be read only through its accessor.
	 */
	private String vouchertypename;
	private String pk_vouchertype;
	private String pk_manager;
	private Integer numdetails;
	private UFBoolean discardflag;

	/**
	 * There is no getter for the kind, so it is read only as position 6 of getValue.
	 */
	public void setVoucherKind(Integer voucherKind) {
		this.voucherKind = voucherKind;
	}

	/** 按查询列的次序（1 起）取值 */
	public Object getValue(int key) {
		// Positions 1 to 6 follow the order of the query's columns. Any other key returns null.
		switch (key) {
		case 1:
			return pk_manager;
		case 2:
			return pk_vouchertype;
		case 3:
			return no;
		case 4:
			return numdetails;
		case 5:
			return discardflag;
		case 6:
			return voucherKind;
		default:
			return null;
		}
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getVouchertypename() {
		return vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.vouchertypename = vouchertypename;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public Integer getNumdetails() {
		return numdetails;
	}

	public void setNumdetails(Integer numdetails) {
		this.numdetails = numdetails;
	}

	public UFBoolean getDiscardflag() {
		return discardflag;
	}

	public void setDiscardflag(UFBoolean discardflag) {
		this.discardflag = discardflag;
	}
}
