/*
 * Value object with three strings, children, father and bdtable, each read and written through
 * plain accessors. The key constructor passes its key to the inherited setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class AssitLevelVO extends ValueObject {
	private String children;
	private String father;
	private String bdtable;

	private static final long serialVersionUID = 1L;

	public AssitLevelVO() {
	}

	public AssitLevelVO(String key) {
		setPrimaryKey(key);
	}

	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}

	public String getBdtable() {
		return bdtable;
	}

	public void setBdtable(String bdtable) {
		this.bdtable = bdtable;
	}
}
