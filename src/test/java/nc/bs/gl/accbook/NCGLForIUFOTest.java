/*
 * Opens the ledger database through FormulaJobsTest and fixes the caller's corp code and business
 * date, then calls NCGLForIUFO by class and method name through Host with JSON-like argument
 * arrays. The tests check which function names are traceable, resolve a report code from a
 * report.xml written under a temporary nc.home, and read the field maps traced from a balance cell
 * and a cash-flow cell.
 */
package nc.bs.gl.accbook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.server.Host;
import nc.bs.gl.formula.FormulaJobsTest;

/** Drill-down from report cells of corp C1 (book B1 of org C1), as the report tool calls the plug-in. */
public class NCGLForIUFOTest {

	static final String IUFO = "nc.bs.gl.accbook.NCGLForIUFO";

	@BeforeAll
	public static void openLedger() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the
		// direct JDBC insert in the cash-flow test reaches the same data.
		FormulaJobsTest.open("jdbc:h2:mem:iufo;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		InvocationInfoProxy.getInstance().setCorpCode("C1");
		InvocationInfoProxy.getInstance().setDate("2026-02-28");
	}

	@Test
	public void traceableFunctionsAndTheirReports() throws Throwable {
		assertTrue((Boolean) Host.call(IUFO, "isTraceable", "['glqm']"));
		assertFalse((Boolean) Host.call(IUFO, "isTraceable", "['GLXX']"));
		File home = Files.createTempDirectory("nchome").toFile();
		new File(home, "resources/glreport").mkdirs();
		Files.write(new File(home, "resources/glreport/report.xml").toPath(),
				"<reports><report><funname>GLQM</funname><reportcode>R-BALANCE</reportcode></report></reports>".getBytes(StandardCharsets.UTF_8));
		// Set before the lookup and cleared in finally, so a failed assertion does not leave the
		// temporary home in place for other tests.
		System.setProperty("nc.home", home.getPath());
		try {
			// The lower-case name resolves against funname GLQM, so the lookup does not depend on
			// case.
			assertEquals("R-BALANCE", Host.call(IUFO, "getReportID", "['glqm']"));
			assertNull(Host.call(IUFO, "getReportID", "['GLFS']"));
		} finally {
			System.clearProperty("nc.home");
		}
	}

	@Test
	public void traceValuesOfABalanceCell() throws Throwable {
		Map<?, ?> map = (Map<?, ?>) Host.call(IUFO, "getTraceValue", "['GLQM',\"'1001','2026','2',,,,,'C1'\"]");
		assertEquals("[B1]", map.get("pk_glorgbook").toString());
		// Period 2 in the argument comes back padded to two digits.
		assertEquals("[02]", map.get("period").toString());
		assertEquals("[('S1001')]", map.get("pk_accsubj").toString());
		assertEquals("[N/A]", map.get("pk_manager").toString());
	}

	@Test
	public void traceValuesOfACashFlowCell() throws Throwable {
		try (java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:h2:mem:iufo", "sa", "")) {
			// Without this item the code 1101 in the argument has no cashflow primary key to map
			// to.
			con.createStatement().executeUpdate("insert into bd_cashflow (pk_cashflow, pk_corp, cfitemcode, cfitemname) values ('CF1', 'C1', '1101', 'sales')");
		}
		Map<?, ?> map = (Map<?, ?>) Host.call(IUFO, "getTraceValue", "['CFQC','C1,2026-01-01,2026-02-28,1101,0,CNY,CNY,01']");
		assertEquals("[B1]", map.get("pk_glorgbook").toString());
		assertEquals("[CF1]", map.get("pk_cashflow").toString());
		assertEquals("[2026-02-28]", map.get("enddate").toString());
	}
}
