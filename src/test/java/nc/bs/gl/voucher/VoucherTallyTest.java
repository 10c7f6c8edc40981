/*
 * The voucher database is opened once for the class, and two subjects of book B1 are added so that
 * tallying a saved voucher can post to their balance rows. The first test signs, tallies and
 * untallies one voucher, reading balances per subject in subject-key order. The second test
 * untallies a voucher that was never tallied and checks that the balances did not change.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.processor.ColumnListProcessor;

/** Tally and untally of a signed voucher through the registered service move the book's balances (gl_balance); untallying a voucher never tallied leaves them. */
public class VoucherTallyTest {

	static final String TALLY = "nc.itf.gl.vouchertally.IVoucherTallyService";

	@BeforeAll
	public static void openDatabase() throws Exception {
		VoucherBOTest.open("vouchertally", "nc.bs.gl.vouchertally.VoucherTallyBO");
		// Subjects S1 and S2 give the two balance rows that balance() lists in key order.
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('S1', 'B1', 'C1', '1001'), ('S2', 'B1', 'C1', '6001')");
	}

	static List<?> balance(String column) throws Exception {
		// Rows are picked by year and by free1 holding the period; the column name goes into the
		// SQL text as given.
		return (List<?>) new BaseDAO().executeQuery("select " + column + " from gl_balance where year = '2026' and free1 = '12' order by pk_accsubj",
				new ColumnListProcessor());
	}

	@Test
	public void tallyAndUntally() throws Throwable {
		String pk = VoucherBOTest.save(1);
		Host.call(VoucherOperateTest.SIGN, "signVoucherByPks", "[['" + pk + "'],'U2','2026-12-02',true]");
		Host.call(TALLY, "tallyVoucherByPks", "[['" + pk + "'],'U5','2026-12-05',true]");
		assertEquals("U5", VoucherBOTest.query(pk).getPk_manager());
		// Amounts come back as decimals with eight places, so zero prints as 0E-8. The first entry
		// is S1, debited 100, and S2 is credited 100.
		assertEquals("[100.00000000, 0E-8]", balance("localdebitamount").toString());
		assertEquals("[0E-8, 100.00000000]", balance("localcreditamount").toString());
		assertEquals(1, VoucherBOTest.users("U5", 3));

		Host.call(TALLY, "tallyVoucherByPks", "[['" + pk + "'],'U5',null,false]");
		assertNull(VoucherBOTest.query(pk).getPk_manager());
		// After the untally, the debits are back to zero on both subjects.
		assertEquals("[0E-8, 0E-8]", balance("localdebitamount").toString());
	}

	@Test
	public void untallyOfAnUntalliedVoucherLeavesTheBalances() throws Throwable {
		String pk = VoucherBOTest.save(2);
		// The balance state is kept as a string, so the comparison covers every row and its scale.
		String before = balance("localdebitamount").toString();
		Host.call(TALLY, "tallyVoucherByPks", "[['" + pk + "'],'U5',null,false]");
		assertEquals(before, balance("localdebitamount").toString());
	}
}
