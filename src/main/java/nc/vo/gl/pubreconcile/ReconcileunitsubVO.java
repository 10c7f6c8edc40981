/*
 * Stores one child row of a unit rule: its key, a code, the other org book that code points to and
 * the parent rule's key, with fixed table and key column names.
 */
package nc.vo.gl.pubreconcile;

/**
 * A code of a unit rule and the org book it leads to (gl_reconcileunitsub).
 */
public class ReconcileunitsubVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_reconcileunitsub;
	private String anotherorgbook;
	private String code;
	/**
	 * Link back to ReconcileunitVO.pk_reconcileunit; setting it does not touch the parent's subvos
	 * array.
	 */
	private String pk_reconcileunit;

	public ReconcileunitsubVO() {
	}

	/**
	 * Sets only the row key; code, org book and parent link stay null.
	 */
	public ReconcileunitsubVO(String pk_reconcileunitsub) {
		this.pk_reconcileunitsub = pk_reconcileunitsub;
	}

	public String getPk_reconcileunitsub() {
		return pk_reconcileunitsub;
	}

	public void setPk_reconcileunitsub(String pk_reconcileunitsub) {
		this.pk_reconcileunitsub = pk_reconcileunitsub;
	}

	public String getAnotherorgbook() {
		return anotherorgbook;
	}

	public void setAnotherorgbook(String anotherorgbook) {
		this.anotherorgbook = anotherorgbook;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPk_reconcileunit() {
		return pk_reconcileunit;
	}

	public void setPk_reconcileunit(String pk_reconcileunit) {
		this.pk_reconcileunit = pk_reconcileunit;
	}

	public String getTableName() {
		return "gl_reconcileunitsub";
	}

	public String getPKFieldName() {
		return "pk_reconcileunitsub";
	}
}
