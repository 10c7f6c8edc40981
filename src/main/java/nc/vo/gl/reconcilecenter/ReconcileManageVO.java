/*
 * Carries one reconciliation-centre row as flat properties for the own voucher and the other side,
 * plus whole ReconcileoccurVO, OthervouchertempVO and ReconcileoccursubVO objects. Every accessor
 * only reads or writes its own field, so the flat values and the nested objects are never
 * synchronised: setOhertemp leaves pk_othertemp, pkothervoucher, othercredit and otherdebit as
 * they were, and setReconcileoccur leaves pkselfvoucher and selfno unchanged. Whoever fills a row
 * has to set both sides consistently.
 */
package nc.vo.gl.reconcilecenter;

import nc.vo.pub.lang.UFDouble;

/**
 * One row of the reconciliation centre: own and other voucher with their amounts and state.
 */
public class ReconcileManageVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	/**
	 * Dates and numbers such as selfpareparedate and selfno are Strings, unlike the UFDate and
	 * Integer used in OthervouchertempVO, so they are kept as text with no format enforced.
	 */
	private String pkselfvoucher;
	private String pk_orgbook_self;
	private String selfpareparedate;
	private String selfno;
	private String pkselfvouchertype;
	private String pkselfprepare;
	/**
	 * The self and other amounts are UFDouble objects starting as null; a row with no amount set
	 * holds null, not zero.
	 */
	private UFDouble selfcredit;
	private UFDouble selfdebit;
	private String selfexplanation;
	/**
	 * reconcilestat is a primitive int, so an unset row reads 0; no values for it are defined in
	 * this class.
	 */
	private int reconcilestat;
	/**
	 * pk_othertemp and pk_orgbook_contrast are strings set apart from ohertemp, whose own key and
	 * book fields can hold different values.
	 */
	private String pk_othertemp;
	private String pk_orgbook_contrast;
	/**
	 * pk_reconoccursub and otherreconcileinfo are arrays stored and returned by reference; editing
	 * an array after setting it changes this row.
	 */
	private String[] pk_reconoccursub;
	private UFDouble othercredit;
	private UFDouble otherdebit;
	private String pkothervoucher;
	private String otherexplanation;
	private String pkothervouchertype;
	private String otherno;
	private String pkotherprepare;
	private String otherpareparedate;
	private String assid;
	/**
	 * reconcileoccur keeps the caller's ReconcileoccurVO by reference, so later changes to that
	 * object are visible here.
	 */
	private ReconcileoccurVO reconcileoccur;
	/**
	 * isSumData defaults to false; because its getter is named getIsSumData, bean-based tools see
	 * a property named isSumData.
	 */
	private boolean isSumData;
	private ReconcileoccursubVO[] otherreconcileinfo;
	/**
	 * selfprepare, otherprepare, selfvouchertype and othervouchertype are separate from
	 * pkselfprepare, pkotherprepare, pkselfvouchertype and pkothervouchertype; setting one of a
	 * pair never fills the other.
	 */
	private String selfprepare;
	private String otherprepare;
	private String selfvouchertype;
	private String othervouchertype;
	/**
	 * Likewise selfcorp and selfcorpname, othercorp and othercorpname are independent fields with
	 * no lookup between them.
	 */
	private String selfcorp;
	private String selfcorpname;
	/**
	 * ohertemp keeps the reference passed to setOhertemp, so later edits to that
	 * OthervouchertempVO show through this row.
	 */
	private OthervouchertempVO ohertemp;
	private String othercorp;
	private String othercorpname;
	/**
	 * pkreconciles and reconciles are single strings, not arrays; nothing here splits or joins
	 * them.
	 */
	private String pkreconciles;
	private String reconciles;
	/**
	 * orgbook_selfname and orgbook_contrastname sit beside pk_orgbook_self and pk_orgbook_contrast
	 * but are set on their own.
	 */
	private String orgbook_selfname;
	private String orgbook_contrastname;

	/**
	 * No field is initialised: object references start null, reconcilestat at 0 and isSumData at
	 * false.
	 */
	public ReconcileManageVO() {
	}

	public String getPkselfvoucher() {
		return pkselfvoucher;
	}

	public void setPkselfvoucher(String pkselfvoucher) {
		this.pkselfvoucher = pkselfvoucher;
	}

	public String getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String getSelfpareparedate() {
		return selfpareparedate;
	}

	public void setSelfpareparedate(String selfpareparedate) {
		this.selfpareparedate = selfpareparedate;
	}

	public String getSelfno() {
		return selfno;
	}

	public void setSelfno(String selfno) {
		this.selfno = selfno;
	}

	public String getPkselfvouchertype() {
		return pkselfvouchertype;
	}

	public void setPkselfvouchertype(String pkselfvouchertype) {
		this.pkselfvouchertype = pkselfvouchertype;
	}

	public String getPkselfprepare() {
		return pkselfprepare;
	}

	public void setPkselfprepare(String pkselfprepare) {
		this.pkselfprepare = pkselfprepare;
	}

	public UFDouble getSelfcredit() {
		return selfcredit;
	}

	public void setSelfcredit(UFDouble selfcredit) {
		this.selfcredit = selfcredit;
	}

	public UFDouble getSelfdebit() {
		return selfdebit;
	}

	public void setSelfdebit(UFDouble selfdebit) {
		this.selfdebit = selfdebit;
	}

	public String getSelfexplanation() {
		return selfexplanation;
	}

	public void setSelfexplanation(String selfexplanation) {
		this.selfexplanation = selfexplanation;
	}

	public int getReconcilestat() {
		return reconcilestat;
	}

	public void setReconcilestat(int reconcilestat) {
		this.reconcilestat = reconcilestat;
	}

	public String getPk_othertemp() {
		return pk_othertemp;
	}

	public void setPk_othertemp(String pk_othertemp) {
		this.pk_othertemp = pk_othertemp;
	}

	public String getPk_orgbook_contrast() {
		return pk_orgbook_contrast;
	}

	public void setPk_orgbook_contrast(String pk_orgbook_contrast) {
		this.pk_orgbook_contrast = pk_orgbook_contrast;
	}

	public String[] getPk_reconoccursub() {
		return pk_reconoccursub;
	}

	public void setPk_reconoccursub(String[] pk_reconoccursub) {
		this.pk_reconoccursub = pk_reconoccursub;
	}

	public UFDouble getOthercredit() {
		return othercredit;
	}

	public void setOthercredit(UFDouble othercredit) {
		this.othercredit = othercredit;
	}

	public UFDouble getOtherdebit() {
		return otherdebit;
	}

	public void setOtherdebit(UFDouble otherdebit) {
		this.otherdebit = otherdebit;
	}

	public String getPkothervoucher() {
		return pkothervoucher;
	}

	public void setPkothervoucher(String pkothervoucher) {
		this.pkothervoucher = pkothervoucher;
	}

	public String getOtherexplanation() {
		return otherexplanation;
	}

	public void setOtherexplanation(String otherexplanation) {
		this.otherexplanation = otherexplanation;
	}

	public String getPkothervouchertype() {
		return pkothervouchertype;
	}

	public void setPkothervouchertype(String pkothervouchertype) {
		this.pkothervouchertype = pkothervouchertype;
	}

	public String getOtherno() {
		return otherno;
	}

	public void setOtherno(String otherno) {
		this.otherno = otherno;
	}

	public String getPkotherprepare() {
		return pkotherprepare;
	}

	public void setPkotherprepare(String pkotherprepare) {
		this.pkotherprepare = pkotherprepare;
	}

	public String getOtherpareparedate() {
		return otherpareparedate;
	}

	public void setOtherpareparedate(String otherpareparedate) {
		this.otherpareparedate = otherpareparedate;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public ReconcileoccurVO getReconcileoccur() {
		return reconcileoccur;
	}

	public void setReconcileoccur(ReconcileoccurVO reconcileoccur) {
		this.reconcileoccur = reconcileoccur;
	}

	public boolean getIsSumData() {
		return isSumData;
	}

	public void setIsSumData(boolean isSumData) {
		this.isSumData = isSumData;
	}

	public ReconcileoccursubVO[] getOtherreconcileinfo() {
		return otherreconcileinfo;
	}

	public void setOtherreconcileinfo(ReconcileoccursubVO[] otherreconcileinfo) {
		this.otherreconcileinfo = otherreconcileinfo;
	}

	public String getSelfprepare() {
		return selfprepare;
	}

	public void setSelfprepare(String selfprepare) {
		this.selfprepare = selfprepare;
	}

	public String getOtherprepare() {
		return otherprepare;
	}

	public void setOtherprepare(String otherprepare) {
		this.otherprepare = otherprepare;
	}

	public String getSelfvouchertype() {
		return selfvouchertype;
	}

	public void setSelfvouchertype(String selfvouchertype) {
		this.selfvouchertype = selfvouchertype;
	}

	public String getOthervouchertype() {
		return othervouchertype;
	}

	public void setOthervouchertype(String othervouchertype) {
		this.othervouchertype = othervouchertype;
	}

	public String getSelfcorp() {
		return selfcorp;
	}

	public void setSelfcorp(String selfcorp) {
		this.selfcorp = selfcorp;
	}

	public String getSelfcorpname() {
		return selfcorpname;
	}

	public void setSelfcorpname(String selfcorpname) {
		this.selfcorpname = selfcorpname;
	}

	public OthervouchertempVO getOhertemp() {
		return ohertemp;
	}

	public void setOhertemp(OthervouchertempVO ohertemp) {
		this.ohertemp = ohertemp;
	}

	public String getOthercorp() {
		return othercorp;
	}

	public void setOthercorp(String othercorp) {
		this.othercorp = othercorp;
	}

	public String getOthercorpname() {
		return othercorpname;
	}

	public void setOthercorpname(String othercorpname) {
		this.othercorpname = othercorpname;
	}

	public String getPkreconciles() {
		return pkreconciles;
	}

	public void setPkreconciles(String pkreconciles) {
		this.pkreconciles = pkreconciles;
	}

	public String getReconciles() {
		return reconciles;
	}

	public void setReconciles(String reconciles) {
		this.reconciles = reconciles;
	}

	public String getOrgbook_selfname() {
		return orgbook_selfname;
	}

	public void setOrgbook_selfname(String orgbook_selfname) {
		this.orgbook_selfname = orgbook_selfname;
	}

	public String getOrgbook_contrastname() {
		return orgbook_contrastname;
	}

	public void setOrgbook_contrastname(String orgbook_contrastname) {
		this.orgbook_contrastname = orgbook_contrastname;
	}
}
