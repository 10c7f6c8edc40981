/*
 * Maps the class's properties to table columns by name for the JDBC framework.
 */
package nc.vo.gl.commonvoucher;

import nc.jdbc.framework.mapping.IMappingMeta;

/**
 * How a CommnvClassVO is stored in gl_commnvclass.
 */
public class CommnvClassMapping implements IMappingMeta {
	private static final long serialVersionUID = 1L;

	/**
	 * The same array is returned as both attributes and columns, so each property uses the column
	 * of the same name. commonvouchers is not listed here.
	 */
	private static final String[] ATTRIBUTES = { "pk_commnvclass", "name", "pk_glorgbook", "property" };

	public String getTableName() {
		return "gl_commnvclass";
	}

	public String getPrimaryKey() {
		return "pk_commnvclass";
	}

	public String[] getAttributes() {
		return ATTRIBUTES;
	}

	public String[] getColumns() {
		return ATTRIBUTES;
	}
}
