/*
 * Two databases are prepared once. The other system's database, u8sync, gets subjects, closed
 * periods, a user, two vouchers, a cash-flow line and opening sums. The host's own in-memory
 * database gets a link record plus the books, periods, subjects, voucher type, user and code
 * mappings that a synced voucher needs. Each test runs the scheduled task through the host with a
 * corp and one switch in keyMap, then counts rows straight from the host database over JDBC.
 * Voucher 1 uses known subjects and is saved. Voucher 2 uses a subject the host lacks, lands in
 * the failure log, and is then reported by the voucher API.
 */
package nc.bs.gl.vouchersync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.VoucherVO;

/** The scheduled sync of vouchers and opening balances from the other system, and the voucher API calls on it, as the host runs them. */
public class SyncVoucherFromU8Test {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the JDBC
	 * inserts and the host's calls see the same data.
	 */
	static final String URL = "jdbc:h2:mem:syncv;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	static final String TASK = "nc.bs.gl.vouchersync.SyncBaseVoucherFromU8Plugin";

	/**
	 * Both classes are called only by name through Host.call.
	 */
	static final String API = "u8c.impl.gl.voucher.VoucherMaintainAPIImpl";

	@BeforeAll
	public static void data() throws Exception {
		// skipped while the task or the voucher API is not in the build
		for (String clazz : new String[] { TASK, API })
			assumeTrue(SyncVoucherFromU8Test.class.getClassLoader().getResource(clazz.replace('.', '/') + ".class") != null,
					clazz + " is not in the build yet");
		U8Data.contrast("u8sync");
		// Subject 9999 is missing from the code table; period 1 is closed and period 2 is open.
		// The opening sums are 500 each, on 1001 and 6602, with the direction marks shown.
		U8Data.exec("u8sync",
				"insert into code (i_id, ccode, iyear, bcash, bbank, bdept, bend) values (1,'1001',2026,1,0,0,1),(2,'6601',2026,0,0,0,1),"
						+ "(3,'6602',2026,0,0,0,1),(4,'1002',2026,0,1,0,1)",
				"insert into gl_mend values (2026,1,1),(2026,2,0)",
				"insert into ua_user values ('u1','Ann','d1','13800000001')",
				// 记-1: fees paid in cash, with its cash-flow line; 记-2: an unknown subject 9999
				"insert into gl_accvouch (i_id,iyear,iperiod,isignseq,csign,ino_id,inid,dbill_date,cdigest,ccode,md,mc,cdept_id,cbill) values"
						+ " (1,2026,1,1,'记',1,1,'2026-01-05','pay fees','6601',100,0,'D01','Ann'),"
						+ " (2,2026,1,1,'记',1,2,'2026-01-05','pay fees','1001',0,100,null,'Ann'),"
						+ " (3,2026,1,1,'记',2,1,'2026-01-06','odd','9999',5,0,null,'Ann'),"
						+ " (4,2026,1,1,'记',2,2,'2026-01-06','odd','1001',0,5,null,'Ann')",
				"insert into gl_cashtable (i_id,iyear,iperiod,isignseq,csign,ino_id,inid,ccode,ccashitem,mc) values"
						+ " (1,2026,1,1,'记',1,2,'1001','0101',100)",
				"insert into gl_accsum (i_id,iyear,iperiod,ccode,cbegind_c,mb) values (1,2026,1,'1001','借',500),(2,2026,1,'6602','贷',500)");
		// The host is opened on URL before the direct connection, so the inserts below go into the
		// database the host uses.
		Host.open(URL);
		Connection conn = DriverManager.getConnection(URL, "sa", "");
		Statement stmt = conn.createStatement();
		// The link record chooses DB access to database u8sync and refers to corp C1, book B1 and
		// period scheme AS1, which are set up below.
		stmt.execute("insert into bd_u8contrast (pk_u8c_contrast, pk_corp, pk_glorgbook, access_to_data, u8_db_dbname, u8_db_username,"
				+ " u8_db_password, u8c_startaccperiod, u8c_pk_accperiodscheme, u8c_voucherperiod, dr) values"
				+ " ('LINK1','C1','B1','DB','u8sync','sa','pw','2026-01','AS1','2026-01',0)");
		stmt.execute("insert into bd_corp (pk_corp, unitcode, unitname) values ('C1','C1','Corp 1')");
		stmt.execute("insert into bd_glbook (pk_glbook, code, name, pk_accperiodscheme, pk_main_currtype) values ('GB1','01','Book','AS1','CNY')");
		stmt.execute("insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values ('GO1','01','Org','C1')");
		stmt.execute("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, pk_startaccperiod) values"
				+ " ('B1','01-01','Book 1','GO1','GB1','M01')");
		stmt.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values"
				+ " ('P2026','AS1','2026','2026-01-01','2026-12-31')");
		stmt.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values"
				+ " ('M01','P2026','01','2026-01-01','2026-01-31'),('M02','P2026','02','2026-02-01','2026-02-28')");
		stmt.execute("insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY','CNY','Yuan',2)");
		// Only 1001, 6601 and 6602 exist as host subjects, so voucher 2's subject 9999 finds no
		// match.
		stmt.execute("insert into bd_accsubj (pk_accsubj, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag,"
				+ " cashbankflag, beginyear, beginperiod, dr) values ('S1001','C1','B1','1001','Cash',1,1,'Y',1,'2026','01',0),"
				+ " ('S6601','C1','B1','6601','Fees',1,1,'Y',0,'2026','01',0),('S6602','C1','B1','6602','Capital',1,2,'Y',0,'2026','01',0)");
		// The type's short name equals the csign value of the other system's vouchers.
		stmt.execute("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename, forshort, pk_glorgbook) values"
				+ " ('VT1','0001','01','General','记','0001')");
		// user_code equals the mobile number stored for this user in the other system's ua_user
		// table.
		stmt.execute("insert into sm_user (cuserid, user_code, user_name, pk_corp) values ('U1','13800000001','Ann','C1')");
		stmt.execute("insert into bd_cashflow (pk_cashflow, pk_corp, cfitemcode, cfitemname, itemflag, cftype) values ('CF11','0001','0101','Sales','0',1)");
		// These map the other system's codes to host keys: cash-flow item 0101 to CF11, and * to
		// user U1.
		stmt.execute("insert into bd_u8datacontrast (pk_u8datacontrast, pk_corp, u8_id, u8c_id, u8ctablename) values"
				+ " ('DC1','0001','0101','CF11','bd_cashflow_lastlevelnode'),('DC2','0001','*','U1','sm_user')");
		conn.close();
	}

	/**
	 * Opens its own connection for each call and returns the first column of the first row; if the
	 * query returns no row, getInt throws.
	 */
	static int count(String sql) throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "sa", ""); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void scheduledSyncSavesVouchersAndLogsFailures() throws Throwable {
		// keyMap turns on only the voucher sync, and the returned message reports one voucher
		// added.
		String msg = (String) Host.call(TASK, "executeTask", "[{pk_corp:'C1',keyMap:{syncVoucher:'Y'}}]");
		assertTrue(msg.contains("add 1"), msg);
		assertEquals(1, count("select count(*) from gl_voucher where pk_glorgbook = 'B1' and period = '01'"));
		// The saved voucher keeps number 1 and has two detail rows, one per entry.
		assertEquals(2, count("select count(*) from gl_detail d, gl_voucher v where d.pk_voucher = v.pk_voucher and v.no = 1"));
		// The mapping key joins period, host voucher type key and number with slashes.
		assertEquals(1, count("select count(*) from bd_u8datacontrast where u8ctablename = 'gl_voucher' and u8_id = '2026-01/VT1/1'"));
		// Voucher 2 is logged as failed under its sign and number for its period.
		assertEquals(1, count("select count(*) from bd_syncfaillog where datano = '记-2' and period = '2026-01'"));

		VoucherVO[] failed = (VoucherVO[]) Host.call(API, "syncFailVoucher", "['LINK1']");
		assertEquals(1, failed.length);
		// The failure message names the unknown subject.
		assertTrue(failed[0].getErrmessage().contains("9999"), failed[0].getErrmessage());

		@SuppressWarnings("unchecked")
		List<Object> prechecks = (List<Object>) Host.call(API, "syncPreCheck", "['LINK1']");
		// The pre-check for this link finds nothing to report in this data.
		assertEquals(0, prechecks.size());
	}

	@Test
	public void scheduledSyncImportsTheOpeningBalance() throws Throwable {
		// Only the opening-balance switch is on here.
		Host.call(TASK, "executeTask", "[{pk_corp:'C1',keyMap:{syncInitBalance:'Y'}}]");
		// The opening balances are saved as one voucher of period 00.
		assertEquals(1, count("select count(*) from gl_voucher where pk_glorgbook = 'B1' and year = '2026' and period = '00'"));
		// The debit sum over the period 00 details is 500, the opening amount on 1001.
		assertEquals(500, count("select sum(d.localdebitamount) from gl_detail d, gl_voucher v where d.pk_voucher = v.pk_voucher and v.period = '00'"));
		// The balance import is recorded once, with u8_id 0.
		assertEquals(1, count("select count(*) from bd_u8datacontrast where u8ctablename = 'gl_balance' and u8_id = '0'"));
	}
}
