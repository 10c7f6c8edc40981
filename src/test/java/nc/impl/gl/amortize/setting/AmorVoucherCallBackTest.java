package nc.impl.gl.amortize.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.Host;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.voucher.DealclassDMO;
import nc.itf.gl.amortize.setting.IAmorSettingMngService;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmorCycleVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.pub.VOStatus;

/** Deleting a scheme's voucher through the delete hooks gl_dealclass names rolls the scheme back. */
public class AmorVoucherCallBackTest {

	@Test
	public void deletedVoucherLeavesTheScheme() throws Throwable {
		Host.open("jdbc:h2:mem:amorhook;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-11-30')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30')");
			AmortizeVO head = new AmortizeVO();
			head.setPk_glorgbook("B1");
			head.setSperiod("M11");
			head.setCycle(1);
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
			String pk = ((AmortizeVO) NCLocator.getInstance().lookup(IAmorSettingMngService.class).insertAmortizeVO(agg).getParentVO()).getPk_amortize();
			BDQuery.execute("update gl_amorcycledetail set pk_voucher = 'V9'");

			VoucherOperateInterfaceVO op = new VoucherOperateInterfaceVO();
			op.pk_vouchers = new String[] { "V9" };
			for (DealclassVO hook : new DealclassDMO().queryByModulgroup("delete"))
				if (hook.getClassname().endsWith("AmorVoucherCallBack"))
					((IVoucherDelete) NewObjectService.newInstance(hook.getModules(), hook.getClassname())).afterDelete(op);

			AmortizeVO after = (AmortizeVO) new AmorSettingQryServiceImpl().getVOByPK(pk).getParentVO();
			assertNull(after.getExctimes());
			assertEquals("0", after.getState());
			assertNull(((AmorCycleDetailVO) after.getAggCycleVO().getChildrenVO()[0]).getPk_voucher());
		} finally {
			ConnectionFactory.endCall(false);
		}
	}
}
