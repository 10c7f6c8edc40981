/*
 * Carries the conditions of a settle status query: the companies or books, the products, the year
 * and month, a query mode and the status sought. Fields are stored and returned as given, and the
 * arrays are shared, not copied.
 */
package nc.vo.glcom.reckoning;

public class ReckoningStatusQueryVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * The int fields are 0 until they are set. Their meaning comes from the code that reads them.
	 */
	private int corpSelection;
	/**
	 * Each array stays null until it is set.
	 */
	private String[] corps;
	private String month;
	private String[] pk_glorgbooks;
	private String[] products;
	private int querymode;
	private int reckoningStatusToQuery;
	private String year;

	public int getCorpSelection() {
		return corpSelection;
	}

	public String[] getCorps() {
		return corps;
	}

	public String getMonth() {
		return month;
	}

	public String[] getPk_glorgbooks() {
		return pk_glorgbooks;
	}

	public String[] getProducts() {
		return products;
	}

	public int getQuerymode() {
		return querymode;
	}

	public int getReckoningStatusToQuery() {
		return reckoningStatusToQuery;
	}

	public String getYear() {
		return year;
	}

	public void setCorpSelection(int corpSelection) {
		this.corpSelection = corpSelection;
	}

	public void setCorps(String[] corps) {
		this.corps = corps;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setPk_glorgbooks(String[] pk_glorgbooks) {
		this.pk_glorgbooks = pk_glorgbooks;
	}

	public void setProducts(String[] products) {
		this.products = products;
	}

	public void setQuerymode(int querymode) {
		this.querymode = querymode;
	}

	public void setReckoningStatusToQuery(int reckoningStatusToQuery) {
		this.reckoningStatusToQuery = reckoningStatusToQuery;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
