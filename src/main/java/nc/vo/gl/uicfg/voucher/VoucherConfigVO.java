/*
 * Reads the element tree written by UIConfigVO.translateToXMLNode back into a VoucherConfigVO,
 * rebuilding nodes recursively and skipping text and other non-element children. It also builds
 * default configurations whose buttons are a one-node tree holding the module code.
 */
package nc.vo.gl.uicfg.voucher;

import java.awt.Dimension;

import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 凭证界面的显示格式：从 XML 读出，系统默认格式，模块的按钮
 */
public class VoucherConfigVO extends UIConfigVO {
	private static final long serialVersionUID = 1L;

	/** 读 translateToXMLNode 写出的文档 */
	public static UIConfigVO convertFromXML(Document document) {
		Element root = document.getDocumentElement();
		VoucherConfigVO vo = new VoucherConfigVO();
		// Only width is tested, so with width present a missing height makes parseInt throw
		// NumberFormatException.
		if (root.getAttribute("width").length() > 0)
			vo.setSize(new Dimension(Integer.parseInt(root.getAttribute("width")), Integer.parseInt(root.getAttribute("height"))));
		// Each element child replaces the tree, so only the last one is kept. Element names are
		// not checked, and buttons never come from the XML, so they stay null.
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element)
				vo.setViewConfigTree(convertNode((Element) child));
		}
		return vo;
	}

	private static NodeDataVO convertNode(Element element) {
		NodeDataVO node = new NodeDataVO();
		// A non-numeric cellkey throws NumberFormatException, and an absent one leaves the user
		// object null.
		if (element.getAttribute("cellkey").length() > 0)
			node.setUserObject(new UICellVO(Integer.valueOf(element.getAttribute("cellkey"))));
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element)
				node.addElement(convertNode((Element) child));
		}
		return node;
	}

	/** 系统默认格式：空的格子树和模块的按钮 */
	public static UIConfigVO getSysDefaultVO(String modulecode) {
		VoucherConfigVO vo = new VoucherConfigVO();
		vo.setButtons(createButtons(modulecode));
		return vo;
	}

	/** 系统默认格式，界面大小取屏幕大小 */
	public static UIConfigVO getSysDefaultVOSize(String modulecode, Dimension screenSize) {
		// screenSize is stored by reference, not copied.
		UIConfigVO vo = getSysDefaultVO(modulecode);
		vo.setSize(screenSize);
		return vo;
	}

	/** 模块的按钮：根节点记着所属模块 */
	public static NodeDataVO createButtons(String modulecode) {
		return new NodeDataVO(modulecode);
	}
}
