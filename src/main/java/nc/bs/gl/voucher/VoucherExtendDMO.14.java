package nc.bs.gl.voucher;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.gl.service.SqlUtils;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.gl.pubvoucher.VoucherVO;

public class VoucherExtendDMO extends VoucherDMO {

	/**
	 * Creates the maxno row with the voucher's number as the current maximum and returns its
	 * generated key.
	 */
	public String insertMaxVoucherNO(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;

		String id = null;
		String sql = "insert into gl_vouchermaxno(pk_vouchermaxno, pk_glorgbook,pk_vouchertype,year, period, maxno ) "
				+ "values(?,?,?,?,?,?) ";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			id = getOID();
			stmt.setString(1, id);
			stmt.setString(2, voucher.getPk_glorgbook());
			stmt.setString(3, voucher.getPk_vouchertype());
			stmt.setString(4, voucher.getYear());
			stmt.setString(5, voucher.getPeriod());
			stmt.setInt(6, voucher.getNo());
			stmt.executeUpdate();
			stmt.close();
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
		return id;
	}

	/**
	 * When needupdate is set, raises maxno to the voucher's number first. It then records every
	 * number strictly between no and that number as a supplementary number. The caller's no is
	 * returned unchanged.
	 */
	public Integer insertVoucherNoSub(VoucherVO voucher, Integer no, String pk, boolean needupdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;

		String updatesql = " update gl_vouchermaxno set maxno = ? where pk_vouchermaxno = ? ";
		String sql = "insert into gl_vouchernoSuppl (pk_vouchernosuppl, pk_vouchermaxno,  no ) "
				+ "values(?,?,?) ";
		try {
			con = getConnection();
			if (needupdate) {
				stmt = con.prepareStatement(updatesql);
				stmt.setInt(1, voucher.getNo());
				stmt.setString(2, pk);
				stmt.executeUpdate();
			}
			stmt = prepareStatement(con, sql);
			// For no=5 and a voucher number of 9, this stores 6, 7 and 8. If the voucher number is
			// at most no+1, nothing is stored.
			for (int i = no + 1; i < voucher.getNo(); i++) {
				String id = getOID();
				stmt.setString(1, id);
				stmt.setString(2, pk);
				stmt.setInt(3, i);
				executeUpdate(stmt);
			}
			executeBatch(stmt);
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
		return no;
	}

	/**
	 * Puts a deleted voucher's number back into the supplementary pool of the maxno row with the
	 * same book, type, year and period. If no such row exists, nothing is written.
	 */
	public void returnVoucherNoByDelete(VoucherVO voucher) throws SQLException {
		// A null type must be matched with "is null", because "= ?" bound to null matches no row
		// in SQL.
		String str = voucher.getPk_vouchertype() == null ? " gl_vouchermaxno.pk_vouchertype is null "
				: " gl_vouchermaxno.pk_vouchertype = ? ";
		String selectsql = "";
		String checksql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String sql = " insert into gl_vouchernoSuppl(pk_vouchernosuppl, pk_vouchermaxno,  no) values (?,?,?)";
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String pk = null;
		try {
			con = getConnection();
			selectsql = "select  pk_vouchermaxno from gl_vouchermaxno "
					+" where  gl_vouchermaxno.pk_glorgbook = ? " + "and "
					+ str + "  and gl_vouchermaxno.year = ? "
					+ "and  gl_vouchermaxno.period = ?   " + " ";
			stmt = con.prepareStatement(selectsql);
			// Placeholder positions shift by one when the type condition has no parameter, so
			// binding order must follow the clause order above.
			int index = 1;
			stmt.setString(index++, voucher.getPk_glorgbook());
			if (voucher.getPk_vouchertype() != null)
				stmt.setString(index++, voucher.getPk_vouchertype());
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pk = rs.getString(1);
			}
			if (pk != null) {
				// 查看是否已经有记录了
				stmt = con.prepareStatement(checksql);
				stmt.setString(1, pk);
				stmt.setInt(2, voucher.getNo());
				rs = stmt.executeQuery();
				// Skips the insert when the number is already in the pool, so a number is never
				// stored twice for one row.
				if(!rs.next()){
					stmt = con.prepareStatement(sql);
					String pkoid = getOID();
					stmt.setString(1, pkoid);
					stmt.setString(2, pk);
					stmt.setInt(3, voucher.getNo());
					stmt.executeUpdate();
				}
				
				
			}

			stmt.close();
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
	}
	/**
	 * Finds the start of each run of consecutive numbers in the pool by taking the numbers minus
	 * every number plus one. Descending order makes the first row the start of the highest run.
	 * For pool {3,4,5,8,9}, {3,4,5,8,9} minus {4,5,6,9,10} is {3,8}, so 8 is returned. An empty
	 * pool gives -1.
	 */
	public int getNumberMaxNonSerial(String pk) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		 Integer rslt = null;
		 String pk_temp = null;
		 boolean isexist = false;
		 String minus = "";
		 int nonserial = -1;
		 String sql = " ";
		try {
			con = getConnection();
			  // database type 1 uses MINUS, the others use EXCEPT
			  if (((CrossDBConnection) con).getDatabaseType() == 1) {
				  minus =" minus ";
			  } else {
				  minus =" except ";
			  }
			
			  sql = "(select no  from gl_vouchernosuppl where pk_vouchermaxno = ? ) "
				  		+ minus
				  		+"(select no+1 as \"no\" from gl_vouchernosuppl where pk_vouchermaxno = ? ) order by no desc ";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			stmt.setString(2, pk);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				 nonserial  = rs.getInt(1);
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
		return nonserial;
	}
	/**
	 * True when at least one verify log row with dr=0 exists for the voucher.
	 */
	public boolean isVerifyVoucher(String pk_voucher) throws SQLException {
		String sql = "select 1 from gl_verify_log where pk_voucher=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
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

		return r;
	}

	public boolean isVerifyDetail(String pk_detail) throws SQLException {
		String sql = "select 1 from gl_verify_log where pk_detail=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_detail);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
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

		return r;
	}

	/**
	 * Every input key gets an entry, true only if it has a verify log row with dr=0. Duplicate
	 * keys collapse into one entry.
	 */
	public Map<String, Boolean> isVerifyVoucher(List<String> pks) throws SQLException {
		Map<String,Boolean> result = new ConcurrentHashMap<String,Boolean>();
		String insql = SqlUtils.getInStr("pk_voucher", pks.toArray(new String[0]), true);
		String sql = "select distinct pk_voucher from gl_verify_log where dr = 0 and " + insql;
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		List<String> verifypks = new ArrayList<>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pkvoucher = rs.getString(1);
				verifypks.add(pkvoucher);
			}
			for(String pk:pks){
				// ConcurrentHashMap rejects null keys, so a null entry in pks throws
				// NullPointerException here.
				result.put(pk, verifypks.contains(pk));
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

		return result;
	}
	public Map<String, Boolean> isVerifyDetail(List<String> pks) throws SQLException {
		Map<String,Boolean> result = new ConcurrentHashMap<String,Boolean>();
		String insql = SqlUtils.getInStr("pk_detail", pks.toArray(new String[0]), true);
		String sql = " select distinct pk_detail from gl_verify_log where dr = 0 and " + insql;
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		List<String> verifypks = new ArrayList<>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pkvdetail = rs.getString(1);
				verifypks.add(pkvdetail);
			}
			for(String pk:pks){
				result.put(pk, verifypks.contains(pk));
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

		return result;
	}
	/**
	 * 根据凭证PK查到已签字但尚未填写签字日期的凭证PK
	 * @param usableVoucherPKs
	 * @return
	 * @throws DAOException 
	 */
	@SuppressWarnings("unchecked")
	public String[] getSignCheckOutPKs(String[] usableVoucherPKs) throws DAOException{
		// Returns early because an empty list would produce "in ()", which is not valid SQL. A
		// null array throws here.
		if (usableVoucherPKs.length == 0) {
			return new String[0];
		}
		BaseDAO baseDao = new BaseDAO();
		StringBuffer sql = new StringBuffer();
		SQLParameter param = new SQLParameter();
		sql.append("select ");
		sql.append("pk_voucher ");
		sql.append("from ");
		sql.append("gl_voucher ");
		sql.append("where ");
		sql.append("pk_voucher in (");
		for (String usableVoucherPk : usableVoucherPKs) {
			sql.append("?,");
			param.addParam(usableVoucherPk);
		}
		// Drops the trailing comma; three keys give "in (?,?,?)".
		sql.replace(sql.length()-1, sql.length(), "");
		sql.append(")");
		sql.append("and signflag = 'Y'");
		sql.append("and signdate is null");
		List<String> strList = new ArrayList<String>();
		strList = (List<String>) baseDao.executeQuery(sql.toString(), param, new ColumnListProcessor());
		String[] strs = strList.toArray(new String[strList.size()]);
		return strs;
	}
}
