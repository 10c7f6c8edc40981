/*
 * Reads, writes and counts rows of the gl_initbuild table, copying its ten columns to and from
 * InitbuildVO objects. Every method opens its own connection from the inherited getConnection,
 * prepares one statement and binds values by position. It then closes the statement and the
 * connection in a finally block, discarding any error from closing. Rows are retired by
 * cancelBuild setting dr to 1; queryAll with a book and both count methods see only rows with dr =
 * 0, while findByPrimaryKey, queryAll(null) and queryByVO read rows whatever their dr. Most
 * methods bracket their work with beforeCallMethod and afterCallMethod, passing this class name,
 * the method name and the arguments.
 */
package nc.bs.gl.build;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import nc.vo.gl.build.InitbuildVO;

/**
 * Holds no fields of its own, so each call works only through its arguments and the connection it
 * opens for that call.
 */
public class InitbuildDMO extends nc.bs.pub.DataManageObject {
public InitbuildDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super();
}
/**
 * @param dbName java.lang.String
 */
public InitbuildDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super(dbName);
}
/**
 * 按主键查询建账信息。
 * @return nc.vo.gl.build.InitbuildVO
 * @param key java.lang.String
 */
public InitbuildVO findByPrimaryKey(String key) throws SQLException {
	
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "findByPrimaryKey", new Object[] {key});
	
	String sql;
	// The primary key is not in the select list; the VO is built from the key argument instead, so
	// column number 1 here is pk_corp.
	sql = "select pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook from gl_initbuild "
		+ "where pk_initbuild = ?";
	
	
	InitbuildVO initbuild = null;

	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();

		// At most one row is read; if none matches, initbuild stays null and null is returned. dr
		// is not tested, so a row retired by cancelBuild is still found.
		if (rs.next()) {
			initbuild = new InitbuildVO(key);
			String pk_corp;
			pk_corp = rs.getString(1);
			// trim strips surrounding whitespace, such as the padding a fixed-width CHAR column
			// returns, while a null column stays null; the same pattern is used for every column
			// below.
			initbuild.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String builtyear;
			builtyear = rs.getString(2);
			initbuild.setBuiltyear(builtyear == null ? null : builtyear.trim());
			String pk_sob;
			pk_sob = rs.getString(3);
			initbuild.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			String free1;
			free1 = rs.getString(4);
			initbuild.setFree1(free1 == null ? null : free1.trim());
			String free2;
			free2 = rs.getString(5);
			initbuild.setFree2(free2 == null ? null : free2.trim());
			String free3;
			free3 = rs.getString(6);
			initbuild.setFree3(free3 == null ? null : free3.trim());
			String free4;
			free4 = rs.getString(7);
			initbuild.setFree4(free4 == null ? null : free4.trim());
			String free5;
			free5 = rs.getString(8);
			initbuild.setFree5(free5 == null ? null : free5.trim());
			String pk_glorgbook;
			pk_glorgbook = rs.getString(9);
			initbuild.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
		}
	} finally {
		// Closing happens in finally so the connection is released even when the query throws;
		// errors while closing are swallowed, so the original exception is the one that reaches
		// the caller.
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

	// Reached only when no exception was thrown, so afterCallMethod runs only for calls that
	// finished.
	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "findByPrimaryKey", new Object[] {key});
	


	return initbuild;
}
/**
 * 插入建账信息，返回新生成的主键。
 * @return java.lang.String
 * @param initbuild nc.vo.gl.build.InitbuildVO
 */
public String insert(InitbuildVO initbuild) throws SQLException,nc.bs.pub.SystemException {
	
	
	// dr is not among the columns written, so the database decides its value for the new row.
	String sql = "insert into gl_initbuild(pk_initbuild, pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "insert", new Object[] {initbuild});

	String key = null;

	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// The key comes from getOID before any connection is opened; it is written as pk_initbuild
		// and returned, and the argument's own primary key is not read or set.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		// Each null field is bound with setNull as CHAR instead of setString, the same for all
		// nine optional columns; parameter numbers follow the column list, with pk_initbuild at 1
		// and pk_glorgbook at 10.
		if (initbuild.getPk_corp() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, initbuild.getPk_corp());
		if (initbuild.getBuiltyear() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, initbuild.getBuiltyear());
		if (initbuild.getPk_sob() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, initbuild.getPk_sob());
		if (initbuild.getFree1() == null)
			stmt.setNull(5, Types.CHAR);
		else
			stmt.setString(5, initbuild.getFree1());
		if (initbuild.getFree2() == null)
			stmt.setNull(6, Types.CHAR);
		else
			stmt.setString(6, initbuild.getFree2());
		if (initbuild.getFree3() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, initbuild.getFree3());
		if (initbuild.getFree4() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, initbuild.getFree4());
		if (initbuild.getFree5() == null)
			stmt.setNull(9, Types.CHAR);
		else
			stmt.setString(9, initbuild.getFree5());
		if (initbuild.getPk_glorgbook() == null)
			stmt.setNull(10, Types.CHAR);
		else
			stmt.setString(10, initbuild.getPk_glorgbook());
		// One row is written per call; if this throws, the finally block still closes resources,
		// the SQLException propagates and no key is returned.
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
	
	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "insert", new Object[] {initbuild});
	

	return key;
}
/**
 * 插入数组
 */
public String[] insertArray(InitbuildVO[] initbuilds) throws SQLException, nc.bs.pub.SystemException {
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "insertArray", new Object[] {initbuilds});

	String sql = "insert into gl_initbuild(pk_initbuild, pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// One key per element is fetched up front, so keys[i] belongs to initbuilds[i] and the
		// returned array keeps the input order. A null array throws NullPointerException here,
		// before a connection is opened.
		keys = getOIDs(initbuilds.length); 
		con = getConnection();
		// The same prepared statement is reused for every element; all ten parameters are set on
		// each pass, so no value from a previous element carries over into the next row.
		stmt = con.prepareStatement(sql);
		for (int i = 0; i < initbuilds.length; i++) {
			stmt.setString(1, keys[i]);
			if (initbuilds[i].getPk_corp() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, initbuilds[i].getPk_corp());
			if (initbuilds[i].getBuiltyear() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, initbuilds[i].getBuiltyear());
			if (initbuilds[i].getPk_sob() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, initbuilds[i].getPk_sob());
			if (initbuilds[i].getFree1() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, initbuilds[i].getFree1());
			if (initbuilds[i].getFree2() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, initbuilds[i].getFree2());
			if (initbuilds[i].getFree3() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, initbuilds[i].getFree3());
			if (initbuilds[i].getFree4() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, initbuilds[i].getFree4());
			if (initbuilds[i].getFree5() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, initbuilds[i].getFree5());
			if (initbuilds[i].getPk_glorgbook() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, initbuilds[i].getPk_glorgbook());
			// Each element is executed as its own insert, not as a batch; if one fails, the loop
			// stops with the earlier rows already executed, and the exception reaches the caller.
			// A null element throws NullPointerException at its first getter.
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
	
	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "insertArray", new Object[] {initbuilds});

	return keys;

}
/**
 * delete方法。
 */
public void delete(InitbuildVO vo) throws SQLException {
	
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "delete", new Object[] {vo});
	
	// Removes the row physically, unlike cancelBuild, which only marks rows with dr = 1.
	String sql = "delete from gl_initbuild "
			+ "where pk_initbuild = ?";
	
	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the VO's primary key is used; other fields are ignored, and a key matching no row
		// deletes nothing without raising an error.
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

	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "delete", new Object[] {vo});
	
}
/**
 * 按主键更新建账信息。
 * @param initbuild nc.vo.gl.build.InitbuildVO
 */
public void update(InitbuildVO initbuild) throws SQLException {
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "update", new Object[] {initbuild});
	// Every column except the key is overwritten, so a null field in the VO clears that column
	// rather than leaving it unchanged.
	String sql = "update gl_initbuild set pk_corp = ?, builtyear = ?, pk_sob = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ?, pk_glorgbook = ? "
			+ "where pk_initbuild = ?";

	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (initbuild.getPk_corp() == null)
			stmt.setNull(1, Types.CHAR);
		else
			stmt.setString(1, initbuild.getPk_corp());
		if (initbuild.getBuiltyear() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, initbuild.getBuiltyear());
		if (initbuild.getPk_sob() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, initbuild.getPk_sob());
		if (initbuild.getFree1() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, initbuild.getFree1());
		if (initbuild.getFree2() == null)
			stmt.setNull(5, Types.CHAR);
		else
			stmt.setString(5, initbuild.getFree2());
		if (initbuild.getFree3() == null)
			stmt.setNull(6, Types.CHAR);
		else
			stmt.setString(6, initbuild.getFree3());
		if (initbuild.getFree4() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, initbuild.getFree4());
		if (initbuild.getFree5() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, initbuild.getFree5());
		if (initbuild.getPk_glorgbook() == null)
			stmt.setNull(9, Types.CHAR);
		else
			stmt.setString(9, initbuild.getPk_glorgbook());
		// The key goes last because its placeholder is the tenth in the statement, after the nine
		// set columns; if it matches no row, nothing changes and no error is raised.
		stmt.setString(10, initbuild.getPrimaryKey());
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

	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "update", new Object[] {initbuild});
	
}
/**
 * 按账簿查询有效的建账信息；账簿为空时查询全部记录。
 * @return nc.vo.gl.build.InitbuildVO[]
 * @param pk_glorgbook java.lang.String
 */

public InitbuildVO[] queryAll(String pk_glorgbook) throws SQLException {
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "queryAll", new Object[] {pk_glorgbook});
	String sql = "";
	// With a book, only that book's rows with dr = 0 are returned; with null, every row in the
	// table is returned, including those with dr = 1.
	if (pk_glorgbook != null) {
		sql = "select pk_initbuild, pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook from gl_initbuild "
				+ "where pk_glorgbook = ? and dr = 0";
	} else {
		sql = "select pk_initbuild, pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook from gl_initbuild";
	}

	InitbuildVO[] initbuilds = null;

	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Parameter 1 exists only in the filtered statement, so it is bound only on that branch.
		if (pk_glorgbook != null) {
			stmt.setString(1, pk_glorgbook);
		}
		ResultSet rs = stmt.executeQuery();

		while (rs.next()) {
			InitbuildVO initbuild = new InitbuildVO();
			String pk_initbuild;
			pk_initbuild = rs.getString(1);
			// Unlike findByPrimaryKey, the key is read from column 1 here, since each of many rows
			// needs its own key.
			initbuild.setPk_initbuild(pk_initbuild == null ? null : pk_initbuild.trim());
			String temp_pkcorp;
			temp_pkcorp = rs.getString(2);
			initbuild.setPk_corp(temp_pkcorp == null ? null : temp_pkcorp.trim());
			String builtyear;
			builtyear = rs.getString(3);
			initbuild.setBuiltyear(builtyear == null ? null : builtyear.trim());
			String pk_sob;
			pk_sob = rs.getString(4);
			initbuild.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			String free1;
			free1 = rs.getString(5);
			initbuild.setFree1(free1 == null ? null : free1.trim());
			String free2;
			free2 = rs.getString(6);
			initbuild.setFree2(free2 == null ? null : free2.trim());
			String free3;
			free3 = rs.getString(7);
			initbuild.setFree3(free3 == null ? null : free3.trim());
			String free4;
			free4 = rs.getString(8);
			initbuild.setFree4(free4 == null ? null : free4.trim());
			String free5;
			free5 = rs.getString(9);
			initbuild.setFree5(free5 == null ? null : free5.trim());
			String temp_pk_glorgbook;
			temp_pk_glorgbook = rs.getString(10);
			initbuild.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
			v.addElement(initbuild);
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

	// The array is sized from the vector, so no matching rows give an empty array, not null;
	// copyInto is skipped when there is nothing to copy.
	initbuilds = new InitbuildVO[v.size()];
	if (v.size() > 0)
		v.copyInto(initbuilds);
	afterCallMethod("nc.bs.gl.build.InitbuildDMO", "queryAll", new Object[] {pk_glorgbook});
	return initbuilds;
}
/**
 * 按条件VO中非空字段查询；isAnd为false时条件用or连接，无条件时查询全部。
 * @return nc.vo.gl.build.InitbuildVO[]
 * @param condInitbuildVO nc.vo.gl.build.InitbuildVO
 */

public InitbuildVO[] queryByVO(InitbuildVO condInitbuildVO, Boolean isAnd) throws SQLException {
	beforeCallMethod("nc.bs.gl.build.InitbuildDMO", "queryByVO", new Object[] {condInitbuildVO, isAnd});
	String strSql = "select pk_initbuild, pk_corp, builtyear, pk_sob, free1, free2, free3, free4, free5, pk_glorgbook from gl_initbuild";
	String strConditionNames = "";
	// Each condition is appended as a four-character prefix ("and " or "or  ", padded with two
	// spaces) followed by "column=? ", so one fixed-length cut later removes the leading operator.
	// A null isAnd throws NullPointerException here.
	String strAndOr = "and ";
	if (isAnd.booleanValue() == false)
		strAndOr = "or  ";
	// Only fields that are non-null in the condition VO become conditions, and pk_initbuild is
	// never one of them; a null condition VO throws NullPointerException.
	if (condInitbuildVO.getPk_corp() != null)
		strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
	if (condInitbuildVO.getBuiltyear() != null)
		strConditionNames = strConditionNames + strAndOr + "builtyear=? ";
	if (condInitbuildVO.getPk_sob() != null)
		strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
	if (condInitbuildVO.getFree1() != null)
		strConditionNames = strConditionNames + strAndOr + "free1=? ";
	if (condInitbuildVO.getFree2() != null)
		strConditionNames = strConditionNames + strAndOr + "free2=? ";
	if (condInitbuildVO.getFree3() != null)
		strConditionNames = strConditionNames + strAndOr + "free3=? ";
	if (condInitbuildVO.getFree4() != null)
		strConditionNames = strConditionNames + strAndOr + "free4=? ";
	if (condInitbuildVO.getFree5() != null)
		strConditionNames = strConditionNames + strAndOr + "free5=? ";
	if (condInitbuildVO.getPk_glorgbook() != null)
		strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
	if (strConditionNames.length() > 0) {
		// substring(3, length - 1) drops the first three characters of the leading operator and
		// the final space. Example with pk_corp and builtyear set and isAnd true: "and pk_corp=?
		// and builtyear=? " becomes " pk_corp=? and builtyear=?", giving "... where  pk_corp=? and
		// builtyear=?".
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		strSql = strSql + " where " + strConditionNames;

		// Parameters are bound in the same field order the conditions were appended, so index ends
		// at exactly the number of placeholders; with only free2 and pk_glorgbook set, free2 is
		// bound to 1 and pk_glorgbook to 2.
		int index = 0;

		InitbuildVO[] initbuilds = null;

		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			if (condInitbuildVO.getPk_corp() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getPk_corp());
			}
			if (condInitbuildVO.getBuiltyear() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getBuiltyear());
			}
			if (condInitbuildVO.getPk_sob() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getPk_sob());
			}
			if (condInitbuildVO.getFree1() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getFree1());
			}
			if (condInitbuildVO.getFree2() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getFree2());
			}
			if (condInitbuildVO.getFree3() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getFree3());
			}
			if (condInitbuildVO.getFree4() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getFree4());
			}
			if (condInitbuildVO.getFree5() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getFree5());
			}
			if (condInitbuildVO.getPk_glorgbook() != null) {
				index++;
				stmt.setString(index, condInitbuildVO.getPk_glorgbook());
			}

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				InitbuildVO initbuild = new InitbuildVO();
				String pk_initbuild;
				pk_initbuild = rs.getString(1);
				initbuild.setPk_initbuild(pk_initbuild == null ? null : pk_initbuild.trim());
				String pk_corp;
				pk_corp = rs.getString(2);
				initbuild.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String builtyear;
				builtyear = rs.getString(3);
				initbuild.setBuiltyear(builtyear == null ? null : builtyear.trim());
				String pk_sob;
				pk_sob = rs.getString(4);
				initbuild.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String free1;
				free1 = rs.getString(5);
				initbuild.setFree1(free1 == null ? null : free1.trim());
				String free2;
				free2 = rs.getString(6);
				initbuild.setFree2(free2 == null ? null : free2.trim());
				String free3;
				free3 = rs.getString(7);
				initbuild.setFree3(free3 == null ? null : free3.trim());
				String free4;
				free4 = rs.getString(8);
				initbuild.setFree4(free4 == null ? null : free4.trim());
				String free5;
				free5 = rs.getString(9);
				initbuild.setFree5(free5 == null ? null : free5.trim());
				String temp_pk_glorgbook;
				temp_pk_glorgbook = rs.getString(10);
				initbuild.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
				v.addElement(initbuild);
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

		initbuilds = new InitbuildVO[v.size()];
		if (v.size() > 0)
			v.copyInto(initbuilds);
		afterCallMethod("nc.bs.gl.build.InitbuildDMO", "queryByVO", new Object[] {condInitbuildVO, isAnd});
		return initbuilds;
	} else {
		// With no non-null field there are no conditions, so the work goes to queryAll(null),
		// which returns every row regardless of dr; isAnd has no effect here, and queryByVO's own
		// afterCallMethod is not called on this path.
		return queryAll(null);
	}
}
/**
 * 取消建账时更新dr字段
 */
public void cancelBuild(String pk_glorgbook, String year)
		throws SQLException {
	// Retires rather than deletes: matching rows get dr = 1 and then drop out of queryAll with a
	// book and of both count methods. Only rows still at dr = 0 for that book and year change, so
	// a repeat call changes nothing.
	String sql = "update gl_initbuild set dr = 1 "
			+ "where dr = 0 and pk_glorgbook = ? and builtyear = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// year is bound as a string and compared with builtyear as stored, so its format must
		// match the stored values exactly.
		stmt.setString(1, pk_glorgbook);
		stmt.setString(2, year);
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
}

/**
 * 统计指定公司、年度的有效建账记录数。
 */
public int isBuilt(String pk_corp, String year)
		throws java.sql.SQLException {
	// Counts active rows for a company and year; more than one row is returned as the real count,
	// so a test for existence should use result > 0.
	String sqls = "select count(pk_initbuild) from gl_initbuild";
	sqls += " where pk_corp = ? and builtyear = ? and dr = 0";
	int result = 0;

	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sqls);
		stmt.setString(1, pk_corp);
		stmt.setString(2, year);
		ResultSet rs = stmt.executeQuery();

		// A count query yields one row, so the loop body runs once; result keeps its initial 0
		// only if no row comes back.
		while (rs.next()) {
			result = rs.getInt(1);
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
	return result;

}

/**
 * 统计指定账簿的有效建账记录数。
 *
 *@param: year 可以为空
 */
public int isBuiltByGlOrgBook(String pk_glorgbook, String year)
		throws java.sql.SQLException {
	String sqls = "select count(pk_initbuild) from gl_initbuild";
	// pk_glorgbook is always parameter 1; the year condition and its parameter 2 are added only
	// when year is non-null, so a null year counts the book's active rows in any year.
	sqls += " where pk_glorgbook = ? and dr = 0";
	if (year != null) {
		sqls += " and builtyear = ?";
	}
	int result = 0;

	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sqls);
		stmt.setString(1, pk_glorgbook);
		if (year != null) {
			stmt.setString(2, year);
		}
		ResultSet rs = stmt.executeQuery();

		while (rs.next()) {
			result = rs.getInt(1);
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
	return result;

}

}
