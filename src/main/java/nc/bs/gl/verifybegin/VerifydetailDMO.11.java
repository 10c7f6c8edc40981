package nc.bs.gl.verifybegin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import nc.bs.gl.service.SqlUtils;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verifybegin.VerifydetailVO;

/**
 * Reads and writes gl_verifydetail rows. Each method takes its own connection from getConnection()
 * and closes it before returning.
 */
public class VerifydetailDMO extends DataManageObject {

	/**
	 * Sets pk_manager on every gl_verifydetail row with dr=0 that belongs to one of the given
	 * vouchers. A null user writes 'N/A', the same default that update() writes for a null
	 * manager.
	 */
	public Integer tallyBillsTmpTab(String[] sPk_voucher, String user)
			throws SQLException {
		int r = 0;
		String sSql = "";
		String voucherTab = "";
		// Lists longer than 50 keys are matched through a temporary table of voucher keys instead
		// of an IN list, so the statement does not need one placeholder per key.
		if (sPk_voucher != null && sPk_voucher.length > 50) {
			try {
				voucherTab = createVoucherPkTempTable(sPk_voucher);
			} catch (Exception e) {
				e.printStackTrace();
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
			// One "?" per key, comma separated; for 3 keys this gives "?,?,?".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sPk_voucher.length; i++) {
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
			// Binding order follows the SQL text: the SET placeholder for the manager comes before
			// any key placeholders. When user is null the SQL holds the literal 'N/A' and has no
			// manager placeholder, so the keys start at index 1.
			if (sPk_voucher != null && user != null)
				stmt1.setString(index++, user);
			// Only the IN-list form has key placeholders; the temporary-table form takes none, so
			// keys are bound only for lists of 50 or fewer.
			if (sPk_voucher != null && sPk_voucher.length <= 50) {
				for (String pk : sPk_voucher)
					stmt1.setString(index++, pk);
			}

			Logger.debug("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$3");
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
				if (stmt != null)
				{
				try
				{
				stmt.close();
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

			}
		
		// r is never changed above, so this always returns 0 whatever the row count.
		return new Integer(r);
	}

	/**
	 * Throws VerfiyObjAlreadyStartedException and leaves the row as it is when the row's verify
	 * object is already started.
	 */
	public void update(VerifydetailVO verifydetail) throws  VerfiyObjAlreadyStartedException, SQLException{

		String methodName = "update";
		final String SOURCE_CLASS_NAME = "nc.bs.gl.verifybegin.VerifydetailDMO";

		beforeCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { verifydetail });
		
		boolean objStarted = false;
		// The subject is read from the stored row, not from the value object, so the check applies
		// to the subject the row has before this update.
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
			stmt.setString(1, verifydetail.getPk_verifydetail());
			
			rs = stmt.executeQuery();
			// A userflag of 'Y' on any matching verify object blocks the update; trim() lets
			// space-padded CHAR values still compare equal.
			while(rs.next()){
				if(rs.getString(1)!= null && rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			if(objStarted){
				throw new VerfiyObjAlreadyStartedException();
			}
			
			// The placeholder positions below must match the column order in sql exactly. Position
			// 60 is the WHERE key, and any column added to the SET list moves it.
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
			// A null manager is stored as 'N/A', not as SQL NULL.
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
			
			stmt.setString(60, verifydetail.getPrimaryKey());
			
			
			stmt.executeUpdate();//执行该语句
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		// Runs only when the update succeeds; an exception skips it.
		afterCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { verifydetail });
	}
	
	public void updateTs(VerifyobjHeaderVO vo)throws  SQLException{
		
		String methodName = "updateTs";
		final String SOURCE_CLASS_NAME = "nc.bs.gl.verifybegin.VerifydetailDMO";

		beforeCallMethod(SOURCE_CLASS_NAME, methodName,
			new Object[] { vo });
		
		// Returns without doing anything if the book, the subject or the subject code is missing;
		// pk_accsubj is checked here even though the statement does not use it.
		if(vo == null || vo.getPk_glorgbook()==null || vo.getPk_accsubj()==null || vo.getM_subjcode()==null)
			return ;
		

		
		// Assigns initFlag to itself, so no value changes. The statement only marks the matching
		// rows as updated. The UPDATE ... FROM join form is SQL Server syntax.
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
			// Prefix match on the subject code: code "1122" becomes "1122%" and matches 1122 and
			// every code that starts with it.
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
	 * Removes all opening-balance detail rows for a verify object, unless that object is already
	 * started.
	 */
	public void delALLBeginBalance(VerifyobjHeaderVO vo) throws  VerfiyObjAlreadyStartedException, SQLException{

		
		if(vo == null || vo.getPk_glorgbook() == null || vo.getPk_accsubj()==null)
			return ;
			
		boolean objStarted = false;
		// Unlike update(), the started check here is keyed directly by pk_verifyobj.
		String checksql = " select userflag from gl_verifyobj where pk_verifyobj = ?  ";
		// Deletes only opening-balance rows (initflag='Y') on leaf subjects (endflag='Y') whose
		// code starts with the object's subject code. The book key limits both the detail rows and
		// the subject lookup, so it is bound twice.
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
			if(objStarted){
				throw new VerfiyObjAlreadyStartedException();
			}
			
			stmt = con.prepareStatement(sql);
			
			stmt.setString(1, vo.getPk_glorgbook());
			stmt.setString(2, vo.getPk_glorgbook());
			stmt.setString(3, vo.getM_subjcode()+"%");
			
			stmt.executeUpdate();//执行该语句
		
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
	}
	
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
			// getVoucherno() and getDetailindex() are unboxed into setInt, so both must be
			// non-null.
			stmt.setInt(++i, verifydetail.getVoucherno());
			stmt.setString(++i, verifydetail.getExplanation());
			stmt.setString(++i, verifydetail.getPk_prepared());
			stmt.setInt(++i, verifydetail.getDetailindex());
			stmt.setString(++i, verifydetail.getPk_detail());
			stmt.executeUpdate();//执行该语句
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		
	}
	
	public void deleteByDetailPks(String[] pks,String pk_glorgbook) throws SQLException{

		// A null book key deletes nothing; the key is trimmed before binding.
		if(pk_glorgbook==null) return ;
		String insql = SqlUtils.getInStr("pk_detail", pks,true);
		
		// Only rows with dr=0 are deleted, and only within the given book.
		String sSql = "delete from  gl_verifydetail where pk_glorgbook=? and "+insql+" and dr=0 ";


			Connection con = null;
			PreparedStatement stmt = null;

			try
			{
			con = getConnection();
			stmt = con.prepareStatement(sSql);
			stmt.setString(1, pk_glorgbook.trim());

			stmt.executeUpdate();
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
							// The statement and connection are closed before the error is
							// rethrown; the finally block then tries to close them again and
							// ignores any error.
							throw sqle;
			}
			finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}		
	}
	
	
	/**
	 * An empty list updates nothing. As in updateVerifyVoucher, each element needs a non-null
	 * voucher number and detail index.
	 */
	public void updateVerifyVouchers(ArrayList<VerifydetailVO> uplist) throws  VerfiyObjAlreadyStartedException, SQLException{
		
		String updateVerifyDetailSQL = "update gl_verifydetail set pk_vouchertype = ?, voucherno = ?, explanation = ?, pk_prepared = ?, "+
													"detailindex = ? where pk_detail = ?";
		
		Connection con = null;
		PreparedStatement stmt = null;//定义PreparedStatement对象stmt
		
		try {
			con = getConnection();
			stmt = con.prepareStatement(updateVerifyDetailSQL);
			// All rows reuse one prepared statement; each iteration binds all six parameters again
			// and writes its row right away with executeUpdate.
			for(VerifydetailVO verifydetailVO : uplist)
			{
				int i = 0;
				stmt.setString(++i, verifydetailVO.getPk_vouchertype());
				stmt.setInt(++i, verifydetailVO.getVoucherno());
				stmt.setString(++i, verifydetailVO.getExplanation());
				stmt.setString(++i, verifydetailVO.getPk_prepared());
				stmt.setInt(++i, verifydetailVO.getDetailindex());
				stmt.setString(++i, verifydetailVO.getPk_detail());
				stmt.executeUpdate();//执行该语句
			}
			stmt.executeBatch();
			
		} finally {
			try {if (stmt   != null) stmt.close(); } catch (Exception e) { }
			try {if (con    != null) con  .close();} catch (Exception e) { }
		}
		
	}
	

}
