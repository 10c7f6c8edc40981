package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class AssitLevelVO extends ValueObject {
	private Object children;
	private Object father;
	private Object bdtable;

	private static final long serialVersionUID = 1L;

	public AssitLevelVO() {
	}

	public AssitLevelVO(String key) {
		setPrimaryKey(key);
	}

	public Object getChildren() {
		return children;
	}

	public void setChildren(Object children) {
		this.children = children;
	}

	public Object getFather() {
		return father;
	}

	public void setFather(Object father) {
		this.father = father;
	}

	public Object getBdtable() {
		return bdtable;
	}

	public void setBdtable(Object bdtable) {
		this.bdtable = bdtable;
	}
}
