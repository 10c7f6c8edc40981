/*
 * Declares doSettle for a book, year and period with a Boolean flag. It also declares checks on
 * the same kind of keys that return Boolean, boolean or String.
 */
package nc.itf.glcom.reckoning;

import nc.vo.pub.BusinessException;

/**
 * 结账服务
 */
public interface ISettle {

	void doSettle(String strPk_glorgbook, String strYear, String strPeriod, Boolean blnSettle) throws BusinessException;

	Boolean isEleArchived(String pk_glorgbook, String year, String period) throws BusinessException;

	String isIufoReportCommit(String pk_glorgbook, String year, String period) throws BusinessException;

	boolean isExistRegulationVoucher(String pk_glorgbook, String year, String period) throws BusinessException;

	boolean isExistRegulationVoucherUnTallied(String pk_glorgbook, String year, String period) throws BusinessException;

	boolean isFundSettled(String pk_corp, String year, String period) throws BusinessException;

	/**
	 * This method and isHasRtVouchForMonth declare no checked exception, and each takes a corp key
	 * and a book key together.
	 */
	boolean isHasRtVouchForYear(String pk_corp, String year, String pk_glorgbook, String period);

	boolean isHasRtVouchForMonth(String pk_corp, String year, String pk_glorgbook, String period);
}
