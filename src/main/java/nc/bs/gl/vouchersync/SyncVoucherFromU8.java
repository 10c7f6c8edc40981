/*
 * executeTask loops over the period list from SyncPeriodsFromU8, skipping periods outside the
 * calendar or before startPeriod. For each remaining period it sets the status filter and the
 * period's date range, runs the inherited syncU8Data and saveSyncData, and sums addNum and
 * updateNum. The two overrides write through IVoucherMaintainAPI, and updateVoucher posts under
 * currentPeriod, which only the loop sets.
 */
package nc.bs.gl.vouchersync;

import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.bs.pub.taskcenter.BgWorkingContext;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.voucher.IVoucherMaintainAPI;

/**
 * 凭证同步：从凭证起始期间起，按另一系统的总账期间逐期取凭证，新凭证经凭证接口保存，已同步过的更新
 */
public class SyncVoucherFromU8 extends SyncVoucher {

	// 任务参数：同步哪些凭证，Bookkeeping仅已记账，Free仅未签章，其余为全部
	public static final String VOUCHER_STATUS = "syncVoucherStatus";

	/**
	 * Null until executeTask reaches its first period; updateVoucher relies on it.
	 */
	private String currentPeriod;

	@Override
	public String executeTask(BgWorkingContext bgwc) throws BusinessException {
		Map<String, Object> params = bgwc.getKeyMap();
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		List<String> periods = new SyncPeriodsFromU8("-1").syncU8Data(params).get("periods");
		Map<String, AccperiodmonthVO> periodsMap = getAccperiods(contrast.getU8c_pk_accperiodscheme());
		Object startPeriod = params.get("startPeriod");
		String status = String.valueOf(params.get(VOUCHER_STATUS));
		int adds = 0;
		int updates = 0;
		for (int i = 0; periods != null && i < periods.size(); i++) {
			String period = periods.get(i);
			AccperiodmonthVO month = periodsMap.get(period);
			// Periods are compared as strings, so startPeriod must share their format; a period
			// that sorts lower is skipped.
			if (month == null || startPeriod != null && period.compareTo(startPeriod.toString()) < 0) {
				continue;
			}
			// A missing status parameter reads as "null" and falls through to setSyncStatusAll.
			if ("Bookkeeping".equals(status)) {
				setSyncStatusBookkeeping(period);
			} else if ("Free".equals(status)) {
				setSyncStatusFree(period);
			} else {
				setSyncStatusAll(period);
			}
			// Set before saveSyncData so updates made in that step go under this period.
			currentPeriod = period;
			setBeginAndEnd(month.getBegindate().toString(), month.getEnddate().toString());
			saveSyncData(syncU8Data(params), params);
			adds += addNum;
			updates += updateNum;
		}
		// hasError adds a pointer to bd_syncfaillog; the counts are totals over all periods
		// processed.
		return "凭证[add " + adds + ", update " + updates + (hasError ? ", failed: see bd_syncfaillog" : "") + "];";
	}

	@Override
	public String saveVoucher(String period, VoucherVO voucherVO) throws BusinessException {
		OperationResultVO[] result = getVoucherMaintainAPI().operate__RequiresNew(period, voucherVO, "insert");
		// Only the first result's key is returned; a null or empty result gives null.
		return result == null || result.length == 0 ? null : result[0].m_strPK;
	}

	@Override
	public void updateVoucher(VoucherVO vo) throws BusinessException {
		getVoucherMaintainAPI().operate__RequiresNew(currentPeriod, vo, "update");
	}

	private IVoucherMaintainAPI getVoucherMaintainAPI() {
		return (IVoucherMaintainAPI) NCLocator.getInstance().lookup(IVoucherMaintainAPI.class.getName());
	}
}
