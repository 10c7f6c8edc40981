/*
 * Reads report-configuration and extended-report metadata from general-ledger tables and builds
 * cross-tab result sets by running generated SQL over temporary tables. Configuration rows from
 * queryTableData go either to dataHandle, which folds them per report, or to getRotateVO, which
 * splits them into row, column and value keys. getMemoryResultset loads rules into a temp table
 * and merges the builder's statistic queries. InsertRecord, OperateRecord, insertnofs and
 * deleteZeroOccur then fill and roll up a working table whose nb column counts roll-up levels, and
 * the get*Memory methods read its top level back. The caller-set hshMpCondition map feeds every
 * filter getSqlWherepart builds.
 */
package nc.bs.gl.querymodel;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.querymodel.AccsubjAssitVO;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossResultDescriptor;
import nc.vo.gl.querymodel.ExtendreportBVO;
import nc.vo.gl.querymodel.ExtendreportItemVO;
import nc.vo.gl.querymodel.ExtendreportPropVO;
import nc.vo.gl.querymodel.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.ISqlBuilder;
import nc.vo.gl.querymodel.ReportConfigTableVO;
import nc.vo.gl.querymodel.ReportConfigVO;
import nc.vo.gl.querymodel.ReportInfoVO;
import nc.vo.gl.querymodel.SqlExpressConstant;
import nc.vo.gl.querymodel.dp.NewResultCombineTool;
import nc.vo.gl.querymodel.dp.SortVector;
import nc.vo.gl.querymodel.dp.StringCompare;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.rs.MemoryResultSet;

public class BSListViewDMO extends DataManageObject {
public BSListViewDMO() throws NamingException, SystemException {
	
   

}
    /**
     * Shared filter state, set by the caller before the query methods run. Each key is a column
     * alias and each value is a Vector of ExtendreportRuleVO whose pk_bdtable values
     * getSqlWherepart turns into an allowed-key list. Null or empty means getSqlWherepart adds no
     * filter at all.
     */
    HashMap hshMpCondition=null; 
    String sqlWherepart = null;
    public HashMap getHshMpCondition() {
        return hshMpCondition;
    }
    public void setHshMpCondition(HashMap hshMpCondition) {
        this.hshMpCondition = hshMpCondition;
    }
public BSListViewDMO(String dbName) throws NamingException, SystemException {
super(dbName);
    
}
/**
 * Folds flat config rows into one ReportConfigTableVO per report. Rows of one report must be
 * consecutive: a new output object starts whenever the id differs from the open group's, so a
 * report whose rows are split apart yields two objects. Header fields come from a group's first
 * row only, while column keys and names are appended comma-separated per axis. Null or empty input
 * returns null. An exception is printed and also leaves the result null, since the array is built
 * only after the loop.
 */
public ReportConfigTableVO[] dataHandle(ReportConfigVO[] vos) throws SQLException
{   ReportConfigTableVO[] ret = null ; 
    Vector tmp = null ; 
    if ( vos != null && vos.length > 0 )
    {   
        try
        {   
            tmp = new Vector();
            ReportConfigVO initrcvo = new ReportConfigVO();
            ReportConfigTableVO tmprcvo = null;
            int len = vos.length;
            for(int i = 0 ; i <len ; i ++ )
            {   
                // The first row opens the first group; every header field is copied from it and
                // never updated by later rows of the same report.
                if(i == 0 )
                {   
                    initrcvo =  vos[i];
                    tmprcvo = new ReportConfigTableVO();
                    tmprcvo.setReportId(vos[i].getReportId());
                    tmprcvo.setReportName(vos[i].getReportName());
                    tmprcvo.setComment(vos[i].getComment());
                    tmprcvo.setBalanceOrient(vos[i].getBalanceOrient()); 
                    tmprcvo.setApplyRange(vos[i].getApplyRange());       
                    tmprcvo.setSubjIsContainSub(vos[i].getSubjIsContainSub());
                    tmprcvo.setAssiIsContainSub(vos[i].getAssiIsContainSub()); 
                    tmprcvo.setRowSummaryFlag(vos[i].getRowSummaryFlag());
                    tmprcvo.setColSummaryFlag(vos[i].getColSummaryFlag());
                    // Flag 0 fills the X fields, 1 the Y fields and 2 the V fields; a row with any
                    // other flag adds no column data. A null flag throws a NullPointerException
                    // that the catch below swallows, giving null.
                    if(vos[i].getCoordinateFlag().equals("0")){
                        tmprcvo.setXColumnKey(vos[i].getColumnKey());
                        tmprcvo.setXColumnName( vos[i].getColumnName());
                    }
                    else if(vos[i].getCoordinateFlag().equals("1")){
                        tmprcvo.setYColumnKey(vos[i].getColumnKey());
                        tmprcvo.setYColumnName(vos[i].getColumnName());
                    }
                    else if(vos[i].getCoordinateFlag().equals("2")){
                        tmprcvo.setVColumnKey(vos[i].getColumnKey());
                        tmprcvo.setVColumnName( vos[i].getColumnName());
                    }
                }
                else if( i <len)
                {
                    if(vos[i].getReportId().equals(initrcvo.getReportId()))
                    {
                         if(vos[i].getCoordinateFlag().equals("0")){
                            // Appends to the open group's list. Example: X key 'a' plus a row with
                            // key 'b' gives 'a,b'; a later null key appends an empty element,
                            // giving 'a,b,'. If the list is still null, a null key keeps it null,
                            // whereas the name lists start from an empty string when the first
                            // name is null.
                            tmprcvo.setXColumnKey(tmprcvo.getXColumnKey() == null? ( vos[i].getColumnKey() == null ? null : vos[i].getColumnKey()) :  tmprcvo.getXColumnKey()+","+ ( vos[i].getColumnKey() == null ? "" : vos[i].getColumnKey())) ;
                            tmprcvo.setXColumnName(tmprcvo.getXColumnName() == null? ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName()) :  tmprcvo.getXColumnName()+","+ ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName())) ;
                        }
                        else if(vos[i].getCoordinateFlag().equals("1")){
                            tmprcvo.setYColumnKey(tmprcvo.getYColumnKey() == null? ( vos[i].getColumnKey() == null ? null : vos[i].getColumnKey()) :  tmprcvo.getYColumnKey()+","+ ( vos[i].getColumnKey() == null ? "" : vos[i].getColumnKey())) ;
                            tmprcvo.setYColumnName(tmprcvo.getYColumnName() == null? ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName()) :  tmprcvo.getYColumnName()+","+ ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName())) ;
                        }
                        else if(vos[i].getCoordinateFlag().equals("2")){
                            tmprcvo.setVColumnKey(tmprcvo.getVColumnKey() == null? ( vos[i].getColumnKey() == null ? null : vos[i].getColumnKey()) :  tmprcvo.getVColumnKey()+","+ ( vos[i].getColumnKey() == null ? "" : vos[i].getColumnKey())) ;
                            tmprcvo.setVColumnName(tmprcvo.getVColumnName() == null? ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName()) :  tmprcvo.getVColumnName()+","+ ( vos[i].getColumnName() == null ? "" : vos[i].getColumnName())) ;
                        }                        
                    }
                    else if(!vos[i].getReportId().equals(initrcvo.getReportId()))
                    {  
                        tmp.addElement(tmprcvo);
                        initrcvo = vos[i];
                        tmprcvo =new ReportConfigTableVO();     
                        tmprcvo.setReportId(vos[i].getReportId());
                        tmprcvo.setReportName(vos[i].getReportName());
                        tmprcvo.setComment(vos[i].getComment());
                        tmprcvo.setBalanceOrient(vos[i].getBalanceOrient()); 
                        tmprcvo.setApplyRange(vos[i].getApplyRange());       
                        tmprcvo.setSubjIsContainSub(vos[i].getSubjIsContainSub());
                        tmprcvo.setAssiIsContainSub(vos[i].getAssiIsContainSub()); 
                        tmprcvo.setRowSummaryFlag(vos[i].getRowSummaryFlag());
                        tmprcvo.setColSummaryFlag(vos[i].getColSummaryFlag());
                        if(vos[i].getCoordinateFlag().equals("0")){
                            tmprcvo.setXColumnKey(vos[i].getColumnKey());
                            tmprcvo.setXColumnName(vos[i].getColumnName());
                        }
                        else if(vos[i].getCoordinateFlag().equals("1")){   
                         	tmprcvo.setYColumnKey(vos[i].getColumnKey());
                            tmprcvo.setYColumnName(vos[i].getColumnName());
                        }
                        else if(vos[i].getCoordinateFlag().equals("2")){
                            tmprcvo.setVColumnKey(vos[i].getColumnKey()); 
                            tmprcvo.setVColumnName(vos[i].getColumnName());
                    
                       }
                     }
                }
                 // The final row always closes the open group after the branches above. A
                 // single-row input therefore gives one object, and a report change on the last
                 // row adds both the previous group and the new one.
                 if(i==len-1) tmp.addElement(tmprcvo);
            }
            ret = new ReportConfigTableVO[tmp.size()] ; 
            tmp.copyInto(ret) ; 
           }
           catch(Exception e)
           {   e.printStackTrace();
           }
    }
    return ret ; 
}
    /**
     * Reads account subjects into three code-keyed maps: code to name, code to itself for non-leaf
     * subjects, and code to primary key. The read is limited to one org book when pkcorp is
     * non-blank and covers all books otherwise. Codes are trimmed, and a later row with the same
     * code overwrites the earlier entries. A query failure propagates; close failures are ignored.
     */
    public AccsubjAssitVO getAccsubj(String pkcorp )throws SQLException {
         String sql = "" ;
         HashMap accsubjCodeToName = new HashMap();
         HashMap accsubjIsNotLeast = new HashMap();
         HashMap accsubjCodeToPK = new HashMap();
         AccsubjAssitVO asssubjvo  = new AccsubjAssitVO();
    	 
        sql = "select subjcode,subjname,endflag,pk_accsubj  from bd_accsubj  " ;
            String strWhereCondtion = " where pk_glorgbook=?";
            if (pkcorp != null && pkcorp.trim().length() > 0)
                sql += strWhereCondtion ; 
                
           Connection con = null ; 
           PreparedStatement stmt = null ; 
           try
           {  con = getConnection() ; 
              stmt = con.prepareStatement(sql) ;
              if (pkcorp != null && pkcorp.trim().length() > 0)
                  stmt.setString(1, pkcorp);
              ResultSet rs = stmt.executeQuery() ; 
              while ( rs.next()  )
              {
                   String subjcode = rs.getString(1) ;
                   // A null code or name is replaced by a localized text from NCLangResOnserver.
                   // All rows with a null code therefore share one map key, and the last of them
                   // wins.
                   subjcode = subjcode == null ? nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021386001", "UPP20021386001-000003") : subjcode.trim() ;
                   String subjname = rs.getString(2) ; 
                   subjname =  subjname == null ? nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021386001", "UPP20021386001-000004") : subjname.trim() ;
                   accsubjCodeToName.put(subjcode,subjname) ;
                   String endflag = rs.getString(3) ;
                   endflag = endflag  == null ? "" :  endflag.trim();
                   // Only an endflag of N, in any case, marks a non-leaf subject; a null endflag
                   // becomes empty and is treated like a leaf.
                   if(endflag.equalsIgnoreCase("N")){
                
                   accsubjIsNotLeast.put(subjcode,subjcode);
                   }
                   String pk_accsubj = rs.getString(4); 
                   accsubjCodeToPK.put(subjcode, pk_accsubj);
              }
           }
           finally 
           {  try
              {   if ( stmt != null )
                     stmt.close() ; 
              }
              catch ( Exception e1 ){}
              try
              {  if ( con != null )
                    con.close() ; 
              }
              catch ( Exception e1 ){}
           }
           // The maps are attached after the finally block has released the connection. When the
           // query throws, this point is never reached and no partial result is returned.
           asssubjvo.setAccsubjCodeToName(accsubjCodeToName);
           asssubjvo.setAccsubjIsNotLeast(accsubjIsNotLeast);
           asssubjvo.setAccsubjCodeToPK(accsubjCodeToPK);
           return asssubjvo ;
    }
    
	/**
	 * Returns the detail rows of one extended report whose property key is exactly km000001, with
	 * every text field trimmed and itemorder kept as text. No match gives an empty array. A
	 * SQLException is printed and swallowed, which leaves the result null.
	 */
	public ExtendreportBVO[] getAccsubjVO(String strCond) throws SQLException, SystemException
	{  
		String temp = null ; 
		Connection con = null ; 
		PreparedStatement stmt = null ; 
		String strTmp = "" ; 
		
				ExtendreportBVO[] ers = null ; 
				String sql = "select pk_extendreport, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop,pk_extendreportb,itemorder from gl_extendreport_b  where   pk_extendreportprop='km000001'  and  pk_extendreport  =?";
				ExtendreportBVO extendreportB = null; 
				Vector v = new Vector();
				Vector strv = new Vector();
				try
				{  
				   con = getConnection() ; 
				   stmt = con.prepareStatement(sql) ; 
				   stmt.setString(1, strCond);
				   ResultSet rs = stmt.executeQuery() ; 
				   while ( rs.next() )
				   {  extendreportB = new ExtendreportBVO() ; 
					   String pk_extendreport = rs.getString(1) ; 
					   extendreportB.setPk_extendreport(pk_extendreport  == null ? null : pk_extendreport.trim());
					   String columnname = rs.getString(2) ; 
					   extendreportB.setColumnname(columnname  == null ? null : columnname.trim());
	            
					   String coordinateflag = rs.getString(3) ; 
					   extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
				   
					   String bdinfotype = rs.getString(4) ; 
					   extendreportB.setBdinfotype(bdinfotype  == null ? null : bdinfotype.trim());

					   String codenameflag = rs.getString(5) ; 
					   extendreportB.setCodenameflag(codenameflag  == null ? null : codenameflag.trim());
				      
						String pk_extendreportprop = rs.getString(6) ; 
					   extendreportB.setPk_extendreportprop(pk_extendreportprop  == null ? null : pk_extendreportprop.trim());
					  
					   String pk_extendreportb = rs.getString(7) ; 
					   extendreportB.setPk_extendreportb(pk_extendreportb  == null ? null : pk_extendreportb.trim());
					   
					   String itemorder = rs.getString(8) ; 
					   extendreportB.setItemorder(itemorder  == null ? null : itemorder.trim());
						   
					   v.add(extendreportB);
				   }
				   // The array is created before the copy so that an empty result is an empty
				   // array rather than null.
				   ers = new ExtendreportBVO[v.size()] ; 
				   if ( v.size() > 0 )
					 v.copyInto(ers) ; 
				  
				}
				catch(SQLException e){
				 e.printStackTrace();
				}
				finally 
				{  try
				   {   if ( stmt != null )
						 stmt.close() ; 
				   }
				   catch ( Exception e1 ){}
				   try
				   {  if ( con != null )
						con.close() ; 
				   }
				   catch ( Exception e1 ){}
				}
		
		return ers;
	}
    /**
     * Reads back the working table's highest nb level as a detail slice and, when the report's row
     * summary flag is Y, as a row-summary slice, then merges both with NewResultCombineTool. Both
     * select lists put pk_accsubj, the row keys, fsnum and fsount, then the column keys, adding a
     * check column after every key containing SqlExpressConstant.strCn past its first character.
     * Returns null when the rotate VO lacks row or column keys. On any failure the caller's
     * connection is closed before a SQLException carrying only the message is thrown.
     */
    public CrossResultDescriptor getNewMemoryResultset(Connection conn,ISqlBuilder sqlBuilder,String tableName,
                                               CacheRotateCrossVO rotatevo,ExtendreportVO reportvo,String[] Alias)throws SQLException
	{
		CrossResultDescriptor desc = new CrossResultDescriptor() ; 
		Statement stmt = null ; 
        ResultSet rs = null;
        ResultSet rs1 = null;
		NewResultCombineTool comtool = new NewResultCombineTool();  
        CacheRotateCrossVO rcvo = null;
        String[] strRows = rotatevo.getStrRows();
        String[] strCols = rotatevo.getStrCols();
        if(strRows != null && strCols != null){
			try
            {
                stmt = conn.createStatement();
                // rcvo is taken from the builder only to be stored in the descriptor; none of the
                // SQL in this method depends on it.
                rcvo = sqlBuilder.getAssistSqlStr();
                StringBuffer sb = new StringBuffer();
                int iIndex = 0;
                 sb.append("select pk_accsubj,");
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strRows[iIndex].trim() + ",");
                        // Example: for a key k in which strCn first occurs at position p, the
                        // select gets both k and k aliased as its first p characters followed by
                        // SqlExpressConstant.strCheck, that is, the key and its check column.
                        sb.append(strRows[iIndex].trim() + " " + strRows[iIndex].substring(0,strRows[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(strRows[iIndex].trim() + ",");
                sb.append("fsnum,fsount,");
                // Every column key but the last is followed by a comma. The ORDER BY below reads
                // strCols at the loop's end index, so at least one column key is required.
                for(iIndex = 0;iIndex < strCols.length;iIndex++){
                    if(iIndex < strCols.length - 1){
                        if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(strCols[iIndex].trim() + ",");
                            sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(strCols[iIndex] + ",");
                    }
                    else if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strCols[iIndex].trim() + ",");
                        sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck );
                    }
                    else
                        sb.append(strCols[iIndex].trim());
                }
                sb.append(" from ");
                sb.append(tableName);
                // The subquery limits the read to rows carrying the largest nb value present in
                // the table. That is the level-0 data InsertRecord wrote when no roll-up has run.
                sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                // Mode D requires each condition alias to be in its rule-key temp table, with
                // subjcode mapped to pk_accsubj and strCn aliases mapped to their check columns.
                // Unlike mode S it does not admit nulls.
                sb.append(getSqlWherepart("D"));
                SortVector sv = new SortVector(new StringCompare());
                // Row keys other than statmode and balorient are sorted with StringCompare. This
                // sorted list, not the original order, drives the root filters in both queries.
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(!strRows[iIndex].toString().trim().equalsIgnoreCase("statmode") && !strRows[iIndex].toString().trim().equalsIgnoreCase("balorient"))
                    {
						sv.add( strRows[iIndex].trim());
                    
                    }
                sv.sort();
                strRows = new String[sv.size()];
                sv.copyInto(strRows);
                String[] colAndrow = new String[strRows.length + strCols.length];
                System.arraycopy(strRows, 0, colAndrow, 0, strRows.length);
                System.arraycopy(strCols, 0, colAndrow, strRows.length, strCols.length);
                // Detail slice: a row survives only when none of the sorted row keys and none of
                // the column keys holds SqlExpressConstant.strRoot.
                for(iIndex = 0;iIndex < colAndrow.length;iIndex++)
                   sb.append(" and " +colAndrow[iIndex].trim() + " <> '" + SqlExpressConstant.strRoot + "' ");
                // ORDER BY uses the original row keys, including statmode and balorient, then the
                // column keys. The same clause is appended to the summary query.
                StringBuffer sqlOrderBy = new StringBuffer();
                sqlOrderBy.append("order by ");
                for(iIndex = 0;iIndex < rotatevo.getStrRows().length;iIndex ++)
                    sqlOrderBy.append(rotatevo.getStrRows()[iIndex].trim() + ",");
                for(iIndex = 0;iIndex < strCols.length - 1;iIndex ++)
                    sqlOrderBy.append(strCols[iIndex].trim() + ",");
                sqlOrderBy.append(strCols[iIndex].trim());
                
                rs = stmt.executeQuery(sb.toString() + sqlOrderBy.toString());
                MemoryResultSet resultSet = new MemoryResultSet(rs);
                comtool.addResultSet(resultSet);
                // Without a Y row summary flag, only the detail slice is merged and returned. A
                // null flag here throws and ends in the catch block, which closes the connection.
                if(! reportvo.getRowsummaryflag().equals("Y")){
                    desc.setMrs(comtool.combine()); 
                    desc.setRotatevo(rcvo);
                    return desc;
                }
                
                sb = new StringBuffer();
                sb.append("select pk_accsubj,");

                boolean subjCol = false;
                for(iIndex = 0;iIndex < strCols.length;iIndex ++)
			    if(strCols[iIndex].equalsIgnoreCase("subjcode")){
		            subjCol = true;
					break;
                }
                
                    // The summary select lists the row keys again, but the first one becomes a
                    // CASE that yields SqlExpressConstant.strRoot9 for root values and null for
                    // anything else. When that first key contains strCn, only its check column
                    // follows, not the key itself.
                    for(iIndex = 0;iIndex < rotatevo.getStrRows().length;iIndex ++){
                        String str = rotatevo.getStrRows()[iIndex].trim();
                        if (iIndex == 0){
                 
                            sb.append("case " + str + " when '"+SqlExpressConstant.strRoot+"' then '" + SqlExpressConstant.strRoot9 + "'end,");
                            if(str.indexOf(SqlExpressConstant.strCn) > 0)
                                sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            if(str.indexOf(SqlExpressConstant.strCn) > 0){
                                sb.append(str + ",");
                                sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                            }
                            else
                                sb.append(str + ",");
                    }   
                sb.append("fsnum,fsount,");
                for(iIndex = 0;iIndex < strCols.length;iIndex++){
                    String str = strCols[iIndex].trim();
                    if(iIndex < strCols.length - 1){
                        if(str.indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(str + ",");
                            sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(str + ",");
                    }
                    else if(str.indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(str + ",");
                            sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck); 
                        }
                        else
                            sb.append(str);
                }
                    sb.append(" from ");
                    sb.append(tableName);
                    sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                    // Mode S lets each condition alias be null or a key from its temp table, so
                    // summary rows that carry no value for a condition are kept.
                    sb.append(getSqlWherepart("S"));
                    // Summary slice: every sorted row key must equal the root marker while no
                    // column key may, the reverse of the detail filter above.
                    for(iIndex = 0;iIndex < sv.size();iIndex++)
                        sb.append(" and " +sv.elementAt(iIndex).toString().trim() + "= '"+SqlExpressConstant.strRoot+"' "); 
                    
                    for(iIndex = 0;iIndex < strCols.length;iIndex++)
                         sb.append(" and " +strCols[iIndex].trim() + "<> '"+SqlExpressConstant.strRoot+"' "); 
             
                rs1 = stmt.executeQuery(sb.toString() + sqlOrderBy.toString());
                MemoryResultSet reset = new MemoryResultSet(rs1);
                comtool.addResultSet(reset);
                
                desc.setMrs(comtool.combine());
                desc.setRotatevo(rcvo);
            }
            catch(Exception e)
            {
             // The connection was supplied by the caller, but it is closed here before the error
             // is rethrown. Only the message of the original exception survives.
             if ( conn != null )
                    conn.close();
             throw new SQLException(e.getMessage());
            }
            finally 
            {  try
               {   if ( stmt != null )
                     stmt.close() ; 
               }
               catch ( Exception e ){
                 // A failure while closing the statement also closes the connection and throws,
                 // replacing any exception already leaving the try block.
                 if ( conn != null )
                       conn.close();
                 throw new SQLException(e.getMessage());
               }
            }
            return desc;
        }
        return null;
    }
    
/**
 * Asks getOID for a fresh object id; any failure is printed and null is returned instead.
 */
public String getDataObjectOid()
{
	String objectid = null ; 
	try
	{objectid = getOID() ; 
	}
	catch(Exception e)
	{e.printStackTrace();
	}
	return objectid ; 
}
    /**
     * Loads the detail rows whose primary keys are listed in strCond. Only rows that have a
     * property key and whose column name differs from a localized label are kept. Each key is
     * bound through its toString, so a null element throws before the query runs. Unlike the
     * single-key overload there is no ordering, and SQL errors are printed and rethrown.
     */
    public ExtendreportBVO[] getExtendreportBVO(Object[] strCond) throws SQLException, SystemException
	{  
		String temp = null ; 
		Connection con = null ; 
		PreparedStatement stmt = null ; 
		String strTmp = "" ; 
		ExtendreportBVO[] ers = null ; 
		// Builds the IN-list tail to match strCond's length: '?' first, ',?' for middle keys and
		// ',?)' for the last. Example: three keys give '?,?,?)' and one key gives '?)'. An empty
		// array leaves strTmp empty, so the SQL ends at 'in ('.
		for(int i = 0 ; i < strCond.length ; i ++ ){
            if(i == 0){
                strTmp = "?" ; 
                if(strCond.length == 1)
                    strTmp = strTmp + ")";
            }
            else if(i < strCond.length - 1){
                strTmp = strTmp + ",?";
            }
            else if(i == strCond.length - 1 ){
                strTmp = strTmp + ",?)";
            }
        }

 
        String strSubj = "";
        // The excluded column name is fetched from the server resource bundle at each call and
        // spliced into the SQL as a quoted literal.
        strSubj = NCLangResOnserver.getInstance().getStrByID("20021386001", "UPP20021386001-000040") ;

		String sql ="select pk_extendreport,codename,columnkey,columnname,coordinateflag,bdinfotype,codenameflag, pk_extendreportprop,pk_extendreportb from gl_extendreport_b  where pk_extendreportprop is not null and columnname!='"
                +strSubj+"' and pk_extendreportb in ("+strTmp;
        ExtendreportBVO extendreportB = null; 
		Vector v = new Vector();
		Vector strv = new Vector();
		try
		{  
           con = getConnection() ; 
		   stmt = con.prepareStatement(sql) ; 
		   for(int i = 0 ; i < strCond.length ; i ++ )
		       stmt.setString(i + 1, strCond[i].toString());
           ResultSet rs = stmt.executeQuery() ; 
		   while ( rs.next() )
		   {  extendreportB = new ExtendreportBVO() ; 
               String pk_extendreport = rs.getString(1) ; 
               extendreportB.setPk_extendreport(pk_extendreport  == null ? null : pk_extendreport.trim());
               
               String codename = rs.getString(2) ; 
               extendreportB.setCodename(codename  == null ? null : codename.trim());

               String columnkey = rs.getString(3) ; 
               extendreportB.setColumnkey(columnkey  == null ? null : columnkey.trim());

               String columnname = rs.getString(4) ; 
               extendreportB.setColumnname(columnname  == null ? null : columnname.trim());
            
               String coordinateflag = rs.getString(5) ; 
               extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
           
               String bdinfotype = rs.getString(6) ; 
               extendreportB.setBdinfotype(bdinfotype  == null ? null : bdinfotype.trim());

               String codenameflag = rs.getString(7) ; 
               extendreportB.setCodenameflag(codenameflag  == null ? null : codenameflag.trim());
              
               String pk_extendreportprop = rs.getString(8) ; 
               extendreportB.setPk_extendreportprop(pk_extendreportprop  == null ? null : pk_extendreportprop.trim());
              
               String pk_extendreportb = rs.getString(9) ; 
               extendreportB.setPk_extendreportb(pk_extendreportb  == null ? null : pk_extendreportb.trim());
            
               v.add(extendreportB);
		   }
           ers = new ExtendreportBVO[v.size()] ; 
		   if ( v.size() > 0 )
			 v.copyInto(ers) ; 
          
		}
		catch(SQLException e){
		 e.printStackTrace();
		 throw e;
		}
		finally 
		{  try
		   {   if ( stmt != null )
				 stmt.close() ; 
		   }
		   catch ( Exception e1 ){}
		   try
		   {  if ( con != null )
				con.close() ; 
		   }
		   catch ( Exception e1 ){}
		}
		return ers;
	}

	/**
	 * Loads one report's detail rows that have a property key other than km000001, ordered by
	 * report key and then by itemorder. Every text field is trimmed. SQL errors are printed and
	 * rethrown, and no rows give an empty array.
	 */
	public ExtendreportBVO[] getExtendreportBVO(String strCond) throws SQLException, SystemException
	{  
		Connection con = null ; 
		PreparedStatement stmt = null ; 
		ExtendreportBVO[] ers = null ; 
		String sql = "select pk_extendreport,columnname,coordinateflag,bdinfotype,codenameflag,pk_extendreportprop,pk_extendreportb,itemorder from gl_extendreport_b where pk_extendreportprop is not null and pk_extendreportprop!='km000001' and pk_extendreport =? order by  pk_extendreport,itemorder ";
        ExtendreportBVO extendreportB = null; 
		Vector v = new Vector();
		try
		{  
           con = getConnection() ; 
		   stmt = con.prepareStatement(sql) ; 
		   stmt.setString(1, strCond);
           ResultSet rs = stmt.executeQuery() ; 
		   while ( rs.next() )
		   {  extendreportB = new ExtendreportBVO() ; 
              String pk_extendreport = rs.getString(1) ; 
              extendreportB.setPk_extendreport(pk_extendreport  == null ? null : pk_extendreport.trim());

              String columnname = rs.getString(2) ; 
              extendreportB.setColumnname(columnname  == null ? null : columnname.trim());
            
              String coordinateflag = rs.getString(3) ; 
              extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
           
              String bdinfotype = rs.getString(4) ; 
              extendreportB.setBdinfotype(bdinfotype  == null ? null : bdinfotype.trim());

              String codenameflag = rs.getString(5) ; 
              extendreportB.setCodenameflag(codenameflag  == null ? null : codenameflag.trim());
              
              String pk_extendreportprop = rs.getString(6) ; 
              extendreportB.setPk_extendreportprop(pk_extendreportprop  == null ? null : pk_extendreportprop.trim());
              
              String pk_extendreportb = rs.getString(7) ; 
              extendreportB.setPk_extendreportb(pk_extendreportb  == null ? null : pk_extendreportb.trim());
                  
             // getInt returns 0 for SQL NULL, so itemorder is always a number string here, for
             // example '0' for a missing order. getAccsubjVO, in contrast, reads it as text and
             // keeps null.
             Integer itemorder = new Integer(rs.getInt(8));
             extendreportB.setItemorder(itemorder  == null ? null : itemorder.toString());
 
              v.add(extendreportB);
		   }
           ers = new ExtendreportBVO[v.size()] ; 
		   if ( v.size() > 0 )
			 v.copyInto(ers) ; 
          
		}
		catch(SQLException e){
		 e.printStackTrace();
		 throw e;
		}
		finally 
		{  try
		   {   if ( stmt != null )
				 stmt.close() ; 
		   }
		   catch ( Exception e1 ){}
		   try
		   {  if ( con != null )
				con.close() ; 
		   }
		   catch ( Exception e1 ){}
		}
		return ers;
	}
    /**
     * Builds one ExtendreportItemVO per property array that ExtendreportPropDMO.generatePropSqlStr
     * returns for a detail row with a property key. The first property of each array chooses how
     * the item is looked up, supplies its caption, and gives the key used to attach the matching
     * detail row. Afterwards each item receives the rules matching its detail row. Any failure
     * during the lookup phase becomes a SQLException holding only the message.
     */
    public ExtendreportItemVO[] getItemPropConTableObject(ExtendreportBVO[] reportBVO,ExtendreportRuleVO[] rules)throws SQLException, SystemException {
        
        Vector v = new Vector(); 
        Vector strv = new Vector(); 
        ExtendreportBVO[] ers = reportBVO;
        ExtendreportPropDMO dmo = null;
        ExtendreportItemVO[] items = null ;
        ExtendreportItemVO item = null;
        try{ 
            dmo =   new ExtendreportPropDMO();
            for (int i=0;i<ers.length;i++){
                // Rows whose property key is null or blank are skipped, so the item array may be
                // shorter than reportBVO and does not index it.
                if(ers[i].getPk_extendreportprop()!=null && ers[i].getPk_extendreportprop().trim().length()>0 ){
                v.add(dmo.generatePropSqlStr(ers[i]));
                }
            }
            ExtendreportItemDMO itemdmo = new ExtendreportItemDMO();
            for(int i=0;i<v.size();i++){

                    ExtendreportPropVO[] props = (ExtendreportPropVO[])(ExtendreportPropVO[])v.elementAt(i);
                    if (props!=null && props.length>0){
                        item = new ExtendreportItemVO();
                        // A property with a non-empty contablename is resolved through
                        // queryByVOForPrp; otherwise the item is loaded by its primary key. Either
                        // lookup replaces the fresh item created just above.
                        if(props[0].getContablename()!=null && !props[0].getContablename().equals("")){
                            item = itemdmo.queryByVOForPrp(props[0]);
                        }else{
                            item = itemdmo.findByPrimaryKey(props[0].getPk_extendreportitem());
                        }
                        // The caption always comes from the first property, overriding any caption
                        // the lookup loaded.
                        item.setCaption(props[0].getPropcaption());
                        item.setprops(props);
                        // All detail rows sharing the first property's key are set in turn, so
                        // when several match, the last one stays attached. A detail row with a
                        // null property key throws here, which surfaces as the SQLException below.
                        for(int j=0 ; j<ers.length ; j++){
                            if(ers[j].getPk_extendreportprop().equalsIgnoreCase(props[0].getPk_extendreportprop())){
                                item.setReportbs(ers[j]);
                            }
                        }
                        strv.add(item);
                    } 
               
            }
        }catch(Exception e){
            throw new SQLException(e.getMessage());
        }
      items = new ExtendreportItemVO[strv.size()] ; 
       if ( strv.size() > 0 )
           strv.copyInto(items) ; 
      ExtendreportRuleVO[] rvos = null;
       // When rules are given, each item collects the rules whose report key and detail key equal
       // those of its attached detail row, ignoring case. Items without a match are left
       // untouched, so their rules stay as the lookup left them.
       if(rules!=null){
      for (int i=0;i<items.length;i++){
          v = new Vector();
          int len = rules.length;
          for (int j=0;j<len;j++){
              String pk_extendreport = items[i].getReportbs().getPk_extendreport() == null?null:items[i].getReportbs().getPk_extendreport();
            String pk_rulereport = rules[j].getPk_extendreport() == null? null : rules[j].getPk_extendreport();
            String pk_extendreportb = items[i].getReportbs().getPk_extendreportb() == null? null : items[i].getReportbs().getPk_extendreportb();
            String pk_ruleb = rules[j].getPk_extendreportb() == null?null : rules[j].getPk_extendreportb();
              // An item whose attached detail row has a null report key or detail key throws a
              // NullPointerException here. It is not converted, because this loop is outside the
              // try block.
              if(pk_extendreport.equalsIgnoreCase(pk_rulereport) && pk_extendreportb.equalsIgnoreCase(pk_ruleb)){
                v.add(rules[j]);
              }
          }
          rvos = new ExtendreportRuleVO[v.size()];
          if(v.size() >0){
              v.copyInto(rvos);
              items[i].setRules(rvos);
          }
      }
       }
		return items ; 
	}

	/**
	 * Lists all extended-report items with their caption, base-info key and table alias, each
	 * trimmed. An empty table gives null rather than an empty array. Any error during the query
	 * becomes a SQLException holding only the message.
	 */
	public nc.vo.gl.querymodel.ExtendreportItemVO[] getListAllData() throws SQLException
	{   Connection conn = null ; 
		Statement stmt = null ; 
		ResultSet rs = null ; 
		ExtendreportItemVO[] ret = null  ;
        ExtendreportItemVO voitem = null;
        
		Vector tmp = null ; 
		try
		{   
            tmp = new Vector() ; 
			conn = getConnection() ; 
			stmt = conn.createStatement() ; 
			

			rs = stmt.executeQuery("select pk_extendreportitem,caption,pk_bdinfo,bdtablealias  from gl_extendreport_item") ; 
			while ( rs.next() )
			{  
                voitem = new ExtendreportItemVO();
                
				String pk = rs.getString(1) ; 
				voitem.setPk_extendreportitem(pk == null ? null : pk.trim());
				

				String caption = rs.getString(2) ; 
				voitem.setCaption(caption == null ? null : caption.trim());
				
                               
                String pk_bdinfo = rs.getString(3) ;
                voitem.setPk_bdinfo(pk_bdinfo == null ? null : pk_bdinfo.trim());
                
				String bdtablealias = rs.getString(4) ; 
				voitem.setBdtablealias(bdtablealias == null ? null : bdtablealias.trim());
				
				tmp.add(voitem) ; 
			}
            if ( tmp.size() > 0  )
			{   ret = new ExtendreportItemVO[tmp.size()] ; 
				tmp.copyInto(ret) ; 
			}
		}
		catch(Exception e)
		{ 	
            throw new SQLException(e.getMessage());
        }
        
        finally
		{   if ( rs != null )
				rs.close() ; 
			// The statement and connection close in reverse order of opening. A close failure is
			// not caught and becomes the method's exception.
			if ( stmt != null )
				stmt.close() ; 
			if ( conn != null )
				conn.close() ; 
		}
		return ret ; 	
	
	}
    /**
     * Lists the key and caption of every property belonging to one item. No rows give null, and
     * errors are wrapped as in getListAllData.
     */
    public ExtendreportPropVO[] getListPropData(String newprop) throws SQLException
    {   Connection conn = null ; 
        Statement stmt = null ; 
        ResultSet rs = null ; 
        ExtendreportPropVO[] ret = null ; 
        ExtendreportPropVO voitem = null;
        
        Vector tmp = null ; 
        try
        {   
            tmp = new Vector() ; 
            conn = getConnection() ; 
            
            PreparedStatement pstmt = conn.prepareStatement("select pk_extendreportprop,propcaption from gl_extendreport_prop  where pk_extendreportitem=?") ; 
            // The prepared statement is also held in stmt so that the shared finally block closes
            // it.
            stmt = pstmt ; 
            pstmt.setString(1, newprop) ; 
            rs = pstmt.executeQuery() ; 
            while ( rs.next() )
            {  
                voitem = new ExtendreportPropVO();
                
                String pk = rs.getString(1) ; 
                voitem.setPk_extendreportprop(pk == null ? null : pk.trim());
                
                String caption = rs.getString(2) ; 
                voitem.setPropcaption(caption == null ? null : caption.trim());
                
                tmp.add(voitem) ; 
            }
            if ( tmp.size() > 0  )
            {   ret = new ExtendreportPropVO[tmp.size()] ; 
                tmp.copyInto(ret) ; 
            }
        }
        catch(Exception e)
        {  
            throw new SQLException(e.getMessage());
        }
        
        finally
        {   if ( rs != null )
                rs.close() ; 
            if ( stmt != null )
                stmt.close() ; 
            if ( conn != null )
                conn.close() ; 
        }
        return ret ; 
    }
    /**
     * Splits config rows into key arrays by coordinate flag, keeping input order: 0 goes to rows,
     * 1 to columns, 2 to values, and any other flag is dropped. Summary flags come from the first
     * row only, row flag first and then column flag. Example: flags 0,1,0,2 on keys a,b,c,d give
     * rows [a,c], columns [b] and values [d]. Null or empty input returns null, and an exception
     * such as a null flag is printed and also yields null.
     */
    public CacheRotateCrossVO getRotateVO(ReportConfigVO[] vos)throws SQLException {
         CacheRotateCrossVO ret = null ; 
         String[] strRows = null ; 
         String[] strCols = null ; 
         String[] strVals = null ; 
         String[] strTotals = new String[2];
		 Vector vrow = null ; 
		 Vector vcol = null ; 
		 Vector vval = null ; 
		 if ( vos != null && vos.length > 0 )
		 {   
		     try
	     	 {   
			    vrow = new Vector() ; 
				vcol = new Vector() ; 
				vval = new Vector() ; 
				int len = vos.length;
				for(int i = 0 ; i < len ; i ++ )
				{   
					if(i == 0 ){ 
					   strTotals[0] = vos[0].getRowSummaryFlag();
					   strTotals[1] = vos[0].getColSummaryFlag(); 
					} 
					if(vos[i].getCoordinateFlag().equals("0")) vrow.addElement(vos[i].getColumnKey());
					else if(vos[i].getCoordinateFlag().equals("1")) vcol.addElement(vos[i].getColumnKey());
					else if(vos[i].getCoordinateFlag().equals("2")) vval.addElement(vos[i].getColumnKey());
				}
					strRows = new String[vrow.size()] ; 
					strCols = new String[vcol.size()] ;  
					strVals = new String[vval.size()] ; 
					vrow.copyInto(strRows) ; 
					vcol.copyInto(strCols) ; 
					vval.copyInto(strVals) ; 
					
					ret = new CacheRotateCrossVO(); 
					ret.setStrRows(strRows);
					ret.setStrCols(strCols);
					ret.setStrVals(strVals);
					ret.setValTotal(strTotals);
		     }
			 catch(Exception e)
			 {  
				   e.printStackTrace();
			 }
		 }
		 return ret ; 
	}
    /**
     * Inserts one header row into gl_reportinfo, binding a CHAR null for every null field.
     * beforeCallMethod and afterCallMethod bracket the insert, and afterCallMethod is skipped when
     * the insert throws. Close failures are ignored.
     */
    public void insert(ReportInfoVO reportInfoVO)throws SQLException, SystemException {
    	

		beforeCallMethod("nc.bs.gl.querymodel.BSListViewDMO","insertArray",new Object[]{ reportInfoVO });

		String sql = "insert into gl_reportinfo(reportid,reportname,rowsummaryflag,colsummaryflag,commentary,balanceorient,applyrange,subjiscontainsub,assiiscontainsub)  values(?, ?, ?,?,?,?,?,?,?)" ; 
		String[] keys = null ; 
        
		Connection con = null ; 
		PreparedStatement stmt = null ; 
		int j = 1 ; 
		try
		{  con = getConnection() ; 
			stmt = con.prepareStatement(sql) ; 
		
        
        // Parameter positions follow the column list: id, name, row and column summary flags,
        // comment, balance orient, apply range, then the subject and assist contain-sub flags.
        if(reportInfoVO.getReportId() == null )
        {   stmt.setNull(1,Types.CHAR);        }
        else
        {   stmt.setString(1,reportInfoVO.getReportId()); }

        if(reportInfoVO.getReportName() == null )
        {   stmt.setNull(2,Types.CHAR);         }
        else
        {   stmt.setString(2,reportInfoVO.getReportName());  }
        
        if(reportInfoVO.getRowSummaryFlag() == null )
        {   stmt.setNull(3,Types.CHAR);         }
        else
        {   stmt.setString(3,reportInfoVO.getRowSummaryFlag()); }
        
        if(reportInfoVO.getColSummaryFlag() == null )
        {   stmt.setNull(4,Types.CHAR);         }
        else
        {   stmt.setString(4,reportInfoVO.getColSummaryFlag());  }
       
        if(reportInfoVO.getComment() == null )
        {   stmt.setNull(5,Types.CHAR);         }
        else
        { stmt.setString(5,reportInfoVO.getComment());     }
        
        if(reportInfoVO.getBalanceOrient() == null )
        {   stmt.setNull(6,Types.CHAR);         }
        else
        {   stmt.setString(6,reportInfoVO.getBalanceOrient());  }
        
        if(reportInfoVO.getApplyRange() == null )
        {   stmt.setNull(7,Types.CHAR);         }
        else
        { stmt.setString(7,reportInfoVO.getApplyRange());     }
        
        if(reportInfoVO.getSubjIsContainSub() == null )
        {   stmt.setNull(8,Types.CHAR);         }
        else
        {   stmt.setString(8,reportInfoVO.getSubjIsContainSub());   }
                
        if(reportInfoVO.getAssiIsContainSub() == null )
        {   stmt.setNull(9,Types.CHAR);        }
        else
        { stmt.setString(9,reportInfoVO.getAssiIsContainSub());    }
       
			stmt.executeUpdate() ; 

			
		}
		finally 
		{  try
		   {   if ( stmt != null )
			     stmt.close() ; 
		   }
		   catch ( Exception e1 ){}
		   try
		   {  if ( con != null )
                con.close() ; 
		   }
		   catch ( Exception e1 ){}
		}
		
		afterCallMethod("nc.bs.gl.querymodel.BSListView","insertArray",new Object[]{ reportInfoVO });
        
        	 
}
   
    /**
     * Inserts one gl_reportconfig row per element, each under a fresh key, and returns those keys.
     * Rows execute one at a time on a single statement. A failure stops the loop after the earlier
     * rows have already executed and skips afterCallMethod.
     */
    public String[] insertArray(ReportConfigVO[] styleRelas) throws SQLException, SystemException {
    	

		beforeCallMethod("nc.bs.pub.style.BSListViewDMO","insertArray",new Object[]{ styleRelas });

		String sql = "insert into gl_reportconfig(id,reportid,columnkey,columnname,coordinateflag,summaryflag)  values(?, ?, ?, ?,?,?)" ; 
		String[] keys = null ; 
        
		Connection con = null ; 
		PreparedStatement stmt = null ; 
		int j = 1 ; 
		try
		{  con = getConnection() ; 
			stmt = con.prepareStatement(sql) ; 
		
            // All keys are reserved in one call before any insert runs.
            keys = getOIDs(styleRelas.length);
            
        for ( int i =0 ; i< styleRelas.length ; i ++ )
		{ 
			// Row i takes keys[i], so the returned array lines up with styleRelas element by
			// element.
			stmt.setString(1,keys[i]);
            
            
        if(styleRelas[i].getReportId() == null )
           {   stmt.setNull(2,Types.CHAR);        }
           else
           {   stmt.setString(2,styleRelas[i].getReportId()); }
           
        if(styleRelas[i].getColumnKey() == null )
           {   stmt.setNull(3,Types.CHAR);         }
           else
           {   stmt.setString(3,styleRelas[i].getColumnKey());  }

        if(styleRelas[i].getColumnName() == null )
           {   stmt.setNull(4,Types.CHAR);         }
           else
           {   stmt.setString(4,styleRelas[i].getColumnName()); }
        
              
        if(styleRelas[i].getCoordinateFlag() == null )
           {   stmt.setNull(5,Types.CHAR);         }
           else
           {   stmt.setString(5,styleRelas[i].getCoordinateFlag());  }    
           
        if(styleRelas[i].getSummaryFlag() == null )
           {   stmt.setNull(6,Types.CHAR);         }
           else
           { stmt.setString(6,styleRelas[i].getSummaryFlag());     }  
               
        
			stmt.executeUpdate() ; 

			
		}
		}
		finally 
		{  try
		   {   if ( stmt != null )
			     stmt.close() ; 
		   }
		   catch ( Exception e1 ){}
		   try
		   {  if ( con != null )
                con.close() ; 
		   }
		   catch ( Exception e1 ){}
		}
		
		afterCallMethod("nc.bs.pub.style.BSListView","insertArray",new Object[]{ styleRelas });
        return keys; 
    }

    /**
     * Batch-inserts each rule's property key and base-table key as a (typepk, valuepk) row into
     * the named temp table, on the caller's connection, which stays open. Null keys are bound as
     * CHAR nulls. Any failure is logged and rethrown as a SQLException with the message only; the
     * statement is closed either way.
     */
    public void insertTempTableArray(ExtendreportRuleVO[] styleRelas,String tempTableName,Connection con) throws SQLException, SystemException {
            

            String sql = "insert into   "+tempTableName  +"(typepk,valuepk)  values(?, ?)";
    
                PreparedStatement stmt = null ; 
             
            try
            {   
                stmt = con.prepareStatement(sql) ; 
             
                for ( int i =0 ; i< styleRelas.length ; i ++ )
                { 
                    
                if(styleRelas[i].getPk_extendreportprop() == null )
                   {   stmt.setNull(1,Types.CHAR);        }
                   else
                   {   stmt.setString(1,styleRelas[i].getPk_extendreportprop()); }
                   
                if(styleRelas[i].getPk_bdtable() == null )
                   {   stmt.setNull(2,Types.CHAR);         }
                   else
                   {   stmt.setString(2,styleRelas[i].getPk_bdtable());  }

                stmt.addBatch();      
                }
                 // All rows go to the database in one batch, after every rule has been bound.
                 stmt.executeBatch() ; 
            }
            catch(Exception e){
               Logger.debug("error");
               throw new SQLException(e.getMessage());
            }
            finally{
               if ( stmt != null )
                   stmt.close() ;
            
            }
            
            
    }
       
/**
 * Loads every rule of one extended report, joining through its detail row, property and item to
 * fetch the detail's property key and the item's base-info key. The left joins keep rules whose
 * detail, property or item row is missing, with those fields null. No rows give an empty array,
 * and query failures propagate.
 */
public ExtendreportRuleVO[] queryRules(String extendreport)throws SQLException {
    String sql = "";
    StringBuffer sb = new StringBuffer();
    sb.append("select   pk_extendreportrule , r.pk_extendreportb   ,  r.pk_extendreport     , ");
    sb.append("pk_bdtable ,b.pk_extendreportprop ,i.pk_bdinfo  from gl_extendreport_rule  r ");
    sb.append("left join gl_extendreport_b b on    r.pk_extendreportb=b.pk_extendreportb  ");
    sb.append("left join gl_extendreport_prop  p on b.pk_extendreportprop=p.pk_extendreportprop ");
    sb.append("left join gl_extendreport_item i on p.pk_extendreportitem=i.pk_extendreportitem ");
    sb.append("where  r.pk_extendreport=?");
    sql = sb.toString();
    
    
    ExtendreportRuleVO[] extendreportRules = null;
    Vector v = new Vector();

    Connection con = null;
    PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sql);
        stmt.setString(1, extendreport);
        ResultSet rs = stmt.executeQuery();
        while(rs.next()){
            ExtendreportRuleVO extendreportRule = new ExtendreportRuleVO();
            
            String pk_extendreportrule = rs.getString(1);
            extendreportRule.setPk_extendreportrule(pk_extendreportrule == null ? null : pk_extendreportrule.trim());
            
            String pk_extendreportb = rs.getString(2);
            extendreportRule.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
            
            String pk_extendreport = rs.getString(3);
            extendreportRule.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
            
            String  pk_bdtable = rs.getString(4);
            extendreportRule.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable.trim());
            
            String pk_extendreportprop = rs.getString(5);
            extendreportRule.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
                 
            // The item's pk_bdinfo column is stored in the VO's bdinfotype field.
            String bdinfotype = rs.getString(6);
            extendreportRule.setBdinfotype(bdinfotype == null ? null : bdinfotype.trim());
            
            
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
    
return extendreportRules;
    
}


	/**
	 * Reads every config row joined to its report header and passes them to dataHandle. No ORDER
	 * BY is given, and dataHandle groups only consecutive rows by report id, so the grouping
	 * follows the order the database returns. A query error is printed and leaves rcs null, so
	 * dataHandle returns null.
	 */
	public ReportConfigTableVO[] queryTableData() throws SQLException
	{   Connection conn = null ; 
		Statement stmt = null ; 
		ResultSet rs = null ; 
		ReportConfigTableVO[] ret = null ; 
		ReportConfigVO[] rcs = null ; 
		Vector tmp = null ; 
		try
			{   
			    tmp = new Vector() ; 
				conn = getConnection() ; 
			    stmt = conn.createStatement() ; 
			    StringBuffer sb = new StringBuffer() ; 
			    sb.append("   select g.reportid  as reportid,gl_reportinfo.reportname as reportname,g.columnkey as columnkey,g.columnname as   columnname,g.coordinateflag as coordinateflag,commentary,balanceorient,applyrange,subjiscontainsub,assiiscontainsub,rowsummaryflag,colsummaryflag     from gl_reportconfig  g left join gl_reportinfo on g.reportid=gl_reportinfo.reportid    ") ; 
			    rs = stmt.executeQuery(sb.toString()) ; 
				while ( rs.next() )
				{   ReportConfigVO rcvo = new ReportConfigVO();
				    String reportid = rs.getString(1);
				    rcvo.setReportId(reportid == null ? null : reportid.trim());
					
					String reportname = rs.getString(2);
				    rcvo.setReportName(reportname == null ? null : reportname.trim());
					
					String columnkey = rs.getString(3);
				    rcvo.setColumnKey(columnkey == null ? null : columnkey.trim());
					
				    String columnname = rs.getString(4);
				    rcvo.setColumnName(columnname == null ? null : columnname.trim());
					
				    String coordinateflag = rs.getString(5);
				    // A null coordinate flag becomes empty so that the flag comparisons downstream
				    // never call equals on null; such rows join no axis.
				    rcvo.setCoordinateFlag(coordinateflag == null ? "" : coordinateflag.trim());
			    	
					String comment = rs.getString(6);
				    rcvo.setComment(comment == null ? null : comment.trim());

					String balanceOrient = rs.getString(7);
				    rcvo.setBalanceOrient(balanceOrient == null ? null : balanceOrient.trim());
					
					String applyRange = rs.getString(8);
				    rcvo.setApplyRange(applyRange == null ? null : applyRange.trim());

					String subjIsContainSub = rs.getString(9);
				    rcvo.setSubjIsContainSub(subjIsContainSub == null ? null : subjIsContainSub.trim());

					String assiIsContainSub = rs.getString(10);
				    rcvo.setAssiIsContainSub(assiIsContainSub == null ? null : assiIsContainSub.trim());

                    String rowsummaryflag = rs.getString(11);
				    rcvo.setRowSummaryFlag(rowsummaryflag == null ? null : rowsummaryflag.trim());
    
                    String colsummaryflag = rs.getString(12);
				    rcvo.setColSummaryFlag(colsummaryflag == null ? null : colsummaryflag.trim());
				    	   
					tmp.addElement(rcvo) ;
                }
	   
                 if ( tmp.size() > 0  )
					{   rcs = new ReportConfigVO[tmp.size()] ; 
					    tmp.copyInto(rcs) ; 
					}
			}
			catch(Exception e)
			{   e.printStackTrace();
			}
			finally
			{   if ( rs != null )
					rs.close() ; 
				if ( stmt != null )
					stmt.close() ; 
				if ( conn != null )
					conn.close() ; 
			}
			// Resources are released before dataHandle runs, so the folding happens without a
			// connection.
			return dataHandle(rcs) ; 
	}
    /**
     * Reads one report's config rows and converts them into row, column and value keys through
     * getRotateVO. Errors are printed and leave rcs null, and getRotateVO then returns null.
     */
    public CacheRotateCrossVO queryTableData(String newreportid) throws SQLException
    {   Connection conn = null ; 
        Statement stmt = null ; 
        ResultSet rs = null ; 
        CacheRotateCrossVO ret = null ; 
        ReportConfigVO[] rcs = null ; 
        Vector tmp = null ; 
        try
            {   
                tmp = new Vector() ; 
                conn = getConnection() ; 
                StringBuffer sb = new StringBuffer() ; 
                // The where clause on gl_reportinfo drops config rows that have no header, so the
                // left join here behaves like an inner join.
                sb.append("   select g.reportid  as reportid,gl_reportinfo.reportname as reportname,g.columnkey as columnkey,g.columnname as   columnname,g.coordinateflag as coordinateflag,commentary,balanceorient,applyrange,subjiscontainsub,assiiscontainsub,rowsummaryflag,colsummaryflag     from gl_reportconfig  g left join gl_reportinfo on g.reportid=gl_reportinfo.reportid     where gl_reportinfo.reportid=?") ; 
                PreparedStatement pstmt = conn.prepareStatement(sb.toString()) ; 
                stmt = pstmt ; 
                pstmt.setString(1, newreportid) ; 
                rs = pstmt.executeQuery() ; 
                while ( rs.next() )
                {   ReportConfigVO rcvo = new ReportConfigVO();
                    String reportid = rs.getString(1);
                    rcvo.setReportId(reportid == null ? null : reportid.trim());
                    
                    String reportname = rs.getString(2);
                    rcvo.setReportName(reportname == null ? null : reportname.trim());
                    
                    String columnkey = rs.getString(3);
                    rcvo.setColumnKey(columnkey == null ? null : columnkey.trim());
                    
                    String columnname = rs.getString(4);
                    rcvo.setColumnName(columnname == null ? null : columnname.trim());
                    
                    String coordinateflag = rs.getString(5);
                    rcvo.setCoordinateFlag(coordinateflag == null ? "" : coordinateflag.trim());
                    
                    String comment = rs.getString(6);
                    rcvo.setComment(comment == null ? null : comment.trim());

                    String balanceOrient = rs.getString(7);
                    rcvo.setBalanceOrient(balanceOrient == null ? null : balanceOrient.trim());
                    
                    String applyRange = rs.getString(8);
                    rcvo.setApplyRange(applyRange == null ? null : applyRange.trim());

                    String subjIsContainSub = rs.getString(9);
                    rcvo.setSubjIsContainSub(subjIsContainSub == null ? null : subjIsContainSub.trim());

                    String assiIsContainSub = rs.getString(10);
                    rcvo.setAssiIsContainSub(assiIsContainSub == null ? null : assiIsContainSub.trim());

                    String rowsummaryflag = rs.getString(11);
                    rcvo.setRowSummaryFlag(rowsummaryflag == null ? null : rowsummaryflag.trim());
    
                    String colsummaryflag = rs.getString(12);
                    rcvo.setColSummaryFlag(colsummaryflag == null ? null : colsummaryflag.trim());

                    tmp.addElement(rcvo) ;
                }
       
                 if ( tmp.size() > 0  )
                    {   rcs = new ReportConfigVO[tmp.size()] ; 
                        tmp.copyInto(rcs) ; 
                    }
            }
            catch(Exception e)
            {   e.printStackTrace();
            }
            finally
            {   if ( rs != null )
                    rs.close() ; 
                if ( stmt != null )
                    stmt.close() ; 
                if ( conn != null )
                    conn.close() ; 
            }
            return  getRotateVO(rcs); 
    }


    /**
     * Looks up the subject codes of the subjects whose primary keys are the rules' pk_bdtable
     * values. Null or empty input returns null. Codes come back in database order, not rule order,
     * and keys that match no subject are simply absent.
     */
    public String[] getAccsubjCode(ExtendreportRuleVO[] ruleVOs)throws SQLException {
         String sql = "" ;
         String tempCondtion = "";
         Vector v = new Vector();
         String[] retVals = null ;
         if(ruleVOs == null ||ruleVOs.length ==0 )
             return null ;
         // One placeholder per rule, with the last comma cut. Example: three rules give '?,?,?',
         // and the SQL ends with 'in (  ?,?,?)'.
         for(int i = 0 ; i<ruleVOs.length ; i++)
         {
          tempCondtion  = tempCondtion + "?,";   
         }
         tempCondtion = tempCondtion.substring(0,tempCondtion.length()-1);
         AccsubjAssitVO asssubjvo  = new AccsubjAssitVO();
         sql = "select subjcode   from bd_accsubj  where pk_accsubj in (  " ;
         String strWhereCondtion = tempCondtion+")";
         if (ruleVOs!= null && ruleVOs.length>0)
             sql += strWhereCondtion ; 
           Connection con = null ; 
           PreparedStatement stmt = null ; 
           try
           {  con = getConnection() ; 
              stmt = con.prepareStatement(sql) ;
              for(int i = 0 ; i<ruleVOs.length ; i++)
                  stmt.setString(i + 1, ruleVOs[i].getPk_bdtable());
              ResultSet rs = stmt.executeQuery() ; 
              while ( rs.next()  )
              {   
                   String subjcode = rs.getString(1) ;
                   // A null code is replaced by a localized text, so the array never holds null.
                   subjcode = subjcode == null ? nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021386001", "UPP20021386001-000003") : subjcode.trim() ;
                   v.add(subjcode) ;
              }
           }
           finally 
           {  try
              {   if ( stmt != null )
                     stmt.close() ; 
              }
              catch ( Exception e1 ){}
              try
              {  if ( con != null )
                    con.close() ; 
              }
              catch ( Exception e1 ){}
           }
           retVals = new String[v.size()] ; 
           if ( v.size() > 0 )
                v.copyInto(retVals) ; 
 
           return  retVals ;
    }
	/**
	 * Opens its own connection, creates a rule temp table, loads rulevo into it and lets the
	 * builder generate its statistic SQL against that table. It then runs the statistic queries
	 * selected by the condition's statmode flags and merges their results. Errors are logged and
	 * rethrown wrapped in a plain Exception. The result set, statement and connection are closed
	 * in finally, with close errors ignored.
	 */
	public CrossResultDescriptor getMemoryResultset(ISqlBuilder sqlBuilder,ExtendreportVO reportvo,ExtendreportRuleVO[] rulevo) throws Exception
	{
		CrossResultDescriptor desc = new CrossResultDescriptor() ; 
    	Connection conn = null ; 
		Statement stmt = null ; 
		ResultSet rs = null ;
		NewResultCombineTool comtool = new NewResultCombineTool();
        CondtionVO strSqlCond = (CondtionVO)reportvo.getCondtionvo(); 
        CacheRotateCrossVO rcvo = null;
        try
		{   
			
			conn = getConnection() ; 
            
            String tableName = null;
            // database type 1 is Oracle
            if(((nc.jdbc.framework.crossdb.CrossDBConnection) conn).getDatabaseType() == 1){
                // Only the requested name differs by database type. createTempTable returns the
                // name actually used, which replaces it.
                tableName = "glTMP_oraextendreport";
            }else{
                tableName = "glTMP_baseextendreport";
            }
            
            // typepk and valuepk receive each rule's property key and base-table key; TS is not
            // filled by insertTempTableArray.
            String createTableSql = "typepk \tchar(20),valuepk char(20),TS char(19)";
            String createIndexSql = "";
            nc.bs.mw.sqltrans.TempTable tmptab = new  nc.bs.mw.sqltrans.TempTable();
            tableName = tmptab.createTempTable(conn, tableName, createTableSql, createIndexSql);
            stmt = conn.createStatement() ; 
            // The rules are loaded on this same connection, before the builder runs.
            insertTempTableArray(rulevo,tableName,conn);
            // The builder learns the temp table name before getAssistSqlStr is called, so the
            // statistic SQL it hands back is generated with that name.
            sqlBuilder.setTempTableName(tableName);
            rcvo = sqlBuilder.getAssistSqlStr();
            String tempsql = "select * from "+tableName ;
            rs = stmt.executeQuery(tempsql) ; 
            int num = 0 ; 
            while ( rs.next()) {  
                 rs.getString(1) ; 
            }
            
			// statmode is a flag array read at four fixed positions: 0 start period, 1 debit, 2
			// credit, 3 end period. Each '1' adds that query's result, in this order. Example:
			// {'1','0','0','1'} merges the start-period and end-period results. A non-empty array
			// shorter than four throws ArrayIndexOutOfBoundsException.
			if (strSqlCond.getStatmode() != null && strSqlCond.getStatmode().length != 0 ){
            if (strSqlCond.getStatmode()[0].equals("1")){
               rs = stmt.executeQuery(rcvo.getStrStartPeriod());
               MemoryResultSet mrs_StartPeriod = new MemoryResultSet(rs);
               comtool.addResultSet(mrs_StartPeriod); 
            }
            if (strSqlCond.getStatmode()[1].equals("1")){
               rs = stmt.executeQuery(rcvo.getStrDebit());
                MemoryResultSet mrs_Debit = new MemoryResultSet(rs);
                comtool.addResultSet(mrs_Debit); 
            }
            if (strSqlCond.getStatmode()[2].equals("1")){
                rs = stmt.executeQuery(rcvo.getStrCredit());
                MemoryResultSet mrs_Credit = new MemoryResultSet(rs);
                comtool.addResultSet(mrs_Credit); 
            }
            if (strSqlCond.getStatmode()[3].equals("1")){
                rs = stmt.executeQuery(rcvo.getStrEndPeriod());
                MemoryResultSet mrs_EndPeriod = new MemoryResultSet(rs);
                comtool.addResultSet(mrs_EndPeriod); 
            }
			}
		}
		catch(Exception e)
		{
            Logger.error(e.getMessage(),e);
            throw new Exception(e);
		}
		finally 
		{  try
			{
                if(rs != null)
                    rs.close();
				if ( stmt != null )
					stmt.close() ; 
				if ( conn != null )
					conn.close() ; 
			}
			catch ( Exception e1 ){}
		}
        // combine runs even when statmode is null or empty and no result set was added.
        desc.setMrs(comtool.combine());
        desc.setRotatevo(rcvo);
		return desc;
	    
    
    }

	/**
	 * Fills a new tempCode temp table from a two-level map. Every inner AssVO gives one row of
	 * inner code, check type and check value. After each outer entry comes one root row holding
	 * SqlExpressConstant.strRoot and the check type of that entry's last AssVO. The con argument
	 * is discarded and replaced by a new connection, which is returned open.
	 */
	public Vector InsertTempCode(Connection con,HashMap hs2Code)throws SQLException {

		PreparedStatement stmt = null;
		PreparedStatement rootStmt = null;
		String vtn = "";
		try {
			// A new connection is taken here; the connection passed in is neither used nor closed.
			con = getConnection();
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(false);
			TempTable tmptab = new TempTable();
			// The SQL translator is off while the table is created and filled; the finally block
			// turns it back on.
			vtn = tmptab.createTempTable(con, "tempCode", "code varchar(100), fcType varchar(20),fcPk varchar(20),ts varchar(19)", "");
			if (stmt != null)
				stmt.close();
			stmt = con.prepareStatement("insert into " + vtn + " (code,fcType,fcPk) values(?,?,?)");
			rootStmt = con.prepareStatement("insert into " + vtn + " (code,fcType) values(?,?)");
			Set set = hs2Code.entrySet();
			Iterator iterator = set.iterator();
			String strTemp = "";
			while (iterator.hasNext()) {
				Map.Entry mapentry = (Map.Entry) iterator.next();
				HashMap subhsh = (HashMap) mapentry.getValue();
				Set subset = subhsh.entrySet();
				Iterator subIterator = subset.iterator();
				while (subIterator.hasNext()) {
					Map.Entry subMapentry = (Map.Entry) subIterator.next();
					AssVO elementVo = (AssVO) subMapentry.getValue();

					// A null type or value stays null, and String.valueOf then stores the
					// four-letter text null rather than SQL NULL.
					String type = elementVo.getPk_Checktype() == null ? elementVo.getPk_Checktype() : elementVo.getPk_Checktype().trim();
					String value = elementVo.getPk_Checkvalue() == null ? elementVo.getPk_Checkvalue() : elementVo.getPk_Checkvalue().trim();
					stmt.setString(1, String.valueOf(elementVo.getInnerCode()));
					stmt.setString(2, String.valueOf(type));
					stmt.setString(3, String.valueOf(value));
					stmt.addBatch();
					// strTemp keeps its value across outer entries. An entry with an empty inner
					// map therefore writes a root row with the previous entry's type, or with an
					// empty string for the first entry.
					strTemp = elementVo.getPk_Checktype();
				}
                
				rootStmt.setString(1, String.valueOf(SqlExpressConstant.strRoot));
				rootStmt.setString(2, String.valueOf(strTemp));
				rootStmt.addBatch();

			}
			// Ordinary rows are sent before root rows, each kind as its own batch.
			stmt.executeBatch();
			rootStmt.executeBatch();
			if (stmt != null)
				stmt.close();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (rootStmt != null)
					rootStmt.close();
				((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(true);
			} catch (Exception e1) {
				// A failure while closing statements or re-enabling the translator closes the
				// connection and throws, replacing any earlier exception.
				if (con != null)
					con.close();
				throw new SQLException(e1.getMessage());
			}
		}
        // The temp table name is returned first and the still-open connection second.
        Vector vec = new Vector();
        vec.add(vtn);
        vec.add(con);
		return vec;
	}
	
	/**
	 * Copies the rows of desc's combined result into a new desRcdTmp temp table on the caller's
	 * connection and returns its name. Each row gets its own prepared insert: strings are bound as
	 * parameters, integers and decimals are written as literals, nulls as the word null, and nb is
	 * always 0. Subject codes gain the SqlExpressConstant.strRoot prefix, and single quotes are
	 * removed from alias values. Alias must be non-empty, in table order, and hold names
	 * getColumnIndex can find.
	 */
	public String InsertRecord(CrossResultDescriptor desc,Connection con,String[] Alias) throws SQLException {

		Statement stmt = null;
        String vtn = "";
		try {
            nc.bs.mw.sqltrans.TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
            StringBuffer sql = new StringBuffer();
            // Fixed working-table columns come first, then one varchar(500) per alias, then nb and
            // ts. OperateRecord, insertnofs and the get*Memory queries rely on these names.
            sql.append(" pk_accsubj varchar(20),subjcode varchar(200),statmode varchar(20), balorient varchar(20),fsount DECIMAL(25,8),fsnum DECIMAL(25,8),");
            for(int i = 0;i < Alias.length;i ++)
                sql.append(Alias[i].toString().trim() + " varchar(500),") ;
            sql.append(" nb int,ts varchar(19)") ;  
            String tbName = "desRcdTmp";
            // createTempTable returns the name actually created, and every insert below uses that
            // name.
            vtn = tmptab.createTempTable(con,tbName, sql.toString(), "");
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(false);
			if (stmt != null)
				stmt.close();
            // Rows come from the combined result as lists of column values in metadata order.
            ArrayList array = desc.getMrs().getResultArrayList(); 
            StringBuffer[] insertSql = new StringBuffer[array.size()];
			for (int i = 0; i < array.size(); i++) {
                insertSql[i] = new StringBuffer();
                insertSql[i].append("insert into " + vtn);
                // The fixed part of the column list assumes the first value loop emits exactly
                // pk_accsubj, subjcode, statmode, balorient, fsount and fsnum, in that order. nb
                // gets the 0 added after that loop, and the alias values follow.
                insertSql[i].append(" (pk_accsubj,subjcode,statmode,balorient,fsount,fsnum,nb,");
                int m = 0;
                for(m = 0;m < Alias.length - 1;m ++)
                    insertSql[i].append(Alias[m].toString().trim() + ","); 
                insertSql[i].append(Alias[m].toString().trim() + ")");
				HashMap spvo = new HashMap();
				ArrayList params = new ArrayList();
                ArrayList arrayElement = (ArrayList)array.get(i);
				int icolumns = arrayElement.size();
				insertSql[i].append(" values(");
                for(int j = 0;j < icolumns;j ++){
                    // The first loop walks every result column by metadata name and skips names
                    // containing the upper-cased strCn or strCheck. Each value's position is
                    // re-derived from its name through getColumnIndex.
                    String strCol = desc.getMrs().getMetaData().getColumnName(j + 1).toString();
                    if(strCol.indexOf(SqlExpressConstant.strCn.toUpperCase()) < 0 && strCol.indexOf(SqlExpressConstant.strCheck.toUpperCase()) < 0  ){
                        int iCode = desc.getMrs().getColumnIndex(strCol) - 1;
                        Object colValue = arrayElement.get(iCode);
                        // Null becomes the SQL literal null; values of classes other than String,
                        // Integer and BigDecimal append nothing.
                        if(colValue == null){
                            colValue = null;
                            insertSql[i].append(colValue + ",");
                        }
                        else if (colValue.getClass() == String.class){
                            String strColValue = colValue.toString().trim();

							// Example: a subject code '1001' is stored as strRoot followed by
							// '1001', the same prefixed form insertnofs uses for the subjects it
							// adds.
							if (strCol.equalsIgnoreCase("subjcode"))
								strColValue = SqlExpressConstant.strRoot + strColValue;
                            insertSql[i].append("?,");
                            params.add(strColValue);
						} else if (colValue.getClass() == Integer.class) {
							int iColValue = new Integer(colValue.toString()).intValue();
							insertSql[i].append(iColValue + ",");

						} else if (colValue.getClass() == BigDecimal.class) {
							UFDouble dColValue = new UFDouble(colValue.toString());
							insertSql[i].append(dColValue + ",");
						}
					}
				}
				// Every copied row starts at level 0, the level getTable reads with nb = 0.
				insertSql[i].append( "0,");

                
                // Alias values are taken by name, so they come in Alias order, matching the column
                // list above.
                for(int j = 0;j < Alias.length;j ++){
					String strCol = Alias[j].trim();
					int iCode = desc.getMrs().getColumnIndex(strCol) - 1;
					Object colValue = arrayElement.get(iCode);
					if (colValue == null) {
						colValue = null;
						insertSql[i].append(colValue + ",");
					} else if (colValue.getClass() == String.class) {
						String strColValue = colValue.toString().trim();
                        // Single quotes are stripped from alias strings before binding, and the
                        // result is trimmed.
                        String tempStr = StringUtil.replaceAllString(strColValue, "'", "");
                        strColValue = tempStr.trim();
						insertSql[i].append("?,");
						params.add(strColValue);
					} else if (colValue.getClass() == Integer.class) {
						int iColValue = new Integer(colValue.toString()).intValue();
						insertSql[i].append(iColValue + ",");

					} else if (colValue.getClass() == BigDecimal.class) {
						UFDouble dColValue = new UFDouble(colValue.toString());
						insertSql[i].append(dColValue + ",");
					}
                }
				String str = insertSql[i].toString();
				// The trailing comma of the last value is cut and the list closed, which needs at
				// least one value to have been appended.
				str = str.substring(0, str.lastIndexOf(","));
				str = str + ")";
				// A new statement is prepared for each row, because rows can differ in which
				// values are parameters. It is closed even when the insert fails.
				PreparedStatement pstmt = con.prepareStatement(str);
				try {
					for (int k = 0; k < params.size(); k++)
						pstmt.setString(k + 1, (String) params.get(k));
					pstmt.executeUpdate();
				} catch (Exception e1) {
					throw new SQLException(e1.getMessage());
				} finally {
					pstmt.close();
				}
			}
			if (stmt != null) 
				stmt.close();
		} catch (Throwable e2) {
			// On any Throwable the SQL translator is re-enabled before the error is rethrown. If
			// that cleanup fails, the connection is closed and a SQLException replaces the
			// original error.
			try {
				if (stmt != null)
					stmt.close();
				((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(true);
			} catch (Exception e1) {
				if (con != null)
					con.close();
				throw new SQLException(e1.getMessage());
			}
			throw e2;
		}
		// On success the translator is re-enabled as well, so the caller gets the connection back
		// with translation on.
		try {
			if (stmt != null)
				stmt.close();
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(true);
		} catch (Exception ex2) {
			if (con != null)
				con.close();
			throw new SQLException(ex2.getMessage());
		}
		return vtn;
	}
    /**
     * Rolls the working table up one level. Rows at level iNumber are joined to the code table by
     * prefix match of a code column on codeTable.code for the given fcType, fsount and fsnum are
     * summed per group, and the sums go back in at level iNumber+1. For subjcode, the code table's
     * code and fcPk replace subjcode and pk_accsubj; otherwise they replace fcColumn and its check
     * column. Returns the same connection, which is closed when the update failed.
     */
    public Connection OperateRecord(Connection conn,String tableName,String codeTable,String fcType,String fcColumn,int iNumber,String[] Alias) throws SQLException {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = null;
            SortVector sv = new SortVector(new StringCompare());
            // Check columns are dropped and the rest sorted, because each strCn alias regenerates
            // its own check column in the lists below. The insert list, the select list and the
            // group by all use this same order.
            for(int i = 0;i < Alias.length;i ++){
                if(Alias[i].indexOf(SqlExpressConstant.strCheck) < 0)
                    sv.add(Alias[i]);
            }
            sv.sort();
            Alias = new String[sv.size()];
            if(sv != null && sv.size() > 0)
                 sv.copyInto(Alias);
            StringBuffer sb = new StringBuffer();
            // subjcode, in any case, takes the subject branch; any other fcColumn is treated as an
            // alias column.
            if (fcColumn.equalsIgnoreCase("subjcode")) {
                sb.append("insert into " + tableName + " (pk_accsubj,subjcode,statmode,balorient," + "fsount" + "," + "fsnum"
                        + "," );
                for(int i = 0;i < Alias.length;i ++){
                    if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(Alias[i].trim() + ",");
                        sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(Alias[i].toString().trim() + ",");
                }
                sb.append(" nb) " );
                sb.append(" (select " + codeTable +".fcPk as pk_accsubj," + codeTable + ".code as " + "subjcode,"
                        + "statmode,balorient,sum(" + "fsount" + "),sum(" + "fsnum" + "),");
                for(int i = 0;i < Alias.length;i ++){
                    if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(Alias[i].trim() + ",");
                        sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(Alias[i].toString().trim() + ",");
                }
                sb.append(" nb+1 from " + tableName + "," + codeTable + "");
                // Example: a code-table row with code 'AB' matches every level-iNumber row whose
                // subjcode starts with 'AB'. Their amounts are summed into rows carrying 'AB' and
                // that code row's fcPk.
                sb.append(" where substring(subjcode,1,len(" + codeTable + ".code))=" + codeTable + ".code ");
                // fcType and iNumber are written into the SQL text as literals.
                sb.append(" and " + codeTable + ".fctype='" + fcType + "' and nb= " + iNumber);
                sb.append(" group by " + codeTable + ".fcPk," + codeTable + ".code,statmode,balorient,");
                for(int i = 0;i < Alias.length;i ++){
                    if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(Alias[i].trim() + ",");
                        sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
						}
					else
                        sb.append(Alias[i].toString().trim() + ",");
				}
                sb.append(" nb) ");
			} else {
                sb.append("insert into " + tableName + " (pk_accsubj,subjcode,statmode,balorient," + "fsount" + "," + "fsnum"
                        + "," );
                for(int i = 0;i < Alias.length;i ++){
                    if(! Alias[i].equalsIgnoreCase(fcColumn)){
                        if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(Alias[i].trim() + ",");
                            sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(Alias[i].toString().trim() + ",");
                    }
                    else{
					    // For fcColumn the insert list names the key and its check column. The
					    // check name is cut at strCn without testing for it, so fcColumn must
					    // contain strCn or substring throws.
					    sb.append(Alias[i].toString().trim() + ", ");
                        String temp = Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck;
                        sb.append(temp.trim() + ", ");
				}
                }
                sb.append(" nb) " );
                sb.append(" (select pk_accsubj,subjcode,statmode,balorient,sum(fsount),sum(fsnum),");
                for(int i = 0;i < Alias.length;i ++){
                    if(! Alias[i].equalsIgnoreCase(fcColumn)){
                        if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(Alias[i].trim() + ",");
                            sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(Alias[i].toString().trim() + ",");
                    }
                    else{
                        // The select puts codeTable.code and codeTable.fcPk in place of fcColumn
                        // and its check column, so rolled-up rows carry the parent code and its
                        // key in those columns.
                        sb.append(codeTable + ".code," );
                        sb.append(codeTable + ".fcPk," );
                    }
				}
                sb.append("nb+1 from " );
                sb.append(tableName + "," );
                sb.append(codeTable );
                sb.append(" where substring(" + fcColumn + ",1,len(" + codeTable + ".code))=" + codeTable + ".code ");
                sb.append(" and " + codeTable + ".fctype='" + fcType + "' and nb= " + iNumber);
                sb.append(" group by pk_accsubj,subjcode,statmode,balorient,");
                for(int i = 0;i < Alias.length;i ++){
                    if(! Alias[i].equalsIgnoreCase(fcColumn)){
                        if(Alias[i].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(Alias[i].trim() + ",");
                            sb.append(Alias[i].substring(0,Alias[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(Alias[i].toString().trim() + ",");
                    }
                    else{
                        sb.append(codeTable + ".code," );
                        sb.append(codeTable + ".fcPk," );
                        
                    }
				}
				sb.append(" nb) ");
			}
			stmt.executeUpdate(sb.toString());
		} catch (SQLException ex) {
			// The caller's connection is closed before the error is rethrown, and a close failure
			// in finally closes it as well.
			if (conn != null)
				conn.close();
			throw new SQLException(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex2) {
				if (conn != null)
					conn.close();
			}
		}
		return conn;
	}
    /**
     * Reads two column-summary slices of the working table at its highest level and merges them.
     * The first holds rows whose sorted row keys are all non-root and whose column keys are all
     * root; the second holds rows that are root in both. When the connection reports database type
     * 1, the working table is dropped in finally, on success and failure alike, so no later call
     * can read it there. Returns null when the rotate VO lacks row or column keys.
     */
    public CrossResultDescriptor getColSumMemoryResultset(Connection conn,String tableName,CacheRotateCrossVO rotatevo,String[] Alias)throws SQLException
	{
		CrossResultDescriptor desc = new CrossResultDescriptor() ; 
		Statement stmt = null ; 
                            ResultSet rs = null;
		NewResultCombineTool comtool = new NewResultCombineTool();
        String[] strRows = rotatevo.getStrRows();
        String[] strCols = rotatevo.getStrCols();
        if(strRows != null && strCols != null){
			try
            {
                stmt = conn.createStatement();
                int iIndex = 0;
                StringBuffer sb = new StringBuffer();
                sb.append("select pk_accsubj,");
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strRows[iIndex].trim() + ",");
                        sb.append(strRows[iIndex].trim() + " " + strRows[iIndex].substring(0,strRows[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(strRows[iIndex].trim() + ",");
                sb.append("fsnum,fsount,");
                // Column keys but the last get commas in the loop. The last is appended afterwards
                // at the loop's end index, so strCols must not be empty.
                for(iIndex = 0;iIndex < strCols.length - 1;iIndex++)
                    if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strCols[iIndex].trim() + ",");
                        sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(strCols[iIndex] + ",");
                if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                    sb.append(strCols[iIndex].trim() + ",");
                    sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck );
                    }
                else
                    sb.append(strCols[iIndex].trim());
                sb.append(" from ");
                sb.append(tableName);
                sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                StringBuffer sqlWherePart = new StringBuffer();
                // Mode S goes into its own buffer so that only the first query uses it; the second
                // query rebuilds the root filters without it.
                sqlWherePart.append(getSqlWherepart("S"));
                SortVector sv = new SortVector(new StringCompare());
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(!strRows[iIndex].toString().trim().equalsIgnoreCase("statmode") && !strRows[iIndex].toString().trim().equalsIgnoreCase("balorient"))
                        sv.add(strRows[iIndex].trim());
                sv.sort();
                
                for(iIndex = 0;iIndex < sv.size();iIndex++){
                        sqlWherePart.append(" and " +sv.elementAt(iIndex).toString().trim() + "<> '" +SqlExpressConstant.strRoot + "' "); 
                }
                for(iIndex = 0;iIndex < strCols.length;iIndex++)
                    sqlWherePart.append(" and " +strCols[iIndex].toString() + " = '" + SqlExpressConstant.strRoot + "' ");
                StringBuffer sqlOrderby = new StringBuffer();
                sqlOrderby.append("order by ");
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    sqlOrderby.append(strRows[iIndex].toString().trim() + ",");
                for(iIndex = 0;iIndex < strCols.length - 1;iIndex++)
                    sqlOrderby.append(strCols[iIndex].toString().trim() + ",");
                sqlOrderby.append(strCols[iIndex].toString().trim());
                
                rs = stmt.executeQuery(sb.toString() + sqlWherePart.toString()  + sqlOrderby.toString());
                MemoryResultSet mrs_StartPeriod = new MemoryResultSet(rs);
                comtool.addResultSet(mrs_StartPeriod); 
                // Second slice: every sorted row key and every column key must equal the root
                // marker.
                sqlWherePart = new StringBuffer();
                for(iIndex = 0;iIndex < sv.size();iIndex++)
                        sqlWherePart.append(" and " +sv.elementAt(iIndex).toString().trim() + " = '" + SqlExpressConstant.strRoot + "' "); 
                for(iIndex = 0;iIndex < strCols.length;iIndex++)
                    sqlWherePart.append(" and " +strCols[iIndex].trim() + " = '" + SqlExpressConstant.strRoot + "' ");
                // SS is neither D nor S, so getSqlWherepart requires every condition alias to be
                // null. It is appended to sb, ahead of the new root filters.
                sb.append(getSqlWherepart("SS"));
                rs = stmt.executeQuery(sb.toString() + sqlWherePart.toString() + sqlOrderby.toString());
                MemoryResultSet resultSet = new MemoryResultSet(rs);
                comtool.addResultSet(resultSet);
                desc.setMrs(comtool.combine());
            }
            catch(Exception e)
            {
                if(conn != null)
                    conn.close();
                throw new SQLException(e.getMessage());
            }
            finally 
            {  try
                {  
                    if ( stmt != null )
                        stmt.close() ; 
                    // database type 1 is Oracle
                    if(conn != null && ((nc.jdbc.framework.crossdb.CrossDBConnection) conn).getDatabaseType() == 1){
                        // The drop uses the caller's connection and runs whether or not the
                        // queries succeeded; a failure closes the connection and throws.
                        String sqldelTempTb=" drop table " + tableName;
                        PreparedStatement pstmt = conn.prepareStatement(sqldelTempTb);
                        pstmt.executeUpdate();
                        if(pstmt != null)
                            pstmt.close();
                    }
                 
                }
                catch(Exception e1){
                 if(conn != null)
                        conn.close();
                    throw new SQLException(e1.getMessage());
                }
            }
            return desc;
        }
        return null;
	}


    /**
     * Column summaries for reports that list subjcode among the column keys; otherwise an empty
     * descriptor is returned. The first slice is either the root-subject rows at the highest level
     * or, when any column key contains strCn at all, the level-0 grouping built by getTable. The
     * second slice sums fsnum and fsount of root-subject rows per plain row key. Both are merged,
     * and for database type 1 the working table is dropped in finally.
     */
    public CrossResultDescriptor getColSumWithoutSubMemory(Connection conn,String tableName,CacheRotateCrossVO rotatevo,String[] Alias)throws SQLException
	{
		CrossResultDescriptor desc = new CrossResultDescriptor() ; 
		Statement stmt = null ; 
        ResultSet rs = null;
		NewResultCombineTool comtool = new NewResultCombineTool();
        String[] strRows = rotatevo.getStrRows();
        String[] strCols = rotatevo.getStrCols();
         if(strRows != null && strCols != null){
                            try
                            {
                stmt = conn.createStatement();
                int iIndex = 0;
                SortVector sv = new SortVector(new StringCompare());
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(!strRows[iIndex].toString().trim().equalsIgnoreCase("statmode") && !strRows[iIndex].toString().trim().equalsIgnoreCase("balorient"))
                        sv.add(strRows[iIndex].trim());
                sv.sort();
                
                boolean subjCol = false;
                for(iIndex = 0;iIndex < strCols.length;iIndex ++)
			    if(strCols[iIndex].equalsIgnoreCase("subjcode")){
		            subjCol = true;
					break;
                }
                
                if(subjCol){
                    boolean bfcn = false;
                            for(iIndex = 0;iIndex < strCols.length;iIndex++)
                        if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) >= 0){
                            bfcn = true;
                            break;
                        }
                    StringBuffer sb = new StringBuffer();
                    if(!bfcn){
                                sb.append("select pk_accsubj,");
                        for(iIndex = 0;iIndex < strRows.length;iIndex++)
                            if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(strRows[iIndex].trim() + ",");
                            sb.append(strRows[iIndex].trim() + " " + strRows[iIndex].substring(0,strRows[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(strRows[iIndex].trim() + ",");
                        sb.append("fsnum,fsount,");
                        for(iIndex = 0;iIndex < strCols.length - 1;iIndex++)
                            if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                                sb.append(strCols[iIndex].trim() + ",");
                                sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                            }
                            else
                                sb.append(strCols[iIndex] + ",");
                        if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(strCols[iIndex].trim() + ",");
                            sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck );
                        }
                        else
                            sb.append(strCols[iIndex].trim());
                        sb.append(" from ");
                        sb.append(tableName);
                        sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                        sb.append(getSqlWherepart("S"));
                        StringBuffer sqlFix = new StringBuffer();
                        // subjCol is always true inside this branch, so the root-subject filter is
                        // always applied.
                        if (subjCol)
                            sqlFix.append(" and subjcode = '" + SqlExpressConstant.strRoot + "' ");
                        rs = stmt.executeQuery(sb.toString() + sqlFix.toString());
                        MemoryResultSet mrs_StartPeriod = new MemoryResultSet(rs);
                        comtool.addResultSet(mrs_StartPeriod);
                    }
                    else{
                        // getTable returns '' only when the keys are missing or subjcode is not a
                        // column key, and this branch has already ruled out both.
                        String strtable = getTable(tableName,rotatevo,Alias);
                        rs = stmt.executeQuery(strtable);
                        MemoryResultSet mrs_StartPeriod = new MemoryResultSet(rs);
                        comtool.addResultSet(mrs_StartPeriod);                        
                    }
                    sb = new StringBuffer();
                    sb.append("select ");
                    // Only row keys without strCn are selected and grouped, so neither those keys
                    // nor any check column enter this sum.
                    for(iIndex = 0;iIndex < strRows.length;iIndex++)
                        if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) < 0)
                        sb.append(strRows[iIndex].trim() + ",");
                    sb.append("sum(fsnum) fsnum,sum(fsount) fsount from ");
                    sb.append(tableName);
                    sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                    sb.append(getSqlWherepart("S"));
                    sb.append(" and subjcode = '" + SqlExpressConstant.strRoot + "'");
                    StringBuffer sqlFix = new StringBuffer();
                    // The last row key is appended without a comma, and only when it lacks strCn.
                    // The same list serves as both GROUP BY and ORDER BY.
                    for(iIndex = 0;iIndex < strRows.length - 1;iIndex++)
                        if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) < 0)
                            sqlFix.append(strRows[iIndex].trim() + ",");
                    if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) < 0)
                            sqlFix.append(strRows[iIndex].trim());
                    sb.append(" group by ");
                    sb.append(sqlFix.toString());
                    sb.append(" order by ");
                    sb.append(sqlFix.toString());
                    rs = stmt.executeQuery(sb.toString());
                    MemoryResultSet resultSet = new MemoryResultSet(rs);
                    comtool.addResultSet(resultSet);
                    
                    desc.setMrs(comtool.combine());
                }
                else
                    desc = new CrossResultDescriptor();
            }
            catch(Exception e)
            {
                    if(conn != null)
                    conn.close();
                    throw new SQLException(e.getMessage());
                }
                    finally 
                    {  try
                        {
                    if ( stmt != null )
                        stmt.close() ; 
                    // database type 1 is Oracle
                    if(conn != null && ((nc.jdbc.framework.crossdb.CrossDBConnection) conn).getDatabaseType() == 1){
                        String sqldelTempTb=" drop table " + tableName;
                        PreparedStatement pstmt = conn.prepareStatement(sqldelTempTb);
                        pstmt.executeUpdate();
                        if(pstmt != null)
                            pstmt.close();
                    }
                    
                }
                        catch(Exception e1){
                            if(conn != null)
                        conn.close();
                    throw new SQLException(e1.getMessage());
                        }
                    }
        }
        else
            desc = new CrossResultDescriptor();
        return desc;
	}
    /**
     * Reads the highest-level rows of the working table as a detail slice and, when the row
     * summary flag is Y, as a summed summary slice, then merges them. Unlike
     * getNewMemoryResultset, the detail slice drops only root-subject rows, and the summary is
     * aggregated here with GROUP BY instead of being read from stored root rows. Returns null
     * without row or column keys. Errors close the caller's connection and are rethrown as
     * SQLException.
     */
    public CrossResultDescriptor getWithoutSubMemory(Connection conn,ISqlBuilder sqlBuilder,String tableName,CacheRotateCrossVO rotatevo,ExtendreportVO reportvo,String[] Alias)throws SQLException
	{
		CrossResultDescriptor desc = new CrossResultDescriptor() ; 
		Statement stmt = null ; 
        ResultSet rs = null;
        ResultSet rs1 = null;
		NewResultCombineTool comtool = new NewResultCombineTool();  
        CacheRotateCrossVO rcvo = null;
        String[] strRows = rotatevo.getStrRows();
        String[] strCols = rotatevo.getStrCols();
        if(strRows != null && strCols != null){
			try
                          {
                stmt = conn.createStatement();
                rcvo = sqlBuilder.getAssistSqlStr();
                StringBuffer sb = new StringBuffer();
                int iIndex = 0;
                sb.append("select pk_accsubj,");
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strRows[iIndex].trim() + ",");
                        sb.append(strRows[iIndex].trim() + " " + strRows[iIndex].substring(0,strRows[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                    }
                    else
                        sb.append(strRows[iIndex].trim() + ",");
                sb.append("fsnum,fsount,");
                for(iIndex = 0;iIndex < strCols.length;iIndex++){
                    if(iIndex < strCols.length - 1){
                        if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(strCols[iIndex].trim() + ",");
                            sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(strCols[iIndex] + ",");
                    }
                    else if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(strCols[iIndex].trim() + ",");
                        sb.append(strCols[iIndex].trim() + " " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck );
                    }
                    else
                        sb.append(strCols[iIndex].trim());
                }
                sb.append(" from ");
                sb.append(tableName);
                sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                sb.append(getSqlWherepart("D"));
                boolean subjCol = false;
                for(iIndex = 0;iIndex < strCols.length;iIndex ++)
			    if(strCols[iIndex].equalsIgnoreCase("subjcode")){
		            subjCol = true;
					break;
                }
                    // The root-subject exclusion is added whether or not subjcode is a column key;
                    // subjCol matters only to the summary query.
                    sb.append(" and subjcode <> '" + SqlExpressConstant.strRoot + "' ");
                StringBuffer sqlOrderBy = new StringBuffer();
                sqlOrderBy.append("order by ");
                for(iIndex = 0;iIndex < rotatevo.getStrRows().length;iIndex ++)
                    sqlOrderBy.append(rotatevo.getStrRows()[iIndex].trim() + ",");
                for(iIndex = 0;iIndex < strCols.length - 1;iIndex ++)
                    sqlOrderBy.append(strCols[iIndex].trim() + ",");
                sqlOrderBy.append(strCols[iIndex].trim());
                
                
                rs = stmt.executeQuery(sb.toString() + sqlOrderBy.toString());
                MemoryResultSet resultSet = new MemoryResultSet(rs);
                comtool.addResultSet(resultSet);
                // Without a Y row summary flag, the detail slice is merged and returned alone.
                if(! reportvo.getRowsummaryflag().equals("Y")){
                    desc.setMrs(comtool.combine());
                    desc.setRotatevo(rcvo);
                    return desc;
                }
                
                sb = new StringBuffer();
                sb.append("select pk_accsubj,");
        // vec collects, in select order, the columns the summary groups by. For row keys replaced
        // by constants it records the underlying column name.
        Vector vec = new Vector();                    
                    for(iIndex = 0;iIndex < rotatevo.getStrRows().length;iIndex ++){
                        String str = rotatevo.getStrRows()[iIndex].trim();
                        if (iIndex == 0){
                            // Example: with row keys x and y, where y contains strCn, the select
                            // begins with the literal strRoot9 named x, then the literal strRoot
                            // named y, then y's check column. A first key without strCn gets no
                            // check column.
                            sb.append(" '" + SqlExpressConstant.strRoot9 + "' " + str + ",");
                            vec.add(str);
                            if(str.indexOf(SqlExpressConstant.strCn) > 0){
                                sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                                vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck);
                            }
                        }

                else if(str.indexOf(SqlExpressConstant.strCn) > 0){
                                sb.append(" '" + SqlExpressConstant.strRoot + "' " + str + ",");
                                vec.add(str);
                                sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                                vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck);
                            }
						else { 
                            sb.append(str + ",");
                            vec.add(str);
                        }
                    }    
                // Amounts are summed under the names fsnum and fsount, so the summary keeps the
                // detail slice's column names.
                sb.append("sum(fsnum) fsnum,sum(fsount) fsount,");

                for(iIndex = 0;iIndex < strCols.length;iIndex++){
                    String str = strCols[iIndex].trim();
                    if(iIndex < strCols.length - 1){
                        if(str.indexOf(SqlExpressConstant.strCn) > 0){
							sb.append(str + ",");
                            vec.add(str);
                            sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                            vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck);
}
						
else{
                            sb.append(str + ",");
                            vec.add(str);
                        }
                    }
                    else if(str.indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(str + ",");
                            vec.add(str);
                            sb.append(str + " " + str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck); 
                            vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck);
                        }
                        else
                            {
                                                sb.append(str);
                        vec.add(str);
                            }
                }
                sb.append(" from ");
                sb.append(tableName);
                sb.append(" where nb >=" + "(select max(nb) from " + tableName + ")" );
                sb.append(getSqlWherepart("S"));
                // With subjcode among the column keys, the summary aggregates non-root subject
                // rows; otherwise it aggregates the root-subject rows.
                if(subjCol)
                    sb.append(" and subjcode <> '" + SqlExpressConstant.strRoot + "' ");
                else
                    sb.append(" and subjcode = '" + SqlExpressConstant.strRoot + "' ");
                sqlOrderBy = new StringBuffer();
                // Despite its name, this buffer now holds the GROUP BY clause: pk_accsubj followed
                // by every entry of vec.
                sqlOrderBy.append("group by pk_accsubj,");
                for(iIndex = 0;iIndex < vec.size() - 1;iIndex ++)
                    sqlOrderBy.append(vec.elementAt(iIndex).toString().trim() + ",");
                sqlOrderBy.append(vec.elementAt(iIndex).toString().trim());
                rs1 = stmt.executeQuery(sb.toString() + sqlOrderBy.toString());
                MemoryResultSet reset = new MemoryResultSet(rs1);
                comtool.addResultSet(reset);
                
                desc.setMrs(comtool.combine());
                desc.setRotatevo(rcvo);
             }
            catch(Exception e)
              {
                // Errors are logged at debug level, close the caller's connection and are rethrown
                // as SQLException with the message only.
                Logger.debug(e.toString());
                            if(conn != null)
                    conn.close();
                throw new SQLException(e.getMessage());
            }
            finally 
            {  try
               {
                             if ( stmt != null )
                     stmt.close() ; 
               }
               catch ( Exception e ){
                             // A close failure closes the connection without throwing.
                             if(conn != null)
                           conn.close();
            }
            }
            return desc;
        }
        return null;
	}
    /**
     * Turns hshMpCondition into AND clauses. Mode D requires each alias to be in a new temp table
     * of its rules' pk_bdtable values, mode S also admits null, and any other mode requires null.
     * subjcode maps to pk_accsubj in mode D and to SqlExpressConstant.accsubjPk otherwise, and an
     * alias containing strCn past position 0 maps to its check column. Each D or S call creates
     * one temp table per entry through createDocPKsTempTable.
     */
    public String getSqlWherepart(String strFlag) throws SQLException {
        
         // A null or empty map adds no filter in any mode.
         if(getHshMpCondition() == null || getHshMpCondition().size() == 0  ) return "";
         Set subSet = getHshMpCondition().entrySet();
         Iterator subIterator = subSet.iterator();
         StringBuffer strbuf = new StringBuffer();
         if(strFlag.equals("D")){
         while(subIterator.hasNext()){

             Map.Entry submapentry =  (Map.Entry) subIterator.next();
             String strAlias = submapentry.getKey().toString();
             if(strAlias.equalsIgnoreCase("subjcode"))
                 strAlias = "pk_accsubj";
             else if(strAlias.indexOf(SqlExpressConstant.strCn) > 0)
                 strAlias = strAlias.substring(0,strAlias.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck;
             Vector vec = ( Vector) submapentry.getValue();
			 String[] extendRule = new String[vec.size()];
			 for (int iIndex = 0; iIndex < vec.size(); iIndex++) {
                 ExtendreportRuleVO vo = (ExtendreportRuleVO) vec.elementAt(iIndex);
                 extendRule[iIndex] = vo.getPk_bdtable();
             }
			 // The temp table is named glTMP plus the mapped alias and holds the rule keys in its
			 // pk column.
			 String temptable = createDocPKsTempTable(extendRule, strAlias);
			 strbuf.append(" and " + strAlias + " in (");
			 strbuf.append(" select pk from " + temptable);
			 strbuf.append(")");

             
        }
        }else if(strFlag.equals("S")){
            while(subIterator.hasNext()){

                Map.Entry submapentry = (Map.Entry) subIterator.next();
                String strAlias = submapentry.getKey().toString();
                if(strAlias.equalsIgnoreCase("subjcode"))
                    strAlias = SqlExpressConstant.accsubjPk;
                else if(strAlias.indexOf(SqlExpressConstant.strCn) > 0)
                    strAlias = strAlias.substring(0,strAlias.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck;
                // Example: an entry for alias a yields ' and (a is null or a in ( select pk from
                // T))', where T is the name createDocPKsTempTable returned.
                strbuf.append(" and ("+strAlias +" is null or ");
                Vector vec = ( Vector) submapentry.getValue();
				String[] extendRule = new String[vec.size()];
				for (int iIndex = 0; iIndex < vec.size(); iIndex++) {
					ExtendreportRuleVO vo = (ExtendreportRuleVO) vec
							.elementAt(iIndex);
					extendRule[iIndex] = vo.getPk_bdtable();
				}
				String temptable = createDocPKsTempTable(extendRule, strAlias);

				strbuf.append(strAlias + " in (");
				strbuf.append(" select pk from " + temptable);
				strbuf.append("))");
            }
        }else { 
           while(subIterator.hasNext()){
               Map.Entry submapentry = ( Map.Entry) subIterator.next();
               String strAlias = submapentry.getKey().toString();
               if(strAlias.equalsIgnoreCase("subjcode"))
                   strAlias = SqlExpressConstant.accsubjPk;
               else if(strAlias.indexOf(SqlExpressConstant.strCn) > 0)
                   strAlias = strAlias.substring(0,strAlias.indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck;
               // Other modes create no temp table and only require the mapped alias to be null.
               strbuf.append(" and " + strAlias +" is null " );
           }
        }
        return strbuf.toString() == null ? "" : strbuf.toString(); 

    }
    /**
     * Builds, without running it, a query over the level-0 rows of the working table that groups
     * by every row key and sums fsnum and fsount, returning pk_accsubj and every column key as
     * empty strings. Returns '' when the rotate VO lacks row or column keys, or when subjcode is
     * not a column key. Errors while building become a SQLException.
     */
    public String getTable(String tableName,CacheRotateCrossVO rotatevo,String[] Alias)throws SQLException
	{
        String[] strRows = rotatevo.getStrRows();
        String[] strCols = rotatevo.getStrCols();
        if(strRows == null || strCols == null)
            return "";
        StringBuffer sb = new StringBuffer();
			try
            {
                int iIndex = 0;
                SortVector sv = new SortVector(new StringCompare());
                for(iIndex = 0;iIndex < strRows.length;iIndex++)
                    if(!strRows[iIndex].toString().trim().equalsIgnoreCase("statmode") && !strRows[iIndex].toString().trim().equalsIgnoreCase("balorient"))
                        sv.add(strRows[iIndex].trim());
                sv.sort();
                boolean subjCol = false;
                StringBuffer sbSy = new StringBuffer();
                for(iIndex = 0;iIndex < strCols.length;iIndex ++)
			    if(strCols[iIndex].equalsIgnoreCase("subjcode")){
		            subjCol = true;
					break;
                }
                if(subjCol == false)
                    return "";
                if(subjCol){
                    sb = new StringBuffer();
                    // Blank constants stand in for pk_accsubj and for each column key and its
                    // check column, so the result has the same column shape as the other slices.
                    sb.append("select '' pk_accsubj,");
                    for(iIndex = 0;iIndex < strRows.length;iIndex++)
                        if(strRows[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(strRows[iIndex].trim() + ",");
                            sb.append(strRows[iIndex].trim() + " " + strRows[iIndex].substring(0,strRows[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(strRows[iIndex].trim() + ",");
                    sb.append("sum(fsnum) fsnum,sum(fsount)fsount,");
                    for(iIndex = 0;iIndex < strCols.length - 1;iIndex++)
                        if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                            sb.append(" '' " + strCols[iIndex].trim() + ",");
                            sb.append(" '' " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + ",");
                        }
                        else
                            sb.append(" '' " + strCols[iIndex] + ",");
                    if(strCols[iIndex].indexOf(SqlExpressConstant.strCn) > 0){
                        sb.append(" '' " + strCols[iIndex].trim() + ",");
                        sb.append(" '' " + strCols[iIndex].substring(0,strCols[iIndex].indexOf(SqlExpressConstant.strCn)) + SqlExpressConstant.strCheck + "");}
                    else
                        sb.append(" '' " + strCols[iIndex]); 
                    sb.append(" from ");
                    sb.append(tableName);
                    // nb = 0 reads the rows as InsertRecord wrote them, before any OperateRecord
                    // roll-up.
                    sb.append(" where nb = 0 ");
                    StringBuffer sqlFix = new StringBuffer();
                    // All row keys, strCn ones included, form the list used for both GROUP BY and
                    // ORDER BY, so strRows must not be empty.
                    for(iIndex = 0;iIndex < strRows.length - 1;iIndex++)
                        sqlFix.append(strRows[iIndex].trim() + ",");
                    sqlFix.append(strRows[iIndex].trim());
                    sb.append(" group by ");
                    sb.append(sqlFix.toString());
                    sb.append(" order by ");
                    sb.append(sqlFix.toString());
                }
            }
            catch(Exception e)
            {
                    throw new SQLException(e.getMessage());
                }
                return sb.toString();
            
    }
    /**
     * Adds zero-amount rows for subjects absent from the working table. For each such subject, one
     * insert copies every distinct combination of statmode, balorient, the alias columns and nb
     * found at the highest level, with fsount and fsnum set to 0 and the subject's root-prefixed
     * code. Candidates come from getExcludedSubj when the builder has no item VOs and from
     * getExcludedSubj1 otherwise. Errors close the connection and are rethrown as SQLException.
     */
    public void insertnofs(SqlBuilder sqlBuilder,Connection conn,String tablename,String[] Alias)throws SQLException {
        Statement stmt = null;
        try { 
            // The highest level is read before any insert. Because nb is one of the copied
            // columns, the new rows land at that same level.
            int maxnb = maxnb(tablename,conn);
            // Check columns are dropped and the rest sorted; each strCn alias is then followed by
            // its regenerated check column.
            SortVector sv = new SortVector(new StringCompare());
			for (int i = 0; i < Alias.length; i++) {
				if (Alias[i].indexOf(SqlExpressConstant.strCheck) < 0) {
					sv.add(Alias[i]);
				}
			}
			sv.sort();
			String[] colums = new String[sv.size()];
			if (sv != null && sv.size() > 0)
				sv.copyInto(colums);
            StringBuffer fis = new StringBuffer();
            fis.append("statmode,balorient,");
            for(int i = 0;i < colums.length;i ++){
                if(colums[i].indexOf(SqlExpressConstant.strCn) >0){
                   fis.append(colums[i].trim() + ",");
                   fis.append(colums[i].substring(0,colums[i].indexOf(SqlExpressConstant.strCn)).trim() + SqlExpressConstant.strCheck + ",");
                }
                else
                    fis.append(colums[i].toString().trim() + ",");
            }
            fis.append(" nb");
            String fisStr = fis.toString();
            HashMap map = new HashMap();
			if (sqlBuilder.getItemvos() == null )
				map = getExcludedSubj(conn, sqlBuilder, tablename);
			else
				map = getExcludedSubj1(conn, sqlBuilder, tablename);
                stmt = conn.createStatement();
			    Set set = map.entrySet();
			Iterator itor = set.iterator();
			while (itor.hasNext()) {
                StringBuffer sb = new StringBuffer();
				Map.Entry mapentry = (Map.Entry) itor.next();
				String pkAccsubj = (String) mapentry.getKey();
				String subjcode = (String) mapentry.getValue();
                

                // The subject key and code are spliced in as quoted literals, and the distinct
                // subquery makes each combination appear once per subject.
                sb.append("insert into " + tablename + "(pk_accsubj,subjcode," + "fsount" + "," + "fsnum" + "," + fisStr + ")  (select distinct ");
                sb.append("'" + pkAccsubj + "' as pk_accsubj, ");
                sb.append("'" + subjcode + "' as subjcode," );
                sb.append("0 as fsount,0 as fsnum," + fisStr   );
                sb.append(" from (select distinct " + fisStr + " from " + tablename + 
						" where nb=" + maxnb + ") a)");
                
                stmt.addBatch(sb.toString());
            }
            // All subjects' inserts go out as one batch on a single statement.
            stmt.executeBatch();
        } catch (Exception e) {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e1) {
            }
            throw new SQLException(e.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }

	/**
	 * Maps pk to root-prefixed code for candidate subjects whose keys do not appear in the working
	 * table's pk_accsubj. Candidates are the subjects in the builder's getAccsubjstr list when it
	 * is non-empty, and otherwise every subject of the builder's base org book. Errors close the
	 * connection and are rethrown as SQLException.
	 */
	private HashMap getExcludedSubj(Connection con, SqlBuilder sqlbuilder, String tablename) throws SQLException {
        Statement stmt = null;
        Statement stmt1 = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        Vector v = new Vector();
        HashMap mapExtended = new HashMap();
        try {
            stmt = con.createStatement();
            String sql = "select distinct pk_accsubj from " + tablename;
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String pkAccsubj = rs.getString(1);
                if (pkAccsubj != null&&!pkAccsubj.equals(""))
                    v.addElement(pkAccsubj);
            }

            // The first statement is closed here, because finally closes only the second one.
            rs.close();
            stmt.close();
            String sql2 = "select distinct pk_accsubj,subjcode from bd_accsubj" ;
            String sql3 = sqlbuilder.getAccsubjstr();
            // getAccsubjstr is appended right after 'in', so it must supply the parenthesised list
            // itself; only the org-book form uses a bound parameter.
            boolean bySubj = sql3 != null && sql3.length() > 0;
            if (bySubj)
                sql2 += (" where pk_accsubj in" + sql3);
            else
                sql2 += (" where pk_glorgbook=?");
            PreparedStatement pstmt1 = con.prepareStatement(sql2);
            stmt1 = pstmt1;
            if (!bySubj)
                pstmt1.setString(1, sqlbuilder.getPk_baseglorgbook());
            rs1 = pstmt1.executeQuery();
                        while (rs1.next()) {
                String pkAccsubj = rs1.getString(1);
                // Vector.contains is a linear scan, so this check costs one pass over the present
                // keys per candidate.
                if (!v.contains(pkAccsubj)) {
                    String subjcode = rs1.getString(2);
                    mapExtended.put(pkAccsubj, SqlExpressConstant.strRoot + subjcode);
                }
            }
            return mapExtended;
        } catch (Exception e) {
            try {
                if (con != null)
                    con.close();
        } catch (Exception e2) {
        }
            throw new SQLException(e.getMessage());
        } finally {
            try {

                if (stmt1 != null)
                    stmt1.close();
				if (rs1 != null)
					rs1.close();
			} catch (Exception e1) {
			}
		}
    }
    /**
     * Returns the highest nb in the table. An empty table gives SQL NULL, which getInt reads as 0,
     * the same as the no-row branch. Errors close the connection and are rethrown.
     */
    private int maxnb(String tablename,Connection con)throws SQLException{
        Statement stmt = null;
        ResultSet rs = null;
		try {
			stmt = con.createStatement();
			String sql = "select max(nb) from " + tablename;
			rs = stmt.executeQuery(sql);
			if (rs.next())
				return rs.getInt(1);
			else
				return 0;
		} catch (Exception e) {
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
			throw new SQLException(e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
		}
    }
    }
    /**
     * Deletes, at the highest level only, every row of a subject whose debit and credit rows,
     * counted across all levels, have an absolute fsount sum of zero. Example: debit rows of 5 and
     * -5 give a sum of 10, so that subject stays; only all-zero amounts remove it. Errors close
     * the connection and are rethrown.
     */
    public void deleteZeroOccur(String tablename,Connection con,SqlBuilder sqlbuilder)throws SQLException {
        Statement stmt = null;
        int nb = maxnb(tablename,con);
        StringBuffer sb = new StringBuffer();
        sb.append("delete from " + tablename + " where pk_accsubj in ");
        sb.append("(select distinct pk_accsubj from " + tablename
                + " b where b.statmode in ('" + sqlbuilder.STATMODE_DEBIT
				+ "','" + sqlbuilder.STATMODE_CREBIT + "') group by pk_accsubj having sum(abs(" + "fsount" + "))=0)");
        // The level filter applies to the deleted rows, not to the subquery, which scans every
        // level.
        sb.append(" and nb=" + nb);
        String sql = sb.toString();
        try {
            stmt = con.createStatement();
            stmt.executeUpdate(sql);
        } catch (Exception e) {
            try {
                if (con != null)
                    con.close();
            } catch (Exception e1) {
            }
            throw new SQLException(e.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }
    
	/**
	 * Creates a temp table named glTMP plus indexAttrs with one pk column, inserts each given key
	 * through a JdbcSession batch with timestamps and SQL translation off, and returns the name
	 * createTempTable chose. The table is created on a connection from getConnection, while rows
	 * go through a session from PersistenceManager on the invocation's data source. The
	 * connection, session and manager are all released in finally, ignoring close errors.
	 */
	public String createDocPKsTempTable(String[] pks_doc, String indexAttrs) throws SQLException {

		String tableName = null;
		Connection con = null;
		PersistenceManager manager = null;
		JdbcSession session = null;
		try {
			con = getConnection();

			manager = PersistenceManager.getInstance(getds());
			session = manager.getJdbcSession();
			tableName = "glTMP" + indexAttrs;
			String strCreateTableSql = "pk  char(20)";

			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");

			session.setAddTimeStamp(false);
			session.setSQLTranslator(false);

			// One batch entry per key, in array order.
			for (int i = 0; i < pks_doc.length; i++) {
				SQLParameter param = new SQLParameter();
				param.addParam(pks_doc[i]);
				session.addBatch(insertSql.toString(), param);
            }
			session.executeBatch();
		} catch (Exception e) {
			// Failures are logged together with indexAttrs and the cause's message, then rethrown
			// as SQLException.
			Logger.debug("\u521b\u5efa\u4e34\u65f6\u8868\u51fa\u9519" + indexAttrs + e.getMessage());
			throw new SQLException(e.getMessage());
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
			try {
				if (session != null)
					session.closeAll();
			} catch (Exception ex) {
			}
			try {
				if (manager != null)
					manager.release();
			} catch (Exception ex) {

			}
		}
		return tableName;

    }
    /**
     * The current invocation's user data source, so the JdbcSession works against the same data
     * source as the call.
     */
    private String getds() {
        return ((InvocationInfoProxy)InvocationInfoProxy.getInstance()).getUserDataSource();
    }
	/**
	 * Same contract as getExcludedSubj, but the candidates are the subjects GLPubProxy returns for
	 * the builder's item keys, the base org book, its subject scheme, and the condition's year and
	 * end period. A null answer from queryAccsubjVosByPks gives an empty map.
	 */
	private HashMap getExcludedSubj1(Connection con, SqlBuilder sqlbuilder, String tablename) throws SQLException {
		Statement stmt = null;
		Statement stmt1 = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		Vector v = new Vector();
		HashMap mapExtended = new HashMap();
		try {
			stmt = con.createStatement();
			String sql = "select distinct pk_accsubj from " + tablename;
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				String pkAccsubj = rs.getString(1);
				if (pkAccsubj != null && !pkAccsubj.equals(""))
					v.addElement(pkAccsubj);
			}

			rs.close();
			stmt.close();
			stmt1 = con.createStatement();
			String pk_glorgbook = sqlbuilder.getPk_baseglorgbook();
			// The subject scheme comes from the org book's GL book record.
			String pk_acheme = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_subjscheme();
			String year = sqlbuilder.getReportvo().getCondtionvo().getYear();
			String period = sqlbuilder.getReportvo().getCondtionvo().getEndPeriod();
			ExtendreportItemVO[] itemVOs = sqlbuilder.getItemvos();
			String[] asspks = new String[itemVOs.length];
			for (int i = 0; i < asspks.length; i++)
				asspks[i] = itemVOs[i].getPrimaryKey();
			String[] pk_accsubjs = GLPubProxy.getAccsubjDataQuery().findAccsubjContainsSuchAss(pk_glorgbook, pk_acheme, year, period, asspks);

			AccsubjVO[] accsubjVOs = GLPubProxy.getAccsubjDataQuery().queryAccsubjVosByPks(pk_accsubjs);
			if (accsubjVOs != null)
				for (int j = 0; j < accsubjVOs.length; j++) {
					String pkAccsubj = accsubjVOs[j].getPrimaryKey();
					// Subjects already present in the working table are skipped; the rest map to
					// their code prefixed with SqlExpressConstant.strRoot, as in getExcludedSubj.
					if (!v.contains(pkAccsubj)) {
						String subjcode = accsubjVOs[j].getSubjcode();
						mapExtended.put(pkAccsubj, SqlExpressConstant.strRoot + subjcode);
					}
				}
			return mapExtended;
		} catch (Exception e) {
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
            throw new SQLException(e.getMessage());
        } finally {
            try {
                if (stmt1 != null)
                    stmt1.close();
				if (rs1 != null)
					rs1.close();
			} catch (Exception e1) {
			}
		}
    }

}
