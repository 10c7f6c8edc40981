/*
 * Maps OptimizationVO onto the gl_optimization table for the persistence framework by giving the
 * table, its primary key and the pairs of attributes and columns.
 */
package nc.vo.glcom.optimization;

import nc.jdbc.framework.mapping.IMappingMeta;

/**
 * OptimizationVO 与 gl_optimization 的对应：属性 i 存在列 i
 */
public class GlOptMappingMeta implements IMappingMeta {

	private static final long serialVersionUID = 1L;

	/**
	 * Serves as both the attribute list and the column list, so each attribute maps to the column
	 * of the same name.
	 */
	private static final String[] COLUMNS = { "pk_optimization", "code", "name", "para1", "para2" };

	public String getTableName() {
		return "gl_optimization";
	}

	public String getPrimaryKey() {
		return "pk_optimization";
	}

	public String[] getAttributes() {
		return COLUMNS;
	}

	public String[] getColumns() {
		return COLUMNS;
	}
}
