/*
 * Links user U1 to companies C1 and C2 through the BO, finds both links by user and one by
 * company, then removes the C1 link.
 */
package nc.bs.gl.transfertools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transfertools.UserandcorpVO;

/** Links of users to companies, kept and read by the BO through the host. */
public class UserandcorpBOTest {

	private static final String BO = "nc.bs.gl.transfertools.UserandcorpBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:userandcorp;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void linkQueryUnlink() throws Throwable {
		// Only the key of the C1 link is kept for the delete.
		String pk = (String) Host.call(BO, "insert", "[{pk_corp:'C1',userid:'U1'}]");
		Host.call(BO, "insert", "[{pk_corp:'C2',userid:'U1'}]");
		// queryByVO with just the user set matches the links of both companies.
		assertEquals(2, ((UserandcorpVO[]) Host.call(BO, "queryByVO", "[{userid:'U1'},true]")).length);
		assertEquals("U1", ((UserandcorpVO[]) Host.call(BO, "queryAll", "['C1']"))[0].getUserid());

		Host.call(BO, "delete", "[{pk_userandcorp:'" + pk + "'}]");
		// After the delete, C1 has no link, while the C2 link is left in place.
		assertEquals(0, ((UserandcorpVO[]) Host.call(BO, "queryAll", "['C1']")).length);
	}
}
