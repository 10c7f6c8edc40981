// Stand-in for the basic-data module's tree strategy (nc.vo.bd.access.tree.CAVOPKTreeCreateStrategy): a node's key and its parent's key are attributes.
package nc.vo.bd.access.tree;

public class CAVOPKTreeCreateStrategy {

	private String pkField;

	private String parentField;

	public CAVOPKTreeCreateStrategy(String pkField, String parentField) {
		this.pkField = pkField;
		this.parentField = parentField;
	}

	public String getPkField() {
		return pkField;
	}

	public String getParentField() {
		return parentField;
	}
}
