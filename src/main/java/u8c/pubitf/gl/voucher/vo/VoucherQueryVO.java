/*
 * A plain serializable bean whose getters return exactly what was set; nothing in this class
 * checks the required date range or treats an empty field differently from a filled one.
 */
package u8c.pubitf.gl.voucher.vo;

/**
 * 开放接口的凭证查询条件：制单日期范围必填，其余为空时不过滤
 */
public class VoucherQueryVO implements java.io.Serializable {
	/**
	 * Fixed at 1; Java serialization rejects a stream whose value differs, so changing it breaks
	 * reading earlier serialized queries.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both range ends are plain Strings, so neither their format nor their order (from not after
	 * to) is checked here.
	 */
	private String prepareddate_from;
	private String prepareddate_to;
	private String corp_code;
	private String glorgbook_code;
	private String year;
	private String period;
	/**
	 * A String here, while VoucherOperateVO holds the voucher number as an Integer, so a value
	 * passed between the two needs converting.
	 */
	private String no;
	private String prepared_code;
	private String checked_code;
	private String casher_code;
	private String manager_code;

	public String getPrepareddate_from() {
		return prepareddate_from;
	}

	public void setPrepareddate_from(String prepareddate_from) {
		this.prepareddate_from = prepareddate_from;
	}

	public String getPrepareddate_to() {
		return prepareddate_to;
	}

	public void setPrepareddate_to(String prepareddate_to) {
		this.prepareddate_to = prepareddate_to;
	}

	public String getCorp_code() {
		return corp_code;
	}

	public void setCorp_code(String corp_code) {
		this.corp_code = corp_code;
	}

	public String getGlorgbook_code() {
		return glorgbook_code;
	}

	public void setGlorgbook_code(String glorgbook_code) {
		this.glorgbook_code = glorgbook_code;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPrepared_code() {
		return prepared_code;
	}

	public void setPrepared_code(String prepared_code) {
		this.prepared_code = prepared_code;
	}

	public String getChecked_code() {
		return checked_code;
	}

	public void setChecked_code(String checked_code) {
		this.checked_code = checked_code;
	}

	public String getCasher_code() {
		return casher_code;
	}

	public void setCasher_code(String casher_code) {
		this.casher_code = casher_code;
	}

	public String getManager_code() {
		return manager_code;
	}

	public void setManager_code(String manager_code) {
		this.manager_code = manager_code;
	}
}
