/*
 * Holds one gl_reconoccursub row as private fields, each read and written through a getter and
 * setter pair with no checks or conversion. The row's identity is pk_reconcileoccurpk:
 * getPKFieldName names it and the one-argument constructor sets it. The other pk_ fields carry key
 * values alongside it and are not used as this row's key.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.pub.lang.UFDate;

/**
 * One line of a reconciliation record (gl_reconoccursub): the other side's voucher and its confirmation.
 */
public class ReconcileoccursubVO extends nc.vo.pub.SuperVO {
	/**
	 * Pinned at 1L so that Java serialization does not derive the id from the class shape; adding
	 * or removing fields keeps the same id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is not the key of this row. getPKFieldName names pk_reconcileoccurpk, so keep the two
	 * values distinct when filling a row.
	 */
	private String pk_reconcileoccur;
	private String pk_orgbook_other;
	private String pk_detailself;
	private String pk_reconcileoccurpk;
	private String confirmer;
	private UFDate confirmdate;
	/**
	 * A boxed Integer, so it stays null until set; unboxing the getter's result into an int throws
	 * NullPointerException on an unset row.
	 */
	private Integer stat;
	private String pk_reconcile;
	private String reconcilemessage;
	private String pk_othervoucher;
	private String pk_detailother;
	private String pk_corp;
	private String pk_othercorp;
	private String pk_orgbook;
	/**
	 * Both flags are java.lang.Boolean rather than the UFBoolean used by the reconcileinit VOs,
	 * and both start null. Test them with Boolean.TRUE.equals rather than unboxing them.
	 */
	private Boolean isdetailrecon;
	private Boolean isPubReconcile;
	private String pk_othervouchertype;
	private String othervouchercode;
	private String pk_otherprepare;
	private UFDate otherpreparedate;
	private String pk_otherExplanation;

	public ReconcileoccursubVO() {
	}

	/**
	 * Sets only the key field; every other field, including the dates and flags, stays null.
	 */
	public ReconcileoccursubVO(String pk_reconcileoccurpk) {
		this.pk_reconcileoccurpk = pk_reconcileoccurpk;
	}

	public String getPk_reconcileoccur() {
		return pk_reconcileoccur;
	}

	public void setPk_reconcileoccur(String pk_reconcileoccur) {
		this.pk_reconcileoccur = pk_reconcileoccur;
	}

	public String getPk_orgbook_other() {
		return pk_orgbook_other;
	}

	public void setPk_orgbook_other(String pk_orgbook_other) {
		this.pk_orgbook_other = pk_orgbook_other;
	}

	public String getPk_detailself() {
		return pk_detailself;
	}

	public void setPk_detailself(String pk_detailself) {
		this.pk_detailself = pk_detailself;
	}

	public String getPk_reconcileoccurpk() {
		return pk_reconcileoccurpk;
	}

	public void setPk_reconcileoccurpk(String pk_reconcileoccurpk) {
		this.pk_reconcileoccurpk = pk_reconcileoccurpk;
	}

	public String getConfirmer() {
		return confirmer;
	}

	public void setConfirmer(String confirmer) {
		this.confirmer = confirmer;
	}

	public UFDate getConfirmdate() {
		return confirmdate;
	}

	public void setConfirmdate(UFDate confirmdate) {
		this.confirmdate = confirmdate;
	}

	public Integer getStat() {
		return stat;
	}

	public void setStat(Integer stat) {
		this.stat = stat;
	}

	public String getPk_reconcile() {
		return pk_reconcile;
	}

	public void setPk_reconcile(String pk_reconcile) {
		this.pk_reconcile = pk_reconcile;
	}

	public String getReconcilemessage() {
		return reconcilemessage;
	}

	public void setReconcilemessage(String reconcilemessage) {
		this.reconcilemessage = reconcilemessage;
	}

	public String getPk_othervoucher() {
		return pk_othervoucher;
	}

	public void setPk_othervoucher(String pk_othervoucher) {
		this.pk_othervoucher = pk_othervoucher;
	}

	public String getPk_detailother() {
		return pk_detailother;
	}

	public void setPk_detailother(String pk_detailother) {
		this.pk_detailother = pk_detailother;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_othercorp() {
		return pk_othercorp;
	}

	public void setPk_othercorp(String pk_othercorp) {
		this.pk_othercorp = pk_othercorp;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public Boolean getIsdetailrecon() {
		return isdetailrecon;
	}

	public void setIsdetailrecon(Boolean isdetailrecon) {
		this.isdetailrecon = isdetailrecon;
	}

	public Boolean getIsPubReconcile() {
		return isPubReconcile;
	}

	public void setIsPubReconcile(Boolean isPubReconcile) {
		this.isPubReconcile = isPubReconcile;
	}

	public String getPk_othervouchertype() {
		return pk_othervouchertype;
	}

	public void setPk_othervouchertype(String pk_othervouchertype) {
		this.pk_othervouchertype = pk_othervouchertype;
	}

	public String getOthervouchercode() {
		return othervouchercode;
	}

	public void setOthervouchercode(String othervouchercode) {
		this.othervouchercode = othervouchercode;
	}

	public String getPk_otherprepare() {
		return pk_otherprepare;
	}

	public void setPk_otherprepare(String pk_otherprepare) {
		this.pk_otherprepare = pk_otherprepare;
	}

	public UFDate getOtherpreparedate() {
		return otherpreparedate;
	}

	public void setOtherpreparedate(UFDate otherpreparedate) {
		this.otherpreparedate = otherpreparedate;
	}

	public String getPk_otherExplanation() {
		return pk_otherExplanation;
	}

	public void setPk_otherExplanation(String pk_otherExplanation) {
		this.pk_otherExplanation = pk_otherExplanation;
	}

	/**
	 * Returns the table name as a string literal that does not depend on the class name, so
	 * renaming the class leaves the table unchanged.
	 */
	public String getTableName() {
		return "gl_reconoccursub";
	}

	/**
	 * Names the key field by string. It matches the field pk_reconcileoccurpk and the constructor
	 * argument, so renaming that field means changing this string too.
	 */
	public String getPKFieldName() {
		return "pk_reconcileoccurpk";
	}
}
