/*
 * Carries one voucher-type record between layers as a plain value object with no behaviour beyond
 * field access. Each getter returns its field and each setter overwrites it without checks, so
 * null or any other value is kept as given. The primary-key accessors and the pk_vouchertype
 * accessors read and write the same field.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 凭证类别：bd_vouchertype 的一行。
 */
public class VouchertypeVO extends CircularlyAccessibleValueObject {
	/**
	 * Fixed here, so Java serialization does not derive a version from the class shape; any later
	 * field change has to stay compatible on its own.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_vouchertype;
	private String pk_corp;
	private String forshort;
	private String vouchtypename;
	/**
	 * The type and restriction codes are nullable Integer objects, so callers must check for null
	 * before unboxing them.
	 */
	private Integer vouchtype;
	private Integer restrictflag;
	private UFDate sealflag;
	private String printtemp;
	/**
	 * Four independent account keys; setting one never touches the others.
	 */
	private String fk_accsubj1;
	private String fk_accsubj2;
	private String fk_accsubj3;
	private String fk_accsubj4;
	private String pk_currtype;
	private String pk_glorgbook;

	/**
	 * Leaves every field null, including the key.
	 */
	public VouchertypeVO() {
		super();
	}

	/**
	 * Sets only the key; all other fields stay null until their setters run.
	 */
	public VouchertypeVO(String pk_vouchertype) {
		super();
		this.pk_vouchertype = pk_vouchertype;
	}

	/**
	 * Reads pk_vouchertype, so it always agrees with getPk_vouchertype.
	 */
	public String getPrimaryKey() {
		return pk_vouchertype;
	}

	/**
	 * Writes the same field as setPk_vouchertype; whichever of the two is called last wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_vouchertype = key;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getForshort() {
		return forshort;
	}

	public void setForshort(String forshort) {
		this.forshort = forshort;
	}

	public String getVouchtypename() {
		return vouchtypename;
	}

	public void setVouchtypename(String vouchtypename) {
		this.vouchtypename = vouchtypename;
	}

	public Integer getVouchtype() {
		return vouchtype;
	}

	public void setVouchtype(Integer vouchtype) {
		this.vouchtype = vouchtype;
	}

	public Integer getRestrictflag() {
		return restrictflag;
	}

	public void setRestrictflag(Integer restrictflag) {
		this.restrictflag = restrictflag;
	}

	public UFDate getSealflag() {
		return sealflag;
	}

	public void setSealflag(UFDate sealflag) {
		this.sealflag = sealflag;
	}

	public String getPrinttemp() {
		return printtemp;
	}

	public void setPrinttemp(String printtemp) {
		this.printtemp = printtemp;
	}

	public String getFk_accsubj1() {
		return fk_accsubj1;
	}

	public void setFk_accsubj1(String fk_accsubj1) {
		this.fk_accsubj1 = fk_accsubj1;
	}

	public String getFk_accsubj2() {
		return fk_accsubj2;
	}

	public void setFk_accsubj2(String fk_accsubj2) {
		this.fk_accsubj2 = fk_accsubj2;
	}

	public String getFk_accsubj3() {
		return fk_accsubj3;
	}

	public void setFk_accsubj3(String fk_accsubj3) {
		this.fk_accsubj3 = fk_accsubj3;
	}

	public String getFk_accsubj4() {
		return fk_accsubj4;
	}

	public void setFk_accsubj4(String fk_accsubj4) {
		this.fk_accsubj4 = fk_accsubj4;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}
}
