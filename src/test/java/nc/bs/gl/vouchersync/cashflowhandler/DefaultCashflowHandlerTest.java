/*
 * Details are built in memory and passed in two lists, under CASHBANK and NONCASHBANK. Cash-flow
 * lines are keyed by the cash entry's detail index as a string. run hands both maps to the handler
 * through resources and then calls execHandle, which sets cash flows on the detail objects
 * themselves, so the tests inspect those objects afterwards. A cash entry whose item finds no
 * match makes the handler throw a BusinessException that names the entry's index.
 */
package nc.bs.gl.vouchersync.cashflowhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/** How the cash-flow lines the other system kept on cash and bank entries move onto the opposite entries of a synced voucher. */
public class DefaultCashflowHandlerTest {

	/**
	 * A zero debit is stored as null while the credit is always set, so the handler meets both a
	 * missing amount and a zero amount.
	 */
	private static DetailVO detail(int index, double debit, double credit) {
		DetailVO d = new DetailVO();
		d.setDetailindex(index);
		d.setLocaldebitamount(debit == 0 ? null : new UFDouble(debit));
		d.setLocalcreditamount(new UFDouble(credit));
		return d;
	}

	private static CashflowcaseVO flow(String pk, double money) {
		CashflowcaseVO c = new CashflowcaseVO();
		c.setPk_cashflow(pk);
		c.setMoney(new UFDouble(money));
		return c;
	}

	private static void run(List<DetailVO> cash, List<DetailVO> other, Map<String, List<CashflowcaseVO>> flows) throws BusinessException {
		Map<String, List<DetailVO>> details = new HashMap<String, List<DetailVO>>();
		details.put("CASHBANK", cash);
		details.put("NONCASHBANK", other);
		DefaultCashflowHandler handler = new DefaultCashflowHandler();
		handler.resources(details, flows);
		handler.execHandle();
	}

	@Test
	public void oneSidedCashSplitsItsItemOverTheOtherEntries() throws BusinessException {
		// One cash credit of 100 stands against debits of 60 and 40, so the single item CF1 of 100
		// is split into 60 and 40 across them.
		DetailVO cash = detail(3, 0, 100);
		DetailVO fee = detail(1, 60, 0);
		DetailVO tax = detail(2, 40, 0);
		Map<String, List<CashflowcaseVO>> flows = new HashMap<String, List<CashflowcaseVO>>();
		// The flow lists are growable ArrayLists, unlike the fixed-size detail lists.
		flows.put("3", new ArrayList<CashflowcaseVO>(Arrays.asList(flow("CF1", 100))));
		run(Arrays.asList(cash), Arrays.asList(fee, tax), flows);
		assertEquals(60, fee.getCashFlow()[0].getMoney().doubleValue(), 0);
		assertEquals("CF1", tax.getCashFlow()[0].getPk_cashflow());
		assertEquals(40, tax.getCashFlow()[0].getMoney().doubleValue(), 0);
		// The cash entry itself ends with no cash flow; its item now sits only on the opposite
		// entries.
		assertNull(cash.getCashFlow());
	}

	@Test
	public void cashOnBothSidesMatchesByAmountAndReportsTheRest() {
		// Cash on both sides: an inflow of 100 at index 1 and an outflow of 30 at index 2, against
		// a sale credit of 100 and a fee debit of 50.
		DetailVO cashIn = detail(1, 100, 0);
		DetailVO cashOut = detail(2, 0, 30);
		DetailVO sale = detail(3, 0, 100);
		DetailVO fee = detail(4, 50, 0);
		Map<String, List<CashflowcaseVO>> flows = new HashMap<String, List<CashflowcaseVO>>();
		flows.put("1", new ArrayList<CashflowcaseVO>(Arrays.asList(flow("CF1", 100))));
		flows.put("2", new ArrayList<CashflowcaseVO>(Arrays.asList(flow("CF2", 30))));
		BusinessException e = assertThrows(BusinessException.class,
				() -> run(Arrays.asList(cashIn, cashOut), Arrays.asList(sale, fee), flows));
		// the inflow finds the sale of the same amount; the 30 outflow has no 30 entry against it
		assertEquals("CF1", sale.getCashFlow()[0].getPk_cashflow());
		assertNull(fee.getCashFlow());
		// The message names the unmatched entry's index in brackets.
		assertTrue(e.getMessage().contains("[2]"), e.getMessage());
	}
}
