/*
 * Defines one multi-column book as a header whose statistic columns (StatVO) and analysis columns
 * (AnalysisVO) are held as arrays beside scalar settings such as book, company, name, format,
 * statistic column type and analysis mode. MultiQryVO carries one of these as its query condition.
 * Nothing here fills, orders or checks the child arrays.
 */
package nc.vo.gl.multibooks;

import nc.vo.pub.ValueObject;

/**
 * 多栏账定义（gl_multibook_h）：栏目类型、分析方式及其统计栏、分析栏
 */
public class MultiFormatVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_multicol;
	private String pk_glorgbook;
	private String pk_corp;
	private String multicolName;
	private String remark;
	/**
	 * format, statcolType and analyMode are boxed Integers and read back null when unset.
	 */
	private Integer format;
	private Integer statcolType;
	private String analycolType;
	private Integer analyMode;
	/**
	 * Both child arrays are stored and returned by reference, not copied, so writing into the
	 * array returned by getStatVOs or getAnalyVOs changes this object's contents; either is null
	 * if never set.
	 */
	private StatVO[] statVOs;
	private AnalysisVO[] analyVOs;

	public MultiFormatVO() {
	}

	public String getPk_multicol() {
		return pk_multicol;
	}

	public void setPk_multicol(String pk_multicol) {
		this.pk_multicol = pk_multicol;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getMulticolName() {
		return multicolName;
	}

	public void setMulticolName(String multicolName) {
		this.multicolName = multicolName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getFormat() {
		return format;
	}

	public void setFormat(Integer format) {
		this.format = format;
	}

	public Integer getStatcolType() {
		return statcolType;
	}

	public void setStatcolType(Integer statcolType) {
		this.statcolType = statcolType;
	}

	public String getAnalycolType() {
		return analycolType;
	}

	public void setAnalycolType(String analycolType) {
		this.analycolType = analycolType;
	}

	public Integer getAnalyMode() {
		return analyMode;
	}

	public void setAnalyMode(Integer analyMode) {
		this.analyMode = analyMode;
	}

	public StatVO[] getStatVOs() {
		return statVOs;
	}

	public void setStatVOs(StatVO[] statVOs) {
		this.statVOs = statVOs;
	}

	public AnalysisVO[] getAnalyVOs() {
		return analyVOs;
	}

	public void setAnalyVOs(AnalysisVO[] analyVOs) {
		this.analyVOs = analyVOs;
	}
}
