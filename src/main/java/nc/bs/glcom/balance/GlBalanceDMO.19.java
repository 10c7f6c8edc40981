package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Rebuilds gl_balance by deleting its rows and re-summing them from gl_voucher joined with
 * gl_detail.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard {

/**
 * 按账簿（可限定年度、期间）重建gl_balance余额表记录
 */
public Boolean recalculateBalanceByorgbooks(String accYear, String accPeriod, String[] pk_glOrgBooks) throws GLBusinessException{
		
	String glorgbooks = "";
	//拼接SQL前转义单引号
	if (pk_glOrgBooks != null && pk_glOrgBooks.length > 0) {
		// Quotes are doubled before the value is placed in the SQL: O'x becomes 'O''x'. A null
		// element becomes the text 'null'.
		glorgbooks = "'" + String.valueOf(pk_glOrgBooks[0]).replaceAll("'", "''") + "'";
		for (int i = 1; i < pk_glOrgBooks.length; i++) {
			glorgbooks += ",'" + String.valueOf(pk_glOrgBooks[i]).replaceAll("'", "''") + "'";
		}
	} else {
		glorgbooks = "''";
		// A null or empty book list rebuilds nothing and still reports true.
		return new Boolean(true);
	}
	if (accYear != null) {
		accYear = accYear.replaceAll("'", "''");
	}
	if (accPeriod != null) {
		accPeriod = accPeriod.replaceAll("'", "''");
	}
    //1.删除gl_balance表的主键约束
    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
    String alterSql_Sql = "if exists (select 1 from " +
                      " sysindexes " +
                     " where  id    = object_id('gl_balance')" +
                     " and   name  = 'pk_gl_balance'" +
                     " and   indid > 0 " +
                     " and   indid < 255)" +
                     " alter table gl_balance drop constraint pk_gl_balance";
    //2.将voucherkind为2的凭证的管理码更新为制单人
    String alterVoucherSql = "";

	String deleteSql = "";
	// The list is always non-empty here, so both statements get a where clause that the year and
	// period clauses below can extend with " and ".
	if(pk_glOrgBooks!=null) {
	    // This must run before the insert, which skips vouchers whose pk_manager is 'N/A'; kind-2
	    // vouchers get pk_prepared as their manager first.
	    alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
				" where voucherkind = 2 and dr = 0 and pk_glorgbook in (" + glorgbooks
	            +")";

	    deleteSql = "delete from gl_balance where pk_glorgbook in (" + glorgbooks
			+") ";
	}
	// An empty year or period counts the same as null: no filter.
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " and year = '"+accYear + "' ";
		alterVoucherSql += year;
		deleteSql += year;
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " and period = '" + accPeriod + "' ";
		alterVoucherSql += period;
		deleteSql += period;
	}
    //3.重新建立gl_balance表记录
    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
    // Every rebuilt row gets the same literal 'gl_balance' as pk_balance, so the pk_gl_balance
    // constraint is dropped before this insert runs.
    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
    insertSql.append(" sum(debitquantity),");
    insertSql.append(" sum(debitamount),");
    insertSql.append(" sum(fracdebitamount),");
    insertSql.append(" sum(localdebitamount),");
    insertSql.append(" sum(creditquantity),");
    insertSql.append(" sum(creditamount),");
    insertSql.append(" sum(fraccreditamount),");
    insertSql.append(" sum(localcreditamount),");
    insertSql.append(" voucher.free1,");
    insertSql.append(" voucher.pk_corp");
    insertSql.append(" from gl_voucher voucher,gl_detail detail");
    insertSql.append(" where ");

    if(pk_glOrgBooks!=null) {
	    insertSql.append(" voucher.pk_glorgbook in (" + glorgbooks
		        +") and ");
	 }
    if(accYear!=null&&!"".equals(accYear)) {
    	String year = " voucher.year = '"+accYear + "' and ";
    	insertSql.append(year);
    }
    if(accPeriod!=null&&!"".equals(accPeriod)) {
    	String period = " voucher.period = '" + accPeriod + "' and ";
    	insertSql.append(period);
    }

    // Only rows with dr = 0 on both voucher and detail are summed.
    insertSql.append(" voucher.dr = 0");
    insertSql.append(" and detail.dr = 0");
    insertSql.append(" and voucher.pk_manager <> 'N/A'");
    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
    // One balance row per book, year, period, free1, subject, currency, assid and corp; two detail
    // lines on the same key with debitamount 100 and 50 give one row with 150.
    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,voucher.free1,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.pk_corp");
    

    Connection con = null;
    Statement stmt = null;
    try {
      con = getConnection();
      stmt = con.createStatement();
      // Order matters here: if the constraint drop throws, the voucher update below is skipped
      // too, but the delete and insert still run.
      try {
          // Database type 2 gets the form that drops the constraint only if its index exists; any
          // other type gets the plain drop, and an error there (for example, a constraint already
          // gone) is absorbed by the inner catch.
          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
              stmt.executeUpdate(alterSql_Sql);
          } else  {
        	  stmt.executeUpdate(alterSql_Ora);
          }
          if(!alterVoucherSql.equals(""))
          	stmt.executeUpdate(alterVoucherSql);
        }
        catch (SQLException err) {
        	//忽略删除主键或更新凭证时的错误
        }
        if(!deleteSql.equals(""))
        	stmt.executeUpdate(deleteSql);
        stmt.executeUpdate(insertSql.toString());

    }
    catch (SQLException ex) {
    } finally {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
      }
    // The result is true on every path, including when the delete or insert throws.
    return new Boolean(true);
  }
/**
 * 按账簿和科目（可限定年度、期间）重建gl_balance余额表记录
 */
  public Boolean recalculateBalanceByAcc(String accYear, String accPeriod, String pk_glorgbook,String[] accsubjs)throws GLBusinessException{
  	
	//拼接SQL前转义单引号
	if (pk_glorgbook != null) {
		pk_glorgbook = pk_glorgbook.replaceAll("'", "''");
	}
	if (accYear != null) {
		accYear = accYear.replaceAll("'", "''");
	}
	if (accPeriod != null) {
		accPeriod = accPeriod.replaceAll("'", "''");
	}
	StringBuffer accSubjs = new StringBuffer("");
	if (accsubjs != null && accsubjs.length > 0) { 
		accSubjs.append("(");
		// Every element except the last is written with a trailing comma, and the last is written
		// without one: {"a","b"} gives ('a','b').
		for (int i = 0; accsubjs != null && i < accsubjs.length - 1; i++) {
			accSubjs.append("'" + String.valueOf(accsubjs[i]).replaceAll("'", "''") + "',");
		}
		accSubjs.append("'" + String.valueOf(accsubjs[accsubjs.length - 1]).replaceAll("'", "''") + "'");
		accSubjs.append(")");
	}
    //1.删除gl_balance表的主键约束
    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
    String alterSql_Sql =  "if exists (select 1 from " +
                      " sysindexes " +
                     " where  id    = object_id('gl_balance')" +
                     " and   name  = 'pk_gl_balance'" +
                     " and   indid > 0 " +
                     " and   indid < 255)" + 
                     " alter table gl_balance drop constraint pk_gl_balance";
    //2.将voucherkind为2的凭证的管理码更新为制单人

	String deleteSql = "delete from gl_balance";
	// This update always runs here, even with a null book, and then covers all kind-2 vouchers.
	String alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
			" where voucherkind = 2 and dr = 0";
	// The subject list narrows the delete and insert only when a book is given; with a null book
	// it is ignored.
	if(pk_glorgbook!=null) {
		alterVoucherSql += " and pk_glorgbook='"+pk_glorgbook+"'";
		deleteSql += " where pk_glorgbook='"+pk_glorgbook+"' ";
		if (accsubjs != null && accsubjs.length > 0) {
           deleteSql += " and pk_accsubj in "+  accSubjs;
		}
	}
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " and year = '"+accYear + "' ";
		alterVoucherSql += year;
		deleteSql += year;
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " and period = '" + accPeriod + "' ";
		alterVoucherSql += period;
		deleteSql += period;
	}
    
    //3.重新建立gl_balance表记录
    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
    insertSql.append(" sum(debitquantity),");
    insertSql.append(" sum(debitamount),");
    insertSql.append(" sum(fracdebitamount),");
    insertSql.append(" sum(localdebitamount),");
    insertSql.append(" sum(creditquantity),");
    insertSql.append(" sum(creditamount),");
    insertSql.append(" sum(fraccreditamount),");
    insertSql.append(" sum(localcreditamount),");
    insertSql.append(" voucher.free1,");
    insertSql.append(" voucher.pk_corp");
    insertSql.append(" from gl_voucher voucher,gl_detail detail");
    insertSql.append(" where ");
	if(pk_glorgbook!=null) {
	    insertSql.append(" voucher.pk_glorgbook = '" + pk_glorgbook +"' and ");
		if (accsubjs != null && accsubjs.length > 0) {	
			insertSql.append(" detail.pk_accsubj in"+ accSubjs + " and ");							 		
						 
		}	    			
	}
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " voucher.year = '"+accYear + "' and ";
		insertSql.append(year);
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " voucher.period = '" + accPeriod + "' and ";
		insertSql.append(period);
	}

    insertSql.append(" voucher.dr = 0");
    insertSql.append(" and detail.dr = 0");
    insertSql.append(" and voucher.pk_manager <> 'N/A'");
    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,voucher.free1,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.pk_corp");
    
    Connection con = null;
    Statement stmt = null;
    try {
      con = getConnection();
      stmt = con.createStatement();
      try {
          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
              stmt.executeUpdate(alterSql_Sql);
          } else  {
        	  stmt.executeUpdate(alterSql_Ora);
          }
          stmt.executeUpdate(alterVoucherSql);
        }
        catch (SQLException err) {
        	//忽略删除主键或更新凭证时的错误
        }
        stmt.executeUpdate(deleteSql);
        stmt.executeUpdate(insertSql.toString());
    }
    catch (SQLException ex) {
    } finally {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
      }
    return new Boolean(true);
  }
 
  
  public Boolean recalculateBalance(String pk_glorgbook)throws Exception {
	
	    //拼接SQL前转义单引号
	    if (pk_glorgbook != null) {
	    	pk_glorgbook = pk_glorgbook.replaceAll("'", "''");
	    }
	    //1.删除gl_balance表的主键约束
	    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
	    String alterSql_Sql =  "if exists (select 1 from " +
	                      " sysindexes " +
	                     " where  id    = object_id('gl_balance')" +
	                     " and   name  = 'pk_gl_balance'" +
	                     " and   indid > 0 " +
	                     " and   indid < 255)" +
	                     " alter table gl_balance drop constraint pk_gl_balance";
	    
		String deleteSql;
		String alterVoucherSql;
		// A null book rebuilds the whole table for every book.
		if(pk_glorgbook!=null) {
			alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
					" where voucherkind = 2 and dr = 0 and pk_glorgbook='"+pk_glorgbook+"'";

			deleteSql = "delete from gl_balance where pk_glorgbook='"+pk_glorgbook+"'";
		}else{
			alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
			" where voucherkind = 2 and dr = 0 ";

			deleteSql = "delete from gl_balance ";
		}
	    //3.重新建立gl_balance表记录
	    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
	    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
	    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
	    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
	    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
	    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
	    insertSql.append(" sum(debitquantity),");
	    insertSql.append(" sum(debitamount),");
	    insertSql.append(" sum(fracdebitamount),");
	    insertSql.append(" sum(localdebitamount),");
	    insertSql.append(" sum(creditquantity),");
	    insertSql.append(" sum(creditamount),");
	    insertSql.append(" sum(fraccreditamount),");
	    insertSql.append(" sum(localcreditamount),");
	    insertSql.append(" voucher.free1,");
	    insertSql.append(" voucher.pk_corp");
	    insertSql.append(" from gl_voucher voucher,gl_detail detail");
	    insertSql.append(" where ");
	    if(pk_glorgbook!=null) {
	    	insertSql.append(" voucher.pk_glorgbook = '" + pk_glorgbook +"' and ");
		}
	    insertSql.append(" voucher.dr = 0");
	    insertSql.append(" and detail.dr = 0");
	    insertSql.append(" and voucher.pk_manager <> 'N/A'");
	    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
	    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
	    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.free1,voucher.pk_corp");
	    
	    Connection con = null;
	    Statement stmt = null;
	    try {
	      con = getConnection();
	      stmt = con.createStatement();
	      try {
		          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
		              stmt.executeUpdate(alterSql_Sql);
		          } else  {
		        	  stmt.executeUpdate(alterSql_Ora);
		          }
		          stmt.executeUpdate(alterVoucherSql);
	        }
	        catch (SQLException err) {
	        	// A failed constraint drop or voucher update is only logged; the delete and insert
	        	// still run.
	        	Logger.info("$$$$$$$$$$$$$$$$$ 清除余额表主键出错！$%$$$$$$$$$$$$$$$");
	        }
	        stmt.executeUpdate(deleteSql);
	        stmt.executeUpdate(insertSql.toString());
	        
	    }catch (SQLException ex) {
	      ex.printStackTrace();
	      // Unlike the other two rebuilds, a failure of the delete or insert here is rethrown as a
	      // localized exception.
	      throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000051"));
	    } finally {
	        try {
	            if (stmt != null) {
	                stmt.close();
	            }
	        } catch (Exception e) { 
	          Logger.info(e);
	        }
	        try {
	            if (con != null) {
	                con.close();
	            }
	        } catch (Exception e) {
	          e.printStackTrace();
	        }
	      }
	    return new Boolean(true);
  }

  /**
   * 处理GlBalanceVO的assID的null值.
   * 如果isAdded为true,则将null值设为"null",如果isAdded为false,则将"null"设为null.
   *
   * @param vos   GlBalanceVO[]
   * @param isAdded   boolean
   * @return GlBalanceVO[]
   */
  private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {

    // Null or empty input returns null rather than an empty array; otherwise the same array is
    // changed in place and returned.
    if (vos == null || vos.length == 0)
      return null;
    else {
      for (int i = 0; i < vos.length; i++) {
        String assID = vos[i].getAssID();
        // isAdded true turns a null assID into the text "null"; false turns "null" back into null;
        // other values are left unchanged.
        if (assID == null) {
          if (isAdded) vos[i].setAssID("null");
        }
        else if (assID.equals("null")) {
          if (!isAdded) vos[i].setAssID(null);
        }
      }
      return vos;
    }
  }
  /**
   * This data source selects the PersistenceManager used for the batch insert.
   */
  private String getds() {
  	return InvocationInfoProxy.getInstance().getUserDataSource();
  }

  /**
   * Creates a one-column temp table holding the given keys and returns its name; each key must fit
   * varchar(20).
   */
  public String createDocPKsTempTable(String[] pks_doc,int indexAttrs) throws Exception
  {
  	String tableName = null;
    Connection con = null;
    PersistenceManager manager = null;
    JdbcSession session = null;
  	try {  	
  		con = getConnection();
  		manager = PersistenceManager.getInstance(getds());
	    session = manager.getJdbcSession();
	    // Derived from indexAttrs, so 3 gives "glTMP_valuetb3"; callers that need separate tables
	    // at the same time must pass different values.
	    tableName = "glTMP_valuetb"+ indexAttrs;
	    String strCreateTableSql = "pk  varchar(20)";
	    TempTable tmptab = new TempTable();
	    // createTempTable's result replaces the requested name, and that result is what is
	    // returned.
	    tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
	    
	    StringBuffer insertSql = new StringBuffer();
	    insertSql.append("insert into "+ tableName) ;
	    insertSql.append(" ("+"pk"+")");
	    insertSql.append("values(?)");
	    SQLParameter param = null;  
	    // Timestamps and SQL translation are switched off so the plain insert runs as written.
	    session.setAddTimeStamp(false);
	    session.setSQLTranslator(false);	    
	    // A null pks_doc fails here and is rethrown with the localized prefix; an empty array
	    // leaves the table created but empty.
	    for (int i = 0; i < pks_doc.length; i++) {
	    	param = new SQLParameter();
	    	param.addParam(pks_doc[i]);	    	
	    	session.addBatch(insertSql.toString(), param); 	    			     	
	    }
	    session.executeBatch();	
  	}
    catch(Exception e){
	 	throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000211") + e.getMessage());
	 }
    finally{
        // The connection, session and manager are each released separately, so a failure closing
        // one does not stop the others.
        try {
          if ( con != null )
              con.close();
        }
        catch (Exception e) {
        }
        try {
          if(session != null)
          	  session.closeAll();
        }catch (Exception e) {
        }
        try {
          if(manager != null)
          	  manager.release();
        }catch (Exception e) {
        }
    }
    return tableName;
 }
}
