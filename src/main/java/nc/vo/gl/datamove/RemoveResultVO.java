/*
 * Serializable result type for move; it has no fields, so it carries nothing beyond its type.
 */
package nc.vo.gl.datamove;

/**
 * 数据转移（IGLDataRemove.move）的结果。
 */
public class RemoveResultVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
