/*
 * Carries trial-balance query parameters as plain fields; the accessors store and return values
 * unchanged.
 */
package nc.vo.gl.chkbalance;

/**
 * 试算平衡查询条件：账簿、年度、期间、币种、科目版本，是否只取已记账
 */
public class ChkConditionVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String m_pk_glorgbook;

	private String m_pk_corp;

	/**
	 * Year and month are kept as strings, so any format checks belong to the code that reads them.
	 */
	private String m_year;

	private String m_month;

	/**
	 * The version year and period are separate from the query year and month; setting one pair
	 * leaves the other as it was.
	 */
	private String m_versionYear;

	private String m_versionPeriod;

	private String m_pk_currtype;

	/**
	 * A primitive boolean, so it is false unless setTallied(true) is called.
	 */
	private boolean m_tallied;

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String value) {
		m_pk_glorgbook = value;
	}

	public String getPk_corp() {
		return m_pk_corp;
	}

	public void setPk_corp(String value) {
		m_pk_corp = value;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String value) {
		m_year = value;
	}

	public String getMonth() {
		return m_month;
	}

	public void setMonth(String value) {
		m_month = value;
	}

	public String getVersionYear() {
		return m_versionYear;
	}

	public void setVersionYear(String value) {
		m_versionYear = value;
	}

	public String getVersionPeriod() {
		return m_versionPeriod;
	}

	public void setVersionPeriod(String value) {
		m_versionPeriod = value;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String value) {
		m_pk_currtype = value;
	}

	public boolean isTallied() {
		return m_tallied;
	}

	public void setTallied(boolean value) {
		m_tallied = value;
	}
}
