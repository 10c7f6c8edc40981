/*
 * Fills a persistent table, whose name is fixed in createPhysicalTable, with one row per
 * free-value id and a readable label built from gl_freevalue joined to bd_bdinfo. Both public fill
 * paths run the same chain: make sure the table exists, pick ids not yet stored, stage them in a
 * temp table, read and group their labels with getInSql3, cut the value tuples into batches of
 * 1000 with getInCondition1, and insert each batch with insertTempAssTable1.
 * insertFreevalueAtInitBalance picks ids from all of gl_freevalue, at most 20000 per call, while
 * insertFreevalueByGlQueryVO picks assids used by gl_detail rows matching a query, at most 2000
 * per call. Each method opens and closes its own connection, so the steps share state only through
 * database tables. deleteFreevalueAtInitBalance empties the persistent table.
 */
package nc.bs.gl.accbook;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.balance.GlQueryVO;

public class IufoAssTableDMO extends DataManageObject{
  private static final Log log = Log.getInstance(IufoAssTableDMO.class);

  public IufoAssTableDMO() throws NamingException, SystemException{
    super();
  }

  /**
   * Runs the label join for the given ids and returns one "(id,labels)" string per distinct id, or
   * null when the query returns no rows.
   */
  private String[] getInSql(String[] freevalueid) throws Exception{
    String sql =
        "select gl_freevalue.freevalueid as freevalueid, bd_bdinfo.bdname||'='||gl_freevalue.valuename as assitem "
            + "from gl_freevalue inner join bd_bdinfo on gl_freevalue.checktype = bd_bdinfo.pk_bdinfo"
            + " where gl_freevalue.freevalueid in "
            + getInCondition(freevalueid) + " order by freevalueid";

    Connection con = null;// 数据库链接

    Statement stmt = null;// 生成语句

    Vector vList = new Vector();

    String[] strResult = null;

    con = this.getConnection();
    ((CrossDBConnection)con).enableSQLTranslator(false);
    stmt = con.createStatement(); //创建语句
    ResultSet rs = stmt.executeQuery(sql);
    while(rs.next()){
      strResult = new String[2];
      strResult[0] = rs.getString(1).trim();
      strResult[1] = rs.getString(2).trim();

      vList.add(strResult);
    }
    rs.close();
    String strFreevalueid = null;
    String strAssItem = null;
    HashMap resultMap = new HashMap();
    String[] rtnInSql = null;

    // 组织成Map,Key,值都为String
    if (vList.size() > 0){
      for (int i = 0; i < vList.size(); i++){
        strFreevalueid = ((String[]) vList.elementAt(i))[0];
        strAssItem = ((String[]) vList.elementAt(i))[1];
        // 如果发现补充项相同的freevalue
        if (resultMap.get(strFreevalueid) != null){
          resultMap.put(strFreevalueid, resultMap.get(strFreevalueid)
              .toString()
              + "," + strAssItem);
        }
        else{
          resultMap.put(strFreevalueid, strAssItem);
        }
      }
      // 将得到的Map转换为需要的数据
      int m = 0;
      if (resultMap.size() > 0){
        // The array has one slot per distinct id, filled in HashMap iteration order, so it does
        // not keep the query's ordering by id.
        rtnInSql = new String[resultMap.size()];

        Set keySet = resultMap.keySet();
        Iterator keySetIterator = keySet.iterator();
        while (keySetIterator.hasNext()){
          String strKey = (String) keySetIterator.next();
          String strValue = resultMap.get(strKey).toString();
          rtnInSql[m] = "(" + strKey + "," + strValue + ")";
          m++;
        }
      }
    }
    // 返回值
    return rtnInSql;

  }

  /**
   * Splits the values into quoted IN lists of at most 1000 entries each; returns null for a null
   * or empty array.
   */
  private String[] getInCondition(String[] para) throws SQLException{

    String[] strInConditions = null;

    if (para == null || para.length < 1){
      return null;
    }

    // 确认分批大小
    int count = 1000; // ORACLE的一条SQL InSql的语句单批最多只能为1000个

    int paraLeng = para.length;

    // 2.1 确定分成几批
    int cou = (paraLeng - 1) / count + 1;

    // 2.2 将INSQL分为几批（这里最重要）
    strInConditions = new String[cou];
    for (int i = 0; i < cou; i++){
      StringBuffer sql = new StringBuffer("(");
      for (int j = 0; (j < count) && ((i * count + j) < para.length); j++){
        if (para[i * count + j] != null){
          // j % count is 0 only when j is 0, so only the first value of a batch is written without
          // a leading comma.
          if (j % count == 0){
            sql.append("'" + para[i * count + j] + "'");
          }
          else{
            sql.append(",'" + para[i * count + j] + "'");
          }
          // Stops the inner loop at the last value overall; the loop's own bound would end it at
          // the same point.
          if ((i * count + j) == (paraLeng - 1)){
            break;
          }
        }
      }
      strInConditions[i] = sql.append(")").toString();
    }
    return strInConditions;

  }

  /**
   * 将已拼好的值串批量插入指定表，返回插入的条数
   */
  public int insertTempAssTable1(String tableName,String[] strInSql) throws Exception{
    
    Connection con = null;// 数据库链接

    Statement stmt = null;// 生成语句
    int count = 0;

    try{
      con = this.getConnection();
      String sql = null;
      String insql = null;

      // Each queued statement is this prefix plus one tuple, so each statement inserts one row.
      sql = "insert into " + tableName + " (freevalueid,assitem) values ";
      stmt = con.createStatement();//一次连接，循环多次执行
      ((CrossDBConnection)con).setAddTimeStamp(false);

      try{
        if (strInSql != null){
          for (int m = 0; m < strInSql.length; m++){
            // Null slots are skipped; getInCondition1 pads its last batch with nulls, so a short
            // batch queues only its real tuples.
            if (strInSql[m] != null){
              stmt.addBatch(sql + strInSql[m]);
              // count is increased when a statement is queued, not when it succeeds. Batch
              // failures below are rethrown, so a returned number is the count of non-null
              // tuples submitted.
              count++;
            }
          }
          // All queued inserts are sent together in one executeBatch call on this connection.
          stmt.executeBatch();
        }
      }
      catch (Exception e){
        e.printStackTrace();
        throw e;
      }
    }
    catch (Exception e){
      log.debug(e);
      e.printStackTrace();
      throw e;
    }
    finally{
      try{
        if (stmt != null){
          stmt.close();
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
      try{
        if (con != null){
          con.close();
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }

    return count;
  }
  
  /**
   * 创建临时表并写入给定的freevalueid，返回实际的临时表名
   */
  public String createFreevalueidTempTable(String[] freevalueid,String tableName) throws Exception{
    
    Connection con = null;// 声明数据库连接
    PreparedStatement stmt = null;// 声明创建语句

    // The staged table has a single column, freevalueid, declared as char(20).
    String strCreateTableSql = "freevalueid char(20)";

    try{
      con = this.getConnection();
      ((CrossDBConnection)con).setAddTimeStamp(false);      
      
      
      TempTable tmptab = new TempTable();
      // createTempTable returns the name to use, and the insert below targets that returned name
      // rather than the requested one.
      tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

      String sql = null;
      String insql = null;

      sql = "insert into " + tableName + " (freevalueid) values (?)";
      stmt = con.prepareStatement(sql);

      try{
        // A null or empty id array leaves the new table with no rows.
        if(freevalueid!=null&&freevalueid.length>0){
          for(int m=0;m<freevalueid.length;m++){
              stmt.setString(1, freevalueid[m]);
              stmt.addBatch();  
          }
          stmt.executeBatch();
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    catch (Exception e){
      log.debug(e);
      e.printStackTrace();
      throw e;
    }
    finally{
      try{
        if (stmt != null){
          stmt.close();
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
      try{
        if (con != null){
          con.close();
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    return tableName;
  }
  
  /**
   * 将数组按每批1000个拆分
   */
  private String[][] getInCondition1(String[] para) throws SQLException{

    String[][] strInConditions = null;

    if (para == null || para.length < 1){
      return null;
    }

    // 确认分批大小
    int count = 1000; // ORACLE的一条SQL InSql的语句单批最多只能为1000个

    int paraLeng = para.length;

    // 2.1 确定分成几批
    int cou = (paraLeng - 1) / count + 1;

    // 2.2 将INSQL分为几批（这里最重要）
    strInConditions = new String[cou][];
    for (int i = 0; i < cou; i++){
      String[] strPara = new String[count];
      for (int j = 0; (j < count) && ((i * count + j) < para.length); j++){
        if (para[i * count + j] != null){
          strPara[j] = para[i * count + j];        
          if ((i * count + j) == (paraLeng - 1)){
            break;
          }
        }
      }
      strInConditions[i] = strPara;
    }
    return strInConditions;

  }
  
  /**
   * Any exception along the chain is printed and not thrown, so the caller gets no sign of
   * failure.
   */
  public void insertFreevalueByGlQueryVO(GlQueryVO qryvo) {
	  try {
		  String tempTable = createPhysicalTable();
		  String[] freevalueids = getFilterAssids(qryvo);
		  String tempAssidTable1 = "temp_gliufoassid1";
		  // Staging the picked ids in a table lets getInSql3 join against it instead of building a
		  // long IN list.
		  createFreevalueidTempTable(freevalueids,tempAssidTable1);
		  String[] strInSql = getInSql3(tempAssidTable1);
		  String[][] partedSqls = getInCondition1(strInSql);
		  if(partedSqls !=null && partedSqls.length>0){
		      // Each batch holds at most 1000 tuples, so each insertTempAssTable1 call queues at
		      // most 1000 inserts.
		      for(int i=0;i<partedSqls.length;i++){
		          insertTempAssTable1(tempTable,partedSqls[i]);
		    }
		  }		  	
	  	}
	  	catch (Exception e) {
	    	e.printStackTrace();
	  	}
  }
  
  /**
   * Creates the persistent table only when it is missing and returns its fixed name either way.
   */
  public String createPhysicalTable() throws Exception{
	    Connection con = null;// 声明数据库连接
	    Statement stmt = null;// 声明创建语句

	    String tableName = "qiue_assconcat_1018";
	    String selectExistSql = "select 1 from " + tableName;
	    String strCreateTableSql =
	      "create table " + tableName + " (freevalueid char(20),assitem char(800))";//若有变列，这里需要随着改动

	    try{
	      con = this.getConnection();
	      stmt = con.createStatement();
	      
	      boolean blnTableExist = true;
	      try{
	        // Any exception from this probe is treated as "table missing", whatever its cause.
	        stmt.executeQuery(selectExistSql);
	      }
	      catch (Exception ex){
	        blnTableExist = false;
	      }
	      if (blnTableExist == false){
	        stmt.executeUpdate(strCreateTableSql);
	      }

	    }
	    catch (Exception e){
	      log.debug(e);
	      e.printStackTrace();
	      throw e;
	    }
	    finally{
	      try{
	        if (stmt != null){
	          stmt.close();
	        }
	      }
	      catch (Exception e){
	        e.printStackTrace();
	      }
	      try{
	        if (con != null){
	          con.close();
	        }
	      }
	      catch (Exception e){
	        e.printStackTrace();
	      }
	    }
	    return tableName;
	  
  }
  
  /**
   * Like getInSql, but reads its ids from the given table and produces quoted tuples ready for
   * insertTempAssTable1; returns null when no rows match.
   */
  private String[] getInSql3(String tempFreevalueidTable) throws Exception{
	    String sql =
	      "select gl_freevalue.freevalueid as freevalueid, bd_bdinfo.bdname||'='||gl_freevalue.valuename || '(' || gl_freevalue.valuecode || ')' as assitem "
	        + "from gl_freevalue inner join bd_bdinfo on gl_freevalue.checktype = bd_bdinfo.pk_bdinfo"
	        + " where gl_freevalue.freevalueid in (select "+ tempFreevalueidTable +".freevalueid from "+ tempFreevalueidTable +")"
	        + " order by gl_freevalue.freevalueid";

	    Connection con = null;// 数据库链接

	    Statement stmt = null;// 生成语句

	    ResultSet rs = null;//声明记录及
	    
	    Vector vList = new Vector();

	    String[] strResult = null;

	    try{
		    con = this.getConnection();
		    ((CrossDBConnection)con).enableSQLTranslator(false);
		    stmt = con.createStatement(); //创建语句
		    rs = stmt.executeQuery(sql);
		    while(rs.next()){
		      strResult = new String[2];
		      strResult[0] = rs.getString(1).trim();
		      strResult[1] = rs.getString(2).trim();

		      vList.add(strResult);
		    }
		  }
		catch(Exception ee){
		  // Query errors are logged and rethrown; the finally block closes everything quietly.
		  log.debug(ee);
		  throw ee;
		}finally{
		    try {
		      if (rs != null) {
		        rs.close();
		      }
		      if (stmt != null) {
		        stmt.close();
		      }
		    } catch (Exception e) {
		    }
		    try {
		      if (con != null) {
		        con.close();
		      }
		    } catch (Exception e) {
		    }
		  }
    String strFreevalueid = null;
    String strAssItem = null;
    HashMap resultMap = new HashMap();
    String[] rtnInSql = null;

    // 组织成Map,Key,值都为String
    if (vList.size() > 0){
      for (int i = 0; i < vList.size(); i++){
        strFreevalueid = ((String[]) vList.elementAt(i))[0];
        strAssItem = ((String[]) vList.elementAt(i))[1];
        // 如果发现补充项相同的freevalue
        if (resultMap.get(strFreevalueid) != null){
          resultMap.put(strFreevalueid, resultMap.get(strFreevalueid)
              .toString()
              + "," + strAssItem);
        }
        else{
          resultMap.put(strFreevalueid, strAssItem);
        }
      }
      // 将得到的Map转换为需要的数据
      int m = 0;
      if (resultMap.size() > 0){
        rtnInSql = new String[resultMap.size()];

        Set keySet = resultMap.keySet();
        Iterator keySetIterator = keySet.iterator();
        while (keySetIterator.hasNext()){
          String strKey = (String) keySetIterator.next();
          // 单引号转义，避免名称中的引号破坏插入语句
          String strValue = resultMap.get(strKey).toString().replace("'", "''");
          // For id X with labels "Dept=Sales(01)" and "Proj=P(7)" the tuple is
          // "('X','Dept=Sales(01),Proj=P(7)')"; the id itself is not escaped.
          rtnInSql[m] = "('" + strKey + "','" + strValue + "')";
          m++;
        }
      }
    }
    // 返回值
    return rtnInSql;

  }

  /**
   * Returns distinct ids from gl_freevalue that are not yet in the persistent table, at most
   * Number of them, or null when there are none.
   */
  private String[] get20000Assids()throws Exception {
	 
	    String sql =
	      "select distinct gl_freevalue.freevalueid from gl_freevalue"
	        + " where not exists (select 1 from qiue_assconcat_1018 where qiue_assconcat_1018.freevalueid=gl_freevalue.freevalueid)";

	    Connection con = null;// 数据库链接

	    Statement stmt = null;// 生成语句

	    ResultSet rs = null;//声明记录及
	    int count = 0;//设置记录数量
	    int Number = 20000;//设置初始化时一次插入的数据量
	    Vector vList = new Vector();
	    try{
		    con = this.getConnection();
		    ((CrossDBConnection)con).enableSQLTranslator(false);
		    stmt = con.createStatement(); //创建语句
		    rs = stmt.executeQuery(sql);
		    // Reading stops at the cap, so remaining ids are picked up by a later call once these
		    // are stored.
		    while(rs.next()&& count<Number){
		      vList.add(rs.getString(1).trim());
		      count++;
		    }
		  }
		catch(Exception ee){
		  log.debug(ee);
		}finally{
		    try {
		      if (rs != null) {
		        rs.close();
		      }
		      if (stmt != null) {
		        stmt.close();
		      }
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		    try {
		      if (con != null) {
		        con.close();
		      }
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		 }
    String[] rtnAssids = null;
    if (vList.size() > 0) {
      rtnAssids = new String[vList.size()];
      vList.copyInto(rtnAssids);
    }
    return rtnAssids;
}
  /**
   * Removes every row from the persistent table, so the next initial fill treats every id as not
   * yet stored.
   */
  public void deleteFreevalueAtInitBalance() throws Exception{
	  Connection con = null;// 声明数据库连接
	    Statement stmt = null;// 声明创建语句

	    String tableName = "qiue_assconcat_1018";
	    String deleteSql = "delete from " + tableName;
	    try{
	        con = this.getConnection();
	        stmt = con.createStatement();
	        try{
	          // A failure of the delete itself is ignored without logging; only connection or
	          // statement errors are rethrown.
	          stmt.executeUpdate(deleteSql);
	        }
	        catch (Exception ex){
	        }

	      }
	      catch (Exception e){
	        e.printStackTrace();
	        throw e;
	      }
	      finally{
	        try{
	          if (stmt != null){
	            stmt.close();
	          }
	        }
	        catch (Exception e){
	          e.printStackTrace();
	        }
	        try{
	          if (con != null){
	            con.close();
	          }
	        }
	        catch (Exception e){
	          e.printStackTrace();
	        }
	    }
  }

  /**
   * Builds a parameterized query for distinct gl_detail assids matching the query's books, period
   * or date range, subjects and currency, excluding ids already in the persistent table.
   */
  private String[] getFilterAssids(GlQueryVO qryvo) throws Exception{
	    boolean blnIncludeUnTallied = qryvo.isIncludeUnTallyed();
	    boolean blnQueryByPeriod = qryvo.isQueryByPeriod();
	    String[] strPkGlorgbooks = qryvo.getPk_glorgbook();

	    String strYear = null;
	    String strPeriod = null;
	    String strBeingDate = null;
	    String strEndDate = null;

	    if (blnQueryByPeriod){
	      strYear = qryvo.getYear();
	      strPeriod = qryvo.getPeriod();
	    }
	    else{
	      // In date mode both bounds are bound as strings from toString and compared against
	      // prepareddate.
	      strBeingDate = qryvo.getDate().toString();
	      strEndDate = qryvo.getEndDate().toString();
	    }

	    String[] strPkAccsubjs = qryvo.getPk_accsubj();
	    String[] assids = qryvo.getAssIDs();
	    String strPkCurrtype = qryvo.getPk_currtype();

	    // Values are added in the same order as their "?" marks are appended, which setString
	    // below relies on when binding by position.
	    Vector params = new Vector();
	    StringBuffer sql = new StringBuffer();
	    sql.append("select distinct assid from gl_detail where gl_detail.pk_voucher in ");
	    sql.append("(");
	    sql.append("select gl_voucher.pk_voucher from gl_voucher where gl_voucher.pk_glorgbook in ");
	    sql.append(getInPlaceholders(strPkGlorgbooks, params));

	    if (blnQueryByPeriod){
	      sql.append(" and gl_voucher.year = ?");
	      params.add(strYear);
	      // In period mode free1 is compared as text from '00' up to the given period, within the
	      // given year.
	      sql.append(" and gl_voucher.free1 >= '" + "00" + "'");
	      sql.append(" and gl_voucher.free1 <= ?");
	      params.add(strPeriod);
	    }
	    else{
	      sql.append(" and gl_voucher.prepareddate >= ?");
	      params.add(strBeingDate);
	      sql.append(" and gl_voucher.prepareddate <= ?");
	      params.add(strEndDate);
	    }

	    if (!blnIncludeUnTallied){
	      // When untallied vouchers are excluded, only vouchers whose pk_manager is not 'N/A' are
	      // kept.
	      sql.append(" and gl_voucher.pk_manager <> 'N/A'");
	    }
	    // Both vouchers here and detail rows below must have dr = 0 to count.
	    sql.append(" and gl_voucher.dr = 0");
	    sql.append(")");
	    sql.append(" and gl_detail.pk_accsubj in ");
	    sql.append(getInPlaceholders(strPkAccsubjs, params));

	    if (strPkCurrtype != null){
	      sql.append(" and gl_detail.pk_currtype = ?");
	      params.add(strPkCurrtype);
	    }

	    sql.append(" and gl_detail.dr = 0");
	    
	    // A non-empty assid filter is staged in its own temp table and matched by subquery; with
	    // no filter every assid qualifies.
	    if (assids != null && assids.length > 0) {
	        sql.append(" and gl_detail.assid in ");
	        
	        String tempAssidTable2 = "temp_gliufoassid2";
	        createFreevalueidTempTable(assids,tempAssidTable2);
	        
	        sql.append(" (select distinct ");
	        sql.append(tempAssidTable2);
	        sql.append(".freevalueid from ");
	        sql.append(tempAssidTable2);
	        sql.append(")");
	    }
	    
	    // Excluding ids already stored means repeated calls move on to ids not yet written.
	    sql.append(" and gl_detail.assid not in(select distinct qiue_assconcat_1018.freevalueid from qiue_assconcat_1018)");
	    
	    Connection con = null;// 数据库链接

	    PreparedStatement stmt = null;// 生成语句

	    ResultSet rs = null;//声明记录及
	    
	    Vector vList = new Vector();
	    String[] strFiltedAssids = null;

	    try{
		    con = this.getConnection();
		    ((CrossDBConnection)con).enableSQLTranslator(false);
		    stmt = con.prepareStatement(sql.toString()); //创建语句
		    for (int p = 0; p < params.size(); p++){
		      stmt.setString(p + 1, (String) params.elementAt(p));
		    }
		    rs = stmt.executeQuery();
		    int Number = 2000;
		    int count =0;
		    // At most 2000 assids are returned per call. Returns null on no rows; a query
		    // failure is logged and thrown.
		    while(rs.next()&& count<Number){
		      vList.add(rs.getString(1).trim());
		      count++;
		    }
		  }
		catch(Exception ee){
		  log.debug(ee);
		  throw ee;
		}finally{
		    try {
		      if (rs != null) {
		        rs.close();
		      }
		      if (stmt != null) {
		        stmt.close();
		      }
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		    try {
		      if (con != null) {
		        con.close();
		      }
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		 }
	    if (vList.size() > 0) {
      strFiltedAssids = new String[vList.size()];
      vList.copyInto(strFiltedAssids);
	    }
	    return strFiltedAssids;
  }

  /**
   * 生成IN条件的占位符（单批最多1000个），并按顺序收集参数值
   */
  private String getInPlaceholders(String[] para, Vector params){
    StringBuffer sql = new StringBuffer("(");
    int limit = Math.min(para.length, 1000); // ORACLE的一条SQL InSql的语句单批最多只能为1000个
    for (int j = 0; j < limit; j++){
      if (para[j] != null){
        // The comma check works because the buffer holds only "(" until the first mark is added.
        sql.append(sql.length() > 1 ? ",?" : "?");
        params.add(para[j]);
      }
    }
    return sql.append(")").toString();
  }

  /**
   * 将尚未写入物理表的辅助核算补充项写入物理表，返回写入的条数
   */
  public Integer insertFreevalueAtInitBalance(){
	  int count1 = 0;
	  int count2 = 0;
	  try {
	  String tempTable = createPhysicalTable();
	  //选出尚未写入物理表的辅助核算编码
	  String[] freevalueids = get20000Assids();
	  String tempAssidTable1 = "temp_gliufoassid1";
	  //将选出的辅助核算编码数组转换为表
	  createFreevalueidTempTable(freevalueids,tempAssidTable1);
	  //到表中查询补充项
	  String[] strInSql = getInSql3(tempAssidTable1);
	  String[][] partedSqls = getInCondition1(strInSql);
	  if(partedSqls !=null && partedSqls.length>0){
	      for(int i=0;i<partedSqls.length;i++){
	          // count1 is the tuple count of one batch, and count2 keeps the running total.
	          count1 = insertTempAssTable1(tempTable,partedSqls[i]);
	          count2 += count1;  //count2为初始化的数据量
	    }
	  }		  	
 	}
 	catch (Exception e) {
   	e.printStackTrace();
 	}
  	return new Integer(count2);
  }
 }
