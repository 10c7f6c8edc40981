/*
 * Keeps amortization schemes in step with the vouchers made from them, acting as a voucher save
 * and delete callback. beforeSave admits only vouchers tagged VOUCHERNEWADD in free10, checks that
 * the voucher's prepared date falls in the scheme's period, and sets fixed N-filled modify flags.
 * afterSave then counts the execution, records the voucher key on the matching cycle detail row,
 * and saves the scheme and the cycle. afterDelete works in reverse: it finds the schemes whose
 * cycle rows hold the deleted vouchers, clears those rows, lowers the execution count and
 * recomputes the last executed period.
 */
package nc.impl.gl.amortize.setting;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.gl.service.SqlUtils;
import nc.bs.logging.Logger;
import nc.bs.trade.business.HYPubBO;
import nc.itf.gl.amortize.setting.IAmorSettingMngService;
import nc.itf.uif.pub.IUifService;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.uif.pub.exception.UifException;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmorCycleVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class AmorVoucherCallBack implements IVoucherSave, IVoucherDelete {

	private IAmorSettingMngService mngService;
	private IUifService uifService;

	@Override
	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		// Schemes are found through the detail rows that reference the deleted voucher keys, not
		// through the voucher itself.
		String[] pk_amortizes = getPk_Amortizes(vo.pk_vouchers);
		if (pk_amortizes != null && pk_amortizes.length > 0) {
			try {
				AggAmortizeVO[] vos = new AmorSettingQryServiceImpl()
						.getVOByCondition(SqlUtils.getInStr(
								AmortizeVO.getDefaultTableName() + "." + "pk_amortize",
								pk_amortizes, false));
				for (int i=0;i<vos.length;i++) {
					AmortizeVO amortizeVO = (AmortizeVO)vos[i].getParentVO();
					// The execution count drops by one, and a count of 1 or none becomes null.
					// Example: 3 becomes 2, and 1 becomes null.
					amortizeVO.setExctimes(amortizeVO.getExctimes() !=null
							&& amortizeVO.getExctimes() > 1 ? amortizeVO.getExctimes() - 1
								:null);
					amortizeVO.setStatus(nc.vo.pub.VOStatus.UPDATED);
					// This uses the count already lowered: a scheme in state 1 whose count just
					// became null goes back to state 0, and other states are kept.
					amortizeVO.setState(amortizeVO.getExctimes() == null
							&& "1".equals(amortizeVO.getState()) ? "0"
									:amortizeVO.getState());
					AmorCycleDetailVO[] amorCycleDetailVOs = (AmorCycleDetailVO[])amortizeVO.getAggCycleVO().getChildrenVO();
					// Each detail row is cleared at most once, at the first deleted voucher key it
					// matches, and is marked UPDATED so the update writes it.
					for (AmorCycleDetailVO amorCycleDetailVO:amorCycleDetailVOs) 
						for (String pk_voucher:vo.pk_vouchers) {
							if (pk_voucher.equals(amorCycleDetailVO.getPk_voucher())) {
								amorCycleDetailVO.setPk_voucher(null);
								amorCycleDetailVO.setStatus(nc.vo.pub.VOStatus.UPDATED);
								break;
							}
						}
					
					// This must run after the rows are cleared, so the recomputed last period
					// ignores the deleted vouchers.
					amortizeVO.setLastexctime(getLastExePeriod(amorCycleDetailVOs));
					getMngService().updateAmortizeVO(vos[i], UFBoolean.FALSE);
				}				
			} catch (SQLException e) {
				Logger.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(),e);
			}
		}
		return null;
	}

	@Override
	public OperationResultVO[] afterSave(VoucherSaveInterfaceVO vo)
			throws BusinessException {
		// Only vouchers tagged VOUCHERNEWADD in free10 change scheme data; others return with
		// nothing done.
		if (vo.voucher.getFree10() != null 
				&& vo.voucher.getFree10().equals("VOUCHERNEWADD")) {
			if (vo.userdata == null) {
				return null;
			}
			// userdata is cast to the scheme aggregate the voucher was built for; the scheme's
			// pk_accperiodmonth names the period being executed, and without it nothing is
			// updated.
			AggAmortizeVO aggAmortizeVO = (AggAmortizeVO)vo.userdata;
			//最后摊销期间作为本期摊销期间，摊销期间与本期不符合 将不更新
			AmortizeVO amortizeVO = (AmortizeVO)aggAmortizeVO.getParentVO();
			if (amortizeVO.getPk_accperiodmonth() == null) {
				return null;
			}
			
			Integer exetimes = ((AmortizeVO)aggAmortizeVO.getParentVO()).getExctimes();
			// Example: a null count becomes 1 and a count of 2 becomes 3; the scheme is then put
			// in state 1.
			amortizeVO.setExctimes(exetimes == null ? 1 : ++exetimes);
			amortizeVO.setStatus(nc.vo.pub.VOStatus.UPDATED);
			amortizeVO.setState("1");
			AmorCycleDetailVO[] amorCycleDetailVOs = (AmorCycleDetailVO[])amortizeVO.getAggCycleVO().getChildrenVO();
			if (amorCycleDetailVOs != null) {
				// Only the first detail row for the scheme's period gets the voucher key, and the
				// last executed period moves only when such a row exists.
				for (AmorCycleDetailVO amorCycleDetailVO:amorCycleDetailVOs) {
					if (amortizeVO.getPk_accperiodmonth().equals(amorCycleDetailVO.getPk_accperiodmonth())) {
						amorCycleDetailVO.setPk_voucher(vo.voucher.getPk_voucher());
						amorCycleDetailVO.setStatus(nc.vo.pub.VOStatus.UPDATED);
						amortizeVO.setLastexctime(amortizeVO.getPk_accperiodmonth());
						break;	
					}
					
				}
			}
			
			String[] userObj = new String[] { AggAmortizeVO.class.getName(),
					AmortizeVO.class.getName(),
					AmorDetailVO.class.getName() };
			AggCycleVO aggCycleVO = ((AmortizeVO)aggAmortizeVO.getParentVO()).getAggCycleVO();
			//保存
			getService().saveBD(aggAmortizeVO,userObj);
			if (aggCycleVO != null) {
				userObj = new String[] { AggCycleVO.class.getName(),
						AmorCycleVO.class.getName(),
						AmorCycleDetailVO.class.getName() };
				getService().saveBD(aggCycleVO,userObj);
			}
			
		}
		return null;
	}

	@Override
	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		return null;
	}

	@Override
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo)
			throws BusinessException {
		if (vo.voucher.getFree10() != null 
				&& vo.voucher.getFree10().equals("VOUCHERNEWADD")) {
			AggAmortizeVO aggAmortizeVO = (AggAmortizeVO)vo.userdata;
			if (aggAmortizeVO != null) {
				//最后摊销期间作为本期摊销期间，摊销期间与本期不符合 将不更新
				AmortizeVO amortizeVO = (AmortizeVO)aggAmortizeVO.getParentVO();
				AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(amortizeVO.getPk_glorgbook());
				// The calendar of the scheme's book turns the voucher's prepared date into a
				// period; if it differs from the scheme's period, the save is refused with a
				// localized message.
				calendar.setDate(vo.voucher.getPrepareddate());
				if (amortizeVO.getPk_accperiodmonth() != null 
						&& !calendar.getMonthVO().getPk_accperiodmonth().equals(amortizeVO.getPk_accperiodmonth())) {
					throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000781"));
				}
			}
			// The voucher and every detail row get fixed N-filled modify flag strings.
			if (vo.voucher != null) {
				vo.voucher.setModifyflag("NNN");
				for (Object detail:vo.voucher.getDetail()) 
					((DetailVO)detail).setModifyflag("NNNNNNNNNNNNNNNN");
			}
		}
		else {
			// Any voucher not tagged VOUCHERNEWADD is refused with a localized message, so only
			// tagged vouchers get past this callback.
			throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000782"));
		}
		
		return null;
	}

	private IUifService getService() throws UifException {
		if (uifService == null)
			uifService = new HYPubBO().getService();
		return uifService;
	}

	private IAmorSettingMngService getMngService() {
		if (mngService == null)
			mngService = NCLocator.getInstance().lookup(
					IAmorSettingMngService.class);
		return mngService;
	}
	
	private String[] getPk_Amortizes(String[] pk_vouchers)
			throws BusinessException {
		BaseDAO basedao = new BaseDAO();
		ArrayList<String> pk_amortizes = new ArrayList<String>();
		try {
			// Joins cycle heads with their detail rows, skips heads whose dr is 1, and returns
			// each scheme key once because of DISTINCT.
			pk_amortizes = (ArrayList<String>) basedao
					.executeQuery(
							"SELECT DISTINCT " + AmorCycleVO.getDefaultTableName() + "." + "pk_amortize" 
							+" FROM  " + AmorCycleVO.getDefaultTableName() 
							+","+ AmorCycleDetailVO.getDefaultTableName()  
							+" WHERE "+AmorCycleVO.getDefaultTableName()+".dr<>1 and "+AmorCycleVO.getDefaultTableName()+".pk_amorcycle = " 
							+ AmorCycleDetailVO.getDefaultTableName() + ".pk_amorcycle AND " 
							+ SqlUtils.getInStr(AmorCycleDetailVO.getDefaultTableName()
									+ "." + "pk_voucher", pk_vouchers,
									false), new ResultSetProcessor() {
						private static final long serialVersionUID = 1L;

						@Override
						public ArrayList<String> handleResultSet(ResultSet rs)
								throws SQLException {
							ArrayList<String> pledgeVOs = new ArrayList<String>();
							while (rs.next()) {
								pledgeVOs.add(rs.getString("pk_amortize"));
							}
							return pledgeVOs;
						}
					});
		} catch (SQLException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		// When no rows match, the result is an empty array, which afterDelete treats as nothing to
		// do.
		return pk_amortizes.toArray(new String[0]);
	}
	
	private String getLastExePeriod(AmorCycleDetailVO[] amorCycleDetailVOs){
		// Maps No to period for rows that have a voucher, then returns the period of the highest
		// No, or an empty string when no row has a voucher. Example: rows 1 to 3 with vouchers on
		// rows 1 and 2 give the period of row 2.
		HashMap<Integer,String> periods = new HashMap<Integer, String>();
		int maxNo = 0;
		for (AmorCycleDetailVO amorCycleDetailVO:amorCycleDetailVOs) {
			if (amorCycleDetailVO.getPk_voucher() != null) {
				periods.put(amorCycleDetailVO.getNo(),
						amorCycleDetailVO.getPk_accperiodmonth());
				if (amorCycleDetailVO.getNo() > maxNo)
					maxNo = amorCycleDetailVO.getNo();
			}
		}
		return periods.get(maxNo) == null ? "":periods.get(maxNo);
	}

}
