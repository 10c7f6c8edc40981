package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import nc.bs.pub.SystemException;
import nc.vo.gl.pubvoucher.VoucherVO;

import u8c.bs.dao.IDQueryBuilder;
import u8c.bs.dao.SQLBuilder;

public class VoucherExtendDMO extends VoucherDMO {

public VoucherExtendDMO() throws NamingException, SystemException {
super();
}

public VoucherExtendDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}

	/**
	 * Counts the vouchers of the same book, type, year and free1 whose number
	 * is out of order with their prepared date.
	 */
	public Integer checkTimeOrderedNo(VoucherVO voucher) throws java.sql.SQLException{
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "checkTimeOrderedNo", new Object[]{ voucher });

		String sql = "";
		sql = "select count(pk_voucher) from gl_voucher where ";
		String strWherePart="";
		List<Object> params = new ArrayList<Object>();
		if(voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(voucher.getPk_glorgbook());
		} else
			strWherePart += "pk_glorgbook is null";
		if(voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(voucher.getPk_vouchertype());
		} else
			strWherePart += " and pk_vouchertype is null";
		if(voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(voucher.getYear());
		} else
			strWherePart += " and year is null";
		if(voucher.getPeriod() != null) {
			strWherePart +=" and free1 = ?";
			params.add(String.valueOf(voucher.getFree1()));
		} else
			strWherePart +=" and free1 is null";
		if(voucher.getPrepareddate() != null){
			// A row counts if it is dated later but numbered no higher, or dated earlier but
			// numbered no lower. For example, with this voucher numbered 5 and dated the 10th, a
			// voucher numbered 3 and dated the 12th is counted.
			strWherePart += " and ((prepareddate > ?";
			// The date is bound in its string form, both here and in the earlier-date branch.
			params.add(voucher.getPrepareddate().toString());
			if(voucher.getNo() != null) {
				strWherePart += " and no <= ?)";
				params.add(voucher.getNo());
			} else
				strWherePart += " and no is null)";
			}else
				throw new java.sql.SQLException(" and ((prepareddate is null");
		if(voucher.getPrepareddate() != null){
			strWherePart += " or (prepareddate < ?";
			params.add(voucher.getPrepareddate().toString());
			if(voucher.getNo() != null) {
				strWherePart += " and no >= ?))";
				params.add(voucher.getNo());
			} else
				strWherePart += " and no is null))";
		}else
			throw new java.sql.SQLException(" or (prepareddate is null");
	
		
		// Only rows with dr=0 are counted.
		strWherePart += " and dr=0";

		sql += strWherePart;
		
		
		
				
		int index = 0;

		Integer result = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try { 
			con = getConnection();
						
			stmt = con.prepareStatement(sql);
			// Values were added to params in the same order as their placeholders, so position i
			// maps to parameter i+1.
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				index = 1;
				// The count query yields one row, so result stays null only if no row comes back.
				result = new Integer(rs.getInt(index++));
			}
		} finally {
			// Close failures are swallowed so they cannot hide an exception thrown by the query.
			try {
				if(stmt != null) {
					stmt.close();
				}
			} catch(Exception e){
				// ignore
			}

			try {
				if(con != null) {
					con.close();
				}
			} catch(Exception e){
				// ignore
			}
		}
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "checkTimeOrderedNo", new Object[]{ voucher });
		
		return result;
	}
	
	/**
	 * Returns 1 if a live voucher with the same book, type, year, period and
	 * number exists, otherwise null.
	 */
	public Integer isNumberEixsts(VoucherVO voucher)

		throws java.sql.SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		
		int index = 1;
		String sql =
			"select 1 "
				+ " from gl_voucher "
				+ "where pk_glorgbook = ? and pk_vouchertype = ? and year = ? "
				+ " and period = ? and no = ? and dr = 0 ";
		// With a null type the type placeholder is dropped, so its binding below must be skipped
		// too to keep later indexes aligned.
		if (voucher.getPk_vouchertype() == null)
	               sql =
	                       "select 1 "
	                       + " from gl_voucher "
	                       + "where pk_glorgbook = ? and pk_vouchertype is null and year = ? "
	                       + " and period = ? and no = ? and dr = 0 ";
		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);

			stmt.setString(index++, voucher.getPk_glorgbook());
			if (voucher.getPk_vouchertype() != null)
			     stmt.setString(index++, voucher.getPk_vouchertype());
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
			// The voucher number must be non-null here.
			stmt.setInt(index++, voucher.getNo().intValue());

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				no = rs.getInt(1);
			}

			stmt.close();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				// ignore
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return no;
	}
	

public void updatePrintCount(String[] pk_vouchers)throws Exception {
	// A null or empty array returns without touching the database.
	if(pk_vouchers == null || pk_vouchers.length==0)
	    return;
		SQLBuilder sql = new SQLBuilder() ;
		
		// isnull makes a never-printed voucher count as 0, so its first print stores 1.
		sql.append(" update gl_voucher set iprintcount = isnull(iprintcount,0)+1 where ");
		IDQueryBuilder  builder1 = new IDQueryBuilder("tempvoupk");
		String tempSql = builder1.buildSQL("pk_voucher", pk_vouchers);
		
		sql.append(tempSql);
		
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(sql.toString());
			stmt.execute();
		} finally {
			try {
					if (stmt != null) {
						stmt.close();
					}
			} catch (Exception e) {
				// ignore
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
}
}
