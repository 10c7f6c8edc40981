/*
 * Carries one book for group settling or reopening: its key, the year and month, and the
 * CreatecorpVO that holds its settle status. It has fields only and does no checks.
 */
package nc.vo.glcom.reckoning;

/**
 * 集团结账、反结账的一本账簿：账簿、年度、期间及其结账状态行。
 */
public class GroupReckoningVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;
	private String year;
	private String month;
	/**
	 * Kept by reference, so changes made through getCorpVO show in this object.
	 */
	private CreatecorpVO corpVO;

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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public CreatecorpVO getCorpVO() {
		return corpVO;
	}

	public void setCorpVO(CreatecorpVO corpVO) {
		this.corpVO = corpVO;
	}
}
