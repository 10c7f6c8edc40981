/*
 * Runs checks against the ledger that GlBalanceJobsTest.open loads into one shared in-memory H2
 * database: voucher numbers and tallying, a trial balance by subject type, and day occurrences.
 * Each test reaches the server code through Host.call, naming a class or interface and a method,
 * with the arguments written as a JSON-like array string. voucherChecks edits voucher V3 over its
 * own JDBC connection and sets its number back to 3 before it ends.
 */
package nc.bs.gl.chkbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.chkbalance.ChkBalanceVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.pub.lang.UFDouble;

/** Trial balance, voucher-number checks and day balances on the ledger of GlBalanceJobsTest. */
public class TrialBalanceTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open, so
	 * the ledger loaded once and the JDBC connection in voucherChecks reach the same data.
	 * MODE=MSSQLServer and NON_KEYWORDS let SQL Server style statements and the columns year,
	 * month, day and value run on H2.
	 */
	private static final String URL = "jdbc:h2:mem:trialbalance;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	/**
	 * Runs once for the class, so every test shares one ledger and sees the rows other tests
	 * change.
	 */
	@BeforeAll
	public static void openLedger() throws Exception {
		nc.bs.glcom.balance.GlBalanceJobsTest.open(URL);
	}

	@Test
	public void voucherChecks() throws Throwable {
		SmallVoucherVO[] settle = (SmallVoucherVO[]) Host.call("nc.itf.glcom.query.IVoucherQuery", "queryForSettle", "['B1','2026','02']");
		assertEquals(2, settle.length);
		String dmo = "nc.bs.glcom.query.VoucherQueryDMO";
		assertEquals("Y", Host.call(dmo, "isExistBreakNo", "['B1','2026','02','VT',1]").toString());
		assertEquals("N", Host.call(dmo, "isExistBreakNo", "['B1','2026','01','VT',1]").toString());
		assertEquals("Y", Host.call(dmo, "isThereTalliedVoucher", "['B1','2026','02']").toString());
		assertEquals("N", Host.call(dmo, "isThereTalliedVoucher", "['B1','2026','03']").toString());
		assertEquals("2026-02-28", Host.call(dmo, "getLastTallyDate", "[{pk_corp:'C1',year:'2026'}]").toString());
		// With no repeated numbers in book B1 for February, the result is an empty MapList.
		assertEquals(0, ((u8c.vo.pub.MapList<?, ?>) Host.call(dmo, "queryRepeatNo", "['B1','VT','2026','02']")).size());
		try (java.sql.Connection con = java.sql.DriverManager.getConnection(URL, "sa", "")) {
			// Giving V3 number 1 makes queryRepeatNo list, under the type key VT, one voucher with
			// number 1.
			con.createStatement().executeUpdate("update gl_voucher set no = 1 where pk_voucher = 'V3'");
			java.util.List<SmallVoucherVO> repeated = ((u8c.vo.pub.MapList<String, SmallVoucherVO>) Host.call(dmo, "queryRepeatNo", "['B1','VT','2026','02']")).get("VT");
			assertEquals(1, repeated.size());
			assertEquals(1, repeated.get(0).getNo().intValue());
			con.createStatement().executeUpdate("update gl_voucher set no = 3 where pk_voucher = 'V3'");
		}
	}

	/** Trial balance by subject type: opening, period and closing sums; with the untallied voucher it still balances, and a difference within the digits asked for does not. */
	@Test
	public void trialBalance() throws Throwable {
		// The arguments are book B1, February 2026 and currency CNY, with tallied set to false.
		ChkBalanceVO[] sums = (ChkBalanceVO[]) Host.call("nc.itf.gl.chkbalance.IAccountTypeSum", "getSumVOs",
				"[{pk_glorgbook:'B1',year:'2026',month:'02',pk_currtype:'CNY',tallied:false}]");
		assertEquals("asset", sums[0].getSubjtypeName());
		assertEquals(100, sums[0].getInit().getDblDebit().intValue());
		assertEquals(80, sums[0].getIncur().getDblDebit().intValue());
		assertEquals(30, sums[1].getBalance().getDblCredit().intValue());
		assertTrue(new AccountTypeSumBO().isBalanced(sums, 2));
		// A difference of 0.001 shows at four decimal places, so isBalanced with 4 digits returns
		// false.
		sums[1].getIncur().setDblCredit(sums[1].getIncur().getDblCredit().add(new UFDouble(0.001)));
		assertFalse(new AccountTypeSumBO().isBalanced(sums, 4));
		// A zero period credit leaves a difference large enough to show even at 2 digits.
		sums[1].getIncur().setDblCredit(new UFDouble(0));
		assertFalse(new AccountTypeSumBO().isBalanced(sums, 2));
	}

	/** Day occurrences for the ctz interface, signed by the caller's subjects table; untallied days come with the tallied ones. */
	@Test
	public void dayOccurrences() throws Throwable {
		GlBalanceVO[] days = (GlBalanceVO[]) Host.call("nc.bs.gl.ctzinterface.GlCtzBalanceDMO", "getDayOccur",
				"[{pk_glorgbook:['B1'],year:'2026',period:'01',endPeriod:'02',queryByPeriod:true,groupFields:[4,1000],includeLast:true,includeUnTallyed:true},true,{otherTable:'ctz_subj'}]");
		// The key joins the subject and the user data, which holds the day, for example
		// S1001@2026-02-05. The value is the local debit rounded to no decimals, so each assertion
		// compares whole numbers.
		Map<String, String> map = new HashMap<String, String>();
		for (GlBalanceVO vo : days)
			map.put(vo.getPk_accsubj() + "@" + vo.getUserData(), vo.getLocaldebitamount().setScale(0, 4).toString());
		assertEquals("100", map.get("S1001@2026-01-10"));
		// A day can carry a negative local debit, as S1001 does on 2026-02-05.
		assertEquals("-50", map.get("S1001@2026-02-05"));
		assertEquals("30", map.get("S1001@2026-02-20"));
		assertEquals("100", map.get("S6001@2026-01-10"));
	}
}
