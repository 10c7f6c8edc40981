/*
 * Reads and writes rows of the gl_extendreport_rule table, each row linking a report, an upper
 * group and a data view, and maps them to ExtendreportRuleVO objects. Every method takes a
 * connection from getConnection, runs one prepared statement, then closes the statement and the
 * connection in a finally block. Each method also calls beforeCallMethod and afterCallMethod
 * around its work. New primary keys come from getOID or getOIDs. Column values read back are
 * trimmed before they are stored on the VO.
 */
package nc.bs.gl.extendreport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.extendreport.ExtendreportRuleVO;

public class ExtendreportRuleDMO extends DataManageObject {

public ExtendreportRuleDMO() throws NamingException, SystemException {

  super();
}

public ExtendreportRuleDMO(String dbName) throws NamingException,
		SystemException {

	super(dbName);
}

/**
 * Returns the rule whose pk_extendreportrule equals key, or null when no row matches; at most the
 * first matching row is read.
 */
public ExtendreportRuleVO findByPrimaryKey(String key) throws SQLException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "findByPrimaryKey", new Object[]{key});

  String sql = "select pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule where pk_extendreportrule = ?";

  ExtendreportRuleVO extendreportRule = null;
  Connection con = null;
  PreparedStatement stmt = null;
  try {
    con = getConnection();
    stmt = con.prepareStatement(sql);
    stmt.setString(1, key);
    ResultSet rs = stmt.executeQuery();
    if (rs.next()) {
      // The primary-key column is not selected, so the VO takes its key from the argument.
      extendreportRule = new ExtendreportRuleVO(key);
      // 上级组ID
      String pk_extendreportb = rs.getString(1);
      // Trimming removes surrounding spaces, so a stored "abc  " comes back as "abc"; a SQL NULL
      // stays null.
      extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
      // 上级报表ID
      String pk_extendreport = rs.getString(2);
      extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
      // 取数视图ID
      String pk_bdtable = rs.getString(3);
      extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
    }
  }
  finally {
    // Close errors are swallowed so that a failed close can neither replace the query's own
    // exception nor stop the connection from being closed after the statement.
    try {
      if (stmt != null)
        stmt.close();
    }
    catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    }
    catch (Exception e) {
    }
  }

  // Reached only when the query did not throw, so a failed call has no matching afterCallMethod.
  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "findByPrimaryKey", new Object[]{key});

  return extendreportRule;
}

/**
 * Inserts one rule under a freshly generated key and returns that key; the key field of the VO
 * passed in is not read by this method.
 */
public String insert(ExtendreportRuleVO extendreportRule) throws SQLException, SystemException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "insert", new Object[]{extendreportRule});

  String sql = "insert into gl_extendreport_rule(pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable) values(?, ?, ?, ?)";

  String key = null;
  Connection con = null;
  PreparedStatement stmt = null;
  try {
    // The key is obtained before any connection is opened, so a key-generation failure leaves the
    // database untouched.
    key = getOID();
    con = getConnection();
    stmt = con.prepareStatement(sql);
    // Parameters 2 to 4 follow the column order of the insert; a null field is bound as a SQL NULL
    // of type CHAR rather than as an empty string.
    stmt.setString(1, key);

    // 上级组ID
    if (extendreportRule.getPk_extendreportb() == null)
      stmt.setNull(2, java.sql.Types.CHAR);
    else
      stmt.setString(2, extendreportRule.getPk_extendreportb());
    // 上级报表ID
    if (extendreportRule.getPk_extendreport() == null)
      stmt.setNull(3, java.sql.Types.CHAR);
    else
      stmt.setString(3, extendreportRule.getPk_extendreport());
    // 取数视图ID
    if (extendreportRule.getPk_bdtable() == null)
      stmt.setNull(4, java.sql.Types.CHAR);
    else
      stmt.setString(4, extendreportRule.getPk_bdtable());
    stmt.executeUpdate();
  }
  finally {
    try {
      if (stmt != null)
        stmt.close();
    }
    catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    }
    catch (Exception e) {
    }
  }

  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "insert", new Object[]{extendreportRule});
  return key;
}

/**
 * Inserts several rules and returns their new keys, where keys[i] belongs to extendreportRules[i];
 * a null array throws at the length read.
 */
public String[] insertArray(ExtendreportRuleVO[] extendreportRules) throws SQLException, SystemException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "insertArray", new Object[]{extendreportRules});

  String sql = "insert into gl_extendreport_rule(pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable) values(?, ?, ?, ?)";

  String[] keys = null;
  Connection con = null;
  PreparedStatement stmt = null;
  try {
    // One key is requested per element, so the key array is exactly as long as the input.
    keys = getOIDs(extendreportRules.length);
    con = getConnection();
    stmt = con.prepareStatement(sql);

    for (int i = 0; i < extendreportRules.length; i++) {
      // The same statement is reused for every element: all four parameters are rebound on each
      // pass, so no value carries over from the previous row.
      stmt.setString(1, keys[i]);
      // 上级组ID
      if (extendreportRules[i].getPk_extendreportb() == null)
        stmt.setNull(2, java.sql.Types.CHAR);
      else
        stmt.setString(2, extendreportRules[i].getPk_extendreportb());
      // 上级报表ID
      if (extendreportRules[i].getPk_extendreport() == null)
        stmt.setNull(3, java.sql.Types.CHAR);
      else
        stmt.setString(3, extendreportRules[i].getPk_extendreport());
      // 取数视图ID
      if (extendreportRules[i].getPk_bdtable() == null)
        stmt.setNull(4, java.sql.Types.CHAR);
      else
        stmt.setString(4, extendreportRules[i].getPk_bdtable());
      // Each row is executed on its own rather than batched; if row 3 of 5 fails, rows 1 and 2
      // have already been sent and the exception propagates.
      stmt.executeUpdate();
    }
  }
  finally {
    try {
      if (stmt != null)
        stmt.close();
    }
    catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    }
    catch (Exception e) {
    }
  }

  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "insertArray", new Object[]{extendreportRules});
  return keys;
}

/**
 * Deletes the single row whose key equals vo.getPrimaryKey(); no other field of vo is used, and a
 * key with no matching row deletes nothing without error.
 */
public void delete(ExtendreportRuleVO vo) throws SQLException {

	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "delete",
			new Object[] { vo });

	String sql = "delete from gl_extendreport_rule where pk_extendreportrule = ?";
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

	afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "delete",
			new Object[] { vo });
}

/**
 * Rewrites all three link columns of the row keyed by the VO's primary key.
 */
public void update(ExtendreportRuleVO extendreportRule) throws SQLException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "update", new Object[]{extendreportRule});

  String sql = "update gl_extendreport_rule set pk_extendreportb = ?, pk_extendreport = ?, pk_bdtable = ? where pk_extendreportrule = ?";

  Connection con = null;
  PreparedStatement stmt = null;
  try {
    con = getConnection();
    // A null field is written as SQL NULL, so a VO with only one field set clears the other two
    // columns instead of leaving them unchanged.
    stmt = con.prepareStatement(sql);
    // 上级组ID
    if (extendreportRule.getPk_extendreportb() == null)
      stmt.setNull(1, java.sql.Types.CHAR);
    else
      stmt.setString(1, extendreportRule.getPk_extendreportb());
    // 上级报表ID
    if (extendreportRule.getPk_extendreport() == null)
      stmt.setNull(2, java.sql.Types.CHAR);
    else
      stmt.setString(2, extendreportRule.getPk_extendreport());
    // 取数视图ID
    if (extendreportRule.getPk_bdtable() == null)
      stmt.setNull(3, java.sql.Types.CHAR);
    else
      stmt.setString(3, extendreportRule.getPk_bdtable());
    // The key is bound last because the WHERE placeholder follows the three SET placeholders.
    stmt.setString(4, extendreportRule.getPrimaryKey());
    stmt.executeUpdate();
  }
  finally {
    try {
      if (stmt != null)
        stmt.close();
    }
    catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    }
    catch (Exception e) {
    }
  }

  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "update", new Object[]{extendreportRule});
}

/**
 * Returns every rule belonging to reports of the given corp, or every rule when pk_corp is null.
 */
public ExtendreportRuleVO[] queryAll(String pk_corp) throws SQLException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "queryAll", new Object[]{pk_corp});

  String sql = "";
  // A null pk_corp drops the filter and reads rules of all corps; a rule's corp is that of its report.
  if (pk_corp!=null)
    sql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule where pk_extendreport in (select pk_extendreport from gl_extendreport where pk_corp = ?)";
  else
    sql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule";

  ExtendreportRuleVO[] extendreportRules = null;
  Vector v = new Vector();
  Connection con = null;
  PreparedStatement stmt = null;
  try {
    con = getConnection();
    stmt = con.prepareStatement(sql);
    // The placeholder exists only in the filtered query, so it must be bound only when pk_corp is
    // non-null.
    if (pk_corp!=null)
      stmt.setString(1,pk_corp);
    ResultSet rs = stmt.executeQuery();
    while (rs.next()) {
      ExtendreportRuleVO extendreportRule = new ExtendreportRuleVO();
      // 报表规则定义ID
      String pk_extendreportrule = rs.getString(1);
      extendreportRule.setPk_extendreportrule(pk_extendreportrule == null ? null : pk_extendreportrule.trim());
      // 上级组ID
      String pk_extendreportb = rs.getString(2);
      extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
      // 上级报表ID
      String pk_extendreport = rs.getString(3);
      extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
      // 取数视图ID
      String pk_bdtable = rs.getString(4);
      extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
      v.addElement(extendreportRule);
    }
  }
  finally {
    try {
      if (stmt != null)
        stmt.close();
    }
    catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    }
    catch (Exception e) {
    }
  }

  // An empty result yields a zero-length array, never null.
  extendreportRules = new ExtendreportRuleVO[v.size()];
  if (v.size() > 0)
    v.copyInto(extendreportRules);

  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "queryAll", new Object[]{pk_corp});
  return extendreportRules;
}

/**
 * Finds rules matching the non-null link fields of the condition VO, joined by AND when isAnd is
 * true and by OR otherwise; isAnd is unboxed and must not be null.
 */
public ExtendreportRuleVO[] queryByVO(ExtendreportRuleVO condExtendreportRuleVO, Boolean isAnd) throws SQLException {

  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "queryByVO", new Object[]{condExtendreportRuleVO, isAnd});

  String strSql = "select pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable from gl_extendreport_rule";

  String strConditionNames = "";
  // "or  " carries two trailing spaces so that both joiners are four characters long and the later
  // substring(3) cuts off either one the same way.
  String strAndOr = "and ";
  if (!isAnd)strAndOr = "or  ";

  // 上级组ID
  if (condExtendreportRuleVO.getPk_extendreportb() != null)
    strConditionNames = strConditionNames + strAndOr + "pk_extendreportb=? ";
  // 上级报表ID
  if (condExtendreportRuleVO.getPk_extendreport() != null)
    strConditionNames = strConditionNames + strAndOr + "pk_extendreport=? ";
  // 取数视图ID
  if (condExtendreportRuleVO.getPk_bdtable() != null)
    strConditionNames = strConditionNames + strAndOr + "pk_bdtable=? ";
  if (strConditionNames.length() > 0) {
    // Cuts the leading joiner and the trailing space. For example, with pk_extendreport and
    // pk_bdtable set and isAnd true, "and pk_extendreport=? and pk_bdtable=? " becomes "
    // pk_extendreport=? and pk_bdtable=?".
    strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
    strSql = strSql + " where " + strConditionNames;

    // Parameters are bound in the same field order as the conditions were appended, so index 1
    // always goes to the first non-null field in that order.
    int index = 0;
    ExtendreportRuleVO[] extendreportRules = null;
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(strSql);
      // 上级组ID
      if (condExtendreportRuleVO.getPk_extendreportb() != null) {
        index++;
        stmt.setString(index, condExtendreportRuleVO.getPk_extendreportb());
      }
      // 上级报表ID
      if (condExtendreportRuleVO.getPk_extendreport() != null) {
        index++;
        stmt.setString(index, condExtendreportRuleVO.getPk_extendreport());
      }
      // 取数视图ID
      if (condExtendreportRuleVO.getPk_bdtable() != null) {
        index++;
        stmt.setString(index, condExtendreportRuleVO.getPk_bdtable());
      }

      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        ExtendreportRuleVO extendreportRule = new ExtendreportRuleVO();
        // 报表规则定义ID
        String pk_extendreportrule = rs.getString(1);
        extendreportRule.setPk_extendreportrule(pk_extendreportrule == null ? null : pk_extendreportrule.trim());
        // 上级组ID
        String pk_extendreportb = rs.getString(2);
        extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
        // 上级报表ID
        String pk_extendreport = rs.getString(3);
        extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
        // 取数视图ID
        String pk_bdtable = rs.getString(4);
        extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
        v.addElement(extendreportRule);
      }
    }
    finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
      }
      try {
        if (con != null)
          con.close();
      }
      catch (Exception e) {
      }
    }

    extendreportRules = new ExtendreportRuleVO[v.size()];
    if (v.size() > 0)
      v.copyInto(extendreportRules);
    afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "queryByVO", new Object[]{condExtendreportRuleVO, isAnd});
    return extendreportRules;
  }

  // When every condition field is null, no filter is built and all rules of all corps are returned
  // through queryAll.
  return queryAll(null); // 返回所有数据
}
/**
 * Deletes every rule attached to the report with key fpk, however many there are; zero matching
 * rows is not an error.
 */
public void deletebyParent(String fpk) throws SQLException {
	  beforeCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "delete",
				new Object[] { fpk });
	  String sql = "delete from gl_extendreport_rule where pk_extendreport = ?";
	  Connection con = null;
	  PreparedStatement stmt = null;

	  try {
	    con = getConnection();
	    stmt = con.prepareStatement(sql);
	    stmt.setString(1, fpk);
	    stmt.executeUpdate();
	  }
	  finally {
	    try {
	      if (stmt != null)
	        stmt.close();
	    }
	    catch (Exception e) {
	    }

	    try {
	      if (con != null)
	        con.close();
	    }
	    catch (Exception e) {
	    }
	  }
	  afterCallMethod("nc.bs.gl.querymodel.ExtendreportRuleDMO", "delete", new Object[] { fpk });
	}
}
