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

/**
 * Reads and deletes gl_verifydetail rows. Each method opens its own connection and closes it
 * before returning.
 */
public class VerifydetailDMO extends DataManageObject {

	public VerifydetailDMO () throws NamingException, SystemException{
		super();
	}

	public VerifydetailDMO (String ds) throws NamingException, SystemException{
		super (ds);
	}
	
/**
 * Tells whether any gl_verify_log row with dr = 0 refers to this voucher. A null pk throws
 * NullPointerException at trim.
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
		stmt.setString(1, sPk_voucher.trim());
		rs = stmt.executeQuery();
		// A count query returns one row, so b is set; it would stay null only if no row came back.
		if ( rs.next() ) {
			int count = rs.getInt(1);
			if (count == 0) {
				b = new Boolean(false);
			}	else {
				b = new Boolean(true);
			}
		}
	} finally {
		try { if (stmt != null) {stmt.close();} } catch (Exception e) { }
		try { if (con != null) {con.close();} } catch (Exception e) { }
	}
	return b;
}

/**
 * Creates a temporary table holding the given voucher pks and returns its name.
 */
private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {
	String tableName = null;
	String oid = "";
	Connection con = null;
	PreparedStatement pstmt = null;
	try {
		con = this.getConnection();
		if (((CrossDBConnection) con).getDatabaseType() == 1) {
			tableName = "glTMP_voucherPkORA";
		} else {
			tableName = "glTMP_voucherPk" + oid;
		}
		// Oracle gets varchar2 and the others varchar; either way the column holds 20 characters,
		// so longer pks will not fit.
		String createTableSql = ((CrossDBConnection) con).getDatabaseType() == 1 ? "pk_voucher\t\tvarchar2(20)" : "pk_voucher\t\tvarchar(20)";
		TempTable tmptab = new TempTable();
		// Use the name createTempTable returns, not the one asked for, because that is the one the
		// rows go into and the caller gets back.
		tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
		int size = pk_vouchers.length;
		StringBuffer insertSql = new StringBuffer();
		insertSql.append("insert into " + tableName);
		insertSql.append(" (pk_voucher)");
		insertSql.append(" values(?)");
		((CrossDBConnection) con).setSqlTrans(false);
		((CrossDBConnection) con).setAddTimeStamp(false);
		pstmt = prepareStatement(con, insertSql.toString());
		for (int i = 0; i < size; i++) {
			pstmt.setString(1, pk_vouchers[i]);
			executeUpdate(pstmt);
		}
		// Rows are added one at a time through the helper; the final executeBatch runs after the
		// loop so that every pk is in the table before statistics are gathered.
		executeBatch(pstmt);
		// Statistics are gathered with the row count just inserted; an empty array still creates
		// the table and reports zero rows.
		TempTable.gatherStats(con, tableName, 1, size);
		((CrossDBConnection) con).setSqlTrans(true);
	} catch (Exception e) {
		Logger.debug("\u5efa\u4e34\u65f6\u8868\u51fa\u73b0\u9519\u8bef\uff1a" + e.getMessage());
		throw e;
	} finally {
		try { if (pstmt != null) pstmt.close(); } catch (Exception e) { e.printStackTrace(); }
		try { if (con != null) con.close(); } catch (Exception e) { e.printStackTrace(); }
	}
	return tableName;
}

/**
 * Removes every detail row of the book whose subject code starts with the header's subject code.
 */
public void delALLData(VerifyobjHeaderVO vo) throws java.sql.SQLException {
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delALLData",new Object[]{vo});
	// pk_accsubj must be set even though the delete uses only the book and the subject code. On
	// this early return beforeCallMethod has run but afterCallMethod has not.
	if (vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj() == null || vo.getM_subjcode() == null) return;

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
		// The trailing % makes this a prefix match on subject code, so detail rows of all child
		// subjects are removed too; rows are removed whatever their dr value.
		stmt.setString(2, vo.getM_subjcode().trim()+"%");
		stmt.executeUpdate();
	}
	finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) { }
		try { if (con != null) con.close(); } catch (Exception e) { }
	}	
	this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delALLData",new Object[]{vo});
}

	/**
	 * Deletes one detail row by primary key, unless its subject's verify object has already been
	 * started.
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
			// Any matching gl_verifyobj row whose userflag trims to "Y" blocks the delete, even if
			// other rows for the subject are not flagged.
			while(rs.next()){
				if(rs.getString(1)!=null&&rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			if(objStarted){
				// Thrown before the delete statement is prepared, so a started object leaves the
				// detail row in place.
				throw new VerfiyObjAlreadyStartedException();
			}

			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally{
			try { if (stmt != null) stmt.close(); } catch (Exception e) { }
			try { if (con != null) con.close(); } catch (Exception e) { }
		}
		
		this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","delete",new Object[]{vo});
		
	}
public Integer deleteByDetailPk(String sPk_detail,String pk_glorgbook) throws java.sql.SQLException {
	int r=0;
	// A blank detail pk or a null book returns 0 without touching the database.
	if(sPk_detail==null || sPk_detail.trim().length()<=0|| pk_glorgbook==null)
		return new Integer(r);
	
	// Only rows with dr = 0 are removed; the returned count is the number of rows deleted.
	String sSql = "delete from  gl_verifydetail where pk_glorgbook=? and pk_detail=? and dr=0 "; 
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sSql);
		stmt.setString(1, pk_glorgbook.trim());
		stmt.setString(2, sPk_detail.trim());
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

public Integer deleteByVoucherPk(String sPk_voucher) throws java.sql.SQLException {
	int r=0;
	// A null or blank voucher pk returns 0 without touching the database.
	if(sPk_voucher==null || sPk_voucher.trim().length()<=0)
		return new Integer(r);
	
	// Only rows with dr = 0 for this voucher are removed; the count of deleted rows is returned.
	String sSql = "delete from  gl_verifydetail where pk_voucher=? and dr=0 "; 
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sSql);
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
		throw sqle;
	}
	
	return new Integer(r);
}

/**
 * Like delALLData, but keeps rows prepared before the header's begin date.
 */
public void deleteDetailVOs(VerifyobjHeaderVO vo) throws java.sql.SQLException{
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","deleteDetailVOs",new Object[]{vo});
	// Begin date is required here as well as the fields delALLData checks; if any is missing
	// nothing is deleted and afterCallMethod is not called.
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
		
		// The begin date is bound as text, so the comparison with prepareddate relies on the
		// column using the same text form, where string order matches date order.
		stmt.setString(2, vo.getBegindate().toString());
		// The LIKE prefix takes in the subject and every subject whose code starts with it, so
		// "1122" also removes rows under "112201".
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
 * Removes the book's detail rows under the subject code prefix that carry the given init flag.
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
		// initFlag is not checked by the guard above; a null flag throws NullPointerException
		// here. Only rows whose flag text equals initFlag.toString() are removed.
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
 * Loads one detail row by pk_verifydetail, trimming text fields and wrapping dates, flags and
 * amounts in their UF types.
 */
public VerifydetailVO findByPrimaryKey(String key) throws java.sql.SQLException {
	this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","findByPrimaryKey",new Object[]{key});
	// The column order here fixes every rs index below, from 1 to 61; a column added or moved in
	// this list must be matched by its getter index.
	String sql = "select pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook"
			   + " from gl_verifydetail where pk_verifydetail = ?";
			   VerifydetailVO verifydetail = null;
			   Connection con = null;
			   PreparedStatement stmt = null;
			   try {
			   con = getConnection();
			   stmt = con.prepareStatement(sql);
			   stmt.setString(1, key);
			   ResultSet rs = stmt.executeQuery();
			   if(rs.next()) {
			   // The VO takes the key it was asked for, not a value read from the row; rows are
			   // returned whatever their dr value.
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
			   verifydetail.setInitflag(initflag == null ? null : new nc.vo.pub.lang.UFBoolean(initflag.trim()));
			   String pk_vouchertype = rs.getString(6);
			   verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
			   // These casts rely on the driver returning Integer or BigDecimal for the column
			   // type; any other mapping throws ClassCastException.
			   Integer voucherno = (Integer) rs.getObject(7);
			   verifydetail.setVoucherno(voucherno == null ? null : voucherno);
			   String prepareddate = rs.getString(8);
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
			   // A stored "N/A", with or without padding, is read back as null, the same as a
			   // missing manager.
			   verifydetail.setPk_manager(pk_manager == null ? null : pk_manager.trim().equals("N/A")?null:pk_manager.trim());
			   String isverifyflag = rs.getString(38);
			   verifydetail.setIsverifyflag(isverifyflag == null ? null : new nc.vo.pub.lang.UFBoolean(isverifyflag.trim()));
			   String freevalue1 = rs.getString(39);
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
			   this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO","findByPrimaryKey",new Object[]{key});
			   // Returns null when no row has this key.
			   return verifydetail;
			}


}
