/*
 * Builds database temporary tables that hold assist-accounting keys or values, using connections
 * from the DataManageObject parent. Each builder opens a connection and turns the cross-database
 * SQL translator off. It then creates a one-column char(20) table through TempTable, fills it,
 * turns the translator back on, and closes the statement and connection in finally. Key filters
 * against gl_freevalue are written as SQL text with ? placeholders. Their values are collected in
 * the same order into a list that setParameters binds, so the order of placeholders and the order
 * of the list must stay in step.
 */
package nc.bs.glverifycom;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.itf.fi.pub.BDInfo;
import nc.itf.fi.pub.DataPower;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glrp.verify.FilterCondVO;

public class GlVerifyDetailDMO extends DataManageObject {

	/**
	 * 构造子。
	 */
	public GlVerifyDetailDMO() throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super();
	}

	/*
	 * 为给定的取值范围建临时表，返回临时表名
	 * @param valueRange
	 *            java.lang.String[]
	 * @param tableIndex
	 *            int
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	private String createTempTableCheckValue(String[] valueRange,
			int tableIndex) throws Exception {
		// oid is empty, so the requested name is "ass" plus the index, for example tableIndex 2
		// gives "ass2", or "assORA2" when the database type is 1.
		String oid = "";
		String tableName = null;
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
					.getDatabaseType() == 1) {
				tableName = "assORA" + tableIndex;
			} else {
				tableName = "ass" + oid + tableIndex;
			}
			
			// Column definition handed to TempTable; each stored value goes into a char(20) column
			// named assvalue.
			String strCreateTableSql = " assvalue 	char(20) ";
			((nc.jdbc.framework.crossdb.CrossDBConnection) con)
					.enableSQLTranslator(false);
			TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
			// The name TempTable returns replaces the requested one, and it is this returned name
			// that the insert and the caller must use.
			tableName = tmptab.createTempTable(con,tableName,strCreateTableSql,null);
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).setAddTimeStamp(false);
			PreparedStatement ps = con.prepareStatement(" insert into " + tableName
					+ " (assvalue) values(?)");
			stmt = ps;
			// Every value becomes one batched row, so an empty valueRange leaves the table with no
			// rows.
			for(String value : valueRange){
				ps.setString(1, value);
				ps.addBatch();
			}
			ps.executeBatch();
			((CrossDBConnection) con).enableSQLTranslator(true);

		} catch (Exception e) {
			//记录系统日志
			Logger.debug("建临时表出现错误：" + e.getMessage());
			// Rethrown after the debug log so the caller sees the original failure; the finally
			// block still releases the statement and connection.
			throw e;
		} finally {
			// Close failures are only printed, so they never replace the result or an exception
			// already in flight.
			try {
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
		return tableName;
	}
	
    /**
     * 按数据权限过滤辅助核算项，把符合条件的辅助核算主键插入临时表，返回临时表名
     */
    public String createTempTableByDataPower(FilterCondVO voCond) throws Exception {
        
    	// Same naming as the other builders: "asstemp", or "asstempORA" when the database type is
    	// 1, before TempTable may change it.
    	String oid = "";
        String tableName = "asstemp" + oid;
        Connection con = null; 
        Statement stmt = null;
        try{
            con = getConnection(); 
            if (((CrossDBConnection)con).getDatabaseType() == 1) {
            tableName = "asstempORA";    
            }
            else
            {
              tableName = "asstemp" + oid;   
            }
            
            String strCreateTableSql =  " assid 	char(20) "; 
            ((CrossDBConnection)con).enableSQLTranslator(false);
            TempTable tmptab=new TempTable ();
            tableName=tmptab.createTempTable(con,tableName,strCreateTableSql,null);
             StringBuffer insertSql = new StringBuffer();             
             // With no assvos the table is created and its name returned, but nothing is inserted.
             AssVO[] assvos=voCond.getAssvos();
             if(assvos!=null){
             StringBuffer strCondition = new StringBuffer(10000);
             List<String> params = new ArrayList<String>();
             StringBuffer tableNames = new StringBuffer();
             tableNames.append("gl_freevalue");
             int tableIndex = 0;
             for(int i = 0;i < voCond.getAssvos().length;i++){
                 // An item with explicit values adds its checktype parameter first, then
                 // getCheckValues appends the value parameters. For example, values "A,B" give "
                 // or (checktype =? and checkvalue in (?,?))" with params [type, A, B].
                 if(assvos[i].getPk_Checkvalue() != null && assvos[i].getPk_Checkvalue().trim().length()>0 ){
                    params.add(assvos[i].getPk_Checktype());
                    strCondition.append(" or (checktype =?") 
                                        .append(" and checkvalue ").append(getCheckValues(assvos[i].getPk_Checkvalue(), params)).append(")");
                     continue;
                 }else{
                     // An item without values is filtered through data power for its base-data
                     // table and name in the condition's corporation.
                     BdinfoVO bdinfo = BDInfo.findSubjBdinfoVOByPrimaryKey(assvos[i].getPk_Checktype());
                     if(DataPower.isUsedDataPower(bdinfo.getTablename(),bdinfo.getBdname(),voCond.getPkcorp())){
                         //先检查权限，只按有权限的取值过滤
                         String[] valueRange = null;
                         // The returned array lists the values this user may see; a null or empty
                         // result adds no condition for this item.
                         valueRange = DataPower.hasPower(bdinfo.getTablename(),bdinfo.getBdname(),voCond.getPkuser(),voCond.getPkcorp());
                         if(valueRange!=null){ 
                             if(valueRange.length > 0) {
                            //------------------------------------------------//     
                            //将数组转换为String用于Sql语句进行过滤
                             StringBuffer sb = new StringBuffer();
                             params.add(assvos[i].getPk_Checktype());
                             // For valueRange {x,y,z} this builds "?,?,?" and appends x, y, z to
                             // params right after the checktype.
                             for(int j=0;j<valueRange.length;j++){
                                 sb.append("?");
                                 params.add(valueRange[j]);
                                 if(j<valueRange.length-1){
                                     sb.append(",");
                                 }
                             }
                          strCondition.append(" or (checktype =?") 
                                                                    .append(" and checkvalue in(").append(sb.toString()).append(")) ");
                        //-------------------------------------------------//                            
                             }
                     }else{
                         //当前辅助核算项没有使用数据控制权限
                         params.add(assvos[i].getPk_Checktype());
                         // No data power is in use for this type, so any value of the checktype
                         // matches.
                         strCondition.append(" or (checktype =?) "); 
                         }                            
                         }
                 }
             }
             
             // Every clause starts with " or", so a length above 3 means at least one clause
             // exists, and substring(3) below strips that leading " or".
             if(strCondition.length()>3){
                 strCondition.append(" group by freevalueid ");
                 // Keeps only freevalueids with as many matching rows as there are items. For
                 // example, two items give "having count(*)= 2".
                 strCondition.append(" having count(*)= "+assvos.length);
                 StringBuffer wholeSql = new StringBuffer();
                 wholeSql.append(" select distinct(freevalueid) from ").append(tableNames)
                         .append(" where ").append(strCondition.substring(3,strCondition.length()));
                         // INSERT ... SELECT copies the matching freevalueids straight into the
                         // temporary table without reading them back.
                         insertSql.append("insert into " + tableName);
                         insertSql.append(" (assid)");
                         insertSql.append(wholeSql.toString());
                         PreparedStatement ps = con.prepareStatement(insertSql.toString());
                         stmt = ps;
                         // Binds the checktype and value parameters in the order the clauses were
                         // appended.
                         setParameters(ps, params);
                         ps.execute();                   
                         stmt.close();
            }      
        }

        ((CrossDBConnection)con).enableSQLTranslator(true);
      
        }
        catch (Exception e){
            //记录系统日志
            Logger.debug("建临时表出现错误："+ e.getMessage());
            throw e;
        }finally{
            try{
                if(stmt!=null) stmt.close();
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                if(con!=null) con.close();
            }catch(Exception e){
                e.printStackTrace();
            }  
        }
        // The name is returned even when no condition was built and the table stays empty.
        return tableName;
    }
    
    

	public GlVerifyDetailDMO(String dbName) throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * 功能：建辅助核算项查询临时表
	 * 参数：assIDs 辅助核算主键；assvos 辅助核算项，不为空时按其条件从gl_freevalue取主键
	 * 
	 * 返回：临时表名
	 */
    public String createAssTempTable(String[] assIDs, AssVO[] assvos,String pk_glorgbook) throws Exception {
        // Naming follows createTempTableByDataPower: "asstemp", or "asstempORA" on database type
        // 1.
        String oid= "";
        String tableName = "asstemp" + oid;
        Connection con = null; 
        Statement stmt = null;
        try{
            con = getConnection(); 
            if (((CrossDBConnection)con).getDatabaseType() == 1) {
            tableName = "asstempORA";    
            }
            else
            {
              tableName = "asstemp" + oid;   
            }
            
            String strCreateTableSql =  " assid 	char(20) "; 
            ((CrossDBConnection)con).enableSQLTranslator(false);
            TempTable tmptab= new nc.bs.mw.sqltrans.TempTable ();
            tableName = tmptab.createTempTable(con,tableName,strCreateTableSql,null);
            // Number of insert statements to run: one per key in assIDs, or 1 when assIDs is null.
            int size = (assIDs == null ? 1 : assIDs.length);
            StringBuffer[] insertSql = null;
            List<String> params = new ArrayList<String>();
            // When assvos is given, assIDs is ignored and a single INSERT ... SELECT is built from
            // the conditions, so size is forced to 1.
            if(assvos != null)
            {
            	size = 1;
            	StringBuffer strCondition = new StringBuffer(10000);
                for(int i = 0;i < assvos.length;i++)
                {
                	if(assvos[i].getPk_Checkvalue() != null && assvos[i].getPk_Checkvalue().trim().length() > 0)
                	{
                		params.add(assvos[i].getPk_Checktype());
                		strCondition.append(" or (checktype =?") 
                    				.append(" and checkvalue ").append(getCheckValues(assvos[i].getPk_Checkvalue(), params)).append(")");
                	}
                	else
                	{
                		params.add(assvos[i].getPk_Checktype());
                		// Unlike createTempTableByDataPower, no data power is checked here; an
                		// item without values matches every value of its checktype.
                		strCondition.append(" or (checktype =?)");
                	}
                }
                strCondition.append(" group by freevalueid ");
                // As in the data-power builder, a freevalueid is kept only if its row count equals
                // the number of items, for example 3 for three items.
                strCondition.append(" having count(*)= " + assvos.length);
                String sql = " select distinct(freevalueid) from gl_freevalue where ";
                sql += strCondition.substring(3, strCondition.length());
                insertSql = new StringBuffer[size];
                insertSql[0] = new StringBuffer();
                insertSql[0].append("insert into " + tableName);
                insertSql[0].append(" (assid)");
                insertSql[0].append(sql);
            }
            else
            {
	            // Without assvos each key gets its own single-row "values(?)" insert, bound below
	            // with assIDs[i].
	            insertSql = new StringBuffer[size];
	            for(int i = 0; i < size; i++)
	            {
	                insertSql[i] = new StringBuffer();
	                insertSql[i].append("insert into " + tableName);
	                insertSql[i].append(" (assid)");
	                insertSql[i].append("values(?)");
	            }
            }
            // Each statement is prepared, bound, run and closed in turn; stmt keeps the last one
            // so finally can close it if a step fails.
            for(int i = 0;i < size; i++){
                PreparedStatement ps = con.prepareStatement(insertSql[i].toString());
                stmt = ps;
                if(assvos != null)
                	setParameters(ps, params);
                else
                	ps.setString(1, assIDs[i].toString());
                ps.execute();                   
                stmt.close();
            }            
            ((CrossDBConnection)con).enableSQLTranslator(true);
        }
        catch (Exception e){
            //记录系统日志
            Logger.debug("建临时表出现错误："+ e.getMessage());
            throw e;
        }finally{
            try{
                if(stmt!=null) stmt.close();
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                if(con!=null) con.close();
            }catch(Exception e){
                e.printStackTrace();
            }  
        }
        return tableName;
    }
	
    // 把逗号分隔的取值转换为 "='x'" 或 "in ('x','y')" 条件
    private String getCheckValues(String sValues){
        // StringTokenizer skips empty tokens, so "a,,b" yields two values; two or more give "in
        // ('a','b')", one gives "='a'".
        java.util.StringTokenizer st = new java.util.StringTokenizer(sValues, ",");
        String strResult = "";
        int i = 0;

        while(st.hasMoreElements()){
            if (i > 0) strResult += ",";
            strResult += "'" + st.nextToken() + "'";
            i++;
        }
        if(i > 1)
            strResult = "in (" + strResult + ")";
        else
            strResult = "=" + strResult;
        return strResult;
    }

    // 把逗号分隔的取值转换为 "=?" 或 "in (?,?)" 条件，取值依次加入参数列表
    private String getCheckValues(String sValues, List<String> params){
        java.util.StringTokenizer st = new java.util.StringTokenizer(sValues, ",");
        StringBuffer strResult = new StringBuffer();
        int i = 0;

        while(st.hasMoreElements()){
            if (i > 0) strResult.append(",");
            strResult.append("?");
            // Values go into params in token order, matching the ? marks just appended; the caller
            // must add the checktype before calling. For example, "a,b,c" gives "in (?,?,?)" and
            // appends a, b, c.
            params.add(st.nextToken());
            i++;
        }
        if(i > 1)
            return "in (" + strResult + ")";
        return "=" + strResult;
    }

    /**
     * JDBC parameter indexes are 1-based, so list entry i is bound to index i + 1, always as a
     * string.
     */
    private void setParameters(PreparedStatement ps, List<String> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            ps.setString(i + 1, params.get(i));
        }
    }

	
	private GlDetailVO[] getDetail(String strPk_sob, String[] strPk_corp,
			String[] strSubjCodes, String strPk_currtype, int intRange,
			String[] assIDs, AssVO[] assVOs, String strTimeSpan)
			throws Exception {
		return null;
	}
}
