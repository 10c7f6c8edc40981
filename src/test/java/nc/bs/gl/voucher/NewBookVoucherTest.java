package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;

/** A new book without parameter rows of its own saves, audits and tallies a voucher on the template's defaults. */
public class NewBookVoucherTest {

	@Test
	public void saveAuditAndTally() throws Throwable {
		String url = "jdbc:h2:mem:newbook;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
		Host.open(url);
		new BaseDAO().executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode) values ('B1', 'B1')");
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('S1', 'B1', 'C1', '1001'), ('S2', 'B1', 'C1', '6001')");
		// the next start gives the book the template's parameters
		Host.open(url);
		String pk = VoucherBOTest.save(1);
		Host.call(VoucherOperateTest.AUDIT, "checkVoucherByPksForglorgbook", "[['" + pk + "'],'U3',true,['B1']]");
		Host.call(VoucherTallyTest.TALLY, "tallyVoucherByPks", "[['" + pk + "'],'U5','2026-12-05',true]");
		assertEquals("U5", VoucherBOTest.query(pk).getPk_manager());
		assertEquals("[100.00000000, 0E-8]", VoucherTallyTest.balance("localdebitamount").toString());
	}
}
