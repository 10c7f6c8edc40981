/*
 * JDBC access to the gl_transproject table: lookup by key, single and bulk insert, delete, update,
 * and three selects that return arrays of TransprojectVO. Each method wraps its work in the
 * inherited beforeCallMethod and afterCallMethod hooks, takes its own connection from
 * getConnection, and closes the statement and then the connection in a finally block that swallows
 * close failures. afterCallMethod sits after the finally, so it runs only when the SQL succeeded,
 * and an SQLException reaches the caller without it. Selected strings are trimmed, and SQL NULL
 * stays Java null.
 */
package nc.bs.gl.transproject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transproject.TransprojectVO;

/**
 * Both constructors defer to DataManageObject. The no-argument one is what TransprojectBO uses;
 * the other selects a named data source.
 */
public class TransprojectDMO extends DataManageObject {
	public TransprojectDMO() throws NamingException,
			SystemException {
		super();
	}

	public TransprojectDMO(String dataSourceName)
			throws NamingException, SystemException {
		super(dataSourceName);
	}

	/**
	 * Reads at most one row. The key is passed into the VO constructor rather than read back from
	 * the row, and null is returned when nothing matches.
	 */
	public TransprojectVO findByPrimaryKey(String key) throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO",
				"findByPrimaryKey", new Object[] { key });

		String sql = "select transprojectname, transprojectcode, pk_glorgbook, memo"
				+ " from gl_transproject where pk_transproject = ?";
		TransprojectVO transproject = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			// Each column is trimmed so that surrounding spaces stored in the table don't reach
			// the VO, and a null column stays null.
			if (rs.next()) {
				transproject = new TransprojectVO(key);
				String transprojectname = rs.getString(1);
				transproject
						.setTransprojectname((transprojectname == null) ? null
								: transprojectname.trim());
				String transprojectcode = rs.getString(2);
				transproject
						.setTransprojectcode((transprojectcode == null) ? null
								: transprojectcode.trim());
				String orgbook = rs.getString(3);
				transproject.setPk_glorgbook((orgbook == null) ? null : orgbook
						.trim());
				String memo = rs.getString(4);
				transproject.setMemo((memo == null) ? null : memo.trim());
			}
		} finally {
			// The statement is closed before the connection, and each close has its own try, so a
			// failure closing the statement still lets the connection close.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO",
				"findByPrimaryKey", new Object[] { key });

		return transproject;
	}

	/**
	 * Writes one row under a key from getOID and returns that key; any primary key already on the
	 * VO is ignored.
	 */
	public String insert(TransprojectVO transproject) throws SQLException,
			SystemException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "insert",
				new Object[] { transproject });

		String sql = "insert into gl_transproject(pk_transproject, transprojectname, transprojectcode, pk_glorgbook, memo)"
				+ " values(?, ?, ?, ?, ?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// getOID runs inside the try, so if it fails the finally still runs, and the null
			// checks skip the unopened statement and connection.
			key = getOID();
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// A null field is bound with setNull as CHAR, the same way insert, insertArray and
			// update store every absent string value.
			if (transproject.getTransprojectname() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, transproject.getTransprojectname());
			}
			if (transproject.getTransprojectcode() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, transproject.getTransprojectcode());
			}
			if (transproject.getPk_glorgbook() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, transproject.getPk_glorgbook());
			}
			if (transproject.getMemo() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, transproject.getMemo());
			}
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO", "insert",
				new Object[] { transproject });

		return key;
	}

	/**
	 * The caller must pass a non-null array; TransprojectBO screens out null and empty input.
	 * keys[i] is the generated key for transprojects[i], so the returned array keeps the input
	 * order.
	 */
	public String[] insertArray(TransprojectVO[] transprojects)
			throws SQLException, SystemException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "insertArray",
				new Object[] { transprojects });

		String sql = "insert into gl_transproject(pk_transproject, transprojectname, transprojectcode, pk_glorgbook, memo)"
				+ " values(?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// All keys are fetched in one getOIDs call sized to the input, before any row is
			// written.
			keys = getOIDs(transprojects.length);
			con = this.getConnection();
			// One prepared statement is reused for every row: parameters are rebound and
			// executeUpdate runs once per element rather than as a JDBC batch. If element k fails,
			// rows 0 to k-1 have already been executed by this method.
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < transprojects.length; i++) {
				stmt.setString(1, keys[i]);
				if (transprojects[i].getTransprojectname() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, transprojects[i].getTransprojectname());
				}
				if (transprojects[i].getTransprojectcode() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, transprojects[i].getTransprojectcode());
				}
				if (transprojects[i].getPk_glorgbook() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, transprojects[i].getPk_glorgbook());
				}
				if (transprojects[i].getMemo() == null) {
					stmt.setNull(5, java.sql.Types.CHAR);
				} else {
					stmt.setString(5, transprojects[i].getMemo());
				}
				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO", "insertArray",
				new Object[] { transprojects });

		return keys;
	}

	/**
	 * Only the primary key is bound. Deleting a key that has no row raises nothing, because the
	 * update count is not checked.
	 */
	public void delete(TransprojectVO vo) throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "delete",
				new Object[] { vo });

		String sql = "delete from gl_transproject where pk_transproject = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, vo.getPrimaryKey());

			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO", "delete",
				new Object[] { vo });

	}

	/**
	 * Matches by primary key and rewrites all four data columns, so the VO must carry every value
	 * to keep, not only the changed ones. An unmatched key updates nothing and raises nothing.
	 */
	public void update(TransprojectVO transproject) throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "update",
				new Object[] { transproject });

		String sql = "update gl_transproject set transprojectname = ?, transprojectcode = ?, pk_glorgbook = ?, memo = ?"
				+ " where pk_transproject = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (transproject.getTransprojectname() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, transproject.getTransprojectname());
			}
			if (transproject.getTransprojectcode() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, transproject.getTransprojectcode());
			}
			if (transproject.getPk_glorgbook() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, transproject.getPk_glorgbook());
			}
			if (transproject.getMemo() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, transproject.getMemo());
			}
			stmt.setString(5, transproject.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO", "update",
				new Object[] { transproject });

	}

	/**
	 * A null pk_corp drops the WHERE clause and returns every row; otherwise rows are filtered on
	 * pk_corp. Results are ordered by transprojectcode.
	 */
	public TransprojectVO[] queryAll(String pk_corp) throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "queryAll",
				new Object[] { pk_corp });

		String sql = "";
		if (pk_corp != null) {
			sql = "select pk_transproject, transprojectname, transprojectcode, pk_corp, memo from gl_transproject where pk_corp = ? order by transprojectcode";
		} else {
			sql = "select pk_transproject, transprojectname, transprojectcode, pk_corp, memo from gl_transproject order by transprojectcode";
		}
		TransprojectVO[] transprojects = null;
		// Rows are gathered in a Vector because their count is unknown until the result set is
		// exhausted, then copied into an array of exactly that size.
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransprojectVO transproject = new TransprojectVO();
				String pk_transproject = rs.getString(1);
				transproject
						.setPk_transproject((pk_transproject == null) ? null
								: pk_transproject.trim());
				String transprojectname = rs.getString(2);
				transproject
						.setTransprojectname((transprojectname == null) ? null
								: transprojectname.trim());
				String transprojectcode = rs.getString(3);
				transproject
						.setTransprojectcode((transprojectcode == null) ? null
								: transprojectcode.trim());
				// Column four here is pk_corp, so these VOs get setPk_corp, unlike the other
				// selects, which fill pk_glorgbook.
				String corp = rs.getString(4);
				transproject.setPk_corp((corp == null) ? null : corp.trim());
				String memo = rs.getString(5);
				transproject.setMemo((memo == null) ? null : memo.trim());
				v.addElement(transproject);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		// An empty result yields a zero-length array, never null, so callers can test its length
		// directly.
		transprojects = new TransprojectVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(transprojects);
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO", "queryAll",
				new Object[] { pk_corp });

		return transprojects;
	}

	/**
	 * Builds a WHERE clause from the non-null fields of the condition VO, joined all by AND or all
	 * by OR according to isAnd, using exact equality on the untrimmed values. isAnd is unboxed
	 * directly, so it must not be null.
	 */
	public TransprojectVO[] queryByVO(TransprojectVO condTransprojectVO,
			Boolean isAnd) throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO", "queryByVO",
				new Object[] { condTransprojectVO, isAnd });

		String strSql = "select pk_transproject, transprojectname, transprojectcode, pk_glorgbook, memo from gl_transproject";
		String strConditionNames = "";
		// Both connectives are four characters long, 'and ' and 'or  ', so stripping the first
		// three characters later works for either one.
		String strAndOr = "and ";
		if (!isAnd.booleanValue()) {
			strAndOr = "or  ";
		}

		if (condTransprojectVO.getTransprojectname() != null)
			strConditionNames += strAndOr + "transprojectname=? ";
		if (condTransprojectVO.getTransprojectcode() != null)
			strConditionNames += strAndOr + "transprojectcode=? ";
		if (condTransprojectVO.getPk_glorgbook() != null)
			strConditionNames += strAndOr + "pk_glorgbook=? ";
		if (condTransprojectVO.getMemo() != null)
			strConditionNames += strAndOr + "memo=? ";
		// Example: with name and code set and isAnd true, the clause is 'and transprojectname=?
		// and transprojectcode=? '. substring(3, length-1) leaves ' transprojectname=? and
		// transprojectcode=?', and the SQL ends in 'where  transprojectname=? and
		// transprojectcode=?'.
		if (strConditionNames.length() > 0) {
			// drop the leading connective and the trailing space
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);
			strSql += (" where " + strConditionNames);
			int index = 0;
			TransprojectVO[] transprojects = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(strSql);
				// Parameters are bound in the same field order the clause was built in, and index
				// counts only the non-null fields, so placeholders and values stay aligned.
				// Reordering either block alone would mismatch them.
				if (condTransprojectVO.getTransprojectname() != null) {
					index++;
					stmt.setString(index, condTransprojectVO
							.getTransprojectname());
				}
				if (condTransprojectVO.getTransprojectcode() != null) {
					index++;
					stmt.setString(index, condTransprojectVO
							.getTransprojectcode());
				}
				if (condTransprojectVO.getPk_glorgbook() != null) {
					index++;
					stmt.setString(index, condTransprojectVO.getPk_glorgbook());
				}
				if (condTransprojectVO.getMemo() != null) {
					index++;
					stmt.setString(index, condTransprojectVO.getMemo());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					TransprojectVO transproject = new TransprojectVO();
					String pk_transproject = rs.getString(1);
					transproject
							.setPk_transproject((pk_transproject == null) ? null
									: pk_transproject.trim());
					String transprojectname = rs.getString(2);
					transproject
							.setTransprojectname((transprojectname == null) ? null
									: transprojectname.trim());
					String transprojectcode = rs.getString(3);
					transproject
							.setTransprojectcode((transprojectcode == null) ? null
									: transprojectcode.trim());
					String pk_orgbook = rs.getString(4);
					transproject.setPk_glorgbook((pk_orgbook == null) ? null
							: pk_orgbook.trim());
					String memo = rs.getString(5);
					transproject.setMemo((memo == null) ? null : memo.trim());
					v.addElement(transproject);
				}
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (Exception e) {
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
				}
			}
			transprojects = new TransprojectVO[v.size()];
			if (v.size() > 0) {
				v.copyInto(transprojects);
			}
			/** 输出业务日志信息 ***/
			afterCallMethod("nc.bs.gl.transproject.TransprojectDMO",
					"queryByVO", new Object[] { condTransprojectVO, isAnd });

			return transprojects;
		}

		// With no non-null condition the method falls through to queryAll(null) and returns all
		// rows, regardless of isAnd. Those VOs come from queryAll, so they carry pk_corp rather
		// than pk_glorgbook, and this method's own afterCallMethod is not called.
		return queryAll(null);
	}

	/**
	 * Same shape as queryAll, but it filters on and fills pk_glorgbook. A null pk_orgbook returns
	 * every row, ordered by code.
	 */
	public TransprojectVO[] queryAllByOrgBook(String pk_orgbook)
			throws SQLException {
		/** 输出业务日志信息 ***/
		beforeCallMethod("nc.bs.gl.transproject.TransprojectDMO",
				"queryAllByOrgBook", new Object[] { pk_orgbook });

		String sql = "";
		if (pk_orgbook != null) {
			sql = "select pk_transproject, transprojectname, transprojectcode, pk_glorgbook, memo from gl_transproject where pk_glorgbook = ? order by transprojectcode";
		} else {
			sql = "select pk_transproject, transprojectname, transprojectcode, pk_glorgbook, memo from gl_transproject order by transprojectcode";
		}
		TransprojectVO[] transprojects = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_orgbook != null) {
				stmt.setString(1, pk_orgbook);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransprojectVO transproject = new TransprojectVO();
				String pk_transproject = rs.getString(1);
				transproject
						.setPk_transproject((pk_transproject == null) ? null
								: pk_transproject.trim());
				String transprojectname = rs.getString(2);
				transproject
						.setTransprojectname((transprojectname == null) ? null
								: transprojectname.trim());
				String transprojectcode = rs.getString(3);
				transproject
						.setTransprojectcode((transprojectcode == null) ? null
								: transprojectcode.trim());
				String orgbook = rs.getString(4);
				transproject.setPk_glorgbook((orgbook == null) ? null : orgbook
						.trim());
				String memo = rs.getString(5);
				transproject.setMemo((memo == null) ? null : memo.trim());
				v.addElement(transproject);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		transprojects = new TransprojectVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(transprojects);
		}
		/** 输出业务日志信息 ***/
		afterCallMethod("nc.bs.gl.transproject.TransprojectDMO",
				"queryAllByOrgBook", new Object[] { pk_orgbook });

		return transprojects;
	}
}
