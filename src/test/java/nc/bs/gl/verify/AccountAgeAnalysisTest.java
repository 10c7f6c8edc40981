/*
 * Seeds one end subject and two ledger rows for book B1 in a fresh in-memory database, then calls
 * the account-age service by interface name. It checks that only the row with an open balance
 * comes back, with its balance column read by name, and that the subject is reported as a debit
 * subject.
 */
package nc.bs.gl.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.rs.MemoryResultSet;

/** Account-age analysis reads the open rows of the verification ledger, through the registered service. */
public class AccountAgeAnalysisTest {

	@Test
	public void openRowsWithSignedBalance() throws Throwable {
		// The nanoTime suffix gives each run its own in-memory database, and DB_CLOSE_DELAY=-1
		// keeps it alive between the separate connections the calls below open.
		Host.open("jdbc:h2:mem:ageanalysis" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag, balanorient) values ('S112201', 'B1', '112201', 'Customer A', 'Y', 1)");
			// R1 keeps 300 open on the debit side, while R2 below has zero on both sides and is
			// the row the query is expected to leave out.
			BDQuery.execute("insert into gl_verifydetail (pk_verifydetail, pk_glorgbook, pk_accsubj, prepareddate, balancelocaldebitamount, balancelocalcreditamount, dr) values ('R1', 'B1', 'S112201', '2026-01-15', 300, 0, 0)");
			BDQuery.execute("insert into gl_verifydetail (pk_verifydetail, pk_glorgbook, pk_accsubj, prepareddate, balancelocaldebitamount, balancelocalcreditamount, dr) values ('R2', 'B1', 'S112201', '2026-02-15', 0, 0, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// The arguments go as one array literal in the order the query method takes them: the
		// subject code 1122 (a prefix of the seeded 112201), -1, null, the book list and a user.
		MemoryResultSet rows = (MemoryResultSet) Host.call("nc.itf.gl.verify.IAccountAgeAnalysis", "query", "[['1122'],[-1],null,['B1'],'U1']");
		assertEquals(1, rows.getResultArrayList().size());
		List row = (List) rows.getResultArrayList().get(0);
		assertEquals("R1", row.get(rows.getColumnIndex("pk_verifydetail") - 1));
		// The 300 of debit balance on R1 comes back as -300 in the balance column.
		assertEquals(-300, ((Number) row.get(rows.getColumnIndex("balance") - 1)).doubleValue(), 0.001);
		assertEquals("Y", Host.call("nc.itf.gl.verify.IAccountAgeAnalysis", "queryIsDebit", "['S112201']"));
	}
}
