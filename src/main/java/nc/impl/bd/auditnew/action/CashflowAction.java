/*
 * Exports cash flow items as XML fragments. It loads the items of the current company and of corp
 * '0001', arranges them into a parent/child tree, walks the tree in preorder and fills one
 * template per item. All rows are then written to cashflow.xml under the export path. The file is
 * written only when the query returns rows, and the method returns null on every path.
 */
package nc.impl.bd.auditnew.action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import nc.bs.logging.Logger;
import nc.itf.bd.auditnew.action.IAction;
import nc.vo.bd.access.tree.BDTreeCreator;
import nc.vo.bd.access.tree.CAVOPKTreeCreateStrategy;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang.StringUtils;

/**
 * 现金流量项目
 *
 */
public class CashflowAction extends IAction {

	/**
	 * File name that is appended to the context path when the rows are written.
	 */
	public static final String FILE_CASHFLOW = "cashflow.xml";

	@Override
	public String exportXml(AuditExportContext context) throws BusinessException {
		// Lowercase words are placeholders replaced by plain text substitution; itemname appears
		// twice, so both the name and the description elements receive the escaped item name.
		String prototype = "<现金流量项目>\r\n"
				+ "\t\t<现金流量项目编码>itemcode</现金流量项目编码>\r\n"
				+ "\t\t<现金流量项目名称>itemname</现金流量项目名称>\r\n"
				+ "\t\t<现金流量项目描述>itemname</现金流量项目描述>\r\n"
				+ "\t\t<是否末级>isleaf</是否末级>\r\n"
				+ "\t\t<现金流量项目级次>level</现金流量项目级次>\r\n"
				+ "\t\t<现金流量项目父节点>fathercode</现金流量项目父节点>\r\n"
				+ "\t\t<现金流量数据来源>mainflag</现金流量数据来源>\r\n"
				+ "\t\t<现金流量项目属性>orient</现金流量项目属性>\r\n"
				+ "\t</现金流量项目>";

		// Items from both corp '0001' and the context's company are included, sorted by item code.
		String where = "pk_corp = '0001' or pk_corp = '" + context.getPk_corp()+ "' order by cfitemcode";
		Collection<CashflowVO> c = service.retrieveByClause(CashflowVO.class, where);

		// 构造树，设置编码和父结点
		if (c != null && c.size() > 0) {
			StringBuilder result = new StringBuilder();
			CashflowVO[] cashflows = c.toArray(new CashflowVO[0]);

			DefaultTreeModel treeModel = BDTreeCreator.createTree(cashflows,
					new CAVOPKTreeCreateStrategy("pk_cashflow", "fathernode"));

			DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
			// Preorder visits each parent before its children, so rows come out grouped under
			// their parents.
			Enumeration e = root.preorderEnumeration();

			while (e.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();

				// Nodes without a CashflowVO, such as a root that holds no item, are skipped.
				if (node.getUserObject() != null && node.getUserObject() instanceof CashflowVO) {
					CashflowVO cashflow = (CashflowVO) node.getUserObject();

					String rowStr = prototype;
					rowStr = rowStr.replace("itemcode", cashflow.getCfitemcode());
					rowStr = rowStr.replace("itemname", escapeXmlText(cashflow.getCfitemname()));
					rowStr = rowStr.replace("isleaf", node.isLeaf() ? "1" : "0");
					// getLevel counts the levels above the node, so an item directly under the
					// root gets 1 and its child gets 2.
					rowStr = rowStr.replace("level", "" + node.getLevel());
					String fathercode = "";
					DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
					if (parent != null && parent.getUserObject() != null
							&& parent.getUserObject() instanceof CashflowVO) {
						CashflowVO father = (CashflowVO) parent.getUserObject();
						fathercode = father.getCfitemcode();
					}
					// When there is no parent item, the whole element becomes an empty tag instead
					// of keeping the placeholder.
					if (!StringUtils.isBlank(fathercode))
						rowStr = rowStr.replace("fathercode", fathercode);
					else rowStr = rowStr.replace("<现金流量项目父节点>fathercode</现金流量项目父节点>", "<现金流量项目父节点/>");
					// Maps the item flag: null gives 0, a value of 0 gives 1, and any other value
					// gives 0.
					rowStr = rowStr.replace("mainflag", cashflow.getItemflag() == null ? "0" : (Integer
							.valueOf(cashflow.getItemflag()).intValue() == 0 ? "1" : "0"));
					// Maps the cash flow type: 1 gives 1, 2 gives 0, and null or any other value
					// gives 2.
					rowStr = rowStr
							.replace("orient", cashflow.getCftype() == null ? "2" : (cashflow.getCftype().intValue() == 1 ? "1" : (cashflow
									.getCftype().intValue() == 2 ? "0" : "2")));
					result.append(rowStr + "\r\n");
				}
			}
			writeFile("现金流量项目", context.getPath() + "/" + FILE_CASHFLOW, result.toString());
		}
		return null;
	}

	/**
	 * Ampersands are escaped first so the entities added for < and > are not escaped again; for
	 * example "R&D <A>" becomes "R&amp;D &lt;A&gt;".
	 */
	private static String escapeXmlText(String s) {
		s = StringUtils.replace(s, "&", "&amp;");
		s = StringUtils.replace(s, "<", "&lt;");
		return StringUtils.replace(s, ">", "&gt;");
	}

	/**
	 * 写文件
	 */
	private void writeFile(String docname, String filename, String content) throws BusinessException {
		// The file is registered for deletion when the JVM exits, so it lasts only as long as this
		// process.
		File file = new File(filename);
		// 虚拟机退出时自动删除该文件
		file.deleteOnExit();

		FileOutputStream fos = null;
		try {
			file.createNewFile();
			// Opening with append set to false truncates any earlier content, so each export
			// replaces the file; the text is encoded as GB18030.
			fos = new FileOutputStream(file, false);
			// 写入表
			fos.write(content.getBytes("GB18030"));
		}
		catch (IOException e) {
			// Errors from creating or writing the file are logged and rethrown as
			// BusinessException with the cause kept; close errors are handled the same way.
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally {
			// 释放流，准备下次的操作
			if (fos != null)
				try {
					fos.close();
				}
				catch (IOException e) {
					Logger.error(e.getMessage(), e);
					throw new BusinessException(e.getMessage(), e);
				}
		}

		try {
			// Pauses 20 ms after writing; an interrupt during the pause is ignored.
			Thread.sleep(20);
		}
		catch (InterruptedException e) {
		} // 休眠一下
	}

}
