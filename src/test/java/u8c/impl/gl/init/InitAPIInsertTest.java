/*
 * Posts opening balances through InitAPIInsertAction for book B1, year 2026 and currency CNY, and
 * reads back the detail lines of kind-2 vouchers. A start in a later period is split into a
 * period-00 year-opening line and a period-01 line of accumulated movement. Saving a subject again
 * replaces its lines while other subjects stay, and an unknown subject code fails with a
 * BusinessException and writes nothing.
 */
package u8c.impl.gl.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.bd.BDQuery;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.BusinessException;

/** Opening balances through the open API: period-00 year-opening and period-01 accumulated vouchers, replaced on a second save; an unknown subject code is refused. */
public class InitAPIInsertTest {

	/**
	 * Host.call takes its arguments as a JSON array, so the body string is serialized as that
	 * array's only element.
	 */
	private static Object save(String period, String lines) throws Throwable {
		String body = "{\"init\":[{\"m_pk_glorgbook\":\"B1\",\"m_year\":\"2026\",\"m_period\":\"" + period + "\",\"m_pk_currtype\":\"CNY\",\"initVOs\":[" + lines + "]}]}";
		return Host.call("u8c.impl.gl.init.action.InitAPIInsertAction", "execute", JSON.toJSONString(new Object[] { body }));
	}

	/**
	 * Runs in its own call and orders rows by period, then subject, so the checks can address them
	 * by position.
	 */
	private static List<Map<String, Object>> initLines() throws Exception {
		ConnectionFactory.beginCall();
		try {
			return BDQuery.rows("select v.period, d.pk_accsubj, d.localdebitamount, d.localcreditamount from gl_voucher v join gl_detail d on d.pk_voucher = v.pk_voucher"
					+ " where v.voucherkind = 2 order by v.period, d.pk_accsubj");
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	@Test
	public void saveOpeningBalances() throws Throwable {
		Host.open("jdbc:h2:mem:initapi;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The two subjects differ in balanorient (1 and 2). The results show cash opening on the
		// debit side and the loan on the credit side.
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, balanorient, endflag) values"
				+ " ('S1001', 'B1', '1001', 'Cash', 1, 'Y'), ('S2001', 'B1', '2001', 'Loan', 2, 'Y')");
		// start in March: opening 500 after debits 300 and credits 100, so the year opened at 300
		save("03", "{subjcode:'1001',balance:'500',localbalance:'500',debitamount:'300',localdebitamount:'300',creditamount:'100',localcreditamount:'100'},"
				+ "{subjcode:'2001',balance:'500',localbalance:'500'}");
		List<Map<String, Object>> rows = initLines();
		assertEquals(3, rows.size());
		// Trace for cash: 500 - 300 + 100 = 300 opens the year on the debit side. The loan has no
		// movement, so its 500 opens as a credit.
		assertEquals("00 S1001 300 0", line(rows.get(0)));
		assertEquals("00 S2001 0 500", line(rows.get(1)));
		// Period 01 carries cash's year-to-March movement: 300 debit and 100 credit.
		assertEquals("01 S1001 300 100", line(rows.get(2)));
		// a second save of cash starting in January replaces its lines and keeps the loan
		save("01", "{subjcode:'1001',balance:'800',localbalance:'800'}");
		rows = initLines();
		// A January start has no earlier movement, so cash's two lines become one opening line of
		// 800, and the loan row stays.
		assertEquals(2, rows.size());
		assertEquals("00 S1001 800 0", line(rows.get(0)));
		assertEquals("00 S2001 0 500", line(rows.get(1)));
		BusinessException e = assertThrows(BusinessException.class, () -> save("01", "{subjcode:'1009',balance:'5',localbalance:'5'}"));
		assertEquals("subjcode 1009 not found in B1", e.getMessage());
		// The count is still 2, so the refused save wrote nothing.
		assertEquals(2, initLines().size());
	}

	/**
	 * Amounts are cut to whole numbers with intValue, so the decimal scale of the stored values
	 * does not affect the comparison.
	 */
	private static String line(Map<String, Object> row) {
		return row.get("period") + " " + row.get("pk_accsubj") + " " + ((Number) row.get("localdebitamount")).intValue() + " "
				+ ((Number) row.get("localcreditamount")).intValue();
	}
}
