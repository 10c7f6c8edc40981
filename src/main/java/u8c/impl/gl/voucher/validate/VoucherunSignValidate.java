/*
 * Validates undoing a cashier signature. After setVoucher, each entry without an earlier error is
 * tested in order: discarded, tallied, checked under flow control 0, unsigned, or requested by
 * someone other than the signer. The first failure becomes the entry's errmsg.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherunSignValidate extends VoucherOperateValidateAbstract{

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
			}if(tempVO.getPk_checked()!=null && GlDataCenter.getVoucherFlowCTL(tempVO.getPk_glorgbook()) == 0){
				opvo.setErrmsg("凭证已审核");
				continue;
			}if(tempVO.getPk_casher()==null){
				opvo.setErrmsg("凭证未签字");
				continue;
			}if(!tempVO.getPk_casher().equals(vos[i].getPk_operate())){
				opvo.setErrmsg("当前操作员与原签字人不匹配");
				continue;
			}	
		}
		
		
	}

	@Override
	public String getOperType() {
		return "取消签字";
	}

}
