/*
 * Seeds two opening verification items for cash subject S1001 on the database
 * GlBalanceJobsTest.open prepares, one tied to a department through its assid. The balance query
 * must return both, with the auxiliary value filled in. checkObjBalanceWhenStart must pass while
 * the items sum to the ledger's figure and fail after one item's balance is lowered.
 */
package nc.bs.glrp.verifyobj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.bs.glcom.balance.GlBalanceJobsTest;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.glrp.check.CheckBVO;
import nc.vo.glrp.verifybalance.BalanceVO;

/** Verification balances and their check against the ledger before a verification object is enabled. */
public class VerifyServiceBOTest {

	@Test
	public void openingBalancesAgreeWithLedgerOrNot() throws Throwable {
		GlBalanceJobsTest.open("jdbc:h2:mem:verifyservice" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			// Every row gets this shared prefix. Each is an opening item (initflag Y) whose
			// balance equals its amount.
			String ins = "insert into gl_verifydetail (pk_verifydetail, assid, initflag, pk_glorgbook, pk_accsubj, pk_currtype, pk_manager, orientation, prepareddate, debitamount, localdebitamount, balancedebitamount, balancelocaldebitamount, balancecreditamount, balancelocalcreditamount, balancefracdebitamount, balancefraccreditamount, dr) values ";
			// Assid A1 resolves to department D1, named Sales.
			BDQuery.execute("insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue, valuecode, valuename) values ('F1', 'A1', 'DEPT', 'D1', '01', 'Sales')");
			BDQuery.execute(ins + "('R1', 'A1', 'Y', 'B1', 'S1001', 'CNY', 'U9', 1, '2026-01-10', 60, 60, 60, 60, 0, 0, 0, 0, 0)");
			// R2 has no assid, so only R1 carries auxiliary values.
			BDQuery.execute(ins + "('R2', null, 'Y', 'B1', 'S1001', 'CNY', 'U9', 1, '2026-01-20', 40, 40, 40, 40, 0, 0, 0, 0, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		BalanceVO[] balances = (BalanceVO[]) Host.call("nc.itf.gl.verify.IVerifydetailPrv", "queryVerifyBalanceDatas", "[{pk_glorgbook:'B1',subjCode:'1001',curPk:'CNY',endDate:'2026-01-31'}]");
		// The two items stay separate balances, not one summed row.
		assertEquals(2, balances.length);
		// the row with an assid carries what the assid holds
		BalanceVO sales = "A1".equals(balances[0].getAssid()) ? balances[0] : balances[1];
		assertEquals("Sales", sales.getAss()[0].getCheckvaluename());

		// The arguments are a verification object for B1 and subject S1001 at period 2026-02 with
		// no children, then book, a false flag, currency CNY and null.
		String obj = "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S1001',m_subjcode:'1001',verifyperiod:'2026-02'},childrenVO:[]},'B1',false,'CNY',null]";
		Object[] result = (Object[]) Host.call("nc.bs.glrp.verifyobj.VerifyServiceBO", "checkObjBalanceWhenStart", obj);
		// the opening items (60 + 40) agree with the ledger's balance of cash at the start of February (100)
		assertEquals(Boolean.TRUE, result[0]);
		// Only the size of the compared local amount is asserted, so abs drops its sign.
		assertEquals(100, ((CheckBVO[]) result[1])[0].getLocalverifyamount().abs().doubleValue(), 0.001);

		ConnectionFactory.beginCall();
		try {
			// With R2 at 30 the items sum to 90 against the ledger's 100, so the same check
			// returns false.
			BDQuery.execute("update gl_verifydetail set balancedebitamount = 30, balancelocaldebitamount = 30 where pk_verifydetail = 'R2'");
		} finally {
			ConnectionFactory.endCall(true);
		}
		result = (Object[]) Host.call("nc.bs.glrp.verifyobj.VerifyServiceBO", "checkObjBalanceWhenStart", obj);
		assertEquals(Boolean.FALSE, result[0]);
	}
}
