/*
 * Holds one reconciliation rule as a mutable bean: a key, a code and a name, three more keys (set
 * relation, own subject plan, other subject plan), five free text fields and an in-use flag. Every
 * field starts null and changes only through its setter, and no method checks or converts a value.
 */
package nc.vo.gl.contrastrule;

import nc.vo.pub.lang.UFBoolean;

/**
 * 对账规则
 */
public class ContrastruleVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Key of the rule. getPrimaryKey/setPrimaryKey and getPk_contrastrule/setPk_contrastrule read
	 * and write this same field, so setting through either pair changes what both pairs return.
	 */
	private String pk_contrastrule;
	private String code;
	private String name;
	private String pk_setrelation;
	private String pk_selfsubjplan;
	private String pk_othersubjplan;
	private String freefield1;
	private String freefield2;
	private String freefield3;
	private String freefield4;
	private String freefield5;
	/**
	 * A UFBoolean rather than a primitive boolean, so it can be null as well as true or false, and
	 * a freshly built rule holds null here.
	 */
	private UFBoolean inuse;

	public ContrastruleVO() {
	}

	/**
	 * Sets only the key; every other field stays null.
	 */
	public ContrastruleVO(String pk_contrastrule) {
		this.pk_contrastrule = pk_contrastrule;
	}

	public String getPrimaryKey() {
		return pk_contrastrule;
	}

	/**
	 * Same effect as setPk_contrastrule, with no check on a null or empty key.
	 */
	public void setPrimaryKey(String key) {
		this.pk_contrastrule = key;
	}

	public String getPk_contrastrule() {
		return pk_contrastrule;
	}

	public void setPk_contrastrule(String pk_contrastrule) {
		this.pk_contrastrule = pk_contrastrule;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPk_setrelation() {
		return pk_setrelation;
	}

	public void setPk_setrelation(String pk_setrelation) {
		this.pk_setrelation = pk_setrelation;
	}

	public String getPk_selfsubjplan() {
		return pk_selfsubjplan;
	}

	public void setPk_selfsubjplan(String pk_selfsubjplan) {
		this.pk_selfsubjplan = pk_selfsubjplan;
	}

	public String getPk_othersubjplan() {
		return pk_othersubjplan;
	}

	public void setPk_othersubjplan(String pk_othersubjplan) {
		this.pk_othersubjplan = pk_othersubjplan;
	}

	public String getFreefield1() {
		return freefield1;
	}

	public void setFreefield1(String freefield1) {
		this.freefield1 = freefield1;
	}

	public String getFreefield2() {
		return freefield2;
	}

	public void setFreefield2(String freefield2) {
		this.freefield2 = freefield2;
	}

	public String getFreefield3() {
		return freefield3;
	}

	public void setFreefield3(String freefield3) {
		this.freefield3 = freefield3;
	}

	public String getFreefield4() {
		return freefield4;
	}

	public void setFreefield4(String freefield4) {
		this.freefield4 = freefield4;
	}

	public String getFreefield5() {
		return freefield5;
	}

	public void setFreefield5(String freefield5) {
		this.freefield5 = freefield5;
	}

	public UFBoolean getInuse() {
		return inuse;
	}

	public void setInuse(UFBoolean inuse) {
		this.inuse = inuse;
	}
}
