// Stand-in for the platform class nc.bs.mw.sqltrans.TempTable (outside this module).
package nc.bs.mw.sqltrans;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/** Temporary tables are H2 local temporary tables of the call's connection: they start empty and leave the transaction open. */
public class TempTable implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** Creates (or empties) the table with the given column definitions; answers its name. */
	public String createTempTable(Connection con, String tableName, String columns, String indexColumns) throws SQLException {
		try (Statement st = con.createStatement()) {
			st.execute("CREATE LOCAL TEMPORARY TABLE IF NOT EXISTS " + tableName + " (" + columns + ") TRANSACTIONAL");
			st.execute("DELETE FROM " + tableName);
		}
		return tableName;
	}

	/** Statistics for the optimizer: H2 needs none. */
	public static void gatherStats(Connection con, String tableName, int columns, int rows) {
	}
}
