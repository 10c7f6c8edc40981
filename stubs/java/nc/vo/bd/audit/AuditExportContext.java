// Stand-in for the audit-export module's context of one export (nc.vo.bd.audit.AuditExportContext): company, book, year, months, target folder.
package nc.vo.bd.audit;

public class AuditExportContext {

	private String pk_corp;
	private String pk_glorgbook;
	private String year;
	private String[] months;
	private String startmonth;
	private String endmonth;
	private String lastmonthofyear;
	private String path;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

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

	public String getStartmonth() {
		return startmonth;
	}

	public void setStartmonth(String startmonth) {
		this.startmonth = startmonth;
	}

	public String getEndmonth() {
		return endmonth;
	}

	public void setEndmonth(String endmonth) {
		this.endmonth = endmonth;
	}

	public String getLastmonthofyear() {
		return lastmonthofyear;
	}

	public void setLastmonthofyear(String lastmonthofyear) {
		this.lastmonthofyear = lastmonthofyear;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
