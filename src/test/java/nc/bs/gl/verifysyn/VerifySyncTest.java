package nc.bs.gl.verifysyn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.verifybegin.VerifydetailVO;

/** The verification ledger follows the vouchers: a saved voucher's rows on an enabled verification subject enter it, a deleted voucher's leave it. */
public class VerifySyncTest {

	private static final String DMO = "nc.bs.gl.verifybegin.VerifydetailDMO";

	@BeforeEach
	public void openDatabase() throws Throwable {
		Host.open("jdbc:h2:mem:verifysyn" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S1122', 'B1', '1122', 'Receivables', 'N')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S112201', 'B1', '112201', 'Customer A', 'Y')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S6001', 'B1', '6001', 'Revenue', 'Y')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		Host.call("nc.bs.gl.verify.VerifyobjDMO", "insert", "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S1122',begindate:'2026-01-01'},childrenVO:[]}]");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("update gl_verifyobj set userflag = 'Y'");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void savedVoucherEntersLedgerAndDeletedLeavesIt() throws Throwable {
		String voucher = "{pk_voucher:'V1',pk_glorgbook:'B1',pk_corp:'C1',pk_vouchertype:'T1',no:5,prepareddate:'2026-03-10',voucherkind:0,free10:'VOUCHERNEWADD',details:["
				+ "{pk_detail:'D1',pk_accsubj:'S112201',detailindex:1,localdebitamount:'100',debitamount:'100',localcreditamount:'0',creditamount:'0',free1:'INV-7'},"
				+ "{pk_detail:'D2',pk_accsubj:'S6001',detailindex:2,localdebitamount:'0',debitamount:'0',localcreditamount:'100',creditamount:'100'}]}";
		Host.call("nc.bs.gl.verifysyn.InsertBalance", "afterSave", "[{voucher:" + voucher + "}]");

		VerifydetailVO[] rows = (VerifydetailVO[]) Host.call(DMO, "queryAll", "['B1']");
		assertEquals(1, rows.length);
		assertEquals("S112201", rows[0].getPk_accsubj());
		assertEquals(1, rows[0].getOrientation().intValue());
		assertEquals("INV-7", rows[0].getVerifyno());
		assertEquals(100, rows[0].getBalancelocaldebitamount().doubleValue(), 0.001);

		Host.call("nc.bs.gl.verifysyn.DeleteBalance", "afterDelete", "[{pk_vouchers:['V1']}]");
		rows = (VerifydetailVO[]) Host.call(DMO, "queryAll", "['B1']");
		assertEquals(0, rows == null ? 0 : rows.length);
	}
}
