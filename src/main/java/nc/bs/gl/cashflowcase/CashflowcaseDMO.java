/*
 * Reads and writes gl_cashflowcase rows, which link a cash-flow item and its amounts to a ledger
 * detail. It also runs the analysis and summary queries that join those rows with details,
 * vouchers, subjects, books and cash-flow items. Each database method takes a connection from the
 * inherited getConnection, builds a PreparedStatement, and maps rows by column position into
 * CashflowcaseVO, CfAnalyzeExResultVO or DetailVO. Statement and connection are closed in a
 * finally block that swallows close failures. Large key lists go either into a temporary table
 * filled by createDetailTempTable or into slices of 200 from splitForIn, bound through
 * placeholders.
 */
package nc.bs.gl.cashflowcase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfAnalyzeCondVO;
import nc.vo.gl.cashflowcase.CfAnalyzeExResultVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import u8c.bs.dao.IDQueryBuilder;

/**
 * Declares no fields, so calls share no state here; connections, new keys (getOID, getOIDs) and
 * the beforeCallMethod and afterCallMethod hooks all come from DataManageObject.
 */
public class CashflowcaseDMO extends nc.bs.pub.DataManageObject {
  /**
   * CashflowcaseDMO 构造子注解。
   * @exception javax.naming.NamingException 异常说明。
   * @exception nc.bs.pub.SystemException 异常说明。
   */
  public CashflowcaseDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
    // Passes no data source name, so the choice is left to DataManageObject's no-argument
    // constructor.
    super();
  }
  /**
   * CashflowcaseDMO 构造子注解。
   * @param dbname java.lang.String
   * @exception javax.naming.NamingException 异常说明。
   * @exception nc.bs.pub.SystemException 异常说明。
   */
  public CashflowcaseDMO(String dbname) throws javax.naming.NamingException, nc.bs.pub.SystemException {
    // Hands dbname unchanged to DataManageObject's constructor.
    super(dbname);
  }
  //多账簿问题
private CfAnalyzeExResultVO[] analyzeExMultiGlorgbook(CfAnalyzeCondVO condvo)throws java.sql.SQLException{
		// Multi-book form of analyzeEx, reached only from analyzeEx when more than one book key is
		// given. Book limits come from IDQueryBuilder text fragments rather than bound values, and
		// each result also carries the detail's book key and book name (columns 13 and 14). Bound
		// values are gathered in two lists whose order must match where their placeholders appear
		// in the final SQL.
		StringBuffer sql2 = new StringBuffer();
	    // Cash-flow side of the join: each gl_cashflowcase row with its money, main money, detail
	    // key and own currency, plus the code and name of its item; the whole subquery is aliased
	    // cashflow.
	    sql2.append(" (select gl_cashflowcase.pk_cashflow pk_cashflow, gl_cashflowcase.money money,"
	    		+ "gl_cashflowcase.moneymain moneymain, gl_cashflowcase.pk_detail pk_detail,gl_cashflowcase.pk_currtype pk_currtype, "
	    		+ " cash.cfitemcode itemcode, cash.cfitemname itemname from gl_cashflowcase,");
	    // Item subquery: a CfRange of 0 keeps items whose itemflag is null or not '1', and any
	    // other value keeps only itemflag '1'. getCfRange must not be null, or intValue throws.
	    sql2.append(" (select cfitemcode, cfitemname, pk_cashflow from bd_cashflow where ");
	    //按现金流量范围过滤表项标志
	    if(condvo.getCfRange().intValue() == 0)
	    	sql2.append("  (bd_cashflow.itemflag is null or bd_cashflow.itemflag <> '1') ");
	    else//增加流水子项
	    	sql2.append("  (bd_cashflow.itemflag = '1') ");
	    // Unless sealed data is requested, items with isseal 'Y' are dropped; a null isseal counts
	    // as unsealed.
	    if(!condvo.getIncludeSealData()){
	    	sql2.append(" and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ");
	    }
	    //只取末级项目，不取父项
	    sql2.append(" and not exists( select fathernode from bd_cashflow bdcf where bdcf.fathernode = bd_cashflow.pk_cashflow ");
	    // Values for this subquery's placeholders; its first two entries are both the company key,
	    // one for the child check and one for the company filter.
	    ArrayList<String> cashflowParams = new ArrayList<String>();
	    // An item is kept only when no item of the same company names it as fathernode.
	    sql2.append(" and bdcf.pk_corp=? )");
	    cashflowParams.add(String.valueOf(condvo.getPk_corp()));
	    // Items may belong either to the fixed company key '0001' or to the query's own company.
	    sql2.append(" and (bd_cashflow.pk_corp='0001' or bd_cashflow.pk_corp = ?)) cash ");
	    cashflowParams.add(String.valueOf(condvo.getPk_corp()));
	    sql2.append("  where cash.pk_cashflow = gl_cashflowcase.pk_cashflow ");
	    // The book keys are turned into SQL text by IDQueryBuilder, so nothing is added to the
	    // parameter lists for books on this path.
	    String[] pk_glorgbooks = condvo.getPk_glorgbooks();
	    IDQueryBuilder idbuilder = new IDQueryBuilder("cash");
	    String glorgbooksql = idbuilder.buildSQL("gl_cashflowcase.pk_glorgbook",pk_glorgbooks); 
	    sql2.append(" and "+glorgbooksql);
	    // A null or empty item selection applies no item filter. Otherwise one placeholder per
	    // item is appended and the item keys are pushed in the same order.
	    if(condvo.getCashflows() != null && condvo.getCashflows().length > 0){
	    	sql2.append(" and gl_cashflowcase.pk_cashflow in ").append(placeholders(condvo.getCashflows().length)).append(" ");
	    	for(int i=0;i<condvo.getCashflows().length;i++){
	    		cashflowParams.add(String.valueOf(condvo.getCashflows()[i].getPk_cashflow()));
	    	}
	    }
	    sql2.append(") cashflow");
    
	    // Voucher side: detail rows joined to their voucher, subject and book. It yields subject
	    // code, a code-plus-name label, auxiliary id, detail currency, book key and book name,
	    // aliased voucher.
	    StringBuffer sql1 = new StringBuffer();
	    sql1.append("( select gl_detail.pk_detail pk_detail, gl_detail.pk_accsubj pk_accsubj, gl_detail.pk_currtype currtype, bd_accsubj.subjcode || bd_accsubj.subjname subjname, bd_accsubj.subjcode subjcode,gl_detail.assid assid,gl_detail.pk_glorgbook pk_glorgbook,bd_glorgbook.glorgbookname glorgbookname from gl_detail, gl_voucher, bd_accsubj,bd_glorgbook where gl_detail.pk_voucher = gl_voucher.pk_voucher and gl_detail.pk_accsubj = bd_accsubj.pk_accsubj and gl_detail.pk_glorgbook = bd_glorgbook.pk_glorgbook ");
	   String glorgbooksqlVoucher = idbuilder.buildSQL("gl_detail.pk_glorgbook",pk_glorgbooks); 
	   ArrayList<String> voucherParams = new ArrayList<String>();
	   // The detail-side book fragment is appended only when getPk_glorgbook is non-null.
	   if(condvo.getPk_glorgbook() != null)
	    	sql1.append(" and "+glorgbooksqlVoucher);
    // Subject filter: one placeholder per chosen subject, with keys added to voucherParams in
    // array order.
    if(condvo.getAccsubjs() != null && condvo.getAccsubjs().length > 0){
    	sql1.append(" and gl_detail.pk_accsubj in ").append(placeholders(condvo.getAccsubjs().length)).append(" ");
    	for(int i=0;i<condvo.getAccsubjs().length;i++){
    		voucherParams.add(String.valueOf(condvo.getAccsubjs()[i].getPk_accsubj()));
    	}
    }
	   	            
	    // Only vouchers with discardflag 'N', dr 0, no error message, and a voucherkind other than
	    // 2 and 255 contribute details.
	    sql1.append(" and gl_voucher.discardflag = 'N' ");
	    sql1.append(" and gl_voucher.dr = 0 ");
	    sql1.append(" and gl_voucher.errmessage is null ");
	    sql1.append(" and gl_voucher.voucherkind <> 2 ");
	    sql1.append(" and gl_voucher.voucherkind <> 255 ");    
	    // Inclusive prepared-date range. Both bounds are bound as strings built by String.valueOf.
	    sql1.append(" and gl_voucher.prepareddate >= ? and gl_voucher.prepareddate <= ?");
	    voucherParams.add(String.valueOf(condvo.getStartdate()));
	    voucherParams.add(String.valueOf(condvo.getEnddate()));
	    // When untallied vouchers are excluded, vouchers whose pk_manager is 'N/A' are dropped.
	    if(!condvo.getContainUnTally())
	    	sql1.append(" and gl_voucher.pk_manager <> 'N/A' ");
	    sql1.append(") voucher");
    
	    // The final select lists the voucher subquery first and the cashflow subquery second, so
	    // voucherParams must be bound before cashflowParams. Column 10, pkcurrtype, is the
	    // cash-flow row's currency, falling back to the detail's currency when that is null.
	    StringBuffer sql = new StringBuffer();
	    sql.append("select cashflow.itemcode, voucher.subjcode, voucher.pk_detail, voucher.subjname, voucher.assid, cashflow.pk_cashflow,cashflow.itemname,cashflow.money,cashflow.moneymain,( case when cashflow.pk_currtype is null then voucher.currtype else cashflow.pk_currtype end) pkcurrtype ,voucher.pk_accsubj, voucher.currtype, voucher.pk_glorgbook,voucher.glorgbookname from ");
	    sql.append(sql1).append(",");
	    sql.append(sql2);
	    // With a currency condition, rows sort by item code, subject code, then currency. Without
	    // one, currency sorts first, so each currency's rows stay together.
	    if(condvo.getPk_currtype() != null)
	    	sql.append(" where voucher.pk_detail = cashflow.pk_detail order by cashflow.itemcode, voucher.subjcode, pkcurrtype ");
	    else
	    	sql.append(" where voucher.pk_detail = cashflow.pk_detail order by pkcurrtype , cashflow.itemcode, voucher.subjcode");
    
	    // Collects results in query order; the array is built once the cursor is exhausted.
	    Vector vecResult = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;
	    CfAnalyzeExResultVO[] result = null;
	    
	    try{
	      con = this.getConnection();
	      stmt = con.prepareStatement(sql.toString());
	      // paramIndex runs across both lists. For example, one subject, two chosen items and a
	      // company give voucherParams [subject, start, end] at 1 to 3 and cashflowParams [corp,
	      // corp, item1, item2] at 4 to 7.
	      int paramIndex = 1;
	      for (int i = 0; i < voucherParams.size(); i++)
	    	  stmt.setString(paramIndex++, voucherParams.get(i));
	      for (int i = 0; i < cashflowParams.size(); i++)
	    	  stmt.setString(paramIndex++, cashflowParams.get(i));
	      ResultSet rs = stmt.executeQuery();
	      HashMap h = new HashMap();
		  // Columns are read by position, so the select list above and these indexes must change
		  // together.
		  while (rs.next()){
		  		//币种过滤：条件币种不是"native"时，只保留该币种的数据
				if(condvo.getPk_currtype() != null && !condvo.getPk_currtype().equals("native") && !condvo.getPk_currtype().equals(rs.getString(10)))
					continue; 
		        // Rows that pass the currency check become one result each; a null condition
		        // currency keeps every row, the same as "native".
		        CfAnalyzeExResultVO vo = new CfAnalyzeExResultVO();
          
		        vo.setPk_details(rs.getString(3));
		        vo.setSubjname(rs.getString(4));	        
		        vo.setAssid(rs.getString(5));
		        vo.setCashflowname(rs.getString(7));
		        // Null money and main money become zero rather than null, so every result carries
		        // a non-null amount; columns 1, 2, 6 and 12 are selected but not copied.
		        vo.setAmount(rs.getObject(8)==null?new UFDouble("0"):new UFDouble(rs.getObject(8).toString()));
		        vo.setMainAmount(rs.getObject(9)==null?new UFDouble("0"):new UFDouble(rs.getObject(9).toString()));
		    	vo.setPk_currtypes(rs.getString(10));
		    	vo.setPk_accsubj(rs.getString(11));
		    	vo.setPk_glorgbook(rs.getString(13));
		    	vo.setGlorgbookName(rs.getString(14));
		        vecResult.add(vo);			
			}
		    // An empty result set yields a zero-length array, not null.
		    result=new CfAnalyzeExResultVO[vecResult.size()];
			    vecResult.copyInto(result);	

	    }finally{
		      // Close failures are swallowed, so they cannot replace an exception thrown by the
		      // query itself.
		      try{
		    	  if(stmt != null)
		    		  stmt.close();}catch(Exception e){};
		      try{
		    	  if(con != null)
		    		  con.close();}catch(Exception e){};
	    	}
        return result;
	    }
  /**
   * 显示现金流量发生额分析结果
   */
  public CfAnalyzeExResultVO[] analyzeEx(CfAnalyzeCondVO condvo)
  throws java.sql.SQLException{

	  // Runs before the book check, so the multi-book path gets this before hook but returns
	  // before afterCallMethod.
	  beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "analyzeEx", new Object[]{condvo});
	   //多账簿
	  String[] pk_glorgbooks = condvo.getPk_glorgbooks();
	  // More than one book key hands the whole request to analyzeExMultiGlorgbook. A null array or
	  // a single key stays here and uses getPk_glorgbook as a bound value.
	  if(pk_glorgbooks!=null&&pk_glorgbooks.length > 1){
		  return analyzeExMultiGlorgbook(condvo);
	  }
    // Same cash-flow subquery as the multi-book path, except that the book is a bound value placed
    // after the two company keys.
    StringBuffer sql2 = new StringBuffer();
    sql2.append(" (select gl_cashflowcase.pk_cashflow pk_cashflow, gl_cashflowcase.money money,"
    		+ "gl_cashflowcase.moneymain moneymain, gl_cashflowcase.pk_detail pk_detail,gl_cashflowcase.pk_currtype pk_currtype, "
    		+ " cash.cfitemcode itemcode, cash.cfitemname itemname from gl_cashflowcase,");
    sql2.append(" (select cfitemcode, cfitemname, pk_cashflow from bd_cashflow where ");
    //按现金流量范围过滤表项标志
    if(condvo.getCfRange().intValue() == 0)
    	sql2.append("  (bd_cashflow.itemflag is null or bd_cashflow.itemflag <> '1') ");
    else//增加流水子项
    	sql2.append("  (bd_cashflow.itemflag = '1') ");
    if(!condvo.getIncludeSealData()){
    	sql2.append(" and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ");
    }
    //只取末级项目，不取父项
    sql2.append(" and not exists( select fathernode from bd_cashflow bdcf where bdcf.fathernode = bd_cashflow.pk_cashflow ");
    ArrayList<String> cashflowParams = new ArrayList<String>();
    sql2.append(" and bdcf.pk_corp=? )");
    cashflowParams.add(String.valueOf(condvo.getPk_corp()));
    sql2.append(" and (bd_cashflow.pk_corp='0001' or bd_cashflow.pk_corp = ?)) cash ");
    cashflowParams.add(String.valueOf(condvo.getPk_corp()));
    sql2.append("  where cash.pk_cashflow = gl_cashflowcase.pk_cashflow ");
    // This placeholder follows the two company placeholders in the SQL text, so its value is added
    // to cashflowParams after them and before any item keys.
    if(condvo.getPk_glorgbook() != null) {
    	sql2.append(" and gl_cashflowcase.pk_glorgbook = ? ");
    	cashflowParams.add(String.valueOf(condvo.getPk_glorgbook()));
    }
    //条件栏增加现金流量项目
    if(condvo.getCashflows() != null && condvo.getCashflows().length > 0){
    	sql2.append(" and gl_cashflowcase.pk_cashflow in ").append(placeholders(condvo.getCashflows().length)).append(" ");
    	for(int i=0;i<condvo.getCashflows().length;i++){
    		cashflowParams.add(String.valueOf(condvo.getCashflows()[i].getPk_cashflow()));
    	}
    }
    sql2.append(") cashflow");
    
    // The single-book voucher side uses bd_accsubj.dispname as the subject label and selects no
    // book columns.
    StringBuffer sql1 = new StringBuffer();
   sql1.append("( select gl_detail.pk_detail pk_detail, gl_detail.pk_accsubj pk_accsubj, gl_detail.pk_currtype currtype, bd_accsubj.dispname subjname, bd_accsubj.subjcode subjcode,gl_detail.assid assid from gl_detail, gl_voucher, bd_accsubj where gl_detail.pk_voucher = gl_voucher.pk_voucher and gl_detail.pk_accsubj = bd_accsubj.pk_accsubj ");
    
    // When a book is set, it is the first voucher placeholder here. The same key is bound again
    // near the end for gl_voucher.pk_glorgbook, matching the second append.
    ArrayList<String> voucherParams = new ArrayList<String>();
    if(condvo.getPk_glorgbook() != null) {
    	sql1.append(" and gl_detail.pk_glorgbook = ? ");
    	voucherParams.add(String.valueOf(condvo.getPk_glorgbook()));
    }
    if(condvo.getAccsubjs() != null && condvo.getAccsubjs().length > 0){
    	sql1.append(" and gl_detail.pk_accsubj in ").append(placeholders(condvo.getAccsubjs().length)).append(" ");
    	for(int i=0;i<condvo.getAccsubjs().length;i++){
    		voucherParams.add(String.valueOf(condvo.getAccsubjs()[i].getPk_accsubj()));
    	}
    }

    sql1.append(" and gl_voucher.discardflag = 'N' ");
    sql1.append(" and gl_voucher.dr = 0 ");
    sql1.append(" and gl_voucher.errmessage is null ");
    sql1.append(" and gl_voucher.voucherkind <> 2 ");
    sql1.append(" and gl_voucher.voucherkind <> 255 ");
    
    // A non-null start year switches from voucher dates to period filtering on gl_detail.yearv and
    // gl_detail.free6. The end year and both months are then read from condvo too, and each pair
    // is bound start first, then end, as strings.
    String startYear = condvo.getStartYear();
    if(startYear != null){
    	sql1.append(" and gl_detail.yearv >= ? and gl_detail.yearv <= ? ");
    	voucherParams.add(String.valueOf(condvo.getStartYear()));
    	voucherParams.add(String.valueOf(condvo.getEndYear()));
    	sql1.append(" and gl_detail.free6 >= ? and gl_detail.free6 <= ? ");
    	voucherParams.add(String.valueOf(condvo.getStartMonth()));
    	voucherParams.add(String.valueOf(condvo.getEndMonth()));
    }else{
    	 // Without a start year, the inclusive prepared-date range of the voucher is used instead.
    	 sql1.append(" and gl_voucher.prepareddate >= ? and gl_voucher.prepareddate <= ?");
    	 voucherParams.add(String.valueOf(condvo.getStartdate()));
    	 voucherParams.add(String.valueOf(condvo.getEnddate()));
    }
    if(!condvo.getContainUnTally())
    	sql1.append(" and gl_voucher.pk_manager <> 'N/A' ");
    // The second book filter, on the voucher row, comes after the period or date values, so its
    // key is added last to voucherParams.
    if(condvo.getPk_glorgbook() != null) {
    	sql1.append(" and gl_voucher.pk_glorgbook = ? ");
    	voucherParams.add(String.valueOf(condvo.getPk_glorgbook()));
    }
    sql1.append(") voucher");
    
    StringBuffer sql = new StringBuffer();
    // Only 12 columns are selected here, so results from this path leave the book key and book
    // name unset.
    sql.append("select cashflow.itemcode, voucher.subjcode, voucher.pk_detail, voucher.subjname, voucher.assid, cashflow.pk_cashflow,cashflow.itemname,cashflow.money,cashflow.moneymain,( case when cashflow.pk_currtype is null then voucher.currtype else cashflow.pk_currtype end) pkcurrtype ,voucher.pk_accsubj, voucher.currtype from ");
    sql.append(sql1).append(",");
    sql.append(sql2);
    if(condvo.getPk_currtype() != null)
    	sql.append(" where voucher.pk_detail = cashflow.pk_detail order by cashflow.itemcode, voucher.subjcode, pkcurrtype ");
    else
    	sql.append(" where voucher.pk_detail = cashflow.pk_detail order by pkcurrtype , cashflow.itemcode, voucher.subjcode");
    
    Vector vecResult = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    CfAnalyzeExResultVO[] result = null;
    
    try{
      con = this.getConnection();
      stmt = con.prepareStatement(sql.toString());
      // Same two-list binding as the multi-book path: voucher values first, then cash-flow values,
      // on one running index.
      int paramIndex = 1;
      for (int i = 0; i < voucherParams.size(); i++)
        stmt.setString(paramIndex++, voucherParams.get(i));
      for (int i = 0; i < cashflowParams.size(); i++)
        stmt.setString(paramIndex++, cashflowParams.get(i));
      ResultSet rs = stmt.executeQuery();
      HashMap h = new HashMap();
	  while (rs.next()){
	  		//币种过滤：条件币种不是"native"时，只保留该币种的数据
			if(condvo.getPk_currtype() != null && !condvo.getPk_currtype().equals("native") && !condvo.getPk_currtype().equals(rs.getString(10)))
				continue; 
	        CfAnalyzeExResultVO vo = new CfAnalyzeExResultVO();
  
	        vo.setPk_details(rs.getString(3));
	        vo.setSubjname(rs.getString(4));
	        vo.setAssid(rs.getString(5));
	        vo.setCashflowname(rs.getString(7));
	        // As on the multi-book path, null amounts become zero and the resolved currency of
	        // column 10 is stored.
	        vo.setAmount(rs.getObject(8)==null?new UFDouble("0"):new UFDouble(rs.getObject(8).toString()));
	        vo.setMainAmount(rs.getObject(9)==null?new UFDouble("0"):new UFDouble(rs.getObject(9).toString()));
	    	vo.setPk_currtypes(rs.getString(10));
	    	vo.setPk_accsubj(rs.getString(11));
	        vecResult.add(vo);			
		}
	    result=new CfAnalyzeExResultVO[vecResult.size()];
		    vecResult.copyInto(result);	

    }finally{
	      try{
	    	  if(stmt != null)
	    		  stmt.close();}catch(Exception e){};
	      try{
	    	  if(con != null)
	    		  con.close();}catch(Exception e){};
    	}
	  // Reached only on the single-book path, after statement and connection are closed.
	  afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "analyzeEx", new Object[]{condvo});	
    return result;
    }
  
  /**
   * 创建临时表并写入明细主键
   * @param detailPks
   * @throws Exception 
   */
  public String createDetailTempTable(String[] detailPks) throws Exception{
	 //生成临时表
	String  oid = "";
	// The name is replaced below by the one TempTable returns.
	String tableName = "detailTemp"+ oid;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// The connection is cast to CrossDBConnection for the following calls, so any other
		// connection type fails with ClassCastException before the table is created.
		con = this.getConnection();
				// The base name is passed to TempTable, and only the name it returns is used for
				// the insert and handed to the caller.
				tableName = "detailTempORA" ;
				// One column, pk_detail char(20); queryDetailsByPks and
				// queryByPKDetailsSumCashflow join on it.
				String strCreateTableSql = " pk_detail  char(20) ";
				((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(false);
				TempTable tmptab = new TempTable();
				tableName = tmptab.createTempTable(con,tableName, strCreateTableSql, null);
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).setAddTimeStamp(false);
			// The insert statement targets the returned table name; SQL translation stays off for
			// it, and so does the timestamp option set just before.
			stmt = con.prepareStatement("insert into " + tableName + " (pk_detail) values (?)");
			// Every key is added to one batch, sent by a single executeBatch. A null detailPks
			// throws NullPointerException here, which the catch logs and rethrows.
			for (int i = 0; i < detailPks.length; i++) {
				stmt.setString(1, detailPks[i]);
				stmt.addBatch();
			}
			stmt.executeBatch();
			// After a successful batch the statement is closed and translation is switched back
			// on; a failure skips straight to the catch.
			stmt.close();
			((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(true);
	} catch (Exception e) {
		// Logs the message at debug level and rethrows the same exception, so callers still see
		// the failure.
		nc.bs.logging.Logger.debug("建临时表出现错误：" + e.getMessage());
		throw e;
	}
	finally {
		try {
			if(stmt != null) stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(con != null) con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Callers splice this name directly into their SQL text.
	return tableName;
}
  /**
   * 根据余额发生额主键得到发生额VO
   */
  public DetailVO[] queryDetailsByPks(String[] detailPks)
  throws Exception 
  {
	  // Null or empty input returns null right after the before hook, without touching the
	  // database or calling afterCallMethod.
	  beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryDetailsByPks", new Object[]{detailPks});
	  if(detailPks == null || detailPks.length == 0)
		  return null;
	  
	  // Keys travel through a temporary table, so the SQL text stays the same length whatever the
	  // number of keys.
	  String tempTableName = createDetailTempTable(detailPks);
		  
	  StringBuffer sb = new StringBuffer();
	  // All joins are inner, so a key whose detail, voucher, voucher type or subject is missing is
	  // simply absent from the result.
	  sb.append(" select bd_vouchertype.forshort,gl_detail.pk_accsubj, gl_detail.prepareddatev,  gl_detail.localdebitamount, gl_detail.localcreditamount, gl_detail.nov, gl_detail.assid, gl_detail.explanation, gl_detail.pk_currtype,gl_detail.pk_voucher,gl_detail.pk_detail, gl_detail.pk_glorgbook, bd_accsubj.dispname from gl_detail, bd_accsubj, gl_voucher, bd_vouchertype,").append(tempTableName);
	  sb.append(" where ").append(tempTableName).append(".pk_detail = gl_detail.pk_detail ");
	  sb.append( " and gl_detail.pk_voucher = gl_voucher.pk_voucher and gl_voucher.pk_vouchertype = bd_vouchertype.pk_vouchertype and gl_detail.pk_accsubj = bd_accsubj.pk_accsubj ");
	  // Results come grouped by voucher type name and then by voucher number within each type.
	  sb.append(" order by bd_vouchertype.vouchtypename, gl_detail.nov ");
	  
	  Connection con = null;
	  PreparedStatement stmt = null;
	  ArrayList<DetailVO> resultList = new ArrayList<DetailVO>();
	  try{
		  con = getConnection();
		  stmt = con.prepareStatement(sb.toString());
		  ResultSet rs = stmt.executeQuery();
		  DetailVO vo;
		  while(rs.next()){
			  
			  vo = new DetailVO();
			  // The number is read as Integer only when the column is non-null, because getInt
			  // returns 0 for SQL NULL.
			  Integer no = rs.getObject(6) == null ? null : Integer.valueOf(rs.getInt(6));
			  // userData is the voucher type's short name followed by the number; for example,
			  // short name X and number 15 give X15, and a null number leaves the short name
			  // alone.
			  if(no != null)
			 	vo.setUserData(rs.getString(1)+no.toString());
			  else			  	
			 	vo.setUserData(rs.getString(1));
			  vo.setPk_accsubj(rs.getString(2));
			  // The prepared date is parsed from the column's toString and stays null when the
			  // column is null, while null debit or credit amounts become zero.
			  vo.setPrepareddate(rs.getObject(3)==null?null:new UFDate(rs.getObject(3).toString()));
			  vo.setLocaldebitamount(rs.getObject(4)==null?new UFDouble(0):new UFDouble(rs.getObject(4).toString()));
			  vo.setLocalcreditamount(rs.getObject(5)==null?new UFDouble(0):new UFDouble(rs.getObject(5).toString()));
			  vo.setAssid(rs.getString(7));
			  vo.setExplanation(rs.getString(8));
			  vo.setPk_currtype(rs.getString(9));
			  vo.setPk_voucher(rs.getString(10));
			  vo.setPk_detail(rs.getString(11));
			  vo.setPk_glorgbook(rs.getString(12));
			  vo.setAccsubjname(rs.getString(13));
			  resultList.add(vo);
		  }
	  }
		  finally{
		      try{if (stmt != null) stmt.close();}catch(Exception e){};
		      try{if (con != null) con.close();}catch(Exception e){};
	      }
	  afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryDetailsByPks", new Object[]{detailPks});
	  // No matching rows give a zero-length array.
	  return resultList.toArray(new DetailVO[0]);
  }

  /**
   * Loads one gl_cashflowcase row by pk_cashflowcase and returns null when no row matches.
   * Otherwise the VO carries the given key, trimmed strings, and amounts that stay null when their
   * columns are null. The casts to Integer and BigDecimal assume the driver returns those classes
   * for flag and the money columns; any other class throws ClassCastException.
   */
  public nc.vo.gl.cashflowcase.CashflowcaseVO findByPrimaryKey(java.lang.String cashflowcaseheadpk) throws SQLException{
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "findByPrimaryKey", new Object[]{cashflowcaseheadpk});
    String sql = "select flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook, pk_currtype from gl_cashflowcase where pk_cashflowcase = ?";
  
    CashflowcaseVO cashflowcase = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1,cashflowcaseheadpk);
      ResultSet rs = stmt.executeQuery();
      // At most one row is read; a second matching row would be ignored.
      if (rs.next()){
        cashflowcase = new CashflowcaseVO(cashflowcaseheadpk);
        Integer flag = (Integer)rs.getObject(1);
        cashflowcase.setFlag(flag==null?null:flag);
        String memo = rs.getString(2);
        cashflowcase.setMemo(memo==null?null:memo.trim());
        BigDecimal money = (BigDecimal)rs.getObject(3);
        cashflowcase.setMoney(money == null ? null : new UFDouble(money));
        BigDecimal moneyass = (BigDecimal)rs.getObject(4);
        cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass));
        BigDecimal moneymain = (BigDecimal)rs.getObject(5);
        cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain));
        String pk_cashflow = rs.getString(6);
        cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
        String pk_corp = rs.getString(7);
        cashflowcase.setPk_corp(pk_corp==null?null:pk_corp.trim());
        String pk_detail = rs.getString(8);
        cashflowcase.setPk_detail(pk_detail==null?null:pk_detail.trim());
        String pk_detail_opp = rs.getString(9);
        cashflowcase.setPk_detail_opp(pk_detail_opp==null?null:pk_detail_opp.trim());
        String pk_sob = rs.getString(10);
        cashflowcase.setPk_sob(pk_sob==null?null:pk_sob.trim());
        String pk_glorgbook = rs.getString(11);
        cashflowcase.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
        String pk_currtype = rs.getString(12);
        cashflowcase.setM_pk_currtype(pk_currtype==null?null:pk_currtype.trim());
      }
      
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "findByPrimaryKey", new Object[]{cashflowcaseheadpk});
    
    return cashflowcase;
  
  }

  /**
   * Inserts one row under a fresh key from getOID, fetched before the connection is opened, and
   * returns that key; the VO's own primary key is not read. Null numeric fields are written as
   * NULL typed INTEGER and null strings as NULL typed CHAR; non-null amounts are bound through
   * toBigDecimal.
   */
  public String insert(nc.vo.gl.cashflowcase.CashflowcaseVO cashflowcase) throws SQLException,SystemException{
  
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "insert", new Object[]{cashflowcase});
    String sql = "insert into gl_cashflowcase(pk_cashflowcase, flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook,pk_currtype) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
  
    String key = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      key = this.getOID();
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1,key);
      if (cashflowcase.getFlag() == null) stmt.setNull(2,Types.INTEGER); else stmt.setInt(2,cashflowcase.getFlag().intValue());
      if (cashflowcase.getMemo() == null) stmt.setNull(3,Types.CHAR); else stmt.setString(3,cashflowcase.getMemo());
      if (cashflowcase.getMoney() == null) stmt.setNull(4,Types.INTEGER); else stmt.setBigDecimal(4,cashflowcase.getMoney().toBigDecimal());
      if (cashflowcase.getMoneyass() == null) stmt.setNull(5,Types.INTEGER); else stmt.setBigDecimal(5,cashflowcase.getMoneyass().toBigDecimal());
      if (cashflowcase.getMoneymain() == null) stmt.setNull(6,Types.INTEGER); else stmt.setBigDecimal(6,cashflowcase.getMoneymain().toBigDecimal());
      if (cashflowcase.getPk_cashflow() == null) stmt.setNull(7,Types.CHAR); else stmt.setString(7,cashflowcase.getPk_cashflow());
      if (cashflowcase.getPk_corp() == null) stmt.setNull(8,Types.CHAR); else stmt.setString(8,cashflowcase.getPk_corp());
      if (cashflowcase.getPk_detail() == null) stmt.setNull(9,Types.CHAR); else stmt.setString(9,cashflowcase.getPk_detail());
      if (cashflowcase.getPk_detail_opp() == null) stmt.setNull(10,Types.CHAR); else stmt.setString(10,cashflowcase.getPk_detail_opp());
      if (cashflowcase.getPk_sob() == null) stmt.setNull(11,Types.CHAR); else stmt.setString(11,cashflowcase.getPk_sob());
      if (cashflowcase.getPk_glorgbook() == null) stmt.setNull(12,Types.CHAR); else stmt.setString(12,cashflowcase.getPk_glorgbook());
      if (cashflowcase.getM_pk_currtype() == null) stmt.setNull(13,Types.CHAR); else stmt.setString(13,cashflowcase.getM_pk_currtype());
      stmt.executeUpdate();
      
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "insert", new Object[]{cashflowcase});
    
    return key;
  
  }

  /**
   * Runs one executeUpdate per VO on a single prepared statement, pairing keys[i] from getOIDs
   * with cashflowcase[i], so the returned keys follow input order. A null array fails at length
   * before any connection is opened. If row k fails, the rows before it have already been
   * executed; the SQLException is printed and rethrown.
   */
  public String[] insertArray(nc.vo.gl.cashflowcase.CashflowcaseVO[] cashflowcase) throws SQLException,SystemException{
  
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "insertArray", new Object[]{cashflowcase});
    String sql = "insert into gl_cashflowcase(pk_cashflowcase, flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook,pk_currtype) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
  
    String[] keys = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      // One key per element, fetched in one call before the connection is taken.
      keys = this.getOIDs(cashflowcase.length);
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      for (int i = 0; i < cashflowcase.length; i++) {
        stmt.setString(1,keys[i]);
        if (cashflowcase[i].getFlag() == null) stmt.setNull(2,Types.INTEGER); else stmt.setInt(2,cashflowcase[i].getFlag().intValue());
        if (cashflowcase[i].getMemo() == null) stmt.setNull(3,Types.CHAR); else stmt.setString(3,cashflowcase[i].getMemo());
        if (cashflowcase[i].getMoney() == null) stmt.setNull(4,Types.INTEGER); else stmt.setBigDecimal(4,cashflowcase[i].getMoney().toBigDecimal());
        if (cashflowcase[i].getMoneyass() == null) stmt.setNull(5,Types.INTEGER); else stmt.setBigDecimal(5,cashflowcase[i].getMoneyass().toBigDecimal());
        if (cashflowcase[i].getMoneymain() == null) stmt.setNull(6,Types.INTEGER); else stmt.setBigDecimal(6,cashflowcase[i].getMoneymain().toBigDecimal());
        if (cashflowcase[i].getPk_cashflow() == null) stmt.setNull(7,Types.CHAR); else stmt.setString(7,cashflowcase[i].getPk_cashflow());
        if (cashflowcase[i].getPk_corp() == null) stmt.setNull(8,Types.CHAR); else stmt.setString(8,cashflowcase[i].getPk_corp());
        if (cashflowcase[i].getPk_detail() == null) stmt.setNull(9,Types.CHAR); else stmt.setString(9,cashflowcase[i].getPk_detail());
        if (cashflowcase[i].getPk_detail_opp() == null) stmt.setNull(10,Types.CHAR); else stmt.setString(10,cashflowcase[i].getPk_detail_opp());
        if (cashflowcase[i].getPk_sob() == null) stmt.setNull(11,Types.CHAR); else stmt.setString(11,cashflowcase[i].getPk_sob());
        if (cashflowcase[i].getPk_glorgbook() == null) stmt.setNull(12,Types.CHAR); else stmt.setString(12,cashflowcase[i].getPk_glorgbook());
        if (cashflowcase[i].getM_pk_currtype() == null) stmt.setNull(13,Types.CHAR); else stmt.setString(13,cashflowcase[i].getM_pk_currtype());
        stmt.executeUpdate();
      }
    }catch(SQLException e){
    	e.printStackTrace();
    	throw e;
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "insertArray", new Object[]{cashflowcase});
    
    return keys;
  
  }
  /**
   * Deletes the row whose pk_cashflowcase equals vo.getPrimaryKey(); no other field of vo is used,
   * and a key with no row deletes nothing without error.
   */
  public void delete(CashflowcaseVO vo) throws SQLException
    {
	  beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "delete", new Object[]{vo});	  
	  String sql = "delete from gl_cashflowcase where pk_cashflowcase = ?";
	  
	  Connection con = null;
	  PreparedStatement stmt = null;
	  try{
	      con = this.getConnection();
	      stmt = con.prepareStatement(sql);
	      stmt.setString(1,vo.getPrimaryKey());	     
	      stmt.executeUpdate();
	  }finally{
	      try{if (stmt != null) stmt.close();}catch(Exception e){};
	      try{if (con != null) con.close();}catch(Exception e){};
	      }
      afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "delete", new Object[]{vo});
    }

  /**
   * Overwrites every column of the row named by getPrimaryKey, which is bound last as parameter
   * 13. A null VO field sets its column to NULL rather than leaving it unchanged. The update count
   * is not checked, so an unknown key changes nothing and raises no error.
   */
  public void update(nc.vo.gl.cashflowcase.CashflowcaseVO cashflowcase) throws SQLException{
  
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "update", new Object[]{cashflowcase});
    String sql = "update gl_cashflowcase set flag = ?, memo = ?, money = ?, moneyass = ?, moneymain = ?, pk_cashflow = ?, pk_corp = ?, pk_detail = ?, pk_detail_opp = ?, pk_sob = ?, pk_glorgbook = ? , pk_currtype = ? where pk_cashflowcase = ?";
  
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      if (cashflowcase.getFlag() == null) stmt.setNull(1,Types.INTEGER); else stmt.setInt(1,cashflowcase.getFlag().intValue());
      if (cashflowcase.getMemo() == null) stmt.setNull(2,Types.CHAR); else stmt.setString(2,cashflowcase.getMemo());
      if (cashflowcase.getMoney() == null) stmt.setNull(3,Types.INTEGER); else stmt.setBigDecimal(3,cashflowcase.getMoney().toBigDecimal());
      if (cashflowcase.getMoneyass() == null) stmt.setNull(4,Types.INTEGER); else stmt.setBigDecimal(4,cashflowcase.getMoneyass().toBigDecimal());
      if (cashflowcase.getMoneymain() == null) stmt.setNull(5,Types.INTEGER); else stmt.setBigDecimal(5,cashflowcase.getMoneymain().toBigDecimal());
      if (cashflowcase.getPk_cashflow() == null) stmt.setNull(6,Types.CHAR); else stmt.setString(6,cashflowcase.getPk_cashflow());
      if (cashflowcase.getPk_corp() == null) stmt.setNull(7,Types.CHAR); else stmt.setString(7,cashflowcase.getPk_corp());
      if (cashflowcase.getPk_detail() == null) stmt.setNull(8,Types.CHAR); else stmt.setString(8,cashflowcase.getPk_detail());
      if (cashflowcase.getPk_detail_opp() == null) stmt.setNull(9,Types.CHAR); else stmt.setString(9,cashflowcase.getPk_detail_opp());
      if (cashflowcase.getPk_sob() == null) stmt.setNull(10,Types.CHAR); else stmt.setString(10,cashflowcase.getPk_sob());
      if (cashflowcase.getPk_glorgbook() == null) stmt.setNull(11,Types.CHAR); else stmt.setString(11,cashflowcase.getPk_glorgbook());
      if (cashflowcase.getM_pk_currtype() == null) stmt.setNull(12,Types.CHAR); else stmt.setString(12,cashflowcase.getM_pk_currtype());
      stmt.setString(13, cashflowcase.getPrimaryKey());
      stmt.executeUpdate();
    }catch(SQLException e){
    	e.printStackTrace();
    	throw e;
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "update", new Object[]{cashflowcase});
    
  }

  /**
   * Returns every row of one book, or of the whole table when glorgbookid is null. The result is
   * never null: no rows give a zero-length array. String columns are trimmed and null amounts stay
   * null.
   */
  public nc.vo.gl.cashflowcase.CashflowcaseVO[] queryAll(java.lang.String glorgbookid) throws SQLException{
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryAll", new Object[]{glorgbookid});
    String sql = "";
    // The two SQL forms differ only in the where clause, and the book key is bound only for the
    // first.
    if(glorgbookid!=null)
      sql = "select pk_cashflowcase, flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook, pk_currtype from gl_cashflowcase where pk_glorgbook = ?";
    else
      sql = "select pk_cashflowcase, flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook, pk_currtype from gl_cashflowcase";
    CashflowcaseVO[] cashflowcases = null;
    Vector v = new Vector();
    
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      con = this.getConnection();
      stmt = con.prepareStatement(sql);
      if(glorgbookid!=null)
          stmt.setString(1, glorgbookid);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
        CashflowcaseVO cashflowcase = new CashflowcaseVO();
        String pk_cashflowcase = rs.getString(1);
        cashflowcase.setPk_cashflowcase(pk_cashflowcase==null?null:pk_cashflowcase.trim());
        Integer flag = (Integer)rs.getObject(2);
        cashflowcase.setFlag(flag==null?null:flag);
        String memo = rs.getString(3);
        cashflowcase.setMemo(memo==null?null:memo.trim());
        BigDecimal money = (BigDecimal)rs.getObject(4);
        cashflowcase.setMoney(money == null ? null : new UFDouble(money));
        BigDecimal moneyass = (BigDecimal)rs.getObject(5);
        cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass));
        BigDecimal moneymain = (BigDecimal)rs.getObject(6);
        cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain));
        String pk_cashflow = rs.getString(7);
        cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
        String pk_corps = rs.getString(8);
        cashflowcase.setPk_corp(pk_corps==null?null:pk_corps.trim());
        String pk_detail = rs.getString(9);
        cashflowcase.setPk_detail(pk_detail==null?null:pk_detail.trim());
        String pk_detail_opp = rs.getString(10);
        cashflowcase.setPk_detail_opp(pk_detail_opp==null?null:pk_detail_opp.trim());
        String pk_sob = rs.getString(11);
        cashflowcase.setPk_sob(pk_sob==null?null:pk_sob.trim());
        String temp_pk_glorgbook = rs.getString(12);
        cashflowcase.setPk_glorgbook(temp_pk_glorgbook==null?null:temp_pk_glorgbook.trim());
        String pk_currtype = rs.getString(13);
        cashflowcase.setM_pk_currtype(pk_currtype==null?null:pk_currtype.trim());
        v.addElement(cashflowcase);
      }
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    cashflowcases = new CashflowcaseVO[v.size()];
    if (v.size() > 0)
      v.copyInto(cashflowcases);
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryAll", new Object[]{glorgbookid});
    
    return cashflowcases;
  
  }
  
  /**
   * Matches rows on each non-null field of the condition VO, joined by AND when isAnd is true and
   * by OR otherwise; isAnd is unboxed, so it must not be null. With no non-null field it returns
   * queryAll(null), which is every row, and skips its own afterCallMethod.
   */
  public nc.vo.gl.cashflowcase.CashflowcaseVO[] queryByVO(nc.vo.gl.cashflowcase.CashflowcaseVO condCashflowcaseVO, Boolean isAnd) throws SQLException{
  
    beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryByVO", new Object[]{condCashflowcaseVO, isAnd});
    String strSql = "select pk_cashflowcase, flag, memo, money, moneyass, moneymain, pk_cashflow, pk_corp, pk_detail, pk_detail_opp, pk_sob, pk_glorgbook,pk_currtype from gl_cashflowcase";
    String strConditionNames = "";
    // Both connectors are four characters long, "and " and "or  ", so the substring below can
    // strip the first one at a fixed offset.
    String strAndOr = "and ";
    if (!isAnd)
      strAndOr = "or  ";
  
    if (condCashflowcaseVO.getFlag() != null)
      strConditionNames = strConditionNames + strAndOr + "flag=? ";
    if (condCashflowcaseVO.getMemo() != null)
      strConditionNames = strConditionNames + strAndOr + "memo=? ";
    if (condCashflowcaseVO.getMoney() != null)
      strConditionNames = strConditionNames + strAndOr + "money=? ";
    if (condCashflowcaseVO.getMoneyass() != null)
      strConditionNames = strConditionNames + strAndOr + "moneyass=? ";
    if (condCashflowcaseVO.getMoneymain() != null)
      strConditionNames = strConditionNames + strAndOr + "moneymain=? ";
    if (condCashflowcaseVO.getPk_cashflow() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_cashflow=? ";
    if (condCashflowcaseVO.getPk_corp() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
    if (condCashflowcaseVO.getPk_detail() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_detail=? ";
    if (condCashflowcaseVO.getPk_detail_opp() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_detail_opp=? ";
    if (condCashflowcaseVO.getPk_sob() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
    if (condCashflowcaseVO.getPk_glorgbook() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
    if (condCashflowcaseVO.getM_pk_currtype() != null)
      strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
    // substring(3, length - 1) removes the first connector's three letters and the trailing space.
    // For example, flag and memo with isAnd true turn "and flag=? and memo=? " into " flag=? and
    // memo=?".
    if (strConditionNames.length() > 0) {
      strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
      strSql = strSql + " where " + strConditionNames;
    }
    else
      return queryAll(null);
  
    // index counts placeholders as they are bound. These checks must stay in the same order as the
    // ones that built the SQL, or values land on the wrong columns.
    int index = 0;
    CashflowcaseVO[] cashflowcases = null;
    Vector v = new Vector();
  
    Connection con = null;
    PreparedStatement stmt = null;
    try{
      con = this.getConnection();
      stmt = con.prepareStatement(strSql);
  
      if (condCashflowcaseVO.getFlag() != null) 
        {index++; stmt.setInt(index,condCashflowcaseVO.getFlag().intValue());}
      if (condCashflowcaseVO.getMemo() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getMemo());}
      if (condCashflowcaseVO.getMoney() != null) 
        {index++; stmt.setBigDecimal(index,condCashflowcaseVO.getMoney().toBigDecimal());}
      if (condCashflowcaseVO.getMoneyass() != null) 
        {index++; stmt.setBigDecimal(index,condCashflowcaseVO.getMoneyass().toBigDecimal());}
      if (condCashflowcaseVO.getMoneymain() != null) 
        {index++; stmt.setBigDecimal(index,condCashflowcaseVO.getMoneymain().toBigDecimal());}
      if (condCashflowcaseVO.getPk_cashflow() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_cashflow());}
      if (condCashflowcaseVO.getPk_corp() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_corp());}
      if (condCashflowcaseVO.getPk_detail() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_detail());}
      if (condCashflowcaseVO.getPk_detail_opp() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_detail_opp());}
      if (condCashflowcaseVO.getPk_sob() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_sob());}
      if (condCashflowcaseVO.getPk_glorgbook() != null) 
        {index++; stmt.setString(index,condCashflowcaseVO.getPk_glorgbook());}
      if (condCashflowcaseVO.getM_pk_currtype() != null) 
          {index++; stmt.setString(index,condCashflowcaseVO.getM_pk_currtype());}
  
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
        CashflowcaseVO cashflowcase = new CashflowcaseVO();
        String pk_cashflowcase = rs.getString(1);
        cashflowcase.setPk_cashflowcase(pk_cashflowcase==null?null:pk_cashflowcase.trim());
        Integer flag = (Integer)rs.getObject(2);
        cashflowcase.setFlag(flag==null?null:flag);
        String memo = rs.getString(3);
        cashflowcase.setMemo(memo==null?null:memo.trim());
        BigDecimal money = (BigDecimal)rs.getObject(4);
        cashflowcase.setMoney(money == null ? null : new UFDouble(money));
        BigDecimal moneyass = (BigDecimal)rs.getObject(5);
        cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass));
        BigDecimal moneymain = (BigDecimal)rs.getObject(6);
        cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain));
        String pk_cashflow = rs.getString(7);
        cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
        String pk_corp = rs.getString(8);
        cashflowcase.setPk_corp(pk_corp==null?null:pk_corp.trim());
        String pk_detail = rs.getString(9);
        cashflowcase.setPk_detail(pk_detail==null?null:pk_detail.trim());
        String pk_detail_opp = rs.getString(10);
        cashflowcase.setPk_detail_opp(pk_detail_opp==null?null:pk_detail_opp.trim());
        String pk_sob = rs.getString(11);
        cashflowcase.setPk_sob(pk_sob==null?null:pk_sob.trim());
        String pk_glorgbook = rs.getString(12);
        cashflowcase.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
        String pk_currtype = rs.getString(13);
        cashflowcase.setM_pk_currtype(pk_currtype==null?null:pk_currtype.trim());
        v.addElement(cashflowcase);
      }
    }finally{
      try{if (stmt != null) stmt.close();}catch(Exception e){};
      try{if (con != null) con.close();}catch(Exception e){};
    }
    // No rows give a zero-length array, as in queryAll.
    cashflowcases = new CashflowcaseVO[v.size()];
    if (v.size() > 0)
      v.copyInto(cashflowcases);
    
    afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "queryByVO", new Object[]{condCashflowcaseVO, isAnd});
    
    return cashflowcases;
  
  }
  
  /**
   * 针对 联查 流动现金项目的概要  所以按照 现金流量项目 进行分组  不是按照科目
   */
  public CashflowcaseVO[] queryByPKDetailsSumCashflow(String[] pk_details)throws Exception{
	// Sums money, moneyass and moneymain per cash-flow item, currency, book, company, flag, item
	// code and name over the given details. Returns null for null or empty input, and also when
	// nothing matches.
	String sql = "";
	String[] inParams = null;
	//如果超过200 那么放到临时表中查
	if (pk_details != null && pk_details.length != 0) {
		// More than 200 keys go through createDetailTempTable and an inner join. For example, 250
		// keys use the temporary table with nothing bound, while 150 keys give an IN list of 150
		// placeholders filled from inParams.
		if (pk_details.length > 200) {
			String temptable = createDetailTempTable(pk_details);
			// The inner join keeps only listed details. The left join to bd_cashflow keeps sums
			// whose item is missing, with a null code and name.
			sql = " select distinct flag, sum(money), sum(moneyass), sum(moneymain), gl_cashflowcase.pk_cashflow, gl_cashflowcase.pk_corp, gl_cashflowcase.pk_glorgbook ,cfitemcode,cfitemname,gl_cashflowcase.pk_currtype from gl_cashflowcase  inner join  "+temptable+ " on gl_cashflowcase.pk_detail = "+temptable +".pk_detail left outer join  bd_cashflow on gl_cashflowcase.pk_cashflow=bd_cashflow.pk_cashflow group by  gl_cashflowcase.pk_cashflow, gl_Cashflowcase.pk_currtype, gl_cashflowcase.pk_glorgbook, gl_cashflowcase.pk_corp, flag,cfitemcode,cfitemname ";
		} else {
			inParams = pk_details;

			sql = " select distinct flag, sum(money), sum(moneyass), sum(moneymain), gl_cashflowcase.pk_cashflow, gl_cashflowcase.pk_corp , gl_cashflowcase.pk_glorgbook ,cfitemcode,cfitemname,gl_cashflowcase.pk_currtype from gl_cashflowcase left outer join  bd_cashflow on gl_cashflowcase.pk_cashflow=bd_cashflow.pk_cashflow where pk_detail in "+placeholders(pk_details.length)+" group by gl_cashflowcase.pk_cashflow, gl_Cashflowcase.pk_currtype, gl_cashflowcase.pk_glorgbook, gl_cashflowcase.pk_corp, flag,cfitemcode,cfitemname ";
		}
	} else {
		return null;
	}
    
    Vector v = new Vector();
    CashflowcaseVO cashflowcase = null;
    Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
	
		stmt = con.prepareStatement(sql);
		// inParams stays null on the temporary-table path, so nothing is bound there.
		if (inParams != null) {
			for (int i = 0; i < inParams.length; i++) {
				stmt.setString(i + 1, inParams[i]);
			}
		}
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			cashflowcase = new CashflowcaseVO();
			
			Integer flag = (Integer)rs.getObject(1);
			cashflowcase.setFlag(flag==null?null:flag);
			
			// Sums are read as Object and converted through toString, so no cast to a specific
			// numeric class is needed.
			Object money = rs.getObject(2);
			cashflowcase.setMoney(money == null ? null : new UFDouble(money.toString()));
			
			Object moneyass = rs.getObject(3);
			cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass.toString()));
			
			Object moneymain = rs.getObject(4);
			cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain.toString()));
			
			String pk_cashflow = rs.getString(5);
			cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
			
			String pk_corp = rs.getString(6);
			cashflowcase.setPk_corp(pk_corp==null?null:pk_corp.trim());
			
			String pk_glorgbook = rs.getString(7);
			cashflowcase.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
			
			String cfcode = rs.getString(8);
			cashflowcase.setCashflowcode(cfcode == null ? null : cfcode.trim());
			
			String cfname = rs.getString(9);
			cashflowcase.setCashflowName(cfname == null ? null : cfname.trim());
			
			String pk_currtype = rs.getString(10);
			// The currency is stored as read, without the trim applied to the other keys.
			cashflowcase.setM_pk_currtype(pk_currtype);
			v.addElement(cashflowcase);
		}
	} finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception e) {
		};
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		};
	}
	
	// Unlike queryAll, no rows give null rather than an empty array.
	CashflowcaseVO[] rtnCashflowCaseVos = null;
	if (v.size() > 0) {
		rtnCashflowCaseVos = new CashflowcaseVO[v.size()];
		v.copyInto(rtnCashflowCaseVos);
	}
	return rtnCashflowCaseVos;
  }

  /**
   * Lists the cash-flow rows of the given details with their item code and name. Keys are sent in
   * slices from splitForIn, one statement per slice on the same connection, and results are
   * appended slice by slice, each slice ordered by pk_detail. For example, 450 keys run three
   * queries of 200, 200 and 50. Returns null for null or empty input and when nothing matches.
   */
  public nc.vo.gl.cashflowcase.CashflowcaseVO[] queryByPKDetails(String[] pk_details)
  throws SQLException{
  
    // Both joins are left outer, so a row is returned even when its detail or cash-flow item is
    // missing.
    String sql = "select flag, memo, money, moneyass, moneymain, gl_cashflowcase.pk_cashflow, gl_cashflowcase.pk_corp, gl_cashflowcase.pk_detail, pk_detail_opp, gl_cashflowcase.pk_sob, gl_cashflowcase.pk_glorgbook ,cfitemcode,cfitemname,gl_cashflowcase.pk_currtype,gl_detail.pk_currtype from gl_cashflowcase left outer join gl_detail on gl_cashflowcase.pk_detail=gl_detail.pk_detail left outer join  bd_cashflow on gl_cashflowcase.pk_cashflow=bd_cashflow.pk_cashflow  where  gl_cashflowcase.pk_detail in ";
   if (pk_details == null || pk_details.length < 1)
     return null;
   ArrayList<String[]> inGroups = splitForIn(pk_details);
   Vector v = new Vector();
   CashflowcaseVO cashflowcase = null;
  
   Connection con = null;
   PreparedStatement stmt = null;
   try{
     con = this.getConnection();
     for(int i = 0; i < inGroups.size(); i ++){
       String[] group = inGroups.get(i);
       // The previous slice's statement is closed before the next one is prepared; the last is
       // closed in finally.
       if (stmt != null) stmt.close();
       stmt = con.prepareStatement(sql + placeholders(group.length)+" order by gl_cashflowcase.pk_detail");
       for(int k = 0; k < group.length; k ++){
         stmt.setString(k + 1, group[k]);
       }
       // Each slice's rows are appended to the same vector, so duplicate keys across slices return
       // their rows more than once.
       ResultSet rs = stmt.executeQuery();
       while(rs.next()){
         cashflowcase = new CashflowcaseVO();
         Integer flag = (Integer)rs.getObject(1);
         cashflowcase.setFlag(flag==null?null:flag);
         String memo = rs.getString(2);
         cashflowcase.setMemo(memo==null?null:memo.trim());
         BigDecimal money = (BigDecimal)rs.getObject(3);
         cashflowcase.setMoney(money == null ? null : new UFDouble(money));
         BigDecimal moneyass = (BigDecimal)rs.getObject(4);
         cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass));
         BigDecimal moneymain = (BigDecimal)rs.getObject(5);
         cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain));
         String pk_cashflow = rs.getString(6);
         cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
         String pk_corp = rs.getString(7);
         cashflowcase.setPk_corp(pk_corp==null?null:pk_corp.trim());
         String pk_detail = rs.getString(8);
         cashflowcase.setPk_detail(pk_detail==null?null:pk_detail.trim());
         String pk_detail_opp = rs.getString(9);
         cashflowcase.setPk_detail_opp(pk_detail_opp==null?null:pk_detail_opp.trim());
         String pk_sob = rs.getString(10);
         cashflowcase.setPk_sob(pk_sob==null?null:pk_sob.trim());
         String pk_glorgbook = rs.getString(11);
         cashflowcase.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
        
         String cfcode = rs.getString(12);
         cashflowcase.setCashflowcode(cfcode==null?null:cfcode.trim());
         String cfname = rs.getString(13);
         cashflowcase.setCashflowName(cfname==null?null:cfname.trim());
         
         
        //币种
         String pk_currtype = rs.getString(14);
         // The currency falls back to the detail's currency when the row's own is null or blank.
         // For example, a blank pk_currtype on a detail in currency C yields C; the fallback is
         // null when the detail row is missing.
         if (pk_currtype == null || pk_currtype.trim().equals("")) {
             pk_currtype = rs.getString(15);
         }
         cashflowcase.setM_pk_currtype(pk_currtype);
         v.addElement(cashflowcase);
       }
     }
   }finally{
     try{if (stmt != null) stmt.close();}catch(Exception e){};
     try{if (con != null) con.close();}catch(Exception e){};
   }
   CashflowcaseVO[] rtnCashflowCaseVos = null;
   if (v.size() > 0) {
     rtnCashflowCaseVos = new CashflowcaseVO[v.size()];
     v.copyInto(rtnCashflowCaseVos);
   }
   return rtnCashflowCaseVos;
  
  }
  /**
   * 按 pk_sob 关联公共明细查询现金流量
   */
  public nc.vo.gl.cashflowcase.CashflowcaseVO[] queryByPKDetails(String[] pk_details,String type)
  throws SQLException{
	  // Any non-null type switches to matching the keys against gl_cashflowcase.pk_sob joined to
	  // gl_commondetail; the value of type is not otherwise used. A null type runs the
	  // detail-based overload.
	  if(type==null)
		  return queryByPKDetails(pk_details);
	  // All joins here are inner, so rows without a common detail or a cash-flow item are dropped,
	  // unlike the left joins of the other overload.
	  String sql = "select flag, memo, money, moneyass, moneymain, gl_cashflowcase.pk_cashflow, gl_cashflowcase.pk_corp, gl_cashflowcase.pk_detail, pk_detail_opp, gl_cashflowcase.pk_sob, gl_cashflowcase.pk_glorgbook ,cfitemcode,cfitemname,gl_cashflowcase.pk_currtype,gl_commondetail.pk_currtype from gl_cashflowcase,gl_commondetail, bd_cashflow where gl_cashflowcase.pk_cashflow=bd_cashflow.pk_cashflow and gl_cashflowcase.pk_sob=gl_commondetail.pk_commondetail  and  gl_cashflowcase.pk_sob in";
	   if (pk_details == null || pk_details.length < 1)
	     return null;
	   ArrayList<String[]> inGroups = splitForIn(pk_details);
	   Vector v = new Vector();
	   CashflowcaseVO cashflowcase = null;
	  
	   Connection con = null;
	   PreparedStatement stmt = null;
	   try{
	     con = this.getConnection();
	     for(int i = 0; i < inGroups.size(); i ++){
	       String[] group = inGroups.get(i);
	       if (stmt != null) stmt.close();
	       // Same slicing of 200 as the other overload, ordered by pk_sob within each slice.
	       stmt = con.prepareStatement(sql + placeholders(group.length)+" order by pk_sob");
	       for(int k = 0; k < group.length; k ++){
	         stmt.setString(k + 1, group[k]);
	       }
	       ResultSet rs = stmt.executeQuery();
	       while(rs.next()){
	         cashflowcase = new CashflowcaseVO();
	         Integer flag = (Integer)rs.getObject(1);
	         cashflowcase.setFlag(flag==null?null:flag);
	         String memo = rs.getString(2);
	         cashflowcase.setMemo(memo==null?null:memo.trim());
	         BigDecimal money = (BigDecimal)rs.getObject(3);
	         cashflowcase.setMoney(money == null ? null : new UFDouble(money));
	         BigDecimal moneyass = (BigDecimal)rs.getObject(4);
	         cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(moneyass));
	         BigDecimal moneymain = (BigDecimal)rs.getObject(5);
	         cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(moneymain));
	         String pk_cashflow = rs.getString(6);
	         cashflowcase.setPk_cashflow(pk_cashflow==null?null:pk_cashflow.trim());
	         String pk_corp = rs.getString(7);
	         cashflowcase.setPk_corp(pk_corp==null?null:pk_corp.trim());
	         String pk_detail = rs.getString(8);
	         cashflowcase.setPk_detail(pk_detail==null?null:pk_detail.trim());
	         String pk_detail_opp = rs.getString(9);
	         cashflowcase.setPk_detail_opp(pk_detail_opp==null?null:pk_detail_opp.trim());
	         String pk_sob = rs.getString(10);
	         cashflowcase.setPk_sob(pk_sob==null?null:pk_sob.trim());
	         String pk_glorgbook = rs.getString(11);
	         cashflowcase.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
	        
	         String cfcode = rs.getString(12);
	         cashflowcase.setCashflowcode(cfcode==null?null:cfcode.trim());
	         String cfname = rs.getString(13);
	         cashflowcase.setCashflowName(cfname==null?null:cfname.trim());
	         
	         
	        //币种
	         String pk_currtype = rs.getString(14);
	         // The fallback currency comes from gl_commondetail instead of gl_detail.
	         if (pk_currtype == null || pk_currtype.trim().equals("")) {
	             pk_currtype = rs.getString(15);
	         }
	         cashflowcase.setM_pk_currtype(pk_currtype);
	         v.addElement(cashflowcase);
	       }
	     }
	   }finally{
	     try{if (stmt != null) stmt.close();}catch(Exception e){};
	     try{if (con != null) con.close();}catch(Exception e){};
	   }
	   CashflowcaseVO[] rtnCashflowCaseVos = null;
	   if (v.size() > 0) {
	     rtnCashflowCaseVos = new CashflowcaseVO[v.size()];
	     v.copyInto(rtnCashflowCaseVos);
	   }
	   return rtnCashflowCaseVos;
  }
	
  /**
   * 按凭证主键删除对应分录的现金流量
   */
  public boolean deleteCashflowByVoucherPks(String[] voucherpks)throws SQLException{
	  // Deletes every cash-flow row whose detail belongs to one of the vouchers. Null or empty
	  // input returns true at once, with only the before hook run. Otherwise the method returns
	  // true whenever it completes; failures surface as SQLException, and the deleted row count is
	  // not reported.
	  beforeCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "deleteCashflowByVoucherPks", new Object[]{voucherpks});
	  if(voucherpks == null || voucherpks.length == 0){
		  return true;
	  }
	  // One placeholder per voucher key, with commas between them; three keys give ?,?,?. All keys
	  // go into a single IN list with no slicing.
	  StringBuilder sb = new StringBuilder();
	  for(int i = 0; i < voucherpks.length; i++){
		  sb.append("?");
		  if(i < voucherpks.length - 1)sb.append(",");
	  }
	  
      String sql = " delete from gl_Cashflowcase where gl_Cashflowcase.pk_detail in (select pk_detail from gl_detail where pk_voucher in ( "+sb.toString()+"))";
       
      Connection con = null;
      PreparedStatement stmt = null;
      try{
          con = this.getConnection();
          stmt = con.prepareStatement(sql);
          for(int i = 0; i < voucherpks.length; i++){
              stmt.setString(i + 1, voucherpks[i]);
          }
          // The subquery finds the details of the listed vouchers, and the outer delete removes
          // their cash-flow rows in one statement.
          stmt.executeUpdate();
      }finally{
          try{if (stmt != null) stmt.close();}catch(Exception e){};
          try{if (con != null) con.close();}catch(Exception e){};
        }
      afterCallMethod("nc.bs.gl.cashflowcase.CashflowcaseDMO", "deleteCashflowByVoucherPks", new Object[]{voucherpks});
	return true;
  }
  
/**
* 得到查询条件in里的sql语句，每200个一组.
* @param  para
* @return String[]
*/
public String[] getInSql(String[] para) throws SQLException{
 // Builds quoted IN lists of up to 200 keys each; for example, keys a and b give ('a','b').
 // Nothing is bound: keys are written into the text as given. Null or empty input returns null
 // before afterCallMethod.
 beforeCallMethod("nc.bs.gl.contrast.ContrastOpDMO","getInSql",new Object[]{para});

 String[] sqls = null;
 if(para == null || para.length <1){
   return null;
 }

 int count = 200;
 int paraLeng = para.length;
 // This is the ceiling of length / 200: 450 keys give 449 / 200 + 1 = 3 groups, 200 give 1, and
 // 201 give 2.
 int cou = (paraLeng - 1) / count + 1;
 sqls = new String[cou];

 for(int i = 0 ;i < cou ; i++){
 StringBuffer sql = new StringBuffer("(");

   for(int j = 0;j < count && i * count + j < para.length; j++){
     // Null keys are skipped, so a group can hold fewer than 200 entries, and a group of only
     // nulls becomes ().
     if(para[i * count + j] == null)
     {
       continue;
     }
     else
     {
       // A length of 1 means only the opening parenthesis is present, so the first key gets no
       // leading comma.
       if(sql.length() == 1)
         sql.append("'"+para[i * count + j]+"'");
       else
         sql.append(",'"+para[i * count + j]+"'");

       if(i * count + j == paraLeng-1)
         break;
     }
   }
   sqls[i] = sql.append(")").toString();
 }
 
 afterCallMethod("nc.bs.gl.contrast.ContrastOpDMO","getInSql",new Object[]{para});
 return sqls;
}

/**
 * Returns a bracketed list of count question marks; 3 gives (?,?,?) and 0 gives (). Callers must
 * bind exactly count values, in the order they appended them.
 */
private static String placeholders(int count) {
  StringBuilder sb = new StringBuilder("(");
  for (int i = 0; i < count; i++) {
    if (i > 0) sb.append(",");
    sb.append("?");
  }
  return sb.append(")").toString();
}

/**
 * Cuts the keys into consecutive index ranges of 200 and drops nulls inside each range, so groups
 * keep input order but can be shorter than 200 or empty. For example, 450 keys give ranges 0 to
 * 199, 200 to 399 and 400 to 449. The array itself must not be null.
 */
private static ArrayList<String[]> splitForIn(String[] para) {
  ArrayList<String[]> groups = new ArrayList<String[]>();
  for (int start = 0; start < para.length; start += 200) {
    ArrayList<String> group = new ArrayList<String>();
    for (int j = start; j < para.length && j < start + 200; j++) {
      if (para[j] != null) group.add(para[j]);
    }
    groups.add(group.toArray(new String[0]));
  }
  return groups;
}
/**
* 按给定表汇总现金流量，paras 依次为表名、明细主键列、分组列
* @return
* @throws Exception
*/
public nc.vo.gl.cashflowcase.CashflowcaseVO[] querySumCashflow4Fip(String[] paras)throws  Exception{
	// paras supplies a table name, that table's detail-key column and a grouping column, all
	// written into the SQL text. Null or fewer than three entries return null.
	if(paras==null||paras.length < 3 )
		return null;
	String tbname = paras[0];
	String detailid = paras[1];
	String groupid =paras[2] ;
	
	// Joins cash-flow rows to the given table by detail key and sums amounts per item, currency,
	// book, company, flag, item code and name, and per value of the grouping column, which is
	// selected as column 2.
	String sql = " select distinct flag,"
	+tbname+"."	+groupid	+" ,sum(money), sum(moneyass),  sum(moneymain), gl_cashflowcase.pk_cashflow, gl_cashflowcase.pk_corp,  gl_cashflowcase.pk_glorgbook ,cfitemcode,cfitemname,gl_cashflowcase.pk_currtype  from gl_cashflowcase  inner join  "
	+tbname+" on gl_cashflowcase.pk_detail = "+tbname+"."+detailid
	+"  left outer join bd_cashflow on gl_cashflowcase.pk_cashflow=bd_cashflow.pk_cashflow  where gl_cashflowcase.pk_detail in (select "+detailid +" from "+tbname+")  group by  gl_cashflowcase.pk_cashflow, gl_Cashflowcase.pk_currtype,  gl_cashflowcase.pk_glorgbook, gl_cashflowcase.pk_corp,  flag,cfitemcode,cfitemname, "
	+tbname+"."	+groupid;
	Vector<CashflowcaseVO> v = new Vector<CashflowcaseVO>();
	CashflowcaseVO cashflowcase = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
	
		stmt = con.prepareStatement(sql);
		ResultSet rs = stmt.executeQuery();
		// index is reset for each row, so columns are read from 1 to 11 in select order.
		int index = 1;
		while (rs.next()) {
			index = 1;
			cashflowcase = new CashflowcaseVO();
			
			Integer flag = (Integer) rs.getObject(index++);
			cashflowcase.setFlag(flag == null ? null : flag);
			// Column 2 holds the grouping column's value, stored in the VO's pk_detail field.
			String pkdetail = rs.getString(index++);
				cashflowcase.setPk_detail(pkdetail);
			Object money = rs.getObject(index++);
			cashflowcase.setMoney(money == null ? null : new UFDouble(money
					.toString()));
			Object moneyass = rs.getObject(index++);
			cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(
					moneyass.toString()));
			Object moneymain = rs.getObject(index++);
			// A group whose summed main money is null or zero is skipped entirely, along with its
			// other sums.
			if(moneymain==null||( new UFDouble(moneymain
					.toString())).equals(UFDouble.ZERO_DBL))//过滤 主币为0的额
				continue;
			cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(
					moneymain.toString()));
			String pk_cashflow = rs.getString(index++);
			cashflowcase
					.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow
							.trim());
			String pk_corp = rs.getString(index++);
			cashflowcase.setPk_corp(pk_corp == null ? null : pk_corp.trim());

			String pk_glorgbook = rs.getString(index++);
			cashflowcase.setPk_glorgbook(pk_glorgbook == null ? null
					: pk_glorgbook.trim());
			String cfcode = rs.getString(index++);
			cashflowcase.setCashflowcode(cfcode == null ? null : cfcode
					.trim());
			String cfname = rs.getString(index++);
			cashflowcase.setCashflowName(cfname == null ? null : cfname
					.trim());
			//币种
			String pk_currtype = rs.getString(index++);
			cashflowcase.setM_pk_currtype(pk_currtype);
			v.addElement(cashflowcase);
		}
	} finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception e) {
		};
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		};
	}
	
	// No surviving groups give null rather than an empty array.
	CashflowcaseVO[] rtnCashflowCaseVos = null;
	if (v.size() > 0) {
		rtnCashflowCaseVos = new CashflowcaseVO[v.size()];
		v.copyInto(rtnCashflowCaseVos);
	}
	return rtnCashflowCaseVos;
}
}
