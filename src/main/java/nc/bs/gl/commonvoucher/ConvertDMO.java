/*
 * Maps a voucher type or subject key to the key of the record with the same code in a target
 * company by joining the table with itself. convert binds the source key and company and returns
 * the first row's key, or null.
 */
package nc.bs.gl.commonvoucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;

/**
 * 常用凭证分发时把凭证类别、科目换成目标公司中编码相同的那一个；没有时返回null。
 */
public class ConvertDMO extends DataManageObject {

	public ConvertDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * t1 is the source record and t2 is the target company's record with the same vouchtypecode.
	 */
	public String getConvertedVouchertype(String pk_vouchertype, String pk_corp) throws SQLException {
		return convert("select t2.pk_vouchertype from bd_vouchertype t1, bd_vouchertype t2 where t1.pk_vouchertype = ? and t2.vouchtypecode = t1.vouchtypecode and t2.pk_corp = ?",
				pk_vouchertype, pk_corp);
	}

	public String getConvertedAccsubj(String pk_accsubj, String pk_corp) throws SQLException {
		return convert("select t2.pk_accsubj from bd_accsubj t1, bd_accsubj t2 where t1.pk_accsubj = ? and t2.subjcode = t1.subjcode and t2.pk_corp = ?",
				pk_accsubj, pk_corp);
	}

	private String convert(String sql, String pk, String pk_corp) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			stmt.setString(2, pk_corp);
			ResultSet rs = stmt.executeQuery();
			// Only the first row is read; if the target company has several records with that
			// code, the database decides which comes first.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			if (stmt != null)
				stmt.close();
			if (con != null)
				con.close();
		}
	}
}
