/*
 * Serializable pair of two strings. There is no constructor that sets them, so both stay null
 * until the setters run. CacheRotateCrossVO keeps separate arrays of these for rows and for
 * columns.
 */
package nc.vo.gl.querymodel;

/**
 * 交叉表行或列的一个字段及其排列次序
 */
public class ColumnSort implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String columnnamealias;

	private String sort;

	public String getColumnnamealias() {
		return columnnamealias;
	}

	public void setColumnnamealias(String columnnamealias) {
		this.columnnamealias = columnnamealias;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
