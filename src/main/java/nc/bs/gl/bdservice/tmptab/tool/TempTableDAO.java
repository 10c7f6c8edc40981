/*
 * Creates a one-column temporary table through TempTable and inserts each value with one reused
 * prepared statement. It returns the table name for use in in-subqueries. The connection is closed
 * in finally, and SQL errors become SystemException.
 */
package nc.bs.gl.bdservice.tmptab.tool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.naming.NamingException;

import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;

/**
 * 建一张单列临时表并写入一组值，返回表名，供 in (select ... from 表) 使用。
 */
public class TempTableDAO extends DataManageObject {

	public TempTableDAO() throws NamingException {
		super();
	}

	public String createTable(String tabName, String colName, String colType, ArrayList<String> values) throws SystemException, NamingException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// colType is appended straight onto colName, so it needs its own leading space, e.g. "
			// varchar(20)". Later SQL must use the name returned here.
			String table = new TempTable().createTempTable(con, tabName, colName + colType, colName);
			stmt = con.prepareStatement("insert into " + table + "(" + colName + ") values(?)");
			for (String value : values) {
				stmt.setString(1, value);
				stmt.executeUpdate();
			}
			return table;
		} catch (SQLException e) {
			throw new SystemException(e.getMessage());
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	}
}
