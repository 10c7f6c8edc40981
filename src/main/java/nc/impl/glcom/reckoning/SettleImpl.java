/*
 * Each method answers one period-close question on its own, keeping no state between calls. The
 * two real-time voucher checks share countRtVouch, which resolves the book key into its org and
 * book keys and counts the matching rows.
 */
package nc.impl.glcom.reckoning;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.glcom.reckoning.SettleBO;
import nc.itf.ea.archive.IElecArchiveMaintain;
import nc.itf.glcom.reckoning.ISettle;
import nc.itf.fi.uforeport.IReportCommitQuery;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * 结账服务, over SettleBO; the electronic-archive and report-commit checks ask those systems' services,
 * the real-time voucher checks read dap_rtvouch.
 */
public class SettleImpl implements ISettle {

	public void doSettle(String strPk_glorgbook, String strYear, String strPeriod, Boolean blnSettle) throws BusinessException {
		new SettleBO().doSettle(strPk_glorgbook, strYear, strPeriod, blnSettle);
	}

	public Boolean isEleArchived(String pk_glorgbook, String year, String period) throws BusinessException {
		// The service is located by its class object on every call; nothing is cached here.
		IElecArchiveMaintain maintain = (IElecArchiveMaintain) NCLocator.getInstance().lookup(IElecArchiveMaintain.class);
		return Boolean.valueOf(maintain.isEleArchived(pk_glorgbook, year, period));
	}

	/**
	 * 报表系统中该账簿本期已上报报表的说明，未上报时为空
	 */
	public String isIufoReportCommit(String pk_glorgbook, String year, String period) throws BusinessException {
		IReportCommitQuery query = (IReportCommitQuery) NCLocator.getInstance().lookup(IReportCommitQuery.class);
		return query.getCommitMsg(pk_glorgbook, year, period);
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

	/**
	 * 账簿在该年度是否有实时凭证
	 */
	public boolean isHasRtVouchForYear(String pk_corp, String year, String pk_glorgbook, String period) {
		// Passing a null period drops the period condition, so rows from any period of the year
		// count.
		return countRtVouch(pk_glorgbook, year, null) > 0;
	}

	/**
	 * 账簿在该年度期间是否有实时凭证
	 */
	public boolean isHasRtVouchForMonth(String pk_corp, String year, String pk_glorgbook, String period) {
		return countRtVouch(pk_glorgbook, year, period) > 0;
	}

	private int countRtVouch(String pk_glorgbook, String year, String period) {
		// dap_rtvouch is filtered by org and book keys separately, so the book key is resolved to
		// its GlorgbookVO first.
		GlorgbookVO book = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
		SQLParameter param = new SQLParameter();
		param.addParam(book.getPk_glorg());
		param.addParam(book.getPk_glbook());
		param.addParam(year);
		String sql = "select count(*) from dap_rtvouch where pk_glorg = ? and pk_glbook = ? and year = ? and dr = 0";
		// Parameters are bound in the order the placeholders appear: org, book, year, then period
		// when given; for example, period "03" adds a fourth condition and a fourth parameter.
		if (period != null) {
			sql += " and period = ?";
			param.addParam(period);
		}
		try {
			// ColumnProcessor returns the single count value as an Object; casting to Number
			// accepts whichever numeric type the driver returns.
			return ((Number) new BaseDAO().executeQuery(sql, param, new ColumnProcessor())).intValue();
		} catch (DAOException e) {
			// These methods declare no checked exception, so the DAO failure leaves as
			// GlBusinessException, which must therefore be unchecked; only its message is kept.
			throw new GlBusinessException(e.getMessage());
		}
	}
}
