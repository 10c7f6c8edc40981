/*
 * Maintains the gl_balance table of debit and credit totals, keyed by book, year, period, free1,
 * subject, currency and auxiliary id. tally drives posting and reversal: it asks
 * isVoExistInBalance about each incoming row, passes missing rows to BalanceDMO for insertion, and
 * sends existing rows, sign-adjusted, to BalanceDMO.updateBalance in batches of 500.
 * updateBalance1 is a separate path that adds signed amounts through SQL built for each row.
 * clearBlank and removeInit delete rows. All methods except tally wrap their work in
 * beforeCallMethod and afterCallMethod and get their connection from the DataManageObject base.
 */
package nc.bs.gl.vouchertally;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.util.Convertor;

public class VoucherTallyDMO extends DataManageObject {
public VoucherTallyDMO() throws NamingException, SystemException {
	super();
}
	public VoucherTallyDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}
	/**
	 * 删除发生额全为0的余额记录。
	 */
	public int clearBlank(String[] pk_glorgbooks, String year, String period) throws Exception
	{
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "clearBlank", new Object[0]);
		// Builds one placeholder per book: for three books the loop adds "?," twice and the final
		// step adds "?", giving "?,?,?". A null or empty array leaves it empty, and then no book
		// filter is added.
		StringBuffer strGlorgbook = new StringBuffer();
		for (int i = 0; pk_glorgbooks != null && i < pk_glorgbooks.length - 1; i++)
			strGlorgbook.append("?,");
		if (pk_glorgbooks != null && pk_glorgbooks.length > 0)
			strGlorgbook.append("?");
		StringBuffer strSql = new StringBuffer("delete from gl_balance where ");
		strSql.append(" debitquantity = 0");
		strSql.append(" and debitamount=0");
		strSql.append(" and fracdebitamount=0");
		strSql.append(" and localdebitamount=0");
		strSql.append(" and creditquantity=0");
		strSql.append(" and creditamount=0");
		strSql.append(" and fraccreditamount=0");
		strSql.append(" and localcreditamount=0");
		// One book uses equality and several use IN. Values are bound below in the order books,
		// year, period, so the filters must be appended in that same order.
		if (pk_glorgbooks != null && pk_glorgbooks.length == 1) {
			strSql.append(" and pk_glorgbook = " + strGlorgbook);
		} else if (pk_glorgbooks != null && pk_glorgbooks.length > 1) {
			strSql.append(" and pk_glorgbook in (" + strGlorgbook + ")");
		}
		// A null or empty year or period drops that filter, which widens the delete to all years
		// or periods.
		if (year != null && year.length() > 0)
			strSql.append(" and year = ? ");
		if (period != null && period.length() > 0)
			strSql.append(" and period = ? ");
		PreparedStatement stateUpdate = null;
		int iCount = 0;
		try {
			stateUpdate = this.getConnection().prepareStatement(strSql.toString());
			int index = 1;
			for (int i = 0; pk_glorgbooks != null && i < pk_glorgbooks.length; i++)
				stateUpdate.setString(index++, pk_glorgbooks[i]);
			if (year != null && year.length() > 0)
				stateUpdate.setString(index++, year);
			if (period != null && period.length() > 0)
				stateUpdate.setString(index++, period);
			iCount = stateUpdate.executeUpdate();
		} catch (SQLException e) {
			// SQLSTATE 02000 (no data) is treated as nothing deleted, and iCount stays 0. Any
			// other state is rethrown.
			if (e.getSQLState() == null || !e.getSQLState().startsWith("02000"))
				throw e;
		} finally {
			if (stateUpdate != null)
				stateUpdate.close();
		}
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "clearBlank", new Object[0]);
		return iCount;
	}
	public UFBoolean isVoExistInBalance(GlBalanceVO balance) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { balance });
		// Counts live rows (dr=0) that match the VO on every key column. A null assid is matched
		// with IS NULL because "= ?" bound to null matches nothing.
		StringBuffer strSql = new StringBuffer("select count(*) " + " from gl_balance ");
		strSql.append(" where pk_glorgbook = ?");
		strSql.append(" and year = ?");
		strSql.append(" and period = ?");
		strSql.append(" and free1 = ?");
		strSql.append(" and pk_accsubj = ?");
		strSql.append(" and pk_currtype = ?");
		if (balance.getAssID() != null)
			strSql.append(" and assid = ?");
		else
			strSql.append(" and assid is null");
		strSql.append(" and dr=0");
		int iTemp;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql.toString());
			stmt.setString(1, balance.getPk_glorgbook());
			stmt.setString(2, balance.getYear());
			stmt.setString(3, balance.getPeriod());
			// free1 is trimmed before binding, so it must not be null.
			stmt.setString(4, balance.getFree1().trim());
			stmt.setString(5, balance.getPk_accsubj());
			stmt.setString(6, balance.getPk_currtype());
			if (balance.getAssID() != null)
				stmt.setString(7, balance.getAssID());
			ResultSet rs = stmt.executeQuery();
			// count(*) yields exactly one row, so the result is true when the count is above zero
			// and false otherwise.
			while (rs.next()) {
				iTemp = rs.getInt(1);
				return new UFBoolean(iTemp > 0);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				// Both the statement and the connection taken at the start are closed here.
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { balance });
		return new UFBoolean(false);
	}
	public void removeInit(String strCorp, String strYear, String strPeriod, String strPk_accsubj, String strPk_currtype) throws Exception {
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { strCorp });
		PreparedStatement stateUpdate = null;
		// Matches only on corporation, year, period, subject and currency, so rows for every
		// auxiliary id, free1 value and dr flag of that combination are deleted.
		StringBuffer strSql = new StringBuffer("delete from gl_balance ");
		strSql.append(" where pk_corp=?");
		strSql.append(" and Year=? and period=?");
		strSql.append(" and pk_accsubj = ?");
		strSql.append(" and pk_currtype = ?");

		try {
			stateUpdate = this.getConnection().prepareStatement(strSql.toString());
			stateUpdate.setString(1, strCorp);
			stateUpdate.setString(2, strYear);
			stateUpdate.setString(3, strPeriod);
			stateUpdate.setString(4, strPk_accsubj);
			stateUpdate.setString(5, strPk_currtype);
			stateUpdate.executeUpdate();
		} finally {
			try {
				if (stateUpdate != null)
					stateUpdate.close();
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { strCorp });
	}
	/**
	 * 记账或取消记账：余额表中不存在的记录插入，已存在的记录更新。
	 */
	public void tally(nc.vo.glcom.balance.GlBalanceVO[] occurvos, boolean blnTally) throws Exception {
		// intTally is the sign applied to rows that already exist: +1 adds their amounts when
		// posting and -1 subtracts them when reversing.
		int intTally = 1;
		StringBuffer strSql = null;
		if(blnTally){//记账，金额不变
			intTally = 1;
		}else {//取消记账的时候有可能发现余额表里面没有记录的情况，表示对应的记录记账前没有被插入过，因此要插入一份新的，然后取相反值。
			intTally = -1;//金额取反
		}
		long time = System.currentTimeMillis();
		Statement stateUpdate = this.getConnection().createStatement();
		try {
			java.util.Vector insertVO = new java.util.Vector();
			java.util.Vector updateVO = new java.util.Vector();
			for (int i = 0; i < occurvos.length; i++) {
				// Existence is checked with one query per row. On reversal, a missing row is
				// inserted negated via negativeBalance, so the table ends up holding minus the
				// occurrence. Existing rows are queued for update unchanged.
				if (!isVoExistInBalance(occurvos[i]).booleanValue()) {		
					if(blnTally){					
						insertVO.addElement(occurvos[i]);
					}else{
						insertVO.addElement(occurvos[i].negativeBalance());
					}
				} else {
					updateVO.addElement(occurvos[i]);
				}
			}
			//余额表中不存在的记录,插入
			if (insertVO.size() > 0) {
				GlBalanceVO[] bal = new GlBalanceVO[insertVO.size()];
				insertVO.copyInto(bal);
				new BalanceDMO().insertArray(bal);
			}
			//更新
			if (updateVO.size() > 0) {			
				GlBalanceVO[] bal = new GlBalanceVO[updateVO.size()];
				updateVO.copyInto(bal);
				for (int m = 0; m < bal.length; m++) {
					// The sign is applied in place to the caller's objects, because bal holds the
					// same references as occurvos.
					bal[m].setCreditquantity(bal[m].getCreditquantity().multiply(intTally));
					bal[m].setCreditamount(bal[m].getCreditamount().multiply(intTally));
					bal[m].setFraccreditamount(bal[m].getFraccreditamount().multiply(intTally));
					bal[m].setLocalcreditamount(bal[m].getLocalcreditamount().multiply(intTally));
					bal[m].setDebitquantity(bal[m].getDebitquantity().multiply(intTally));
					bal[m].setDebitamount(bal[m].getDebitamount().multiply(intTally));
					bal[m].setFracdebitamount(bal[m].getFracdebitamount().multiply(intTally));
					bal[m].setLocaldebitamount(bal[m].getLocaldebitamount().multiply(intTally));
				}
				// Splits the updates into batches of at most 500. With 1200 rows, mod is 2 and the
				// batches are 500, 500 and 200. With 1000 rows, mod is also 2, but the third pass
				// finds no element, leaves balvos null and is skipped by the check below.
				int mod = bal.length / 500;
				for (int j = 0; j <= mod; j++) {
					Vector tempbalvec = new Vector();
					GlBalanceVO[] balvos = null;
					for (int i = 0; i < 500; i++) {
						if (j * 500 + i < bal.length) {
							GlBalanceVO balanceVO = (GlBalanceVO) bal[j * 500 + i];
							tempbalvec.addElement(balanceVO);
							balvos = (GlBalanceVO[]) Convertor.convertVectorToArray(tempbalvec);
						} else {
							break;
						}
					}					
					//更新余额表
					if (balvos != null && balvos.length > 0) {
						// updateBalance returns one affected-row count per VO. Any count other
						// than exactly 1 means zero or several rows matched. The call then fails
						// with a message naming that count and the row's year, period, subject,
						// currency and assid.
						int count[] = new BalanceDMO().updateBalance(balvos);
						for (int k = 0; k < count.length; k++) {
							if (count[k] != 1) {
								String strErr =
									NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000598")
										+ count[k]
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000599")
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000600")
										+ balvos[k].getYear()
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000601")
										+ balvos[k].getPeriod()
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000602")
										+ balvos[k].getPk_accsubj()
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000603")
										+ balvos[k].getPk_currtype()
										+ NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000604")
										+ balvos[k].getAssID();
								throw new Exception(strErr);
							}
						}
					}
				}//end for (int j = 0; j <= mod; j++)
			}//if (updateVO.size() > 0)
		} catch (Exception e) {
			// Every failure, including a count mismatch, is printed and then rethrown as a plain
			// Exception that carries the original message.
			e.printStackTrace();
			throw new Exception(e.getMessage() + strSql);
		} finally {
			// Elapsed time is logged only when the debug flag is on.
			if (GlDebugFlag.$DEBUG) {
				Log.getInstance(this.getClass().getName()).info(
					"TallyVoucher time report::nc.bs.gl.vouchertally.VoucherTallyDMO.tally(GlBalanceVO [], boolean) TallyTime:"
						+ (System.currentTimeMillis() - time)
						+ "ms");
			}
			stateUpdate.close();
		}
	}
	/**
	 * Applies the signed amounts directly in SQL, one UPDATE per VO, and returns the affected-row
	 * count for each VO in input order.
	 */
	public int[] updateBalance1(GlBalanceVO[] balance, boolean blnTally) throws Exception {
		beforeCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { balance });
		int intTally = 1;
		if (blnTally) {//记账，金额不变
			intTally = 1;
		} else {//取消记账
			intTally = -1;//金额取反
		}
		String[] sqls = new String[balance.length];
		for (int i = 0; i < sqls.length; i++) {
			StringBuffer strSql = new StringBuffer("update gl_balance set ");
			// Each amount is multiplied by intTally and written into the SQL text as a literal
			// added to the current column value. For example, a debit of 100 on reversal adds -100
			// to debitamount.
			strSql.append("debitquantity=debitquantity + " + balance[i].getDebitquantity().multiply(intTally) + ",");
			strSql.append("debitamount=debitamount + " + balance[i].getDebitamount().multiply(intTally) + ",");
			strSql.append("fracdebitamount=fracdebitamount + " + balance[i].getFracdebitamount().multiply(intTally) + ",");
			strSql.append("localdebitamount=localdebitamount + " + balance[i].getLocaldebitamount().multiply(intTally) + ",");
	
			strSql.append("creditquantity=creditquantity + " + balance[i].getCreditquantity().multiply(intTally) + ",");
			strSql.append("creditamount=creditamount + " + balance[i].getCreditamount().multiply(intTally) + ",");
			strSql.append("fraccreditamount=fraccreditamount + " + balance[i].getFraccreditamount().multiply(intTally) + ",");
			strSql.append("localcreditamount=localcreditamount + " + balance[i].getLocalcreditamount().multiply(intTally));
	
			// The row is matched on year, period, free1, subject, currency and auxiliary id, with
			// IS NULL for a missing assid. The bind order below follows this clause.
			strSql.append(" where Year=? and period=?");
			strSql.append(" and free1=?");
			strSql.append(" and pk_accsubj =?");
			strSql.append(" and pk_currtype=?");
	
			if (balance[i].getAssID() != null) {
				strSql.append(" and assid=?");
			} else {
				strSql.append(" and assid is null");
			}
			sqls[i] = strSql.toString();
		}
		PreparedStatement stmt = null;
		Connection con = null;
		int iCount[] = new int[sqls.length];
		try {
			
			// The connection must be a CrossDBConnection, otherwise the cast on the next line
			// throws ClassCastException.
			con = getConnection();
			((CrossDBConnection)con).setSqlTrans(false);
			for (int i = 0; i < sqls.length; i++) {
				stmt = con.prepareStatement(sqls[i]);
				stmt.setString(1, balance[i].getYear());
				stmt.setString(2, balance[i].getPeriod());
				stmt.setString(3, balance[i].getFree1().trim());
				stmt.setString(4, balance[i].getPk_accsubj());
				stmt.setString(5, balance[i].getPk_currtype());
				if (balance[i].getAssID() != null) {
					stmt.setString(6, balance[i].getAssID());
				}
				iCount[i] = stmt.executeUpdate();
				// Each statement is closed and nulled right after use, so the finally block only
				// closes one left open by a failure.
				stmt.close();
				stmt = null;
			}
			
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.vouchertally.BalanceDMO", "insert", new Object[] { balance });
		return iCount;
	}
}
