/*
 * Hands the field and its values to SQLBuilder and returns the built text, prefixed by a space,
 * for use as a condition.
 */
package nc.bs.gl.service;

import java.sql.SQLException;

import u8c.bs.dao.SQLBuilder;

/**
 * SQL拼接工具
 */
public class SqlUtils implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 拼IN条件：field in ('a','b')
	 */
	public static String getInStr(String field, String[] values, boolean useTempTable) throws SQLException {
		return new SQLBuilder().append(" ").append(field, values).toString();
	}
}
