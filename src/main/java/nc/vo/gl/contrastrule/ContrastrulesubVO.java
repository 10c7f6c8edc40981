/*
 * Holds one subject line of a reconciliation rule: its own key, the owning rule's key in
 * pk_contrastrule, the isself flag, a subject key, five free text fields, and ts and dr. The link
 * to the rule is only a shared key value, not an object reference, and no method checks any field.
 */
package nc.vo.gl.contrastrule;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 对账规则的科目行
 */
public class ContrastrulesubVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_contrastrulesub;
	/**
	 * Holds the owning rule's key by value. Nothing here keeps it in step with a ContrastruleVO,
	 * so it matches that rule only if it is set to the rule's getPk_contrastrule.
	 */
	private String pk_contrastrule;
	private UFBoolean isself;
	private String pk_accsubj;
	private String freefield1;
	private String freefield2;
	private String freefield3;
	private String freefield4;
	private String freefield5;
	/**
	 * ts is a UFDateTime and dr a nullable Integer; both start null and are only stored and
	 * returned.
	 */
	private UFDateTime ts;
	private Integer dr;

	public ContrastrulesubVO() {
	}

	public ContrastrulesubVO(String pk_contrastrulesub) {
		this.pk_contrastrulesub = pk_contrastrulesub;
	}

	public String getPrimaryKey() {
		return pk_contrastrulesub;
	}

	/**
	 * Writes pk_contrastrulesub, the same field that setPk_contrastrulesub sets.
	 */
	public void setPrimaryKey(String key) {
		this.pk_contrastrulesub = key;
	}

	public String getPk_contrastrulesub() {
		return pk_contrastrulesub;
	}

	public void setPk_contrastrulesub(String pk_contrastrulesub) {
		this.pk_contrastrulesub = pk_contrastrulesub;
	}

	public String getPk_contrastrule() {
		return pk_contrastrule;
	}

	public void setPk_contrastrule(String pk_contrastrule) {
		this.pk_contrastrule = pk_contrastrule;
	}

	public UFBoolean getIsself() {
		return isself;
	}

	public void setIsself(UFBoolean isself) {
		this.isself = isself;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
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
}
