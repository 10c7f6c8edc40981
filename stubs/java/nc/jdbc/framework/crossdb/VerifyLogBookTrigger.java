// H2's form of the schema's trigger on gl_verify_log (gl_verify.sql): a written log row gets the book of its ledger item.
package nc.jdbc.framework.crossdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.api.Trigger;

/**
 * Before a row of gl_verify_log is inserted, sets its pk_glorgbook to the gl_verifydetail.pk_glorgbook
 * of its pk_verifydetail, read in the writing transaction (so a log moved back from history with its
 * item in one call gets it too).
 */
public class VerifyLogBookTrigger implements Trigger {

	private int detail = -1, book = -1;

	public void init(Connection con, String schemaName, String triggerName, String tableName, boolean before, int type) throws SQLException {
		ResultSet rs = con.getMetaData().getColumns(null, schemaName, tableName, null);
		try {
			while (rs.next()) {
				if ("pk_verifydetail".equalsIgnoreCase(rs.getString("COLUMN_NAME")))
					detail = rs.getInt("ORDINAL_POSITION") - 1;
				else if ("pk_glorgbook".equalsIgnoreCase(rs.getString("COLUMN_NAME")))
					book = rs.getInt("ORDINAL_POSITION") - 1;
			}
		} finally {
			rs.close();
		}
	}

	public void fire(Connection con, Object[] oldRow, Object[] newRow) throws SQLException {
		if (newRow[detail] == null)
			return;
		PreparedStatement stmt = con.prepareStatement("select pk_glorgbook from gl_verifydetail where pk_verifydetail = ?");
		try {
			stmt.setObject(1, newRow[detail]);
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
				newRow[book] = rs.getString(1);
		} finally {
			stmt.close();
		}
	}
}
