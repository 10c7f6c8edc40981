// Stand-in for the platform class nc.jdbc.framework.processor.MapProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** The first row as a map from lower-case column label to value, or null. */
public class MapProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		return rs.next() ? row(rs) : null;
	}

	static Map<String, Object> row(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 1; i <= md.getColumnCount(); i++)
			row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
		return row;
	}
}
