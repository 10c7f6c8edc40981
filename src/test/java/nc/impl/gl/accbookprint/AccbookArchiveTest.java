/*
 * Builds one ledger for all tests in @BeforeAll. The GlBalanceJobsTest database has its vouchers,
 * details and balances wiped, then four vouchers are saved and tallied through the voucher
 * services. Every balance the tests read comes from that tallying. The tests query detail, scope,
 * national-standard and auxiliary-balance data, write PDFs under archive.dir and push them to the
 * archive folder. Several tests also write to the shared database, and JUnit fixes no order, so
 * each assertion must hold whichever test ran first.
 */
package nc.impl.gl.accbookprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.glcom.balance.GlBalanceJobsTest;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.pub.gl.query.GlQueryVOContainer;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Book B1 of the ledger of GlBalanceJobsTest, its entries replaced by vouchers saved and tallied through the voucher services:
 * February cash 100 from payable and contract costs 10 (expense class travel), March bank 30 from cash and contract costs 40.
 * March's books: the auxiliary detail query, the PDF exports and the archive pushes.
 */
public class AccbookArchiveTest {

	/**
	 * This static directory is shared by all tests. Exports land under export/ in it and pushes
	 * under upload/.
	 */
	@TempDir
	static File archive;

	@BeforeAll
	public static void enterLedger() throws Throwable {
		// archive.dir is set first, before any service runs.
		System.setProperty("archive.dir", archive.getPath());
		GlBalanceJobsTest.open("jdbc:h2:mem:accbookarchive;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		// With details, vouchers and balances cleared, only the vouchers saved below feed the
		// books.
		dao.executeUpdate("delete from gl_detail");
		dao.executeUpdate("delete from gl_voucher");
		dao.executeUpdate("delete from gl_balance");
		dao.executeUpdate("update bd_glorgbook set pk_startaccperiod = 'M01' where pk_glorgbook = 'B1'");
		dao.executeUpdate("insert into bd_glorg (pk_glorg, pk_entityorg) values ('C1', 'C1')");
		// Template T1 holds the print columns of the PDF exports, ordered by itemorder.
		dao.executeUpdate("insert into pub_print_item (ctemplateid, itemorder, itemexpress, itemname) values ('T1', 1, 'headaccount', 'subject'),"
				+ " ('T1', 2, 'month', 'month'), ('T1', 3, 'explanation', 'explanation'), ('T1', 4, 'localdebitamount', 'debit'),"
				+ " ('T1', 5, 'localcreditamount', 'credit'), ('T1', 6, 'localbalance', 'balance')");
		// contract costs (5401) kept by the expense class the archive push of the auxiliary detail book asks for
		dao.executeUpdate("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
				+ " values ('" + EXPENSE + "', 'DFYLB', 'expense class', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
		// The expense class's one value is E1, code 01, named travel.
		dao.executeUpdate("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('E1', 'C1', '01', 'travel')");
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, outflag)"
				+ " values ('S5401', 'T6', 'C1', 'B1', '5401', 'contract costs', 1, 0, 'Y', 'N')");
		// Subject 5401 is kept by the expense class.
		dao.executeUpdate("insert into bd_subjass (pk_subjass, pk_accsubj, pk_bdinfo) values ('SA2', 'S5401', '" + EXPENSE + "')");
		dao.executeUpdate("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename, forshort) values ('VT', 'C1', '01', 'general', 'G')");
		// These vouchers lead to March ending with cash at 70 (100 - 30), payable at 150 (100 + 10
		// + 40) and contract costs at 50 (10 + 40).
		voucher("02", 1, "S1001", "S2202", "100", null);
		voucher("03", 2, "S1002", "S1001", "30", null);
		// getAssID turns the check-type and value pair into the assid the debit lines of vouchers
		// 3 and 4 carry.
		String travel = (String) Host.call("nc.itf.gl.pub.IFreevaluePub", "getAssID", "[[{pk_Checktype:'" + EXPENSE + "',pk_Checkvalue:'E1'}],true]");
		voucher("02", 3, "S5401", "S2202", "10", travel);
		voucher("03", 4, "S5401", "S2202", "40", travel);
	}

	/**
	 * This key of the expense class serves as the bd_bdinfo pk and in every query's assVos or
	 * valueRange.
	 */
	static final String EXPENSE = "0001A110000000007A3T";

	/**
	 * Saves a two-line voucher for B1 in 2026: debit then credit of the same CNY amount, with only
	 * the debit line taking an assid. It is then tallied by U5 on day 10 of the same period. The
	 * no argument becomes both the voucher number and the explanation e<no> that tests match on.
	 */
	static void voucher(String period, int no, String debit, String credit, String amount, String debitAssid) throws Throwable {
		String line = "pk_currtype:'CNY',excrate1:'0',excrate2:'1',explanation:'e" + no + "',";
		String json = "{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT',year:'2026',period:'" + period + "',no:" + no + ",prepareddate:'2026-" + period
				+ "-09',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',detail:[{" + line + "pk_accsubj:'" + debit
				+ "',assid:" + (debitAssid == null ? null : "'" + debitAssid + "'") + ",detailindex:1,debitamount:'" + amount + "',localdebitamount:'" + amount + "',creditamount:'0',localcreditamount:'0'},{" + line
				+ "pk_accsubj:'" + credit + "',detailindex:2,debitamount:'0',localdebitamount:'0',creditamount:'" + amount + "',localcreditamount:'" + amount + "'}]}";
		// The first operation result carries the saved voucher's pk, needed for tallying.
		String pk = ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[" + json + ",true]"))[0].m_strPK;
		Host.call("nc.itf.gl.vouchertally.IVoucherTallyService", "tallyVoucherByPks", "[['" + pk + "'],'U5','2026-" + period + "-10',true]");
	}

	/**
	 * Extracts the PDF's text with PDFBox; try-with-resources closes the document.
	 */
	static String text(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	public void auxiliaryDetail() throws Throwable {
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.itf.gl.query.IAssDetailQuery", "getAssDetail", "[{glQueryVO:{pk_glorgbook:['B1'],"
				+ "year:'2026',endYear:'2026',period:'03',endPeriod:'03',baseGlOrgBook:'B1',currTypeName:'x',accsubjCode:['5401'],pk_accsubj:['S5401'],"
				+ "assVos:[{pk_Checktype:'" + EXPENSE + "'}],formatVO:{qryObjs:[{accEle:true,type:'expense'}]}}}]");
		// the year-to-date row before March, the opening balance, then March's entry with the expense class's inner code
		assertEquals(3, rows.length);
		// February's 10 shows as the year-to-date amount and again as the opening balance.
		assertEquals(10, ((UFDouble) rows[0].getValue(12)).intValue());
		assertEquals(10, ((UFDouble) rows[1].getValue(20)).intValue());
		assertEquals("e4 40 01", rows[2].getValue(3) + " " + ((UFDouble) rows[2].getValue(12)).intValue() + " " + rows[2].getValue(80));
	}

	@Test
	public void detailLedgerRows() throws Throwable {
		// This gives March's cash credit line e2 an opposite subject, 1002, to read back.
		new BaseDAO().executeUpdate("update gl_detail set oppositesubj = '1002' where explanation = 'e2' and pk_accsubj = 'S1001'");
		String query = "[{pk_glorgbook:['B1'],baseGlOrgBook:'B1',"
				+ "year:'2026',endYear:'2026',period:'03',endPeriod:'03',accsubjCode:['1001'],pk_accsubj:['S1001'],currTypeName:'CNY',pk_currtype:'CNY'}]";
		DetailBSVO[] rows = (DetailBSVO[]) Host.call("nc.impl.gl.accbookprint.DetailModel2", "dealQuery", query);
		// each row's side (1 debit) and balance, the line's voucher type (its short name) and number, opposite subject, rate and key, the book's code
		String found = "";
		for (DetailBSVO row : rows)
			found += row.getValue(3).toString().replace("UPP20023030-", "") + " " + row.getValue(30) + " " + ((UFDouble) row.getValue(34)).intValue()
					+ (row.getValue(2) == null ? "" : " " + row.getValue(25) + "-" + row.getValue(2) + " " + row.getValue(5) + " " + ((UFDouble) row.getValue(8)).intValue()
							+ " " + (row.getValue(900) != null)) + " " + row.getValue(115) + "; ";
		// The prefix UPP20023030- is stripped from explanations. Rows without a voucher number
		// skip the middle part, and the last two rows carry no book code.
		assertEquals("000000 1 100 B1; e2 1 70 G-0002 1002 1 true B1; 000254 1 70 null; 000253 1 70 null; ", found);
		// printed quantities take the digits of the row's corp (C1 keeps 4); the grand total of two books, which has none, those of the base book's corp
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, \"value\") values ('SI501', 'C1', 'BD501', '4')");
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values ('B2', 'B2', 'book two', 'C1', 'GB1')");
		String model = "nc.impl.gl.accbookprint.triAccBookDetail.TriAccBookDetailQueryModel", books = query.replace("['B1']", "['B1','B2']");
		// Host.run calls dealQuery and then getValue on one model instance. Both asked values come
		// back as JSON strings with four decimals.
		assertEquals("\"0.0000\"", Host.run("[]", model, "dealQuery", books, "getValue", "[1,9,1]"));
		assertEquals("\"0.0000\"", Host.run("[]", model, "dealQuery", books, "getValue", "[4,9,1]"));
		// The setting and book B2 are removed so other tests on the shared database see neither.
		dao.executeUpdate("delete from pub_sysinit where pk_sysinit = 'SI501'");
		dao.executeUpdate("delete from bd_glorgbook where pk_glorgbook = 'B2'");
	}

	@Test
	public void voucherScope() throws Throwable {
		String[] scope = (String[]) Host.call("nc.bs.gl.accbook.SubjAssembleQueryVoucherBO", "getVoucherScope", "[{pk_glorgbook:'B1',year:'2026',endYear:'2026',blnQueryByPeriod:true,startPeriod:'02',endPeriod:'03',talliedScope:1,pk_vouchertype:['VT'],subjCodes:['1001','1002','2202','5401']}]");
		// the tallied vouchers of February and March by voucher type; four of them, none discarded, no attachments
		assertEquals("G:1-4", scope[0].trim());
		assertEquals("UPP20023030-0000024UPP20023030-0000030UPP20023030-0000040)", scope[1]);
	}

	@Test
	public void nationalStandardExport() throws Throwable {
		String cond = "[{pk_glorgbook:'B1',year:'2026',months:['03']}]";
		// March's balances per subject: one row each, the end balance carrying February's opening and March's entries
		String ends = "";
		// Columns 45 and 67 hold the subject code and end balance the assertion reads.
		for (Object row : (java.util.List<?>) Host.call("nc.itf.gl.dealQueryData.IGBRemoteQueryData", "getSubjBalanceQueryData", cond))
			ends += ((BalanceSubjAssBSVO) row).getValue(45) + ":" + ((UFDouble) ((BalanceSubjAssBSVO) row).getValue(67)).intValue() + " ";
		assertEquals("1001:70 1002:30 2202:150 5401:50 ", ends);
		// For this condition the tally query returns four rows, as many as the ledger has
		// vouchers.
		assertEquals(4, ((java.util.List<?>) Host.call("nc.itf.gl.dealQueryData.IGBRemoteQueryData", "getTallyVoucherQueryData", cond)).size());
	}

	@Test
	public void nationalStandardExportSkippedMonth() throws Throwable {
		// January and March asked for: March's rows still carry February's entries, which no asked month shows
		String ends = "";
		for (Object row : (java.util.List<?>) Host.call("nc.itf.gl.dealQueryData.IGBRemoteQueryData", "getSubjBalanceQueryData", "[{pk_glorgbook:'B1',year:'2026',months:['01','03']}]"))
			if ("03".equals(((BalanceSubjAssBSVO) row).getValue(44)))
				ends += ((BalanceSubjAssBSVO) row).getValue(45) + ":" + ((UFDouble) ((BalanceSubjAssBSVO) row).getValue(67)).intValue() + " ";
		assertEquals("1001:70 1002:30 2202:150 5401:50 ", ends);
	}

	@Test
	public void auxiliaryBalancePages() throws Throwable {
		GlQueryVOContainer pages = (GlQueryVOContainer) Host.call("nc.pub.gl.query.AssBlnMultiPageRltGetterServ", "getQueryVOContainer", "[{pk_glorgbook:['B1'],baseGlOrgBook:'B1',"
				+ "year:'2026',period:'03',endPeriod:'03',currTypeName:'x',accsubjCode:['5401'],pk_accsubj:['S5401'],formatVO:{qryObjs:[{type:'expense',"
				+ "headEle:true,accEle:true,valueRange:[{pk_Checktype:'" + EXPENSE + "'}]}]}}]");
		// one page, the travel expenses: opening 10, March 40, end 50 (the page is the expense class's total row)
		assertEquals("[01]", pages.getVKeys().toString());
		BalanceSubjAssBSVO row = pages.getVos("01")[0];
		assertEquals("2026 10 40 50", row.getValue(43) + " " + ((UFDouble) row.getValue(6)).intValue() + " " + ((UFDouble) row.getValue(14)).intValue()
				+ " " + ((UFDouble) row.getValue(67)).intValue());
	}

	@Test
	public void exportPdfs() throws Throwable {
		// KMZZ and KMMXZ name the two export kinds, each written to its own folder under
		// export/B1/2026/03/.
		Host.call("nc.impl.gl.accbookprint.TriAccbooksPdfExportImpl", "pdfExport", "['T1','B1','2026','03','KMZZ']");
		Host.call("nc.impl.gl.accbookprint.TriAccbooksDetailPdfExportImpl", "pdfExport", "['T1','B1','2026','03','KMMXZ']");
		String dir = archive.getPath() + "/export/B1/2026/03/";
		// Cash in March: 0 debit, 30 credit, balance 70.
		assertTrue(text(new File(dir + "KMZZ/KMZZ_202603-202603_B1_1001.pdf")).contains("03 UPP20023030-000254 0.00 30.00 70.00"));
		assertTrue(text(new File(dir + "KMMXZ/KMMXZ_202603-202603_B1_1001.pdf")).contains("03 e2 0.00 30.00"));
		// ea_info_item holds ten rows after both exports.
		assertEquals(5, new File(dir + "KMMXZ").list().length);
		assertEquals(10, ((java.util.List<?>) new BaseDAO().executeQuery("select filename from ea_info_item",
				new nc.jdbc.framework.processor.ColumnListProcessor())).size());
	}

	@Test
	public void pushToArchive() throws Throwable {
		// Each archive object of B1 maps to a print template; T2 and T3 are defined next.
		new BaseDAO().executeUpdate("insert into ea_archive_rule (bookcode, archiveobj, pk_printtemplate) values ('B1', 'tripleBook', 'T1'),"
				+ " ('B1', 'tripleDetailBook', 'T1'), ('B1', 'assDetailBook', 'T2'), ('B1', 'cashDailyBook', 'T1'), ('B1', 'bankDailyBook', 'T1'),"
				+ " ('B1', 'accsubjBook', 'T3')");
		new BaseDAO().executeUpdate("insert into pub_print_item (ctemplateid, itemorder, itemexpress, itemname) values ('T2', 1, 'headsubject', 'subject'),"
				+ " ('T2', 2, 'month', 'month'), ('T2', 3, 'explanation', 'explanation'), ('T2', 4, 'debitLocAmount', 'debit'),"
				+ " ('T2', 5, 'creditLocAmount', 'credit'), ('T2', 6, 'balanceLocalAmount', 'balance')");
		// T3's itemexpress values are column numbers of the balance rows, not field names.
		new BaseDAO().executeUpdate("insert into pub_print_item (ctemplateid, itemorder, itemexpress, itemname) values ('T3', 1, '0', 'code'),"
				+ " ('T3', 2, '42', 'opening'), ('T3', 3, '16', 'debit'), ('T3', 4, '20', 'credit'), ('T3', 5, '44', 'end'), ('T3', 6, '43', 'side')");
		// Flag 1 puts 1001 in the cash daily book and flag 2 puts 1002 in the bank daily book, as
		// the file names below show.
		new BaseDAO().executeUpdate("update bd_accsubj set cashbankflag = 1 where subjcode = '1001'");
		new BaseDAO().executeUpdate("update bd_accsubj set cashbankflag = 2 where subjcode = '1002'");
		// The bucket name and taskId become part of the upload path.
		String task = "[{taskId:'TASK0042',accountYear:'2026',accountMonth:'03',orgInfo:{code:'B1'},fileServer:{bucketName:'bk'}}]";
		String counts = "";
		for (String impl : new String[] { "KMZZElePullArchiveImpl", "KMMXZPullArchiveImpl", "AssDetailPullArchiveImpl", "XJRJZPullArchiveImpl",
				"YHRJZPullArchiveImpl", "ZZYEBElePullArchiveImpl" })
			counts += ((U8cDocDatasPushRspVO) Host.call("nc.impl.gl.accbookprint.elePull." + impl, "pushToEleArchive", task)).getTotalCount() + " ";
		// Counts follow the order of the list: five for each of the first two pushes and one for
		// each of the rest.
		assertEquals("5 5 1 1 1 1 ", counts);
		String dir = archive.getPath() + "/upload/bk/";
		assertTrue(text(new File(dir + "KMZZ_/42/TASK0042/KMZZ_202603-202603_B1_1001.pdf")).contains("03 UPP20023030-000254 0.00 30.00 70.00"));
		assertTrue(text(new File(dir + "FZMXZ/42/TASK0042/FZMXZ202603-202603_B1_5401.pdf")).contains("03 e4 40.00 0.00"));
		assertTrue(text(new File(dir + "XJRJZ/42/TASK0042/XJRJZ202603-202603_B1_1001.pdf")).contains("03 e2 0.00 30.00"));
		assertTrue(text(new File(dir + "YHRJZ/42/TASK0042/YHRJZ202603-202603_B1_1002.pdf")).contains("03 e2 30.00 0.00"));
		// the balance table: code, opening, debit, credit, end balance and its side (1 debit, 2 credit)
		String balances = text(new File(dir + "ZZYEB/42/TASK0042/ZZYEB_202603-202603_B1.pdf"));
		assertTrue(balances.contains("1001 100.00000000 0.00000000 30.00000000 70.00000000 1"));
		assertTrue(balances.contains("2202 110.00000000 0.00000000 40.00000000 150.00000000 2"));
		// the book's total comes last under the total text, not under the first subject's code
		assertEquals(1, balances.split("\n1001 ", -1).length - 1, balances);
		assertTrue(balances.endsWith("\nUPP20023030-000115 0 70.00000000 70.00000000 0 0\n"), balances);
	}

	@Test
	public void auxiliaryBalancePagesOfTenTypes() throws Throwable {
		// April's 20 on 5402, kept by ten check types: the expense class and nine more on the same documents
		BaseDAO dao = new BaseDAO();
		// A separate subject keeps the ten check types from changing 5401's results.
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, outflag)"
				+ " values ('S5402', 'T6', 'C1', 'B1', '5402', 'other costs', 1, 0, 'Y', 'N')");
		String types = "", values = "";
		for (int i = 0; i < 10; i++) {
			// Type 0 reuses the expense class. X1 to X9 point at the same department table, so E1
			// is a valid value for each.
			String type = i == 0 ? EXPENSE : "X" + i;
			if (i > 0)
				dao.executeUpdate("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
						+ " values ('" + type + "', '" + type + "', 'type " + i + "', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			dao.executeUpdate("insert into bd_subjass (pk_subjass, pk_accsubj, pk_bdinfo) values ('SX" + i + "', 'S5402', '" + type + "')");
			types += ",{pk_Checktype:'" + type + "'}";
			values += ",{pk_Checktype:'" + type + "',pk_Checkvalue:'E1'}";
		}
		// One assid covers all ten pairs, on the April debit line of voucher 5.
		voucher("04", 5, "S5402", "S2202", "20", (String) Host.call("nc.itf.gl.pub.IFreevaluePub", "getAssID", "[[" + values.substring(1) + "],true]"));
		GlQueryVOContainer pages = (GlQueryVOContainer) Host.call("nc.pub.gl.query.AssBlnMultiPageRltGetterServ", "getQueryVOContainer", "[{pk_glorgbook:['B1'],baseGlOrgBook:'B1',"
				+ "year:'2026',period:'04',endPeriod:'04',currTypeName:'x',accsubjCode:['5402'],pk_accsubj:['S5402'],formatVO:{qryObjs:[{type:'expense',"
				+ "headEle:true,accEle:true,valueRange:[" + types.substring(1) + "]}]}}]");
		// There is still a single page, keyed by travel's code 01, showing April's 20.
		assertEquals("[01] 20", pages.getVKeys() + " " + ((UFDouble) pages.getVos("01")[0].getValue(14)).intValue());
	}
}
