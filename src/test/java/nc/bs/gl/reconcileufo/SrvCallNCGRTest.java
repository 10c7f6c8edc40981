/*
 * Rebuilds the vouchers and the recorded reconciliation of ReconcileCenterTest on its own database
 * and adds a contrast row for B1 against B2 in 2026-01. It then calls SrvCallNCGR.callFunc with
 * two parallel arrays, function names and argument strings.
 */
package nc.bs.gl.reconcileufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.gl.reconcilecenter.ReconcileCenterTest;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.pub.BusinessException;

/** The report engine asks the module's functions for the contrasted and the reconciled amount of a book pair and period. */
public class SrvCallNCGRTest {

	@BeforeAll
	public static void openDatabase() throws Throwable {
		Host.open("jdbc:h2:mem:reconcileufo;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ReconcileCenterTest.vouchers();
		ReconcileCenterTest.record();
		// The contrast row holds own debit 100 and own credit 30 for B1 against B2 in 2026-01.
		new BaseDAO().executeUpdate("insert into gl_corpcontrast(pk_corpcontrast, year, period, debitvalue_self, creditvalue_self,"
				+ " pk_selfglorgbook, pk_otherglorgbook) values('CC1', '2026', '01', 100, 30, 'B1', 'B2')");
	}

	@Test
	public void contrastedAndReconciledAmounts() throws Throwable {
		// Names and argument strings pair up by position; five pairs go in, but four results are
		// expected, so the last pair, GLYE with B1, adds no result.
		ResultVO[] result = (ResultVO[]) Host.call("nc.bs.gl.reconcileufo.SrvCallNCGR", "callFunc",
				"[['GRDZDF','XTJE','GRXTJE','GRXTJE','GLYE'],"
						+ "['B1,B2,2026,01','\"B1\",\"B2\",\"2026\",\"01\"','B1,B2,2026,02','B2,B1,2026,01','B1']]");
		assertEquals(4, result.length);
		// GRDZDF gives 100 - 30 = 70 from the contrast row, and XTJE gives the reconciled 100 even
		// with quoted arguments. GRXTJE gives 0 both for period 02 and for the books swapped to B2
		// and B1.
		assertEquals(70.0, result[0].getValue());
		assertEquals(100.0, result[1].getValue());
		assertEquals(0.0, result[2].getValue());
		assertEquals(0.0, result[3].getValue());
		// a malformed argument list is an error, not an amount of 0.0
		assertThrows(BusinessException.class,
				() -> Host.call("nc.bs.gl.reconcileufo.SrvCallNCGR", "callFunc", "[['GRDZDF'],['B1,B2']]"));
	}
}
