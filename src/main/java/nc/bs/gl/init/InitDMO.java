/*
 * Deletes one book's opening data for one year outright: the vouchers of period '00' and their
 * detail rows. Both statements bind the book and the year, run on a single connection and close it
 * when done.
 */
package nc.bs.gl.init;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;

/**
 * 期初余额数据
 */
public class InitDMO extends DataManageObject {

	public InitDMO() throws NamingException {
		super();
	}

	/**
	 * 物理删除核算账簿某年的期初：期间为00的凭证及其分录
	 */
	public void physicalDeleteInitData(String pk_glorgbook, String year) throws SQLException {
		String where = " where pk_glorgbook = ? and year = ? and period = '00'";
		Connection con = getConnection();
		PreparedStatement stmt = null;
		try {
			// Details go first because their subquery finds the vouchers through gl_voucher; once
			// the vouchers are gone, those details could no longer be found.
			stmt = con.prepareStatement("delete from gl_detail where pk_voucher in (select pk_voucher from gl_voucher"
					+ where + ")");
			stmt.setString(1, pk_glorgbook);
			stmt.setString(2, year);
			stmt.executeUpdate();
			stmt.close();
			stmt = con.prepareStatement("delete from gl_voucher" + where);
			stmt.setString(1, pk_glorgbook);
			stmt.setString(2, year);
			stmt.executeUpdate();
			stmt.close();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} finally {
				con.close();
			}
		}
	}
}
