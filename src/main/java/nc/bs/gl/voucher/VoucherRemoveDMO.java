/*
 * Runs caller-built SQL text on one connection and one Statement, all inserts before all deletes,
 * reading no results.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Moves voucher rows between the live and the history tables for the data move.
 */
public class VoucherRemoveDMO extends nc.bs.pub.DataManageObject {

	public VoucherRemoveDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super();
	}

	/**
	 * 先执行插入语句再执行删除语句，各按数组顺序，跳过空语句
	 */
	public void move(String[] insertsql, String[] deletesql) throws SQLException {
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			// A null array or entry is skipped. A failing statement stops the rest, and its
			// SQLException propagates after cleanup with the earlier statements already executed.
			for (int i = 0; insertsql != null && i < insertsql.length; i++) {
				if (insertsql[i] != null)
					stmt.executeUpdate(insertsql[i]);
			}
			for (int i = 0; deletesql != null && i < deletesql.length; i++) {
				if (deletesql[i] != null)
					stmt.executeUpdate(deletesql[i]);
			}
		} finally {
			// Close failures are swallowed so they cannot hide the exception that ended the try.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
	}
}
