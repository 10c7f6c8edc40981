/*
 * Enters opening items of subject S1122 per department through IVerifydetailPrv and queries them
 * by subject, by assist value and under a user's data power. It then syncs the ledger's voucher
 * detail into the items, and finally checks that an opening item is refused once the verification
 * object is enabled. The verification object and the assist IDs must exist before any opening item
 * is entered.
 */
package nc.impl.gl.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.com.verify.IVerifyVO;
import nc.vo.glrp.verify.VerifyDetailVO;

/**
 * Opening balances and the verification ledger through IVerifydetailPrv: opening items entered, queried by subject and assist
 * value, filtered by the user's data power on the assist documents, the ledger's details synced in, and no opening item once the
 * object is enabled.
 */
public class VerifydetailTest {

	private static final String SERVICE = "nc.itf.gl.verify.IVerifydetailPrv";

	@Test
	public void openingItemsQuerySyncAndRefusalOnceEnabled() throws Throwable {
		Host.open("jdbc:h2:mem:verifydetail" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// document keys are 20 characters wide, as the platform makes them (the power temp tables hold char(20))
		ConnectionFactory.beginCall();
		try {
			// Check type T1 points at bd_deptdoc, and gives the key, company, code and name
			// columns used to read department values.
			BDQuery.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
					+ " values ('T1', '2', 'dept', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('DEPT0000000000000001', 'C1', '01', 'Sales'), ('DEPT0000000000000002', 'C1', '02', 'Stores')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, endflag) values ('S1122', 'B1', '1122', 'Receivables', 'Y')");
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, pk_corp, pk_vouchertype, no, prepareddate, voucherkind, discardflag) values ('V1', 'B1', 'C1', 'T1', 3, '2026-02-01', 0, 'N')");
			// Voucher V1 is dated 2026-02-01, after the object's begin date, and its line D1
			// debits 250 to S1122; the sync below adds this line as the third item.
			BDQuery.execute("insert into gl_detail (pk_detail, pk_voucher, pk_glorgbook, pk_accsubj, detailindex, localdebitamount, debitamount, localcreditamount, creditamount, free1, dr) values ('D1', 'V1', 'B1', 'S1122', 1, 250, 250, 0, 0, 'INV-9', 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// Creates the verification object for S1122 in B1, starting on 2026-01-01, and returns its
		// key.
		String key = (String) Host.call("nc.bs.gl.verify.VerifyobjBO", "insert", "[{parentVO:{pk_glorgbook:'B1',pk_accsubj:'S1122',begindate:'2026-01-01'},childrenVO:[]}]");
		// Assist ID for the Sales department value, used both on an opening item and in the
		// queries.
		String sales = (String) Host.call("nc.itf.gl.pub.IFreevaluePub", "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'DEPT0000000000000001'}],true]");
		String stores = (String) Host.call("nc.itf.gl.pub.IFreevaluePub", "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'DEPT0000000000000002'}],true]");
		// Opening items: 80 for Sales dated 2025-12-20 and 30 for Stores dated 2025-12-22.
		for (String[] item : new String[][] { { sales, "80", "20" }, { stores, "30", "22" } })
			Host.call(SERVICE, "insertVerifyBegin", "[{pk_glorgbook:'B1',pk_accsubj:'S1122',pk_currtype:'CNY',assid:'" + item[0] + "',prepareddate:'2025-12-" + item[2] + "',initflag:'Y',orientation:1,pk_manager:'U9',"
					+ "localdebitamount:'" + item[1] + "',debitamount:'" + item[1] + "',balancelocaldebitamount:'" + item[1] + "',balancedebitamount:'" + item[1] + "'}]");

		VerifydetailVO[] rows = (VerifydetailVO[]) Host.call(SERVICE, "queryDetailsBySubject", "['B1','S1122','CNY','2026-01-01']");
		assertEquals(2, rows.length);
		// Adding the Sales assist value and user U1 narrows the result to the Sales item.
		rows = (VerifydetailVO[]) Host.call(SERVICE, "queryDetailsBySubject", "['B1','S1122',[{pk_Checktype:'T1',pk_Checkvalue:'DEPT0000000000000001'}],'2026-01-01','U1']");
		assertEquals(1, rows.length);
		assertEquals(sales, rows[0].getAssid());

		// U1 may see the Stores department only: the assid temp table keeps the assids of granted values
		ConnectionFactory.beginCall();
		try {
			// Grants U1 the Stores department in book B1.
			BDQuery.execute("insert into bd_datapower (pk_datapower, tablename, pk_org, cuserid, pk_doc) values ('P1', 'bd_deptdoc', 'B1', 'U1', 'DEPT0000000000000002')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// With only the check type given, the data power leaves U1 the Stores item: 30, dated
		// 2025-12-22.
		IVerifyVO[][] open = (IVerifyVO[][]) Host.call(SERVICE, "queryVerifyDatas", "[{pk_glorgbook:'B1',subjPk:'S1122',pkuser:'U1',direct:1,assvos:[{pk_Checktype:'T1'}]}]");
		assertEquals(1, open[0].length);
		assertEquals("2025-12-22", ((VerifyDetailVO) open[0][0]).getPrepareddate().toString());
		assertEquals(30, ((VerifyDetailVO) open[0][0]).getBalancelocaldebitamount().doubleValue(), 0.001);

		VerifyobjVO obj = (VerifyobjVO) Host.call("nc.bs.gl.verify.VerifyobjBO", "findByPrimaryKey", "['" + key + "']");
		// The object read back is passed as JSON, and the sync adds ledger line D1 next to the two
		// opening items.
		Host.call(SERVICE, "SynGLDetails", "[" + com.alibaba.fastjson.JSON.toJSONString(obj) + "]");
		rows = (VerifydetailVO[]) Host.call(SERVICE, "queryAllVerifydetailVO", "['B1']");
		assertEquals(3, rows.length);

		ConnectionFactory.beginCall();
		try {
			// Setting userflag to Y enables the object, after which insertVerifyBegin must throw
			// VerfiyObjAlreadyStartedException.
			BDQuery.execute("update gl_verifyobj set userflag = 'Y'");
		} finally {
			ConnectionFactory.endCall(true);
		}
		assertThrows(VerfiyObjAlreadyStartedException.class, () -> Host.call(SERVICE, "insertVerifyBegin", "[{pk_glorgbook:'B1',pk_accsubj:'S1122',prepareddate:'2025-12-21',orientation:1}]"));
	}
}
