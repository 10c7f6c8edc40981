/*
 * Holds one relation between an own-side and an other-side company and book. It carries a code, a
 * name, a rule key, a method string, six UFBoolean options, and two raw Vectors for each side's
 * subject keys. getRefRelationVO turns the relation into the RefRelationVO that query and
 * automatic reconciliation conditions carry. CorprelationsubVO lines and CorpcontrastVO records
 * point back to it through pk_relation.
 */
package nc.vo.gl.corprelation;

import java.util.Vector;
import nc.vo.gl.corpcontrast.RefRelationVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 对账关系
 */
public class CorprelationVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by getPrimaryKey/setPrimaryKey and getPk_relation/setPk_relation; the one-argument
	 * constructor sets only this key.
	 */
	private String pk_relation;
	private String relationcode;
	private String relationname;
	private String pk_corp;
	private String pk_corp_self;
	private String pk_corp_contrast;
	private String pk_orgbook;
	private String pk_orgbook_self;
	private String pk_orgbook_contrast;
	/**
	 * Key of a ContrastruleVO, held by value; no link is checked here.
	 */
	private String pk_contrastrule;
	/**
	 * contrastmethod is free text, and nothing here limits its values.
	 */
	private String contrastmethod;
	private UFBoolean isnouse;
	private UFBoolean islocalcur;
	private UFBoolean iscur;
	private UFBoolean includeFVall;
	private UFBoolean isincludeuntally;
	/**
	 * Copied into RefRelationVO.ispubflag by getRefRelationVO, and may be null.
	 */
	private UFBoolean pubflag;
	/**
	 * Raw Vectors returned by reference, so adding to the result of getM_self_pksubj changes this
	 * relation. Both start null, so one must be set before anything is added to it.
	 */
	private Vector m_self_pksubj;
	private Vector m_contrast_pksubj;

	public CorprelationVO() {
	}

	public CorprelationVO(String pk_relation) {
		this.pk_relation = pk_relation;
	}

	public String getPrimaryKey() {
		return pk_relation;
	}

	public void setPrimaryKey(String key) {
		this.pk_relation = key;
	}

	public String getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(String pk_relation) {
		this.pk_relation = pk_relation;
	}

	public String getRelationcode() {
		return relationcode;
	}

	public void setRelationcode(String relationcode) {
		this.relationcode = relationcode;
	}

	public String getRelationname() {
		return relationname;
	}

	public void setRelationname(String relationname) {
		this.relationname = relationname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_corp_self() {
		return pk_corp_self;
	}

	public void setPk_corp_self(String pk_corp_self) {
		this.pk_corp_self = pk_corp_self;
	}

	public String getPk_corp_contrast() {
		return pk_corp_contrast;
	}

	public void setPk_corp_contrast(String pk_corp_contrast) {
		this.pk_corp_contrast = pk_corp_contrast;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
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

	public String getPk_contrastrule() {
		return pk_contrastrule;
	}

	public void setPk_contrastrule(String pk_contrastrule) {
		this.pk_contrastrule = pk_contrastrule;
	}

	public String getContrastmethod() {
		return contrastmethod;
	}

	public void setContrastmethod(String contrastmethod) {
		this.contrastmethod = contrastmethod;
	}

	public UFBoolean getIsnouse() {
		return isnouse;
	}

	public void setIsnouse(UFBoolean isnouse) {
		this.isnouse = isnouse;
	}

	public UFBoolean getIslocalcur() {
		return islocalcur;
	}

	public void setIslocalcur(UFBoolean islocalcur) {
		this.islocalcur = islocalcur;
	}

	public UFBoolean getIscur() {
		return iscur;
	}

	public void setIscur(UFBoolean iscur) {
		this.iscur = iscur;
	}

	public UFBoolean getIncludeFVall() {
		return includeFVall;
	}

	public void setIncludeFVall(UFBoolean includeFVall) {
		this.includeFVall = includeFVall;
	}

	public UFBoolean getIsincludeuntally() {
		return isincludeuntally;
	}

	public void setIsincludeuntally(UFBoolean isincludeuntally) {
		this.isincludeuntally = isincludeuntally;
	}

	public UFBoolean getPubflag() {
		return pubflag;
	}

	public void setPubflag(UFBoolean pubflag) {
		this.pubflag = pubflag;
	}

	public Vector getM_self_pksubj() {
		return m_self_pksubj;
	}

	public void setM_self_pksubj(Vector m_self_pksubj) {
		this.m_self_pksubj = m_self_pksubj;
	}

	public Vector getM_contrast_pksubj() {
		return m_contrast_pksubj;
	}

	public void setM_contrast_pksubj(Vector m_contrast_pksubj) {
		this.m_contrast_pksubj = m_contrast_pksubj;
	}

	/**
	 * 本关系作为对账查询条件中的关系：主键、公共标志与本方、对方账簿
	 */
	public RefRelationVO getRefRelationVO() {
		// Builds a new RefRelationVO on each call from the field values at call time. Later
		// setters on this relation do not change an object already returned, though the String and
		// UFBoolean instances are shared between the two.
		RefRelationVO vo = new RefRelationVO();
		vo.setPk_RefRelation(pk_relation);
		vo.setIspubflag(pubflag);
		// Only the side-specific book keys are carried. pk_orgbook, the company keys and the other
		// flags are left out.
		vo.setPk_orgbook_self(pk_orgbook_self);
		vo.setPk_orgbook_contrast(pk_orgbook_contrast);
		return vo;
	}
}
