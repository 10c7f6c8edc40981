/*
 * Reads and writes rows of the gl_transproperm table, each linking a transfer sort and a
 * corp-public flag to a role, user and transfer project. Every method opens a connection from the
 * inherited getConnection, runs one prepared statement, and closes the statement and connection in
 * a finally block that swallows close errors. Except for the early return on an empty key list,
 * every method calls beforeCallMethod first and afterCallMethod last. Because afterCallMethod sits
 * after the finally block, it runs only when the statement succeeded. On insert, missing role,
 * user and project keys are stored as NULL_CHAR rather than NULL.
 */
package nc.bs.gl.transproject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transproject.TransProPermVO;

public class TransProPermDMO extends DataManageObject {
	// Value stored in place of a missing role, user or project key
	public static final String NULL_CHAR = "N/A";

	/**
	 * The base constructor can throw NamingException, so callers must handle a failed lookup
	 * before they can run any statement.
	 */
	public TransProPermDMO() throws NamingException {
		super();
	}


	  /**
	   * Inserts each element as its own row and returns the new primary keys in input order, so
	   * keys[i] is the key given to transproperms[i]. One prepared statement is reused, with one
	   * executeUpdate per element. This method does no rollback of its own, so if a later row
	   * fails, the rows already written are not undone here and no keys are returned.
	   */
	  public String[] insertArray(TransProPermVO[] transproperms) throws java.sql.SQLException, SystemException {

	    beforeCallMethod("nc.bs.gl.transproject.TransProPermDMO",
	      "insertArray", new Object[]{transproperms});

	    String sql = "insert into gl_transproperm"
	      + "(pk_transproperm, pk_transsort, iscorppublic, pk_role, pk_user,"
		  + "pk_transproject) "
	      + "values(?, ?, ?, ?, ?,?)";
	    String[] keys = null;
	    Connection con = null;
	    PreparedStatement stmt = null;
	    try {
	      // Fetching exactly length keys before the loop keeps each key paired with the element at
	      // the same index.
	      keys = getOIDs(transproperms.length);
	      con = getConnection();
	      stmt = con.prepareStatement(sql);
	      for (int i = 0; i < transproperms.length; i++) {
	        stmt.setString(1, keys[i]);

	        // pk_transsort and iscorppublic become SQL NULL when absent, unlike the three key
	        // columns below, which get NULL_CHAR.
	        if (transproperms[i].getM_pk_transsort() == null) {
	          stmt.setNull(2, Types.CHAR);
	        }
	        else {
	          stmt.setString(2, transproperms[i].getM_pk_transsort());
	        }

	        if (transproperms[i].getIscorppublic() == null) {
	          stmt.setNull(3, Types.CHAR);
	        }
	        else {
	          stmt.setString(3, transproperms[i].getIscorppublic().toString());
	        }

	        if (transproperms[i].getM_pk_role() == null) {
	          // A missing role is stored as NULL_CHAR instead of NULL; user and project follow the
	          // same rule below.
	          stmt.setString(4, NULL_CHAR);
	        }
	        else {
	          stmt.setString(4, transproperms[i].getM_pk_role());
	        }

	        if (transproperms[i].getM_pk_user() == null) {
	          stmt.setString(5, NULL_CHAR);
	        }
	        else {
	          stmt.setString(5, transproperms[i].getM_pk_user());
	        }
	        if (transproperms[i].getM_pk_transproject() == null) {
		          stmt.setString(6, NULL_CHAR);
		        }
		        else {
		          stmt.setString(6, transproperms[i].getM_pk_transproject());
		        }
	        // All six parameters are set on every pass, so nothing left over from the previous
	        // element can leak into this row.
	        stmt.executeUpdate();
	      }
	    }

	    finally {

	      try {
	        if (stmt != null)
	          stmt.close();
	      }
	      catch (Exception e) {
	      }

	      try {
	        if (con != null)
	          con.close();
	      }
	      catch (Exception e) {
	      }
	    }
	    // Reached only when every insert and both close steps finished without throwing.
	    afterCallMethod("nc.bs.gl.transproject.TransProPermDMO", "insertArray",
	      new Object[]{transproperms});

	    return keys;
	  }

	/**
	 * Single-row form of insertArray: it takes one key from getOID, binds the same six columns
	 * with the same null handling, and returns that key.
	 */
	public String insert(TransProPermVO transproperm) 
			throws java.sql.SQLException,SystemException {

		beforeCallMethod("nc.bs.gl.transproject.TransProPermDMO", "insert", new Object[] {transproperm});

		String sql = "insert into gl_transproperm"
					+ "(pk_transproperm, pk_transsort, iscorppublic, pk_role, pk_user,"
					+ "pk_transproject) " + "values(?, ?, ?, ?, ?,?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);

			if (transproperm.getM_pk_transsort() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, transproperm.getM_pk_transsort());
			}

			if (transproperm.getIscorppublic() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, transproperm.getIscorppublic().toString());
			}

			if (transproperm.getM_pk_role() == null) {
				stmt.setString(4, NULL_CHAR);
			} else {
				stmt.setString(4, transproperm.getM_pk_role());
			}

			if (transproperm.getM_pk_user() == null) {
				stmt.setString(5, NULL_CHAR);
			} else {
				stmt.setString(5, transproperm.getM_pk_user());
			}
			if (transproperm.getM_pk_transproject() == null) {
				stmt.setString(6, NULL_CHAR);
			} else {
				stmt.setString(6, transproperm.getM_pk_transproject());
			}
			stmt.executeUpdate();
		}

		finally {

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
		afterCallMethod("nc.bs.gl.transproject.TransProPermDMO", "insert", new Object[] {transproperm});
		return key;
	}


	/**
	 * Returns every live permission row (dr=0) whose project is in the given list. An empty list
	 * returns an empty array at once, without opening a connection or calling the before and after
	 * hooks. The SQL gets one placeholder per key, and the binding loop fills them in order.
	 */
	public TransProPermVO[] queryAllByProjects(String[] pk_transprojects) throws java.sql.SQLException {

		if (pk_transprojects.length == 0) {
			return new TransProPermVO[0];
		}
		beforeCallMethod("nc.bs.gl.transproject.TransProPermDMO", "queryAllBysorts", new Object[] {pk_transprojects});
		TransProPermVO[] transproperms = null;

		String sql = "";
		// Example: three keys give "in ( ? , ? , ? )"; the first placeholder is in the literal and
		// the loop adds two more. Only this branch orders by pk_transproperm; the single-key form
		// has no order by.
		if (pk_transprojects.length > 1) {
			sql = "select iscorppublic, pk_transsort, "
					+ "pk_transproperm,pk_role,pk_user,pk_transproject " + " from gl_transproperm "
					+ "where pk_transproject in ( ? ";

			for (int i = 1; i < pk_transprojects.length; i++) {
				sql = sql + ", ?  ";
			}
			sql = sql + ")  and dr=0 order by pk_transproperm";
		} else if (pk_transprojects.length == 1) {
			sql = "select iscorppublic, pk_transsort, "
					+ "pk_transproperm,pk_role,pk_user,pk_transproject " + " from gl_transproperm "
					+ "where pk_transproject = ?  and dr=0";
		}

		Vector<TransProPermVO> v = new Vector<TransProPermVO>();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Key i goes to placeholder i+1, which fits both SQL forms because each has exactly
			// pk_transprojects.length placeholders.
			for (int i = 0; i < pk_transprojects.length; i++) {
				stmt.setString(i + 1, pk_transprojects[i]);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransProPermVO transproperm = new TransProPermVO();

				// Each non-null column is trimmed before it is set, so trailing spaces in stored
				// values do not reach the VO; a null column stays null.
				String iscorppublic = rs.getString(1);
				transproperm.setIscorppublic(iscorppublic == null ? null : iscorppublic.trim());

				String transsort = rs.getString(2);
				transproperm.setM_pk_transsort(transsort == null ? null : transsort.trim());

				String pk_transproperm = rs.getString(3);
				transproperm.setM_pk_transproperm(
						pk_transproperm == null ? null : pk_transproperm.trim());

				String pk_role = rs.getString(4);
				transproperm.setM_pk_role(pk_role == null ? null : pk_role.trim());

				String pk_user = rs.getString(5);
				transproperm.setM_pk_user(pk_user == null ? null : pk_user.trim());

				String pk_transproject = rs.getString(6);
				transproperm.setM_pk_transproject(
						pk_transproject == null ? null : pk_transproject.trim());

				v.add(transproperm);
			}
		}

		finally {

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

		// The array is sized from the collected rows, so no matching row gives a zero-length
		// array, not null.
		transproperms = new TransProPermVO[v.size()];

		if (v.size() > 0) {
			v.copyInto(transproperms);
		}

		afterCallMethod("nc.bs.gl.transproject.TransProPermDMO", "queryAllBysorts", new Object[] {pk_transprojects});
		return transproperms;

	}


	/**
	 * Rewrites every column of the row whose pk_transperm matches, including dr and ts taken from
	 * the VO. The caller must therefore fill every field: a field left null is written as NULL or
	 * NULL_CHAR, not kept. A key that matches no row is not reported.
	 */
	public void update(TransProPermVO transproperm) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransProPermDMO", "update", new Object[] {transproperm});

		String sql = "update gl_transproperm set pk_transsort = ?," + "iscorppublic = ?,"
				+ "pk_role = ?, pk_user= ?, dr = ? ,ts=?,pk_transproject=? "
				+ " where pk_transproperm = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (transproperm.getM_pk_transsort() == null) {
				stmt.setNull(1, Types.CHAR);
			} else {
				stmt.setString(1, transproperm.getM_pk_transsort());
			}

			if (transproperm.getIscorppublic() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, transproperm.getIscorppublic().toString());
			}

			if (transproperm.getM_pk_role() == null) {
				stmt.setString(3, NULL_CHAR);
			} else {
				stmt.setString(3, transproperm.getM_pk_role());
			}

			if (transproperm.getM_pk_user() == null) {
				stmt.setString(4, NULL_CHAR);
			} else {
				stmt.setString(4, transproperm.getM_pk_user());
			}

			// dr is bound as an integer, or as an INTEGER-typed NULL when the VO has none.
			if (transproperm.getM_dr() == null) {
				stmt.setNull(5, Types.INTEGER);
			} else {
				stmt.setInt(5, transproperm.getM_dr().intValue());
			}

			if (transproperm.getM_ts() == null) {
				stmt.setNull(6, Types.CHAR);
			} else {
				stmt.setString(6, transproperm.getM_ts().toString());
			}

			// Unlike insert, a missing project key here becomes SQL NULL, not NULL_CHAR.
			if (transproperm.getM_pk_transproject() == null) {
				stmt.setNull(7, Types.CHAR);
			} else {
				stmt.setString(7, transproperm.getM_pk_transproject().toString());
			}
			// Bound with no null check; this key alone picks the row that changes.
			stmt.setString(8, transproperm.getM_pk_transproperm());

			
			stmt.executeUpdate();
		}

		finally {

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
		afterCallMethod("nc.bs.gl.transproject.TransProPermDMO", "update", new Object[] {transproperm});

	}


	/**
	 * Physically removes every permission row for one project, whatever its dr value, and reports
	 * no row count.
	 */
	public void delete(String pk_transproject) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransProPermDMO", "delete", new Object[] {pk_transproject});

		String sql = "delete from gl_transproperm where pk_transproject = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_transproject);
			stmt.executeUpdate();
		}

		finally {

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
		afterCallMethod("nc.bs.gl.transproject.TransProPermDMO", "delete", new Object[] {pk_transproject});

	}

	/**
	 * Returns true for any argument, without reading the database.
	 */
	public boolean checkIsSmallCommFactor(String pk_transproject) {
		boolean bflag = true;
		return bflag;
	}
}
