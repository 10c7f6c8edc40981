package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Balance data object: assembles SQL for occurring subjects and balances,
 * runs the queries, and prepares permission-filtered subject temp tables.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard {

  private String[][] getOccurSubjsByDateFromRtvouch(String[] strPk_glorgbook, String strPk_currtype,
							   UFDate strBeginDate, UFDate strEndDate,
							   int intRange, boolean isIncludeLast, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	if (strBeginDate != null && !(strBeginDate.toString().trim().equals("")))
	  strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
	if (strEndDate != null && !(strEndDate.toString().trim().equals(""))) {
	  if (isIncludeLast)
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
	  else strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
	}
	return getDapSubjs(strPk_glorgbook, strPk_currtype, intRange, strWhere.toString(), h);
  }

  private String[][] getOccurSubjsByDateFromVoucher(String strPk_sob, String[] strPk_glorgbook,
							   String[] strPk_oppositeSubjs, String strPk_currtype,
							   UFDate strBeginDate, UFDate strEndDate,
							   int intRange, boolean isIncludeLast,
							   UFBoolean isQueryBySignatureDate, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	String dateBase = null;
	if (isQueryBySignatureDate.booleanValue())dateBase="signdate";
	else dateBase="prepareddate";
	if (strBeginDate != null && !(strBeginDate.toString().trim().equals("")))
	  strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + ">='" + strBeginDate + "'");
	if (strEndDate != null && !(strEndDate.toString().trim().equals(""))) {
	  if (isIncludeLast)
		strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + "<='" + strEndDate + "'");
	  else strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + "<'" + strEndDate + "'");
	}
	return getSubjs(strPk_sob, strPk_glorgbook, strPk_oppositeSubjs, strPk_currtype, intRange, strWhere.toString(), isQueryBySignatureDate, h);
  }

  private String[][] getOccurSubjsByPeriodFromRtvouch(String[] strPk_glorgbook, String strPk_currtype,
							   String strYear, String strBeginPeriod, String strEndPeriod,
							   int intRange, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".year='" + strYear + "' ");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='" + strBeginPeriod + "' ");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".period<='" + strEndPeriod + "' ");

	return getDapSubjs(strPk_glorgbook, strPk_currtype, intRange, strWhere.toString(), h);
  }

  private String[][] getOccurSubjsByPeriodFromVoucher(String strPk_sob, String[] strPk_glorgbook,
							  String[] strPk_oppositeSubjs, String strPk_currtype,
							  String strYear, String strBeginPeriod,
							  String strEndPeriod, int intRange
							  , Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	strWhere.append(" and " + getAlias("gl_voucher") + ".year='" + strYear + "' ");
	strWhere.append(" and " + getAlias("gl_voucher") + ".period>='" + strBeginPeriod + "' ");
	strWhere.append(" and " + getAlias("gl_voucher") + ".period<='" + strEndPeriod + "' ");

	return getSubjs(strPk_sob, strPk_glorgbook, strPk_oppositeSubjs, strPk_currtype, intRange, strWhere.toString(), null,h);
  }

  private GlBalanceVO[] getOccurTalliedFromBalance(String[] pk_glorgbooks, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeLast, int[] groupFieldKeys,Hashtable h) throws Exception {
	StringBuffer sql = new StringBuffer();
	GlBalanceVO[] resultVOs = null;
	String grpSql = getGroupSql("gl_balance", groupFieldKeys);
	Random rad=new Random();
	//hint提示器
	if (getDBtype()==1)
	    sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(grpSql);
	sql.append(","+"sum(" + getAlias("gl_balance") + ".debitquantity) debitquantitysum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".creditquantity) creditquantitysum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".debitamount) debitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".creditamount) creditamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".fracdebitamount) fracdebitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".fraccreditamount) fraccreditamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".localdebitamount) localdebitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".localcreditamount) localcreditamountsum");

    String tmpSubjTableName = null;
    String tmpAssTableName = null;
    if(h!=null&&h.get("ass")!=null)
      tmpAssTableName = (String)h.get("ass");
    String subjcond=(String)h.get("subjcond");
    String subjsingle=(String)h.get("subjsingle");
    if (h!=null&&h.get("curVerSubjTable")!=null)
      tmpSubjTableName = (String)h.get("curVerSubjTable");

	if (tmpAssTableName!=null && !tmpAssTableName.trim().equals(""))
	  sql.append(" from "+tmpAssTableName);
	if (tmpAssTableName!=null && !tmpAssTableName.trim().equals("")) {
      sql.append(", gl_balance "+getAlias("gl_balance"));
	} else {
      sql.append(" from gl_balance "+getAlias("gl_balance"));
	}

	if (tmpSubjTableName!=null && !tmpSubjTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond))
	  sql.append(", " + tmpSubjTableName);
	Vector vecParams = new Vector();
	sql.append(" where ");
	sql.append(getInSql(getAlias("gl_balance"),"pk_glorgbook",true,pk_glorgbooks));
	sql.append(" and " + getAlias("gl_balance") + ".year=?");
	vecParams.addElement(strYear);
	sql.append(" and " + getAlias("gl_balance") + ".free1>=?");
	vecParams.addElement(strBeginPeriod);
	sql.append(" and ");
	if (!blnIncludeLast)
	  sql.append(getAlias("gl_balance") + ".free1<?");
	else sql.append(getAlias("gl_balance") + ".free1<=?");
	vecParams.addElement(strEndPeriod);
            // 不取调整期数据时只取 period 与 free1 相同的记录
            if (h.get("isNotAdjustPeriodData") != null
                    && ((Boolean) h.get("isNotAdjustPeriodData")).booleanValue()) {
                sql.append(" and " + getAlias("gl_balance") + ".period= "
                        + getAlias("gl_balance") + ".free1 ");
            }

	sql.append(getCurrtypeCondition("gl_balance",pk_glorgbooks[0],strPk_currtype));
    if (! "".equals(subjsingle)) {
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj = ?");
      vecParams.addElement(subjsingle);
    }else if(! "".equals(subjcond)) {
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj in (" + subjcond + ")");
    }else{
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj=" + tmpSubjTableName + ".pk_accsubj");
    }

    if(tmpAssTableName!=null)
	  sql.append(" and " + getAlias("gl_balance") + ".assid = " + tmpAssTableName + ".assid");

	if (!grpSql.trim().equals("")) {
	  sql.append(" group by ");
	  sql.append(grpSql);
	  sql.append(" order by ");
	  sql.append(grpSql);
	}

	Connection con=null;
	PreparedStatement stmt=null;
	ResultSet rs=null;
	Vector vecResult=new Vector();
  	try{
  		con = getConnection();
  		  stmt = con.prepareStatement(sql.toString());
          for (int i = 0; i < vecParams.size(); i++) {
            stmt.setString(i + 1, (String) vecParams.elementAt(i));
          }
          rs = stmt.executeQuery();
          GlBalanceVO returnValue = null;

          while (rs.next()) {
            returnValue = new GlBalanceVO();
            getGrpFieldValue(rs, groupFieldKeys, returnValue);
            returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
            returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
            returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
            returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
            returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
            returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
            returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
            returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
            vecResult.addElement(returnValue);
          }

  	} finally{
  		try{
  			if(rs!=null)
  				rs.close();
  			if(stmt!=null)
  				stmt.close();
  		}catch(Exception e){
  	 	 e.printStackTrace();
  		}
  		try{
			if(con!=null)
				con.close();
 	 	}catch(Exception e){
  	 	 e.printStackTrace();
 	 	}
  	}
	resultVOs=computeSum(vecResult,groupFieldKeys);
	return resultVOs;
  }

  /**
   * 获取有权限的科目临时表
   * @return 临时表名
   */
  public String getPowerSubjTable(String[] SubjCodes,String[] pk_glorgbook
					   ,String[] createPowerTableSql, Hashtable h) throws Exception
  {
	//有权限科目临时表已建过则直接返回
    if(h!=null && h.get("subj")!=null)
      return (String)h.get("subj");

	String powerSubjTable=null;
    String subjsubjTable = null;
    String curVerSubjTable=null;
    if(h.get("curVerSubjTable")==null)
        throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
    curVerSubjTable=(String)h.get("curVerSubjTable");
    try{
        powerSubjTable=createPowerSubjTable(createPowerTableSql, h);
        }
    catch(Exception e){
        throw e;
    }
    int bufferSize = 10;
    //如果subCode为Null就返回所有科目,否则，表示不指定科目(只计算有权限的科目）
    if (SubjCodes!=null) {
        SubjCodes = filterSubj(SubjCodes,new int[]{ 4});
    }
    String tableName=null;
    Statement stmt=null;
    Connection con=null;
    subjsubjTable=createSubSubjTempTable(SubjCodes,h);
    tableName="glTMP_SubjORA";
    try {
            con=getConnection();
            String createTableSql =  "pk_accsubj     char(20)," +
                                     (((CrossDBConnection)con).getDatabaseType()== 1?"subjcode     varchar2(30)":"subjcode       varchar(30)");
            TempTable tmptab = new TempTable();
            tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
            String insertAllSql = new String();
            int size=0;
            if(SubjCodes==null)
                size = 0;
            else
                size = SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1);
            StringBuffer[] insertSql = new StringBuffer[1];
            int DBType=((CrossDBConnection)con).getDatabaseType();
            int insertRows = 0;
            if (size>0) {
                insertSql[0]=new StringBuffer();
                insertSql[0].append("insert into "+tableName);
                insertSql[0].append(" (pk_accsubj,subjcode)");
                insertSql[0].append(" select distinct "+curVerSubjTable+".pk_accsubj,"+curVerSubjTable+".subjcode");
                insertSql[0].append(" from "+curVerSubjTable+","+powerSubjTable);
                insertSql[0].append(" ,");
                insertSql[0].append(subjsubjTable);
                insertSql[0].append(" where ");
                insertSql[0].append(getInSql(curVerSubjTable,"pk_glorgbook",true,pk_glorgbook));
                insertSql[0].append(" and pk_accsubj="+powerSubjTable+".pk");
                //添加like语句
                if (DBType ==2)
                    insertSql[0].append(" and " + curVerSubjTable + ".subjcode like "+subjsubjTable+".subjcode+'%'");    // SQL Server
                else if(DBType==0){
                    //用substr函数代替like
                    insertSql[0].append(" and ");
                    insertSql[0].append(" substr");
                    insertSql[0].append("("+curVerSubjTable+".subjcode,1,");
                    insertSql[0].append("length");
                    insertSql[0].append("("+subjsubjTable+".subjcode)) = "+subjsubjTable+".subjcode");
                }else{
                    insertSql[0].append(" and "+curVerSubjTable+".subjcode like "+subjsubjTable+".subjcode||'%'");
                }
            } else {
                  insertAllSql = "insert into " + tableName;
                  insertAllSql += " (pk_accsubj,subjcode)";
                  insertAllSql += " select pk_accsubj,subjcode";
                  insertAllSql += " from " +curVerSubjTable+" ," + powerSubjTable;
                  insertAllSql += " where ";
                  insertAllSql += getInSql(""+curVerSubjTable+"", "pk_glorgbook", true, pk_glorgbook);
                  insertAllSql += " and "+curVerSubjTable+".pk_accsubj=" + powerSubjTable + ".pk";
            }
          ((nc.jdbc.framework.crossdb.CrossDBConnection) con).setSqlTrans(false);
          stmt = con.createStatement();
          if (size==0)
              insertRows = stmt.executeUpdate(insertAllSql);
          else {
                  insertRows = stmt.executeUpdate(insertSql[0].toString());
              }
              TempTable.gatherStats(con,tableName, 2, insertRows);
          } catch (Exception e) {
              Logger.error("建有权限科目临时表出现错误："+e.getMessage());
              e.printStackTrace();
              throw e;
          }finally{
   		    try{
   			    if(stmt!=null)
   				    stmt.close();
   		    }catch(Exception e){
   	 		        e.printStackTrace();
   		    }
   		    try{
				    if(con!=null)
					    con.close();
			    }catch(Exception e){
   	 		        e.printStackTrace();
			    }
    	}

      //将科目临时表名的引用放到hashtable中
      h.put("subj",tableName);
      return tableName;
  }

  /**
   * 获取有权限的科目临时表（含科目类型、名称、计量单位）
   * @return 临时表名
   */
  public String getPowerSubjTable1(String[] SubjCodes,String[] pk_glorgbooks
                       ,String[] createPowerTableSql, Hashtable h) throws Exception
  {

    //有权限科目临时表已建过则直接返回
    if(h!=null && h.get("subj")!=null)
      return (String)h.get("subj");

    String powerSubjTable=null;
    String curVerSubjTable=null;
    if(h.get("curVerSubjTable")==null)
        throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
    
    curVerSubjTable=(String)h.get("curVerSubjTable");
    try{
        powerSubjTable=createPowerSubjTable(createPowerTableSql, h);
        }
    catch(Exception e){
        throw e;
    }
    int bufferSize = 10;
    //如果subCode为Null就返回所有科目,否则，表示不指定科目(只计算有权限的科目）
    if (SubjCodes!=null) {
        SubjCodes = filterSubj(SubjCodes,new int[]{ 4});
    }
    String tableName=null;
    Statement stmt=null;
    Connection con=null;


            tableName="glTMP_Subj1ORA";
        try {
            con=getConnection();
            String createTableSql = "pk_accsubj  char(20),"+
                                    "pk_subjtype  char(20),"+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"subjcode        varchar2(30),":"subjcode      varchar(30),")+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"subjname        varchar2(200),":"subjname      varchar(200),")+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"unit            varchar2(10)":"unit           varchar(10)");
            TempTable tmptab = new TempTable();
            tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
            String insertAllSql=new String();
            int size=0;
            if(SubjCodes==null)
                size=0;
            else
                 size = SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1);
            StringBuffer[] insertSql = new StringBuffer[size];

            // 科目编码按 bufferSize 个一组分批生成插入语句
            for (int i = 0; i < size; i++) {
                insertSql[i] = new StringBuffer();
                insertSql[i].append("insert into "+tableName);
                insertSql[i].append(" (pk_accsubj,pk_subjtype,subjcode,subjname,unit)");
                insertSql[i].append(" select pk_accsubj,pk_subjtype,subjcode,subjname,unit");
                insertSql[i].append(" from "+curVerSubjTable+","+powerSubjTable);
                insertSql[i].append(" where ");
                insertSql[i].append(getInSql(""+curVerSubjTable+"","pk_glorgbook",true,pk_glorgbooks));
                insertSql[i].append(" and ");
                String codes[];
                 if (i!=size-1) {
                    codes = new String[bufferSize];
                    System.arraycopy(SubjCodes,bufferSize*i,codes,0,bufferSize);
                  } else {
                    codes = new String[SubjCodes.length - (size-1)*bufferSize];
                    System.arraycopy(SubjCodes,bufferSize*i,codes,0,SubjCodes.length -(size-1)*bufferSize);
                  }
                insertSql[i].append(getLikeSql(""+curVerSubjTable+"","subjcode",codes));
                insertSql[i].append(" and pk_accsubj="+powerSubjTable+".pk");
            }

            if (size == 0) {
                insertAllSql = "insert into " + tableName;
                insertAllSql += " (pk_accsubj,pk_subjtype,subjcode,subjname,unit)";
                insertAllSql += " select pk_accsubj,pk_subjtype,subjcode,subjname,unit";
                insertAllSql += " from " +curVerSubjTable+" ," + powerSubjTable;
                insertAllSql += " where ";
                insertAllSql += getInSql(""+curVerSubjTable+"", "pk_glorgbook", true, pk_glorgbooks);
                insertAllSql += " and pk_accsubj=" + powerSubjTable + ".pk";
            }

          ((nc.jdbc.framework.crossdb.CrossDBConnection) con).setSqlTrans(false);
          stmt = con.createStatement();
          if (size == 0) {
            int insertRows = stmt.executeUpdate(insertAllSql);
            TempTable.gatherStats(con, tableName, 5, insertRows);
          }
          else {
            for (int i = 0; i < size; i++) {
              stmt.addBatch(insertSql[i].toString());
            }
            stmt.executeBatch();
            TempTable.gatherStats(con, tableName, 5, -1);
          }
        }
        catch (Exception e) {
          Logger.error("建有权限科目临时表1出现错误：" + e.getMessage(), e);
          throw e;
        }
        finally {
          try {
            if (stmt != null)
              stmt.close();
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

      //将科目临时表名的引用放到hashtable中
      h.put("subj",tableName);
      return tableName;
  }
}
