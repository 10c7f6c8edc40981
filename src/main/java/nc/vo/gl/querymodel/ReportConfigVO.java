/*
 * Holds one report's settings as thirteen string properties, each read and written through a plain
 * getter and setter pair with no checks or conversion. Besides the report-level fields that
 * ReportInfoVO also has, it carries columnKey, columnName, coordinateFlag and summaryFlag. Every
 * value starts as null, and the key given to the one-argument constructor goes to ValueObject's
 * setPrimaryKey rather than to reportId.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ReportConfigVO extends ValueObject {
	private String reportId;
	private String reportName;
	private String comment;
	private String balanceOrient;
	private String applyRange;
	private String subjIsContainSub;
	private String assiIsContainSub;
	/**
	 * The ...Flag and ...IsContainSub fields are strings, not booleans, so callers compare their
	 * text; nothing here limits which values they may take.
	 */
	private String rowSummaryFlag;
	private String colSummaryFlag;
	private String coordinateFlag;
	private String columnKey;
	private String columnName;
	private String summaryFlag;

	/**
	 * Pinned at 1, so adding or removing fields does not by itself change the serialization id;
	 * older serialized copies still load, with fields they lack left null.
	 */
	private static final long serialVersionUID = 1L;

	public ReportConfigVO() {
	}

	public ReportConfigVO(String key) {
		setPrimaryKey(key);
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getBalanceOrient() {
		return balanceOrient;
	}

	public void setBalanceOrient(String balanceOrient) {
		this.balanceOrient = balanceOrient;
	}

	public String getApplyRange() {
		return applyRange;
	}

	public void setApplyRange(String applyRange) {
		this.applyRange = applyRange;
	}

	public String getSubjIsContainSub() {
		return subjIsContainSub;
	}

	public void setSubjIsContainSub(String subjIsContainSub) {
		this.subjIsContainSub = subjIsContainSub;
	}

	public String getAssiIsContainSub() {
		return assiIsContainSub;
	}

	public void setAssiIsContainSub(String assiIsContainSub) {
		this.assiIsContainSub = assiIsContainSub;
	}

	public String getRowSummaryFlag() {
		return rowSummaryFlag;
	}

	public void setRowSummaryFlag(String rowSummaryFlag) {
		this.rowSummaryFlag = rowSummaryFlag;
	}

	public String getColSummaryFlag() {
		return colSummaryFlag;
	}

	public void setColSummaryFlag(String colSummaryFlag) {
		this.colSummaryFlag = colSummaryFlag;
	}

	public String getCoordinateFlag() {
		return coordinateFlag;
	}

	public void setCoordinateFlag(String coordinateFlag) {
		this.coordinateFlag = coordinateFlag;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getSummaryFlag() {
		return summaryFlag;
	}

	public void setSummaryFlag(String summaryFlag) {
		this.summaryFlag = summaryFlag;
	}
}
