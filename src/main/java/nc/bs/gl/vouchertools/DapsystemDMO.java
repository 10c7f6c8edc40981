/*
 * Reads and writes rows of the dap_dapsystem table, mapping each row to a DapsystemVO keyed by the
 * systypecode column. Each public operation is wrapped in beforeCallMethod and afterCallMethod
 * from DataManageObject, takes its own connection from getConnection, and closes the statement and
 * then the connection in a finally block that ignores close errors. The isitem and isaccount
 * columns hold UFBoolean values as text, and usebusitype holds an integer; a null VO field is
 * written as SQL NULL. Inserts take new keys from getOID or getOIDs, not from the VO.
 * afterCallMethod is not in the finally block, so it runs only when the work completes without an
 * exception.
 */
package nc.bs.gl.vouchertools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.vouchertools.DapsystemVO;
import nc.vo.pub.lang.UFBoolean;

public class DapsystemDMO extends DataManageObject {
	public DapsystemDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * Passes dbName through to DataManageObject, whose getConnection supplies every connection
	 * used in this class.
	 */
	public DapsystemDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Deletes the row whose systypecode equals the VO's primary key. If no row matches, this does
	 * nothing and raises no error.
	 */
	public void delete(DapsystemVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "delete",
				new Object[] { vo });
		String sql = "delete from dap_dapsystem where systypecode = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			// Each close has its own try so that a failure closing the statement still lets the
			// connection close; close errors are swallowed, so only SQL errors from the work
			// itself reach the caller.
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
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "delete",
				new Object[] { vo });
	}

	/**
	 * Returns null when no row has this systypecode. Otherwise the VO is built around strPk
	 * itself, which is why the code column is not selected.
	 */
	public DapsystemVO findByPrimaryKey(String strPk) throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO",
				"findByPrimaryKey", new Object[] { strPk });
		String sql = "select systypename, isitem, usebusitype, isaccount from dap_dapsystem where systypecode = ?";
		DapsystemVO dapsystem = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strPk);
			ResultSet rs = stmt.executeQuery();
			// Only the first matching row is read; systypecode is expected to be unique.
			if (rs.next()) {
				dapsystem = new DapsystemVO(strPk);
				String systypename = rs.getString(1);
				// CHAR-style columns may come back space-padded, so text is trimmed before it is
				// stored or parsed into a UFBoolean.
				dapsystem
						.setSystypename((systypename == null) ? null : systypename
								.trim());
				String isitem = rs.getString(2);
				dapsystem.setIsitem((isitem == null) ? null : new UFBoolean(isitem
						.trim()));
				// The cast requires the driver to return this column as an Integer object; a SQL
				// NULL yields null and is kept as null.
				Integer usebusitype = (Integer) rs.getObject(3);
				dapsystem.setUsebusitype((usebusitype == null) ? null : usebusitype);
				String isaccount = rs.getString(4);
				dapsystem.setIsaccount((isaccount == null) ? null
						: new UFBoolean(isaccount.trim()));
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
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO",
				"findByPrimaryKey", new Object[] { strPk });
		return dapsystem;
	}

	/**
	 * Any key already set on the VO is ignored: a fresh key from getOID becomes systypecode and is
	 * returned, so callers must use the returned value to find the row again.
	 */
	public String insert(DapsystemVO dapsystem) throws SQLException,
			SystemException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "insert",
				new Object[] { dapsystem });
		String sql = "insert into dap_dapsystem(systypecode, systypename, isitem, usebusitype, isaccount) values(?, ?, ?, ?, ?)";
		String strPk = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			strPk = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strPk);
			// setNull type codes follow java.sql.Types: 1 is CHAR for the text columns and 4 is
			// INTEGER for usebusitype.
			if (dapsystem.getSystypename() == null)
				stmt.setNull(2, 1);
			else
				stmt.setString(2, dapsystem.getSystypename());
			if (dapsystem.getIsitem() == null)
				stmt.setNull(3, 1);
			else
				stmt.setString(3, dapsystem.getIsitem().toString());
			if (dapsystem.getUsebusitype() == null)
				stmt.setNull(4, 4);
			else
				stmt.setInt(4, dapsystem.getUsebusitype());
			if (dapsystem.getIsaccount() == null)
				stmt.setNull(5, 1);
			else
				stmt.setString(5, dapsystem.getIsaccount().toString());
			stmt.executeUpdate();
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
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "insert",
				new Object[] { dapsystem });
		return strPk;
	}

	/**
	 * Inserts one row per element, all on one statement and connection, and returns the generated
	 * keys in the same order as the input. An empty array executes nothing. Rows run one
	 * executeUpdate at a time, so a failure partway leaves the earlier rows already sent.
	 */
	public String[] insertArray(DapsystemVO[] dapsystems) throws SQLException,
			SystemException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "insertArray",
				new Object[] { dapsystems });
		String sql = "insert into dap_dapsystem(systypecode, systypename, isitem, usebusitype, isaccount) values(?, ?, ?, ?, ?)";
		String[] strPks = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// All keys are fetched before any row is written; strPks[i] becomes the key of
			// dapsystems[i].
			strPks = getOIDs(dapsystems.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < dapsystems.length; i++) {
				stmt.setString(1, strPks[i]);
				if (dapsystems[i].getSystypename() == null)
					stmt.setNull(2, 1);
				else
					stmt.setString(2, dapsystems[i].getSystypename());
				if (dapsystems[i].getIsitem() == null)
					stmt.setNull(3, 1);
				else
					stmt.setString(3, dapsystems[i].getIsitem().toString());
				if (dapsystems[i].getUsebusitype() == null)
					stmt.setNull(4, 4);
				else
					stmt.setInt(4, dapsystems[i].getUsebusitype());
				if (dapsystems[i].getIsaccount() == null)
					stmt.setNull(5, 1);
				else
					stmt.setString(5, dapsystems[i].getIsaccount().toString());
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
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "insertArray",
				new Object[] { dapsystems });
		return strPks;
	}

	/**
	 * A non-null pk_corp filters on the pk_corp column; null selects every row. The result is
	 * never null: with no rows it is an empty array.
	 */
	public DapsystemVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "queryAll",
				new Object[] { pk_corp });
		String sql = "";
		if (pk_corp != null)
			sql = "select systypecode, systypename, isitem, usebusitype, isaccount from dap_dapsystem where pk_corp = ?";
		else
			sql = "select systypecode, systypename, isitem, usebusitype, isaccount from dap_dapsystem";
		DapsystemVO[] dapsystems = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null)
				stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				DapsystemVO dapsystem = new DapsystemVO();
				String systypecode = rs.getString(1);
				dapsystem
						.setSystypecode((systypecode == null) ? null : systypecode
								.trim());
				String systypename = rs.getString(2);
				dapsystem
						.setSystypename((systypename == null) ? null : systypename
								.trim());
				String isitem = rs.getString(3);
				dapsystem.setIsitem((isitem == null) ? null : new UFBoolean(isitem
						.trim()));
				Integer usebusitype = (Integer) rs.getObject(4);
				dapsystem.setUsebusitype((usebusitype == null) ? null : usebusitype);
				String isaccount = rs.getString(5);
				dapsystem.setIsaccount((isaccount == null) ? null
						: new UFBoolean(isaccount.trim()));
				v.addElement(dapsystem);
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
		// The array is sized from the Vector, so an empty result gives a zero-length array instead
		// of null.
		dapsystems = new DapsystemVO[v.size()];
		if (v.size() > 0)
			v.copyInto(dapsystems);
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "queryAll",
				new Object[] { pk_corp });
		return dapsystems;
	}

	/**
	 * Builds a WHERE clause from each non-null field of the condition VO, joined by AND when isAnd
	 * is true and OR otherwise. systypecode is never used as a condition. isAnd is unboxed, so it
	 * must not be null.
	 */
	public DapsystemVO[] queryByVO(DapsystemVO condDapsystemVO, Boolean isAnd)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "queryByVO",
				new Object[] { condDapsystemVO, isAnd });
		String strSql = "select systypecode, systypename, isitem, usebusitype, isaccount from dap_dapsystem";

		String strConditionNames = "";
		// Both joiners are four characters, "and " and "or  " with two spaces, so one fixed
		// substring can strip whichever one leads.
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";
		if (condDapsystemVO.getSystypename() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "systypename=? ";
		if (condDapsystemVO.getIsitem() != null)
			strConditionNames = strConditionNames + strAndOr + "isitem=? ";
		if (condDapsystemVO.getUsebusitype() != null)
			strConditionNames = strConditionNames + strAndOr + "usebusitype=? ";
		if (condDapsystemVO.getIsaccount() != null)
			strConditionNames = strConditionNames + strAndOr + "isaccount=? ";
		// Example with isAnd true and two fields set: "and systypename=? and isitem=? " becomes "
		// systypename=? and isitem=?" after dropping the first three characters and the trailing
		// space.
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		} else
			return queryAll(null);
		// Parameters must be bound in the same field order that the clauses were appended above,
		// so index counts only the fields that are present.
		int index = 0;

		DapsystemVO[] dapsystems = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			if (condDapsystemVO.getSystypename() != null) {
				index++;
				stmt.setString(index, condDapsystemVO.getSystypename());
			}
			if (condDapsystemVO.getIsitem() != null) {
				index++;
				stmt.setString(index, condDapsystemVO.getIsitem().toString());
			}
			if (condDapsystemVO.getUsebusitype() != null) {
				index++;
				stmt.setInt(index, condDapsystemVO.getUsebusitype());
			}
			if (condDapsystemVO.getIsaccount() != null) {
				index++;
				stmt.setString(index, condDapsystemVO.getIsaccount().toString());
			}
			ResultSet rs = stmt.executeQuery();
			// Rows are mapped the same way as in queryAll, with the code column read from the
			// result set this time.
			while (rs.next()) {
				DapsystemVO dapsystem = new DapsystemVO();
				String systypecode = rs.getString(1);
				dapsystem
						.setSystypecode((systypecode == null) ? null : systypecode
								.trim());
				String systypename = rs.getString(2);
				dapsystem
						.setSystypename((systypename == null) ? null : systypename
								.trim());
				String isitem = rs.getString(3);
				dapsystem.setIsitem((isitem == null) ? null : new UFBoolean(isitem
						.trim()));
				Integer usebusitype = (Integer) rs.getObject(4);
				dapsystem.setUsebusitype((usebusitype == null) ? null : usebusitype);
				String isaccount = rs.getString(5);
				dapsystem.setIsaccount((isaccount == null) ? null
						: new UFBoolean(isaccount.trim()));
				v.addElement(dapsystem);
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
		dapsystems = new DapsystemVO[v.size()];
		if (v.size() > 0)
			v.copyInto(dapsystems);
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "queryByVO",
				new Object[] { condDapsystemVO, isAnd });
		return dapsystems;
	}

	/**
	 * Overwrites all four data columns of the row whose systypecode equals the VO's primary key,
	 * so a null field clears that column instead of leaving it unchanged. If no row matches, the
	 * update changes nothing and raises no error.
	 */
	public void update(DapsystemVO dapsystem) throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "update",
				new Object[] { dapsystem });
		String sql = "update dap_dapsystem set systypename = ?, isitem = ?, usebusitype = ?, isaccount = ? where systypecode = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (dapsystem.getSystypename() == null)
				stmt.setNull(1, 1);
			else
				stmt.setString(1, dapsystem.getSystypename());
			if (dapsystem.getIsitem() == null)
				stmt.setNull(2, 1);
			else
				stmt.setString(2, dapsystem.getIsitem().toString());
			if (dapsystem.getUsebusitype() == null)
				stmt.setNull(3, 4);
			else
				stmt.setInt(3, dapsystem.getUsebusitype());
			if (dapsystem.getIsaccount() == null)
				stmt.setNull(4, 1);
			else
				stmt.setString(4, dapsystem.getIsaccount().toString());
			// The key is bound last because the WHERE placeholder is the fifth parameter in the
			// SQL text.
			stmt.setString(5, dapsystem.getPrimaryKey());
			stmt.executeUpdate();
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
		afterCallMethod("nc.bs.gl.vouchertools.DapsystemDMO", "update",
				new Object[] { dapsystem });
	}
}
