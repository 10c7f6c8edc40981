/*
 * Holds one row that links a subject, an auxiliary check type, a book and a corporation under its
 * own key pk_subrelass. The primary-key accessors and getPk_subrelass/setPk_subrelass read and
 * write that same field, so either pair may be used.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 需做辅助核算校验的科目：gl_subrelass 的一行。
 */
public class SubRelAssVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_subrelass;
	private String pk_accsubj;
	private String pk_checktype;
	private String pk_glorgbook;
	private String pk_corp;

	public SubRelAssVO() {
		super();
	}

	/**
	 * Sets only the key; the other four fields start null.
	 */
	public SubRelAssVO(String pk_subrelass) {
		super();
		this.pk_subrelass = pk_subrelass;
	}

	public String getPrimaryKey() {
		return pk_subrelass;
	}

	/**
	 * Overwrites the key without any check, so a null or duplicate key is accepted here.
	 */
	public void setPrimaryKey(String key) {
		this.pk_subrelass = key;
	}

	public String getPk_subrelass() {
		return pk_subrelass;
	}

	public void setPk_subrelass(String pk_subrelass) {
		this.pk_subrelass = pk_subrelass;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_checktype() {
		return pk_checktype;
	}

	public void setPk_checktype(String pk_checktype) {
		this.pk_checktype = pk_checktype;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
