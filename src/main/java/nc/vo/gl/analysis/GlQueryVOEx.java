/*
 * Extends the inherited query condition with voucher filters: arrays of person, system and
 * voucher-type keys, a voucher-number range, summary texts and an opposite-subject flag. Every
 * field starts null, and each setter keeps the very array or value it is given. A caller that
 * later changes its array therefore also changes this condition.
 */
package nc.vo.gl.analysis;

import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 扩展查询条件：在余额、明细查询条件之外按出纳、制单、审核、记账人、来源系统、凭证类别、凭证号范围和摘要过滤凭证，对方科目可按分录行数最少的一方给出
 */
public class GlQueryVOEx extends GlQueryVO {

	private static final long serialVersionUID = 1L;

	private String[] m_pk_casher;

	private String[] m_pk_prepared;

	private String[] m_pk_checked;

	private String[] m_pk_tally;

	private String[] m_pk_system;

	private String[] m_pk_vouchertype;

	/**
	 * Both range ends are boxed and may be null. Nothing here checks that the start is not above
	 * the end.
	 */
	private Integer m_voucherNoFrom;

	private Integer m_voucherNoTo;

	private String[] m_explanations;

	private UFBoolean m_oppsubjUseMin;

	public String[] getPk_casher() {
		return m_pk_casher;
	}

	public void setPk_casher(String[] value) {
		m_pk_casher = value;
	}

	public String[] getPk_prepared() {
		return m_pk_prepared;
	}

	public void setPk_prepared(String[] value) {
		m_pk_prepared = value;
	}

	public String[] getPk_checked() {
		return m_pk_checked;
	}

	public void setPk_checked(String[] value) {
		m_pk_checked = value;
	}

	public String[] getPk_tally() {
		return m_pk_tally;
	}

	public void setPk_tally(String[] value) {
		m_pk_tally = value;
	}

	public String[] getPk_system() {
		return m_pk_system;
	}

	public void setPk_system(String[] value) {
		m_pk_system = value;
	}

	public String[] getPk_vouchertype() {
		return m_pk_vouchertype;
	}

	public void setPk_vouchertype(String[] value) {
		m_pk_vouchertype = value;
	}

	public Integer getVoucherNoFrom() {
		return m_voucherNoFrom;
	}

	public void setVoucherNoFrom(Integer value) {
		m_voucherNoFrom = value;
	}

	public Integer getVoucherNoTo() {
		return m_voucherNoTo;
	}

	public void setVoucherNoTo(Integer value) {
		m_voucherNoTo = value;
	}

	public String[] getExplanations() {
		return m_explanations;
	}

	public void setExplanations(String[] value) {
		m_explanations = value;
	}

	/** 对方科目按分录行数最少的一方给出 */
	public UFBoolean isOppsubjUseMin() {
		// Although it is named like a test, it returns the UFBoolean object itself, which is null
		// until set.
		return m_oppsubjUseMin;
	}

	public void setOppsubjUseMin(UFBoolean value) {
		m_oppsubjUseMin = value;
	}
}
