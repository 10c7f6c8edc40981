/*
 * Each test reopens the same in-memory database through the host and calls the DMO by name. Two
 * systems are inserted and receive generated keys in systypecode. A query by example with true
 * matches only the first on both flags. Once the second is updated to isitem Y, the same query on
 * isitem alone finds two. After the second is deleted, findByPrimaryKey returns null for it while
 * the first can still be read.
 */
package nc.bs.gl.vouchertools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.vouchertools.DapsystemVO;

/** Registers accounting-platform systems, finds them by their flags, changes and removes one, as the host runs it. */
public class DapsystemDMOTest {

	private static final String DMO = "nc.bs.gl.vouchertools.DapsystemDMO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:dapsystem;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void registerQueryUpdateDelete() throws Throwable {
		String[] keys = (String[]) Host.call(DMO, "insertArray", "[[{systypename:'AR',isitem:'Y',usebusitype:1,isaccount:'N'},{systypename:'AP',isitem:'N'}]]");
		DapsystemVO[] items = (DapsystemVO[]) Host.call(DMO, "queryByVO", "[{isitem:'Y',usebusitype:1},true]");
		assertEquals(1, items.length);
		assertEquals(keys[0], items[0].getSystypecode());

		Host.call(DMO, "update", "[{systypecode:'" + keys[1] + "',systypename:'AP2',isitem:'Y'}]");
		assertEquals(2, ((DapsystemVO[]) Host.call(DMO, "queryByVO", "[{isitem:'Y'},true]")).length);
		Host.call(DMO, "delete", "[{systypecode:'" + keys[1] + "'}]");
		assertNull(Host.call(DMO, "findByPrimaryKey", "['" + keys[1] + "']"));
		assertEquals("AR", ((DapsystemVO) Host.call(DMO, "findByPrimaryKey", "['" + keys[0] + "']")).getSystypename());
	}
}
