/*
 * Validates auditing for a batch. setVoucher first resolves each entry's voucher. Then each entry
 * that has no earlier error is tested in order: discarded, carrying an error message, tallied,
 * already checked, still needing a cashier signature, or checked by its own preparer. The first
 * failed test is written to the entry's errmsg, and the loop moves on. Failures are recorded per
 * entry, not thrown.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherCheckValidate extends VoucherOperateValidateAbstract{

	@Override
	public void validate(VoucherOperateVO[] vos)  throws BusinessException {
		this.setVoucher(vos);
		
		for (int i = 0; i < vos.length; i++) {
			VoucherOperateVO opvo = vos[i];
			// Entries whose lookup failed already carry a message from setVoucher, so getVoucher
			// is not used for them.
			if(opvo.getErrmsg()!=null && opvo.getErrmsg().length()>0) continue;
			
			VoucherVO tempVO = opvo.getVoucher();
			if(tempVO.getDiscardflag()!=null && tempVO.getDiscardflag().booleanValue()){
				opvo.setErrmsg("凭证已作废");
				continue;
			}
			if(tempVO.getErrmessage()!=null){
				opvo.setErrmsg("第凭证有错："+tempVO.getErrmessage());
				continue;
			}if(tempVO.getPk_manager()!=null){
				opvo.setErrmsg("凭证已记账");
				continue;
			}if(tempVO.getPk_checked()!=null){
				opvo.setErrmsg("凭证已审核");
				continue;
			}if(tempVO.getPk_casher() == null && GlDataCenter.isRequireCasherSign(tempVO.getPk_glorgbook()) && 
					tempVO.getSignflag()!=null && tempVO.getSignflag().booleanValue()
					&& GlDataCenter.getVoucherFlowCTL(tempVO.getPk_glorgbook()) == 0){
				// A signature is demanded only when all of these hold: there is no cashier yet,
				// the book requires cashier signing, the voucher's signflag is true, and
				// getVoucherFlowCTL returns 0.
				opvo.setErrmsg("凭证需要签字");
				continue;
			}if(vos[i].getPk_operate().equals(tempVO.getPk_prepared())){
				// An operator whose key equals the voucher's preparer is refused.
				opvo.setErrmsg("不能由制单人审核凭证");
				continue;
			}
		}
		
		
	}

	@Override
	public String getOperType() {
		return "审核";
	}

}
