package nc.bs.glcom.reckoning;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.glcom.reckoning.SyssettledVO;

/** Settle through ISettle: the first settle of a book writes its record, later ones move the same record. */
public class SettleBOTest {

	private static final String SETTLE = "nc.itf.glcom.reckoning.ISettle";

	@Test
	public void settleWritesOneRecordPerBook() throws Throwable {
		Host.open("jdbc:h2:mem:settle" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		Host.call(SETTLE, "doSettle", "['B1','2026','03',true]");
		Host.call(SETTLE, "doSettle", "['B1','2026','04',true]");
		assertArrayEquals(new String[] { "2026", "04" }, (String[]) Host.call("nc.itf.glcom.reckoning.ISyssettled", "querySettledPeriod", "['B1','2002']"));
		SyssettledVO[] rows = (SyssettledVO[]) Host.call("nc.itf.glcom.reckoning.ISyssettled", "queryByVO", "[{pk_glorgbook:'B1'},true]");
		assertEquals(1, rows.length);
	}
}
