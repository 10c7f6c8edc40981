/*
 * Holds one mapping between a debit subject, a credit subject and a cash-flow item, with its
 * scale, aspect, book, corporation and memo. Attached auxiliary data sits in m_items as SubToAssVO
 * child rows and in one AssVO array per side. Fields come in pairs by side: debit fields carry d
 * or debit in their names, and credit fields carry c or credit. Every accessor stores and returns
 * references unchanged, so the arrays are shared with callers, and nothing keeps names, codes and
 * keys consistent.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 科目与现金流量项目的对应关系：gl_subrelation 的一行，带其辅助核算。
 */
public class SubrelationVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_subrelation;
	/**
	 * An Integer, null until set; no range is checked here.
	 */
	private Integer aspect;
	private String pk_cashflow;
	private String pk_corp;
	private String pk_creditsubject;
	private String pk_debitsubject;
	/**
	 * Null until set; no bound is enforced here.
	 */
	private UFDouble scale;
	private String pk_sob;
	private String memo;
	private String pk_glorgbook;
	/**
	 * m_isDD, m_isCD and m_isCheckDuplicate are flags held as Strings, not booleans; this class
	 * neither parses nor defaults them, so readers must handle null.
	 */
	private String m_isDD;
	private String m_isCD;
	private String m_dfreevalueid;
	private String m_cfreevalueid;
	private String m_isCheckDuplicate;
	/**
	 * setM_items does not set the children's pk_subrelation or check it against this row's key.
	 */
	private SubToAssVO[] m_items;
	/**
	 * Names kept beside the debit and credit keys; they are not refreshed when the keys change.
	 */
	private String debitsubnm;
	private String creditsubnm;
	private String subjcode;
	/**
	 * The accessors are getCAss and getDAss, with a capital C or D after get.
	 */
	private AssVO[] cAss;
	private AssVO[] dAss;

	public SubrelationVO() {
		super();
	}

	/**
	 * Sets only the key; all other fields start null.
	 */
	public SubrelationVO(String pk_subrelation) {
		super();
		this.pk_subrelation = pk_subrelation;
	}

	public String getPrimaryKey() {
		return pk_subrelation;
	}

	public void setPrimaryKey(String key) {
		this.pk_subrelation = key;
	}

	public String getPk_subrelation() {
		return pk_subrelation;
	}

	public void setPk_subrelation(String pk_subrelation) {
		this.pk_subrelation = pk_subrelation;
	}

	public Integer getAspect() {
		return aspect;
	}

	public void setAspect(Integer aspect) {
		this.aspect = aspect;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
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

	public UFDouble getScale() {
		return scale;
	}

	public void setScale(UFDouble scale) {
		this.scale = scale;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getM_isDD() {
		return m_isDD;
	}

	public void setM_isDD(String m_isDD) {
		this.m_isDD = m_isDD;
	}

	public String getM_isCD() {
		return m_isCD;
	}

	public void setM_isCD(String m_isCD) {
		this.m_isCD = m_isCD;
	}

	public String getM_dfreevalueid() {
		return m_dfreevalueid;
	}

	public void setM_dfreevalueid(String m_dfreevalueid) {
		this.m_dfreevalueid = m_dfreevalueid;
	}

	public String getM_cfreevalueid() {
		return m_cfreevalueid;
	}

	public void setM_cfreevalueid(String m_cfreevalueid) {
		this.m_cfreevalueid = m_cfreevalueid;
	}

	public String getM_isCheckDuplicate() {
		return m_isCheckDuplicate;
	}

	public void setM_isCheckDuplicate(String m_isCheckDuplicate) {
		this.m_isCheckDuplicate = m_isCheckDuplicate;
	}

	public SubToAssVO[] getM_items() {
		return m_items;
	}

	public void setM_items(SubToAssVO[] m_items) {
		this.m_items = m_items;
	}

	public String getDebitsubnm() {
		return debitsubnm;
	}

	public void setDebitsubnm(String debitsubnm) {
		this.debitsubnm = debitsubnm;
	}

	public String getCreditsubnm() {
		return creditsubnm;
	}

	public void setCreditsubnm(String creditsubnm) {
		this.creditsubnm = creditsubnm;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public AssVO[] getCAss() {
		return cAss;
	}

	public void setCAss(AssVO[] cAss) {
		this.cAss = cAss;
	}

	public AssVO[] getDAss() {
		return dAss;
	}

	public void setDAss(AssVO[] dAss) {
		this.dAss = dAss;
	}
}
