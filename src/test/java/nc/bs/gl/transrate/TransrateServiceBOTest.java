/*
 * Runs genBalance for one book and period on the ledger seeded by GlBalanceJobsTest.open. The
 * request lists three subject lines, and only those marked for transfer get balances back. The
 * balances come in the second element of the returned array.
 */
package nc.bs.gl.transrate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.bs.glcom.balance.GlBalanceJobsTest;
import nc.vo.glcom.balance.GlBalanceVO;

/** An exchange-rate run takes the end balances of its subjects in the currencies it transfers, from the ledger of GlBalanceJobsTest. */
public class TransrateServiceBOTest {

	@Test
	public void genBalanceTakesTheTransferredCurrencies() throws Throwable {
		GlBalanceJobsTest.open("jdbc:h2:mem:transratebalance;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The request gives the year, period, dealNoReg 'N' and a transrate VO of book B1 with
		// three lines. The USD line of S2202 has isTransfer 'N'.
		Object[] result = (Object[]) Host.call("nc.bs.gl.transrate.TransrateServiceBO", "genBalance", "[{year:'2026',period:'02',dealNoReg:'N',transrateVO:{"
				+ "parentVO:{pk_glorgbook:'B1'},childrenVO:[{pk_accsubj:'S1001',pk_currtype:'CNY',isTransfer:'Y'},{pk_accsubj:'S1002',pk_currtype:'CNY',isTransfer:'Y'},"
				+ "{pk_accsubj:'S2202',pk_currtype:'USD',isTransfer:'N'}]}},'B1','C1']");
		GlBalanceVO[] balances = (GlBalanceVO[]) result[1];
		// Two balances come back, one per transferred line, so S2202 is left out.
		assertEquals(2, balances.length);
		// Amounts are rounded half up to whole units: S1001 has debit 100 and credit 50 in local
		// currency.
		assertEquals("S1001 100/50", balances[0].getPk_accsubj() + " " + balances[0].getLocaldebitamount().setScale(0, 4) + "/" + balances[0].getLocalcreditamount().setScale(0, 4));
		assertEquals("S1002 50/0", balances[1].getPk_accsubj() + " " + balances[1].getLocaldebitamount().setScale(0, 4) + "/" + balances[1].getLocalcreditamount().setScale(0, 4));
	}
}
