/*
 * Holds three fixed English message texts as public constants; there is nothing to create or call.
 */
package nc.vo.gl.vouchertools;

/**
 * 凭证数据中心取基础数据失败时的提示
 */
public class VoucherErrorMessage {

	public static final String E_CurrencyNotFind = "Currency not found.";

	public static final String E_DapsystemNotFind = "Source system not found.";

	public static final String E_DapsystemDefineNotFind = "Source system definition not found.";
}
