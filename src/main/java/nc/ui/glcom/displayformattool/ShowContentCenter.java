/*
 * Builds display text for auxiliary items and subjects. Both methods are static and keep no state.
 */
package nc.ui.glcom.displayformattool;

import nc.itf.fi.pub.Accsubj;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.voucher.VoucherPrintVO2;
import nc.vo.glcom.ass.AssVO;

/**
 * 显示格式：辅助核算的显示文本，按账簿的辅助核算显示参数（服务端由 VoucherPrintVO2 生成）
 */
public class ShowContentCenter {

	public static String getShowAss(String pk_glorgbook, AssVO[] vos) {
		// Delegates entirely, so the format follows whatever VoucherPrintVO2 produces for the
		// book.
		return VoucherPrintVO2.getShowAss(pk_glorgbook, vos);
	}

	/** 科目的显示文本：编码 名称 */
	public static String getShowAccsubjGL000(String pk_glorgbook, String pk_accsubj) throws nc.vo.pub.BusinessException {
		AccsubjVO subj = Accsubj.findByPrimaryKey(pk_accsubj);
		// An unknown pk is shown as the pk itself. pk_glorgbook is not used by this method.
		return subj == null ? pk_accsubj : subj.getSubjcode() + " " + subj.getSubjname();
	}
}
