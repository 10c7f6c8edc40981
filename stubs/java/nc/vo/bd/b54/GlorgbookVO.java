// Stand-in for the platform class nc.vo.bd.b54.GlorgbookVO (outside this module).
package nc.vo.bd.b54;

public class GlorgbookVO extends nc.vo.pub.SuperVO {

	private String pk_glorgbook;
	private String glorgbookcode;
	public String glorgbookname;
	private String pk_glorg;
	private String pk_glbook;
	private String mainbookflag;
	private String pk_startaccperiod;

	public String getTableName() {
		return "bd_glorgbook";
	}

	public String getPKFieldName() {
		return "pk_glorgbook";
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getGlorgbookcode() {
		return glorgbookcode;
	}

	public void setGlorgbookcode(String glorgbookcode) {
		this.glorgbookcode = glorgbookcode;
	}

	public String getGlorgbookname() {
		return glorgbookname;
	}

	public void setGlorgbookname(String glorgbookname) {
		this.glorgbookname = glorgbookname;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public void setMainbookflag(String mainbookflag) {
		this.mainbookflag = mainbookflag;
	}

	public Object prop;

	/** The month (bd_accperiodmonth) that the book starts in. */
	public String getPk_startaccperiod() {
		return pk_startaccperiod;
	}

	public void setPk_startaccperiod(String pk_startaccperiod) {
		this.pk_startaccperiod = pk_startaccperiod;
	}

	public boolean isMainGLOrgBook() {
		return "Y".equals(mainbookflag);
	}

}
