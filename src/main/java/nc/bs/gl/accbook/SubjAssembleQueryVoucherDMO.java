/*
 * Builds and runs three parameterised SQL queries for a subject-summary report over voucher detail
 * and voucher header rows. All three apply the same filters from the query VO: account book,
 * period or date range, voucher number range, preparer, voucher types and tally scope. They also
 * join a subject temp table whose name comes from paramTable under "curVerSubjTable".
 * getVoucherScope returns the lowest and highest voucher numbers for each voucher type,
 * queryAllVoucherNo returns the voucher count and attachment total, and queryDiscardVoucherNo
 * counts discarded vouchers. Each method appends "?" placeholders in the same order it adds values
 * to a list, and setParams then binds that list by position.
 */
package nc.bs.gl.accbook;

import java.sql.SQLException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;

/**
 *查询科目汇总表中与科目汇总表分析结果相关的凭证
 */
public class SubjAssembleQueryVoucherDMO extends DataManageObject {
  /**
   * The body is empty, so only the implicit no-argument DataManageObject constructor runs.
   */
  public SubjAssembleQueryVoucherDMO()
      throws javax.naming.NamingException, SystemException {
  }

  
  public SubjAssembleQueryVoucherDMO(String dbName)
      throws javax.naming.NamingException, SystemException {
    super(dbName);
  }


  /**
  *构件In语句
  */
  private String getInSql(String p_tableName,String p_fieldName,boolean p_fieldIsStringType,String[] p_fieldValues)
  {
      //pqfieldValues不能是空值

      StringBuffer childSql =new StringBuffer(); 
      // An empty array returns a predicate that is always false, so the caller's " and " still
      // forms valid SQL and matches no rows; callers then add zero parameters, so the placeholder
      // count still matches.
      if(p_fieldValues.length==0) return " 1=2 ";
      // Non-string values are concatenated into the SQL as literals, while string values become
      // "?" placeholders that the caller must bind in array order.
      if(!p_fieldIsStringType)
      {
          if(p_fieldValues.length==1)
          childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ").append(p_fieldValues[0]).append(" ");
          else
          {
            // Example: table t, field f and values {1,2,3} give " (t.f in (1,2,3)) ".
            childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(p_fieldValues[0]);
            for(int i=1;i<p_fieldValues.length;i++)
            {
              childSql.append(",").append(p_fieldValues[i]);
            }
            childSql.append(")) ");
          }
      }else
      {
          if(p_fieldValues.length==1)
              childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ? ");
          else
          {
           // Example: three string values give "(t.f in (?,?,?)) ", so the caller must add exactly
           // three parameters right after this fragment's position.
           childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in (?");
           for(int i=1;i<p_fieldValues.length;i++)
           {
              childSql.append(",?");
           }
           childSql.append(")) ");
          }
      }
      return childSql.toString();
  }

  /**
   * Binds every element with setString at positions 1..n, so each element must be a String and the
   * list order must match the order of "?" in the SQL.
   */
  private void setParams(java.sql.PreparedStatement stmt, java.util.List params) throws SQLException
  {
      for(int i=0;i<params.size();i++)
      {
        stmt.setString(i+1,(String)params.get(i));
      }
  }
//得到表的别名
private String getAlias(String strTableName)
{
  //余额表
  if(strTableName.equals("gl_balance"))
    return "gl_balan";
  //明细账
  if(strTableName.equals("gl_detail"))
    return "gl_detail";

  //凭证库
  if(strTableName.equals("gl_voucher"))
    return "gl_voucher";
  //科目表
  if(strTableName.equals("bd_accsubj"))
    return "subj";
  //日记账主表
  if(strTableName.equals("dap_rtvouch"))
    return "dap_rtvouch";
  //日记账分录表
  if(strTableName.equals("dap_rtvouch_b"))
    return "dap_rtvouch_b";
  //未处理
  return null;
}

  /**
  *Like语句
  */
  private String getLikeSql(String p_tableName,String p_fieldName,String[] p_fieldValues)
  {
      //pqfieldValues不能是空值

      String childSql; 
      // Inlines each value as a quoted prefix pattern joined by OR, for example {"1001","2002"}
      // gives "(t.f like'1001%'or t.f like '2002%') "; element 0 is read unconditionally, so an
      // empty array throws ArrayIndexOutOfBoundsException.
      childSql= "("+p_tableName+"."+p_fieldName+" like'" +p_fieldValues[0] +"%'";
      for(int i=1;i<p_fieldValues.length;i++)
      {
        childSql+="or "+p_tableName+"."+p_fieldName+" like '"+p_fieldValues[i]+"%'";
      }
      childSql+=") ";

      return childSql ;
  }

/**
 * Returns one " shortname:min-max" entry per voucher type, in the database's sort order of short
 * names, for example " X:1-12 Y:3-7"; it returns an empty string when no detail row matches.
 */
public String getVoucherScope(nc.vo.glcom.balance.SubjAssembleQryVO p_qryVO,java.util.Hashtable paramTable) throws SQLException
{   
    //设置当前科目表
    String tmpSubjTableName = null; //本币核算科目临时表
    // The temp table name is optional; when it is absent or blank, it is not added to the FROM
    // list.
    if(paramTable != null && paramTable.get("curVerSubjTable") != null)
    tmpSubjTableName= (String)paramTable.get("curVerSubjTable");

    String pk_glorgbook = p_qryVO.getPk_glorgbook(); //核算账簿
    String   year = null; //获取年份
    String   endYear = null;  //获取结束年份    
    String   startPeriod =  null; //获取起始期间
    String   endPeriod = null;  //获取结束期间

    String date = null;
    String endDate = null;
    // Period mode reads year and period strings, and date mode converts the dates with toString;
    // the variables of the other mode stay null, so only the matching branch below may read them.
    if(p_qryVO.isBlnQueryByPeriod()){
      year = p_qryVO.getYear(); //获取年份
      endYear = p_qryVO.getEndYear();  //获取结束年份
      startPeriod = p_qryVO.getStartPeriod(); //获得开始期间
      endPeriod = p_qryVO.getEndPeriod();  //获得结束期间
    }
    else{
      date = p_qryVO.getDate().toString();
      endDate = p_qryVO.getEndDate().toString();
    }

  String startVoucherNO = p_qryVO.getStartVoucherNO();
  String endVoucherNO = p_qryVO.getEndVoucherNO();
  String operator = p_qryVO.getOperator();                                 //制单人
  int scope = p_qryVO.getTalliedScope();                                  //记账范围
  String[] pk_vouchertype = p_qryVO.getPk_vouchertype();     
  StringBuffer sql = new StringBuffer();

  String grpSql="";                                 

  //数据库类型为1时在select后加入随机注释
  java.util.Random rad=new java.util.Random();
    // getDBtype opens and closes its own connection before the main query runs; for type 1, a
    // comment holding a fresh random double follows select, so the SQL text differs on each call.
    if(getDBtype()==1)  grpSql+="select /*+"+rad.nextDouble()+"*/ ";
    else grpSql+="select ";
    grpSql+="bd_vouchertype.forshort vouchtypename ,min(nov) minno,max(nov) maxno";

    sql.append(grpSql);
    // Both gl_detail and bd_vouchertype are always in the FROM list; their join condition is added
    // near the end of the WHERE clause.
    sql.append(" from gl_detail "+getAlias("gl_detail")+" ,bd_vouchertype bd_vouchertype");
  if(tmpSubjTableName!=null&&!tmpSubjTableName.trim().equals(""))
    sql.append(", "+tmpSubjTableName);   
    
	// gl_voucher is joined only when a preparer filter is set; the matching join condition is
	// appended further down under the same test.
	if(operator != null && !operator.trim().equals(""))
	  sql.append(", gl_voucher "+getAlias("gl_voucher"));
    
    sql.append(" where ");
    // From here on, each "?" appended to sql must be matched by one params.add in the same order.
    java.util.ArrayList params = new java.util.ArrayList();
  /**添加公司连接条件
  */
    sql.append(" gl_detail.pk_glorgbook = ?"); 
    params.add(pk_glorgbook);
    //设置查询范围，是按日期还是会计期间
  if(p_qryVO.isBlnQueryByPeriod()){//按期间

    //处理年份：单年或跨年
  if(year.equals(endYear)){
    // A single year filters by equality on yearv and by an inclusive period range on free6.
    sql.append(" and "+getAlias("gl_detail")+".yearv=? ");
    params.add(year);
    sql.append(" and "+getAlias("gl_detail")+".free6<=?");
    params.add(endPeriod);
    sql.append(" and "+getAlias("gl_detail")+".free6>=?");
    params.add(startPeriod);
  }else{ //跨年
    // Across years, the year and period strings are concatenated and compared as text; for
    // example, year y1 with period "11" through y2 with period "02" gives bounds y1+"11" and
    // y2+"02", which works only when periods have a fixed width.
    sql.append(" and "+getAlias("gl_detail")+".yearv||" +getAlias("gl_detail")+".free6>=?");
    params.add(year + startPeriod);
    sql.append(" and "+getAlias("gl_detail")+".yearv||" +getAlias("gl_detail")+".free6<=?");
    params.add(endYear + endPeriod);
    sql.append(" and "+getAlias("gl_detail")+".free6<> '00'"); //不含结转期间
  }
  }
  else{//按日期
    // Dates are compared against PREPAREDDATEv using the toString text of the VO dates.
    sql.append(" and "+getAlias("gl_detail")+".PREPAREDDATEv>=?");
    params.add(date);
    sql.append(" and "+getAlias("gl_detail")+".PREPAREDDATEv<=?");
    params.add(endDate);
  }

  /**
  *添加凭证范围查询条件
  */
	if (startVoucherNO != null && !startVoucherNO.trim().equals("")) {
      // Blank or whitespace-only voucher number bounds add no condition and no parameter.
      sql.append(" and "+getAlias("gl_detail")+".nov>=?");
      params.add(startVoucherNO);
	}
	if (endVoucherNO != null && !endVoucherNO.trim().equals("")) {
      sql.append(" and "+getAlias("gl_detail")+".nov<=?");
      params.add(endVoucherNO);
	}
	if (operator != null && !operator.trim().equals("")) {
      sql.append(" and "+getAlias("gl_voucher")+".pk_prepared=?");
      params.add(operator);
	}
	// Voucher types become placeholders bound right after in array order; an empty array yields "
	// 1=2 " and no parameters, so the query returns nothing.
	sql.append(" and " + getInSql(getAlias("gl_detail"),"pk_vouchertypev",true, pk_vouchertype));
	for(int i=0;i<pk_vouchertype.length;i++)
	  params.add(pk_vouchertype[i]);

    
  /**记账范围处理
  * 0：全部
  * 1：已记账凭证
  * 2：未记账凭证
  */

  switch(scope){
  case 0:
    break;
  // Scope 1 keeps rows whose pk_managerv is not 'N/A' and scope 2 keeps rows equal to it; any
  // other value adds no filter, the same as 0.
  case 1:
    sql.append(" and "+getAlias("gl_detail")+".pk_managerv<>'N/A'");
    break;
  case 2:
    sql.append(" and "+getAlias("gl_detail")+".pk_managerv='N/A'");
    break;
  }

  //发生额表
  sql.append(" and "+getAlias("gl_detail")+".dr = 0");

  sql.append(" and "+getAlias("gl_detail")+".voucherkindv <> 255");
  // The temp table name is concatenated into this join on every call, whether or not it was added
  // to the FROM list above.
  sql.append(" and "+getAlias("gl_detail")+".pk_accsubj ="+tmpSubjTableName+".pk_accsubj");

// This join supplies forshort, which the SELECT, GROUP BY and ORDER BY clauses all use.
sql.append(" and bd_vouchertype.pk_vouchertype= "+getAlias("gl_detail")+".pk_vouchertypev");

//建立当和经办人都选取时的连接
if(operator != null && !operator.trim().equals(""))
  sql.append(" and "+getAlias("gl_detail")+".pk_voucher="+getAlias("gl_voucher")+".pk_voucher ");

// Grouping by short name makes min and max per voucher type, so each result row becomes one entry
// in the returned text.
sql.append(" group by bd_vouchertype.forshort");
sql.append(" order by bd_vouchertype.forshort");

//打开连接
  java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    java.sql.ResultSet rs = null;

	try{
    con = getConnection();
    stmt = con.prepareStatement(sql.toString());
    // Parameters are bound only after the SQL text is complete, since their positions depend on
    // every optional condition above.
    setParams(stmt, params);
    
    rs = stmt.executeQuery();

    StringBuffer strRtn = new StringBuffer();

    while(rs.next()) 
    {
      // min and max are read with getInt, so nov must hold numeric values; SQL NULL reads as 0.
      strRtn.append(" "+rs.getString("vouchtypename")+":"+String.valueOf(rs.getInt("minno"))+"-"+String.valueOf(rs.getInt("maxno")));
    }
    
    return strRtn.toString();
	}finally{
	  try{
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
	  }catch(Exception e){e.printStackTrace();}
	  try{
     if(con != null)
       con.close();
    }catch(Exception e){
       e.printStackTrace();
	  }
	}
}


/**
 * The connection from getConnection is cast to CrossDBConnection, so any other type throws
 * ClassCastException; each call opens a connection and closes it in finally.
 */
public int getDBtype() throws SQLException{

  CrossDBConnection con= null ;

  try{
  con = (CrossDBConnection)getConnection();
  
 
  return   con.getDatabaseType();
  }finally{
    try{
      if(con != null)
        con.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }
}


/*! 查询对应科目汇总范围内的凭证张数和附件数*/
public String queryAllVoucherNo(nc.vo.glcom.balance.SubjAssembleQryVO p_qryVO,java.util.Hashtable paramTable) throws SQLException
{

  
  //设置当前科目表
    String tmpSubjTableName = null; //本币核算科目临时表
    // As in getVoucherScope, the subject temp table name is optional and read from paramTable.
    if(paramTable != null && paramTable.get("curVerSubjTable") != null)
    tmpSubjTableName= (String)paramTable.get("curVerSubjTable");

    String pk_glorgbook = p_qryVO.getPk_glorgbook(); //核算账簿
    String   year = null; //获取年份
    String   endYear = null;  //获取结束年份    
    String   startPeriod =  null; //获取起始期间
    String   endPeriod = null;  //获取结束期间

    String date = null;
    String endDate = null;
    if(p_qryVO.isBlnQueryByPeriod()){
      year = p_qryVO.getYear(); //获取年份
      endYear = p_qryVO.getEndYear();  //获取结束年份
      startPeriod = p_qryVO.getStartPeriod(); //获得开始期间
      endPeriod = p_qryVO.getEndPeriod();  //获得结束期间
    }
    else{
      date = p_qryVO.getDate().toString();
      endDate = p_qryVO.getEndDate().toString();
    }

  String startVoucherNO = p_qryVO.getStartVoucherNO();
  String endVoucherNO = p_qryVO.getEndVoucherNO();
  String operator = p_qryVO.getOperator();                                 //制单人
  int scope = p_qryVO.getTalliedScope();                                  //记账范围
  String[] pk_vouchertype = p_qryVO.getPk_vouchertype();     
  StringBuffer sql = new StringBuffer();

  String grpSql="";                                 

  java.util.Random rad=new java.util.Random();
    if(getDBtype()==1)  grpSql+="select /*+"+rad.nextDouble()+"*/ ";
    else grpSql+="select ";
   // Counts distinct vouchers and sums attachment over gl_voucher rows whose ids come from the
   // subquery started on the next line.
   grpSql+= " COUNT(DISTINCT gl_voucher.pk_voucher) VNo ,sum( gl_voucher.attachment) AttSum ";
  sql.append(grpSql);  
  // Every condition and placeholder after this point belongs to the subquery, which stays open
  // until the closing parenthesis appended at the end.
  sql.append(" from gl_voucher gl_voucher where  gl_voucher.pk_voucher in (select distinct gl_detail.pk_voucher ");    
  sql.append(" from gl_detail "+getAlias("gl_detail")+",gl_voucher "+getAlias("gl_voucher"));    
    
    
  if(tmpSubjTableName!=null&&!tmpSubjTableName.trim().equals(""))
    sql.append(", "+tmpSubjTableName);    
    sql.append(" where ");
  /**添加公司连接条件
  */
    java.util.ArrayList params = new java.util.ArrayList();
    // Unlike the other two queries, these filters use voucher header columns (year, free1, no,
    // pk_manager, PREPAREDDATE) rather than detail columns.
    sql.append(" gl_voucher.pk_glorgbook = ?"); 
    params.add(pk_glorgbook);
    //设置查询范围，是按日期还是会计期间
  if(p_qryVO.isBlnQueryByPeriod()){//按期间

    //处理年份：单年或跨年
  if(year.equals(endYear)){
    sql.append(" and "+getAlias("gl_voucher")+".year=? ");
    params.add(year);
    sql.append(" and "+getAlias("gl_voucher")+".free1<=?");
    params.add(endPeriod);
    sql.append(" and "+getAlias("gl_voucher")+".free1>=?");
    params.add(startPeriod);
  }else{ //跨年
    // Same text-concatenation range as in getVoucherScope, built from year and free1 with period
    // "00" excluded.
    sql.append(" and "+getAlias("gl_voucher")+".year||" +getAlias("gl_voucher")+".free1>=?");
    params.add(year + startPeriod);
    sql.append(" and "+getAlias("gl_voucher")+".year||" +getAlias("gl_voucher")+".free1<=?");
    params.add(endYear + endPeriod);
    sql.append(" and "+getAlias("gl_voucher")+".free1<> '00'"); //不含结转期间
  }
  }
  else{//按日期
    sql.append(" and "+getAlias("gl_voucher")+".PREPAREDDATE>=?");
    params.add(date);
    sql.append(" and "+getAlias("gl_voucher")+".PREPAREDDATE<=?");
    params.add(endDate);
  }

  /**
  *添加凭证范围查询条件
  */
	if (startVoucherNO != null && !startVoucherNO.trim().equals("")) {
      sql.append(" and "+getAlias("gl_voucher")+".no>=?");
      params.add(startVoucherNO);
	}
	if (endVoucherNO != null && !endVoucherNO.trim().equals("")) {
      sql.append(" and "+getAlias("gl_voucher")+".no<=?");
      params.add(endVoucherNO);
	}
	if (operator != null && !operator.trim().equals("")) {
      sql.append(" and "+getAlias("gl_voucher")+".pk_prepared=?");
      params.add(operator);
	}
	sql.append(" and " + getInSql(getAlias("gl_voucher"),"pk_vouchertype",true, pk_vouchertype));
	for(int i=0;i<pk_vouchertype.length;i++)
	  params.add(pk_vouchertype[i]);

    
  /**记账范围处理
  * 0：全部
  * 1：已记账凭证
  * 2：未记账凭证
  */

  switch(scope){
  case 0:
    break;
  case 1:
    sql.append(" and "+getAlias("gl_voucher")+".pk_manager<>'N/A' ");
    break;
  case 2:
    sql.append(" and "+getAlias("gl_voucher")+".pk_manager='N/A'");
    break;
  }

  //发生额表
  sql.append(" and "+getAlias("gl_voucher")+".dr = 0");   //凭证是否删除标志，
  sql.append(" and "+getAlias("gl_voucher")+".voucherkind <> 255");
  // Error vouchers are excluded unless the VO asks to include them, by requiring errmessage to be
  // null.
  if (!p_qryVO.isIncludeError())  
  {
     sql.append(" and "+getAlias("gl_voucher")+".errmessage is  null");//依据：errmessage 如果是空的，说明没有有错误。
  }
  sql.append(" and "+getAlias("gl_detail")+".pk_accsubj ="+tmpSubjTableName+".pk_accsubj");
  // This line closes the subquery's parenthesis, so it must stay the last appended condition.
  sql.append(" and "+getAlias("gl_detail")+".pk_voucher="+getAlias("gl_voucher")+".pk_voucher)");    

  java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    java.sql.ResultSet rs = null;

	try{
    con = getConnection();
    stmt = con.prepareStatement(sql.toString());
    setParams(stmt, params);
    
    rs = stmt.executeQuery();

    String strRtnNo = null;
    String strRtnSum = null;


    // An aggregate query without GROUP BY returns one row; getInt maps a NULL sum to 0, so no
    // matches give "0;0", and 12 vouchers with 30 attachments give "12;30".
    while(rs.next()) 
    {
      strRtnNo = String.valueOf(rs.getInt("VNo"));
      strRtnSum= String.valueOf(rs.getInt("AttSum"));      
    
    }
     return strRtnNo+";"+strRtnSum;
	}finally{
	  try{
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
	  }catch(Exception e){e.printStackTrace();}
	  try{
      if(con != null)
        con.close();
    }catch(Exception e){
      e.printStackTrace();
	  }
	}
}

/*! 查询对应作废凭证的张数*/
public String queryDiscardVoucherNo(nc.vo.glcom.balance.SubjAssembleQryVO p_qryVO,java.util.Hashtable paramTable) throws SQLException
{


  //设置当前科目表
    String tmpSubjTableName = null; //本币核算科目临时表
    if(paramTable != null && paramTable.get("curVerSubjTable") != null)
    tmpSubjTableName= (String)paramTable.get("curVerSubjTable");

    String pk_glorgbook = p_qryVO.getPk_glorgbook(); //核算账簿
    String   year = null; //获取年份
    String   endYear = null;  //获取结束年份    
    String   startPeriod =  null; //获取起始期间
    String   endPeriod = null;  //获取结束期间

    String date = null;
    String endDate = null;
    if(p_qryVO.isBlnQueryByPeriod()){
      year = p_qryVO.getYear(); //获取年份
      endYear = p_qryVO.getEndYear();  //获取结束年份
      startPeriod = p_qryVO.getStartPeriod(); //获得开始期间
      endPeriod = p_qryVO.getEndPeriod();  //获得结束期间
    }
    else{
      date = p_qryVO.getDate().toString();
      endDate = p_qryVO.getEndDate().toString();
    }

  String startVoucherNO = p_qryVO.getStartVoucherNO();
  String endVoucherNO = p_qryVO.getEndVoucherNO();
  String operator = p_qryVO.getOperator();                                 //制单人
  int scope = p_qryVO.getTalliedScope();                                  //记账范围
  String[] pk_vouchertype = p_qryVO.getPk_vouchertype();     
  StringBuffer sql = new StringBuffer();

  String grpSql="";                                 

  java.util.Random rad=new java.util.Random();
    if(getDBtype()==1)  grpSql+="select /*+"+rad.nextDouble()+"*/ ";
    else grpSql+="select ";
    // Counts distinct voucher ids among the matching detail rows, so a voucher with several lines
    // under the chosen subjects counts once.
    grpSql+= " COUNT(DISTINCT gl_detail.pk_voucher) VNo ";

    sql.append(grpSql);
  sql.append(" from gl_detail "+getAlias("gl_detail"));
  if(tmpSubjTableName!=null&&!tmpSubjTableName.trim().equals(""))
    sql.append(", "+tmpSubjTableName);
    
	// As in getVoucherScope, gl_voucher is joined only for a preparer filter, and its join
	// condition is appended at the end under the same test.
	if(operator != null && !operator.trim().equals(""))  
	  sql.append(", gl_voucher "+getAlias("gl_voucher"));
    sql.append(" where ");
    java.util.ArrayList params = new java.util.ArrayList();
  /**添加公司连接条件
  */
    sql.append(" gl_detail.pk_glorgbook = ?"); 
    params.add(pk_glorgbook);
    //设置查询范围，是按日期还是会计期间
  if(p_qryVO.isBlnQueryByPeriod()){//按期间

    //处理年份：单年或跨年
  if(year.equals(endYear)){
    sql.append(" and "+getAlias("gl_detail")+".yearv=? ");
    params.add(year);
    sql.append(" and "+getAlias("gl_detail")+".free6<=?");
    params.add(endPeriod);
    sql.append(" and "+getAlias("gl_detail")+".free6>=?");
    params.add(startPeriod);
  }else{ //跨年
    sql.append(" and "+getAlias("gl_detail")+".yearv||" +getAlias("gl_detail")+".free6>=?");
    params.add(year + startPeriod);
    sql.append(" and "+getAlias("gl_detail")+".yearv||" +getAlias("gl_detail")+".free6<=?");
    params.add(endYear + endPeriod);
    sql.append(" and "+getAlias("gl_detail")+".free6<> '00'"); //不含结转期间
  }
  }
  else{//按日期
    sql.append(" and "+getAlias("gl_detail")+".PREPAREDDATEv>=?");
    params.add(date);
    sql.append(" and "+getAlias("gl_detail")+".PREPAREDDATEv<=?");
    params.add(endDate);
  }

  /**
  *添加凭证范围查询条件
  */
	if (startVoucherNO != null && !startVoucherNO.trim().equals("")) {
      sql.append(" and "+getAlias("gl_detail")+".nov>=?");
      params.add(startVoucherNO);
	}
	if (endVoucherNO != null && !endVoucherNO.trim().equals("")) {
      sql.append(" and "+getAlias("gl_detail")+".nov<=?");
      params.add(endVoucherNO);
	}
	if (operator != null && !operator.trim().equals("")) {
      sql.append(" and "+getAlias("gl_voucher")+".pk_prepared=?");
      params.add(operator);
	}
	sql.append(" and " + getInSql(getAlias("gl_detail"),"pk_vouchertypev",true, pk_vouchertype));
	for(int i=0;i<pk_vouchertype.length;i++)
	  params.add(pk_vouchertype[i]);

    
  /**记账范围处理
  * 0：全部
  * 1：已记账凭证
  * 2：未记账凭证
  */

  switch(scope){
  case 0:
    break;
  case 1:
    sql.append(" and "+getAlias("gl_detail")+".pk_managerv<>'N/A'");
    break;
  case 2:
    sql.append(" and "+getAlias("gl_detail")+".pk_managerv='N/A'");
    break;
  }

  //发生额表
  sql.append(" and "+getAlias("gl_detail")+".discardflagv = 'Y'");
  sql.append(" and "+getAlias("gl_detail")+".dr = 0");

  sql.append(" and "+getAlias("gl_detail")+".voucherkindv <> 255");
  // The temp table name is concatenated into this join on every call, whether or not it was added
  // to the FROM list.
  sql.append(" and "+getAlias("gl_detail")+".pk_accsubj ="+tmpSubjTableName+".pk_accsubj");

if(operator != null && !operator.trim().equals(""))
  sql.append(" and "+getAlias("gl_detail")+".pk_voucher="+getAlias("gl_voucher")+".pk_voucher");

  java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    java.sql.ResultSet rs = null;

	try{
    con = getConnection();
    stmt = con.prepareStatement(sql.toString());
    setParams(stmt, params);
    
    rs = stmt.executeQuery();

    String strRtnNo = null;


    // The single aggregate row gives the count as text, for example "3"; the returned value stays
    // null only if no row is read.
    while(rs.next()) 
    {
      strRtnNo = String.valueOf(rs.getInt("VNo"));
    }
     return strRtnNo;
	}finally{
	  try{
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
	  }catch(Exception e){e.printStackTrace();}
	  try{
      if(con != null)
        con.close();
    }catch(Exception e){
      e.printStackTrace();
	  }
	}
}


}
