/*
 * Stores, changes and reads verification detail rows in gl_verifydetail, and looks up related rows
 * in gl_verify_log, gl_verifyobj, bd_accsubj, bd_subjass and the general-ledger voucher tables.
 * Every public method takes its own connection from getConnection(), binds values on a
 * PreparedStatement, maps result columns by position into VerifydetailVO, SubjassVO or plain key
 * strings, and closes statement and connection before returning. The writes insertVerifyBegin,
 * insertArray, delete, update and delALLBeginBalance first read gl_verifyobj.userflag and throw
 * VerfiyObjAlreadyStartedException when a row holds 'Y'. A missing manager is written as the text
 * N/A, and the readers turn N/A back into null. Long key lists are split into IN lists of at most
 * 500 keys or loaded into a temporary table by createVoucherPkTempTable. Many methods are wrapped
 * in beforeCallMethod and afterCallMethod calls that carry the class name, the method name and the
 * arguments.
 */
package nc.bs.gl.verifybegin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import java.sql.Types;
import java.util.Vector;
import nc.vo.glcom.ass.AssVO;
import java.util.ArrayList;
import nc.bs.gl.service.SqlUtils;

/**
 * Reads and deletes gl_verifydetail rows. Each method opens its own connection and closes it
 * before returning.
 *
 * Data access object for verification detail records (gl_verifydetail).
 *
 * Writes verification detail rows to gl_verifydetail. A write is refused when the verification
 * object of the subject is already started.
 *
 * Data access object for verification detail rows (gl_verifydetail).
 *
 * Reads gl_verifydetail rows into VerifydetailVO arrays, and reads bd_subjass rows joined with
 * bd_bdinfo. Each method opens its own connection and closes it before returning.
 *
 * Data access for the gl_verifydetail table. The query below builds its WHERE clause from
 * whichever fields of a condition VO are set.
 *
 * Reads opening verification details from gl_verifydetail, adding the voucher type name and the
 * currency code and name through left joins. A detail whose voucher type or currency has no
 * matching row still comes back, with null names.
 *
 * Reads verification detail rows from gl_verifydetail, with voucher type and currency names joined
 * in, and maps each row to a VerifydetailVO. String columns are trimmed, and SQL NULL stays null
 * on every field.
 *
 * Query and update methods for verification detail records and their log primary keys.
 *
 * Reads and writes gl_verifydetail rows. Each method takes its own connection from getConnection()
 * and closes it before returning.
 */
public class VerifydetailDMO extends DataManageObject {

	/**
	 * Delegates to the superclass no-argument constructor. The data source that getConnection()
	 * uses in every method below comes from that superclass setup, and the constructor can fail
	 * with NamingException or SystemException.
	 */
	public VerifydetailDMO () throws NamingException, SystemException{
		super();
	}

	/**
	 * Passes the data source name ds to the superclass, so the connections opened by the methods
	 * below come from that named source instead of the default one. Callers that hold a specific
	 * source name use this constructor.
	 */
	public VerifydetailDMO (String ds) throws NamingException, SystemException{
		super (ds);
	}
	
/**
 * Reports whether any live (dr = 0) gl_verify_log row points to the voucher. count(*) returns
 * exactly one row, so the result is TRUE for a count of 1 or more and FALSE for 0. The initial
 * null is returned only if the driver gives back no row at all. sPk_voucher must not be null,
 * because it is trimmed before binding.
 */
public Boolean checkUsed(String sPk_voucher) throws java.sql.SQLException {
	String sql = " select count(*) from gl_verify_log where pk_voucher=? and dr = 0 " ;		
	Boolean b = null;
	Connection con = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		// The key is trimmed before binding, so ' V1 ' looks up the same log rows as 'V1'.
		stmt.setString(1, sPk_voucher.trim());
		rs = stmt.executeQuery();
		if ( rs.next() ) {
			int count = rs.getInt(1);
			// Only zero versus non-zero matters: for example, 3 log rows give TRUE, and the exact
			// count is discarded.
			if (count == 0) {
				b = new Boolean(false);
			}	else {
				b = new Boolean(true);
			}
		}
	} finally {
		// The ResultSet is not closed by name. Under JDBC, closing the statement also closes its
		// open result set. Exceptions from close are swallowed, so they never hide an error from
		// the query.
		try { if (stmt != null) {stmt.close();} } catch (Exception e) { }
		try { if (con != null) {con.close();} } catch (Exception e) { }
	}
	return b;
}

/**
 * Creates a temporary table holding the given voucher pks and returns its name.
 */
private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {
	// Starts with the requested name and is later replaced by the name TempTable reports, which is
	// the value callers must splice into their SQL.
	String tableName = null;
	// oid is empty, so when the database type is not 1 the requested name is just glTMP_voucherPk.
	String oid = "";
	Connection con = null;
	PreparedStatement pstmt = null;
	try {
		con = this.getConnection();
		// The requested table name depends on getDatabaseType(). Type 1 asks for
		// glTMP_voucherPkORA, and any other type asks for glTMP_voucherPk.
		if (((CrossDBConnection) con).getDatabaseType() == 1) {
			tableName = "glTMP_voucherPkORA";
		} else {
			tableName = "glTMP_voucherPk" + oid;
		}
		// The temp table has one column, pk_voucher, of width 20. The type text is varchar2(20)
		// for database type 1 and varchar(20) otherwise. Keys are expected to be at most 20
		// characters long.
		String createTableSql = ((CrossDBConnection) con).getDatabaseType() == 1 ? "pk_voucher\t\tvarchar2(20)" : "pk_voucher\t\tvarchar(20)";
		TempTable tmptab = new TempTable();
		// createTempTable returns the name it actually used. tableName is overwritten so that the
		// insert below and the returned value both refer to that table.
		tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
		int size = pk_vouchers.length;
		StringBuffer insertSql = new StringBuffer();
		// The insert text is built from the name returned by createTempTable, not from the
		// requested one.
		insertSql.append("insert into " + tableName);
		insertSql.append(" (pk_voucher)");
		insertSql.append(" values(?)");
		((CrossDBConnection) con).setSqlTrans(false);
		((CrossDBConnection) con).setAddTimeStamp(false);
		// SQL translation and automatic timestamp columns are switched off on the connection
		// before the insert is prepared. Translation is switched back on after all keys have been
		// written.
		pstmt = prepareStatement(con, insertSql.toString());
		// Each key is bound in turn and passed to the inherited executeUpdate helper. executeBatch
		// is then called once after the last key. Null or blank keys are written as given, with no
		// filtering.
		for (int i = 0; i < size; i++) {
			pstmt.setString(1, pk_vouchers[i]);
			executeUpdate(pstmt);
		}
		executeBatch(pstmt);
		// Statistics for the new table are gathered with the number of rows passed in, for example
		// 800 for an 800-key array.
		TempTable.gatherStats(con, tableName, 1, size);
		((CrossDBConnection) con).setSqlTrans(true);
	} catch (Exception e) {
		// The debug log gets a fixed message text followed by the exception's message. The same
		// exception is then rethrown unchanged, so callers see the original failure.
		Logger.debug("\u5efa\u4e34\u65f6\u8868\u51fa\u73b0\u9519\u8bef\uff1a" + e.getMessage());
		throw e;
	} finally {
		// Errors while closing are only printed, so they never replace an exception thrown inside
		// the try block.
		try { if (pstmt != null) pstmt.close(); } catch (Exception e) { e.printStackTrace(); }
		try { if (con != null) con.close(); } catch (Exception e) { e.printStackTrace(); }
	}
	// The returned name is the one that queryVoucherPksByVoucherPKs and tallyBillsTmpTab splice
	// into their own SQL text as a table name.
	return tableName;
}

/**
 * Deletes every detail of the header's org book whose subject code starts with the header's
 * subject code. Dates, init flag and dr are not considered, and no started check is made. Returns
 * without a query when the VO, its org book, its subject or its subject code is null. pk_accsubj
 * must be set even though only the org book and the code are bound.
 */
public void delALLData(VerifyobjHeaderVO vo) throws java.sql.SQLException {
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delALLData",new Object[]{vo});
	if (vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj() == null || vo.getM_subjcode() == null) return;

	// The EXISTS subquery links each detail to bd_accsubj by pk_accsubj, so the match is on the
	// subject's code and not on the detail's own pk_accsubj value.
	String sql = 	"delete from gl_verifydetail"
					+ " where gl_verifydetail.pk_glorgbook =?"
					 + " and exists (select distinct 1 from bd_accsubj"
					+ " where gl_verifydetail.pk_accsubj = bd_accsubj.pk_accsubj"
					+ " and bd_accsubj.subjcode like ?"
					+")";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);			
		stmt.setString(1, vo.getPk_glorgbook());
		// Appending % makes LIKE a prefix match. For example, code 1122 removes details under
		// 1122, 112201 and 11229, so child subjects are deleted along with the parent.
		stmt.setString(2, vo.getM_subjcode().trim()+"%");
		stmt.executeUpdate();
	}
	finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) { }
		try { if (con != null) con.close(); } catch (Exception e) { }
	}	
	// Runs only on the path that reached the delete. The early return and any SQLException both
	// skip this hook.
	this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delALLData",new Object[]{vo});
}

	/**
	 * Deletes one detail by primary key. First it reads userflag from gl_verifyobj for the VO's
	 * subject and throws VerfiyObjAlreadyStartedException if any such row is 'Y' after trimming.
	 * The check uses vo.getPk_accsubj(), so the VO must carry its subject and not only its key. A
	 * null vo causes a NullPointerException.
	 */
	public void delete(VerifydetailVO vo) throws VerfiyObjAlreadyStartedException, java.sql.SQLException {
		this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "delete", new Object[]{vo});
		boolean objStarted = false;
		String checksql = " select userflag from gl_verifyobj where pk_accsubj = ? ";
		String sql = "delete from gl_verifydetail where pk_verifydetail = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(checksql);		

			stmt.setString(1, vo.getPk_accsubj());
			rs = stmt.executeQuery();
			// Every gl_verifyobj row for the subject is scanned, and one 'Y' is enough. For
			// example, flags N, Y and null together mark the object as started.
			while(rs.next()){
				if(rs.getString(1)!=null&&rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			if(objStarted){
				// The exception is thrown inside try, so finally still closes the statement and
				// the connection, while afterCallMethod is not reached.
				throw new VerfiyObjAlreadyStartedException();
			}

			// The check statement is closed before the variable is reused for the delete, so the
			// finally block only has to close the second statement.
			stmt.close();
			stmt = con.prepareStatement(sql);
			// getPrimaryKey() supplies pk_verifydetail. A key that matches no row deletes nothing
			// and raises no error.
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally{
			try { if (stmt != null) stmt.close(); } catch (Exception e) { }
			try { if (con != null) con.close(); } catch (Exception e) { }
		}
		
		this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delete",new Object[]{vo});
		
	}
/**
 * Deletes the live (dr = 0) rows with this pk_detail in this org book and returns how many were
 * removed. A null or blank pk_detail, or a null org book, returns 0 without opening a connection.
 * On success the resources are closed inside try; on SQLException they are closed in the catch
 * block and the exception is rethrown.
 */
public Integer deleteByDetailPk(String sPk_detail,String pk_glorgbook) throws java.sql.SQLException {
	int r=0;
	if(sPk_detail==null || sPk_detail.trim().length()<=0|| pk_glorgbook==null)
		return new Integer(r);
	
	String sSql = "delete from  gl_verifydetail where pk_glorgbook=? and pk_detail=? and dr=0 "; 
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sSql);
		// Both values are trimmed before binding, so ' D1 ' removes the same rows as 'D1'.
		stmt.setString(1, pk_glorgbook.trim());
		stmt.setString(2, sPk_detail.trim());
		// The count comes from executeUpdate. It is 0 when no live row matches, and more than 1 if
		// several rows of the org book share the pk_detail.
		r = stmt.executeUpdate();
		stmt.close();
		con.close();
	} catch (java.sql.SQLException sqle) {
		if ( stmt != null ){
			try { stmt.close(); } catch (java.sql.SQLException e){}
		}
		if ( con != null ) {
			try { con.close(); } catch (java.sql.SQLException  e1){}
		}
		throw sqle;
	}
	
	
	return new Integer(r);
}

/**
 * Deletes all live details of one voucher, in every org book and for every subject, and returns
 * the number removed. A null or blank key returns 0 without a query. There is no started check and
 * no call hook.
 */
public Integer deleteByVoucherPk(String sPk_voucher) throws java.sql.SQLException {
	int r=0;
	if(sPk_voucher==null || sPk_voucher.trim().length()<=0)
		return new Integer(r);
	
	String sSql = "delete from  gl_verifydetail where pk_voucher=? and dr=0 "; 
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sSql);
		// The voucher key is trimmed before binding, like the detail key in deleteByDetailPk.
		stmt.setString(1, sPk_voucher.trim());
		r = stmt.executeUpdate();
		stmt.close();
		con.close();
	} catch (java.sql.SQLException sqle) {
		if ( stmt != null ){
			try { stmt.close(); } catch (java.sql.SQLException e){}
		}
		if ( con != null ) {
			try { con.close(); } catch (java.sql.SQLException  e1){}
		}
		// After both closes have been attempted, the original SQLException is rethrown, and close
		// failures are swallowed.
		throw sqle;
	}
	
	return new Integer(r);
}

/**
 * Works like delALLData but removes only details prepared on or after the header's begin date, for
 * subjects whose code starts with the header's code. Returns early when the VO, org book, subject,
 * begin date or subject code is null. No started check is made.
 */
public void deleteDetailVOs(VerifyobjHeaderVO vo) throws java.sql.SQLException{
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","deleteDetailVOs",new Object[]{vo});
	if (vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj() == null || vo.getBegindate() == null || vo.getM_subjcode() == null) return;
	
	String sql = 	"delete from gl_verifydetail"
						+ " where gl_verifydetail.pk_glorgbook = ?"
						+ " and gl_verifydetail.prepareddate>=? "
						 + " and exists (select distinct 1 from bd_accsubj"
						+ " where gl_verifydetail.pk_accsubj = bd_accsubj.pk_accsubj"
						+ " and bd_accsubj.subjcode like ?"
						+")";
	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);			
		stmt.setString(1, vo.getPk_glorgbook());
		
		// The begin date is bound as the text produced by UFDate.toString(), and prepareddate is
		// compared with it by >=. A detail prepared on the begin date itself is deleted, and one
		// prepared the day before is kept.
		stmt.setString(2, vo.getBegindate().toString());
		// Prefix match on the subject code, the same as in delALLData.
		stmt.setString(3, vo.getM_subjcode().trim()+"%");
		
		stmt.executeUpdate();
	}
	finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) { }
		try { if (con != null) con.close(); } catch (Exception e) { }
	}	
	
	this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","deleteDetailVOs",new Object[]{vo});

}

/**
 * Deletes the org book's details whose initFlag column equals the text of the given flag and whose
 * subject code starts with the header's code. The null checks cover only the VO. initFlag itself
 * must not be null, because its toString() is bound.
 */
public void delGLsyn(VerifyobjHeaderVO vo, nc.vo.pub.lang.UFBoolean initFlag) throws java.sql.SQLException{
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delGLsyn",new Object[]{vo,initFlag});
	if (vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj() == null || vo.getM_subjcode() == null) return;
	String sql = 	"delete from gl_verifydetail"
					+ " where gl_verifydetail.pk_glorgbook=?"
					+" and gl_verifydetail.initFlag=?"
					+" and exists (select distinct 1 from bd_accsubj"
					+" where gl_verifydetail.pk_accsubj=bd_accsubj.pk_accsubj"
					+" and bd_accsubj.subjcode like ?" + ")";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);			
		stmt.setString(1, vo.getPk_glorgbook());		
		// The flag is compared as text, so the column must hold exactly what UFBoolean.toString()
		// produces for the flag.
		stmt.setString(2, initFlag.toString());
		stmt.setString(3, vo.getM_subjcode().trim()+"%");
		stmt.executeUpdate();
	}
	finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) { }
		try { if (con != null) con.close(); } catch (Exception e) { }
	}	
	this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delGLsyn",new Object[]{vo,initFlag});
}
 

/**
 * Loads one detail by pk_verifydetail, or returns null when no row matches. The select list leaves
 * out pk_verifydetail, so each column number here is one lower than in queryAll, and the key is
 * passed to the VO constructor instead. Strings are trimmed, and SQL NULL stays null on every
 * field.
 */
public VerifydetailVO findByPrimaryKey(String key) throws java.sql.SQLException {
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","findByPrimaryKey",new Object[]{key});
	String sql = "select pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook"
			   + " from gl_verifydetail where pk_verifydetail = ?";
			   VerifydetailVO verifydetail = null;
			   Connection con = null;
			   PreparedStatement stmt = null;
			   try {
			   con = getConnection();
			   stmt = con.prepareStatement(sql);
			   stmt.setString(1, key);
			   // Only the first row is read. pk_verifydetail is the lookup key, so one row is the
			   // normal result.
			   ResultSet rs = stmt.executeQuery();
			   if(rs.next()) {
			   // The VO is built from the requested key rather than from a value read back,
			   // because the select list has no pk_verifydetail column.
			   verifydetail = new VerifydetailVO(key);
			   String pk_voucher = rs.getString(1);
			   verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
			   String pk_detail = rs.getString(2);
			   verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
			   String pk_corp = rs.getString(3);
			   verifydetail.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			   String pk_sob = rs.getString(4);
			   verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			   String initflag = rs.getString(5);
			   // initflag text is trimmed and wrapped in UFBoolean. NULL stays null and is not
			   // turned into false.
			   verifydetail.setInitflag(initflag == null ? null : new nc.vo.pub.lang.UFBoolean(initflag.trim()));
			   String pk_vouchertype = rs.getString(6);
			   verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
			   // The cast assumes the driver returns this integer column as Integer. Any other
			   // numeric class would make the cast throw ClassCastException.
			   Integer voucherno = (Integer) rs.getObject(7);
			   verifydetail.setVoucherno(voucherno == null ? null : voucherno);
			   String prepareddate = rs.getString(8);
			   // Date columns are read as text, trimmed and parsed by UFDate, so the stored text
			   // must be in a form that UFDate accepts.
			   verifydetail.setPrepareddate(prepareddate == null ? null : new nc.vo.pub.lang.UFDate(prepareddate.trim()));
			   String businessdate = rs.getString(9);
			   verifydetail.setBusinessdate(businessdate == null ? null : new nc.vo.pub.lang.UFDate(businessdate.trim()));
			   String explanation = rs.getString(10);
			   verifydetail.setExplanation(explanation == null ? null : explanation.trim());
			   String verifyno = rs.getString(11);
			   verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());
			   String pk_prepared = rs.getString(12);
			   verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
			   String pk_accsubj = rs.getString(13);
			   verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			   String pk_currtype = rs.getString(14);
			   verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
			   Integer detailindex = (Integer) rs.getObject(15);
			   verifydetail.setDetailindex(detailindex == null ? null : detailindex);
			   String assid = rs.getString(16);
			   verifydetail.setAssid(assid == null ? null : assid.trim());
			   // Decimal columns are cast to BigDecimal and wrapped in UFDouble. A NULL amount
			   // stays null and does not become zero.
			   BigDecimal price = (BigDecimal) rs.getObject(17);
			   verifydetail.setPrice(price == null ? null : new nc.vo.pub.lang.UFDouble(price));
			   BigDecimal excrate1 = (BigDecimal) rs.getObject(18);
			   verifydetail.setExcrate1(excrate1 == null ? null : new nc.vo.pub.lang.UFDouble(excrate1));
			   BigDecimal excrate2 = (BigDecimal) rs.getObject(19);
			   verifydetail.setExcrate2(excrate2 == null ? null : new nc.vo.pub.lang.UFDouble(excrate2));
			   Integer orientation = (Integer) rs.getObject(20);
			   verifydetail.setOrientation(orientation == null ? null : orientation);
			   BigDecimal debitquantity = (BigDecimal) rs.getObject(21);
			   verifydetail.setDebitquantity(debitquantity == null ? null : new nc.vo.pub.lang.UFDouble(debitquantity));
			   BigDecimal debitamount = (BigDecimal) rs.getObject(22);
			   verifydetail.setDebitamount(debitamount == null ? null : new nc.vo.pub.lang.UFDouble(debitamount));
			   BigDecimal fracdebitamount = (BigDecimal) rs.getObject(23);
			   verifydetail.setFracdebitamount(fracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(fracdebitamount));
			   BigDecimal localdebitamount = (BigDecimal) rs.getObject(24);
			   verifydetail.setLocaldebitamount(localdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(localdebitamount));
			   BigDecimal creditquantity = (BigDecimal) rs.getObject(25);
			   verifydetail.setCreditquantity(creditquantity == null ? null : new nc.vo.pub.lang.UFDouble(creditquantity));
			   BigDecimal creditamount = (BigDecimal) rs.getObject(26);
			   verifydetail.setCreditamount(creditamount == null ? null : new nc.vo.pub.lang.UFDouble(creditamount));
			   BigDecimal fraccreditamount = (BigDecimal) rs.getObject(27);
			   verifydetail.setFraccreditamount(fraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(fraccreditamount));
			   BigDecimal localcreditamount = (BigDecimal) rs.getObject(28);
			   verifydetail.setLocalcreditamount(localcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(localcreditamount));
			   BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(29);
			   verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitquantity));
			   BigDecimal balancedebitamount = (BigDecimal) rs.getObject(30);
			   verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitamount));
			   BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(31);
			   verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefracdebitamount));
			   BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(32);
			   verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocaldebitamount));
			   BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(33);
			   verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditquantity));
			   BigDecimal balancecreditamount = (BigDecimal) rs.getObject(34);
			   verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditamount));
			   BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(35);
			   verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefraccreditamount));
			   BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(36);
			   verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocalcreditamount));
			   String pk_manager = rs.getString(37);
			   // The nested ternary maps NULL to null, maps a trimmed N/A to null, and otherwise
			   // keeps the trimmed key. This mirrors the inserts, which write N/A when there is no
			   // manager.
			   verifydetail.setPk_manager(pk_manager == null ? null : pk_manager.trim().equals("N/A")?null:pk_manager.trim());
			   String isverifyflag = rs.getString(38);
			   verifydetail.setIsverifyflag(isverifyflag == null ? null : new nc.vo.pub.lang.UFBoolean(isverifyflag.trim()));
			   String freevalue1 = rs.getString(39);
			   // The twenty free-value columns are copied as trimmed text, and nothing here
			   // interprets their contents.
			   verifydetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
			   String freevalue2 = rs.getString(40);
			   verifydetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
			   String freevalue3 = rs.getString(41);
			   verifydetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
			   String freevalue4 = rs.getString(42);
			   verifydetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
			   String freevalue5 = rs.getString(43);
			   verifydetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
			   String freevalue6 = rs.getString(44);
			   verifydetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
			   String freevalue7 = rs.getString(45);
			   verifydetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
			   String freevalue8 = rs.getString(46);
			   verifydetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
			   String freevalue9 = rs.getString(47);
			   verifydetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
			   String freevalue10 = rs.getString(48);
			   verifydetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
			   String freevalue11 = rs.getString(49);
			   verifydetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
			   String freevalue12 = rs.getString(50);
			   verifydetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
			   String freevalue13 = rs.getString(51);
			   verifydetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
			   String freevalue14 = rs.getString(52);
			   verifydetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
			   String freevalue15 = rs.getString(53);
			   verifydetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
			   String freevalue16 = rs.getString(54);
			   verifydetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
			   String freevalue17 = rs.getString(55);
			   verifydetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
			   String freevalue18 = rs.getString(56);
			   verifydetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
			   String freevalue19 = rs.getString(57);
			   verifydetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
			   String freevalue20 = rs.getString(58);
			   verifydetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
			   String ts = rs.getString(59);
			   // ts is read as text and parsed into UFDateTime after trimming.
			   verifydetail.setTs(ts == null ? null : new nc.vo.pub.lang.UFDateTime(ts.trim()));
			   Integer dr = (Integer) rs.getObject(60);
			   verifydetail.setDr(dr == null ? null : dr);
			   String pk_glorgbook = rs.getString(61);
			   verifydetail.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
			   }
			   } finally {
			   try {if (stmt != null) stmt.close();} catch (Exception e) { }
			   try {if (con != null) con.close();}	catch (Exception e) { }
			   }
			   // Runs on both the found and the not-found path, but not when the query throws.
			   this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","findByPrimaryKey",new Object[]{key});
			   return verifydetail;
			}
	/**
	 * 从总账明细导入核销期初数据。
	 * @param verifyInitVO 核销对象，需有主体账簿、科目和科目编码。
	 * @param ioflag 1 导入借方，-1 导入贷方。
	 */
	public void importGLDetails(VerifyobjHeaderVO verifyInitVO,Integer ioflag)
	throws SQLException{
		// Does nothing for a null header, or when org book, subject or subject code is missing.
		// ioflag must not be null, because intValue() is called on it. No started check or call
		// hook is used here.
		if(verifyInitVO == null)
			return;
		if(verifyInitVO.getPk_glorgbook() == null 
			|| verifyInitVO.getPk_accsubj() == null 
			|| verifyInitVO.getM_subjcode() == null)
			return;
		StringBuffer buffer = new StringBuffer();
		// Target column list. The SELECT below fills it strictly by position, so both lists must
		// change together. Notable pairings: BUSINESSDATE takes the line's PREPAREDDATE, VERIFYNO
		// takes gl_detail.free1, VOUCHERNO takes gl_voucher.NO, and every BALANCE* column starts
		// equal to the matching amount.
		buffer.append("insert into gl_verifydetail "+ 
		"(ASSID, BUSINESSDATE, CREDITAMOUNT, CREDITQUANTITY, DEBITAMOUNT, DEBITQUANTITY, "+ 
		"DETAILINDEX, DR, EXCRATE1, EXCRATE2, EXPLANATION, FRACCREDITAMOUNT, "+ 
		"FRACDEBITAMOUNT,  INITFLAG, LOCALCREDITAMOUNT, LOCALDEBITAMOUNT,  "+ 
		"PK_ACCSUBJ, PK_CORP, PK_CURRTYPE, PK_DETAIL, PK_MANAGER, PK_PREPARED, "+ 
		"PK_SOB, PK_VERIFYDETAIL, PK_VOUCHER, PK_VOUCHERTYPE, PREPAREDDATE, PRICE, "+ 
		"TS, VERIFYNO, VOUCHERNO,FREEVALUE20 ,ORIENTATION, "+
		"BALANCECREDITAMOUNT, BALANCECREDITQUANTITY, BALANCEDEBITAMOUNT, BALANCEDEBITQUANTITY, " +
		"BALANCEFRACCREDITAMOUNT,BALANCEFRACDEBITAMOUNT, " +
		"BALANCELOCALCREDITAMOUNT, " +
		"BALANCELOCALDEBITAMOUNT," +
		"pk_glorgbook )");

		// INITFLAG is the literal 'N'. PK_DETAIL appears twice in this list: once for PK_DETAIL
		// and once for PK_VERIFYDETAIL. Each imported row therefore uses the ledger line's own key
		// as its primary key.
		buffer.append(" select ASSID, PREPAREDDATE,CREDITAMOUNT, CREDITQUANTITY, DEBITAMOUNT, DEBITQUANTITY, "+
			"DETAILINDEX, gl_detail.DR,  EXCRATE1, EXCRATE2, gl_detail.EXPLANATION, FRACCREDITAMOUNT, FRACDEBITAMOUNT,  "+
			"'N',LOCALCREDITAMOUNT, LOCALDEBITAMOUNT, PK_ACCSUBJ, gl_voucher.PK_CORP, PK_CURRTYPE, PK_DETAIL, PK_MANAGER, PK_PREPARED, "+
			"gl_voucher.PK_SOB,PK_DETAIL, gl_voucher.PK_VOUCHER,gl_voucher.PK_VOUCHERTYPE, PREPAREDDATE,  PRICE ,"+
			"gl_detail.TS ,gl_detail.free1,gl_voucher.NO ,");
		
		// FREEVALUE20 receives a marker naming the import side: 'importmxdebit' for ioflag 1 and
		// 'importmxcredit' for -1.
		if(ioflag.intValue() == 1)
			buffer.append("'importmxdebit' ,");
		else if(ioflag.intValue() == -1)
			buffer.append("'importmxcredit' ,");
		
		// ORIENTATION is the ioflag value itself, written as 1 or -1.
		if(ioflag.intValue() == 1)
		buffer.append("1,");
		else if(ioflag.intValue() == -1)
		buffer.append("-1,");
		
		// These values go into the BALANCE* columns in the order CREDITAMOUNT, CREDITQUANTITY,
		// DEBITAMOUNT, DEBITQUANTITY, frac and local. A freshly imported row therefore has an open
		// balance equal to its full amounts.
		buffer.append("CREDITAMOUNT,CREDITQUANTITY,DEBITAMOUNT,DEBITQUANTITY,FRACCREDITAMOUNT, FRACDEBITAMOUNT," +
							"LOCALCREDITAMOUNT,LOCALDEBITAMOUNT," +
							"gl_voucher.pk_glorgbook");
		// Joins each ledger line to its voucher. The conditions that follow drop vouchers of
		// voucherkind 2, vouchers with any errmessage, and vouchers whose discardflag is not 'N'.
		buffer.append(" from gl_detail ,gl_voucher where gl_detail.pk_voucher = gl_voucher.pk_voucher");
		buffer.append(" and gl_detail.pk_glorgbook = ?");
		buffer.append(" and gl_voucher.voucherkind <> 2");
		buffer.append(" and (gl_voucher.errmessage is null or gl_voucher.errmessage<> '暂存')");
		buffer.append(" and gl_voucher.errmessage is null ");
		buffer.append(" and gl_voucher.discardflag='N'");
		// Chooses the side. ioflag 1 keeps lines with a non-zero local debit, and -1 keeps lines
		// whose local debit is exactly 0. For example, a line with local debit 0 and local credit
		// 50 is imported only by a credit import.
		if(ioflag.intValue() == 1)
			buffer.append("  and LOCALDEBITAMOUNT <> 0");
		else if(ioflag.intValue() == -1)
			buffer.append(" and LOCALDEBITAMOUNT = 0");
		
		//加入日期控制
		if(verifyInitVO.getBegindate() != null)
			buffer.append(" and gl_voucher.prepareddate>=?");

		// Limits the import to leaf subjects (endflag 'Y') of the same org book whose code starts
		// with the header's code, so a parent code brings in all of its leaf children.
		buffer.append(" and gl_detail.pk_accsubj in (select pk_accsubj from bd_accsubj where pk_glorgbook=?"
				+ " and subjcode like ?"
				+" and endflag='Y')");

		Connection con = null;
		PreparedStatement stmt = null;
		try{
			con = getConnection();
			stmt = con.prepareStatement(buffer.toString());
			// Placeholders are counted as they are bound, because the date is optional. With a
			// begin date the order is org book, date, org book, code prefix, which is four values;
			// without a date it is three.
			int index = 1;
			stmt.setString(index++, verifyInitVO.getPk_glorgbook().toString());
			if(verifyInitVO.getBegindate() != null)
				stmt.setString(index++, verifyInitVO.getBegindate().toString().trim());
			stmt.setString(index++, verifyInitVO.getPk_glorgbook().toString());
			stmt.setString(index++, verifyInitVO.getM_subjcode().trim() + "%");
			// The INSERT ... SELECT runs entirely in the database. No rows pass through Java, and
			// the number of inserted rows is not returned.
			stmt.executeUpdate();
		}
		finally{
			try{
				if( stmt != null )
					stmt.close();
			}catch( Exception e ){
				;
			}

			try{
				if( con != null )
					con.close();
			}catch( Exception e ){
				;
			}
		}
	}
  /**
   * 插入查账明细中间表。
   * @param verifydetail 插入的查账明细表数据。
   * @return 返回插入数据的主键。
   */
	public String insertVerifyBegin(VerifydetailVO verifydetail) 
	throws SQLException, SystemException, VerfiyObjAlreadyStartedException {
		
		// The hook reports the method name as "insert", so listeners see this call the same way as
		// a call to insert().
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insert", new Object[] {verifydetail});
		boolean objStarted = false;
	
		// The started check looks at every gl_verifyobj row of the detail's subject.
		String checksql = " select userflag from gl_verifyobj where pk_accsubj = ? ";
	
		// 60 columns and 60 placeholders. The parameter numbers in the setters below follow this
		// list, so adding a column means renumbering every setter after it.
		String sql = "insert into gl_verifydetail(pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, "
			   +"initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, "
			   +"verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, "
			   +"excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, "
			   +"localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, "
			   +"balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, "
			   +"balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, "
			   +"pk_manager, isverifyflag, freevalue1, freevalue2, "
			   +"freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, "
			   +"freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, "
			   +"freevalue18, freevalue19, freevalue20,pk_glorgbook) "
			   +"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			   +"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			   +"?, ?, ?, ?, ?, ?, ?,?)";
	
		String key = null;
	
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
		  // The key is generated before the connection opens and before the check runs. If the
		  // subject turns out to be started, the key is simply discarded.
		  key = getOID(); 
	  
		  con = getConnection();
	
		  //先判断这个科目是否已经开始查账
		  stmt = con.prepareStatement(checksql);
		  stmt.setString(1,verifydetail.getPk_accsubj());
	  
		  rs = stmt.executeQuery();
	  
		  // One 'Y' among the subject's gl_verifyobj rows is enough to refuse the insert.
		  while (rs.next()) {
			if(rs.getString(1) != null && rs.getString(1).trim().equals("Y"))
				objStarted = true;
		  }
	
		  //正常
		  if (!objStarted){
			// The check statement is closed here and its variable reused, so finally closes the
			// insert statement.
			stmt.close();
			stmt = con.prepareStatement(sql);
	
			stmt.setString(1, key);
	
			// Each nullable field is written with setNull when it is absent. String-like fields
			// declare Types.CHAR for the null.
			if(verifydetail.getPk_voucher() == null)
			  stmt.setNull(2,Types.CHAR);
			else
			  stmt.setString(2,verifydetail.getPk_voucher());
	
			if(verifydetail.getPk_detail() == null)
			  stmt.setNull(3,Types.CHAR);
			else
			  stmt.setString(3,verifydetail.getPk_detail());
	 
			if(verifydetail.getPk_corp() == null)
			  stmt.setNull(4,Types.CHAR);
			else
			  stmt.setString(4,verifydetail.getPk_corp());
	
			// pk_sob and initflag are bound through toString(), so the column receives their text
			// form.
			if(verifydetail.getPk_sob() == null)
			  stmt.setNull(5,Types.CHAR);
			else
			  stmt.setString(5,verifydetail.getPk_sob().toString());

			if(verifydetail.getInitflag() == null)
			  stmt.setNull(6,Types.CHAR);
			else
			  stmt.setString(6,verifydetail.getInitflag().toString());

			if(verifydetail.getPk_vouchertype() == null)
			  stmt.setNull(7,Types.CHAR);
			else
			  stmt.setString(7,verifydetail.getPk_vouchertype());

			// Integer fields are unboxed with intValue() only in the non-null branch. A null value
			// is sent as Types.INTEGER NULL.
			if(verifydetail.getVoucherno() == null)
			  stmt.setNull(8,Types.INTEGER);
			else
			  stmt.setInt(8,verifydetail.getVoucherno().intValue());
    
			// Dates are bound as UFDate.toString() text, which is the same form the readers parse
			// back with new UFDate.
			if(verifydetail.getPrepareddate() == null)
			  stmt.setNull(9,Types.CHAR);
			else
			  stmt.setString(9,verifydetail.getPrepareddate().toString());

			if(verifydetail.getBusinessdate() == null)
			  stmt.setNull(10,Types.CHAR);
			else
			  stmt.setString(10,verifydetail.getBusinessdate().toString());
	  
			if(verifydetail.getExplanation() == null)
			  stmt.setNull(11,Types.CHAR);
			else
			  stmt.setString(11,verifydetail.getExplanation());

			if(verifydetail.getVerifyno() == null)
			  stmt.setNull(12,Types.CHAR);
			else
			  stmt.setString(12,verifydetail.getVerifyno());
		  
	
			if(verifydetail.getPk_prepared() == null)
				stmt.setNull(13,Types.CHAR);
			else
			  stmt.setString(13,verifydetail.getPk_prepared());
 
 
			if(verifydetail.getPk_accsubj() == null)
			  stmt.setNull(14,Types.CHAR);
			else
			  stmt.setString(14,verifydetail.getPk_accsubj());
 		 
			if(verifydetail.getPk_currtype() == null)
			  stmt.setNull(15,Types.CHAR);
			else
			  stmt.setString(15,verifydetail.getPk_currtype());
  
			if(verifydetail.getDetailindex() == null)
			  stmt.setNull(16,Types.INTEGER);
			else
			  stmt.setInt(16,verifydetail.getDetailindex().intValue());
       
			if(verifydetail.getAssid() == null)
			  stmt.setNull(17,Types.CHAR);
			else
			  stmt.setString(17,verifydetail.getAssid());
 
			// Null decimal amounts are sent with setNull and Types.INTEGER. Non-null ones are
			// converted through UFDouble.toBigDecimal().
			if(verifydetail.getPrice() == null)
			  stmt.setNull(18,Types.INTEGER);
			else
			  stmt.setBigDecimal(18,verifydetail.getPrice().toBigDecimal());
      
			if(verifydetail.getExcrate1() == null)
			  stmt.setNull(19,Types.INTEGER);
			else
			  stmt.setBigDecimal(19,verifydetail.getExcrate1().toBigDecimal());
  
			if(verifydetail.getExcrate2() == null)
			  stmt.setNull(20,Types.INTEGER);
			else
			  stmt.setBigDecimal(20,verifydetail.getExcrate2().toBigDecimal());

			if(verifydetail.getOrientation() == null)
			  stmt.setNull(21,Types.INTEGER);
			else
			  stmt.setInt(21,verifydetail.getOrientation().intValue());	  

			if(verifydetail.getDebitquantity() == null)
			  stmt.setNull(22,Types.INTEGER);
			else
			  stmt.setBigDecimal(22,verifydetail.getDebitquantity().toBigDecimal());
	 
			if(verifydetail.getDebitamount() == null)
			  stmt.setNull(23,Types.INTEGER);
			else
			  stmt.setBigDecimal(23,verifydetail.getDebitamount().toBigDecimal());

			if(verifydetail.getFracdebitamount() == null)
			  stmt.setNull(24,Types.INTEGER);
			else
			  stmt.setBigDecimal(24,verifydetail.getFracdebitamount().toBigDecimal());	  

			if(verifydetail.getLocaldebitamount() == null)
			  stmt.setNull(25,Types.INTEGER);
			else
			  stmt.setBigDecimal(25,verifydetail.getLocaldebitamount().toBigDecimal());	  

			if(verifydetail.getCreditquantity() == null)
			  stmt.setNull(26,Types.INTEGER);
			else
			  stmt.setBigDecimal(26,verifydetail.getCreditquantity().toBigDecimal());
	  
			if(verifydetail.getCreditamount() == null)
			  stmt.setNull(27,Types.INTEGER);
			else
			  stmt.setBigDecimal(27,verifydetail.getCreditamount().toBigDecimal());

			if(verifydetail.getFraccreditamount() == null)
			  stmt.setNull(28,Types.INTEGER);
			else
			  stmt.setBigDecimal(28,verifydetail.getFraccreditamount().toBigDecimal());

			if(verifydetail.getLocalcreditamount() == null)
			  stmt.setNull(29,Types.INTEGER);
			else
			  stmt.setBigDecimal(29,verifydetail.getLocalcreditamount().toBigDecimal());

			if(verifydetail.getBalancedebitquantity() == null)
			  stmt.setNull(30,Types.INTEGER);
			else
			  stmt.setBigDecimal(30,verifydetail.getBalancedebitquantity().toBigDecimal());	  	  

			if(verifydetail.getBalancedebitamount() == null)
			  stmt.setNull(31,Types.INTEGER);
			else
			  stmt.setBigDecimal(31,verifydetail.getBalancedebitamount().toBigDecimal());
	  
			if(verifydetail.getBalancefracdebitamount() == null)
			  stmt.setNull(32,Types.INTEGER);
			else
			  stmt.setBigDecimal(32,verifydetail.getBalancefracdebitamount().toBigDecimal());
	  
			if(verifydetail.getBalancelocaldebitamount() == null)
			  stmt.setNull(33,Types.INTEGER);
			else
			  stmt.setBigDecimal(33,verifydetail.getBalancelocaldebitamount().toBigDecimal());


			if(verifydetail.getBalancecreditquantity() == null)
			  stmt.setNull(34,Types.INTEGER);
			else
			  stmt.setBigDecimal(34,verifydetail.getBalancecreditquantity().toBigDecimal());
  
			if(verifydetail.getBalancecreditamount() == null)
			  stmt.setNull(35,Types.INTEGER);
			else
			  stmt.setBigDecimal(35,verifydetail.getBalancecreditamount().toBigDecimal());

			if(verifydetail.getBalancefraccreditamount() == null)
			  stmt.setNull(36,Types.INTEGER);
			else
			  stmt.setBigDecimal(36,verifydetail.getBalancefraccreditamount().toBigDecimal());
  
			if(verifydetail.getBalancelocalcreditamount() == null)
			  stmt.setNull(37,Types.INTEGER);
			else
			  stmt.setBigDecimal(37,verifydetail.getBalancelocalcreditamount().toBigDecimal());		  	  	  
 		 
			// A missing manager is stored as the text N/A rather than NULL. Every reader in this
			// class maps N/A back to null, so both sides must use the same marker.
			if(verifydetail.getPk_manager() == null)
			  stmt.setString(38,"N/A");
			else
			  stmt.setString(38,verifydetail.getPk_manager());

			if(verifydetail.getIsverifyflag() == null)
			  stmt.setNull(39,Types.CHAR);
			else
			  stmt.setString(39,verifydetail.getIsverifyflag().toString());

		    if(verifydetail.getFreevalue1() == null)
			  stmt.setNull(40,Types.CHAR);
			else
			  stmt.setString(40,verifydetail.getFreevalue1());

			if(verifydetail.getFreevalue2() == null)
			  stmt.setNull(41,Types.CHAR);
			else
			  stmt.setString(41,verifydetail.getFreevalue2());

			if(verifydetail.getFreevalue3() == null)
			  stmt.setNull(42,Types.CHAR);
			else
			  stmt.setString(42,verifydetail.getFreevalue3());  

			if(verifydetail.getFreevalue4() == null)
			  stmt.setNull(43,Types.CHAR);
			else
			  stmt.setString(43,verifydetail.getFreevalue4());
 

			if(verifydetail.getFreevalue5() == null)
			  stmt.setNull(44,Types.CHAR);
			else
			  stmt.setString(44,verifydetail.getFreevalue5());

			if(verifydetail.getFreevalue6() == null)
			  stmt.setNull(45,Types.CHAR);
			else
			  stmt.setString(45,verifydetail.getFreevalue6());

			if(verifydetail.getFreevalue7() == null)
			  stmt.setNull(46,Types.CHAR);
			else
			  stmt.setString(46,verifydetail.getFreevalue7());

			if(verifydetail.getFreevalue8() == null)
			  stmt.setNull(47,Types.CHAR);
			else
			  stmt.setString(47,verifydetail.getFreevalue8());

			if(verifydetail.getFreevalue9() == null)
			  stmt.setNull(48,Types.CHAR);
			else
			  stmt.setString(48,verifydetail.getFreevalue9()); 

			if(verifydetail.getFreevalue10() == null)
			  stmt.setNull(49,Types.CHAR);
			else
			  stmt.setString(49,verifydetail.getFreevalue10());

			if(verifydetail.getFreevalue11() == null)
			  stmt.setNull(50,Types.CHAR);
			else
			  stmt.setString(50,verifydetail.getFreevalue11());

			if(verifydetail.getFreevalue12() == null)
			  stmt.setNull(51,Types.CHAR);
			else
			  stmt.setString(51,verifydetail.getFreevalue12());
  
			if(verifydetail.getFreevalue13() == null)
			  stmt.setNull(52,Types.CHAR);
			else
			  stmt.setString(52,verifydetail.getFreevalue13());

			if(verifydetail.getFreevalue14() == null)
			  stmt.setNull(53,Types.CHAR);
			else
			  stmt.setString(53,verifydetail.getFreevalue14());
 
			if(verifydetail.getFreevalue15() == null)
			  stmt.setNull(54,Types.CHAR);
			else
			  stmt.setString(54,verifydetail.getFreevalue15());
 
			if(verifydetail.getFreevalue16() == null)
			  stmt.setNull(55,Types.CHAR);
			else
			  stmt.setString(55,verifydetail.getFreevalue16());  

			if(verifydetail.getFreevalue17() == null)
			  stmt.setNull(56,Types.CHAR);
			else
			  stmt.setString(56,verifydetail.getFreevalue17());  

			if(verifydetail.getFreevalue18() == null)
			  stmt.setNull(57,Types.CHAR);
			else
			  stmt.setString(57,verifydetail.getFreevalue18());  

			if(verifydetail.getFreevalue19() == null)
			  stmt.setNull(58,Types.CHAR);
			else
			  stmt.setString(58,verifydetail.getFreevalue19());

			if(verifydetail.getFreevalue20() == null)
			  stmt.setNull(59,Types.CHAR);
			else
			  stmt.setString(59,verifydetail.getFreevalue20());
			
			// pk_glorgbook is the 60th and last placeholder, matching the last column of the
			// insert list.
			if(verifydetail.getPk_glorgbook() == null)
			  stmt.setNull(60,Types.CHAR);
			else
			  stmt.setString(60,verifydetail.getPk_glorgbook());

			// Runs only when no gl_verifyobj row for the subject is flagged 'Y'.
			stmt.executeUpdate();
		  } else {
			// For a started subject nothing is inserted. The exception propagates after finally
			// closes the resources, and afterCallMethod is skipped.
			throw new VerfiyObjAlreadyStartedException();
		  }
		}
		finally{
			try{
				if( stmt != null )
					stmt.close();
			}catch( Exception e ){
				;
			}

			try{
				if( con != null )
					con.close();
			}catch( Exception e ){
				;
			}
		}

		afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insert", new Object[] {verifydetail});
		// Returns the generated pk_verifydetail so the caller can refer to the new row.
		return key;
	}
/**
 * 功能描述: 插入操作。
 * @param verifydetail nc.vo.gl.verifybegin.VerifydetailVO
 * @return java.lang.String 自动生成的主键值
 */
public String insert( VerifydetailVO verifydetail ) throws java.sql.SQLException, nc.bs.pub.SystemException
{
 	// Writes the same 60 columns as insertVerifyBegin but skips the gl_verifyobj check. It
 	// therefore inserts even when the subject's verification object is started. verifydetail must
 	// not be null.
 	beforeCallMethod( "nc.bs.gl.verifybegin.VerifydetailDMO", "insert",
		new Object[]{verifydetail} );

	String sql = "insert into gl_verifydetail(pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20,pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	String key = null;
	try {
		// A new key is taken from getOID() for each call. The VO's own primary key, if it has one,
		// is ignored.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);


		// Placeholder 1 is the generated key, and placeholders 2 to 60 follow the column list in
		// order.
		stmt.setString(   1, key );
	if( verifydetail.getPk_voucher() == null )
		stmt.setNull( 2, java.sql.Types.CHAR );
	else
		stmt.setString( 2, (String)verifydetail.getPk_voucher() );
	if( verifydetail.getPk_detail() == null )
		stmt.setNull( 3, java.sql.Types.CHAR );
	else
		stmt.setString( 3, (String)verifydetail.getPk_detail() );
	if( verifydetail.getPk_corp() == null )
		stmt.setNull( 4, java.sql.Types.CHAR );
	else
		stmt.setString( 4, (String)verifydetail.getPk_corp() );
	if( verifydetail.getPk_sob() == null )
		stmt.setNull( 5, java.sql.Types.CHAR );
	else
		stmt.setString( 5, (String)verifydetail.getPk_sob().toString() );
	if( verifydetail.getInitflag() == null )
		stmt.setNull( 6, java.sql.Types.CHAR );
	else
		stmt.setString( 6, (String)verifydetail.getInitflag().toString() );
	if( verifydetail.getPk_vouchertype() == null )
		stmt.setNull( 7, java.sql.Types.CHAR );
	else
		stmt.setString( 7, (String)verifydetail.getPk_vouchertype() );
	if( verifydetail.getVoucherno() == null )
		stmt.setNull( 8, java.sql.Types.INTEGER );
	else
		stmt.setInt( 8, verifydetail.getVoucherno().intValue() );
	if( verifydetail.getPrepareddate() == null )
		stmt.setNull( 9, java.sql.Types.CHAR );
	else
		stmt.setString( 9, (String)verifydetail.getPrepareddate().toString() );
	if( verifydetail.getBusinessdate() == null )
		stmt.setNull( 10, java.sql.Types.CHAR );
	else
		stmt.setString( 10, (String)verifydetail.getBusinessdate().toString() );
	if( verifydetail.getExplanation() == null )
		stmt.setNull( 11, java.sql.Types.CHAR );
	else
		stmt.setString( 11, (String)verifydetail.getExplanation() );
	if( verifydetail.getVerifyno() == null )
		stmt.setNull( 12, java.sql.Types.CHAR );
	else
		stmt.setString( 12, (String)verifydetail.getVerifyno() );
	if( verifydetail.getPk_prepared() == null )
		stmt.setNull( 13, java.sql.Types.CHAR );
	else
		stmt.setString( 13, (String)verifydetail.getPk_prepared() );
	if( verifydetail.getPk_accsubj() == null )
		stmt.setNull( 14, java.sql.Types.CHAR );
	else
		stmt.setString( 14, (String)verifydetail.getPk_accsubj() );
	if( verifydetail.getPk_currtype() == null )
		stmt.setNull( 15, java.sql.Types.CHAR );
	else
		stmt.setString( 15, (String)verifydetail.getPk_currtype() );
	if( verifydetail.getDetailindex() == null )
		stmt.setNull( 16, java.sql.Types.INTEGER );
	else
		stmt.setInt( 16, verifydetail.getDetailindex().intValue() );
	if( verifydetail.getAssid() == null )
		stmt.setNull( 17, java.sql.Types.CHAR );
	else
		stmt.setString( 17, (String)verifydetail.getAssid() );
	if( verifydetail.getPrice() == null )
		stmt.setNull( 18, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 18, (java.math.BigDecimal)verifydetail.getPrice().toBigDecimal() );
	if( verifydetail.getExcrate1() == null )
		stmt.setNull( 19, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 19, (java.math.BigDecimal)verifydetail.getExcrate1().toBigDecimal() );
	if( verifydetail.getExcrate2() == null )
		stmt.setNull( 20, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 20, (java.math.BigDecimal)verifydetail.getExcrate2().toBigDecimal() );
	if( verifydetail.getOrientation() == null )
		stmt.setNull( 21, java.sql.Types.INTEGER );
	else
		stmt.setInt( 21, verifydetail.getOrientation().intValue() );
	if( verifydetail.getDebitquantity() == null )
		stmt.setNull( 22, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 22, (java.math.BigDecimal)verifydetail.getDebitquantity().toBigDecimal() );
	if( verifydetail.getDebitamount() == null )
		stmt.setNull( 23, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 23, (java.math.BigDecimal)verifydetail.getDebitamount().toBigDecimal() );
	if( verifydetail.getFracdebitamount() == null )
		stmt.setNull( 24, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 24, (java.math.BigDecimal)verifydetail.getFracdebitamount().toBigDecimal() );
	if( verifydetail.getLocaldebitamount() == null )
		stmt.setNull( 25, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 25, (java.math.BigDecimal)verifydetail.getLocaldebitamount().toBigDecimal() );
	if( verifydetail.getCreditquantity() == null )
		stmt.setNull( 26, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 26, (java.math.BigDecimal)verifydetail.getCreditquantity().toBigDecimal() );
	if( verifydetail.getCreditamount() == null )
		stmt.setNull( 27, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 27, (java.math.BigDecimal)verifydetail.getCreditamount().toBigDecimal() );
	if( verifydetail.getFraccreditamount() == null )
		stmt.setNull( 28, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 28, (java.math.BigDecimal)verifydetail.getFraccreditamount().toBigDecimal() );
	if( verifydetail.getLocalcreditamount() == null )
		stmt.setNull( 29, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 29, (java.math.BigDecimal)verifydetail.getLocalcreditamount().toBigDecimal() );
	if( verifydetail.getBalancedebitquantity() == null )
		stmt.setNull( 30, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 30, (java.math.BigDecimal)verifydetail.getBalancedebitquantity().toBigDecimal() );
	if( verifydetail.getBalancedebitamount() == null )
		stmt.setNull( 31, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 31, (java.math.BigDecimal)verifydetail.getBalancedebitamount().toBigDecimal() );
	if( verifydetail.getBalancefracdebitamount() == null )
		stmt.setNull( 32, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 32, (java.math.BigDecimal)verifydetail.getBalancefracdebitamount().toBigDecimal() );
	if( verifydetail.getBalancelocaldebitamount() == null )
		stmt.setNull( 33, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 33, (java.math.BigDecimal)verifydetail.getBalancelocaldebitamount().toBigDecimal() );
	if( verifydetail.getBalancecreditquantity() == null )
		stmt.setNull( 34, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 34, (java.math.BigDecimal)verifydetail.getBalancecreditquantity().toBigDecimal() );
	if( verifydetail.getBalancecreditamount() == null )
		stmt.setNull( 35, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 35, (java.math.BigDecimal)verifydetail.getBalancecreditamount().toBigDecimal() );
	if( verifydetail.getBalancefraccreditamount() == null )
		stmt.setNull( 36, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 36, (java.math.BigDecimal)verifydetail.getBalancefraccreditamount().toBigDecimal() );
	if( verifydetail.getBalancelocalcreditamount() == null )
		stmt.setNull( 37, java.sql.Types.INTEGER );
	else
		stmt.setBigDecimal( 37, (java.math.BigDecimal)verifydetail.getBalancelocalcreditamount().toBigDecimal() );
	// As in the other writers, a null manager is stored as N/A so that readers can map it back to
	// null.
	if( verifydetail.getPk_manager() == null )
		stmt.setString( 38, "N/A" );
	else
		stmt.setString( 38, (String)verifydetail.getPk_manager() );
	if( verifydetail.getIsverifyflag() == null )
		stmt.setNull( 39, java.sql.Types.CHAR );
	else
		stmt.setString( 39, (String)verifydetail.getIsverifyflag().toString() );
	if( verifydetail.getFreevalue1() == null )
		stmt.setNull( 40, java.sql.Types.CHAR );
	else
		stmt.setString( 40, (String)verifydetail.getFreevalue1() );
	if( verifydetail.getFreevalue2() == null )
		stmt.setNull( 41, java.sql.Types.CHAR );
	else
		stmt.setString( 41, (String)verifydetail.getFreevalue2() );
	if( verifydetail.getFreevalue3() == null )
		stmt.setNull( 42, java.sql.Types.CHAR );
	else
		stmt.setString( 42, (String)verifydetail.getFreevalue3() );
	if( verifydetail.getFreevalue4() == null )
		stmt.setNull( 43, java.sql.Types.CHAR );
	else
		stmt.setString( 43, (String)verifydetail.getFreevalue4() );
	if( verifydetail.getFreevalue5() == null )
		stmt.setNull( 44, java.sql.Types.CHAR );
	else
		stmt.setString( 44, (String)verifydetail.getFreevalue5() );
	if( verifydetail.getFreevalue6() == null )
		stmt.setNull( 45, java.sql.Types.CHAR );
	else
		stmt.setString( 45, (String)verifydetail.getFreevalue6() );
	if( verifydetail.getFreevalue7() == null )
		stmt.setNull( 46, java.sql.Types.CHAR );
	else
		stmt.setString( 46, (String)verifydetail.getFreevalue7() );
	if( verifydetail.getFreevalue8() == null )
		stmt.setNull( 47, java.sql.Types.CHAR );
	else
		stmt.setString( 47, (String)verifydetail.getFreevalue8() );
	if( verifydetail.getFreevalue9() == null )
		stmt.setNull( 48, java.sql.Types.CHAR );
	else
		stmt.setString( 48, (String)verifydetail.getFreevalue9() );
	if( verifydetail.getFreevalue10() == null )
		stmt.setNull( 49, java.sql.Types.CHAR );
	else
		stmt.setString( 49, (String)verifydetail.getFreevalue10() );
	if( verifydetail.getFreevalue11() == null )
		stmt.setNull( 50, java.sql.Types.CHAR );
	else
		stmt.setString( 50, (String)verifydetail.getFreevalue11() );
	if( verifydetail.getFreevalue12() == null )
		stmt.setNull( 51, java.sql.Types.CHAR );
	else
		stmt.setString( 51, (String)verifydetail.getFreevalue12() );
	if( verifydetail.getFreevalue13() == null )
		stmt.setNull( 52, java.sql.Types.CHAR );
	else
		stmt.setString( 52, (String)verifydetail.getFreevalue13() );
	if( verifydetail.getFreevalue14() == null )
		stmt.setNull( 53, java.sql.Types.CHAR );
	else
		stmt.setString( 53, (String)verifydetail.getFreevalue14() );
	if( verifydetail.getFreevalue15() == null )
		stmt.setNull( 54, java.sql.Types.CHAR );
	else
		stmt.setString( 54, (String)verifydetail.getFreevalue15() );
	if( verifydetail.getFreevalue16() == null )
		stmt.setNull( 55, java.sql.Types.CHAR );
	else
		stmt.setString( 55, (String)verifydetail.getFreevalue16() );
	if( verifydetail.getFreevalue17() == null )
		stmt.setNull( 56, java.sql.Types.CHAR );
	else
		stmt.setString( 56, (String)verifydetail.getFreevalue17() );
	if( verifydetail.getFreevalue18() == null )
		stmt.setNull( 57, java.sql.Types.CHAR );
	else
		stmt.setString( 57, (String)verifydetail.getFreevalue18() );
	if( verifydetail.getFreevalue19() == null )
		stmt.setNull( 58, java.sql.Types.CHAR );
	else
		stmt.setString( 58, (String)verifydetail.getFreevalue19() );
	if( verifydetail.getFreevalue20() == null )
		stmt.setNull( 59, java.sql.Types.CHAR );
	else
		stmt.setString( 59, (String)verifydetail.getFreevalue20() );

	 	if(verifydetail.getPk_glorgbook()==null)
		stmt.setNull(60, java.sql.Types.CHAR );
	  else
		stmt.setString(60,(String)verifydetail.getPk_glorgbook());
	 
		// One row is inserted per call. If it fails, the exception propagates and afterCallMethod
		// is skipped.
		stmt.executeUpdate();
	}
	finally
	{
		try
		{
			if(stmt != null )
				stmt.close();
		}
		catch(Exception e)
		{
		}

		try
		{
			if(con != null )
				con.close();
		}
		catch(Exception e)
		{
		}
	}
	afterCallMethod( "nc.bs.gl.verifybegin.VerifydetailDMO", "insert",
		new Object[]{verifydetail} );
	// The returned key is the pk_verifydetail written into the new row.
	return key;
}
	public String[] insertArray(VerifydetailVO verifydetails[])
		throws SQLException, SystemException, VerfiyObjAlreadyStartedException {
		// Inserts all details through one prepared statement after a single started check. The
		// check reads only the first element's subject, so every element should belong to that
		// subject. The array must not be null or empty.
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertArray", new Object[]{verifydetails});
		boolean objStarted = false;
		String checksql = " select userflag from gl_verifyobj where pk_accsubj = ? ";
		// Same 60 columns as insert(), with the text built piece by piece. Column and placeholder
		// counts must stay equal.
		String sql ="insert into "
	        + "gl_verifydetail"
	        + "("
	        + "pk_verifydetail"
	        + ", pk_voucher"
	        + ", pk_detail"
	        + ", pk_corp"
	        + ", pk_sob"
	        + ", initflag"
	        + ", pk_vouchertype"
	        + ", voucherno"
	        + ", prepareddate"
	        + ", businessdate"
	        + ", explanation"
	        + ", verifyno"
	        + ", pk_prepared"
	        + ", pk_accsubj"
	        + ", pk_currtype"
	        + ", detailindex"
	        + ", assid"
	        + ", price"
	        + ", excrate1"
	        + ", excrate2"
	        + ", orientation"
	        + ", debitquantity"
	        + ", debitamount"
	        + ", fracdebitamount"
	        + ", localdebitamount"
	        + ", creditquantity"
	        + ", creditamount"
	        + ", fraccreditamount"
	        + ", localcreditamount"
	        + ", balancedebitquantity"
	        + ", balancedebitamount"
	        + ", balancefracdebitamount"
	        + ", balancelocaldebitamount"
	        + ", balancecreditquantity"
	        + ", balancecreditamount"
	        + ", balancefraccreditamount"
	        + ", balancelocalcreditamount"
	        + ", pk_manager"
	        + ", isverifyflag"
	        + ", freevalue1"
	        + ", freevalue2"
	        + ", freevalue3"
	        + ", freevalue4"
	        + ", freevalue5"
	        + ", freevalue6"
	        + ", freevalue7"
	        + ", freevalue8"
	        + ", freevalue9"
	        + ", freevalue10"
	        + ", freevalue11"
	        + ", freevalue12"
	        + ", freevalue13"
	        + ", freevalue14"
	        + ", freevalue15"
	        + ", freevalue16"
	        + ", freevalue17"
	        + ", freevalue18"
	        + ", freevalue19"
	        + ", freevalue20"
		    +", pk_glorgbook)"
	        + " values("
	        + "?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?)";
		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			// no insert once the verification object of this subject has been started
			stmt = con.prepareStatement(checksql);
			// Only element 0 is checked. An empty array fails here with
			// ArrayIndexOutOfBoundsException before any key is generated.
			stmt.setString(1, verifydetails[0].getPk_accsubj());
			rs = stmt.executeQuery();
			while (rs.next()) {
				if (rs.getString(1) != null
						&& rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			
			if(objStarted)
				throw new VerfiyObjAlreadyStartedException();
			
			// Keys are requested only after the check passes, one per element. keys[i] goes to
			// verifydetails[i], so the returned array is in input order.
			keys = getOIDs(verifydetails.length);
			
			stmt.close();
			stmt = con.prepareStatement(sql);
			// Each element is bound and run on its own. A failure at element k stops the loop, and
			// elements 0 to k-1 have already been executed on this connection.
			for (int i = 0; i < verifydetails.length; i++) {
				stmt.setString(1, keys[i]);
				if (verifydetails[i].getPk_voucher() == null) {
					stmt.setNull(2, Types.CHAR);
				} else {
					stmt.setString(2, verifydetails[i].getPk_voucher());
				}
				if (verifydetails[i].getPk_detail() == null) {
					stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, verifydetails[i].getPk_detail());
				}
				if (verifydetails[i].getPk_corp() == null) {
					stmt.setNull(4, Types.CHAR);
				} else {
					stmt.setString(4, verifydetails[i].getPk_corp());
				}
				if (verifydetails[i].getPk_sob() == null) {
					stmt.setNull(5, Types.CHAR);
				} else {
					stmt.setString(5, verifydetails[i].getPk_sob().toString());
				}
				if (verifydetails[i].getInitflag() == null) {
					stmt.setNull(6, Types.CHAR);
				} else {
					stmt.setString(6, verifydetails[i].getInitflag().toString());
				}
				if (verifydetails[i].getPk_vouchertype() == null) {
					stmt.setNull(7, Types.CHAR);
				} else {
					stmt.setString(7, verifydetails[i].getPk_vouchertype());
				}
				if (verifydetails[i].getVoucherno() == null) {
					stmt.setNull(8, Types.INTEGER);
				} else {
					stmt.setInt(8, verifydetails[i].getVoucherno().intValue());
				}
				if (verifydetails[i].getPrepareddate() == null) {
					stmt.setNull(9, Types.CHAR);
				} else {
					stmt.setString(9, verifydetails[i].getPrepareddate().toString());
				}
				if (verifydetails[i].getBusinessdate() == null) {
					stmt.setNull(10, Types.CHAR);
				} else {
					stmt.setString(10, verifydetails[i].getBusinessdate().toString());
				}
				if (verifydetails[i].getExplanation() == null) {
					stmt.setNull(11, Types.CHAR);
				} else {
					stmt.setString(11, verifydetails[i].getExplanation());
				}
				if (verifydetails[i].getVerifyno() == null) {
					stmt.setNull(12, Types.CHAR);
				} else {
					stmt.setString(12, verifydetails[i].getVerifyno());
				}
				if (verifydetails[i].getPk_prepared() == null) {
					stmt.setNull(13, Types.CHAR);
				} else {
					stmt.setString(13, verifydetails[i].getPk_prepared());
				}
				if (verifydetails[i].getPk_accsubj() == null) {
					stmt.setNull(14, Types.CHAR);
				} else {
					stmt.setString(14, verifydetails[i].getPk_accsubj());
				}
				if (verifydetails[i].getPk_currtype() == null) {
					stmt.setNull(15, Types.CHAR);
				} else {
					stmt.setString(15, verifydetails[i].getPk_currtype());
				}
				if (verifydetails[i].getDetailindex() == null) {
					stmt.setNull(16, Types.INTEGER);
				} else {
					stmt.setInt(16, verifydetails[i].getDetailindex().intValue());
				}
				if (verifydetails[i].getAssid() == null) {
					stmt.setNull(17, Types.CHAR);
				} else {
					stmt.setString(17, verifydetails[i].getAssid());
				}
				if (verifydetails[i].getPrice() == null) {
					stmt.setNull(18, Types.INTEGER);
				} else {
					stmt.setBigDecimal(18, verifydetails[i].getPrice().toBigDecimal());
				}
				if (verifydetails[i].getExcrate1() == null) {
					stmt.setNull(19, Types.INTEGER);
				} else {
					stmt.setBigDecimal(19, verifydetails[i].getExcrate1().toBigDecimal());
				}
				if (verifydetails[i].getExcrate2() == null) {
					stmt.setNull(20, Types.INTEGER);
				} else {
					stmt.setBigDecimal(20, verifydetails[i].getExcrate2().toBigDecimal());
				}
				if (verifydetails[i].getOrientation() == null) {
					stmt.setNull(21, Types.INTEGER);
				} else {
					stmt.setInt(21, verifydetails[i].getOrientation().intValue());
				}
				if (verifydetails[i].getDebitquantity() == null) {
					stmt.setNull(22, Types.INTEGER);
				} else {
					stmt.setBigDecimal(22, verifydetails[i].getDebitquantity().toBigDecimal());
				}
				if (verifydetails[i].getDebitamount() == null) {
					stmt.setNull(23, Types.INTEGER);
				} else {
					stmt.setBigDecimal(23, verifydetails[i].getDebitamount().toBigDecimal());
				}
				if (verifydetails[i].getFracdebitamount() == null) {
					stmt.setNull(24, Types.INTEGER);
				} else {
					stmt.setBigDecimal(24, verifydetails[i].getFracdebitamount().toBigDecimal());
				}
				if (verifydetails[i].getLocaldebitamount() == null) {
					stmt.setNull(25, Types.INTEGER);
				} else {
					stmt.setBigDecimal(25, verifydetails[i].getLocaldebitamount().toBigDecimal());
				}
				if (verifydetails[i].getCreditquantity() == null) {
					stmt.setNull(26, Types.INTEGER);
				} else {
					stmt.setBigDecimal(26, verifydetails[i].getCreditquantity().toBigDecimal());
				}
				if (verifydetails[i].getCreditamount() == null) {
					stmt.setNull(27, Types.INTEGER);
				} else {
					stmt.setBigDecimal(27, verifydetails[i].getCreditamount().toBigDecimal());
				}
				if (verifydetails[i].getFraccreditamount() == null) {
					stmt.setNull(28, Types.INTEGER);
				} else {
					stmt.setBigDecimal(28, verifydetails[i].getFraccreditamount().toBigDecimal());
				}
				if (verifydetails[i].getLocalcreditamount() == null) {
					stmt.setNull(29, Types.INTEGER);
				} else {
					stmt.setBigDecimal(29, verifydetails[i].getLocalcreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancedebitquantity() == null) {
					stmt.setNull(30, Types.INTEGER);
				} else {
					stmt.setBigDecimal(30, verifydetails[i].getBalancedebitquantity().toBigDecimal());
				}
				if (verifydetails[i].getBalancedebitamount() == null) {
					stmt.setNull(31, Types.INTEGER);
				} else {
					stmt.setBigDecimal(31, verifydetails[i].getBalancedebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancefracdebitamount() == null) {
					stmt.setNull(32, Types.INTEGER);
				} else {
					stmt.setBigDecimal(32, verifydetails[i].getBalancefracdebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancelocaldebitamount() == null) {
					stmt.setNull(33, Types.INTEGER);
				} else {
					stmt.setBigDecimal(33, verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancecreditquantity() == null) {
					stmt.setNull(34, Types.INTEGER);
				} else {
					stmt.setBigDecimal(34, verifydetails[i].getBalancecreditquantity().toBigDecimal());
				}
				if (verifydetails[i].getBalancecreditamount() == null) {
					stmt.setNull(35, Types.INTEGER);
				} else {
					stmt.setBigDecimal(35, verifydetails[i].getBalancecreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancefraccreditamount() == null) {
					stmt.setNull(36, Types.INTEGER);
				} else {
					stmt.setBigDecimal(36, verifydetails[i].getBalancefraccreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancelocalcreditamount() == null) {
					stmt.setNull(37, Types.INTEGER);
				} else {
					stmt.setBigDecimal(37, verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
				}
				// A null manager becomes N/A, the same marker the readers turn back into null.
				if (verifydetails[i].getPk_manager() == null) {
					stmt.setString(38, "N/A");
				} else {
					stmt.setString(38, verifydetails[i].getPk_manager());
				}
				if (verifydetails[i].getIsverifyflag() == null) {
					stmt.setNull(39, Types.CHAR);
				} else {
					stmt.setString(39, verifydetails[i].getIsverifyflag().toString());
				}
				if (verifydetails[i].getFreevalue1() == null) {
					stmt.setNull(40, Types.CHAR);
				} else {
					stmt.setString(40, verifydetails[i].getFreevalue1());
				}
				if (verifydetails[i].getFreevalue2() == null) {
					stmt.setNull(41, Types.CHAR);
				} else {
					stmt.setString(41, verifydetails[i].getFreevalue2());
				}
				if (verifydetails[i].getFreevalue3() == null) {
					stmt.setNull(42, Types.CHAR);
				} else {
					stmt.setString(42, verifydetails[i].getFreevalue3());
				}
				if (verifydetails[i].getFreevalue4() == null) {
					stmt.setNull(43, Types.CHAR);
				} else {
					stmt.setString(43, verifydetails[i].getFreevalue4());
				}
				if (verifydetails[i].getFreevalue5() == null) {
					stmt.setNull(44, Types.CHAR);
				} else {
					stmt.setString(44, verifydetails[i].getFreevalue5());
				}
				if (verifydetails[i].getFreevalue6() == null) {
					stmt.setNull(45, Types.CHAR);
				} else {
					stmt.setString(45, verifydetails[i].getFreevalue6());
				}
				if (verifydetails[i].getFreevalue7() == null) {
					stmt.setNull(46, Types.CHAR);
				} else {
					stmt.setString(46, verifydetails[i].getFreevalue7());
				}
				if (verifydetails[i].getFreevalue8() == null) {
					stmt.setNull(47, Types.CHAR);
				} else {
					stmt.setString(47, verifydetails[i].getFreevalue8());
				}
				if (verifydetails[i].getFreevalue9() == null) {
					stmt.setNull(48, Types.CHAR);
				} else {
					stmt.setString(48, verifydetails[i].getFreevalue9());
				}
				if (verifydetails[i].getFreevalue10() == null) {
					stmt.setNull(49, Types.CHAR);
				} else {
					stmt.setString(49, verifydetails[i].getFreevalue10());
				}
				if (verifydetails[i].getFreevalue11() == null) {
					stmt.setNull(50, Types.CHAR);
				} else {
					stmt.setString(50, verifydetails[i].getFreevalue11());
				}
				if (verifydetails[i].getFreevalue12() == null) {
					stmt.setNull(51, Types.CHAR);
				} else {
					stmt.setString(51, verifydetails[i].getFreevalue12());
				}
				if (verifydetails[i].getFreevalue13() == null) {
					stmt.setNull(52, Types.CHAR);
				} else {
					stmt.setString(52, verifydetails[i].getFreevalue13());
				}
				if (verifydetails[i].getFreevalue14() == null) {
					stmt.setNull(53, Types.CHAR);
				} else {
					stmt.setString(53, verifydetails[i].getFreevalue14());
				}
				if (verifydetails[i].getFreevalue15() == null) {
					stmt.setNull(54, Types.CHAR);
				} else {
					stmt.setString(54, verifydetails[i].getFreevalue15());
				}
				if (verifydetails[i].getFreevalue16() == null) {
					stmt.setNull(55, Types.CHAR);
				} else {
					stmt.setString(55, verifydetails[i].getFreevalue16());
				}
				if (verifydetails[i].getFreevalue17() == null) {
					stmt.setNull(56, Types.CHAR);
				} else {
					stmt.setString(56, verifydetails[i].getFreevalue17());
				}
				if (verifydetails[i].getFreevalue18() == null) {
					stmt.setNull(57, Types.CHAR);
				} else {
					stmt.setString(57, verifydetails[i].getFreevalue18());
				}
				if (verifydetails[i].getFreevalue19() == null) {
					stmt.setNull(58, Types.CHAR);
				} else {
					stmt.setString(58, verifydetails[i].getFreevalue19());
				}
				if (verifydetails[i].getFreevalue20() == null) {
					stmt.setNull(59, Types.CHAR);
				} else {
					stmt.setString(59, verifydetails[i].getFreevalue20());
				}
				if (verifydetails[i].getPk_glorgbook() == null) {
					stmt.setNull(60, Types.CHAR);
				} else {
					stmt.setString(60, verifydetails[i].getPk_glorgbook());
				}
				
				// Runs the insert for this element before the next element's values overwrite the
				// parameters.
				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertArray", new Object[]{verifydetails});
		// The keys are returned in the same order as the input array.
		return keys;
	}

    public String[] insertDetails(VerifydetailVO[] verifydetails) throws SQLException, SystemException {
        // Bulk insert with no started check. Unlike the other inserts it also writes dr, fixed at
        // 0 as the 61st value, so every new row is live.
        this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertDetails", new Object[]{verifydetails});

        // 准备SQL语句
        String sql = "insert into gl_verifydetail(pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20,pk_glorgbook,dr)"
                + " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";

        // 准备存放OID的数组
        String[] keys = null;

        // 定义数据库操作所需的对象
        Connection con = null;
        PreparedStatement stmt = null;
        // One OID is requested per element before the connection opens. The statement comes from
        // the inherited prepareStatement(con, sql) helper, and SQL translation stays off on the
        // connection until all rows have been sent.
        try {
            // 获得需要的OID数组
            keys = this.getOIDs(verifydetails.length);
            // 获得数据库连接
            con = this.getConnection();
            ((CrossDBConnection) con).setSqlTrans(false);
            // 准备流控制对象PreparedStatement
            stmt = this.prepareStatement(con, sql);
            // 循环插入数据库
            for (int i = 0; i < verifydetails.length; i++) {
                // PreparedStatement中是按照列号绑定变量的，所以从1开始
                stmt.setString(1, keys[i]);
                // pk_voucher
                if (verifydetails[i].getPk_voucher() == null) {
                    // The same null handling as in insert(): absent values become typed NULLs and
                    // present ones are bound as given.
                    stmt.setNull(2, java.sql.Types.CHAR);
                } else {
                    stmt.setString(2, verifydetails[i].getPk_voucher());
                }
                // pk_detail
                if (verifydetails[i].getPk_detail() == null) {
                    stmt.setNull(3, java.sql.Types.CHAR);
                } else {
                    stmt.setString(3, verifydetails[i].getPk_detail());
                }
                // pk_corp
                if (verifydetails[i].getPk_corp() == null) {
                    stmt.setNull(4, java.sql.Types.CHAR);
                } else {
                    stmt.setString(4, verifydetails[i].getPk_corp());
                }
                // pk_sob
                if (verifydetails[i].getPk_sob() == null) {
                    stmt.setNull(5, java.sql.Types.CHAR);
                } else {
                    stmt.setString(5, verifydetails[i].getPk_sob().toString());
                }
                // initflag
                if (verifydetails[i].getInitflag() == null) {
                    stmt.setNull(6, java.sql.Types.CHAR);
                } else {
                    stmt.setString(6, verifydetails[i].getInitflag().toString());
                }
                // pk_vouchertype
                if (verifydetails[i].getPk_vouchertype() == null) {
                    stmt.setNull(7, java.sql.Types.CHAR);
                } else {
                    stmt.setString(7, verifydetails[i].getPk_vouchertype());
                }
                // voucherno
                if (verifydetails[i].getVoucherno() == null) {
                    stmt.setNull(8, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(8, verifydetails[i].getVoucherno().intValue());
                }
                // prepareddate
                if (verifydetails[i].getPrepareddate() == null) {
                    stmt.setNull(9, java.sql.Types.CHAR);
                } else {
                    stmt.setString(9, verifydetails[i].getPrepareddate().toString());
                }
                // businessdate
                if (verifydetails[i].getBusinessdate() == null) {
                    stmt.setNull(10, java.sql.Types.CHAR);
                } else {
                    stmt.setString(10, verifydetails[i].getBusinessdate().toString());
                }
                // explanation
                if (verifydetails[i].getExplanation() == null) {
                    stmt.setNull(11, java.sql.Types.CHAR);
                } else {
                    stmt.setString(11, verifydetails[i].getExplanation());
                }
                // verifyno
                if (verifydetails[i].getVerifyno() == null) {
                    stmt.setNull(12, java.sql.Types.CHAR);
                } else {
                    stmt.setString(12, verifydetails[i].getVerifyno());
                }
                // pk_prepared
                if (verifydetails[i].getPk_prepared() == null) {
                    stmt.setNull(13, java.sql.Types.CHAR);
                } else {
                    stmt.setString(13, verifydetails[i].getPk_prepared());
                }
                // pk_accsubj
                if (verifydetails[i].getPk_accsubj() == null) {
                    stmt.setNull(14, java.sql.Types.CHAR);
                } else {
                    stmt.setString(14, verifydetails[i].getPk_accsubj());
                }
                // pk_currtype
                if (verifydetails[i].getPk_currtype() == null) {
                    stmt.setNull(15, java.sql.Types.CHAR);
                } else {
                    stmt.setString(15, verifydetails[i].getPk_currtype());
                }
                // detailindex
                if (verifydetails[i].getDetailindex() == null) {
                    stmt.setNull(16, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(16, verifydetails[i].getDetailindex().intValue());
                }
                // assid
                if (verifydetails[i].getAssid() == null) {
                    stmt.setNull(17, java.sql.Types.CHAR);
                } else {
                    stmt.setString(17, verifydetails[i].getAssid());
                }
                // price
                if (verifydetails[i].getPrice() == null) {
                    stmt.setNull(18, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(18, verifydetails[i].getPrice().toBigDecimal());
                }
                // excrate1
                if (verifydetails[i].getExcrate1() == null) {
                    stmt.setNull(19, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(19, verifydetails[i].getExcrate1().toBigDecimal());
                }
                // excrate2
                if (verifydetails[i].getExcrate2() == null) {
                    stmt.setNull(20, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(20, verifydetails[i].getExcrate2().toBigDecimal());
                }
                // orientation
                if (verifydetails[i].getOrientation() == null) {
                    stmt.setNull(21, java.sql.Types.INTEGER);
                } else {
                    // setInt receives the Integer and unboxes it, which happens only in this
                    // non-null branch.
                    stmt.setInt(21, verifydetails[i].getOrientation());
                }
                // debitquantity
                if (verifydetails[i].getDebitquantity() == null) {
                    stmt.setNull(22, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(22, verifydetails[i].getDebitquantity().toBigDecimal());
                }
                // debitamount
                if (verifydetails[i].getDebitamount() == null) {
                    stmt.setNull(23, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(23, verifydetails[i].getDebitamount().toBigDecimal());
                }
                // fracdebitamount
                if (verifydetails[i].getFracdebitamount() == null) {
                    stmt.setNull(24, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(24, verifydetails[i].getFracdebitamount().toBigDecimal());
                }
                // localdebitamount
                if (verifydetails[i].getLocaldebitamount() == null) {
                    stmt.setNull(25, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(25, verifydetails[i].getLocaldebitamount().toBigDecimal());
                }
                // creditquantity
                if (verifydetails[i].getCreditquantity() == null) {
                    stmt.setNull(26, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(26, verifydetails[i].getCreditquantity().toBigDecimal());
                }
                // creditamount
                if (verifydetails[i].getCreditamount() == null) {
                    stmt.setNull(27, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(27, verifydetails[i].getCreditamount().toBigDecimal());
                }
                // fraccreditamount
                if (verifydetails[i].getFraccreditamount() == null) {
                    stmt.setNull(28, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(28, verifydetails[i].getFraccreditamount().toBigDecimal());
                }
                // localcreditamount
                if (verifydetails[i].getLocalcreditamount() == null) {
                    stmt.setNull(29, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(29, verifydetails[i].getLocalcreditamount().toBigDecimal());
                }
                // balancedebitquantity
                if (verifydetails[i].getBalancedebitquantity() == null) {
                    stmt.setNull(30, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(30, verifydetails[i].getBalancedebitquantity().toBigDecimal());
                }
                // balancedebitamount
                if (verifydetails[i].getBalancedebitamount() == null) {
                    stmt.setNull(31, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(31, verifydetails[i].getBalancedebitamount().toBigDecimal());
                }
                // balancefracdebitamount
                if (verifydetails[i].getBalancefracdebitamount() == null) {
                    stmt.setNull(32, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(32, verifydetails[i].getBalancefracdebitamount().toBigDecimal());
                }
                // balancelocaldebitamount
                if (verifydetails[i].getBalancelocaldebitamount() == null) {
                    stmt.setNull(33, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(33, verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
                }
                // balancecreditquantity
                if (verifydetails[i].getBalancecreditquantity() == null) {
                    stmt.setNull(34, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(34, verifydetails[i].getBalancecreditquantity().toBigDecimal());
                }
                // balancecreditamount
                if (verifydetails[i].getBalancecreditamount() == null) {
                    stmt.setNull(35, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(35, verifydetails[i].getBalancecreditamount().toBigDecimal());
                }
                // balancefraccreditamount
                if (verifydetails[i].getBalancefraccreditamount() == null) {
                    stmt.setNull(36, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(36, verifydetails[i].getBalancefraccreditamount().toBigDecimal());
                }
                // balancelocalcreditamount
                if (verifydetails[i].getBalancelocalcreditamount() == null) {
                    stmt.setNull(37, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(37, verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
                }
                // pk_manager, 为空时写入"N/A"
                if (verifydetails[i].getPk_manager() == null) {
                    stmt.setString(38, "N/A");
                } else {
                    stmt.setString(38, verifydetails[i].getPk_manager());
                }
                // isverifyflag
                if (verifydetails[i].getIsverifyflag() == null) {
                    stmt.setNull(39, java.sql.Types.CHAR);
                } else {
                    stmt.setString(39, verifydetails[i].getIsverifyflag().toString());
                }
                // freevalue1
                if (verifydetails[i].getFreevalue1() == null) {
                    stmt.setNull(40, java.sql.Types.CHAR);
                } else {
                    stmt.setString(40, verifydetails[i].getFreevalue1());
                }
                // freevalue2
                if (verifydetails[i].getFreevalue2() == null) {
                    stmt.setNull(41, java.sql.Types.CHAR);
                } else {
                    stmt.setString(41, verifydetails[i].getFreevalue2());
                }
                // freevalue3
                if (verifydetails[i].getFreevalue3() == null) {
                    stmt.setNull(42, java.sql.Types.CHAR);
                } else {
                    stmt.setString(42, verifydetails[i].getFreevalue3());
                }
                // freevalue4
                if (verifydetails[i].getFreevalue4() == null) {
                    stmt.setNull(43, java.sql.Types.CHAR);
                } else {
                    stmt.setString(43, verifydetails[i].getFreevalue4());
                }
                // freevalue5
                if (verifydetails[i].getFreevalue5() == null) {
                    stmt.setNull(44, java.sql.Types.CHAR);
                } else {
                    stmt.setString(44, verifydetails[i].getFreevalue5());
                }
                // freevalue6
                if (verifydetails[i].getFreevalue6() == null) {
                    stmt.setNull(45, java.sql.Types.CHAR);
                } else {
                    stmt.setString(45, verifydetails[i].getFreevalue6());
                }
                // freevalue7
                if (verifydetails[i].getFreevalue7() == null) {
                    stmt.setNull(46, java.sql.Types.CHAR);
                } else {
                    stmt.setString(46, verifydetails[i].getFreevalue7());
                }
                // freevalue8
                if (verifydetails[i].getFreevalue8() == null) {
                    stmt.setNull(47, java.sql.Types.CHAR);
                } else {
                    stmt.setString(47, verifydetails[i].getFreevalue8());
                }
                // freevalue9
                if (verifydetails[i].getFreevalue9() == null) {
                    stmt.setNull(48, java.sql.Types.CHAR);
                } else {
                    stmt.setString(48, verifydetails[i].getFreevalue9());
                }
                // freevalue10
                if (verifydetails[i].getFreevalue10() == null) {
                    stmt.setNull(49, java.sql.Types.CHAR);
                } else {
                    stmt.setString(49, verifydetails[i].getFreevalue10());
                }
                // freevalue11
                if (verifydetails[i].getFreevalue11() == null) {
                    stmt.setNull(50, java.sql.Types.CHAR);
                } else {
                    stmt.setString(50, verifydetails[i].getFreevalue11());
                }
                // freevalue12
                if (verifydetails[i].getFreevalue12() == null) {
                    stmt.setNull(51, java.sql.Types.CHAR);
                } else {
                    stmt.setString(51, verifydetails[i].getFreevalue12());
                }
                // freevalue13
                if (verifydetails[i].getFreevalue13() == null) {
                    stmt.setNull(52, java.sql.Types.CHAR);
                } else {
                    stmt.setString(52, verifydetails[i].getFreevalue13());
                }
                // freevalue14
                if (verifydetails[i].getFreevalue14() == null) {
                    stmt.setNull(53, java.sql.Types.CHAR);
                } else {
                    stmt.setString(53, verifydetails[i].getFreevalue14());
                }
                // freevalue15
                if (verifydetails[i].getFreevalue15() == null) {
                    stmt.setNull(54, java.sql.Types.CHAR);
                } else {
                    stmt.setString(54, verifydetails[i].getFreevalue15());
                }
                // freevalue16
                if (verifydetails[i].getFreevalue16() == null) {
                    stmt.setNull(55, java.sql.Types.CHAR);
                } else {
                    stmt.setString(55, verifydetails[i].getFreevalue16());
                }
                // freevalue17
                if (verifydetails[i].getFreevalue17() == null) {
                    stmt.setNull(56, java.sql.Types.CHAR);
                } else {
                    stmt.setString(56, verifydetails[i].getFreevalue17());
                }
                // freevalue18
                if (verifydetails[i].getFreevalue18() == null) {
                    stmt.setNull(57, java.sql.Types.CHAR);
                } else {
                    stmt.setString(57, verifydetails[i].getFreevalue18());
                }
                // freevalue19
                if (verifydetails[i].getFreevalue19() == null) {
                    stmt.setNull(58, java.sql.Types.CHAR);
                } else {
                    stmt.setString(58, verifydetails[i].getFreevalue19());
                }
                // freevalue20
                if (verifydetails[i].getFreevalue20() == null) {
                    stmt.setNull(59, java.sql.Types.CHAR);
                } else {
                    stmt.setString(59, verifydetails[i].getFreevalue20());
                }
                // pk_glorgbook is bound as the 60th value, just before the fixed dr.
                if (verifydetails[i].getPk_glorgbook() == null) {
                    stmt.setNull(60, java.sql.Types.CHAR);
                } else {
                    stmt.setString(60, verifydetails[i].getPk_glorgbook());
                }
                // dr
                stmt.setInt(61, 0);

                // 执行SQL
                stmt.executeUpdate();
            }
            // executeBatch is called once after the loop. SQL translation is switched back on
            // before the connection is closed.
            stmt.executeBatch();
            ((CrossDBConnection) con).setSqlTrans(true);
        } finally {
            try {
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
        // 调用后处理
        this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertDetails", new Object[]{verifydetails});

        // The keys come back in the same order as the input array.
        return keys;
    }
	//仅查询gl_verifydetail
	public VerifydetailVO[] queryAll(String pk_glorgbook) throws java.sql.SQLException {
		// A null org book selects every row of the table, and otherwise only that org book's rows
		// are read. There is no dr condition in either text, so rows of any dr value are returned.
		String sql = "";
		if(pk_glorgbook!=null)
			sql = "select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail where pk_glorgbook = ?";
		else
			sql = "select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail";
        VerifydetailVO[] verifydetails = null;
        Vector v = new Vector();
    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	stmt = con.prepareStatement(sql);
        	// The placeholder is bound only when it exists, because the text without an org book
        	// has none.
        	if(pk_glorgbook!=null)
        		stmt.setString(1, pk_glorgbook);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
            	VerifydetailVO verifydetail = new VerifydetailVO();
                // Column numbers here are one higher than in findByPrimaryKey, because
                // pk_verifydetail is read as column 1.
                String pk_verifydetail = rs.getString(1);
                verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
                String pk_voucher = rs.getString(2);
                verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
                String pk_detail = rs.getString(3);
                verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
                String pk_corp = rs.getString(4);
                verifydetail.setPk_corp(pk_corp == null ? null : pk_corp.trim());
                String pk_sob = rs.getString(5);
                verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());
                String initflag = rs.getString(6);
                // NULL flags stay null. Non-null text is trimmed and wrapped in UFBoolean.
                verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));
                String pk_vouchertype = rs.getString(7);
                verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
                Integer voucherno = (Integer) rs.getObject(8);
                verifydetail.setVoucherno(voucherno == null ? null : voucherno);
                String prepareddate = rs.getString(9);
                verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
                String businessdate = rs.getString(10);
                verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));
                String explanation = rs.getString(11);
                verifydetail.setExplanation(explanation == null ? null : explanation.trim());
                String verifyno = rs.getString(12);
                verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());
                String pk_prepared = rs.getString(13);
                verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
                String pk_accsubj = rs.getString(14);
                verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
                String pk_currtype = rs.getString(15);
                verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
                Integer detailindex = (Integer) rs.getObject(16);
                verifydetail.setDetailindex(detailindex == null ? null : detailindex);
                String assid = rs.getString(17);
                verifydetail.setAssid(assid == null ? null : assid.trim());
                java.math.BigDecimal price = (java.math.BigDecimal) rs.getObject(18);
                verifydetail.setPrice(price == null ? null : new nc.vo.pub.lang.UFDouble(price));
                java.math.BigDecimal excrate1 = (java.math.BigDecimal) rs.getObject(19);
                verifydetail.setExcrate1(excrate1 == null ? null : new nc.vo.pub.lang.UFDouble(excrate1));
                java.math.BigDecimal excrate2 = (java.math.BigDecimal) rs.getObject(20);
                verifydetail.setExcrate2(excrate2 == null ? null : new nc.vo.pub.lang.UFDouble(excrate2));
                Integer orientation = (Integer) rs.getObject(21);
                verifydetail.setOrientation(orientation == null ? null : orientation);
                java.math.BigDecimal debitquantity = (java.math.BigDecimal) rs.getObject(22);
                verifydetail.setDebitquantity(debitquantity == null ? null : new nc.vo.pub.lang.UFDouble(debitquantity));
                java.math.BigDecimal debitamount = (java.math.BigDecimal) rs.getObject(23);
                verifydetail.setDebitamount(debitamount == null ? null : new nc.vo.pub.lang.UFDouble(debitamount));
                java.math.BigDecimal fracdebitamount = (java.math.BigDecimal) rs.getObject(24);
                verifydetail.setFracdebitamount(fracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(fracdebitamount));
                java.math.BigDecimal localdebitamount = (java.math.BigDecimal) rs.getObject(25);
                verifydetail.setLocaldebitamount(localdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(localdebitamount));
                java.math.BigDecimal creditquantity = (java.math.BigDecimal) rs.getObject(26);
                verifydetail.setCreditquantity(creditquantity == null ? null : new nc.vo.pub.lang.UFDouble(creditquantity));
                java.math.BigDecimal creditamount = (java.math.BigDecimal) rs.getObject(27);
                verifydetail.setCreditamount(creditamount == null ? null : new nc.vo.pub.lang.UFDouble(creditamount));
                java.math.BigDecimal fraccreditamount = (java.math.BigDecimal) rs.getObject(28);
                verifydetail.setFraccreditamount(fraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(fraccreditamount));
                java.math.BigDecimal localcreditamount = (java.math.BigDecimal) rs.getObject(29);
                verifydetail.setLocalcreditamount(localcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(localcreditamount));
                java.math.BigDecimal balancedebitquantity = (java.math.BigDecimal) rs.getObject(30);
                verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitquantity));
                java.math.BigDecimal balancedebitamount = (java.math.BigDecimal) rs.getObject(31);
                verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitamount));
                java.math.BigDecimal balancefracdebitamount = (java.math.BigDecimal) rs.getObject(32);
                verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefracdebitamount));
                java.math.BigDecimal balancelocaldebitamount = (java.math.BigDecimal) rs.getObject(33);
                verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocaldebitamount));
                java.math.BigDecimal balancecreditquantity = (java.math.BigDecimal) rs.getObject(34);
                verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditquantity));
                java.math.BigDecimal balancecreditamount = (java.math.BigDecimal) rs.getObject(35);
                verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditamount));
                java.math.BigDecimal balancefraccreditamount = (java.math.BigDecimal) rs.getObject(36);
                verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefraccreditamount));
                java.math.BigDecimal balancelocalcreditamount = (java.math.BigDecimal) rs.getObject(37);
                verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocalcreditamount));
                String pk_manager = rs.getString(38);
                // A null or N/A manager becomes null, and other values are trimmed.
                verifydetail.setPk_manager((pk_manager == null || pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());
                String isverifyflag = rs.getString(39);
                verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
                String freevalue1 = rs.getString(40);
                verifydetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
                String freevalue2 = rs.getString(41);
                verifydetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
                String freevalue3 = rs.getString(42);
                verifydetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
                String freevalue4 = rs.getString(43);
                verifydetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
                String freevalue5 = rs.getString(44);
                verifydetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
                String freevalue6 = rs.getString(45);
                verifydetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
                String freevalue7 = rs.getString(46);
                verifydetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
                String freevalue8 = rs.getString(47);
                verifydetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
                String freevalue9 = rs.getString(48);
                verifydetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
                String freevalue10 = rs.getString(49);
                verifydetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
                String freevalue11 = rs.getString(50);
                verifydetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
                String freevalue12 = rs.getString(51);
                verifydetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
                String freevalue13 = rs.getString(52);
                verifydetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
                String freevalue14 = rs.getString(53);
                verifydetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
                String freevalue15 = rs.getString(54);
                verifydetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
                String freevalue16 = rs.getString(55);
                verifydetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
                String freevalue17 = rs.getString(56);
                verifydetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
                String freevalue18 = rs.getString(57);
                verifydetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
                String freevalue19 = rs.getString(58);
                verifydetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
                String freevalue20 = rs.getString(59);
                verifydetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
                String ts = rs.getString(60);
                verifydetail.setTs(ts == null ? null : new nc.vo.pub.lang.UFDateTime(ts.trim()));
                Integer dr = (Integer) rs.getObject(61);
                verifydetail.setDr(dr == null ? null : dr);
                // Column 62 is pk_glorgbook, the last column in the select list.
                String glorgbook = rs.getString(62);
                verifydetail.setPk_glorgbook(glorgbook == null ? null : glorgbook.trim());
                v.addElement(verifydetail);
            }
        } finally {
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
        // The method returns an array in every case that ends normally, empty when no row matched
        // and never null.
        verifydetails = new VerifydetailVO[v.size()];
        if (v.size() > 0) v.copyInto(verifydetails);
        return verifydetails;
  	}
	
	/**
	 * @param pk_accsubj
	 * @return
	 * @throws java.sql.SQLException
	 */
	public nc.vo.bd.b02.SubjassVO[] queryBDInfo(java.lang.String pk_accsubj)throws java.sql.SQLException{
		// Lists the auxiliary-accounting settings of one subject: each bd_subjass row for
		// pk_accsubj, together with the pk, code and name of its bd_bdinfo entry.
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryBDInfo", new Object[]{pk_accsubj});
        StringBuffer sb = new StringBuffer();
        sb.append("select a.isEmpty, a.isnonleafused, b.pk_bdinfo, b.bdcode, b.bdname ");
        // The left outer join keeps a bd_subjass row whose pk_bdinfo has no bd_bdinfo match. That
        // row's pk_bdinfo is kept, while its code and name come back null.
        sb.append("from bd_subjass a left outer join  bd_bdinfo b on a.pk_bdinfo = b.pk_bdinfo   ");        
        sb.append("where a.pk_accsubj = ? ");
        String sql = sb.toString();
		nc.vo.bd.b02.SubjassVO[] subjassVOs = null;
        Vector v = new Vector();        

    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	stmt = con.prepareStatement(sql);
        	stmt.setString(1, pk_accsubj);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                nc.vo.bd.b02.SubjassVO subjass = new nc.vo.bd.b02.SubjassVO();
                String empty = rs.getString(1);
                // A NULL isEmpty or isnonleafused becomes UFBoolean false instead of null, so
                // callers can test the flags without a null check.
                subjass.setIsEmpty(empty==null?new UFBoolean(false):new UFBoolean(empty.trim()));
                String isnonleafused = rs.getString(2);
                subjass.setIsNonLeafUsed(isnonleafused==null?new UFBoolean(false):new UFBoolean(isnonleafused.trim()));
                String pk_bdinfo = rs.getString(3);
                subjass.setPk_bdinfo(pk_bdinfo == null?null:pk_bdinfo.trim());
                String bdcode = rs.getString(4);
                subjass.setBdcode(bdcode == null?null:bdcode.trim());
                String bdname = rs.getString(5);
                subjass.setBdname(bdname == null?null:bdname.trim());
                v.addElement(subjass);
            }
        } finally {
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
        // Empty array when the subject has no bd_subjass rows.
        subjassVOs = new nc.vo.bd.b02.SubjassVO[v.size()];
        if (v.size() > 0) v.copyInto(subjassVOs);
        // Called only after the statement and connection have been closed, and only on success.
        afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryBDInfo", new Object[]{pk_accsubj});	        
        return subjassVOs;		
	}
	
	
	/**
	 * 根据分录pks取期初数据
	 * @param detailVOs
	 * @param pk_glorgbook  
	 * @return
	 * @throws java.sql.SQLException
	 */
	public nc.vo.gl.verifybegin.VerifydetailVO[] queryBegDetailVOs(nc.vo.gl.verifybegin.VerifydetailVO[] detailVOs, String pk_glorgbook)throws java.sql.SQLException{
		// Fetches live opening details of one org book by the pk_detail values of the given VOs.
		// Each result carries only the keys, subject, orientation and the six debit and credit
		// amounts. Returns null, not an empty array, for empty input, a null org book, no usable
		// keys, or no matches.
		if(detailVOs==null || detailVOs.length==0 || pk_glorgbook==null)
			return null;
		// vecSQLs and vecParams run in parallel: the i-th SQL text is bound with the i-th Vector
		// of pk_detail values.
		Vector vecSQLs = new Vector();
		//每条语句对应的分录PK参数
		Vector vecParams = new Vector();
		Vector batchPks = new Vector();
		String strPks = "";
		String sql = "";
		int count = 0;  //欲选取取得的分录PK的数量
		// Example: 1200 usable keys produce three statements, with 500, 500 and 200 placeholders.
		int iMax = 500;  //每500个分录PK一批，生成一条select语句

		for(int i=0;i<detailVOs.length;i++){
	    	// VOs with a null or blank pk_detail are skipped and do not count toward the batch.
	    	if(detailVOs[i].getPk_detail()!=null && detailVOs[i].getPk_detail().trim().length()>0){
			  // Only '?' markers go into the SQL text. The keys themselves travel in batchPks and
			  // are bound later.
			  strPks += "?,";
			  batchPks.addElement(detailVOs[i].getPk_detail());
			  count++;
			  
			  // A full batch of 500 is turned into its own statement, and the counters start over
			  // for the next batch.
			  if(count>= iMax){
				  //进行整理并销毁变量
				if(strPks.trim().length()<=1){
					strPks = "";
					sql = "";
					count = 0;
					batchPks = new Vector();
				}else{
					// Drops the trailing comma, so '?,?,' becomes '?,?'.
					strPks = strPks.substring(0,strPks.length()-1);
					sql = "select pk_verifydetail, pk_voucher, pk_detail,pk_accsubj, orientation, debitamount, fracdebitamount, localdebitamount, creditamount, fraccreditamount, localcreditamount"+
						  "  from gl_verifydetail where dr=0 and pk_glorgbook=? and pk_detail in(" + strPks+") ";
					vecSQLs.addElement(sql);
					vecParams.addElement(batchPks);
					// A fresh Vector is created for the next batch, because the filled one is now
					// held by vecParams.
					batchPks = new Vector();
					strPks = "";
					sql = "";
					count = 0;
				}
			  }//end count>=iMax
	    	}//end !=null
	    } //end for i
		
	    //整理剩余的可能
		if(strPks.trim().length()>1){
			// Turns the remaining batch of fewer than 500 keys into a statement. A length over 1
			// means at least one '?,' was added.
			strPks = strPks.substring(0,strPks.length()-1);
			sql = "select pk_verifydetail, pk_voucher, pk_detail,pk_accsubj, orientation, debitamount, fracdebitamount, localdebitamount, creditamount, fraccreditamount, localcreditamount"+
			  "  from gl_verifydetail where dr=0 and pk_glorgbook=? and pk_detail in(" + strPks+") ";
			vecSQLs.addElement(sql);
			vecParams.addElement(batchPks);
		}
		// No usable key at all, so nothing is queried.
		if(vecSQLs.size()<=0)
			return null;
		
		VerifydetailVO[] verifydetails = null;
        Vector v = new Vector();
    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	// One connection serves all batches, and the previous statement is closed before the
        	// next one is prepared.
        	for(int i=0;i<vecSQLs.size();i++){
        	  	//准备查询
        		if(stmt != null)
        			stmt.close();
	        	stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
	        	// Placeholder 1 is the org book, so the batch's keys start at index 2. For
	        	// example, a 3-key batch binds indexes 2, 3 and 4.
	        	stmt.setString(1, pk_glorgbook);
	        	Vector params = (Vector)vecParams.elementAt(i);
	        	for(int j=0;j<params.size();j++)
	        		stmt.setString(j+2, (String)params.elementAt(j));
	            ResultSet rs = stmt.executeQuery();
	            while (rs.next()) {
		        	VerifydetailVO verifydetail = new VerifydetailVO();
		            String pk_verifydetail = rs.getString(1);
		            verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
		            String pk_voucher = rs.getString(2);
		            verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
		            String pk_detail = rs.getString(3);
		            verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
		            String pk_accsubj = rs.getString(4);
		            verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
		            Integer orientation = (Integer) rs.getObject(5);
		            verifydetail.setOrientation(orientation == null ? null : orientation);
		            java.math.BigDecimal debitamount = (java.math.BigDecimal) rs.getObject(6);
		            verifydetail.setDebitamount(debitamount == null ? null : new nc.vo.pub.lang.UFDouble(debitamount));
		            java.math.BigDecimal fracdebitamount = (java.math.BigDecimal) rs.getObject(7);
		            verifydetail.setFracdebitamount(fracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(fracdebitamount));
		            java.math.BigDecimal localdebitamount = (java.math.BigDecimal) rs.getObject(8);
		            verifydetail.setLocaldebitamount(localdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(localdebitamount));
		            java.math.BigDecimal creditamount = (java.math.BigDecimal) rs.getObject(9);
		            verifydetail.setCreditamount(creditamount == null ? null : new nc.vo.pub.lang.UFDouble(creditamount));
		            java.math.BigDecimal fraccreditamount = (java.math.BigDecimal) rs.getObject(10);
		            verifydetail.setFraccreditamount(fraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(fraccreditamount));
		            java.math.BigDecimal localcreditamount = (java.math.BigDecimal) rs.getObject(11);
		            verifydetail.setLocalcreditamount(localcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(localcreditamount));
		            // Results of all batches go into one Vector. A row whose pk_detail was given
		            // in two different batches is added once per batch.
		            v.addElement(verifydetail);
	            }//end while
	        }
        } finally {
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
		// Null rather than an empty array when no row matched.
		if (v.size() > 0){
	  	  verifydetails = new VerifydetailVO[v.size()];
	      v.copyInto(verifydetails);
		}
		return verifydetails;
	}

	/**
	 * Finds details equal to every non-null field of the condition VO when isAnd is true, or to
	 * any one of them when it is false. pk_verifydetail and pk_corp are not used as conditions.
	 * With no field set, the method returns queryAll(null), which is the whole table. Both
	 * arguments must be non-null.
	 */
	public VerifydetailVO[] queryByVO(VerifydetailVO condVerifydetailVO, Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryByVO", new Object[]{condVerifydetailVO,isAnd});
			String strSql="select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail";
		String strConditionNames="";
		// Both connectors are four characters long, 'and ' and 'or  ', so a single substring(3)
		// cut later removes either one.
		String strAndOr="and ";
		if (!isAnd.booleanValue()) strAndOr="or  ";
		// Each set field appends 'connector column=? ' in a fixed order. The binding block below
		// must test the same fields in the same order.
		if (condVerifydetailVO.getPk_voucher() !=null) strConditionNames+=strAndOr+"pk_voucher=? ";
		if (condVerifydetailVO.getPk_detail() !=null) strConditionNames+=strAndOr+"pk_detail=? ";
		if (condVerifydetailVO.getPk_glorgbook() !=null) strConditionNames+=strAndOr+"pk_glorgbook=? ";
		if (condVerifydetailVO.getPk_sob() !=null) strConditionNames+=strAndOr+"pk_sob=? ";
		// Flags, dates and ts are matched by their toString() text, so equality depends on the
		// stored text having the same form.
		if (condVerifydetailVO.getInitflag() !=null) strConditionNames+=strAndOr+"initflag=? ";
		if (condVerifydetailVO.getPk_vouchertype() !=null) strConditionNames+=strAndOr+"pk_vouchertype=? ";
		if (condVerifydetailVO.getVoucherno() !=null) strConditionNames+=strAndOr+"voucherno=? ";
		if (condVerifydetailVO.getPrepareddate() !=null) strConditionNames+=strAndOr+"prepareddate=? ";
		if (condVerifydetailVO.getBusinessdate() !=null) strConditionNames+=strAndOr+"businessdate=? ";
		if (condVerifydetailVO.getExplanation() !=null) strConditionNames+=strAndOr+"explanation=? ";
		if (condVerifydetailVO.getVerifyno() !=null) strConditionNames+=strAndOr+"verifyno=? ";
		if (condVerifydetailVO.getPk_prepared() !=null) strConditionNames+=strAndOr+"pk_prepared=? ";
		if (condVerifydetailVO.getPk_accsubj() !=null) strConditionNames+=strAndOr+"pk_accsubj=? ";
		if (condVerifydetailVO.getPk_currtype() !=null) strConditionNames+=strAndOr+"pk_currtype=? ";
		if (condVerifydetailVO.getDetailindex() !=null) strConditionNames+=strAndOr+"detailindex=? ";
		if (condVerifydetailVO.getAssid() !=null) strConditionNames+=strAndOr+"assid=? ";
		if (condVerifydetailVO.getPrice() !=null) strConditionNames+=strAndOr+"price=? ";
		if (condVerifydetailVO.getExcrate1() !=null) strConditionNames+=strAndOr+"excrate1=? ";
		if (condVerifydetailVO.getExcrate2() !=null) strConditionNames+=strAndOr+"excrate2=? ";
		if (condVerifydetailVO.getOrientation() !=null) strConditionNames+=strAndOr+"orientation=? ";
		if (condVerifydetailVO.getDebitquantity() !=null) strConditionNames+=strAndOr+"debitquantity=? ";
		if (condVerifydetailVO.getDebitamount() !=null) strConditionNames+=strAndOr+"debitamount=? ";
		if (condVerifydetailVO.getFracdebitamount() !=null) strConditionNames+=strAndOr+"fracdebitamount=? ";
		if (condVerifydetailVO.getLocaldebitamount() !=null) strConditionNames+=strAndOr+"localdebitamount=? ";
		if (condVerifydetailVO.getCreditquantity() !=null) strConditionNames+=strAndOr+"creditquantity=? ";
		if (condVerifydetailVO.getCreditamount() !=null) strConditionNames+=strAndOr+"creditamount=? ";
		if (condVerifydetailVO.getFraccreditamount() !=null) strConditionNames+=strAndOr+"fraccreditamount=? ";
		if (condVerifydetailVO.getLocalcreditamount() !=null) strConditionNames+=strAndOr+"localcreditamount=? ";
		if (condVerifydetailVO.getBalancedebitquantity() !=null) strConditionNames+=strAndOr+"balancedebitquantity=? ";
		if (condVerifydetailVO.getBalancedebitamount() !=null) strConditionNames+=strAndOr+"balancedebitamount=? ";
		if (condVerifydetailVO.getBalancefracdebitamount() !=null) strConditionNames+=strAndOr+"balancefracdebitamount=? ";
		if (condVerifydetailVO.getBalancelocaldebitamount() !=null) strConditionNames+=strAndOr+"balancelocaldebitamount=? ";
		if (condVerifydetailVO.getBalancecreditquantity() !=null) strConditionNames+=strAndOr+"balancecreditquantity=? ";
		if (condVerifydetailVO.getBalancecreditamount() !=null) strConditionNames+=strAndOr+"balancecreditamount=? ";
		if (condVerifydetailVO.getBalancefraccreditamount() !=null) strConditionNames+=strAndOr+"balancefraccreditamount=? ";
		if (condVerifydetailVO.getBalancelocalcreditamount() !=null) strConditionNames+=strAndOr+"balancelocalcreditamount=? ";
		if (condVerifydetailVO.getPk_manager() !=null) strConditionNames+=strAndOr+"pk_manager=? ";
		if (condVerifydetailVO.getIsverifyflag() !=null) strConditionNames+=strAndOr+"isverifyflag=? ";
		if (condVerifydetailVO.getFreevalue1() !=null) strConditionNames+=strAndOr+"freevalue1=? ";
		if (condVerifydetailVO.getFreevalue2() !=null) strConditionNames+=strAndOr+"freevalue2=? ";
		if (condVerifydetailVO.getFreevalue3() !=null) strConditionNames+=strAndOr+"freevalue3=? ";
		if (condVerifydetailVO.getFreevalue4() !=null) strConditionNames+=strAndOr+"freevalue4=? ";
		if (condVerifydetailVO.getFreevalue5() !=null) strConditionNames+=strAndOr+"freevalue5=? ";
		if (condVerifydetailVO.getFreevalue6() !=null) strConditionNames+=strAndOr+"freevalue6=? ";
		if (condVerifydetailVO.getFreevalue7() !=null) strConditionNames+=strAndOr+"freevalue7=? ";
		if (condVerifydetailVO.getFreevalue8() !=null) strConditionNames+=strAndOr+"freevalue8=? ";
		if (condVerifydetailVO.getFreevalue9() !=null) strConditionNames+=strAndOr+"freevalue9=? ";
		if (condVerifydetailVO.getFreevalue10() !=null) strConditionNames+=strAndOr+"freevalue10=? ";
		if (condVerifydetailVO.getFreevalue11() !=null) strConditionNames+=strAndOr+"freevalue11=? ";
		if (condVerifydetailVO.getFreevalue12() !=null) strConditionNames+=strAndOr+"freevalue12=? ";
		if (condVerifydetailVO.getFreevalue13() !=null) strConditionNames+=strAndOr+"freevalue13=? ";
		if (condVerifydetailVO.getFreevalue14() !=null) strConditionNames+=strAndOr+"freevalue14=? ";
		if (condVerifydetailVO.getFreevalue15() !=null) strConditionNames+=strAndOr+"freevalue15=? ";
		if (condVerifydetailVO.getFreevalue16() !=null) strConditionNames+=strAndOr+"freevalue16=? ";
		if (condVerifydetailVO.getFreevalue17() !=null) strConditionNames+=strAndOr+"freevalue17=? ";
		if (condVerifydetailVO.getFreevalue18() !=null) strConditionNames+=strAndOr+"freevalue18=? ";
		if (condVerifydetailVO.getFreevalue19() !=null) strConditionNames+=strAndOr+"freevalue19=? ";
		if (condVerifydetailVO.getFreevalue20() !=null) strConditionNames+=strAndOr+"freevalue20=? ";
		if (condVerifydetailVO.getTs() !=null) strConditionNames+=strAndOr+"ts=? ";
		if (condVerifydetailVO.getDr() !=null) strConditionNames+=strAndOr+"dr=? ";
		// Example: with pk_voucher and dr set and isAnd true, the text 'and pk_voucher=? and dr=?
		// ' is cut to ' pk_voucher=? and dr=?'. With isAnd false it becomes ' pk_voucher=? or
		// dr=?'.
		if(strConditionNames.length()>0){
			// drop the leading "and"/"or " and the trailing space
			strConditionNames=strConditionNames.substring(3,strConditionNames.length()-1);
			strSql+=(" where "+strConditionNames);
			// index is incremented before each use, so the first set field binds at 1 and each
			// later one at the next number.
			int index = 0;
			VerifydetailVO[] verifydetails =null;
			java.util.Vector verifydetailList = new java.util.Vector();
			java.sql.Connection con=null;
			java.sql.PreparedStatement stmt=null;
			try{
				con=getConnection();
				stmt=con.prepareStatement(strSql);
				if (condVerifydetailVO.getPk_voucher() !=null)stmt.setString(++index,condVerifydetailVO.getPk_voucher());
				if (condVerifydetailVO.getPk_detail() !=null)stmt.setString(++index,condVerifydetailVO.getPk_detail());
				if (condVerifydetailVO.getPk_glorgbook() !=null)stmt.setString(++index,condVerifydetailVO.getPk_glorgbook());
				if (condVerifydetailVO.getPk_sob() !=null)stmt.setString(++index,condVerifydetailVO.getPk_sob().toString());
				if (condVerifydetailVO.getInitflag() !=null)stmt.setString(++index,condVerifydetailVO.getInitflag().toString());
				if (condVerifydetailVO.getPk_vouchertype() !=null)stmt.setString(++index,condVerifydetailVO.getPk_vouchertype());
				if (condVerifydetailVO.getVoucherno() !=null)stmt.setInt(++index,condVerifydetailVO.getVoucherno().intValue());
				if (condVerifydetailVO.getPrepareddate() !=null)stmt.setString(++index,condVerifydetailVO.getPrepareddate().toString());
				if (condVerifydetailVO.getBusinessdate() !=null)stmt.setString(++index,condVerifydetailVO.getBusinessdate().toString());
				if (condVerifydetailVO.getExplanation() !=null)stmt.setString(++index,condVerifydetailVO.getExplanation());
				if (condVerifydetailVO.getVerifyno() !=null)stmt.setString(++index,condVerifydetailVO.getVerifyno());
				if (condVerifydetailVO.getPk_prepared() !=null)stmt.setString(++index,condVerifydetailVO.getPk_prepared());
				if (condVerifydetailVO.getPk_accsubj() !=null)stmt.setString(++index,condVerifydetailVO.getPk_accsubj());
				if (condVerifydetailVO.getPk_currtype() !=null)stmt.setString(++index,condVerifydetailVO.getPk_currtype());
				if (condVerifydetailVO.getDetailindex() !=null)stmt.setInt(++index,condVerifydetailVO.getDetailindex().intValue());
				if (condVerifydetailVO.getAssid() !=null)stmt.setString(++index,condVerifydetailVO.getAssid());
				// Decimal conditions compare exact values, so an amount that differs only in a far
				// decimal place does not match.
				if (condVerifydetailVO.getPrice() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getPrice().toBigDecimal());
				if (condVerifydetailVO.getExcrate1() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getExcrate1().toBigDecimal());
				if (condVerifydetailVO.getExcrate2() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getExcrate2().toBigDecimal());
				if (condVerifydetailVO.getOrientation() !=null)stmt.setInt(++index,condVerifydetailVO.getOrientation().intValue());
				if (condVerifydetailVO.getDebitquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getDebitquantity().toBigDecimal());
				if (condVerifydetailVO.getDebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getDebitamount().toBigDecimal());
				if (condVerifydetailVO.getFracdebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getFracdebitamount().toBigDecimal());
				if (condVerifydetailVO.getLocaldebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getLocaldebitamount().toBigDecimal());
				if (condVerifydetailVO.getCreditquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getCreditquantity().toBigDecimal());
				if (condVerifydetailVO.getCreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getCreditamount().toBigDecimal());
				if (condVerifydetailVO.getFraccreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getFraccreditamount().toBigDecimal());
				if (condVerifydetailVO.getLocalcreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getLocalcreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancedebitquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancedebitquantity().toBigDecimal());
				if (condVerifydetailVO.getBalancedebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancedebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancefracdebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancefracdebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancelocaldebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancelocaldebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancecreditquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancecreditquantity().toBigDecimal());
				if (condVerifydetailVO.getBalancecreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancecreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancefraccreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancefraccreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancelocalcreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancelocalcreditamount().toBigDecimal());
				if (condVerifydetailVO.getPk_manager() !=null)stmt.setString(++index,condVerifydetailVO.getPk_manager());
				if (condVerifydetailVO.getIsverifyflag() !=null)stmt.setString(++index,condVerifydetailVO.getIsverifyflag().toString());
				if (condVerifydetailVO.getFreevalue1() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue1());
				if (condVerifydetailVO.getFreevalue2() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue2());
				if (condVerifydetailVO.getFreevalue3() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue3());
				if (condVerifydetailVO.getFreevalue4() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue4());
				if (condVerifydetailVO.getFreevalue5() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue5());
				if (condVerifydetailVO.getFreevalue6() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue6());
				if (condVerifydetailVO.getFreevalue7() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue7());
				if (condVerifydetailVO.getFreevalue8() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue8());
				if (condVerifydetailVO.getFreevalue9() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue9());
				if (condVerifydetailVO.getFreevalue10() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue10());
				if (condVerifydetailVO.getFreevalue11() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue11());
				if (condVerifydetailVO.getFreevalue12() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue12());
				if (condVerifydetailVO.getFreevalue13() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue13());
				if (condVerifydetailVO.getFreevalue14() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue14());
				if (condVerifydetailVO.getFreevalue15() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue15());
				if (condVerifydetailVO.getFreevalue16() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue16());
				if (condVerifydetailVO.getFreevalue17() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue17());
				if (condVerifydetailVO.getFreevalue18() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue18());
				if (condVerifydetailVO.getFreevalue19() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue19());
				if (condVerifydetailVO.getFreevalue20() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue20());
				// ts is matched by the text of UFDateTime.toString(), so a row's stored ts must
				// read the same way to match.
				if (condVerifydetailVO.getTs() !=null)stmt.setString(++index,condVerifydetailVO.getTs().toString());
				if (condVerifydetailVO.getDr() !=null)stmt.setInt(++index,condVerifydetailVO.getDr().intValue());
				java.sql.ResultSet rs = stmt.executeQuery();
				while(rs.next()){
					// Columns are read back in the same 62-column order as queryAll, starting with
					// pk_verifydetail.
					VerifydetailVO verifydetail = new VerifydetailVO();
					String pk_verifydetail=rs.getString(1);
					verifydetail.setPk_verifydetail(pk_verifydetail==null?null:pk_verifydetail.trim());
					String pk_voucher=rs.getString(2);
					verifydetail.setPk_voucher(pk_voucher==null?null:pk_voucher.trim());
					String pk_detail=rs.getString(3);
					verifydetail.setPk_detail(pk_detail==null?null:pk_detail.trim());
					String pk_corp=rs.getString(4);
					verifydetail.setPk_corp(pk_corp==null?null:pk_corp.trim());
					String pk_sob=rs.getString(5);
					verifydetail.setPk_sob(pk_sob==null?null:pk_sob.trim());
					String initflag=rs.getString(6);
					verifydetail.setInitflag(initflag==null?null:new UFBoolean(initflag.trim()));
					String pk_vouchertype=rs.getString(7);
					verifydetail.setPk_vouchertype(pk_vouchertype==null?null:pk_vouchertype.trim());
					Integer voucherno=(Integer)rs.getObject(8);
					verifydetail.setVoucherno(voucherno==null?null:voucherno);
					String prepareddate=rs.getString(9);
					verifydetail.setPrepareddate(prepareddate==null?null:new UFDate(prepareddate.trim()));
					String businessdate=rs.getString(10);
					verifydetail.setBusinessdate(businessdate==null?null:new UFDate(businessdate.trim()));
					String explanation=rs.getString(11);
					verifydetail.setExplanation(explanation==null?null:explanation.trim());
					String verifyno=rs.getString(12);
					verifydetail.setVerifyno(verifyno==null?null:verifyno.trim());
					String pk_prepared=rs.getString(13);
					verifydetail.setPk_prepared(pk_prepared==null?null:pk_prepared.trim());
					String pk_accsubj=rs.getString(14);
					verifydetail.setPk_accsubj(pk_accsubj==null?null:pk_accsubj.trim());
					String pk_currtype=rs.getString(15);
					verifydetail.setPk_currtype(pk_currtype==null?null:pk_currtype.trim());
					Integer detailindex=(Integer)rs.getObject(16);
					verifydetail.setDetailindex(detailindex==null?null:detailindex);
					String assid=rs.getString(17);
					verifydetail.setAssid(assid==null?null:assid.trim());
					java.math.BigDecimal price=(java.math.BigDecimal)rs.getObject(18);
					verifydetail.setPrice(price==null?null:new UFDouble(price));
					java.math.BigDecimal excrate1=(java.math.BigDecimal)rs.getObject(19);
					verifydetail.setExcrate1(excrate1==null?null:new UFDouble(excrate1));
					java.math.BigDecimal excrate2=(java.math.BigDecimal)rs.getObject(20);
					verifydetail.setExcrate2(excrate2==null?null:new UFDouble(excrate2));
					Integer orientation=(Integer)rs.getObject(21);
					verifydetail.setOrientation(orientation==null?null:orientation);
					java.math.BigDecimal debitquantity=(java.math.BigDecimal)rs.getObject(22);
					verifydetail.setDebitquantity(debitquantity==null?null:new UFDouble(debitquantity));
					java.math.BigDecimal debitamount=(java.math.BigDecimal)rs.getObject(23);
					verifydetail.setDebitamount(debitamount==null?null:new UFDouble(debitamount));
					java.math.BigDecimal fracdebitamount=(java.math.BigDecimal)rs.getObject(24);
					verifydetail.setFracdebitamount(fracdebitamount==null?null:new UFDouble(fracdebitamount));
					java.math.BigDecimal localdebitamount=(java.math.BigDecimal)rs.getObject(25);
					verifydetail.setLocaldebitamount(localdebitamount==null?null:new UFDouble(localdebitamount));
					java.math.BigDecimal creditquantity=(java.math.BigDecimal)rs.getObject(26);
					verifydetail.setCreditquantity(creditquantity==null?null:new UFDouble(creditquantity));
					java.math.BigDecimal creditamount=(java.math.BigDecimal)rs.getObject(27);
					verifydetail.setCreditamount(creditamount==null?null:new UFDouble(creditamount));
					java.math.BigDecimal fraccreditamount=(java.math.BigDecimal)rs.getObject(28);
					verifydetail.setFraccreditamount(fraccreditamount==null?null:new UFDouble(fraccreditamount));
					java.math.BigDecimal localcreditamount=(java.math.BigDecimal)rs.getObject(29);
					verifydetail.setLocalcreditamount(localcreditamount==null?null:new UFDouble(localcreditamount));
					java.math.BigDecimal balancedebitquantity=(java.math.BigDecimal)rs.getObject(30);
					verifydetail.setBalancedebitquantity(balancedebitquantity==null?null:new UFDouble(balancedebitquantity));
					java.math.BigDecimal balancedebitamount=(java.math.BigDecimal)rs.getObject(31);
					verifydetail.setBalancedebitamount(balancedebitamount==null?null:new UFDouble(balancedebitamount));
					java.math.BigDecimal balancefracdebitamount=(java.math.BigDecimal)rs.getObject(32);
					verifydetail.setBalancefracdebitamount(balancefracdebitamount==null?null:new UFDouble(balancefracdebitamount));
					java.math.BigDecimal balancelocaldebitamount=(java.math.BigDecimal)rs.getObject(33);
					verifydetail.setBalancelocaldebitamount(balancelocaldebitamount==null?null:new UFDouble(balancelocaldebitamount));
					java.math.BigDecimal balancecreditquantity=(java.math.BigDecimal)rs.getObject(34);
					verifydetail.setBalancecreditquantity(balancecreditquantity==null?null:new UFDouble(balancecreditquantity));
					java.math.BigDecimal balancecreditamount=(java.math.BigDecimal)rs.getObject(35);
					verifydetail.setBalancecreditamount(balancecreditamount==null?null:new UFDouble(balancecreditamount));
					java.math.BigDecimal balancefraccreditamount=(java.math.BigDecimal)rs.getObject(36);
					verifydetail.setBalancefraccreditamount(balancefraccreditamount==null?null:new UFDouble(balancefraccreditamount));
					java.math.BigDecimal balancelocalcreditamount=(java.math.BigDecimal)rs.getObject(37);
					verifydetail.setBalancelocalcreditamount(balancelocalcreditamount==null?null:new UFDouble(balancelocalcreditamount));
					String pk_manager=rs.getString(38);
					// A condition on pk_manager matches the stored text. Finding rows without a
					// manager therefore needs the value N/A, while the returned VOs show those
					// rows with a null manager.
					if(pk_manager==null || pk_manager.trim().equals("N/A"))
						verifydetail.setPk_manager(null);
					else 
						verifydetail.setPk_manager(pk_manager.trim());
					String isverifyflag=rs.getString(39);
					verifydetail.setIsverifyflag(isverifyflag==null?null:new UFBoolean(isverifyflag.trim()));
					String freevalue1=rs.getString(40);
					verifydetail.setFreevalue1(freevalue1==null?null:freevalue1.trim());
					String freevalue2=rs.getString(41);
					verifydetail.setFreevalue2(freevalue2==null?null:freevalue2.trim());
					String freevalue3=rs.getString(42);
					verifydetail.setFreevalue3(freevalue3==null?null:freevalue3.trim());
					String freevalue4=rs.getString(43);
					verifydetail.setFreevalue4(freevalue4==null?null:freevalue4.trim());
					String freevalue5=rs.getString(44);
					verifydetail.setFreevalue5(freevalue5==null?null:freevalue5.trim());
					String freevalue6=rs.getString(45);
					verifydetail.setFreevalue6(freevalue6==null?null:freevalue6.trim());
					String freevalue7=rs.getString(46);
					verifydetail.setFreevalue7(freevalue7==null?null:freevalue7.trim());
					String freevalue8=rs.getString(47);
					verifydetail.setFreevalue8(freevalue8==null?null:freevalue8.trim());
					String freevalue9=rs.getString(48);
					verifydetail.setFreevalue9(freevalue9==null?null:freevalue9.trim());
					String freevalue10=rs.getString(49);
					verifydetail.setFreevalue10(freevalue10==null?null:freevalue10.trim());
					String freevalue11=rs.getString(50);
					verifydetail.setFreevalue11(freevalue11==null?null:freevalue11.trim());
					String freevalue12=rs.getString(51);
					verifydetail.setFreevalue12(freevalue12==null?null:freevalue12.trim());
					String freevalue13=rs.getString(52);
					verifydetail.setFreevalue13(freevalue13==null?null:freevalue13.trim());
					String freevalue14=rs.getString(53);
					verifydetail.setFreevalue14(freevalue14==null?null:freevalue14.trim());
					String freevalue15=rs.getString(54);
					verifydetail.setFreevalue15(freevalue15==null?null:freevalue15.trim());
					String freevalue16=rs.getString(55);
					verifydetail.setFreevalue16(freevalue16==null?null:freevalue16.trim());
					String freevalue17=rs.getString(56);
					verifydetail.setFreevalue17(freevalue17==null?null:freevalue17.trim());
					String freevalue18=rs.getString(57);
					verifydetail.setFreevalue18(freevalue18==null?null:freevalue18.trim());
					String freevalue19=rs.getString(58);
					verifydetail.setFreevalue19(freevalue19==null?null:freevalue19.trim());
					String freevalue20=rs.getString(59);
					verifydetail.setFreevalue20(freevalue20==null?null:freevalue20.trim());
					String ts=rs.getString(60);
					verifydetail.setTs(ts==null?null:new UFDateTime(ts.trim()));
					Integer dr=(Integer)rs.getObject(61);
					verifydetail.setDr(dr==null?null:dr);
					String pk_glorgbook=rs.getString(62);
					verifydetail.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
					verifydetailList.addElement(verifydetail);
				}
			}
			finally{
				try{
					if(stmt!=null)
						stmt.close();
				}
				catch(Exception e){}
				try{
					if(con!=null) con.close();
				}
				catch(Exception e){}
			}
			// Empty array when the conditions matched nothing. This path never returns null.
			verifydetails = new VerifydetailVO[verifydetailList.size()];
			if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
			// The after hook runs only on the path with conditions. The no-condition path returns
			// through queryAll and does not call it.
			afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryByVO", new Object[]{condVerifydetailVO,isAnd});
			return verifydetails;
		}
		else return queryAll(null);
	}
	/**
	 * 参数是核算账簿，科目，辅助核算，辅助核算表名，日期，币种
	 * @param accsubj_content java.lang.String
	 * @param assVOs nc.vo.glcom.ass.AssVO[]
	 * @param tableName java.lang.String
	 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
	 * @exception java.sql.SQLException
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String accsubj_content, AssVO[] assVOs, String tableName, UFDate beginDate,String currtype) throws SQLException {
	    // Returns null when the org book, subject or begin date is missing. Otherwise it selects
	    // live opening details (initflag 'Y', dr 0) of one subject in one org book prepared
	    // strictly before beginDate. Voucher type name and currency code and name are joined in,
	    // and rows are ordered by prepareddate, businessdate and key.
	    if (pk_glorgbook==null||accsubj_content == null || beginDate == null)
			return null;		String sql = "";
		// There are four SQL variants. A non-null currtype adds a.pk_currtype=?, and a non-empty
		// assVOs adds a right join to tableName on assid. assVOs is used only for that choice; its
		// contents are never read.
		if (currtype==null)
		{			if (assVOs == null || assVOs.length == 0)
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";			else
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " right join " + tableName + " d "
					+ "on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";		}else
		{			if (assVOs == null || assVOs.length == 0)
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";			else
						sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
							+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
							+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
							+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
							+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
							+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
							+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
							+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
							+ "from gl_verifydetail a "
							+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
							+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
							+ " right join " + tableName + " d "
							+ "on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? and initflag='Y' and a.dr=0 "
							 + " order by prepareddate,businessdate,pk_verifydetail";		}
		VerifydetailVO[] verifydetails = null;
		// Placeholders are 1 org book, 2 subject, 3 begin date as UFDate text, and 4 the trimmed
		// currency only in the currency variants; tableName is spliced into the text, not bound.
		// With the join, the WHERE tests columns of a, so rows of d without a matching detail are
		// dropped and only details whose assid occurs in tableName come back. Columns 40 to 42
		// come from the outer-joined tables and are null when no match exists.
		Vector results = new Vector(); 		Connection con = null;			PreparedStatement stmt = null;		try {				con = getConnection();				stmt = con.prepareStatement(sql);			if(pk_glorgbook!=null) stmt.setString(1, pk_glorgbook);			stmt.setString(2, accsubj_content);			stmt.setString(3, beginDate.toString());			if (currtype!=null)
				stmt.setString(4, currtype.trim());			ResultSet rs = stmt.executeQuery();			while (rs.next()) {				VerifydetailVO verifydetail = new VerifydetailVO();				String pk_verifydetail = rs.getString(1);				verifydetail.setPk_verifydetail((pk_verifydetail == null) ? null : pk_verifydetail.trim());				String pk_voucher = rs.getString(2);				verifydetail.setPk_voucher((pk_voucher == null) ? null : pk_voucher.trim());				String pk_detail = rs.getString(3);				verifydetail.setPk_detail((pk_detail == null) ? null : pk_detail.trim());				String corpPk = rs.getString(4);				verifydetail.setPk_corp((corpPk == null) ? null : corpPk.trim());				String pk_sob = rs.getString(5);				verifydetail.setPk_sob((pk_sob == null) ? null : pk_sob.trim());				String initflag = rs.getString(6);				verifydetail.setInitflag((initflag == null) ? null : new UFBoolean(initflag.trim()));				String pk_vouchertype = rs.getString(7);				verifydetail.setPk_vouchertype((pk_vouchertype == null) ? null : pk_vouchertype.trim());				Integer voucherno = (Integer) rs.getObject(8);				verifydetail.setVoucherno((voucherno == null) ? null : (Integer) voucherno);							String prepareddate = rs.getString(9);				verifydetail.setPrepareddate((prepareddate == null) ? null : new UFDate(prepareddate.trim()));				String businessdate = rs.getString(10);				verifydetail.setBusinessdate((businessdate == null) ? null : new UFDate(businessdate.trim()));				String explanation = rs.getString(11);				verifydetail.setExplanation((explanation == null) ? null : explanation.trim());				String verifyno = rs.getString(12);				verifydetail.setVerifyno((verifyno == null) ? null : verifyno.trim());				String pk_prepared = rs.getString(13);				verifydetail.setPk_prepared((pk_prepared == null) ? null : pk_prepared.trim());				String pk_accsubj = rs.getString(14);				verifydetail.setPk_accsubj((pk_accsubj == null) ? null : pk_accsubj.trim());				String pk_currtype = rs.getString(15);				verifydetail.setPk_currtype((pk_currtype == null) ? null : pk_currtype.trim());				Integer detailindex = (Integer) rs.getObject(16);				verifydetail.setDetailindex((detailindex == null) ? null : (Integer) detailindex);				String assid = rs.getString(17);				verifydetail.setAssid((assid == null) ? null : assid.trim());				BigDecimal price = (BigDecimal) rs.getObject(18);				verifydetail.setPrice((price == null) ? null : new UFDouble(price));				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);				verifydetail.setExcrate1((excrate1 == null) ? null : new UFDouble(excrate1));				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);				verifydetail.setExcrate2((excrate2 == null) ? null : new UFDouble(excrate2));				Integer orientation = (Integer) rs.getObject(21);				verifydetail.setOrientation((orientation == null)? null : (Integer) orientation);				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);				verifydetail.setDebitquantity((debitquantity == null) ? null : new UFDouble(debitquantity));				BigDecimal debitamount = (BigDecimal) rs.getObject(23);				verifydetail.setDebitamount((debitamount == null) ? null : new UFDouble(debitamount));				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);				verifydetail.setFracdebitamount( (fracdebitamount == null) ? null : new UFDouble(fracdebitamount));				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);				verifydetail.setLocaldebitamount((localdebitamount == null) ? null : new UFDouble(localdebitamount));								BigDecimal creditquantity  = (BigDecimal) rs.getObject(26);				verifydetail.setCreditquantity((creditquantity == null) ? null : new UFDouble(creditquantity));				BigDecimal creditamount = (BigDecimal) rs.getObject(27);				verifydetail.setCreditamount((creditamount == null)? null : new UFDouble(creditamount));				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);				verifydetail.setFraccreditamount((fraccreditamount == null) ? null : new UFDouble(fraccreditamount));				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);				verifydetail.setLocalcreditamount((localcreditamount == null) ? null : new UFDouble(localcreditamount));								BigDecimal balancedebitquantity  = (BigDecimal) rs.getObject(30);				verifydetail.setBalancedebitquantity((balancedebitquantity == null)? null : new UFDouble(balancedebitquantity));				BigDecimal balancedebitamount  = (BigDecimal) rs.getObject(31);				verifydetail.setBalancedebitamount((balancedebitamount == null)? null : new UFDouble(balancedebitamount));				BigDecimal balancefracdebitamount  = (BigDecimal) rs.getObject(32);				verifydetail.setBalancefracdebitamount((balancefracdebitamount == null)? null : new UFDouble(balancefracdebitamount));				BigDecimal balancelocaldebitamount  = (BigDecimal) rs.getObject(33);				verifydetail.setBalancelocaldebitamount((balancelocaldebitamount == null)? null : new UFDouble(balancelocaldebitamount));								BigDecimal balancecreditquantity  = (BigDecimal) rs.getObject(34);				verifydetail.setBalancecreditquantity((balancecreditquantity == null)? null : new UFDouble(balancecreditquantity));				BigDecimal balancecreditamount  = (BigDecimal) rs.getObject(35);				verifydetail.setBalancecreditamount((balancecreditamount == null)? null : new UFDouble(balancecreditamount));				BigDecimal balancefraccreditamount  = (BigDecimal) rs.getObject(36);				verifydetail.setBalancefraccreditamount((balancefraccreditamount == null)? null : new UFDouble(balancefraccreditamount));				BigDecimal balancelocalcreditamount  = (BigDecimal) rs.getObject(37);				verifydetail.setBalancelocalcreditamount((balancelocalcreditamount == null)? null : new UFDouble(balancelocalcreditamount));				String pk_manager = rs.getString(38);				verifydetail.setPk_manager((pk_manager == null || pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());					String isverifyflag = rs.getString(39);				verifydetail.setIsverifyflag((isverifyflag == null) ? null : new UFBoolean(isverifyflag.trim()));				String vouchtypename = rs.getString(40);				verifydetail.setVouchtypename((vouchtypename == null) ? null : vouchtypename.trim());				String currtypecode = rs.getString(41);				verifydetail.setCurrtypecode(( currtypecode == null)? null : currtypecode.trim());				String currtypename = rs.getString(42);				verifydetail.setCurrtypename((currtypename == null) ? null : currtypename.trim());				String glorgbookPk = rs.getString(43);				verifydetail.setPk_glorgbook((glorgbookPk == null)? null : glorgbookPk.trim());			
				// Each mapped row is kept in query order, so the array follows the ORDER BY.
				results.addElement(verifydetail);			}		} finally {		try {			if (stmt != null)			stmt.close();		} catch (Exception e) {		}		try {		if (con != null)			con.close();		} catch (Exception e) {		}		}		// 构造返回结果 
		// Empty array when nothing matched, null only for the missing-argument case.
		verifydetails = new VerifydetailVO[results.size()];		if (results.size() > 0)			results.copyInto(verifydetails);		return verifydetails;	}

	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String accsubj_content, String assid_content, UFDate begindate) throws SQLException {
		// Returns null if any argument is null. Otherwise it reads details of one subject with one
		// exact assid, prepared before begindate in the org book. There is no initflag or dr
		// condition and no ORDER BY, so the row order is left to the database.
		if(pk_glorgbook==null||accsubj_content==null||assid_content==null||begindate==null)
		{
			return null;
		}
		String sql = "";
		// The left outer joins keep details whose voucher type or currency has no row;
		// vouchtypename, currtypecode and currtypename are then null.
		sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype where a.pk_glorgbook = ? and pk_accsubj=? and assid=? and prepareddate<?";

		VerifydetailVO[] verifydetails = null;

		Vector verifydetailList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// i counts up as each value is bound. A null org book has already returned, so four
			// values are always bound.
			int i = 1;
			if(pk_glorgbook!=null)
			{
				stmt.setString(i++, pk_glorgbook);
			}
			stmt.setString(i++, accsubj_content);
			stmt.setString(i++, assid_content);
			// The begin date is bound as UFDate text and compared with prepareddate by <, so
			// details prepared on the begin date itself are excluded.
			stmt.setString(i++, begindate.toString());

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null :
				pk_verifydetail.trim());

				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
				.trim());

				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail
				.trim());

				String pkCorp = rs.getString(4);
				verifydetail.setPk_corp(pkCorp == null ? null : pkCorp.trim());

				String pk_sob = rs.getString(5);
				verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String initflag = rs.getString(6);
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));

				String pk_vouchertype = rs.getString(7);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				Integer voucherno = (Integer) rs.getObject(8);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);

				String prepareddate = rs.getString(9);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString(10);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String explanation = rs.getString(11);
				verifydetail.setExplanation(explanation == null ? null : explanation
				.trim());

				String verifyno = rs.getString(12);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

				String pk_prepared = rs.getString(13);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());

				String pk_accsubj = rs.getString(14);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
				.trim());

				String pk_currtype = rs.getString(15);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype
				.trim());

				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);

				String assid = rs.getString(17);
				verifydetail.setAssid(assid == null ? null : assid.trim());

				BigDecimal price = (BigDecimal) rs.getObject(18);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				Integer orientation = (Integer) rs.getObject(21);
				verifydetail.setOrientation(orientation == null ? null : orientation);

				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);
				verifydetail.setDebitquantity(debitquantity == null ? null :	new UFDouble(debitquantity));

				BigDecimal debitamount = (BigDecimal) rs.getObject(23);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

				BigDecimal creditquantity = (BigDecimal) rs.getObject(26);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

				BigDecimal creditamount = (BigDecimal) rs.getObject(27);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(30);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));

				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(31);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));

				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(32);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));

				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(33);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));

				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(34);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));

				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(35);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));

				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(36);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));

				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(37);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));

				// "N/A" stands for no manager
				String pk_manager = rs.getString(38);
				verifydetail.setPk_manager(pk_manager == null||pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String isverifyflag = rs.getString(39);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				// Columns 40 to 42 come from bd_vouchertype and bd_currtype and fill display
				// fields that the plain table readers leave unset.
				String vouchtypename = rs.getString(40);
				verifydetail.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				String currtypecode = rs.getString(41);
				verifydetail.setCurrtypecode(currtypecode == null ? null : currtypecode.trim());
				String currtypename = rs.getString(42);
				verifydetail.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pkGlorgbook = rs.getString(43);
				verifydetail.setPk_glorgbook(pkGlorgbook==null?null:pkGlorgbook.trim());

				verifydetailList.addElement(verifydetail);
			}
		}
		finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		// Empty array when nothing matched.
		verifydetails = new VerifydetailVO[verifydetailList.size()];
		if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
		return verifydetails;
	}

	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String accsubj_content, String tablename, UFDate begindate,String currtype) throws SQLException {
		// Returns null for a missing org book, subject or begin date. Throws SQLException before
		// connecting when tablename fails isTableName, because the name is spliced into the SQL
		// text.
		if(pk_glorgbook==null||accsubj_content==null||begindate==null)
		{
			return null;
		}
		if(!isTableName(tablename))
		{
			throw new SQLException("Invalid table name: " + tablename);
		}
		String sql = "";
		// without a currency type, details of all currencies are queried
		if(currtype==null)
		{
			// The right join plus the WHERE on a's columns drops table rows without a detail, so
			// only details whose assid appears in tablename are returned. Unlike the AssVO
			// overload there is no initflag or dr condition, and rows are ordered by prepareddate,
			// businessdate and detailindex.
			sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype right join "+tablename+" d on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<?  order by prepareddate,businessdate,detailindex";
	}
	else
	{
			// The currency variant is the same text plus a.pk_currtype=? as the fourth
			// placeholder.
			sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype right join "+
			tablename+
			" d on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? order by prepareddate,businessdate,detailindex";
		}
		VerifydetailVO[] verifydetails = null;

		Vector verifydetailList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			// Binding order is org book, subject, begin date, then the trimmed currency when one
			// is given.
			int i = 1;
			stmt = con.prepareStatement(sql);
			if(pk_glorgbook!=null)
			{
				stmt.setString(i++, pk_glorgbook);
			}
			stmt.setString(i++, accsubj_content);
			stmt.setString(i++, begindate.toString());
			if(currtype!=null)
			{
				stmt.setString(i++, currtype.trim());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null :
				pk_verifydetail.trim());

				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
				.trim());

				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail
				.trim());

				String pkCorp = rs.getString(4);
				verifydetail.setPk_corp(pkCorp == null ? null : pkCorp.trim());

				String pk_sob = rs.getString(5);
				verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String initflag = rs.getString(6);
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));

				String pk_vouchertype = rs.getString(7);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				Integer voucherno = (Integer) rs.getObject(8);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);

				String prepareddate = rs.getString(9);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString(10);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String explanation = rs.getString(11);
				verifydetail.setExplanation(explanation == null ? null : explanation
				.trim());

				String verifyno = rs.getString(12);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

				String pk_prepared = rs.getString(13);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());

				String pk_accsubj = rs.getString(14);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
				.trim());

				String pk_currtype = rs.getString(15);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype
				.trim());

				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);

				String assid = rs.getString(17);
				verifydetail.setAssid(assid == null ? null : assid.trim());

				BigDecimal price = (BigDecimal) rs.getObject(18);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				Integer orientation = (Integer) rs.getObject(21);
				verifydetail.setOrientation(orientation == null ? null : orientation);

				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);
				verifydetail.setDebitquantity(debitquantity == null ? null :	new UFDouble(debitquantity));

				BigDecimal debitamount = (BigDecimal) rs.getObject(23);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

				BigDecimal creditquantity = (BigDecimal) rs.getObject(26);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

				BigDecimal creditamount = (BigDecimal) rs.getObject(27);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(30);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));

				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(31);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));

				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(32);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));

				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(33);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));

				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(34);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));

				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(35);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));

				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(36);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));

				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(37);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));

				// "N/A" stands for no manager
				String pk_manager = rs.getString(38);
				verifydetail.setPk_manager(pk_manager == null||pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String isverifyflag = rs.getString(39);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				// Columns 40 to 42 are the joined voucher type name and currency code and name,
				// null when the outer join found nothing.
				String vouchtypename = rs.getString(40);
				verifydetail.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				String currtypecode = rs.getString(41);
				verifydetail.setCurrtypecode(currtypecode == null ? null : currtypecode.trim());
				String currtypename = rs.getString(42);
				verifydetail.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pkGlorgbook = rs.getString(43);
				verifydetail.setPk_glorgbook(pkGlorgbook==null?null:pkGlorgbook.trim());

				verifydetailList.addElement(verifydetail);
			}
		}
		finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		// Empty array when nothing matched.
		verifydetails = new VerifydetailVO[verifydetailList.size()];
		if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
		return verifydetails;
	}

	/**
	 * Accepts only non-empty names made of letters, digits and the characters _ . $ #. For
	 * example, tmp_ass1 and schema.tmp#1 pass, while a space, a semicolon or a quote fails at that
	 * character. Character.isLetterOrDigit also accepts non-ASCII letters and digits.
	 */
	private static boolean isTableName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int k = 0; k < name.length(); k++) {
			char ch = name.charAt(k);
			if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '.' && ch != '$' && ch != '#') {
				return false;
			}
		}
		return true;
	}

/**
 * Returns null for a null or empty detail array or a null org book. The query is bound only with
 * the org book: it reads every live detail of that book, left-joined to live gl_verify_log rows by
 * pk_verifydetail. Details without a log row are included, and a detail with several log rows
 * appears once per log row.
 */
public VerifydetailVO[] queryLogDetailVOs(VerifydetailVO[] detailVOs, String pk_glorgbook) throws java.sql.SQLException {
	if ((detailVOs==null) || (detailVOs.length == 0) || (pk_glorgbook==null)) return null;

	// vecSQLs receives exactly one statement here, so the loop below runs once.
	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "left outer join gl_verify_log "
		+ "on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0 "
		+ " where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=? ";
	vecSQLs.addElement(sql);

	if (vecSQLs.size() <= 0) 
		return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {
			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);

			ResultSet rs = stmt.executeQuery();

			// Only eleven columns are mapped, so every other field of the returned VOs stays
			// unset.
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);
			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	// Null rather than an empty array when the org book has no live details.
	if (v.size()>0) {
		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);
	}

	return verifydetails;
}


/**
 * 根据凭证主键，返回相应的核销明细VO。
 * 注意：需要凭证中发生过核销与取消核销的事件。
 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
 * @param pkVoucher java.lang.String
 */
public VerifydetailVO[] queryLogDetailVOs(String pkVoucher, String pk_glorgbook)
	throws java.sql.SQLException
{

	// Returns null when either argument is null. The inner join keeps only the voucher's live
	// details that have at least one live gl_verify_log row, and a detail with two such log rows
	// is returned twice.
	if ((pkVoucher==null) || (pk_glorgbook==null)) return null;

	Vector vecSQLs = new Vector();
	String sql = "";

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "inner join gl_verify_log "
		+ "on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0 "
		+ "where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=?  and gl_verifydetail.pk_voucher=?";

	vecSQLs.addElement(sql);

	if (vecSQLs.size()<=0) return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (int i=0;i<vecSQLs.size();i++) {

			// One statement for the voucher, bound with org book first and voucher key second.
			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);
			stmt.setString(2,pkVoucher);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	// Null when the voucher has no logged details.
	if (v.size()>0) {

		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);

	}

	return verifydetails;

}


/**
 * @return java.lang.String[]
 * @param pk_details java.lang.String[]
 */
public String[] queryLogPks(String[] pk_details) throws java.sql.SQLException {

	// Returns the pk_detail values found in live gl_verify_log rows for the given detail keys.
	// Returns null when the input is null or empty, every key is blank, or nothing matches. A key
	// with several log rows appears several times, and the order is the database's.
	if ((pk_details==null) || (pk_details.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	for (i=0;i<pk_details.length;i++) {

		if ((pk_details[i]==null) || (pk_details[i].trim().length()<=0)) continue;

		// Keys are put into the SQL as quoted literals, trimmed, with each single quote doubled,
		// so a'b becomes 'a''b'.
		strPks = strPks + "'" + pk_details[i].trim().replace("'", "''") + "',";

		count++;

		// Every 500 keys close one IN list. For example, 1001 keys give lists of 500, 500 and 1.
		if (count>=iMax) {

			if (strPks.trim().length()<=1) {

				strPks = "";
				sql = "";
				count = 0;

			} else {

				// Removes the trailing comma before the list is wrapped in parentheses.
				strPks = strPks.substring(0, strPks.length()-1);
				sql = "select pk_detail from gl_verify_log where "
					+ "pk_detail in (" + strPks + ") and dr=0";

				vecSQLs.addElement(sql);

				strPks = "";
				sql = "";
				count = 0;

			}

		}

	}

	// The remaining keys, fewer than 500, form the last IN list.
	if (strPks.trim().length()>1) {

		strPks = strPks.substring(0, strPks.length()-1);
		sql = "select pk_detail from gl_verify_log where "
			+ "pk_detail in (" + strPks + ") and dr=0";

		vecSQLs.addElement(sql);

	}

	if (vecSQLs.size()<=0) return null;

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {
			// The previous batch's statement is closed before the next one is prepared on the same
			// connection.
			if (stmt!=null) stmt.close();

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				//PK_DETAIL
				String pk_detail = rs.getString(1);

				// Values are trimmed. Duplicates are kept, so the array can be longer than the
				// input.
				v.addElement((pk_detail==null) ? null : pk_detail.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 根据凭证PK数组查询核销表中对应的记录pk_detail，如果有，表明已经参与核销。
 * @return java.lang.String[]
 * @param pk_Vouchers java.lang.String[]
 */
public String[] queryLogPksByVoucherPKs(String[] pk_Vouchers) throws java.sql.SQLException {

	// Same batching and quoting as queryLogPks, but it matches log rows by pk_voucher and returns
	// their pk_detail values. A voucher with several logged lines contributes several keys.
	if ((pk_Vouchers==null) || (pk_Vouchers.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	for (i=0;i<pk_Vouchers.length;i++) {

		if ((pk_Vouchers[i]==null) || (pk_Vouchers[i].trim().length()<=0)) continue;

		// Quotes are doubled the same way as in queryLogPks before the key is inlined.
		strPks = strPks + "'" + pk_Vouchers[i].trim().replace("'", "''") + "',";

		count++;

		if (count>=iMax) {

			if (strPks.trim().length()<=1) {

				strPks = "";
				sql = "";
				count = 0;

			} else {

				strPks = strPks.substring(0, strPks.length()-1);
				// Each full batch of 500 voucher keys becomes one select on gl_verify_log.
				sql = "select pk_detail from gl_verify_log where "
					+ "pk_voucher in (" + strPks + ") and dr=0";

				vecSQLs.addElement(sql);

				strPks = "";
				sql = "";
				count = 0;

			}

		}

	}

	if (strPks.trim().length()>1) {

		strPks = strPks.substring(0, strPks.length()-1);
		sql = "select pk_detail from gl_verify_log where "
			+ "pk_voucher in (" + strPks + ") and dr=0";

		vecSQLs.addElement(sql);

	}

	if (vecSQLs.size()<=0) return null;

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {
			if (stmt!=null) stmt.close();

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				//PK_DETAIL
				String pk_detail = rs.getString(1);

				v.addElement((pk_detail==null) ? null : pk_detail.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 根据凭证主键，返回相应的核销明细VO。
 * 注意：不要求发生过核销与取消核销的事件。
 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
 * @param pkVoucher java.lang.String
 */
public VerifydetailVO[] queryVoucherDetailVOs(String pkVoucher, String pk_glorgbook)
	throws java.sql.SQLException
{

	// Returns null when either argument is null. Otherwise it returns all live details of the
	// voucher in the org book, whether or not a log row exists, with the same eleven columns as
	// queryLogDetailVOs.
	if ((pkVoucher==null) || (pk_glorgbook==null)) return null;

	Vector vecSQLs = new Vector();
	String sql = "";

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=?  and gl_verifydetail.pk_voucher=?";

	vecSQLs.addElement(sql);

	if (vecSQLs.size()<=0) return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (int i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);
			stmt.setString(2,pkVoucher);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	// Null when the voucher has no live details in the org book.
	if (v.size()>0) {

		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);

	}

	return verifydetails;

}


/**
 * @param pk_Vouchers java.lang.String[]
 */
public String[] queryVoucherPksByVoucherPKs(String[] pk_Vouchers) throws java.sql.SQLException, Exception {

	// Returns the voucher keys that have live gl_verify_log rows, one entry per log row, or null.
	// Up to 500 input elements are put into IN lists as quoted literals. More than 500 are loaded
	// into a temp table through createVoucherPkTempTable and joined, which is why Exception is
	// declared.
	if ((pk_Vouchers==null) || (pk_Vouchers.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	// The branch is chosen by array length, counting null and blank entries. For example, 501
	// elements with one blank still go to the temp table.
	if (pk_Vouchers.length<=500) {

		for (i=0;i<pk_Vouchers.length;i++) {

			if ((pk_Vouchers[i]==null) || (pk_Vouchers[i].trim().length()<=0)) continue;

			strPks = strPks + "'" + pk_Vouchers[i].trim().replace("'", "''") + "',";

			count++;

			// In this branch the count reaches 500 only when all 500 elements are non-blank. The
			// single batch is then closed here, and the remainder step below adds nothing.
			if (count>=iMax) {

				if (strPks.trim().length()<=1) {

					strPks = "";
					sql = "";
					count = 0;

				} else {

					strPks = strPks.substring(0, strPks.length()-1);
					sql = "select pk_voucher from gl_verify_log where "
								+ "pk_voucher in (" + strPks + ") and dr=0";

					vecSQLs.addElement(sql);

					strPks = "";
					sql = "";
					count = 0;

				}

			}

		}

		if (strPks.trim().length()>1) {

			strPks = strPks.substring(0, strPks.length()-1);
			sql = "select pk_voucher from gl_verify_log where "
				+ "pk_voucher in (" + strPks + ") and dr=0";

			vecSQLs.addElement(sql);

		}

		if (vecSQLs.size()<=0) return null;

	} else {

		//如果传过来的PK_VOUCHER数组个数大于500，则创建临时表，并将PK_VOUCHER数组插入到临时表；
		//用临时表与gl_verify_log表联查，查询所需要的gl_verify_log中的PK_VOUCHER。
		String tmpTable = createVoucherPkTempTable(pk_Vouchers);
			// Keys in the temp table are matched by equality. Its name, returned by
			// createVoucherPkTempTable, is spliced into the text. Entries are stored untrimmed and
			// unfiltered.
			sql = "select gl_verify_log.pk_voucher from gl_verify_log,"
			+ tmpTable + " where gl_verify_log.pk_voucher=" + tmpTable + ".pk_voucher and gl_verify_log.dr=0";

		vecSQLs.addElement(sql);

	}

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				String pk_voucher = rs.getString(1);

				// Values are trimmed. Duplicates remain when a voucher has several log rows.
				v.addElement((pk_voucher==null) ? null : pk_voucher.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 该方法对相应ID的票据进行整理。
 * @param sPk_voucher String
 * @param user String
 */
public Integer tallyBill(String sPk_voucher, String user) throws SQLException {
	// Sets pk_manager on every live detail of one voucher, to user or to N/A when user is null,
	// and returns the number of rows changed. A null or blank voucher key returns 0 without a
	// query.
	int r = 0;

	String sSql = "";
	Connection con = null;
	PreparedStatement stmt = null;

	if (sPk_voucher == null || sPk_voucher.trim().length()<=0) {
		return new Integer(r);
	} else {

		// The null-user text writes N/A as a literal and has one placeholder. The other text has
		// two, so param moves to 2 only after user is bound.
		if(user == null){

			sSql = " update gl_verifydetail set pk_manager = 'N/A' " +
				" where pk_voucher=? and dr=0 ";

		} else {

			sSql = " update gl_verifydetail set pk_manager=? " +
				" where pk_voucher=? and dr=0 ";

		}

		try {

			con = getConnection();
			stmt = con.prepareStatement(sSql.toString());
			int param = 1;
			if (user != null) {
				stmt.setString(param++, user);
			}
			// The voucher key is trimmed before binding.
			stmt.setString(param, sPk_voucher.trim());
			r = stmt.executeUpdate();
			stmt.close();
			con.close();

			// Returns the executeUpdate count after closing the statement and connection inside
			// try.
			return new Integer(r);

		} catch (SQLException sqle) {

			// On failure each close is attempted separately, and the original SQLException is
			// rethrown.
			if (stmt != null) try {stmt.close();} catch (SQLException e) {};
			if (con !=null) try {con.close();} catch (SQLException e) {};

			throw sqle;

		}

	}

}


/**
 * 该方法对相应ID的票据进行整理。
 * @param sPk_voucher String[]
 * @param user String
 */
public Integer tallyBills(String[] sPk_voucher, String user) throws SQLException {

	// Sets pk_manager for each voucher in turn through one statement and the inherited
	// executeUpdate and executeBatch helpers. r is never assigned after its initial 0, so a
	// successful call returns 0.
	int r = 0;
	String sSql = "";
	Connection con = null;
	PreparedStatement stmt = null;

   sSql = " update gl_verifydetail set pk_manager =? " +
		    " where pk_voucher= ? and dr=0 ";

	try {

		con = getConnection();
		stmt = prepareStatement(con, sSql);

		// sPk_voucher must not be null. An empty array binds nothing and goes straight to
		// executeBatch.
		for(int k = 0; k < sPk_voucher.length; k++) {

			// A null user and an empty user both write N/A. For example, user '' gives N/A, not an
			// empty string.
			if (user != null && user.length() >= 1) {

				stmt.setString(1,user);

			} else {

				stmt.setString(1,"N/A");

			}

			// A null or empty key is bound as SQL NULL. pk_voucher = NULL is never true, so that
			// entry changes no row.
			if (sPk_voucher[k] != null && sPk_voucher[k].length() >= 1) {

				stmt.setString(2,sPk_voucher[k]);

			} else {

				stmt.setNull(2,Types.CHAR);

			}

			executeUpdate(stmt);

		}

		// executeBatch is called once after all keys, and then both resources are closed inside
		// try.
		executeBatch(stmt);
		stmt.close();
		con.close();

		return new Integer(r);

	} catch (SQLException sqle) {

		if (stmt != null) try {stmt.close();} catch (SQLException e) {};
		if (con !=null) try {con.close();} catch (SQLException e) {};

		throw sqle;

	}

}

	/**
	 * Sets pk_manager to user, or N/A for a null user, on the live details of all given vouchers
	 * with one UPDATE. More than 50 keys are put into a temp table and matched with EXISTS; 50 or
	 * fewer become an IN list of placeholders. The method returns 0, because r is not changed.
	 */
	public Integer tallyBillsTmpTab(String[] sPk_voucher, String user)
			throws SQLException {
		int r = 0;
		String sSql = "";
		String voucherTab = "";
		// Example: 51 keys use the temp table, and 50 keys use an IN list with 50 markers.
		if (sPk_voucher != null && sPk_voucher.length > 50) {
			try {
				voucherTab = createVoucherPkTempTable(sPk_voucher);
			} catch (Exception e) {
				e.printStackTrace();
				// A temp-table failure is rethrown as SQLException with the original exception as
				// its cause, which keeps the SQLException-only signature.
				SQLException se = new SQLException(e.getMessage());
				se.initCause(e);
				throw se;
			}

			if (user == null) {
				sSql = " update gl_verifydetail set pk_manager ='N/A'"
						+ " where exists (select 1 from " + voucherTab
						+ " vou where vou.pk_voucher = gl_verifydetail.pk_voucher ) "
						+ " and dr=0 ";
			} else {
				sSql = " update gl_verifydetail "
						+ " set pk_manager =?"
						+ " where exists (select 1 from "
						+ voucherTab
						+ " vou where vou.pk_voucher = gl_verifydetail.pk_voucher ) "
						+ " and dr=0 ";
			}
		} else if (sPk_voucher != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sPk_voucher.length; i++) {
				// Builds ?,?,? for three keys: a comma after every marker except the last.
				sb.append("?");
				if(i<sPk_voucher.length-1)
					sb.append(",");
			}

			if (user == null) {
				sSql = " update gl_verifydetail set pk_manager ='N/A'"
						+ " where pk_voucher in ("+sb.toString()+" ) "
						+ " and dr=0 ";
			} else {
				sSql = " update gl_verifydetail"
						+ " set pk_manager =?"
						+ " where pk_voucher in ("+sb.toString()+" ) "
						+ " and dr=0 ";
			}
		}
		
			Connection con = null;
			PreparedStatement stmt = null;
			PreparedStatement stmt1 = null;

			try
			{
			con = getConnection();
			stmt1 = con.prepareStatement(sSql);

			// bind the user and, for short lists, each voucher key
			int index = 1;
			// The user, when present, takes index 1 in both forms. The short list then binds its
			// keys from index 2, or from 1 when there is no user. The temp-table form has no key
			// placeholders.
			if (sPk_voucher != null && user != null)
				stmt1.setString(index++, user);
			if (sPk_voucher != null && sPk_voucher.length <= 50) {
				for (String pk : sPk_voucher)
					stmt1.setString(index++, pk);
			}

			// Writes a fixed text to the debug log just before the update runs.
			Logger.debug("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$3");
			// One UPDATE covers all vouchers. The number of rows changed is not kept.
			stmt1.executeUpdate();
			
			if (stmt != null)
					stmt.close();
				
			if (stmt1 != null) {
				stmt1.close();
			}
			con.close();
			}
			catch (java.sql.SQLException sqle)
			{
				if (stmt1 != null)
				{
				try
				{
				if (stmt != null) stmt.close();
				stmt1.close();
				}
				catch (java.sql.SQLException e)
				{
				}
					}
					if (con != null)
				{
				try
				{
					con.close();
					}
				catch (java.sql.SQLException e)
				{
					}
					}
					throw sqle;

			}
		
		return new Integer(r);
	}

	/**
	 * Overwrites all 59 data columns of the row identified by getPrimaryKey(), writing NULL for
	 * null fields and N/A for a null manager. It first checks that the subject currently stored on
	 * that row is not flagged started. Because the check reads the subject from the database row,
	 * moving a detail to another subject is checked against the old subject.
	 */
	public void update(VerifydetailVO verifydetail) throws  VerfiyObjAlreadyStartedException, SQLException{

		String methodName = "update";
		final String SOURCE_CLASS_NAME = "nc.bs.gl.verifybegin.VerifydetailDMO";

		beforeCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { verifydetail });
		
		boolean objStarted = false;
		// The subquery finds the stored pk_accsubj of the detail. If the detail does not exist, no
		// gl_verifyobj row matches and the update proceeds.
		String checksql = " select userflag from gl_verifyobj where pk_accsubj "+"= (select pk_accsubj from gl_verifydetail where pk_verifydetail = ? ) ";
		String sql = "update gl_verifydetail set pk_voucher = ?, pk_detail = ?, pk_corp = ?, pk_sob = ?, initflag = "+
			"?, pk_vouchertype = ?, voucherno = ?, prepareddate = ?, businessdate = ?, explanation = ?, verifyno = ?, pk_prepared = "+
			"?, pk_accsubj = ?, pk_currtype = ?, detailindex = ?, assid = ?, price = ?, excrate1 = ?, excrate2 = ?, orientation = "+
			"?, debitquantity = ?, debitamount = ?, fracdebitamount = ?, localdebitamount = ?, creditquantity = ?, creditamount = "+
			"?, fraccreditamount = ?, localcreditamount = ?, balancedebitquantity = ?, balancedebitamount = ?, balancefracdebitamount = "+
			"?, balancelocaldebitamount = ?, balancecreditquantity = ?, balancecreditamount = ?, balancefraccreditamount = ?, balancelocalcreditamount = "+
			"?, pk_manager = ?, isverifyflag = ?, freevalue1 = ?, freevalue2 = ?, freevalue3 = ?, freevalue4 = ?, freevalue5 = ?, freevalue6 = "+
			"?, freevalue7 = ?, freevalue8 = ?, freevalue9 = ?, freevalue10 = ?, freevalue11 = ?, freevalue12 = ?, freevalue13 = ?, freevalue14 = ?, "+
			"freevalue15 = ?, freevalue16 = ?, freevalue17 = ?, freevalue18 = ?, freevalue19 = ?, freevalue20 = ?,pk_glorgbook=? where pk_verifydetail "+"= ?";
		

		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt
		ResultSet rs = null;
		

		try {
			con = getConnection();
			stmt = con.prepareStatement(checksql);
			// The check binds getPk_verifydetail() and the WHERE clause binds getPrimaryKey(), so
			// both must name the same row.
			stmt.setString(1, verifydetail.getPk_verifydetail());
			
			rs = stmt.executeQuery();
			while(rs.next()){
				if(rs.getString(1)!= null && rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			if(objStarted){
				throw new VerfiyObjAlreadyStartedException();
			}
			
			// The check statement is closed before the variable is reused for the UPDATE.
			stmt.close();
			stmt = con.prepareStatement(sql);
			
			if(verifydetail.getPk_voucher() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, verifydetail.getPk_voucher());
			if(verifydetail.getPk_detail() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, verifydetail.getPk_detail());
			if(verifydetail.getPk_corp() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, verifydetail.getPk_corp());
			if(verifydetail.getPk_sob() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, verifydetail.getPk_sob().toString());
			if(verifydetail.getInitflag() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, verifydetail.getInitflag().toString());
			if(verifydetail.getPk_vouchertype() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, verifydetail.getPk_vouchertype());
			if(verifydetail.getVoucherno() == null)
				stmt.setNull(7, Types.INTEGER);
			else
				stmt.setInt(7, verifydetail.getVoucherno().intValue());
			if(verifydetail.getPrepareddate() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, verifydetail.getPrepareddate().toString());
			if(verifydetail.getBusinessdate() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, verifydetail.getBusinessdate().toString());
			if(verifydetail.getExplanation() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, verifydetail.getExplanation());
			if(verifydetail.getVerifyno() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, verifydetail.getVerifyno());
			if(verifydetail.getPk_prepared() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, verifydetail.getPk_prepared());
			if(verifydetail.getPk_accsubj() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, verifydetail.getPk_accsubj());
			if(verifydetail.getPk_currtype() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, verifydetail.getPk_currtype());
			if(verifydetail.getDetailindex() == null)
				stmt.setNull(15, Types.INTEGER);
			else
				stmt.setInt(15, verifydetail.getDetailindex().intValue());
			if(verifydetail.getAssid() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, verifydetail.getAssid());
			if(verifydetail.getPrice() == null)
				stmt.setNull(17, Types.INTEGER);
			else
				stmt.setBigDecimal(17, verifydetail.getPrice().toBigDecimal());
			if(verifydetail.getExcrate1() == null)
				stmt.setNull(18, Types.INTEGER);
			else
				stmt.setBigDecimal(18, verifydetail.getExcrate1().toBigDecimal());
			if(verifydetail.getExcrate2() == null)
				stmt.setNull(19, Types.INTEGER);
			else
				stmt.setBigDecimal(19, verifydetail.getExcrate2().toBigDecimal());
			if(verifydetail.getOrientation() == null)
				stmt.setNull(20, Types.INTEGER);
			else
				stmt.setInt(20, verifydetail.getOrientation().intValue());
			if(verifydetail.getDebitquantity() == null)
				stmt.setNull(21, Types.INTEGER);
			else
				stmt.setBigDecimal(21, verifydetail.getDebitquantity().toBigDecimal());
			if(verifydetail.getDebitamount() == null)
				stmt.setNull(22, Types.INTEGER);
			else
				stmt.setBigDecimal(22, verifydetail.getDebitamount().toBigDecimal());
			if(verifydetail.getFracdebitamount() == null)
				stmt.setNull(23, Types.INTEGER);
			else
				stmt.setBigDecimal(23, verifydetail.getFracdebitamount().toBigDecimal());
			if(verifydetail.getLocaldebitamount() == null)
				stmt.setNull(24, Types.INTEGER);
			else
				stmt.setBigDecimal(24, verifydetail.getLocaldebitamount().toBigDecimal());
			if(verifydetail.getCreditquantity() == null)
				stmt.setNull(25, Types.INTEGER);
			else
				stmt.setBigDecimal(25, verifydetail.getCreditquantity().toBigDecimal());
			if(verifydetail.getCreditamount() == null)
				stmt.setNull(26, Types.INTEGER);
			else
				stmt.setBigDecimal(26, verifydetail.getCreditamount().toBigDecimal());
			if(verifydetail.getFraccreditamount() == null)
				stmt.setNull(27, Types.INTEGER);
			else
				stmt.setBigDecimal(27, verifydetail.getFraccreditamount().toBigDecimal());
			if(verifydetail.getLocalcreditamount() == null)
				stmt.setNull(28, Types.INTEGER);
			else
				stmt.setBigDecimal(28, verifydetail.getLocalcreditamount().toBigDecimal());
			if(verifydetail.getBalancedebitquantity() == null)
				stmt.setNull(29, Types.INTEGER);
			else
				stmt.setBigDecimal(29, verifydetail.getBalancedebitquantity().toBigDecimal());
			if(verifydetail.getBalancedebitamount() == null)
				stmt.setNull(30, Types.INTEGER);
			else
				stmt.setBigDecimal(30, verifydetail.getBalancedebitamount().toBigDecimal());
			if(verifydetail.getBalancefracdebitamount() == null)
				stmt.setNull(31, Types.INTEGER);
			else
				stmt.setBigDecimal(31, verifydetail.getBalancefracdebitamount().toBigDecimal());
			if(verifydetail.getBalancelocaldebitamount() == null)
				stmt.setNull(32, Types.INTEGER);
			else
				stmt.setBigDecimal(32, verifydetail.getBalancelocaldebitamount().toBigDecimal());
			if(verifydetail.getBalancecreditquantity() == null)
				stmt.setNull(33, Types.INTEGER);
			else
				stmt.setBigDecimal(33, verifydetail.getBalancecreditquantity().toBigDecimal());
			if(verifydetail.getBalancecreditamount() == null)
				stmt.setNull(34, Types.INTEGER);
			else
				stmt.setBigDecimal(34, verifydetail.getBalancecreditamount().toBigDecimal());
			if(verifydetail.getBalancefraccreditamount() == null)
				stmt.setNull(35, Types.INTEGER);
			else
				stmt.setBigDecimal(35, verifydetail.getBalancefraccreditamount().toBigDecimal());
			if(verifydetail.getBalancelocalcreditamount() == null)
				stmt.setNull(36, Types.INTEGER);
			else
				stmt.setBigDecimal(36, verifydetail.getBalancelocalcreditamount().toBigDecimal());
			// A null manager is written as N/A, matching the insert methods and the readers'
			// mapping.
			if(verifydetail.getPk_manager() == null)
				stmt.setString(37, "N/A");
			else
				stmt.setString(37, verifydetail.getPk_manager());
			if(verifydetail.getIsverifyflag() == null)
				stmt.setNull(38, Types.CHAR);
			else
				stmt.setString(38, verifydetail.getIsverifyflag().toString());
			if(verifydetail.getFreevalue1() == null)
				stmt.setNull(39, Types.CHAR);
			else
				stmt.setString(39, verifydetail.getFreevalue1());
			if(verifydetail.getFreevalue2() == null)
				stmt.setNull(40, Types.CHAR);
			else
				stmt.setString(40, verifydetail.getFreevalue2());
			if(verifydetail.getFreevalue3() == null)
				stmt.setNull(41, Types.CHAR);
			else
				stmt.setString(41, verifydetail.getFreevalue3());
			if(verifydetail.getFreevalue4() == null)
				stmt.setNull(42, Types.CHAR);
			else
				stmt.setString(42, verifydetail.getFreevalue4());
			if(verifydetail.getFreevalue5() == null)
				stmt.setNull(43, Types.CHAR);
			else
				stmt.setString(43, verifydetail.getFreevalue5());
			if(verifydetail.getFreevalue6() == null)
				stmt.setNull(44, Types.CHAR);
			else
				stmt.setString(44, verifydetail.getFreevalue6());
			if(verifydetail.getFreevalue7() == null)
				stmt.setNull(45, Types.CHAR);
			else
				stmt.setString(45, verifydetail.getFreevalue7());
			if(verifydetail.getFreevalue8() == null)
				stmt.setNull(46, Types.CHAR);
			else
				stmt.setString(46, verifydetail.getFreevalue8());
			if(verifydetail.getFreevalue9() == null)
				stmt.setNull(47, Types.CHAR);
			else
				stmt.setString(47, verifydetail.getFreevalue9());
			if(verifydetail.getFreevalue10() == null)
				stmt.setNull(48, Types.CHAR);
			else
				stmt.setString(48, verifydetail.getFreevalue10());
			if(verifydetail.getFreevalue11() == null)
				stmt.setNull(49, Types.CHAR);
			else
				stmt.setString(49, verifydetail.getFreevalue11());
			if(verifydetail.getFreevalue12() == null)
				stmt.setNull(50, Types.CHAR);
			else
				stmt.setString(50, verifydetail.getFreevalue12());
			if(verifydetail.getFreevalue13() == null)
				stmt.setNull(51, Types.CHAR);
			else
				stmt.setString(51, verifydetail.getFreevalue13());
			if(verifydetail.getFreevalue14() == null)
				stmt.setNull(52, Types.CHAR);
			else
				stmt.setString(52, verifydetail.getFreevalue14());
			if(verifydetail.getFreevalue15() == null)
				stmt.setNull(53, Types.CHAR);
			else
				stmt.setString(53, verifydetail.getFreevalue15());
			if(verifydetail.getFreevalue16() == null)
				stmt.setNull(54, Types.CHAR);
			else
				stmt.setString(54, verifydetail.getFreevalue16());
			if(verifydetail.getFreevalue17() == null)
				stmt.setNull(55, Types.CHAR);
			else
				stmt.setString(55, verifydetail.getFreevalue17());
			if(verifydetail.getFreevalue18() == null)
				stmt.setNull(56, Types.CHAR);
			else
				stmt.setString(56, verifydetail.getFreevalue18());
			if(verifydetail.getFreevalue19() == null)
				stmt.setNull(57, Types.CHAR);
			else
				stmt.setString(57, verifydetail.getFreevalue19());
			if(verifydetail.getFreevalue20() == null)
				stmt.setNull(58, Types.CHAR);
			else
				stmt.setString(58, verifydetail.getFreevalue20());
			if(verifydetail.getPk_glorgbook()==null)
				stmt.setNull(59,Types.CHAR);
			else 
				stmt.setString(59,verifydetail.getPk_glorgbook());
			
			// Parameter 60 is the WHERE key. A key that matches no row updates nothing and raises
			// no error.
			stmt.setString(60, verifydetail.getPrimaryKey());
			
			
			stmt.executeUpdate();//执行该语句
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		afterCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { verifydetail });
	}
	
	/**
	 * Rewrites initFlag with its own value on the org book's details whose subject code starts
	 * with the header's code. Column values stay the same while the matching rows are touched by
	 * an UPDATE. Returns early when the VO, org book, subject or subject code is null.
	 */
	public void updateTs(VerifyobjHeaderVO vo)throws  SQLException{
		
		String methodName = "updateTs";
		final String SOURCE_CLASS_NAME = "nc.bs.gl.verifybegin.VerifydetailDMO";

		beforeCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { vo });
		
		if(vo == null || vo.getPk_glorgbook()==null || vo.getPk_accsubj()==null || vo.getM_subjcode()==null)
			return ;
		

		
		// Uses the UPDATE ... FROM form to join gl_verifydetail with bd_accsubj on pk_accsubj.
		String sql = "update  gl_verifydetail set initFlag=initFlag " + 
				        " from gl_verifydetail a , bd_accsubj b "+
				        " where a.pk_accsubj=b.pk_accsubj and a.pk_glorgbook = ? "+
				        " and  b.subjcode like ?";
		
		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt


		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPk_glorgbook());
			// Prefix match, as in delALLData: code 1122 also covers 112201.
			stmt.setString(2, vo.getM_subjcode().trim()+"%");
			stmt.executeUpdate();
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		afterCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { vo });
	}

	/**
	 * Deletes the org book's opening details (initflag 'Y') for leaf subjects (endflag 'Y') whose
	 * code starts with the header's code. It refuses when the verification object named by
	 * getPk_verifyobj() has userflag 'Y'. Unlike delete() and update(), the check is keyed on
	 * pk_verifyobj rather than on a subject, and no call hooks are run.
	 */
	public void delALLBeginBalance(VerifyobjHeaderVO vo) throws  VerfiyObjAlreadyStartedException, SQLException{

		
		if(vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj()==null || vo.getM_subjcode()==null)
			return ;
			
		boolean objStarted = false;
		String checksql = " select userflag from gl_verifyobj where pk_verifyobj = ?  ";
		String sql = "delete from gl_verifydetail where pk_glorgbook =?  and initflag='Y' " +
				" and pk_accsubj in (select pk_accsubj from bd_accsubj where pk_glorgbook=? and subjcode like ? and endflag='Y')";
		

		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt
		ResultSet rs = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(checksql);
			stmt.setString(1, vo.getPk_verifyobj());
			
			rs = stmt.executeQuery();
			while(rs.next()){
				if(rs.getString(1)!= null && rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			// The check statement is closed before the started test, so the throw below leaves
			// only the connection for finally to close.
			stmt.close();
			if(objStarted){
				throw new VerfiyObjAlreadyStartedException();
			}
			
			stmt = con.prepareStatement(sql);
			
			// The org book is bound twice, once for gl_verifydetail and once for the bd_accsubj
			// subquery.
			stmt.setString(1, vo.getPk_glorgbook());
			stmt.setString(2, vo.getPk_glorgbook());
			stmt.setString(3, vo.getM_subjcode().trim()+"%");
			
			stmt.executeUpdate();//执行该语句
		
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
	}
	
	/**
	 * Copies voucher data (type, number, explanation, preparer, line index) into every detail with
	 * the given pk_detail, with no started check. voucherno and detailindex are unboxed by setInt,
	 * so both must be non-null or a NullPointerException is thrown before the update.
	 */
	public void updateVerifyVoucher(VerifydetailVO verifydetail) throws  VerfiyObjAlreadyStartedException, SQLException{
		
		String updateVerifyDetailSQL = "update gl_verifydetail set pk_vouchertype = ?, voucherno = ?, explanation = ?, pk_prepared = ?, "+
													"detailindex = ? where pk_detail = ?";
		
		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt
		
		try {
			con = getConnection();
			
			stmt = con.prepareStatement(updateVerifyDetailSQL);
			int i = 0;
			stmt.setString(++i, verifydetail.getPk_vouchertype());
			stmt.setInt(++i, verifydetail.getVoucherno());
			stmt.setString(++i, verifydetail.getExplanation());
			stmt.setString(++i, verifydetail.getPk_prepared());
			stmt.setInt(++i, verifydetail.getDetailindex());
			// The WHERE clause uses pk_detail alone, so matching rows in any org book and with any
			// dr value are updated.
			stmt.setString(++i, verifydetail.getPk_detail());
			stmt.executeUpdate();//执行该语句
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		
	}
	
	/**
	 * Deletes the live details of one org book whose pk_detail is in pks, and returns at once when
	 * the org book is null. The text from SqlUtils.getInStr is spliced between 'and' and 'and
	 * dr=0', so it must be a complete condition. Only the org book is a bound parameter.
	 */
	public void deleteByDetailPks(String[] pks,String pk_glorgbook) throws SQLException{

		if(pk_glorgbook==null) return ;
		String insql = SqlUtils.getInStr("pk_detail", pks,true);
		
		String sSql = "delete from  gl_verifydetail where pk_glorgbook=? and "+insql+" and dr=0 ";


			Connection con = null;
			PreparedStatement stmt = null;

			try
			{
			con = getConnection();
			stmt = con.prepareStatement(sSql);
			// The org book is trimmed before binding.
			stmt.setString(1, pk_glorgbook.trim());

			stmt.executeUpdate();
			// Resources are closed here on success and again in finally. JDBC allows close on an
			// already closed statement or connection.
			stmt.close();
			con.close();

			}
			catch (java.sql.SQLException sqle)
			{
				if (stmt != null)
				{
				try
				{
				stmt.close();
				}
				catch (java.sql.SQLException e)
				{
				}
				}
					if (con != null)
				{
				try
				{
				con.close();
				}
				catch (java.sql.SQLException e)
				{
				}
				}
							throw sqle;
			}
			finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}		
	}
	
	
	/**
	 * Applies the same update as updateVerifyVoucher to every VO in the list, over one connection
	 * and one statement. An empty list issues no update, and a null list throws
	 * NullPointerException in the loop. Each element needs non-null voucherno and detailindex.
	 */
	public void updateVerifyVouchers(ArrayList<VerifydetailVO> uplist) throws  VerfiyObjAlreadyStartedException, SQLException{
		
		String updateVerifyDetailSQL = "update gl_verifydetail set pk_vouchertype = ?, voucherno = ?, explanation = ?, pk_prepared = ?, "+
													"detailindex = ? where pk_detail = ?";
		
		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt
		
		try {
			con = getConnection();
			stmt = con.prepareStatement(updateVerifyDetailSQL);
			for(VerifydetailVO verifydetailVO : uplist)
			{
				// The parameter counter restarts at 0 for each element, so every row binds
				// positions 1 to 6 again.
				int i = 0;
				stmt.setString(++i, verifydetailVO.getPk_vouchertype());
				stmt.setInt(++i, verifydetailVO.getVoucherno());
				stmt.setString(++i, verifydetailVO.getExplanation());
				stmt.setString(++i, verifydetailVO.getPk_prepared());
				stmt.setInt(++i, verifydetailVO.getDetailindex());
				stmt.setString(++i, verifydetailVO.getPk_detail());
				stmt.executeUpdate();//执行该语句
			}
			// executeBatch is called once after the loop of direct executeUpdate calls.
			stmt.executeBatch();
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		
	}


}
