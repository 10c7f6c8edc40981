/*
 * Checks that TriAccbookPrintDataSource2 turns accumulated debit and credit amounts into balance,
 * direction and explanation columns, formatting amounts with the currency digits of the book's
 * main currency read from the database. A second test clears AccsubjDataCache2 for one book and
 * checks that it returns only the subjects of the requested subject scheme.
 */
package nc.impl.gl.accbookprint;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * Three-column ledger print data: the balance and its direction come from the accumulated debit and credit of each row,
 * amounts print with the book currency's digits.
 */
public class TriAccbookPrintDataSource2Test {

	/**
	 * Puts debit, credit, accumulated debit and accumulated credit at value indexes 8, 12, 17 and
	 * 22, in that parameter order.
	 */
	private static TriAccVO row(String explanation, double debit, double credit, double accDebit, double accCredit) {
		TriAccVO vo = new TriAccVO();
		vo.setExplanation(explanation);
		vo.setValue(8, new UFDouble(debit));
		vo.setValue(12, new UFDouble(credit));
		vo.setValue(17, new UFDouble(accDebit));
		vo.setValue(22, new UFDouble(accCredit));
		return vo;
	}

	@Test
	public void balanceAndDirection() throws Exception {
		Host.open("jdbc:h2:mem:triacc" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			// These three rows link book B1 to main currency CNY with two digits, which is why
			// balances print as "0.00".
			BDQuery.execute("insert into bd_glbook (pk_glbook, code, name, pk_main_currtype) values ('GB1', '01', 'book', 'CNY')");
			BDQuery.execute("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glbook) values ('B1', 'B1', 'book one', 'GB1')");
			BDQuery.execute("insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'yuan', 2)");
			GlQueryVO qry = new GlQueryVO();
			qry.setPk_glorgbook(new String[] { "B1" });
			qry.setBaseGlOrgBook("B1");
			// Accumulated 0 and 0 gives balance 0.00 and 平; 100 and 0 gives 100.00 on the 借 side;
			// 100 and 150 leaves 50.00 on the 贷 side.
			IVoAccess[] rows = { row("opening", 0, 0, 0, 0), row("sale", 100, 0, 100, 0), row("refund", 0, 150, 100, 150) };
			TriAccbookPrintDataSource2 ds = new TriAccbookPrintDataSource2(qry, rows);
			assertArrayEquals(new String[] { "opening", "sale", "refund" }, ds.getItemValuesByExpress("explanation"));
			assertArrayEquals(new String[] { "平", "借", "贷" }, ds.getItemValuesByExpress("direct"));
			assertArrayEquals(new String[] { "0.00", "100.00", "50.00" }, ds.getItemValuesByExpress("balance"));
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	/** The group book's subjects of one subject scheme. */
	@Test
	public void subjectsOfScheme() throws Exception {
		Host.open("jdbc:h2:mem:subjscheme" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_subjscheme, subjcode) values ('G1', '0001', 'SS1', '1001'), ('G2', '0001', 'SS2', '1002')");
			// Clearing the book first makes the cache read the rows just inserted rather than
			// anything held from earlier.
			AccsubjDataCache2.getInstance().clear("0001");
			AccsubjVO[] subjs = AccsubjDataCache2.getInstance().getAccsubjVOs("0001", "SS1");
			// Only G1 belongs to scheme SS1; G2 of the same book is left out.
			assertEquals("1 G1", subjs.length + " " + subjs[0].getPk_accsubj());
		} finally {
			ConnectionFactory.endCall(false);
		}
	}
}
