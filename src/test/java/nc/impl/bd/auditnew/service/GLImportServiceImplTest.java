/*
 * Runs the audit export end to end. Subjects, auxiliary settings, cash-flow items and a book are
 * seeded over a plain JDBC connection. The XML files are exported under nc.home, combined into one
 * file, zipped, and the zip is posted to a local gateway. Each step takes the directory or file
 * the previous one returned, so the order is fixed. System properties carry the home and gateway
 * settings and are cleared after every test.
 */
package nc.impl.bd.auditnew.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nc.bs.framework.server.Host;
import nc.sync.task.U8StandInServer;
import nc.vo.pub.BusinessException;

/** Audit export: the documents into XML files, combined, zipped and uploaded to the tax gateway, as the host runs it. */
public class GLImportServiceImplTest {

	/**
	 * Host.open and DriverManager share this URL so both reach one in-memory database; ledgerFiles
	 * swaps the name to get its own.
	 */
	private static final String URL = "jdbc:h2:mem:audit;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	private static final String SERVICE = "nc.itf.bd.auditnew.service.IGLImportService";

	/**
	 * Each test gets a fresh directory, used as nc.home and as the gateway's drop folder.
	 */
	@TempDir
	File home;

	@AfterEach
	public void clear() {
		System.clearProperty("nc.home");
		System.clearProperty("tax.gateway.url");
		System.clearProperty("tax.gateway.dir");
	}

	@Test
	public void exportCombineZipAndUpload() throws Throwable {
		Host.open(URL);
		// This raw JDBC connection as sa with an empty password is closed before the service runs.
		Connection conn = DriverManager.getConnection(URL, "sa", "");
		Statement stmt = conn.createStatement();
		// B2's subject must stay out of B1's subject file. 6601 has unit 'h' and 1001 has none,
		// which the export writes as an empty unit element.
		stmt.execute("insert into bd_accsubj (pk_accsubj, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, unit,"
				+ " beginyear, beginperiod, dr) values ('S1001','C1','B1','1001','Cash',1,1,'Y',null,'2026','01',0),"
				+ " ('S6601','C1','B1','6601','Fees',1,1,'Y','h','2026','01',0),('S9','C1','B2','9','Other book',1,1,'Y',null,'2026','01',0)");
		stmt.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename) values ('BI1','dept','Department','bd_deptdoc')");
		// SA2 points at history subject H6602 rather than a bd_accsubj row, and 6602 still shows
		// in subjass.xml.
		stmt.execute("insert into bd_subjass (pk_subjass, pk_accsubj, pk_bdinfo, id) values ('SA1','S6601','BI1',1),('SA2','H6602','BI1',1)");
		// a history subject begun before the year's last month and in force at its end
		stmt.execute("insert into bd_accsubj_histry (pk_accsubj_histry, pk_glorgbook, subjcode, beginyear, beginperiod, endyear, endperiod) values ('H6602','B1','6602','2025','03','2026','12')");
		// CF11's parent is CF1, whose code 01 appears as the parent in cashflow.xml.
		stmt.execute("insert into bd_cashflow (pk_cashflow, pk_corp, cfitemcode, cfitemname, itemflag, cftype, fathernode) values"
				+ " ('CF1','0001','01','Operating','0',1,null),('CF11','0001','0101','Sales','0',1,'CF1')");
		stmt.execute("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('P1','0001','SCM13','app-1')");
		stmt.execute("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, pk_startaccperiod) values ('B1','B1','book one','C1','GB1','M01')");
		stmt.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026','0001','2026','2026-01-01','2026-12-31')");
		stmt.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M01','Y2026','01','2026-01-01','2026-01-31')");
		conn.close();
		System.setProperty("nc.home", home.getPath());

		// This exports one month, 01, of a year whose last month is 12. The returned directory
		// lies under resources/auditexport in nc.home.
		String dir = (String) Host.call(SERVICE, "exportGLFile",
				"[{pk_corp:'C1',pk_glorgbook:'B1',year:'2026',months:['01'],lastmonthofyear:'12'}]");
		assertTrue(dir.startsWith(new File(home, "resources/auditexport").getPath()));
		// The files are GB18030 text and are decoded with that charset.
		String subjects = new String(Files.readAllBytes(new File(dir, "subject.xml").toPath()), "GB18030");
		assertTrue(subjects.contains("<科目编号>6601</科目编号>") && subjects.contains("<计量单位/>"));
		assertFalse(subjects.contains("Other book"));
		assertTrue(new String(Files.readAllBytes(new File(dir, "subjass.xml").toPath()), "GB18030").contains("<科目编号>6602</科目编号>"));
		assertTrue(new String(Files.readAllBytes(new File(dir, "cashflow.xml").toPath()), "GB18030")
				.contains("<现金流量项目父节点>01</现金流量项目父节点>"));

		// combine returns the same directory, which afterwards holds only the combined file.
		assertEquals(dir, Host.call(SERVICE, "combineGLFile", "['" + dir + "']"));
		assertEquals(Arrays.asList("总账类.xml"), Arrays.asList(new File(dir).list()));
		String zip = (String) Host.call(SERVICE, "compresseGLFile", "['" + dir + "']");
		try (ZipFile z = new ZipFile(zip)) {
			assertEquals("总账类.xml", z.entries().nextElement().getName());
		}

		// Port 0 lets the server take a free port, read back through getPort.
		U8StandInServer gateway = U8StandInServer.start(0);
		try {
			System.setProperty("tax.gateway.url", "http://localhost:" + gateway.getPort());
			System.setProperty("tax.gateway.dir", new File(home, "gateway").getPath());
			// The reply starts with "received", and the gateway stores the zip under the tax id's
			// folder with the sent file's length.
			assertTrue(((String) Host.call(SERVICE, "sendGLFile", "['" + zip + "','C1','91110000X']")).startsWith("received"));
			assertEquals(new File(zip).length(), new File(home, "gateway/91110000X/总账类.zip").length());
			// An empty tax id yields an error text rather than an exception.
			assertEquals("file and nsrsbh required", Host.call(SERVICE, "sendGLFile", "['" + zip + "','C1','']"));
		} finally {
			gateway.stop();
		}
		// A book with no row (so no start period): the ledger files fail, and so does the export.
		assertThrows(BusinessException.class, () -> Host.call(SERVICE, "exportGLFile",
				"[{pk_corp:'C1',pk_glorgbook:'B2',year:'2026',months:['01'],lastmonthofyear:'12'}]"));
	}

	/** A book with a start period: its tallied vouchers and balances go into gldoc.xml, its rules into glbase.xml. */
	@Test
	public void ledgerFiles() throws Throwable {
		// The other name keeps this test's rows apart from exportCombineZipAndUpload's.
		String url = URL.replace(":audit;", ":audit-ledger;");
		nc.bs.glcom.balance.GlBalanceJobsTest.open(url);
		try (Connection conn = DriverManager.getConnection(url, "sa", "")) {
			Statement stmt = conn.createStatement();
			// Giving B1 a start period lets the ledger files build, unlike B2 above.
			stmt.execute("update bd_glorgbook set pk_startaccperiod = 'M01'");
			stmt.execute("insert into bd_vouchertype (pk_vouchertype, vouchtypecode, vouchtypename, forshort) values ('VT','01','Receipt','R')");
			stmt.execute("insert into sm_user (cuserid, user_code, user_name) values ('U1','u1','Ann'),('U2','u2','Bob')");
			stmt.execute("insert into dap_dapsystem (systypecode, systypename) values ('GL', 'Ledger')");
		}
		System.setProperty("nc.home", home.getPath());
		String dir = (String) Host.call(SERVICE, "exportGLFile", "[{pk_corp:'C1',pk_glorgbook:'B1',year:'2026',months:['01','02'],lastmonthofyear:'12'}]");
		String doc = new String(Files.readAllBytes(new File(dir, "gldoc.xml").toPath()), "GB18030");
		String base = new String(Files.readAllBytes(new File(dir, "glbase.xml").toPath()), "GB18030");
		// Both files must parse as XML.
		for (String xml : new String[] { doc, base })
			javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
		// Empty free elements and line breaks are stripped so contains can match across adjacent
		// elements.
		doc = doc.replaceAll("\\s*<free\\d+></free\\d+>", "").replaceAll("\\s*\n\\s*", "");
		assertTrue(doc.contains("<detailIndex>2</detailIndex><detailExp>deposit</detailExp><subjCode>1001</subjCode>"), doc);
		// For 1001 in period 02, qcAmount is 100.00 and qmAmount is 50.00. Amounts carry two
		// decimals and quantities six.
		assertTrue(doc.contains("<subjCode>1001</subjCode><qcfx>借</qcfx><qmfx>借</qmfx><curytypecode>CNY</curytypecode><unit></unit><year>2026</year>"
				+ "<period>02</period><qcQuantity>0.000000</qcQuantity><qcAmount>100.00</qcAmount><qcLocalAmount>100.00</qcLocalAmount>"
				+ "<qmQuantity>0.000000</qmQuantity><qmAmount>50.00</qmAmount>"), doc);
		assertTrue(doc.contains("<system>Ledger</system>"), doc);
		assertTrue(base.contains("<subjRule>"), base);
	}
}
