/*
 * Converts the general-ledger detail lines of one voucher into cash-flow VoucherVO rows. Voucher
 * header fields are copied onto each row, and the subject code and cash/bank flag come from one
 * batched subject lookup.
 */
package nc.vo.gl.cashflowcase;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * 把总账凭证的分录转为现金流量分析用的分录，带上科目编码和现金银行标志。
 */
public class CfVOAdapter {

	/**
	 * Returns an array with the same length and order as details. A null details gives null, and
	 * voucher must be non-null whenever details has any element.
	 */
	public static VoucherVO[] transferToVoucherVO(DetailVO[] details, nc.vo.gl.pubvoucher.VoucherVO voucher)
			throws BusinessException {
		if (details == null)
			return null;
		String[] pks = new String[details.length];
		for (int i = 0; i < details.length; i++)
			pks[i] = details[i].getPk_accsubj();
		// Makes one service call for all subject keys instead of one per line; duplicate keys are
		// sent as they are.
		nc.vo.bd.b02.AccsubjVO[] subjs = ((IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName())).queryAccsubjVosByPks(pks);
		HashMap<String, nc.vo.bd.b02.AccsubjVO> subjMap = new HashMap<String, nc.vo.bd.b02.AccsubjVO>();
		// The null check means a null service result leaves the map empty, so every row then lacks
		// a code and a flag.
		for (int i = 0; subjs != null && i < subjs.length; i++)
			subjMap.put(subjs[i].getPk_accsubj(), subjs[i]);
		VoucherVO[] vos = new VoucherVO[details.length];
		for (int i = 0; i < details.length; i++) {
			DetailVO d = details[i];
			VoucherVO vo = new VoucherVO();
			vo.setPk_voucher(voucher.getPk_voucher());
			vo.setPk_detail(d.getPk_detail());
			vo.setPk_corp(voucher.getPk_corp());
			vo.setPk_glorgbook(voucher.getPk_glorgbook());
			vo.setPk_vouchertype(voucher.getPk_vouchertype());
			// Guards the toString call, so a voucher without a number yields a null vouchno.
			vo.setVouchno(voucher.getNo() == null ? null : voucher.getNo().toString());
			vo.setPrepareddate(voucher.getPrepareddate());
			vo.setYear(voucher.getYear());
			vo.setPeriod(voucher.getPeriod());
			vo.setVoucherkind(voucher.getVoucherkind());
			vo.setExplanation(d.getExplanation());
			vo.setPk_subject(d.getPk_accsubj());
			nc.vo.bd.b02.AccsubjVO subj = subjMap.get(d.getPk_accsubj());
			// When no subject matches, subjCode and cashbankflag stay null.
			if (subj != null) {
				vo.setSubjCode(subj.getSubjcode());
				vo.setCashbankflag(subj.getCashbankflag());
			}
			vo.setDebitamount(d.getDebitamount());
			vo.setCreditamount(d.getCreditamount());
			vo.setM_Main_Debitamount(d.getLocaldebitamount());
			vo.setM_Main_Creditamount(d.getLocalcreditamount());
			vo.setM_Ass_Debitamount(d.getFracdebitamount());
			vo.setM_Ass_Creditamount(d.getFraccreditamount());
			vo.setM_pk_currtype(d.getPk_currtype());
			vo.setM_assid(d.getAssid());
			vo.setM_excrate1(d.getExcrate1());
			vo.setM_excrate2(d.getExcrate2());
			vo.setFlag(0);
			vos[i] = vo;
		}
		return vos;
	}
}
