/*
 * Stores another unit's voucher beside a reconciliation record as fifteen plain properties, each
 * accessor touching only its own field. getTableName and getPKFieldName override SuperVO's table
 * and key-column names, and pk_reconcileoccur has the same name as ReconcileoccurVO's key column.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The other side's voucher kept with a reconciliation record (gl_othertemp).
 */
public class OthervouchertempVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_othervouchertemp;
	private String pk_reconcileoccur;
	private String pk_orgbook_other;
	private String pk_voucher;
	private String pk_selfcorp;
	private String pk_othercorp;
	private String pk_vouchertype;
	/**
	 * voucherno is an Integer, so an unset number is null rather than 0, and unboxing that null
	 * into an int throws NullPointerException.
	 */
	private Integer voucherno;
	private UFDate prepareddate;
	private String pk_prepared;
	/**
	 * The debit and credit totals are UFDouble objects that start as null, so any sum must handle
	 * a missing total; nothing here checks that they balance.
	 */
	private UFDouble totaldebit;
	private UFDouble totalcredit;
	private String explanation;
	/**
	 * Held as Object with no type check; a caller must cast it back to whatever type it stored.
	 */
	private Object othervoucherobj;
	private String pk_orgbook_self;

	public OthervouchertempVO() {
	}

	/**
	 * Writes the key straight into pk_othervouchertemp, the field getPKFieldName names, so
	 * getPk_othervouchertemp returns it at once.
	 */
	public OthervouchertempVO(String pk_othervouchertemp) {
		this.pk_othervouchertemp = pk_othervouchertemp;
	}

	public String getPk_othervouchertemp() {
		return pk_othervouchertemp;
	}

	public void setPk_othervouchertemp(String pk_othervouchertemp) {
		this.pk_othervouchertemp = pk_othervouchertemp;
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

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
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

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public Integer getVoucherno() {
		return voucherno;
	}

	public void setVoucherno(Integer voucherno) {
		this.voucherno = voucherno;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public UFDouble getTotaldebit() {
		return totaldebit;
	}

	public void setTotaldebit(UFDouble totaldebit) {
		this.totaldebit = totaldebit;
	}

	public UFDouble getTotalcredit() {
		return totalcredit;
	}

	public void setTotalcredit(UFDouble totalcredit) {
		this.totalcredit = totalcredit;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public Object getOthervoucherobj() {
		return othervoucherobj;
	}

	public void setOthervoucherobj(Object othervoucherobj) {
		this.othervoucherobj = othervoucherobj;
	}

	public String getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String getTableName() {
		return "gl_othertemp";
	}

	/**
	 * Returns the same name as the key field, so the column and the property agree.
	 */
	public String getPKFieldName() {
		return "pk_othervouchertemp";
	}
}
