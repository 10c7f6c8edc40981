/*
 * Stores one unit rule: its key, a document type key, a UFBoolean use flag and child
 * ReconcileunitsubVO rows, plus fixed table and key column names.
 */
package nc.vo.gl.pubreconcile;

import nc.vo.pub.lang.UFBoolean;

/**
 * A rule that finds the other unit from a document type (gl_reconcileunit), with its codes per book.
 */
public class ReconcileunitVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_reconcileunit;
	/**
	 * Child rows kept by reference; each child carries a pk_reconcileunit back to this rule,
	 * though nothing here sets or checks it.
	 */
	private ReconcileunitsubVO[] subvos;
	private String pk_doctype;
	private UFBoolean useflag;

	public ReconcileunitVO() {
	}

	public ReconcileunitVO(String pk_reconcileunit) {
		this.pk_reconcileunit = pk_reconcileunit;
	}

	public String getPk_reconcileunit() {
		return pk_reconcileunit;
	}

	public void setPk_reconcileunit(String pk_reconcileunit) {
		this.pk_reconcileunit = pk_reconcileunit;
	}

	public ReconcileunitsubVO[] getSubvos() {
		return subvos;
	}

	public void setSubvos(ReconcileunitsubVO[] subvos) {
		this.subvos = subvos;
	}

	public String getPk_doctype() {
		return pk_doctype;
	}

	public void setPk_doctype(String pk_doctype) {
		this.pk_doctype = pk_doctype;
	}

	public UFBoolean getUseflag() {
		return useflag;
	}

	public void setUseflag(UFBoolean useflag) {
		this.useflag = useflag;
	}

	/**
	 * Constant gl_reconcileunit, whatever the field values.
	 */
	public String getTableName() {
		return "gl_reconcileunit";
	}

	public String getPKFieldName() {
		return "pk_reconcileunit";
	}
}
