/*
 * Serializable holder for the export condition: a book key, a year and a list of months, all held
 * as strings.
 */
package nc.vo.gl.GBExportVO;

import java.io.Serializable;

/**
 * 国标导出条件：核算账簿、年度、月份（升序）
 */
public class ExportConditionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;

	private String year;

	/**
	 * Nothing here sorts or checks the months. The setter keeps the caller's array itself, so
	 * later changes to that array show through the getter.
	 */
	private String[] months;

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

	public String[] getMonths() {
		return months;
	}

	public void setMonths(String[] months) {
		this.months = months;
	}
}
