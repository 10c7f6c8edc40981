/*
 * Validates cashier signing for a batch. After setVoucher, each entry with no earlier error takes
 * its operate_date, or the current date when that is blank. The date is mapped to an accounting
 * period of the voucher's book, and a failed or missing period rejects the entry. The remaining
 * checks run only when the book requires cashier signing and the voucher's signflag is true.
 * Otherwise the entry gets "不需要签字". Inside that branch the first failing check in order sets the
 * message.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherSignValidate extends VoucherOperateValidateAbstract{

	public VoucherSignValidate() {

	}

	@Override
	public void validate(VoucherOperateVO[] vos)  throws BusinessException {
		this.setVoucher(vos);
		
		UFDate date = new UFDate();
		for (int i = 0; i < vos.length; i++) {
			VoucherOperateVO opvo = vos[i];
			
			if(opvo.getErrmsg()!=null && opvo.getErrmsg().length()>0) continue;
			VoucherVO tempVO = opvo.getVoucher();
			// The date is reset for each entry, so one entry's operate_date does not carry over to
			// the next.
			date = new UFDate();
			if(opvo.getOperate_date()!=null && opvo.getOperate_date().length()>0) date = new UFDate(opvo.getOperate_date());
			
			GlPeriodVO accperiod  = null;
			try{
				accperiod = GlDataCenter.getPeriod(tempVO.getPk_glorgbook(), date);
			}catch(Exception ex){
				ex.printStackTrace();
				opvo.setErrmsg("根据日期取期间发生异常！！");
				continue;
			}
			if(accperiod==null){
				opvo.setErrmsg("日期不在已定义的期间内！");
				continue;
			}					
			
			if( GlDataCenter.isRequireCasherSign(tempVO.getPk_glorgbook())  && tempVO.getSignflag()!=null
					&& tempVO.getSignflag().booleanValue()){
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
					// A checked voucher blocks signing only under flow control 0. An unchecked
					// voucher must be checked first when the book tallies after checking and flow
					// control is 1.
					if(GlDataCenter.getVoucherFlowCTL(tempVO.getPk_glorgbook()) == 0) {
						opvo.setErrmsg("凭证已审核");
						continue;
					}
				}else if(GlDataCenter.isTallyAfterChecked(tempVO.getPk_glorgbook()) && GlDataCenter.getVoucherFlowCTL(tempVO.getPk_glorgbook()) == 1) {
					opvo.setErrmsg("凭证需要审核");
					continue;
				}
				if(tempVO.getPk_casher()!=null){
					opvo.setErrmsg("凭证已签字");
					continue;
				}if(tempVO.getPrepareddate().compareTo(date)>0){
					opvo.setErrmsg("凭证签字日期小于制单日期");
					continue;
				}if(tempVO.getYear().compareTo(accperiod.getYear())!=0   || tempVO.getPeriod().compareTo(accperiod.getMonth())!=0){
					opvo.setErrmsg("凭证签字日期与制单日期不在同一期间");
					continue;
				}
			}else{
				opvo.setErrmsg("不需要签字");
				continue;
			}			
		}
	}

	@Override
	public String getOperType() {
		return "签字";
	}

}
