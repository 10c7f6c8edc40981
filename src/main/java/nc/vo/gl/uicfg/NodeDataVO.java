/*
 * Builds a tree in which each node carries one user object and an ordered Vector of child nodes.
 */
package nc.vo.gl.uicfg;

import java.util.Vector;

/**
 * 界面配置树的节点：节点数据(userObject)和按顺序的子节点
 */
public class NodeDataVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private Object userObject;

	/**
	 * Never null, so size() on a fresh node is 0. elementAt outside 0..size()-1 throws
	 * ArrayIndexOutOfBoundsException, and callers cast its Object result.
	 */
	private Vector children = new Vector();

	public NodeDataVO() {
	}

	public NodeDataVO(Object userObject) {
		this.userObject = userObject;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public int size() {
		return children.size();
	}

	public Object elementAt(int index) {
		return children.elementAt(index);
	}

	public void addElement(NodeDataVO child) {
		children.addElement(child);
	}
}
