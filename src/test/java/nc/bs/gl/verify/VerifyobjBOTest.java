/*
 * Defines verification objects through the registered service and the business object, then
 * enables and disables one and watches the verification ledger follow. Each test opens its own
 * in-memory database with a parent subject, its end child and two vouchers on the child, one on
 * each side of the object's begin date. The object read back by findByPrimaryKey is turned into
 * JSON once, and that same text is passed to the start call and then to the cancel call.
 */
package nc.bs.gl.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.verifyobj.VerifyObjVO;
import nc.vo.pub.lang.UFBoolean;

/** Verification objects: define one on a subject (either insert of the service), enable it (the ledger's details since its start enter the verification ledger), disable it. */
public class VerifyobjBOTest {

	/**
	 * The business object is called by its class name for the calls the service interface is not
	 * used for here.
	 */
	private static final String BO = "nc.bs.gl.verify.VerifyobjBO";

	private static final String SERVICE = "nc.itf.gl.verify.IVerifyobjPrv";

	@BeforeEach
	public void openDatabase() throws Throwable {
		// The nanoTime suffix keeps each test's in-memory database apart, so rows from one test
		// never reach the next.
		Host.open("jdbc:h2:mem:verifyobj" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			// The object is defined on this non-end parent subject, while the vouchers below post
			// to its end child 112201.
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S1122', 'B1', '1122', 'Receivables', 'N')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S112201', 'B1', '112201', 'Customer A', 'Y')");
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, pk_corp, pk_vouchertype, no, prepareddate, voucherkind, discardflag) values ('V1', 'B1', 'C1', 'T1', 3, '2026-02-01', 0, 'N')");
			// V0 is dated before the object's begin date and V1 after it, so only V1's detail is
			// expected to enter the ledger.
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, pk_corp, pk_vouchertype, no, prepareddate, voucherkind, discardflag) values ('V0', 'B1', 'C1', 'T1', 1, '2025-12-01', 0, 'N')");
			// free1 carries INV-9, which the test later expects back as the ledger row's
			// verification number.
			BDQuery.execute("insert into gl_detail (pk_detail, pk_voucher, pk_glorgbook, pk_accsubj, detailindex, localdebitamount, debitamount, localcreditamount, creditamount, free1, dr) values ('D1', 'V1', 'B1', 'S112201', 1, 250, 250, 0, 0, 'INV-9', 0)");
			BDQuery.execute("insert into gl_detail (pk_detail, pk_voucher, pk_glorgbook, pk_accsubj, detailindex, localdebitamount, debitamount, localcreditamount, creditamount, dr) values ('D0', 'V0', 'B1', 'S112201', 1, 40, 40, 0, 0, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void defineEnableDisable() throws Throwable {
		// The header has m_hasverifyno set to 'Y', which is read back below as true.
		String key = (String) Host.call(SERVICE, "insert", "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S1122',begindate:'2026-01-01',m_hasverifyno:'Y'},childrenVO:[]}]");
		// the other insert of the service, told apart by the keys of its header
		String other = (String) Host.call(SERVICE, "insert", "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S112201',verifyObj_code:'O1',bcontrol:'Y'},childrenVO:[]}]");
		assertEquals("O1", ((VerifyObjVO) Host.call(SERVICE, "findVerObjVOByPrimaryKey", "['" + other + "']")).getParentVO().getVerifyObj_code());
		VerifyobjVO obj = (VerifyobjVO) Host.call(BO, "findByPrimaryKey", "['" + key + "']");
		// Only pk_accsubj S1122 was sent, so the subject code 1122 is filled in from the subject
		// table.
		assertEquals("1122", obj.getParentVO().getM_subjcode());
		assertTrue(obj.getParentVO().getM_hasverifyno().booleanValue());
		String json = JSON.toJSONString(obj);

		Host.call(SERVICE, "startVerifyobj", "[" + json + "]");
		assertTrue(((UFBoolean) Host.call(SERVICE, "isVerifyObjStarted", "['" + key + "']")).booleanValue());
		// One row is expected: D1 on the child subject counts under the parent's object, while D0
		// on V0 predates the begin date and stays out.
		VerifydetailVO[] rows = (VerifydetailVO[]) Host.call("nc.bs.gl.verifybegin.VerifydetailBO", "queryAll", "['B1']");
		assertEquals(1, rows.length);
		assertEquals("D1", rows[0].getPk_detail());
		assertEquals("INV-9", rows[0].getVerifyno());

		Host.call(SERVICE, "cancelStartVerifyobj", "[" + json + "]");
		assertFalse(((UFBoolean) Host.call(SERVICE, "isVerifyObjStarted", "['" + key + "']")).booleanValue());
		rows = (VerifydetailVO[]) Host.call("nc.bs.gl.verifybegin.VerifydetailBO", "queryAll", "['B1']");
		// After cancelling, the ledger query may return null or an empty array, and both count as
		// zero rows.
		assertEquals(0, rows == null ? 0 : rows.length);
	}
}
