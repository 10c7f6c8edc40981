/*
 * Runs template batches on a ledger seeded by FormulaJobsTest.open, then reads the saved voucher
 * back through the voucher BO. The run returns a TransferBatchVO holding the vouchers and an array
 * of maps; the map at index 2 holds one message per template and book. The user code set on
 * InvocationInfoProxy becomes the voucher's preparer.
 */
package nc.bs.gl.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.server.Host;
import nc.bs.gl.formula.FormulaJobsTest;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferBatchVO;
import nc.vo.gl.transfer.TransferBizEnvVO;

/** The batch run of template T1 (close revenue into payable) on book B1 for February 2026. */
public class TransferBatchServiceBOTest {

	@BeforeAll
	public static void openLedger() throws Exception {
		FormulaJobsTest.open("jdbc:h2:mem:transferbatch;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void runLeavesTheTemplatesVoucher() throws Throwable {
		// The run takes its user from the invocation info, and the finally block clears it so
		// later calls do not inherit U1.
		InvocationInfoProxy.getInstance().setUserCode("U1");
		TransferBatchVO result;
		try {
			// The request names the book, the books to run (strPks), the templates by key and
			// number, and the environment year, month, date and untallied flag.
			result = (TransferBatchVO) Host.call("nc.bs.gl.transfer.TransferBatchServiceBO", "run",
					"[{pk_glorgbook:'B1',strPks:['B1'],vos:[{pk_transfer:'T1',transferno:'001'}],envvo:{accYear:'2026',accMouth:'02',date:'2026-02-28',untallied:'N'}}]");
		} finally {
			InvocationInfoProxy.getInstance().setUserCode(null);
		}
		// The first message of the run is compared by its code only.
		assertEquals("UPP2002gl55-000400", result.getMaps()[2].get(0));
		VoucherVO saved = (VoucherVO) Host.call("nc.bs.gl.voucher.VoucherBO", "queryByPk", "['" + result.getVouchers()[0].getPk_voucher() + "']");
		assertEquals("VT U1", saved.getPk_vouchertype() + " " + saved.getPk_prepared());
		assertEquals(2, saved.getNumDetails());
		// The first line debits S6001 by 100 and the second credits S2202 by 100, so the voucher
		// balances.
		assertEquals("S6001:100/0", line(saved, 0));
		assertEquals("S2202:0/100", line(saved, 1));
	}

	/** Eleven templates on two books: each of the 22 cells keeps its own message. */
	@Test
	public void everyCellKeepsItsMessage() throws Throwable {
		// A merge keyed on pk_glorgbook adds book B2, or leaves it if a row is already there, so
		// the test can run after the seed.
		new BaseDAO().executeUpdate("merge into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) key (pk_glorgbook) values ('B2', 'B2', 'book two')");
		String vos = "";
		// For i = 10..20 this builds eleven templates numbered '910' to '920', with a comma before
		// each one except the first.
		for (int i = 10; i <= 20; i++)
			vos += (i > 10 ? "," : "") + "{transferno:'9" + i + "'}";
		TransferBatchVO result = (TransferBatchVO) Host.call("nc.bs.gl.transfer.TransferBatchServiceBO", "run",
				"[{pk_glorgbook:'B1',strPks:['B1','B2'],vos:[" + vos + "],envvo:{accYear:'2026',accMouth:'02'}}]");
		// Eleven templates times two books gives 22 cells.
		assertEquals(22, result.getMaps()[2].size());
	}

	@Test
	public void clientBundleHoldsTheBooksTemplates() throws Throwable {
		// The arguments are the book, the user and the company; the bundle lists the single
		// template of B1.
		TransferBizEnvVO env = (TransferBizEnvVO) Host.call("nc.bs.gl.transfer.TransferBO", "getBizEnvVO", "['B1','U1','C1']");
		assertEquals(1, env.getTransferVOs().length);
		assertEquals("001", env.getTransferVOs()[0].getTransferno());
	}

	/**
	 * Formats line i as subject:debit/credit. setScale(0, 4) rounds half up
	 * (BigDecimal.ROUND_HALF_UP) to whole units, so 100.00 reads as 100.
	 */
	static String line(VoucherVO voucher, int i) {
		return voucher.getDetail(i).getPk_accsubj() + ":" + voucher.getDetail(i).getLocaldebitamount().setScale(0, 4) + "/"
				+ voucher.getDetail(i).getLocalcreditamount().setScale(0, 4);
	}
}
