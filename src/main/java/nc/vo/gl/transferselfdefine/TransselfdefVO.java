/*
 * A self-defined transfer function entry: a function name and memo, class and method names for
 * running it and for its guide, and a corp. It has plain fields and accessors with no logic.
 */
package nc.vo.gl.transferselfdefine;

import nc.vo.pub.SuperVO;

public class TransselfdefVO extends SuperVO {
	/**
	 * runclass, runmethod, guideclass and guidemethod are stored as text; nothing here loads or
	 * checks those classes or methods.
	 */
	private String runclass;
	private String guideclass;
	private String guidemethod;
	private String runmethod;
	private String memo;
	private String functionname;
	private String pk_corp;
	private String pk_transselfdef;
	private static final long serialVersionUID = 1L;

	public TransselfdefVO() {
		super();
	}

	/**
	 * Sets only the key; every other field starts null.
	 */
	public TransselfdefVO(String pk_transselfdef) {
		super();
		this.pk_transselfdef = pk_transselfdef;
	}

	/**
	 * getPrimaryKey and setPrimaryKey use pk_transselfdef, the same field as the named accessors.
	 */
	public String getPrimaryKey() {
		return pk_transselfdef;
	}

	public void setPrimaryKey(String key) {
		this.pk_transselfdef = key;
	}

	public String getRunclass() {
		return runclass;
	}

	public void setRunclass(String runclass) {
		this.runclass = runclass;
	}

	public String getGuideclass() {
		return guideclass;
	}

	public void setGuideclass(String guideclass) {
		this.guideclass = guideclass;
	}

	public String getGuidemethod() {
		return guidemethod;
	}

	public void setGuidemethod(String guidemethod) {
		this.guidemethod = guidemethod;
	}

	public String getRunmethod() {
		return runmethod;
	}

	public void setRunmethod(String runmethod) {
		this.runmethod = runmethod;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getFunctionname() {
		return functionname;
	}

	public void setFunctionname(String functionname) {
		this.functionname = functionname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_transselfdef() {
		return pk_transselfdef;
	}

	public void setPk_transselfdef(String pk_transselfdef) {
		this.pk_transselfdef = pk_transselfdef;
	}
}
