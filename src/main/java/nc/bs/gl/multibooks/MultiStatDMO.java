/*
 * Reads and writes the rows of gl_multibook_b1, each mapped to a StatVO and tied to a header row
 * through pk_multicol. Every method opens a connection and prepares one statement, then closes
 * both in a finally block, ignoring close errors. insertArray assigns new keys to a whole batch,
 * queryByKey loads all rows of one header, and deletebykey removes all rows of one or more
 * headers.
 */
package nc.bs.gl.multibooks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.vo.gl.multibooks.StatVO;

public class MultiStatDMO extends nc.bs.pub.DataManageObject {
	public MultiStatDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super();
	}

	public MultiStatDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * Deletes every row belonging to each header key in a comma-separated list. For example, "A,B"
	 * runs the delete twice, once per key. Unlike the header delete, it returns no count, and
	 * tokens are not trimmed.
	 */
	public void deletebykey(String multicolPkey) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "deletebykey", new Object[] { multicolPkey });

		String sql = "delete from gl_multibook_b1 where pk_multicol = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			StringTokenizer token = new StringTokenizer(multicolPkey, ",");
			String sPkey = "";
			while (token.hasMoreTokens()) {
				sPkey = token.nextToken();
				stmt.setString(1, sPkey);
				stmt.executeUpdate();
			}
		} finally {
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

		afterCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "deletebykey", new Object[] { multicolPkey });
	}

	/**
	 * Requests one key per element from getOIDs before any insert and binds keys[i] to element i,
	 * so the returned array matches the input order. Each row is executed separately on the same
	 * connection. An exception on a later row propagates after the earlier rows have already been
	 * executed, and no keys are returned.
	 */
	public String[] insertArray(StatVO[] multibookB1s) throws java.sql.SQLException, nc.bs.pub.SystemException {
		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "insertArray", new Object[] { multibookB1s });

		String sql = "insert into gl_multibook_b1(pk_statcol, pk_multicol, statindex, pk_value, statcolCode, "
				+ "statcolname, dsplocation) values(?, ?, ?, ?, ?, ?, ?)";

		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			keys = getOIDs(multibookB1s.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < multibookB1s.length; i++) {
				stmt.setString(1, keys[i]);
				// pk_multicol is taken from each VO rather than generated here, so it should
				// already hold the header's key.
				if (multibookB1s[i].getPk_Multicol() == null)
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2, multibookB1s[i].getPk_Multicol());
				if (multibookB1s[i].getIndex() == null)
					stmt.setNull(3, java.sql.Types.INTEGER);
				else
					stmt.setInt(3, multibookB1s[i].getIndex().intValue());
				if (multibookB1s[i].getPk_value() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, multibookB1s[i].getPk_value());
				if (multibookB1s[i].getStatcolCode() == null)
					stmt.setNull(5, java.sql.Types.CHAR);
				else
					stmt.setString(5, multibookB1s[i].getStatcolCode());
				if (multibookB1s[i].getStatcolName() == null)
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6, multibookB1s[i].getStatcolName());
				if (multibookB1s[i].getStatcolDislocation() == null)
					stmt.setNull(7, java.sql.Types.CHAR);
				else
					stmt.setString(7, multibookB1s[i].getStatcolDislocation());

				stmt.executeUpdate();
			}
		} finally {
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

		// 写操作日志
		afterCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "insertArray", new Object[] { multibookB1s });

		return keys;
	}

	/**
	 * Loads all rows for one header in whatever order the database returns them, since the query
	 * has no ORDER BY. Returns null rather than an empty array when there are none. Text columns
	 * are trimmed, and statindex is cast from getObject to Integer.
	 */
	public StatVO[] queryByKey(String pk_multicol) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "queryByKey", new Object[] { pk_multicol });

		String sql = "select pk_statcol, pk_multicol, statindex, pk_value, statcolCode, statcolname, "
				+ "dsplocation from gl_multibook_b1 where pk_multicol = ?";
		StatVO[] vos = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_multicol);
			java.sql.ResultSet rs = stmt.executeQuery();

			StatVO multibookB1 = null;
			while (rs.next()) {
				multibookB1 = new StatVO();
				String pk_statcol = (String) rs.getString(1);
				multibookB1.setPk_Statcol(pk_statcol == null ? null : pk_statcol.trim());
				String pk_multicol2 = (String) rs.getString(2);
				multibookB1.setPk_Multicol(pk_multicol2 == null ? null : pk_multicol2.trim());
				Integer statindex = (Integer) rs.getObject(3);
				multibookB1.setIndex(statindex == null ? null : statindex);
				String pk_value = (String) rs.getString(4);
				multibookB1.setPk_value(pk_value == null ? null : pk_value.trim());
				String statcolCode = (String) rs.getString(5);
				multibookB1.setStatcolCode(statcolCode == null ? null : statcolCode.trim());
				String statcolName = (String) rs.getString(6);
				multibookB1.setStatcolName(statcolName == null ? null : statcolName.trim());
				String dsplocation = (String) rs.getString(7);
				multibookB1.setStatcolDislocation(dsplocation == null ? null : dsplocation.trim());

				v.addElement(multibookB1);
			}
		} finally {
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

		// The Vector is copied into a typed array only when it is non-empty, so an empty result
		// stays null.
		if (v.size() > 0) {
			vos = new StatVO[v.size()];
			v.copyInto(vos);
		}

		afterCallMethod("nc.bs.gl.multibooks.MultiStatDMO", "queryByKey", new Object[] { pk_multicol });

		return vos;
	}
}
