package nc.bs.gl.bugetinterface;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.server.Host;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.pub.lang.UFDouble;

/** Actual figures for the budget system on the ledger of GlBalanceJobsTest; entity E01 is corp C1's org, book B1 its default book. */
public class BudgetServiceBOTest {

	private static final String URL = "jdbc:h2:mem:budget;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	private static final String BO = "nc.bs.gl.bugetinterface.BudgetServiceBO";

	private static final String CASH = "pkcorp:'C1',typeDim:['会计科目'],code_dims:['1001'],pkDim:['S1001'],busiAttrs:[''],includelower:[false],curr_type:2,";

	@BeforeAll
	public static void openLedger() throws Exception {
		nc.bs.glcom.balance.GlBalanceJobsTest.open(URL);
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			con.createStatement().execute("insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values ('C1', 'E01', 'entity one', 'C1')");
			con.createStatement().execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, codefieldname, namefieldname)"
					+ " values ('00010000000000000090', 'GLORG', 'entity', 'bd_glorg', 'pk_glorg', 'glorgcode', 'glorgname')");
		}
		InvocationInfoProxy.getInstance().setDate("2026-02-28");
	}

	private static String amounts(UFDouble[] row) {
		return row[0].intValue() + "/" + row[1].intValue() + "/" + row[2].intValue();
	}

	/** Single figures, the batch (subjects through the GL report functions, the rest one by one) and the books asked about. */
	@Test
	public void actualFigures() throws Throwable {
		UFDouble[] balance = (UFDouble[]) Host.call(BO, "getExecData",
				"[{" + CASH + "kjqj:true,begDate:'2026-02-01',endDate:'2026-02-28',direction:'借方',data_attr:'余额'}]");
		assertEquals("50/0/50", amounts(balance));
		UFDouble[] credit = (UFDouble[]) Host.call(BO, "getExecData",
				"[{" + CASH + "kjqj:false,begDate:'2026-01-01',endDate:'2026-02-28',unInure:true,direction:'贷方',data_attr:'发生额'}]");
		assertEquals("50/0/50", amounts(credit));

		UFDouble[][] batch = (UFDouble[][]) Host.call(BO, "getExecDataBatch", "[[{" + CASH + "kjqj:true,begDate:'2026-02-01',endDate:'2026-02-28',direction:'借方',data_attr:'余额'},"
				+ "{" + CASH + "kjqj:false,begDate:'2026-02-01',endDate:'2026-02-28',unInure:true,direction:'借方',data_attr:'发生额'},"
				+ "{pkcorp:'C1',typeDim:['部门'],code_dims:['01'],pkDim:['D01'],busiAttrs:['DEPT'],includelower:[false],curr_type:2,"
				+ "kjqj:true,begDate:'2026-01-01',endDate:'2026-01-31',direction:'贷方',data_attr:'发生额'}]]");
		assertEquals("0/0/50", amounts(batch[0]));
		assertEquals("0/0/30", amounts(batch[1]));
		assertEquals("100/0/100", amounts(batch[2]));
		// a balance asks for no opening occurrence, even for a range that begins before the book's start
		UFDouble[][] before = (UFDouble[][]) Host.call(BO, "getExecDataBatch", "[[{" + CASH + "kjqj:true,acc:true,begDate:'2025-12-01',endDate:'2026-02-28',direction:'借方',data_attr:'余额'}]]");
		assertEquals("0/0/50", amounts(before[0]));
		// the opening occurrence the batch adds for a range before the book's first year (LFS: periods 01 to the one given)
		ResultVO[] lfs = (ResultVO[]) Host.call("nc.ui.gl.glreport.SrvCallNCGL", "callFunc", "[['GLLFS','GLLFS'],['1001,2026,02,,借,本币,N,E01,本币,,','1001,2026,02,,贷,本币,N,E01,本币,,']]");
		assertEquals("100.0/50.0", lfs[0].getValue() + "/" + lfs[1].getValue());

		assertArrayEquals(new String[] { "B1" }, (String[]) Host.call(BO, "getAllGlOrgBookPKs", "[[{pkcorp:'C1',typeDim:['会计科目']}]]"));
	}
}
