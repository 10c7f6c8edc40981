/*
 * Header of an extended report definition: code, name, summary and range flags, balance
 * orientation, containment and data-method flags, company, pk_sob, pk_org and pk_orgsob keys,
 * subject version, plus a CondtionVO of query conditions and an ExtendreportBVO array.
 * ExtendreportBVO, ExtendreportFormatVO, ExtendreportPVO and ExtendreportRuleVO each carry a
 * pk_extendreport field matching this header's key. That key backs the key constructor and the
 * overridden getPrimaryKey and setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportVO extends ValueObject {
	private String reportcode;
	private String reportname;
	/**
	 * Both summary switches are strings; callers choose the values that turn them on.
	 */
	private String rowsummaryflag;
	private String colsummaryflag;
	private String applyrange;
	private String balanceorient;
	/**
	 * Kept as a string, unlike the boolean switches of CondtionVO.
	 */
	private String iscontainsub;
	private String comment;
	/**
	 * Separate from CondtionVO's pk_corp; this class does not keep the two in step.
	 */
	private String pk_corp;
	private String pk_sob;
	private String pk_org;
	private String pk_orgsob;
	private String pk_psndoc;
	/**
	 * Both flags are kept as strings and are not checked here.
	 */
	private String getdatamethod;
	private String issubextend;
	private String subjVersion;
	/**
	 * Stored apart from M_pk_glorgbook; this class sets no relation between the two.
	 */
	private String qryGlorgbook;
	private String pk_extendreport;
	/**
	 * Null until set, so callers must check it before reading conditions.
	 */
	private CondtionVO condtionvo;
	/**
	 * Held and returned by reference, so edits made through the getter's result change this
	 * report.
	 */
	private ExtendreportBVO[] reportbvo;
	private String M_pk_glorgbook;
	private String definercode;

	private static final long serialVersionUID = 1L;

	public ExtendreportVO() {
	}

	/**
	 * Writes the same field as setPrimaryKey, so both ways of creating the header give the same
	 * key.
	 */
	public ExtendreportVO(String key) {
		this.pk_extendreport = key;
	}

	public String getReportcode() {
		return reportcode;
	}

	public void setReportcode(String reportcode) {
		this.reportcode = reportcode;
	}

	public String getReportname() {
		return reportname;
	}

	public void setReportname(String reportname) {
		this.reportname = reportname;
	}

	public String getRowsummaryflag() {
		return rowsummaryflag;
	}

	public void setRowsummaryflag(String rowsummaryflag) {
		this.rowsummaryflag = rowsummaryflag;
	}

	public String getColsummaryflag() {
		return colsummaryflag;
	}

	public void setColsummaryflag(String colsummaryflag) {
		this.colsummaryflag = colsummaryflag;
	}

	public String getApplyrange() {
		return applyrange;
	}

	public void setApplyrange(String applyrange) {
		this.applyrange = applyrange;
	}

	public String getBalanceorient() {
		return balanceorient;
	}

	public void setBalanceorient(String balanceorient) {
		this.balanceorient = balanceorient;
	}

	public String getIscontainsub() {
		return iscontainsub;
	}

	public void setIscontainsub(String iscontainsub) {
		this.iscontainsub = iscontainsub;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getPk_orgsob() {
		return pk_orgsob;
	}

	public void setPk_orgsob(String pk_orgsob) {
		this.pk_orgsob = pk_orgsob;
	}

	public String getPk_psndoc() {
		return pk_psndoc;
	}

	public void setPk_psndoc(String pk_psndoc) {
		this.pk_psndoc = pk_psndoc;
	}

	public String getGetdatamethod() {
		return getdatamethod;
	}

	public void setGetdatamethod(String getdatamethod) {
		this.getdatamethod = getdatamethod;
	}

	public String getIssubextend() {
		return issubextend;
	}

	public void setIssubextend(String issubextend) {
		this.issubextend = issubextend;
	}

	public String getSubjVersion() {
		return subjVersion;
	}

	public void setSubjVersion(String subjVersion) {
		this.subjVersion = subjVersion;
	}

	public String getQryGlorgbook() {
		return qryGlorgbook;
	}

	public void setQryGlorgbook(String qryGlorgbook) {
		this.qryGlorgbook = qryGlorgbook;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public CondtionVO getCondtionvo() {
		return condtionvo;
	}

	public void setCondtionvo(CondtionVO condtionvo) {
		this.condtionvo = condtionvo;
	}

	public ExtendreportBVO[] getReportbvo() {
		return reportbvo;
	}

	public void setReportbvo(ExtendreportBVO[] reportbvo) {
		this.reportbvo = reportbvo;
	}

	public String getM_pk_glorgbook() {
		return M_pk_glorgbook;
	}

	public void setM_pk_glorgbook(String M_pk_glorgbook) {
		this.M_pk_glorgbook = M_pk_glorgbook;
	}

	public String getDefinercode() {
		return definercode;
	}

	public void setDefinercode(String definercode) {
		this.definercode = definercode;
	}

	/**
	 * Returns pk_extendreport, the same value the linked records store in their pk_extendreport
	 * fields.
	 */
	public String getPrimaryKey() {
		return pk_extendreport;
	}

	public void setPrimaryKey(String key) {
		this.pk_extendreport = key;
	}
}
