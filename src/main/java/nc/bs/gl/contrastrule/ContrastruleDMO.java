/*
 * Reads and writes rows of the gl_contrastrule table over JDBC, mapping each row to a
 * ContrastruleVO that holds the pk_contrastrule key plus eleven data columns. Each data method
 * takes a connection from the inherited getConnection and prepares one statement; insertArray runs
 * that statement once per element. The statement and then the connection are closed in a finally
 * block. Reads trim every string column and turn the inuse text into a UFBoolean, while writes
 * bind null fields as SQL NULL. The two query-by-VO methods build a where clause from whichever
 * condition fields are non-null, bind values in that same order, and fall back to an unfiltered
 * queryAll when no field is set.
 */
package nc.bs.gl.contrastrule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.contrastrule.ContrastruleVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Declares no fields of its own. Each method opens and closes its own connection and statement, so
 * no JDBC resource outlives a single call.
 */
public class ContrastruleDMO extends DataManageObject {
	
	/**
	 * Uses the DataManageObject default constructor. Lookup problems surface from here as
	 * NamingException or SystemException.
	 */
	public ContrastruleDMO() throws NamingException, SystemException {
		super();
	}
	
	/**
	 * Same as the no-argument form, but forwards dbName to the DataManageObject constructor.
	 */
	public ContrastruleDMO(String dbName) throws NamingException,
			SystemException {
		super(dbName);
	}
	
	/**
	 * Looks up one row by pk_contrastrule and returns it as a VO, or returns null when no row
	 * matches. Only the first row is read, because the test is if rather than while.
	 */
	public ContrastruleVO findByPrimaryKey(String key) throws SQLException {
		// afterCallMethod at the end runs only when the body finishes without an exception,
		// because it sits after the finally block rather than inside it; the same holds in every
		// method here.
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO",
				"findByPrimaryKey", new Object[]{key});
		// The key is not selected, so the result positions run from code at 1 to pk_selfsubjplan
		// at 11.
		String sql = "select code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, "
				+ "freefield3, freefield4, freefield5, inuse,pk_selfsubjplan from gl_contrastrule where pk_contrastrule = ?";
		ContrastruleVO contrastrule = null;
	
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// The VO's key comes from the argument rather than from a column, so it is exactly
				// the string the caller passed.
				contrastrule = new ContrastruleVO(key);
				String code = rs.getString(1);
				// Every string column is trimmed on the way in; for example, a stored "R01  "
				// comes back as "R01". A null column stays null rather than becoming an empty
				// string.
				contrastrule.setCode(code == null ? null : code.trim());
				String name = rs.getString(2);
				contrastrule.setName(name == null ? null : name.trim());
				String pk_setrelation = rs.getString(3);
				contrastrule.setPk_setrelation(pk_setrelation == null ? null
						: pk_setrelation.trim());
				String pk_othersubjplan = rs.getString(4);
				contrastrule.setPk_othersubjplan(pk_othersubjplan == null ? null
						: pk_othersubjplan.trim());
				String freefield1 = rs.getString(5);
				contrastrule.setFreefield1(freefield1 == null ? null
						: freefield1.trim());
				String freefield2 = rs.getString(6);
				contrastrule.setFreefield2(freefield2 == null ? null
						: freefield2.trim());
				String freefield3 = rs.getString(7);
				contrastrule.setFreefield3(freefield3 == null ? null
						: freefield3.trim());
				String freefield4 = rs.getString(8);
				contrastrule.setFreefield4(freefield4 == null ? null
						: freefield4.trim());
				String freefield5 = rs.getString(9);
				contrastrule.setFreefield5(freefield5 == null ? null
						: freefield5.trim());
				String inuse = rs.getString(10);
				// inuse is stored as text. A non-null value is trimmed and handed to the UFBoolean
				// constructor, while SQL NULL leaves the flag null rather than false.
				contrastrule.setInuse(inuse == null ? null : new UFBoolean(inuse
						.trim()));
				String pk_selfsubjplan = rs.getString(11);
				contrastrule.setPk_selfsubjplan(pk_selfsubjplan == null ? null
						: pk_selfsubjplan.trim());
			}
		} finally {
			// Statement and connection are closed in separate try blocks, so a failure closing the
			// statement still lets the connection close. Close errors are discarded so they never
			// replace an exception thrown by the work itself. Closing the statement also closes rs
			// under JDBC rules, which is why rs has no close of its own.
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO",
				"findByPrimaryKey", new Object[]{key});
		return contrastrule;
	}
	
	
	/**
	 * Writes one new row and returns its generated key. Any key already set on the VO is ignored,
	 * because parameter 1 always takes the value from getOID.
	 */
	public String insert(ContrastruleVO contrastrule) throws SQLException,
			SystemException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "insert",
				new Object[]{contrastrule});
	
		String sql = "insert into gl_contrastrule(pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is obtained before the connection is opened, so if getOID fails, no
			// connection is taken and nothing is written.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Every nullable field follows the same pattern. A null getter result is bound with
			// setNull typed CHAR, so the column receives SQL NULL; otherwise the value is bound
			// untrimmed. Positions must match the column list in sql, from code at 2 to
			// pk_selfsubjplan at 12.
			if (contrastrule.getCode() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, contrastrule.getCode());
			}
			if (contrastrule.getName() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, contrastrule.getName());
			}
			if (contrastrule.getPk_setrelation() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, contrastrule.getPk_setrelation());
			}
			if (contrastrule.getPk_othersubjplan() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, contrastrule.getPk_othersubjplan());
			}
			if (contrastrule.getFreefield1() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, contrastrule.getFreefield1());
			}
			if (contrastrule.getFreefield2() == null) {
				stmt.setNull(7, java.sql.Types.CHAR);
			} else {
				stmt.setString(7, contrastrule.getFreefield2());
			}
			if (contrastrule.getFreefield3() == null) {
				stmt.setNull(8, java.sql.Types.CHAR);
			} else {
				stmt.setString(8, contrastrule.getFreefield3());
			}
			if (contrastrule.getFreefield4() == null) {
				stmt.setNull(9, java.sql.Types.CHAR);
			} else {
				stmt.setString(9, contrastrule.getFreefield4());
			}
			if (contrastrule.getFreefield5() == null) {
				stmt.setNull(10, java.sql.Types.CHAR);
			} else {
				stmt.setString(10, contrastrule.getFreefield5());
			}
			if (contrastrule.getInuse() == null) {
				stmt.setNull(11, java.sql.Types.CHAR);
			} else {
				// inuse is written as the text of UFBoolean.toString. This is the same text column
				// that the read methods parse back with new UFBoolean.
				stmt.setString(11, contrastrule.getInuse().toString());
			}
			if (contrastrule.getPk_selfsubjplan() == null) {
				stmt.setNull(12, java.sql.Types.CHAR);
			} else {
				stmt.setString(12, contrastrule.getPk_selfsubjplan());
			}
			// The affected-row count is not checked. A failure shows only as the SQLException from
			// executeUpdate, which propagates after the finally block closes the resources.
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "insert",
				new Object[]{contrastrule});
		return key;
	}
	
	/**
	 * Inserts each VO in array order and returns the generated keys, where keys[i] belongs to
	 * contrastrules[i]. One prepared statement is reused for all rows, and all twelve parameters
	 * are set on every pass, so no value from one row carries into the next. A null array fails at
	 * contrastrules.length, before any key is fetched.
	 */
	public String[] insertArray(ContrastruleVO[] contrastrules)
			throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "insertArray",
				new Object[]{contrastrules});
	
		String sql = "insert into gl_contrastrule(pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// All keys are fetched in one call before any row is written; for example, three VOs
			// ask getOIDs for three keys. An empty array runs no insert in the loop.
			keys = getOIDs(contrastrules.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < contrastrules.length; i++) {
				// Parameter 1 is rebound on every pass, so each row gets its own key from the
				// prefetched array.
				stmt.setString(1, keys[i]);
				if (contrastrules[i].getCode() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, contrastrules[i].getCode());
				}
				if (contrastrules[i].getName() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, contrastrules[i].getName());
				}
				if (contrastrules[i].getPk_setrelation() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, contrastrules[i].getPk_setrelation());
				}
				if (contrastrules[i].getPk_othersubjplan() == null) {
					stmt.setNull(5, java.sql.Types.CHAR);
				} else {
					stmt.setString(5, contrastrules[i].getPk_othersubjplan());
				}
				if (contrastrules[i].getFreefield1() == null) {
					stmt.setNull(6, java.sql.Types.CHAR);
				} else {
					stmt.setString(6, contrastrules[i].getFreefield1());
				}
				if (contrastrules[i].getFreefield2() == null) {
					stmt.setNull(7, java.sql.Types.CHAR);
				} else {
					stmt.setString(7, contrastrules[i].getFreefield2());
				}
				if (contrastrules[i].getFreefield3() == null) {
					stmt.setNull(8, java.sql.Types.CHAR);
				} else {
					stmt.setString(8, contrastrules[i].getFreefield3());
				}
				if (contrastrules[i].getFreefield4() == null) {
					stmt.setNull(9, java.sql.Types.CHAR);
				} else {
					stmt.setString(9, contrastrules[i].getFreefield4());
				}
				if (contrastrules[i].getFreefield5() == null) {
					stmt.setNull(10, java.sql.Types.CHAR);
				} else {
					stmt.setString(10, contrastrules[i].getFreefield5());
				}
				if (contrastrules[i].getInuse() == null) {
					stmt.setNull(11, java.sql.Types.CHAR);
				} else {
					stmt.setString(11, contrastrules[i].getInuse().toString());
				}
				if (contrastrules[i].getPk_selfsubjplan() == null) {
					stmt.setNull(12, java.sql.Types.CHAR);
				} else {
					stmt.setString(12, contrastrules[i].getPk_selfsubjplan());
				}
				// Each row is executed separately. If row i fails, the SQLException leaves the
				// loop with rows 0 to i-1 already executed, and no keys are returned to the
				// caller.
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "insertArray",
				new Object[]{contrastrules});
		return keys;
	}
	
	
	/**
	 * Deletes by vo.getPrimaryKey() alone, so the other fields of vo play no part. A key that
	 * matches no row deletes nothing and raises no error, since the update count is ignored.
	 */
	public void delete(ContrastruleVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "delete",
				new Object[]{vo});
	
		String sql = "delete from gl_contrastrule where pk_contrastrule = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "delete",
				new Object[]{vo});
	}
	
	
	/**
	 * Overwrites all eleven data columns of the row whose key is contrastrule.getPrimaryKey(). A
	 * field left null on the VO sets its column to NULL rather than keeping the stored value, so a
	 * partly filled VO clears the columns it lacks.
	 */
	public void update(ContrastruleVO contrastrule) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "update",
				new Object[]{contrastrule});
	
		String sql = "update gl_contrastrule set code = ?, name = ?, pk_setrelation = ?, pk_othersubjplan = ?, freefield1 = ?, freefield2 = ?, freefield3 = ?, freefield4 = ?, freefield5 = ?, inuse = ? ,pk_selfsubjplan=? where pk_contrastrule = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (contrastrule.getCode() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, contrastrule.getCode());
			}
			if (contrastrule.getName() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, contrastrule.getName());
			}
			if (contrastrule.getPk_setrelation() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, contrastrule.getPk_setrelation());
			}
			if (contrastrule.getPk_othersubjplan() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, contrastrule.getPk_othersubjplan());
			}
			if (contrastrule.getFreefield1() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, contrastrule.getFreefield1());
			}
			if (contrastrule.getFreefield2() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, contrastrule.getFreefield2());
			}
			if (contrastrule.getFreefield3() == null) {
				stmt.setNull(7, java.sql.Types.CHAR);
			} else {
				stmt.setString(7, contrastrule.getFreefield3());
			}
			if (contrastrule.getFreefield4() == null) {
				stmt.setNull(8, java.sql.Types.CHAR);
			} else {
				stmt.setString(8, contrastrule.getFreefield4());
			}
			if (contrastrule.getFreefield5() == null) {
				stmt.setNull(9, java.sql.Types.CHAR);
			} else {
				stmt.setString(9, contrastrule.getFreefield5());
			}
			if (contrastrule.getInuse() == null) {
				stmt.setNull(10, java.sql.Types.CHAR);
			} else {
				stmt.setString(10, contrastrule.getInuse().toString());
			}
			if (contrastrule.getPk_selfsubjplan() == null) {
				stmt.setNull(11, java.sql.Types.CHAR);
			} else {
				stmt.setString(11, contrastrule.getPk_selfsubjplan());
			}
			// The key is bound last, at 12, because the where clause follows the eleven set
			// clauses in sql. Reordering either list shifts every binding.
			stmt.setString(12, contrastrule.getPrimaryKey());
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "update",
				new Object[]{contrastrule});
	}
	
	
	/**
	 * Changes only the inuse column of one row and leaves every other column as stored. A null
	 * getInuse writes NULL to the column.
	 */
	public void updateInuse(ContrastruleVO contrastrule) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "update",
				new Object[]{contrastrule});
	
		String sql = "update gl_contrastrule set  inuse = ? where pk_contrastrule = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			if (contrastrule.getInuse() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, contrastrule.getInuse().toString());
			}
			
			stmt.setString(2, contrastrule.getPrimaryKey());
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
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "update",
				new Object[]{contrastrule});
	}
	
	
	/**
	 * Returns every row when pk_corp is null, or only the rows whose pk_corp equals the argument
	 * otherwise. The same null test picks the SQL text and decides whether parameter 1 is bound,
	 * so the placeholder count always matches.
	 */
	public ContrastruleVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryAll",
				new Object[]{pk_corp});
		String sql = "";
		if (pk_corp != null) {
			sql = "select pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan from gl_contrastrule where pk_corp = ?";
		} else {
			sql = "select pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan from gl_contrastrule";
		}
		
	
		ContrastruleVO[] contrastrules = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// These rows carry their key from column 1, unlike findByPrimaryKey. The remaining
				// positions shift by one, so code is 2 and pk_selfsubjplan is 12.
				ContrastruleVO contrastrule = new ContrastruleVO();
				String pk_contrastrule = rs.getString(1);
				contrastrule.setPk_contrastrule(pk_contrastrule == null ? null
						: pk_contrastrule.trim());
				String code = rs.getString(2);
				contrastrule.setCode(code == null ? null : code.trim());
				String name = rs.getString(3);
				contrastrule.setName(name == null ? null : name.trim());
				String pk_setrelation = rs.getString(4);
				contrastrule.setPk_setrelation(pk_setrelation == null ? null
						: pk_setrelation.trim());
				String pk_othersubjplan = rs.getString(5);
				contrastrule.setPk_othersubjplan(pk_othersubjplan == null ? null
						: pk_othersubjplan.trim());
				String freefield1 = rs.getString(6);
				contrastrule.setFreefield1(freefield1 == null ? null
						: freefield1.trim());
				String freefield2 = rs.getString(7);
				contrastrule.setFreefield2(freefield2 == null ? null
						: freefield2.trim());
				String freefield3 = rs.getString(8);
				contrastrule.setFreefield3(freefield3 == null ? null
						: freefield3.trim());
				String freefield4 = rs.getString(9);
				contrastrule.setFreefield4(freefield4 == null ? null
						: freefield4.trim());
				String freefield5 = rs.getString(10);
				contrastrule.setFreefield5(freefield5 == null ? null
						: freefield5.trim());
				String inuse = rs.getString(11);
				contrastrule.setInuse(inuse == null ? null : new UFBoolean(inuse
						.trim()));
				String pk_selfsubjplan = rs.getString(12);
				contrastrule.setPk_selfsubjplan(pk_selfsubjplan == null ? null
						: pk_selfsubjplan.trim());
				v.addElement(contrastrule);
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
		// The Vector is copied into an array sized to its count. With zero rows the copy is
		// skipped, so the caller gets a zero-length array, never null.
		contrastrules = new ContrastruleVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(contrastrules);
		}
		afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryAll",
				new Object[]{pk_corp});
		return contrastrules;
	}
	
	
	/**
	 * Exact-match search in which each non-null field of condContrastruleVO adds one column=?
	 * clause. Clauses are joined by and when isAnd is true and by or otherwise. isAnd is unboxed
	 * by the ! test, so it must not be null. pk_contrastrule is not among the conditions.
	 */
	public ContrastruleVO[] queryByVO(ContrastruleVO condContrastruleVO, Boolean isAnd)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryByVO",
				new Object[]{condContrastruleVO, isAnd});
		String strSql = "select pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan from gl_contrastrule";
		String strConditionNames = "";
		// Both connectors are four characters long, "and " and "or  " with two spaces. This lets
		// the single substring(3, ...) below strip the leading connector whichever one is used.
		String strAndOr = "and ";
	
		if (!isAnd) {
			strAndOr = "or  ";
		}
	
		// Clauses are appended in a fixed field order, from code first to pk_selfsubjplan last.
		// The binding block below repeats the same order and null tests; the two must stay in
		// step, or values land on the wrong columns.
		if (condContrastruleVO.getCode() != null) {
			strConditionNames = strConditionNames + strAndOr + "code=? ";
		}
		if (condContrastruleVO.getName() != null) {
			strConditionNames = strConditionNames + strAndOr + "name=? ";
		}
		if (condContrastruleVO.getPk_setrelation() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_setrelation=? ";
		}
		if (condContrastruleVO.getPk_othersubjplan() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_othersubjplan=? ";
		}
		if (condContrastruleVO.getFreefield1() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield1=? ";
		}
		if (condContrastruleVO.getFreefield2() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield2=? ";
		}
		if (condContrastruleVO.getFreefield3() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield3=? ";
		}
		if (condContrastruleVO.getFreefield4() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield4=? ";
		}
		if (condContrastruleVO.getFreefield5() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield5=? ";
		}
		if (condContrastruleVO.getInuse() != null) {
			strConditionNames = strConditionNames + strAndOr + "inuse=? ";
		}
		if (condContrastruleVO.getPk_selfsubjplan() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_selfsubjplan=? ";
		}
	
		// Worked example with code and name set and isAnd true: the built text is "and code=? and
		// name=? ". substring(3, length - 1) drops "and" and the trailing space, giving " code=?
		// and name=?". The final SQL then ends in "where  code=? and name=?".
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames
					.length() - 1);
			strSql = strSql + " where " + strConditionNames;
			// index counts the placeholders bound so far. It is incremented before each setString
			// because JDBC parameters start at 1.
			int index = 0;
	
			ContrastruleVO[] contrastrules = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condContrastruleVO.getCode() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getCode());
				}
				if (condContrastruleVO.getName() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getName());
				}
				if (condContrastruleVO.getPk_setrelation() != null) {
					index++;
					stmt.setString(index, condContrastruleVO
							.getPk_setrelation());
				}
				if (condContrastruleVO.getPk_othersubjplan() != null) {
					index++;
					stmt
							.setString(index, condContrastruleVO
									.getPk_othersubjplan());
				}
				if (condContrastruleVO.getFreefield1() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield1());
				}
				if (condContrastruleVO.getFreefield2() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield2());
				}
				if (condContrastruleVO.getFreefield3() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield3());
				}
				if (condContrastruleVO.getFreefield4() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield4());
				}
				if (condContrastruleVO.getFreefield5() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield5());
				}
				// inuse is compared as the text of UFBoolean.toString, which matches how insert
				// and update store it.
				if (condContrastruleVO.getInuse() != null) {
					index++;
					stmt
							.setString(index, condContrastruleVO.getInuse()
									.toString());
				}
				if (condContrastruleVO.getPk_selfsubjplan() != null) {
					index++;
					stmt.setString(index, condContrastruleVO
							.getPk_selfsubjplan());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ContrastruleVO contrastrule = new ContrastruleVO();
					String pk_contrastrule = rs.getString(1);
					contrastrule
							.setPk_contrastrule(pk_contrastrule == null ? null
									: pk_contrastrule.trim());
					String code = rs.getString(2);
					contrastrule.setCode(code == null ? null : code.trim());
					String name = rs.getString(3);
					contrastrule.setName(name == null ? null : name.trim());
					String pk_setrelation = rs.getString(4);
					contrastrule
							.setPk_setrelation(pk_setrelation == null ? null
									: pk_setrelation.trim());
					String pk_othersubjplan = rs.getString(5);
					contrastrule
							.setPk_othersubjplan(pk_othersubjplan == null ? null
									: pk_othersubjplan.trim());
					String freefield1 = rs.getString(6);
					contrastrule.setFreefield1(freefield1 == null ? null
							: freefield1.trim());
					String freefield2 = rs.getString(7);
					contrastrule.setFreefield2(freefield2 == null ? null
							: freefield2.trim());
					String freefield3 = rs.getString(8);
					contrastrule.setFreefield3(freefield3 == null ? null
							: freefield3.trim());
					String freefield4 = rs.getString(9);
					contrastrule.setFreefield4(freefield4 == null ? null
							: freefield4.trim());
					String freefield5 = rs.getString(10);
					contrastrule.setFreefield5(freefield5 == null ? null
							: freefield5.trim());
					String inuse = rs.getString(11);
					contrastrule.setInuse(inuse == null ? null : new UFBoolean(
							inuse.trim()));
					String pk_selfsubjplan = rs.getString(12);
					contrastrule
							.setPk_selfsubjplan(pk_selfsubjplan == null ? null
									: pk_selfsubjplan.trim());
					v.addElement(contrastrule);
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
			// As in queryAll, no matching rows give a zero-length array rather than null.
			contrastrules = new ContrastruleVO[v.size()];
			if (v.size() > 0) {
				v.copyInto(contrastrules);
			}
			afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryByVO",
					new Object[]{condContrastruleVO, isAnd});
			return contrastrules;
		} else {
			// With no condition field set there is no where clause to build, so every row is
			// returned through queryAll(null).
			return queryAll(null);
		}
	}
	
	
	/**
	 * Same as queryByVO except that code and name are matched with like instead of =. Their values
	 * are bound unchanged, so any % or _ pattern must already be in the condition strings; a value
	 * without them behaves as an exact match. Every other field is still compared with =.
	 */
	public ContrastruleVO[] queryByVOBlur(ContrastruleVO condContrastruleVO, Boolean isAnd)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryByVO",
				new Object[]{condContrastruleVO, isAnd});
		String strSql = "select pk_contrastrule, code, name, pk_setrelation, pk_othersubjplan, freefield1, freefield2, freefield3, freefield4, freefield5, inuse,pk_selfsubjplan from gl_contrastrule";
		String strConditionNames = "";
		String strAndOr = "and ";
	
		if (!isAnd) {
			strAndOr = "or  ";
		}
	
		if (condContrastruleVO.getCode() != null) {
			// Only these two clauses use like. The clause order still matches the binding order
			// below, which binds the raw strings; for example, a code of "R0%" finds every code
			// starting with R0.
			strConditionNames = strConditionNames + strAndOr + "code like ? ";
		}
		if (condContrastruleVO.getName() != null) {
			strConditionNames = strConditionNames + strAndOr + "name like ? ";
		}
		if (condContrastruleVO.getPk_setrelation() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_setrelation=? ";
		}
		if (condContrastruleVO.getPk_othersubjplan() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_othersubjplan=? ";
		}
		if (condContrastruleVO.getFreefield1() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield1=? ";
		}
		if (condContrastruleVO.getFreefield2() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield2=? ";
		}
		if (condContrastruleVO.getFreefield3() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield3=? ";
		}
		if (condContrastruleVO.getFreefield4() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield4=? ";
		}
		if (condContrastruleVO.getFreefield5() != null) {
			strConditionNames = strConditionNames + strAndOr + "freefield5=? ";
		}
		if (condContrastruleVO.getInuse() != null) {
			strConditionNames = strConditionNames + strAndOr + "inuse=? ";
		}
		if (condContrastruleVO.getPk_selfsubjplan() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_selfsubjplan=? ";
		}
	
		// The leading connector and trailing space are stripped as in queryByVO. For example, with
		// isAnd false and only name set, "or  name like ? " becomes " name like ?".
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames
					.length() - 1);
			strSql = strSql + " where " + strConditionNames;
			int index = 0;
	
			ContrastruleVO[] contrastrules = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condContrastruleVO.getCode() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getCode());
				}
				if (condContrastruleVO.getName() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getName());
				}
				if (condContrastruleVO.getPk_setrelation() != null) {
					index++;
					stmt.setString(index, condContrastruleVO
							.getPk_setrelation());
				}
				if (condContrastruleVO.getPk_othersubjplan() != null) {
					index++;
					stmt
							.setString(index, condContrastruleVO
									.getPk_othersubjplan());
				}
				if (condContrastruleVO.getFreefield1() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield1());
				}
				if (condContrastruleVO.getFreefield2() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield2());
				}
				if (condContrastruleVO.getFreefield3() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield3());
				}
				if (condContrastruleVO.getFreefield4() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield4());
				}
				if (condContrastruleVO.getFreefield5() != null) {
					index++;
					stmt.setString(index, condContrastruleVO.getFreefield5());
				}
				if (condContrastruleVO.getInuse() != null) {
					index++;
					stmt
							.setString(index, condContrastruleVO.getInuse()
									.toString());
				}
				if (condContrastruleVO.getPk_selfsubjplan() != null) {
					index++;
					stmt.setString(index, condContrastruleVO
							.getPk_selfsubjplan());
				}
				// The result columns are read at the same twelve positions as in queryAll and
				// queryByVO.
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ContrastruleVO contrastrule = new ContrastruleVO();
					String pk_contrastrule = rs.getString(1);
					contrastrule
							.setPk_contrastrule(pk_contrastrule == null ? null
									: pk_contrastrule.trim());
					String code = rs.getString(2);
					contrastrule.setCode(code == null ? null : code.trim());
					String name = rs.getString(3);
					contrastrule.setName(name == null ? null : name.trim());
					String pk_setrelation = rs.getString(4);
					contrastrule
							.setPk_setrelation(pk_setrelation == null ? null
									: pk_setrelation.trim());
					String pk_othersubjplan = rs.getString(5);
					contrastrule
							.setPk_othersubjplan(pk_othersubjplan == null ? null
									: pk_othersubjplan.trim());
					String freefield1 = rs.getString(6);
					contrastrule.setFreefield1(freefield1 == null ? null
							: freefield1.trim());
					String freefield2 = rs.getString(7);
					contrastrule.setFreefield2(freefield2 == null ? null
							: freefield2.trim());
					String freefield3 = rs.getString(8);
					contrastrule.setFreefield3(freefield3 == null ? null
							: freefield3.trim());
					String freefield4 = rs.getString(9);
					contrastrule.setFreefield4(freefield4 == null ? null
							: freefield4.trim());
					String freefield5 = rs.getString(10);
					contrastrule.setFreefield5(freefield5 == null ? null
							: freefield5.trim());
					String inuse = rs.getString(11);
					contrastrule.setInuse(inuse == null ? null : new UFBoolean(
							inuse.trim()));
					String pk_selfsubjplan = rs.getString(12);
					contrastrule
							.setPk_selfsubjplan(pk_selfsubjplan == null ? null
									: pk_selfsubjplan.trim());
					v.addElement(contrastrule);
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
			// An empty result again yields a zero-length array, never null.
			contrastrules = new ContrastruleVO[v.size()];
			if (v.size() > 0) {
				v.copyInto(contrastrules);
			}
			afterCallMethod("nc.bs.gl.contrastrule.ContrastruleDMO", "queryByVO",
					new Object[]{condContrastruleVO, isAnd});
			return contrastrules;
		} else {
			// Same fallback as queryByVO: when no condition field is non-null, every row is
			// returned.
			return queryAll(null);
		}
	}
}
