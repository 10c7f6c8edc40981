/*
 * Builds a scheme whose single cycle row points at voucher V9, then deletes V9 through the voucher
 * business object. The test then reads the scheme back to check that the delete undid the scheme's
 * execution state.
 */
package nc.impl.gl.amortize.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.Host;
import nc.itf.gl.amortize.setting.IAmorSettingMngService;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmorCycleVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.pub.VOStatus;

/** Deleting a scheme's voucher runs the delete hook that gl_dealclass names, which rolls the scheme back. */
public class AmorVoucherCallBackTest {

	@Test
	public void deletedVoucherLeavesTheScheme() throws Throwable {
		Host.open("jdbc:h2:mem:amorhook;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		String pk;
		ConnectionFactory.beginCall();
		try {
			// One year holding only month M11, the scheme's start period.
			BDQuery.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-11-30')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30')");
			AmortizeVO head = new AmortizeVO();
			head.setPk_glorgbook("B1");
			head.setSperiod("M11");
			head.setCycle(1);
			// State "1" and one execution mark the scheme as already run; the rollback is expected
			// to reset both.
			head.setState("1");
			head.setExctimes(1);
			AmorCycleDetailVO row = new AmorCycleDetailVO();
			row.setNo(1);
			row.setStatus(VOStatus.NEW);
			AggCycleVO aggCycle = new AggCycleVO();
			aggCycle.setParentVO(new AmorCycleVO());
			aggCycle.setChildrenVO(new AmorCycleDetailVO[] { row });
			head.setAggCycleVO(aggCycle);
			AggAmortizeVO agg = new AggAmortizeVO();
			agg.setParentVO(head);
			agg.setChildrenVO(new AmorDetailVO[0]);
			pk = ((AmortizeVO) NCLocator.getInstance().lookup(IAmorSettingMngService.class).insertAmortizeVO(agg).getParentVO()).getPk_amortize();
			// Ties every cycle row to V9 directly in the table, as a generated voucher would be
			// tied.
			BDQuery.execute("update gl_amorcycledetail set pk_voucher = 'V9'");
			// The voucher sits in the scheme's book and period and is not discarded, so
			// deleteByPks has a live voucher to remove.
			BDQuery.execute("insert into gl_voucher (pk_voucher, pk_glorgbook, year, period, no, voucherkind, discardflag, dr) values ('V9', 'B1', '2026', '11', 1, 0, 'N', 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}

		// Deletes V9 as user U1; the rollback hook runs inside this call, between the two database
		// calls.
		Host.call("nc.bs.gl.voucher.VoucherBO", "deleteByPks", "[['V9'],'U1']");

		ConnectionFactory.beginCall();
		try {
			AmortizeVO after = (AmortizeVO) new AmorSettingQryServiceImpl().getVOByPK(pk).getParentVO();
			// After rollback the execution count is null, the state is back to "0" and the cycle
			// row no longer points at a voucher.
			assertNull(after.getExctimes());
			assertEquals("0", after.getState());
			assertNull(((AmorCycleDetailVO) after.getAggCycleVO().getChildrenVO()[0]).getPk_voucher());
		} finally {
			ConnectionFactory.endCall(false);
		}
	}
}
