/*
 * Reads and writes rows of gl_reconoccursub, each of which sits under a gl_reconcileoccur header
 * through pk_reconcileoccur and pairs a self detail with an other detail, an other voucher and two
 * org books. Each public method gets a connection from the DataManageObject base through
 * getConnection, runs one or more JDBC statements, maps the columns onto ReconcileoccursubVO
 * objects or plain key arrays, and closes statement and connection in a finally block. Key lists
 * are usually sent as a '?' list built by placeholders and filled by setStrings. Longer lists are
 * first loaded into a temporary table by a create*TempTable helper or TempTableDAO and then read
 * through a subquery. The stat column drives several filters and the guarded transitions between 1
 * and 2 in update.
 */
package nc.bs.gl.reconcilecenter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.gl.bdservice.tmptab.tool.TempTableDAO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.reconcilecenter.ExtendCheckVO;
import nc.vo.gl.reconcilecenter.OthervouchertempVO;
import nc.vo.gl.reconcilecenter.ReconcileOccurAllVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.gl.reconcilecenter.ReconcileoccurVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.Convertor;

/**
 * Data access object for gl_reconoccursub. It declares no fields, so nothing is shared between
 * calls except the database itself and whatever the base class holds. Callers may use one instance
 * for many calls, because each method opens and closes its own connection.
 */
public class ReconcileoccursubDMO extends DataManageObject {

  /**
   * Uses the base class's default data source. The constructor passes on any NamingException or
   * SystemException thrown by the DataManageObject constructor.
   */
  public ReconcileoccursubDMO() throws javax.naming.NamingException,
      nc.bs.pub.SystemException {
    super();
  }

  /**
   * Passes the data source name ds to the DataManageObject constructor, so every connection this
   * instance opens comes from that source instead of the default.
   */
  public ReconcileoccursubDMO(String ds) throws javax.naming.NamingException,
      nc.bs.pub.SystemException {
    super(ds);
  }
  
  /**
   * Copies the detail keys into a one-column temporary table and returns the table's name, which
   * callers splice into an EXISTS subquery. The helper opens and closes its own connection, so the
   * rows must stay visible to the separate getConnection call the caller makes afterwards. An
   * empty array still creates the table but inserts no rows.
   */
  private String createDetailPkTempTable(String[] pk_details) throws Exception {
	  String tableName = null;
	  Connection con = null;
	  PreparedStatement pstmt = null;
	    try {
	      con = getConnection();
	      // This is only the requested name. The value returned by createTempTable replaces it,
	      // and that replacement is the name that gets returned.
	      tableName = "glTMP_detailPkORA";
	      // Column definition handed to createTempTable. Each inserted key fills one char(20)
	      // cell.
	      String createTableSql = "pk_detail     char(20)";
		  TempTable tmptab = new TempTable();
	      tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
	      int size = pk_details.length;
	      StringBuffer insertSql = new StringBuffer();

	      insertSql = new StringBuffer();
	      // The table name is concatenated into the SQL rather than bound, because JDBC parameters
	      // cannot stand for identifiers.
	      insertSql.append("insert into " + tableName);
	      insertSql.append(" (pk_detail)");
	      insertSql.append(" values(?)");
	      ((CrossDBConnection)con).setSqlTrans(false);
	      ((CrossDBConnection)con).setAddTimeStamp(false);
	      // A single prepared insert is reused for every key. The CrossDBConnection settings
	      // changed just above are already in force when it is prepared.
	      pstmt = prepareStatement(con, insertSql.toString());
	      // Each key is set on parameter 1 and sent through the base class executeUpdate. After
	      // the loop, executeBatch is called once for the whole set.
	      for (int i = 0; i < size; i++) {
	        pstmt.setString(1, pk_details[i]);
	        executeUpdate(pstmt);
	      }
	      executeBatch(pstmt);
	      ((CrossDBConnection)con).setSqlTrans(true);
	      // Runs after all rows are written, so the row count given to gatherStats equals
	      // pk_details.length, the number of keys inserted.
	      TempTable.gatherStats(con, tableName, 1, pk_details.length);
	    }
	    catch (Exception e) {
	      // Logs the exception message at debug level and rethrows the same exception, so the
	      // caller sees the original failure.
	      Logger.debug("建临时表出现错误：" + e.getMessage());
	      throw e;
	    }
	    finally {

	      // Each close has its own try block, so a failure closing the statement still lets the
	      // connection close. Both failures are only printed.
	      try {
	        if (pstmt != null) {
	          pstmt.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	      try {
	        if (con != null) {
	          con.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    // Returns the name produced by createTempTable, not the literal requested above.
	    return tableName;
   }
  
  /**
   * Same procedure as createDetailPkTempTable, applied to header keys in a column named
   * pk_reconcileoccur. getReferReconcileByAFCon and the array overload of
   * getReferReconcileByOccurpk read the result through an IN subquery. The helper opens and closes
   * its own connection.
   */
  private String createReconPkTempTable(String[] pk_reconcileoccur) throws Exception {
	  String tableName = null;
	  Connection con = null;
	  PreparedStatement pstmt = null;
	    try {
	      con = getConnection();
	      tableName = "glTMP_reconPkORA";
	      String createTableSql = "pk_reconcileoccur     char(20)";
		  TempTable tmptab = new TempTable();
	      // The name returned here replaces the requested one and is the name callers use in their
	      // subqueries.
	      tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
	      int size = pk_reconcileoccur.length;
	      StringBuffer insertSql = new StringBuffer();

	      insertSql = new StringBuffer();
	      insertSql.append("insert into " + tableName);
	      insertSql.append(" (pk_reconcileoccur)");
	      insertSql.append(" values(?)");
	      ((CrossDBConnection)con).setSqlTrans(false);
	      ((CrossDBConnection)con).setAddTimeStamp(false);
	      pstmt = prepareStatement(con, insertSql.toString());
	      // One parameter per row, bound at position 1. Rows go through the base class
	      // executeUpdate, and executeBatch follows once after the loop.
	      for (int i = 0; i < size; i++) {
	        pstmt.setString(1, pk_reconcileoccur[i]);
	        executeUpdate(pstmt);
	      }
	      executeBatch(pstmt);
	      ((CrossDBConnection)con).setSqlTrans(true);
	      // Called after the inserts, with the number of keys that were loaded.
	      TempTable.gatherStats(con, tableName, 1, pk_reconcileoccur.length);
	    }
	    catch (Exception e) {
	      // The message is logged at debug level and the exception is rethrown unchanged.
	      Logger.debug("建临时表出现错误：" + e.getMessage());
	      throw e;
	    }
	    finally {

	      try {
	        if (pstmt != null) {
	          pstmt.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	      try {
	        if (con != null) {
	          con.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    return tableName;
  }
  
  /**
   * Same procedure as the other two temp-table helpers, applied to voucher keys in a pk_voucher
   * column. findMatchedSelfDetail, findMatchedOtherDetail, findOtherReconcile and
   * getNoConfirmBySelfVoucherPKs call it only when more than 200 voucher keys are passed in.
   */
  private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {
	  String tableName = null;
	  Connection con = null;
	  PreparedStatement pstmt = null;
	    try {
	      con = getConnection();
	      tableName = "glTMP_voucherPkORA";
	      String createTableSql = "pk_voucher        char(20)";
		  TempTable tmptab = new TempTable();
	      // Callers must use this returned name, because it overwrites the requested one.
	      tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
	      int size = pk_vouchers.length;
	      StringBuffer insertSql = new StringBuffer();
	      insertSql = new StringBuffer();
	      insertSql.append("insert into " + tableName);
	      insertSql.append(" (pk_voucher)");
	      insertSql.append(" values(?)");
	      ((CrossDBConnection)con).setSqlTrans(false);
	      ((CrossDBConnection)con).setAddTimeStamp(false);
	      pstmt = prepareStatement(con, insertSql.toString());
	      // Binds one voucher key per execution on parameter 1. executeBatch runs once after the
	      // last key.
	      for (int i = 0; i < size; i++) {
	        pstmt.setString(1, pk_vouchers[i]);
	        executeUpdate(pstmt);
	      }
	      executeBatch(pstmt);
	      ((CrossDBConnection)con).setSqlTrans(true);
	      TempTable.gatherStats(con, tableName, 1, pk_vouchers.length);
	    }
	    catch (Exception e) {
	      // Logs at debug level and rethrows, so the caller's own catch decides what happens next.
	      Logger.debug("建临时表出现错误：" + e.getMessage());
	      throw e;
	    }
	    finally {

	      try {
	        if (pstmt != null) {
	          pstmt.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	      try {
	        if (con != null) {
	          con.close();
	        }
	      }
	      catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    return tableName;
 }

  /**
   * Deletes the one row whose pk_occursub equals vo.getPrimaryKey(). A key that matches no row
   * deletes nothing and raises no error. If the statement throws, the exception propagates and
   * afterCallMethod does not run.
   */
  public void delete(ReconcileoccursubVO vo) throws java.sql.SQLException {
    beforeCallMethod(
        "nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", 
        new Object[] {vo });

    String sql = "delete from gl_reconoccursub where pk_occursub = ?";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      // The VO's primary key is the only value bound. No other field of vo affects which row is
      // removed.
      stmt.setString(1, vo.getPrimaryKey());
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", 
        new Object[] {vo });
  }

  /**
   * Removes every sub row under the given header keys in a single statement. For example, two
   * header keys produce "in (?,?)", bound at positions 1 and 2. The hooks are called with the
   * method label "delete", not "deleteByoccurs".
   */
  public void deleteByoccurs(String[] pkoccurs) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", 
        new Object[] {pkoccurs});

    String sql = "delete from gl_reconoccursub ";
    // One placeholder per header key, in array order, so that setStrings below can bind the keys
    // from position 1.
    String wherestr = placeholders(pkoccurs.length);
    sql = sql + " where pk_reconcileoccur in (" + wherestr + ") ";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, pkoccurs);
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", 
        new Object[] {pkoccurs});
  }
  
  /**
   * Removes the mirror records of the given self details. It finds sub rows whose self side equals
   * another row's other side, then deletes their gl_reconcileoccur headers, their gl_othertemp
   * rows and finally the mirror sub rows themselves. The rows for the given self details remain;
   * deletebyselfdetailpk removes those.
   */
  public void clearErrReconByselfdetailpk(ReconcileoccursubVO[] vos) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "clearErrReconByselfdetailpk",
        new Object[] {vos});

    // The inner select lists the counterpart side of each matching row in the order other detail,
    // other book, self book. Compared against pk_detailself, pk_selfglorgbook, pk_otherglorgbook
    // in the outer queries, this picks out the rows recorded from the opposite side.
    String sql = "select pk_detailother,pk_otherglorgbook,pk_selfglorgbook from gl_reconoccursub ";
    // The same three columns joined into a single string, used where a tuple IN is not used.
    String sqlforsqlServer = "select pk_detailother||pk_otherglorgbook||pk_selfglorgbook tmp from gl_reconoccursub ";
    // Only pk_detailself is taken from each VO. The other fields play no part in choosing what is
    // deleted.
    String[] detailPks = new String[vos.length];
    for (int i = 0; i < vos.length; i++) {
      detailPks[i] = vos[i].getPk_detailself();
    }
    // The placeholder list appears once in each inner select, and each delete embeds exactly one
    // inner select. So every statement below takes detailPks bound from position 1, and none takes
    // it twice.
    String wherestr = placeholders(detailPks.length);
    sql = sql + " where pk_detailself in (" + wherestr + ") ";
    sqlforsqlServer = sqlforsqlServer + " where pk_detailself in (" + wherestr + ") ";

    java.sql.Connection con = null;
    Statement stmt = null;


    try {
      con = this.getConnection();

      // deftype comes from CrossDBConnection.getDatabaseType(). The tuple form below runs only
      // when that value equals this constant.
      int dbType = 1;
      int deftype = ((CrossDBConnection) con).getDatabaseType();
      
      // other database types compare the concatenated key columns instead of a column tuple
      if (dbType != deftype) {
      	// Concatenates the columns in the same order as the tuple in the other branch, so both
      	// branches aim at the same mirror rows.
      	String occursql="select pk_reconcileoccur from gl_reconoccursub where pk_detailself||pk_selfglorgbook||pk_otherglorgbook  in (" + sqlforsqlServer + ")";
      	String delsql1="delete from gl_reconcileoccur where pk_reconcileoccur in ("+occursql+")";
      	String delsql2="delete from gl_othertemp where pk_reconcileoccur in ("+occursql+")";
      	String delsql3="delete from gl_reconoccursub where pk_detailself||pk_selfglorgbook||pk_otherglorgbook in (" + sqlforsqlServer + ")";
        // Order matters here. The header delete and the gl_othertemp delete both find their
        // targets through gl_reconoccursub, so the sub rows are removed last. Removing them first
        // would leave both subqueries empty.
        executeBoundUpdate(con, delsql1, detailPks);
        executeBoundUpdate(con, delsql2, detailPks);
        executeBoundUpdate(con, delsql3, detailPks);
    	} else {
      	// Tuple IN compares the three columns as a row against the three columns returned by the
      	// inner select.
      	String occursql="select pk_reconcileoccur from gl_reconoccursub where (pk_detailself,pk_selfglorgbook,pk_otherglorgbook) in (" + sql + ")";
      	String delsql1="delete from gl_reconcileoccur where pk_reconcileoccur in ("+occursql+")";
      	String delsql2="delete from gl_othertemp where pk_reconcileoccur in ("+occursql+")";
      	String delsql3="delete from gl_reconoccursub where (pk_detailself,pk_selfglorgbook,pk_otherglorgbook) in (" + sql + ")";
        // Same order as the other branch: headers, then gl_othertemp, then the sub rows their
        // subqueries depend on. executeBoundUpdate closes each statement before the next is
        // prepared.
        executeBoundUpdate(con, delsql1, detailPks);
        executeBoundUpdate(con, delsql2, detailPks);
        executeBoundUpdate(con, delsql3, detailPks);
    	}
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "clearErrReconByselfdetailpk",
        new Object[] {vos});
  }

  /**
   * Deletes only the rows whose self detail is listed. Headers, gl_othertemp and mirror rows are
   * left alone, unlike in clearErrReconByselfdetailpk.
   */
  public void deletebyselfdetailpk(ReconcileoccursubVO[] vos) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", new Object[] {vos});

    String sql = "delete from gl_reconoccursub ";
    String[] detailPks = new String[vos.length];
    for (int i = 0; i < vos.length; i++) {
      detailPks[i] = vos[i].getPk_detailself();
    }
    // Builds one placeholder per VO. For example, three VOs give "pk_detailself in (?,?,?)".
    String wherestr = placeholders(detailPks.length);
    sql = sql + " where pk_detailself in (" + wherestr + ") ";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, detailPks);
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", new Object[] {vos});
  }

  /**
   * Deletes sub rows by their pk_occursub, which is read from each VO's pk_reconcileoccurpk. First
   * it rewrites modifyflag on the gl_detail rows they reference as self details. Both statements
   * share one WHERE key set, whether that set comes from a placeholder list or from a temporary
   * table.
   */
  public void deletevos(ReconcileoccursubVO[] vos) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", new Object[] {vos});
    // Only gl_detail rows with dr=0 are touched. The clause that limits the update to the affected
    // details is appended below, in whichever branch runs.
    String updateDetailSql=" update  gl_detail set modifyflag='YYYYYYYYYYYYYYYYYYYY'  where  dr=0 ";
    String sql = "delete from gl_reconoccursub ";
    String wherestr = new String();
    String[] params = new String[0];
    // More than 500 VOs go through a temporary table made by TempTableDAO. With 500 or fewer, a
    // placeholder list is used. For example, 501 VOs take this branch and 500 take the else
    // branch.
    if(null!=vos&&vos.length>500){
    	String tabName="TmpGl_OccurTab";
    	String colName=" pk ";
    	String colType=" char(20) ";
    	ArrayList<String> array=new ArrayList<String>();
    	for(ReconcileoccursubVO vo:vos){
    		// pk_reconcileoccurpk is the field the read methods fill from the pk_occursub column,
    		// so these keys match the pk_occursub subqueries below.
    		array.add(vo.getPk_reconcileoccurpk());
    	}
    	try {
			// The returned table name is spliced into both statements, so neither statement
			// carries placeholders in this branch.
			String tmpTab =new TempTableDAO().createTable(tabName, colName, colType, array);
			updateDetailSql= updateDetailSql+"  and pk_detail in (select pk_detailself from gl_reconoccursub where  pk_occursub in ( select pk from  "+tmpTab+")   )";
			sql=sql+" where pk_occursub in ( select pk from  "+tmpTab+") ";
		} catch (SystemException e) {
			Logger.error(e.getMessage(), e);
			throw new SQLException(e.getMessage());
		} catch (NamingException e) {
			Logger.error(e.getMessage(), e);
			throw new SQLException(e.getMessage());
		}
    }else{
	    // params stays empty in the temporary-table branch and is filled only here, which keeps
	    // the setStrings calls below correct in both branches.
	    params = new String[vos.length];
	    for (int i = 0; i < vos.length; i++) {
	      params[i] = vos[i].getPk_reconcileoccurpk();
	    }
	    wherestr = placeholders(params.length);
	    updateDetailSql= updateDetailSql+"  and pk_detail in (select pk_detailself from gl_reconoccursub where  pk_occursub in ("+wherestr+")   )";
	    sql = sql + " where pk_occursub in (" + wherestr + ") ";
    }


    java.sql.Connection con = null;
    PreparedStatement stmt = null;

    // The gl_detail update must run before the delete. Its subquery reads the gl_reconoccursub
    // rows that the delete removes, so running it afterwards would match nothing.
    try {
      con = this.getConnection();
      stmt = con.prepareStatement(updateDetailSql);
      // In the temporary-table branch params is empty and the SQL has no '?', so nothing is bound.
      // Otherwise the keys fill positions 1 to n.
      setStrings(stmt, 1, params);
      stmt.execute();
      // Closed here so that stmt can hold the delete statement next. The finally block then closes
      // whichever statement is current.
      stmt.close();
      stmt = con.prepareStatement(sql);
      // The delete uses the same params as the update because both WHERE clauses use the same key
      // set.
      setStrings(stmt, 1, params);
      stmt.execute();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "delete", new Object[] {vos});
  }

  /**
   * For every row where either side matches one of the given keys, returns both that row's self
   * and other detail keys, flattened as pairs into one Vector in result order. For example, a row
   * (S1, O1) matched through S1 adds S1 then O1. Keys can repeat across rows, null columns are
   * added as null, and values are not trimmed.
   */
  public java.util.Vector filterNoMatchedDetailPks(String[] pk_details) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey",
        new Object[] {pk_details});
    String sql = "select  pk_detailself, pk_detailother from gl_reconoccursub ";
    String wherestr = placeholders(pk_details.length);
    // The same placeholder list is used twice, once for each side of the OR, so 2n parameters are
    // needed.
    sql = sql + " where pk_detailself in (" + wherestr + ") or pk_detailother in (" + wherestr + ")";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    Vector tempvec = new java.util.Vector();
    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      // The inner setStrings binds the keys for the pk_detailself list and returns the next free
      // position. The outer call binds the same keys again from that position for the
      // pk_detailother list. For example, two keys bind positions 1-2, then 3-4.
      setStrings(stmt, setStrings(stmt, 1, pk_details), pk_details);
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        String pk_selfdetail = rs.getString(1);
        tempvec.addElement(pk_selfdetail);

        String pk_otherdetail = rs.getString(2);
        tempvec.addElement(pk_otherdetail);

      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey",
        new Object[] {pk_details});

    return tempvec;

  }

  /**
   * Returns null when no row has the key. Every string column is trimmed. confirmdate is turned
   * into a UFDate, and stat is read with getObject so that a NULL stays null. The Integer cast
   * throws ClassCastException if the driver returns another type for that column.
   */
  public ReconcileoccursubVO findByPrimaryKey(String key) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {key });

    String sql =
        "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, " +
            "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
            "pk_corp, pk_othercorp,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub where pk_occursub = ?";
    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      java.sql.ResultSet rs = stmt.executeQuery();
      // If more than one row came back, the VO built from the last row read would be the one
      // returned.
      while (rs.next()) {
        // The key argument goes into the constructor instead of being read back from the row, so
        // the VO's primary key is the caller's string as given.
        reconcileoccursub = new ReconcileoccursubVO(key);
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        // A NULL stat stays null, so callers can tell "not set" from 0.
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub
            .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_orgbook_self = rs.getString(12);
        // Column 12 is pk_selfglorgbook, stored through setPk_orgbook. Column 13 is
        // pk_otherglorgbook, stored through setPk_orgbook_other.
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(13);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {key });

    return reconcileoccursub;
  }

  /**
   * Looks up rows by pk_occursub in chunks of at most 500 keys. Each chunk runs as its own
   * statement on one connection, and all results are gathered into one array. Null or empty input
   * returns null after beforeCallMethod has already run.
   */
  public ReconcileoccursubVO[] findByPrimaryKeys(String[] strPks) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {strPks});

    if (strPks == null || strPks.length == 0) {
      return null;
    }
    // Number of chunks is (n - 1) / 500 + 1 using integer division. For example, n = 1200 gives 3
    // chunks, n = 500 gives 1 and n = 501 gives 2.
    String[] strSql = new String[((strPks.length  - 1) / 500) + 1];
    String strConditionNames = "";
    int m ;
  
    // Builds every chunk except the last with exactly 500 placeholders. When this loop ends, m is
    // the index of the last chunk.
    for (m = 0 ; m < (strPks.length  - 1) / 500; m++) {
      strSql[m] =
          "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, " +
              "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
              "pk_corp, pk_othercorp,pk_selfglorgbook,pk_otherglorgbook,pk_occursub from gl_reconoccursub ";
      strConditionNames = "";
      strConditionNames += "pk_occursub in (";
      for (int i = 0; i < 500; i++) {

          strConditionNames += "?,";
      }
      // Removes the trailing comma left by the "?," loop, then closes the parenthesis.
      strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
      strSql[m] += " where " + strConditionNames + " ";
    }
    // The last chunk holds the remaining keys. For example, with n = 1200, m is 2 and the chunk
    // covers keys 1000 to 1199, which is 200 placeholders.
    strSql[m] =
        "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, " +
            "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
            "pk_corp, pk_othercorp,pk_selfglorgbook,pk_otherglorgbook,pk_occursub from gl_reconoccursub ";
    strConditionNames = "";
    strConditionNames += "pk_occursub in (";
    // Starts at 500 * m, so the placeholder count matches the keys left for the last chunk.
    for (int i = 500 * m; i < strPks.length; i++) {
      strConditionNames += "?,";
    }
    strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
    strSql[m] += " where " + strConditionNames ;

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    List<ReconcileoccursubVO> al = new ArrayList<ReconcileoccursubVO>();
    try {
      con = this.getConnection();


      // Each chunk is prepared, executed and closed in turn on the same connection. The finally
      // block closes whichever statement was assigned last.
      for (int i = 0; i < strSql.length; i++) {
        stmt = con.prepareStatement(strSql[i]);
        // Binds keys 500*i up to the smaller of n and 500*(i+1) to positions 1 onwards. For
        // example, in chunk 1, key 537 goes to position 537 - 500 + 1 = 38.
        for (int j = 500 * i; j < strPks.length && j < 500 * (i + 1); j++) {
          stmt.setString(j - 500 * i + 1, strPks[j]);
        }

        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          reconcileoccursub = new ReconcileoccursubVO();
          String pk_reconcileoccur = rs.getString(1);
          reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
              .trim());
          String confirmer = rs.getString(2);
          reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
          String confirmdate = rs.getString(3);
          reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
              .trim()));
          Integer stat = (Integer) rs.getObject(4);
          reconcileoccursub.setStat(stat == null ? null : stat);
          String pk_reconcile = rs.getString(5);
          reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
          String reconcilemessage = rs.getString(6);
          reconcileoccursub
              .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());
          String pk_othervoucher = rs.getString(7);
          reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
              .trim());
          String pk_detailself = rs.getString(8);
          reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
          String pk_detailother = rs.getString(9);
          reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother
              .trim());
          String pk_corp = rs.getString(10);
          reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          String pk_othercorp = rs.getString(11);
          reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
          String pk_orgbook_self = rs.getString(12);
          reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
          String pk_orgbook_other = rs.getString(13);
          reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
          // This query reads pk_occursub as column 14 and stores it in pk_reconcileoccurpk, the
          // field deletevos later uses as the pk_occursub key.
          String pk_occursub = rs.getString(14);
          reconcileoccursub.setPk_reconcileoccurpk(pk_occursub == null ? null : pk_occursub
              .trim());
          al.add(reconcileoccursub);
        }
        stmt.close();
      }
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {strPks });

    // Returns an empty array when keys were given but none matched. Rows appear chunk by chunk in
    // the order the database returned them.
    return al.toArray(new ReconcileoccursubVO[0]);

  }

  /**
   * Loads the detail keys into a temporary table and fetches every row whose pk_detailself is
   * among them, with the full column set. Null or empty input returns null. Any failure, including
   * one while building the temporary table, is printed instead of thrown.
   */
  public ReconcileoccursubVO[] findBySelfDetailPk(String[] pk_details) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_details});

    Vector vec = new Vector();
    if (pk_details == null || pk_details.length == 0) {
      return null;
    }

    String strSql = null;

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {

    	// In this query pk_occursub is column 12, ahead of the two org book columns. The mapping
    	// below follows that order, which differs from findByPrimaryKeys.
    	strSql = "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
			+ "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
			+ "pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub  ";
    	// The temporary table is filled on the helper's own connection before this method opens
    	// its own.
    	String tmp = createDetailPkTempTable(pk_details);
    	// EXISTS against the temporary table replaces a placeholder list, so no parameters are
    	// bound and the key count has no effect on the SQL text.
    	strSql += "where exists (select 1 from " + tmp + " where pk_detail = gl_reconoccursub.pk_detailself) ";

      con = this.getConnection();

        stmt = con.prepareStatement(strSql);

        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          reconcileoccursub = new ReconcileoccursubVO();
          String pk_reconcileoccur = rs.getString(1);
          reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
              .trim());
          String confirmer = rs.getString(2);
          reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
          String confirmdate = rs.getString(3);
          reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
              .trim()));
          Integer stat = (Integer) rs.getObject(4);
          reconcileoccursub.setStat(stat == null ? null : stat);
          String pk_reconcile = rs.getString(5);
          reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
          String reconcilemessage = rs.getString(6);
          reconcileoccursub
              .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());
          String pk_othervoucher = rs.getString(7);
          reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
              .trim());
          String pk_detailself = rs.getString(8);
          reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
          String pk_detailother = rs.getString(9);
          reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother
              .trim());
          String pk_corp = rs.getString(10);
          reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          String pk_othercorp = rs.getString(11);
          reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
          // Column 12 is pk_occursub here, so it is stored as pk_reconcileoccurpk before the org
          // books in columns 13 and 14.
          String pk_occursub = rs.getString(12);
          reconcileoccursub.setPk_reconcileoccurpk(pk_occursub == null ? null : pk_occursub
              .trim());
          
          String pk_orgbook_self = rs.getString(13);
          reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
          String pk_orgbook_other = rs.getString(14);
          reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
          
          vec.addElement(reconcileoccursub);
        }

    } catch (Exception e) {
    	// Any exception is printed, and the rows collected up to that point are still converted
    	// and returned.
    	e.printStackTrace();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_details });
    return (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec);
  }

  /**
   * Returns the sub rows whose header's pk_voucherself equals the argument. A null or empty
   * voucher key returns null before any query runs.
   */
  public ReconcileoccursubVO[] findBySelfVoucherPk(String pk_voucher) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_voucher});

    Vector vec = new Vector();
    if (pk_voucher == null || pk_voucher.length() == 0) {
      return null;
    }

    String strSql = null;

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {

      // Columns that exist in both tables, pk_reconcileoccur and pk_corp, are qualified with "a"
      // so they are read from the sub row. The other columns are left unqualified.
      strSql = "select a.pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
			+ "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
			+ "a.pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub a "
			+ "left outer join gl_reconcileoccur b on  a.pk_reconcileoccur= b.pk_reconcileoccur ";

        // Filtering on a column of b drops sub rows that have no header, so the outer join returns
        // the same rows an inner join would.
        strSql += "where b.PK_VOUCHERSELF = ?";

      con = this.getConnection();

        stmt = con.prepareStatement(strSql);
        stmt.setString(1, pk_voucher);

        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          reconcileoccursub = new ReconcileoccursubVO();
          String pk_reconcileoccur = rs.getString(1);
          reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
              .trim());
          String confirmer = rs.getString(2);
          reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
          String confirmdate = rs.getString(3);
          reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
              .trim()));
          Integer stat = (Integer) rs.getObject(4);
          reconcileoccursub.setStat(stat == null ? null : stat);
          String pk_reconcile = rs.getString(5);
          reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
          String reconcilemessage = rs.getString(6);
          reconcileoccursub
              .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());
          String pk_othervoucher = rs.getString(7);
          reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
              .trim());
          String pk_detailself = rs.getString(8);
          reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
          String pk_detailother = rs.getString(9);
          reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother
              .trim());
          String pk_corp = rs.getString(10);
          reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          String pk_othercorp = rs.getString(11);
          reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
          String pk_occursub = rs.getString(12);
          reconcileoccursub.setPk_reconcileoccurpk(pk_occursub == null ? null : pk_occursub
              .trim());
          
          String pk_orgbook_self = rs.getString(13);
          reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
          String pk_orgbook_other = rs.getString(14);
          reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
          
          vec.addElement(reconcileoccursub);
        }

    } catch (Exception e) {
    	// Exceptions are printed and whatever was collected is returned, so a failed query looks
    	// to the caller like fewer or no rows.
    	e.printStackTrace();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_voucher });

    return (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec);
  }

  /**
   * Returns pk_detailself of the sub rows under headers whose pk_voucherself is one of the given
   * vouchers, leaving out rows where isdetailrecon is 'Y'. Null or empty input returns null.
   * Values are neither trimmed nor de-duplicated.
   */
  public String[] findMatchedSelfDetail(String[] pk_vouchers) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    Vector v = new Vector();
    if (pk_vouchers == null || pk_vouchers.length == 0) {
      return null;
    }

    String strSql = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
    	// More than 200 vouchers are read through a temporary table; up to 200 are sent as
    	// placeholders. For example, 201 keys take the temporary table and 200 are bound directly.
    	if (pk_vouchers.length > 200) {
    		String tmp = createVoucherPkTempTable(pk_vouchers);
	    	strSql =
	          "SELECT pk_detailself FROM gl_reconoccursub where "
	              + "pk_reconcileoccur in( select pk_reconcileoccur from gl_reconcileoccur "
	              + "where pk_voucherself in (select pk_voucher from " + tmp + ")) and (isdetailrecon <>'Y' or isdetailrecon is null ) ";
	    }
	    else {
	    	strSql =
	          "SELECT pk_detailself FROM gl_reconoccursub where "
	              + "pk_reconcileoccur in( select pk_reconcileoccur from gl_reconcileoccur "
	              + "where pk_voucherself in (" + placeholders(pk_vouchers.length) +  ")) and (isdetailrecon <>'Y' or isdetailrecon is null ) ";
	    }
      con = this.getConnection();
        stmt = con.prepareStatement(strSql);
        // Binding happens only in the placeholder branch, because the temporary-table SQL contains
        // no '?'. This test and the one above must use the same threshold.
        if (pk_vouchers.length <= 200) {
          setStrings(stmt, 1, pk_vouchers);
        }
        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          String pk_detail = rs.getString(1);
          v.addElement(pk_detail);
        }
    }catch (Exception e) {
    	// Exceptions are printed rather than thrown, so callers receive the rows read before the
    	// failure.
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    return (String[]) Convertor.convertVectorToArray(v);
  }

  /**
   * Returns pk_detailother of the rows whose pk_othervoucher is one of the given vouchers,
   * skipping rows marked 'Y' in isdetailrecon. Unlike findMatchedSelfDetail, it reads no header,
   * because the other voucher is stored on the sub row itself.
   */
  public String[] findMatchedOtherDetail(String[] pk_vouchers) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    Vector v = new Vector();
    if (pk_vouchers == null || pk_vouchers.length == 0) {
      return null;
    }
    String strSql = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
    	String tmp="";
    	// The 200-key threshold here must stay equal to the one used for binding below.
    	if(pk_vouchers.length>200){
    		tmp=createVoucherPkTempTable(pk_vouchers);
    		strSql =" SELECT pk_detailother FROM gl_reconoccursub where pk_othervoucher in (select pk_voucher from "+tmp+
    		" ) and  (isdetailrecon <>'Y' or isdetailrecon is null )";
    	}else{
    		 strSql =" SELECT pk_detailother FROM gl_reconoccursub where pk_othervoucher in ( "+
    		 placeholders(pk_vouchers.length)+" ) and  (isdetailrecon <>'Y' or isdetailrecon is null )";
    	}
      con = this.getConnection();
        stmt = con.prepareStatement(strSql);
        // Only the placeholder branch needs binding. With more than 200 keys the SQL reads the
        // temporary table instead.
        if (pk_vouchers.length <= 200) {
          setStrings(stmt, 1, pk_vouchers);
        }
        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          String pk_detail = rs.getString(1);
          v.addElement(pk_detail);
        }
    }catch (Exception e) {
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    return (String[]) Convertor.convertVectorToArray(v);
  }

  /**
   * Same filter as findMatchedSelfDetail, but the input is detail keys matched against
   * pk_detailself instead of vouchers. The keys always go through a temporary table, whatever
   * their number.
   */
  public String[] findMatchedSelfDetailBD(String[] pk_details) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    Vector v = new Vector();
    if (pk_details == null || pk_details.length == 0) {
      return null;
    }

    String strSql = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
      strSql = "select pk_detailself from gl_reconoccursub ";
      // Called before getConnection, so the helper's own connection is already closed when this
      // query runs.
      String tmp = createDetailPkTempTable(pk_details);
      // As in the voucher-based lookups, rows whose isdetailrecon is null are kept and only the
      // 'Y' rows are excluded.
      strSql += "where exists (select 1 from " + tmp + " where pk_detail = gl_reconoccursub.pk_detailself)  and (isdetailrecon<>'Y' or isdetailrecon is null )";
      con = this.getConnection();
        stmt = con.prepareStatement(strSql);
        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          String pk_detail = rs.getString(1);
          v.addElement(pk_detail);
        }
    }catch (Exception e) {
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    return (String[]) Convertor.convertVectorToArray(v);
  }

  /**
   * Mirror of findMatchedSelfDetailBD. The given keys are matched against pk_detailother, and
   * pk_detailother is what gets returned.
   */
  public String[] findMatchedOtherDetailBD(String[] pk_details) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    Vector v = new Vector();
    if (pk_details == null || pk_details.length == 0) {
      return null;
    }

    String strSql = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
    	strSql = "select pk_detailother from gl_reconoccursub ";
    	// The key count does not change the SQL, because the keys always go through the temporary
    	// table.
    	String tmp = createDetailPkTempTable(pk_details);
    	// As in findMatchedSelfDetailBD, rows with a null isdetailrecon are kept here as well.
    	strSql += "where exists (select 1 from " + tmp + " where pk_detail = gl_reconoccursub.pk_detailother)  and (isdetailrecon <>'Y' or isdetailrecon is null )";
    	con = this.getConnection();
    	stmt = con.prepareStatement(strSql);

        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          String pk_detail = rs.getString(1);
          v.addElement(pk_detail);
        }
    }catch (Exception e) {
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findMatchedSelfDetail", 
        new Object[] {null});

    return (String[]) Convertor.convertVectorToArray(v);
  }

  /**
   * Returns the pk_othervoucher values stored on sub rows that match one of the given vouchers, so
   * the caller can tell which given vouchers already appear as an other voucher. Null or empty
   * values are skipped; duplicates are kept.
   */
  public String[] findOtherReconcile(String[] pk_vouchers) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findOtherReconcile", 
        new Object[] {null});

    Vector v = new Vector();
    if (pk_vouchers == null || pk_vouchers.length == 0) {
      return null;
    }

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
    	String strSql="";
    	// Same 200-key split as the other voucher lookups. The temporary-table branch uses EXISTS,
    	// and the placeholder branch uses IN.
    	if(pk_vouchers.length>200){
    		String tmp=createVoucherPkTempTable(pk_vouchers);
    		 strSql = "select pk_othervoucher from gl_reconoccursub where "
    			 + " exists ( select 1 from " + tmp +" where pk_voucher=gl_reconoccursub.pk_othervoucher )";
    	}else{    		
    		 strSql = "select pk_othervoucher from gl_reconoccursub where "
    			 + " pk_othervoucher in ("+placeholders(pk_vouchers.length)+" )";
    	}
    	con = this.getConnection();
        stmt = con.prepareStatement(strSql);
        if (pk_vouchers.length <= 200) {
          setStrings(stmt, 1, pk_vouchers);
        }

        java.sql.ResultSet rs = stmt.executeQuery();
        while (rs.next()) { 
          String pk_voucher_send =  rs.getString(1);
          // Skips null or empty values so that only real voucher keys reach the result.
          if (pk_voucher_send==null || pk_voucher_send.length()==0) {
			  continue;
		  } 
          v.addElement(pk_voucher_send); 
        }
    }catch (Exception e) {
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findOtherReconcile", 
        new Object[] {null});

    return (String[]) Convertor.convertVectorToArray(v);
  }

  /**
   * Lists reconcile codes with other org book and isreconcile flag for sub rows in stat 1 whose
   * header's self voucher falls in the given year, period and org book. Returns null when nothing
   * matches. It does not call beforeCallMethod or afterCallMethod.
   */
  public ExtendCheckVO[] getNoConfirm(String pk_orgbook, String year, String month)
      throws java.sql.SQLException {
    // The WHERE clause tests columns of both outer-joined tables, so only rows with both a sub row
    // and a voucher survive. DISTINCT applies to the whole selected row, not only to code, despite
    // the parentheses.
    String sql =
        "select distinct(occur.code),sub.pk_otherglorgbook ,sub.ISRECONCILE " +
            "from gl_reconcileoccur occur " + "left outer join gl_reconoccursub " +
            "sub on occur.PK_RECONCILEOCCUR=sub.pK_reconcileoccur " +
            "left outer join gl_voucher v on v.pk_voucher=occur.pk_voucherself " +
            "where  v.YEAR=? and v.PERIOD=? and sub.STAT=1 and v.pk_glorgbook=?";

    Vector vec = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      // Positions follow the WHERE clause: year first, then month, matched against PERIOD, then
      // pk_glorgbook.
      stmt.setString(1, year);
      stmt.setString(2, month);
      stmt.setString(3, pk_orgbook);

      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        ExtendCheckVO vo = new ExtendCheckVO();
        String reconcilecode = rs.getString(1);
        vo.setReconcilecode(reconcilecode);

        String pk_othercorp = rs.getString(2);
        vo.setPk_othercorp(pk_othercorp);

        // The third column is wrapped in a UFBoolean before being stored with setIsPub.
        UFBoolean isreconcile = new UFBoolean(rs.getString(3));
        vo.setIsPub(isreconcile);
        vec.addElement(vo);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    return (vec.size() == 0 ? null : (ExtendCheckVO[]) Convertor.convertVectorToArray(vec));
  }

  /**
   * Same kind of result as getNoConfirm, but selected by self voucher keys instead of period. Each
   * item carries the voucher key in place of the isreconcile flag. Exceptions are printed, and
   * null is returned when nothing was collected.
   */
  public ExtendCheckVO[] getNoConfirmBySelfVoucherPKs(String[] voucherpks)
      throws java.sql.SQLException {

    Vector vec = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
    	String sql="";
    	// Above 200 keys the keys go through a temporary table; otherwise they are bound as a
    	// placeholder list from position 1.
    	if(voucherpks.length>200){
    		String tmp=createVoucherPkTempTable(voucherpks);
    		// Implicit inner joins, so only headers that have both a sub row in stat 1 and a
    		// matching gl_voucher row are listed.
    		sql="select distinct(o.code),s.pk_otherglorgbook,v.pk_voucher  from gl_reconcileoccur o,gl_reconoccursub s,gl_voucher v where " +
    	    	"o.pk_reconcileoccur=s.pk_reconcileoccur and o.pk_voucherself=v.pk_voucher and s.stat=1" +
    	    	" and o.pk_voucherself in ( select pk_voucher from "+tmp+" )";
    	}else{
    		sql="select distinct(o.code),s.pk_otherglorgbook,v.pk_voucher  from gl_reconcileoccur o,gl_reconoccursub s,gl_voucher v where " +
	    	"o.pk_reconcileoccur=s.pk_reconcileoccur and o.pk_voucherself=v.pk_voucher and s.stat=1" +
	    	" and o.pk_voucherself in ("+placeholders(voucherpks.length)+" )";
    	}
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      if (voucherpks.length <= 200) {
        setStrings(stmt, 1, voucherpks);
      }
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        ExtendCheckVO vo = new ExtendCheckVO();
        String reconcilecode = rs.getString(1);
        vo.setReconcilecode(reconcilecode);

        String pk_othercorp = rs.getString(2);
        vo.setPk_othercorp(pk_othercorp);

        String pk_voucher = rs.getString(3);
        vo.setPk_voucher(pk_voucher);

        vec.addElement(vo);
      }
    }catch (Exception e) {
    	e.printStackTrace();
    }finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    return (vec.size() == 0 ? null : (ExtendCheckVO[]) Convertor.convertVectorToArray(vec));
  }

  /**
   * Fills pk_reconcileoccur and isdetailrecon on the given VO from the first row with the same
   * pk_detailself, and returns that same object. If no row matches, the VO comes back unchanged.
   */
  public ReconcileoccursubVO getReconcilepkBySelfDetail(ReconcileoccursubVO vo) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {vo});

    String sql = "select pk_reconcileoccur,isdetailrecon  from gl_reconoccursub where pk_detailself = ?";
    String pk_reconcileoccur = null;
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, vo.getPk_detailself());
      java.sql.ResultSet rs = stmt.executeQuery();
      // Only the first row is read, so if several rows share the self detail, the rest are
      // ignored.
      if (rs.next()) {
        vo.setPk_reconcileoccur(rs.getString(1));
        // A NULL column leaves isdetailrecon null. Any other text goes through UFBoolean and is
        // stored as a Boolean.
        vo.setIsdetailrecon(rs.getString(2)==null?null:new Boolean(new UFBoolean(rs.getString(2)).booleanValue()));
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {vo});

    return vo;
  }

  /**
   * Returns which of the given headers' keys appear in gl_reconoccursub, each once because of
   * DISTINCT. Returns null when none appear.
   */
  public String[] getReconOccByoccurVOs(ReconcileoccurVO[] vos) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {vos});

    String sql = "select distinct(pk_reconcileoccur) from gl_reconoccursub ";
    // Takes one key per VO, in order. The array length sets the number of placeholders.
    String[] occurPks = new String[vos.length];
    for (int i = 0; i < vos.length; i++) {
      occurPks[i] = vos[i].getPk_reconcileoccur();
    }
    String wherestr = placeholders(occurPks.length);
    sql = sql + " where pk_reconcileoccur in (" + wherestr + ") ";

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, occurPks);

      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        String pk_reconcileoccur = rs.getString(1);
        vec.addElement(pk_reconcileoccur);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }


    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {vos});

    return (vec.size() == 0 ? null : (String[]) Convertor.convertVectorToArray(vec));
  }

  /**
   * Returns full sub rows in stat 0 or 2 under the given headers, matched through a temporary
   * table. Returns null for null or empty input, and also when nothing matches.
   */
  public ReconcileoccursubVO[] getReferReconcileByAFCon(String[] pk_reconcileoccurs) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});

    if (pk_reconcileoccurs == null || pk_reconcileoccurs.length == 0) {
      return null;
    }
    String sql =
      "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
		  + "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
		  + "pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub "; 
    String tmp=null;
	try {
		// A failure here is printed and not rethrown. The query below is then built with whatever
		// value tmp holds.
		tmp = createReconPkTempTable(pk_reconcileoccurs);
	} catch (Exception e) {
		e.printStackTrace();
	}
    // The stat filter keeps 0 and 2 and excludes 1. The header keys come only from the temporary
    // table, so nothing is bound.
    sql += " where (stat=2 or stat=0) and pk_reconcileoccur in  ( select pk_reconcileoccur from " + tmp + ") ";
    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        reconcileoccursub = new ReconcileoccursubVO();
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
            .trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_reconcileoccurpk = rs.getString(12);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null : pk_reconcileoccurpk
            .trim());
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
        vec.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));
  }

  /**
   * Returns only pk_reconcile and pk_reconcileoccur for every sub row under the given headers,
   * read through a temporary table. Returns null when no row matches.
   */
  public ReconcileoccursubVO[] getReferReconcileByOccurpk(String[] pk_reconcileoccurs) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});

    Vector vec = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    
    String tmp=null;
	try {
		tmp = createReconPkTempTable(pk_reconcileoccurs);
	} catch (Exception e) {
		e.printStackTrace();
	}
    String sql =
        "select pk_reconcile ,pk_reconcileoccur from " +
            "gl_reconoccursub where pk_reconcileoccur in ( select pk_reconcileoccur from "+tmp+") ";

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);

      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        ReconcileoccursubVO vo = new ReconcileoccursubVO();
        String pk_reconcile = rs.getString(1);
        vo.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String pk_reconcileoccur = rs.getString(2);
        // Unlike pk_reconcile above, this value is stored without trimming.
        vo.setPk_reconcileoccur(pk_reconcileoccur);
        vec.addElement(vo);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));
  }

  /**
   * Returns the pk_reconcile of a sub row under a single header, as an array of at most one
   * element, or null when the header has no sub rows.
   */
  public String[] getReferReconcileByOccurpk(String pk_reconcileoccur) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccur});

    String sql = "select distinct(pk_reconcile)  from gl_reconoccursub where pk_reconcileoccur = ?";
    Vector vec = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, pk_reconcileoccur);

      java.sql.ResultSet rs = stmt.executeQuery();
      // Only the first distinct value is read, so even if the header's rows carry several
      // pk_reconcile values, at most one is returned.
      if (rs.next()) {
        // The value read is a pk_reconcile, whatever the local variable is called.
        String pk_reconcileoccur1 = rs.getString(1);
        vec.addElement(pk_reconcileoccur1);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccur});
    return (vec.size() == 0 ? null : (String[]) Convertor.convertVectorToArray(vec));

  }

  /**
   * 根据从表-主表ID查询得到相关从表VO
   */
  public ReconcileoccursubVO[] getReferReconcileByOccurpks(String[] pk_reconcileoccurs)
      throws java.sql.SQLException {
    // Returns all sub rows under the given header keys, with every state included, using a
    // placeholder list. Returns null for null or empty input, and also when nothing matches.
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    if (pk_reconcileoccurs == null || pk_reconcileoccurs.length == 0) {
      return null;
    }
    String sql =
        "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
            + "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
            + "pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub ";

    // One '?' per header key. A long array gives an equally long IN list, because this method has
    // no temporary-table path.
    String wherestr = placeholders(pk_reconcileoccurs.length);
    sql = sql + " where  pk_reconcileoccur in (" + wherestr + ") ";

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, pk_reconcileoccurs);
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        reconcileoccursub = new ReconcileoccursubVO();
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
            .trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_reconcileoccurpk = rs.getString(12);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null : pk_reconcileoccurpk
            .trim());
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
        vec.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));

  }
  /**
   * 根据从表-主表ID查询得到相关从表VO
   */
  public ReconcileoccursubVO[] getReferReconcileByOccurpks(String[] pk_reconcileoccurs,ReconcileQueryVO queryvo)
      throws java.sql.SQLException {
    // Same as the one-argument overload, but only rows with stat of 1 or less are kept, and the
    // other org books can be narrowed through queryvo. This overload also reads isdetailrecon.
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey",
        new Object[]{pk_reconcileoccurs});
    if (pk_reconcileoccurs == null || pk_reconcileoccurs.length == 0) {
      return null;
    }
	String sql =
		"select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
		+ "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
		+ "pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook,isdetailrecon from gl_reconoccursub ";

    String wherestr = placeholders(pk_reconcileoccurs.length);
    // Requiring stat of 1 or less excludes the stat 2 rows that the one-argument overload returns.
    sql = sql + " where stat<= 1 and pk_reconcileoccur in (" + wherestr + ") ";
    // Stays null when no book filter is wanted. This is the same condition that decides whether
    // the second set of parameters is bound below.
    String[] otherBooks = null;
    
    // optionally restrict to the given other org books
    if(queryvo != null && queryvo.getPk_orgbook_other() != null && queryvo.getPk_orgbook_other().length >= 1){
    	otherBooks = queryvo.getPk_orgbook_other();
        sql += " and pk_otherglorgbook in(" + placeholders(otherBooks.length) + ") ";
    }

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      // setStrings returns the next free position, so the book keys follow the header keys. For
      // example, 3 headers and 2 books bind positions 1-3, then 4-5.
      int next = setStrings(stmt, 1, pk_reconcileoccurs);
      if (otherBooks != null) {
        setStrings(stmt, next, otherBooks);
      }
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        reconcileoccursub = new ReconcileoccursubVO();
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
            .trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_reconcileoccurpk = rs.getString(12);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null : pk_reconcileoccurpk
            .trim());
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
        String isdetailrecon = rs.getString(15);
        // isdetailrecon is converted the same way as in getReconcilepkBySelfDetail: NULL stays
        // null, and any other text goes through UFBoolean.
        reconcileoccursub.setIsdetailrecon(isdetailrecon==null?null:new Boolean(new UFBoolean(isdetailrecon).booleanValue()));
        vec.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }
    
    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));

  }
  /**
   * Despite the parameter name, the keys are matched against pk_occursub, the row's own key, and
   * rows with stat above 1 are left out. Null or empty input and an empty result both return null.
   */
  public ReconcileoccursubVO[] getReferReconcileByOccurpksCon(String[] pk_reconcileoccurs)
      throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});

    if (pk_reconcileoccurs == null || pk_reconcileoccurs.length == 0) {
      return null;
    }
    String sql =
        "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
            + "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
            + "pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub ";

    String wherestr = placeholders(pk_reconcileoccurs.length);
    // pk_occursub here, unlike the header-key filters in the methods above.
    sql = sql + " where stat<= 1 and pk_occursub in (" + wherestr + ") ";

    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, pk_reconcileoccurs);
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        reconcileoccursub = new ReconcileoccursubVO();
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
            .trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_reconcileoccurpk = rs.getString(12);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null : pk_reconcileoccurpk
            .trim());
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
        vec.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {pk_reconcileoccurs});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));

  }

  /**
   * Returns at most one sub row under the header whose self voucher is selfvoucherpk and whose
   * other org book is pk_orgbook_other, wrapped in an array, or null if none match.
   */
  public ReconcileoccursubVO[] getResubsBySefVocOtherCorp(String selfvoucherpk,String pk_orgbook_other) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {selfvoucherpk,pk_orgbook_other});

    String sql =
        "select a.pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, "
            + "reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, "
            + "a.pk_corp, pk_othercorp,pk_occursub  " +
            " ,a.pk_selfglorgbook,a.pk_otherglorgbook" +
            " from gl_reconoccursub a";
    sql +=
        " left outer join gl_reconcileoccur b on a.pk_reconcileoccur=b.pk_reconcileoccur "
            + "where b.pk_voucherself= ? and a.pk_otherglorgbook=? ";
    ReconcileoccursubVO reconcileoccursub = null;

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    Vector vec = new Vector();

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, selfvoucherpk);
      stmt.setString(2, pk_orgbook_other);

      java.sql.ResultSet rs = stmt.executeQuery();
      // Only the first matching row is read, so the array never holds more than one element.
      if (rs.next()) {
        reconcileoccursub = new ReconcileoccursubVO();
        String pk_reconcileoccur = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());
        String confirmer = rs.getString(2);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
        String confirmdate = rs.getString(3);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));
        Integer stat = (Integer) rs.getObject(4);
        reconcileoccursub.setStat(stat == null ? null : stat);
        String pk_reconcile = rs.getString(5);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
        String reconcilemessage = rs.getString(6);
        reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
            .trim());
        String pk_othervoucher = rs.getString(7);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());
        String pk_detailself = rs.getString(8);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
        String pk_detailother = rs.getString(9);
        reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());
        String pk_corp = rs.getString(10);
        reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_othercorp = rs.getString(11);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        String pk_reconcileoccurpk = rs.getString(12);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null : pk_reconcileoccurpk
            .trim());
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        // Named differently from the parameter pk_orgbook_other so that the method argument is not
        // shadowed.
        String pk_orgbook_other1 = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other1==null?null:pk_orgbook_other1.trim());
        vec.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "findByPrimaryKey", 
        new Object[] {selfvoucherpk,pk_orgbook_other});
    return (vec.size() == 0 ? null : (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec));

  }

  /**
   * Inserts one row under a new key from getOID and returns that key. Each nullable field is bound
   * as a typed NULL when unset: CHAR for text and INTEGER for stat. isreconcile and isdetailrecon
   * are not written here, unlike in insertArray.
   */
  public String insert(ReconcileoccursubVO reconcileoccursub) throws SQLException, SystemException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insert", 
        new Object[] {reconcileoccursub});
    String sql =
        "insert into gl_reconoccursub(pk_occursub, pk_reconcileoccur, confirmer, confirmdate, stat, " +
            "pk_reconcile, reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
            "pk_corp, pk_othercorp  ,pk_selfglorgbook,pk_otherglorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";

    String key = null;

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // The key is generated before the connection opens. The same key is bound at position 1 and
      // returned to the caller.
      key = getOID();
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);

      if (reconcileoccursub.getPk_reconcileoccur() == null) {
        stmt.setNull(2, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(2, reconcileoccursub.getPk_reconcileoccur());
      }

      if (reconcileoccursub.getConfirmer() == null) {
        stmt.setNull(3, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(3, reconcileoccursub.getConfirmer());
      }

      if (reconcileoccursub.getConfirmdate() == null) {
        stmt.setNull(4, java.sql.Types.CHAR);
      }
      else {
        // The date is stored as its toString() text, and read back by passing that text to the
        // UFDate constructor.
        stmt.setString(4, reconcileoccursub.getConfirmdate().toString());
      }

      if (reconcileoccursub.getStat() == null) {
        stmt.setNull(5, java.sql.Types.INTEGER);
      }
      else {
        // stat is bound as an int when present. A null stat becomes SQL NULL rather than 0.
        stmt.setInt(5, reconcileoccursub.getStat().intValue());
      }

      if (reconcileoccursub.getPk_reconcile() == null) {
        stmt.setNull(6, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(6, reconcileoccursub.getPk_reconcile());
      }

      if (reconcileoccursub.getReconcilemessage() == null) {
        stmt.setNull(7, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(7, reconcileoccursub.getReconcilemessage());
      }

      if (reconcileoccursub.getPk_othervoucher() == null) {
        stmt.setNull(8, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(8, reconcileoccursub.getPk_othervoucher());
      }

      if (reconcileoccursub.getPk_detailself() == null) {
        stmt.setNull(9, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(9, reconcileoccursub.getPk_detailself());
      }

      if (reconcileoccursub.getPk_detailother() == null) {
        stmt.setNull(10, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(10, reconcileoccursub.getPk_detailother());
      }

      if (reconcileoccursub.getPk_corp() == null) {
        stmt.setNull(11, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(11, reconcileoccursub.getPk_corp());
      }

      if (reconcileoccursub.getPk_othercorp() == null) {
        stmt.setNull(12, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(12, reconcileoccursub.getPk_othercorp());
      }
      if (reconcileoccursub.getPk_orgbook() == null) {
        stmt.setNull(13, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(13, reconcileoccursub.getPk_orgbook());
      }
      if (reconcileoccursub.getPk_orgbook_other() == null) {
        stmt.setNull(14, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(14, reconcileoccursub.getPk_orgbook_other());
      }

      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insert", 
        new Object[] {reconcileoccursub});

    return key;
  }

  /**
   * Inserts the VOs in array order with keys from getOIDs, returning the keys in the same order.
   * For example, keys[2] is the key given to reconcileoccursubs[2]. Each row is executed on its
   * own, so a failure partway leaves the earlier rows inserted unless the surrounding transaction
   * undoes them.
   */
  public String[] insertArray(ReconcileoccursubVO[] reconcileoccursubs) throws SQLException,
      SystemException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insertArray", 
        new Object[] {reconcileoccursubs});
    String sql =
        "insert into gl_reconoccursub(pk_occursub, pk_reconcileoccur, confirmer, confirmdate, stat, " +
            "pk_reconcile, reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
            "pk_corp, pk_othercorp    ,pk_selfglorgbook,pk_otherglorgbook,isreconcile,isdetailrecon) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)";

    String[] keys = null;

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // One key per VO, all fetched before any row is written.
      keys = getOIDs(reconcileoccursubs.length);
      con = this.getConnection();
      stmt = con.prepareStatement(sql);

      for (int i = 0; i < reconcileoccursubs.length; i++) {
        // The statement is reused, and every parameter from 1 to 16 is set again for each VO, so
        // no value carries over from the previous row.
        stmt.setString(1, keys[i]);

        if (reconcileoccursubs[i].getPk_reconcileoccur() == null) {
          stmt.setNull(2, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(2, reconcileoccursubs[i].getPk_reconcileoccur());
        }

        if (reconcileoccursubs[i].getConfirmer() == null) {
          stmt.setNull(3, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(3, reconcileoccursubs[i].getConfirmer());
        }

        if (reconcileoccursubs[i].getConfirmdate() == null) {
          stmt.setNull(4, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(4, reconcileoccursubs[i].getConfirmdate().toString());
        }

        if (reconcileoccursubs[i].getStat() == null) {
          stmt.setNull(5, java.sql.Types.INTEGER);
        }
        else {
          stmt.setInt(5, reconcileoccursubs[i].getStat().intValue());
        }

        if (reconcileoccursubs[i].getPk_reconcile() == null) {
          stmt.setNull(6, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(6, reconcileoccursubs[i].getPk_reconcile());
        }

        if (reconcileoccursubs[i].getReconcilemessage() == null) {
          stmt.setNull(7, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(7, reconcileoccursubs[i].getReconcilemessage());
        }

        if (reconcileoccursubs[i].getPk_othervoucher() == null) {
          stmt.setNull(8, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(8, reconcileoccursubs[i].getPk_othervoucher());
        }
        
        if (reconcileoccursubs[i].getPk_detailself() == null) {
          stmt.setNull(9, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(9, reconcileoccursubs[i].getPk_detailself());
        }

        if (reconcileoccursubs[i].getPk_detailother() == null) {
          stmt.setNull(10, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(10, reconcileoccursubs[i].getPk_detailother());
        }

        if (reconcileoccursubs[i].getPk_corp() == null) {
          stmt.setNull(11, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(11, reconcileoccursubs[i].getPk_corp());
        }

        if (reconcileoccursubs[i].getPk_othercorp() == null) {
          stmt.setNull(12, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(12, reconcileoccursubs[i].getPk_othercorp());
        }

        if (reconcileoccursubs[i].getPk_orgbook() == null) {
          stmt.setNull(13, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(13, reconcileoccursubs[i].getPk_orgbook());
        }

        if (reconcileoccursubs[i].getPk_orgbook_other() == null) {
          stmt.setNull(14, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(14, reconcileoccursubs[i].getPk_orgbook_other());
        }
        
        // false and null are both written as NULL. Only true is written, as the UFBoolean text. A
        // reader that checks for NULL therefore cannot tell false from unset.
        if (reconcileoccursubs[i].getIsPubReconcile() == null || !reconcileoccursubs[i].getIsPubReconcile()) {
            stmt.setNull(15, java.sql.Types.CHAR);
          }
          else {
            stmt.setString(15,new UFBoolean(reconcileoccursubs[i].getIsPubReconcile().booleanValue()).toString());
          }
        
        // Same rule as isreconcile: only true is stored as a value, and false and null become
        // NULL.
        if (reconcileoccursubs[i].getIsdetailrecon() == null || !reconcileoccursubs[i].getIsdetailrecon()) {
            stmt.setNull(16, java.sql.Types.CHAR);
          }
          else {
            stmt.setString(16,new UFBoolean(reconcileoccursubs[i].getIsdetailrecon().booleanValue()).toString());
          }

        stmt.executeUpdate();
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insertArray", 
        new Object[] {reconcileoccursubs});

    return keys;
  }

  /**
   * Reads every row or, when the argument is non-null, only rows whose pk_corp equals it. Whatever
   * the parameter is called, the filter column is pk_corp. The result is an empty array when
   * nothing matches, never null.
   */
  public ReconcileoccursubVO[] queryAll(String pk_selfglorgbook) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryAll", 
        new Object[] {pk_selfglorgbook});

    String sql = "";
    // The two SQL texts differ only in the WHERE clause, and the same null test below decides
    // whether parameter 1 is bound.
    if (pk_selfglorgbook != null) {
      sql =
          "select pk_occursub, pk_reconcileoccur, confirmer, confirmdate, stat, " +
              "pk_reconcile, reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
              "pk_corp, pk_othercorp,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub where pk_corp = ?";
    }
    else {
      sql =
          "select pk_occursub, pk_reconcileoccur, confirmer, confirmdate, stat, " +
              "pk_reconcile, reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
              "pk_corp, pk_othercorp,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub";
    }

    ReconcileoccursubVO[] reconcileoccursubs = null;

    Vector v = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      if (pk_selfglorgbook != null) {
        stmt.setString(1, pk_selfglorgbook);
      }
      java.sql.ResultSet rs = stmt.executeQuery();

      while (rs.next()) {
        ReconcileoccursubVO reconcileoccursub = new ReconcileoccursubVO();

        // In this column order, pk_occursub comes first and goes into pk_reconcileoccurpk.
        String pk_reconcileoccurpk = rs.getString(1);
        reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null
            : pk_reconcileoccurpk.trim());

        String pk_reconcileoccur = rs.getString(2);
        reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
            .trim());

        String confirmer = rs.getString(3);
        reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());

        String confirmdate = rs.getString(4);
        reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
            .trim()));

        Integer stat = (Integer) rs.getObject(5);
        reconcileoccursub.setStat(stat == null ? null : stat);

        String pk_reconcile = rs.getString(6);
        reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());

        String reconcilemessage = rs.getString(7);
        reconcileoccursub
            .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());

        String pk_othervoucher = rs.getString(8);
        reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
            .trim());

        String pk_detailself = rs.getString(9);
        reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());

        String pk_detailother = rs.getString(10);
        reconcileoccursub
            .setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());

        String pk_corp1 = rs.getString(11);
        reconcileoccursub.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());

        String pk_othercorp = rs.getString(12);
        reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        
        String pk_orgbook_self = rs.getString(13);
        reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
        String pk_orgbook_other = rs.getString(14);
        reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());

        v.addElement(reconcileoccursub);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    // The array is always created, even for zero rows. copyInto is skipped only when nothing was
    // read.
    reconcileoccursubs = new ReconcileoccursubVO[v.size()];
    if (v.size() > 0) {
      v.copyInto(reconcileoccursubs);
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryAll", 
        new Object[] {pk_selfglorgbook});

    return reconcileoccursubs;
  }
  
  /**
   * Returns the distinct pk_othervoucher values of rows in stat 2, or null if there are none. A
   * NULL voucher column appears as a null entry.
   */
  public String[] queryAllReconciled() throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryAll", 
        null);

    String sql = "";
      sql =
    	"select distinct(pk_othervoucher)  from gl_reconoccursub where stat = 2";


    Vector v = new Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
    	  String pk_othervoucher = rs.getString(1);
    	  v.addElement(pk_othervoucher);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryAll", 
        null);

    return v.size()>0?(String[])Convertor.convertVectorToArray(v):null;
  }

  /**
   * Builds a WHERE clause from every non-null field of the condition VO, joined by AND or OR
   * depending on isAnd. With no non-null field it returns queryAll(null), which is every row.
   * isAnd must not be null, because it is unboxed.
   */
  public ReconcileoccursubVO[] queryByVO(ReconcileoccursubVO condReconcileoccursubVO, Boolean isAnd)
      throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryByVO", 
        new Object[] {condReconcileoccursubVO, isAnd});

    String strSql =
        "select pk_occursub, pk_reconcileoccur, confirmer, confirmdate, stat, " +
            "pk_reconcile, reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
            "pk_corp, pk_othercorp ,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub";

    String strConditionNames = "";
    String strAndOr = "and ";
    // Both connectors are four characters long ("or" plus two spaces), so the substring(3, ...)
    // below strips either one in the same way.
    if (!isAnd) {
      strAndOr = "or  ";
    }
    if (condReconcileoccursubVO.getPk_reconcileoccur() != null) {
      strConditionNames += strAndOr + "pk_reconcileoccur=? ";
    }

    if (condReconcileoccursubVO.getConfirmer() != null) {
      strConditionNames += strAndOr + "confirmer=? ";
    }

    if (condReconcileoccursubVO.getConfirmdate() != null) {
      strConditionNames += strAndOr + "confirmdate=? ";
    }

    if (condReconcileoccursubVO.getStat() != null) {
      strConditionNames += strAndOr + "stat=? ";
    }

    if (condReconcileoccursubVO.getPk_reconcile() != null) {
      strConditionNames += strAndOr + "pk_reconcile=? ";
    }

    if (condReconcileoccursubVO.getReconcilemessage() != null) {
      strConditionNames += strAndOr + "reconcilemessage=? ";
    }

    if (condReconcileoccursubVO.getPk_othervoucher() != null) {
      strConditionNames += strAndOr + "pk_othervoucher=? ";
    }

    if (condReconcileoccursubVO.getPk_detailself() != null) {
      strConditionNames += strAndOr + "pk_detailself=? ";
    }

    if (condReconcileoccursubVO.getPk_detailother() != null) {
      strConditionNames += strAndOr + "pk_detailother=? ";
    }

    if (condReconcileoccursubVO.getPk_corp() != null) {
      strConditionNames += strAndOr + "pk_corp=? ";
    }

    if (condReconcileoccursubVO.getPk_othercorp() != null) {
      strConditionNames += strAndOr + "pk_othercorp=? ";
    }
    if (condReconcileoccursubVO.getPk_orgbook() != null) {
        strConditionNames += strAndOr + "pk_selfglorgbook=? ";
      }
    if (condReconcileoccursubVO.getPk_orgbook_other() != null) {
        strConditionNames += strAndOr + "pk_otherglorgbook=? ";
      }
    
    // Written as the UFBoolean text of the flag when bound below. A false condition still matches
    // on its stored text, unlike insertArray, which stores false as NULL.
    if (condReconcileoccursubVO.getIsPubReconcile() != null) {
        strConditionNames += strAndOr + "isreconcile=? ";
      }



    // Example: with isAnd true and only stat and pk_corp set, the string is "and stat=? and
    // pk_corp=? ", which becomes " stat=? and pk_corp=?".
    if (strConditionNames.length() > 0) {
      // drop the leading connector and the trailing space
      strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
      strSql += " where " + strConditionNames;

      // Each bound field increments this counter first, so positions are 1-based and follow the
      // same order as the conditions above.
      int index = 0;

      ReconcileoccursubVO[] reconcileoccursubs = null;

      Vector v = new Vector();
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;

      try {
        con = this.getConnection();
        stmt = con.prepareStatement(strSql);

        // The field checks must appear in exactly the same order as when the conditions were
        // built. Reordering one side alone would bind values to the wrong placeholders.
        if (condReconcileoccursubVO.getPk_reconcileoccur() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_reconcileoccur());
        }

        if (condReconcileoccursubVO.getConfirmer() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getConfirmer());
        }

        if (condReconcileoccursubVO.getConfirmdate() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getConfirmdate().toString());
        }

        if (condReconcileoccursubVO.getStat() != null) {
          index++;
          // stat is bound as an int. The other conditions are bound as strings, including
          // confirmdate, which uses its toString() text.
          stmt.setInt(index, condReconcileoccursubVO.getStat().intValue());
        }

        if (condReconcileoccursubVO.getPk_reconcile() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_reconcile());
        }

        if (condReconcileoccursubVO.getReconcilemessage() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getReconcilemessage());
        }

        if (condReconcileoccursubVO.getPk_othervoucher() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_othervoucher());
        }

        if (condReconcileoccursubVO.getPk_detailself() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_detailself());
        }

        if (condReconcileoccursubVO.getPk_detailother() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_detailother());
        }

        if (condReconcileoccursubVO.getPk_corp() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_corp());
        }

        if (condReconcileoccursubVO.getPk_othercorp() != null) {
          index++;
          stmt.setString(index, condReconcileoccursubVO.getPk_othercorp());
        }
        
        if (condReconcileoccursubVO.getPk_orgbook() != null) {
            index++;
            stmt.setString(index, condReconcileoccursubVO.getPk_orgbook());
          }
        if (condReconcileoccursubVO.getPk_orgbook_other() != null) {
            index++;
            stmt.setString(index, condReconcileoccursubVO.getPk_orgbook_other());
          }
        
        if (condReconcileoccursubVO.getIsPubReconcile() != null) {
            index++;
            stmt.setString(index, new UFBoolean(condReconcileoccursubVO.getIsPubReconcile().booleanValue()).toString());
          }

        java.sql.ResultSet rs = stmt.executeQuery();

        while (rs.next()) {
          ReconcileoccursubVO reconcileoccursub = new ReconcileoccursubVO();

          String pk_reconcileoccurpk = rs.getString(1);
          reconcileoccursub.setPk_reconcileoccurpk(pk_reconcileoccurpk == null ? null
              : pk_reconcileoccurpk.trim());

          String pk_reconcileoccur = rs.getString(2);
          reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());

          String confirmer = rs.getString(3);
          reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());

          String confirmdate = rs.getString(4);
          reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
              .trim()));

          Integer stat = (Integer) rs.getObject(5);
          reconcileoccursub.setStat(stat == null ? null : stat);

          String pk_reconcile = rs.getString(6);
          reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());

          String reconcilemessage = rs.getString(7);
          reconcileoccursub.setReconcilemessage(reconcilemessage == null ? null : reconcilemessage
              .trim());

          String pk_othervoucher = rs.getString(8);
          reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
              .trim());

          String pk_detailself = rs.getString(9);
          reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());

          String pk_detailother = rs.getString(10);
          reconcileoccursub.setPk_detailother(pk_detailother == null ? null : pk_detailother.trim());

          String pk_corp = rs.getString(11);
          reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          
          String pk_othercorp = rs.getString(12);
          reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
          
          String pk_orgbook_self = rs.getString(13);
          reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
          String pk_orgbook_other = rs.getString(14);
          reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());

          v.addElement(reconcileoccursub);
        }
      }
      finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        }
        catch (Exception e) {}
        try {
          if (con != null) {
            con.close();
          }
        }
        catch (Exception e) {}
      }

      // Like queryAll, an empty result gives an empty array rather than null.
      reconcileoccursubs = new ReconcileoccursubVO[v.size()];
      if (v.size() > 0) {
        v.copyInto(reconcileoccursubs);
      }

      afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "queryByVO", 
          new Object[] {condReconcileoccursubVO, isAnd});

      return reconcileoccursubs;
    }
    else {
      return queryAll(null);
    }
  }

  /**
   * Writes every column of the row with the VO's pk_occursub, but only if the stored stat is the
   * opposite of the new one. A new stat of 1 requires stored 2, and a new stat of 2 requires
   * stored 1. If no row matches, it throws a BusinessException. The VO's stat must be non-null,
   * because it is read with intValue() before any check.
   */
  public void update(ReconcileoccursubVO reconcileoccursub) throws BusinessException, SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {reconcileoccursub});
    String sql = new String();
    // This guard makes the change one step at a time. For example, setting stat 2 on a row already
    // at 2 updates nothing and ends in the exception below.
    if (reconcileoccursub.getStat().intValue() == 1) {
      sql =
          "update gl_reconoccursub set pk_reconcileoccur = ?, confirmer = ?, confirmdate = ?, " +
              "stat = ?, pk_reconcile = ?, reconcilemessage = ?, pk_othervoucher = ?, " +
              "pk_detailself = ?, pk_detailother = ?, pk_corp = ?, pk_othercorp = ? ,pk_selfglorgbook=?,pk_otherglorgbook=?" +
              " where pk_occursub = ? and stat=2";
    }
    else if (reconcileoccursub.getStat().intValue() == 2) {
      sql =
          "update gl_reconoccursub set pk_reconcileoccur = ?, confirmer = ?, confirmdate = ?, " +
              "stat = ?, pk_reconcile = ?, reconcilemessage = ?, pk_othervoucher = ?, " +
              "pk_detailself = ?, pk_detailother = ?, pk_corp = ?, pk_othercorp = ? ,pk_selfglorgbook=?,pk_otherglorgbook=? " +
              "where pk_occursub = ? and stat=1";
    }
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);

      if (reconcileoccursub.getPk_reconcileoccur() == null) {
        stmt.setNull(1, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(1, reconcileoccursub.getPk_reconcileoccur());
      }

      if (reconcileoccursub.getConfirmer() == null) {
        stmt.setNull(2, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(2, reconcileoccursub.getConfirmer());
      }

      if (reconcileoccursub.getConfirmdate() == null) {
        stmt.setNull(3, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(3, reconcileoccursub.getConfirmdate().toString());
      }

      if (reconcileoccursub.getStat() == null) {
        stmt.setNull(4, java.sql.Types.INTEGER);
      }
      else {
        stmt.setInt(4, reconcileoccursub.getStat().intValue());
      }

      if (reconcileoccursub.getPk_reconcile() == null) {
        stmt.setNull(5, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(5, reconcileoccursub.getPk_reconcile());
      }

      if (reconcileoccursub.getReconcilemessage() == null) {
        stmt.setNull(6, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(6, reconcileoccursub.getReconcilemessage());
      }

      if (reconcileoccursub.getPk_othervoucher() == null) {
        stmt.setNull(7, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(7, reconcileoccursub.getPk_othervoucher());
      }

      if (reconcileoccursub.getPk_detailself() == null) {
        stmt.setNull(8, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(8, reconcileoccursub.getPk_detailself());
      }

      if (reconcileoccursub.getPk_detailother() == null) {
        stmt.setNull(9, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(9, reconcileoccursub.getPk_detailother());
      }

      if (reconcileoccursub.getPk_corp() == null) {
        stmt.setNull(10, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(10, reconcileoccursub.getPk_corp());
      }

      if (reconcileoccursub.getPk_othercorp() == null) {
        stmt.setNull(11, java.sql.Types.CHAR);
      }
      else {
        stmt.setString(11, reconcileoccursub.getPk_othercorp());
      }
      
      if (reconcileoccursub.getPk_orgbook() == null) {
          stmt.setNull(12, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(12, reconcileoccursub.getPk_orgbook());
        }
      
      if (reconcileoccursub.getPk_orgbook_other() == null) {
          stmt.setNull(13, java.sql.Types.CHAR);
        }
        else {
          stmt.setString(13, reconcileoccursub.getPk_orgbook_other());
        }

      // The key is bound last, at position 14, after the thirteen SET values.
      stmt.setString(14, reconcileoccursub.getPrimaryKey());

      int count = stmt.executeUpdate();

      // A zero count covers both a missing key and a stored stat that does not allow the
      // transition. The message text comes from NCLangResOnserver.
      if (count == 0) {
        throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("2002130100",
            "UPP2002130100-000131"));
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {reconcileoccursub});
  }

  /**
   * Clears the other side of every row whose pk_detailother is listed. confirmer, confirmdate,
   * pk_othervoucher and pk_detailother are set to NULL, and stat is set to 1. It returns the
   * pk_reconcileoccur of the first row that matched the first key before the reset, or null. The
   * array must hold at least one key, because element 0 is read.
   */
  public String updateByOthersDetailPks(String[] otherdetailpks) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {otherdetailpks});

    ReconcileoccursubVO rosubvo = new ReconcileoccursubVO();
    ReconcileoccursubVO[] rosubvoret = null;
    // The lookup runs before the update because the update sets pk_detailother to NULL. Done
    // afterwards, the query would find nothing.
    rosubvo.setPk_detailother(otherdetailpks[0]);
    rosubvoret = queryByVO(rosubvo, new Boolean(true));

    String sql =
        "update gl_reconoccursub set confirmer = ?, confirmdate = ?, " +
            "stat = ?, pk_othervoucher = ?,pk_detailother = ? ";

    String wherestr = placeholders(otherdetailpks.length);
    sql = sql + " where pk_detailother in (" + wherestr + ") ";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      // The keys fill positions 6 onwards, because the five SET values take 1-5. For example, 3
      // keys go to 6, 7 and 8.
      setStrings(stmt, 6, otherdetailpks);

      stmt.setNull(1, java.sql.Types.CHAR);
      stmt.setNull(2, java.sql.Types.CHAR);
      // Every matched row goes back to stat 1 whatever its previous stat, with all of its
      // other-side fields cleared.
      stmt.setInt(3, 1);
      stmt.setNull(4, java.sql.Types.CHAR);
      stmt.setNull(5, java.sql.Types.CHAR);
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {otherdetailpks});


    // Only the first row found for the first key decides the return value. Rows matched through
    // other keys are reset but are not reported.
    return rosubvoret == null || rosubvoret.length == 0 ? null : rosubvoret[0]
        .getPk_reconcileoccur();

  }

  /**
   * Returns the trimmed pk_detailself of stat 2 rows whose pk_othervoucher is one of the given
   * vouchers. Null or empty input, or no match, returns null. It calls neither hook.
   */
  public String[] getAllSelfByOtherpks(String[] pk_vouchers) throws java.sql.SQLException {
    String[] result = null;
    if (pk_vouchers == null || pk_vouchers.length == 0) {
      return null;
    }
    String sql = "";
    // A single key uses "=" and more keys use an IN list. Either way the key or keys are bound
    // from position 1 by the same setStrings call.
    if (pk_vouchers.length == 1) {
      sql = "select pk_detailself from gl_reconoccursub  where stat= 2 and pk_othervoucher=?";

    }
    else {
      sql = "select pk_detailself from gl_reconoccursub  where stat= 2 and pk_othervoucher in ("+placeholders(pk_vouchers.length)+")";
    }
    ArrayList<String> list = new ArrayList<String>();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      setStrings(stmt, 1, pk_vouchers);

      java.sql.ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        String pk_selfdetail = rs.getString(1);
        list.add(pk_selfdetail==null?null:pk_selfdetail.trim());
      }
      if(list.size()>0){
          result=new String[list.size()];
          list.toArray(result);
      }
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    return result;
  }

  /**
   * For the given other vouchers, it first removes duplicate rows per self detail, keeping the one
   * with the smallest pk_occursub. It then resets the other-side fields and sets stat to 1 on the
   * rows that remain. It always returns null.
   */
  public String updateByOthersVoucherPks(String[] othervoucherpks) throws java.sql.SQLException {
    beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {othervoucherpks});

    ReconcileoccursubVO rosubvo = new ReconcileoccursubVO();
    ReconcileoccursubVO[] rosubvoret = null;
    rosubvo.setPk_detailother(othervoucherpks[0]);

    String sql =
        "update gl_reconoccursub set confirmer = ?, confirmdate = ?, " +
            "stat = ?, pk_othervoucher = ?,pk_detailother = ? ";

    // The same placeholder list goes into the update and twice into the delete. The delete
    // therefore needs 2n parameters and the update needs 5 + n.
    String wherestr = placeholders(othervoucherpks.length);
    sql = sql + " where pk_othervoucher in (" + wherestr + ") ";

    // keep only one row per self detail for these vouchers
    String deletsqlsql =
    "delete from gl_reconoccursub where pk_occursub not in( select min(pk_occursub) from gl_reconoccursub " +
    " where pk_othervoucher in (" + wherestr + ") group by pk_detailself)" +
    "  and pk_othervoucher in (" + wherestr + ") ";

    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;

    try {
      con = this.getConnection();
      stmt = con.prepareStatement(deletsqlsql);
      // Binds the vouchers for the inner subquery at 1..n and again for the outer filter at
      // n+1..2n. For example, 2 vouchers use positions 1-2, then 3-4.
      setStrings(stmt, setStrings(stmt, 1, othervoucherpks), othervoucherpks);
      // The delete runs first so the reset applies only to the rows that survive, one per self
      // detail. Running the reset first would give the duplicates the same cleared values before
      // they are removed.
      stmt.executeUpdate();
      stmt.close();
      stmt = con.prepareStatement(sql);
      // The vouchers start at position 6 because the five SET values take positions 1-5.
      setStrings(stmt, 6, othervoucherpks);

      stmt.setNull(1, java.sql.Types.CHAR);
      stmt.setNull(2, java.sql.Types.CHAR);
      stmt.setInt(3, 1);
      stmt.setNull(4, java.sql.Types.CHAR);
      stmt.setNull(5, java.sql.Types.CHAR);
      stmt.executeUpdate();
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }

    afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", 
        new Object[] {othervoucherpks});


    return null;
  }
  
    /**
    * 从表中获取与主附表内容相对应的从表集合
    */
    public ReconcileoccursubVO[] getSubvosByPkoccurAndOtherinfo(ReconcileOccurAllVO[] roallvo) throws java.sql.SQLException{
    	// For each combined VO that has a main header, it collects that header's sub rows whose
    	// other org book is in a chosen set. The set comes from the VO's other-temp entries when
    	// there are any; otherwise it comes from its in-memory sub VOs through
    	// getOtherOrgbookFromOccsub. All queries share one connection. An exception is printed and
    	// the rows gathered so far are returned.
    	ArrayList<ReconcileoccursubVO> subArray=new ArrayList<ReconcileoccursubVO>();
	    String strSql=null;
	    java.sql.Connection con = null;
	    java.sql.PreparedStatement stmt = null;
	    try {
	    	con=getConnection();
	    	for (int i = 0; i < roallvo.length; i++) {
				ReconcileOccurAllVO allVO=roallvo[i];
				// Entries without a main header are skipped, because its pk_reconcileoccur is the
				// first bound value.
				if(allVO.getMainreconcilevo()!=null){
					strSql =  "select pk_reconcileoccur, confirmer, confirmdate, stat, pk_reconcile, " +
									"reconcilemessage, pk_othervoucher, pk_detailself, pk_detailother, " +
									"pk_corp, pk_othercorp,pk_occursub,pk_selfglorgbook,pk_otherglorgbook from gl_reconoccursub  ";
					String[] otherBooks;
					OthervouchertempVO[] other=allVO.getOthertempvo();
					// The books from the other-temp entries take precedence. Duplicates among them
					// simply repeat in the IN list.
					if(null!=other&&other.length>0){
						otherBooks=new String[other.length];
						for(int j=0;j<other.length;j++){
							OthervouchertempVO othervouchertempVO=other[j];
							otherBooks[j]=othervouchertempVO.getPk_orgbook_other();
						}
					}else{
						// Falls back to the in-memory sub VOs only when no other-temp entries
						// exist. This can still yield null.
						otherBooks=getOtherOrgbookFromOccsub(allVO,allVO.getMainreconcilevo().getPk_reconcileoccur());
					}
					int bookCount=otherBooks==null?0:otherBooks.length;
					// With no books, an IN list cannot be built, so the header is skipped rather
					// than querying every book.
					if(bookCount==0){
						continue;
					}
					// The header key goes first, at position 1. For example, 3 books then fill
					// positions 2-4.
					strSql+= " where pk_reconcileoccur=? and pk_otherglorgbook in ("+placeholders(bookCount)+") ";
			        ReconcileoccursubVO reconcileoccursub = null;
						
					// The previous iteration's statement is closed before a new one is prepared on
					// the shared connection, so only one statement is open at a time.
					if(stmt!=null){
						stmt.close();
					}
					stmt = con.prepareStatement(strSql);
					stmt.setString(1, allVO.getMainreconcilevo().getPk_reconcileoccur());
					if(otherBooks!=null){
						setStrings(stmt, 2, otherBooks);
					}
			        java.sql.ResultSet rs = stmt.executeQuery();
			        while (rs.next()) {
			          reconcileoccursub = new ReconcileoccursubVO();
			          String pk_reconcileoccur = rs.getString(1);
			          reconcileoccursub.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur
			              .trim());
			          String confirmer = rs.getString(2);
			          reconcileoccursub.setConfirmer(confirmer == null ? null : confirmer.trim());
			          String confirmdate = rs.getString(3);
			          reconcileoccursub.setConfirmdate(confirmdate == null ? null : new UFDate(confirmdate
			              .trim()));
			          Integer stat = (Integer) rs.getObject(4);
			          reconcileoccursub.setStat(stat == null ? null : stat);
			          String pk_reconcile = rs.getString(5);
			          reconcileoccursub.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
			          String reconcilemessage = rs.getString(6);
			          reconcileoccursub
			              .setReconcilemessage(reconcilemessage == null ? null : reconcilemessage.trim());
			          String pk_othervoucher = rs.getString(7);
			          reconcileoccursub.setPk_othervoucher(pk_othervoucher == null ? null : pk_othervoucher
			              .trim());
			          String pk_detailself = rs.getString(8);
			          reconcileoccursub.setPk_detailself(pk_detailself == null ? null : pk_detailself.trim());
			          String pk_detailother = rs.getString(9);
			          reconcileoccursub.setPk_detailother(pk_detailother == null ? null
			              : pk_detailother.trim());
			          String pk_corp = rs.getString(10);
			          reconcileoccursub.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			          String pk_othercorp = rs.getString(11);
			          reconcileoccursub.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
			          String pk_occursub = rs.getString(12);
			          reconcileoccursub.setPk_reconcileoccurpk(pk_occursub == null ? null : pk_occursub
			              .trim());
			          String pk_orgbook_self = rs.getString(13);
			          reconcileoccursub.setPk_orgbook(pk_orgbook_self==null?null:pk_orgbook_self.trim());
			          String pk_orgbook_other = rs.getString(14);
			          reconcileoccursub.setPk_orgbook_other(pk_orgbook_other==null?null:pk_orgbook_other.trim());
			          subArray.add(reconcileoccursub);
			        }
				}
			}
	    }catch (Exception e) {
	    	e.printStackTrace();
	    }finally {
	      try {
	        if (stmt != null) {
	          stmt.close();
	        }
	      }
	      catch (Exception e) {}
	      try {
	        if (con != null) {
	          con.close();
	        }
	      }
	      catch (Exception e) {}
	    }
    	return subArray.toArray(new ReconcileoccursubVO[0]);
    }
    /**
     * Collects the distinct non-blank other org books of the in-memory sub VOs that belong to the
     * given header and have stat 0. Returns null when the header key is blank or no sub VO
     * qualifies. Nothing is read from the database here.
     */
    private String[] getOtherOrgbookFromOccsub(ReconcileOccurAllVO allVO,String pk_reconoccur){
    	 String[] result=null;
    	 HashSet bookSet=new HashSet();
    	// Null, empty or all-space header keys return null before the sub VOs are looked at.
    	if(null==pk_reconoccur||pk_reconoccur.trim().length()==0){
    		return result;
    	}
		ReconcileoccursubVO[] subvos=allVO.getSubreconcilevo();
		if(null!=subvos&&subvos.length>0){
			for (int i = 0; i < subvos.length; i++) {
				// A sub VO counts only if its header key equals pk_reconoccur exactly, its stat is
				// 0 and its other book is non-blank. For example, a sub VO with stat 1 under the
				// same header is ignored.
				if(null!=subvos[i].getPk_reconcileoccur()&&subvos[i].getPk_reconcileoccur().trim().length()>0&&
						subvos[i].getPk_reconcileoccur().equals(pk_reconoccur)&&subvos[i].getStat()!=null&&subvos[i].getStat().intValue()==0
						&&subvos[i].getPk_orgbook_other()!=null&&subvos[i].getPk_orgbook_other().trim().length()>0){
    				// The HashSet removes repeats, so two sub VOs with the same other book add it
    				// once. Order in the result is not defined.
    				bookSet.add(subvos[i].getPk_orgbook_other());
				}
			}
		}
		if(bookSet.size()>0){
			result=new String[bookSet.size()];
			bookSet.toArray(result);
		}
		return result;
    }

  /**
   * Returns count comma-separated '?' marks with no trailing comma. For example, 3 gives "?,?,?"
   * and 0 gives an empty string.
   */
  private static String placeholders(int count) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < count; i++) {
      buf.append(i == 0 ? "?" : ",?");
    }
    return buf.toString();
  }

  /**
   * Binds each value as a string at consecutive positions from start, in array order, and returns
   * the first position left unused. For example, start 1 with 3 values fills 1-3 and returns 4.
   * Callers chain this return value to bind a second list after the first.
   */
  private static int setStrings(PreparedStatement stmt, int start, String[] values) throws SQLException {
    int index = start;
    for (int i = 0; i < values.length; i++) {
      stmt.setString(index++, values[i]);
    }
    return index;
  }

  /**
   * Prepares sql, binds values from position 1, runs the update and always closes the statement,
   * even when binding or execution throws. It does not close the connection, which the caller
   * keeps using.
   */
  private static void executeBoundUpdate(Connection con, String sql, String[] values) throws SQLException {
    PreparedStatement ps = con.prepareStatement(sql);
    try {
      setStrings(ps, 1, values);
      ps.executeUpdate();
    }
    finally {
      ps.close();
    }
  }
}
