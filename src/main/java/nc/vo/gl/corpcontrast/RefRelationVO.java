/*
 * Identifies one relation chosen for reconciliation by its key, a public flag, and its own and
 * other book keys. CorprelationVO.getRefRelationVO fills all four fields from a stored relation.
 */
package nc.vo.gl.corpcontrast;

import nc.vo.pub.lang.UFBoolean;

/**
 * 选中的对账关系
 */
public class RefRelationVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from CorprelationVO's pk_relation by getRefRelationVO, after which both objects refer
	 * to the same String.
	 */
	private String pk_RefRelation;
	private UFBoolean ispubflag;
	private String pk_orgbook_self;
	private String pk_orgbook_contrast;

	public RefRelationVO() {
	}

	public String getPk_RefRelation() {
		return pk_RefRelation;
	}

	public void setPk_RefRelation(String pk_RefRelation) {
		this.pk_RefRelation = pk_RefRelation;
	}

	public UFBoolean getIspubflag() {
		return ispubflag;
	}

	public void setIspubflag(UFBoolean ispubflag) {
		this.ispubflag = ispubflag;
	}

	public String getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String getPk_orgbook_contrast() {
		return pk_orgbook_contrast;
	}

	public void setPk_orgbook_contrast(String pk_orgbook_contrast) {
		this.pk_orgbook_contrast = pk_orgbook_contrast;
	}
}
