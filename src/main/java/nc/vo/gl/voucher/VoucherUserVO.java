/*
 * Holds one voucher-user row for SuperVO persistence. The table and key column names are fixed
 * strings, and the key value lives in pk_voucheruser.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.SuperVO;

/**
 * One row of gl_voucheruser: a user who has prepared (type 0), checked (1), signed (2) or tallied
 * (3) vouchers of a book.
 */
public class VoucherUserVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_voucheruser;
	private String pk_glorgbook;
	private String userid;
	/**
	 * Nothing checks that type is one of the four codes, and it may also be null.
	 */
	private Integer type;

	public String getTableName() {
		return "gl_voucheruser";
	}

	public String getPKFieldName() {
		return "pk_voucheruser";
	}

	/**
	 * getPrimaryKey and setPrimaryKey read and write pk_voucheruser, the same field as its own
	 * getter and setter.
	 */
	public String getPrimaryKey() {
		return pk_voucheruser;
	}

	public void setPrimaryKey(String key) {
		pk_voucheruser = key;
	}

	public String getPk_voucheruser() {
		return pk_voucheruser;
	}

	public void setPk_voucheruser(String pk_voucheruser) {
		this.pk_voucheruser = pk_voucheruser;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
