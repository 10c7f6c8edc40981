/*
 * Describes one field of a cross table: a row/column flag, a sort value, a column alias and a
 * display caption. CacheRotateCrossVO holds an array of these. The key constructor hands its key
 * to the inherited setPrimaryKey, since the class declares no key field.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ColFieldVO extends ValueObject {
	private String rowColFlag;
	private String sort;
	private String colAlias;
	private String caption;

	private static final long serialVersionUID = 1L;

	public ColFieldVO() {
	}

	public ColFieldVO(String key) {
		setPrimaryKey(key);
	}

	public String getColAlias() {
		return colAlias;
	}

	public void setColAlias(String colAlias) {
		this.colAlias = colAlias;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getRowColFlag() {
		return rowColFlag;
	}

	public void setRowColFlag(String rowColFlag) {
		this.rowColFlag = rowColFlag;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
