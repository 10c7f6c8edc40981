/*
 * Before each test, three live vouchers numbered 1, 3 and 7, each with one detail, and a discarded
 * voucher holding number 2 are put into one period of book B1. The tidy call renumbers the live
 * vouchers without gaps, moves the detail numbers along with them, leaves the discarded voucher as
 * it is and writes an operation log row. The repair call then clears assid on the details. Results
 * are read back as one column in a string array through the DMO's key query.
 */
package nc.bs.gl.voucheradjust;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;

/** Tidies a period's vouchers (numbers without gaps, carried to the details, logged) and repairs detail data, as the host runs it. */
public class VoucherAdjustBOTest {

	private static final String DMO = "nc.bs.gl.voucheradjust.VoucherAdjustDMO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:voucheradjust;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("delete from gl_voucher");
			BDQuery.execute("delete from gl_detail");
			BDQuery.execute("delete from sm_operatelog");
			// Merging on the key keeps a single book row across tests; its code and name are what
			// the log text quotes.
			BDQuery.execute("merge into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) key (pk_glorgbook) values ('B1', '01', 'Main')");
			// Numbers 1, 3 and 7 leave gaps at 2 and at 4 to 6, and each detail carries its
			// voucher's number in nov.
			int[] nos = { 1, 3, 7 };
			for (int i = 0; i < nos.length; i++) {
				BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, pk_vouchertype, year, period, free1, no, dr, voucherkind, tabflag) values ('V" + nos[i]
						+ "', 'B1', 'T1', '2026', '03', '03', " + nos[i] + ", 0, 0, 'N')");
				BDQuery.execute("insert into gl_detail (pk_detail, pk_voucher, nov, dr, assid) values ('D" + nos[i] + "', 'V" + nos[i] + "', " + nos[i] + ", 0, 'A1')");
			}
			// a discarded voucher keeps its number and takes no place
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, pk_vouchertype, year, period, free1, no, dr, voucherkind, tabflag) values ('V9', 'B1', 'T1', '2026', '03', '03', 2, 1, 0, 'N')");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void tidyAndRepair() throws Throwable {
		// Arguments are book, year, period, voucher type and a start number of 1. V1 already holds
		// 1, V3 becomes 2 and V7 becomes 3, so two adjust records come back.
		VoucherAdjustVO[] moved = (VoucherAdjustVO[]) Host.call("nc.bs.gl.voucheradjust.VoucherAdjustBO", "adjustVoucherNo", "['B1','2026','03','T1',1]");
		assertEquals(2, moved.length);
		assertArrayEquals(new String[] { "V1", "V3", "V7" }, (String[]) Host.call(DMO, "queryPKsBySQL",
				"['select pk_voucher from gl_voucher where dr = 0 order by no']"));
		// Only V7's detail now has nov 3, since V7 became number 3 and V3's detail moved to 2.
		assertArrayEquals(new String[] { "V7" }, (String[]) Host.call(DMO, "queryPKsBySQL",
				"['select pk_voucher from gl_detail where nov = 3']"));
		assertArrayEquals(new String[] { "V9" }, (String[]) Host.call(DMO, "queryPKsBySQL",
				"['select pk_voucher from gl_voucher where no = 2 and dr = 1']"));
		// The query joins enterbutton and businesslog; the expected text carries the book code and
		// name, then the year and period.
		assertArrayEquals(new String[] { "整理整理主体账簿:  01Main 对应的会计年月: 2026 03" }, (String[]) Host.call(DMO, "queryPKsBySQL",
				"['select enterbutton + businesslog from sm_operatelog']"));
		// repair: a detail whose subject keeps no auxiliary items loses its assid
		Host.call(DMO, "adjustAss", "[]");
		// All three details, set up with assid A1, now hold null.
		assertArrayEquals(new String[] { "D1", "D3", "D7" }, (String[]) Host.call(DMO, "queryPKsBySQL",
				"['select pk_detail from gl_detail where assid is null order by pk_detail']"));
	}
}
