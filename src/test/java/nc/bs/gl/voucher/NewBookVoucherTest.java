package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;

/** A new book with its basic data and no parameter rows of its own saves, audits and tallies a voucher on the template's defaults. */
public class NewBookVoucherTest {

	@Test
	public void saveAuditAndTally() throws Throwable {
		String url = "jdbc:h2:mem:newbook;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
		Host.open(url);
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			RunScript.execute(con, new InputStreamReader(NewBookVoucherTest.class.getResourceAsStream("/voucher/book.sql"), "UTF-8"));
		}
		// the next start gives the book the template's parameters
		Host.open(url);
		String pk = VoucherBOTest.save(1);
		Host.call(VoucherOperateTest.AUDIT, "checkVoucherByPksForglorgbook", "[['" + pk + "'],'U3',true,['B1']]");
		Host.call(VoucherTallyTest.TALLY, "tallyVoucherByPks", "[['" + pk + "'],'U5','2026-12-05',true]");
		assertEquals("U5", VoucherBOTest.query(pk).getPk_manager());
		assertEquals("[100.00000000, 0E-8]", VoucherTallyTest.balance("localdebitamount").toString());
	}
}
