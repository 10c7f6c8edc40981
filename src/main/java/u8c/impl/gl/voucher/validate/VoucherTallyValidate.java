/*
 * Validates tallying for a batch. After setVoucher, each entry without an earlier error is tested
 * in order: checking required but missing, signing required but missing, discarded, erroneous,
 * already tallied, or in a settled period. All accepted entries must share the year of the first
 * unrejected voucher. When a different year appears, the loop stops, and every entry still without
 * a message is cancelled. This includes entries that had passed.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherTallyValidate extends VoucherOperateValidateAbstract{

	@Override
	public void validate(VoucherOperateVO[] vos)  throws BusinessException {
		this.setVoucher(vos);
		
		String tmp_year = null;
		boolean ismoreoneyear = false;
		for (int i = 0; i < vos.length; i++) {
			VoucherOperateVO opvo = vos[i];
			if(opvo.getErrmsg()!=null && opvo.getErrmsg().length()>0) continue;
			
			VoucherVO tempVO = opvo.getVoucher();
			// The reference year comes from the first entry that was not rejected during lookup.
			if(tmp_year==null) {
				tmp_year = tempVO.getYear();
			}
			if(!tmp_year.equals(tempVO.getYear())) {
				ismoreoneyear = true;
				// Entries after the break are not checked. For years A, A, B, the third entry
				// breaks the loop, and the cancellation below then marks all three unless one
				// already failed.
				break;
			}
			if(GlDataCenter.isTallyAfterChecked(tempVO.getPk_glorgbook()) && tempVO.getPk_checked() == null){
				opvo.setErrmsg("需要审核");
				continue;
			}if( GlDataCenter.isRequireCasherSign(tempVO.getPk_glorgbook())  && tempVO.getSignflag()!=null
					&& tempVO.getSignflag().booleanValue() && tempVO.getPk_casher()==null){
				opvo.setErrmsg("需要签字");
				continue;
			}
			if(tempVO.getDiscardflag()!=null && tempVO.getDiscardflag().booleanValue()){
				opvo.setErrmsg("凭证已作废");
				continue;
			}if(tempVO.getErrmessage()!=null){
				opvo.setErrmsg("凭证有错："+tempVO.getErrmessage());
				continue;
			}if(tempVO.getPk_manager()!=null){
				opvo.setErrmsg("凭证已记账");
				continue;
			}if(tempVO.getVoucherkind().intValue()!=1 && GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())!=null
					&& GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook()).length ==2
					&& GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())[0]!=null
					&& GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())[1]!=null
					&& (
							tempVO.getYear().compareTo(GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())[0])<0   
					   ||(   tempVO.getYear().compareTo(GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())[0])==0
					        &&  tempVO.getPeriod().compareTo(GlDataCenter.getInstance().SettledPeriod(tempVO.getPk_glorgbook())[1])<=0) )){
				// Only a voucherkind other than 1 is tested here. SettledPeriod must return two
				// non-null values, and they are compared with the voucher's year and period. The
				// voucher is refused when its year is earlier, or when the year is the same and
				// its period is at or before the settled one. These are string comparisons, so
				// settled "06" rejects "05" and "06" but not "07".
				opvo.setErrmsg("凭证所在期间已结账");
				continue;			
			}
		}
		
		// Vouchers of more than one year: cancel all not yet rejected
		if(ismoreoneyear) {
			// Entries that were already rejected keep their own message. Every other entry gets
			// the cross-year cancellation message.
			for (int i = 0; i < vos.length; i++) {
				VoucherOperateVO opvo = vos[i];
				if(opvo.getErrmsg()!=null && opvo.getErrmsg().length()>0) continue;
				opvo.setErrmsg("跨年度记账，已被取消");
			}
		}
	
	}

	@Override
	public String getOperType() {
		return "记账";
	}

}
