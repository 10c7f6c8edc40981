/*
 * Reads and writes currency-conversion rate rows in gl_convertrate, each tied to a conversion rule
 * and to either one account or one account type. Each public method opens its own connection
 * through the inherited getConnection, runs its statement or statements, and closes statement then
 * connection in a finally block that swallows close errors. Each method also calls inherited
 * beforeCallMethod and afterCallMethod hooks around its work. The two hasRealtimeRate overloads
 * first call isRuleLocToLoc on a separate connection, then run one existence query to see whether
 * any real-time ('R') rate covers accounts that the given vouchers touch. The queryAll overload
 * taking rule objects expands stored rates to every account they cover and keeps the most specific
 * one. Instances keep no per-call state between methods.
 */
package nc.bs.gl.fc.rule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Relies on the superclass for getConnection, getOID, getOIDs, the prepareStatement(con, sql)
 * helper and the beforeCallMethod/afterCallMethod hooks; its only fields are the static constants
 * below.
 */
public class ConvertRateDMO extends DataManageObject {
	public static final String NULL_CHAR = "N/A";

	// 汇率类型：
	public static final String DAY_RATE = "D"; // 固定日汇率
	/**
	 * The hasRealtimeRate queries compare crate.ratetype against the literal 'R' in their SQL text
	 * rather than using this constant, so changing the value here would not change what those
	 * queries look for.
	 */
	public static final String REALTIME_RATE = "R"; // 实时汇率
	public static final String PERIOD_RATE = "P"; // 平时汇率
	public static final String FIX_RATE = "F"; // 固定汇率

	/**
	 * The superclass constructor can throw NamingException, so creating this object can fail
	 * before any database work is attempted.
	 */
	public ConvertRateDMO() throws NamingException {
		super();
	}

	/**
	 * 是否存在实时汇率
	 * 
	 * @param pk_convertrule
	 *            折算规则主键
	 * @param desglorgbook
	 *            目标核算账簿主键
	 * @param pk_voucher
	 *            凭证主键
	 * @param isSubjSame
	 *            科目是否相同
	 * @return 是否存在实时汇率
	 * @throws SQLException
	 */
	public boolean hasRealtimeRate(String pk_convertrule, String desglorgbook,
			String pk_voucher, boolean isSubjSame) throws SQLException {

		// Entry hook, paired with the afterCallMethod call just before the return; the arguments
		// array carries the three keys but not isSubjSame.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "hasRealtimeRate",
				new Object[] { pk_convertrule, desglorgbook, pk_voucher });

		String sql = "";
		// rst stays false unless the query returns at least one row. Before any SQL is built,
		// isRuleLocToLoc checks the rule on its own connection, and a rule whose style is not 1
		// returns false here with no further database work.
		boolean rst = false;

		// 核算账簿相同的设定
		if (!isRuleLocToLoc(pk_convertrule))
			return false;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// A fresh connection per call; nothing from isRuleLocToLoc is reused, and the finally
			// block below closes this one.
			con = getConnection();

			// setSqlTrans(false) is applied only after the type test. The dialect branches further
			// down cast con to CrossDBConnection without a test, so building the query relies on
			// getConnection returning that type.
			if (con instanceof nc.jdbc.framework.crossdb.CrossDBConnection) {
				((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.setSqlTrans(false);
			}

			StringBuffer content = new StringBuffer();
			// With isSubjSame true, a target account can also match on account code, not only
			// through gl_convertref mappings. The query then needs 18 placeholders, bound below in
			// textual order.
			if (isSubjSame) {
				// The derived table "target" is every account in the destination book covered by
				// an 'R' rate of this rule. Its first half covers accounts whose code starts with
				// the code of an account that has its own 'R' rate. Its second half covers
				// accounts of a type that has an 'R' rate with no account set. The WHERE then asks
				// whether any such account relates to an account posted on the voucher.
				content
						.append("SELECT 1                                                                                                                                                  ");
				content
						.append("  FROM (SELECT a.pk_accsubj pk_accsubj                                                                                                                            ");
				content
						.append("          FROM bd_accsubj a INNER JOIN bd_accsubj subj                                                                                                    ");
				// Code-prefix matching must be spelled per dialect. Type 2 (SQL Server)
				// concatenates with +, type 0 (DB2) compares a substring of equal length, and any
				// other type uses Oracle's ||. Example: rated code 1001 matches 100101, because
				// its first four characters equal 1001, but does not match 1002.
				if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.getDatabaseType() == 2) { // SQL SERVER
					content
							.append("                 ON a.subjcode LIKE subj.subjcode + '%'                                                                                                        ");
				} else {
					if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
							.getDatabaseType() == 0) { // DB2
						content
								.append("                 ON substr(a.subjcode,1,length(subj.subjcode))=subj.subjcode ");
					} else { // ORACLE
						content
								.append("               ON a.subjcode LIKE subj.subjcode || '%'                                                                                                         ");
					}

				}
				// Only the child side a is limited to the destination book; subj, which carries
				// the rate, is filtered by the rate's rule but not by book here.
				content
						.append("             AND a.pk_glorgbook = ?                                                                                                  ");
				content
						.append("               INNER JOIN gl_convertrate crate                                                                                                                 ");
				content
						.append("               ON subj.pk_accsubj = crate.pk_accsubj                                                                                                           ");
				content
						.append("             AND crate.pk_convertrule = ?                                                                                                                      ");
				// 'R' is the real-time rate code, matching REALTIME_RATE.
				content.append("             AND crate.ratetype = 'R'                                                                                                                          ");
				content.append("        UNION ALL                                                                                                                                              ");
				content.append("        SELECT subj.pk_accsubj                                                                                                                                 ");
				content
						.append("          FROM bd_accsubj subj INNER JOIN gl_convertrate crate                                                                                                            ");
				content
						.append("               ON subj.pk_subjtype = crate.pk_subjtype                                                                                                         ");
				content
						.append("             AND crate.pk_convertrule = ?                                                                                                                      ");
				content.append("             AND crate.ratetype = 'R'                                                                                                                          ");
				// Only type-level rate rows with no account qualify in this half, so an
				// account-level rate is never matched twice through its account type.
				content.append("             AND crate.pk_accsubj IS NULL                                                                                                                      ");
				content
						.append("             AND subj.pk_glorgbook = ?                                                                                                      ");
				content.append("               ) target                                                                                                                                             ");
				// First branch: a target account whose code equals the code of an account posted
				// on the voucher (bsubj may belong to any book), provided no gl_convertref row of
				// this rule maps a voucher account onto that target.
				content.append(" WHERE EXISTS (                                                                                                                                                    ");
				content
						.append("          SELECT 1                                                                                                                                                  ");
				content
						.append("            FROM bd_accsubj srcsubj INNER JOIN bd_accsubj bsubj                                                                                              ");
				content
						.append("                 ON srcsubj.subjcode = bsubj.subjcode                                                                                                            ");
				content.append("               AND srcsubj.pk_glorgbook = ?   ");
				content
						.append("                 INNER JOIN gl_detail bdetail                                                                                                                         ");
				content
						.append("                 ON bsubj.pk_accsubj = bdetail.pk_accsubj                                                                                                         ");
				content
						.append("               AND bdetail.pk_voucher = ?                                                                                                                          ");
				content
						.append("           WHERE srcsubj.pk_glorgbook = ?  ");
				content
						.append("             AND srcsubj.pk_accsubj = target.pk_accsubj                                                                                                        ");
				content
						.append("             AND NOT EXISTS (                                                                                                                                  ");
				content
						.append("                    SELECT 1                                                                                                                                  ");
				content
						.append("                      FROM gl_convertref bref INNER JOIN gl_detail ddetail                                                                              ");
				content
						.append("                           ON bref.pk_src = ddetail.pk_accsubj                                                                                         ");
				content
						.append("                         AND ddetail.pk_voucher =?                                                                                                                         ");
				content
						.append("                     WHERE pk_convertrule = ?                                                                                                                    ");
				content
						.append("                       AND bref.pk_des = srcsubj.pk_accsubj))                                                                                                        ");
				// Second branch: gl_convertref explicitly maps some account posted on the voucher
				// onto the target account under this rule.
				content
						.append("    OR EXISTS (                                                                                                                                               ");
				content
						.append("              SELECT 1                                                                                                                                                  ");
				content
						.append("                FROM gl_convertref cref INNER JOIN gl_detail cdetail                                                                              ");
				content
						.append("                     ON cref.pk_src = cdetail.pk_accsubj                                                                                         ");
				content
						.append("                   AND cdetail.pk_voucher =?                                                                                                                         ");
				content
						.append("               WHERE pk_convertrule = ?                                                                                                                    ");
				content
						.append("                     AND cref.pk_des = target.pk_accsubj)                                                                                                        ");
				// Third branch: the rule is marked as a default rule and its defaultsubj is the
				// target. This holds only when the default account is reached neither by an
				// explicit mapping nor by a same-code match from the voucher, that is, when the
				// voucher's accounts fall through to the default.
				content
						.append("    OR EXISTS (                                                                                                                                               ");
				content
						.append("          SELECT 1                                                                                                                                                  ");
				content
						.append("            FROM gl_convertrule                                                                                                                                    ");
				content
						.append("           WHERE pk_convertrule = ?                                                                                                                        ");
				content.append("             AND defaultrule = 'Y'                                                                                                                             ");
				content
						.append("             AND gl_convertrule.defaultsubj = target.pk_accsubj                                                                                                        ");
				content
						.append("             AND NOT EXISTS (SELECT 1                                                                                                                      ");
				content
						.append("                               FROM gl_convertref dref INNER JOIN gl_detail edetail                                                                        ");
				content
						.append("                                    ON dref.pk_src = edetail.pk_accsubj                                                                                   ");
				content
						.append("                                  AND edetail.pk_voucher =?                                                                                                             ");
				content
						.append("                              WHERE pk_convertrule = ? and gl_convertrule.defaultsubj=dref.pk_des)                                                                                                    ");
				// Mirrors the first branch for the default account: a same-code match that is not
				// overridden by a mapping disqualifies the default path.
				content
						.append("             AND NOT EXISTS (                                                                                                                              ");
				content
						.append("                    SELECT 1");
				content
						.append("                      FROM bd_accsubj srcsubj INNER JOIN bd_accsubj esubj                                                                                              ");
				content
						.append("                           ON srcsubj.subjcode = esubj.subjcode                                                                                                        ");
				content
						.append("                           INNER JOIN gl_detail fdetail                                                                                                                 ");
				content
						.append("                           ON esubj.pk_accsubj = fdetail.pk_accsubj                                                                                                         ");
				content
						.append("                         AND fdetail.pk_voucher =?                                                                                                                      ");
				content
						.append("                     WHERE srcsubj.pk_glorgbook = ?  and gl_convertrule.defaultsubj=srcsubj.pk_accsubj");
				content
						.append("                       AND NOT EXISTS (                                                                                                                            ");
				content
						.append("                              SELECT 1                                                                                                                              ");
				content
						.append("                                FROM gl_convertref fref INNER JOIN gl_detail gdetail                                                                        ");
				content
						.append("                                     ON fref.pk_src = gdetail.pk_accsubj                                                                                   ");
				content
						.append("                                   AND gdetail.pk_voucher =?                                                                                                             ");
				content
						.append("                               WHERE pk_convertrule = ?                                                                                                ");
				content
						.append("                                 AND pk_des = srcsubj.pk_accsubj)))                                                                                                            ");

			} else {
				// 借用表gl_detail

				content
						.append("SELECT 1                                                                                       ");
				content
						.append("  FROM (SELECT a.pk_accsubj pk_accsubj                                                                 ");
				content
						.append("          FROM bd_accsubj a INNER JOIN bd_accsubj subj                                         ");
				// Same per-dialect prefix match as the isSubjSame branch: 2 uses +, 0 uses
				// substr/length, and anything else uses ||.
				if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.getDatabaseType() == 2) { // SQL SERVER
					content
							.append("                 ON a.subjcode LIKE subj.subjcode + '%'                             ");
				} else {
					if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
							.getDatabaseType() == 0) {
						content
								.append("                 ON substr(a.subjcode,1,length(subj.subjcode))=subj.subjcode ");
					} else {
						content
								.append("               ON a.subjcode LIKE subj.subjcode || '%'              ");
					}// ORACLE

				}
				content
						.append("             AND a.pk_glorgbook =  ?                  ");
				content
						.append("               INNER JOIN gl_convertrate crate                                            ");
				content
						.append("               ON subj.pk_accsubj = crate.pk_accsubj                                         ");
				content
						.append("             AND crate.pk_convertrule = ?     ");
				content
						.append("             AND crate.ratetype = 'R'                                                         ");
				content
						.append("        UNION ALL                                                                                   ");
				content.append("        SELECT subj.pk_accsubj                                                                      ");
				content
						.append("          FROM bd_accsubj subj INNER JOIN gl_convertrate crate                                         ");
				content
						.append("               ON subj.pk_subjtype = crate.pk_subjtype                                      ");
				content
						.append("             AND crate.pk_convertrule = ?     ");
				content
						.append("             AND crate.ratetype = 'R'                                                         ");
				content.append("             AND crate.pk_accsubj IS NULL                                                     ");
				content
						.append("             AND subj.pk_glorgbook = ?     ");
				content.append("               ) target                                                                          ");
				// A target qualifies when a mapping of this rule points an account posted on the
				// voucher at it.
				content
						.append(" WHERE EXISTS (                                                                                ");
				content
						.append("          SELECT 1                                                                                 ");
				content
						.append("            FROM gl_convertref cref INNER JOIN gl_detail cdetail           ");
				content
						.append("                 ON cref.pk_src = cdetail.pk_accsubj                      ");
				content
						.append("               AND cdetail.pk_voucher =?   ");
				content
						.append("           WHERE cref.pk_convertrule = ?     ");
				content
						.append("             AND cref.pk_des = target.pk_accsubj)                                           ");
				// Or the target is the default account of this rule, marked defaultrule 'Y', and
				// no mapping of the rule takes any voucher account onto that default account.
				content
						.append("    OR EXISTS (                                                                                ");
				content
						.append("          SELECT defaultsubj pk_accsubj                                                            ");
				content
						.append("            FROM gl_convertrule                                                            ");
				content
						.append("           WHERE defaultrule = 'Y'                                                            ");
				content
						.append("             AND gl_convertrule.defaultsubj = target.pk_accsubj                               ");
				content
						.append("             AND gl_convertrule.pk_convertrule = ?     ");
				content
						.append("             AND NOT EXISTS (SELECT 1                                                         ");
				content
						.append("                               FROM gl_convertref cref INNER JOIN gl_detail cdetail  ");
				content
						.append("                                    ON cref.pk_src = cdetail.pk_accsubj               ");
				content
						.append("                                  AND cdetail.pk_voucher =?  ");
				content
						.append("                              WHERE pk_convertrule = ?   and gl_convertrule.defaultsubj=cref.pk_des ))         ");
			}
			sql = content.toString();
			// All key values go in as bind parameters; the only SQL chosen at run time is the
			// dialect fragment and the branch picked by isSubjSame.
			stmt = con.prepareStatement(sql);

			// 设置参数
			if (isSubjSame) {
				// Binding order must follow the placeholders in the text exactly: target (book,
				// rule, rule, book), first branch (book, voucher, book, voucher, rule), second
				// (voucher, rule), third (rule, voucher, rule, voucher, book, voucher, rule), 18
				// in all. Adding a placeholder above means re-sequencing this list.
				int i = 0;
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
			} else {
				// Order for the 9 placeholders: target (book, rule, rule, book), mapping branch
				// (voucher, rule), default branch (rule, voucher, rule).
				int i = 0;
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_voucher);
				stmt.setString(++i, pk_convertrule);
			}

			// The ResultSet is not closed directly; JDBC closes it when its statement is closed in
			// the finally block.
			ResultSet rs = stmt.executeQuery();

			// Only existence matters, since the query selects the constant 1, so the first row
			// settles the answer and the rest are not read.
			if (rs.next())
				rst = true;

		} finally {
			// Statement is closed before connection. Close failures are swallowed so they cannot
			// replace an exception already thrown by the query.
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

		// Exit hook, reached only when the query ran without throwing; a SQLException leaves the
		// method before this call.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insert",
				new Object[] { pk_convertrule, desglorgbook, pk_voucher });

		return rst;
	}

	/**
	 * 核算账簿一致的限定
	 * 
	 * @param pk_convertrule
	 * @return true--符合 false--不符合
	 */
	private boolean isRuleLocToLoc(String pk_convertrule) {

		// Entry hook for the rule-style lookup; its exit hook runs only when no exception is
		// thrown.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "isRuleLocToLoc",
				new Object[] { pk_convertrule });

		// Defaults to false, so a rule key with no row in gl_convertrule counts as not
		// local-to-local, and hasRealtimeRate then returns false.
		boolean bflag = false;

		String sql = "select curconvertstyle from gl_convertrule where pk_convertrule=?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_convertrule);

			ResultSet rs = stmt.executeQuery();
			// Every returned row is inspected, and any row whose style is 1 sets the flag; no row
			// clears it again.
			while (rs.next()) {

				// getInt yields 0 for SQL NULL, so a rule with no style stored reads as 0 and does
				// not match.
				int convertstyle = rs.getInt(1);

				// 折算类型是：核算账簿本位币 − 核算账簿本位币
				if (convertstyle == 1) {
					bflag = true;
				}
			}

		} catch (SQLException e) {
			// This method declares no checked exceptions, so a SQLException is rethrown unchecked
			// and reaches hasRealtimeRate callers as a RuntimeException rather than the
			// SQLException those methods declare.
			throw new RuntimeException(e);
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

		// Exit hook; it is not reached when the RuntimeException above is thrown.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "isRuleLocToLoc",
				new Object[] { pk_convertrule });

		// true only when a row with curconvertstyle 1 was found for this rule.
		return bflag;
	}

	/**
	 * 是否存在实时汇率
	 * 
	 * @param pk_convertrule
	 *            折算规则主键
	 * @param desglorgbook
	 *            目标核算账簿主键
	 * @param pk_vouchers
	 *            凭证主键数组
	 * @param isSubjSame
	 *            科目是否相同
	 * @return 是否存在实时汇率
	 * @throws SQLException
	 */
	public boolean hasRealtimeRate(String pk_convertrule, String desglorgbook,
			String[] pk_vouchers, boolean isSubjSame) throws SQLException {

		// Entry hook for the multi-voucher form; the array itself is passed to the hook.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "hasRealtimeRate",
				new Object[] { pk_convertrule, desglorgbook, pk_vouchers });

		// A null or empty voucher array returns false at once, before the rule lookup and without
		// any database access.
		if (pk_vouchers == null || pk_vouchers.length == 0)
			return false;

		// 本位币对本位币
		if (!isRuleLocToLoc(pk_convertrule))
			return false;

		// 凭证主键拼成IN列表，单引号转义
		String vouchers = "";
		// Builds a quoted, comma-separated IN list with each single quote doubled. Example: {"V1",
		// "V'2"} gives 'V1','V''2'. A null element goes through String.valueOf and becomes 'null'.
		// Because of the earlier return, length is positive whenever this line runs.
		if (pk_vouchers.length > 0) {
			for (int i = 0; i < pk_vouchers.length; i++) {
				if (i == 0)
					vouchers = "'" + String.valueOf(pk_vouchers[i]).replace("'", "''") + "'";
				else
					vouchers += ",'" + String.valueOf(pk_vouchers[i]).replace("'", "''") + "'";
			}
		}

		String sql = "";
		// Same contract as the single-voucher overload: false unless the query returns a row.
		boolean rst = false;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Opens its own connection, independent of the one isRuleLocToLoc used and closed.
			con = getConnection();

			// As in the single-voucher form, the later dialect branches cast con to
			// CrossDBConnection unconditionally.
			if (con instanceof nc.jdbc.framework.crossdb.CrossDBConnection) {
				((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.setSqlTrans(false);
			}

			// 借用表gl_detail

			StringBuffer content = new StringBuffer();

			// Same query shape as the single-voucher form, except every "pk_voucher = ?" becomes
			// "pk_voucher IN (list)". The voucher placeholders disappear, leaving 12 bound
			// parameters in the isSubjSame branch and 7 in the other.
			if (isSubjSame) {
				content
						.append("SELECT 1                                                                                                                                                  ");
				content
						.append("  FROM (SELECT a.pk_accsubj pk_accsubj                                                                                                                            ");
				content
						.append("          FROM bd_accsubj a INNER JOIN bd_accsubj subj                                                                                                    ");
				// Per-dialect prefix match: 2 is SQL Server +, 0 is DB2 substr/length, and
				// anything else is Oracle ||.
				if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.getDatabaseType() == 2)
					// SQL SERVER
					content
							.append("                 ON a.subjcode LIKE subj.subjcode + '%'                                                                                                        ");
				else {
					if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
							.getDatabaseType() == 0) { // DB2
						content
								.append("                 ON substr(a.subjcode,1,length(subj.subjcode))=subj.subjcode ");
					} else {
						// ORACLE
						content
								.append("               ON a.subjcode LIKE subj.subjcode || '%'                                                                                                         ");
					}
				}
				content
						.append("             AND a.pk_glorgbook = ?                                                                                                  ");
				content
						.append("               INNER JOIN gl_convertrate crate                                                                                                                 ");
				content
						.append("               ON subj.pk_accsubj = crate.pk_accsubj                                                                                                           ");
				content
						.append("             AND crate.pk_convertrule = ?                                                                                                                      ");
				content.append("             AND crate.ratetype = 'R'                                                                                                                          ");
				content.append("        UNION ALL                                                                                                                                              ");
				content.append("        SELECT subj.pk_accsubj                                                                                                                                 ");
				content
						.append("          FROM bd_accsubj subj INNER JOIN gl_convertrate crate                                                                                                            ");
				content
						.append("               ON subj.pk_subjtype = crate.pk_subjtype                                                                                                         ");
				content
						.append("             AND crate.pk_convertrule = ?                                                                                                                      ");
				content.append("             AND crate.ratetype = 'R'                                                                                                                          ");
				content.append("             AND crate.pk_accsubj IS NULL                                                                                                                      ");
				content
						.append("             AND subj.pk_glorgbook = ?                                                                                                      ");
				content.append("               ) target                                                                                                                                             ");
				content
						.append(" WHERE EXISTS (                                                                                                                                                    ");
				content
						.append("          SELECT 1                                                                                                                                                  ");
				content
						.append("            FROM bd_accsubj srcsubj INNER JOIN bd_accsubj bsubj                                                                                              ");
				content
						.append("                 ON srcsubj.subjcode = bsubj.subjcode                                                                                                            ");
				content.append("               AND srcsubj.pk_glorgbook = ?   ");
				content
						.append("                 INNER JOIN gl_detail bdetail                                                                                                                         ");
				content
						.append("                 ON bsubj.pk_accsubj = bdetail.pk_accsubj                                                                                                         ");
				// The voucher list is spliced into the SQL text, so its length grows with the
				// number of vouchers and it is not a bind parameter.
				content
						.append("               AND bdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("           WHERE srcsubj.pk_glorgbook = ? ");
				content
						.append("             AND srcsubj.pk_accsubj = target.pk_accsubj                                                                                                        ");
				content
						.append("             AND NOT EXISTS (                                                                                                                                  ");
				content
						.append("                    SELECT 1                                                                                                                                  ");
				content
						.append("                      FROM gl_convertref bref INNER JOIN gl_detail ddetail                                                                              ");
				content
						.append("                           ON bref.pk_src = ddetail.pk_accsubj                                                                                         ");
				content
						.append("                         AND ddetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("                     WHERE pk_convertrule = ?                                                                                                                    ");
				content
						.append("                       AND bref.pk_des = srcsubj.pk_accsubj))                                                                                                        ");
				// Second branch: an explicit mapping from any account posted on any listed voucher
				// to the target.
				content
						.append("    OR EXISTS (                                                                                                                                               ");
				content
						.append("              SELECT 1                                                                                                                                                  ");
				content
						.append("                FROM gl_convertref cref INNER JOIN gl_detail cdetail                                                                              ");
				content
						.append("                     ON cref.pk_src = cdetail.pk_accsubj                                                                                         ");
				content
						.append("                   AND cdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("               WHERE pk_convertrule = ?                                                                                                                    ");
				content
						.append("                     AND cref.pk_des = target.pk_accsubj)                                                                                                        ");
				// Third branch: the rule's default account is the target and no listed voucher
				// reaches it by mapping or by same-code match.
				content
						.append("    OR EXISTS (                                                                                                                                               ");
				content
						.append("          SELECT 1                                                                                                                                                  ");
				content
						.append("            FROM gl_convertrule                                                                                                                                    ");
				content
						.append("           WHERE pk_convertrule = ?                                                                                                                        ");
				content.append("             AND defaultrule = 'Y'                                                                                                                             ");
				content
						.append("             AND gl_convertrule.defaultsubj = target.pk_accsubj                                                                                                        ");
				content
						.append("             AND NOT EXISTS (SELECT 1                                                                                                                      ");
				content
						.append("                               FROM gl_convertref dref INNER JOIN gl_detail edetail                                                                        ");
				content
						.append("                                    ON dref.pk_src = edetail.pk_accsubj                                                                                   ");
				content
						.append("                                  AND edetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("                              WHERE pk_convertrule = ?   and gl_convertrule.defaultsubj=dref.pk_des)                                                                                                    ");
				content
						.append("             AND NOT EXISTS (                                                                                                                              ");
				content
						.append("                    SELECT 1                                                                                                                                                               ");
				content
						.append("                      FROM bd_accsubj srcsubj INNER JOIN bd_accsubj esubj                                                                                              ");
				content
						.append("                           ON srcsubj.subjcode = esubj.subjcode                                                                                                        ");
				content
						.append("                           INNER JOIN gl_detail fdetail                                                                                                                 ");
				content
						.append("                           ON esubj.pk_accsubj = fdetail.pk_accsubj                                                                                                         ");
				content
						.append("                         AND fdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("                     WHERE srcsubj.pk_glorgbook = ?  and gl_convertrule.defaultsubj=srcsubj.pk_accsubj");
				content
						.append("                       AND NOT EXISTS (                                                                                                                            ");
				content
						.append("                              SELECT 1                                                                                                                              ");
				content
						.append("                                FROM gl_convertref fref INNER JOIN gl_detail gdetail                                                                        ");
				content
						.append("                                     ON fref.pk_src = gdetail.pk_accsubj                                                                                   ");
				content
						.append("                                   AND gdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("                               WHERE pk_convertrule = ?                                                                                                ");
				content
						.append("                                 AND pk_des = srcsubj.pk_accsubj)))                                                                                                            ");
			} else {

				// 核算账簿不同的设定
				// 借用表gl_detail

				content
						.append("SELECT 1                                                                                       ");
				content
						.append("  FROM (SELECT a.pk_accsubj pk_accsubj                                                                 ");
				content
						.append("          FROM bd_accsubj a INNER JOIN bd_accsubj subj                                         ");
				// Same dialect choice as above for the parent/child code-prefix join.
				if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.getDatabaseType() == 2) {

					content
							.append("                 ON a.subjcode LIKE subj.subjcode + '%'                             ");
				} else {
					if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
							.getDatabaseType() == 0) { // DB2
						content
								.append("                 ON substr(a.subjcode,1,length(subj.subjcode))=subj.subjcode ");
					} else {
						// ORACLE
						content
								.append("               ON a.subjcode LIKE subj.subjcode || '%'                              ");
					}
				}
				content
						.append("             AND a.pk_glorgbook =  ?           ");
				content
						.append("               INNER JOIN gl_convertrate crate                                            ");
				content
						.append("               ON subj.pk_accsubj = crate.pk_accsubj                                         ");
				content
						.append("             AND crate.pk_convertrule = ?     ");
				content
						.append("             AND crate.ratetype = 'R'                                                         ");
				content
						.append("        UNION ALL                                                                                   ");
				content.append("        SELECT subj.pk_accsubj                                                                      ");
				content
						.append("          FROM bd_accsubj subj INNER JOIN gl_convertrate crate                                         ");
				content
						.append("               ON subj.pk_subjtype = crate.pk_subjtype                                      ");
				content
						.append("             AND crate.pk_convertrule = ?     ");
				content
						.append("             AND crate.ratetype = 'R'                                                         ");
				content.append("             AND crate.pk_accsubj IS NULL                                                     ");
				content
						.append("             AND subj.pk_glorgbook = ?     ");
				content.append("               ) target                                                                          ");
				content
						.append(" WHERE EXISTS (                                                                                ");
				content
						.append("          SELECT 1                                                                                 ");
				content
						.append("            FROM gl_convertref cref INNER JOIN gl_detail cdetail           ");
				content
						.append("                 ON cref.pk_src = cdetail.pk_accsubj                      ");
				// Any listed voucher posting an account that the rule maps onto the target is
				// enough for a match.
				content
						.append("               AND cdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("           WHERE cref.pk_convertrule = ?     ");
				content
						.append("             AND cref.pk_des = target.pk_accsubj)                                           ");
				content
						.append("    OR EXISTS (                                                                                ");
				content
						.append("          SELECT defaultsubj pk_accsubj                                                        ");
				content
						.append("            FROM gl_convertrule                                                    ");
				content
						.append("           WHERE defaultrule = 'Y'                                                             ");
				// The default path applies only when no listed voucher's account is mapped onto
				// the default account.
				content
						.append("             AND gl_convertrule.defaultsubj = target.pk_accsubj                               ");
				content
						.append("             AND gl_convertrule.pk_convertrule = ?     ");
				content
						.append("             AND NOT EXISTS (SELECT 1                                                         ");
				content
						.append("                               FROM gl_convertref cref INNER JOIN gl_detail cdetail  ");
				content
						.append("                                    ON cref.pk_src = cdetail.pk_accsubj               ");
				content
						.append("                                  AND cdetail.pk_voucher IN (" + vouchers
								+ ") ");
				content
						.append("                              WHERE pk_convertrule = ?  and gl_convertrule.defaultsubj=cref.pk_des   ))         ");
			}

			sql = content.toString();
			// Statement text depends on the dialect, the isSubjSame branch and the voucher list,
			// so it is prepared on each call.
			stmt = con.prepareStatement(sql);

			// 设置参数
			if (isSubjSame) {
				// Twelve parameters in textual order: target (book, rule, rule, book), first
				// branch (book, book, rule), second (rule), third (rule, rule, book, rule). There
				// are none for vouchers, which are inlined.
				int i = 0;
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
			} else {
				// Seven parameters: target (book, rule, rule, book), mapping branch (rule),
				// default branch (rule, rule).
				int i = 0;
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, desglorgbook);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
				stmt.setString(++i, pk_convertrule);
			}

			// The ResultSet is closed along with its statement in the finally block.
			ResultSet rs = stmt.executeQuery();

			// One row is enough; the selected value itself is not used.
			if (rs.next())
				rst = true;

		} finally {
			// Close errors are ignored so an exception from the query is not masked.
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

		// Exit hook, skipped by either early return above and by any exception from the query.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insert",
				new Object[] { pk_convertrule, desglorgbook, pk_vouchers });

		// true when at least one real-time rate covers an account related to any listed voucher.
		return rst;
	}

	/**
	 * 插入一条汇率记录
	 * 
	 * @return 新记录主键
	 */
	public String insert(FCconvertRateVO convertrate) throws SQLException,
			SystemException {

		// Entry hook for a single-row insert.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insert",
				new Object[] { convertrate });

		// Six columns are written: key, rule, account, rate type, rate and account type. dr and ts
		// are not in the column list.
		String sql = "insert into gl_convertrate("
				+ "pk_convertrate, pk_convertrule,pk_accsubj, ratetype,rate,pk_subjtype) "
				+ "values(?, ?, ?, ?,?,?)";

		// Stays null until getOID returns; if anything later throws, the key is not returned.
		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			// The key is generated before the connection is opened, so a key is consumed even when
			// the insert later fails.
			key = getOID();

			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);
			// Each nullable field is bound either as its value or as SQL NULL with a matching JDBC
			// type, since a null value cannot be passed to setString or setDouble directly here.
			// An object with no account but a subject type makes a type-level rate row; the
			// opposite makes an account-level row.
			if (convertrate.getPk_convertrule() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, convertrate.getPk_convertrule());
			if (convertrate.getPk_accsubj() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, convertrate.getPk_accsubj());
			if (convertrate.getRatetype() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, convertrate.getRatetype());
			// UFDouble is converted to a primitive double for binding; a null rate is stored as
			// SQL NULL rather than 0.
			if (convertrate.getRate() == null)
				stmt.setNull(5, Types.DOUBLE);
			else
				stmt.setDouble(5, convertrate.getRate().toDouble());
			if (convertrate.getPk_subjtype() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, convertrate.getPk_subjtype());

			// Exactly one row is inserted per call; the update count is not checked.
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

		// Exit hook, reached only if the insert did not throw.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insert",
				new Object[] { convertrate });

		// The generated primary key, for callers that need to refer to the new row.
		return key;
	}

	/**
	 * 批量插入汇率记录
	 * 
	 * @param convertrates
	 * @return 新记录主键数组
	 */
	public String[] insertArray(FCconvertRateVO[] convertrates)
			throws SQLException, SystemException {

		// Entry hook for the multi-row insert.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insertArray",
				new Object[] { convertrates });

		// Same column list as insert, so both methods stay in step with the table.
		String sql = "insert into gl_convertrate("
				+ "pk_convertrate, pk_convertrule,pk_accsubj, ratetype,rate,pk_subjtype) "
				+ "values(?, ?, ?, ?,?,?)";

		// On success, keys has one entry per input element, in input order.
		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// All keys are requested up front in one call; keys[i] is used for convertrates[i]. A
			// null input array fails here on .length, before any connection is opened.
			keys = getOIDs(convertrates.length);

			con = getConnection();
			// One prepared statement is reused for every element, with all six parameters rebound
			// each time so no value carries over from the previous row.
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < convertrates.length; i++) {
				stmt.setString(1, keys[i]);
				// Same null-to-SQL-NULL binding as in insert, applied to element i.
				if (convertrates[i].getPk_convertrule() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, convertrates[i].getPk_convertrule());
				if (convertrates[i].getPk_accsubj() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, convertrates[i].getPk_accsubj());
				if (convertrates[i].getRatetype() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, convertrates[i].getRatetype());
				if (convertrates[i].getRate() == null)
					stmt.setNull(5, Types.DOUBLE);
				else
					stmt.setDouble(5, convertrates[i].getRate().toDouble());
				if (convertrates[i].getPk_subjtype() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, convertrates[i].getPk_subjtype());

				// Each row is executed on its own. If element k fails, the exception propagates
				// after elements 0 to k-1 have already been executed on this connection.
				stmt.executeUpdate();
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

		// Exit hook, skipped when any row throws.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "insertArray",
				new Object[] { convertrates });

		// The keys in the same order as the input array.
		return keys;
	}

	/**
	 * 按折算规则主键删除汇率记录
	 * 
	 * @param key
	 *            折算规则主键
	 */
	public void delete(String key) throws SQLException {

		// Entry hook for deletion by rule.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "delete",
				new Object[] { key });

		// The key matched is the rule key, not a rate key, so every rate row of that rule is
		// removed, whether account-level or type-level.
		String sql = "delete from gl_convertrate  where pk_convertrule = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);

			// Zero matching rows is not treated as an error; the update count is ignored.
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

		// Exit hook, reached only after the delete ran.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "delete",
				new Object[] { key });
	}

	/**
	 * 更新一条汇率记录
	 * 
	 * @param convertrate
	 */
	public void update(FCconvertRateVO convertrate) throws SQLException {

		// Entry hook for a single-row update.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "update",
				new Object[] { convertrate });

		// Seven placeholders: six SET values and the key. pk_subjtype is not in the SET list, so
		// an update never changes a row's account type.
		String sql = "update gl_convertrate set pk_convertrule = ?,"
				+ "pk_accsubj = ?,rate = ?," + " dr = ? ,ts=?, ratetype=? "
				+ " where pk_convertrate = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			// Nullable fields are bound as SQL NULL with a JDBC type, as in insert.
			if (convertrate.getPk_convertrule() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, convertrate.getPk_convertrule());
			if (convertrate.getPk_accsubj() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, convertrate.getPk_accsubj());
			if (convertrate.getRate() == null)
				stmt.setNull(3, Types.DOUBLE);
			else
				stmt.setDouble(3, convertrate.getRate().toDouble());
			// dr is written from the object's Integer value, so a caller can change the row's dr
			// flag through update.
			if (convertrate.getDr() == null)
				stmt.setNull(4, Types.INTEGER);
			else
				stmt.setInt(4, convertrate.getDr().intValue());
			// ts is bound as its toString text.
			if (convertrate.getTs() == null)
				stmt.setNull(5, Types.INTEGER);
			else
				stmt.setString(5, convertrate.getTs().toString());
			if (convertrate.getRatetype() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, convertrate.getRatetype());

			// Locates the row by its own key; when no row has that key, nothing changes and no
			// error is raised.
			stmt.setString(7, convertrate.getPk_convertrate());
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

		// Exit hook, skipped if the update throws.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "update",
				new Object[] { convertrate });
	}

	/**
	 * 批量更新汇率记录
	 * 
	 * @param convertrates
	 */
	public void updateArray(FCconvertRateVO[] convertrates) throws SQLException {

		// Entry hook for the multi-row update.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "updateArray",
				new Object[] { convertrates });

		// Same SET list as update, so pk_subjtype is again left unchanged.
		String sql = "update gl_convertrate set pk_convertrule = ?,"
				+ "pk_accsubj = ?,rate = ?, " + " dr = ? ,ts=? , ratetype=? "
				+ "where pk_convertrate = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The next statement casts the connection to CrossDBConnection without a type test, so
			// this method needs getConnection to return that type.
			con = getConnection();

			((nc.jdbc.framework.crossdb.CrossDBConnection) con)
					.setSqlTrans(false);

			// Uses the inherited prepareStatement(con, sql) helper instead of
			// con.prepareStatement.
			stmt = prepareStatement(con, sql);

			// Each element rebinds all seven parameters, so a NULL from one element does not leak
			// into the next.
			for (int i = 0; i < convertrates.length; i++) {
				if (convertrates[i].getPk_convertrule() == null)
					stmt.setNull(1, Types.CHAR);
				else
					stmt.setString(1, convertrates[i].getPk_convertrule());
				if (convertrates[i].getPk_accsubj() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, convertrates[i].getPk_accsubj());
				if (convertrates[i].getRate() == null)
					stmt.setNull(3, Types.DOUBLE);
				else
					stmt.setDouble(3, convertrates[i].getRate().toDouble());
				if (convertrates[i].getDr() == null)
					stmt.setNull(4, Types.INTEGER);
				else
					stmt.setInt(4, convertrates[i].getDr().intValue());
				if (convertrates[i].getTs() == null)
					stmt.setNull(5, Types.INTEGER);
				else
					stmt.setString(5, convertrates[i].getTs().toString());

				if (convertrates[i].getRatetype() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, convertrates[i].getRatetype());

				stmt.setString(7, convertrates[i].getPk_convertrate());
				// Each element's update runs immediately, one at a time.
				stmt.executeUpdate();

			}
			stmt.executeBatch();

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

		// Exit hook, reached only if every update completed.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "updateArray",
				new Object[] { convertrates });
	}

	/**
	 * 功能：根据VO数组，组织SQL语句
	 * 
	 */

	private String getSqlByVOS(FCRuleVO[] vos) throws BusinessException {
		// A null or empty array gives an empty string.
		String where = "";
		// 过滤条件，单引号转义
		if (vos != null && vos.length > 0) {
			where = " '" + String.valueOf(vos[0].getPrimaryKey()).replace("'", "''") + "'";
			// Builds a quoted IN-list body from the rules' primary keys, doubling single quotes.
			// Example: keys R1 and R'2 give " 'R1' ,'R''2'  ".
			for (int i = 1; i < vos.length; i++) {
				where = where + " ," + "'" + String.valueOf(vos[i].getPrimaryKey()).replace("'", "''") + "' ";
			}
			where += " ";
		}

		// The result is spliced straight into queryAll's SQL inside parentheses.
		return where;
	}

	/**
	 * Returns the effective rate of each account covered by the given rules, one result row per
	 * rule, account and winning rate, with no rate row key. Returns null for null or empty input,
	 * or when nothing matches.
	 */
	public FCconvertRateVO[] queryAll(FCRuleVO[] rulevos)
			throws BusinessException, SQLException {

		// Entry hook; the early return for null or empty input comes after this call and skips the
		// exit hook.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "queryAll",
				new Object[] { rulevos });

		FCconvertRateVO[] convertrates = null;
		String sql = "";

		// <pk_convertrule, pk_accsubj, ratetype,rate>

		StringBuffer content = new StringBuffer();

		// The check sits after the hook and before any connection is opened, so empty input costs
		// no database access.
		if (rulevos == null || rulevos.length == 0)
			return null;

		// The rule keys are inlined as text, so the statement below has no bind parameters.
		String pk_convertrules = getSqlByVOS(rulevos);

		// Collects rows in query order before they are copied into an array.
		Vector<FCconvertRateVO> v = new Vector<FCconvertRateVO>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The dialect branch below casts this connection to CrossDBConnection.
			con = getConnection();

			// The inner union expands rate rows to concrete accounts. Type-level rates, which have
			// no account, reach every account of that type in the rule's destination book through
			// gl_convertrule and gl_soblink, tagged subjlev -1. Account-level rates reach every
			// account in the same book whose code starts with the rated code, tagged with the
			// rated account's level. The window MAX per rule and account, together with the final
			// filter, keeps the most specific source.
			content
					.append("SELECT pk_convertrule, pk_accsubj, ratetype, rate  ");
			content
					.append("  FROM (SELECT pk_convertrule, pk_accsubj, ratetype, rate, subjlev, ");
			content
					.append("               MAX (subjlev) OVER (PARTITION BY pk_convertrule, pk_accsubj) maxsubjlev        ");
			// First half of the union: type-level rates. The -1 level puts them below any
			// account-level rate for the same account.
			content.append("          FROM (SELECT midtab.pk_convertrule pk_convertrule, ");
			content
					.append("                       bd_accsubj.pk_accsubj pk_accsubj, ratetype, rate, -1 subjlev         ");
			content
					.append("                  FROM (SELECT gl_convertrate.pk_convertrule pk_convertrule,                ");
			content
					.append("                               gl_convertrate.pk_subjtype pk_subjtype,      ");
			content
					.append("                               gl_soblink.pk_desbook pk_glorgbook, ");
			content
					.append("                               gl_convertrate.rate rate, gl_convertrate.ratetype ratetype      ");
			content
					.append("                          FROM gl_convertrate INNER JOIN gl_convertrule            ");
			content
					.append("                               ON gl_convertrate.pk_convertrule = gl_convertrule.pk_convertrule ");
			content
					.append("                               INNER JOIN gl_soblink                     ");
			content
					.append("                               ON gl_convertrule.pk_soblink = gl_soblink.pk_soblink         ");
			// Type-level rows are those with a null pk_accsubj; only rows with dr = 0 are used in
			// both halves.
			content
					.append("                         WHERE gl_convertrate.pk_accsubj IS NULL           ");
			content
					.append("                           AND gl_convertrate.dr = 0                       ");
			content
					.append("                           AND gl_convertrate.pk_convertrule IN            ");
			content
					.append("                                                     (" + pk_convertrules
							+ ")) midtab,          ");
			content
					.append("                       bd_accsubj                                        ");
			content
					.append("                 WHERE midtab.pk_glorgbook = bd_accsubj.pk_glorgbook     ");
			content
					.append("                   AND midtab.pk_subjtype = bd_accsubj.pk_subjtype       ");
			content.append("                UNION ALL                                                ");
			// Second half of the union: account-level rates, carrying the level of the rated
			// account into subjlev.
			content
					.append("                SELECT midtab.pk_convertrule pk_convertrule, bd_accsubj.pk_accsubj pk_accsubj, ");
			content
					.append("                       midtab.ratetype ratetype, midtab.rate rate,     ");
			content
					.append("                       midtab.subjlev subjlev                    ");
			content
					.append("                  FROM (SELECT bd_accsubj.pk_glorgbook pk_glorgbook, gl_convertrate.pk_convertrule pk_convertrule,");
			content
					.append("                               bd_accsubj.subjcode subjcode, bd_accsubj.subjlev subjlev,   ");
			content
					.append("                               gl_convertrate.rate rate, gl_convertrate.ratetype ratetype  ");
			content
					.append("                          FROM gl_convertrate INNER JOIN bd_accsubj      ");
			content
					.append("                               ON gl_convertrate.pk_accsubj = bd_accsubj.pk_accsubj        ");
			content
					.append("                         WHERE gl_convertrate.pk_accsubj IS NOT NULL       ");
			content
					.append("                           AND gl_convertrate.dr = 0                       ");
			content
					.append("                           AND gl_convertrate.pk_convertrule IN            ");
			content
					.append("                                                     (" + pk_convertrules
							+ ")) midtab,          ");

			content
					.append("                       bd_accsubj                                        ");
			// Per-dialect prefix test: 2 uses +, 0 uses substr/length, and any other uses ||.
			// Example: a rate on 1001 (level 1) and one on 100101 (level 2) both reach 10010101,
			// and the max level 2 keeps the 100101 rate.
			if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
					.getDatabaseType() == 2) { // SQL SERVER
				content
						.append("                 WHERE bd_accsubj.subjcode LIKE midtab.subjcode + '%'                     ");
			} else {
				if (((nc.jdbc.framework.crossdb.CrossDBConnection) con)
						.getDatabaseType() == 0) {
					// DB2
					content
							.append("              WHERE  substr( bd_accsubj.subjcode,1,length(midtab.subjcode))= midtab.subjcode ");
				} else {
					// ORACLE
					content
							.append("                 WHERE bd_accsubj.subjcode LIKE midtab.subjcode || '%'                    ");
				}
			}
			// Expansion stays within the rated account's own book.
			content
					.append("                   AND midtab.pk_glorgbook = bd_accsubj.pk_glorgbook) alldata) tab                   ");
			// Rows tied at the maximum level all survive, so one account can come back more than
			// once for the same rule, for instance from two type-level rates.
			content
					.append(" WHERE subjlev = maxsubjlev                                                        ");

			sql = content.toString();

			// No parameters to bind; the rule keys are already in the text.
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();

			// Each result row becomes a new value object holding rule, account, rate type and
			// rate.
			while (rs.next()) {
				FCconvertRateVO convertrate = new FCconvertRateVO();

				// 1：折算规则主键
				String pk_convertrule = rs.getString(1);
				// Nullable string columns are trimmed when present, which strips any padding from
				// fixed-width columns; null stays null.
				convertrate
						.setPk_convertrule((pk_convertrule == null) ? null
								: pk_convertrule.trim());

				// 2：科目主键
				String pk_accsubj = rs.getString(2);
				convertrate.setPk_accsubj((pk_accsubj == null) ? null
						: pk_accsubj.trim());

				// 3:汇率类型

				String ratetype = rs.getString(3);
				// Rate type is copied as stored, such as 'R' for real-time.
				convertrate.setRatetype((ratetype == null) ? null : ratetype
						.trim());

				// 4:汇率
				double dRate = rs.getDouble(4);
				// wasNull must follow getDouble directly, because getDouble returns 0 for SQL
				// NULL. Checking it separates a missing rate from a real zero.
				UFDouble rate = rs.wasNull() ? null : new UFDouble(dRate);
				// The conditional passes rate through unchanged, null included.
				convertrate.setRate((rate == null) ? null : rate);

				// Added in result-set order; the SQL has no ORDER BY.
				v.add(convertrate);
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

		// With no matching rows the method returns null, not an empty array, so callers must check
		// for null.
		if (v.size() > 0) {
			convertrates = new FCconvertRateVO[v.size()];
			v.copyInto(convertrates);
		}

		// Exit hook, reached only after a successful query.
		afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "queryAll",
				new Object[] { rulevos });

		// null or a non-empty array of effective rates.
		return convertrates;
	}

	/**
	 * select方法 返回：所有的查询结果
	 * 
	 * @param where
	 *            java.lang.String
	 */
	public FCconvertRateVO[] queryAll(String where) throws SQLException {

		// Entry hook; a null where returns null at the end without the exit hook and without
		// touching the database.
		beforeCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "queryAll",
				new Object[] { where });

		FCconvertRateVO[] convertrates = null;
		String sql = "";

		// <pk_convertrate, pk_convertrule, pk_accsubj, ratetype, rate, pk_subjtype>

		if (where != null) {
			// where is a raw SQL predicate appended after "dr=0 and", so it must be a complete,
			// valid condition. Example: "pk_convertrule = 'X'" yields "... where dr=0 and
			// pk_convertrule = 'X' order by pk_convertrule".
			sql = "select pk_convertrate, pk_convertrule,pk_accsubj, ratetype,rate,pk_subjtype from gl_convertrate where dr=0 and "
					+ " " + where + " " + "order by pk_convertrule";

			// Rows are kept in the SQL's pk_convertrule order.
			Vector<FCconvertRateVO> v = new Vector<FCconvertRateVO>();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				// No bind parameters; the caller's text is the whole filter.
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();

				while (rs.next()) {
					// Unlike the rule-based queryAll, this one also fills the rate row key and
					// pk_subjtype, since it reads gl_convertrate rows directly.
					FCconvertRateVO convertrate = new FCconvertRateVO();

					// 1：主键
					String pk_convertrate = rs.getString(1);
					// Trimming normalises keys; a null column stays null.
					convertrate.setPk_convertrate((pk_convertrate == null) ? null
							: pk_convertrate.trim());

					// 2：折算规则主键
					String pk_convertrule = rs.getString(2);
					convertrate
							.setPk_convertrule((pk_convertrule == null) ? null
									: pk_convertrule.trim());

					// 3：科目主键
					String pk_accsubj = rs.getString(3);
					convertrate.setPk_accsubj((pk_accsubj == null) ? null
							: pk_accsubj.trim());

					// Rate type, column 4, is trimmed like the keys.
					String ratetype = rs.getString(4);
					convertrate.setRatetype((ratetype == null) ? null
							: ratetype.trim());

					// 5:汇率
					double dRate = rs.getDouble(5);
					// wasNull right after getDouble keeps a NULL rate as null instead of 0.
					UFDouble rate = rs.wasNull() ? null : new UFDouble(dRate);
					convertrate.setRate((rate == null) ? null : rate);

					// The object is added before pk_subjtype is set. The Vector holds the same
					// reference, so the later setter is still visible in the result.
					v.add(convertrate);
					String pk_subjtype = rs.getString(6);
					convertrate
							.setPk_subjtype((pk_subjtype == null) ? null
									: pk_subjtype.trim());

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

			// An empty result again gives null rather than a zero-length array.
			if (v.size() > 0) {
				convertrates = new FCconvertRateVO[v.size()];
				v.copyInto(convertrates);
			}

			// Exit hook for the non-null where path.
			afterCallMethod("nc.bs.gl.fc.rule.ConvertRateDMO", "queryAll",
					new Object[] { where });

			// Rows of the where-filtered, non-deleted rates, or null if none.
			return convertrates;
		}

		// Reached only when where is null; no query is run.
		return null;
	}
}
