/*
 * Holds one output row of the extended cash-flow analysis. The row has detail and currency keys, a
 * subject key and name, a value in assid, the cash-flow item name, a book key and name, and two
 * UFDouble amounts. Fields have no defaults, so each is null until its setter runs, and no method
 * computes one value from another.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量扩展分析结果的一行。
 */
public class CfAnalyzeExResultVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * A single String despite the plural name; this class neither splits nor joins it, and the
	 * same holds for pk_currtypes.
	 */
	private String pk_details;
	private String subjname;
	private String assid;
	private String cashflowname;
	/**
	 * amount and mainAmount are set separately; nothing here relates one to the other by a rate.
	 */
	private UFDouble amount;
	private UFDouble mainAmount;
	private String pk_currtypes;
	private String pk_accsubj;
	private String pk_glorgbook;
	private String glorgbookName;

	public CfAnalyzeExResultVO() {
		super();
	}

	public String getPk_details() {
		return pk_details;
	}

	public void setPk_details(String pk_details) {
		this.pk_details = pk_details;
	}

	public String getSubjname() {
		return subjname;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getCashflowname() {
		return cashflowname;
	}

	public void setCashflowname(String cashflowname) {
		this.cashflowname = cashflowname;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}

	public UFDouble getMainAmount() {
		return mainAmount;
	}

	public void setMainAmount(UFDouble mainAmount) {
		this.mainAmount = mainAmount;
	}

	public String getPk_currtypes() {
		return pk_currtypes;
	}

	public void setPk_currtypes(String pk_currtypes) {
		this.pk_currtypes = pk_currtypes;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getGlorgbookName() {
		return glorgbookName;
	}

	public void setGlorgbookName(String glorgbookName) {
		this.glorgbookName = glorgbookName;
	}
}
