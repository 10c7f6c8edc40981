// Stand-in for the platform's in-memory copy of a JDBC result set (nc.vo.pub.rs.MemoryResultSet).
package nc.vo.pub.rs;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

public class MemoryResultSet implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private MetaData metaData;

	/** One ArrayList of column values per row. */
	private ArrayList resultArrayList = new ArrayList();

	/** Reads every remaining row of the result set, which may be closed afterwards. */
	public MemoryResultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		String[] names = new String[md.getColumnCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = md.getColumnLabel(i + 1);
		metaData = new MetaData(names);
		while (rs.next()) {
			ArrayList row = new ArrayList(names.length);
			for (int i = 0; i < names.length; i++)
				row.add(rs.getObject(i + 1));
			resultArrayList.add(row);
		}
	}

	public ArrayList getResultArrayList() {
		return resultArrayList;
	}

	public MetaData getMetaData() {
		return metaData;
	}

	/** The 1-based index of the column, its name matched ignoring case; 0 when there is none. */
	public int getColumnIndex(String name) {
		return metaData.indexOf(name) + 1;
	}

	/** The column names, kept after the result set is closed. */
	public static class MetaData implements java.io.Serializable {

		private static final long serialVersionUID = 1L;

		private String[] names;

		MetaData(String[] names) {
			// Callers test names against upper-case constants, so names are kept in upper case.
			this.names = new String[names.length];
			for (int i = 0; i < names.length; i++)
				this.names[i] = names[i].toUpperCase();
		}

		/** The name of the 1-based column. */
		public String getColumnName(int column) {
			return names[column - 1];
		}

		int indexOf(String name) {
			for (int i = 0; i < names.length; i++) {
				if (names[i].equalsIgnoreCase(name))
					return i;
			}
			return -1;
		}
	}
}
