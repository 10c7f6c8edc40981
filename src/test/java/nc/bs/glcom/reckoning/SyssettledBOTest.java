/*
 * Exercises the settled-period record service through Host.call on one H2 database whose period
 * scheme holds months 11 and 12 of 2026. A record is inserted at 11, moved to 12, joined by a
 * second record under another function code, and deleted. isGlSettled is false while the 2002
 * record stands at 11 and true once it reaches 12, the scheme's last month.
 */
package nc.bs.glcom.reckoning;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.glcom.reckoning.SyssettledVO;

/** Settled-period records: a book counts as settled for a year once its record reaches the year's last month. */
public class SyssettledBOTest {

	private static final String BO = "nc.bs.glcom.reckoning.SyssettledBO";

	@Test
	public void recordAndYearEndCheck() throws Throwable {
		Host.open("jdbc:h2:mem:syssettled" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// Seeding runs inside a call scope, and the finally closes that scope even if an insert
		// throws.
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_glbook (pk_glbook, pk_accperiodscheme) values ('K1', 'P1')");
			BDQuery.execute("insert into bd_glorgbook (pk_glorgbook, pk_glbook, isstartuse) values ('B1', 'K1', 'Y')");
			// Y2026's months end at 12, so 12 is the month the year-end check looks for.
			BDQuery.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-12-31')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M12', 'Y2026', '12', '2026-12-01', '2026-12-31')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// insert returns the new record's key, which update and delete reuse.
		String pk = (String) Host.call(BO, "insert", "[{pk_glorgbook:'B1',funccode:'2002',settledyear:'2026',settledperiod:'11',settleddate:'2026-11-30'}]");
		assertArrayEquals(new String[] { "2026", "11" }, (String[]) Host.call(BO, "querySettledPeriod", "['B1','2002']"));
		// A record at 11 in a year ending at 12 does not count as settled.
		assertFalse((Boolean) Host.call(BO, "isGlSettled", "[['B1'],'2026']"));

		// The same pk makes this an update of that row, moving it to 12.
		Host.call(BO, "update", "[{pk_syssettled:'" + pk + "',pk_glorgbook:'B1',funccode:'2002',settledyear:'2026',settledperiod:'12',settleddate:'2026-12-31'}]");
		assertTrue((Boolean) Host.call("nc.itf.glcom.reckoning.ISyssettled", "isGlSettled", "[['B1'],'2026']"));

		SyssettledVO[] rows = (SyssettledVO[]) Host.call(BO, "queryByVO", "[{pk_glorgbook:'B1'},true]");
		assertEquals(1, rows.length);
		// A second record under function code 3610 for B1 leaves the year-end answer true.
		Host.call(BO, "insert", "[{pk_glorgbook:'B1',funccode:'3610',settledyear:'2026',settledperiod:'11',settleddate:'2026-11-30'}]");
		assertTrue((Boolean) Host.call(BO, "isGlSettled", "[['B1'],'2026']"));
		// Once the 2002 record is deleted, querySettledPeriod for 2002 returns null.
		Host.call(BO, "delete", "[{pk_syssettled:'" + pk + "'}]");
		assertEquals(null, Host.call(BO, "querySettledPeriod", "['B1','2002']"));
	}
}
