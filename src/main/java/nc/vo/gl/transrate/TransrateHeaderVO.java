/*
 * Holds the header fields that TransrateVO pairs with its TransrateItemVO rows: voucher type,
 * note, billnum, cycle and execFreq strings, book and operator keys, three account keys with
 * matching strings and names, and an Integer currproperty. The key is pk_transRate, reached
 * through both getPrimaryKey and getPk_transRate, and TransrateItemVO has a field of the same
 * name. TransrateVO copies instances with clone() for its snapshots and casts the result back to
 * this class.
 */
package nc.vo.gl.transrate;

import nc.vo.pub.SuperVO;

public class TransrateHeaderVO extends SuperVO {
	private String pk_vouchertype;
	private String note;
	/**
	 * Boxed, so it reads null rather than 0 when unset.
	 */
	private Integer billnum;
	private String cycle;
	private String execFreq;
	private String pk_glorgbook;
	private String pk_operator;
	private String transferno;
	/**
	 * Each of the three account keys has a name field further down (accsubjPLName,
	 * accsubjProfitName, accsubjLossName). They are set independently, and nothing here keeps a
	 * key and its name in step.
	 */
	private String pk_accsubjPL;
	private String pk_accsubjProfit;
	private String pk_accsubjLoss;
	/**
	 * Boxed Integer with no range check, null until it is set.
	 */
	private Integer currproperty;
	/**
	 * assloss, asspl and assprofit are plain strings stored as given, and nothing here parses or
	 * validates them.
	 */
	private String assloss;
	private String asspl;
	private String assprofit;
	private String pk_transRate;
	/**
	 * Set separately from pk_vouchertype and not derived from it, so it can go stale after the key
	 * changes.
	 */
	private String voucherTypeName;
	private String accsubjLossName;
	private String accsubjProfitName;
	private String accsubjPLName;
	private static final long serialVersionUID = 1L;

	public TransrateHeaderVO() {
		super();
	}

	/**
	 * Sets only the key, and all other fields stay null.
	 */
	public TransrateHeaderVO(String pk_transRate) {
		super();
		this.pk_transRate = pk_transRate;
	}

	/**
	 * Same field as getPk_transRate, so setPrimaryKey and setPk_transRate overwrite each other.
	 */
	public String getPrimaryKey() {
		return pk_transRate;
	}

	public void setPrimaryKey(String key) {
		this.pk_transRate = key;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getBillnum() {
		return billnum;
	}

	public void setBillnum(Integer billnum) {
		this.billnum = billnum;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getExecFreq() {
		return execFreq;
	}

	public void setExecFreq(String execFreq) {
		this.execFreq = execFreq;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_operator() {
		return pk_operator;
	}

	public void setPk_operator(String pk_operator) {
		this.pk_operator = pk_operator;
	}

	public String getTransferno() {
		return transferno;
	}

	public void setTransferno(String transferno) {
		this.transferno = transferno;
	}

	public String getPk_accsubjPL() {
		return pk_accsubjPL;
	}

	public void setPk_accsubjPL(String pk_accsubjPL) {
		this.pk_accsubjPL = pk_accsubjPL;
	}

	public String getPk_accsubjProfit() {
		return pk_accsubjProfit;
	}

	public void setPk_accsubjProfit(String pk_accsubjProfit) {
		this.pk_accsubjProfit = pk_accsubjProfit;
	}

	public String getPk_accsubjLoss() {
		return pk_accsubjLoss;
	}

	public void setPk_accsubjLoss(String pk_accsubjLoss) {
		this.pk_accsubjLoss = pk_accsubjLoss;
	}

	public Integer getCurrproperty() {
		return currproperty;
	}

	public void setCurrproperty(Integer currproperty) {
		this.currproperty = currproperty;
	}

	public String getAssloss() {
		return assloss;
	}

	public void setAssloss(String assloss) {
		this.assloss = assloss;
	}

	public String getAsspl() {
		return asspl;
	}

	public void setAsspl(String asspl) {
		this.asspl = asspl;
	}

	public String getAssprofit() {
		return assprofit;
	}

	public void setAssprofit(String assprofit) {
		this.assprofit = assprofit;
	}

	public String getPk_transRate() {
		return pk_transRate;
	}

	public void setPk_transRate(String pk_transRate) {
		this.pk_transRate = pk_transRate;
	}

	public String getVoucherTypeName() {
		return voucherTypeName;
	}

	public void setVoucherTypeName(String voucherTypeName) {
		this.voucherTypeName = voucherTypeName;
	}

	public String getAccsubjLossName() {
		return accsubjLossName;
	}

	public void setAccsubjLossName(String accsubjLossName) {
		this.accsubjLossName = accsubjLossName;
	}

	public String getAccsubjProfitName() {
		return accsubjProfitName;
	}

	public void setAccsubjProfitName(String accsubjProfitName) {
		this.accsubjProfitName = accsubjProfitName;
	}

	public String getAccsubjPLName() {
		return accsubjPLName;
	}

	public void setAccsubjPLName(String accsubjPLName) {
		this.accsubjPLName = accsubjPLName;
	}
}
