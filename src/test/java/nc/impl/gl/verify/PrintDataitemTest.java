/*
 * Seeds four verification items for subject S1 in book B1, then queries ImpVerifydetail for the
 * items still open at the end of March 2026 and for their sum per subject and currency.
 */
package nc.impl.gl.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;

/** Print data items: the verification items of a book still open at a period's end, and their sums per subject and currency. */
public class PrintDataitemTest {

	@Test
	public void openItemsAtPointAndTheirSums() throws Throwable {
		Host.open("jdbc:h2:mem:printdataitem" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			String ins = "insert into gl_verifydetail (pk_verifydetail, pk_glorgbook, pk_accsubj, pk_currtype, prepareddate, balancedebitamount, balancecreditamount, balancelocaldebitamount, balancelocalcreditamount) values ";
			// R1 is a debit of 100 and R2 a credit of 30. R3 is dated after March and R4 has no
			// balance, so neither is expected back.
			BDQuery.execute(ins + "('R1', 'B1', 'S1', 'CNY', '2026-02-10', 100, 0, 100, 0)");
			BDQuery.execute(ins + "('R2', 'B1', 'S1', 'CNY', '2026-03-05', 0, 30, 0, 30)");
			BDQuery.execute(ins + "('R3', 'B1', 'S1', 'CNY', '2026-04-01', 50, 0, 50, 0)");
			BDQuery.execute(ins + "('R4', 'B1', 'S1', 'CNY', '2026-01-01', 0, 0, 0, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		Object[] items = (Object[]) Host.call("nc.impl.gl.verify.ImpVerifydetail", "findByPoint", "['B1','2026-03']");
		// Only R1 and R2 remain.
		assertEquals(2, items.length);
		nc.vo.glrp.check.PrintDataitemVO[] sums = (nc.vo.glrp.check.PrintDataitemVO[]) Host.call(
				"nc.impl.gl.verify.ImpVerifydetail", "findCheckVOByPoint", "['B1','2026-03']");
		assertEquals(1, sums.length);
		// The one sum row nets the debit against the credit: 100 − 30 = 70, in both the entered
		// and the local amount.
		assertEquals(70, sums[0].getVerifyamount().doubleValue(), 0.001);
		assertEquals(70, sums[0].getLocalverifyamount().doubleValue(), 0.001);
	}
}
