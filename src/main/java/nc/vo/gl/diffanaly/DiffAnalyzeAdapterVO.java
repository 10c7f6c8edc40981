/*
 * Adds no fields and no behaviour, so it shares DiffAnalyzeVO's table name and key field and
 * differs only in type.
 */
package nc.vo.gl.diffanaly;

/**
 * 差异分析的中间结果：字段与分析结果相同，分录号为负时不转为结果。
 */
public class DiffAnalyzeAdapterVO extends DiffAnalyzeVO {

	private static final long serialVersionUID = 1L;
}
