/*
 * Carries the input of one rule-assignment request in public fields, with no methods. ruleCount
 * and orgCount are set separately from rules.length and desorgs.length.
 */
package nc.vo.gl.fc.rule;

import java.util.Hashtable;

/**
 * 折算规则分配的内容：源账簿关联、各关联要分配的规则、目的组织。
 */
public class AssignContest implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/** 源账簿关联主键 */
	public String[] soblink;
	/** 要分配的规则主键 */
	public String[] rules;
	public int ruleCount;
	/** 目的组织主键 */
	public String[] desorgs;
	public int orgCount;
	/** 源账簿关联主键 -> 该关联要分配的规则主键（String[]） */
	public Hashtable hash;
	/** 只检查不保存 */
	public boolean isdummy;
}
