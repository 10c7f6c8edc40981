// Stand-in for the platform class nc.jdbc.framework.processor.ColumnProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

/** The first column of the first row, or null. */
public class ColumnProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		return rs.next() ? rs.getObject(1) : null;
	}
}
