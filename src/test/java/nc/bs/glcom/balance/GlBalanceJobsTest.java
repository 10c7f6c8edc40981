/*
 * Loads a small ledger script into in-memory H2 and runs the balance jobs through the host. The
 * jobs cover end, begin and period balances, ledger lines, detail-book rows, voucher occurrences,
 * balance rebuilds, carry-over subjects and the collapse into an opening voucher. Results are
 * compared as local debit/credit strings per subject. Most tests share the database opened once
 * for the class. The currency and collapse tests load their own copy and call Host.open on the
 * shared URL afterwards, so later calls reach it again. rebuildBalance edits the shared gl_balance
 * rows and then recalculates them.
 */
package nc.bs.glcom.balance;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * The balance jobs as the host runs them, on book B1: V1 (January, tallied) cash 100 from revenue, V2 (February,
 * tallied) bank 50 from cash, V3 (February, not tallied) cash 30 from payable.
 */
public class GlBalanceJobsTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between the host's connections and the
	 * plain JDBC ones opened here.
	 */
	private static final String URL = "jdbc:h2:mem:balance;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	private static final String BOOK = "nc.itf.gl.pub.ICommAccBookPub";

	/**
	 * An open JSON object; each call appends its period or date fields and the closing brace.
	 */
	private static final String QUERY = "{pk_glorgbook:['B1'],year:'2026',accsubjCode:['1001','1002','2202','6001'],groupFields:[4],difFlg:'2',includeTransfer:true,";

	@BeforeAll
	public static void openLedger() throws Exception {
		open(URL);
	}

	/** Opens the database and loads the ledger. */
	public static void open(String url) throws Exception {
		Host.open(url);
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			RunScript.execute(con, new InputStreamReader(GlBalanceJobsTest.class.getResourceAsStream("/balance/ledger.sql"), "UTF-8"));
		}
	}

	/** Local debit and credit per subject key. */
	static Map<String, String> bySubj(Object result) {
		Map<String, String> map = new HashMap<String, String>();
		for (GlBalanceVO vo : (GlBalanceVO[]) result)
			map.put(vo.getPk_accsubj(), vo.getLocaldebitamount().setScale(0, 4) + "/" + vo.getLocalcreditamount().setScale(0, 4));
		return map;
	}

	@Test
	public void balancesAndOccurrencesByPeriod() throws Throwable {
		// February end balance, tallied only: S1001 has V1's debit 100 and V2's credit 50, and
		// S1002 has V2's debit 50. S2202 moves only in untallied V3, so it is absent.
		Map<String, String> end = bySubj(Host.call(BOOK, "getEndBalance", "[" + QUERY + "period:'02',endPeriod:'02',queryByPeriod:true}]"));
		assertEquals("100/50", end.get("S1001"));
		assertEquals("50/0", end.get("S1002"));
		assertEquals(null, end.get("S2202"));

		// Counting untallied vouchers adds V3: S1001 debit 100+30=130, and S2202 credit 30.
		Map<String, String> all = bySubj(Host.call(BOOK, "getEndBalance", "[" + QUERY + "period:'02',endPeriod:'02',queryByPeriod:true,includeUnTallyed:true}]"));
		assertEquals("130/50", all.get("S1001"));
		assertEquals("0/30", all.get("S2202"));

		// February's opening is January's close: S1001 100/0. S1002 first moves in February, so it
		// has no row.
		Map<String, String> begin = bySubj(Host.call(BOOK, "getBeginBalance", "[" + QUERY + "period:'02',endPeriod:'02',queryByPeriod:true}]"));
		assertEquals("100/0", begin.get("S1001"));
		assertEquals(null, begin.get("S1002"));

		// February occurrences, tallied only: S1001 has just V2's credit 50, and S6001 moved only
		// in January.
		Map<String, String> occur = bySubj(Host.call(BOOK, "getOccur", "[" + QUERY + "period:'02',endPeriod:'02',queryByPeriod:true,includeLast:true}]"));
		assertEquals("0/50", occur.get("S1001"));
		assertEquals(null, occur.get("S6001"));
	}

	/** By date the book's calendar gives the periods: the balance of the month's start plus the days up to the date. */
	@Test
	public void balancesByDate() throws Throwable {
		// Up to 2026-02-10 with untallied vouchers included, the result is 100/50: V2 counts, but
		// V3, dated 2026-02-20 as ledgerLines shows, does not.
		Map<String, String> end = bySubj(Host.call(BOOK, "getEndBalance", "[" + QUERY + "date:'2026-02-10',queryByPeriod:false,includeUnTallyed:true}]"));
		assertEquals("100/50", end.get("S1001"));
		// 2026-01-01 to 2026-02-25 covers all three vouchers: S1001 debit 100+30, credit 50.
		Map<String, String> occur = bySubj(Host.call(BOOK, "getOccur", "[" + QUERY + "date:'2026-01-01',endDate:'2026-02-25',queryByPeriod:false,includeLast:true,includeUnTallyed:true}]"));
		assertEquals("130/50", occur.get("S1001"));
		// an amount bound without a direction keeps the lines whose debit or credit reaches it
		Map<String, String> big = bySubj(Host.call(BOOK, "getOccur", "[" + QUERY + "date:'2026-01-01',endDate:'2026-02-25',queryByPeriod:false,includeLast:true,includeUnTallyed:true,lowLargeAmout:'40'}]"));
		assertEquals("100/50", big.get("S1001"));
		assertEquals(null, big.get("S2202"));
	}

	@Test
	public void ledgerLines() throws Throwable {
		// S1001 lines for January and February, untallied vouchers included, in order: V1 'sale'
		// debit 100, V2 credit 50, then V3 dated 2026-02-20.
		GlDetailVO[] lines = (GlDetailVO[]) Host.call(BOOK, "getDetailBook", "[{pk_glorgbook:['B1'],year:'2026',accsubjCode:['1001'],"
				+ "groupFields:[31,2,3,4,19],period:'01',endPeriod:'02',queryByPeriod:true,includeLast:true,includeUnTallyed:true}]");
		assertEquals(3, lines.length);
		assertEquals("sale", lines[0].getExplanation());
		assertEquals("2026-02-20", lines[2].getDate());
		assertEquals(new UFDouble(50), lines[1].getCreditamount().setScale(0, 4));
	}

	/** Detail-book rows: each line carries the running debit (18) and credit (22) balance; each month gets a total row. */
	@Test
	public void detailBookRows() throws Throwable {
		// The first argument holds one query object for S1001 over January and February in CNY;
		// the second is the format with an analysis column type.
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'01',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "difFlg:'2',includeTransfer:true,includeUnTallyed:true,currTypeName:'CNY',pk_currtype:'CNY',formatVO:{}}],"
						+ "{multiFormat:{analycolType:'x'}}]");
		String running = "";
		int monthTotals = 0;
		for (DetailBSVO row : rows) {
			// A row whose key 3 holds resource key 000254 is counted as a month total. Any other
			// row with key 2 set is a voucher line, and its keys 18 and 22 give the running
			// balance: 100/0, then 100/50, then 130/50.
			if ("UPP20023030-000254".equals(row.getValue(3)))
				monthTotals++;
			else if (row.getValue(2) != null)
				running += row.getValue(3) + ":" + ((UFDouble) row.getValue(18)).intValue() + "/" + ((UFDouble) row.getValue(22)).intValue() + " ";
		}
		assertEquals("sale:100/0 deposit:100/50 loan:130/50 ", running);
		// One month-total row each for January and February.
		assertEquals(2, monthTotals);
	}

	/** From February the book opens with January's balance (an opening row of the start period) and runs on from it. */
	@Test
	public void detailBookRowsWithOpening() throws Throwable {
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'02',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "difFlg:'2',includeTransfer:true,includeUnTallyed:true,currTypeName:'CNY',pk_currtype:'CNY',formatVO:{}}],"
						+ "{multiFormat:{analycolType:'x'}}]");
		String running = "";
		for (DetailBSVO row : rows)
			running += row.getValue(3).toString().replace("UPP20023030-", "") + ":" + ((UFDouble) row.getValue(18)).intValue() + "/" + ((UFDouble) row.getValue(22)).intValue() + " ";
		// Starting in February, the opening row carries January's 100/0, the two lines run on to
		// 130/50, and the month total and the year accumulation both show 130/50.
		assertEquals("000000:100/0 deposit:100/50 loan:130/50 000254:130/50 000253:130/50 ", running);
		assertEquals(2, rows[0].getValue(190));
		// March has no lines: the opening row and March's year accumulation
		rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'03',endPeriod:'03',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "difFlg:'2',includeTransfer:true,includeUnTallyed:true,currTypeName:'CNY',pk_currtype:'CNY',formatVO:{}}],"
						+ "{multiFormat:{analycolType:'x'}}]");
		// March has no lines, so its second row is the year-accumulation row of period 03.
		assertEquals("03", rows[1].getValue(0));
		assertEquals("UPP20023030-000253", rows[1].getValue(3));
	}

	/** Combined books, all currencies: the voucher lines stay between the merged opening and the totals. */
	@Test
	public void detailBookRowsOfCombinedBooks() throws Throwable {
		// The all-currency name with multiOrgCombine and no pk_currtype gives the same row
		// sequence as the single-currency February query.
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'02',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "difFlg:'2',includeTransfer:true,includeUnTallyed:true,currTypeName:'" + CurrTypeConst.ALL_CURRTYPE() + "',"
						+ "formatVO:{multiOrgCombine:true}}],{multiFormat:{analycolType:'x'}}]");
		String running = "";
		for (DetailBSVO row : rows)
			running += row.getValue(3).toString().replace("UPP20023030-", "") + ":" + ((UFDouble) row.getValue(18)).intValue() + "/" + ((UFDouble) row.getValue(22)).intValue() + " ";
		assertEquals("000000:100/0 deposit:100/50 loan:130/50 000254:130/50 000253:130/50 ", running);
	}

	/** All currencies, V1 and V3 in dollars: the dollar opening row after the yuan line keeps January's accumulation too. */
	@Test
	public void detailBookOpeningOfEachCurrency() throws Throwable {
		// A separate database copy keeps the currency edits away from the shared ledger.
		String url = URL.replace(":balance;", ":balance-usd;");
		open(url);
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			// V1 and V3 and January's balance move to USD, while V2 stays in CNY.
			con.createStatement().executeUpdate("insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('USD', 'USD', 'dollar', 2)");
			con.createStatement().executeUpdate("update gl_detail set pk_currtype = 'USD' where pk_voucher in ('V1', 'V3')");
			con.createStatement().executeUpdate("update gl_balance set pk_currtype = 'USD' where period = '01'");
		}
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'02',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],difFlg:'2',"
						+ "includeTransfer:true,includeUnTallyed:true,currTypeName:'" + CurrTypeConst.ALL_CURRTYPE() + "',formatVO:{}}],{multiFormat:{analycolType:'x'}}]");
		// Points the host back at the shared database right after the call, before the assertions.
		Host.open(URL);
		String opening = "";
		for (DetailBSVO row : rows)
			if ("UPP20023030-000000".equals(row.getValue(3)))
				opening += row.getValue(40) + ":" + row.getValue(12) + " ";
		// Exactly one opening row comes back: USD at key 40, with January's debit of 100 at key
		// 12.
		assertEquals("USD:100.00000000 ", opening);
	}

	/** With year totals shown each month gets its total (000254) and the year's accumulation so far (000253). */
	@Test
	public void detailBookRowsWithYearTotals() throws Throwable {
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'01',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "difFlg:'2',includeTransfer:true,includeUnTallyed:true,currTypeName:'CNY',pk_currtype:'CNY',formatVO:{showYearAcc:true}}],"
						+ "{multiFormat:{analycolType:'x'}}]");
		String totals = "";
		for (DetailBSVO row : rows) {
			// Total rows have no key 2. substring(15) keeps the last three characters of the
			// resource key, as in 254. February's total 30/50 is V3's debit and V2's credit, and
			// the year accumulation adds January's 100 to give 130/50.
			if (row.getValue(2) == null)
				totals += row.getValue(0) + ":" + row.getValue(3).toString().substring(15) + ":" + ((UFDouble) row.getValue(12)).intValue() + "/"
						+ ((UFDouble) row.getValue(16)).intValue() + " ";
		}
		assertEquals("01:254:100/0 01:253:100/0 02:254:30/50 02:253:130/50 ", totals);
	}

	/** The balance changes a tally (range 0, untallied) or an untally (range 1, tallied) applies. */
	@Test
	public void occurrencesOfVouchers() throws Throwable {
		// Range 0 over V3 and V1 counts only untallied V3, so two subjects appear: S1001 30/0 and
		// S2202 0/30.
		Map<String, String> untallied = bySubj(Host.call("nc.bs.glcom.balance.GlBalanceDMO", "getOccurByVoucherPK", "[['V3','V1'],0,[0,31,2,3,30,4,7,19]]"));
		assertEquals(2, untallied.size());
		assertEquals("30/0", untallied.get("S1001"));
		// Range 1 over V2 and V3 counts only tallied V2: S1001 credit 50, and nothing for S2202.
		Map<String, String> tallied = bySubj(Host.call("nc.bs.glcom.balance.GlBalanceDMO", "getOccurByVoucherPK", "[['V2','V3'],1,[4]]"));
		assertEquals("0/50", tallied.get("S1001"));
		assertEquals(null, tallied.get("S2202"));
	}

	/** gl_balance is rebuilt from the tallied vouchers, whole or for some subjects; the check against the details finds what differs. */
	@Test
	public void rebuildBalance() throws Throwable {
		// Deletes January's balances and sets S1002's debit to 1 in each of its gl_balance rows.
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			con.createStatement().executeUpdate("delete from gl_balance where period = '01'");
			con.createStatement().executeUpdate("update gl_balance set localdebitamount = 1 where pk_accsubj = 'S1002'");
		}
		// The January check names S1001 and S6001, V1's subjects, whose rows were deleted. S1002
		// moves only in February, so it is not listed for period 01.
		assertArrayEquals(new String[] { "S1001", "S6001" }, (String[]) Host.call(BOOK, "isBalanceDetailEqual", "['B1','2026','01']"));
		// The whole-book recalculation rebuilds both months from the tallied vouchers, so S1002's
		// February occurrence is 50 again.
		assertEquals(Boolean.TRUE, Host.call("nc.bs.glcom.balance.GlBalanceDMO", "recalculateBalance", "['B1']"));
		assertArrayEquals(new String[0], (String[]) Host.call(BOOK, "isBalanceDetailEqual", "['B1','2026','01']"));
		assertEquals("50/0", bySubj(Host.call(BOOK, "getOccur", "[" + QUERY + "period:'02',endPeriod:'02',queryByPeriod:true,includeLast:true}]")).get("S1002"));

		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			con.createStatement().executeUpdate("update gl_balance set localdebitamount = 1 where pk_accsubj = 'S1002'");
		}
		// The same corruption shows in February's check. Recalculating only S1002 for 2026-02
		// clears it.
		assertArrayEquals(new String[] { "S1002" }, (String[]) Host.call(BOOK, "isBalanceDetailEqual", "['B1','2026','02']"));
		assertEquals(Boolean.TRUE, Host.call(BOOK, "recalculateBalanceByAcc", "['2026','02','B1',['S1002']]"));
		assertArrayEquals(new String[0], (String[]) Host.call(BOOK, "isBalanceDetailEqual", "['B1','2026','02']"));
	}

	/** Profit-and-loss subjects whose balance is not zero are left to carry over. */
	@Test
	public void profitAndLossToCarryOver() throws Throwable {
		// In January only revenue subject 6001 holds a balance, V1's credit of 100, so it is the
		// single subject to carry over.
		nc.vo.bd.b02.AccsubjVO[] subjs = (nc.vo.bd.b02.AccsubjVO[]) Host.call(BOOK, "getCarryOverSubjs", "['B1','2026','01']");
		assertEquals(1, subjs.length);
		assertEquals("6001", subjs[0].getSubjcode());

		// as the start prints them: the values each row keeps under number keys
		Map<String, String> untallied = new HashMap<String, String>();
		// Host.run returns JSON text. talliedScope 2 gathers only untallied V3. Each row keeps the
		// subject code under key 0 and its amounts under keys 6 and 10.
		for (Object vo : com.alibaba.fastjson.JSON.parseArray(Host.run(null, "nc.bs.glcom.balance.GlBalanceBO", "getAssembleFromVoucher",
				"[{pk_glorgbook:'B1',year:'2026',endYear:'2026',startPeriod:'01',endPeriod:'02',blnQueryByPeriod:true,talliedScope:2,subjCodes:['1001','1002','2202','6001']}]"))) {
			com.alibaba.fastjson.JSONObject values = ((com.alibaba.fastjson.JSONObject) vo).getJSONObject("m_values");
			untallied.put(values.getString("0"), values.getBigDecimal("6").intValue() + "/" + values.getBigDecimal("10").intValue());
		}
		// The TreeMap sorts the subject codes, so the printed map does not depend on row order.
		assertEquals("{1001=30/0, 2202=0/30}", new java.util.TreeMap<String, String>(untallied).toString());
	}

	/** Detail-book rows of a subject kept by department carry the line's assist values, named through the assist service. */
	@Test
	public void detailBookRowsWithAssistValues() throws Throwable {
		// Revenue subject S6001 in January, with booksType 2 and department D01 as the assist
		// value: the first row is V1's sale, credit 100 at key 22, and its AssVO array at key 60
		// names the department 'sales'.
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.bs.glcom.balance.GlBalanceQueryBO", "getDetailBSVOs",
				"[[{pk_glorgbook:['B1'],year:'2026',period:'01',endPeriod:'01',queryByPeriod:true,accsubjCode:['6001'],pk_accsubj:['S6001'],booksType:2,"
						+ "assVos:[{pk_Checktype:'DEPT',pk_Checkvalue:'D01'}],difFlg:'2',includeTransfer:true,currTypeName:'CNY',pk_currtype:'CNY',formatVO:{}}],"
						+ "{multiFormat:{analycolType:'x'}}]");
		assertEquals("sale", rows[0].getValue(3));
		assertEquals(100, ((UFDouble) rows[0].getValue(22)).intValue());
		assertEquals("sales", ((nc.vo.glcom.ass.AssVO[]) rows[0].getValue(60))[0].getCheckvaluename());
	}

	/** A company's tallied vouchers collapse into one opening voucher; the old ones are marked deleted. */
	@Test
	public void collapseIntoOpeningVoucher() throws Throwable {
		// Its own database copy, since the export rewrites vouchers and marks the old ones
		// deleted.
		String url = URL.replace(":balance;", ":balance-export;");
		open(url);
		// Collapses company C1's tallied vouchers for 2026 up to period 01.
		Host.call("nc.bs.glcom.balance.GlBalanceDMO", "exportDatatoPeriod", "['C1','2026','01']");
		Host.open(URL);
		Map<String, String> lines = new java.util.TreeMap<String, String>();
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			// Only voucher and line rows with dr = 0 are read, keyed by subject, so a subject with
			// two live lines would keep only the last one.
			java.sql.ResultSet rs = con.createStatement().executeQuery("select v.voucherkind, v.totaldebit, d.pk_accsubj, d.localdebitamount, d.localcreditamount"
					+ " from gl_voucher v, gl_detail d where v.pk_voucher = d.pk_voucher and v.dr = 0 and d.dr = 0");
			while (rs.next())
				lines.put(rs.getString(3), rs.getInt(1) + ":" + rs.getInt(2) + ":" + rs.getInt(4) + "/" + rs.getInt(5));
		}
		// One voucher of kind 2 remains, with total debit 150, which is V1's 100 plus V2's 50. Its
		// lines keep each subject's debit and credit. Untallied V3 is left out, so there is no
		// S2202, and S1001's debit stays 100.
		assertEquals("{S1001=2:150:100/50, S1002=2:150:50/0, S6001=2:150:0/100}", lines.toString());
	}



}
