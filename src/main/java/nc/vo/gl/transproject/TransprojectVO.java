/*
 * Holds a name, code, memo, pk_glorgbook and pk_corp keyed by pk_transproject, and TransprodefVO
 * has a field of the same name. Every accessor is a direct read or write of one field.
 */
package nc.vo.gl.transproject;

import nc.vo.pub.SuperVO;

public class TransprojectVO extends SuperVO {
	private String transprojectname;
	private String transprojectcode;
	private String pk_glorgbook;
	/**
	 * Free text, stored as given.
	 */
	private String memo;
	private String pk_transproject;
	private String pk_corp;
	private static final long serialVersionUID = 1L;

	public TransprojectVO() {
		super();
	}

	/**
	 * Sets only the key, so name, code, memo and the other keys stay null.
	 */
	public TransprojectVO(String pk_transproject) {
		super();
		this.pk_transproject = pk_transproject;
	}

	/**
	 * getPrimaryKey/setPrimaryKey and getPk_transproject/setPk_transproject all use one field, so
	 * a key set through either pair is read back by the other.
	 */
	public String getPrimaryKey() {
		return pk_transproject;
	}

	public void setPrimaryKey(String key) {
		this.pk_transproject = key;
	}

	public String getTransprojectname() {
		return transprojectname;
	}

	public void setTransprojectname(String transprojectname) {
		this.transprojectname = transprojectname;
	}

	public String getTransprojectcode() {
		return transprojectcode;
	}

	public void setTransprojectcode(String transprojectcode) {
		this.transprojectcode = transprojectcode;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPk_transproject() {
		return pk_transproject;
	}

	public void setPk_transproject(String pk_transproject) {
		this.pk_transproject = pk_transproject;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
