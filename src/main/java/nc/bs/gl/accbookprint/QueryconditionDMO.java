/*
 * Reads and writes rows of the gl_querycondition table as QueryconditionVO objects, issuing one
 * SQL statement per public call. Apart from the early return in queryByVO, each data method calls
 * beforeCallMethod, opens a connection, prepares the statement, binds parameters by position,
 * executes, closes the statement and then the connection in finally, and calls afterCallMethod
 * only if nothing threw. Reads trim every text column and wrap flag text in UFBoolean. Writes send
 * typed SQL NULLs for null fields and write flags with toString. New keys come from the inherited
 * getOID and getOIDs, while update and delete locate a row by its getPrimaryKey value.
 */
package nc.bs.gl.accbookprint;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Declares no fields of its own: every method gets its connection, its new keys and its call hooks
 * from inherited DataManageObject members, so separate calls share only whatever the base class
 * holds.
 */
public class QueryconditionDMO
	extends DataManageObject {
	/**
	 * Both constructors only delegate to DataManageObject; the dbName variant passes its name
	 * through, and what the base class does with it governs the connections that getConnection
	 * returns below.
	 */
	public QueryconditionDMO() throws NamingException, SystemException {
		super();
	}
	public QueryconditionDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Loads one row by its pk_querycondition value and returns null when no row matches. The
	 * select lists 19 columns without the key, so the key given to the VO constructor comes from
	 * the argument rather than from the row. The column positions 1 to 19 in the rs.getString
	 * calls must stay in step with the select list.
	 */
	public QueryconditionVO findByPrimaryKey(String key) throws SQLException {
		// The hook receives the class name, the method name and the arguments; its partner
		// afterCallMethod runs only if the body returns normally, because an exception leaves the
		// method through the finally block.
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "findByPrimaryKey", new Object[]{key});

		String sql = "select year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5 from gl_querycondition where pk_querycondition = ?";
		QueryconditionVO querycondition = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The key is bound as a parameter rather than concatenated into the SQL, so its text
			// reaches the database as a value.
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			
			// Only the first row is read; if several rows shared this key, the rest would be
			// ignored.
			if (rs.next()) {
				querycondition = new QueryconditionVO(key);
				String year = rs.getString(1);
				// Each string column is trimmed because fixed-width CHAR columns can come back
				// space-padded; a NULL column stays null instead of becoming an empty string.
				querycondition.setYear(year == null ? null : year.trim());
				String startperiod = rs.getString(2);
				querycondition.setStartperiod(startperiod == null ? null : startperiod.trim());
				String endperiod = rs.getString(3);
				querycondition.setEndperiod(endperiod == null ? null : endperiod.trim());
				String includeuntalliedflag = rs.getString(4);
				// Flag columns are stored as text and wrapped in UFBoolean after trimming; how the
				// text maps to true or false is left to the UFBoolean constructor.
				querycondition.setIncludeuntalliedflag(includeuntalliedflag == null ? null : new UFBoolean(includeuntalliedflag.trim()));
				String includerealtimeflag = rs.getString(5);
				querycondition.setIncluderealtimeflag(includerealtimeflag == null ? null : new UFBoolean(includerealtimeflag.trim()));
				// getObject returns whatever Java type the driver maps this column to, so the cast
				// requires that type to be Integer; a NULL column yields null and passes through
				// unchanged.
				Integer sortstyle = (Integer) rs.getObject(6);
				querycondition.setSortstyle(sortstyle == null ? null : sortstyle);
				String pk_currtype = rs.getString(7);
				querycondition.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				String pk_corp = rs.getString(8);
				querycondition.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_glbook = rs.getString(9);
				querycondition.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
				String pk_glorg = rs.getString(10);
				querycondition.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
				String pk_glorgbook = rs.getString(11);
				querycondition.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_accsubj = rs.getString(12);
				querycondition.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String booknode = rs.getString(13);
				querycondition.setBooknode(booknode == null ? null : booknode.trim());
				String showsettleinfoflag = rs.getString(14);
				querycondition.setShowsettleinfoflag(showsettleinfoflag == null ? null : new UFBoolean(showsettleinfoflag.trim()));
				String free1 = rs.getString(15);
				querycondition.setFree1(free1 == null ? null : free1.trim());
				String free2 = rs.getString(16);
				querycondition.setFree2(free2 == null ? null : free2.trim());
				String free3 = rs.getString(17);
				querycondition.setFree3(free3 == null ? null : free3.trim());
				String free4 = rs.getString(18);
				querycondition.setFree4(free4 == null ? null : free4.trim());
				String free5 = rs.getString(19);
				querycondition.setFree5(free5 == null ? null : free5.trim());
			}
		} finally {
			// Statement and connection are closed in separate try blocks so a failure while
			// closing the statement still lets the connection close; close errors are swallowed so
			// they cannot replace an exception thrown from the main try body.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "findByPrimaryKey", new Object[]{key});

		return querycondition;
	}

	/**
	 * Inserts one row under a freshly generated key and returns that key. The key is only
	 * returned: this method never stores it on the passed VO, so a caller that needs the VO to
	 * carry it must set it itself. Parameter positions follow the column list in sql, with the key
	 * at 1 and free5 at 20.
	 */
	public String insert(QueryconditionVO querycondition) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "insert", new Object[]{querycondition});

		String sql = "insert into gl_querycondition(pk_querycondition, year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// The key is fetched before the connection is opened, so if getOID throws, no
			// connection is taken and finally finds both locals still null.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Every field follows this pattern: a null getter result binds an explicit SQL NULL of
			// the column's JDBC type (CHAR for text and flags, INTEGER for sortstyle). setNull
			// with a type is how JDBC sends NULL, and setInt cannot take a null at all.
			if (querycondition.getYear() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, querycondition.getYear());
			}
			if (querycondition.getStartperiod() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, querycondition.getStartperiod());
			}
			if (querycondition.getEndperiod() == null) {
				stmt.setNull(4, Types.CHAR);
			} else {
				stmt.setString(4, querycondition.getEndperiod());
			}
			if (querycondition.getIncludeuntalliedflag() == null) {
				stmt.setNull(5, Types.CHAR);
			} else {
				// UFBoolean values are written with toString, so the column receives that class's
				// text form, which the read methods pass back through the UFBoolean string
				// constructor.
				stmt.setString(5, querycondition.getIncludeuntalliedflag().toString());
			}
			if (querycondition.getIncluderealtimeflag() == null) {
				stmt.setNull(6, Types.CHAR);
			} else {
				stmt.setString(6, querycondition.getIncluderealtimeflag().toString());
			}
			// sortstyle is the only integer column; it is unboxed with intValue only after the
			// null check, which avoids a NullPointerException on an unset value.
			if (querycondition.getSortstyle() == null) {
				stmt.setNull(7, Types.INTEGER);
			} else {
				stmt.setInt(7, querycondition.getSortstyle().intValue());
			}
			if (querycondition.getPk_currtype() == null) {
				stmt.setNull(8, Types.CHAR);
			} else {
				stmt.setString(8, querycondition.getPk_currtype());
			}
			if (querycondition.getPk_corp() == null) {
				stmt.setNull(9, Types.CHAR);
			} else {
				stmt.setString(9, querycondition.getPk_corp());
			}
			if (querycondition.getPk_glbook() == null) {
				stmt.setNull(10, Types.CHAR);
			} else {
				stmt.setString(10, querycondition.getPk_glbook());
			}
			if (querycondition.getPk_glorg() == null) {
				stmt.setNull(11, Types.CHAR);
			} else {
				stmt.setString(11, querycondition.getPk_glorg());
			}
			if (querycondition.getPk_glorgbook() == null) {
				stmt.setNull(12, Types.CHAR);
			} else {
				stmt.setString(12, querycondition.getPk_glorgbook());
			}
			if (querycondition.getPk_accsubj() == null) {
				stmt.setNull(13, Types.CHAR);
			} else {
				stmt.setString(13, querycondition.getPk_accsubj());
			}
			if (querycondition.getBooknode() == null) {
				stmt.setNull(14, Types.CHAR);
			} else {
				stmt.setString(14, querycondition.getBooknode());
			}
			if (querycondition.getShowsettleinfoflag() == null) {
				stmt.setNull(15, Types.CHAR);
			} else {
				stmt.setString(15, querycondition.getShowsettleinfoflag().toString());
			}
			if (querycondition.getFree1() == null) {
				stmt.setNull(16, Types.CHAR);
			} else {
				stmt.setString(16, querycondition.getFree1());
			}
			if (querycondition.getFree2() == null) {
				stmt.setNull(17, Types.CHAR);
			} else {
				stmt.setString(17, querycondition.getFree2());
			}
			if (querycondition.getFree3() == null) {
				stmt.setNull(18, Types.CHAR);
			} else {
				stmt.setString(18, querycondition.getFree3());
			}
			if (querycondition.getFree4() == null) {
				stmt.setNull(19, Types.CHAR);
			} else {
				stmt.setString(19, querycondition.getFree4());
			}
			if (querycondition.getFree5() == null) {
				stmt.setNull(20, Types.CHAR);
			} else {
				stmt.setString(20, querycondition.getFree5());
			}
			// One row is written per call; the update count is not checked.
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		// Reached only when the insert succeeded and the finally block has run.
		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "insert", new Object[]{querycondition});

		return key;
	}

	/**
	 * Inserts every VO in the array under keys from one getOIDs call, so keys[i] is the key of
	 * queryconditions[i] and the returned array lines up with the input. A null array fails on
	 * length before any key is fetched, and a null element fails when its first getter is called.
	 */
	public String[] insertArray(QueryconditionVO[] queryconditions) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "insertArray", new Object[]{queryconditions});

		String sql = "insert into gl_querycondition(pk_querycondition, year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// getOIDs is asked for exactly one key per element, and the loop indexes keys with the
			// same i, so it relies on getting at least that many back.
			keys = getOIDs(queryconditions.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// One prepared statement is reused for all rows, and each pass rebinds all 20
			// parameters, null or not, so no value carries over from the previous element. Rows go
			// out one executeUpdate at a time rather than as a batch: three VOs mean three
			// executions with keys[0], keys[1] and keys[2]. Rows executed before a failure are not
			// rolled back by this method.
			for (int i = 0; i < queryconditions.length; i++) {
				stmt.setString(1, keys[i]);
				if (queryconditions[i].getYear() == null) {
				    stmt.setNull(2, Types.CHAR);
				} else {
					stmt.setString(2, queryconditions[i].getYear());
				}
				if (queryconditions[i].getStartperiod() == null) {
				    stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, queryconditions[i].getStartperiod());
				}
				if (queryconditions[i].getEndperiod() == null) {
				    stmt.setNull(4, Types.CHAR);
				} else {
					stmt.setString(4, queryconditions[i].getEndperiod());
				}
				if (queryconditions[i].getIncludeuntalliedflag() == null) {
				    stmt.setNull(5, Types.CHAR);
				} else {
					stmt.setString(5, queryconditions[i].getIncludeuntalliedflag().toString());
				}
				if (queryconditions[i].getIncluderealtimeflag() == null) {
				    stmt.setNull(6, Types.CHAR);
				} else {
					stmt.setString(6, queryconditions[i].getIncluderealtimeflag().toString());
				}
				if (queryconditions[i].getSortstyle() == null) {
				    stmt.setNull(7, Types.INTEGER);
				} else {
					stmt.setInt(7, queryconditions[i].getSortstyle().intValue());
				}
				if (queryconditions[i].getPk_currtype() == null) {
				    stmt.setNull(8, Types.CHAR);
				} else {
					stmt.setString(8, queryconditions[i].getPk_currtype());
				}
				if (queryconditions[i].getPk_corp() == null) {
				    stmt.setNull(9, Types.CHAR);
				} else {
					stmt.setString(9, queryconditions[i].getPk_corp());
				}
				if (queryconditions[i].getPk_glbook() == null) {
				    stmt.setNull(10, Types.CHAR);
				} else {
					stmt.setString(10, queryconditions[i].getPk_glbook());
				}
				if (queryconditions[i].getPk_glorg() == null) {
				    stmt.setNull(11, Types.CHAR);
				} else {
					stmt.setString(11, queryconditions[i].getPk_glorg());
				}
				if (queryconditions[i].getPk_glorgbook() == null) {
				    stmt.setNull(12, Types.CHAR);
				} else {
					stmt.setString(12, queryconditions[i].getPk_glorgbook());
				}
				if (queryconditions[i].getPk_accsubj() == null) {
				    stmt.setNull(13, Types.CHAR);
				} else {
					stmt.setString(13, queryconditions[i].getPk_accsubj());
				}
				if (queryconditions[i].getBooknode() == null) {
				    stmt.setNull(14, Types.CHAR);
				} else {
					stmt.setString(14, queryconditions[i].getBooknode());
				}
				if (queryconditions[i].getShowsettleinfoflag() == null) {
				    stmt.setNull(15, Types.CHAR);
				} else {
					stmt.setString(15, queryconditions[i].getShowsettleinfoflag().toString());
				}
				if (queryconditions[i].getFree1() == null) {
				    stmt.setNull(16, Types.CHAR);
				} else {
					stmt.setString(16, queryconditions[i].getFree1());
				}
				if (queryconditions[i].getFree2() == null) {
				    stmt.setNull(17, Types.CHAR);
				} else {
					stmt.setString(17, queryconditions[i].getFree2());
				}
				if (queryconditions[i].getFree3() == null) {
				    stmt.setNull(18, Types.CHAR);
				} else {
					stmt.setString(18, queryconditions[i].getFree3());
				}
				if (queryconditions[i].getFree4() == null) {
				    stmt.setNull(19, Types.CHAR);
				} else {
					stmt.setString(19, queryconditions[i].getFree4());
				}
				if (queryconditions[i].getFree5() == null) {
				    stmt.setNull(20, Types.CHAR);
				} else {
					stmt.setString(20, queryconditions[i].getFree5());
				}
				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "insertArray", new Object[]{queryconditions});

		return keys;
	}

	/**
	 * Deletes by the VO's getPrimaryKey value only, and all other fields of vo are ignored. A key
	 * that matches no row deletes nothing and raises no error, since the update count is
	 * discarded.
	 */
	public void delete(QueryconditionVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "delete", new Object[]{vo});

		String sql = "delete from gl_querycondition where pk_querycondition = ?";
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "delete", new Object[]{vo});

	}

	/**
	 * Overwrites all 19 data columns of the row whose key is getPrimaryKey. A null field in the VO
	 * sets its column to NULL rather than leaving it unchanged, so the VO must carry every value
	 * that should survive. If no row has that key, nothing changes and no error is raised.
	 */
	public void update(QueryconditionVO querycondition) throws SQLException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "update", new Object[]{querycondition});

		String sql = "update gl_querycondition set year = ?, startperiod = ?, endperiod = ?, includeuntalliedflag = ?, includerealtimeflag = ?, sortstyle = ?, pk_currtype = ?, pk_corp = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ?, pk_accsubj = ?, booknode = ?, showsettleinfoflag = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ? where pk_querycondition = ?";
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Positions here are one lower than in insert because the key is not among the set
			// columns; it is bound last instead.
			if (querycondition.getYear() == null) {
				stmt.setNull(1, Types.CHAR);
			} else {
				stmt.setString(1, querycondition.getYear());
			}
			if (querycondition.getStartperiod() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, querycondition.getStartperiod());
			}
			if (querycondition.getEndperiod() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, querycondition.getEndperiod());
			}
			if (querycondition.getIncludeuntalliedflag() == null) {
				stmt.setNull(4, Types.CHAR);
			} else {
				stmt.setString(4, querycondition.getIncludeuntalliedflag().toString());
			}
			if (querycondition.getIncluderealtimeflag() == null) {
				stmt.setNull(5, Types.CHAR);
			} else {
				stmt.setString(5, querycondition.getIncluderealtimeflag().toString());
			}
			if (querycondition.getSortstyle() == null) {
				stmt.setNull(6, Types.INTEGER);
			} else {
				stmt.setInt(6, querycondition.getSortstyle().intValue());
			}
			if (querycondition.getPk_currtype() == null) {
				stmt.setNull(7, Types.CHAR);
			} else {
				stmt.setString(7, querycondition.getPk_currtype());
			}
			if (querycondition.getPk_corp() == null) {
				stmt.setNull(8, Types.CHAR);
			} else {
				stmt.setString(8, querycondition.getPk_corp());
			}
			if (querycondition.getPk_glbook() == null) {
				stmt.setNull(9, Types.CHAR);
			} else {
				stmt.setString(9, querycondition.getPk_glbook());
			}
			if (querycondition.getPk_glorg() == null) {
				stmt.setNull(10, Types.CHAR);
			} else {
				stmt.setString(10, querycondition.getPk_glorg());
			}
			if (querycondition.getPk_glorgbook() == null) {
				stmt.setNull(11, Types.CHAR);
			} else {
				stmt.setString(11, querycondition.getPk_glorgbook());
			}
			if (querycondition.getPk_accsubj() == null) {
				stmt.setNull(12, Types.CHAR);
			} else {
				stmt.setString(12, querycondition.getPk_accsubj());
			}
			if (querycondition.getBooknode() == null) {
				stmt.setNull(13, Types.CHAR);
			} else {
				stmt.setString(13, querycondition.getBooknode());
			}
			if (querycondition.getShowsettleinfoflag() == null) {
				stmt.setNull(14, Types.CHAR);
			} else {
				stmt.setString(14, querycondition.getShowsettleinfoflag().toString());
			}
			if (querycondition.getFree1() == null) {
				stmt.setNull(15, Types.CHAR);
			} else {
				stmt.setString(15, querycondition.getFree1());
			}
			if (querycondition.getFree2() == null) {
				stmt.setNull(16, Types.CHAR);
			} else {
				stmt.setString(16, querycondition.getFree2());
			}
			if (querycondition.getFree3() == null) {
				stmt.setNull(17, Types.CHAR);
			} else {
				stmt.setString(17, querycondition.getFree3());
			}
			if (querycondition.getFree4() == null) {
				stmt.setNull(18, Types.CHAR);
			} else {
				stmt.setString(18, querycondition.getFree4());
			}
			if (querycondition.getFree5() == null) {
				stmt.setNull(19, Types.CHAR);
			} else {
				stmt.setString(19, querycondition.getFree5());
			}
			// The key goes to position 20 to match the single placeholder in the where clause.
			stmt.setString(20, querycondition.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "update", new Object[]{querycondition});

	}

	/**
	 * Returns every row for one pk_corp, or every row in the table when pk_corp is null. The
	 * result is never null, and no matches give an empty array. Because pk_querycondition is
	 * selected first here, each rs index is one higher than in findByPrimaryKey.
	 */
	public QueryconditionVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "queryAll", new Object[]{pk_corp});

		// Two SQL texts are needed because "pk_corp = ?" bound to NULL matches no rows under SQL's
		// NULL comparison rules, so the null case drops the where clause instead of binding null.
		String sql = "";
		if (pk_corp != null) {
			sql = "select pk_querycondition, year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5 from gl_querycondition where pk_corp = ?";
		} else {
			sql = "select pk_querycondition, year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5 from gl_querycondition";
		}
		QueryconditionVO[] queryconditions = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only for the filtered text, since the unfiltered statement
			// has no placeholder to receive it.
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// The no-argument constructor is used here, so the key is set explicitly from
				// column 1 instead of through the constructor as in findByPrimaryKey.
				QueryconditionVO querycondition = new QueryconditionVO();
				String pk_querycondition = rs.getString(1);
				querycondition.setPk_querycondition(pk_querycondition == null ? null : pk_querycondition.trim());
				String year = rs.getString(2);
				querycondition.setYear(year == null ? null : year.trim());
				String startperiod = rs.getString(3);
				querycondition.setStartperiod(startperiod == null ? null : startperiod.trim());
				String endperiod = rs.getString(4);
				querycondition.setEndperiod(endperiod == null ? null : endperiod.trim());
				String includeuntalliedflag = rs.getString(5);
				querycondition.setIncludeuntalliedflag(includeuntalliedflag == null ? null : new UFBoolean(includeuntalliedflag.trim()));
				String includerealtimeflag = rs.getString(6);
				querycondition.setIncluderealtimeflag(includerealtimeflag == null ? null : new UFBoolean(includerealtimeflag.trim()));
				Integer sortstyle = (Integer) rs.getObject(7);
				querycondition.setSortstyle(sortstyle == null ? null : sortstyle);
				String pk_currtype = rs.getString(8);
				querycondition.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				// Named temp_pk_corp so it does not shadow the pk_corp parameter that chose the
				// SQL above.
				String temp_pk_corp = rs.getString(9);
				querycondition.setPk_corp(temp_pk_corp == null ? null : temp_pk_corp.trim());
				String pk_glbook = rs.getString(10);
				querycondition.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
				String pk_glorg = rs.getString(11);
				querycondition.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
				String pk_glorgbook = rs.getString(12);
				querycondition.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_accsubj = rs.getString(13);
				querycondition.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String booknode = rs.getString(14);
				querycondition.setBooknode(booknode == null ? null : booknode.trim());
				String showsettleinfoflag = rs.getString(15);
				querycondition.setShowsettleinfoflag(showsettleinfoflag == null ? null : new UFBoolean(showsettleinfoflag.trim()));
				String free1 = rs.getString(16);
				querycondition.setFree1(free1 == null ? null : free1.trim());
				String free2 = rs.getString(17);
				querycondition.setFree2(free2 == null ? null : free2.trim());
				String free3 = rs.getString(18);
				querycondition.setFree3(free3 == null ? null : free3.trim());
				String free4 = rs.getString(19);
				querycondition.setFree4(free4 == null ? null : free4.trim());
				String free5 = rs.getString(20);
				querycondition.setFree5(free5 == null ? null : free5.trim());
				v.addElement(querycondition);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		// The array is sized from the collected rows after the connection is closed; copyInto is
		// skipped for zero rows, which leaves an empty array.
		queryconditions = new QueryconditionVO[v.size()];
		if (v.size() > 0) v.copyInto(queryconditions);

		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "queryAll", new Object[]{pk_corp});

		return queryconditions;
	}

	/**
	 * Builds a query by example: each non-null field of condQueryconditionVO adds "column=?" to
	 * the where clause, joined by and when isAnd is true and by or otherwise. isAnd must not be
	 * null, because booleanValue is called on it. With no non-null field the method returns
	 * queryAll(null), that is, every row.
	 */
	public QueryconditionVO[] queryByVO(QueryconditionVO condQueryconditionVO, Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "queryByVO", new Object[]{condQueryconditionVO, isAnd});

		String strSql = "select pk_querycondition, year, startperiod, endperiod, includeuntalliedflag, includerealtimeflag, sortstyle, pk_currtype, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, pk_accsubj, booknode, showsettleinfoflag, free1, free2, free3, free4, free5 from gl_querycondition";
		String strConditionNames = "";
		// Both connectors are four characters long ("or" is padded with two spaces), so the
		// substring below can strip the leading one with a fixed offset.
		String strAndOr = "and ";
		if (!isAnd.booleanValue()) {
			strAndOr = "or  ";
		}
		if (condQueryconditionVO.getYear() != null) {
			strConditionNames = strConditionNames + strAndOr + "year=? ";
		}
		if (condQueryconditionVO.getStartperiod() != null) {
			strConditionNames = strConditionNames + strAndOr + "startperiod=? ";
		}
		if (condQueryconditionVO.getEndperiod() != null) {
			strConditionNames = strConditionNames + strAndOr + "endperiod=? ";
		}
		if (condQueryconditionVO.getIncludeuntalliedflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "includeuntalliedflag=? ";
		}
		if (condQueryconditionVO.getIncluderealtimeflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "includerealtimeflag=? ";
		}
		if (condQueryconditionVO.getSortstyle() != null) {
			strConditionNames = strConditionNames + strAndOr + "sortstyle=? ";
		}
		if (condQueryconditionVO.getPk_currtype() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
		}
		if (condQueryconditionVO.getPk_corp() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		}
		if (condQueryconditionVO.getPk_glbook() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_glbook=? ";
		}
		if (condQueryconditionVO.getPk_glorg() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_glorg=? ";
		}
		if (condQueryconditionVO.getPk_glorgbook() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
		}
		if (condQueryconditionVO.getPk_accsubj() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		}
		if (condQueryconditionVO.getBooknode() != null) {
			strConditionNames = strConditionNames + strAndOr + "booknode=? ";
		}
		if (condQueryconditionVO.getShowsettleinfoflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "showsettleinfoflag=? ";
		}
		if (condQueryconditionVO.getFree1() != null) {
			strConditionNames = strConditionNames + strAndOr + "free1=? ";
		}
		if (condQueryconditionVO.getFree2() != null) {
			strConditionNames = strConditionNames + strAndOr + "free2=? ";
		}
		if (condQueryconditionVO.getFree3() != null) {
			strConditionNames = strConditionNames + strAndOr + "free3=? ";
		}
		if (condQueryconditionVO.getFree4() != null) {
			strConditionNames = strConditionNames + strAndOr + "free4=? ";
		}
		if (condQueryconditionVO.getFree5() != null) {
			strConditionNames = strConditionNames + strAndOr + "free5=? ";
		}
		// Example with year and pk_corp set and isAnd true: the list is "and year=? and pk_corp=?
		// ". substring(3, length - 1) removes "and" and the trailing space, giving " year=? and
		// pk_corp=?", and strSql ends "where  year=? and pk_corp=?". With isAnd false, "or  "
		// loses "or " in the same way.
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		} else {
			// With no criteria the method returns early through queryAll, so queryAll's own hooks
			// run, but the afterCallMethod for queryByVO at the end is not reached on this path,
			// even though its beforeCallMethod has already run.
			return queryAll(null);
		}

		// index counts bound placeholders. The tests below repeat the tests that built the where
		// clause, in the same field order, so each value lands on its own placeholder; adding a
		// field to one list and not the other would shift every later binding.
		int index = 0;
		QueryconditionVO[] queryconditions = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Only non-null criteria are bound: with year and pk_corp set, year goes to index 1
			// and pk_corp to index 2, matching the example above.
			if (condQueryconditionVO.getYear() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getYear());
			}
			if (condQueryconditionVO.getStartperiod() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getStartperiod());
			}
			if (condQueryconditionVO.getEndperiod() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getEndperiod());
			}
			if (condQueryconditionVO.getIncludeuntalliedflag() != null) {
				index++;
				// Flags are compared as UFBoolean text, the same form that insert and update
				// write.
				stmt.setString(index, condQueryconditionVO.getIncludeuntalliedflag().toString());
			}
			if (condQueryconditionVO.getIncluderealtimeflag() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getIncluderealtimeflag().toString());
			}
			if (condQueryconditionVO.getSortstyle() != null) {
				index++;
				stmt.setInt(index, condQueryconditionVO.getSortstyle().intValue());
			}
			if (condQueryconditionVO.getPk_currtype() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_currtype());
			}
			if (condQueryconditionVO.getPk_corp() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_corp());
			}
			if (condQueryconditionVO.getPk_glbook() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_glbook());
			}
			if (condQueryconditionVO.getPk_glorg() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_glorg());
			}
			if (condQueryconditionVO.getPk_glorgbook() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_glorgbook());
			}
			if (condQueryconditionVO.getPk_accsubj() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getPk_accsubj());
			}
			if (condQueryconditionVO.getBooknode() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getBooknode());
			}
			if (condQueryconditionVO.getShowsettleinfoflag() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getShowsettleinfoflag().toString());
			}
			if (condQueryconditionVO.getFree1() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getFree1());
			}
			if (condQueryconditionVO.getFree2() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getFree2());
			}
			if (condQueryconditionVO.getFree3() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getFree3());
			}
			if (condQueryconditionVO.getFree4() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getFree4());
			}
			if (condQueryconditionVO.getFree5() != null) {
				index++;
				stmt.setString(index, condQueryconditionVO.getFree5());
			}
			ResultSet rs = stmt.executeQuery();
			// Rows are read in the same column layout as queryAll, with the key at position 1.
			while (rs.next()) {
				QueryconditionVO querycondition = new QueryconditionVO();
				String pk_querycondition = rs.getString(1);
				querycondition.setPk_querycondition(pk_querycondition == null ? null : pk_querycondition.trim());
				String year = rs.getString(2);
				querycondition.setYear(year == null ? null : year.trim());
				String startperiod = rs.getString(3);
				querycondition.setStartperiod(startperiod == null ? null : startperiod.trim());
				String endperiod = rs.getString(4);
				querycondition.setEndperiod(endperiod == null ? null : endperiod.trim());
				String includeuntalliedflag = rs.getString(5);
				querycondition.setIncludeuntalliedflag(includeuntalliedflag == null ? null : new UFBoolean(includeuntalliedflag.trim()));
				String includerealtimeflag = rs.getString(6);
				querycondition.setIncluderealtimeflag(includerealtimeflag == null ? null : new UFBoolean(includerealtimeflag.trim()));
				Integer sortstyle = (Integer) rs.getObject(7);
				querycondition.setSortstyle(sortstyle == null ? null : sortstyle);
				String pk_currtype = rs.getString(8);
				querycondition.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				String pk_corp = rs.getString(9);
				querycondition.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_glbook = rs.getString(10);
				querycondition.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
				String pk_glorg = rs.getString(11);
				querycondition.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
				String pk_glorgbook = rs.getString(12);
				querycondition.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_accsubj = rs.getString(13);
				querycondition.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String booknode = rs.getString(14);
				querycondition.setBooknode(booknode == null ? null : booknode.trim());
				String showsettleinfoflag = rs.getString(15);
				querycondition.setShowsettleinfoflag(showsettleinfoflag == null ? null : new UFBoolean(showsettleinfoflag.trim()));
				String free1 = rs.getString(16);
				querycondition.setFree1(free1 == null ? null : free1.trim());
				String free2 = rs.getString(17);
				querycondition.setFree2(free2 == null ? null : free2.trim());
				String free3 = rs.getString(18);
				querycondition.setFree3(free3 == null ? null : free3.trim());
				String free4 = rs.getString(19);
				querycondition.setFree4(free4 == null ? null : free4.trim());
				String free5 = rs.getString(20);
				querycondition.setFree5(free5 == null ? null : free5.trim());
				v.addElement(querycondition);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}

		// As in queryAll, no matches give an empty array, never null.
		queryconditions = new QueryconditionVO[v.size()];
		if (v.size() > 0) v.copyInto(queryconditions);

		// Reached only on the filtered path, and only if the query completes without an exception.
		afterCallMethod("nc.bs.gl.accbookprint.QueryconditionDMO", "queryByVO", new Object[]{condQueryconditionVO, isAnd});

		return queryconditions;
	}
}
