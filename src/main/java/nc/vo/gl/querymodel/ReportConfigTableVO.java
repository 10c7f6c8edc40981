package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ReportConfigTableVO extends ValueObject {
	private String reportId;
	private String reportName;
	private String comment;
	private String balanceOrient;
	private String applyRange;
	private String subjIsContainSub;
	private String assiIsContainSub;
	private String rowSummaryFlag;
	private String colSummaryFlag;
	private Object XColumnKey;
	private Object XColumnName;
	private Object YColumnKey;
	private Object YColumnName;
	private Object VColumnKey;
	private Object VColumnName;

	private static final long serialVersionUID = 1L;

	public ReportConfigTableVO() {
	}

	public ReportConfigTableVO(String key) {
		setPrimaryKey(key);
	}

	public Object getXColumnKey() {
		return XColumnKey;
	}

	public void setXColumnKey(Object XColumnKey) {
		this.XColumnKey = XColumnKey;
	}

	public Object getXColumnName() {
		return XColumnName;
	}

	public void setXColumnName(Object XColumnName) {
		this.XColumnName = XColumnName;
	}

	public Object getYColumnKey() {
		return YColumnKey;
	}

	public void setYColumnKey(Object YColumnKey) {
		this.YColumnKey = YColumnKey;
	}

	public Object getYColumnName() {
		return YColumnName;
	}

	public void setYColumnName(Object YColumnName) {
		this.YColumnName = YColumnName;
	}

	public Object getVColumnKey() {
		return VColumnKey;
	}

	public void setVColumnKey(Object VColumnKey) {
		this.VColumnKey = VColumnKey;
	}

	public Object getVColumnName() {
		return VColumnName;
	}

	public void setVColumnName(Object VColumnName) {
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
