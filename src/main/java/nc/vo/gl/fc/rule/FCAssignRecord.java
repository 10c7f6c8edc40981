/*
 * Holds one assignment as public string keys for the source and destination sides, plus the
 * generated FCRuleVO, with no methods or checks.
 */
package nc.vo.gl.fc.rule;

/**
 * 一条规则分配记录：源关联的规则分到目的组织的关联上，genRule 为生成的规则。
 */
public class FCAssignRecord implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public String src_soblink;
	public String src_rule;
	public String src_src_ob;
	public String src_des_ob;
	public String des_org;
	public String des_soblink;
	public String des_src_ob;
	public String des_des_ob;
	public String orgname;
	public FCRuleVO genRule;
}
