/*
 * Maps rows of the gl_busrule table to BusruleVO objects over JDBC: it reads one row by key,
 * inserts one or many rows under generated keys, deletes or updates by key, lists all rows or
 * those with a given pk_glorgbook, and queries by example. Each method calls beforeCallMethod
 * first and afterCallMethod last. It opens its own connection from getConnection and closes the
 * statement and then the connection in a finally block. Read paths trim every string column and
 * keep SQL NULL as null. Write paths bind null fields as CHAR-typed NULL.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.BusruleVO;

/**
 * 业务规则DMO
 */
public class BusruleDMO extends DataManageObject{
  
  /**
   * 功能: 默认数据库访问构造子.
   */
  public BusruleDMO() throws NamingException,SystemException {
    super();
  }

  /**
   * Works like the default constructor but passes pDataSource to the parent constructor.
   */
  public BusruleDMO(String pDataSource) throws NamingException, SystemException {
	super(pDataSource);
  }

/**
   * 功能: 根据主键查询VO数据.
   * 参数: String key - 主键
   * 返回: BusruleVO - Value Object
   * 例外: SQLException — if a database access error occurs.
   */
  public BusruleVO findByPrimaryKey(String key) throws SQLException {
    // afterCallMethod sits after the finally block, so it runs only when no exception escapes; a
    // thrown SQLException skips it here and in every other method.
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "findByPrimaryKey", new Object[]{key});
    String sql = "select busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook from gl_busrule where pk_busrule = ?";

    // Stays null when no row matches the key, so callers must be ready for a null result.
    BusruleVO busrule = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      ResultSet rs = stmt.executeQuery();
      // Only the first row is read; any further rows with the same key are ignored.
      if (rs.next()) {
        // The key is taken from the argument, not from the row, which is why the select list
        // leaves out pk_busrule and busrulecode is column 1.
        busrule = new BusruleVO(key);
        String busrulecode = rs.getString(1);
        // Each column is trimmed of surrounding whitespace, and SQL NULL stays null rather than
        // becoming an empty string.
        busrule.setBusrulecode(busrulecode == null ? null : busrulecode.trim());
        String busrulename = rs.getString(2);
        busrule.setBusrulename(busrulename == null ? null : busrulename.trim());
        String pk_corp = rs.getString(3);
        busrule.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_sob = rs.getString(4);
        busrule.setPk_sob(pk_sob == null ? null : pk_sob.trim());
        String  memo = rs.getString(5);
        busrule.setMemo(memo == null ? null : memo.trim());    
        String pk_glorgbook =  rs.getString(6);
        busrule.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
     }
    }
    finally {
      // Close failures are swallowed so that they never replace the query's own exception or lose
      // the result; the statement is closed before its connection.
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "findByPrimaryKey", new Object[]{key});
    return busrule;
  }

  /**
   * 功能: 根据 busrule中的内容插入一条数据.
   * 参数：BusruleVO busrule - Value Object
   * 返回：String 该busrule实体的PrimaryKey值
   * 例外：SQLException — if a database access error occurs.
   */
  public String insert(BusruleVO busrule) throws SQLException,SystemException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "insert", new Object[]{busrule});
    String sql = "insert into gl_busrule(pk_busrule, busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?)";
    String key = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      //获得主键
      key = getOID();
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      // A null field is bound with setNull of type CHAR so the column gets SQL NULL; otherwise
      // setString is used. Parameter numbers follow the column list in sql, from 2 for busrulecode
      // to 7 for pk_glorgbook.
      if (busrule.getBusrulecode() == null) {
        stmt.setNull(2, Types.CHAR);
      }
      else {
        stmt.setString(2, busrule.getBusrulecode());
      }
      if (busrule.getBusrulename() == null) {
        stmt.setNull(3, Types.CHAR);
      }
      else {
        stmt.setString(3, busrule.getBusrulename());
      }
      if (busrule.getPk_corp() == null) {
        stmt.setNull(4, Types.CHAR);
      }
      else {
        stmt.setString(4, busrule.getPk_corp());
      }
      if (busrule.getPk_sob() == null) {
        stmt.setNull(5, Types.CHAR);
      }
      else {
        stmt.setString(5, busrule.getPk_sob());
      }
      if (busrule.getMemo() == null) {
        stmt.setNull(6, Types.CHAR);
      }
      else {
    	stmt.setString(6, busrule.getMemo());
      }
      if (busrule.getPk_glorgbook() == null) {
        stmt.setNull(7, Types.CHAR);
      }
      else {
    	stmt.setString(7, busrule.getPk_glorgbook());
      }
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "insert", new Object[]{busrule});
    return key;
  }

  /**
   * 功能: 根据 busrules中的内容插入多条条数据
   * 参数: BusruleVO[] busrules - Value Object
   * 返回: String[] 业务过程中生成的主键
   * 例外: SQLException — if a database access error occurs.
   */
  public String[] insertArray(BusruleVO[] busrules) throws SQLException, SystemException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "insertArray", new Object[]{busrules});

    String sql = "insert into gl_busrule(pk_busrule, busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?)";
    String[] keys = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      //获得主键
      keys = getOIDs(busrules.length);
      con = getConnection();
      // One prepared statement is reused for every element. Each pass rebinds all seven
      // parameters, and both branches of each null check bind something, so no value carries over
      // from the previous element.
      stmt = con.prepareStatement(sql);
      for (int i = 0; i < busrules.length; i++) {
        stmt.setString(1, keys[i]);
        if (busrules[i].getBusrulecode() == null) {
          stmt.setNull(2, Types.CHAR);
        }
        else {
          stmt.setString(2, busrules[i].getBusrulecode());
        }
        if (busrules[i].getBusrulename() == null) {
          stmt.setNull(3, Types.CHAR);
        }
        else {
          stmt.setString(3, busrules[i].getBusrulename());
        }
        if (busrules[i].getPk_corp() == null) {
          stmt.setNull(4, Types.CHAR);
        }
        else {
          stmt.setString(4, busrules[i].getPk_corp());
        }
        if (busrules[i].getPk_sob() == null) {
          stmt.setNull(5, Types.CHAR);
        }
        else {
          stmt.setString(5, busrules[i].getPk_sob());
        }
        if (busrules[i].getMemo() == null) {
          stmt.setNull(6, Types.CHAR);
        }
        else {
        	stmt.setString(6, busrules[i].getMemo());
        }
        if (busrules[i].getPk_glorgbook() == null) {
          stmt.setNull(7, Types.CHAR);
        }
        else {
        	stmt.setString(7, busrules[i].getPk_glorgbook());
        }
        // There is one executeUpdate per element, not a batch. If element k throws, the elements
        // before it have already been executed, and the exception propagates without the keys
        // being returned.
        stmt.executeUpdate();
      }
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "insertArray", new Object[]{busrules});
    return keys;
  }

  /**
   * 功能: 根据 BusruleVO中的PrimaryKey删除数据库中的一条记录.
   * 参数: BusruleVO vo - Value Object
   * 返回: 无
   * 例外: SQLException — if a database access error occurs.
   */
  public void delete(BusruleVO vo) throws SQLException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "delete", new Object[]{vo});
    String sql = "delete from gl_busrule where pk_busrule = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // Only the primary key of vo is used. A key that matches no row deletes nothing and raises
      // no error.
      stmt.setString(1, vo.getPrimaryKey());
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "delete", new Object[]{vo});
  }

  /**
   * 功能: 根据参数 busrule的内容和PrimaryKey更新数据库.更新
   *       所有的成员变量，使用findByPrimaryKey方法得到busrule
   *       后再修改相应的值.
   * 参数: BusruleVO busrule - Value Object
   * 返回: 无
   * 例外: SQLException — if a database access error occurs.
   */
  public void update(BusruleVO busrule) throws SQLException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "update", new Object[]{busrule});
    String sql = "update gl_busrule set busrulecode = ?, busrulename = ?, pk_corp = ?, pk_sob = ?, memo = ?, pk_glorgbook = ? where pk_busrule = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // Every column is overwritten, so a null field in busrule clears the stored value. To change
      // one field, load the row with findByPrimaryKey, modify it and pass it back, as the method
      // comment says.
      if (busrule.getBusrulecode() == null) {
        stmt.setNull(1, Types.CHAR);
      }
      else {
        stmt.setString(1, busrule.getBusrulecode());
      }
      if (busrule.getBusrulename() == null) {
        stmt.setNull(2, Types.CHAR);
      }
      else {
        stmt.setString(2, busrule.getBusrulename());
      }
      if (busrule.getPk_corp() == null) {
        stmt.setNull(3, Types.CHAR);
      }
      else {
        stmt.setString(3, busrule.getPk_corp());
      }
      if (busrule.getPk_sob() == null) {
        stmt.setNull(4, Types.CHAR);
      }
      else {
        stmt.setString(4, busrule.getPk_sob());
      }
      if (busrule.getMemo() == null) {
        stmt.setNull(5, Types.CHAR);
      }
      else {
    	stmt.setString(5, busrule.getMemo());
      }
      if (busrule.getPk_glorgbook() == null) {
        stmt.setNull(6, Types.CHAR);
      }
      else {
    	stmt.setString(6, busrule.getPk_glorgbook());
      }
      // The key is bound last because the where clause follows the six set clauses. A key that
      // matches no row updates nothing and raises no error.
      stmt.setString(7, busrule.getPrimaryKey());
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "update", new Object[]{busrule});
  }
  
  /**
   * 功能：查询出所有业务规则, pk_glorgbook不为空时按账簿过滤
   */
  public BusruleVO[] queryAll(String pk_glorgbook) throws SQLException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "queryAll", new Object[]{pk_glorgbook});
	  	  
	String sql = "";
	// A null pk_glorgbook selects every row. Otherwise the where clause takes one parameter, which
	// is bound only in the matching branch further down.
	if(pk_glorgbook != null){
	    sql = "select pk_busrule, busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook from gl_busrule where pk_glorgbook = ?";
	}else{
		sql = "select pk_busrule, busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook from gl_busrule";
	}
    BusruleVO[] busrules = null;
    // Rows are collected in a Vector because their count is unknown until the result set is
    // exhausted; they are then copied into a typed array.
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      if(pk_glorgbook != null){
    	  stmt.setString(1, pk_glorgbook);
      }
      
      ResultSet rs = stmt.executeQuery();
      BusruleVO busrule = null;
      while (rs.next()) {
         busrule = new BusruleVO();
         String pk_busrule = rs.getString(1);
         busrule.setPk_busrule(pk_busrule == null ? null : pk_busrule.trim());
         String busrulecode = rs.getString(2);
         busrule.setBusrulecode(busrulecode == null ? null : busrulecode.trim());
         String busrulename = rs.getString(3);
         busrule.setBusrulename(busrulename == null ? null : busrulename.trim());
         String pk_corps = rs.getString(4);
         busrule.setPk_corp(pk_corps == null ? null : pk_corps.trim());
         String pk_sob = rs.getString(5);
         busrule.setPk_sob(pk_sob == null ? null : pk_sob.trim());
         String  memo = rs.getString(6);
         busrule.setMemo(memo == null ? null : memo.trim()); 
         String temp_pk_glorgbook = rs.getString(7);
         busrule.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
        v.addElement(busrule); 
      }
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null) con.close();
      }
      catch (Exception e) {
      }
    }
    // The result is never null: when no rows come back, an array of length zero is returned.
    busrules = new BusruleVO[v.size()];
    if (v.size() > 0){
      v.copyInto(busrules);
    }
    afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "queryAll", new Object[]{pk_glorgbook});
    return busrules; 
   }
  
  /**
   * 功能: 根据条件查询业务规则.
   * 参数: BusruleVO condBusruleVO - 条件VO
   * 参数: Boolean isAnd - 参数condBusruleVO在构造SQL语句的Where子句时，每个条件设为且/或
   * 返回: BusruleVO[] busrules
   * 例外: SQLException — if a database access error occurs.
   * @return 返回查询对象数组
   * @throws SQLException
   */
  public BusruleVO[] queryByVO(BusruleVO condBusruleVO, Boolean isAnd)
      throws SQLException {
    beforeCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "queryByVO", new Object[] {
        condBusruleVO, isAnd});
    String strSql = "select pk_busrule, busrulecode, busrulename, pk_corp, pk_sob, memo, pk_glorgbook from gl_busrule";

    String strConditionNames = "";
    // Both connectors are four characters wide, "and " and "or  ", so the fixed cut of three
    // characters further down works for either.
    String strAndOr = "and ";
    // isAnd is unboxed here, so a null Boolean throws a NullPointerException.
    if (!isAnd)
      strAndOr = "or  ";

    // Each non-null field of condBusruleVO adds an exact equality test, and null fields are left
    // out. Nothing can therefore search for SQL NULL, and memo must match exactly.
    if (condBusruleVO.getBusrulecode() != null)
      strConditionNames += strAndOr + "busrulecode=? ";
    if (condBusruleVO.getBusrulename() != null)
      strConditionNames += strAndOr + "busrulename=? ";
    if (condBusruleVO.getPk_corp() != null)
      strConditionNames += strAndOr + "pk_corp=? ";
    if (condBusruleVO.getPk_sob() != null)
      strConditionNames += strAndOr + "pk_sob=? ";
    if (condBusruleVO.getMemo() != null)
      strConditionNames += strAndOr + "memo=? ";
    if (condBusruleVO.getPk_glorgbook() != null)
    strConditionNames += strAndOr + "pk_glorgbook=? ";

    // Worked example: with busrulecode and busrulename set and isAnd true, the string is "and
    // busrulecode=? and busrulename=? ". substring(3, length-1) drops "and" and the trailing
    // space, giving " busrulecode=? and busrulename=?", which follows " where ". With no field
    // set, the else branch returns queryAll(null), which is every row, and afterCallMethod is then
    // called for queryAll rather than queryByVO.
    if (strConditionNames.length() > 0) {
      strConditionNames = strConditionNames.substring(3, strConditionNames
          .length() - 1);
      strSql += " where " + strConditionNames;

      int index = 0;
      BusruleVO[] busrules = null;
      Vector v = new Vector();
      Connection con = null;
      PreparedStatement stmt = null;
      try {
        con = getConnection();
        stmt = con.prepareStatement(strSql);

        // These checks must stay in the same order as the ones that built the where clause,
        // because index counts placeholders in that order. Reordering any of them binds values to
        // the wrong columns.
        if (condBusruleVO.getBusrulecode() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getBusrulecode());
        }
        if (condBusruleVO.getBusrulename() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getBusrulename());
        }
        if (condBusruleVO.getPk_corp() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getPk_corp());
        }
        if (condBusruleVO.getPk_sob() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getPk_sob());
        }
        if (condBusruleVO.getMemo() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getMemo());
        }
        if (condBusruleVO.getPk_glorgbook() != null) {
          index++;
          stmt.setString(index, condBusruleVO.getPk_glorgbook());
        }
        ResultSet rs = stmt.executeQuery();
        BusruleVO busrule = null;
        while (rs.next()) {
          busrule = new BusruleVO();
          String pk_busrule = rs.getString(1); 
          busrule.setPk_busrule(pk_busrule == null ? null : pk_busrule.trim());
          String busrulecode = rs.getString(2); 
          busrule.setBusrulecode(busrulecode == null ? null : busrulecode.trim());
          String busrulename = rs.getString(3);
          busrule.setBusrulename(busrulename == null ? null : busrulename.trim());
          String pk_corp = rs.getString(4);
          busrule.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          String pk_sob = rs.getString(5);
          busrule.setPk_sob(pk_sob == null ? null : pk_sob.trim());
          String memo = rs.getString(6);
          busrule.setMemo(memo == null ? null : memo.trim());   
          String pk_glorgbook = rs.getString(7);
          busrule.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
          v.addElement(busrule);
        }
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
      // As in queryAll, an empty array, never null, is returned when nothing matches.
      busrules = new BusruleVO[v.size()];
      if (v.size() > 0) {
        v.copyInto(busrules);
      }
      afterCallMethod("nc.bs.gl.cashflowcase.BusruleDMO", "queryByVO",
          new Object[] { condBusruleVO, isAnd});
      return busrules;

    } else
      return queryAll(null);
  }
}
