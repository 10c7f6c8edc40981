/*
 * Holds a report's header settings as nine string properties with plain getters and setters: the
 * report-level fields ReportConfigVO also carries, without its column fields. Neither class
 * extends the other, so values pass between them only by copying each property.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ReportInfoVO extends ValueObject {
	private String reportId;
	private String reportName;
	/**
	 * The row and column summary flags are kept as text with no parsing or default, so an unset
	 * flag reads back as null.
	 */
	private String rowSummaryFlag;
	private String colSummaryFlag;
	private String comment;
	private String balanceOrient;
	private String applyRange;
	private String subjIsContainSub;
	private String assiIsContainSub;

	private static final long serialVersionUID = 1L;

	public ReportInfoVO() {
	}

	/**
	 * The key goes to ValueObject's setPrimaryKey; reportId stays null until setReportId is
	 * called.
	 */
	public ReportInfoVO(String key) {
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
}
