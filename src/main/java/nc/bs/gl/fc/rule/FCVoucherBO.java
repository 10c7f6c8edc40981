package nc.bs.gl.fc.rule;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.voucher.VoucherBO;
import nc.itf.gl.fc.IFCVoucher;
import nc.itf.gl.vouchercheck.IVoucherAuditService;
import nc.itf.gl.vouchersign.IVoucherSignService;
import nc.itf.gl.vouchertally.IVoucherTallyService;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 折算凭证入目的账簿：保存（连同折算日志），再按凭证上的出纳、审核人、记账人签字、审核、记账。
 */
public class FCVoucherBO implements IFCVoucher {

	public OperationResultVO[] enterBook_RequiresNew(VoucherVO voucher, boolean needCheck, ConvertlogVO log) throws BusinessException {
		OperationResultVO[] rs = new VoucherBO().save(voucher, Boolean.valueOf(needCheck));
		if (rs != null && rs.length > 0)
			log.setPk_desvoucher(rs[0].m_strPK);
		new FCLogBO().updateLogo(new ConvertlogVO[] { log });
		return rs;
	}

	/** 已保存的折算凭证：有出纳的签字，有审核人的审核，有记账人的记账；有一步不成即抛出其原因。 */
	public void prepareForEnterBook(VoucherVO[] vouchers) throws BusinessException {
		NCLocator locator = NCLocator.getInstance();
		for (int i = 0; i < vouchers.length; i++) {
			VoucherVO voucher = vouchers[i];
			String[] pks = new String[] { voucher.getPk_voucher() };
			if (voucher.getPk_casher() != null)
				check(((IVoucherSignService) locator.lookup(IVoucherSignService.class.getName())).signVoucherByPks(pks,
						voucher.getPk_casher(), voucher.getSigndate(), Boolean.TRUE));
			if (voucher.getPk_checked() != null)
				check(((IVoucherAuditService) locator.lookup(IVoucherAuditService.class.getName())).checkVoucherByPksForglorgbook(pks,
						voucher.getPk_checked(), Boolean.TRUE, new String[] { voucher.getPk_glorgbook() }));
			if (voucher.getPk_manager() != null)
				check(((IVoucherTallyService) locator.lookup(IVoucherTallyService.class.getName())).tallyVoucherByPks(pks,
						voucher.getPk_manager(), voucher.getTallydate() != null ? voucher.getTallydate() : voucher.getCheckeddate(), Boolean.TRUE));
		}
	}

	private void check(OperationResultVO[] rs) throws BusinessException {
		for (int i = 0; rs != null && i < rs.length; i++)
			if (rs[i] != null && rs[i].m_intSuccess == 2)
				throw new BusinessException(rs[i].m_strDescription);
	}
}
