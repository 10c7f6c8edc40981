package nc.bs.gl.verbalance;

public class VerifydetailDMO extends nc.bs.pub.DataManageObject {
void newMethod(){

};
/**
 * Inserts one gl_verifydetail row per element and returns the generated keys in input order, so
 * oids[i] is the key of verifydetails[i]. A null array throws NullPointerException at
 * verifydetails.length, before any connection is opened. If any row fails, the exception
 * propagates and rows already executed in this call are not undone here.
 */
public String[] insertArray(nc.vo.gl.verbalance.VerifydetailVO[] verifydetails) throws java.sql.SQLException,  nc.bs.pub.SystemException{
	beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insertArray",new Object[]{verifydetails});
	
		// Binding below relies on this exact column order. The freevalue columns are listed as
		// text sorts (1, 10..19, 2, 20, 3..9), not numerically. Adding or moving a column means
		// changing this list, the placeholder count and the setter sequence together.
		String sql ="insert into gl_verifydetail(pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	final String[] oids;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		// All keys are fetched before the first insert, so a key is consumed for every element
		// even if a later row fails.
		oids = getOIDs(verifydetails.length);
		
		con = getConnection() ;
		stmt = con.prepareStatement(sql);
		// The same prepared statement is reused, and each row runs its own executeUpdate. Every
		// row must set all parameters again, because values bound for the previous row stay in
		// place.
		for(int i = 0 ; i < verifydetails.length ; i++) {
			// parameter index, advanced once per column in the order of the insert statement
			int t = 0;
			// The new key always fills pk_verifydetail. Any key already present on the value
			// object is not written.
			stmt.setString(++t, oids[i]);
			// A null field is bound as SQL NULL. Text columns use Types.CHAR. Every numeric column
			// uses Types.INTEGER, including the decimal amounts.
			if(verifydetails[i].getAssid() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getAssid());
			}			
			if(verifydetails[i].getBalancecreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancecreditamount().toBigDecimal());
			}			
			if(verifydetails[i].getBalancecreditquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancecreditquantity().toBigDecimal());
			}
			if(verifydetails[i].getBalancedebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancedebitamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancedebitquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancedebitquantity().toBigDecimal());
			}
			if(verifydetails[i].getBalancefraccreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancefraccreditamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancefracdebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancefracdebitamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancelocalcreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancelocaldebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
			}
			// Dates, flags and ts are stored as their toString() text, so the column holds
			// whatever format those classes print.
			if(verifydetails[i].getBusinessdate() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getBusinessdate().toString());
			}
			if(verifydetails[i].getCreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getCreditamount().toBigDecimal());
			}									
			if(verifydetails[i].getCreditquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getCreditquantity().toBigDecimal());
			}	
			if(verifydetails[i].getDebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getDebitamount().toBigDecimal());
			}										
			if(verifydetails[i].getDebitquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getDebitquantity().toBigDecimal());
			}	
			if(verifydetails[i].getDetailindex() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getDetailindex().intValue());
			}
			if(verifydetails[i].getDr() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getDr().intValue());
			}
			if(verifydetails[i].getExcrate1() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getExcrate1().toBigDecimal());
			}						
			if(verifydetails[i].getExcrate2() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getExcrate2().toBigDecimal());
			}						
			if(verifydetails[i].getExplanation() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getExplanation());
			}				
			if(verifydetails[i].getFraccreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getFraccreditamount().toBigDecimal());
			}
			
			if(verifydetails[i].getFracdebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getFracdebitamount().toBigDecimal());
			}
			
			// Setter order follows the column list, so freevalue10..19 come before freevalue2.
			// Reordering these blocks numerically would store each value in the wrong column.
			if(verifydetails[i].getFreevalue1() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue1());
			}
			if(verifydetails[i].getFreevalue10() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue10());
			}
			if(verifydetails[i].getFreevalue11() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue11());
			}
			if(verifydetails[i].getFreevalue12() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue12());
			}
			if(verifydetails[i].getFreevalue13() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue13());
			}
			if(verifydetails[i].getFreevalue14() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue14());
			}
			if(verifydetails[i].getFreevalue15() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue15());
			}
			if(verifydetails[i].getFreevalue16() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue16());
			}
			if(verifydetails[i].getFreevalue17() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue17());
			}
			if(verifydetails[i].getFreevalue18() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue18());
			}
			if(verifydetails[i].getFreevalue19() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue19());
			}
			if(verifydetails[i].getFreevalue2() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue2());
			}
			if(verifydetails[i].getFreevalue20() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue20());
			}
			if(verifydetails[i].getFreevalue3() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue3());
			}
			if(verifydetails[i].getFreevalue4() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue4());
			}
			if(verifydetails[i].getFreevalue5() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue5());
			}
			if(verifydetails[i].getFreevalue6() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue6());
			}
			if(verifydetails[i].getFreevalue7() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue7());
			}
			if(verifydetails[i].getFreevalue8() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue8());
			}
			if(verifydetails[i].getFreevalue9() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue9());
			}
			if(verifydetails[i].getInitflag() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getInitflag().toString());
			}		
			if(verifydetails[i].getIsverifyflag() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getIsverifyflag().toString());
			}			
			if(verifydetails[i].getLocalcreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getLocalcreditamount().toBigDecimal());
			}
			
			if(verifydetails[i].getLocaldebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getLocaldebitamount().toBigDecimal());
			}
			
			if(verifydetails[i].getOrientation() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getOrientation().intValue());
			}
			if(verifydetails[i].getPk_accsubj() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_accsubj());
			}
			if(verifydetails[i].getPk_corp() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_corp());
			}
			if(verifydetails[i].getPk_currtype() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_currtype());
			}
			if(verifydetails[i].getPk_detail() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_detail());
			}
			// pk_manager is the only column that never gets SQL NULL. A missing manager is stored
			// as the literal "N/A".
			if(verifydetails[i].getPk_manager() == null){
				stmt.setString(++t,"N/A");
			}else{
				stmt.setString(++t,verifydetails[i].getPk_manager());
			}
			if(verifydetails[i].getPk_prepared() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_prepared());
			}
			// pk_sob is written through toString(), unlike the other pk_ fields, which are bound
			// as returned.
			if(verifydetails[i].getPk_sob() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_sob().toString());
			}
			if(verifydetails[i].getPk_voucher() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_voucher());
			}
			if(verifydetails[i].getPk_vouchertype() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_vouchertype());
			}			
			if(verifydetails[i].getPrepareddate() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPrepareddate().toString());
			}
			if(verifydetails[i].getPrice() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getPrice().toBigDecimal());
			}
			if(verifydetails[i].getTs() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getTs().toString());
			}
			if(verifydetails[i].getVerifyno() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getVerifyno());
			}			
						
			// voucherno is bound as an int, not as text. This is the last parameter, so t must
			// equal the placeholder count here.
			if(verifydetails[i].getVoucherno() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getVoucherno().intValue());
			}			
	        stmt.executeUpdate();
		}
	} finally
	{
		// The statement is closed before its connection. Each close has its own catch, so a
		// failing close neither skips the other close nor replaces an exception already thrown by
		// the inserts.
		try {
			if(stmt != null)
				stmt.close();
		} catch(Exception e) {}
		try {
			if(con != null)
				con.close();
		} catch(Exception e) {}
	}
	// Reached only when every row was inserted. On an exception the before call is left without
	// its matching after call.
	afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insertArray",new Object[]{verifydetails});
	
	return oids;
}
}
