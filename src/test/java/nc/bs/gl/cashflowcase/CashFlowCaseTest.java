/*
 * Runs cash-flow case analysis end to end on an in-memory database that is emptied and reloaded
 * from /cashflow/data.sql before each test, with some tests loading a further script on top. Every
 * service is called by class and method name through Host with JSON-like argument arrays. VOUCHER
 * wraps the receipt voucher under a voucher key for the save hook, and QUERY is the book B1 query
 * over period 03 that several tests share.
 */
package nc.bs.gl.cashflowcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.cashflowcase.CashFlowDetail;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfAnalyzeExResultVO;
import nc.vo.gl.cashflowcase.MultiCurrTypeShowVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * A receipt voucher (cash 1001 debit 100, receivable 1122 credit 100) in book B1; subject relation
 * R1 sends the receivable's credit to the inflow item CF11. Calls go through the registry and the
 * hook as the host runs them.
 */
public class CashFlowCaseTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database between connections, so the direct JDBC
	 * statements and the host share one set of tables.
	 */
	private static final String URL = "jdbc:h2:mem:cashflow;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
	private static final String BO = "nc.bs.gl.cashflowcase.CashFlowCaseBO";
	private static final String IO = "nc.itf.gl.pub.ICashFlowCaseIO";
	private static final String HOOK = "nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO";
	/**
	 * D1 debits S1001 and D2 credits S1122 by 100 each, so the voucher balances.
	 */
	private static final String VOUCHER = "{voucher:{pk_voucher:'V1',pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'03',"
			+ "no:1,prepareddate:'2026-03-10',voucherkind:0,details:[{pk_detail:'D1',pk_voucher:'V1',pk_accsubj:'S1001',"
			+ "pk_currtype:'CNY',pk_glorgbook:'B1',debitamount:'100',localdebitamount:'100',creditamount:'0',localcreditamount:'0',detailindex:1},"
			+ "{pk_detail:'D2',pk_voucher:'V1',pk_accsubj:'S1122',pk_currtype:'CNY',pk_glorgbook:'B1',debitamount:'0',localdebitamount:'0',"
			+ "creditamount:'100',localcreditamount:'100',detailindex:2}]}}";
	/**
	 * Year and month are from-to ranges covering one period; tests needing the unchecked variant
	 * swap check:true for check:false.
	 */
	private static final String QUERY = "{pk_glorgbook:'B1',pk_Corp:'C1',year:'2026-2026',month:'03-03',date1:'2026-03-01',date2:'2026-03-31',"
			+ "check:true,pk_currtype:['CNY'],isMain:true,analyze:1}";

	@BeforeEach
	public void data() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// Dropping every object before Host.open and the script load means no rows from an
			// earlier test survive into the next.
			st.execute("DROP ALL OBJECTS");
		}
		Host.open(URL);
		load("/cashflow/data.sql");
	}

	private void load(String script) throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement();
				InputStream in = getClass().getResourceAsStream(script)) {
			// The \A delimiter reads the whole resource as one token, which is split where a
			// semicolon is followed by whitespace ending in a newline, so each statement must end
			// its line with the semicolon.
			for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"))
				st.execute(sql);
		}
	}

	private static CashflowcaseVO[] cases() throws Throwable {
		// Reads the cases of both receipt lines; the delete test expects null, not an empty array,
		// once none are left.
		return (CashflowcaseVO[]) Host.call(BO, "queryByPKDetails", "[['D1','D2']]");
	}

	@Test
	public void saveHookAnalysesTheVoucherAndTheCheckFindsWrongAmounts() throws Throwable {
		boolean joined = false;
		// The |= keeps the flag set once any save-group dealclass names the hook class.
		for (DealclassVO hook : (DealclassVO[]) Host.call("nc.bs.gl.voucher.DealclassDMO", "queryByModulgroup", "['save']"))
			joined |= HOOK.equals(hook.getClassname());
		assertTrue(joined);
		OperationResultVO[] rs = (OperationResultVO[]) Host.call(HOOK, "afterSave", "[" + VOUCHER + "]");
		assertEquals(0, rs[0].m_intSuccess);
		// One case, on the credit line D2 mapped to CF11 by R1; the cash debit D1 gets none.
		CashflowcaseVO[] cases = cases();
		assertEquals(1, cases.length);
		assertEquals("D2", cases[0].getPk_detail());
		assertEquals("CF11", cases[0].getPk_cashflow());
		assertEquals(100, cases[0].getMoneymain().doubleValue(), 1e-9);
		assertEquals(Boolean.FALSE, Host.call(IO, "hasErrAnalyzedVoucher", "['B1','2026','03']"));

		// A hand-made case of 5 on the debit line D1 makes the voucher's cases disagree with its
		// amounts.
		Host.call(BO, "insertCashflowcase", "[{pk_detail:'D1',pk_cashflow:'CF11',money:'5',moneymain:'5',pk_glorgbook:'B1',m_pk_currtype:'CNY'}]");
		assertEquals(Boolean.TRUE, Host.call(IO, "hasErrAnalyzedVoucher", "['B1','2026','03']"));
		VoucherVO[] wrong = (VoucherVO[]) Host.call(BO, "analyseError", "[" + QUERY + "]");
		assertEquals("V1", wrong[0].getPk_voucher());
		// The reported amount is the case total: 100 from the hook on D2 plus the 5 just added on
		// D1 gives 105.
		assertEquals(105, wrong[0].getM_money().doubleValue(), 1e-9);

		Host.call(BO, "insertSubrelation", "[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_debitsubject:'S2202',scale:'100',pk_glorgbook:'B1'}]");
		// V8 is passed straight to dyAnalyze without a save; its S2202 debit of 70 matches the new
		// CF12 relation.
		Host.call("nc.bs.gl.cashflowcaseio.CashFlowCaseIOBO", "dyAnalyze", "[{pk_voucher:'V8',pk_corp:'C1',pk_glorgbook:'B1',details:[{pk_detail:'D81',"
				+ "pk_accsubj:'S2202',pk_currtype:'CNY',debitamount:'70',localdebitamount:'70',creditamount:'0',localcreditamount:'0'},{pk_detail:'D82',"
				+ "pk_accsubj:'S1001',pk_currtype:'CNY',debitamount:'0',localdebitamount:'0',creditamount:'70',localcreditamount:'70'}]}]");
		assertEquals(70, ((CashflowcaseVO[]) Host.call(BO, "queryByPKDetails", "[['D81']]"))[0].getMoneymain().doubleValue(), 1e-9);
	}

	@Test
	public void analysedVouchersStatementAndExtendedAnalysis() throws Throwable {
		Host.call(HOOK, "afterSave", "[" + VOUCHER + "]");
		VoucherVO[] lines = (VoucherVO[]) Host.call(BO, "getVoucher", "[" + QUERY + "]");
		assertEquals(2, lines.length);
		assertEquals(1, lines[0].getCashbankflag().intValue());
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// After these two rows the same query marks the first line as not editable.
			st.execute("insert into gl_syssettled(pk_syssettled, pk_glorgbook, funccode, settledyear, settledperiod) values('SS1', 'B1', '2002', '2026', '03')");
			st.execute("insert into pub_sysinit(pk_sysinit, pk_org, initcode, value) values('P3', 'B1', 'GL108', 'Y')");
		}
		assertEquals("N", ((VoucherVO[]) Host.call(BO, "getVoucher", "[" + QUERY + "]"))[0].getEditable());

		CashFlowDetail[] statement = (CashFlowDetail[]) Host.call(BO, "getCashFlow", "[" + QUERY + "]");
		assertEquals("1101", statement[0].getM_cfitemcode());
		assertEquals(100, statement[0].getM_money().doubleValue(), 1e-9);

		CfAnalyzeExResultVO[] ex = (CfAnalyzeExResultVO[]) Host.call(BO, "analyzeEx", "[{pk_corp:'C1',pk_glorgbook:'B1',cfRange:0,"
				+ "containUnTally:true,includeSealData:true,startYear:'2026',startMonth:'03',endYear:'2026',endMonth:'03'}]");
		assertEquals("S1122", ex[0].getPk_accsubj());
	}

	@Test
	public void ruleSetupRefusesRepeatsAndItemsInUse() throws Throwable {
		Host.call(BO, "insertSubrelation", "[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_debitsubject:'S2202',scale:'100',pk_glorgbook:'B1'}]");
		// Two relations: R1 from the script and the CF12 debit relation just inserted.
		assertEquals(2, ((Object[]) Host.call(BO, "querySubrelation", "[{pk_glorgbook:'B1'},true]")).length);
		// With m_isCheckDuplicate Y, a CF11 credit relation on S1122 repeats R1 and is refused.
		assertThrows(BusinessException.class, () -> Host.call(BO, "insertSubrelation",
				"[{aspect:0,pk_cashflow:'CF11',pk_corp:'C1',pk_creditsubject:'S1122',scale:'100',pk_glorgbook:'B1',m_isCheckDuplicate:'Y'}]"));
		// CF11 is used by R1, so the check before operating on it throws, while the unused CF99
		// passes.
		assertThrows(BusinessException.class, () -> Host.call(BO, "beforeOperate", "['10081812',1,'CF11',null,null]"));
		Host.call(BO, "beforeOperate", "['10081812',1,'CF99',null,null]");
		assertFalse((Boolean) Host.call(BO, "isSubNeedAssCheck", "['S1122']"));
		// a relation whose auxiliary values are all stored already, under another freevalueid
		String items = "m_items:[{checktype:'T1',checkvalue:'A',pk_creditsubject:'S2202'},{checktype:'T2',checkvalue:'B',pk_creditsubject:'S2202'}]";
		Host.call(BO, "insertSubrelation", "[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_creditsubject:'S2202',m_cfreevalueid:'FV1',scale:'100',pk_glorgbook:'B1'," + items + "}]");
		// The same auxiliary values under FV2 with the duplicate check on are refused, so the
		// check compares the values, not the freevalueid.
		assertThrows(BusinessException.class, () -> Host.call(BO, "insertSubrelation",
				"[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_creditsubject:'S2202',m_cfreevalueid:'FV2',scale:'100',pk_glorgbook:'B1',m_isCheckDuplicate:'Y'," + items + "}]"));
	}

	/** A relation with both subjects is spread on its debit side into the debit subject's leaves only; R1 on its credit side. */
	@Test
	public void spreadRelationsKeepTheSpreadSidesSubject() throws Throwable {
		Host.call(BO, "insertSubrelation", "[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_debitsubject:'S2202',pk_creditsubject:'S1122',scale:'100',pk_glorgbook:'B1'}]");
		SubrelationVO[] spread = (SubrelationVO[]) Host.call(BO, "querySubrelationBySubjSpread", "['B1']");
		assertEquals(2, spread.length);
		// The expected text is chosen by whether the debit subject is null, so the check holds in
		// either order of the array.
		for (SubrelationVO r : spread)
			assertEquals(r.getPk_debitsubject() == null ? "CF11 S1122" : "CF12 S2202", r.getPk_cashflow() + " " + (r.getPk_debitsubject() == null ? r.getPk_creditsubject() : r.getPk_debitsubject()));
	}

	/** An empty condition reads every relation once, the one on two subjects too. */
	@Test
	public void emptyConditionReadsEveryRelationOnce() throws Throwable {
		Host.call(BO, "insertSubrelation", "[{aspect:0,pk_cashflow:'CF12',pk_corp:'C1',pk_debitsubject:'S2202',pk_creditsubject:'S1122',scale:'100',pk_glorgbook:'B1'}]");
		// R1 and the new two-subject relation make 2; reading the latter once per subject would
		// give 3.
		assertEquals(2, ((Object[]) Host.call(BO, "querySubrelation", "[{},true]")).length);
	}

	@Test
	public void reportFunctionsSumTheItemAndCheckTheirArguments() throws Throwable {
		Host.call(HOOK, "afterSave", "[" + VOUCHER + "]");
		String engine = "nc.bs.gl.cashflowcaseio.SrvCallNCCF";
		// Arguments are comma-separated, starting with corp C1 and item code 1101; CFFS takes year
		// and period, CFQC a date range.
		assertEquals(100.0, Host.call(engine, "callFunc", "['CFFS','C1,2026,03,1101,1,,,K1']"));
		assertEquals(100.0, Host.call(engine, "callFunc", "['CFQC','C1,2026-03-01,2026-03-31,1101,1,,,K1']"));
		// Period 02 has no cases, so CFFS gives 0.0, not null.
		assertEquals(0.0, Host.call(engine, "callFunc", "['CFFS','C1,2026,02,1101,1,,,K1']"));
		// checkFunc returns null for valid arguments and a message resource id otherwise.
		assertEquals(null, Host.call(engine, "checkFunc", "['CFFS','C1,2026,03,1101,1,本币,本币,K1']"));
		// Dates in place of year and period fail the CFFS check.
		assertEquals("UPP2002gl5702-000049", Host.call(engine, "checkFunc", "['CFFS','C1,2026-03-01,2026-03-31,1101']"));
		assertEquals("UPP200235-000202", Host.call(engine, "checkFunc", "['CFLFS','C1,2026,03,1101,yes,本币']"));
	}

	@Test
	public void reverseNegatesTheCasesAndDeleteDropsThem() throws Throwable {
		Host.call(HOOK, "afterSave", "[" + VOUCHER + "]");
		// substring(9, length - 1) drops the nine characters of the leading "{voucher:" and the
		// closing brace, leaving the bare voucher object.
		String voucher = VOUCHER.substring(9, VOUCHER.length() - 1);
		String reverse = voucher.replace("'D1'", "'D3'").replace("'D2'", "'D4'");
		Host.call(HOOK, "reverseCashFlow", "[" + voucher + "," + reverse + "]");
		CashflowcaseVO[] reversed = (CashflowcaseVO[]) Host.call(BO, "queryByPKDetails", "[['D4']]");
		// The reversed case negates both amounts: 100 becomes -100.
		assertEquals(-100, reversed[0].getMoney().doubleValue(), 1e-9);
		assertEquals(-100, reversed[0].getMoneymain().doubleValue(), 1e-9);

		// Deleting V1 as user U1 also removes its cases, so cases() then gives null.
		Host.call("nc.bs.gl.voucher.VoucherBO", "deleteByPks", "[['V1'],'U1']");
		assertEquals(null, Host.call("nc.bs.gl.voucher.VoucherBO", "queryByPk", "['V1']"));
		assertEquals(null, cases());
	}

	@Test
	public void differenceAnalysisRelationsAndReportFunctions() throws Throwable {
		// The difference-analysis script is loaded over the data of data.sql.
		load("/cashflow/cyfx.sql");
		String cy = "nc.bs.gl.cyfx.CYSubrelationBO";
		String relation = "[{pk_diffanaly:'DA1',pk_glorgbook:'B1',pk_creditsubject:'S6001'}]";
		Host.call(cy, "insertCYSubrelationVO", relation);
		// The same relation a second time is refused.
		assertThrows(BusinessException.class, () -> Host.call(cy, "insertCYSubrelationVO", relation));
		assertThrows(BusinessException.class, () -> Host.call(cy, "insertCYSubrelationVO",
				"[{pk_diffanaly:'DA1',pk_glorgbook:'B1',pk_creditsubject:'S1122'}]"));
		String copy = "{pk_diffanaly:'DA1',pk_glorgbook:'B1',pk_debitsubject:'S6001'}";
		assertThrows(BusinessException.class, () -> Host.call(cy, "insertCYSubrelationVOs", "[[" + copy + "," + copy + "]]"));
		assertEquals(Boolean.TRUE, Host.call(cy, "isExitSubRelationbyPk_diff", "['DA1']"));

		String engine = "nc.bs.gl.cyfx.SrvCallNCCY";
		// The arguments are corp, K1, a date range or a year and period, D0101 and N; period 03
		// gives 30 both ways, period 02 gives 0.
		assertEquals(30.0, Host.call(engine, "callFunc", "['CYFX','C1,K1,2026-03-01,2026-03-31,D0101,N']"));
		assertEquals(30.0, Host.call(engine, "callFunc", "['CYFXLJ','C1,K1,2026,03,D0101,N']"));
		assertEquals(0.0, Host.call(engine, "callFunc", "['CYFX','C1,K1,2026-02-01,2026-02-28,D0101,N']"));
		// Lower-case cyfx gives the same 30, so function names are matched regardless of case.
		assertEquals(30.0, Host.call(engine, "callFunc", "['cyfx','C1,K1,2026-03-01,2026-03-31,D0101,N']"));
		// an unknown org code fails the batch call instead of giving a zero
		assertThrows(Exception.class, () -> Host.call(engine, "callFunc", "[['CYFX'],['X9,K1,2026-03-01,2026-03-31,D0101,N']]"));
	}

	/**
	 * Cash 500 (February) and 100 (March) saved, signed and tallied through the voucher services: the statement's
	 * opening cash for March is 500, its closing cash 600 and the net increase 100; the untallied V1 stays out,
	 * also of the statement by currency.
	 */
	@Test
	public void statementOpeningAndClosingCashFromTheBalances() throws Throwable {
		load("/cashflow/gl.sql");
		// Voucher 1 puts 500 of cash in period 02 and voucher 2 puts 100 in period 03; their keys
		// join into the list argument.
		String pks = "['" + save("02", 1, "500") + "','" + save("03", 2, "100") + "']";
		Host.call("nc.itf.gl.vouchersign.IVoucherSignService", "signVoucherByPks", "[" + pks + ",'U2','2026-03-31',true]");
		Host.call("nc.itf.gl.vouchertally.IVoucherTallyService", "tallyVoucherByPks", "[" + pks + ",'U4','2026-03-31',true]");
		CashFlowDetail[] cash = (CashFlowDetail[]) Host.call(BO, "getCashFlowFromGL", "[" + QUERY.replace("check:true", "check:false") + "]");
		// Rows come back as net increase, closing cash and opening cash: 100 in period 03, then
		// 500 + 100 = 600, then the 500 carried from period 02.
		assertEquals("zq001", cash[0].getM_pk_cashflow());
		assertEquals(100, cash[0].getM_money().doubleValue(), 1e-9);
		assertEquals(600, cash[1].getM_money().doubleValue(), 1e-9);
		assertEquals(500, cash[2].getM_money().doubleValue(), 1e-9);
		MultiCurrTypeShowVO[] byCurrency = (MultiCurrTypeShowVO[]) Host.call(BO, "getCashFlowFromGLMultiCurrType", "[" + QUERY.replace("check:true", "check:false") + "]");
		// The first currency column holds the same net increase of 100.
		assertEquals(100, byCurrency[0].getM_money()[0].doubleValue(), 1e-9);
	}

	private static String save(String period, int no, String amount) throws Throwable {
		// Builds a balanced two-line voucher: cash S1001 debit and receivable S1122 credit of the
		// same amount, prepared on the fifth of the period and already flagged signed.
		String voucher = "{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'" + period + "',no:" + no + ",prepareddate:'2026-"
				+ period + "-05',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',signflag:'Y',detail:[{pk_accsubj:'S1001',"
				+ "pk_currtype:'CNY',explanation:'sale',detailindex:1,debitamount:'" + amount + "',localdebitamount:'" + amount + "',creditamount:'0',"
				+ "localcreditamount:'0'},{pk_accsubj:'S1122',pk_currtype:'CNY',explanation:'sale',detailindex:2,debitamount:'0',localdebitamount:'0',"
				+ "creditamount:'" + amount + "',localcreditamount:'" + amount + "'}]}";
		return ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[" + voucher + ",true]"))[0].m_strPK;
	}
}
