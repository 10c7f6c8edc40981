package nc.bs.gl.verbalance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.verbalance.VerifydetailVO;

/**
 * Data access class for verification detail records (gl_verifydetail).
 */
public class VerifydetailDMO extends DataManageObject{
	/**
	 * Writes one verification detail row and returns the generated key.
	 */
	public String insert(VerifydetailVO verifydetail) throws SQLException , SystemException {
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insert",new Object[]{ verifydetail});
		// The column order here fixes the parameter order: 61 columns and 61 placeholders (six
		// rows of ten plus one). Any column added or moved needs a matching placeholder and a
		// binding block at the same position, or values land in the wrong columns.
		String sql =  "insert into gl_verifydetail(pk_verifydetail, assid, balancecreditamount, balancecreditquantity, "+
				"balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, "+		
				"balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, "+
				"excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, "+		
				"freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, "+
				"freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, "+		
				"orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, "+
				"prepareddate, price, ts, verifyno, voucherno) "+		
				"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
    try{
		// The key is created before any database work. If the insert fails, this key is simply
		// dropped and the caller gets the exception instead of a key.
		key = getOID();
		con = getConnection();
        stmt = con.prepareStatement(sql ); 

	// JDBC parameter indices start at 1. Each block below advances rownum exactly once on both its
	// null and non-null branch, so the count stays aligned with the column list whichever branch
	// runs.
	int rownum=1;
		stmt.setString(rownum++,key);
		// A null verifydetail throws a NullPointerException here, after the connection is open.
		// The finally block still closes it.
		if (verifydetail.getAssid() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getAssid()); 
		}
		if (verifydetail.getBalancecreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancecreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancecreditquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancecreditquantity().toBigDecimal()); 
		}
		if (verifydetail.getBalancedebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancedebitamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancedebitquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancedebitquantity().toBigDecimal()); 
		}
		if (verifydetail.getBalancefraccreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancefraccreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancefracdebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancefracdebitamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancelocalcreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancelocalcreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancelocaldebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancelocaldebitamount().toBigDecimal()); 
		}
		// Dates, timestamps and flags are written as their toString() text into character columns,
		// not as SQL date or boolean types.
		if (verifydetail.getBusinessdate() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getBusinessdate().toString()); 
		}
		if (verifydetail.getCreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getCreditamount().toBigDecimal()); 
		}
		if (verifydetail.getCreditquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getCreditquantity().toBigDecimal()); 
		}
		if (verifydetail.getDebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getDebitamount().toBigDecimal()); 
		}
		if (verifydetail.getDebitquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getDebitquantity().toBigDecimal()); 
		}
		if (verifydetail.getDetailindex() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getDetailindex().intValue()); 
		}
		if (verifydetail.getDr() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getDr().intValue()); 
		}
		if (verifydetail.getExcrate1() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getExcrate1().toBigDecimal()); 
		}
		if (verifydetail.getExcrate2() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getExcrate2().toBigDecimal()); 
		}
		if (verifydetail.getExplanation() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getExplanation()); 
		}
		if (verifydetail.getFraccreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getFraccreditamount().toBigDecimal()); 
		}
		if (verifydetail.getFracdebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getFracdebitamount().toBigDecimal()); 
		}
		// The freevalue columns are bound in text order (1, 10 to 19, 2, 20, 3 to 9) to match the
		// column list above, not in numeric order. Reordering these blocks alone would shift every
		// later value.
		if (verifydetail.getFreevalue1() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue1()); 
		}
		if (verifydetail.getFreevalue10() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue10()); 
		}
		if (verifydetail.getFreevalue11() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue11()); 
		}
		if (verifydetail.getFreevalue12() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue12()); 
		}
		if (verifydetail.getFreevalue13() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue13()); 
		}
		if (verifydetail.getFreevalue14() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue14()); 
		}
		if (verifydetail.getFreevalue15() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue15()); 
		}
		if (verifydetail.getFreevalue16() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue16()); 
		}
		if (verifydetail.getFreevalue17() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue17()); 
		}
		if (verifydetail.getFreevalue18() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue18()); 
		}
		if (verifydetail.getFreevalue19() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue19()); 
		}
		if (verifydetail.getFreevalue2() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue2()); 
		}
		if (verifydetail.getFreevalue20() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue20()); 
		}
		if (verifydetail.getFreevalue3() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue3()); 
		}
		if (verifydetail.getFreevalue4() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue4()); 
		}
		if (verifydetail.getFreevalue5() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue5()); 
		}
		if (verifydetail.getFreevalue6() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue6()); 
		}
		if (verifydetail.getFreevalue7() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue7()); 
		}
		if (verifydetail.getFreevalue8() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue8()); 
		}
		if (verifydetail.getFreevalue9() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue9()); 
		}
		if (verifydetail.getInitflag() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getInitflag().toString()); 
		}
		if (verifydetail.getIsverifyflag() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getIsverifyflag().toString()); 
		}
		if (verifydetail.getLocalcreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getLocalcreditamount().toBigDecimal()); 
		}
		if (verifydetail.getLocaldebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getLocaldebitamount().toBigDecimal()); 
		}
		if (verifydetail.getOrientation() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getOrientation().intValue()); 
		}
		if (verifydetail.getPk_accsubj() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_accsubj()); 
		}
		if (verifydetail.getPk_corp() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_corp()); 
		}
		if (verifydetail.getPk_currtype() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_currtype()); 
		}
		if (verifydetail.getPk_detail() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_detail()); 
		}
		// Unlike every other column, a null manager is not written as SQL NULL. It is stored as
		// the literal text "N/A", so this method never leaves pk_manager empty.
		if (verifydetail.getPk_manager() == null){
			stmt.setString(rownum++,"N/A"); 
		}else {
			stmt.setString(rownum++,verifydetail.getPk_manager()); 
		}
		if (verifydetail.getPk_prepared() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_prepared()); 
		}
		if (verifydetail.getPk_sob() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_sob().toString()); 
		}
		if (verifydetail.getPk_voucher() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_voucher()); 
		}
		if (verifydetail.getPk_vouchertype() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_vouchertype()); 
		}
		if (verifydetail.getPrepareddate() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPrepareddate().toString()); 
		}
		if (verifydetail.getPrice() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getPrice().toBigDecimal()); 
		}
		if (verifydetail.getTs() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getTs().toString()); 
		}
		if (verifydetail.getVerifyno() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getVerifyno()); 
		}
		if (verifydetail.getVoucherno() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getVoucherno().intValue()); 
		}
		// One row is written per call. The row count returned by executeUpdate is not checked.
		stmt.executeUpdate(); 
		}
		finally{
			// Statement and connection are closed in separate try blocks. A failure closing the
			// statement still lets the connection close, and close errors are swallowed so they
			// never replace an exception thrown by the insert.
			try {
		if (stmt != null){
			stmt.close(); 
		}
			}
			catch(Exception e){
			}
			try {
		if (con != null)
			con.close();
			}
			catch(Exception e){
			}
		
		}
		// This runs only after a successful insert. Any exception above skips it, so
		// beforeCallMethod is not always paired with afterCallMethod.
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insert",new Object[]{ verifydetail});
	return key;
	}

}
