/*
 * Reads and writes rows of the gl_extendreport_rule table, which links a rule key to three other
 * keys (pk_extendreportb, pk_extendreport, pk_bdtable), and maps each row to and from
 * ExtendreportRuleVO. Every method follows the same sequence: call beforeCallMethod, take a pooled
 * connection, bind parameters to a prepared statement, run it, close the statement and connection
 * in finally, then call afterCallMethod. The methods share no state beyond what the
 * DataManageObject superclass provides. The insert methods get new keys from getOID or getOIDs,
 * and the two query methods return an empty array, not null, when no rows match.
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
import nc.vo.gl.querymodel.ExtendreportRuleVO;

/**
 * Each method opens and closes its own connection, so methods can be called in any order and no
 * call depends on an earlier one.
 */
public class ExtendreportRuleDMO extends DataManageObject {
public ExtendreportRuleDMO() throws NamingException, SystemException {
	super();
}
/**
 * The database name goes to the superclass instead of the default one the no-argument constructor
 * uses.
 */
public ExtendreportRuleDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}
/**
 * Returns null when no row has the given key; otherwise it fills the VO from the three selected
 * columns.
 */
public ExtendreportRuleVO findByPrimaryKey(java.lang.String pk_extendreportrule) throws SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","findByPrimaryKey",new Object[]{pk_extendreportrule});
	java.lang.String sql = "select pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule where pk_extendreportrule = ?";
	ExtendreportRuleVO extendreportRule = null;
	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
	con = getConnection();
	stmt = con.prepareStatement(sql);
		stmt.setString(1, pk_extendreportrule);
		ResultSet rs = stmt.executeQuery();
		if(rs.next()) {
			// The VO's key is the argument, not a value read back from the row, because the where
			// clause already makes them equal.
			extendreportRule = new ExtendreportRuleVO(pk_extendreportrule);
			java.lang.String pk_extendreportb = rs.getString(1);
			// Each non-null string is trimmed before it is stored on the VO. The same applies to
			// the other columns read in this class.
			extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
			java.lang.String pk_extendreport = rs.getString(2);
			extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
			java.lang.String pk_bdtable = rs.getString(3);
			extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
		}
	} finally {
			//close any jdbc instance here
			try{
		// Errors while closing are swallowed, so an exception thrown inside try still reaches the
		// caller unchanged.
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	// This runs only when no exception escaped the try block.
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","findByPrimaryKey",new Object[]{pk_extendreportrule});
	return extendreportRule;
}
/**
 * Returns the generated primary key. This code does not write that key back into the VO.
 */
public String insert(ExtendreportRuleVO extendreportRule) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","insert",new Object[]{extendreportRule});
	java.lang.String sql = "insert into gl_extendreport_rule(pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable) values(?, ?, ?, ?)";
	java.lang.String key = null;
	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		//get key from sequence
		key = getOID();
	con = getConnection();
	stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		// Null fields are bound with setNull and the CHAR type, so the column is stored as SQL
		// NULL.
		if(extendreportRule.getPk_extendreportb() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, extendreportRule.getPk_extendreportb());
		}
		if(extendreportRule.getPk_extendreport() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, extendreportRule.getPk_extendreport());
		}
		if(extendreportRule.getPk_bdtable() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, extendreportRule.getPk_bdtable());
		}
		stmt.executeUpdate();
	} finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","insert",new Object[]{extendreportRule});
	return key;
}
/**
 * Inserts each VO as its own executeUpdate on one shared statement, and returns keys in the same
 * order as the input. For example, three VOs get keys[0..2], and keys[i] becomes the primary key
 * of extendreportRules[i].
 */
public String[] insertArray(ExtendreportRuleVO[] extendreportRules) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","insertArray",new Object[]{extendreportRules});
	java.lang.String sql = "insert into gl_extendreport_rule(pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable) values(?, ?, ?, ?)";
	// get key from sequence
	java.lang.String[] keys = null;
	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// All keys are fetched up front, one per element, so keys[i] is always available inside
		// the loop.
		keys = getOIDs(extendreportRules.length);
	con = getConnection();
	stmt = con.prepareStatement(sql);
	// If a row fails, the exception ends the loop. Rows already executed are not undone by this
	// method.
	for(int i = 0; i < extendreportRules.length; i++) {
		stmt.setString(1, keys[i]);
		if(extendreportRules[i].getPk_extendreportb() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, extendreportRules[i].getPk_extendreportb());
		}
		if(extendreportRules[i].getPk_extendreport() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, extendreportRules[i].getPk_extendreport());
		}
		if(extendreportRules[i].getPk_bdtable() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, extendreportRules[i].getPk_bdtable());
		}
		stmt.executeUpdate();
	} } finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","insertArray",new Object[]{extendreportRules});
	return keys;
}
/**
 * Only the VO's primary key is used; its other fields play no part in choosing the row.
 */
public void delete(ExtendreportRuleVO vo) throws SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","delete",new Object[]{vo});
	java.lang.String sql = "delete from gl_extendreport_rule where pk_extendreportrule = ?";
	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
	con = getConnection();
	stmt = con.prepareStatement(sql);
		stmt.setString(1, vo.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","delete",new Object[]{vo});
}
/**
 * Writes all three columns on every call, so a null field on the VO sets that column to NULL
 * rather than leaving it unchanged.
 */
public void update(ExtendreportRuleVO extendreportRule) throws SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","update",new Object[]{extendreportRule});
	java.lang.String sql = "update gl_extendreport_rule set pk_extendreportb = ?, pk_extendreport = ?, pk_bdtable = ? where pk_extendreportrule = ?";
	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
	con = getConnection();
	stmt = con.prepareStatement(sql);
		if(extendreportRule.getPk_extendreportb() == null) {
			stmt.setNull(1, java.sql.Types.CHAR);
		} else {
			stmt.setString(1, extendreportRule.getPk_extendreportb());
		}
		if(extendreportRule.getPk_extendreport() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, extendreportRule.getPk_extendreport());
		}
		if(extendreportRule.getPk_bdtable() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, extendreportRule.getPk_bdtable());
		}
		// The key is bound last because the where placeholder is the fourth ? in the statement.
		stmt.setString(4, extendreportRule.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","update",new Object[]{extendreportRule});
}
// 根据公司查询报表规则结构子表主表间关系，如果公司为null则返回所有
public ExtendreportRuleVO[] queryAll(String pk_corp) throws SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","queryAll",new Object[]{pk_corp});
	// When pk_corp is given, rows are kept only if their pk_extendreport belongs to a
	// gl_extendreport row of that company. Without it, every row is returned.
	java.lang.String sql = "";
	if (pk_corp!= null)
         sql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule where pk_extendreport in (select pk_extendreport from gl_extendreport where pk_corp = ?)";
    else
   	 	 sql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule";
   	 	 
   	ExtendreportRuleVO[] extendreportRules = null;
   	Vector v = new Vector();
   	//get a connection from connection pool
	Connection con = null;
	PreparedStatement stmt = null;
	try {
	con = getConnection();
	stmt = con.prepareStatement(sql);
		// Only the filtered statement has a placeholder, so the parameter is bound under the same
		// condition that chose the SQL.
		if (pk_corp!= null)
		  stmt.setString(1,pk_corp);
		ResultSet rs = stmt.executeQuery();
		while(rs.next()) {
			ExtendreportRuleVO extendreportRule = new ExtendreportRuleVO();
			java.lang.String pk_extendreportrule = rs.getString(1);
			extendreportRule.setPk_extendreportrule(pk_extendreportrule == null ? null : pk_extendreportrule.trim());
			java.lang.String pk_extendreportb = rs.getString(2);
			extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
			java.lang.String pk_extendreport = rs.getString(3);
			extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
			java.lang.String pk_bdtable = rs.getString(4);
			extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
			
			v.addElement(extendreportRule);
		}
	} finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
					stmt.close();
				}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	// The result has exactly v.size() elements, so an empty result gives a zero-length array.
	extendreportRules = new ExtendreportRuleVO[v.size()];
     if (v.size() > 0)
          v.copyInto(extendreportRules);
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","queryAll",new Object[]{pk_corp});
	return extendreportRules;
}
//根据查询条件查询报表规则结构子表主表间关系
// param condExtendreportRuleVO 查询条件vo
//param isAnd 如果true　各个条件之间用 and 连接　否则　用　or　连接
public ExtendreportRuleVO[] queryByVO(ExtendreportRuleVO condExtendreportRuleVO,Boolean isAnd) throws SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","queryByVO",new Object[]{condExtendreportRuleVO,isAnd});
	java.lang.String strSql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule";
	java.lang.String strConditionNames = "";
	java.lang.String strAndOr = "and ";
	// Both connectors are four characters long ("and " and "or  "), so one fixed substring later
	// strips whichever connector comes first.
	if (!isAnd)
		strAndOr = "or  ";	
	if (condExtendreportRuleVO.getPk_extendreportb()!= null)
       strConditionNames +=	strAndOr + "pk_extendreportb=? ";
    if (condExtendreportRuleVO.getPk_extendreport()!= null)
       strConditionNames +=	strAndOr + "pk_extendreport=? ";

    if (condExtendreportRuleVO.getPk_bdtable()!= null)
       strConditionNames +=	strAndOr + "pk_bdtable=? ";

    // Example with two fields set and isAnd false: the built string is "or  pk_extendreportb=? or
    // pk_extendreport=? ". substring(3, length-1) drops "or " at the front and the trailing space,
    // leaving " pk_extendreportb=? or  pk_extendreport=?".
    if (strConditionNames.length()>0) {
   	   strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
   	   strSql += " where " + strConditionNames;
	   // The placeholders are numbered by pre-incrementing from zero, so the first bound value
	   // goes to parameter 1.
	   int index = 0;
   	   
 	   ExtendreportRuleVO[] extendreportRules = null;
	   Vector v = new Vector();
	   //get a connection from connection pool
	   Connection con = null;
	   PreparedStatement stmt = null;
	   try {
		  con = getConnection();
		  stmt = con.prepareStatement(strSql);
       
      	  // These checks must stay in the same order as the clause-building checks above, or
      	  // values would be bound to the wrong columns.
      	  if (condExtendreportRuleVO.getPk_extendreportb()!=null) 
      		  stmt.setString(++index, condExtendreportRuleVO.getPk_extendreportb());
          if (condExtendreportRuleVO.getPk_extendreport()!=null) 
       		  stmt.setString(++index, condExtendreportRuleVO.getPk_extendreport());
          if (condExtendreportRuleVO.getPk_bdtable()!=null) 
       		  stmt.setString(++index, condExtendreportRuleVO.getPk_bdtable());
             	  
		ResultSet rs = stmt.executeQuery();
		while(rs.next()) {
			ExtendreportRuleVO extendreportRule = new ExtendreportRuleVO();
			java.lang.String pk_extendreportrule = rs.getString(1);
			extendreportRule.setPk_extendreportrule(pk_extendreportrule == null ? null : pk_extendreportrule.trim());
			java.lang.String pk_extendreportb = rs.getString(2);
			extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
			java.lang.String pk_extendreport = rs.getString(3);
			extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
			java.lang.String pk_bdtable = rs.getString(4);
			extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
			
			v.addElement(extendreportRule);
		}
	} finally {
			//close any jdbc instance here
			try{
		if(stmt != null){
			stmt.close();
		}
		}catch(Exception e){}
		try{
		if(con != null){
			//return the connection back to the connection pool
					con.close();
				}
		}catch(Exception e){}
				
	}
	// As in queryAll, a query with no matching rows returns a zero-length array.
	extendreportRules = new ExtendreportRuleVO[v.size()];
     if (v.size() > 0)
          v.copyInto(extendreportRules);
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO","queryByVO",new Object[]{condExtendreportRuleVO,isAnd});
	return extendreportRules;
 }else
    	return queryAll(null);
}
}
