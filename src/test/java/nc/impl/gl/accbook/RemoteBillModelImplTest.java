package nc.impl.gl.accbook;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.glcom.balance.GlBalanceJobsTest;
import nc.vo.gl.triaccbooks.TriAccVO;
import u8c.pubitf.gl.voucher.vo.BalancebookDetailVO;

/**
 * The three-column book through IRemoteBillModel, on the ledger of GlBalanceJobsTest: cash 100 in January, 50 out in February;
 * each month's row carries its occurrence and the running balance; the balance table of the open API (through dealQueryBalance)
 * adds up the range.
 */
public class RemoteBillModelImplTest {

	@BeforeAll
	public static void openLedger() throws Exception {
		GlBalanceJobsTest.open("jdbc:h2:mem:triacc;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void threeColumnBook() throws Throwable {
		TriAccVO[] rows = (TriAccVO[]) Host.call("nc.itf.gl.accbook.IRemoteBillModel", "dealQueryTriAcc",
				"[{pk_glorgbook:['B1'],year:'2026',period:'01',endPeriod:'02',queryByPeriod:true,accsubjCode:['1001'],pk_accsubj:['S1001'],"
						+ "groupFields:[4],difFlg:'2',includeTransfer:true,pk_currtype:'CNY',currTypeName:'CNY',formatVO:{}}]");
		String months = "";
		for (TriAccVO row : rows)
			if ("UPP20023030-000254".equals(row.getExplanation()))
				months += row.getAccPeriod() + ":" + row.getLocalDebitAmount().intValue() + "/" + row.getLocalCreditAmount().intValue()
						+ " end " + row.getEndDebitLocAmount().intValue() + "/" + row.getEndCreditLocAmount().intValue() + " ";
		assertEquals("01:100/0 end 100/0 02:0/50 end 100/50 ", months);
	}

	@Test
	public void balanceBookApi() throws Throwable {
		new BaseDAO().executeUpdate("update bd_glorgbook set pk_startaccperiod = 'M01' where pk_glorgbook = 'B1'");
		new BaseDAO().executeUpdate("update bd_glbook set currtypesys = 0");
		BalancebookDetailVO[] rows = (BalancebookDetailVO[]) Host.call("u8c.impl.gl.voucher.action.BalancebookAPIQueryAction", "queryByConditions",
				"[[{field:'pk_corp',value:'C1'},{field:'pk_glorgbook',value:'B1'},{field:'startPeriod',value:'2026-01'},{field:'endPeriod',value:'2026-02'}]]");
		// the local currency of all subjects, the untallied voucher included: subject, debit/credit of the range, end debit/credit
		String balances = "";
		for (BalancebookDetailVO row : rows)
			balances += row.getPk_accsubj() + " " + row.getDebitLocAmount().intValue() + "/" + row.getCreditLocAmount().intValue() + " end "
					+ row.getEndDebitLocAmount().intValue() + "/" + row.getEndCreditLocAmount().intValue() + ", ";
		assertEquals("S1001 130/50 end 80/0, S1002 50/0 end 50/0, S2202 0/30 end 0/30, S6001 0/100 end 0/100, ", balances);
	}
}
