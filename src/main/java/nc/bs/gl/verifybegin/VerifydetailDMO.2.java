package nc.bs.gl.verifybegin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verifybegin.VerifydetailVO;

public class VerifydetailDMO extends DataManageObject {
	/**
	 * 从总账明细导入核销期初数据。
	 * @param verifyInitVO 核销对象，需有主体账簿、科目和科目编码。
	 * @param ioflag 1 导入借方，-1 导入贷方。
	 */
	public void importGLDetails(VerifyobjHeaderVO verifyInitVO,Integer ioflag)
	throws SQLException{
		// A null object, or one missing the book, the subject or the subject code, returns
		// silently and inserts nothing.
		if(verifyInitVO == null)
			return;
		if(verifyInitVO.getPk_glorgbook() == null 
			|| verifyInitVO.getPk_accsubj() == null 
			|| verifyInitVO.getM_subjcode() == null)
			return;
		StringBuffer buffer = new StringBuffer();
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

		// This select list is matched to the insert column list by position, not by name.
		// PREPAREDDATE fills BUSINESSDATE, PK_DETAIL fills both PK_DETAIL and PK_VERIFYDETAIL,
		// gl_detail.free1 fills VERIFYNO, and gl_voucher.NO fills VOUCHERNO. Adding or moving a
		// column on either side shifts every later value.
		buffer.append(" select ASSID, PREPAREDDATE,CREDITAMOUNT, CREDITQUANTITY, DEBITAMOUNT, DEBITQUANTITY, "+
			"DETAILINDEX, gl_detail.DR,  EXCRATE1, EXCRATE2, gl_detail.EXPLANATION, FRACCREDITAMOUNT, FRACDEBITAMOUNT,  "+
			"'N',LOCALCREDITAMOUNT, LOCALDEBITAMOUNT, PK_ACCSUBJ, gl_voucher.PK_CORP, PK_CURRTYPE, PK_DETAIL, PK_MANAGER, PK_PREPARED, "+
			"gl_voucher.PK_SOB,PK_DETAIL, gl_voucher.PK_VOUCHER,gl_voucher.PK_VOUCHERTYPE, PREPAREDDATE,  PRICE ,"+
			"gl_detail.TS ,gl_detail.free1,gl_voucher.NO ,");
		
		// This literal lands in FREEVALUE20 and tags each row with the direction it was imported
		// for. ioflag must be non-null, and only 1 and -1 append anything here. Any other value
		// leaves the select list two columns short of the insert list.
		if(ioflag.intValue() == 1)
			buffer.append("'importmxdebit' ,");
		else if(ioflag.intValue() == -1)
			buffer.append("'importmxcredit' ,");
		
		// ORIENTATION receives the same 1 or -1 that was passed in as ioflag.
		if(ioflag.intValue() == 1)
		buffer.append("1,");
		else if(ioflag.intValue() == -1)
		buffer.append("-1,");
		
		// The balance columns start out equal to the original amounts, so each imported row begins
		// fully unsettled.
		buffer.append("CREDITAMOUNT,CREDITQUANTITY,DEBITAMOUNT,DEBITQUANTITY,FRACCREDITAMOUNT, FRACDEBITAMOUNT," +
							"LOCALCREDITAMOUNT,LOCALDEBITAMOUNT," +
							"gl_voucher.pk_glorgbook");
		buffer.append(" from gl_detail ,gl_voucher where gl_detail.pk_voucher = gl_voucher.pk_voucher");
		buffer.append(" and gl_detail.pk_glorgbook = ?");
		buffer.append(" and gl_voucher.voucherkind <> 2");
		buffer.append(" and (gl_voucher.errmessage is null or gl_voucher.errmessage<> '暂存')");
		buffer.append(" and gl_voucher.errmessage is null ");
		buffer.append(" and gl_voucher.discardflag='N'");
		// Rows are split on the local debit amount. A nonzero local debit is imported as a debit
		// row. A zero local debit is imported as a credit row, even when every amount on the row
		// is zero.
		if(ioflag.intValue() == 1)
			buffer.append("  and LOCALDEBITAMOUNT <> 0");
		else if(ioflag.intValue() == -1)
			buffer.append(" and LOCALDEBITAMOUNT = 0");
		
		//加入日期控制
		if(verifyInitVO.getBegindate() != null)
			buffer.append(" and gl_voucher.prepareddate>=?");

		// Only leaf subjects (endflag='Y') are included whose code starts with the object's
		// subject code. For example, a subject code of 1122 matches 1122 and any 1122xx leaf in
		// the same book.
		buffer.append(" and gl_detail.pk_accsubj in (select pk_accsubj from bd_accsubj where pk_glorgbook=?"
				+ " and subjcode like ?"
				+" and endflag='Y')");

		Connection con = null;
		PreparedStatement stmt = null;
		try{
			con = getConnection();
			stmt = con.prepareStatement(buffer.toString());
			int index = 1;
			// The bind order must follow the placeholders as they were appended: the book, then
			// the begin date only if it was added, then the book again, then the code prefix.
			stmt.setString(index++, verifyInitVO.getPk_glorgbook().toString());
			if(verifyInitVO.getBegindate() != null)
				stmt.setString(index++, verifyInitVO.getBegindate().toString().trim());
			stmt.setString(index++, verifyInitVO.getPk_glorgbook().toString());
			// The trailing % makes the LIKE a prefix match. The code is trimmed first so padding
			// does not end up before the wildcard.
			stmt.setString(index++, verifyInitVO.getM_subjcode().trim() + "%");
			stmt.executeUpdate();
		}
		finally{
			// Close failures are swallowed so they cannot replace an exception thrown by the
			// update.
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
		
		// afterCallMethod is reached only when the insert succeeds. An exception skips it.
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insert", new Object[] {verifydetail});
		boolean objStarted = false;
	
		String checksql = " select userflag from gl_verifyobj where pk_accsubj = ? ";
	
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
		  // The key is generated before the started check, so a rejected call still uses up an
		  // OID.
		  key = getOID(); 
	  
		  con = getConnection();
	
		  //先判断这个科目是否已经开始查账
		  stmt = con.prepareStatement(checksql);
		  stmt.setString(1,verifydetail.getPk_accsubj());
	  
		  rs = stmt.executeQuery();
	  
		  // If any gl_verifyobj row for this subject has userflag Y (compared after trimming), the
		  // insert is refused. When the subject has no rows at all, the insert is allowed.
		  while (rs.next()) {
			if(rs.getString(1) != null && rs.getString(1).trim().equals("Y"))
				objStarted = true;
		  }
	
		  //正常
		  if (!objStarted){
			// The 60 parameter indexes below must stay in step with the column list in sql. Index
			// 1 is the generated key, and that same key is returned to the caller.
			stmt = con.prepareStatement(sql);
	
			stmt.setString(1, key);
	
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

			if(verifydetail.getVoucherno() == null)
			  stmt.setNull(8,Types.INTEGER);
			else
			  stmt.setInt(8,verifydetail.getVoucherno().intValue());
    
			// Dates are written as the string form of the value object, not as SQL date types.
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
 
			// Null decimal amounts are bound with Types.INTEGER, while non-null ones are sent as
			// BigDecimal.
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
 		 
			// A missing manager is stored as the text N/A rather than as NULL.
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
			
			if(verifydetail.getPk_glorgbook() == null)
			  stmt.setNull(60,Types.CHAR);
			else
			  stmt.setString(60,verifydetail.getPk_glorgbook());

			stmt.executeUpdate();
		  } else {
			// This exception is thrown from inside the try, so the statement and connection are
			// still closed before it leaves the method.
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
		return key;
	}
}
