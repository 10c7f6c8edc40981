package nc.bs.gl.formulaexecute;

/**
 * 科目匹配工具：合并查询的结果行按科目分回各查询。
 */
public class GLAccsubjTool {

	/**
	 * 结果行的科目是否即查询的科目。
	 */
	public static boolean isAccsubjMatch(String pk_accsubj, String pk_qryaccsubj, String pk_corp) {
		return pk_accsubj != null && pk_accsubj.equals(pk_qryaccsubj);
	}
}
