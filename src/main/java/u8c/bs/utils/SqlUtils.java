/*
 * Extends the general-ledger SqlUtils with two IN-condition helpers: the array form wraps an
 * inherited builder, the list form delegates to SQLBuilder.
 */
package u8c.bs.utils;

import java.sql.SQLException;
import java.util.List;

import nc.vo.pub.BusinessException;

/**
 * SQL拼接工具，即总账的SqlUtils
 */
public class SqlUtils extends nc.bs.gl.service.SqlUtils {

	private static final long serialVersionUID = 1L;

	/**
	 * 拼IN条件，返回{IN条件, 临时表名}；不用临时表时表名为null
	 */
	public static String[] getInSQLAndTableName(String field, String[] values, boolean useTempTable) throws BusinessException {
		try {
			// values is a String[], so this resolves to the inherited getInStr overload, whose
			// SQLException is rethrown as BusinessException with the same message.
			return new String[] { getInStr(field, values, useTempTable), null };
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 拼IN条件：field in ('a','b')
	 */
	public static String getInStr(String field, List<String> values, boolean useTempTable) {
		return new u8c.bs.dao.SQLBuilder().append(" ").append(field, values.toArray(new String[0])).toString();
	}
}
