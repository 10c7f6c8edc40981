/*
 * Holds one auxiliary-accounting entry of a subject relation. It carries the parent relation key,
 * a check type and a check value with a code and a name, a free value id, and the debit and credit
 * subject keys. The primary-key accessors and getPk_subToAss/setPk_subToAss share the key field
 * pk_subToAss.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 对应关系的辅助核算：gl_subtoass 的一行。
 */
public class SubToAssVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_subToAss;
	/**
	 * Matches the pk_subrelation of a SubrelationVO, whose m_items array holds rows of this type;
	 * nothing here checks that the key and the array membership agree.
	 */
	private String pk_subrelation;
	private String checktype;
	private String checkvalue;
	private String freevalueid;
	private String pk_creditsubject;
	private String pk_debitsubject;
	/**
	 * Stored beside checkvalue; no code here derives either value from it or keeps them in step.
	 */
	private String valuecode;
	private String valuename;

	public SubToAssVO() {
		super();
	}

	public SubToAssVO(String pk_subToAss) {
		super();
		this.pk_subToAss = pk_subToAss;
	}

	public String getPrimaryKey() {
		return pk_subToAss;
	}

	public void setPrimaryKey(String key) {
		this.pk_subToAss = key;
	}

	public String getPk_subToAss() {
		return pk_subToAss;
	}

	public void setPk_subToAss(String pk_subToAss) {
		this.pk_subToAss = pk_subToAss;
	}

	public String getPk_subrelation() {
		return pk_subrelation;
	}

	public void setPk_subrelation(String pk_subrelation) {
		this.pk_subrelation = pk_subrelation;
	}

	public String getChecktype() {
		return checktype;
	}

	public void setChecktype(String checktype) {
		this.checktype = checktype;
	}

	public String getCheckvalue() {
		return checkvalue;
	}

	public void setCheckvalue(String checkvalue) {
		this.checkvalue = checkvalue;
	}

	public String getFreevalueid() {
		return freevalueid;
	}

	public void setFreevalueid(String freevalueid) {
		this.freevalueid = freevalueid;
	}

	public String getPk_creditsubject() {
		return pk_creditsubject;
	}

	public void setPk_creditsubject(String pk_creditsubject) {
		this.pk_creditsubject = pk_creditsubject;
	}

	public String getPk_debitsubject() {
		return pk_debitsubject;
	}

	public void setPk_debitsubject(String pk_debitsubject) {
		this.pk_debitsubject = pk_debitsubject;
	}

	public String getValuecode() {
		return valuecode;
	}

	public void setValuecode(String valuecode) {
		this.valuecode = valuecode;
	}

	public String getValuename() {
		return valuename;
	}

	public void setValuename(String valuename) {
		this.valuename = valuename;
	}
}
