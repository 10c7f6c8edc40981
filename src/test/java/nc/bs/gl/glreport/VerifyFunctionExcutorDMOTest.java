/*
 * Checks the figures that the verification DMO gives report functions. Each test gets a fresh
 * in-memory H2 database holding four verification details and one verification log row. Every
 * figure is fetched through the host with a query object on corp C1, book B1, subject S1 and debit
 * orientation.
 */
package nc.bs.gl.glreport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.glreport.VerifyResultVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Verification figures for report functions, as the host runs them: two debit details of subject S1 (100 and 50, of
 * which 30 of the first is verified), one credit detail, one deleted detail.
 */
public class VerifyFunctionExcutorDMOTest {

	private static final String DMO = "nc.bs.gl.glreport.VerifyFunctionExcutorDMO";

	@BeforeEach
	public void openLedger() throws Exception {
		// The nanoTime suffix gives each test its own database, so no cleanup runs between tests.
		String url = "jdbc:h2:mem:verifyfunc" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
		Host.open(url);
		try (Connection con = DriverManager.getConnection(url, "sa", ""); Statement st = con.createStatement()) {
			// dr 1 marks VD4 as deleted, and its 999 appears in no figure below. VD3 is the credit
			// detail, orientation 2.
			st.execute("insert into gl_verifydetail (pk_verifydetail, pk_corp, pk_glorgbook, pk_accsubj, assid, orientation, businessdate, "
					+ "localdebitamount, localcreditamount, balancelocaldebitamount, balancelocalcreditamount, dr) values "
					+ "('VD1', 'C1', 'B1', 'S1', 'A1', 1, '2026-01-10', 100, 0, 70, 0, 0), "
					+ "('VD2', 'C1', 'B1', 'S1', 'A2', 1, '2026-02-10', 50, 0, 50, 0, 0), "
					+ "('VD3', 'C1', 'B1', 'S1', 'A1', 2, '2026-02-11', 0, 40, 0, 40, 0), "
					+ "('VD4', 'C1', 'B1', 'S1', 'A1', 1, '2026-02-12', 999, 0, 999, 0, 1)");
			// The single log row verifies 30 of VD1, matching the 70 left in VD1's stored balance.
			st.execute("insert into gl_verify_log (pk_verify_log, pk_verifydetail, opdate, verifylocaldebitamount, verifylocalcreditamount, dr) "
					+ "values ('L1', 'VD1', '2026-02-01', 30, 0, 0)");
		}
	}

	@Test
	public void debitFigures() throws Throwable {
		// qry is left open so each call can add fields before closing it with }].
		String qry = "[{pk_corp:'C1',pk_glorgbook:'B1',pk_accsubj:'S1',pk_accsbujs:['S1'],orientation:1";
		// Should-verify sums the debit balances of live details: 70 from VD1 plus 50 from VD2
		// gives 120.
		assertEquals(120.0, ((UFDouble) Host.call(DMO, "getShouldVerifyed", qry + "}]")).doubleValue());
		assertEquals(30.0, ((UFDouble) Host.call(DMO, "getVerifyed", qry + "}]")).doubleValue());
		// Limited to assist A1, only VD1's 70 remains, since VD3 is credit and VD4 deleted.
		assertEquals(70.0, ((UFDouble) Host.call(DMO, "getShouldVerifyed", qry + ",assids:['A1']}]")).doubleValue());

		// Only VD1 falls before the end bill date. Its row reports 100, its 70 balance plus the 30
		// verified on a later date.
		VerifyResultVO[] rows = (VerifyResultVO[]) Host.call(DMO, "getShouldVerifyedBalance", qry + ",endBillData:'2026-01-31'}]");
		assertEquals(1, rows.length);
		assertEquals("A1", rows[0].getAssid());
		assertEquals(100.0, rows[0].getVerifylocaldebitamount().doubleValue());
	}
}
