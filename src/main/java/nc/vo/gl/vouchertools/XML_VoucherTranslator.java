/*
 * Builds a DOM element for one voucher, prints DOM nodes as indented XML text, and reads and
 * writes XML files, all through static methods with no state beyond the encoding constant.
 * getVoucherNode creates its element in the caller's Document but leaves it unattached, so the
 * caller appends it before formatting. Text from writeXMLFormatString begins with a declaration
 * naming gb2312, and saveToFile reads that name back to pick the file's encoding.
 */
package nc.vo.gl.vouchertools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 凭证与 XML 之间的转换，以及 XML 文件的读写。
 */
public class XML_VoucherTranslator implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/** 写出的 XML 声明使用的编码 */
	private static final String ENCODING = "gb2312";

	/** 读入 XML 文件，文件不存在或读不出时返回 null */
	public static Document getDocument(String filename) {
		try {
			File file = new File(filename);
			// isFile is false for a missing path and for a directory, so both give null without an
			// attempt to parse.
			if (!file.isFile())
				return null;
			// A fresh default factory each call; parse errors land in the catch below just like
			// I/O errors, so a null result never says which went wrong.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			return null;
		}
	}

	/** 一张凭证的节点：表头字段，再是每条分录一个 entry */
	public static Node getVoucherNode(Document document, VoucherVO voucher) {
		Element voucherNode = document.createElement("voucher");
		// Without a key the element has no attributes, and writeXMLFormatString then prints a bare
		// voucher tag.
		if (voucher.getPk_voucher() != null)
			voucherNode.setAttribute("id", voucher.getPk_voucher());
		Element head = document.createElement("voucher_head");
		// Each head field becomes a child element even when its value is null, when appendField
		// leaves it empty, so every voucher has the same twelve head tags.
		appendField(document, head, "pk_corp", voucher.getPk_corp());
		appendField(document, head, "pk_glorgbook", voucher.getPk_glorgbook());
		appendField(document, head, "pk_vouchertype", voucher.getPk_vouchertype());
		appendField(document, head, "year", voucher.getYear());
		appendField(document, head, "period", voucher.getPeriod());
		appendField(document, head, "no", voucher.getNo());
		appendField(document, head, "prepareddate", voucher.getPrepareddate());
		appendField(document, head, "pk_prepared", voucher.getPk_prepared());
		appendField(document, head, "attachment", voucher.getAttachment());
		appendField(document, head, "explanation", voucher.getExplanation());
		appendField(document, head, "totaldebit", voucher.getTotaldebit());
		appendField(document, head, "totalcredit", voucher.getTotalcredit());
		voucherNode.appendChild(head);
		Element body = document.createElement("voucher_body");
		// The details array must be non-null; an empty one yields an empty voucher_body, which
		// formats as a self-closing tag.
		DetailVO[] details = voucher.getDetails();
		for (int i = 0; i < details.length; i++) {
			Element entry = document.createElement("entry");
			DetailVO detail = details[i];
			appendField(document, entry, "detailindex", detail.getDetailindex());
			appendField(document, entry, "explanation", detail.getExplanation());
			appendField(document, entry, "pk_accsubj", detail.getPk_accsubj());
			appendField(document, entry, "assid", detail.getAssid());
			appendField(document, entry, "pk_currtype", detail.getPk_currtype());
			appendField(document, entry, "price", detail.getPrice());
			appendField(document, entry, "excrate1", detail.getExcrate1());
			appendField(document, entry, "excrate2", detail.getExcrate2());
			appendField(document, entry, "debitquantity", detail.getDebitquantity());
			appendField(document, entry, "creditquantity", detail.getCreditquantity());
			appendField(document, entry, "debitamount", detail.getDebitamount());
			appendField(document, entry, "creditamount", detail.getCreditamount());
			appendField(document, entry, "fracdebitamount", detail.getFracdebitamount());
			appendField(document, entry, "fraccreditamount", detail.getFraccreditamount());
			appendField(document, entry, "localdebitamount", detail.getLocaldebitamount());
			appendField(document, entry, "localcreditamount", detail.getLocalcreditamount());
			body.appendChild(entry);
		}
		voucherNode.appendChild(body);
		return voucherNode;
	}

	private static void appendField(Document document, Element parent, String name, Object value) {
		Element field = document.createElement(name);
		// Values are written with toString, so UFDate, UFDouble and Integer fields appear in
		// whatever text form those classes give.
		if (value != null)
			field.appendChild(document.createTextNode(value.toString()));
		parent.appendChild(field);
	}

	/** 把节点写成缩进的 XML 文本；level 为节点的层次，负数的层次不缩进 */
	public static void writeXMLFormatString(StringBuffer buffer, Node node, int level) {
		switch (node.getNodeType()) {
		// For a whole document the declaration comes first and children get level + 1; calling
		// with level -1 therefore puts the root element at column zero and its children two spaces
		// in.
		case Node.DOCUMENT_NODE:
			buffer.append("<?xml version='1.0' encoding='" + ENCODING + "'?>\n");
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				writeXMLFormatString(buffer, child, level + 1);
			break;
		case Node.ELEMENT_NODE:
			indent(buffer, level);
			buffer.append('<').append(node.getNodeName());
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Node attribute = attributes.item(i);
				buffer.append(' ').append(attribute.getNodeName()).append("=\"")
						.append(escape(attribute.getNodeValue())).append('"');
			}
			// Three cases: no children closes with />; exactly one text child is written inline
			// between the tags, untrimmed; anything else puts each child on its own lines and
			// indents the closing tag to match.
			Node first = node.getFirstChild();
			if (first == null) {
				buffer.append("/>\n");
			} else if (first.getNextSibling() == null && first.getNodeType() == Node.TEXT_NODE) {
				buffer.append('>').append(escape(first.getNodeValue())).append("</").append(node.getNodeName())
						.append(">\n");
			} else {
				buffer.append(">\n");
				for (Node child = first; child != null; child = child.getNextSibling())
					writeXMLFormatString(buffer, child, level + 1);
				indent(buffer, level);
				buffer.append("</").append(node.getNodeName()).append(">\n");
			}
			break;
		case Node.TEXT_NODE:
			// Whitespace-only text is dropped and other text is trimmed, which removes the line
			// breaks a parsed indented file carries, so reformatting adds no blank lines.
			if (node.getNodeValue() != null && node.getNodeValue().trim().length() > 0) {
				indent(buffer, level);
				buffer.append(escape(node.getNodeValue().trim())).append('\n');
			}
			break;
		// Comments, CDATA sections, processing instructions and other node types are not written
		// at all.
		default:
			break;
		}
	}

	private static void indent(StringBuffer buffer, int level) {
		// Two spaces per level; a level of zero or below adds nothing.
		for (int i = 0; i < level; i++)
			buffer.append("  ");
	}

	private static String escape(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; text != null && i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			// Escaped because attributes are written in double quotes; apostrophes pass through
			// unchanged.
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 写文件（目录不存在时建立），按文本中 XML 声明的编码写出，没有声明时用 UTF-8 */
	public static void saveToFile(String filename, StringBuffer content) throws java.io.IOException {
		File file = new File(filename);
		// If a folder cannot be made, the FileOutputStream below throws FileNotFoundException.
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		String text = content.toString();
		String encoding = "UTF-8";
		// The ^ anchors at the very start of the text, so the declaration must be its first
		// characters; for text from writeXMLFormatString this finds gb2312.
		Matcher m = Pattern.compile("^<\\?xml[^>]*encoding=['\"]([^'\"]+)['\"]").matcher(text);
		if (m.find())
			encoding = m.group(1);
		// FileOutputStream replaces any existing file; an encoding name Java does not support
		// makes this constructor throw UnsupportedEncodingException, an IOException.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), encoding);
		try {
			writer.write(text);
		} finally {
			// Closing in finally also flushes the buffered text, and runs even when write throws.
			writer.close();
		}
	}
}
