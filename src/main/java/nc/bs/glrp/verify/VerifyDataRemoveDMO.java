package nc.bs.glrp.verify;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;

/**
 * Runs the statements that move verification details and logs between the live and history
 * tables: the inserts first, then the deletes, in the call's transaction.
 */
public class VerifyDataRemoveDMO extends DataManageObject {

	public VerifyDataRemoveDMO() throws NamingException, SystemException {
		super();
	}

	public void move(String[] insertsql, String[] deletesql) throws SQLException, SystemException, NamingException {
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			for (int i = 0; insertsql != null && i < insertsql.length; i++) {
				if (insertsql[i] != null)
					stmt.executeUpdate(insertsql[i]);
			}
			for (int i = 0; deletesql != null && i < deletesql.length; i++) {
				if (deletesql[i] != null)
					stmt.executeUpdate(deletesql[i]);
			}
		} finally {
			if (stmt != null)
				stmt.close();
			if (con != null)
				con.close();
		}
	}
}
