/*
 * Drives the print-deal service through Host.call, passing each method's arguments as one
 * JSON-style array string, against a new in-memory H2 database per test. One test saves the same
 * query condition twice and reads it back, checking that the second save wins and that its
 * last-page rows carry the condition's key. The other test saves, updates, lists by book and
 * deletes print items.
 */
package nc.impl.gl.accbookprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.PrintitemVO;

/** Saves and reads account-book print settings through the registry, as the host runs them. */
public class PrintDealImplTest {

	/**
	 * Interface name under which Host.call looks up the registered service.
	 */
	private static final String SERVICE = "nc.itf.gl.accbookprint.IPrintDeal";

	/**
	 * Left without its closing brace so each call can append its own fields, such as sortstyle,
	 * and then close the object.
	 */
	private static final String COND = "{pk_glorgbook:'B1',booknode:'20023030',pk_accsubj:'S1',year:'2026',startperiod:'01',endperiod:'03',pk_currtype:'CNY'";

	@BeforeEach
	public void openDatabase() throws Exception {
		// The nanoTime suffix gives each test its own database, so rows saved by one test never
		// reach another.
		Host.open("jdbc:h2:mem:printdeal" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	/** A second save of the same condition replaces its last-page rows instead of adding a condition. */
	@Test
	public void saveReadAndReplacePrintInfo() throws Throwable {
		Host.call(SERVICE, "savePrintInfo", "[" + COND + ",sortstyle:1},{lastpagedataVOs:[{month:'03',subjcode:'1001',debitamount:'1200.50'},{month:'03',subjcode:'1002'}]}]");
		Host.call(SERVICE, "savePrintInfo", "[" + COND + ",sortstyle:2},{lastpagedataVOs:[{month:'03',subjcode:'1001',debitamount:'99'}]}]");

		PrintInfoAllVO info = (PrintInfoAllVO) Host.call(SERVICE, "getPrintInfo", "[" + COND + "}]");
		assertEquals(Integer.valueOf(2), info.getQueryconditionVO().getSortstyle());
		assertEquals(1, info.getLastpagedataVOs().length);
		assertEquals(99.0, info.getLastpagedataVOs()[0].getDebitamount().doubleValue());
		assertEquals(info.getQueryconditionVO().getPrimaryKey(), info.getLastpagedataVOs()[0].getPk_querycondition());

		// Same book and node but year 2025 matches no saved condition, so the result holds a null
		// condition.
		assertNull(((PrintInfoAllVO) Host.call(SERVICE, "getPrintInfo", "[{pk_glorgbook:'B1',booknode:'20023030',year:'2025'}]")).getQueryconditionVO());
	}

	@Test
	public void printItemsByBook() throws Throwable {
		String pk = (String) Host.call(SERVICE, "savePrintItem", "[{pk_glorgbook:'B1',booknode:'N1',itemcode:'01',itemname:'preparer',itemvalue:'Li'}]");
		Host.call(SERVICE, "savePrintItem", "[{pk_glorgbook:'B2',booknode:'N1',itemcode:'01',itemname:'preparer'}]");
		// Passing the key returned by the first save makes this save change that item's value
		// rather than add a second item.
		Host.call(SERVICE, "savePrintItem", "[{pk_printitem:'" + pk + "',pk_glorgbook:'B1',booknode:'N1',itemcode:'01',itemname:'preparer',itemvalue:'Wang'}]");

		// B2's item is left out by the book filter, so only the updated B1 item comes back.
		PrintitemVO[] items = (PrintitemVO[]) Host.call(SERVICE, "getPrintItem", "[{pk_glorgbook:'B1'}]");
		assertEquals(1, items.length);
		assertEquals("Wang", items[0].getItemvalue());

		Host.call(SERVICE, "deletePrintItem", "[{pk_printitem:'" + pk + "'}]");
		assertEquals(0, ((PrintitemVO[]) Host.call(SERVICE, "getPrintItem", "[{pk_glorgbook:'B1'}]")).length);
	}
}
