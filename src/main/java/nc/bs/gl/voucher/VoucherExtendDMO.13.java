package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherUserVO;
import nc.vo.gl.vouchertools.QueryElementVO;

/**
 * Voucher queries beyond the base DMO: the users recorded on vouchers, whether a voucher or user
 * is referenced, and voucher number allocation through gl_vouchermaxno and its pool of returned
 * numbers in gl_vouchernoSuppl.
 */
public class VoucherExtendDMO extends VoucherDMO {

	/**
	 * 查询填制人、审核人、出纳或主管
	 * 
	 * @param    pk_glorgbook  账表组编码
	 * @param    type  查询用户类型:0--填制人;1--审核人;2--出纳人;3--主管
	 * @return 用户数组，无记录时返回null
	 * @throws   SQLException
	 */
	public VoucherUserVO[] getVoucherUser(String pk_glorgbook, Integer type)
			throws SQLException {
		String strSql = null;
		// type must be 0 to 3. Other values leave strSql null, and a null type throws on unboxing.
		if(type.intValue()==0){
			strSql = "select distinct(pk_prepared) from gl_voucher where " +
				" dr=0 and voucherkind<>2 and pk_glorgbook = ? ";
		}else if(type.intValue()==1){
			strSql = "select distinct(pk_checked) from gl_voucher where " +
				" dr=0 and voucherkind<>2 and pk_checked is not null and pk_glorgbook = ? ";
		}else if(type.intValue()==2){
			strSql = "select distinct(pk_casher) from gl_voucher where " +
			" dr=0 and voucherkind<>2 and pk_casher is not null and pk_glorgbook = ? ";
		}else if(type.intValue()==3){
			// "<> 'N/A'" also drops rows whose pk_manager is NULL, because a comparison with NULL
			// is never true. Type 0 has no NULL filter, so a null userid can appear in its result.
			strSql = "select distinct(pk_manager) from gl_voucher where " +
			" dr=0 and voucherkind<>2 and pk_manager <> 'N/A' and pk_glorgbook = ? ";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		Vector<VoucherUserVO> vect_voucheruservo = new Vector<VoucherUserVO>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			VoucherUserVO voucheruser;
			while (rs.next()) {
				voucheruser = new VoucherUserVO();
				voucheruser.setPk_glorgbook(pk_glorgbook);
				voucheruser.setType(type);
				String userid = rs.getString(1);
				voucheruser.setUserid(userid);
				vect_voucheruservo.add(voucheruser);
			}
			stmt.close();
			// An empty result gives null, not an empty array, so callers must check for null.
			if (vect_voucheruservo.size() > 0)
				return (VoucherUserVO[]) vect_voucheruservo
						.toArray(new VoucherUserVO[0]);
			return null;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			}
			catch (Exception e) {
			}
		}
	}
	/**
	 * 
	 * @param pk_voucher  凭证主键（类型0）或用户主键（类型1-3）
	 * @param User_Type_Prepare  用户类型:0--填制人;1--审核人;2--出纳人;3--主管
	 * @return 是否被参照
	 * @throws SQLException
	 */
	public boolean isReferedVoucher(String pk_voucher,int User_Type_Prepare) throws SQLException {
		String strSql =null;
		// Type 0 takes a voucher key and types 1 to 3 take a user key. For any other value strSql
		// stays null.
		if(User_Type_Prepare==0){
			strSql = " select count(pk_voucher) from gl_voucher b where " +
			" b.dr=0 and exists(select pk_prepared from gl_voucher a where a.pk_voucher=? )";
		}else if(User_Type_Prepare==1){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_checked= ? ";
		}else if(User_Type_Prepare==2){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_casher= ? ";
		}else if(User_Type_Prepare==3){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_manager= ? ";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		// 默认是存在参照
		Boolean isrefered = true;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Integer countpk = rs.getInt(1);
				// For type 0 a count of exactly 1 means not referenced. For types 1 to 3 any
				// positive count means referenced.
				if(User_Type_Prepare==0){
					if (countpk.intValue() == 1) {
						isrefered = false;
					}else{
						isrefered = true;
					}
				}else{
					if (countpk.intValue() > 0) {
						isrefered = true;
					}else{
						isrefered = false;
					}
				}
			}
			stmt.close();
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
		return isrefered;
	}
	
	/**
	 * Returns true only when every amount or quantity field that is restricted has an "="
	 * condition, or has both "<=" and ">=". For example, a debitamount with ">=" alone gives
	 * false. Input without any of these fields gives true. Field names are matched
	 * case-sensitively here.
	 */
	private static boolean checkMoney(
			QueryElementVO[] detailnormalqueryvos) {
		HashMap<String,ArrayList<String>> fildandoperatorHm = new HashMap<String,ArrayList<String>>();
		ArrayList<String> operator;
		for (QueryElementVO elementVO : detailnormalqueryvos) {
			
			if(elementVO.getRestrictfield() !=null && 
					(elementVO.getRestrictfield().equals("gl_detail.debitquantity") || 
							elementVO.getRestrictfield().equals("gl_detail.creditquantity") || 
							elementVO.getRestrictfield().equals("gl_detail.debitamount") || 
							elementVO.getRestrictfield().equals("gl_detail.creditamount") ||
							elementVO.getRestrictfield().equals("gl_detail.fracdebitamount") ||
							elementVO.getRestrictfield().equals("gl_detail.fraccreditamount")||
							elementVO.getRestrictfield().equals("gl_detail.localdebitamount")||
							elementVO.getRestrictfield().equals("gl_detail.localcreditamount")||
							elementVO.getRestrictfield().equals("gl_voucher.totaldebit")
							)){
				// Collects every operator used on the same field, so that conditions spread over
				// several elements count together.
				operator = fildandoperatorHm.get(elementVO.getRestrictfield());
				if(operator == null){
					operator= new ArrayList<String>();
					operator.add(elementVO.getOperator());
					fildandoperatorHm.put(elementVO.getRestrictfield(), operator);
				}else{
					operator.add(elementVO.getOperator());
					fildandoperatorHm.put(elementVO.getRestrictfield(), operator);
				}
			}
		}
		fildandoperatorHm.values();
		Iterator iter = fildandoperatorHm.values().iterator();
		while(iter.hasNext()){
			ArrayList<String> element = (ArrayList<String>)iter.next();
			if(!(element.contains("=") || 
					(element.contains("<=") && element.contains(">=")) )){
				return false;
				}
		}
		return true;
	}

	/**
	 * Matching is case-insensitive. Only the field name is checked, not the operator or the value.
	 */
	private static boolean checkExplanation(
			QueryElementVO[] detailnormalqueryvos) {
		for (QueryElementVO elementVO : detailnormalqueryvos) {
			
			if(elementVO.getRestrictfield() !=null && 
					(elementVO.getRestrictfield().toLowerCase().equals("gl_detail.explanation"))
					){
				return true;
				}
		}
		return false;
	}

	/**
	 * True only when the conditions name exactly one distinct gl_voucher.year value and one
	 * distinct gl_voucher.free1 value. A repeated equal value counts once. A missing year or free1
	 * gives false. Each matching element must have at least one datas entry.
	 */
	private static boolean isOnePeriod(QueryElementVO[] normalqueryvos) {
		ArrayList<String> yeararray = new ArrayList<String>();
        ArrayList<String> periodarray = new ArrayList<String>();
		for (QueryElementVO elementVO : normalqueryvos) {
			if(elementVO.getRestrictfield() !=null){
				if((elementVO.getRestrictfield().toLowerCase().equals("gl_voucher.year")) && (!yeararray.contains(elementVO.getDatas()[0]))  
						){
					yeararray.add(elementVO.getDatas()[0]);
				}
				if((elementVO.getRestrictfield().toLowerCase().equals("gl_voucher.free1")) && (!periodarray.contains(elementVO.getDatas()[0]))  
						){
					periodarray.add(elementVO.getDatas()[0]);
				}
				}
		}
		// Two different years give a size of 2 and return false.
		return yeararray.size()==1 && periodarray.size()==1;
	}

	@Override
	public Integer getVoucherNumberByPk(String pk) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String sql = "select no from gl_voucher where pk_voucher = ?";
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, pk);
		ResultSet rs = stmt.executeQuery();
		// getInt gives 0 for a NULL no. The method returns null only when no row matches the key.
		while (rs.next())
			no = rs.getInt(1);
		stmt.close();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return no;
    }

    public Integer getMaxVoucherNumFromVouchertable(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		int index=1;
		String sql = "select max(no)  from gl_voucher where pk_glorgbook = ? and pk_vouchertype = ? and year = ?  and period = ? and dr = 0 ";
		// "= ?" never matches NULL, so a null voucher type needs "is null". That also drops one
		// parameter, which is why index is counted rather than fixed.
		if(voucher.getPk_vouchertype()==null){
			sql = "select max(no)  from gl_voucher where pk_glorgbook = ? and pk_vouchertype is null and year = ?  and period = ? and dr = 0 ";
		}
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(index++, voucher.getPk_glorgbook());
		if(voucher.getPk_vouchertype()!=null){
			stmt.setString(index++, voucher.getPk_vouchertype());
		}
		stmt.setString(index++, voucher.getYear());
		stmt.setString(index++, voucher.getPeriod());
		ResultSet rs = stmt.executeQuery();
		// An aggregate without GROUP BY always returns one row. On an empty set, max is NULL and
		// getInt turns it into 0, so an empty period gives 0, not null.
		while (rs.next())
			no = rs.getInt(1);
		stmt.close();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return no;
  }

	/**
	 * Rewrites maxno with its own value. No data changes, but the matching row is locked so
	 * concurrent number allocation waits. Returns the number of rows touched, which is 0 when no
	 * max-number row exists yet.
	 */
	private int lockVoucherMaxNo(VoucherVO voucher)	throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		String sql = " update gl_vouchermaxno set maxno = maxno where  pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
		int rows = 0;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(index++, voucher.getPk_glorgbook());
		if(voucher.getPk_vouchertype()!=null){
			stmt.setString(index++, voucher.getPk_vouchertype());
		}
		stmt.setString(index++, voucher.getYear());
		stmt.setString(index++, voucher.getPeriod());
		rows = stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return rows;
  }

	/**
	 * Returns {maxno as text, pk_vouchermaxno}. Both stay null when no row exists. A NULL maxno
	 * reads as "0".
	 */
	private String[] queryMaxNo(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String sql = "";
		String firstsql = "";
		try {
			con = getConnection();
			String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		 	String selectsql = "select maxno,pk_vouchermaxno from gl_vouchermaxno where pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
				stmt = con.prepareStatement(selectsql);
				index = 1;
				stmt.setString(index++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(index++, voucher.getPk_vouchertype());
				}
				stmt.setString(index++,voucher.getYear());
				stmt.setString(index++, voucher.getPeriod());
				ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					strings[0] = String.valueOf(rs.getInt(1));
					strings[1] = rs.getString(2);
				}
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
		return strings;
	}
	
	/**
	 * With isForUpdate, the max-number row is locked before it is read, so two callers cannot read
	 * the same maximum.
	 */
	public  String[] getMaxVOucherNo(VoucherVO voucher, boolean isForUpdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		try {
			con = getConnection();
			if(isForUpdate){
				lockVoucherMaxNo(voucher);
			}
			strings = queryMaxNo(voucher);
			// A null first element means no max-number row exists, so there is no row to lock.
			if (strings[0] == null) {
				if(isForUpdate){
					// 无最大号记录时，更新 gl_dealclass 作为全局锁后重新加锁查询
					String locksql = " update gl_dealclass set classname = 'nc.bs.gl.checkvoucher.CheckVoucher' where classname = 'nc.bs.gl.checkvoucher.CheckVoucher' ";
		        	stmt=con.prepareStatement(locksql);
					stmt.executeUpdate();
					lockVoucherMaxNo(voucher);
					strings = queryMaxNo(voucher);
				}
			}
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
		return strings;
	}
	
	public  String[] getMaxVOucherNoX(VoucherVO voucher, boolean isForUpdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String sql = "";
		String firstsql = "";
		try {
			con = getConnection();
			String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		 	String selectsql = "select maxno,pk_vouchermaxno from gl_vouchermaxno where pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
			// Same steps as getMaxVOucherNo, but on a single connection. Here the gl_dealclass
			// lock in the else branch is taken even when isForUpdate is false, and the read that
			// follows it does not lock the max-number row again.
			if(isForUpdate){
				sql = " update gl_vouchermaxno set maxno = maxno where  pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
			}
			if(isForUpdate){
				stmt = con.prepareStatement(sql);
				stmt.setString(index++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(index++, voucher.getPk_vouchertype());
				}
				stmt.setString(index++, voucher.getYear());
				stmt.setString(index++, voucher.getPeriod());
			    stmt.executeUpdate();
			}
			stmt = con.prepareStatement(selectsql);
			index = 1;
			stmt.setString(index++, voucher.getPk_glorgbook());
			if(voucher.getPk_vouchertype()!=null){
				stmt.setString(index++, voucher.getPk_vouchertype());
			}
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
	        ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				strings[0] = String.valueOf(rs.getInt(1));
				strings[1] = rs.getString(2);
			} else {
				String locksql = " update gl_dealclass set classname = 'nc.bs.gl.checkvoucher.CheckVoucher' where classname = 'nc.bs.gl.checkvoucher.CheckVoucher' ";
	        	stmt=con.prepareStatement(locksql);
				stmt.executeUpdate();
				stmt = con.prepareStatement(selectsql);
				int idx = 1;
				stmt.setString(idx++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(idx++, voucher.getPk_vouchertype());
				}
				stmt.setString(idx++, voucher.getYear());
				stmt.setString(idx++, voucher.getPeriod());
		        ResultSet rs1 = stmt.executeQuery();
				if (rs1.next()) {
					strings[0] = String.valueOf(rs1.getInt(1));
					strings[1] = rs1.getString(2);
				} 
			}
			stmt.close();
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
		return strings;
	}

	/**
	 * Puts a released number back into the pool for one max-number row. A null key makes this a
	 * no-op. A null no throws on unboxing.
	 */
	public void rollbackVoucherNoFromMaxsub(String pk_vouchermaxno, Integer no)
	throws SQLException {
		if (pk_vouchermaxno == null) {
			return;
		}
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = new Integer(no.intValue());
		String locksql = "";
		boolean isexist = false;
		String sql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String dsql = "insert into  gl_vouchernoSuppl(pk_vouchernosuppl,pk_vouchermaxno,no) values(?,?,?)  ";
		try {
			con = getConnection();
			// Locks the owning max-number row first, so the existence check and the insert are not
			// interleaved with another caller.
			locksql = " update gl_vouchermaxno set pk_vouchermaxno = pk_vouchermaxno where  pk_vouchermaxno = ?  ";
			stmt = con.prepareStatement(locksql);
			stmt.setString(1, pk_vouchermaxno);
			stmt.executeUpdate();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk_vouchermaxno);
			stmt.setInt(2,no);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				isexist = true;
			}
			// Inserts only when the pair is absent, so this method never stores a number twice.
			if(!isexist){
				stmt = con.prepareStatement(dsql);
				String id = getOID();
				stmt.setString(1,id);
				stmt.setString(2,pk_vouchermaxno);
				stmt.setInt(3,no);
				stmt.executeUpdate();
			}
			stmt.close();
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
	}

	/**
	 * Returns no when it is in the pool and needDel removed it. Returns 1 when it is in the pool
	 * and is kept. Returns null when it is not in the pool.
	 */
	public Integer getVoucherNoFromMaxsub(String pk, Integer no,boolean needDel)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = new Integer(no.intValue());
		String locksql = "";
		boolean isexist = false;
		String sql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String dsql = "delete from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		try {
			con = getConnection();
			locksql = " update gl_vouchermaxno set  pk_vouchermaxno = pk_vouchermaxno   where pk_vouchermaxno = ?  ";
			stmt = con.prepareStatement(locksql);
			stmt.setString(1, pk);
			stmt.executeUpdate();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk);
			stmt.setInt(2,no);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				isexist = true;
			}
			if(isexist && needDel){
				stmt = con.prepareStatement(dsql);
				stmt.setString(1,pk);
				stmt.setInt(2,no);
				stmt.executeUpdate();
			}else if(isexist){
				rslt = new Integer(1);
			}else {
				rslt = null;
			}
			stmt.close();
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
		return rslt;
	}

	public Integer getNumberfromSub(String pk, boolean needupdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = null;
		String pk_temp = null;
		boolean isexist = false;
		// min over an empty pool still returns one row. Its NULL reads as 0 through getInt.
		String sql = "select min(no) from gl_vouchernoSuppl where pk_vouchermaxno = ?  ";
		String dsql = "delete from gl_vouchernoSuppl where pk_vouchermaxno = ? and no = ? ";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				rslt = rs.getInt(1);
			}
			// 0 is treated as "pool empty", so a stored number 0 is never handed out. With
			// needupdate, the smallest free number is removed from the pool as it is returned.
			if(rslt == null || rslt.intValue() == 0){
				rslt = null;
			}else if(needupdate){
				stmt = con.prepareStatement(dsql);
				stmt.setString(1,pk);
				stmt.setInt(2,rslt);
				stmt.executeUpdate();
			}
			stmt.close();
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
		return rslt;
	}
}
