// Stand-in for the platform class nc.jdbc.framework.crossdb.CrossDBResultSet (outside this module).
package nc.jdbc.framework.crossdb;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface CrossDBResultSet extends ResultSet {

	byte[] getBlobBytes(int columnIndex) throws SQLException, java.io.IOException;

	/** next() answers false once this many rows were read (0: no limit). */
	void setMaxRows(int max);
}
