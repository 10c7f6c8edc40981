/*
 * Before each test the voucher and history tables are emptied and two vouchers of book B1 are
 * inserted, one per year, so a move of one year shows up in which keys end up in each table. Each
 * move call passes the target table names, two dimension keys, the book and year values, and true
 * to move into history or false to move back. Keys are read back through a query helper on the
 * adjust DMO.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.dum.pub.DumResult;

/** Moves a book's year of vouchers to the history table and back, as the data-move framework calls it; refused while the year is not settled. */
public class VoucherRemoveTest {

	private static final String REMOVE = "nc.bs.gl.voucher.VoucherRemove";
	private static final String DIMENSIONS = "['DUMY0001000100011004','DUMY0001000100011001']";

	@BeforeEach
	public void openDatabase() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the
		// rows set up here are seen by the host's later calls.
		Host.open("jdbc:h2:mem:voucherremove;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The direct inserts run inside a call bracket, and endCall in finally closes it even when
		// an insert fails.
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("delete from gl_voucher");
			BDQuery.execute("delete from gl_voucher_h");
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, year, period, no, dr) values ('V1', 'B1', '2020', '01', 1, 0)");
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, year, period, no, dr) values ('V2', 'B1', '2021', '01', 1, 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void moveToHistoryAndBack() throws Throwable {
		Host.call(REMOVE, "move", "[['gl_voucher_h']," + DIMENSIONS + ",['B1','2020'],true]");
		assertArrayEquals(new String[] { "V2" }, pks("gl_voucher"));
		assertArrayEquals(new String[] { "V1" }, pks("gl_voucher_h"));

		Host.call(REMOVE, "move", "[['gl_voucher_h']," + DIMENSIONS + ",['B1','2020'],false]");
		assertArrayEquals(new String[] { "V1", "V2" }, pks("gl_voucher"));
		// Once every voucher is back, the helper yields null rather than an empty array for the
		// history table.
		assertNull(pks("gl_voucher_h"));
	}

	@Test
	public void detailTableNamedFirst() throws Throwable {
		// Naming the detail history table first must not stop the voucher rows from moving.
		Host.call(REMOVE, "move", "[['gl_detail_h','gl_voucher_h']," + DIMENSIONS + ",['B1','2020'],true]");
		assertArrayEquals(new String[] { "V1" }, pks("gl_voucher_h"));
	}

	@Test
	public void refusedWhileNotSettled() throws Throwable {
		// Only the check step is called. The setup records no settled year, and beforeMove answers
		// that the move may not continue.
		DumResult result = (DumResult) Host.call(REMOVE, "beforeMove", "[['gl_voucher_h']," + DIMENSIONS + ",['B1','2020'],true]");
		assertFalse(result.isCanBeContinue());
	}

	private static String[] pks(String table) throws Throwable {
		return (String[]) Host.call("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryPKsBySQL", "['select pk_voucher from " + table + " order by pk_voucher']");
	}
}
