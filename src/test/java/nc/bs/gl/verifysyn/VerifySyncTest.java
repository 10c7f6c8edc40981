/*
 * Walks a voucher's life through the general ledger's hooks and checks the verification ledger at
 * each step. Setup seeds subjects and an accounting year for book B1, defines a verification
 * object on the parent receivable subject and marks it enabled directly in the table. The test
 * saves a debit voucher and a credit voucher on the customer subject, tallies the first, writes
 * them off against each other for 60, moves the settled items to the history tables and back, and
 * then abandons and deletes vouchers. The helpers find ledger rows by voucher pk, so each check
 * reads the ledger again rather than keeping stale objects.
 */
package nc.bs.gl.verifysyn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.dum.pub.DumResult;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.verifybegin.VerifydetailVO;

/** The verification ledger follows the vouchers through the gl_dealclass hooks: saved on an enabled verification subject they enter it, tallied they are marked, written off both sides drop, settled items move to history and back, abandoned or deleted they leave. */
public class VerifySyncTest {

	/**
	 * Every ledger read goes through this class's queryAll on book B1.
	 */
	private static final String DMO = "nc.bs.gl.verifybegin.VerifydetailDMO";

	@BeforeEach
	public void openDatabase() throws Throwable {
		// Each test gets a database of its own through the nanoTime suffix.
		Host.open("jdbc:h2:mem:verifysyn" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S1122', 'B1', '1122', 'Receivables', 'N')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S112201', 'B1', '112201', 'Customer A', 'Y')");
			// Revenue 6001 is not under 1122, so its voucher lines never enter the ledger; only
			// the customer lines do.
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S6001', 'B1', '6001', 'Revenue', 'Y')");
			// The book's period scheme 0001 ties B1 to the accounting year and months seeded
			// below.
			BDQuery.execute("insert into bd_glbook (pk_glbook, pk_accperiodscheme) values ('GB1', '0001')");
			BDQuery.execute("insert into bd_glorgbook (pk_glorgbook, pk_glbook) values ('B1', 'GB1')");
			BDQuery.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('AP26', '0001', '2026', '2026-01-01', '2026-12-31')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values ('AM01', 'AP26', '01', '2026-01-01', '2026-01-31'), ('AM12', 'AP26', '12', '2026-12-01', '2026-12-31')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		Host.call("nc.bs.gl.verify.VerifyobjDMO", "insert", "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S1122',begindate:'2026-01-01'},childrenVO:[]}]");
		ConnectionFactory.beginCall();
		try {
			// The object is switched on by setting userflag straight in the table rather than
			// through the start service, so the ledger starts empty and fills only from vouchers
			// saved in the test.
			BDQuery.execute("update gl_verifyobj set userflag = 'Y'");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	/**
	 * Builds a balanced two-line voucher that debits subj1 and credits subj2 by the same amount,
	 * with INV-7 on both lines. The day string serves as the voucher number and the day of the
	 * month, and the pk of the first operation result is returned.
	 */
	private static String save(String day, String subj1, String subj2, String amount) throws Throwable {
		String voucher = "{pk_glorgbook:'B1',pk_corp:'C1',pk_vouchertype:'T1',year:'2026',period:'03',no:" + day + ",prepareddate:'2026-03-" + day + "',pk_prepared:'U1',pk_manager:'N/A',voucherkind:0,discardflag:'N',detail:["
				+ "{pk_accsubj:'" + subj1 + "',pk_currtype:'CNY',detailindex:1,localdebitamount:'" + amount + "',debitamount:'" + amount + "',localcreditamount:'0',creditamount:'0',free1:'INV-7'},"
				+ "{pk_accsubj:'" + subj2 + "',pk_currtype:'CNY',detailindex:2,localdebitamount:'0',debitamount:'0',localcreditamount:'" + amount + "',creditamount:'" + amount + "',free1:'INV-7'}]}";
		return ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[" + voucher + ",true]"))[0].m_strPK;
	}

	/**
	 * Reads the whole ledger again on each call and returns the first row of the given voucher, or
	 * null when the voucher has no row.
	 */
	private static VerifydetailVO row(String pk_voucher) throws Throwable {
		for (VerifydetailVO r : (VerifydetailVO[]) Host.call(DMO, "queryAll", "['B1']"))
			if (pk_voucher.equals(r.getPk_voucher()))
				return r;
		return null;
	}

	/**
	 * Only the detail pk, voucher pk and date are sent as the data and oppData of a write-off
	 * entry.
	 */
	private static String item(VerifydetailVO r) {
		return "{pk_detail:'" + r.getPk_detail() + "',pk_voucher:'" + r.getPk_voucher() + "',prepareddate:'" + r.getPrepareddate() + "'}";
	}

	@Test
	public void ledgerFollowsTheVouchers() throws Throwable {
		// v1 debits the customer by 100 and v2 credits the customer by 60, so each leaves one
		// ledger row.
		String v1 = save("10", "S112201", "S6001", "100");
		String v2 = save("12", "S6001", "S112201", "60");
		VerifydetailVO debit = row(v1), credit = row(v2);
		assertEquals(2, ((VerifydetailVO[]) Host.call(DMO, "queryAll", "['B1']")).length);
		assertEquals("S112201", debit.getPk_accsubj());
		// A debit-side line is expected to get orientation 1.
		assertEquals(1, debit.getOrientation().intValue());
		assertEquals("INV-7", debit.getVerifyno());
		assertEquals(100, debit.getBalancelocaldebitamount().doubleValue(), 0.001);
		assertEquals(60, credit.getBalancelocalcreditamount().doubleValue(), 0.001);

		// tallying the voucher marks its items tallied
		Host.call("nc.itf.gl.vouchertally.IVoucherTallyService", "tallyVoucherByPks", "[['" + v1 + "'],'U5','2026-03-31',true]");
		assertEquals("U5", row(v1).getPk_manager());

		// The fractional and quantity write-off fields are sent as zeros on both entries.
		String zerosFracAndQuantity = "verifyfracdebitamount:'0',verifydebitquantity:'0',verifyfraccreditamount:'0',verifycreditquantity:'0'";
		// Two mirrored log entries are sent: the debit row is written off by 60 against the credit
		// row, and the credit row by 60 against the debit row.
		Host.call("nc.itf.gl.verify.IVerifyLogPrv", "verify", "[[{pk_VerifyDetail:'" + debit.getPk_verifydetail() + "',pk_VerifyDetail1:'" + credit.getPk_verifydetail()
				+ "',pk_glorgbook:'B1',verifydebitamount:'60',verifylocaldebitamount:'60',verifycreditamount:'0',verifylocalcreditamount:'0'," + zerosFracAndQuantity + ",data:" + item(debit) + ",oppData:" + item(credit) + "},"
				+ "{pk_VerifyDetail:'" + credit.getPk_verifydetail() + "',pk_VerifyDetail1:'" + debit.getPk_verifydetail()
				+ "',pk_glorgbook:'B1',verifycreditamount:'60',verifylocalcreditamount:'60',verifydebitamount:'0',verifylocaldebitamount:'0'," + zerosFracAndQuantity + ",data:" + item(credit) + ",oppData:" + item(debit) + "}]]");
		// The open balances are 100 - 60 = 40 on v1 and 60 - 60 = 0 on v2.
		assertEquals(40, row(v1).getBalancelocaldebitamount().doubleValue(), 0.001);
		assertEquals(0, row(v2).getBalancelocalcreditamount().doubleValue(), 0.001);
		// V9 has no written-off items, so only v1 is expected back.
		String[] verified = (String[]) Host.call("nc.bs.gl.verifysyn.VerifyUICheckBO", "getRecVoucherPKs", "[['" + v1 + "','V9']]");
		assertEquals(v1, verified[0]);

		// the year's written-off items (v2's and its log) move to history and back; v1's open item stays
		String move = "[['gl_verifydetail_h','gl_verify_log_h'],['DUMY0001000100011004','DUMY0001000100011001'],['B1','2026'],";
		// the data-move framework asks first: refused while the year is not settled and items are open
		assertFalse(((DumResult) Host.call("nc.bs.glrp.verify.VerifyDataRemove", "beforeMove", move + "true]")).isCanBeContinue());
		// With the last argument true, the move takes v2's fully written-off row and its log to
		// the history tables, while v1, still open for 40, stays.
		Host.call("nc.bs.glrp.verify.VerifyDataRemove", "move", move + "true]");
		assertEquals(null, row(v2));
		assertEquals(40, row(v1).getBalancelocaldebitamount().doubleValue(), 0.001);
		assertEquals(null, Host.call("nc.bs.gl.verifysyn.VerifyUICheckBO", "getRecVoucherPKs", "[['" + v2 + "']]"));
		// With the last argument false, the move brings the rows back, so v2's row and its
		// write-off reappear.
		Host.call("nc.bs.glrp.verify.VerifyDataRemove", "move", move + "false]");
		assertEquals(0, row(v2).getBalancelocalcreditamount().doubleValue(), 0.001);
		assertEquals(v2, ((String[]) Host.call("nc.bs.gl.verifysyn.VerifyUICheckBO", "getRecVoucherPKs", "[['" + v2 + "']]"))[0]);

		// abandoning a voucher takes its items out of the ledger, unless they are written off
		String v3 = save("20", "S112201", "S6001", "30");
		assertEquals(v3, row(v3).getPk_voucher());
		Host.call("nc.bs.gl.voucher.VoucherBO", "abandonByPks", "[['" + v3 + "'],'U1',true]");
		assertEquals(null, row(v3));
		// Abandoning v2 is expected to fail because its item is written off.
		assertThrows(Exception.class, () -> Host.call("nc.bs.gl.voucher.VoucherBO", "abandonByPks", "[['" + v2 + "'],'U1',true]"));

		// Deleting v1 takes its still-open row out of the ledger.
		Host.call("nc.bs.gl.voucher.VoucherBO", "deleteByPks", "[['" + v1 + "'],'U1']");
		assertEquals(null, row(v1));
	}
}
