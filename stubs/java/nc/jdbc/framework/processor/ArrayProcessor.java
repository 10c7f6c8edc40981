// Stand-in for the platform class nc.jdbc.framework.processor.ArrayProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

/** The first row as an Object[] of its columns, or null. */
public class ArrayProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		return rs.next() ? row(rs) : null;
	}

	static Object[] row(ResultSet rs) throws SQLException {
		Object[] row = new Object[rs.getMetaData().getColumnCount()];
		for (int i = 0; i < row.length; i++)
			row[i] = rs.getObject(i + 1);
		return row;
	}
}
