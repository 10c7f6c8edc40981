/*
 * Maps one reconciliation record to table gl_reconcileoccur with key column pk_reconcileoccur,
 * holding the own voucher's type, number, preparer, date and explanation as fields of its own next
 * to pk_voucherself. Each accessor reads or writes only its own field, so nothing here ties those
 * values to the voucher that pk_voucherself names.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;

/**
 * One reconciliation record (gl_reconcileoccur): the own voucher that was reconciled.
 */
public class ReconcileoccurVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_reconcileoccur;
	private String code;
	/**
	 * occurdate and selfvoucherdate are UFDate objects, whereas ReconcileManageVO keeps its
	 * voucher dates as Strings, so moving values between the two needs a conversion.
	 */
	private UFDate occurdate;
	private String reconciler;
	private String pk_corp;
	private String pk_voucherself;
	/**
	 * ts is a UFDateTime and dr an Integer; both start null and carry no default of their own.
	 */
	private UFDateTime ts;
	private Integer dr;
	private String pk_orgbook;
	/**
	 * isPubReconcile and isdetailrecon are Boolean objects, so null is possible besides true and
	 * false, and unboxing null into boolean throws NullPointerException.
	 */
	private Boolean isPubReconcile;
	private Boolean isdetailrecon;
	private String self_pk_vouchertype;
	/**
	 * selfvoucherno is a String here, but voucherno is an Integer in OthervouchertempVO, so
	 * comparing the two means converting one side first.
	 */
	private String selfvoucherno;
	private String pk_selfvoucher_prepare;
	private UFDate selfvoucherdate;
	/**
	 * selfexplantion keeps this spelling in its field and accessors, so callers and any reflective
	 * mapping must use exactly that name.
	 */
	private String selfexplantion;
	private String reconcilername;

	public ReconcileoccurVO() {
	}

	/**
	 * Puts the key straight into pk_reconcileoccur, the field getPKFieldName names.
	 */
	public ReconcileoccurVO(String pk_reconcileoccur) {
		this.pk_reconcileoccur = pk_reconcileoccur;
	}

	public String getPk_reconcileoccur() {
		return pk_reconcileoccur;
	}

	public void setPk_reconcileoccur(String pk_reconcileoccur) {
		this.pk_reconcileoccur = pk_reconcileoccur;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public UFDate getOccurdate() {
		return occurdate;
	}

	public void setOccurdate(UFDate occurdate) {
		this.occurdate = occurdate;
	}

	public String getReconciler() {
		return reconciler;
	}

	public void setReconciler(String reconciler) {
		this.reconciler = reconciler;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_voucherself() {
		return pk_voucherself;
	}

	public void setPk_voucherself(String pk_voucherself) {
		this.pk_voucherself = pk_voucherself;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public Boolean getIsPubReconcile() {
		return isPubReconcile;
	}

	public void setIsPubReconcile(Boolean isPubReconcile) {
		this.isPubReconcile = isPubReconcile;
	}

	public Boolean getIsdetailrecon() {
		return isdetailrecon;
	}

	public void setIsdetailrecon(Boolean isdetailrecon) {
		this.isdetailrecon = isdetailrecon;
	}

	public String getSelf_pk_vouchertype() {
		return self_pk_vouchertype;
	}

	public void setSelf_pk_vouchertype(String self_pk_vouchertype) {
		this.self_pk_vouchertype = self_pk_vouchertype;
	}

	public String getSelfvoucherno() {
		return selfvoucherno;
	}

	public void setSelfvoucherno(String selfvoucherno) {
		this.selfvoucherno = selfvoucherno;
	}

	public String getPk_selfvoucher_prepare() {
		return pk_selfvoucher_prepare;
	}

	public void setPk_selfvoucher_prepare(String pk_selfvoucher_prepare) {
		this.pk_selfvoucher_prepare = pk_selfvoucher_prepare;
	}

	public UFDate getSelfvoucherdate() {
		return selfvoucherdate;
	}

	public void setSelfvoucherdate(UFDate selfvoucherdate) {
		this.selfvoucherdate = selfvoucherdate;
	}

	public String getSelfexplantion() {
		return selfexplantion;
	}

	public void setSelfexplantion(String selfexplantion) {
		this.selfexplantion = selfexplantion;
	}

	public String getReconcilername() {
		return reconcilername;
	}

	public void setReconcilername(String reconcilername) {
		this.reconcilername = reconcilername;
	}

	public String getTableName() {
		return "gl_reconcileoccur";
	}

	public String getPKFieldName() {
		return "pk_reconcileoccur";
	}
}
