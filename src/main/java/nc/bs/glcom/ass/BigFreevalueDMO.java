/*
 * Keeps gl_bigfreevalue, a table that maps a freevalue id to an MD5 hash of its set of check type
 * and check value pairs, so that an id with an identical set can be found by hash. In insertBySql,
 * insert(String[]) and insert(String, FreevalueVO[], FreevalueDMO), the hash is built the same
 * way: each pair becomes the trimmed check type followed by the trimmed check value, the strings
 * are sorted and joined, and the joined text is hashed with MD5. rebuildBigFreevalue copies the
 * distinct ids of gl_freevalue into a temp table, empties gl_bigfreevalue and feeds the ids page
 * by page to insertBySql. updateArray deletes and rewrites the rows for given ids, and getID and
 * getAssIDBychecktypeValue look an id up by hash. Each method opens its own connection through
 * getConnection and closes it in its finally block.
 */
package nc.bs.glcom.ass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.impl.gl.accbook.GlAssDetailImpl;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.glreport.publictool.TimeConsumeSumTools;
import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.ass.BigAssMD5Util;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.tools.MD5;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class BigFreevalueDMO extends DataManageObject
{
  private static final long serialVersionUID = 0L;

  public BigFreevalueDMO()
    throws NamingException
  {
  }

  /**
   * Passes the data source name to DataManageObject so that getConnection uses that source instead
   * of the default one.
   */
  public BigFreevalueDMO(String dbName)
    throws NamingException, SystemException
  {
    super(dbName);
  }

  /**
   * Returns the row count of the named table, or 0 if the count query gives no row; the name is
   * joined into the SQL text, so it must be a table name such as the one returned by
   * createFreevaluePkTempTable.
   */
  private int getRowNum(String tableName) throws SQLException {
    int result = 0;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(
        "select count(*) rnum from " + tableName);
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        result = rs.getInt(1);
      }rs.close();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMOgetRowNum方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMOgetRowNum方法出错：：" + e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      } catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMOgetRowNum方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMOgetRowNum方法出错：：" + e.getMessage());
      }
    }
    return result;
  }

  /**
   * Runs a query whose first column is a freevalue id, and writes one mapping row for each id
   * whose hash is not yet present; when several ids share the same set of pairs, only the first
   * one read gets a row.
   */
  private void insertBySql(String insertSql) throws Exception {
    Connection con = null;

    PreparedStatement stmt = null;
    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    PreparedStatement stmtcheckexist = null;
    try {
      String sql = insertSql;
      String sql1 = " select checktype,checkvalue from gl_freevalue where freevalueid=? ";
      String sql2 = "insert into gl_bigfreevalue (freevalueid,pk_checktypevalue) values (?,?)";
      String sqlcheckexist = "select freevalueid from gl_bigfreevalue  where pk_checktypevalue=? ";
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt1 = con.prepareStatement(sql1);
      stmt2 = con.prepareStatement(sql2);
      stmtcheckexist = con.prepareStatement(sqlcheckexist);

      ResultSet rs = stmt.executeQuery();
      String freevalueid = "";
      // Rows written through executeUpdate are flushed by executeBatch only after the loop, so the
      // existence query may not see hashes written earlier in this same call; this set catches
      // those duplicates.
      HashSet queuedMD5 = new HashSet();
      while (rs.next())
      {
        freevalueid = rs.getString(1) == null ? "" : rs.getString(1);

        // Null ids are turned into "" above, so null and blank ids are both skipped here.
        if (freevalueid.trim().length() <= 0)
        {
          continue;
        }
        stmt1.setString(1, freevalueid);
        ResultSet rs1 = stmt1.executeQuery();
        ArrayList list = new ArrayList();
        while (rs1.next()) {
          // Pairs with a null or blank check type are left out and a null check value counts as
          // empty, so an id whose check types are all blank gets no mapping row.
          if ((null == rs1.getString(1)) || (rs1.getString(1).trim().length() <= 0))
            continue;
          String tmp = rs1.getString(1).trim() + (rs1.getString(2) == null ? "" : rs1.getString(2).trim());

          list.add(tmp);
        }

        if (list.size() > 0) {
          String[] values = new String[list.size()];
          list.toArray(values);
          // Sorting makes the hash independent of row order, e.g. pairs (B,2) and (A,1) give "B2"
          // and "A1", which are joined as "A1B2" whichever row comes first.
          Arrays.sort(values);
          StringBuffer paramValue = new StringBuffer();
          for (int i = 0; i < values.length; ++i) {
            paramValue.append(values[i]);
          }

          String tmpMD5 = new MD5().getMD5ofStr(paramValue.toString());
          stmtcheckexist.setString(1, tmpMD5);
          ResultSet rs2 = stmtcheckexist.executeQuery();
          // The hash is already mapped or already queued in this call, so this id is not added.
          if (rs2.next() || !queuedMD5.add(tmpMD5))
          {
            continue;
          }
          stmt2.setString(1, freevalueid);
          stmt2.setString(2, tmpMD5);
          executeUpdate(stmt2);
        }
      }
      // Flushes any rows still queued by executeUpdate before the statements are closed in
      // finally.
      executeBatch(stmt2);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (stmt1 != null)
          stmt1.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (stmt2 != null)
          stmt2.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }

      try {
        if (stmtcheckexist != null)
          stmtcheckexist.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }

      try {
        if (con != null)
          con.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Reads column b of tmp for the fixed marker key used by insertTest; it returns null when no row
   * matches and "" when b is null.
   */
  public String getName()
    throws SQLException
  {
    String result = null;
    Connection con = null;

    PreparedStatement stmt = null;
    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    try
    {
      String sql2 = "select b from tmp where a =? ";
      con = getConnection();
      stmt2 = con.prepareStatement(sql2);
      stmt2.setString(1, "ssssssssssssssssssss");

      ResultSet rs = stmt2.executeQuery();
      String valueName = "";
      // No row means no marker was written, so null is returned and insertTest treats the failure
      // as real.
      if (!rs.next())
      {
        return result;
      }
      valueName = rs.getString(1) == null ? "" : rs.getString(1);
      return valueName;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (stmt1 != null)
          stmt1.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (stmt2 != null)
          stmt2.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }

      try {
        if (con != null)
          con.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Inserts the fixed marker key into tmp; a failed insert is reported as success when getName
   * then finds a non-blank b value for that key.
   */
  public void insertTest()
    throws Exception
  {
    Connection con = null;

    PreparedStatement stmt = null;
    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    try {
      String sql2 = "insert into tmp (a) values (?)";
      con = getConnection();
      stmt2 = con.prepareStatement(sql2);
      stmt2.setString(1, "ssssssssssssssssssss");
      executeUpdate(stmt2);
      executeBatch(stmt2);
    } catch (SQLException e) {
      // Only SQLException reaches this check, and the value found is printed in place of raising
      // the exception.
      String value = getName();

      if ((null != value) && (value.trim().length() > 0)) {
        System.out.println(value);
        return;
      }
      throw e;

    }
    finally
    {
      try
      {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e)
      {
        Logger.error(e.getMessage());
      }

      try {
        if (stmt1 != null)
          stmt1.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }

      try {
        if (stmt2 != null)
          stmt2.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }

      try {
        if (con != null)
          con.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Rebuilds every mapping row from scratch, and times the whole run with TimeConsumeSumTools.
   */
  public void rebuildBigFreevalue() throws Exception {
    TimeConsumeSumTools.getInstance().start();
    String tableName = "";
    Connection con = null;

    Statement stmt3 = null;
    try {
      // The temp table is filled and counted before gl_bigfreevalue is emptied, so the page count
      // below is known before any delete.
      tableName = createFreevaluePkTempTable();
      String clearAll = "delete from gl_bigfreevalue ";
      int rownum = getRowNum(tableName);
      int pageSize = 10000;
      con = getConnection();

      stmt3 = con.createStatement();
      // Empties the whole mapping table; insertBySql then rebuilds it and treats only hashes
      // written during this rebuild as existing.
      stmt3.execute(clearAll);
      stmt3.close();
      // Pages are numbered by ROW_NUMBER over freevalueid. For example, 25000 rows with a page
      // size of 10000 give pageNum 2: page 0 reads rows 1 to 10000, page 1 reads 10001 to 20000
      // and page 2 reads 20001 to 25000. With fewer than 10000 rows, pageNum is 0 and one unpaged
      // query reads every id.
      int pageNum = rownum / pageSize;
      for (int i = 0; i <= pageNum; ++i) {
        if (i == 0) {
          if (pageNum == 0)
          {
            insertBySql(
              "select freevalueid from  " + 
              " " + tableName);
          }
          else {
            insertBySql(
              "select freevalueid from ( " + 
              " select freevalueid, ROW_NUMBER () OVER (ORDER BY freevalueid) ROW_NUMBER " + 
              " from  " + tableName + 
              " ) tab where row_number <=" + pageSize);
          }

        }
        else if (i == pageNum) {
          // The last page ends at rownum, not at (i + 1) * pageSize; with exactly 20000 rows this
          // page asks for rows above 20000 and gets none.
          insertBySql(
            "select freevalueid from ( " + 
            " select freevalueid, ROW_NUMBER () OVER (ORDER BY freevalueid) ROW_NUMBER " + 
            " from  " + tableName + 
            " ) tab where  row_number>" + i * pageSize + " and  row_number <=" + rownum);
        }
        else
        {
          insertBySql(
            "select freevalueid from ( " + 
            " select freevalueid, ROW_NUMBER () OVER (ORDER BY freevalueid) ROW_NUMBER " + 
            " from  " + tableName + 
            " ) tab where  row_number>" + i * pageSize + " and  row_number <=" + (i + 1) * pageSize);
        }

      }

      // Stops the timer started at the top, labelled with a localized message; it is reached only
      // when every page succeeded.
      TimeConsumeSumTools.getInstance().end(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000014"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    } 
    finally { try {
        if (stmt3 != null)
          stmt3.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Creates a one-column temp table of freevalue ids, fills it with each distinct id from
   * gl_freevalue and returns the table name that was actually created.
   */
  private String createFreevaluePkTempTable() throws Exception
  {
    String tableName = null;

    String oid = "";

    Connection con = null;
    PreparedStatement pstmt = null;
    try {
      con = getConnection();

      // Database type 1 gets its own table name and a varchar2 column; every other type gets a
      // varchar column.
      if (((CrossDBConnection)con).getDatabaseType() == 1)
        tableName = "glTMP_freevaluePkORA";
      else {
        tableName = "glTMP_freevaluePk" + oid;
      }

      String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ? "  freevalueid\t\tvarchar2(20)" : " freevalueid\t\tvarchar(20)";

      TempTable tmptab = new TempTable();
      // TempTable may return a name other than the one requested, so the returned name is used
      // from here on.
      tableName = tmptab.createTempTable(con, tableName, createTableSql, null);

      StringBuffer insertSql = new StringBuffer();

      insertSql = new StringBuffer();
      insertSql.append("insert into " + tableName);

      insertSql.append(" (freevalueid\t) ");

      // distinct makes each id appear once, so getRowNum counts ids and not pairs.
      insertSql.append(" select distinct(freevalueid) from gl_freevalue ");

      ((CrossDBConnection)con).setSqlTrans(false);
      ((CrossDBConnection)con).setAddTimeStamp(false);
      // The insert runs with SQL translation and timestamp adding switched off on the
      // cross-database connection.
      pstmt = prepareStatement(con, insertSql.toString());

      executeUpdate(pstmt);

      // Flushes the insert in case executeUpdate only queued it.
      executeBatch(pstmt);
      ((CrossDBConnection)con).setSqlTrans(true);
    }
    catch (Exception e)
    {
      Logger.debug("建临时表出现错误：" + e.getMessage());
      throw e;
    } finally {
      try {
        if (pstmt != null)
          pstmt.close();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (con != null)
          con.close();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return tableName;
  }

  /**
   * Deleting first means that calling this again for the same ids replaces their rows instead of
   * adding a second row per id.
   */
  public void updateArray(String[] freevalueids)
    throws Exception
  {
    delete(freevalueids);
    insert(freevalueids);
  }

  /**
   * Returns the first freevalue id mapped to the hash, or "" when there is none; a SQLException is
   * logged and also gives "", so a caller cannot tell a failure from a miss.
   */
  public String getAssIDBychecktypeValue(String pk_checktypevalue)
  {
    beforeCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "getAssIDBychecktypeValue", new Object[] { pk_checktypevalue });
    String sql = "select freevalueid from  gl_bigfreevalue where pk_checktypevalue=?   ";
    Connection con = null;
    PreparedStatement stmt = null;
    String intID = "";
    try
    {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, pk_checktypevalue);
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        intID = rs.getString(1) == null ? "" : rs.getString(1);
      }

      rs.close();
    }
    catch (SQLException e)
    {
      Logger.error("BigFreevalueDMO:: getAssIDByCheckTypeValue Exception! " + e.getMessage());
      e.printStackTrace();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMO::getAssIDBychecktypeValue Exception：" + e.getMessage());
        Logger.error("BigFreevalueDMO::getAssIDBychecktypeValue  Exception !!：：" + e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      } catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMO::getAssIDBychecktypeValue Exception：" + e.getMessage());
        Logger.error("BigFreevalueDMO::getAssIDBychecktypeValue Exception：" + e.getMessage());
      }
    }
    afterCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "getAssIDBychecktypeValue", new Object[] { pk_checktypevalue });
    return intID;
  }

  /**
   * Hashes the AssVO array through BigAssMD5Util and looks that hash up in gl_bigfreevalue; a null
   * or empty array or a blank hash returns "" without a query. Unlike getAssIDBychecktypeValue, a
   * SQLException is passed to the caller.
   */
  public String getID(AssVO[] assvos)
    throws SQLException
  {
    beforeCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "getID", new Object[] { assvos });
    StringBuffer content = new StringBuffer();
    if ((assvos == null) || (assvos.length == 0)) {
      return "";
    }
    content.append("select freevalueid from  gl_bigfreevalue where  ");
    String paramValue = new BigAssMD5Util().getMD5ByAssvos(assvos);

    if ((null == paramValue) || (paramValue.trim().length() == 0))
    {
      return "";
    }
    content.append(" pk_checktypevalue=? ");

    Connection con = null;
    PreparedStatement stmt = null;
    String intID = "";
    try {
      con = getConnection();
      stmt = con.prepareStatement(content.toString());
      stmt.setString(1, paramValue);
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        intID = rs.getString(1) == null ? "" : rs.getString(1);
      }
      rs.close();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMOGetID方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMOGetID方法出错：：" + e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      } catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMOGetID方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMOGetID方法出错：：" + e.getMessage());
      }
    }

    afterCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "getID", new Object[] { assvos });
    return intID;
  }

  private void delete(String[] freevalueids)
    throws SQLException
  {
    beforeCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "delete", new Object[] { freevalueids });
    if ((freevalueids == null) || (freevalueids.length == 0)) {
      return;
    }
    String sql = "";
    // One id is bound as a parameter, while several ids go into an IN list built as text by
    // GlTools.getValuesFromStrArray.
    if (freevalueids.length == 1) {
      sql = "delete from gl_bigfreevalue where freevalueid = ?";
    } else {
      sql = "delete from gl_bigfreevalue where freevalueid  in (" + 
        GlTools.getValuesFromStrArray(freevalueids) + ")";
    }

    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // Only the single-id statement has a placeholder to bind.
      if (freevalueids.length == 1) {
        stmt.setString(1, freevalueids[0]);
      }
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMO::delete方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMO::delete方法出错：：" + e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      } catch (Exception e) {
        Log.getInstance(BigFreevalueDMO.class).info(
          "BigFreevalueDMO::delete方法出错：" + e.getMessage());
        Logger.error("BigFreevalueDMO::delete方法出错：：" + e.getMessage());
      }
    }
    afterCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "delete", new Object[] { freevalueids });
  }

  /**
   * Stores the mapping row for assID, then the pairs themselves and then the fixed temp copy of
   * the pairs. It returns "" on success, or the id already mapped to the same hash when the
   * mapping insert fails and that id exists.
   */
  public String insert(String assID, FreevalueVO[] freevalues, FreevalueDMO freevalueDMO)
    throws GLBusinessException
  {
    String result = "";

    String pk_checktypevalue = "";
    ArrayList list = new ArrayList();
    // The loop condition also covers a null array, and no pairs leave pk_checktypevalue as "",
    // which is then stored as the hash.
    for (int i = 0; (null != freevalues) && (i < freevalues.length); ++i) {
      String tmp = freevalues[i].getChecktype().trim() + (freevalues[i].getCheckvalue() == null ? "" : freevalues[i].getCheckvalue().trim());

      list.add(tmp);
    }

    if (list.size() > 0) {
      String[] values = new String[list.size()];
      list.toArray(values);
      Arrays.sort(values);
      StringBuffer paramValue = new StringBuffer();
      for (int i = 0; i < values.length; ++i) {
        paramValue.append(values[i]);
      }
      pk_checktypevalue = new MD5().getMD5ofStr(paramValue.toString());
    }

    String sql = "insert into gl_bigfreevalue (freevalueid,pk_checktypevalue) values (?,?)";
    // Set once the mapping row is written, so that a later failure is not taken as a clash with an
    // existing hash.
    boolean mapped = false;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, assID);
      stmt.setString(2, pk_checktypevalue);
      stmt.executeUpdate();
      mapped = true;
      // These run only after the mapping row succeeds; a BusinessException from them is wrapped in
      // a GLBusinessException.
      freevalueDMO.insertArray(freevalues);
      new GlAssDetailImpl().insertFixTmpFreevalue(assID, freevalues);
    } catch (BusinessException e) {
      e.printStackTrace();
      Logger.error("BigFreevalueDMO:: Insert Exception ! " + e.getMessage());
      throw new GLBusinessException(e);
    } catch (Throwable e) {
      // If the mapping insert itself fails and the hash is already mapped (for example, the same
      // set was stored by another caller), that existing id is returned instead of an error.
      result = mapped ? "" : getAssIDBychecktypeValue(pk_checktypevalue);
      if ((null != result) && (result.trim().length() > 0)) {
        return result; }
      Logger.error("BigFreevalueDMO:: Insert Exception ! " + e.getMessage());
      e.printStackTrace();
      throw new GLBusinessException(e);
    }
    finally {
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception closeException) {
      }
      try {
        if (con != null)
          con.close();
      }
      catch (Exception closeException) {
      }
    }

    // Reached only on success, where result is still "", so a non-empty result always comes from
    // the lookup in the catch block.
    return result;
  }

  /**
   * Writes one mapping row per non-blank id from its current pairs in gl_freevalue. It does not
   * check for existing hashes, so two ids with the same set both get rows.
   */
  private void insert(String[] freevalueids)
    throws Exception
  {
    beforeCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "insert", new Object[] { freevalueids });
    if ((freevalueids == null) || (freevalueids.length == 0)) {
      return;
    }

    Connection con = null;

    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    try
    {
      String sql1 = " select checktype,checkvalue from gl_freevalue where freevalueid=? ";
      String sql2 = "insert into gl_bigfreevalue (freevalueid,pk_checktypevalue) values (?,?)";
      con = getConnection();
      stmt1 = con.prepareStatement(sql1);
      stmt2 = con.prepareStatement(sql2);

      String freevalueid = "";
      for (int k = 0; k < freevalueids.length; ++k) {
        freevalueid = freevalueids[k];
        // Blank ids are skipped, and ids whose check types are all blank (filtered below) get no
        // row.
        if (freevalueid.trim().length() <= 0)
        {
          continue;
        }
        stmt1.setString(1, freevalueid);
        ResultSet rs1 = stmt1.executeQuery();
        ArrayList list = new ArrayList();
        while (rs1.next()) {
          if ((null == rs1.getString(1)) || (rs1.getString(1).trim().length() <= 0))
            continue;
          String tmp = rs1.getString(1).trim() + (rs1.getString(2) == null ? "" : rs1.getString(2).trim());

          list.add(tmp);
        }

        if (list.size() > 0) {
          String[] values = new String[list.size()];
          list.toArray(values);
          Arrays.sort(values);
          StringBuffer paramValue = new StringBuffer();
          for (int i = 0; i < values.length; ++i) {
            paramValue.append(values[i]);
          }

          stmt2.setString(1, freevalueid);
          // The hash is built exactly as in insertBySql, so rows written here match rows written
          // by a rebuild.
          stmt2.setString(2, new MD5().getMD5ofStr(paramValue.toString()));
          executeUpdate(stmt2);
        }
      }
      // Flushes queued inserts; any exception is logged and rethrown after the statements are
      // closed.
      executeBatch(stmt2);
    } catch (Exception e) {
      e.printStackTrace();
      Log.getInstance(BigFreevalueDMO.class).info(
        "BigFreevalueDMO::insert方法出错：" + e.getMessage());
      Logger.error("BigFreevalueDMO::insert方法出错：：" + e.getMessage());
      throw e;
    } finally {
      try {
        if (stmt1 != null)
          stmt1.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (stmt2 != null)
          stmt2.close();
      }
      catch (Exception e) {
        Logger.error(e.getMessage());
      }
      try {
        if (con != null)
          con.close();
      }
      catch (Exception closeException)
      {
      }
    }

    afterCallMethod("nc.bs.glcom.ass.BigFreevalueDMO", "insert", new Object[] { freevalueids });
  }
}
