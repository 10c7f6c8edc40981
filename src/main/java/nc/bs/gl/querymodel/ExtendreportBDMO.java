/*
 * Reads and writes rows of the gl_extendreport_b table through JDBC and maps each row to and from
 * an ExtendreportBVO, covering eight data columns plus the row key pk_extendreportb. Each method
 * follows the same pattern: it builds its SQL, takes a connection from the inherited
 * getConnection, binds parameters, runs the statement, then closes the statement and connection in
 * a finally block. Most public methods are wrapped in beforeCallMethod and afterCallMethod with
 * the class name, method name and arguments; getExtendreportvos is the exception. Keys for new
 * rows come from the inherited getOID and getOIDs, never from the value object.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.querymodel.ExtendreportBVO;

/**
 * Data access object for the child rows of an extended report; it holds no state of its own, so
 * each call opens and releases its own connection.
 */
public class ExtendreportBDMO extends DataManageObject{
	public ExtendreportBDMO() throws NamingException, SystemException
	{
	}
	/**
	 * dbName is handed unchanged to DataManageObject, which decides which data source
	 * getConnection uses; the no-argument constructor relies on the parent's default.
	 */
	public ExtendreportBDMO(String dbName) throws NamingException, SystemException
	{
		super(dbName);
	}

	/**
	 * Returns the row whose pk_extendreportb equals key, or null when no row matches; only the
	 * first row is read because the key is unique.
	 */
	public ExtendreportBVO findByPrimaryKey(String key) throws SQLException {
		Object[] paramVals = new Object[] {key};
		// afterCallMethod sits after the finally block, so it runs only when no SQLException
		// escapes; a failing call is reported to beforeCallMethod but never to afterCallMethod.
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "findByPrimaryKey", paramVals);
		String sql = "select " +
			"pk_extendreport, " +
			"codename, " +
			"columnkey, " +
			"columnname, " +
			"coordinateflag, " +
			"bdinfotype, " +
			"codenameflag, " +
			"pk_extendreportprop," +
			"pk_extendreportb from " +
			"gl_extendreport_b where pk_extendreportb = ?";
		ExtendreportBVO extendreportB = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// The object is built with the requested key and then also given the trimmed key
				// read back from column 9, so both carry the same value for a CHAR-padded key.
				extendreportB = new ExtendreportBVO(key);
				String pk_extendreport = rs.getString(1);
				// Every string is trimmed because fixed-width columns can come back padded with
				// spaces; null is kept as null rather than turned into an empty string.
				extendreportB.setPk_extendreport((pk_extendreport==null) ? null : pk_extendreport.trim());
				String codename = rs.getString(2);
				extendreportB.setCodename((codename==null) ? null : codename.trim());
				String columnkey = rs.getString(3);
				extendreportB.setColumnkey((columnkey==null) ? null : columnkey.trim());
				String columnname = rs.getString(4);
				extendreportB.setColumnname((columnname==null) ? null : columnname.trim());
				String coordinateflag = rs.getString(5);
				extendreportB.setCoordinateflag((coordinateflag==null) ? null : coordinateflag.trim());
				String bdinfotype = rs.getString(6);
				extendreportB.setBdinfotype((bdinfotype==null) ? null : bdinfotype.trim());
				String codenameflag = rs.getString(7);
				extendreportB.setCodenameflag((codenameflag==null) ? null : codenameflag.trim());
				String pk_extendreportprop = rs.getString(8);
				extendreportB.setPk_extendreportprop((pk_extendreportprop==null) ? null : pk_extendreportprop.trim());
				String pk_extendreportb = rs.getString(9);
				extendreportB.setPk_extendreportb((pk_extendreportb==null) ? null : pk_extendreportb.trim());
			}
		} finally {
			// Close errors are swallowed so that an exception from the query itself is the one the
			// caller sees; the statement is closed before its connection.
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "findByPrimaryKey", paramVals);
		return extendreportB;
	}
	/**
	 * Inserts one row and returns its newly generated key; any key already set on the value object
	 * is ignored and the object is not updated with the new one.
	 */
	public String insert(ExtendreportBVO extendreportB) throws SQLException, SystemException {
		Object[] paramVals = new Object[] {extendreportB};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insert", paramVals);
		String sql = "insert into gl_extendreport_b(" +
			"pk_extendreportb, " +
			"pk_extendreport, " +
			"codename, " +
			"columnkey, " +
			"columnname, " +
			"coordinateflag, " +
			"bdinfotype, " +
			"codenameflag, " +
			"pk_extendreportprop" +
			") values(" +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?" +
			")";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is generated before the connection is opened, so a failure in getOID happens
			// before any SQL is prepared.
			key = this.getOID();
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,key);
			// setNull uses type 1, which is java.sql.Types.CHAR; the same null-or-value choice is
			// repeated for each of the eight data columns.
			if (extendreportB.getPk_extendreport() == null) stmt.setNull(2, 1); 
			else stmt.setString(2, extendreportB.getPk_extendreport());
			if (extendreportB.getCodename() == null) stmt.setNull(3, 1); 
			else stmt.setString(3, extendreportB.getCodename());
			if (extendreportB.getColumnkey() == null) stmt.setNull(4, 1); 
			else stmt.setString(4, extendreportB.getColumnkey());
			if (extendreportB.getColumnname() == null) stmt.setNull(5, 1); 
			else stmt.setString(5, extendreportB.getColumnname());
			if (extendreportB.getCoordinateflag() == null) stmt.setNull(6, 1); 
			else stmt.setString(6, extendreportB.getCoordinateflag().toString());
			if (extendreportB.getBdinfotype() == null) stmt.setNull(7, 1); 
			else stmt.setString(7, extendreportB.getBdinfotype());
			if (extendreportB.getCodenameflag() == null) stmt.setNull(8, 1); 
			else stmt.setString(8, extendreportB.getCodenameflag().toString());
			if (extendreportB.getPk_extendreportprop() == null) stmt.setNull(9, 1); 
			else stmt.setString(9, extendreportB.getPk_extendreportprop());
			stmt.executeUpdate();
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insert", paramVals);
		return key;
	}
	/**
	 * Inserts every element with one prepared statement reused for each row and returns the
	 * generated keys, where keys[i] belongs to extendreportBs[i].
	 */
	public String[] insertArray(ExtendreportBVO[] extendreportBs) throws SQLException, SystemException {
		Object[] paramVals = new Object[] {extendreportBs};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insertArray", paramVals);
		String sql = "insert into gl_extendreport_b(" +
			"pk_extendreportb, " +
			"pk_extendreport, " +
			"codename, " +
			"columnkey, " +
			"columnname, " +
			"coordinateflag, " +
			"bdinfotype, " +
			"codenameflag, " +
			"pk_extendreportprop" +
			") values(" +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?, " +
			"?" +
			")";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// All keys are fetched up front in one call sized to the array, so their order matches
			// the element order used in the loop.
			keys = this.getOIDs(extendreportBs.length);
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// Each row is run with its own executeUpdate rather than as a batch; if row 3 of 5
			// fails, rows 1 and 2 have already been executed when the exception leaves the method.
			for (int i = 0; i < extendreportBs.length; ++i) {
				// Every placeholder is rebound for each element, so no value from the previous row
				// can carry over into the next.
				stmt.setString(1,keys[i]);
				if (extendreportBs[i].getPk_extendreport() == null) stmt.setNull(2, 1); 
			else stmt.setString(2, extendreportBs[i].getPk_extendreport());
				if (extendreportBs[i].getCodename() == null) stmt.setNull(3, 1); 
			else stmt.setString(3, extendreportBs[i].getCodename());
				if (extendreportBs[i].getColumnkey() == null) stmt.setNull(4, 1); 
			else stmt.setString(4, extendreportBs[i].getColumnkey());
				if (extendreportBs[i].getColumnname() == null) stmt.setNull(5, 1); 
			else stmt.setString(5, extendreportBs[i].getColumnname());
				if (extendreportBs[i].getCoordinateflag() == null) stmt.setNull(6, 1); 
			else stmt.setString(6, extendreportBs[i].getCoordinateflag().toString());
				if (extendreportBs[i].getBdinfotype() == null) stmt.setNull(7, 1); 
			else stmt.setString(7, extendreportBs[i].getBdinfotype());
				if (extendreportBs[i].getCodenameflag() == null) stmt.setNull(8, 1); 
			else stmt.setString(8, extendreportBs[i].getCodenameflag().toString());
				if (extendreportBs[i].getPk_extendreportprop() == null) stmt.setNull(9, 1); 
			else stmt.setString(9, extendreportBs[i].getPk_extendreportprop());
				stmt.executeUpdate();
			}
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insertArray", paramVals);
		return keys;
	}
	/**
	 * Deletes by the key returned from vo.getPrimaryKey(); only that key is used, the other fields
	 * of vo are not compared.
	 */
	public void delete(ExtendreportBVO vo) throws SQLException {
		Object[] paramVals = new Object[] {vo};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", paramVals);
		String sql = "delete from gl_extendreport_b where pk_extendreportb = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", paramVals);
	}
	/**
	 * Overwrites all eight data columns of the row identified by getPrimaryKey(); a null field is
	 * written as NULL, so this is a full replacement, not a partial update.
	 */
	public void update(ExtendreportBVO extendreportB) throws SQLException {
		Object[] paramVals = new Object[] {extendreportB};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "update", paramVals);
		String sql = "update gl_extendreport_b set " +
			"pk_extendreport = ?, " +
			"codename = ?, " +
			"columnkey = ?, " +
			"columnname = ?, " +
			"coordinateflag = ?, " +
			"bdinfotype = ?, " +
			"codenameflag = ?, " +
			"pk_extendreportprop = ? where pk_extendreportb = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (extendreportB.getPk_extendreport() == null) stmt.setNull(1, 1); 
			else stmt.setString(1, extendreportB.getPk_extendreport());
			if (extendreportB.getCodename() == null) stmt.setNull(2, 1); 
			else stmt.setString(2, extendreportB.getCodename());
			if (extendreportB.getColumnkey() == null) stmt.setNull(3, 1); 
			else stmt.setString(3, extendreportB.getColumnkey());
			if (extendreportB.getColumnname() == null) stmt.setNull(4, 1); 
			else stmt.setString(4, extendreportB.getColumnname());
			if (extendreportB.getCoordinateflag() == null) stmt.setNull(5, 1); 
			else stmt.setString(5, extendreportB.getCoordinateflag().toString());
			if (extendreportB.getBdinfotype() == null) stmt.setNull(6, 1); 
			else stmt.setString(6, extendreportB.getBdinfotype());
			if (extendreportB.getCodenameflag() == null) stmt.setNull(7, 1); 
			else stmt.setString(7, extendreportB.getCodenameflag().toString());
			if (extendreportB.getPk_extendreportprop() == null) stmt.setNull(8, 1); 
			else stmt.setString(8, extendreportB.getPk_extendreportprop());
			// The key is bound last because its placeholder is the ninth one, after the eight SET
			// columns.
			stmt.setString(9,extendreportB.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "update", paramVals);
	}
	/**
	 * With a non-null pk_corp the rows are filtered by that column; with null no WHERE clause is
	 * added and every row of the table is returned.
	 */
	public ExtendreportBVO[] queryAll(String pk_corp) throws SQLException {
		Object[] paramVals = new Object[] {pk_corp};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryAll", paramVals);
		String sql = "";
		if (pk_corp != null) {
			sql = "select " +
				"pk_extendreportb, " +
				"pk_extendreport, " +
				"codename, " +
				"columnkey, " +
				"columnname, " +
				"coordinateflag, " +
				"bdinfotype, " +
				"codenameflag, " +
				"pk_extendreportprop from " +
				"gl_extendreport_b where pk_corp = ?";
		} else {
			sql = "select " +
				"pk_extendreportb, " +
				"pk_extendreport, " +
				"codename, " +
				"columnkey, " +
				"columnname, " +
				"coordinateflag, " +
				"bdinfotype, " +
				"codenameflag, " +
				"pk_extendreportprop from " +
				"gl_extendreport_b";
		}
		ExtendreportBVO extendreportB = null;
		ExtendreportBVO[] extendreportBs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only in the filtered case, matching the single placeholder
			// that only the first SQL text contains.
			if (pk_corp != null) {
				stmt.setString(1,pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Rows are mapped in SELECT order here, with the key as column 1, unlike
				// findByPrimaryKey where the key is column 9.
				extendreportB = new ExtendreportBVO();
				String pk_extendreportb = rs.getString(1);
				extendreportB.setPk_extendreportb((pk_extendreportb==null) ? null : pk_extendreportb.trim());
				String pk_extendreport = rs.getString(2);
				extendreportB.setPk_extendreport((pk_extendreport==null) ? null : pk_extendreport.trim());
				String codename = rs.getString(3);
				extendreportB.setCodename((codename==null) ? null : codename.trim());
				String columnkey = rs.getString(4);
				extendreportB.setColumnkey((columnkey==null) ? null : columnkey.trim());
				String columnname = rs.getString(5);
				extendreportB.setColumnname((columnname==null) ? null : columnname.trim());
				String coordinateflag = rs.getString(6);
				extendreportB.setCoordinateflag((coordinateflag==null) ? null : coordinateflag.trim());
				String bdinfotype = rs.getString(7);
				extendreportB.setBdinfotype((bdinfotype==null) ? null : bdinfotype.trim());
				String codenameflag = rs.getString(8);
				extendreportB.setCodenameflag((codenameflag==null) ? null : codenameflag.trim());
				String pk_extendreportprop = rs.getString(9);
				extendreportB.setPk_extendreportprop((pk_extendreportprop==null) ? null : pk_extendreportprop.trim());
				v.addElement(extendreportB);
			}
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		// An empty result gives a zero-length array, never null, so callers can loop over the
		// result without a null check.
		extendreportBs = new ExtendreportBVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(extendreportBs);
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryAll", paramVals);
		return extendreportBs;
	}
	/**
	 * Builds a WHERE clause from every non-null field of condExtendreportBVO, joined with AND when
	 * isAnd is true and OR otherwise; null fields do not take part in the match. isAnd must not be
	 * null, because unboxing it in the test below throws NullPointerException.
	 */
	public ExtendreportBVO[] queryByVO(ExtendreportBVO condExtendreportBVO, 
		Boolean isAnd) throws SQLException {
		Object[] paramVals = new Object[] {condExtendreportBVO, isAnd};
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryByVO", paramVals);
		String strSql = "select " +
			"pk_extendreportb, " +
			"pk_extendreport, " +
			"codename, " +
			"columnkey, " +
			"columnname, " +
			"coordinateflag, " +
			"bdinfotype, " +
			"codenameflag, " +
			"pk_extendreportprop from " +
			"gl_extendreport_b";
		String strConditionNames = "";
		String strAndOr = "and ";
		if (!isAnd) {
			// The OR connector is padded with a second space so that both connectors are four
			// characters long, which lets one substring call strip either of them.
			strAndOr = "or  ";
		}
		if (condExtendreportBVO.getPk_extendreport() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_extendreport=? ";
		}
		if (condExtendreportBVO.getCodename() != null) {
			strConditionNames = strConditionNames + strAndOr + "codename=? ";
		}
		if (condExtendreportBVO.getColumnkey() != null) {
			strConditionNames = strConditionNames + strAndOr + "columnkey=? ";
		}
		if (condExtendreportBVO.getColumnname() != null) {
			strConditionNames = strConditionNames + strAndOr + "columnname=? ";
		}
		if (condExtendreportBVO.getCoordinateflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "coordinateflag=? ";
		}
		if (condExtendreportBVO.getBdinfotype() != null) {
			strConditionNames = strConditionNames + strAndOr + "bdinfotype=? ";
		}
		if (condExtendreportBVO.getCodenameflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "codenameflag=? ";
		}
		if (condExtendreportBVO.getPk_extendreportprop() != null) {
			// The key field pk_extendreportb is not among the conditions, so it cannot be used to
			// filter through this method.
			strConditionNames = strConditionNames + strAndOr + "pk_extendreportprop=? ";

		}
		if (strConditionNames.length()>0) {
			// Removes the first three characters of the leading connector and the final trailing
			// space. For example, with codename and bdinfotype set and isAnd false, "or
			// codename=? or  bdinfotype=? " becomes " codename=? or  bdinfotype=?".
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql = strSql + " where " + strConditionNames;
		}else{
			// With no conditions at all the call falls back to queryAll(null) and returns every
			// row; afterCallMethod for queryByVO is not called on this path.
			return queryAll(null);
		}
		// index counts the placeholders actually bound; the fields are tested in the same order as
		// when the clause was built, so each value lands on its own placeholder. In the example
		// above, codename is bound to 1 and bdinfotype to 2.
		int index = 0;
		ExtendreportBVO extendreportB = null;
		ExtendreportBVO[] extendreportBs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);
			if (condExtendreportBVO.getPk_extendreport() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getPk_extendreport());
			}
			if (condExtendreportBVO.getCodename() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getCodename());
			}
			if (condExtendreportBVO.getColumnkey() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getColumnkey());
			}
			if (condExtendreportBVO.getColumnname() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getColumnname());
			}
			if (condExtendreportBVO.getCoordinateflag() != null) {
				++index;
				// Flag conditions are bound with toString, the same form the insert and update
				// methods store.
				stmt.setString(index, condExtendreportBVO.getCoordinateflag().toString());
			}
			if (condExtendreportBVO.getBdinfotype() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getBdinfotype());
			}
			if (condExtendreportBVO.getCodenameflag() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getCodenameflag().toString());
			}
			if (condExtendreportBVO.getPk_extendreportprop() != null) {
				++index;
				stmt.setString(index, condExtendreportBVO.getPk_extendreportprop());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				extendreportB = new ExtendreportBVO();
				String pk_extendreportb = rs.getString(1);
				extendreportB.setPk_extendreportb((pk_extendreportb==null) ? null : pk_extendreportb.trim());
				String pk_extendreport = rs.getString(2);
				extendreportB.setPk_extendreport((pk_extendreport==null) ? null : pk_extendreport.trim());
				String codename = rs.getString(3);
				extendreportB.setCodename((codename==null) ? null : codename.trim());
				String columnkey = rs.getString(4);
				extendreportB.setColumnkey((columnkey==null) ? null : columnkey.trim());
				String columnname = rs.getString(5);
				extendreportB.setColumnname((columnname==null) ? null : columnname.trim());
				String coordinateflag = rs.getString(6);
				extendreportB.setCoordinateflag((coordinateflag==null) ? null : coordinateflag.trim());
				String bdinfotype = rs.getString(7);
				extendreportB.setBdinfotype((bdinfotype==null) ? null : bdinfotype.trim());
				String codenameflag = rs.getString(8);
				extendreportB.setCodenameflag((codenameflag==null) ? null : codenameflag.trim());
				String pk_extendreportprop = rs.getString(9);
				extendreportB.setPk_extendreportprop((pk_extendreportprop==null) ? null : pk_extendreportprop.trim());
				v.addElement(extendreportB);
			}
		} finally {
			try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
			try {	if (con!=null) con.close();	} catch (Exception e) {}
		}
		// As in queryAll, no match yields an empty array rather than null.
		extendreportBs = new ExtendreportBVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(extendreportBs);
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryByVO", paramVals);
		return extendreportBs;
	}
/**
 * Returns every child row whose pk_extendreport equals pkextendreport, without the
 * beforeCallMethod and afterCallMethod wrapping used by the other queries.
 */
public ExtendreportBVO[] getExtendreportvos(String pkextendreport)throws SQLException {
  // codename and columnkey are not loaded here
  String strSql = "select " +
  "pk_extendreportb, " +
  "pk_extendreport, " +
  "columnname, " +
  "coordinateflag, " +
  "bdinfotype, " +
  "codenameflag, " +
  "pk_extendreportprop from " +
  "gl_extendreport_b";
strSql = strSql +" where  pk_extendreport=?";
int index = 0;
ExtendreportBVO extendreportB = null;
ExtendreportBVO[] extendreportBs = null;
Vector v = new Vector();
Connection con = null;
PreparedStatement stmt = null;
try {
	con = this.getConnection();
	stmt = con.prepareStatement(strSql);
	stmt.setString(1, pkextendreport);
	ResultSet rs = stmt.executeQuery();
	// Because two columns are left out of the SELECT, every later column shifts: columnname is
	// read from position 3 here, not 5 as in queryAll, so these indexes must change whenever the
	// column list does.
	while (rs.next()) {
		extendreportB = new ExtendreportBVO();
		String pk_extendreportb = rs.getString(1);
		extendreportB.setPk_extendreportb((pk_extendreportb==null) ? null : pk_extendreportb.trim());
		String pk_extendreport = rs.getString(2);
		extendreportB.setPk_extendreport((pk_extendreport==null) ? null : pk_extendreport.trim());
		String columnname = rs.getString(3);
		extendreportB.setColumnname((columnname==null) ? null : columnname.trim());
		String coordinateflag = rs.getString(4);
		extendreportB.setCoordinateflag((coordinateflag==null) ? null : coordinateflag.trim());
		String bdinfotype = rs.getString(5);
		extendreportB.setBdinfotype((bdinfotype==null) ? null : bdinfotype.trim());
		String codenameflag = rs.getString(6);
		extendreportB.setCodenameflag((codenameflag==null) ? null : codenameflag.trim());
		String pk_extendreportprop = rs.getString(7);
		extendreportB.setPk_extendreportprop((pk_extendreportprop==null) ? null : pk_extendreportprop.trim());
		v.addElement(extendreportB);
	}
} finally {
	try {	if (stmt!=null) stmt.close();	} catch (Exception e) {}
	try {	if (con!=null) con.close();	} catch (Exception e) {}
}
// Copies the collected rows into an array; when nothing matches, a zero-length array is returned.
extendreportBs = new ExtendreportBVO[v.size()];
if (v.size() > 0) {
	v.copyInto(extendreportBs);
}

return extendreportBs;
}
}
