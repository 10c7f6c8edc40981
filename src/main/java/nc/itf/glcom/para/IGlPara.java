/*
 * Declares parameter lookups keyed by one book string, apart from isUnSettlable, which takes a
 * corp key. getStartDate, getStartPeriod and getSettlePeriod take a second string, and the two
 * period getters return String arrays.
 */
package nc.itf.glcom.para;

import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 总账参数服务：按主体账簿取参数
 */
public interface IGlPara {

	UFDate getStartDate(String strPk_orgbook, String strModule) throws BusinessException;

	String[] getStartPeriod(String strPk_orgbook, String strID) throws BusinessException;

	String[] getSettlePeriod(String strPk_orgbook, String strID) throws BusinessException;

	int[] getCunhuoTypeCode(String strPk_orgbook) throws BusinessException;

	Integer getAccBookSubjDispNameStyle(String strPk_orgbook) throws BusinessException;

	Integer getAssDispNameStyle(String strPk_orgbook) throws BusinessException;

	UFBoolean isDisplayNullFree(String strPk_orgbook) throws BusinessException;

	UFBoolean isReceivedVoucherNeedConfirm(String strPk_orgbook) throws BusinessException;

	UFBoolean isSettlableWithContrasted(String strPk_orgbook) throws BusinessException;

	/**
	 * Despite the is prefix this returns a String, as do isCheckCFSaveVoucher and
	 * isCheckNativeAmount, and isSettleEnableRT returns an Integer, so not every is-method yields
	 * a UFBoolean.
	 */
	String isCheckOtherModule(String strPk_orgbook) throws BusinessException;

	UFBoolean isCheckUncontinuedNo(String strPk_orgbook) throws BusinessException;

	UFBoolean isCheckProfitAndLos(String strPk_orgbook) throws BusinessException;

	UFBoolean isCheckAccsubjFreevalueBalance(String strPk_orgbook) throws BusinessException;

	Integer isSettleEnableRT(String strPk_orgbook) throws BusinessException;

	UFBoolean isUnSettlable(String strPk_corp) throws BusinessException;

	String isCheckCFSaveVoucher(String strPk_orgbook) throws BusinessException;

	String isCheckNativeAmount(String strPk_orgbook) throws BusinessException;
}
