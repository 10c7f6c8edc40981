/*
 * Saves, updates and deletes amortization settings, each made of a header with detail rows plus a
 * cycle aggregate stored as its own bill. The UIF service from HYPubBO persists both aggregates,
 * given the class names of the aggregate, header and detail VOs. Before saving, resetExePeriod can
 * give the cycle detail rows consecutive accounting months from the start period. Any
 * BusinessException raised in the three public methods is logged and rethrown as
 * GLBusinessException with the same message.
 */
package nc.impl.gl.amortize.setting;

import java.util.HashMap;

import nc.bd.accperiod.AccountCalendar;
import nc.bd.accperiod.InvalidAccperiodExcetion;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.trade.business.HYPubBO;
import nc.itf.gl.amortize.setting.IAmorSettingMngService;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.itf.uif.pub.IUifService;
import nc.uif.pub.exception.UifException;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmorCycleVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.VOStatus;
import nc.vo.pub.lang.UFBoolean;

public class AmorSettingMngServiceImpl implements IAmorSettingMngService {

	/**
	 * Created on first use by getService and reused afterwards.
	 */
	private IUifService uifService;

	/**
	 * 插入一个新增摊销设置
	 * 
	 * @see nc.itf.gl.amortize.setting.IAmorSettingMngService#insertAmortizeVO(nc.vo.gl.amortize.setting.AggAmortizeVO)
	 */
	public AggAmortizeVO insertAmortizeVO(AggAmortizeVO vo) throws GLBusinessException {
		try {
			// 重新设置起始期及摊销周期
			resetExePeriod(vo);

			// first save aggAmortizeVO
			String[] userObj = new String[] { AggAmortizeVO.class.getName(), AmortizeVO.class.getName(),
							AmorDetailVO.class.getName() };
			// The cycle aggregate is read from the input before saving; once the header is saved
			// it receives the new header key and is attached to the returned header.
			AggCycleVO aggCycleVO = ((AmortizeVO) vo.getParentVO()).getAggCycleVO();
			AggAmortizeVO resultVO = (AggAmortizeVO) getService().saveBD(vo, userObj);
			AmortizeVO amortizeVO = (AmortizeVO) resultVO.getParentVO();
			// Voucher type names of the header's book are mapped by key so the saved header can
			// carry a display name; a key missing from the map gives a null name.
			IVoucherTypeQry voucherTypeQry = (IVoucherTypeQry) NCLocator.getInstance().lookup(IVoucherTypeQry.class);
			VouchertypeVO[] vouchertypeVOs = voucherTypeQry.queryVoucherTypeVOsByGlorgbook(amortizeVO
							.getPk_glorgbook());
			HashMap<String, String> vouchertypes = new HashMap<String, String>();
			for (VouchertypeVO vouchertypeVO : vouchertypeVOs) {
				vouchertypes.put(vouchertypeVO.getPk_vouchertype(), vouchertypeVO.getVouchtypename());
			}

			if (amortizeVO.getVouchertype() != null && !"".equals(amortizeVO.getVouchertype())) {
				amortizeVO.setVouchertype_name(vouchertypes.get(amortizeVO.getVouchertype()));
			}

			if (amortizeVO.getSperiod() != null && !"".equals(amortizeVO.getSperiod())) {
				// Start-period and last-execution keys are turned into year-month display text
				// through the accounting calendar.
				amortizeVO.setSperiod_name(AccountCalendar.getInstance().format(
								AccountCalendar.getInstanceByAccperiodMonth(amortizeVO.getSperiod()).getMonthVO(),
								"year-month"));
			}
			if (amortizeVO.getLastexctime() != null && !"".equals(amortizeVO.getLastexctime())) {
				amortizeVO.setLastexctime_name(AccountCalendar.getInstance().format(
								AccountCalendar.getInstanceByAccperiodMonth(amortizeVO.getLastexctime()).getMonthVO(),
								"year-month"));
			}
			// Without a cycle aggregate only the header bill is saved.
			if (aggCycleVO != null) {
				((AmorCycleVO) aggCycleVO.getParentVO()).setPk_amortize(((AmortizeVO) resultVO.getParentVO())
								.getPk_amortize());
				userObj = new String[] { AggCycleVO.class.getName(), AmorCycleVO.class.getName(),
								AmorCycleDetailVO.class.getName() };
				aggCycleVO = (AggCycleVO) getService().saveBD(aggCycleVO, userObj);
				((AmortizeVO) resultVO.getParentVO()).setAggCycleVO(aggCycleVO);
			}

			return resultVO;
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 修改一个摊销设置
	 * 
	 * @see nc.itf.gl.amortize.setting.IAmorSettingMngService#updateAmortizeVO(nc.vo.gl.amortize.setting.AggAmortizeVO, nc.vo.pub.lang.UFBoolean)
	 */
	@Override
	public AggAmortizeVO updateAmortizeVO(AggAmortizeVO vo, UFBoolean isNeedResetPeriod) throws GLBusinessException {
		try {

			// 重新设置起始期及摊销周期
			if (isNeedResetPeriod.booleanValue()) {
				// Months are reassigned only on request; otherwise the cycle rows keep the months
				// they carry.
				resetExePeriod(vo);
			}

			// first save aggAmortizeVO
			String[] userObj = new String[] { AggAmortizeVO.class.getName(), AmortizeVO.class.getName(),
							AmorDetailVO.class.getName() };
			AmortizeVO amortizeVO = (AmortizeVO) vo.getParentVO();
			AmorDetailVO[] amorDetailVOs = (AmorDetailVO[]) vo.getChildrenVO();

			if (amorDetailVOs != null) {
				for (AmorDetailVO amorDetailVO : amorDetailVOs) {
					// Detail rows marked NEW lose any primary key they carry before the save.
					if (amorDetailVO.getStatus() == VOStatus.NEW) {
						amorDetailVO.setPk_amordetail(null);
					}
				}
			}

			AggCycleVO aggCycleVO = amortizeVO.getAggCycleVO();
			// The save result is discarded; the setting is reloaded by key below, so the caller
			// gets what was stored rather than the input.
			getService().saveBD(vo, userObj);

			if (aggCycleVO != null) {
				userObj = new String[] { AggCycleVO.class.getName(), AmorCycleVO.class.getName(),
								AmorCycleDetailVO.class.getName() };
				getService().saveBD(aggCycleVO, userObj);
			}

			AmorSettingQryServiceImpl amorSettingQryServiceImpl = new AmorSettingQryServiceImpl();
			AggAmortizeVO resultVO = amorSettingQryServiceImpl.getVOByPK(((AmortizeVO) vo.getParentVO())
							.getPk_amortize());
			return resultVO;
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage(), e);
		}
	}

	/**
	 * @see nc.itf.gl.amortize.setting.IAmorSettingMngService#deleteAmortizeVO(nc.vo.gl.amortize.setting.AggAmortizeVO)
	 */
	public void deleteAmortizeVO(AggAmortizeVO vo) throws GLBusinessException {
		try {

			String userObj[] = new String[] { AggCycleVO.class.getName(), AmorCycleVO.class.getName(),
							AmorCycleDetailVO.class.getName() };
			AmortizeVO amortizeVO = (AmortizeVO) vo.getParentVO();
			AggCycleVO aggCycleVO = amortizeVO.getAggCycleVO();
			// The cycle aggregate is deleted before the header bill.
			getService().deleteBD(aggCycleVO, userObj);

			userObj = new String[] { AggAmortizeVO.class.getName(), AmortizeVO.class.getName(),
							AmorDetailVO.class.getName() };
			getService().deleteBD(vo, userObj);
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage(), e);
		}
	}

	private IUifService getService() throws UifException {
		if (uifService == null) {
			return uifService = new HYPubBO().getService();
		}

		return uifService;
	}

	/**
	 * 重新设置期间
	 * 
	 * @param aggAmortizeVO
	 * @throws GLBusinessException
	 */
	private void resetExePeriod(AggAmortizeVO aggAmortizeVO) throws GLBusinessException {
		// Example with cycle 3, start month M and five new rows: they get M, M+1, M+2, M+2, M+2,
		// because the calendar moves one month after an assigned row only until the counter
		// reaches the cycle. Rows that are neither NEW nor UPDATED are skipped and do not move it.
		int cycle = 1;
		AmortizeVO amortizeVO = (AmortizeVO) aggAmortizeVO.getParentVO();
		AmorCycleDetailVO[] amorCycleDetailVOs = (AmorCycleDetailVO[]) amortizeVO.getAggCycleVO().getChildrenVO();
		String pk_accperiodMonth = amortizeVO.getSperiod();
		try {
			AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(pk_accperiodMonth);
			for (AmorCycleDetailVO amorCycleDetailVO : amorCycleDetailVOs) {
				if (VOStatus.NEW == amorCycleDetailVO.getStatus() || VOStatus.UPDATED == amorCycleDetailVO.getStatus()) {
					amorCycleDetailVO.setPk_accperiodmonth(calendar.getMonthVO().getPk_accperiodmonth());
					if (cycle != amortizeVO.getCycle().intValue()) {
						calendar.roll(AccountCalendar.MONTH, 1);
						cycle++;
					}
				}
			}
		} catch (InvalidAccperiodExcetion e) {
			Logger.error(e.getMessage(), e);
			// An invalid start period is reported with a localized message wrapping the calendar
			// error.
			throw new GLBusinessException(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000773"), e);
		}
	}

}
