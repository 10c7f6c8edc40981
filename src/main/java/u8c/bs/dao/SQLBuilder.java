/*
 * Accumulates SQL text in one buffer: each append adds to the end and returns the same builder for
 * chaining, and toString returns everything appended so far.
 */
package u8c.bs.dao;

import nc.vo.gl.glreport.publictool.GlTools;

/**
 * 拼SQL语句：字段与值拼成等值或IN条件
 */
public class SQLBuilder implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private StringBuffer sql = new StringBuffer();

	public SQLBuilder append(String str) {
		sql.append(str);
		return this;
	}

	/**
	 * 拼等值条件：field = 'value'，值为null时拼field is null
	 */
	public SQLBuilder append(String field, String value) {
		sql.append(field);
		// Single quotes are doubled, so value a'b gives field = 'a''b' ; a null value gives field
		// is null instead of a comparison.
		if (value == null)
			sql.append(" is null ");
		else
			sql.append(" = '").append(value.replace("'", "''")).append("' ");
		return this;
	}

	/**
	 * 拼IN条件：field in ('a','b')
	 */
	public SQLBuilder append(String field, String[] values) {
		sql.append(field).append(" in (").append(GlTools.getValuesFromStrArray(values)).append(") ");
		return this;
	}

	public String toString() {
		return sql.toString();
	}
}
