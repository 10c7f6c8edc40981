/*
 * Records one voucher entry that took part in a reconciliation record. It holds its own key, the
 * parent record's key, the relation key, the voucher and voucher detail keys, and a bself flag.
 */
package nc.vo.gl.corpcontrast;

import nc.vo.pub.lang.UFBoolean;

/**
 * 对账记录的分录
 */
public class CorpcontrastsubVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corpcontrastsub;
	/**
	 * Matches CorpcontrastVO's key by value only. Nothing here enforces that the parent exists or
	 * that pk_relation equals the parent's pk_relation.
	 */
	private String pk_corpcontrast;
	private String pk_relation;
	private String pk_voucher;
	private String pk_voucherdetail;
	/**
	 * A UFBoolean that can be null, so code that splits lines into CorpcontrastAllVO's child_self
	 * and child_contrast must decide how to treat null.
	 */
	private UFBoolean bself;

	public CorpcontrastsubVO() {
	}

	public CorpcontrastsubVO(String pk_corpcontrastsub) {
		this.pk_corpcontrastsub = pk_corpcontrastsub;
	}

	public String getPrimaryKey() {
		return pk_corpcontrastsub;
	}

	public void setPrimaryKey(String key) {
		this.pk_corpcontrastsub = key;
	}

	public String getPk_corpcontrastsub() {
		return pk_corpcontrastsub;
	}

	public void setPk_corpcontrastsub(String pk_corpcontrastsub) {
		this.pk_corpcontrastsub = pk_corpcontrastsub;
	}

	public String getPk_corpcontrast() {
		return pk_corpcontrast;
	}

	public void setPk_corpcontrast(String pk_corpcontrast) {
		this.pk_corpcontrast = pk_corpcontrast;
	}

	public String getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(String pk_relation) {
		this.pk_relation = pk_relation;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_voucherdetail() {
		return pk_voucherdetail;
	}

	public void setPk_voucherdetail(String pk_voucherdetail) {
		this.pk_voucherdetail = pk_voucherdetail;
	}

	public UFBoolean getBself() {
		return bself;
	}

	public void setBself(UFBoolean bself) {
		this.bself = bself;
	}
}
