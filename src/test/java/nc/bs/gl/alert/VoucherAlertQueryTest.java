/*
 * Seeds a book and a user, saves one balanced two-line voucher through VoucherBO, then runs
 * VoucherAlertQuery with one equality condition on the book and reads the rows by column index.
 */
package nc.bs.gl.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.glpub.IVoAccess;

/** The alert query lists a book's voucher lines, padded voucher numbers and the preparer's name, and only a total row after them (amounts zeroed over all currencies). */
public class VoucherAlertQueryTest {

	@Test
	public void voucherLinesAndTotal() throws Throwable {
		Host.open("jdbc:h2:mem:voucheralert;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		new BaseDAO().executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) values ('B1', '01', 'Main book')");
		// The user row lets the query find the preparer's name for pk_prepared U1.
		new BaseDAO().executeUpdate("insert into sm_user (cuserid, user_code, user_name) values ('U1', 'u1', 'Ann')");
		Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'12',no:7,"
				+ "prepareddate:'2026-12-01',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',detail:["
				+ "{pk_accsubj:'S1',pk_currtype:'CNY',explanation:'x',detailindex:1,debitamount:'100',localdebitamount:'100',creditamount:'0',localcreditamount:'0'},"
				+ "{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'x',detailindex:2,debitamount:'0',localdebitamount:'0',creditamount:'100',localcreditamount:'100'}]},true]");
		IVoAccess[] rows = (IVoAccess[]) Host.call("nc.bs.gl.alert.VoucherAlertQuery", "query", "[{normalconditionvo:[{restrictfield:'gl_voucher.pk_glorgbook',operator:'=',datas:['B1'],datatype:'String'}]}]");
		// Two detail lines plus the one total row.
		assertEquals(3, rows.length);
		// Voucher number 7 comes back padded to four digits.
		assertEquals("0007", rows[0].getValue(4));
		assertEquals("Ann", rows[0].getValue(54));
		IVoAccess total = rows[rows.length - 1];
		// Each line carries 100 on one side, so both summed columns read 100, at eight decimal
		// places.
		assertEquals("100.00000000", total.getValue(12).toString());
		assertEquals("100.00000000", total.getValue(16).toString());
		assertEquals("0", total.getValue(10).toString());
		// The total row carries no voucher number.
		assertNull(total.getValue(4));
	}
}
