package nc.bs.gl.verbalance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.VerifydetailVO;

/**
 * Data access object for gl_verifydetail rows. Each call takes its own connection and closes it
 * before returning.
 */
public class VerifydetailDMO extends DataManageObject {
	// Writes the fields of a verification detail VO back to the gl_verifydetail table,
	// keyed by its primary key.
	public void update(VerifydetailVO newVo) throws SQLException {
		// Called before any connection is taken, so the hook runs even when the update itself then
		// fails.
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "update", new Object[] { newVo });
		String sql = null;
		// The SET list holds 60 columns and the WHERE clause adds one more, for 61 placeholders.
		// The setters below bind them by position, so any column added, removed or moved here must
		// be matched by renumbering every later parameter.
		sql = "update gl_verifydetail set "
			+ "assid = ?, "
			+ "balancecreditamount = ?, "
			+ "balancecreditquantity = ?, "
			+ "balancedebitamount = ?, "
			+ "balancedebitquantity = ?, "
			+ "balancefraccreditamount = ?, "
			+ "balancefracdebitamount = ?, "
			+ "balancelocalcreditamount = ?, "
			+ "balancelocaldebitamount = ?, "
			+ "businessdate = ?, "
			+ "creditamount = ?, "
			+ "creditquantity = ?, "
			+ "debitamount = ?, "
			+ "debitquantity = ?, "
			+ "detailindex = ?, "
			+ "dr = ?, "
			+ "excrate1 = ?, "
			+ "excrate2 = ?, "
			+ "explanation = ?, "
			+ "fraccreditamount = ?, "
			+ "fracdebitamount = ?, "
			+ "freevalue1 = ?, "
			+ "freevalue10 = ?, "
			+ "freevalue11 = ?, "
			+ "freevalue12 = ?, "
			+ "freevalue13 = ?, "
			+ "freevalue14 = ?, "
			+ "freevalue15 = ?, "
			+ "freevalue16 = ?, "
			+ "freevalue17 = ?, "
			+ "freevalue18 = ?, "
			+ "freevalue19 = ?, "
			+ "freevalue2 = ?, "
			+ "freevalue20 = ?, "
			+ "freevalue3 = ?, "
			+ "freevalue4 = ?, "
			+ "freevalue5 = ?, "
			+ "freevalue6 = ?, "
			+ "freevalue7 = ?, "
			+ "freevalue8 = ?, "
			+ "freevalue9 = ?, "
			+ "initflag = ?, "
			+ "isverifyflag = ?, "
			+ "localcreditamount = ?, "
			+ "localdebitamount = ?, "
			+ "orientation = ?, "
			+ "pk_accsubj = ?, "
			+ "pk_corp = ?, "
			+ "pk_currtype = ?, "
			+ "pk_detail = ?, "
			+ "pk_manager = ?, "
			+ "pk_prepared = ?, "
			+ "pk_sob = ?, "
			+ "pk_voucher = ?, "
			+ "pk_vouchertype = ?, "
			+ "prepareddate = ?, "
			+ "price = ?, "
			+ "ts = ?, "
			+ "verifyno = ?, "
			+ "voucherno = ? "
			//主键
			+ "where pk_verifydetail = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// If newVo is null, the first getter below throws after the connection is open. The
			// finally block still closes it.
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			// Each nullable field is bound as SQL NULL when absent. Otherwise the value is
			// written, so every column is overwritten, including with NULL.
			if (newVo.getAssid() == null) {
				stmt.setNull(1, Types.CHAR);
			} else {
				stmt.setString(1, newVo.getAssid());
			}
			if (newVo.getBalancecreditamount() == null) {
				stmt.setNull(2, Types.INTEGER);
			} else {
				stmt.setBigDecimal(2, newVo.getBalancecreditamount().toBigDecimal());
			}
			if (newVo.getBalancecreditquantity() == null) {
				stmt.setNull(3, Types.INTEGER);
			} else {
				stmt.setBigDecimal(3, newVo.getBalancecreditquantity().toBigDecimal());
			}
			if (newVo.getBalancedebitamount() == null) {
				stmt.setNull(4, Types.INTEGER);
			} else {
				stmt.setBigDecimal(4, newVo.getBalancedebitamount().toBigDecimal());
			}
			if (newVo.getBalancedebitquantity() == null) {
				stmt.setNull(5, Types.INTEGER);
			} else {
				stmt.setBigDecimal(5, newVo.getBalancedebitquantity().toBigDecimal());
			}
			if (newVo.getBalancefraccreditamount() == null) {
				stmt.setNull(6, Types.INTEGER);
			} else {
				stmt.setBigDecimal(6, newVo.getBalancefraccreditamount().toBigDecimal());
			}
			if (newVo.getBalancefracdebitamount() == null) {
				stmt.setNull(7, Types.INTEGER);
			} else {
				stmt.setBigDecimal(7, newVo.getBalancefracdebitamount().toBigDecimal());
			}
			if (newVo.getBalancelocalcreditamount() == null) {
				stmt.setNull(8, Types.INTEGER);
			} else {
				stmt.setBigDecimal(8, newVo.getBalancelocalcreditamount().toBigDecimal());
			}
			if (newVo.getBalancelocaldebitamount() == null) {
				stmt.setNull(9, Types.INTEGER);
			} else {
				stmt.setBigDecimal(9, newVo.getBalancelocaldebitamount().toBigDecimal());
			}
			if (newVo.getBusinessdate() == null) {
				stmt.setNull(10, Types.CHAR);
			} else {
				stmt.setString(10, newVo.getBusinessdate().toString());
			}
			if (newVo.getCreditamount() == null) {
				stmt.setNull(11, Types.INTEGER);
			} else {
				stmt.setBigDecimal(11, newVo.getCreditamount().toBigDecimal());
			}
			if (newVo.getCreditquantity() == null) {
				stmt.setNull(12, Types.INTEGER);
			} else {
				stmt.setBigDecimal(12, newVo.getCreditquantity().toBigDecimal());
			}
			if (newVo.getDebitamount() == null) {
				stmt.setNull(13, Types.INTEGER);
			} else {
				stmt.setBigDecimal(13, newVo.getDebitamount().toBigDecimal());
			}
			if (newVo.getDebitquantity() == null) {
				stmt.setNull(14, Types.INTEGER);
			} else {
				stmt.setBigDecimal(14, newVo.getDebitquantity().toBigDecimal());
			}
			// The null check must stay ahead of setInt. That call unboxes the value, and a null
			// would throw instead of storing NULL.
			if (newVo.getDetailindex() == null) {
				stmt.setNull(15, Types.INTEGER);
			} else {
				stmt.setInt(15, newVo.getDetailindex());
			}
			if (newVo.getDr() == null) {
				stmt.setNull(16, Types.INTEGER);
			} else {
				stmt.setInt(16, newVo.getDr());
			}
			if (newVo.getExcrate1() == null) {
				stmt.setNull(17, Types.INTEGER);
			} else {
				stmt.setBigDecimal(17, newVo.getExcrate1().toBigDecimal());
			}
			if (newVo.getExcrate2() == null) {
				stmt.setNull(18, Types.INTEGER);
			} else {
				stmt.setBigDecimal(18, newVo.getExcrate2().toBigDecimal());
			}
			if (newVo.getExplanation() == null) {
				stmt.setNull(19, Types.CHAR);
			} else {
				stmt.setString(19, newVo.getExplanation());
			}
			if (newVo.getFraccreditamount() == null) {
				stmt.setNull(20, Types.INTEGER);
			} else {
				stmt.setBigDecimal(20, newVo.getFraccreditamount().toBigDecimal());
			}
			if (newVo.getFracdebitamount() == null) {
				stmt.setNull(21, Types.INTEGER);
			} else {
				stmt.setBigDecimal(21, newVo.getFracdebitamount().toBigDecimal());
			}
			// The free values follow the SET list's text order, not numeric order. Parameter 22 is
			// freevalue1, 23 is freevalue10, and freevalue2 only comes at 33.
			if (newVo.getFreevalue1() == null) {
				stmt.setNull(22, Types.CHAR);
			} else {
				stmt.setString(22, newVo.getFreevalue1());
			}
			if (newVo.getFreevalue10() == null) {
				stmt.setNull(23, Types.CHAR);
			} else {
				stmt.setString(23, newVo.getFreevalue10());
			}
			if (newVo.getFreevalue11() == null) {
				stmt.setNull(24, Types.CHAR);
			} else {
				stmt.setString(24, newVo.getFreevalue11());
			}
			if (newVo.getFreevalue12() == null) {
				stmt.setNull(25, Types.CHAR);
			} else {
				stmt.setString(25, newVo.getFreevalue12());
			}
			if (newVo.getFreevalue13() == null) {
				stmt.setNull(26, Types.CHAR);
			} else {
				stmt.setString(26, newVo.getFreevalue13());
			}
			if (newVo.getFreevalue14() == null) {
				stmt.setNull(27, Types.CHAR);
			} else {
				stmt.setString(27, newVo.getFreevalue14());
			}
			if (newVo.getFreevalue15() == null) {
				stmt.setNull(28, Types.CHAR);
			} else {
				stmt.setString(28, newVo.getFreevalue15());
			}
			if (newVo.getFreevalue16() == null) {
				stmt.setNull(29, Types.CHAR);
			} else {
				stmt.setString(29, newVo.getFreevalue16());
			}
			if (newVo.getFreevalue17() == null) {
				stmt.setNull(30, Types.CHAR);
			} else {
				stmt.setString(30, newVo.getFreevalue17());
			}
			if (newVo.getFreevalue18() == null) {
				stmt.setNull(31, Types.CHAR);
			} else {
				stmt.setString(31, newVo.getFreevalue18());
			}
			if (newVo.getFreevalue19() == null) {
				stmt.setNull(32, Types.CHAR);
			} else {
				stmt.setString(32, newVo.getFreevalue19());
			}
			if (newVo.getFreevalue2() == null) {
				stmt.setNull(33, Types.CHAR);
			} else {
				stmt.setString(33, newVo.getFreevalue2());
			}
			if (newVo.getFreevalue20() == null) {
				stmt.setNull(34, Types.CHAR);
			} else {
				stmt.setString(34, newVo.getFreevalue20());
			}
			if (newVo.getFreevalue3() == null) {
				stmt.setNull(35, Types.CHAR);
			} else {
				stmt.setString(35, newVo.getFreevalue3());
			}
			if (newVo.getFreevalue4() == null) {
				stmt.setNull(36, Types.CHAR);
			} else {
				stmt.setString(36, newVo.getFreevalue4());
			}
			if (newVo.getFreevalue5() == null) {
				stmt.setNull(37, Types.CHAR);
			} else {
				stmt.setString(37, newVo.getFreevalue5());
			}
			if (newVo.getFreevalue6() == null) {
				stmt.setNull(38, Types.CHAR);
			} else {
				stmt.setString(38, newVo.getFreevalue6());
			}
			if (newVo.getFreevalue7() == null) {
				stmt.setNull(39, Types.CHAR);
			} else {
				stmt.setString(39, newVo.getFreevalue7());
			}
			if (newVo.getFreevalue8() == null) {
				stmt.setNull(40, Types.CHAR);
			} else {
				stmt.setString(40, newVo.getFreevalue8());
			}
			if (newVo.getFreevalue9() == null) {
				stmt.setNull(41, Types.CHAR);
			} else {
				stmt.setString(41, newVo.getFreevalue9());
			}
			if (newVo.getInitflag() == null) {
				stmt.setNull(42, Types.CHAR);
			} else {
				stmt.setString(42, newVo.getInitflag().toString());
			}
			if (newVo.getIsverifyflag() == null) {
				stmt.setNull(43, Types.CHAR);
			} else {
				stmt.setString(43, newVo.getIsverifyflag().toString());
			}
			if (newVo.getLocalcreditamount() == null) {
				stmt.setNull(44, Types.INTEGER);
			} else {
				stmt.setBigDecimal(44, newVo.getLocalcreditamount().toBigDecimal());
			}
			if (newVo.getLocaldebitamount() == null) {
				stmt.setNull(45, Types.INTEGER);
			} else {
				stmt.setBigDecimal(45, newVo.getLocaldebitamount().toBigDecimal());
			}
			if (newVo.getOrientation() == null) {
				stmt.setNull(46, Types.INTEGER);
			} else {
				stmt.setInt(46, newVo.getOrientation());
			}
			if (newVo.getPk_accsubj() == null) {
				stmt.setNull(47, Types.CHAR);
			} else {
				stmt.setString(47, newVo.getPk_accsubj());
			}
			if (newVo.getPk_corp() == null) {
				stmt.setNull(48, Types.CHAR);
			} else {
				stmt.setString(48, newVo.getPk_corp());
			}
			if (newVo.getPk_currtype() == null) {
				stmt.setNull(49, Types.CHAR);
			} else {
				stmt.setString(49, newVo.getPk_currtype());
			}
			if (newVo.getPk_detail() == null) {
				stmt.setNull(50, Types.CHAR);
			} else {
				stmt.setString(50, newVo.getPk_detail());
			}
			// Unlike every other field, a missing manager is stored as the literal string "N/A"
			// rather than SQL NULL.
			if (newVo.getPk_manager() == null) {
				stmt.setString(51, "N/A");
			} else {
				stmt.setString(51, newVo.getPk_manager());
			}
			if (newVo.getPk_prepared() == null) {
				stmt.setNull(52, Types.CHAR);
			} else {
				stmt.setString(52, newVo.getPk_prepared());
			}
			if (newVo.getPk_sob() == null) {
				stmt.setNull(53, Types.CHAR);
			} else {
				stmt.setString(53, newVo.getPk_sob().toString());
			}
			if (newVo.getPk_voucher() == null) {
				stmt.setNull(54, Types.CHAR);
			} else {
				stmt.setString(54, newVo.getPk_voucher());
			}
			if (newVo.getPk_vouchertype() == null) {
				stmt.setNull(55, Types.CHAR);
			} else {
				stmt.setString(55, newVo.getPk_vouchertype());
			}
			if (newVo.getPrepareddate() == null) {
				stmt.setNull(56, Types.CHAR);
			} else {
				stmt.setString(56, newVo.getPrepareddate().toString());
			}
			if (newVo.getPrice() == null) {
				stmt.setNull(57, Types.INTEGER);
			} else {
				stmt.setBigDecimal(57, newVo.getPrice().toBigDecimal());
			}
			if (newVo.getTs() == null) {
				stmt.setNull(58, Types.CHAR);
			} else {
				stmt.setString(58, newVo.getTs().toString());
			}
			if (newVo.getVerifyno() == null) {
				stmt.setNull(59, Types.CHAR);
			} else {
				stmt.setString(59, newVo.getVerifyno());
			}
			if (newVo.getVoucherno() == null) {
				stmt.setNull(60, Types.INTEGER);
			} else {
				stmt.setInt(60, newVo.getVoucherno());
			}
			// Parameter 61 is the row key, read from getPrimaryKey(), not from a column field.
			// This is why pk_detail and the other pk_ fields above are ordinary updatable columns.
			stmt.setString(61, newVo.getPrimaryKey());
			// The affected-row count is not checked. A key that matches no row completes without
			// error and without a change.
			stmt.executeUpdate();
		} finally {
			// The statement is closed before its connection. Each close is wrapped on its own so a
			// failure in one still lets the other run, and neither replaces an exception already
			// thrown by the update.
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
		// This hook is reached only when the update completes. An SQLException from the try block
		// leaves the method before it runs.
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "update", new Object[] { newVo });
	}
}
