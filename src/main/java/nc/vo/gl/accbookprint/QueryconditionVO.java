/*
 * Holds one saved query condition as a flat set of fields: a year and period range; the corp,
 * book, org, org-book, subject and currency keys; a node; a sort style; three UFBoolean options;
 * and five spare text columns. Values are stored as given, and nothing checks one field against
 * another, such as the start period against the end period. The key lives in pk_querycondition,
 * which both the primary-key pair and the pk_querycondition pair read and write.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * A saved account-book query condition (a gl_querycondition row): the book, period range and options a print was made with.
 */
public class QueryconditionVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_querycondition;
	/**
	 * The year and both periods are Strings, so any ordering of startperiod against endperiod
	 * depends on whatever comparison a caller applies. This class compares nothing.
	 */
	private String year;
	private String startperiod;
	private String endperiod;
	/**
	 * The three UFBoolean options start null, not false, so a reader must test for null before
	 * using one.
	 */
	private UFBoolean includeuntalliedflag;
	private UFBoolean includerealtimeflag;
	/**
	 * A boxed Integer, so it can be null. No range of sort styles is checked here.
	 */
	private Integer sortstyle;
	private String pk_currtype;
	private String pk_corp;
	private String pk_glbook;
	private String pk_glorg;
	private String pk_glorgbook;
	private String pk_accsubj;
	private String booknode;
	private UFBoolean showsettleinfoflag;
	/**
	 * Five spare text columns that nothing in this class reads, apart from their own accessors.
	 */
	private String free1;
	private String free2;
	private String free3;
	private String free4;
	private String free5;

	public QueryconditionVO() {
	}

	/**
	 * Sets only the key, leaving every other field null.
	 */
	public QueryconditionVO(String pk_querycondition) {
		this.pk_querycondition = pk_querycondition;
	}

	public String getTableName() {
		return "gl_querycondition";
	}

	public String getPKFieldName() {
		return "pk_querycondition";
	}

	public String getPrimaryKey() {
		return pk_querycondition;
	}

	/**
	 * Writes the same field as setPk_querycondition, so the two setters are interchangeable.
	 */
	public void setPrimaryKey(String key) {
		pk_querycondition = key;
	}

	public String getPk_querycondition() {
		return pk_querycondition;
	}

	public void setPk_querycondition(String pk_querycondition) {
		this.pk_querycondition = pk_querycondition;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getStartperiod() {
		return startperiod;
	}

	public void setStartperiod(String startperiod) {
		this.startperiod = startperiod;
	}

	public String getEndperiod() {
		return endperiod;
	}

	public void setEndperiod(String endperiod) {
		this.endperiod = endperiod;
	}

	public UFBoolean getIncludeuntalliedflag() {
		return includeuntalliedflag;
	}

	public void setIncludeuntalliedflag(UFBoolean includeuntalliedflag) {
		this.includeuntalliedflag = includeuntalliedflag;
	}

	public UFBoolean getIncluderealtimeflag() {
		return includerealtimeflag;
	}

	public void setIncluderealtimeflag(UFBoolean includerealtimeflag) {
		this.includerealtimeflag = includerealtimeflag;
	}

	public Integer getSortstyle() {
		return sortstyle;
	}

	public void setSortstyle(Integer sortstyle) {
		this.sortstyle = sortstyle;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getBooknode() {
		return booknode;
	}

	public void setBooknode(String booknode) {
		this.booknode = booknode;
	}

	public UFBoolean getShowsettleinfoflag() {
		return showsettleinfoflag;
	}

	public void setShowsettleinfoflag(UFBoolean showsettleinfoflag) {
		this.showsettleinfoflag = showsettleinfoflag;
	}

	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getFree3() {
		return free3;
	}

	public void setFree3(String free3) {
		this.free3 = free3;
	}

	public String getFree4() {
		return free4;
	}

	public void setFree4(String free4) {
		this.free4 = free4;
	}

	public String getFree5() {
		return free5;
	}

	public void setFree5(String free5) {
		this.free5 = free5;
	}
}
