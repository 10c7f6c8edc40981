package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.uap.bd.BDException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.exception.DbException;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.tools.BaseSqlTools;
import nc.vo.glcom.wizard.IWizard;

public class GlBalanceDMO extends DataManageObject implements IWizard
{

    /**
     *  检索字段值时用
     */
    public static String NULLPARA = "N/A";

    /**
     *  转义SQL字符串常量中的单引号
     */
    private static String quoteLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *  创建分组条件sql
     *
     * @param strTableName 表名
     * @param groupFieldKeys 分组条件
     * @return 分组字段列表
     */
    private String getGroupSql(String strTableName, int[] groupFieldKeys)
    {
        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 1000 :
                {
                    //按制单日期分类
                    grpSql += getAlias(strTableName) + ".prepareddate,";
                    break;
                }
            case 2 :
                {
                    grpSql += getAlias(strTableName) + ".year,";
                    break;
                }
            case 3 :
                {
                    grpSql += getAlias(strTableName) + ".period,";
                    break;
                }
            case 4 :
                {
                    grpSql += getAlias(strTableName) + ".pk_accsubj,";
                    break;
                }
            case 7 :
                {
                    grpSql += getAlias(strTableName) + ".pk_currtype,";
                    break;
                }
            case 1001 :
                {
                    //按凭证分类
                    grpSql += getAlias(strTableName) + ".pk_voucher,";
                    break;
                }
            case 19 :
                {
                    grpSql += getAlias(strTableName) + ".assid,";
                    break;
                }
            case 0 :
                {
                    grpSql += getAlias(strTableName) + ".pk_corp,";
                    break;
                }
            case 31 :
                {
                    grpSql += getAlias(strTableName) + ".pk_glorgbook,";
                    break;
                }
            default :
                {
                    ;
                }
            }
        }
        //去掉最后一个","
        return grpSql.substring(0, grpSql.length() - 1);
    }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValue(
        ResultSet rs,
        int[] groupFieldKeys,
        GlBalanceVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssID(rs.getString("assid"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                    break;
                }
            case 30 :
                {
                    returnValue.setFree1(rs.getString("free1"));
                    break;
                }
            case 40 :
                {
                    returnValue.setM_pk_oppositesubj(rs.getString("oppositesubj"));
                    break;
                }
            default :
                {
                }
            }
        }
        }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValue(
        ResultSet rs,
        int[] groupFieldKeys,
        GlDetailVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssid(rs.getString("assid"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glbook(rs.getString("pk_glorgbook"));
                    break;
                }
            case 1000 :
                {
                    returnValue.setDate(rs.getString("prepareddate"));
                    break;
                }
            default :
                {
                    ;
                }
            }
        }
        }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValueFromDap(
        ResultSet rs,
        int[] groupFieldKeys,
        GlBalanceVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssID(rs.getString("id"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                    break;
                }
            default :
                {
                }
            }
        }
        }

    /**
     * 创建相对科目临时表
     *
     * @return 临时表名
     * @throws BDException
     */
    private String createTmpOppTab() throws BDException
    {

        String tname = null;

        PersistenceManager persistenceManager = null;
        try
        {
            persistenceManager = PersistenceManager.getInstance();
            persistenceManager.setAddTimeStamp(false);
            persistenceManager.setSQLTranslator(false);

            String tableName = "glTMP_oppSubj";
            int DBType = persistenceManager.getDBType();

            // 数据库类型 1 为 Oracle
            String createTableSql =
                "oppositesubj  char(20),pk_voucher char(20),direction char(1),"
                    + (DBType == 1 ? "subjcode        varchar2(40)"
                        : "subjcode       varchar(40)");
            if (persistenceManager.getDBType() == 1)
            {
                tableName = tableName + "ORA";
            }
            TempTable tmptab = new TempTable();
            int k = 0;

            tname =
                tmptab.createTempTable(
                    persistenceManager.getJdbcSession().getConnection(),
                    tableName,
                    createTableSql,
                    null);

        }
        catch (DbException e)
        {
            e.printStackTrace();
            Logger.error(e.getMessage(), e);
            throw new BDException(e.getMessage(), e);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Logger.error(e.getMessage(), e);
            throw new nc.bs.uap.bd.BDException(e.getMessage());
        }
        finally
        {
            persistenceManager.release();
        }
        return tname;
    }

    /**
     * 将相对科目数据插入临时表
     *
     * @param InsertSQL
     * @return 临时表名
     * @throws Exception
     */
    public String getIDtable(String InsertSQL) throws Exception
    {
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;
        String resultSql = "";        
        PersistenceManager manager = null;
        JdbcSession session = null;     
        String tableName =  createTmpOppTab();
        try
        {
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //插入相对科目数据
            resultSql = "insert into " + tableName +" (oppositesubj,pk_voucher,direction,subjcode)";
            resultSql = resultSql + InsertSQL.substring(1,InsertSQL.length()-1);

            ((CrossDBConnection) con).enableSQLTranslator(false);
            ((CrossDBConnection) con).setAddTimeStamp(false);
            stmt = con.createStatement();
            stmt.addBatch(resultSql);
            stmt.executeBatch();
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);
        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return tableName;
    }

    /**
     * 返回辅助核算表名
     */
    public String getIDtable(
            String[] assIDs,
            AssVO[] assvos,
            Hashtable h,
            String[] pk_glorgbook,
            boolean ispubcorprelation) throws Exception
    {
        if((h!=null)&&h.get("ass")!=null){
            return (String)h.get("ass");
        }
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;

        PersistenceManager manager = null;
        JdbcSession session = null;
        String tableName = "glTMP_assORAID";
        String createTableSql = "assid  char(20)";
        try
        {
        	
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //建立临时表
            TempTable tmptab = new TempTable();

            tableName =
                tmptab.createTempTable(
                    con,
                    tableName,
                    createTableSql,
                    null);

            int size = -1;

            if(assIDs != null)
            {
            	size = assIDs.length;
            }

            boolean isCreatedFromVOs = true;
            if(assvos == null || assvos.length == 0)
            {
            	isCreatedFromVOs = false;
            }

            StringBuffer[] insertSql;
                       
            if(assvos != null && isCreatedFromVOs)
            {
            	size 	= 1;
             
            	 StringBuffer strCondition = new StringBuffer(10000);
            	for(int i = 0 ; i < assvos.length ; i++)
            	{
            		//判断辅助核算取值类型
                	String checkValuePk = assvos[i].getPk_Checkvalue();
                	
                	if(checkValuePk == null)//全部赋值
                	{
            			strCondition.append(" or (checktype ='").append(
                        		quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			String tmpInsql = BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook);
            			if(tmpInsql.trim().equals(""))
            			{
            				strCondition.append(" )");
            			}
            			else
            			{
            				strCondition.append(" )");	
            			}
                	}
            		else if(checkValuePk.equals("")) //空赋值
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			//为空赋值问题，对于无效值也需要查询，添加N/A
            			strCondition.append(" and checkvalue = '" + NULLPARA + "' )");
            		}
            		else//检索条件中带有"N/A"的全部检索出来
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			boolean includeNullAss = false;
            			//查看最后一个逗号是最后一位
            			if(checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看第一个逗号是第一位
            			if(checkValuePk.indexOf(",") == 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看是否存在单个,,
            			if(checkValuePk.lastIndexOf(",,") >= 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			int pos = checkValuePk.indexOf(",");
            			
            			if(pos >= 0)//多值
            			{
            				strCondition.append(" and (checkvalue in(");
            				//检查最后一个位置
            				int lastPos = checkValuePk.lastIndexOf(",");
            				//取值过多时改用检索表
            				if((lastPos / 20) > 800)
            				{
            					//获取解析字符串单元
            					StringTokenizer tk = new StringTokenizer(checkValuePk,",");
            					//生成只含各单个条件的字符串数组
            					ArrayList lst = new ArrayList();
            					while(tk.hasMoreElements())
            					{
            						lst.add(tk.nextElement());
            					}
            					                				
            					String[] pks = new String[lst.size()];
            					lst.toArray(pks);
            					
            					String checkvaluetable = createCheckValueTable(pks,i,h);
                                //生成检索条件
                                strCondition.append(" select pk from ").append(checkvaluetable).append(" ");
            				}
            				else
            				{
            					String inStr = "";
	            				do{
	            					//按","提取首项，进行处理
		            				inStr += ",'" + checkValuePk.substring(0,pos).replace("'", "''") + "'";
		            				//去除首项及","
		            				checkValuePk = checkValuePk.substring(pos + 1,checkValuePk.length());
		            				//找下一首项
		            				pos = checkValuePk.indexOf(",");
	            				}while(pos >= 0);
	            				//append pks
	            				strCondition.append(inStr.substring(1,inStr.length()) + ",'" + checkValuePk.replace("'", "''") +"'");
            				}
            				if(includeNullAss)
            				{
            					strCondition.append(") or checkvalue = '" + NULLPARA + "'))");
            				}
            				else
            				{
            					strCondition.append(")) )");
            				}
            			}
            			else
            			{
            				//单一值
            				strCondition.append(" and checkvalue='"+assvos[i].getPk_Checkvalue().replace("'", "''")+"')");
            			}
            		}
            	}
            	
            	strCondition.append(" group by freevalueid ");
            	strCondition.append(" having count(*)>= 1");
            	
            	String sql = " select distinct(freevalueid) from gl_freevalue"
            		+ " where "
                    + strCondition
                        .substring(
                            3,
                            strCondition.length());
                            
                insertSql = new StringBuffer[size];            
               	insertSql[0] = new StringBuffer();               
                insertSql[0].append("insert into " + tableName);
                insertSql[0].append(" (assid)");
                insertSql[0].append(sql);
            }
            else
            {
            		    
		            insertSql = new StringBuffer[1];
		            for (int i = 0; i < 1; i++)
		            {
		                insertSql[i] = new StringBuffer();
		                insertSql[i].append("insert into " + tableName);
		                insertSql[i].append(" (assid)");
		                insertSql[i].append("values(?)");
		            }
            }
         
            //插入临时表记录
            if(assvos != null && isCreatedFromVOs)
            {
            	((CrossDBConnection) con).enableSQLTranslator(false);
                ((CrossDBConnection) con).setAddTimeStamp(false);
                stmt = con.createStatement();
            	for (int i = 0; i < size ; i++)
            	{
            		//add batch
            		stmt.addBatch(insertSql[i].toString());
            	}
            	stmt.executeBatch();
            }
            else
            {
	            session.setSQLTranslator(false);
	            session.setAddTimeStamp(false);
	            //往临时表插录数据			
	            for (int i = 0; i < size; i++)
	            {
	                SQLParameter param = new SQLParameter();
	                param.addParam(assIDs[i]);
	                session.addBatch(insertSql[0].toString(), param);
	
	            }
	            session.executeBatch();
	           
            }
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);

        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (h != null)
        {
            h.put("ass",tableName);
        }
        return tableName;
    }

    /**
     * 返回辅助核算表名
     */
    public String getIDtable(
            String[] assIDs,
            AssVO[] assvos,
            Hashtable h,
            String[] pk_glorgbook) throws Exception
    {
        if((h!=null)&&h.get("ass")!=null){
            return (String)h.get("ass");
        }
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;

        PersistenceManager manager = null;
        JdbcSession session = null;
        String tableName = "glTMP_assORAID";
        String createTableSql = "assid  char(20)";
        try
        {
        	
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //建立临时表
            TempTable tmptab = new TempTable();

            tableName =
                tmptab.createTempTable(
                    con,
                    tableName,
                    createTableSql,
                    null);
          
            
            int size = -1;

            if(assIDs != null)
            {
            	size = assIDs.length;
            }

            boolean isCreatedFromVOs = true;
            if(assvos == null || assvos.length == 0)
            {
            	isCreatedFromVOs = false;
            }

            StringBuffer[] insertSql;
                       
            if(assvos != null && isCreatedFromVOs)
            {
            	size 	= 1;
             
            	 StringBuffer strCondition = new StringBuffer(10000);
            	for(int i = 0 ; i < assvos.length ; i++)
            	{
            		//判断辅助核算取值类型
                	String checkValuePk = assvos[i].getPk_Checkvalue();
                	
                	if(checkValuePk == null)//全部赋值
                	{
            			strCondition.append(" or (checktype ='").append(
                        		quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			String tmpInsql = BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook);
            			if(tmpInsql.trim().equals(""))
            			{
            				strCondition.append(" )");
            			}
            			else
            			{
            				strCondition.append(" )");	
            			}
                	}
            		else if(checkValuePk.equals("")) //空赋值
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			//为空赋值问题，对于无效值也需要查询，添加N/A
            			strCondition.append(" and checkvalue = '" + NULLPARA + "' )");
            		}
            		else//检索条件中带有"N/A"的全部检索出来
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			boolean includeNullAss = false;
            			//查看最后一个逗号是最后一位
            			if(checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看第一个逗号是第一位
            			if(checkValuePk.indexOf(",") == 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看是否存在单个,,
            			if(checkValuePk.lastIndexOf(",,") >= 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			int pos = checkValuePk.indexOf(",");
            			
            			if(pos >= 0)//多值
            			{
            				strCondition.append(" and (checkvalue in(");
            				//检查最后一个位置
            				int lastPos = checkValuePk.lastIndexOf(",");
            				//取值过多时改用检索表
            				if((lastPos / 20) > 800)
            				{
            					//获取解析字符串单元
            					StringTokenizer tk = new StringTokenizer(checkValuePk,",");
            					//生成只含各单个条件的字符串数组
            					ArrayList lst = new ArrayList();
            					while(tk.hasMoreElements())
            					{
            						lst.add(tk.nextElement());
            					}
            					                				
            					String[] pks = new String[lst.size()];
            					lst.toArray(pks);
            					
            					String checkvaluetable = createCheckValueTable(pks,i,h);
                                //生成检索条件
                                strCondition.append(" select pk from ").append(checkvaluetable).append(" ");
            				}
            				else
            				{
            					String inStr = "";
	            				do{
	            					//按","提取首项，进行处理
		            				inStr += ",'" + checkValuePk.substring(0,pos).replace("'", "''") + "'";
		            				//去除首项及","
		            				checkValuePk = checkValuePk.substring(pos + 1,checkValuePk.length());
		            				//找下一首项
		            				pos = checkValuePk.indexOf(",");
	            				}while(pos >= 0);
	            				//append pks
	            				strCondition.append(inStr.substring(1,inStr.length()) + ",'" + checkValuePk.replace("'", "''") +"'");
            				}
            				if(includeNullAss)
            				{
            					strCondition.append(") or checkvalue = '" + NULLPARA + "'))");
            				}
            				else
            				{
            					strCondition.append(")) )");
            				}
            			}
            			else
            			{
            				//单一值
            				strCondition.append(" and checkvalue='"+assvos[i].getPk_Checkvalue().replace("'", "''")+"')");
            			}
            		}
            	}
            	
            	//只取满足全部辅助核算条件的辅助核算标识
            	strCondition.append(" group by freevalueid ");
            	strCondition.append(" having count(*)>= " + assvos.length);
            	
            	String sql = " select distinct(freevalueid) from gl_freevalue"
            		+ " where "
                    + strCondition
                        .substring(
                            3,
                            strCondition.length());
                            
                insertSql = new StringBuffer[size];            
               	insertSql[0] = new StringBuffer();               
                insertSql[0].append("insert into " + tableName);
                insertSql[0].append(" (assid)");
                insertSql[0].append(sql);
            }
            else
            {
		            insertSql = new StringBuffer[1];
		            for (int i = 0; i < 1; i++)
		            {
		                insertSql[i] = new StringBuffer();
		                insertSql[i].append("insert into " + tableName);
		                insertSql[i].append(" (assid)");
		                insertSql[i].append("values(?)");
		            }
            }
         
            //插入临时表记录
            if(assvos != null && isCreatedFromVOs)
            {
            	((CrossDBConnection) con).enableSQLTranslator(false);
                ((CrossDBConnection) con).setAddTimeStamp(false);
                stmt = con.createStatement();
            	for (int i = 0; i < size ; i++)
            	{
            		//add batch
            		stmt.addBatch(insertSql[i].toString());
            	}
            	stmt.executeBatch();
            }
            else
            {
	            session.setSQLTranslator(false);
	            session.setAddTimeStamp(false);
	            //往临时表插录数据			
	            for (int i = 0; i < size; i++)
	            {
	                SQLParameter param = new SQLParameter();
	                param.addParam(assIDs[i]);
	                session.addBatch(insertSql[0].toString(), param);
	
	            }
	            session.executeBatch();
	           
            }
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);

        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (h != null)
        {
            h.put("ass",tableName);
        }
        return tableName;
    }
           
}
