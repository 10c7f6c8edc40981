/*
 * Builds a three-line voucher in memory, without saving it, and checks how VoucherPrintVO2 turns
 * it into print values when a page holds two lines. Header values are repeated once per page, line
 * values are padded with null to fill the last page, and an unknown expression gives null. The
 * book, its organisation, the voucher type and the subject are inserted first, inside one call
 * context, so that the print object can look names up by key.
 */
package nc.vo.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFDouble;

/** Voucher print data: header items once a page, line items padded to whole pages, the line count. */
public class VoucherPrintVO2Test {

	@BeforeEach
	public void openDatabase() throws Exception {
		// System.nanoTime() makes each database URL unique, so rows from another test cannot
		// collide with these inserts.
		Host.open("jdbc:h2:mem:voucherprint" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	/**
	 * A debit-only line on subject S1001. The amount goes into both the original and the local
	 * debit, and every other amount and quantity is zero rather than null.
	 */
	private static DetailVO detail(String explanation, double debit) {
		DetailVO d = new DetailVO();
		d.setPk_accsubj("S1001");
		d.setExplanation(explanation);
		d.setDebitamount(new UFDouble(debit));
		d.setLocaldebitamount(new UFDouble(debit));
		d.setFracdebitamount(UFDouble.ZERO_DBL);
		d.setDebitquantity(UFDouble.ZERO_DBL);
		d.setCreditamount(UFDouble.ZERO_DBL);
		d.setLocalcreditamount(UFDouble.ZERO_DBL);
		d.setFraccreditamount(UFDouble.ZERO_DBL);
		d.setCreditquantity(UFDouble.ZERO_DBL);
		return d;
	}

	@Test
	public void itemsAndLineCount() throws Exception {
		// beginCall opens the call in which the inserts and the print lookups run. The finally
		// block clears the user and ends the call whatever happens, so neither leaks into later
		// tests.
		ConnectionFactory.beginCall();
		// U1 matches the sm_user row inserted below.
		InvocationInfoProxy.getInstance().setUserCode("U1");
		try {
			// The book points to organisation O1, whose entity is corp C1, and voucher type VT
			// belongs to C1. That chain links book B1 to the short name R.
			BDQuery.execute("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg) values ('B1', '01', 'Main book', 'O1')");
			BDQuery.execute("insert into bd_glorg (pk_glorg, pk_entityorg) values ('O1', 'C1')");
			BDQuery.execute("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, forshort) values ('VT', 'C1', '01', 'R')");
			BDQuery.execute("insert into sm_user (cuserid, user_code) values ('U1', 'u1')");
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, dispname, subjlev, balanorient, endflag, beginyear, beginperiod, endyear, endperiod) "
					+ "values ('S1001', 'B1', '1001', 'Cash', 'Cash', 1, 1, 'Y', '2000', '01', '9999', '12')");
			checkItemsAndLineCount();
		} finally {
			InvocationInfoProxy.getInstance().setUserCode(null);
			ConnectionFactory.endCall(false);
		}
	}

	private void checkItemsAndLineCount() throws Exception {
		VoucherVO voucher = new VoucherVO();
		voucher.setPk_glorgbook("B1");
		voucher.setYear("2026");
		voucher.setPeriod("03");
		// The number prints padded to four digits, 7 giving 0007.
		voucher.setNo(Integer.valueOf(7));
		voucher.setPk_vouchertype("VT");
		voucher.setDetails(new DetailVO[] { detail("office supplies", 120), detail("travel", 80), detail("rent", 1000) });

		VoucherPrintVO2 print = new VoucherPrintVO2();
		// Two lines a page means three details need two pages, so each header value appears twice.
		print.setPrintpagelength(2);
		print.setVoucherVO(voucher);
		print.setPk_glorgbook("B1");

		// The line count is 2 pages times 2 lines, not the 3 real details.
		assertEquals(4, print.getLineCount());
		assertArrayEquals(new String[] { "2026", "2026" }, print.getItemValuesByExpress("voucher14"));
		assertArrayEquals(new String[] { "0007", "0007" }, print.getItemValuesByExpress("voucher16"));
		// the voucher type's short name, from the book's voucher types
		assertArrayEquals(new String[] { "R", "R" }, print.getItemValuesByExpress("voucher210"));
		// The explanations come in detail order, then one null pads the unused slot on page two.
		assertArrayEquals(new String[] { "office supplies", "travel", "rent", null }, print.getItemValuesByExpress("voucher109"));
		// An expression the print object does not know gives null rather than an empty array.
		assertNull(print.getItemValuesByExpress("title"));
	}
}
