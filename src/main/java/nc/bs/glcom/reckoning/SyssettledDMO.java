/*
 * Reads and writes rows of gl_syssettled, each recording the settled year, period and date for one
 * account book and function code. Insert, update and delete bind the fields of one SyssettledVO to
 * prepared statements, queryByVO builds its where clause from whichever fields of a condition VO
 * are set, and the two period queries return plain string arrays. Every method opens its own
 * connection from the inherited data manager and closes the statement before the connection in a
 * finally block, discarding close errors. The hooks beforeCallMethod and afterCallMethod bracket
 * insert, delete, update and queryByVO, and a thrown SQLException skips the after hook.
 */
package nc.bs.glcom.reckoning;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.bs.pub.SystemException;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.pub.lang.UFDate;

/**
 * 系统已结账期间的数据访问。
 */
public class SyssettledDMO extends nc.bs.pub.DataManageObject {

	public SyssettledDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super();
	}

	public SyssettledDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}

/**
 * 插入SyssettledVO 信息。
 * @param syssettled nc.vo.glcom.reckoning.SyssettledVO
 */
public String insert(SyssettledVO syssettled) throws SQLException, SystemException {

	// The hook sees the VO before a key exists, and afterCallMethod further down runs only when
	// the insert and the cleanup finish without an exception.
	beforeCallMethod("nc.bs.glcom.reckoning.SyssettledDMO", "insert", new Object[] { syssettled });

	String sql = "insert into gl_syssettled(pk_syssettled, pk_glorgbook, funccode, settledyear, settledperiod, settleddate) " + "values(?, ?, ?, ?, ?, ?)";

	String key = null;
	
	Connection con = null;
	PreparedStatement stmt = null;


	try {


		// The primary key always comes from getOID and never from the VO, so any pk already set on
		// syssettled is ignored; this same key is what the method returns.
		key = getOID();
	
		con = getConnection();
		stmt = con.prepareStatement(sql);

		stmt.setString(1, key);

		// Each absent field is bound as SQL NULL of type CHAR and each present one as a string,
		// with positions 2 to 6 following the column list of the insert.
		if (syssettled.getPk_glorgbook() == null) {
			stmt.setNull(2, Types.CHAR);
		} else {
			stmt.setString(2, syssettled.getPk_glorgbook());
		}

		if (syssettled.getFunccode() == null) {
			stmt.setNull(3, Types.CHAR);
		} else {
			stmt.setString(3, syssettled.getFunccode());
		}

		if (syssettled.getSettledyear() == null) {
			stmt.setNull(4, Types.CHAR);
		} else {
			stmt.setString(4, syssettled.getSettledyear());
		}

		if (syssettled.getSettledperiod() == null) {
			stmt.setNull(5, Types.CHAR);
		} else {
			stmt.setString(5, syssettled.getSettledperiod());
		}

		if (syssettled.getSettleddate() == null) {
			stmt.setNull(6, Types.CHAR);
		} else {
			// The date is stored as the text of UFDate.toString, the same form that queryByVO
			// binds and later parses back with new UFDate.
			stmt.setString(6, syssettled.getSettleddate().toString());
		}
		stmt.executeUpdate();

	} finally {
		// Each close has its own try, so a failure closing the statement still lets the connection
		// close.
		try {
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}
	afterCallMethod(
		"nc.bs.glcom.reckoning.SyssettledDMO",
		"insert",
		new Object[] { syssettled });
	return key;

}

/**
 * 删除VO。
 * @param vo nc.vo.glcom.reckoning.SyssettledVO
 */
public void delete(SyssettledVO vo) throws SQLException {
	// Only the primary key of vo is used; a key that matches no row deletes nothing and raises no
	// error.
	beforeCallMethod("nc.bs.glcom.reckoning.SyssettledDMO", "delete", new Object[] { vo });
	String sql = "delete from gl_syssettled where pk_syssettled = ?";

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, vo.getPrimaryKey());
		stmt.executeUpdate();

	} finally {
		try {
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}
	afterCallMethod("nc.bs.glcom.reckoning.SyssettledDMO", "delete", new Object[] { vo });

}

/**
 * 更新VO。
 */
public void update(SyssettledVO syssettled) throws SQLException {
	beforeCallMethod("nc.bs.glcom.reckoning.SyssettledDMO", "update", new Object[] { syssettled });
	// Every column is overwritten, so a null field in the VO clears that column instead of leaving
	// it unchanged.
	String sql = "update gl_syssettled set pk_glorgbook = ?, funccode = ?, settledyear = ?, settledperiod = ?, settleddate = ? where pk_syssettled = ?";

	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (syssettled.getPk_glorgbook() == null) {
			stmt.setNull(1, Types.CHAR);
		} else {
			stmt.setString(1, syssettled.getPk_glorgbook());
		}

		if (syssettled.getFunccode() == null) {
			stmt.setNull(2, Types.CHAR);
		} else {
			stmt.setString(2, syssettled.getFunccode());
		}

		if (syssettled.getSettledyear() == null) {
			stmt.setNull(3, Types.CHAR);
		} else {
			stmt.setString(3, syssettled.getSettledyear());
		}

		if (syssettled.getSettledperiod() == null) {
			stmt.setNull(4, Types.CHAR);
		} else {
			stmt.setString(4, syssettled.getSettledperiod());
		}

		if (syssettled.getSettleddate() == null) {
			stmt.setNull(5, Types.CHAR);
		} else {
			stmt.setString(5, syssettled.getSettleddate().toString());
		}

		// The key is bound last, at position 6, matching where pk_syssettled = ? sits at the end
		// of the SQL.
		stmt.setString(6, syssettled.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}
	afterCallMethod("nc.bs.glcom.reckoning.SyssettledDMO", "update", new Object[] { syssettled });
}

/**
 * 返回SyssettledVO 信息。
 * @param condSyssettledVO nc.vo.glcom.reckoning.SyssettledVO
 */
public SyssettledVO[] queryByVO(SyssettledVO condSyssettledVO, Boolean isAnd) throws SQLException {
	beforeCallMethod(
		"nc.bs.glcom.reckoning.SyssettledDMO",
		"queryByVO",
		new Object[] { condSyssettledVO, isAnd });

	String strSql = "select pk_syssettled, pk_glorgbook, funccode, settledyear, settledperiod, settleddate from gl_syssettled";
	String strConditionNames = "";
	String strAndOr = "and ";
	// isAnd is unboxed here, so a null Boolean throws NullPointerException. Both connectors are
	// padded to four characters ("and " and "or  "), so dropping the first three characters of the
	// clause always leaves a single leading space.
	if (!isAnd) {
		strAndOr = "or  ";
	}

	if (condSyssettledVO.getPk_glorgbook() != null) {
		strConditionNames += strAndOr + "pk_glorgbook=? ";
	}

	if (condSyssettledVO.getFunccode() != null) {
		strConditionNames += strAndOr + "funccode=? ";
	}

	if (condSyssettledVO.getSettledyear() != null) {
		strConditionNames += strAndOr + "settledyear=? ";
	}

	if (condSyssettledVO.getSettledperiod() != null) {
		strConditionNames += strAndOr + "settledperiod=? ";
	}

	if (condSyssettledVO.getSettleddate() != null) {
		strConditionNames += strAndOr + "settleddate=? ";
	}

	if (strConditionNames.length() > 0) {
		// Example: with pk_glorgbook and funccode set and isAnd true, the clause is "and
		// pk_glorgbook=? and funccode=? "; substring(3, length - 1) gives " pk_glorgbook=? and
		// funccode=?", and the SQL then ends "where  pk_glorgbook=? and funccode=?". When no field
		// is set, the early return also skips afterCallMethod.
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		strSql += " where " + strConditionNames;
	} else {
		//没有查询条件时返回null
		return null;
	}

	int index = 0;
	SyssettledVO[] syssettleds = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	
	try {
		con = getConnection();	
		stmt = con.prepareStatement(strSql);	

		// Values are bound in the same field order that built the clause, and index advances only
		// for set fields, so each value meets its own placeholder.
		if (condSyssettledVO.getPk_glorgbook() != null) {
			stmt.setString(++index, condSyssettledVO.getPk_glorgbook());
		}

		if (condSyssettledVO.getFunccode() != null) {
			stmt.setString(++index, condSyssettledVO.getFunccode());
		}

		if (condSyssettledVO.getSettledyear() != null) {
			stmt.setString(++index, condSyssettledVO.getSettledyear());
		}

		if (condSyssettledVO.getSettledperiod() != null) {
			stmt.setString(++index, condSyssettledVO.getSettledperiod());
		}

		if (condSyssettledVO.getSettleddate() != null) {
			stmt.setString(++index, condSyssettledVO.getSettleddate().toString());
		}

		ResultSet rs = stmt.executeQuery();

		while (rs.next()) {
			SyssettledVO syssettled = new SyssettledVO();

			String pk_syssettled = rs.getString(1);
			// Each string column is trimmed of surrounding spaces, and a null column stays null in
			// the VO.
			syssettled.setPk_syssettled(pk_syssettled == null ? null : pk_syssettled.trim());

			String pk_glorgbook = rs.getString(2);
			syssettled.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

			String funccode = rs.getString(3);
			syssettled.setFunccode(funccode == null ? null : funccode.trim());

			String settledyear = rs.getString(4);
			syssettled.setSettledyear(settledyear == null ? null : settledyear.trim());

			String settledperiod = rs.getString(5);
			syssettled.setSettledperiod(settledperiod == null ? null : settledperiod.trim());

			String settleddate = rs.getString(6);
			// The stored date text is trimmed and parsed back into a UFDate.
			syssettled.setSettleddate(settleddate == null ? null : new UFDate(settleddate.trim()));

			v.addElement(syssettled);
		}

	} finally {
		try {
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}

	// When rows are missing this gives a zero-length array, which differs from the null returned
	// when no condition is set.
	syssettleds = new SyssettledVO[v.size()];

	if (v.size() > 0) {
		v.copyInto(syssettleds);
	}

	afterCallMethod(
		"nc.bs.glcom.reckoning.SyssettledDMO",
		"queryByVO",
		new Object[] { condSyssettledVO, isAnd });

	return syssettleds;
}

/**
 * 返回gl_syssettled 信息。
 * @param pk_glorgbook 核算账簿主键
 * @param prodID 产品代码
 */
public String[] querySettledPeriod(String pk_glorgbook, String prodID) throws SQLException {
	

	// Unlike the methods above, this query calls neither beforeCallMethod nor afterCallMethod.
	String sql = "select settledyear, settledperiod, ts, dr from gl_syssettled where pk_glorgbook = ? and funccode = ? ";

	String[] yearmonths = null;

	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, pk_glorgbook);
		stmt.setString(2, prodID);
		ResultSet rs = stmt.executeQuery();

		String settledyear = null; //已结账年
		String settledmonth = null; //已结账月
		String ts = null;
		String dr = null;

		while (rs.next()) {

			settledyear = rs.getString(1);
			settledmonth = rs.getString(2);
			ts = rs.getString(3);
			dr = rs.getString(4);
			// Each row builds a fresh pair, with empty strings in place of null columns;
			// yearmonths keeps only the pair of the last row read, and that pair is the result,
			// while v is used only to count the rows.
			yearmonths = new String[] { "", "" };
			if (settledyear != null) {
				yearmonths[0] = settledyear.trim();
			}
			if (settledmonth != null) {
				yearmonths[1] = settledmonth.trim();

			}
			v.addElement(yearmonths);
		}

	} finally {
		try {
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}
	// More than one row for a book and function code is only logged at debug level, and the last
	// row still decides the result; with no row the method returns null.
	if (v.size() > 1) {
		Logger.debug("对于一个主体账簿和一个功能模块只有一个结帐期间！！！");
	}
	return yearmonths;
}

/**
 * 查询账簿的总账结帐期间。
 * 
 * @param pk_glorgbook 账簿主键，为null时查询所有已启用的账簿
 * 返回结果的第0列是账簿主键，第1列是结帐年，第2列是结帐期间。
 */
public String[][] queryGlSettledPeriod(String[] pk_glorgbook)
		throws SQLException{

	String sql = null;
	
	// A null array lists every book in use ('Y') whose type is 0 or whose glbooktype_fa is null,
	// and the left outer join keeps books that have no '2002' row, with empty year and period. A
	// non-null array uses an inner join, so only the listed books that have such a row come back.
	if(pk_glorgbook == null){
		sql = "select bd_glorgbook.pk_glorgbook,gl_syssettled.settledyear,gl_syssettled.settledperiod "
			+ " from bd_glorgbook left outer join  gl_syssettled on bd_glorgbook.pk_glorgbook=gl_syssettled.pk_glorgbook and gl_syssettled.funccode='2002' "
			+ " where (bd_glorgbook.type=0 or bd_glorgbook.glbooktype_fa is null) and bd_glorgbook.isstartuse='Y'";
	}else{
		sql = "select bd_glorgbook.pk_glorgbook,gl_syssettled.settledyear,gl_syssettled.settledperiod "
			+ " from bd_glorgbook,gl_syssettled "
			+ " where   bd_glorgbook.pk_glorgbook=gl_syssettled.pk_glorgbook and gl_syssettled.funccode='2002' "
			+ " and bd_glorgbook.isstartuse='Y' and " + getInSql("bd_glorgbook", "pk_glorgbook", true, pk_glorgbook);
		
	}

	String[] glorgbookyearmonth = null;
	String orgbook = null;

	Vector v = new Vector();


	Connection con = null;
	Statement stmt = null;
	ResultSet rs = null;
	try {
		con = getConnection();
		// A plain Statement is used because the SQL already holds its values as literals written
		// by getInSql.
		stmt = con.createStatement();
		rs = stmt.executeQuery(sql.toString());

		String settledyear = null; //已结账年
		String settledmonth = null; //已结账月

		while (rs.next()) {
			orgbook = rs.getString(1);
			settledyear = rs.getString(2);
			settledmonth = rs.getString(3);

			/*
			 账簿主键，总帐结账年，帐结账期间
			 */
			glorgbookyearmonth = new String[] { "", "", "" };

			if (orgbook != null) {
				glorgbookyearmonth[0] = orgbook.trim();
			}

			if (settledyear != null) {
				glorgbookyearmonth[1] = settledyear.trim();
			}

			if (settledmonth != null) {
				glorgbookyearmonth[2] = settledmonth.trim();
			}

			v.addElement(glorgbookyearmonth);
		}

	} finally {
		try {
			if (rs != null){
				rs.close();
			}
			if (stmt != null){
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null){
				con.close();
			}
		} catch (Exception e) {
		}
	}

	// Each element of v is a three-string array, so copyInto fills the rows directly; when no rows
	// are read the result is an empty array, not null.
	String[][] rst = new String[v.size()][3];
	v.copyInto(rst);
	return rst;
}

	// 组合IN Sql语句
	private String getInSql(String p_tableName, String p_fieldName, boolean p_fieldIsStringType, String[] p_fieldValues){
		
		StringBuffer childSql = new StringBuffer();

		// An empty array yields the always-false condition " 1=2 ", so the enclosing query returns
		// no rows.
		if (p_fieldValues.length == 0){//传入空数组时返回恒假条件
			return " 1=2 ";
		}
		// Numeric values are appended without quotes, while string values are quoted and passed
		// through escapeSqlString.
		if(!p_fieldIsStringType){//为数值型方式

			if (p_fieldValues.length == 1){
				childSql.
				append(" ").
				append(p_tableName).
				append(".").
				append(p_fieldName).
				append(" = ").
				append(p_fieldValues[0]).
				append(" ");           
			} else {
				childSql.
				append(" (").
				append(p_tableName).
				append(".").
				append(p_fieldName).
				append(" in (").
				append(p_fieldValues[0]);           

				for (int i = 1 ; i < p_fieldValues.length ; i ++){
					childSql.
					append(",").
					append(p_fieldValues[i]);
				}

				childSql.append(")) ");
			}
		}else{//非数值型方式

			if (p_fieldValues.length == 1){
				childSql.
				append(" ").
				append(p_tableName).
				append(".").
				append(p_fieldName).
				append(" = '").
				append(escapeSqlString(p_fieldValues[0])).
				append("' ");           
			} else {
				// Example: table bd_glorgbook, field pk_glorgbook and values {"A","B"} give
				// "(bd_glorgbook.pk_glorgbook in ('A','B')) ".
				childSql.
				append("(").
				append(p_tableName).
				append(".").
				append(p_fieldName).
				append(" in ('").
				append(escapeSqlString(p_fieldValues[0])).
				append("'");           

				for (int i = 1 ; i < p_fieldValues.length ; i ++){
					childSql.
					append(",'").
					append(escapeSqlString(p_fieldValues[i])).
					append("'");
				}

				childSql.append(")) ");
			}
		}
		

		return childSql.toString();
	}

	// 转义字符串常量中的单引号
	private String escapeSqlString(String value){
		// Doubling each single quote keeps it literal inside a quoted SQL string, so O'K becomes
		// O''K; a null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
}
