/*
 * Reads and writes rows of the gl_contrastrulesub table through JDBC, mapping its eleven columns
 * to and from ContrastrulesubVO objects. Each public method wraps its SQL between beforeCallMethod
 * and afterCallMethod and takes its own connection from getConnection. It closes the statement and
 * connection before returning, so calls share no state. Keys for new rows come from getOID or
 * getOIDs, never from the VO. Conditional queries are built from the non-null fields of an example
 * VO, and with no such field the query falls back to reading every row.
 */
package nc.bs.gl.contrastrule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.contrastrule.ContrastrulesubVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * Data access object with no fields of its own; it relies only on the connection, key and hook
 * methods inherited from DataManageObject.
 */
public class ContrastrulesubDMO extends DataManageObject {
	public ContrastrulesubDMO() throws NamingException, SystemException
	{
		super();
	}
	/**
	 * Passes dbName to the DataManageObject constructor; the no-argument form leaves that choice
	 * to the superclass.
	 */
	public ContrastrulesubDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}
	/**
	 * Looks up one row by pk_contrastrulesub and returns null when no row matches. The key column
	 * is not selected, so the VO is built from the pk argument and column indexes start at
	 * pk_contrastrule.
	 */
	public ContrastrulesubVO findByPrimaryKey(String pk)
		throws SQLException
	{
		// The hook receives the class name, method name and arguments before any SQL runs; the
		// matching afterCallMethod is reached only when no exception is thrown.
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "findByPrimaryKey", new Object[]{pk});

		String sql =
			"select pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr"+
" from gl_contrastrulesub" +
			" where pk_contrastrulesub = ?";

		ContrastrulesubVO contrastrulesub = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);

			ResultSet rs = stmt.executeQuery();
			// Only the first row is read, since pk_contrastrulesub is expected to identify a
			// single row.
			if (rs.next()) {
				contrastrulesub = new ContrastrulesubVO(pk);

				String pk_contrastrule = rs.getString(1);
				// Each text column is trimmed of surrounding whitespace, while a SQL NULL stays
				// null rather than becoming an empty string.
				contrastrulesub.setPk_contrastrule((pk_contrastrule == null) ? null : pk_contrastrule.trim());

				String isself = rs.getString(2);
				// isself is stored as text and rebuilt with the UFBoolean string constructor;
				// insert and update write it back with toString, so the two formats must agree.
				contrastrulesub.setIsself((isself == null) ? null : new UFBoolean(isself.trim()));

				String pk_accsubj = rs.getString(3);
				contrastrulesub.setPk_accsubj((pk_accsubj == null) ? null : pk_accsubj.trim());

				String freefield1 = rs.getString(4);
				contrastrulesub.setFreefield1((freefield1 == null) ? null : freefield1.trim());

				String freefield2 = rs.getString(5);
				contrastrulesub.setFreefield2((freefield2 == null) ? null : freefield2.trim());

				String freefield3 = rs.getString(6);
				contrastrulesub.setFreefield3((freefield3 == null) ? null : freefield3.trim());

				String freefield4 = rs.getString(7);
				contrastrulesub.setFreefield4((freefield4 == null) ? null : freefield4.trim());

				String freefield5 = rs.getString(8);
				contrastrulesub.setFreefield5((freefield5 == null) ? null : freefield5.trim());

				String ts = rs.getString(9);
				// ts is kept as text in the table and parsed back into a UFDateTime; insert and
				// update write it with toString.
				contrastrulesub.setTs((ts == null) ? null : new UFDateTime(ts.trim()));

				// The cast requires the driver to return an Integer for dr; any other numeric type
				// raises ClassCastException.
				Integer dr = (Integer) rs.getObject(10);
				contrastrulesub.setDr((dr == null) ? null : dr);

			}
		} finally {
			// The statement is closed before the connection, and close failures are swallowed so
			// they cannot replace an SQLException already thrown from the try block.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "findByPrimaryKey", new Object[]{pk});

		return contrastrulesub;
	}
	/**
	 * Inserts one row under a freshly generated key and returns that key; any primary key already
	 * on the VO is ignored and the VO is not given the new key, so callers must use the return
	 * value.
	 */
	public String insert(ContrastrulesubVO contrastrulesub)
		throws SQLException, SystemException
	{
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "insert", new Object[]{contrastrulesub});

		String sql =
			"insert into gl_contrastrulesub(pk_contrastrulesub, pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr)"+
" values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// The key is obtained before the connection is opened, so a failing getOID never takes
			// a connection.
			key = getOID();

			con = getConnection();

			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);

			// A null field is bound with setNull and an explicit SQL type, Types.CHAR for text
			// columns and Types.INTEGER for dr. The same pattern repeats for parameters 2 to 11,
			// and it avoids calling toString on a null isself or ts.
			if (contrastrulesub.getPk_contrastrule() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, contrastrulesub.getPk_contrastrule());
			}

			if (contrastrulesub.getIsself() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, contrastrulesub.getIsself().toString());
			}

			if (contrastrulesub.getPk_accsubj() == null) {
				stmt.setNull(4, Types.CHAR);
			} else {
				stmt.setString(4, contrastrulesub.getPk_accsubj());
			}

			if (contrastrulesub.getFreefield1() == null) {
				stmt.setNull(5, Types.CHAR);
			} else {
				stmt.setString(5, contrastrulesub.getFreefield1());
			}

			if (contrastrulesub.getFreefield2() == null) {
				stmt.setNull(6, Types.CHAR);
			} else {
				stmt.setString(6, contrastrulesub.getFreefield2());
			}

			if (contrastrulesub.getFreefield3() == null) {
				stmt.setNull(7, Types.CHAR);
			} else {
				stmt.setString(7, contrastrulesub.getFreefield3());
			}

			if (contrastrulesub.getFreefield4() == null) {
				stmt.setNull(8, Types.CHAR);
			} else {
				stmt.setString(8, contrastrulesub.getFreefield4());
			}

			if (contrastrulesub.getFreefield5() == null) {
				stmt.setNull(9, Types.CHAR);
			} else {
				stmt.setString(9, contrastrulesub.getFreefield5());
			}

			if (contrastrulesub.getTs() == null) {
				stmt.setNull(10, Types.CHAR);
			} else {
				stmt.setString(10, contrastrulesub.getTs().toString());
			}

			if (contrastrulesub.getDr() == null) {
				stmt.setNull(11, Types.INTEGER);
			} else {
				stmt.setInt(11, contrastrulesub.getDr().intValue());
			}

			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "insert", new Object[]{contrastrulesub});

		return key;
	}
	/**
	 * Inserts every VO in the array and returns the generated keys in input order, so keys[i]
	 * belongs to contrastrulesubs[i]. A null array or a null element raises NullPointerException.
	 */
	public String[] insertArray(ContrastrulesubVO[] contrastrulesubs)
		throws SQLException, SystemException
	{
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "insertArray", new Object[]{contrastrulesubs});

		String sql =
			"insert into gl_contrastrulesub(pk_contrastrulesub, pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr)"+
" values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// All keys are fetched in one call sized to the array before any row is written; for
			// example, three VOs give three keys.
			keys = getOIDs(contrastrulesubs.length);

			con = getConnection();

			// The statement is prepared once and rebound for each element; all eleven parameters
			// are set on every pass, so no value carries over from the previous row.
			stmt = con.prepareStatement(sql);

			for (int i = 0; i < contrastrulesubs.length; ++i) {

				stmt.setString(1, keys[i]);

				if (contrastrulesubs[i].getPk_contrastrule() == null) {
					stmt.setNull(2, Types.CHAR);
				} else {
					stmt.setString(2, contrastrulesubs[i].getPk_contrastrule());
				}

				if (contrastrulesubs[i].getIsself() == null) {
					stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, contrastrulesubs[i].getIsself().toString());
				}

				if (contrastrulesubs[i].getPk_accsubj() == null) {
					stmt.setNull(4, Types.CHAR);
				} else {
					stmt.setString(4, contrastrulesubs[i].getPk_accsubj());
				}

				if (contrastrulesubs[i].getFreefield1() == null) {
					stmt.setNull(5, Types.CHAR);
				} else {
					stmt.setString(5, contrastrulesubs[i].getFreefield1());
				}

				if (contrastrulesubs[i].getFreefield2() == null) {
					stmt.setNull(6, Types.CHAR);
				} else {
					stmt.setString(6, contrastrulesubs[i].getFreefield2());
				}

				if (contrastrulesubs[i].getFreefield3() == null) {
					stmt.setNull(7, Types.CHAR);
				} else {
					stmt.setString(7, contrastrulesubs[i].getFreefield3());
				}

				if (contrastrulesubs[i].getFreefield4() == null) {
					stmt.setNull(8, Types.CHAR);
				} else {
					stmt.setString(8, contrastrulesubs[i].getFreefield4());
				}

				if (contrastrulesubs[i].getFreefield5() == null) {
					stmt.setNull(9, Types.CHAR);
				} else {
					stmt.setString(9, contrastrulesubs[i].getFreefield5());
				}

				if (contrastrulesubs[i].getTs() == null) {
					stmt.setNull(10, Types.CHAR);
				} else {
					stmt.setString(10, contrastrulesubs[i].getTs().toString());
				}

				if (contrastrulesubs[i].getDr() == null) {
					stmt.setNull(11, Types.INTEGER);
				} else {
					stmt.setInt(11, contrastrulesubs[i].getDr().intValue());
				}

				// An exception on any element stops the loop and propagates without returning the
				// keys, and no attempt is made here to remove rows already inserted.
				stmt.executeUpdate();
			}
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

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "insertArray", new Object[]{contrastrulesubs});

		return keys;
	}
	/**
	 * Deletes the row whose pk_contrastrulesub equals vo.getPrimaryKey(); only the key is used,
	 * and a key that matches nothing deletes nothing without error.
	 */
	public void delete(ContrastrulesubVO vo)
		throws SQLException
	{
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "delete", new Object[]{vo});

		String sql =
			"delete from gl_contrastrulesub where pk_contrastrulesub = ?";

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
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "delete", new Object[]{vo});
	}
	/**
	 * Overwrites every non-key column of the row identified by getPrimaryKey(). A null field
	 * writes SQL NULL rather than keeping the stored value, so callers should start from a fully
	 * loaded VO such as one from findByPrimaryKey.
	 */
	public void update(ContrastrulesubVO contrastrulesub)
		throws SQLException
	{
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "update", new Object[]{contrastrulesub});

		String sql =
			"update gl_contrastrulesub set pk_contrastrule = ?, isself = ?, pk_accsubj = ?, freefield1 = ?, freefield2 = ?, freefield3 = ?, freefield4 = ?, freefield5 = ?, ts = ?, dr = ?"+
" where pk_contrastrulesub = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);

			if (contrastrulesub.getPk_contrastrule() == null) {
				stmt.setNull(1, Types.CHAR);
			} else {
				stmt.setString(1, contrastrulesub.getPk_contrastrule());
			}

			if (contrastrulesub.getIsself() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, contrastrulesub.getIsself().toString());
			}

			if (contrastrulesub.getPk_accsubj() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, contrastrulesub.getPk_accsubj());
			}

			if (contrastrulesub.getFreefield1() == null) {
				stmt.setNull(4, Types.CHAR);
			} else {
				stmt.setString(4, contrastrulesub.getFreefield1());
			}

			if (contrastrulesub.getFreefield2() == null) {
				stmt.setNull(5, Types.CHAR);
			} else {
				stmt.setString(5, contrastrulesub.getFreefield2());
			}

			if (contrastrulesub.getFreefield3() == null) {
				stmt.setNull(6, Types.CHAR);
			} else {
				stmt.setString(6, contrastrulesub.getFreefield3());
			}

			if (contrastrulesub.getFreefield4() == null) {
				stmt.setNull(7, Types.CHAR);
			} else {
				stmt.setString(7, contrastrulesub.getFreefield4());
			}

			if (contrastrulesub.getFreefield5() == null) {
				stmt.setNull(8, Types.CHAR);
			} else {
				stmt.setString(8, contrastrulesub.getFreefield5());
			}

			if (contrastrulesub.getTs() == null) {
				stmt.setNull(9, Types.CHAR);
			} else {
				stmt.setString(9, contrastrulesub.getTs().toString());
			}

			if (contrastrulesub.getDr() == null) {
				stmt.setNull(10, Types.INTEGER);
			} else {
				stmt.setInt(10, contrastrulesub.getDr().intValue());
			}

			// The key is bound last, as parameter 11, to match the where clause at the end of the
			// statement; if no row has that key, nothing changes and no error is raised.
			stmt.setString(11, contrastrulesub.getPrimaryKey());

			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "update", new Object[]{contrastrulesub});
	}
	/**
	 * Returns the matching rows as an array, never null; an empty result gives a zero-length
	 * array. A non-null pk_corp adds a where clause and a bound parameter, while null reads the
	 * whole table.
	 */
	public ContrastrulesubVO[] queryAll(String pk_corp)
		throws SQLException
	{
		beforeCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "queryAll", new Object[]{pk_corp});

		String sql = "";
		if (pk_corp != null) {
			sql =
				"select pk_contrastrulesub, pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr from gl_contrastrulesub where pk_corp = ?";
		} else {
			sql =
				"select pk_contrastrulesub, pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr from gl_contrastrulesub";
		}

		ContrastrulesubVO[] contrastrulesubs = null;

		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only in the branch whose SQL has a placeholder; binding it
			// otherwise would fail with an invalid parameter index.
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				// Unlike findByPrimaryKey, this query selects pk_contrastrulesub, so the key is
				// read from column 1 and every later index is shifted by one.
				ContrastrulesubVO contrastrulesub = new ContrastrulesubVO();

				String pk_contrastrulesub = rs.getString(1);
				contrastrulesub.setPk_contrastrulesub((pk_contrastrulesub == null) ? null : pk_contrastrulesub.trim());

				String pk_contrastrule = rs.getString(2);
				contrastrulesub.setPk_contrastrule((pk_contrastrule == null) ? null : pk_contrastrule.trim());

				String isself = rs.getString(3);
				contrastrulesub.setIsself((isself == null) ? null : new UFBoolean(isself.trim()));

				String pk_accsubj = rs.getString(4);
				contrastrulesub.setPk_accsubj((pk_accsubj == null) ? null : pk_accsubj.trim());

				String freefield1 = rs.getString(5);
				contrastrulesub.setFreefield1((freefield1 == null) ? null : freefield1.trim());

				String freefield2 = rs.getString(6);
				contrastrulesub.setFreefield2((freefield2 == null) ? null : freefield2.trim());

				String freefield3 = rs.getString(7);
				contrastrulesub.setFreefield3((freefield3 == null) ? null : freefield3.trim());

				String freefield4 = rs.getString(8);
				contrastrulesub.setFreefield4((freefield4 == null) ? null : freefield4.trim());

				String freefield5 = rs.getString(9);
				contrastrulesub.setFreefield5((freefield5 == null) ? null : freefield5.trim());

				String ts = rs.getString(10);
				contrastrulesub.setTs((ts == null) ? null : new UFDateTime(ts.trim()));

				Integer dr = (Integer) rs.getObject(11);
				contrastrulesub.setDr((dr == null) ? null : dr);

				v.addElement(contrastrulesub);

			}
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
		// Rows go into a Vector first because their count is unknown until the result set is
		// exhausted; copyInto then fills the array sized to match.
		contrastrulesubs = new ContrastrulesubVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(contrastrulesubs);
		}

		afterCallMethod("nc.bs.gl.contrastrule.ContrastrulesubDMO", "queryAll", new Object[]{pk_corp});

		return contrastrulesubs;
	}
	/**
	 * Finds rows whose columns equal the non-null fields of condContrastrulesubVO, joined with AND
	 * when isAnd is true and OR otherwise. Neither argument may be null, since both are
	 * dereferenced before any SQL runs.
	 */
	public ContrastrulesubVO[] queryByVO(
		ContrastrulesubVO condContrastrulesubVO,
		Boolean isAnd)
		throws SQLException
	{
		beforeCallMethod(
			"nc.bs.gl.contrastrule.ContrastrulesubDMO",
			"queryByVO",
			new Object[] { condContrastrulesubVO, isAnd });

		String strSql =
			"select pk_contrastrulesub, pk_contrastrule, isself, pk_accsubj, freefield1, freefield2, freefield3, freefield4, freefield5, ts, dr from gl_contrastrulesub";

		String strConditionNames = "";
		// Both connectives are padded to four characters, "and " and "or  ", so the fixed cut of
		// three leading characters further down works for either.
		String strAndOr = "and ";

		if (!isAnd.booleanValue()) {
			strAndOr = "or  ";
		}

		// Conditions are appended in a fixed field order. The binding code below must use the same
		// order and the same null tests, because placeholders are filled by position.
		if (condContrastrulesubVO.getPk_contrastrule() != null) {
			strConditionNames += strAndOr + "pk_contrastrule=? ";
		}

		if (condContrastrulesubVO.getIsself() != null) {
			strConditionNames += strAndOr + "isself=? ";
		}

		if (condContrastrulesubVO.getPk_accsubj() != null) {
			strConditionNames += strAndOr + "pk_accsubj=? ";
		}

		if (condContrastrulesubVO.getFreefield1() != null) {
			strConditionNames += strAndOr + "freefield1=? ";
		}

		if (condContrastrulesubVO.getFreefield2() != null) {
			strConditionNames += strAndOr + "freefield2=? ";
		}

		if (condContrastrulesubVO.getFreefield3() != null) {
			strConditionNames += strAndOr + "freefield3=? ";
		}

		if (condContrastrulesubVO.getFreefield4() != null) {
			strConditionNames += strAndOr + "freefield4=? ";
		}

		if (condContrastrulesubVO.getFreefield5() != null) {
			strConditionNames += strAndOr + "freefield5=? ";
		}

		if (condContrastrulesubVO.getTs() != null) {
			strConditionNames += strAndOr + "ts=? ";
		}

		if (condContrastrulesubVO.getDr() != null) {
			strConditionNames += strAndOr + "dr=? ";
		}

		// Example with isAnd true and only pk_contrastrule and pk_accsubj set: the string is "and
		// pk_contrastrule=? and pk_accsubj=? ". Cutting three leading characters and the last one
		// leaves " pk_contrastrule=? and pk_accsubj=?", whose leading space is harmless after "
		// where".
		if (strConditionNames.length() > 0) {
			// Drop the leading connective and the trailing space
			strConditionNames =
				strConditionNames.substring(3, strConditionNames.length() - 1);

			strSql += " where " + strConditionNames;

			// index counts bound placeholders; the pre-increment makes the first one 1, as JDBC
			// parameter indexes require.
			int index = 0;

			ContrastrulesubVO[] contrastrulesubs = null;
			Vector v = new Vector();

			Connection con = null;
			PreparedStatement stmt = null;

			try {
				con = getConnection();

				stmt = con.prepareStatement(strSql);

				if (condContrastrulesubVO.getPk_contrastrule() != null) {
					stmt.setString(++index, condContrastrulesubVO.getPk_contrastrule());
				}

				if (condContrastrulesubVO.getIsself() != null) {
					stmt.setString(++index, condContrastrulesubVO.getIsself().toString());
				}

				if (condContrastrulesubVO.getPk_accsubj() != null) {
					stmt.setString(++index, condContrastrulesubVO.getPk_accsubj());
				}

				if (condContrastrulesubVO.getFreefield1() != null) {
					stmt.setString(++index, condContrastrulesubVO.getFreefield1());
				}

				if (condContrastrulesubVO.getFreefield2() != null) {
					stmt.setString(++index, condContrastrulesubVO.getFreefield2());
				}

				if (condContrastrulesubVO.getFreefield3() != null) {
					stmt.setString(++index, condContrastrulesubVO.getFreefield3());
				}

				if (condContrastrulesubVO.getFreefield4() != null) {
					stmt.setString(++index, condContrastrulesubVO.getFreefield4());
				}

				if (condContrastrulesubVO.getFreefield5() != null) {
					stmt.setString(++index, condContrastrulesubVO.getFreefield5());
				}

				if (condContrastrulesubVO.getTs() != null) {
					stmt.setString(++index, condContrastrulesubVO.getTs().toString());
				}

				if (condContrastrulesubVO.getDr() != null) {
					// dr is the only condition bound as an int; every other condition, including
					// isself and ts, is compared as text produced by toString.
					stmt.setInt(++index, condContrastrulesubVO.getDr().intValue());
				}

				ResultSet rs = stmt.executeQuery();

				while (rs.next()) {
					ContrastrulesubVO contrastrulesub = new ContrastrulesubVO();

					String pk_contrastrulesub = rs.getString(1);
					contrastrulesub.setPk_contrastrulesub(
						(pk_contrastrulesub == null)
							? null
							: pk_contrastrulesub.trim());

					String pk_contrastrule = rs.getString(2);
					contrastrulesub.setPk_contrastrule(
						(pk_contrastrule == null)
							? null
							: pk_contrastrule.trim());

					String isself = rs.getString(3);
					contrastrulesub.setIsself(
						(isself == null) ? null : new UFBoolean(isself.trim()));

					String pk_accsubj = rs.getString(4);
					contrastrulesub.setPk_accsubj(
						(pk_accsubj == null) ? null : pk_accsubj.trim());

					String freefield1 = rs.getString(5);
					contrastrulesub.setFreefield1(
						(freefield1 == null) ? null : freefield1.trim());

					String freefield2 = rs.getString(6);
					contrastrulesub.setFreefield2(
						(freefield2 == null) ? null : freefield2.trim());

					String freefield3 = rs.getString(7);
					contrastrulesub.setFreefield3(
						(freefield3 == null) ? null : freefield3.trim());

					String freefield4 = rs.getString(8);
					contrastrulesub.setFreefield4(
						(freefield4 == null) ? null : freefield4.trim());

					String freefield5 = rs.getString(9);
					contrastrulesub.setFreefield5(
						(freefield5 == null) ? null : freefield5.trim());

					String ts = rs.getString(10);
					contrastrulesub.setTs((ts == null) ? null : new UFDateTime(ts.trim()));

					Integer dr = (Integer) rs.getObject(11);
					contrastrulesub.setDr((dr == null) ? null : dr);

					v.addElement(contrastrulesub);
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

			contrastrulesubs = new ContrastrulesubVO[v.size()];

			if (v.size() > 0) {
				v.copyInto(contrastrulesubs);
			}

			afterCallMethod(
				"nc.bs.gl.contrastrule.ContrastrulesubDMO",
				"queryByVO",
				new Object[] { condContrastrulesubVO, isAnd });

			return contrastrulesubs;
		} else {
			// With no non-null field there is nothing to filter on, so every row of the table is
			// returned through queryAll(null).
			return queryAll(null);
		}
	}
	/**
	 * Removes in one statement every child row whose pk_contrastrule equals the given parent key;
	 * zero matching rows is not an error.
	 */
	public void deleteByParentPk(String pk_contrastrule)
		throws SQLException
	{
		// The hook sees the parent key before the delete; like the other methods, afterCallMethod
		// runs only when the delete and the closing steps complete without an exception.
		beforeCallMethod(
			"nc.bs.gl.contrastrule.ContrastrulesubDMO",
			"deleteByParentPk",
			new Object[] { pk_contrastrule });

		String sql =
			"delete from gl_contrastrulesub where pk_contrastrule = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_contrastrule);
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

		afterCallMethod(
			"nc.bs.gl.contrastrule.ContrastrulesubDMO",
			"deleteByParentPk",
			new Object[] { pk_contrastrule });
	}
}
