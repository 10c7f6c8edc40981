/*
 * Runs the batch settle and reopen of book B1 directly through GroupSettleBO and checks the report
 * rows it produces, with vouchers saved and tallied through the host. The schema and settings come
 * from a script loaded once into a shared in-memory database. Each test changes that database as
 * it goes, and the second one undoes its settings in a finally block.
 */
package nc.bs.glcom.reckoning;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.glcom.reckoning.CreatecorpVO;
import nc.vo.glcom.reckoning.GroupReckoningVO;
import nc.vo.glcom.reckoning.GroupSettleReportVO;

/**
 * Batch settle of book B1 for 2026-11: a period after the next one is refused; refused while a voucher of the period is untallied (the
 * report row counts it), settled once the voucher is tallied; reopening goes back to before the
 * start period.
 */
public class GroupSettleBOTest {

	/**
	 * Service that reports the settled year and period of a book.
	 */
	static final String SYSSETTLED = "nc.itf.glcom.reckoning.ISyssettled";

	static final String URL = "jdbc:h2:mem:groupsettle;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open(URL);
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			// Loads the settle schema and settings on a separate JDBC connection; the host was
			// pointed at the same URL just before.
			RunScript.execute(con, new InputStreamReader(GroupSettleBOTest.class.getResourceAsStream("/settle/groupsettle.sql"), "UTF-8"));
		}
	}

	/** Settles (or reopens) B1 for 2026-MONTH in one call, as the batch settle node did, and answers the check report. */
	static GroupSettleReportVO[] settle(String month, boolean settle) throws Exception {
		CreatecorpVO corp = new CreatecorpVO();
		corp.setPk_corp("B1");
		corp.setPk_glorgbook("B1");
		corp.setFuncname("01");
		corp.setCorpName("Book one");
		GroupReckoningVO vo = new GroupReckoningVO();
		vo.setPk_glorgbook("B1");
		vo.setYear("2026");
		vo.setMonth(month);
		vo.setCorpVO(corp);
		GroupSettleBO bo = new GroupSettleBO(new GroupReckoningVO[] { vo });
		ConnectionFactory.beginCall();
		try {
			if (settle)
				bo.doGroupSettle();
			else
				bo.doGroupUnSettle();
		} finally {
			ConnectionFactory.endCall(true);
		}
		return bo.getResultReportvos();
	}

	@Test
	public void untalliedVoucherStopsTheSettle() throws Throwable {
		// A balanced voucher for 2026-11: debit 100 on S1 and credit 100 on S2. It is only saved,
		// so it stays untallied.
		String voucher = "{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'11',no:1,prepareddate:'2026-11-03',pk_prepared:'U1',"
				+ "pk_system:'GL',voucherkind:0,discardflag:'N',detail:[{pk_accsubj:'S1',pk_currtype:'CNY',explanation:'x',detailindex:1,debitamount:'100',"
				+ "localdebitamount:'100',creditamount:'0',localcreditamount:'0'},{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'x',detailindex:2,"
				+ "debitamount:'0',localdebitamount:'0',creditamount:'100',localcreditamount:'100'}]}";
		// save returns an array of results; the first one's m_strPK is the key the tally needs
		// below.
		String pk = ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[" + voucher + ",true]"))[0].m_strPK;
		// Asking for December is refused with a report row, and nothing is settled.
		GroupSettleReportVO[] report = settle("12", true);
		assertEquals("UPP2002gl55-0007232026UC000-000178711UC000-0002494", report[0].getStrRowTwo());
		// November gives a single report row because the voucher is untallied; querySettledPeriod
		// then gives null.
		report = settle("11", true);
		assertEquals(1, report.length);
		assertEquals("UPP20021510-0000881UPP20021510-000089", report[0].getStrRowTwo());
		assertNull(Host.call(SYSSETTLED, "querySettledPeriod", "['B1','2002']"));

		// Tallies the voucher as user U5 on 2026-11-30, after which November settles and 2026/11
		// is recorded.
		Host.call("nc.itf.gl.vouchertally.IVoucherTallyService", "tallyVoucherByPks", "[['" + pk + "'],'U5','2026-11-30',true]");
		report = settle("11", true);
		assertEquals("2026UC000-000178711UPP2002gl55-000702", report[0].getStrRowTwo());
		assertArrayEquals(new String[] { "2026", "11" }, (String[]) Host.call(SYSSETTLED, "querySettledPeriod", "['B1','2002']"));

		// Reopening from December reports the row below, and the settled period becomes two empty
		// strings.
		report = settle("12", false);
		assertEquals("UPP2002gl5702-000039", report[0].getStrRowOne());
		assertArrayEquals(new String[] { "", "" }, (String[]) Host.call(SYSSETTLED, "querySettledPeriod", "['B1','2002']"));
	}

	/**
	 * Real-time vouchers of the month (GL084 monthly), another started module not settled to the
	 * month (GL034 names the book) and an unconfirmed reconciliation when the book controls it at
	 * settle (GL101) each stop the settle with their row.
	 */
	@Test
	public void realTimeVoucherOrOpenModuleStopsTheSettle() throws Throwable {
		// Each block adds one condition, checks its report row, then moves or updates the data so
		// the next check is reached. The finally block restores the settings and deletes the rows,
		// whatever the assertions did.
		BaseDAO dao = new BaseDAO();
		try {
			dao.executeUpdate("update pub_sysinit set value = '每月' where initcode = 'GL084'");
			dao.executeUpdate("insert into dap_rtvouch (pk_voucher, pk_corp, pk_glorg, pk_glbook, year, period, dr) values ('RT1', 'C1', 'O1', 'K1', '2026', '11', 0)");
			// A real-time voucher of period 11 blocks the settle once GL084 has the value set
			// above.
			assertEquals("11UPP2002gl5702-000041", settle("11", true)[0].getStrRowTwo());
			// Moving the real-time voucher to period 12 takes it out of November, so the next
			// check is reached.
			dao.executeUpdate("update dap_rtvouch set period = '12'");
			dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI10', 'B1', 'GL034', 'B1')");
			dao.executeUpdate("insert into sm_funcregister (cfunid, fun_code, fun_name) values ('F1', '2008', 'Payables')");
			// Module 2008 of company C1 is settled only to period 10 while GL034 names B1, so
			// November is refused with the module's name in the row. Raising it to 11 clears this.
			dao.executeUpdate("insert into sm_createcorp (pk_corp, funccode, settledyear, settledperiod) values ('C1', '2008', '2026', '10')");
			assertEquals("UPP2002gl55-000709PayablesUPP2002gl55-000700", settle("11", true)[0].getStrRowTwo());
			dao.executeUpdate("update sm_createcorp set settledperiod = '11'");

			// GL101 set for the book, plus voucher VR of November with a reconciliation sub-row
			// against B2 marked isreconcile N, gives the last refusal.
			dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI11', 'B1', 'GL101', '结账')");
			dao.executeUpdate("insert into gl_voucher (pk_voucher, pk_glorgbook, year, period, free1, no, pk_vouchertype, voucherkind, pk_manager, discardflag, dr)"
					+ " values ('VR', 'B1', '2026', '11', '11', 1, 'VT9', 0, 'U5', 'N', 0)");
			dao.executeUpdate("insert into gl_reconcileoccur (pk_reconcileoccur, code, pk_voucherself, pk_glorgbook) values ('RO1', '0007', 'VR', 'B1')");
			dao.executeUpdate("insert into gl_reconoccursub (pk_occursub, pk_reconcileoccur, stat, pk_otherglorgbook, isreconcile) values ('RS1', 'RO1', 1, 'B2', 'N')");
			assertEquals("UPP2002gl55-0007071UPP20021510-000089", settle("11", true)[0].getStrRowTwo());
		} finally {
			// Child reconciliation rows are deleted before their parent rows, then the remaining
			// settings and rows follow.
			dao.executeUpdate("delete from gl_reconoccursub");
			dao.executeUpdate("delete from gl_reconcileoccur");
			dao.executeUpdate("delete from gl_voucher where pk_voucher = 'VR'");
			dao.executeUpdate("delete from pub_sysinit where initcode = 'GL101'");
			dao.executeUpdate("update pub_sysinit set value = '不检查' where initcode = 'GL084'");
			dao.executeUpdate("delete from pub_sysinit where initcode = 'GL034'");
			dao.executeUpdate("delete from dap_rtvouch");
			dao.executeUpdate("delete from sm_createcorp");
			dao.executeUpdate("delete from sm_funcregister");
		}
	}
}
