// Stand-in for the platform class nc.jdbc.framework.processor.ColumnListProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** One column (the first) of every row. */
public class ColumnListProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Object> values = new ArrayList<Object>();
		while (rs.next())
			values.add(rs.getObject(1));
		return values;
	}
}
