/*
 * Reads and writes rows of the gl_transfersort table through JDBC, turning each row into a
 * TransfersortVO and each VO back into statement parameters. Every public method except
 * getAllTranssortCodesAndName follows the same sequence: beforeCallMethod, take a connection from
 * getConnection, prepare and bind a statement, run it, close the statement and then the connection
 * in a finally block, then call afterCallMethod and return. Because afterCallMethod sits after the
 * finally block, it runs only when no exception escapes. The queries differ mainly in how they
 * filter by book: several also return rows whose pk_glorgbook is the literal in strsysinit, and
 * the permission queries further limit pk_transsort to keys listed in gl_transperm. No state is
 * shared between calls except that constant.
 */
package nc.bs.gl.transfersort;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.pub.lang.UFDateTime;

public class TransfersortDMO extends DataManageObject {
	/**
	 * Literal book key that several queries below OR into their book filter, so rows carrying it
	 * come back with a given book's rows; queryByVOForRepeat drops the book filter entirely when
	 * the template's own book equals it.
	 */
	private static String strsysinit = "sysinit";

public TransfersortDMO() throws NamingException, SystemException {
	super();
}
public TransfersortDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}
/**	
 * 根据主键，获取该对象信息，如果不存在，则返回null TransfersortVO
 * @throws SQLException 
 */
public TransfersortVO findByPrimaryKey(String key) throws SQLException {
	
	// Looks up one row by pk_transsort and returns null when none matches; the VO is built from
	// the passed key, since pk_transsort itself is not in the select list.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "findByPrimaryKey", new Object[]{key});
	//目标对象
	TransfersortVO transfersort = null;
	//select SQL字符串
	String sql = "select transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where pk_transsort = ?";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();
		// Only the first matching row is read; any further rows with the same key are ignored.
		if (rs.next()) {
			
			transfersort = new TransfersortVO(key);
			String transcode = rs.getString(1);
			// Text columns are trimmed, so trailing blanks in stored values never reach the VO; a
			// SQL NULL stays null.
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(2);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(3);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(4);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			// getInt returns 0 for SQL NULL, so after autoboxing dr is never null here and a NULL
			// column arrives as 0.
			Integer dr = rs.getInt(5);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(6);
			// ts is read as text, trimmed and parsed into a UFDateTime; a NULL column leaves ts
			// null.
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
		} 
	} finally {
		// Closing the statement also closes its ResultSet under JDBC; each close swallows its own
		// exception, so a failed close neither replaces an exception from the try body nor stops
		// the connection from being closed.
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
	// Reached only when the query and the mapping finished without throwing.
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "findByPrimaryKey", new Object[]{key});
	return transfersort;

}
/**	
 * 插入新的纪录 String
 * @throws SystemException 
 * @throws SQLException 
 */
public String insert(TransfersortVO transfersort) throws SQLException,SystemException {
	
	// Writes a single row under a key fresh from getOID and returns that key; the VO's own primary
	// key is not used, and dr and ts are not in the column list, so whatever the VO holds for them
	// is not stored.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "insert", new Object[]{transfersort});
	//提供新OID
	String key = null;
	//insert SQL字符
	String sql = "insert into gl_transfersort(pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook) values(?, ?, ?, ?, ?)";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//取OID
		key = getOID();
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// The generated key is bound first and is not copied back into the VO here, so the caller
		// has to take it from the return value.
		stmt.setString(1, key);
		// Null fields are bound with setNull typed CHAR; non-null values are passed through as
		// they are, without trimming.
		if (transfersort.getTranscode() == null)
			stmt.setNull(2, java.sql.Types.CHAR);
		else
			stmt.setString(2, transfersort.getTranscode());
		if (transfersort.getTransname() == null)
			stmt.setNull(3, java.sql.Types.CHAR);
		else
			stmt.setString(3, transfersort.getTransname());
		if (transfersort.getPk_upertrans() == null)
			stmt.setNull(4, java.sql.Types.CHAR);
		else
			stmt.setString(4, transfersort.getPk_upertrans());
		if (transfersort.getPk_glorgbook() == null)
			stmt.setNull(5, java.sql.Types.CHAR);
		else
			stmt.setString(5, transfersort.getPk_glorgbook());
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
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "insert", new Object[]{transfersort});
	return key;

}
/**	
 * 插入新的多个纪录 String[]
 * @throws SystemException 
 * @throws SQLException 
 */
public String[] insertArray(TransfersortVO[] transfersorts) throws SQLException,SystemException {
	
	// Inserts the VOs in array order through one prepared statement, with keys from getOIDs(n) so
	// that keys[i] belongs to transfersorts[i]; unlike insert, dr and ts are written too. A null
	// array fails at .length before any connection is taken, and an empty array executes nothing.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "insertArray", new Object[]{transfersorts});
	//提供新OID
	String[] keys = null;
	//insert SQL字符
	String sql = "insert into gl_transfersort(pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts) values(?, ?, ?, ?, ?, ?, ?)";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//取OID
		keys = getOIDs(transfersorts.length);
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Each pass rebinds all seven parameters before executeUpdate, so no value carries over
		// from the previous row. Rows run one at a time; if one fails, the rows before it have
		// already been executed on this connection, and the exception leaves the loop.
		for (int i = 0; i < transfersorts.length; i++) {
			stmt.setString(1, keys[i]);
			if (transfersorts[i].getTranscode() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, transfersorts[i].getTranscode());
			if (transfersorts[i].getTransname() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, transfersorts[i].getTransname());
			if (transfersorts[i].getPk_upertrans() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, transfersorts[i].getPk_upertrans());
			if (transfersorts[i].getPk_glorgbook() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, transfersorts[i].getPk_glorgbook());
			if (transfersorts[i].getDr() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6, transfersorts[i].getDr());
			// ts is stored as its toString text, the same text form that the read methods parse
			// back with new UFDateTime.
			if (transfersorts[i].getTs() == null)
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7, transfersorts[i].getTs().toString());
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
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "insertArray", new Object[]{transfersorts});
	return keys;

}
/**	
 * 从数据库中，把该对象对应的纪录删除 
 * @throws SQLException 
 */
public void delete(TransfersortVO vo) throws SQLException {
	
	// Deletes by vo.getPrimaryKey(); the affected-row count is discarded, so deleting a key that
	// has no row completes without error.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "delete", new Object[]{vo});
	//delete SQL字符
	String sql = "delete from gl_transfersort where pk_transsort = ?";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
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
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "delete", new Object[]{vo});

}
/**	
 * 把该对象的个属性，更新到数据库中，该对象必需存在 
 * @throws SQLException 
 */
public void update(TransfersortVO transfersort) throws SQLException {
	
	// Overwrites the four text fields and dr of the row whose pk_transsort equals getPrimaryKey();
	// ts is neither written nor compared. Every listed column is written, so a null field in the
	// VO clears that column instead of keeping the old value, and a key with no row updates
	// nothing without error.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "update", new Object[]{transfersort});
	//update SQL字符
	String sql = "update gl_transfersort set transcode = ?, transname = ?, pk_upertrans = ?, pk_glorgbook = ?, dr = ? where pk_transsort = ?";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (transfersort.getTranscode() == null)
			stmt.setNull(1, java.sql.Types.CHAR);
		else
			stmt.setString(1, transfersort.getTranscode());
		if (transfersort.getTransname() == null)
			stmt.setNull(2, java.sql.Types.CHAR);
		else
			stmt.setString(2, transfersort.getTransname());
		if (transfersort.getPk_upertrans() == null)
			stmt.setNull(3, java.sql.Types.CHAR);
		else
			stmt.setString(3, transfersort.getPk_upertrans());
		if (transfersort.getPk_glorgbook() == null)
			stmt.setNull(4, java.sql.Types.CHAR);
		else
			stmt.setString(4, transfersort.getPk_glorgbook());
		if (transfersort.getDr() == null)
			stmt.setNull(5, java.sql.Types.INTEGER);
		else
			stmt.setInt(5, transfersort.getDr());
		// The key is the sixth placeholder because the WHERE clause comes after the five SET
		// columns.
		stmt.setString(6, transfersort.getPrimaryKey());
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
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "update", new Object[]{transfersort});


}
/**	
 * 返回该账簿在数据库中对应纪录的所有对象,如结果集为空，则返回空数组. TransfersortVO[]
 * @throws SQLException 
 */
public TransfersortVO[] queryAll(String pk_orgbook) throws SQLException {
	// A non-null book returns only that book's rows; null drops the filter and returns every row.
	// Both forms order by transcode, and an empty result gives a zero-length array, not null.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAll", new Object[]{pk_orgbook});
	//select SQL字符
	String sql="";
	if(pk_orgbook!=null){
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where pk_glorgbook = ?" +
			  " order by transcode";
	}else{
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort order by transcode";
	}
	//目标对象
	TransfersortVO[] transfersorts = null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the filtered SQL has a placeholder, so the bind has to repeat the same null test
		// used to choose the SQL.
		if(pk_orgbook!=null){
		   stmt.setString(1,pk_orgbook);
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			// The primary key is set from the untrimmed column, while pk_transsort gets the
			// trimmed value.
			transfersort.setPrimaryKey(pk_transsort);
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	// Vector keeps insertion order, so the array follows the ORDER BY on transcode.
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAll", new Object[]{pk_orgbook});
	return transfersorts;

}
/**	
 * 用模板对象条件，查询返回所有满足条件的对象. TransfersortVO[]
 * @param condTransfersortVO 条件VO
 * @param isAnd 是否"与"过滤.
 * @throws SQLException 
 */
public TransfersortVO[] queryByVO(TransfersortVO condTransfersortVO, Boolean isAnd) throws SQLException{
	
	// Builds a WHERE clause from the non-null fields of the template, joined all with AND or all
	// with OR according to isAnd. isAnd is unboxed, so a null Boolean throws NullPointerException,
	// and so does a null template.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryByVO", new Object[]{condTransfersortVO, isAnd});
	//select SQL字符
	String strSql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort";
	String strConditionNames = "";
	String strAndOr = "and ";
	if(!isAnd){
		// Both joiners are four characters long ("and " and "or  "), so the fixed substring below
		// can strip either one from the front.
		strAndOr = "or  ";
	}
		//可以进行判断是 "AND" 还是 "OR"
	if (condTransfersortVO.getTranscode() != null) {
		strConditionNames = strConditionNames + strAndOr + "transcode=? ";	
	}
	if (condTransfersortVO.getTransname() != null) {
		strConditionNames = strConditionNames + strAndOr + "transname=? ";	
	}
	if (condTransfersortVO.getPk_upertrans() != null) {
		strConditionNames = strConditionNames + strAndOr + "pk_upertrans=? ";	
	}
	if (condTransfersortVO.getPk_glorgbook() != null) {
		strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";	
	}
	if (condTransfersortVO.getDr() != null) {
		strConditionNames = strConditionNames + strAndOr + "dr=? ";	
	}
	// A ts condition compares the column with the toString text of the template's UFDateTime.
	if (condTransfersortVO.getTs() != null) {
		strConditionNames = strConditionNames + strAndOr + "ts=? ";	
	}
	// Example with transcode and dr set and isAnd true: the string is "and transcode=? and dr=? ";
	// substring(3, length-1) removes "and" and the trailing space, leaving " transcode=? and
	// dr=?".
	if(strConditionNames.length() > 0){
		strConditionNames = strConditionNames.substring(3, strConditionNames.length()-1);
		strSql = strSql + " where " + strConditionNames;
		} else {
			// With no field set, the method returns queryAll(null), that is every row ordered by
			// transcode, and the afterCallMethod for queryByVO below is not reached.
			return queryAll(null);
		}

	int index = 0;
	//目标对象
	TransfersortVO[] transfersorts= null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(strSql);

		// Parameters are bound in the same field order in which the conditions were appended;
		// changing one list without the other binds values to the wrong columns. In the example
		// above transcode becomes index 1 and dr index 2.
		if (condTransfersortVO.getTranscode() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTranscode());
		}
		if (condTransfersortVO.getTransname() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTransname());
		}
		if (condTransfersortVO.getPk_upertrans() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getPk_upertrans());
		}
		if (condTransfersortVO.getPk_glorgbook() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getPk_glorgbook());
		}
		if (condTransfersortVO.getDr() != null) {
			index++;
		stmt.setInt(index,condTransfersortVO.getDr());
		}
		if (condTransfersortVO.getTs() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTs().toString());
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			// Rows here come back in no stated order and, unlike queryAll, get no setPrimaryKey
			// call; only pk_transsort holds the key.
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	//通过Vector构造TransfersortVO数组
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryByVO", new Object[]{condTransfersortVO, isAnd});
	return transfersorts;
}

/**
 * 重复校验查询：编码或名称任一相同即匹配，账簿条件同时包含系统预置分类.
 */
public TransfersortVO[] queryByVOForRepeat(TransfersortVO condTransfersortVO, Boolean isAnd) throws SQLException{
	
	// Variant of queryByVO for duplicate checks: transcode and transname form one parenthesised OR
	// group, and a given book also admits rows of the strsysinit book.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryByVO", new Object[]{condTransfersortVO, isAnd});
	//select SQL字符
	String strSql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort";
	String strConditionNames = "";
	String strAndOr = "and ";
	if(!isAnd){
		strAndOr = "or  ";
	}
		//可以进行判断是 "AND" 还是 "OR"
	String nameandcode = "";
	if (condTransfersortVO.getTranscode() != null) {
		// The group opens with whichever of the two fields is present first; the connector inside
		// the group is always "or", whatever isAnd says.
		nameandcode = nameandcode + strAndOr + "( transcode=? ";	
	}
	if (condTransfersortVO.getTransname() != null) {
		// Example: transcode "01", transname "A" and isAnd true give "and ( transcode=? or
		// transname = ?  )"; with only transname set the result is "and ( transname = ?  )".
		nameandcode = nameandcode + (nameandcode.equals("") ? strAndOr + "( " : "or ") + "transname = ? ";	
	}
	if(!nameandcode.equals("")){
		nameandcode = nameandcode + " )";
	} 
	strConditionNames = strConditionNames + nameandcode;
	if (condTransfersortVO.getPk_upertrans() != null) {
		strConditionNames = strConditionNames + strAndOr + "pk_upertrans=? ";	
	}
	// When the template's book equals strsysinit, the book condition is left out, so the check
	// runs against every book; any other book matches either itself or the strsysinit rows.
	if (condTransfersortVO.getPk_glorgbook() != null && !condTransfersortVO.getPk_glorgbook().equals(strsysinit)) {
		strConditionNames = strConditionNames + strAndOr + "( pk_glorgbook=? or pk_glorgbook= '"+strsysinit+"') ";	
	}
	if (condTransfersortVO.getDr() != null) {
		strConditionNames = strConditionNames + strAndOr + "dr=? ";	
	}
	if (condTransfersortVO.getTs() != null) {
		strConditionNames = strConditionNames + strAndOr + "ts=? ";	
	}
	if(strConditionNames.length() > 0){
		// Only the first three characters are removed here and the trailing space is kept.
		// Continuing the example with book "B1": " ( transcode=? or transname = ?  )and (
		// pk_glorgbook=? or pk_glorgbook= 'sysinit') ".
		strConditionNames = strConditionNames.substring(3, strConditionNames.length());
		strSql = strSql + " where " + strConditionNames;
		} else {
			// No condition at all returns every row through queryAll(null).
			return queryAll(null);
		}

	int index = 0;
	//目标对象
	TransfersortVO[] transfersorts= null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(strSql);

		// Binding mirrors the condition order, including the same strsysinit test for the book, so
		// the number of bound values matches the number of placeholders.
		if (condTransfersortVO.getTranscode() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTranscode());
		}
		if (condTransfersortVO.getTransname() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTransname());
		}
		if (condTransfersortVO.getPk_upertrans() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getPk_upertrans());
		}
		if (condTransfersortVO.getPk_glorgbook() != null && !condTransfersortVO.getPk_glorgbook().equals(strsysinit)) {
			index++;
			stmt.setString(index,condTransfersortVO.getPk_glorgbook());
		}
		if (condTransfersortVO.getDr() != null) {
			index++;
		stmt.setInt(index,condTransfersortVO.getDr());
		}
		if (condTransfersortVO.getTs() != null) {
			index++;
			stmt.setString(index,condTransfersortVO.getTs().toString());
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	//通过Vector构造TransfersortVO数组
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryByVO", new Object[]{condTransfersortVO, isAnd});
	return transfersorts;
}
public TransfersortVO[] queryAllByOrgBook(String pk_orgbook) throws SQLException {
	// Like queryAll, except that a non-null book also returns the rows of the strsysinit book;
	// null still returns every row, ordered by transcode.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBook", new Object[]{pk_orgbook});
	//select SQL字符
	String sql="";
	if(pk_orgbook!=null){
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where pk_glorgbook = ? or pk_glorgbook = '"+strsysinit+"'" +
			  " order by transcode";
	}else{
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort order by transcode";
	}
	//目标对象
	TransfersortVO[] transfersorts = null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if(pk_orgbook!=null){
		   stmt.setString(1,pk_orgbook);
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			transfersort.setPrimaryKey(pk_transsort);
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBook", new Object[]{pk_orgbook});
	return transfersorts;
}

public TransfersortVO[] queryAllByOrgBookforSort(String pk_orgbook) throws SQLException {
	// Same as queryAllByOrgBook for a non-null book, but a null book returns only the strsysinit
	// rows instead of the whole table.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBook", new Object[]{pk_orgbook});
	//select SQL字符
	String sql="";
	if(pk_orgbook!=null){
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where pk_glorgbook = ?  or pk_glorgbook = '"+strsysinit+"'" +
			  " order by transcode";
	}else{
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where pk_glorgbook = '" +
			  strsysinit + "' order by transcode";
	}
	//目标对象
	TransfersortVO[] transfersorts = null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if(pk_orgbook!=null){
		   stmt.setString(1,pk_orgbook);
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			transfersort.setPrimaryKey(pk_transsort);
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBook", new Object[]{pk_orgbook});
	return transfersorts;
}
/**
 * 查询当前用户或角色有权限的结转分类主键
 * @param pk_orgbook 账簿，为null时只查系统预置分类
 * @param pk_user 用户
 * @param pk_role 角色
 * @return 有权限的分类主键
 * @throws SQLException 
 */
public java.util.HashMap queryPkSortsWithPerm(String pk_orgbook,String pk_user,String[] pk_role) throws SQLException{
	// Returns the keys of the book's sorts, plus the strsysinit sorts, that appear in gl_transperm
	// for any given role, for the user, or with iscorppublic='Y'; a null book limits this to the
	// strsysinit sorts. Keys are trimmed and stored as both key and value in a HashMap, so
	// duplicates collapse and the transcode order of the query is lost. A null pk_role array
	// throws at .length.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryPkSortsWithPerm", new Object[]{pk_orgbook});
	java.util.HashMap rstmap = new HashMap();
	String strRoles = "";
	// With more than one role the list gets one placeholder more than there are roles; two roles
	// give "?,?,?". One role gives "?", and an empty array gives no role condition at all.
	if(pk_role.length>1){
		 strRoles= "?";
		for(int i=0;i<pk_role.length;i++){
			strRoles = strRoles + ",?";
		}
	}else if(pk_role.length==1){
		strRoles = "?";
	}
	// Inside the subquery the tests are joined by OR, so a permission row matches through a role,
	// the public flag or the user.
	String strRoleCond = strRoles.length() > 0 ? "pk_role in ("+strRoles+") or " : "";
	String sql="";
	if(pk_orgbook!=null){
		sql = "select pk_transsort from gl_transfersort where (pk_glorgbook = ?  or pk_glorgbook = '"+strsysinit+"')" +
				" and pk_transsort in (select distinct(pk_transsort) from gl_transperm where "+strRoleCond+"iscorppublic='Y'  or pk_user in (?))" +
				" order by transcode";
	}else{
		sql = "select pk_transsort from gl_transfersort where (pk_glorgbook = '" +strsysinit + "')"+
				" and pk_transsort in (select distinct(pk_transsort) from gl_transperm where "+strRoleCond+"iscorppublic='Y'  or  pk_user in (?))" +
				" order by transcode";
	}
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// index runs book, roles, user. For book B and roles [R1, R2]: 1=B, 2=R1 (the extra bind
		// for the extra placeholder), 3=R1, 4=R2, 5=pk_user. With one role the extra bind is
		// skipped, which matches the single "?".
		int index = 0;
		if(pk_orgbook!=null){
		   stmt.setString(++index,pk_orgbook);
		}
		if(pk_role.length>1){
			stmt.setString(++index,pk_role[0]);
		}
		for(int i=0;i<pk_role.length;i++){
			stmt.setString(++index,pk_role[i]);
		}
		stmt.setString(++index,pk_user);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			String pk_transsort = rs.getString(1);
			if(pk_transsort!=null){
			   rstmap.put(pk_transsort.trim(), pk_transsort.trim());
			}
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
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryPkSortsWithPerm", new Object[]{pk_orgbook});
	return rstmap;
}
public String[] getAllTranssortCodesAndName() throws SQLException{
	// Returns two strings, codes and then names, in row order, each value followed by a newline,
	// for all rows whose book is not 'sysinit'. A NULL column is appended as the text "null" by
	// string concatenation, and no rows give two empty strings; this method makes no
	// beforeCallMethod or afterCallMethod calls.
	String sql=" select transcode,transname from gl_transfersort where pk_glorgbook <> 'sysinit' ";
	String str="";
	String strName = "";
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			str+=rs.getString(1)+"\n";
			strName+=rs.getString(2)+"\n";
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
	return new String[]{str,strName};
}

public TransfersortVO[] queryAllByOrgBookforSortWithPerm(String pk_orgbook,String pk_user,String[] pk_role) throws SQLException {
	// Uses the same filters, placeholder layout and binding as queryPkSortsWithPerm, but returns
	// the full rows as TransfersortVOs in transcode order; no match gives a zero-length array.
	beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBookforSortWithPerm", new Object[]{pk_orgbook});
	String strRoles = "";
	if(pk_role.length>1){
		 strRoles= "?";
		for(int i=0;i<pk_role.length;i++){
			strRoles = strRoles + ",?";
		}
	}else if(pk_role.length==1){
		strRoles = "?";
	}
	//select SQL字符
	String strRoleCond = strRoles.length() > 0 ? "pk_role in ("+strRoles+") or " : "";
	String sql="";
	if(pk_orgbook!=null){
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where (pk_glorgbook = ?  or pk_glorgbook = '"+strsysinit+"')" +
			  " and pk_transsort in (select distinct(pk_transsort) from gl_transperm where "+strRoleCond+"iscorppublic='Y'  or pk_user in (?))" +
			  " order by transcode";
	}else{
		sql = "select pk_transsort, transcode, transname, pk_upertrans, pk_glorgbook, dr, ts from gl_transfersort where (pk_glorgbook = '" +strsysinit + "')"+
	      " and pk_transsort in (select distinct(pk_transsort) from gl_transperm where "+strRoleCond+"iscorppublic='Y'  or  pk_user in (?))" +
	      " order by transcode";
	}
	//目标对象
	TransfersortVO[] transfersorts = null;
	//结果集对象
	Vector list = new Vector();
	//数据库Connection
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//从连接池取一个连接
		con = getConnection();
		stmt = con.prepareStatement(sql);
		int index = 0;
		// Binding order is book (when given), roles with the extra first role when there are
		// several, then the user; it has to stay in step with strRoles and the SQL chosen above.
		if(pk_orgbook!=null){
		   stmt.setString(++index,pk_orgbook);
		}
		if(pk_role.length>1){
			stmt.setString(++index,pk_role[0]);
		}
		for(int i=0;i<pk_role.length;i++){
			stmt.setString(++index,pk_role[i]);
		}
		stmt.setString(++index,pk_user);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransfersortVO transfersort = new TransfersortVO();
			String pk_transsort = rs.getString(1);
			transfersort.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
			transfersort.setPrimaryKey(pk_transsort);
			String transcode = rs.getString(2);
			transfersort.setTranscode(transcode == null ? null : transcode.trim());
			String transname = rs.getString(3);
			transfersort.setTransname(transname == null ? null : transname.trim());
			String pk_upertrans = rs.getString(4);
			transfersort.setPk_upertrans(pk_upertrans == null ? null : pk_upertrans.trim());
			String orgbook = rs.getString(5);
			transfersort.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			Integer dr = rs.getInt(6);
			transfersort.setDr(dr == null ? null : dr);
			String ts = rs.getString(7);
			transfersort.setTs(ts == null ? null : new UFDateTime(ts.trim()));
			list.addElement(transfersort);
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
	transfersorts = new TransfersortVO[list.size()];
	if (list.size() > 0)
		list.copyInto(transfersorts);
	afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllByOrgBookforSortWithPerm", new Object[]{pk_orgbook});
	return transfersorts;
}


public HashSet<String>[] queryAllSortByGroupCheck() throws SQLException{
		 // Collects the code and name of every row with dr = 0, across all books, into set[0] and
		 // set[1], untrimmed; duplicates collapse and null values are skipped.
		 beforeCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllSortByGroupCheck", new Object[]{});
		    //select SQL字符
		    String sql = "select transcode, transname from gl_transfersort where dr = 0 ";
		    //目标对象
			HashSet[] set = new HashSet[2];
			TransfersortVO[] transfersorts = null;
			//结果集对象
			Vector list = new Vector();
			//数据库Connection
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				//从连接池取一个连接
				con = getConnection();
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					// The sets are created on the first row, so when no row matches, both array
					// slots are returned as null and callers have to test for that.
					if(set[0] == null)
						set[0] = new HashSet<String>();
					if(set[1] == null)
						set[1] = new HashSet<String>();
					String code = rs.getString(1);
					String name = rs.getString(2);
					if(code != null)
						set[0].add(code);
					if(name != null)
						set[1].add(name);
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
			if (list.size() > 0)
				list.copyInto(transfersorts);
			afterCallMethod("nc.bs.gl.transfersort.TransfersortDMO", "queryAllSortByGroupCheck", new Object[]{});
			return set;
}

}
