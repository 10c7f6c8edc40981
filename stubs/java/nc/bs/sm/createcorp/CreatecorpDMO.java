// Stand-in for the platform class nc.bs.sm.createcorp.CreatecorpDMO (outside this module): the modules' settled periods per corp.
package nc.bs.sm.createcorp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;

/** Rows of sm_createcorp: the year and period a module (by short name) is settled to, for a corp or org book. */
public class CreatecorpDMO extends DataManageObject {

	public CreatecorpDMO() throws NamingException {
		super();
	}

	/** { year, period } the module is settled to, or null when it never settled. */
	public String[] querySettledPeriod(String pk_corp, String funccode) throws SQLException {
		Connection con = getConnection();
		PreparedStatement stmt = con.prepareStatement("select settledyear, settledperiod from sm_createcorp where pk_corp = ? and funccode = ?");
		try {
			stmt.setString(1, pk_corp);
			stmt.setString(2, funccode);
			ResultSet rs = stmt.executeQuery();
			return rs.next() && rs.getString(1) != null ? new String[] { rs.getString(1), rs.getString(2) } : null;
		} finally {
			stmt.close();
			con.close();
		}
	}

	public void updateSettledPeriod(String pk_corp, String funccode, String year, String period) throws SQLException {
		Connection con = getConnection();
		try {
			PreparedStatement del = con.prepareStatement("delete from sm_createcorp where pk_corp = ? and funccode = ?");
			del.setString(1, pk_corp);
			del.setString(2, funccode);
			del.executeUpdate();
			del.close();
			PreparedStatement ins = con.prepareStatement("insert into sm_createcorp(pk_corp, funccode, settledyear, settledperiod) values(?, ?, ?, ?)");
			ins.setString(1, pk_corp);
			ins.setString(2, funccode);
			ins.setString(3, year);
			ins.setString(4, period);
			ins.executeUpdate();
			ins.close();
		} finally {
			con.close();
		}
	}
}
