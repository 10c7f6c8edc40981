/*
 * Checks the customer merge against a fresh in-memory H2 database. One call seeds two customer
 * manage records, their assist values and two rule items. combin_KH then runs through the host
 * with the merged key first and the surviving key second. A second call reads the rows back and is
 * ended with false.
 */
package nc.bs.gl.custcombininterface;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;

/** A customer merged into another, as the basic-data merge calls it: assist values and rule items name the surviving customer. */
public class CustCombineDMOTest {

	@Test
	public void mergedCustomerIsReplacedInAssistValuesAndRules() throws Throwable {
		// The nanoTime suffix gives each run its own database name, and DB_CLOSE_DELAY=-1 keeps it
		// alive between the seeding call, the host call and the checks.
		Host.open("jdbc:h2:mem:custcombine" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_cumandoc (pk_cumandoc, pk_cubasdoc, pk_corp, custflag) values ('M1', 'CB1', 'C1', '0'), ('M2', 'CB2', 'C1', '0')");
			BDQuery.execute("insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue, valuecode, valuename) values"
					+ " ('F1', 'A1', '00010000000000000071', 'CB1', 'c1', 'Old Co'), ('F2', 'A2', '00010000000000000071', 'CB2', 'c2', 'New Co')");
			BDQuery.execute("insert into gl_rule_b (pk_item, pk_rule, style, item_1) values ('I1', 'R1', '0', '00010000000000000071'), ('I2', 'R1', '1', 'CB1')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// M1 stands on base customer CB1 and M2 on CB2. So after merging M1 into M2, assist value
		// F1 must carry F2's CB2 and name, and rule item I2 must hold CB2 where it held CB1.
		Host.call("nc.bs.gl.custcombininterface.CustCombineDMO", "combin_KH", "['M1','M2']");
		ConnectionFactory.beginCall();
		try {
			Map<String, Object> merged = BDQuery.rows("select checkvalue, valuecode, valuename from gl_freevalue where pk_freevalue = 'F1'").get(0);
			assertEquals("CB2", merged.get("checkvalue"));
			assertEquals("New Co", merged.get("valuename"));
			// Only I2 is checked, because I1's item_1 holds the check type and not a customer.
			assertEquals("CB2", BDQuery.rows("select item_1 from gl_rule_b where pk_item = 'I2'").get(0).get("item_1"));
		} finally {
			ConnectionFactory.endCall(false);
		}
	}
}
