/*
 * Each test opens the same in-memory database through the host and calls the layout service by
 * name with JSON-like arguments. Two layouts are inserted and the first is read back by its
 * generated key. A query by example returns both. After the first is deleted, a query for company
 * C1 finds none.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.voucher.VouchermodeVO;

/** Saves voucher layouts, finds one with its visible columns, queries and deletes them, as the host runs it. */
public class VouchermodeBOTest {

	private static final String BO = "nc.bs.gl.voucher.VouchermodeBO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:vouchermode;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void saveFindQueryDelete() throws Throwable {
		String[] keys = (String[]) Host.call(BO, "insertArray", "[[{pk_corp:'C1'},{pk_corp:'C2'}]]");
		VouchermodeVO vo = (VouchermodeVO) Host.call(BO, "findByPrimaryKey", "['" + keys[0] + "']");
		assertEquals("C1", vo.getPk_corp());
		assertEquals(0, vo.getColumnsmode().length);

		assertEquals(2, ((VouchermodeVO[]) Host.call(BO, "queryByVO", "[{pk_corp:'C1',primaryKey:'" + keys[1] + "'},false]")).length);
		Host.call(BO, "delete", "[{primaryKey:'" + keys[0] + "'}]");
		assertEquals(0, ((VouchermodeVO[]) Host.call(BO, "queryAll", "['C1']")).length);
	}
}
