// Stand-in for the electronic-archive module's export helper: the info record (ea_info row) of one export.
package nc.util.ea.pdf;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.BusinessException;

public class PdfExportTool {

	/** Writes the info record of one export of a book's period by a user; answers its key. */
	public static String getInfoPk(String bookCode, String year, String month, String userCode) throws BusinessException {
		String pk_info = DataManageObject.newOID();
		try (PreparedStatement stmt = ConnectionFactory.getConnection().prepareStatement(
				"insert into ea_info (pk_info, bookcode, accyear, accmonth, usercode) values (?, ?, ?, ?, ?)")) {
			stmt.setString(1, pk_info);
			stmt.setString(2, bookCode);
			stmt.setString(3, year);
			stmt.setString(4, month);
			stmt.setString(5, userCode);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage());
		}
		return pk_info;
	}

	/** The name of a voucher type (bd_vouchertype), null when there is none. */
	public static String getVoucherType(String pk_vouchertype) throws BusinessException {
		try (PreparedStatement stmt = ConnectionFactory.getConnection().prepareStatement(
				"select vouchtypename from bd_vouchertype where pk_vouchertype = ?")) {
			stmt.setString(1, pk_vouchertype);
			ResultSet rs = stmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
