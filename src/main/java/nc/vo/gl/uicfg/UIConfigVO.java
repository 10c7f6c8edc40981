/*
 * Writes a cell tree and an optional size as DOM elements: translateToXMLNode builds the root and
 * translateNode recurses, one element per tree node in child order, for
 * VoucherConfigVO.convertFromXML to read back. The root is created but not attached, so the caller
 * must append it.
 */
package nc.vo.gl.uicfg;

import java.awt.Dimension;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 一个界面的显示格式：格子树(viewConfigTree)、按钮和界面大小；按 XML 存取
 */
public class UIConfigVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty node, and if it is set to null the root is written with no child.
	 */
	private NodeDataVO viewConfigTree = new NodeDataVO();

	private Object buttons;

	private Dimension size;

	public NodeDataVO getViewConfigTree() {
		return viewConfigTree;
	}

	public void setViewConfigTree(NodeDataVO viewConfigTree) {
		this.viewConfigTree = viewConfigTree;
	}

	public Object getButtons() {
		return buttons;
	}

	public void setButtons(Object buttons) {
		this.buttons = buttons;
	}

	public Dimension getSize() {
		return size;
	}

	public void setSize(Dimension size) {
		this.size = size;
	}

	/**
	 * &lt;uiconfig width height&gt; 下一个 &lt;node cellkey&gt;，子节点嵌在其中；按钮不存
	 */
	public Node translateToXMLNode(Document document) {
		Element root = document.createElement("uiconfig");
		// Width and height are written together or not at all.
		if (size != null) {
			root.setAttribute("width", String.valueOf(size.width));
			root.setAttribute("height", String.valueOf(size.height));
		}
		if (viewConfigTree != null)
			root.appendChild(translateNode(document, viewConfigTree));
		return root;
	}

	private static Element translateNode(Document document, NodeDataVO node) {
		Element element = document.createElement("node");
		// The user object is cast to UICellVO, so any other type throws ClassCastException, and a
		// null object or key leaves out the attribute.
		if (node.getUserObject() != null && ((UICellVO) node.getUserObject()).getCellKey() != null)
			element.setAttribute("cellkey", ((UICellVO) node.getUserObject()).getCellKey().toString());
		for (int i = 0; i < node.size(); i++)
			element.appendChild(translateNode(document, (NodeDataVO) node.elementAt(i)));
		return element;
	}
}
