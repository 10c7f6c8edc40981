/*
 * Seeds two subjects in book B1 and one in B2, then calls getSubjAssInfo with subject S2202, book
 * B1 and two null arguments. The result map holds the requested subject records, a map from the B1
 * subject keys to their display names, and no map for the other side.
 */
package nc.impl.gl.pubreconcile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.bd.b02.AccsubjVO;

/** The print side asks the reconciliation service for subjects and the display names of both books' subjects. */
public class ImpReconcileVoucherTest {

	@Test
	public void subjectsAndDisplayNames() throws Throwable {
		Host.open("jdbc:h2:mem:reconcilevoucher;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		new BaseDAO().executeUpdate("insert into bd_accsubj(pk_accsubj, pk_glorgbook, subjcode, subjname, dispname) values"
				+ "('S1122', 'B1', '1122', 'Receivable', 'Receivable'), ('S6001', 'B1', '6001', 'Revenue', 'Revenue'),"
				+ " ('S2202', 'B2', '2202', 'Payable', 'Payable')");
		HashMap map = (HashMap) Host.call("nc.itf.gl.reconcile.IReconcileVoucher", "getSubjAssInfo", "[['S2202'],'B1',null,null]");
		assertEquals("2202", ((AccsubjVO[]) map.get("ACCSUBJS"))[0].getSubjcode());
		assertEquals("Revenue", ((HashMap) map.get("SELFSUBJMAP")).get("S6001"));
		// Both B1 subjects are in the map and the B2 subject is not.
		assertEquals(2, ((HashMap) map.get("SELFSUBJMAP")).size());
		// With the last two arguments null, no map is returned for the other side.
		assertNull(map.get("OTHERSUBJMAP"));
	}
}
