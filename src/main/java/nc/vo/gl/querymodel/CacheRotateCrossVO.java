/*
 * Carries the setup of a cross table: row, column and value field lists, a value-total list, their
 * sort orders, ColFieldVO descriptions, and four period and debit/credit strings.
 * ISqlBuilder.getAssistSqlStr returns one, and CrossResultDescriptor keeps it next to the result
 * set. Every field starts null, and arrays are held by reference, so callers sharing an instance
 * see each other's edits. The key constructor uses the inherited setPrimaryKey because the class
 * has no key field.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class CacheRotateCrossVO extends ValueObject {
	/**
	 * No getter substitutes an empty array for null, so callers must check each of these before
	 * iterating.
	 */
	private String[] strRows;
	private String[] strCols;
	private String[] strVals;
	private String[] valTotal;
	private String strStartPeriod;
	private String strDebit;
	private String strCredit;
	private String strEndPeriod;
	/**
	 * One ColFieldVO per field, each giving a row/column flag, a sort, an alias and a caption.
	 */
	private ColFieldVO[] colFieldVO;
	/**
	 * Each ColumnSort pairs a column alias with a sort value. Nothing here checks that these line
	 * up with strRows.
	 */
	private ColumnSort[] rowSorts;
	/**
	 * Column counterpart of rowSorts. Its length is not checked against strCols either.
	 */
	private ColumnSort[] colSorts;
	/**
	 * Kept apart from strCols and strRows; the accessors set no rule linking these arrays to the
	 * main lists.
	 */
	private String[] strNoAccsubjCols;
	private String[] strNoAccsubjRows;

	private static final long serialVersionUID = 1L;

	public CacheRotateCrossVO() {
	}

	public CacheRotateCrossVO(String key) {
		setPrimaryKey(key);
	}

	public String[] getStrRows() {
		return strRows;
	}

	public void setStrRows(String[] strRows) {
		this.strRows = strRows;
	}

	public String[] getStrCols() {
		return strCols;
	}

	public void setStrCols(String[] strCols) {
		this.strCols = strCols;
	}

	public String[] getStrVals() {
		return strVals;
	}

	public void setStrVals(String[] strVals) {
		this.strVals = strVals;
	}

	public String[] getValTotal() {
		return valTotal;
	}

	public void setValTotal(String[] valTotal) {
		this.valTotal = valTotal;
	}

	public String getStrStartPeriod() {
		return strStartPeriod;
	}

	public void setStrStartPeriod(String strStartPeriod) {
		this.strStartPeriod = strStartPeriod;
	}

	public String getStrDebit() {
		return strDebit;
	}

	public void setStrDebit(String strDebit) {
		this.strDebit = strDebit;
	}

	public String getStrCredit() {
		return strCredit;
	}

	public void setStrCredit(String strCredit) {
		this.strCredit = strCredit;
	}

	public String getStrEndPeriod() {
		return strEndPeriod;
	}

	public void setStrEndPeriod(String strEndPeriod) {
		this.strEndPeriod = strEndPeriod;
	}

	public ColFieldVO[] getColFieldVO() {
		return colFieldVO;
	}

	public void setColFieldVO(ColFieldVO[] colFieldVO) {
		this.colFieldVO = colFieldVO;
	}

	public ColumnSort[] getRowSorts() {
		return rowSorts;
	}

	public void setRowSorts(ColumnSort[] rowSorts) {
		this.rowSorts = rowSorts;
	}

	public ColumnSort[] getColSorts() {
		return colSorts;
	}

	public void setColSorts(ColumnSort[] colSorts) {
		this.colSorts = colSorts;
	}

	public String[] getStrNoAccsubjCols() {
		return strNoAccsubjCols;
	}

	public void setStrNoAccsubjCols(String[] strNoAccsubjCols) {
		this.strNoAccsubjCols = strNoAccsubjCols;
	}

	public String[] getStrNoAccsubjRows() {
		return strNoAccsubjRows;
	}

	public void setStrNoAccsubjRows(String[] strNoAccsubjRows) {
		this.strNoAccsubjRows = strNoAccsubjRows;
	}
}
