/*
 * Holds one analysis column of a multi-column book: its own key, the key of the book definition it
 * belongs to, an index, a value key, a code, a name and an integer analyOri. Setters assign and
 * getters return with no checks, and nothing ties the fields together.
 */
package nc.vo.gl.multibooks;

import nc.vo.pub.ValueObject;

/**
 * 多栏账分析栏（gl_multibook_b2）
 */
public class AnalysisVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_Analycol;
	/**
	 * Bears the same name as MultiFormatVO.pk_multicol, whose analyVOs array holds these rows; no
	 * code here checks that the two match.
	 */
	private String pk_Multicol;
	private Integer index;
	private String pk_AnalycolValue;
	private String analycolCode;
	private String analycolName;
	private Integer analyOri;

	public AnalysisVO() {
	}

	public String getPk_Analycol() {
		return pk_Analycol;
	}

	public void setPk_Analycol(String pk_Analycol) {
		this.pk_Analycol = pk_Analycol;
	}

	public String getPk_Multicol() {
		return pk_Multicol;
	}

	public void setPk_Multicol(String pk_Multicol) {
		this.pk_Multicol = pk_Multicol;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getPk_AnalycolValue() {
		return pk_AnalycolValue;
	}

	public void setPk_AnalycolValue(String pk_AnalycolValue) {
		this.pk_AnalycolValue = pk_AnalycolValue;
	}

	public String getAnalycolCode() {
		return analycolCode;
	}

	public void setAnalycolCode(String analycolCode) {
		this.analycolCode = analycolCode;
	}

	public String getAnalycolName() {
		return analycolName;
	}

	public void setAnalycolName(String analycolName) {
		this.analycolName = analycolName;
	}

	public Integer getAnalyOri() {
		return analyOri;
	}

	public void setAnalyOri(Integer analyOri) {
		this.analyOri = analyOri;
	}
}
