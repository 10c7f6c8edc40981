/*
 * A helper seeds an open debit and an open credit in book B1 and writes them off against each
 * other through ImpVerifyLog. One test checks both balances and the two log rows, then reverses
 * with the log keys and checks that the balances are back. The other test reads the logs by book.
 * Each test builds its own database through the helper before making any query.
 */
package nc.impl.gl.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.verify.VerifyLogVO;

/** Write-off and reverse: a verified pair of ledger items reduces both sides' open balances and leaves a log; reversing restores them. */
public class VerifyLogTest {

	/**
	 * Zero values for fractions and quantities, which both sides send.
	 */
	private static final String ZEROS_FRAC_AND_QUANTITY = "verifyfracdebitamount:'0',verifydebitquantity:'0',verifyfraccreditamount:'0',verifycreditquantity:'0'";
	/**
	 * Used by the debit-side record, whose credit amounts are zero; ZEROS_DEBIT is the mirror for
	 * the credit side.
	 */
	private static final String ZEROS_CREDIT = ZEROS_FRAC_AND_QUANTITY + ",verifycreditamount:'0',verifylocalcreditamount:'0'";
	private static final String ZEROS_DEBIT = ZEROS_FRAC_AND_QUANTITY + ",verifydebitamount:'0',verifylocaldebitamount:'0'";

	/** Two open items of book B1, a debit of 100 and a credit of 60, written off by 60 a side in batch BT1, pair 1. */
	private static void writeOff(String db) throws Throwable {
		// The name plus nanoTime gives each call a new database.
		Host.open("jdbc:h2:mem:" + db + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			String ins = "insert into gl_verifydetail (pk_verifydetail, initflag, pk_voucher, pk_detail, pk_glorgbook, pk_accsubj, prepareddate, balancedebitamount, balancecreditamount, balancelocaldebitamount, balancelocalcreditamount, balancedebitquantity, balancecreditquantity, balancefracdebitamount, balancefraccreditamount, dr) values ";
			// R1 has a debit balance of 100 and R2 a credit balance of 60, both in S1 and both
			// opening items.
			BDQuery.execute(ins + "('R1', 'Y', 'V1', 'D1', 'B1', 'S1', '2026-02-10', 100, 0, 100, 0, 0, 0, 0, 0, 0)");
			BDQuery.execute(ins + "('R2', 'Y', 'V2', 'D2', 'B1', 'S1', '2026-03-05', 0, 60, 0, 60, 0, 0, 0, 0, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// Both records of the pair share batch BT1 and pair number 1, and each links its voucher
		// line as data and the opposite line as oppData.
		String d1 = "{pk_detail:'D1',pk_voucher:'V1',prepareddate:'2026-02-10'}", d2 = "{pk_detail:'D2',pk_voucher:'V2',prepareddate:'2026-03-05'}", pair = "batchNo:'BT1',clid:1,";
		// One record per side, each naming its own item and the opposite one, and each writing off
		// 60.
		Host.call("nc.impl.gl.verify.ImpVerifyLog", "verify", "[[{" + pair + "pk_VerifyDetail:'R1',pk_VerifyDetail1:'R2',pk_glorgbook:'B1',verifydebitamount:'60',verifylocaldebitamount:'60'," + ZEROS_CREDIT + ",data:" + d1 + ",oppData:" + d2 + "},"
				+ "{" + pair + "pk_VerifyDetail:'R2',pk_VerifyDetail1:'R1',pk_glorgbook:'B1',verifycreditamount:'60',verifylocalcreditamount:'60'," + ZEROS_DEBIT + ",data:" + d2 + ",oppData:" + d1 + "}]]");
	}

	@Test
	public void writeOffReducesBothSidesAndReverseRestores() throws Throwable {
		writeOff("verifylog");
		VerifydetailVO[] rows = (VerifydetailVO[]) Host.call("nc.bs.gl.verifybegin.VerifydetailDMO", "queryAll", "['B1']");
		for (VerifydetailVO r : rows) {
			// R1 falls to 100 − 60 = 40 and R2 to 60 − 60 = 0.
			if ("R1".equals(r.getPk_verifydetail()))
				assertEquals(40, r.getBalancelocaldebitamount().doubleValue(), 0.001);
			else
				assertEquals(0, r.getBalancelocalcreditamount().doubleValue(), 0.001);
		}
		ConnectionFactory.beginCall();
		try {
			// The write-off leaves one log row per side.
			assertEquals(2, BDQuery.rows("select * from gl_verify_log").size());
		} finally {
			ConnectionFactory.endCall(true);
		}
		ConnectionFactory.beginCall();
		java.util.List<java.util.Map<String, Object>> logs;
		try {
			logs = BDQuery.rows("select pk_verify_log from gl_verify_log");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// The first two log keys read back are passed as the log and its opposite log.
		Host.call("nc.impl.gl.verify.ImpVerifyLog", "unVerifyWithDisp", "[[{logid:'" + logs.get(0).values().iterator().next() + "',oppLogid:'"
				+ logs.get(1).values().iterator().next() + "'}]]");
		rows = (VerifydetailVO[]) Host.call("nc.bs.gl.verifybegin.VerifydetailDMO", "queryAll", "['B1']");
		for (VerifydetailVO r : rows) {
			// Both balances are back at their entered values.
			if ("R1".equals(r.getPk_verifydetail()))
				assertEquals(100, r.getBalancelocaldebitamount().doubleValue(), 0.001);
			else
				assertEquals(60, r.getBalancelocalcreditamount().doubleValue(), 0.001);
		}
	}

	/** The logs of one book: a write-off's rows carry the book of their ledger items; no book reads them all. */
	@Test
	public void logsOfABook() throws Throwable {
		writeOff("verifylogbook");
		VerifyLogVO[] logs = (VerifyLogVO[]) Host.call("nc.itf.gl.verify.IVerifyLogPrv", "queryAllVerifyLogVO", "['B1']");
		assertEquals(2, logs.length);
		// Both rows carry book B1, so B2 finds none, and a null book reads both.
		assertEquals("BT1", logs[0].getBatchNo());
		assertEquals(0, ((VerifyLogVO[]) Host.call("nc.itf.gl.verify.IVerifyLogPrv", "queryAllVerifyLogVO", "['B2']")).length);
		assertEquals(2, ((VerifyLogVO[]) Host.call("nc.itf.gl.verify.IVerifyLogPrv", "queryAllVerifyLogVO", "[null]")).length);
	}
}
