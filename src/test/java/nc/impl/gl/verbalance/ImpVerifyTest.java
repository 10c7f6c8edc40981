/*
 * Seeds verification items and one write-off log for subject S1 in book B1, then reads the balance
 * report through IVerify under several filters: subject key, subject codes, an earlier date and an
 * assist value. It then reads the detail report and one item by key.
 */
package nc.impl.gl.verbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verdetail.VerDetailVO;

/** The older model's verification balance and detail reports through IVerify: open items of a subject at a date, and the items with their write-off logs. */
public class ImpVerifyTest {

	private static final String SERVICE = "nc.itf.gl.prv.IVerify";

	@Test
	public void balanceAndDetailReports() throws Throwable {
		// The nanoTime suffix gives each run its own database, so rows from other runs in the same
		// JVM do not mix in.
		Host.open("jdbc:h2:mem:impverify" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S1', 'B1', '1122', 'Receivables', 'Y')");
			String ins = "insert into gl_verifydetail (pk_verifydetail, initflag, pk_voucher, pk_detail, pk_glorgbook, pk_accsubj, pk_currtype, pk_manager, orientation, prepareddate, debitamount, localdebitamount, balancedebitamount, balancelocaldebitamount, dr) values ";
			// R1 was entered at 100 and has a balance of 40, after the write-off of 60 logged
			// below on 2026-03-31. R2 (50, dated 03-05) is still open, and R3 (70) is dated after
			// the end date.
			BDQuery.execute(ins + "('R1', 'N', 'V1', 'D1', 'B1', 'S1', 'CNY', 'U9', 1, '2026-02-10', 100, 100, 40, 40, 0)");
			BDQuery.execute(ins + "('R2', 'N', 'V2', 'D2', 'B1', 'S1', 'CNY', 'U9', 1, '2026-03-05', 50, 50, 50, 50, 0)");
			BDQuery.execute(ins + "('R3', 'N', 'V3', 'D3', 'B1', 'S1', 'CNY', 'U9', 1, '2026-04-05', 70, 70, 70, 70, 0)");
			BDQuery.execute("insert into gl_verify_log (pk_verify_log, pk_verifydetail, batchno, itype, opdate, verifydebitamount, verifylocaldebitamount, dr) values ('L1', 'R1', 'B001', 0, '2026-03-31', 60, 60, 0)");
			// The quote inside the value is doubled, as SQL requires.
			BDQuery.execute("insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue) values ('FV1', 'A1', 'T1', 'O''Neil')");
			// Only R2 carries assid A1, the assist combination of the value above.
			BDQuery.execute("update gl_verifydetail set assid = 'A1', pk_sob = 'SOB1' where pk_verifydetail = 'R2'");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// Balances at 2026-03-31 for subject S1 in CNY, dated by the prepared date.
		String filter = "{m_sPkglorgbook:'B1',subjPk:'S1',curPk:'CNY',direct:1,dateType:'prepareddate',endDate:'2026-03-31',rangeType:'finaldate'}";
		VerBalanceVO[] balances = (VerBalanceVO[]) Host.call(SERVICE, "getVerBalanceVOs", "[" + filter + "]");
		// R3 falls outside the range because it is dated 04-05, after the end date.
		assertEquals(2, balances.length);
		assertEquals("R1", balances[0].getPk_verifydetail());
		assertEquals(40, balances[0].getBalancelocaldebitamount().doubleValue(), 0.001);

		// several subjects given by code alone, with an empty list of keys
		balances = (VerBalanceVO[]) Host.call(SERVICE, "getVerBalanceVOs", "[" + filter.replace("subjPk:'S1'", "mulSubj:true,m_pk_accsubjs:[],m_subjcodes:['1122']") + "]");
		// Passing the codes with an empty key list gives the same two items as passing the key.
		assertEquals(2, balances.length);

		// at a date before the write-off its amount is added back
		balances = (VerBalanceVO[]) Host.call(SERVICE, "getVerBalanceVOs", "[" + filter.replace("2026-03-31',rangeType:'finaldate", "2026-03-15',rangeType:'enddate") + "]");
		assertEquals(2, balances.length);
		// The write-off is dated 03-31, after 03-15, so R1's 60 is added back: 40 + 60 = 100.
		assertEquals(100, balances[0].getBalancelocaldebitamount().doubleValue(), 0.001);

		// an assist value with a quote in it picks its item
		balances = (VerBalanceVO[]) Host.call(SERVICE, "getVerBalanceVOs", "[" + filter.replace("}", ",assvos:[{pk_Checktype:'T1',pk_Checkvalue:\"O'Neil\"}]}") + "]");
		// The assist value resolves to A1, which only R2 carries.
		assertEquals(1, balances.length);
		assertEquals("R2", balances[0].getPk_verifydetail());

		VerDetailVO[] details = (VerDetailVO[]) Host.call(SERVICE, "getVerDetailVOs", "[" + filter + "]");
		// Only R1 has a log, so only R1 carries batch B001.
		assertEquals(2, details.length);
		for (VerDetailVO d : details)
			assertEquals("R1".equals(d.getPk_VerifyDetail()) ? "B001" : null, d.getBatchNO());

		// a row with its set-of-books key reads back with it
		assertEquals("SOB1", ((nc.vo.gl.verbalance.VerifydetailVO) Host.call(SERVICE, "findvdetailByPrimaryKey", "['R2']")).getPk_sob());
	}
}
