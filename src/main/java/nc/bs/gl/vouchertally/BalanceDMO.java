/*
 * Writes tallied amounts into the gl_balance table. updateBalanceBatchByPks sums the detail lines
 * of the given vouchers per book, corp, year, period, free1, subject, currency and assid, then
 * passes the sums to VoucherTallyDMO.tally, which posts them or takes them back out. insertArray
 * creates new balance rows, and updateBalance adds amounts to existing live rows (dr = 0).
 * deleteBatch clears a book's whole period. Every statement method gets its own connection and
 * closes it before returning. setAmounts binds the eight quantity and amount columns in one fixed
 * order that both the insert and the update depend on.
 */
package nc.bs.gl.vouchertally;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Data access on gl_balance for tallying: inserts and adds to balance rows, and applies the
 * details of tallied vouchers to them.
 */
public class BalanceDMO extends DataManageObject {

	public BalanceDMO() throws NamingException, SystemException {
		super();
	}

	public BalanceDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * 插入余额记录，返回主键
	 */
	public String[] insertArray(GlBalanceVO[] balances) throws SQLException, SystemException {
		// afterCallMethod runs only when the inserts succeed, because an exception leaves the
		// method before it is reached.
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insertArray", new Object[] { balances });
		String sql = "insert into gl_balance(pk_balance, pk_glorgbook, pk_corp, year, period, free1, pk_accsubj, pk_currtype, assid, "
				+ "debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, dr) "
				+ "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)";
		// balances must not be empty, because the batch of keys is requested with the first
		// element's corp for the whole array. keys[i] becomes the primary key of balances[i] and
		// is also the value returned for it.
		String[] keys = getOIDs(balances[0].getPk_corp(), balances.length);
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < balances.length; i++) {
				stmt.setString(1, keys[i]);
				stmt.setString(2, balances[i].getPk_glorgbook());
				stmt.setString(3, balances[i].getPk_corp());
				stmt.setString(4, balances[i].getYear());
				stmt.setString(5, balances[i].getPeriod());
				stmt.setString(6, balances[i].getFree1());
				stmt.setString(7, balances[i].getPk_accsubj());
				stmt.setString(8, balances[i].getPk_currtype());
				stmt.setString(9, balances[i].getAssID());
				// Binds the eight amounts to placeholders 10 to 17, right after assid and before
				// the literal dr value of 0.
				setAmounts(stmt, 10, balances[i]);
				stmt.executeUpdate();
			}
		} finally {
			// Close failures are swallowed so that they cannot replace an exception already thrown
			// by the inserts.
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
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insertArray", new Object[] { balances });
		return keys;
	}

	/**
	 * 把各余额VO的数量和金额加到对应的余额记录上，返回每条VO更新的行数
	 */
	public int[] updateBalance(GlBalanceVO[] balances) throws SQLException {
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "updateBalance", new Object[] { balances });
		int[] counts = new int[balances.length];
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Each balance gets its own statement because the SQL text depends on whether its
			// assid is null. SQL "assid = ?" never matches a NULL column, so a null assid needs
			// "is null" instead.
			for (int i = 0; i < balances.length; i++) {
				String sql = "update gl_balance set debitquantity = debitquantity + ?, debitamount = debitamount + ?, "
						+ "fracdebitamount = fracdebitamount + ?, localdebitamount = localdebitamount + ?, "
						+ "creditquantity = creditquantity + ?, creditamount = creditamount + ?, "
						+ "fraccreditamount = fraccreditamount + ?, localcreditamount = localcreditamount + ? "
						+ "where pk_glorgbook = ? and year = ? and period = ? and free1 = ? and pk_accsubj = ? and pk_currtype = ? and dr = 0 and "
						+ (balances[i].getAssID() != null ? "assid = ?" : "assid is null");
				stmt = con.prepareStatement(sql);
				// Amounts take placeholders 1 to 8, so the key columns start at 9. assid takes
				// placeholder 15 only when it is non-null.
				setAmounts(stmt, 1, balances[i]);
				stmt.setString(9, balances[i].getPk_glorgbook());
				stmt.setString(10, balances[i].getYear());
				stmt.setString(11, balances[i].getPeriod());
				// free1 is bound trimmed here, while insertArray writes it as given.
				stmt.setString(12, balances[i].getFree1().trim());
				stmt.setString(13, balances[i].getPk_accsubj());
				stmt.setString(14, balances[i].getPk_currtype());
				if (balances[i].getAssID() != null)
					stmt.setString(15, balances[i].getAssID());
				// A count of 0 means that no live row matched that key, and nothing was added for
				// that balance.
				counts[i] = stmt.executeUpdate();
				stmt.close();
				// Setting stmt to null after closing it keeps the finally block from closing the
				// same statement again.
				stmt = null;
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
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "updateBalance", new Object[] { balances });
		return counts;
	}

	/**
	 * 按凭证分录汇总发生额并记入余额表：flag为0时记账（加），为1时取消记账（减）；
	 * 记账只计未记账的凭证，取消记账只计已记账的凭证
	 */
	public void updateBalanceBatchByPks(String[] pk_vouchers, int flag) throws Exception {
		if (pk_vouchers == null || pk_vouchers.length == 0)
			return;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Vouchers are queried in chunks of at most 500 keys per IN list. For example, 1200
			// keys give chunks 0–499, 500–999 and 1000–1199, so three queries run on one
			// connection.
			for (int m = 0; m < pk_vouchers.length; m += 500) {
				int to = Math.min(pk_vouchers.length, m + 500);
				StringBuffer in = new StringBuffer();
				for (int i = m; i < to; i++)
					in.append(i == m ? "?" : ",?");
				String sql = "select voucher.pk_glorgbook, voucher.pk_corp, voucher.year, voucher.period, voucher.free1, "
						+ "detail.pk_accsubj, detail.pk_currtype, detail.assid, sum(detail.debitquantity), sum(detail.debitamount), "
						+ "sum(detail.fracdebitamount), sum(detail.localdebitamount), sum(detail.creditquantity), sum(detail.creditamount), "
						+ "sum(detail.fraccreditamount), sum(detail.localcreditamount) from gl_voucher voucher, gl_detail detail "
						+ "where voucher.pk_voucher = detail.pk_voucher and detail.dr = 0 and voucher.pk_voucher in (" + in + ") "
						+ (flag == 0 ? "and voucher.pk_manager = 'N/A' " : "and voucher.pk_manager <> 'N/A' ")
						+ "group by voucher.pk_glorgbook, voucher.pk_corp, voucher.year, voucher.period, voucher.free1, "
						+ "detail.pk_accsubj, detail.pk_currtype, detail.assid";
				stmt = con.prepareStatement(sql);
				for (int i = m; i < to; i++)
					stmt.setString(i - m + 1, pk_vouchers[i]);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					GlBalanceVO balance = new GlBalanceVO();
					balance.setPk_glorgbook(rs.getString(1));
					balance.setPk_corp(rs.getString(2));
					balance.setYear(rs.getString(3));
					balance.setPeriod(rs.getString(4));
					balance.setFree1(rs.getString(5));
					balance.setPk_accsubj(rs.getString(6));
					balance.setPk_currtype(rs.getString(7));
					balance.setAssID(rs.getString(8));
					balance.setDebitquantity(getDouble(rs, 9));
					balance.setDebitamount(getDouble(rs, 10));
					balance.setFracdebitamount(getDouble(rs, 11));
					balance.setLocaldebitamount(getDouble(rs, 12));
					balance.setCreditquantity(getDouble(rs, 13));
					balance.setCreditamount(getDouble(rs, 14));
					balance.setFraccreditamount(getDouble(rs, 15));
					balance.setLocalcreditamount(getDouble(rs, 16));
					// Rows from different chunks are not merged, so the same balance key can
					// appear more than once in v.
					v.addElement(balance);
				}
				stmt.close();
				stmt = null;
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
		// The connection is already closed here, so tally runs on its own connection. When no rows
		// matched, tally is never called.
		if (v.size() > 0) {
			GlBalanceVO[] occurvos = new GlBalanceVO[v.size()];
			v.copyInto(occurvos);
			new VoucherTallyDMO().tally(occurvos, flag == 0);
		}
	}

	/**
	 * 删除批量记账期间的余额记录
	 */
	public void deleteBatch(TallyBatchVoucherVO vo) throws SQLException {
		// Removes every row of the book's period, whatever its dr value.
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "deleteBatch", new Object[] { vo });
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from gl_balance where pk_glorgbook = ? and year = ? and period = ?");
			stmt.setString(1, vo.getPk_glorgbook());
			stmt.setString(2, vo.getYear());
			stmt.setString(3, vo.getPeriod());
			stmt.executeUpdate();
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
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "deleteBatch", new Object[] { vo });
	}

	/**
	 * A SQL NULL, such as a sum over no non-null values, becomes zero rather than null.
	 */
	private static UFDouble getDouble(ResultSet rs, int index) throws SQLException {
		java.math.BigDecimal d = rs.getBigDecimal(index);
		return d == null ? new UFDouble(0) : new UFDouble(d);
	}

	/**
	 * Binds the eight amounts to placeholders index to index+7, debit quantity first and local
	 * credit amount last, with null taken as zero. With index 10 it fills 10 to 17; with index 1
	 * it fills 1 to 8.
	 */
	private static void setAmounts(PreparedStatement stmt, int index, GlBalanceVO balance) throws SQLException {
		UFDouble[] amounts = new UFDouble[] { balance.getDebitquantity(), balance.getDebitamount(),
				balance.getFracdebitamount(), balance.getLocaldebitamount(), balance.getCreditquantity(),
				balance.getCreditamount(), balance.getFraccreditamount(), balance.getLocalcreditamount() };
		for (int i = 0; i < amounts.length; i++) {
			stmt.setBigDecimal(index + i, amounts[i] == null ? java.math.BigDecimal.ZERO : amounts[i].toBigDecimal());
		}
	}
}
