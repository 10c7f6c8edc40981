package nc.impl.glcom.reckoning;

import nc.bs.framework.common.NCLocator;
import nc.bs.glcom.reckoning.SettleBO;
import nc.itf.ea.archive.IElecArchiveMaintain;
import nc.itf.glcom.reckoning.ISettle;
import nc.vo.pub.BusinessException;

/**
 * 结账服务, over SettleBO; the electronic-archive check asks the archive service.
 */
public class SettleImpl implements ISettle {

	public void doSettle(String strPk_glorgbook, String strYear, String strPeriod, Boolean blnSettle) throws BusinessException {
		new SettleBO().doSettle(strPk_glorgbook, strYear, strPeriod, blnSettle);
	}

	public Boolean isEleArchived(String pk_glorgbook, String year, String period) throws BusinessException {
		IElecArchiveMaintain maintain = (IElecArchiveMaintain) NCLocator.getInstance().lookup(IElecArchiveMaintain.class);
		return Boolean.valueOf(maintain.isEleArchived(pk_glorgbook, year, period));
	}

	public String isIufoReportCommit(String pk_glorgbook, String year, String period) throws BusinessException {
		throw new UnsupportedOperationException("isIufoReportCommit: the report-commit check is not written yet");
	}

	public boolean isExistRegulationVoucher(String pk_glorgbook, String year, String period) throws BusinessException {
		return new SettleBO().isExistRegulationVoucher(pk_glorgbook, year, period);
	}

	public boolean isExistRegulationVoucherUnTallied(String pk_glorgbook, String year, String period) throws BusinessException {
		return new SettleBO().isExistRegulationVoucherUnTallied(pk_glorgbook, year, period);
	}

	public boolean isFundSettled(String pk_corp, String year, String period) throws BusinessException {
		return new SettleBO().isFundSettled(pk_corp, year, period);
	}

	public boolean isHasRtVouchForYear(String pk_corp, String year, String pk_glorgbook, String period) {
		throw new UnsupportedOperationException("isHasRtVouchForYear: the real-time voucher check is not written yet");
	}

	public boolean isHasRtVouchForMonth(String pk_corp, String year, String pk_glorgbook, String period) {
		throw new UnsupportedOperationException("isHasRtVouchForMonth: the real-time voucher check is not written yet");
	}
}
