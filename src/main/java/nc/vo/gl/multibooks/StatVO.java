/*
 * Holds one statistic column of a multi-column book: its key, the key of the book definition that
 * owns it, an index, a value key, a code, a name and a dislocation string. Setters assign and
 * getters return with no checks or links between fields.
 */
package nc.vo.gl.multibooks;

import nc.vo.pub.ValueObject;

/**
 * 多栏账统计栏（gl_multibook_b1）
 */
public class StatVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_Statcol;
	/**
	 * Same name as MultiFormatVO.pk_multicol, whose statVOs array holds these rows; nothing here
	 * keeps the two in step.
	 */
	private String pk_Multicol;
	private Integer index;
	private String pk_value;
	private String statcolCode;
	private String statcolName;
	private String statcolDislocation;

	public StatVO() {
	}

	public String getPk_Statcol() {
		return pk_Statcol;
	}

	public void setPk_Statcol(String pk_Statcol) {
		this.pk_Statcol = pk_Statcol;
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

	public String getPk_value() {
		return pk_value;
	}

	public void setPk_value(String pk_value) {
		this.pk_value = pk_value;
	}

	public String getStatcolCode() {
		return statcolCode;
	}

	public void setStatcolCode(String statcolCode) {
		this.statcolCode = statcolCode;
	}

	public String getStatcolName() {
		return statcolName;
	}

	public void setStatcolName(String statcolName) {
		this.statcolName = statcolName;
	}

	public String getStatcolDislocation() {
		return statcolDislocation;
	}

	public void setStatcolDislocation(String statcolDislocation) {
		this.statcolDislocation = statcolDislocation;
	}
}
