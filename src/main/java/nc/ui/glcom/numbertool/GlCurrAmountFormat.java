/*
 * Formats an amount as text with its currency's decimal places, using the cached currency record
 * and GlNumberFormat's half-up rounding.
 */
package nc.ui.glcom.numbertool;

import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.voucher.CurrencyDataCache2;
import nc.vo.pub.lang.UFDouble;

/**
 * 金额按币种的小数位数格式化
 */
public class GlCurrAmountFormat implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final GlNumberFormat numberFormat = new GlNumberFormat();

	/** 币种没有登记小数位数时按两位 */
	public String formatAmount(UFDouble amount, String pk_currtype) {
		CurrtypeVO currtype = pk_currtype == null ? null : CurrencyDataCache2.getInstance().getCurrtypeBypk(pk_currtype);
		// A null pk, an unknown currency or a missing digit count all give 2. With 0 digits,
		// 12.345 gives "12", and with 2 digits it gives "12.35".
		int digit = currtype == null || currtype.getCurrdigit() == null ? 2 : currtype.getCurrdigit().intValue();
		// The amount must be non-null because doubleValue is called on it.
		return numberFormat.format(new Double(amount.doubleValue()), digit);
	}
}
