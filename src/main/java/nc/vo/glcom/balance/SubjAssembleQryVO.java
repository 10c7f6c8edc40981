/*
 * Holds the conditions of a subject-summary query as plain serializable fields, each with one
 * getter and one setter. There are no checks and no defaults beyond Java's own: strings and arrays
 * start null, flags start false, and the tallied scope starts at 0, which the class comment reads
 * as all. Nothing here ties the fields together, so a caller must keep the start and end values of
 * each range consistent itself.
 */
package nc.vo.glcom.balance;

import nc.vo.pub.lang.UFDate;

/**
 * 科目汇总查询条件：账簿、期间或日期范围、凭证号范围、制单人、记账范围（0 全部，1 已记账，2 未记账）、凭证类别、科目及科目版本
 */
public class SubjAssembleQryVO implements java.io.Serializable {

	/**
	 * A fixed version id keeps serialized conditions readable after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private String m_pk_glorgbook;

	private String m_pk_user;

	/**
	 * The period fields and the date fields below are kept side by side whatever this flag holds,
	 * and nothing here clears the pair not in use.
	 */
	private boolean m_blnQueryByPeriod;

	private String m_year;

	/**
	 * The end year is a separate field and may stay null; nothing here defaults it to the start
	 * year.
	 */
	private String m_endYear;

	private String m_startPeriod;

	private String m_endPeriod;

	private UFDate m_date;

	private UFDate m_endDate;

	private String m_startVoucherNO;

	private String m_endVoucherNO;

	private String m_operator;

	/**
	 * Stored as a plain int with no range check, so values other than 0, 1 and 2 pass through the
	 * setter unchanged.
	 */
	private int m_talliedScope;

	/**
	 * The array getters and setters keep and return the caller's array itself, so later changes to
	 * that array show in the query.
	 */
	private String[] m_pk_vouchertype;

	private boolean m_includeError;

	private String m_subjVersionYear;

	private String m_subjVerisonPeriod;

	private boolean m_useSubjVersion;

	private String[] m_subjCodes;

	private String[] m_pk_subjs;

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String value) {
		m_pk_glorgbook = value;
	}

	public String getPk_user() {
		return m_pk_user;
	}

	public void setPk_user(String value) {
		m_pk_user = value;
	}

	public boolean isBlnQueryByPeriod() {
		return m_blnQueryByPeriod;
	}

	public void setBlnQueryByPeriod(boolean value) {
		m_blnQueryByPeriod = value;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String value) {
		m_year = value;
	}

	public String getEndYear() {
		return m_endYear;
	}

	public void setEndYear(String value) {
		m_endYear = value;
	}

	public String getStartPeriod() {
		return m_startPeriod;
	}

	public void setStartPeriod(String value) {
		m_startPeriod = value;
	}

	public String getEndPeriod() {
		return m_endPeriod;
	}

	public void setEndPeriod(String value) {
		m_endPeriod = value;
	}

	public UFDate getDate() {
		return m_date;
	}

	public void setDate(UFDate value) {
		m_date = value;
	}

	public UFDate getEndDate() {
		return m_endDate;
	}

	public void setEndDate(UFDate value) {
		m_endDate = value;
	}

	public String getStartVoucherNO() {
		return m_startVoucherNO;
	}

	public void setStartVoucherNO(String value) {
		m_startVoucherNO = value;
	}

	public String getEndVoucherNO() {
		return m_endVoucherNO;
	}

	public void setEndVoucherNO(String value) {
		m_endVoucherNO = value;
	}

	public String getOperator() {
		return m_operator;
	}

	public void setOperator(String value) {
		m_operator = value;
	}

	public int getTalliedScope() {
		return m_talliedScope;
	}

	public void setTalliedScope(int value) {
		m_talliedScope = value;
	}

	public String[] getPk_vouchertype() {
		return m_pk_vouchertype;
	}

	public void setPk_vouchertype(String[] value) {
		m_pk_vouchertype = value;
	}

	public boolean isIncludeError() {
		return m_includeError;
	}

	public void setIncludeError(boolean value) {
		m_includeError = value;
	}

	public String getSubjVersionYear() {
		return m_subjVersionYear;
	}

	public void setSubjVersionYear(String value) {
		m_subjVersionYear = value;
	}

	public String getSubjVerisonPeriod() {
		return m_subjVerisonPeriod;
	}

	public void setSubjVerisonPeriod(String value) {
		m_subjVerisonPeriod = value;
	}

	public boolean isUseSubjVersion() {
		return m_useSubjVersion;
	}

	public void setUseSubjVersion(boolean value) {
		m_useSubjVersion = value;
	}

	public String[] getSubjCodes() {
		return m_subjCodes;
	}

	public void setSubjCodes(String[] value) {
		m_subjCodes = value;
	}

	public String[] getPk_subjs() {
		return m_pk_subjs;
	}

	public void setPk_subjs(String[] value) {
		m_pk_subjs = value;
	}
}
