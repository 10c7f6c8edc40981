/*
 * Drives the foreign-currency conversion services through the host against a named in-memory H2
 * database. Before each test the database is dropped and reloaded from two classpath SQL scripts.
 * The tests add and remove a book link and its rules, and store conversion rates and check the
 * real-time rate flag. They also distribute a rule to another organisation, change it and withdraw
 * it. Further tests convert vouchers into the destination book and log the results, then read
 * conversion logs and the source subjects of conversion references.
 */
package nc.bs.gl.fc.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.gl.fc.rule.LogWrapper;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.BusinessException;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Book B1 (with voucher V1 on cash 1001) linked as L1 to book B2 by the local-to-local rule FR1, as
 * the host runs the calls.
 */
public class FCRuleTest {

	/**
	 * This name has no unique suffix, so the DROP ALL OBJECTS in data() is what resets it between
	 * tests.
	 */
	private static final String URL = "jdbc:h2:mem:fc;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
	private static final String BO = "nc.bs.gl.fc.rule.FCRuleBO";
	private static final String CONVERT = "nc.bs.gl.fc.rule.ConvertExtendBO";

	@BeforeEach
	public void data() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// The drop runs over a plain connection before Host.open, so the host opens onto an
			// empty database and the scripts below rebuild it.
			st.execute("DROP ALL OBJECTS");
		}
		Host.open(URL);
		for (String script : new String[] { "/cashflow/data.sql", "/cashflow/fc.sql" })
			load(script);
	}

	/**
	 * Runs a classpath script statement by statement. The \A delimiter makes the Scanner return
	 * the whole stream as one token, which is then cut wherever a semicolon is followed by
	 * optional whitespace and a newline. A semicolon with no line break after it stays inside its
	 * statement. An empty script makes next() throw NoSuchElementException, and a missing resource
	 * gives a null stream to the Scanner.
	 */
	private void load(String script) throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement();
				InputStream in = getClass().getResourceAsStream(script)) {
			for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"))
				st.execute(sql);
		}
	}

	@Test
	public void bookLinksAndRules() throws Throwable {
		// Adds a second link in group G1, back from B2 to B1. G1 already has one link, so the
		// group then lists two.
		String link = (String) Host.call(BO, "addBookRelation", "[{sn:'02',pk_org:'G1',pk_srcbook:'B2',pk_desbook:'B1',fcstyle:0,"
				+ "exceptionhandlestyle:0,autoCreateVS:'N',realtimeflag:'N',pdstyle:0,initConvert:'N',combindetail:'N',isdifflag:'N'}]");
		assertEquals(2, ((SoblinkVO[]) Host.call(BO, "getBookRelation", "['G1']")).length);

		// The new rule hangs on the new link and carries one rate for subject S1001. addFCRule
		// returns the rule key that deleteFcRule takes below.
		String rule = (String) Host.call(BO, "addFCRule", "[{rule:{pk_soblink:'" + link + "',rulename:'back',rulecode:1,createorg:'G1',"
				+ "subjcodesame:'Y',subjmatcherro:0,curconvertstyle:1,curconverttime:0,vouchertypeautomatch:'Y',defaultrule:'Y',pk_org:'G1',"
				+ "cashflow:'N',verify:'N',checkstyle:'N'},convertrate:[{pk_accsubj:'S1001',ratetype:'R',rate:'1'}]}]");
		// getFcRuleByWhere takes a raw SQL condition on gl_convertrule.
		FCRuleVO[] rules = (FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", "[\"gl_convertrule.pk_soblink = '" + link + "'\"]");
		assertEquals("back", rules[0].getRulename());

		// A link that still has a rule is refused with BusinessException. It deletes only after
		// deleteFcRule removes the rule, leaving G1 with one link again.
		assertThrows(BusinessException.class, () -> Host.call(BO, "deleteBoolRelation", "['" + link + "']"));
		Host.call(BO, "deleteFcRule", "['" + rule + "']");
		Host.call(BO, "deleteBoolRelation", "['" + link + "']");
		assertEquals(1, ((SoblinkVO[]) Host.call(BO, "getBookRelation", "['G1']")).length);
	}

	@Test
	public void conversionRatesAndTheRealTimeRateCheck() throws Throwable {
		// Stores a rate of 1 for subject T1001 on rule FR1 from fc.sql.
		Host.call("nc.bs.gl.fc.rule.ConvertRateBO", "insertArray", "[[{pk_convertrule:'FR1',pk_accsubj:'T1001',ratetype:'R',rate:'1'}]]");
		// queryAll takes an array of rule wrappers and returns the rates stored under each wrapped
		// rule key.
		FCconvertRateVO[] rates = (FCconvertRateVO[]) Host.call("nc.bs.gl.fc.rule.ConvertRateDMO", "queryAll", "[[{rule:{pk_convertrule:'FR1'}}]]");
		assertEquals("T1001", rates[0].getPk_accsubj());
		String check = "nc.bs.gl.fc.rule.ConvertRateBO";
		// With FR1 as fc.sql loads it, the check for book B2 and voucher V1 finds a real-time
		// rate. Once curconvertstyle is 0 it finds none.
		assertEquals(Boolean.TRUE, Host.call(check, "hasRealtimeRate", "['FR1','B2','V1',true]"));
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// This update sets every row of gl_convertrule, not only FR1.
			st.execute("update gl_convertrule set curconvertstyle = 0");
		}
		assertEquals(Boolean.FALSE, Host.call(check, "hasRealtimeRate", "['FR1','B2','V1',true]"));
	}

	@Test
	public void distributeARuleModifyItIntoItsCopyAndWithdrawIt() throws Throwable {
		// the query items are a vector of two vectors; the contest's table maps a link to its rules (String[])
		String key = (String) Host.call(BO, "addFCRule", "[{rule:{pk_soblink:'L1',rulename:'distributed',rulecode:2,createorg:'G1',pk_org:'G1',"
				+ "subjcodesame:'Y',subjmatcherro:0,curconvertstyle:1,curconverttime:0,defaultrule:'N',queryItem:[[],[]]}}]");
		// The contest hands rule key to organisation G2 over link L1. ruleCount and orgCount give
		// the lengths of rules and desorgs, and hash maps each link to its rule keys.
		String contest = "[{soblink:['L1'],rules:['" + key + "'],ruleCount:1,desorgs:['G2'],orgCount:1,hash:{L1:['" + key + "']}}]";
		Host.call(BO, "assignRule", contest);
		String copy = "[\"gl_convertrule.pk_soblink = 'L2'\"]";
		// After assignRule a copy hangs on link L2, and its sourcerule points back at the original
		// key.
		assertEquals(key, ((FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", copy))[0].getRule().getSourcerule());
		// The rule is read back from the store and then changed, so modifyFCRule receives it in
		// the stored form, sent as fastjson JSON.
		FCRuleVO stored = ((FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", "[\"gl_convertrule.pk_convertrule = '" + key + "'\"]"))[0];
		stored.getRule().setDefaultsubj("T1001");
		Host.call(BO, "modifyFCRule", "[" + com.alibaba.fastjson.JSON.toJSONString(stored) + "]");
		// The copy's default subject becomes U1001, a different subject key, not the T1001 set on
		// the original.
		assertEquals("U1001", ((FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", copy))[0].getRule().getDefaultsubj());
		stored.getRule().setCurconverttime(Integer.valueOf(1)); // the date alone changes: the copy follows
		Host.call(BO, "modifyFCRule", "[" + com.alibaba.fastjson.JSON.toJSONString(stored) + "]");
		assertEquals(Integer.valueOf(1), ((FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", copy))[0].getRule().getCurconverttime());
		// deAssignRule with the same contest removes the copy. The query on L2 then returns null
		// rather than an empty array.
		Host.call(BO, "deAssignRule", contest);
		assertNull(Host.call(BO, "getFcRuleByWhere", copy));
	}

	/**
	 * V1 (cash 100 / receivable 100, CNY) converts into book B2 (USD, day rate 0.14 from the rate table) and is
	 * signed, audited and tallied there by the link's users; V2's payable has no rate in B2, so it is only logged.
	 * Converting V1 again is refused; V3 converts in a later call of its own.
	 */
	@Test
	public void convertVouchersIntoTheDestinationBookAndLogTheResult() throws Throwable {
		// Loads the conversion data for this test only, on top of the two base scripts.
		load("/cashflow/fcconvert.sql");
		String v1 = "{pk_voucher:'V1',pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'03',no:1,prepareddate:'2026-03-10',"
				+ "voucherkind:0,pk_prepared:'U1',signflag:'Y',explanation:'sale',details:[{pk_detail:'D1',pk_accsubj:'S1001',pk_currtype:'CNY',"
				+ "explanation:'sale',debitamount:'100',localdebitamount:'100',creditamount:'0',localcreditamount:'0',detailindex:1},"
				+ "{pk_detail:'D2',pk_accsubj:'S1122',pk_currtype:'CNY',explanation:'sale',debitamount:'0',localdebitamount:'0',creditamount:'100',"
				+ "localcreditamount:'100',detailindex:2}]}";
		// Only the key and the credit subject change, so V2's outcome differs from V1's by that
		// subject alone.
		String v2 = v1.replace("'V1'", "'V2'").replace("'S1122'", "'S2202'");
		// The shared tail closes the argument array each call opens. It names link L1 from B1 to
		// B2 with auto-created vouchers and users U2, U3 and U4 as cashier, assessor and tally,
		// then rule FR1 and the conversion date.
		String rest = "{pk_soblink:'L1',pk_org:'G1',pk_srcbook:'B1',pk_desbook:'B2',autoCreateVS:'Y',combindetail:'N',pk_casher:'U2',"
				+ "pk_assessor:'U3',pk_tally:'U4'},{rule:{pk_convertrule:'FR1'}},'2026-03-31']";
		LogWrapper[] logs = (LogWrapper[]) Host.call(CONVERT, "convertAndLog", "[[" + v1 + "," + v2 + "]," + rest);

		// Fail reason 1 goes with a converted voucher here, while V2's log below carries
		// ConvertBO.NO_RATE and issuccess false.
		assertEquals(Integer.valueOf(1), logs[0].getLog().getFailreason());
		// The log's destination voucher key leads to the new voucher in B2. Its manager is the
		// link's tally user U4.
		VoucherVO converted = (VoucherVO) Host.call("nc.bs.gl.voucher.VoucherBO", "queryByPk", "['" + logs[0].getLog().getPk_desvoucher() + "']");
		assertEquals("B2", converted.getPk_glorgbook());
		assertEquals("U4", converted.getPk_manager());
		// S1001 maps to T1001 and the amount moves to USD: 100 at the day rate of 0.14 gives 14
		// local, on the debit line here and the credit line next.
		assertEquals("T1001", converted.getDetail(0).getPk_accsubj());
		assertEquals("USD", converted.getDetail(0).getPk_currtype());
		assertEquals(0, new UFDouble(14).compareTo(converted.getDetail(0).getLocaldebitamount()));
		assertEquals(0, new UFDouble(14).compareTo(converted.getDetail(1).getLocalcreditamount()));

		assertFalse(logs[1].getLog().getIssuccess().booleanValue());
		assertEquals(Integer.valueOf(ConvertBO.NO_RATE), logs[1].getLog().getFailreason());
		// getLogo takes a raw where clause with its own order by. Ordering by source voucher puts
		// V1's log before V2's.
		ConvertlogVO[] stored = (ConvertlogVO[]) Host.call("nc.bs.gl.fc.rule.FCLogDMO", "getLogo", "[\"pk_srcsob = 'B1' order by pk_srcvoucher\"]");
		assertEquals(2, stored.length);
		assertEquals(converted.getPk_voucher(), stored[0].getPk_desvoucher());
		assertEquals("V2", stored[1].getPk_srcvoucher());

		// a link that combines lines merges cash 60 and 40 (no quantities given) into one line of 14
		String split = v1.replace("'V1'", "'V6'").replace("debitamount:'100',localdebitamount:'100'", "debitamount:'60',localdebitamount:'60'")
				.replace("details:[", "details:[{pk_detail:'D0',pk_accsubj:'S1001',pk_currtype:'CNY',explanation:'sale',debitamount:'40',"
						+ "localdebitamount:'40',creditamount:'0',localcreditamount:'0',detailindex:1},");
		// Only combindetail changes to Y in the shared tail. V6's three lines become two, since
		// the 60 and 40 cash lines merge: (60 + 40) × 0.14 = 14.
		LogWrapper[] combined = (LogWrapper[]) Host.call(CONVERT, "convertAndLog", "[[" + split + "]," + rest.replace("combindetail:'N'", "combindetail:'Y'"));
		VoucherVO merged = (VoucherVO) Host.call("nc.bs.gl.voucher.VoucherBO", "queryByPk", "['" + combined[0].getLog().getPk_desvoucher() + "']");
		assertEquals(2, merged.getNumDetails());
		assertEquals("T1001", merged.getDetail(0).getPk_accsubj());
		assertEquals(0, new UFDouble(14).compareTo(merged.getDetail(0).getLocaldebitamount()));
		assertNull(merged.getDetail(0).getPrice()); // no quantity, so no price is worked out

		// The refusal is a thrown BusinessException, not a failed log. V3, the same content under
		// a new key, still converts with fail reason 1.
		assertThrows(BusinessException.class, () -> Host.call(CONVERT, "convertAndLog", "[[" + v1 + "]," + rest));
		LogWrapper[] again = (LogWrapper[]) Host.call(CONVERT, "convertAndLog", "[[" + v1.replace("'V1'", "'V3'") + "]," + rest);
		assertEquals(Integer.valueOf(1), again[0].getLog().getFailreason());

		// a second call on the same object (as the start chains them) logs and tallies its own voucher alone
		com.alibaba.fastjson.JSONArray twice = com.alibaba.fastjson.JSON.parseArray(Host.run(null, CONVERT, "convertAndLog",
				"[[" + v1.replace("'V1'", "'V4'") + "]," + rest, "convertAndLog", "[[" + v1.replace("'V1'", "'V5'") + "]," + rest));
		// Host.run chains both calls on one object. The parsed result holds a single log, V5's, so
		// nothing from the V4 call is carried into it.
		assertEquals(1, twice.size());
		assertEquals("V5", twice.getJSONObject(0).getJSONObject("log").getString("pk_srcvoucher"));
		assertEquals(1, twice.getJSONObject(0).getJSONObject("log").getIntValue("failreason"));
	}

	/** Log records of converted vouchers kept, found and dropped; the references' source subjects of a rule and destination. */
	@Test
	public void conversionLogRecordsAndReferenceSourceSubjects() throws Throwable {
		String log = "nc.bs.gl.fc.ConvertlogDMO";
		// ConvertlogDMO is a separate log store from FCLogDMO and keeps the source and destination
		// book and voucher keys.
		Host.call(log, "insertArray", "[[{pk_srcorgbook:'B1',pk_desorgbook:'B2',pk_srcvoucher:'V0',pk_desvoucher:'V1'}]]");
		nc.vo.gl.fc.ConvertlogVO[] found = (nc.vo.gl.fc.ConvertlogVO[]) Host.call(log, "queryByVO", "[{pk_srcvoucher:'V0'},true]");
		assertEquals("V1", found[0].getPk_desvoucher());
		Host.call(log, "insertArray", "[[{pk_srcorgbook:'B1',pk_desorgbook:'B2',pk_srcvoucher:'V9',pk_desvoucher:'V1'}]]");
		// Two records now point at destination V1. With false, queryByVO finds V0's record though
		// book B9 matches none, so here either field matching is enough.
		assertEquals(1, ((nc.vo.gl.fc.ConvertlogVO[]) Host.call(log, "queryByVO", "[{pk_srcvoucher:'V0',pk_srcorgbook:'B9'},false]")).length);
		assertEquals(0, ((nc.vo.gl.fc.ConvertlogVO[]) Host.call(log, "queryAll", "['C9']")).length);
		// deleteByDesVoucher drops both records that point at V1, V0's among them, so the query
		// after finds none.
		Host.call(log, "deleteByDesVoucher", "[['V1']]");
		assertEquals(0, ((nc.vo.gl.fc.ConvertlogVO[]) Host.call(log, "queryByVO", "[{pk_srcvoucher:'V0'},true]")).length);

		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// A reference mapping source subject S1001 to destination T1001 under rule FR1.
			st.execute("insert into gl_convertref(pk_convertmap, pk_convertrule, pk_src, pk_des, content) values('M1', 'FR1', 'S1001', 'T1001', 1)");
		}
		ConnectionFactory.beginCall(); // the temporary table lives in one call's connection, as the platform's did
		try {
			Vector keys = new Vector();
			// Each key is the rule key followed by the destination subject: FR1 plus T1001.
			keys.addElement("FR1T1001");
			ConvertRefBO ref = new ConvertRefBO();
			// getWherePartWithTmp turns the keys into a condition, which querySrcSubjsByWhere uses
			// to find the source subject S1001.
			assertEquals("S1001", ref.querySrcSubjsByWhere(ref.getWherePartWithTmp(keys))[0]);
		} finally {
			ConnectionFactory.endCall(true);
		}
	}
}
