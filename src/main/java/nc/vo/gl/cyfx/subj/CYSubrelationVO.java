/*
 * Value holder that links a difference analysis item (pk_diffanaly) to a debit subject and a
 * credit subject within one book. It also keeps two free value ids, two flags, display names and
 * three arrays. Every accessor reads or writes one field directly, with no lookups.
 */
package nc.vo.gl.cyfx.subj;

import nc.vo.gl.cashflowcase.SubToAssVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 差异分析项目与科目的对应关系，带其辅助核算。
 */
public class CYSubrelationVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Record key. getPrimaryKey/setPrimaryKey and getPk_diffSubRelation/setPk_diffSubRelation
	 * share this field.
	 */
	private String pk_diffSubRelation;
	private String pk_diffanaly;
	private String pk_glorgbook;
	/**
	 * pk_debitsubject and pk_creditsubject hold subject keys. debitsubnm and creditsubnm are set
	 * on their own and are not looked up from these keys.
	 */
	private String pk_debitsubject;
	private String pk_creditsubject;
	private String dfreevalueid;
	private String cfreevalueid;
	/**
	 * DD and CD are primitive booleans, so they start false, cannot be null, and are read through
	 * the is-prefixed accessors.
	 */
	private boolean DD;
	private boolean CD;
	private String debitsubnm;
	private String creditsubnm;
	/**
	 * The three arrays are stored and returned by reference. A caller that changes an element
	 * after a get or set changes this object's data.
	 */
	private SubToAssVO[] m_items;
	private AssVO[] cAss;
	private AssVO[] dAss;

	public CYSubrelationVO() {
		super();
	}

	public CYSubrelationVO(String pk_diffSubRelation) {
		super();
		this.pk_diffSubRelation = pk_diffSubRelation;
	}

	public String getPrimaryKey() {
		return pk_diffSubRelation;
	}

	public void setPrimaryKey(String key) {
		this.pk_diffSubRelation = key;
	}

	public String getPk_diffSubRelation() {
		return pk_diffSubRelation;
	}

	public void setPk_diffSubRelation(String pk_diffSubRelation) {
		this.pk_diffSubRelation = pk_diffSubRelation;
	}

	public String getPk_diffanaly() {
		return pk_diffanaly;
	}

	public void setPk_diffanaly(String pk_diffanaly) {
		this.pk_diffanaly = pk_diffanaly;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_debitsubject() {
		return pk_debitsubject;
	}

	public void setPk_debitsubject(String pk_debitsubject) {
		this.pk_debitsubject = pk_debitsubject;
	}

	public String getPk_creditsubject() {
		return pk_creditsubject;
	}

	public void setPk_creditsubject(String pk_creditsubject) {
		this.pk_creditsubject = pk_creditsubject;
	}

	public String getDfreevalueid() {
		return dfreevalueid;
	}

	public void setDfreevalueid(String dfreevalueid) {
		this.dfreevalueid = dfreevalueid;
	}

	public String getCfreevalueid() {
		return cfreevalueid;
	}

	public void setCfreevalueid(String cfreevalueid) {
		this.cfreevalueid = cfreevalueid;
	}

	public boolean isDD() {
		return DD;
	}

	public void setDD(boolean DD) {
		this.DD = DD;
	}

	public boolean isCD() {
		return CD;
	}

	public void setCD(boolean CD) {
		this.CD = CD;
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

	public SubToAssVO[] getM_items() {
		return m_items;
	}

	public void setM_items(SubToAssVO[] m_items) {
		this.m_items = m_items;
	}

	/**
	 * The accessors for fields cAss and dAss are named with capitals. Bean introspection therefore
	 * sees properties named CAss and DAss, not cAss and dAss.
	 */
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
