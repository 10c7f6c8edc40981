package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.processor.ColumnListProcessor;

/**
 * Voucher numbers of a book, type and period: the next number, a number taken beyond it (the gap
 * kept as free numbers), and the largest number in the voucher table.
 */
public class VoucherNoTest {

	static final String HEAD = "{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'12',pk_prepared:'U1'";

	@BeforeAll
	public static void openDatabase() throws Exception {
		VoucherBOTest.open("voucherno", "nc.bs.gl.voucher.VoucherBO");
	}

	@Test
	public void nextNumberGapAndMaximum() throws Throwable {
		VoucherBOTest.save(1);
		assertEquals(1, Host.call("nc.bs.gl.voucher.VoucherNoBO", "getMaxVoucherNumFromVouchertable", "[" + HEAD + "}]"));
		assertEquals("2", ((String[]) Host.call("nc.bs.gl.voucher.VoucherNoFetch", "getVoucherNumber", "[" + HEAD + "},1]"))[1]);

		Host.call("nc.itf.gl.voucher.IVoucherNo", "updateVoucherNoInfo", "[" + HEAD + ",no:5}]");
		List<?> free = (List<?>) new BaseDAO().executeQuery("select no from gl_vouchernosuppl order by no", new ColumnListProcessor());
		assertArrayEquals(new Object[] { 3, 4 }, free.toArray());
	}
}
