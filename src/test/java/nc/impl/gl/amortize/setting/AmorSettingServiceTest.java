/*
 * Sets up an accounting year with months 11 and 12, then saves an amortization scheme through
 * Host.call, with each object's class given by an '@type' field. It reads the scheme back by key
 * through the query service, checks the period name and the months assigned to its cycle rows, and
 * looks schemes up by period. Finally it deletes the scheme through the management service and
 * checks that its key no longer finds it.
 */
package nc.impl.gl.amortize.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.Host;
import nc.itf.gl.amortize.setting.IAmorSettingMngService;
import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;

/** An amortization scheme (its parts named by class, as the host takes them) saved with its cycle, found for its periods, and deleted, through the registered services. */
public class AmorSettingServiceTest {

	@Test
	public void saveQueryDelete() throws Throwable {
		// Fixed database name, so this test's data lives in its own named in-memory database for
		// the run.
		Host.open("jdbc:h2:mem:amortize;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		IAmorSettingMngService mng = NCLocator.getInstance().lookup(IAmorSettingMngService.class);
		IAmorSettingQryService qry = NCLocator.getInstance().lookup(IAmorSettingQryService.class);
		ConnectionFactory.beginCall();
		try {
			// One year with two months, M11 and M12, gives the cycle a start period and one
			// following month.
			BDQuery.execute("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-12-31')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30')");
			BDQuery.execute("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, \"month\", begindate, enddate) values ('M12', 'Y2026', '12', '2026-12-01', '2026-12-31')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		String voPackage = "nc.vo.gl.amortize.setting.";
		// Prefix of a cycle row left open; each use appends its no and closing brace, giving rows
		// numbered 3, 2 and 1 in that order.
		String row = "{'@type':'" + voPackage + "AmorCycleDetailVO',rate:'0.5',status:2,no:";
		// The head starts at M11 with a cycle of 2 and carries a nested cycle aggregate and one
		// detail row.
		AggAmortizeVO saved = (AggAmortizeVO) Host.call(IAmorSettingMngService.class.getName(), "insertAmortizeVO", "[{parentVO:{'@type':'" + voPackage
				+ "AmortizeVO',pk_glorgbook:'B1',speriod:'M11',cycle:2,state:'0',aggCycleVO:{parentVO:{'@type':'" + voPackage + "AmorCycleVO',cycletype:'0'},"
				+ "childrenVO:[" + row + "3}," + row + "2}," + row + "1}]}},childrenVO:[{'@type':'" + voPackage + "AmorDetailVO'}]}]");
		String pk = ((AmortizeVO) saved.getParentVO()).getPk_amortize();
		ConnectionFactory.beginCall();
		try {
			AggAmortizeVO found = qry.getVOByPK(pk);
			AmortizeVO foundHead = (AmortizeVO) found.getParentVO();
			// The period name is derived from M11's year and month.
			assertEquals("2026-11", foundHead.getSperiod_name());
			assertEquals(1, found.getChildrenVO().length);
			// The periods run from the start period up to the cycle count, then repeat; the rows come back by no.
			AmorCycleDetailVO[] periods = (AmorCycleDetailVO[]) foundHead.getAggCycleVO().getChildrenVO();
			// Sorted by no, rows 1 and 2 both get M12 and row 3, sent first, gets M11.
			assertEquals("M12", periods[0].getPk_accperiodmonth());
			assertEquals(1, periods[0].getNo().intValue());
			assertEquals("M12", periods[1].getPk_accperiodmonth());
			assertEquals("M11", periods[2].getPk_accperiodmonth());
			// The unexcused lookup finds the scheme at its start month M11, while M10 matches no
			// scheme at all.
			assertEquals(1, qry.getVOUnexcused("M11", "B1", null).length);
			assertEquals(0, qry.getVOByPeriod("M10", "B1", null).length);

			mng.deleteAmortizeVO(found);
			// After the delete the key finds nothing, so the query returns null rather than an
			// empty aggregate.
			assertNull(qry.getVOByPK(pk));
		} finally {
			ConnectionFactory.endCall(true);
		}
	}
}
