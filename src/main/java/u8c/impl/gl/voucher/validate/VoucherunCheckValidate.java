/*
 * Validates undoing an audit. After setVoucher, each entry without an earlier error is tested in
 * order: discarded, tallied, never checked, requested by someone other than the checker, or signed
 * under flow control 1. The first failure becomes the entry's errmsg.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherunCheckValidate extends VoucherOperateValidateAbstract{

	@Override
	public void validate(VoucherOperateVO[] vos)  throws BusinessException {
		this.setVoucher(vos);
		
		for (int i = 0; i < vos.length; i++) {
			VoucherOperateVO opvo = vos[i];
			if(opvo.getErrmsg()!=null && opvo.getErrmsg().length()>0) continue;
			
			VoucherVO tempVO = opvo.getVoucher();
			if(tempVO.getDiscardflag()!=null && tempVO.getDiscardflag().booleanValue()){
				opvo.setErrmsg("凭证已作废");
				continue;
			}if(tempVO.getPk_manager()!=null){
				opvo.setErrmsg("凭证已记账");
				continue;
			}if(tempVO.getPk_checked()==null){
				opvo.setErrmsg("凭证未审核");
				continue;
			}if(!tempVO.getPk_checked().equals(vos[i].getPk_operate())){
				opvo.setErrmsg("当前操作员与原审核人不匹配");
				continue;
			}if(tempVO.getPk_casher()!=null && GlDataCenter.getVoucherFlowCTL(tempVO.getPk_glorgbook()) == 1){
				opvo.setErrmsg("凭证已签字");
				continue;
			}	
		}
		
		
	}

	@Override
	public String getOperType() {
		return "取消审核";
	}

}
