/*
 * Drives the settle services by name through Host.call, each test on its own in-memory H2 database
 * seeded with plain SQL. Results are read back through the query services, the BO's status methods
 * and the operation log. In every test the settle call comes before the status, check and
 * follow-up calls that read its record. Arguments go as JSON-like arrays in the called method's
 * parameter order.
 */
package nc.bs.glcom.reckoning;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.glcom.reckoning.CreatecorpVO;
import nc.vo.glcom.reckoning.InUseProductVO;
import nc.vo.glcom.reckoning.SyssettledVO;

/** Settle through ISettle and SettleBO as the host runs them: the settle record, the checks before it, the status by book and the GL034 follow-up. */
public class SettleBOTest {

	/**
	 * SETTLE is the interface the host resolves. BO names the class itself, on which the tests
	 * call isSettled, isGLSettled, queryByVO and afterSaveSysinit.
	 */
	private static final String SETTLE = "nc.itf.glcom.reckoning.ISettle";
	private static final String BO = "nc.bs.glcom.reckoning.SettleBO";

	/**
	 * System.nanoTime makes each database name distinct, so no rows carry between tests. In H2,
	 * DB_CLOSE_DELAY=-1 keeps the database alive when its last connection closes, and NON_KEYWORDS
	 * lets year, month, day and value be used as plain column names.
	 */
	static void open(String name) throws Exception {
		Host.open("jdbc:h2:mem:" + name + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void settleWritesOneRecordPerBook() throws Throwable {
		open("settle");
		// Book B1 is settled to 03 and then to 04.
		Host.call(SETTLE, "doSettle", "['B1','2026','03',true]");
		Host.call(SETTLE, "doSettle", "['B1','2026','04',true]");
		// The query by function code 2002 returns the later period, 04.
		assertArrayEquals(new String[] { "2026", "04" }, (String[]) Host.call("nc.itf.glcom.reckoning.ISyssettled", "querySettledPeriod", "['B1','2002']"));
		SyssettledVO[] rows = (SyssettledVO[]) Host.call("nc.itf.glcom.reckoning.ISyssettled", "queryByVO", "[{pk_glorgbook:'B1'},true]");
		// A single row for B1 shows the second settle changed the book's record instead of adding
		// one.
		assertEquals(1, rows.length);
	}

	/** An adjustment voucher counted in another period is found, untallied or not; a year is settled once a record names it. */
	@Test
	public void checksBeforeSettle() throws Throwable {
		open("settlechecks");
		BaseDAO dao = new BaseDAO();
		// This untallied voucher of B1 sits in period 12, and free1 holds a period other than its
		// own. Its pk_manager 'N/A' is what the untallied check counts as not tallied.
		dao.executeUpdate("insert into gl_voucher (pk_voucher, pk_glorgbook, year, period, free1, no, voucherkind, pk_manager, discardflag, dr)"
				+ " values ('V1', 'B1', '2026', '12', '13', 1, 1, 'N/A', 'N', 0)");
		// GL034 ties corp C1 to book B1, which isFundSettled and isGLSettled go through below.
		dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI1', 'C1', 'GL034', 'B1')");
		assertTrue((Boolean) Host.call(SETTLE, "isExistRegulationVoucher", "['B1','2026','12']"));
		// The voucher is found for its own period 12 and not for 11.
		assertFalse((Boolean) Host.call(SETTLE, "isExistRegulationVoucher", "['B1','2026','11']"));
		// Asked for 2027-01, the untallied check still finds the voucher of 2026-12.
		assertTrue((Boolean) Host.call(SETTLE, "isExistRegulationVoucherUnTallied", "['B1','2027','01']"));
		// A real manager marks the voucher tallied, so the untallied check turns false.
		dao.executeUpdate("update gl_voucher set pk_manager = 'U5'");
		assertFalse((Boolean) Host.call(SETTLE, "isExistRegulationVoucherUnTallied", "['B1','2026','12']"));
		// isFundSettled answers true even before any settle record exists.
		assertTrue((Boolean) Host.call(SETTLE, "isFundSettled", "['C1','2026','12']"));

		assertFalse((Boolean) Host.call(BO, "isSettled", "['B1','2026']"));
		assertEquals("N", String.valueOf(Host.call(BO, "isGLSettled", "['C1','2026','12']")));
		// Settling 12, the year's last month, turns isSettled by book and isGLSettled by corp from
		// false and N to true and Y.
		Host.call(SETTLE, "doSettle", "['B1','2026','12',true]");
		assertTrue((Boolean) Host.call(BO, "isSettled", "['B1','2026']"));
		assertEquals("Y", String.valueOf(Host.call(BO, "isGLSettled", "['C1','2026','12']")));
	}

	/** Books settled up to a period, the operation log of a settle, and the products a corp has started. */
	@Test
	public void statusByBookAndProduct() throws Throwable {
		open("settlestatus");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) values ('B1', '01', 'Book one'), ('B2', '02', 'Book two')");
		dao.executeUpdate("insert into sm_funcregister (cfunid, fun_code, fun_name) values ('F1', '2002', 'Ledger'), ('F2', '2008', 'Payables')");
		// Corp C1 has started 2002 and 2008, and C2 only 2002.
		dao.executeUpdate("insert into sm_createcorp (pk_corp, funccode) values ('C1', '2002'), ('C1', '2008'), ('C2', '2002')");
		// B1 is settled to 03 and B2 only to 01.
		Host.call(SETTLE, "doSettle", "['B1','2026','03',true]");
		Host.call(SETTLE, "doSettle", "['B2','2026','01',true]");
		// Mode 1 with corpSelection 1 limits the query to the listed books, and status 3 keeps the
		// books settled up to 2026-02. Only B1 (03 is not before 02) passes, with its settled
		// month 03.
		CreatecorpVO[] settled = (CreatecorpVO[]) Host.call(BO, "queryByVO",
				"[{querymode:1,products:['2002'],corpSelection:1,pk_glorgbooks:['B1','B2'],reckoningStatusToQuery:3,year:'2026',month:'02'},true]");
		assertEquals(1, settled.length);
		assertEquals("Book one", settled[0].getCorpName());
		assertEquals("03", settled[0].getSettledmonth());
		// all books (corp selection 0): those not settled up to 2026-02
		settled = (CreatecorpVO[]) Host.call(BO, "queryByVO", "[{querymode:1,products:['2002'],corpSelection:0,reckoningStatusToQuery:4,year:'2026',month:'02'},true]");
		// Status 4 gives the other side, B2, whose settle stops at 01.
		assertEquals("Book two", settled[0].getCorpName());
		// each settle leaves its row in the operation log
		assertEquals("[01Book one 2026 03, 02Book two 2026 01]", String.valueOf(dao.executeQuery(
				"select businesslog from sm_operatelog where enterfunctioncode = '20021510' order by businesslog", new nc.jdbc.framework.processor.ColumnListProcessor())));
		// C1's started products come back with Payables (2008) at index 1.
		InUseProductVO[] products = (InUseProductVO[]) Host.call("nc.bs.glcom.reckoning.InUseProductBO", "queryAll", "['C1']");
		assertEquals("Payables", products[1].getName());
	}

	/** Saving GL034 (the book whose settle the corp follows) copies that book's settled period to the corp, as the parameter framework calls both listeners. */
	@Test
	public void gl034FollowUp() throws Throwable {
		open("settlegl034");
		// Book B1 belongs to org O1, whose entity is corp C1, the link from book to corp.
		new BaseDAO().executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, pk_glorg) values ('B1', '01', 'O1')");
		new BaseDAO().executeUpdate("insert into bd_glorg (pk_glorg, pk_entityorg) values ('O1', 'C1')");
		Host.call(SETTLE, "doSettle", "['B1','2026','05',true]");
		// Called directly with corp, code, shown value and book pk, this copies B1's settled year
		// and period to C1's row under function code 'GL'.
		Host.call(BO, "afterSaveSysinit", "['C1','GL034','Book one','B1']");
		assertEquals("[2026, 05]", String.valueOf(java.util.Arrays.asList((Object[]) new BaseDAO().executeQuery(
				"select settledyear, settledperiod from sm_createcorp where pk_corp = 'C1' and funccode = 'GL'", new nc.jdbc.framework.processor.ArrayProcessor()))));

		// The second route goes through the parameter framework's listener with a sysinit record.
		// This time C1's 2002 row takes the year into settledyear and the period into
		// settledmonth.
		new BaseDAO().executeUpdate("insert into sm_createcorp (pk_corp, funccode) values ('C1', '2002')");
		new BaseDAO().executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value, pkvalue) values ('SI1', 'C1', 'GL034', 'Book one', 'B1')");
		Host.call("nc.bs.glcom.para.GlParaBO", "afterSaveSysinit", "[{pk_org:'C1',initcode:'GL034',pkvalue:'B1'},null,null]");
		assertEquals("[2026, 05]", String.valueOf(java.util.Arrays.asList((Object[]) new BaseDAO().executeQuery(
				"select settledyear, settledmonth from sm_createcorp where pk_corp = 'C1' and funccode = '2002'", new nc.jdbc.framework.processor.ArrayProcessor()))));
	}
}
