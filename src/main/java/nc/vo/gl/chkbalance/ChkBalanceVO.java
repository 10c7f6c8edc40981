/*
 * Holds one trial-balance row as plain fields, with getters and setters whose names drop the m_
 * prefix; nothing is computed here.
 */
package nc.vo.gl.chkbalance;

/**
 * 试算平衡表的一行：一个科目类别的期初、本期发生和余额
 */
public class ChkBalanceVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The category key, name and integer fields stay null until set; the integers are nullable
	 * objects.
	 */
	private String m_pk_subjtype;

	private Integer m_accsystem;

	private String m_subjtypeName;

	private Integer m_balanposition;

	private Integer m_typeindex;

	private Integer m_balanorient;

	/**
	 * Each of the three amount fields is a separate ReturnAmount debit/credit pair and is null
	 * until set. The setters store the object passed in, so later changes to that object show
	 * through this row.
	 */
	private ReturnAmount m_init;

	private ReturnAmount m_incur;

	private ReturnAmount m_balance;

	public String getPk_subjtype() {
		return m_pk_subjtype;
	}

	public void setPk_subjtype(String value) {
		m_pk_subjtype = value;
	}

	public Integer getAccsystem() {
		return m_accsystem;
	}

	public void setAccsystem(Integer value) {
		m_accsystem = value;
	}

	public String getSubjtypeName() {
		return m_subjtypeName;
	}

	public void setSubjtypeName(String value) {
		m_subjtypeName = value;
	}

	public Integer getBalanposition() {
		return m_balanposition;
	}

	public void setBalanposition(Integer value) {
		m_balanposition = value;
	}

	public Integer getTypeindex() {
		return m_typeindex;
	}

	public void setTypeindex(Integer value) {
		m_typeindex = value;
	}

	public Integer getBalanorient() {
		return m_balanorient;
	}

	public void setBalanorient(Integer value) {
		m_balanorient = value;
	}

	public ReturnAmount getInit() {
		return m_init;
	}

	public void setInit(ReturnAmount value) {
		m_init = value;
	}

	public ReturnAmount getIncur() {
		return m_incur;
	}

	public void setIncur(ReturnAmount value) {
		m_incur = value;
	}

	public ReturnAmount getBalance() {
		return m_balance;
	}

	public void setBalance(ReturnAmount value) {
		m_balance = value;
	}
}
