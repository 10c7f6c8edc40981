/*
 * Holds one subject assigned to a relation: its own key, the relation key, a bself flag, the
 * subject key and code, and a freevalueid string. All start null and are only stored.
 */
package nc.vo.gl.corprelation;

import nc.vo.pub.lang.UFBoolean;

/**
 * 对账关系的科目
 */
public class CorprelationsubVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_relationsub;
	/**
	 * Links to CorprelationVO by key value only. CorprelationAllVO groups these lines, but neither
	 * class checks the link.
	 */
	private String pk_relation;
	private UFBoolean bself;
	private String pk_accsubj;
	/**
	 * subjcode is stored beside pk_accsubj with no check that the two name the same subject.
	 */
	private String subjcode;
	private String freevalueid;

	public CorprelationsubVO() {
	}

	public CorprelationsubVO(String pk_relationsub) {
		this.pk_relationsub = pk_relationsub;
	}

	public String getPrimaryKey() {
		return pk_relationsub;
	}

	public void setPrimaryKey(String key) {
		this.pk_relationsub = key;
	}

	public String getPk_relationsub() {
		return pk_relationsub;
	}

	public void setPk_relationsub(String pk_relationsub) {
		this.pk_relationsub = pk_relationsub;
	}

	public String getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(String pk_relation) {
		this.pk_relation = pk_relation;
	}

	public UFBoolean getBself() {
		return bself;
	}

	public void setBself(UFBoolean bself) {
		this.bself = bself;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getFreevalueid() {
		return freevalueid;
	}

	public void setFreevalueid(String freevalueid) {
		this.freevalueid = freevalueid;
	}
}
