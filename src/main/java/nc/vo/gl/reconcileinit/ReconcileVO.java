/*
 * Carries one gl_reconcile row through plain getter and setter pairs, keyed by pk_reconcile;
 * ReconcilesubVO carries a pk_reconcile field under the same name.
 */
package nc.vo.gl.reconcileinit;

/**
 * One reconciliation business (gl_reconcile): code and name in an org book.
 */
public class ReconcileVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	/**
	 * code, name and shortname are stored as given; nothing here checks them for uniqueness,
	 * length or null.
	 */
	private String code;
	private String name;
	private String shortname;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_reconcile;

	public ReconcileVO() {
	}

	/**
	 * Sets only pk_reconcile; the code, names, company and org book stay null.
	 */
	public ReconcileVO(String pk_reconcile) {
		this.pk_reconcile = pk_reconcile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_reconcile() {
		return pk_reconcile;
	}

	public void setPk_reconcile(String pk_reconcile) {
		this.pk_reconcile = pk_reconcile;
	}

	/**
	 * Table name and key field name as literals; the key string has to keep matching the
	 * pk_reconcile field.
	 */
	public String getTableName() {
		return "gl_reconcile";
	}

	public String getPKFieldName() {
		return "pk_reconcile";
	}
}
