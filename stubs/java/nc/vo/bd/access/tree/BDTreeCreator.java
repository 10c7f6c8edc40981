// Stand-in for the basic-data module's tree builder (nc.vo.bd.access.tree.BDTreeCreator).
package nc.vo.bd.access.tree;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class BDTreeCreator {

	/**
	 * A tree under an empty root: each value object is a node under the node whose key is its
	 * parent key, or under the root when there is none; siblings keep the array's order.
	 */
	public static DefaultTreeModel createTree(CircularlyAccessibleValueObject[] vos, CAVOPKTreeCreateStrategy strategy) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		Map<Object, DefaultMutableTreeNode> nodes = new HashMap<Object, DefaultMutableTreeNode>();
		for (CircularlyAccessibleValueObject vo : vos)
			nodes.put(vo.getAttributeValue(strategy.getPkField()), new DefaultMutableTreeNode(vo));
		for (CircularlyAccessibleValueObject vo : vos) {
			DefaultMutableTreeNode parent = nodes.get(vo.getAttributeValue(strategy.getParentField()));
			(parent == null ? root : parent).add(nodes.get(vo.getAttributeValue(strategy.getPkField())));
		}
		return new DefaultTreeModel(root);
	}
}
