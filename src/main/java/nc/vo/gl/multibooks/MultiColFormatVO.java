/*
 * Describes how one column of a multi-column book is shown: name, integer key, index, width,
 * alignment, whether it is visible or frozen, a multi-level header string and an opaque userData
 * object. The fields are independent; setters assign and getters return without checks.
 */
package nc.vo.gl.multibooks;

import nc.vo.pub.ValueObject;

/**
 * 多栏账栏目格式（gl_multibook_f）：列名、列宽、对齐、冻结、可见及多表头
 */
public class MultiColFormatVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_columnmode;
	private String pk_multicol;
	private String pk_style;
	private String colName;
	/**
	 * Primitive int fields such as colKey, colWidth and alignment start at 0 on a new instance,
	 * whereas columnindex starts null.
	 */
	private int colKey;
	private Integer columnindex;
	private int colWidth;
	/**
	 * Starts false, so a freshly built format reports isVisiablity() false until
	 * setVisiablity(true) is called; frozen likewise starts false.
	 */
	private boolean visiablity;
	private int alignment;
	private boolean frozen;
	private String multiHeadStr;
	/**
	 * Kept by reference: the caller's object is stored as is, so later changes to it show through
	 * getUserData.
	 */
	private Object userData;

	public MultiColFormatVO() {
	}

	public String getPk_columnmode() {
		return pk_columnmode;
	}

	public void setPk_columnmode(String pk_columnmode) {
		this.pk_columnmode = pk_columnmode;
	}

	public String getPk_multicol() {
		return pk_multicol;
	}

	public void setPk_multicol(String pk_multicol) {
		this.pk_multicol = pk_multicol;
	}

	public String getPk_style() {
		return pk_style;
	}

	public void setPk_style(String pk_style) {
		this.pk_style = pk_style;
	}

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public int getColKey() {
		return colKey;
	}

	public void setColKey(int colKey) {
		this.colKey = colKey;
	}

	public Integer getColumnindex() {
		return columnindex;
	}

	public void setColumnindex(Integer columnindex) {
		this.columnindex = columnindex;
	}

	public int getColWidth() {
		return colWidth;
	}

	public void setColWidth(int colWidth) {
		this.colWidth = colWidth;
	}

	public boolean isVisiablity() {
		return visiablity;
	}

	public void setVisiablity(boolean visiablity) {
		this.visiablity = visiablity;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public String getMultiHeadStr() {
		return multiHeadStr;
	}

	public void setMultiHeadStr(String multiHeadStr) {
		this.multiHeadStr = multiHeadStr;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
