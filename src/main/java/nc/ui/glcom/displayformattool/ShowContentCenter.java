package nc.ui.glcom.displayformattool;

import nc.vo.gl.voucher.VoucherPrintVO2;
import nc.vo.glcom.ass.AssVO;

/**
 * 显示格式：辅助核算的显示文本，按账簿的辅助核算显示参数（服务端由 VoucherPrintVO2 生成）
 */
public class ShowContentCenter {

	public static String getShowAss(String pk_glorgbook, AssVO[] vos) {
		return VoucherPrintVO2.getShowAss(pk_glorgbook, vos);
	}
}
