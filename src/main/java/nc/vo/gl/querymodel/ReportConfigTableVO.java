/*
 * Flat report settings: id, name, comment, balance orientation, apply range, two containment
 * flags, row and column summary flags, and key/name pairs for the X, Y and V axes. Every field is
 * a string with a plain getter and setter, and nothing here ties it to ExtendreportVO, though
 * several field names echo it. setPrimaryKey is not overridden, so the key constructor uses the
 * inherited one.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ReportConfigTableVO extends ValueObject {
	/**
	 * Not the primary key: the key constructor leaves this field null, and only setReportId fills
	 * it.
	 */
	private String reportId;
	private String reportName;
	private String comment;
	private String balanceOrient;
	private String applyRange;
	/**
	 * Two separate flags, where ExtendreportVO has a single iscontainsub.
	 */
	private String subjIsContainSub;
	private String assiIsContainSub;
	private String rowSummaryFlag;
	private String colSummaryFlag;
	/**
	 * Because the first two letters are upper case, bean introspection keeps the property name as
	 * XColumnKey; the same holds for the Y and V pairs.
	 */
	private String XColumnKey;
	private String XColumnName;
	private String YColumnKey;
	private String YColumnName;
	/**
	 * Each axis key is stored apart from its name, and nothing keeps a key matched with its name.
	 */
	private String VColumnKey;
	private String VColumnName;

	private static final long serialVersionUID = 1L;

	public ReportConfigTableVO() {
	}

	public ReportConfigTableVO(String key) {
		setPrimaryKey(key);
	}

	public String getXColumnKey() {
		return XColumnKey;
	}

	public void setXColumnKey(String XColumnKey) {
		this.XColumnKey = XColumnKey;
	}

	public String getXColumnName() {
		return XColumnName;
	}

	public void setXColumnName(String XColumnName) {
		this.XColumnName = XColumnName;
	}

	public String getYColumnKey() {
		return YColumnKey;
	}

	public void setYColumnKey(String YColumnKey) {
		this.YColumnKey = YColumnKey;
	}

	public String getYColumnName() {
		return YColumnName;
	}

	public void setYColumnName(String YColumnName) {
		this.YColumnName = YColumnName;
	}

	public String getVColumnKey() {
		return VColumnKey;
	}

	public void setVColumnKey(String VColumnKey) {
		this.VColumnKey = VColumnKey;
	}

	public String getVColumnName() {
		return VColumnName;
	}

	public void setVColumnName(String VColumnName) {
		this.VColumnName = VColumnName;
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
}
