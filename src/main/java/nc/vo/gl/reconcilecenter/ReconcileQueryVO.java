/*
 * Holds reconciliation-centre query conditions as independent properties with plain getters and
 * setters; no field is validated, and ranges are kept as separate start and end strings. Primitive
 * int and boolean fields start at 0 and false, so an unset condition cannot be told apart from a
 * chosen zero or false, while Boolean and object fields start null. Arrays and the nested
 * ReconcileVO are stored and returned by reference.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.gl.reconcileinit.ReconcileVO;

/**
 * The conditions of a reconciliation-centre query.
 */
public class ReconcileQueryVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_othervouchertype;
	/**
	 * Prepare dates are kept as Strings, so comparing or ordering them depends on the text format
	 * the caller uses; otherpreparedateStart pairs with otherpreparedateEnd further down.
	 */
	private String otherpreparedateStart;
	private String otherpreparer;
	/**
	 * pk_orgbook_self and pk_orgbook_other hold several books at once; a null array and an empty
	 * one are distinct values here.
	 */
	private String[] pk_orgbook_self;
	private String[] pk_orgbook_other;
	/**
	 * Code and date bounds come in start/end pairs with no check that the start does not come
	 * after the end.
	 */
	private String reconcilecodestart;
	private String reconcilecodeend;
	private String reconciledatestart;
	private String reconciledateend;
	/**
	 * pk_selfcorp and pk_othercorp are single keys, unlike the book arrays, so each query carries
	 * one own and one other unit.
	 */
	private String pk_selfcorp;
	private String reconcilemaker;
	/**
	 * reconcilestate, dateType and days are ints defaulting to 0; no constants for their values
	 * are defined in this class.
	 */
	private int reconcilestate;
	private String pk_othercorp;
	/**
	 * reconcilevo keeps the caller's ReconcileVO by reference, so later edits to it show through
	 * this query.
	 */
	private ReconcileVO reconcilevo;
	/**
	 * isPubReconcile is a Boolean with three states; unboxing a null into boolean throws
	 * NullPointerException.
	 */
	private Boolean isPubReconcile;
	private String othercodestart;
	private String othercodeend;
	private String pk_selfvouchertype;
	private String selfcodestart;
	private String selfcodeend;
	private String selfpreparer;
	/**
	 * selfpreparedateStart and the later selfpreparedatestart differ only in case and are two
	 * separate fields with separate accessors; setting one leaves the other null.
	 */
	private String selfpreparedateStart;
	/**
	 * selfyear and selfPeriod are Strings, so a year or period is not range-checked here.
	 */
	private String selfyear;
	private String selfPeriod;
	/**
	 * querytype is free text; nothing here restricts it to known values.
	 */
	private String querytype;
	/**
	 * confirm is read through isConfirm, the bean form for a primitive boolean, and defaults to
	 * false.
	 */
	private boolean confirm;
	private String otherpreparedateEnd;
	/**
	 * isSelfChecked and isSelfTallyed use getters named getIs..., so bean tools see properties
	 * called isSelfChecked and isSelfTallyed.
	 */
	private Boolean isSelfChecked;
	private Boolean isSelfTallyed;
	private String selfpreparedatestart;
	private String selfpreparedateend;
	private int dateType;
	/**
	 * reconciledatedaysend is a String while days is an int; neither is derived from the other.
	 */
	private String reconciledatedaysend;
	private int days;
	private Boolean isAccCtlSysQry;

	public ReconcileQueryVO() {
	}

	public String getPk_othervouchertype() {
		return pk_othervouchertype;
	}

	public void setPk_othervouchertype(String pk_othervouchertype) {
		this.pk_othervouchertype = pk_othervouchertype;
	}

	public String getOtherpreparedateStart() {
		return otherpreparedateStart;
	}

	public void setOtherpreparedateStart(String otherpreparedateStart) {
		this.otherpreparedateStart = otherpreparedateStart;
	}

	public String getOtherpreparer() {
		return otherpreparer;
	}

	public void setOtherpreparer(String otherpreparer) {
		this.otherpreparer = otherpreparer;
	}

	public String[] getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String[] pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String[] getPk_orgbook_other() {
		return pk_orgbook_other;
	}

	public void setPk_orgbook_other(String[] pk_orgbook_other) {
		this.pk_orgbook_other = pk_orgbook_other;
	}

	public String getReconcilecodestart() {
		return reconcilecodestart;
	}

	public void setReconcilecodestart(String reconcilecodestart) {
		this.reconcilecodestart = reconcilecodestart;
	}

	public String getReconcilecodeend() {
		return reconcilecodeend;
	}

	public void setReconcilecodeend(String reconcilecodeend) {
		this.reconcilecodeend = reconcilecodeend;
	}

	public String getReconciledatestart() {
		return reconciledatestart;
	}

	public void setReconciledatestart(String reconciledatestart) {
		this.reconciledatestart = reconciledatestart;
	}

	public String getReconciledateend() {
		return reconciledateend;
	}

	public void setReconciledateend(String reconciledateend) {
		this.reconciledateend = reconciledateend;
	}

	public String getPk_selfcorp() {
		return pk_selfcorp;
	}

	public void setPk_selfcorp(String pk_selfcorp) {
		this.pk_selfcorp = pk_selfcorp;
	}

	public String getReconcilemaker() {
		return reconcilemaker;
	}

	public void setReconcilemaker(String reconcilemaker) {
		this.reconcilemaker = reconcilemaker;
	}

	public int getReconcilestate() {
		return reconcilestate;
	}

	public void setReconcilestate(int reconcilestate) {
		this.reconcilestate = reconcilestate;
	}

	public String getPk_othercorp() {
		return pk_othercorp;
	}

	public void setPk_othercorp(String pk_othercorp) {
		this.pk_othercorp = pk_othercorp;
	}

	public ReconcileVO getReconcilevo() {
		return reconcilevo;
	}

	public void setReconcilevo(ReconcileVO reconcilevo) {
		this.reconcilevo = reconcilevo;
	}

	public Boolean getIsPubReconcile() {
		return isPubReconcile;
	}

	public void setIsPubReconcile(Boolean isPubReconcile) {
		this.isPubReconcile = isPubReconcile;
	}

	public String getOthercodestart() {
		return othercodestart;
	}

	public void setOthercodestart(String othercodestart) {
		this.othercodestart = othercodestart;
	}

	public String getOthercodeend() {
		return othercodeend;
	}

	public void setOthercodeend(String othercodeend) {
		this.othercodeend = othercodeend;
	}

	public String getPk_selfvouchertype() {
		return pk_selfvouchertype;
	}

	public void setPk_selfvouchertype(String pk_selfvouchertype) {
		this.pk_selfvouchertype = pk_selfvouchertype;
	}

	public String getSelfcodestart() {
		return selfcodestart;
	}

	public void setSelfcodestart(String selfcodestart) {
		this.selfcodestart = selfcodestart;
	}

	public String getSelfcodeend() {
		return selfcodeend;
	}

	public void setSelfcodeend(String selfcodeend) {
		this.selfcodeend = selfcodeend;
	}

	public String getSelfpreparer() {
		return selfpreparer;
	}

	public void setSelfpreparer(String selfpreparer) {
		this.selfpreparer = selfpreparer;
	}

	public String getSelfpreparedateStart() {
		return selfpreparedateStart;
	}

	public void setSelfpreparedateStart(String selfpreparedateStart) {
		this.selfpreparedateStart = selfpreparedateStart;
	}

	public String getSelfyear() {
		return selfyear;
	}

	public void setSelfyear(String selfyear) {
		this.selfyear = selfyear;
	}

	public String getSelfPeriod() {
		return selfPeriod;
	}

	public void setSelfPeriod(String selfPeriod) {
		this.selfPeriod = selfPeriod;
	}

	public String getQuerytype() {
		return querytype;
	}

	public void setQuerytype(String querytype) {
		this.querytype = querytype;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public String getOtherpreparedateEnd() {
		return otherpreparedateEnd;
	}

	public void setOtherpreparedateEnd(String otherpreparedateEnd) {
		this.otherpreparedateEnd = otherpreparedateEnd;
	}

	public Boolean getIsSelfChecked() {
		return isSelfChecked;
	}

	public void setIsSelfChecked(Boolean isSelfChecked) {
		this.isSelfChecked = isSelfChecked;
	}

	public Boolean getIsSelfTallyed() {
		return isSelfTallyed;
	}

	public void setIsSelfTallyed(Boolean isSelfTallyed) {
		this.isSelfTallyed = isSelfTallyed;
	}

	public String getSelfpreparedatestart() {
		return selfpreparedatestart;
	}

	public void setSelfpreparedatestart(String selfpreparedatestart) {
		this.selfpreparedatestart = selfpreparedatestart;
	}

	public String getSelfpreparedateend() {
		return selfpreparedateend;
	}

	public void setSelfpreparedateend(String selfpreparedateend) {
		this.selfpreparedateend = selfpreparedateend;
	}

	public int getDateType() {
		return dateType;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public String getReconciledatedaysend() {
		return reconciledatedaysend;
	}

	public void setReconciledatedaysend(String reconciledatedaysend) {
		this.reconciledatedaysend = reconciledatedaysend;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public Boolean getIsAccCtlSysQry() {
		return isAccCtlSysQry;
	}

	public void setIsAccCtlSysQry(Boolean isAccCtlSysQry) {
		this.isAccCtlSysQry = isAccCtlSysQry;
	}
}
