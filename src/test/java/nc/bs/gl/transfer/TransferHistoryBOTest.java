/*
 * Records two runs of template T1 in book B1 for periods 03 and 04. It counts them per period
 * through ITransfer, lists them by book and fetches one by key. Deleting the period 03 record
 * lowers only that period's count.
 */
package nc.bs.gl.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transfer.TransferHistoryVO;

/** Run history of transfer templates: recorded, counted per period through ITransfer, removed. */
public class TransferHistoryBOTest {

	private static final String BO = "nc.bs.gl.transfer.TransferHistoryBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transferhistory;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void recordCountDelete() throws Throwable {
		// The insert returns the key of the period 03 record, which is kept for the later lookup
		// and delete.
		String pk = (String) Host.call(BO, "insert", "[{pk_voucher:'V1',transferType:'1',pk_transfer:'T1',operatetime:'2026-03-31',pk_glorgbook:'B1',year:'2026',period:'03'}]");
		Host.call(BO, "insert", "[{pk_voucher:'V2',transferType:'1',pk_transfer:'T1',operatetime:'2026-04-30',pk_glorgbook:'B1',year:'2026',period:'04'}]");

		// The count is per book, template, year and period, so period 04 is not included here.
		assertEquals(1, Host.call("nc.itf.gl.transfer.ITransfer", "queryHistoryTransfer", "['B1','T1','2026','03']"));
		assertEquals(2, ((TransferHistoryVO[]) Host.call(BO, "queryAllByPKOrgBook", "['B1']")).length);
		assertEquals("V1", ((TransferHistoryVO) Host.call(BO, "findByPrimaryKey", "['" + pk + "']")).getPk_voucher());

		Host.call(BO, "delete", "[{pk_transferhistory:'" + pk + "'}]");
		// After the delete, period 03 counts 0 and period 04 still counts 1, so only that one row
		// went.
		assertEquals(0, Host.call("nc.itf.gl.transfer.ITransfer", "queryHistoryTransfer", "['B1','T1','2026','03']"));
		assertEquals(1, Host.call("nc.itf.gl.transfer.ITransfer", "queryHistoryTransfer", "['B1','T1','2026','04']"));
	}
}
