package nc.bs.gl.verifybegin;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.verifybegin.VerifydetailVO;

/**
 * Data access object for verification detail records (gl_verifydetail).
 */
public class VerifydetailDMO extends DataManageObject
{
/**
 * 功能描述: 插入操作。
 * @param verifydetail nc.vo.gl.verifybegin.VerifydetailVO
 * @return java.lang.String 自动生成的主键值
 */
public String insert( VerifydetailVO verifydetail ) throws java.sql.SQLException, nc.bs.pub.SystemException
{
 	// Receives the same class name, method name and argument array as the afterCallMethod call at
 	// the end.
 	beforeCallMethod( "nc.bs.gl.verifybegin.VerifydetailDMO", "insert",
		new Object[]{verifydetail} );

	// Column order fixes the parameter indexes used below: pk_verifydetail is 1, pk_glorgbook is
	// 60, and there are 60 placeholders. Adding or moving a column means changing this list, the
	// placeholder count and every later index together.
	String sql = "insert into gl_verifydetail(pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20,pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	String key = null;
	try {
		// The key is generated before the connection is opened and is the value returned to the
		// caller. No key is read back from the database.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);


		stmt.setString(   1, key );
	// A null field is bound as a typed SQL NULL rather than skipped, so every one of the 60
	// placeholders always gets a value. A null verifydetail fails here with a NullPointerException
	// after the connection is already open, and the finally block still closes it.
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
	// These fields are converted with toString() before binding, so the stored text is whatever
	// their toString() produces.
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
	// Voucher number, detail index and orientation are bound as int via intValue().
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
	// Amounts, quantities, price and rates are bound through toBigDecimal(). When one is null, it
	// is sent as a NULL typed java.sql.Types.INTEGER.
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
	// A missing manager is stored as the literal "N/A" rather than SQL NULL, unlike every other
	// column here. Readers of gl_verifydetail may rely on that marker, so keep it if this binding
	// changes.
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

	 	// pk_glorgbook is the last column and takes index 60, so it must stay in step with the end
	 	// of the column list.
	 	if(verifydetail.getPk_glorgbook()==null)
		stmt.setNull(60, java.sql.Types.CHAR );
	  else
		stmt.setString(60,(String)verifydetail.getPk_glorgbook());
	 
		// The update count is not checked. An insert that affects no rows still returns the key.
		stmt.executeUpdate();
	}
	finally
	{
		// Failures while closing are swallowed so that they neither hide an exception from
		// executeUpdate nor stop the connection from being closed.
		try
		{
			if(stmt != null )
				stmt.close();
		}
		catch(Exception e)
		{
		}

		// The connection is closed even if closing the statement failed.
		try
		{
			if(con != null )
				con.close();
		}
		catch(Exception e)
		{
		}
	}
	// This step runs only when the insert did not throw. On an exception, beforeCallMethod has run
	// without a matching afterCallMethod.
	afterCallMethod( "nc.bs.gl.verifybegin.VerifydetailDMO", "insert",
		new Object[]{verifydetail} );
	return key;
}
}
