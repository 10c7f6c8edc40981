/*
 * Refreshes stored assist codes and names: gl_freevalue keeps code 01 and name Sales for V1, while
 * the department row now says 0102 and Sales West. After the refresh call through the host, the
 * stored pair of assid A1 must show the document's values.
 */
package nc.bs.glcom.ass.update;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.glcom.ass.AssVO;

/** The stored codes and names of assist values are refreshed from their documents. */
public class FreeValueUpdateBOTest {

	@Test
	public void refreshCodeName() throws Throwable {
		Host.open("jdbc:h2:mem:freevalueupdate;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
					+ " values ('T1', '2', 'dept', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V1', 'C1', '0102', 'Sales West')");
			// Assid A1 holds T1=V1 with an old code and name that no longer match the bd_deptdoc
			// row above.
			BDQuery.execute("insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue, valuecode, valuename) values ('F1', 'A1', 'T1', 'V1', '01', 'Sales')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// Takes no arguments; the assid read back afterwards shows the document's current code and
		// name.
		Host.call("nc.bs.glcom.ass.update.FreeValueUpdateBO", "refreshCodeName", "[]");
		AssVO[] held = (AssVO[]) Host.call("nc.itf.gl.pub.IFreevaluePub", "queryAssvosByid", "['A1']");
		assertEquals("0102 Sales West", held[0].getCheckvaluecode() + " " + held[0].getCheckvaluename());
	}
}
