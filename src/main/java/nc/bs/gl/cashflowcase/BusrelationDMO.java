/*
 * Reads and writes rows of the gl_busrelation table through plain JDBC, turning each row into a
 * BusrelationVO and back. Every public operation is wrapped the same way: beforeCallMethod is
 * called first, a connection is taken from the inherited getConnection, one prepared statement is
 * bound and run, statement and connection are closed in a finally block, and afterCallMethod is
 * called only if no exception escaped. Inserts take new keys from the inherited getOID or getOIDs.
 * Reads trim every string column and wrap the numeric scale column in UFDouble. queryByVO builds
 * its WHERE clause from whichever condition fields are non-null.
 */
package nc.bs.gl.cashflowcase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.BusrelationVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Data access object for gl_busrelation; it holds no state of its own between calls, so each
 * method opens and releases its own connection.
 */
public class BusrelationDMO extends DataManageObject {

public BusrelationDMO() throws NamingException, nc.bs.pub.SystemException {
	super();
}

public BusrelationDMO(String dbName) throws NamingException, nc.bs.pub.SystemException {
	super(dbName);
}

/**
 * Loads the single row whose pk_busrelation equals key, or returns null when no row matches; the
 * key itself is not read back but passed to the VO constructor.
 */
public BusrelationVO findByPrimaryKey(String key) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "findByPrimaryKey", new Object[] { key });

	final String sql = "select aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook from gl_busrelation where pk_busrelation = ?";
	BusrelationVO busrelation = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();
		// Only the first row is read, since the query filters on the primary key column.
		if (rs.next()) {
			busrelation = new BusrelationVO(key);
			// The cast needs the driver to return an Integer for the aspect column; a SQL NULL
			// gives null and is stored as null.
			Integer aspect = (Integer) rs.getObject(1);
			busrelation.setAspect(aspect == null ? null : aspect);
			String pk_busruledetail = rs.getString(2);
			busrelation.setPk_busruledetail(pk_busruledetail == null ? null : pk_busruledetail.trim());
			String pk_cashflow = rs.getString(3);
			busrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
			String pk_corp = rs.getString(4);
			busrelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			// Scale arrives as a BigDecimal and is wrapped in UFDouble; a SQL NULL leaves the VO's
			// scale null.
			BigDecimal scale = (BigDecimal) rs.getObject(5);
			busrelation.setScale(scale == null ? null : new UFDouble(scale));
			String pk_sob = rs.getString(6);
			busrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			String memo = rs.getString(7);
			busrelation.setMemo(memo == null ? null : memo.trim());
			String pk_glorgbook = rs.getString(8);
			busrelation.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
		}
	} finally {
		// Close failures are swallowed so that they neither hide an exception thrown in the try
		// body nor stop the connection from being closed; closing the statement also releases its
		// ResultSet under JDBC rules.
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
	// Reached only when the query completed without an exception, so the after hook never runs for
	// a failed call.
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "findByPrimaryKey", new Object[] { key });
	return busrelation;
}

/**
 * Writes one new row under a freshly generated key and returns that key; the VO's own primary key
 * is ignored and is not updated with the new value.
 */
public String insert(BusrelationVO busrelation) throws java.sql.SQLException, nc.bs.pub.SystemException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "insert", new Object[] { busrelation });

	final String sql = "insert into gl_busrelation(pk_busrelation, aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String key = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// The key is generated before the connection is opened, so a failure in getOID leaves the
		// database untouched.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		// Each nullable field is bound either as its value or as an explicit SQL NULL of the given
		// type, because setNull needs a type where setString or setInt would not accept null.
		if (busrelation.getAspect() == null)
			stmt.setNull(2, Types.INTEGER);
		else
			stmt.setInt(2, busrelation.getAspect().intValue());
		if (busrelation.getPk_busruledetail() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, busrelation.getPk_busruledetail());
		if (busrelation.getPk_cashflow() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, busrelation.getPk_cashflow());
		if (busrelation.getPk_corp() == null)
			stmt.setNull(5, Types.CHAR);
		else
			stmt.setString(5, busrelation.getPk_corp());
		// Scale is sent as the BigDecimal held inside the UFDouble.
		if (busrelation.getScale() == null)
			stmt.setNull(6, Types.INTEGER);
		else
			stmt.setBigDecimal(6, busrelation.getScale().toBigDecimal());
		if (busrelation.getPk_sob() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, busrelation.getPk_sob());
		if (busrelation.getMemo() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, busrelation.getMemo());
		if (busrelation.getPk_glorgbook() == null)
			stmt.setNull(9, Types.CHAR);
		else
			stmt.setString(9, busrelation.getPk_glorgbook());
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
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "insert", new Object[] { busrelation });
	return key;
}

/**
 * Inserts every element with the same prepared statement and returns the generated keys, where
 * keys[i] is the key given to busrelations[i].
 */
public String[] insertArray(BusrelationVO[] busrelations) throws java.sql.SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "insertArray", new Object[] { busrelations });

	final String sql = "insert into gl_busrelation(pk_busrelation, aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// A null array fails here before any connection is opened; an empty array asks for zero
		// keys, runs no insert and returns whatever getOIDs gave for zero.
		keys = getOIDs(busrelations.length);
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Rows are executed one by one rather than batched, so an exception at element i,
		// including a null element, stops the loop after rows 0 to i-1 have already been sent.
		for (int i = 0; i < busrelations.length; i++) {
			// Parameters from the previous element are overwritten on each pass, since all nine
			// positions are set every time.
			stmt.setString(1, keys[i]);
			if (busrelations[i].getAspect() == null)
				stmt.setNull(2, Types.INTEGER);
			else
				stmt.setInt(2, busrelations[i].getAspect().intValue());
			if (busrelations[i].getPk_busruledetail() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, busrelations[i].getPk_busruledetail());
			if (busrelations[i].getPk_cashflow() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, busrelations[i].getPk_cashflow());
			if (busrelations[i].getPk_corp() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, busrelations[i].getPk_corp());
			if (busrelations[i].getScale() == null)
				stmt.setNull(6, Types.INTEGER);
			else
				stmt.setBigDecimal(6, busrelations[i].getScale().toBigDecimal());
			if (busrelations[i].getPk_sob() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, busrelations[i].getPk_sob());
			if (busrelations[i].getMemo() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, busrelations[i].getMemo());
			if (busrelations[i].getPk_glorgbook() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, busrelations[i].getPk_glorgbook());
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
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "insertArray", new Object[] { busrelations });
	return keys;
}

/**
 * Deletes by primary key only; every other field of vo is ignored, and a key that matches no row
 * deletes nothing without an error.
 */
public void delete(BusrelationVO vo) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "delete", new Object[] { vo });

	final String sql = "delete from gl_busrelation where pk_busrelation = ?";	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, vo.getPrimaryKey());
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
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "delete", new Object[] { vo });
}

/**
 * Overwrites all eight data columns of the row named by the VO's primary key, so any field left
 * null in the VO becomes SQL NULL rather than keeping its stored value.
 */
public void update(BusrelationVO busrelation) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "update", new Object[] { busrelation });

	final String sql = "update gl_busrelation set aspect = ?, pk_busruledetail = ?, pk_cashflow = ?, pk_corp = ?, scale = ?, pk_sob = ?, memo = ?, pk_glorgbook = ? where pk_busrelation = ?";	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();		
		stmt = con.prepareStatement(sql);
		if (busrelation.getAspect() == null)
			stmt.setNull(1, Types.INTEGER);
		else
			stmt.setInt(1, busrelation.getAspect().intValue());
		if (busrelation.getPk_busruledetail() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, busrelation.getPk_busruledetail());
		if (busrelation.getPk_cashflow() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, busrelation.getPk_cashflow());
		if (busrelation.getPk_corp() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, busrelation.getPk_corp());
		if (busrelation.getScale() == null)
			stmt.setNull(5, Types.INTEGER);
		else
			stmt.setBigDecimal(5, busrelation.getScale().toBigDecimal());
		if (busrelation.getPk_sob() == null)
			stmt.setNull(6, Types.CHAR);
		else
			stmt.setString(6, busrelation.getPk_sob());
		if (busrelation.getMemo() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, busrelation.getMemo());
		if (busrelation.getPk_glorgbook() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, busrelation.getPk_glorgbook());
		// The primary key is bound last because it fills the WHERE placeholder, which comes after
		// the eight SET placeholders.
		stmt.setString(9, busrelation.getPrimaryKey());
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
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "update", new Object[] { busrelation });
}

/**
 * Returns all rows, or only those whose pk_glorgbook equals the argument when it is non-null; the
 * result is a zero-length array, never null, when nothing matches.
 */
public BusrelationVO[] queryAll(String pk_glorgbook) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "queryAll", new Object[] { pk_glorgbook });

	// The SQL text and the parameter binding below both branch on the same null test, so the
	// single placeholder is bound exactly when it exists.
	String sql = "";
	if(pk_glorgbook!=null){
		sql = "select pk_busrelation, aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook from gl_busrelation where pk_glorgbook = ?";
	}else{
		sql = "select pk_busrelation, aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook from gl_busrelation";
	}

	
	BusrelationVO[] busrelations = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if(pk_glorgbook!=null){
			stmt.setString(1, pk_glorgbook);
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			// Unlike findByPrimaryKey, the key comes from column 1 and is set through
			// setPk_busrelation.
			BusrelationVO busrelation = new BusrelationVO();
			String pk_busrelation = rs.getString(1);
			busrelation.setPk_busrelation( pk_busrelation == null ? null : pk_busrelation.trim());
			Integer aspect = (Integer) rs.getObject(2);
			busrelation.setAspect(aspect == null ? null : aspect);
			String pk_busruledetail = rs.getString(3);
			busrelation.setPk_busruledetail(pk_busruledetail == null ? null : pk_busruledetail.trim());
			String pk_cashflow = rs.getString(4);
			busrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
			String pk_corps = rs.getString(5);
			busrelation.setPk_corp(pk_corps == null ? null : pk_corps.trim());
			BigDecimal scale = (BigDecimal) rs.getObject(6);
			busrelation.setScale(scale == null ? null : new UFDouble(scale));
			String pk_sob = rs.getString(7);
			busrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			String memo = rs.getString(8);
			busrelation.setMemo(memo == null ? null : memo.trim());
			String temp_pk_glorgbook = rs.getString(9);
			busrelation.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
			// A Vector collects the rows because their count is unknown until the ResultSet is
			// exhausted.
			v.addElement(busrelation);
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
	// The array is sized from the Vector, so an empty result yields a zero-length array and the
	// copy is skipped.
	busrelations = new BusrelationVO[v.size()];
	if (v.size() > 0)
		v.copyInto(busrelations);
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "queryAll", new Object[] { pk_glorgbook });
	return busrelations;
}

/**
 * Finds rows matching every non-null field of condBusrelationVO, joined with AND when isAnd is
 * true and OR otherwise; isAnd must not be null, since its booleanValue is read first.
 */
public BusrelationVO[] queryByVO(BusrelationVO condBusrelationVO, Boolean isAnd) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "queryByVO", new Object[] { condBusrelationVO, isAnd });

	String strSql = "select pk_busrelation, aspect, pk_busruledetail, pk_cashflow, pk_corp, scale, pk_sob, memo, pk_glorgbook from gl_busrelation";

	String strConditionNames = "";
	String strAndOr = "and ";
	// Both connectors are four characters long, "and " and "or  ", so the fixed cut below works
	// for either.
	if(!isAnd.booleanValue()) strAndOr = "or  ";
	// Each non-null field adds one placeholder, and the order of these tests must match the
	// binding order further down, otherwise values land in the wrong columns.
	if(condBusrelationVO.getAspect()  != null) strConditionNames += strAndOr + "aspect=? ";
	if(condBusrelationVO.getPk_busruledetail()  != null) strConditionNames += strAndOr + "pk_busruledetail=? ";
	if(condBusrelationVO.getPk_cashflow()  != null) strConditionNames += strAndOr + "pk_cashflow=? ";
	if(condBusrelationVO.getPk_corp()  != null) strConditionNames += strAndOr + "pk_corp=? ";
	if(condBusrelationVO.getScale()  != null) strConditionNames += strAndOr + "scale=? ";
	if(condBusrelationVO.getPk_sob()  != null) strConditionNames += strAndOr + "pk_sob=? ";
	if(condBusrelationVO.getMemo()  != null) strConditionNames += strAndOr + "memo=? ";
	if(condBusrelationVO.getPk_glorgbook()  != null) strConditionNames += strAndOr + "pk_glorgbook=? ";
	if(strConditionNames.length() > 0) {
		// drop the leading connector and the trailing space
		strConditionNames = strConditionNames.substring(3, strConditionNames.length()-1);
		strSql += " where " + strConditionNames;
	} else {
		// With no condition fields set the method returns every row through queryAll(null); on
		// this path the before hook for queryByVO has run but its after hook does not.
		return queryAll(null);
	}

	// index counts placeholders bound so far; it is raised before each bind because JDBC parameter
	// positions start at 1.
	int index = 0;
	BusrelationVO[] busrelations = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(strSql);
		if(condBusrelationVO.getAspect()  != null) {
			index++;
			stmt.setInt(index, condBusrelationVO.getAspect().intValue());
		}
		if(condBusrelationVO.getPk_busruledetail()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getPk_busruledetail());
		}
		if(condBusrelationVO.getPk_cashflow()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getPk_cashflow());
		}
		if(condBusrelationVO.getPk_corp()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getPk_corp());
		}
		if(condBusrelationVO.getScale()  != null) {
			index++;
			// Scale is compared for equality as the BigDecimal inside the UFDouble, so matching
			// depends on how the database compares that decimal value.
			stmt.setBigDecimal(index, condBusrelationVO.getScale().toBigDecimal());
		}
		if(condBusrelationVO.getPk_sob()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getPk_sob());
		}
		if(condBusrelationVO.getMemo()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getMemo());
		}
		if(condBusrelationVO.getPk_glorgbook()  != null) {
			index++;
			stmt.setString(index, condBusrelationVO.getPk_glorgbook());
		}
		ResultSet rs = stmt.executeQuery();
		// Rows are mapped exactly as in queryAll, with strings trimmed and scale wrapped in
		// UFDouble.
		while (rs.next()) {
			BusrelationVO busrelation = new BusrelationVO();
			String pk_busrelation = rs.getString(1);
			busrelation.setPk_busrelation(pk_busrelation == null ? null : pk_busrelation.trim());
			Integer aspect = (Integer) rs.getObject(2);
			busrelation.setAspect(aspect == null ? null : aspect);
			String pk_busruledetail = rs.getString(3);
			busrelation.setPk_busruledetail(pk_busruledetail == null ? null : pk_busruledetail.trim());
			String pk_cashflow = rs.getString(4);
			busrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
			String pk_corp = rs.getString(5);
			busrelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			BigDecimal scale = (BigDecimal) rs.getObject(6);
			busrelation.setScale(scale == null ? null : new UFDouble(scale));
			String pk_sob = rs.getString(7);
			busrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			String memo = rs.getString(8);
			busrelation.setMemo(memo == null ? null : memo.trim());
			String pk_glorgbook = rs.getString(9);
			busrelation.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
			v.addElement(busrelation);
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
	// As in queryAll, no match gives a zero-length array rather than null.
	busrelations = new BusrelationVO[v.size()];
	if (v.size() > 0)
		v.copyInto(busrelations);
	afterCallMethod("nc.bs.gl.cashflowcase.BusrelationDMO", "queryByVO", new Object[] { condBusrelationVO, isAnd });
	return busrelations;
}
}
