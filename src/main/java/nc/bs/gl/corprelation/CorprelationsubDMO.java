/*
 * Reads and writes rows of the gl_corprelationsub table and maps each row to a CorprelationsubVO
 * with the fields pk_relationsub, pk_relation, bself, pk_accsubj and freevalueid. Each public
 * method calls beforeCallMethod, gets a connection from the inherited getConnection, runs one
 * prepared statement, and closes the statement and then the connection in a finally block before
 * calling afterCallMethod. The insert methods get new primary keys from the inherited getOID or
 * getOIDs before writing anything. The query methods build a WHERE clause from the non-null fields
 * of a condition VO and then bind the values in that same field order, so the placeholder
 * positions line up.
 */
package nc.bs.gl.corprelation;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.corprelation.CorprelationsubVO;

/**
 * The methods keep no state of their own between calls; each one opens and closes its own
 * connection.
 */
public class CorprelationsubDMO extends DataManageObject {
	public CorprelationsubDMO() throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super();
	}

	/**
	 * Passes the database name to the superclass, which then serves connections for that database
	 * instead of the default one.
	 */
	public CorprelationsubDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * Deletes at most one row, matched by the VO's primary key; the VO's other fields are ignored,
	 * and a key that matches nothing deletes zero rows without error.
	 */
	public void delete(CorprelationsubVO corprelationsub) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"delete", new Object[] { corprelationsub });
		String sql = "delete from gl_corprelationsub where pk_relationsub = ?";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, corprelationsub.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			// Close failures are swallowed so that a SQLException thrown from the try block
			// reaches the caller instead of being replaced; the statement is closed before the
			// connection that created it.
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
		// This hook runs only when the try block finishes normally; if a SQLException is thrown,
		// the caller gets it and afterCallMethod is not called.
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"delete", new Object[] { corprelationsub });
	}

	/**
	 * Removes every child row whose pk_relation equals the given parent key; zero, one or many
	 * rows may be deleted.
	 */
	public void deleteByParentPk(String pk_relation) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"deleteByParentPk", new Object[] { pk_relation });
		String sql = "delete from gl_corprelationsub where pk_relation = ?";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_relation);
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
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"deleteByParentPk", new Object[] { pk_relation });
	}

	/**
	 * Returns null when no row has this key, and only the first row of the result is read.
	 */
	public CorprelationsubVO findByPrimaryKey(String key) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"findByPrimaryKey", new Object[] { key });
		String sql = "select pk_relation, bself, pk_accsubj, freevalueid from gl_corprelationsub where pk_relationsub = ?";
		CorprelationsubVO corprelationsub = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// The ResultSet is not closed here, but JDBC closes it when its statement is closed in
			// the finally block.
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// The VO's key comes from the argument rather than from a column, which is why
				// pk_relationsub is not in the select list.
				corprelationsub = new CorprelationsubVO(key);
				String pk_relation = rs.getString(1);
				// Trimming strips leading and trailing whitespace from the stored value, and a SQL
				// NULL stays null.
				corprelationsub.setPk_relation( pk_relation == null ? null : pk_relation.trim());
				String bself = rs.getString(2);
				// bself is read as text and wrapped in a UFBoolean; the insert and update methods
				// write it back with UFBoolean.toString.
				corprelationsub.setBself( bself == null ? null : new nc.vo.pub.lang.UFBoolean(bself.trim()));
				String pk_accsubj = rs.getString(3);
				corprelationsub.setPk_accsubj( pk_accsubj == null ? null : pk_accsubj.trim());
				String freevalueid = rs.getString(4);
				// freevalueid is passed through untrimmed, unlike the other text columns.
				corprelationsub.setFreevalueid( freevalueid == null ? null : freevalueid);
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
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"findByPrimaryKey", new Object[] { key });
		return corprelationsub;
	}

	/**
	 * Returns the newly generated key; the VO passed in is not given that key by this method.
	 */
	public java.lang.String insert(CorprelationsubVO corprelationsub) throws java.sql.SQLException,
			nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"insert", new Object[] { corprelationsub });
		String sql = "insert into gl_corprelationsub(pk_relationsub, pk_relation, bself, pk_accsubj, freevalueid) values(?, ?, ?, ?, ?)";
		String key = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			// The key is obtained before the connection is opened, so a SystemException from
			// getOID stops the method before any SQL runs.
			key = this.getOID();
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each null field is written as SQL NULL through setNull rather than bound with
			// setString.
			if (corprelationsub.getPk_relation() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, corprelationsub.getPk_relation());
			}
			if (corprelationsub.getBself() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, corprelationsub.getBself().toString());
			}
			if (corprelationsub.getPk_accsubj() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, corprelationsub.getPk_accsubj());
			}
			if (corprelationsub.getFreevalueid() == null) {
				stmt.setNull(5, java.sql.Types.INTEGER);
			} else {
				stmt.setString(5, corprelationsub.getFreevalueid());
			}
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
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"insert", new Object[] { corprelationsub });
		return key;
	}

	/**
	 * Inserts one row per array element and returns the keys in the same order, so keys[i] belongs
	 * to corprelationsubs[i].
	 */
	public java.lang.String[] insertArray(CorprelationsubVO[] corprelationsubs) throws java.sql.SQLException,
			nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"insertArray", new Object[] { corprelationsubs });
		String sql = "insert into gl_corprelationsub(pk_relationsub, pk_relation, bself, pk_accsubj, freevalueid) values(?, ?, ?, ?, ?)";
		String[] keys = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			// getOIDs is asked for exactly as many keys as there are elements; a null array throws
			// here before any connection is opened.
			keys = this.getOIDs(corprelationsubs.length);
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// Rows run as separate executeUpdate calls on one statement, not as a batch. If row k
			// fails, rows 0 to k-1 have already been executed and the method throws without
			// returning any keys.
			for (int i = 0; i < corprelationsubs.length; i++) {
				// All five parameters are set again on every pass, so no value from the previous
				// row is left bound.
				stmt.setString(1, keys[i]);
				if (corprelationsubs[i].getPk_relation() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, corprelationsubs[i].getPk_relation());
				}
				if (corprelationsubs[i].getBself() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, corprelationsubs[i].getBself().toString());
				}
				if (corprelationsubs[i].getPk_accsubj() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, corprelationsubs[i].getPk_accsubj());
				}
				if (corprelationsubs[i].getFreevalueid() == null) {
					stmt.setNull(5, java.sql.Types.CHAR);
				} else {
					stmt.setString(5, corprelationsubs[i].getFreevalueid());
				}				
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
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"insertArray", new Object[] { corprelationsubs });
		return keys;
	}

	/**
	 * Returns every row ordered by pk_relation, so the children of one parent come out next to
	 * each other.
	 */
	public CorprelationsubVO[] queryAll() throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryAll", new Object[] {});
		String sql = "select pk_relationsub, pk_relation, bself, pk_accsubj, freevalueid from gl_corprelationsub order by pk_relation";
		CorprelationsubVO[] corprelationsubs = null;
		java.util.Vector v = new java.util.Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorprelationsubVO corprelationsub = new CorprelationsubVO();
				String pk_relationsub = rs.getString(1);
				corprelationsub.setPk_relationsub( pk_relationsub == null ? null : pk_relationsub.trim());
				String pk_relation = rs.getString(2);
				corprelationsub.setPk_relation( pk_relation == null ? null : pk_relation.trim());
				String bself = rs.getString(3);
				corprelationsub.setBself( bself == null ? null : new nc.vo.pub.lang.UFBoolean(bself.trim()));
				String pk_accsubj = rs.getString(4);
				corprelationsub.setPk_accsubj( pk_accsubj == null ? null : pk_accsubj.trim());
				String freevalueid = rs.getString(5);
				corprelationsub.setFreevalueid( freevalueid == null ? null : freevalueid);
				v.addElement(corprelationsub);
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
		// An empty table gives a zero-length array, never null.
		corprelationsubs = new CorprelationsubVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corprelationsubs);
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryAll", new Object[] {});
		return corprelationsubs;
	}

	/**
	 * isAnd picks whether the non-null fields of the condition VO are joined with AND or OR.
	 * pk_relationsub is never used as a condition, and a null isAnd throws when it is unboxed.
	 */
	public CorprelationsubVO[] queryByVO(CorprelationsubVO condCorprelationsubVO, Boolean isAnd)
			throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryByVO", new Object[] { condCorprelationsubVO, isAnd });
		String strSql = "select pk_relationsub, pk_relation, bself, pk_accsubj, freevalueid from gl_corprelationsub";
		String strConditionNames = "";
		String strAndOr = "and ";
		// "or  " is padded to four characters like "and ", so removing the first three characters
		// below leaves one leading space in both cases.
		if (!isAnd)
			strAndOr = "or  ";

		if (condCorprelationsubVO.getPk_relation() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_relation=? ";
		if (condCorprelationsubVO.getBself() != null)
			strConditionNames = strConditionNames + strAndOr + "bself=? ";
		if (condCorprelationsubVO.getPk_accsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		if (condCorprelationsubVO.getFreevalueid() != null)
			strConditionNames = strConditionNames + strAndOr + "freevalueid=? ";
		if (strConditionNames.length() > 0) {
			// Example: with pk_relation and bself set and isAnd true, the text "and pk_relation=?
			// and bself=? " becomes " pk_relation=? and bself=?" after dropping the first three
			// characters and the trailing space.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		} else {
			// With no condition fields set, the method hands off to queryAll, which runs its own
			// hooks, so this method's afterCallMethod is not called.
			return this.queryAll();
		}

		int index = 0;
		CorprelationsubVO[] corprelationsubs = null;
		java.util.Vector v = new java.util.Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);

			// The values must be bound in the same field order used to build the SQL; index counts
			// the placeholders already filled.
			if (condCorprelationsubVO.getPk_relation() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_relation());
			}
			if (condCorprelationsubVO.getBself() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getBself().toString());
			}
			if (condCorprelationsubVO.getPk_accsubj() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_accsubj());
			}
			if (condCorprelationsubVO.getFreevalueid() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getFreevalueid());
			}

			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorprelationsubVO corprelationsub = new CorprelationsubVO();
				String pk_relationsub = rs.getString(1);
				corprelationsub.setPk_relationsub( pk_relationsub == null ? null : pk_relationsub.trim());
				String pk_relation = rs.getString(2);
				corprelationsub.setPk_relation( pk_relation == null ? null : pk_relation.trim());
				String bself = rs.getString(3);
				corprelationsub.setBself( bself == null ? null : new nc.vo.pub.lang.UFBoolean(bself.trim()));
				String pk_accsubj = rs.getString(4);
				corprelationsub.setPk_accsubj( pk_accsubj == null ? null : pk_accsubj.trim());
				String freevalueid = rs.getString(5);
				corprelationsub.setFreevalueid( freevalueid == null ? null : freevalueid);
				v.addElement(corprelationsub);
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
		// No matches give a zero-length array.
		corprelationsubs = new CorprelationsubVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corprelationsubs);
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryByVO", new Object[] { condCorprelationsubVO, isAnd });
		return corprelationsubs;
	}

	/**
	 * Like queryByVO, but it left-joins bd_accsubj to return each row's subjcode, may also filter
	 * on subjcode, and always limits the result to subjects whose pk_glorgbook equals sPk_orgbook.
	 */
	public CorprelationsubVO[] queryCodeByVO(CorprelationsubVO condCorprelationsubVO, Boolean isAnd, String sPk_orgbook)
			throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryCodeByVO", new Object[] { condCorprelationsubVO, isAnd, sPk_orgbook });
		String strSql = "select p.pk_relationsub, p.pk_relation, p.bself, p.pk_accsubj, p.freevalueid, c.subjcode " +
				"from gl_corprelationsub p left outer join bd_accsubj c on p.pk_accsubj = c.pk_accsubj ";
		String strConditionNames = "";
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";

		if (condCorprelationsubVO.getPk_relation() != null)
			strConditionNames = strConditionNames + strAndOr + "p.pk_relation=? ";
		if (condCorprelationsubVO.getBself() != null)
			strConditionNames = strConditionNames + strAndOr + "p.bself=? ";
		if (condCorprelationsubVO.getPk_accsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "p.pk_accsubj=? ";
		if (condCorprelationsubVO.getFreevalueid() != null)
			strConditionNames = strConditionNames + strAndOr + "p.freevalueid=? ";
		if (condCorprelationsubVO.getSubjcode() != null)
			strConditionNames = strConditionNames + strAndOr + "c.subjcode=? ";
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			// The conditions are wrapped in parentheses so that an OR chain cannot get around the
			// pk_glorgbook filter. Because that filter tests a column of the joined table, rows
			// without a matching bd_accsubj row drop out even though the join is a left join.
			strSql = strSql + " where (" + strConditionNames + ") and c.pk_glorgbook = ?";
		} else {
			// With no condition fields set, the method returns queryAll's result, which has no
			// pk_glorgbook filter and leaves subjcode unset.
			return this.queryAll();
		}

		int index = 0;
		CorprelationsubVO[] corprelationsubs = null;
		java.util.Vector v = new java.util.Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);

			if (condCorprelationsubVO.getPk_relation() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_relation());
			}
			if (condCorprelationsubVO.getBself() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getBself().toString());
			}
			if (condCorprelationsubVO.getPk_accsubj() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_accsubj());
			}
			if (condCorprelationsubVO.getFreevalueid() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getFreevalueid());
			}
			if (condCorprelationsubVO.getSubjcode() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getSubjcode());
			}
			// The pk_glorgbook value always takes the last placeholder, after however many
			// condition values came before it; for example, with two conditions it is parameter 3.
			index = index + 1;
			stmt.setString(index, sPk_orgbook);

			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorprelationsubVO corprelationsub = new CorprelationsubVO();
				String pk_relationsub = rs.getString(1);
				corprelationsub.setPk_relationsub( pk_relationsub == null ? null : pk_relationsub.trim());
				String pk_relation = rs.getString(2);
				corprelationsub.setPk_relation( pk_relation == null ? null : pk_relation.trim());
				String bself = rs.getString(3);
				corprelationsub.setBself( bself == null ? null : new nc.vo.pub.lang.UFBoolean(bself.trim()));
				String pk_accsubj = rs.getString(4);
				corprelationsub.setPk_accsubj( pk_accsubj == null ? null : pk_accsubj.trim());
				String freevalueid = rs.getString(5);
				corprelationsub.setFreevalueid( freevalueid == null ? null : freevalueid);
				String subjcode = rs.getString(6);
				// subjcode is null for a row when the joined subject has no code.
				corprelationsub.setSubjcode( subjcode == null ? null : subjcode );
				v.addElement(corprelationsub);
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
		corprelationsubs = new CorprelationsubVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corprelationsubs);
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryCodeByVO", new Object[] { condCorprelationsubVO, isAnd, sPk_orgbook });
		return corprelationsubs;
	}	
	
	
	/**
	 * Returns the distinct pk_relation values of the rows that match the condition VO, with
	 * duplicates folded by GROUP BY.
	 */
	public String[] queryParentPKsByVO(CorprelationsubVO condCorprelationsubVO, Boolean isAnd)
			throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryParentPKsByVO", new Object[] { condCorprelationsubVO, isAnd });
		String strSql = "select pk_relation from gl_corprelationsub";
		String strConditionNames = "";
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";

		if (condCorprelationsubVO.getPk_relation() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_relation=? ";
		if (condCorprelationsubVO.getBself() != null)
			strConditionNames = strConditionNames + strAndOr + "bself=? ";
		if (condCorprelationsubVO.getPk_accsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		if (condCorprelationsubVO.getFreevalueid() != null)
			strConditionNames = strConditionNames + strAndOr + "freevalueid=? ";
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		}

		// Unlike queryByVO, no conditions do not mean a call to queryAll: the SQL becomes "select
		// pk_relation from gl_corprelationsub group by pk_relation" and every parent key is
		// returned.
		strSql = strSql + (strConditionNames.length() > 0?" where ":"") + strConditionNames + " group by pk_relation";

		int index = 0;
		CorprelationsubVO[] corprelationsubs = null;
		java.util.Vector v = new java.util.Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);

			if (condCorprelationsubVO.getPk_relation() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_relation());
			}
			if (condCorprelationsubVO.getBself() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getBself().toString());
			}
			if (condCorprelationsubVO.getPk_accsubj() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getPk_accsubj());
			}
			if (condCorprelationsubVO.getFreevalueid() != null) {
				index = index + 1;
				stmt.setString(index, condCorprelationsubVO.getFreevalueid());
			}

			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Only the parent key column is read, and it is not trimmed.
				v.addElement(rs.getString(1));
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
		// No matches give a zero-length array.
		String[] sPks = new String[v.size()];
		if (v.size() > 0) {
			v.copyInto(sPks);
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"queryParentPKsByVO", new Object[] { condCorprelationsubVO, isAnd });
		return sPks;
	}
	
	/**
	 * Overwrites all four data columns of the row with the VO's primary key, so a field left null
	 * in the VO sets that column to NULL. A key that matches no row updates nothing and raises no
	 * error.
	 */
	public void update(CorprelationsubVO corprelationsub) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"update", new Object[] { corprelationsub });
		String sql = "update gl_corprelationsub set pk_relation = ?, bself = ?, pk_accsubj = ?, freevalueid = ? where pk_relationsub = ?";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (corprelationsub.getPk_relation() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, corprelationsub.getPk_relation());
			}
			if (corprelationsub.getBself() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, corprelationsub.getBself().toString());
			}
			if (corprelationsub.getPk_accsubj() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, corprelationsub.getPk_accsubj());
			}
			if (corprelationsub.getFreevalueid() == null) {
				stmt.setNull(4, java.sql.Types.INTEGER);
			} else {
				stmt.setString(4, corprelationsub.getFreevalueid());
			}
			// The key fills the WHERE placeholder, which comes after the four SET placeholders.
			stmt.setString(5, corprelationsub.getPrimaryKey());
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
		afterCallMethod("nc.bs.gl.corprelation.CorprelationsubDMO",
				"update", new Object[] { corprelationsub });
	}
}
