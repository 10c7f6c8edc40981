/*
 * Loads one shared set of books, subjects, difference items and subject relations, then checks the
 * difference-analysis service through Host.call. One test saves vouchers, reads the difference
 * message, stores and sums a difference for one voucher, validates a budget-only voucher, and
 * deletes the stored differences. The remaining tests run automatic analysis strategies chosen by
 * label from BatchAnalyzeFactory and read back the differences each strategy set on the voucher
 * lines.
 */
package nc.impl.gl.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.bd.BDQuery;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.gl.voucher.diff.BatchAnalyzeFactory;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;

/** Difference analysis: stored differences by item name, their sum, the check of budget against financial surplus, and the automatic analysis. */
public class DiffAnalyImplTest {

	private static final String SERVICE = "nc.itf.gl.voucher.diffanaly.IDiffAnaly";

	/**
	 * Runs once for the class against one fixed database, so rows any test adds, such as R3, stay
	 * visible to the tests that run after it.
	 */
	@BeforeAll
	public static void data() throws Throwable {
		Host.open("jdbc:h2:mem:diffanaly;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		String subj = "insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_glorgbook, subjcode, subjname, balanorient, endflag, checktype) values ";
		// S8001 and S6001 carry checktype 1 and the others 0; relations R1 and R2 map income
		// subjects S4001 and S4002 to item DA1 as credit subjects.
		String[] sqls = { "insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) values ('B1', '01', 'Main book')",
				"insert into bd_subjtype (pk_subjtype, subjtypename, typeproperty) values ('TSY', 'PL', 'SY'), ('TZC', 'Asset', 'ZC')",
				subj + "('S1001', 'TZC', 'B1', '1001', 'Cash', 1, 'Y', 0), ('S8001', 'TZC', 'B1', '8001', 'Budget cash', 1, 'Y', 1)",
				subj + "('S4001', 'TSY', 'B1', '4001', 'Income', 2, 'Y', 0), ('S4002', 'TSY', 'B1', '4002', 'Other income', 2, 'Y', 0), ('S6001', 'TSY', 'B1', '6001', 'Budget income', 2, 'Y', 1)",
				"insert into bd_diffanalysis (pk_diffanaly, vcode, vname, dealtype) values ('DA1', 'D0101', '应收未收', '1'), ('DA2', 'D0102', '预收', '2')",
				"insert into gl_diffsubrelation (pk_diffsubrelation, pk_diffanaly, pk_glorgbook, pk_creditsubject, isdd, iscd) values ('R1', 'DA1', 'B1', 'S4001', 'N', 'N'), ('R2', 'DA1', 'B1', 'S4002', 'N', 'N')",
				"insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'Yuan', 2)" };
		for (String sql : sqls)
			new BaseDAO().executeUpdate(sql);
	}

	/**
	 * Saves one voucher in book B1, period 2026-12, with the given lines and returns the key from
	 * the first result.
	 */
	private static String save(int no, String lines) throws Throwable {
		OperationResultVO[] rs = (OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'12',no:" + no
				+ ",prepareddate:'2026-12-01',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',detail:[" + lines + "]},true]");
		return rs[0].m_strPK;
	}

	/**
	 * Each amount is written to both the original-currency and the local-currency field.
	 */
	private static String line(String subj, int index, String debit, String credit) {
		return "{pk_accsubj:'" + subj + "',pk_currtype:'CNY',explanation:'x',detailindex:" + index + ",debitamount:'" + debit + "',localdebitamount:'" + debit
				+ "',creditamount:'" + credit + "',localcreditamount:'" + credit + "'}";
	}

	@Test
	public void storeSumAndCheckDifferences() throws Throwable {
		String v1 = save(1, line("S1001", 1, "100", "0") + "," + line("S4001", 2, "0", "100"));
		// Voucher 2 pairs its financial income with budget income; voucher 1 has financial income
		// only.
		save(2, line("S1001", 1, "100", "0") + "," + line("S4001", 2, "0", "100") + "," + line("S8001", 3, "100", "0") + "," + line("S6001", 4, "0", "100"));
		// only the voucher with financial income and no budget income differs
		String msg = (String) Host.call(SERVICE, "hasDiffvoucherMsg", "['2026','12','B1',true]");
		assertEquals(1, msg.split("\n").length);
		assertEquals(true, msg.contains(" 1】"));
		ConnectionFactory.beginCall();
		Object pk_detail;
		try {
			pk_detail = BDQuery.rows("select pk_detail from gl_detail where pk_voucher = ? and pk_accsubj = 'S4001'", v1).get(0).get("pk_detail");
		} finally {
			ConnectionFactory.endCall(false);
		}
		// the item is given by its name and stored by its key; the difference explains the voucher's income
		Host.call(SERVICE, "insert", "[[{pk_voucher:'" + v1 + "',pk_detail:'" + pk_detail + "',pk_accountbook:'B1',pk_corp:'C1',mainitem:'应收未收',amount:'100'}]]");
		// The sum comes back with the item's key DA1 and the stored 100.
		DiffAnalyzeVO[] sum = (DiffAnalyzeVO[]) Host.call(SERVICE, "queryDiff", "[{accountbooks:['B1'],start_date:'2026-12-01',end_date:'2026-12-31',iszj:true}]");
		assertEquals(1, sum.length);
		assertEquals("DA1", sum[0].getMainitem());
		assertEquals(100, sum[0].getAmount().doubleValue(), 0);
		// Once voucher 1's income is explained, the check reports nothing.
		assertEquals("", Host.call(SERVICE, "hasDiffvoucherMsg", "['2026','12','B1',true]"));
		// budget income without financial income, explained by a deducting item on its own line: both checks pass it
		String ys = "[{pk_voucher:'Y1',detail:[{pk_accsubj:'S8001',debitamount:'100',localdebitamount:'100'},"
				+ "{pk_accsubj:'S6001',creditamount:'100',localcreditamount:'100',diffanalys:[{mainitem:'DA2',amount:'100'}]}]}]";
		// Neither hasDiffList nor validate finds a difference, since the DA2 item on the budget
		// line accounts for its 100.
		assertEquals(0, ((java.util.List<?>) Host.call("nc.bs.gl.voucher.ValidateDiffBO", "hasDiffList", "[" + ys + "]")).size());
		assertEquals(0, ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.ValidateDiffBO", "validate", "[" + ys + "]")).length);
		Host.call(SERVICE, "delByVoucher", "['" + v1 + "']");
		assertEquals(0, ((DiffAnalyzeVO[]) Host.call(SERVICE, "queryDiffByVoucher", "['" + v1 + "']")).length);
	}

	/** The strategy of the label run from the start on one voucher; it returns nothing, so the start prints the voucher it analysed. */
	private static DetailVO[] analyze(String label, String[][] lines) throws Throwable {
		// Builds each line from a subject, a local debit and a local credit, all in book B1 and
		// currency CNY.
		String details = "";
		for (String[] d : lines)
			details += (details.length() == 0 ? "" : ",") + "{pk_accsubj:'" + d[0] + "',pk_glorgbook:'B1',pk_currtype:'CNY',accsubjname:'" + d[0]
					+ "',localdebitamount:'" + d[1] + "',localcreditamount:'" + d[2] + "'}";
		// The printed output is a JSON array whose first element is the voucher array passed in;
		// its first voucher's lines are parsed back.
		String printed = Host.run(null, BatchAnalyzeFactory.getAutoAnalyze(label).getClass().getName(), "autoAanalyze", "[[{detail:[" + details + "]}]]");
		return JSON.parseObject(JSON.parseArray(printed).getJSONArray(0).getJSONObject(0).getString("detail"), DetailVO[].class);
	}

	@Test
	public void everyDetailAnalysisFindsTheItemOfTheCreditSubject() throws Throwable {
		// Cash S1001 has no relation and gets no item; S4001 is DA1's credit subject, so its 100
		// credit becomes a DA1 difference on the 贷 side.
		DetailVO[] details = analyze("各分录单独分析直接计入各分录", new String[][] { { "S1001", "100", "0" }, { "S4001", "0", "100" } });
		assertNull(details[0].getDiffanalys());
		DiffAnalyzeVO diff = details[1].getDiffanalys()[0];
		assertEquals("DA1", diff.getMainitem());
		assertEquals(100, diff.getAmount().doubleValue(), 0);
		assertEquals("贷", diff.getDirect());
	}

	/** An income list with a credit and a debit line: each line is analysed on its own side. */
	@Test
	public void everyDetailAnalysisTakesEachLinesOwnSide() throws Throwable {
		// R3 also maps S4002 to DA1 as a debit subject; since the database is shared, R3 remains
		// for any test that runs after this one.
		new BaseDAO().executeUpdate("insert into gl_diffsubrelation (pk_diffsubrelation, pk_diffanaly, pk_glorgbook, pk_debitsubject, isdd, iscd) values ('R3', 'DA1', 'B1', 'S4002', 'N', 'N')");
		DetailVO[] details = analyze("各分录单独分析直接计入各分录", new String[][] { { "S4001", "0", "100" }, { "S4002", "30", "0" } });
		assertEquals(100, details[0].getDiffanalys()[0].getAmount().doubleValue(), 0);
		// The credit line keeps +100, while the 30 debit on S4002 is entered as -30.
		assertEquals(-30, details[1].getDiffanalys()[0].getAmount().doubleValue(), 0);
	}

	@Test
	public void ratioAnalysisSharesTheGapOverTheLargerSide() throws Throwable {
		// Financial income 70 + 30 = 100 against budget income 50 leaves a gap of 50, shared 70:30
		// as 35 and 15; the budget line S6001 gets none.
		DetailVO[] details = analyze("差异汇总后分析按金额比例计入", new String[][] { { "S1001", "150", "0" }, { "S4001", "0", "70" }, { "S4002", "0", "30" },
				{ "S6001", "0", "50" } });
		assertEquals(35, details[1].getDiffanalys()[0].getAmount().doubleValue(), 0);
		assertEquals(15, details[2].getDiffanalys()[0].getAmount().doubleValue(), 0);
		assertEquals("DA1", details[2].getDiffanalys()[0].getMainitem());
		assertNull(details[3].getDiffanalys());
	}
}
