package nc.vo.glcom.balance;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 科目汇总表查询条件：核算账簿、期间或日期范围、凭证号范围、制单人、记账范围、凭证类别及科目版本
 */
public class SubjAssembleQryVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;
	private String year;
	private String endYear;
	private String startPeriod;
	private String endPeriod;
	private boolean blnQueryByPeriod;
	private UFDate date;
	private UFDate endDate;
	private String startVoucherNO;
	private String endVoucherNO;
	private String operator;
	private int talliedScope;
	private String[] pk_vouchertype;
	private boolean includeError;
	private String subjVersionYear;
	private String subjVerisonPeriod;
	private String pk_user;
	private String[] subjCodes;
	private String[] pk_subjs;
	private boolean useSubjVersion;

	public SubjAssembleQryVO() {
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getStartPeriod() {
		return startPeriod;
	}

	public void setStartPeriod(String startPeriod) {
		this.startPeriod = startPeriod;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public boolean isBlnQueryByPeriod() {
		return blnQueryByPeriod;
	}

	public void setBlnQueryByPeriod(boolean blnQueryByPeriod) {
		this.blnQueryByPeriod = blnQueryByPeriod;
	}

	public UFDate getDate() {
		return date;
	}

	public void setDate(UFDate date) {
		this.date = date;
	}

	public UFDate getEndDate() {
		return endDate;
	}

	public void setEndDate(UFDate endDate) {
		this.endDate = endDate;
	}

	public String getStartVoucherNO() {
		return startVoucherNO;
	}

	public void setStartVoucherNO(String startVoucherNO) {
		this.startVoucherNO = startVoucherNO;
	}

	public String getEndVoucherNO() {
		return endVoucherNO;
	}

	public void setEndVoucherNO(String endVoucherNO) {
		this.endVoucherNO = endVoucherNO;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public int getTalliedScope() {
		return talliedScope;
	}

	public void setTalliedScope(int talliedScope) {
		this.talliedScope = talliedScope;
	}

	public String[] getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String[] pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public boolean isIncludeError() {
		return includeError;
	}

	public void setIncludeError(boolean includeError) {
		this.includeError = includeError;
	}

	public String getSubjVersionYear() {
		return subjVersionYear;
	}

	public void setSubjVersionYear(String subjVersionYear) {
		this.subjVersionYear = subjVersionYear;
	}

	public String getSubjVerisonPeriod() {
		return subjVerisonPeriod;
	}

	public void setSubjVerisonPeriod(String subjVerisonPeriod) {
		this.subjVerisonPeriod = subjVerisonPeriod;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public String[] getSubjCodes() {
		return subjCodes;
	}

	public void setSubjCodes(String[] subjCodes) {
		this.subjCodes = subjCodes;
	}

	public String[] getPk_subjs() {
		return pk_subjs;
	}

	public void setPk_subjs(String[] pk_subjs) {
		this.pk_subjs = pk_subjs;
	}

	public boolean isUseSubjVersion() {
		return useSubjVersion;
	}

	public void setUseSubjVersion(boolean useSubjVersion) {
		this.useSubjVersion = useSubjVersion;
	}
}
