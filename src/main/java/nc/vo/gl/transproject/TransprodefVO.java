/*
 * Ties a pk_transproject to a pk_transfer for a pk_glorgbook, with an Integer exeno, an Object ts
 * and an Object pk_corp, keyed by pk_transprodef. The accessors read and write the fields
 * directly.
 */
package nc.vo.gl.transproject;

import nc.vo.pub.SuperVO;

public class TransprodefVO extends SuperVO {
	private String pk_transproject;
	private String pk_transfer;
	private String pk_glorgbook;
	/**
	 * Boxed Integer that reads null until it is set, and no range or ordering is checked here.
	 */
	private Integer exeno;
	private Object ts;
	private String pk_transprodef;
	/**
	 * Typed Object, unlike the String pk_corp in TransprojectVO, so callers must cast what they
	 * read.
	 */
	private Object pk_corp;
	private static final long serialVersionUID = 1L;

	public TransprodefVO() {
		super();
	}

	public TransprodefVO(String pk_transprodef) {
		super();
		this.pk_transprodef = pk_transprodef;
	}

	/**
	 * Shares the pk_transprodef field with getPk_transprodef, so either setter overwrites the
	 * value the other one stored.
	 */
	public String getPrimaryKey() {
		return pk_transprodef;
	}

	public void setPrimaryKey(String key) {
		this.pk_transprodef = key;
	}

	public String getPk_transproject() {
		return pk_transproject;
	}

	public void setPk_transproject(String pk_transproject) {
		this.pk_transproject = pk_transproject;
	}

	public String getPk_transfer() {
		return pk_transfer;
	}

	public void setPk_transfer(String pk_transfer) {
		this.pk_transfer = pk_transfer;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public Integer getExeno() {
		return exeno;
	}

	public void setExeno(Integer exeno) {
		this.exeno = exeno;
	}

	public Object getTs() {
		return ts;
	}

	public void setTs(Object ts) {
		this.ts = ts;
	}

	public String getPk_transprodef() {
		return pk_transprodef;
	}

	public void setPk_transprodef(String pk_transprodef) {
		this.pk_transprodef = pk_transprodef;
	}

	public Object getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(Object pk_corp) {
		this.pk_corp = pk_corp;
	}
}
