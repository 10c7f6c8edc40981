// Stand-in for the platform class nc.jdbc.framework.processor.MapListProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

/** Every row as a map from lower-case column label to value. */
public class MapListProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		while (rs.next())
			rows.add(MapProcessor.row(rs));
		return rows;
	}
}
