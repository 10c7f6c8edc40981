/*
 * Checks how one book's rule rows become three lookup maps. Before each test, a fresh seed is
 * written: one rule R1 of book B1, an item row 0 holding the types T1 and T2, an item row 1
 * holding the values 5 and 6, and a binding of R1 to subject S1. The maps are then read back by
 * their composite keys.
 */
package nc.bs.gl.rulecheckex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;

/** Builds a book's rule map: item values by type, the rules bound to a subject, and all values of a type, as the host runs it. */
public class GlRuleCheckBOTest {

	@BeforeEach
	public void openDatabase() throws Exception {
		// The URL opens a named H2 database held in memory in SQL Server mode; DB_CLOSE_DELAY=-1
		// keeps it, and its rows, until the JVM exits.
		Host.open("jdbc:h2:mem:rulecheck;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The seed runs inside one call, and the finally block closes it even when a statement
		// fails.
		ConnectionFactory.beginCall();
		try {
			// The database outlives each test, so the three tables are emptied first and every
			// test starts from the same rows.
			BDQuery.execute("delete from gl_rule");
			BDQuery.execute("delete from gl_rule_b");
			BDQuery.execute("delete from gl_rulebind");
			BDQuery.execute("insert into gl_rule (pk_rule, pk_glorgbook, control_style) values ('R1', 'B1', 'Y')");
			BDQuery.execute("insert into gl_rule_b (pk_item, pk_rule, item_id, item_1, item_2) values ('I0', 'R1', 0, 'T1', 'T2')");
			BDQuery.execute("insert into gl_rule_b (pk_item, pk_rule, item_id, item_1, item_2) values ('I1', 'R1', 1, '5', '6')");
			BDQuery.execute("insert into gl_rulebind (pk_rulebind, pk_rule, pk_bind) values ('RB1', 'R1', 'S1')");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void constructRuleMap() throws Throwable {
		HashMap[] maps = (HashMap[]) Host.call("nc.bs.gl.rulecheckex.GlRuleCheckBO", "constructRuleMap", "['B1']");
		// Each value of item row 1 pairs with the type in the same column of row 0: '5' under T1
		// gives the key I1T1 and the value I1R15 (item, rule, value).
		assertEquals("I1R15", maps[0].get("I1T1"));
		assertEquals("I1R16", maps[0].get("I1T2"));
		assertEquals(Arrays.asList("R1"), maps[1].get("S1"));
		assertEquals(Arrays.asList("I1R15"), maps[2].get("B1T1"));
	}
}
