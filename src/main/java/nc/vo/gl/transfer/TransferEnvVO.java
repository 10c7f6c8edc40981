/*
 * The mutable environment of a transfer run. It holds the book, corp, date, year and month of the
 * run, plus the subject, side, currency, note and assistants of the line being evaluated.
 * VoucherGenerator rewrites the per-line fields before each line, so afterwards they hold the last
 * line's values. It also answers queries already run: isContainsQueryVO finds a query's position
 * in qryVOs, and getBalaceVOsAt reads the result at that position from balaceVOs.
 */
package nc.vo.gl.transfer;

import nc.vo.glcom.ass.AssVO;

import nc.vo.gl.glreport.publictool.PrepareAssParse;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class TransferEnvVO extends SuperVO {
	/** As a query container: the query VOs already run, with their results at the same index. */
	private java.util.Vector qryVOs = new java.util.Vector();
	/**
	 * Read by position only, with the position taken from qryVOs. Both vectors must be kept the
	 * same length and order, or a lookup returns another query's result.
	 */
	private java.util.Vector balaceVOs = new java.util.Vector();
	private String pk_orgbook;
	private TransferEnvVO qryVOsContainer;
	/**
	 * Set per line from the line's assistant key, or null when the line has none; this is separate
	 * from assvo.
	 */
	private AssVO[] assvoTrans;
	private String pk_corp;
	private PrepareAssParse pap;
	/**
	 * Overwritten from each transfer line before its formulas run.
	 */
	private UFBoolean orientation;
	private String pk_currtype;
	private String assID;
	private String note;
	private String pk_accsubj;
	/**
	 * Becomes the prepared date of every voucher generated with this environment.
	 */
	private nc.vo.pub.lang.UFDate date;
	/**
	 * accYear and accMouth become each voucher's year and period, so set them before
	 * generateVoucher runs.
	 */
	private String accYear;
	private String accMouth;
	private AssVO[] assvo;
	private UFBoolean untallied;
	private String retCurrtype;
	private static final long serialVersionUID = 1L;

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public TransferEnvVO getQryVOsContainer() {
		return qryVOsContainer;
	}

	public void setQryVOsContainer(TransferEnvVO qryVOsContainer) {
		this.qryVOsContainer = qryVOsContainer;
	}

	public AssVO[] getAssvoTrans() {
		return assvoTrans;
	}

	public void setAssvoTrans(AssVO[] assvoTrans) {
		this.assvoTrans = assvoTrans;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public PrepareAssParse getPap() {
		return pap;
	}

	public void setPap(PrepareAssParse pap) {
		this.pap = pap;
	}

	public UFBoolean getOrientation() {
		return orientation;
	}

	public void setOrientation(UFBoolean orientation) {
		this.orientation = orientation;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getAssID() {
		return assID;
	}

	public void setAssID(String assID) {
		this.assID = assID;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public nc.vo.pub.lang.UFDate getDate() {
		return date;
	}

	public void setDate(nc.vo.pub.lang.UFDate date) {
		this.date = date;
	}

	public String getAccYear() {
		return accYear;
	}

	public void setAccYear(String accYear) {
		this.accYear = accYear;
	}

	public String getAccMouth() {
		return accMouth;
	}

	public void setAccMouth(String accMouth) {
		this.accMouth = accMouth;
	}

	public AssVO[] getAssvo() {
		return assvo;
	}

	public void setAssvo(AssVO[] assvo) {
		this.assvo = assvo;
	}

	public UFBoolean getUntallied() {
		return untallied;
	}

	public void setUntallied(UFBoolean untallied) {
		this.untallied = untallied;
	}

	public String getRetCurrtype() {
		return retCurrtype;
	}

	public void setRetCurrtype(String retCurrtype) {
		this.retCurrtype = retCurrtype;
	}

	/** The index of the query among those this container holds, -1 when it holds none equal. */
	public int isContainsQueryVO(nc.vo.glcom.balance.GlQueryVO queryvo) {
		return qryVOs.indexOf(queryvo);
	}

	/**
	 * elementAt throws ArrayIndexOutOfBoundsException for -1 or a position past the end, so check
	 * the lookup before calling.
	 */
	public Object getBalaceVOsAt(int index) {
		return balaceVOs.elementAt(index);
	}
}
