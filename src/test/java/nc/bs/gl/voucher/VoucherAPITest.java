/*
 * Drives the open voucher API and the operation API over a shared in-memory database seeded once
 * for all tests. The voucher helpers send only book, type, date, preparer and amounts, so each
 * test checks what the service fills in: number, period, totals, local amounts and currency
 * digits. Each operation call returns one result per voucher, and the tests read its errmsg
 * instead of expecting exceptions. Because the database is shared and created once, the tests add
 * books, currencies and settings that later tests can also see.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

/**
 * The open API: a voucher sent with only its book, type, date, preparer and amounts gets its
 * period, local amounts, totals and number, is saved, updated under its number, found by the
 * query and audited; the cashier's signature is refused where the book does not ask for it.
 */
public class VoucherAPITest {

	/**
	 * Service name for insert and update through the API interface.
	 */
	static final String API = "u8c.pubitf.gl.voucher.IVoucherMaintainAPI";

	/**
	 * The gateway test seeds its database from these statements too, so a change here affects both
	 * tests.
	 */
	static final String[] BASIC_DATA = {
			"insert into bd_glbook (pk_glbook, code, name, pk_accperiodscheme, pk_main_currtype) values ('GB1', 'GB1', 'Book', '0001', 'CNY')",
			"insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values ('B1', 'B1', 'Org book', 'O1', 'GB1')",
			"insert into bd_corp (pk_corp, unitcode, unitname) values ('C1', 'C1', 'Corp')",
			"insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'Yuan', 2)",
			"insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('S1', 'B1', 'C1', '1001'), ('S2', 'B1', 'C1', '6001')",
			"insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('AP26', '0001', '2026', '2026-01-01', '2026-12-31')",
			"insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values ('AM12', 'AP26', '12', '2026-12-01', '2026-12-31')" };

	/**
	 * Whatever head text is given goes in front of the fixed fields, so passing pk_voucher and no
	 * turns the same body into an update. The lines carry only debit or credit amounts, without
	 * local amounts, totals, period or number.
	 */
	static String voucher(String head, String debit, String credit) {
		return "{" + head + "pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',prepareddate:'2026-12-03',pk_prepared:'U1',detail:["
				+ "{pk_accsubj:'S1',pk_currtype:'CNY',explanation:'sale',debitamount:'" + debit + "'},"
				+ "{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'sale',creditamount:'" + credit + "'}]}";
	}

	@BeforeAll
	public static void openDatabase() throws Exception {
		// The tests are skipped unless the API implementation class is in the build.
		VoucherBOTest.open("voucherapi", "u8c.impl.gl.voucher.VoucherMaintainAPIImpl");
		for (String sql : BASIC_DATA)
			new BaseDAO().executeUpdate(sql);
		new BaseDAO().executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values ('B2', 'B2', 'Book two', 'O2', 'GB1'), ('B3', 'B3', 'Book three', 'O3', 'GB1')");
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('S21', 'B2', 'C1', '1001'), ('S22', 'B2', 'C1', '6001'),"
				+ " ('S31', 'B3', 'C1', '1001'), ('S32', 'B3', 'C1', '6001')");
	}

	/** A voucher of another book (B2: subjects S21 and S22, B3: S31 and S32) in the given currency. */
	static String voucherOf(String book, String currency, String amount) {
		// Rewrites a B1 voucher for another book. The book is swapped, each quoted subject gets
		// the book's digit inserted, so for B2 'S1' becomes 'S21' and 'S2' becomes 'S22', and the
		// quoted currency is replaced by the given text, quotes included. That text can therefore
		// add fields, as with 'KWD',excrate2:'2'.
		return voucher("", amount, amount).replace("'B1'", "'" + book + "'").replace("'S", "'S" + book.substring(1)).replace("'CNY'", currency);
	}

	@Test
	public void insertQueryAndAudit() throws Throwable {
		// This is the first voucher in the book, so it gets number 1, and the December prepared
		// date gives period 12.
		String pk = ((OperationResultVO[]) Host.call(API, "insert", "[" + voucher("", "100", "100") + "]"))[0].m_strPK;
		VoucherVO voucher = VoucherBOTest.query(pk);
		assertEquals(Integer.valueOf(1), voucher.getNo());
		assertEquals("12", voucher.getPeriod());
		assertEquals("100.00000000", voucher.getTotalcredit().toString());
		// The local credit amount was never sent and is derived from the credit amount; amounts
		// come back with eight decimals.
		assertEquals("100.00000000", voucher.getDetail(1).getLocalcreditamount().toString());

		// The query finds vouchers by prepared-date range and book code, not by pk.
		VoucherVO[] found = (VoucherVO[]) Host.call("u8c.impl.gl.voucher.VoucherMaintainAPIImpl", "query",
				"[{prepareddate_from:'2026-12-01',prepareddate_to:'2026-12-31',glorgbook_code:'B1'}]");
		assertEquals(pk, found[0].getPk_voucher());

		// The update carries the pk and the number it was given, with both amounts changed to 80.
		Host.call(API, "update", "[" + voucher("pk_voucher:'" + pk + "',no:1,", "80", "80") + "]");
		assertEquals("80.00000000", VoucherBOTest.query(pk).getTotaldebit().toString());

		VoucherOperateVO[] audited = (VoucherOperateVO[]) Host.call("u8c.pubitf.gl.voucher.IVoucherOperateAPI", "checkVouchers",
				"[[{pk_voucher:'" + pk + "',pk_operate:'U3',glorgbook_code:'B1'}],true]");
		assertNull(audited[0].getErrmsg());
		assertEquals("U3", VoucherBOTest.query(pk).getPk_checked());

		// Signing is answered with an error message on the result, not an exception, and the
		// voucher's cashier stays empty.
		VoucherOperateVO[] signed = (VoucherOperateVO[]) Host.call("u8c.pubitf.gl.voucher.IVoucherOperateAPI", "signVouchers",
				"[[{pk_voucher:'" + pk + "',pk_operate:'U2'}],true]");
		assertEquals("不需要签字", signed[0].getErrmsg());
		assertNull(VoucherBOTest.query(pk).getPk_casher());
	}

	@Test
	public void foreignAmountTakesItsCurrencyDigits() throws Throwable {
		new BaseDAO().executeUpdate("insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('KWD', 'KWD', 'Dinar', 3)");
		// KWD has three currency digits, so 10.125 is kept in full rather than cut to CNY's two.
		String pk = ((OperationResultVO[]) Host.call(API, "insert", "[" + voucherOf("B2", "'KWD',excrate2:'2'", "10.125") + "]"))[0].m_strPK;
		assertEquals("10.12500000", VoucherBOTest.query(pk).getDetail(0).getDebitamount().toString());
	}

	@Test
	public void untallyTakesEachBooksClosedPeriod() throws Throwable {
		// GL009 is set to 'Y' on both B2 and B3, so the two books differ only in the settled rows
		// added below.
		new BaseDAO().executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, \"value\") values ('UT2', 'B2', 'GL009', 'Y'), ('UT3', 'B3', 'GL009', 'Y')");
		String ops = "[{pk_voucher:'" + ((OperationResultVO[]) Host.call(API, "insert", "[" + voucherOf("B2", "'CNY'", "100") + "]"))[0].m_strPK
				+ "',pk_operate:'U1'},{pk_voucher:'" + ((OperationResultVO[]) Host.call(API, "insert", "[" + voucherOf("B3", "'CNY'", "100") + "]"))[0].m_strPK
				+ "',pk_operate:'U1'}]";
		Host.call("u8c.pubitf.gl.voucher.IVoucherOperateAPI", "tallyVouchers", "[" + ops + ",true]");
		// B2 is settled through period 11 and B3 through period 12, so untallying the December
		// voucher is expected to pass on B2 and be refused on B3.
		new BaseDAO().executeUpdate("insert into gl_syssettled (pk_syssettled, pk_glorgbook, funccode, settledyear, settledperiod, dr) values ('SS2', 'B2', '2002', '2026', '11', 0), ('SS3', 'B3', '2002', '2026', '12', 0)");
		VoucherOperateVO[] untallied = (VoucherOperateVO[]) Host.call("u8c.pubitf.gl.voucher.IVoucherOperateAPI", "tallyVouchers", "[" + ops + ",false]");
		assertNull(untallied[0].getErrmsg());
		// The results come back in the same order as the vouchers in ops.
		assertEquals("凭证所在期间已结账", untallied[1].getErrmsg());
	}

	@Test
	public void emptyVoucherIsRefused() throws Throwable {
		// A voucher without detail lines is refused with a message that ends in a newline.
		assertEquals("凭证分录不能为空\n", assertThrows(Exception.class,
				() -> Host.call(API, "insert", "[{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',pk_prepared:'U1'}]")).getMessage());
	}
}
