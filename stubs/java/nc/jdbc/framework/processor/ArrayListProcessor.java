// Stand-in for the platform class nc.jdbc.framework.processor.ArrayListProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Every row as an Object[] of its columns. */
public class ArrayListProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		while (rs.next())
			rows.add(ArrayProcessor.row(rs));
		return rows;
	}
}
