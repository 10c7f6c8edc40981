/*
 * Carries one gl_reconcilesub row keyed by pk_reconcilesub, linked to its ReconcileVO through
 * pk_reconcile and naming the self and other company and org book. ModelsetvoucherVO points back
 * to it through pk_reconcilesub. ReconcileVoucherVO holds it as parentvo next to the two
 * templates.
 */
package nc.vo.gl.reconcileinit;

import nc.vo.pub.lang.UFBoolean;

/**
 * One pair of books of a reconciliation business (gl_reconcilesub), with its serial number.
 */
public class ReconcilesubVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_reconcilesub;
	private String pk_reconcile;
	/**
	 * A boxed Integer that is null until set; unboxing an unset serial number throws
	 * NullPointerException.
	 */
	private Integer serialnumber;
	private String pk_selfcorp;
	private String pk_othercorp;
	private String pk_otherprepare;
	/**
	 * Both flags are UFBoolean and start null, so an unset value is distinct from false.
	 */
	private UFBoolean issubjdetailrecon;
	private String pk_selfglorgbook;
	private String pk_otherglorgbook;
	private UFBoolean isneedconfirm;
	/**
	 * The three name fields sit beside the matching pk fields. This class stores them as given and
	 * never derives a name from its key.
	 */
	private String pk_selfcorpname;
	private String pk_othercorpname;
	/**
	 * The m_ prefix is part of the field name, so the accessors are getM_pk_otherpreparename and
	 * setM_pk_otherpreparename.
	 */
	private String m_pk_otherpreparename;

	public ReconcilesubVO() {
	}

	/**
	 * Sets only the key; every other field stays null.
	 */
	public ReconcilesubVO(String pk_reconcilesub) {
		this.pk_reconcilesub = pk_reconcilesub;
	}

	public String getPk_reconcilesub() {
		return pk_reconcilesub;
	}

	public void setPk_reconcilesub(String pk_reconcilesub) {
		this.pk_reconcilesub = pk_reconcilesub;
	}

	public String getPk_reconcile() {
		return pk_reconcile;
	}

	public void setPk_reconcile(String pk_reconcile) {
		this.pk_reconcile = pk_reconcile;
	}

	public Integer getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(Integer serialnumber) {
		this.serialnumber = serialnumber;
	}

	public String getPk_selfcorp() {
		return pk_selfcorp;
	}

	public void setPk_selfcorp(String pk_selfcorp) {
		this.pk_selfcorp = pk_selfcorp;
	}

	public String getPk_othercorp() {
		return pk_othercorp;
	}

	public void setPk_othercorp(String pk_othercorp) {
		this.pk_othercorp = pk_othercorp;
	}

	public String getPk_otherprepare() {
		return pk_otherprepare;
	}

	public void setPk_otherprepare(String pk_otherprepare) {
		this.pk_otherprepare = pk_otherprepare;
	}

	public UFBoolean getIssubjdetailrecon() {
		return issubjdetailrecon;
	}

	public void setIssubjdetailrecon(UFBoolean issubjdetailrecon) {
		this.issubjdetailrecon = issubjdetailrecon;
	}

	public String getPk_selfglorgbook() {
		return pk_selfglorgbook;
	}

	public void setPk_selfglorgbook(String pk_selfglorgbook) {
		this.pk_selfglorgbook = pk_selfglorgbook;
	}

	public String getPk_otherglorgbook() {
		return pk_otherglorgbook;
	}

	public void setPk_otherglorgbook(String pk_otherglorgbook) {
		this.pk_otherglorgbook = pk_otherglorgbook;
	}

	public UFBoolean getIsneedconfirm() {
		return isneedconfirm;
	}

	public void setIsneedconfirm(UFBoolean isneedconfirm) {
		this.isneedconfirm = isneedconfirm;
	}

	public String getPk_selfcorpname() {
		return pk_selfcorpname;
	}

	public void setPk_selfcorpname(String pk_selfcorpname) {
		this.pk_selfcorpname = pk_selfcorpname;
	}

	public String getPk_othercorpname() {
		return pk_othercorpname;
	}

	public void setPk_othercorpname(String pk_othercorpname) {
		this.pk_othercorpname = pk_othercorpname;
	}

	public String getM_pk_otherpreparename() {
		return m_pk_otherpreparename;
	}

	public void setM_pk_otherpreparename(String m_pk_otherpreparename) {
		this.m_pk_otherpreparename = m_pk_otherpreparename;
	}

	public String getTableName() {
		return "gl_reconcilesub";
	}

	/**
	 * The key string names the pk_reconcilesub field above, which ModelsetvoucherVO also carries.
	 */
	public String getPKFieldName() {
		return "pk_reconcilesub";
	}
}
