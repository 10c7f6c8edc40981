/*
 * Exposes book parameters, currency data and periods as static methods that forward to the
 * module's caches; three of them replace a null answer with a default, while isUnTallyable returns
 * the Boolean unchanged, so its callers must handle null.
 */
package u8c.pubitf.gl.utils;

import nc.vo.gl.voucher.GLParaDataCache2;
import nc.vo.gl.voucher.VoucherDataCenter2;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The book parameters, currencies and periods that the voucher API reads, taken from the module's
 * parameter cache GLParaDataCache2 and data center VoucherDataCenter2.
 */
public class GlDataCenter {

	/**
	 * A single shared instance is exposed, though every method is static and needs no instance.
	 */
	private static final GlDataCenter instance = new GlDataCenter();

	public static GlDataCenter getInstance() {
		return instance;
	}

	public static String getMainCurrencyPK(String pk_glorgbook) {
		return VoucherDataCenter2.getMainCurrencyPK(pk_glorgbook);
	}

	public static int getCurrrateDigitByPk_orgbook(String pk_glorgbook, String pk_currtype) {
		return VoucherDataCenter2.getCurrrateDigitByPk_orgbook(pk_glorgbook, pk_currtype);
	}

	public static UFDouble getCurrrateByPk_corp(String pk_corp, String pk_currtype, String pk_oppcurrtype, String date) {
		return VoucherDataCenter2.getCurrrateByPk_corp(pk_corp, pk_currtype, pk_oppcurrtype, date);
	}

	/**
	 * Returns Integer, so null can reach callers; it is not defaulted the way getVoucherFlowCTL
	 * is.
	 */
	public static Integer getQuantityDigit(String pk_corp) {
		return GLParaDataCache2.getInstance().getQuantityDigit(pk_corp);
	}

	public static Integer getPriceDigit(String pk_corp) {
		return GLParaDataCache2.getInstance().getPriceDigit(pk_corp);
	}

	/**
	 * The only method here that declares GLBusinessException, passed through from the cache.
	 */
	public static GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws GLBusinessException {
		return GLParaDataCache2.getInstance().getPeriod(pk_glorgbook, date);
	}

	public static boolean isRequireCasherSign(String pk_glorgbook) {
		Boolean b = GLParaDataCache2.getInstance().isRequireCasherSign(pk_glorgbook);
		// A missing setting reads as false.
		return b != null && b.booleanValue();
	}

	public static boolean isTallyAfterChecked(String pk_glorgbook) {
		Boolean b = GLParaDataCache2.getInstance().isTallyAfterChecked(pk_glorgbook);
		return b != null && b.booleanValue();
	}

	public static int getVoucherFlowCTL(String pk_glorgbook) {
		Integer i = GLParaDataCache2.getInstance().getVoucherFlowCTL(pk_glorgbook);
		// A missing setting reads as 0.
		return i == null ? 0 : i.intValue();
	}

	public static Boolean isUnTallyable(String pk_glorgbook) {
		return GLParaDataCache2.getInstance().isUnTallyable(pk_glorgbook);
	}

	public static String[] getSettlePeriod(String pk_glorgbook, String strID) {
		return GLParaDataCache2.getInstance().getSettlePeriod(pk_glorgbook, strID);
	}

	public static String[] SettledPeriod(String pk_glorgbook) {
		return GLParaDataCache2.getInstance().SettledPeriod(pk_glorgbook);
	}
}
