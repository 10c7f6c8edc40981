/*
 * Shows the switch of B1 to B2 being refused, then allowed, then refused again. Two books share
 * one period scheme whose year has months 11 and 12. B1 is settled month by month, and
 * afterOperate is called the same way each time. The message of the exception tells which check
 * stopped it.
 */
package nc.bs.gl.swithorgbook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;

/** Switching from book B1 to B2 (the basic-data listener) is refused until B1 is settled to its year's last month. */
public class SwithOrgbookBOTest {

	static final String BO = "nc.bs.gl.swithorgbook.SwithOrgbookBO";

	@Test
	public void switchNeedsAYearEndSettle() throws Throwable {
		Host.open("jdbc:h2:mem:swithorgbook;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The year holds only months 11 and 12, so month 12 is its last month.
		String[] rows = {
				"insert into bd_glbook (pk_glbook, pk_accperiodscheme) values ('K1', 'P1')",
				"insert into bd_glorg (pk_glorg, pk_entityorg) values ('O1', 'C1'), ('O2', 'C2')",
				"insert into bd_glorgbook (pk_glorgbook, pk_glorg, pk_glbook) values ('B1', 'O1', 'K1'), ('B2', 'O2', 'K1')",
				"insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-12-31')",
				"insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30'),"
						+ " ('M12', 'Y2026', '12', '2026-12-01', '2026-12-31')" };
		for (String sql : rows)
			new BaseDAO().executeUpdate(sql);
		// Settling only month 11 leaves the year open for B1.
		Host.call("nc.itf.glcom.reckoning.ISettle", "doSettle", "['B1','2026','11',true]");
		Exception e = assertThrows(Exception.class, () -> Host.call(BO, "afterOperate", "['10080418',0,'B1','B2',null]"));
		// The refusal is identified only by its message code.
		assertEquals("UPP20021510-000129", e.getMessage());

		// Once month 12 is settled, the same afterOperate call passes.
		Host.call("nc.itf.glcom.reckoning.ISettle", "doSettle", "['B1','2026','12',true]");
		Host.call(BO, "afterOperate", "['10080418',0,'B1','B2',null]");
		// A gl_initbuild row of B2 for the same year makes the next switch fail with a second,
		// different code.
		new BaseDAO().executeUpdate("insert into gl_initbuild (pk_initbuild, pk_glorgbook, builtyear) values ('IB1', 'B2', '2026')");
		assertEquals("UPP20021510-000130", assertThrows(Exception.class, () -> Host.call(BO, "afterOperate", "['10080418',0,'B1','B2',null]")).getMessage());
	}
}
