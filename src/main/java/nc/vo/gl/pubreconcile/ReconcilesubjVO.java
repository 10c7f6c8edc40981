/*
 * Stores one pairing of two subject codes with its key, a UFBoolean isonlyinnercust and a
 * reconcilebook string. Besides plain accessors it reports a fixed table name and key column name.
 */
package nc.vo.gl.pubreconcile;

import nc.vo.pub.lang.UFBoolean;

/**
 * A pair of reconciling subject codes (gl_reconcilesubj): a detail on one code is answered on the other.
 */
public class ReconcilesubjVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_reconcilesubj;
	private String onesubjcode;
	private String anothersubjcode;
	/**
	 * Nullable UFBoolean; an unset value reads back as null, not false.
	 */
	private UFBoolean isonlyinnercust;
	private String reconcilebook;

	public ReconcilesubjVO() {
	}

	/**
	 * Sets only the key; every other field stays null.
	 */
	public ReconcilesubjVO(String pk_reconcilesubj) {
		this.pk_reconcilesubj = pk_reconcilesubj;
	}

	public String getPk_reconcilesubj() {
		return pk_reconcilesubj;
	}

	public void setPk_reconcilesubj(String pk_reconcilesubj) {
		this.pk_reconcilesubj = pk_reconcilesubj;
	}

	public String getOnesubjcode() {
		return onesubjcode;
	}

	public void setOnesubjcode(String onesubjcode) {
		this.onesubjcode = onesubjcode;
	}

	public String getAnothersubjcode() {
		return anothersubjcode;
	}

	public void setAnothersubjcode(String anothersubjcode) {
		this.anothersubjcode = anothersubjcode;
	}

	public UFBoolean getIsonlyinnercust() {
		return isonlyinnercust;
	}

	public void setIsonlyinnercust(UFBoolean isonlyinnercust) {
		this.isonlyinnercust = isonlyinnercust;
	}

	public String getReconcilebook() {
		return reconcilebook;
	}

	public void setReconcilebook(String reconcilebook) {
		this.reconcilebook = reconcilebook;
	}

	/**
	 * Fixed strings: the table is gl_reconcilesubj and the key column is pk_reconcilesubj,
	 * matching the field that holds the row key.
	 */
	public String getTableName() {
		return "gl_reconcilesubj";
	}

	public String getPKFieldName() {
		return "pk_reconcilesubj";
	}
}
