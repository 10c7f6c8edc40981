/*
 * Holds one bd_cashflow row. getPrimaryKey and setPrimaryKey alias pk_cashflow, and the remaining
 * members only store and return their fields, with no check on the item code, type or parent.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 现金流量项目：bd_cashflow 的一行。
 */
public class CashflowVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/** 作为查询条件时：只查末级项目 */
	private boolean ifbottom;
	/**
	 * itemflag is a String rather than a boolean, so any value set is kept as given.
	 */
	private String itemflag;
	private String cfitemname;
	private String pk_corp;
	private String cfitemcode;
	private String cfenglishname;
	/**
	 * fathernode is a plain string, and nothing here checks that it names an existing item or
	 * prevents a cycle.
	 */
	private String fathernode;
	/**
	 * cftype is an Integer and reads null until set.
	 */
	private Integer cftype;
	private String pk_cashflow;
	private String m_adjustitemflag;
	private String m_defaultdir;
	private String pk_glorgbook;

	public CashflowVO() {
		super();
	}

	/**
	 * Sets only the key; ifbottom stays false and the rest stay null.
	 */
	public CashflowVO(String pk_cashflow) {
		super();
		this.pk_cashflow = pk_cashflow;
	}

	public String getPrimaryKey() {
		return pk_cashflow;
	}

	/**
	 * Writes the same field as setPk_cashflow, so the later call wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_cashflow = key;
	}

	public boolean isIfbottom() {
		return ifbottom;
	}

	public void setIfbottom(boolean ifbottom) {
		this.ifbottom = ifbottom;
	}

	public String getItemflag() {
		return itemflag;
	}

	public void setItemflag(String itemflag) {
		this.itemflag = itemflag;
	}

	public String getCfitemname() {
		return cfitemname;
	}

	public void setCfitemname(String cfitemname) {
		this.cfitemname = cfitemname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCfitemcode() {
		return cfitemcode;
	}

	public void setCfitemcode(String cfitemcode) {
		this.cfitemcode = cfitemcode;
	}

	public String getCfenglishname() {
		return cfenglishname;
	}

	public void setCfenglishname(String cfenglishname) {
		this.cfenglishname = cfenglishname;
	}

	public String getFathernode() {
		return fathernode;
	}

	public void setFathernode(String fathernode) {
		this.fathernode = fathernode;
	}

	public Integer getCftype() {
		return cftype;
	}

	public void setCftype(Integer cftype) {
		this.cftype = cftype;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public void setM_adjustitemflag(String m_adjustitemflag) {
		this.m_adjustitemflag = m_adjustitemflag;
	}

	public void setM_defaultdir(String m_defaultdir) {
		this.m_defaultdir = m_defaultdir;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}
}
