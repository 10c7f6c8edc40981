/*
 * Checks a batch of voucher operations before their tally is cancelled. Instead of throwing, it
 * writes an error message onto each operation that fails. Each voucher passes through ordered
 * checks, and the first failure records its message and skips to the next voucher. The loop
 * carries shared state: the settled period, cached per ledger book, and the year of the first
 * voucher checked.
 */
package u8c.impl.gl.voucher.validate;

import nc.bs.logging.Logger;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherunTallyValidate extends VoucherOperateValidateAbstract{
	
	@Override
	public void validate(VoucherOperateVO[] vos) throws BusinessException{
		setVoucher(vos);

		String tmp_year = null ;
		boolean ismoreoneyear = false ;
		String[] settledperiod = null ;
		String settledbook = null ;

		for ( int i = 0; i < vos.length; i++) {
			VoucherOperateVO opvo = vos[i];

			/* 已经报错跳过 */
			if ( opvo.getErrmsg() != null && opvo.getErrmsg().length() > 0) { continue ;}

			VoucherVO tempVO = opvo.getVoucher();

			/* 公司不允许取消记账 */
			boolean canuntally = false ;
			try{
				// If the parameter lookup throws, canuntally stays false and cancelling is
				// refused.
				canuntally = GlDataCenter.getInstance().isUnTallyable(tempVO.getPk_glorgbook()).booleanValue();
			} catch (Exception e) {
				Logger.debug("An exception when loading GLParameter--isUnTallyable,use default value:false");
			}
			if(!canuntally ){
				// One refusing ledger book stops the whole batch: every operation without a
				// message gets the refusal, and no later vouchers are checked.
				for(int j=0;j<vos.length;j++){
					VoucherOperateVO opvo1 = vos[j];
					if ( opvo1.getErrmsg() == null ||opvo1.getErrmsg().length() <= 0) opvo1.setErrmsg("该公司禁止取消记账");
				}
				break ;
			}

			/* 原帐组和本位币帐簿结转期间 */
			if ( settledperiod == null || settledbook == null || !settledbook.equals(tempVO.getPk_glorgbook())) {
				settledbook = tempVO.getPk_glorgbook();
				settledperiod = null ;
				try{
					// Fetched again whenever the voucher's ledger book changes. On failure it stays
					// null, so the closed-period check is skipped.
					settledperiod = GlDataCenter.getInstance().getSettlePeriod(tempVO.getPk_glorgbook(), "2002");
				} catch (Exception e) {
				}
			}

			/* 是否跨年度取消清账处理 */
			if ( tmp_year == null ) { tmp_year = tempVO.getYear(); }
			// A second year ends the loop early, and the block after the loop flags all unflagged
			// operations.
			if ( !tmp_year.equals(tempVO.getYear())) { ismoreoneyear = true ; break ;}

			/* 凭证是否已作废 */
			if ( tempVO.getDiscardflag() != null && tempVO.getDiscardflag().booleanValue()){
				opvo.setErrmsg("凭证已作废");
				continue ;
			}
			/* 凭证本身是否属于此结转期间 */
			if ( tempVO.getVoucherkind().intValue() != 1
				&& settledperiod != null && settledperiod.length == 2 && settledperiod[0] != null && settledperiod[1] != null
				&& (tempVO.getYear().compareTo(settledperiod[0]) <0 || (tempVO.getYear().compareTo(settledperiod[0]) ==0 && tempVO.getPeriod().compareTo(settledperiod[1]) <= 0))) {
				// Vouchers of kind 1 skip this check. With settled period (Y, "06"), a voucher in
				// Y period "05" or "06", or in any earlier year, is rejected, while period "07"
				// passes; the strings are compared.
				opvo.setErrmsg("凭证所在期间已结账");
				continue ;
			}
			/* 有错凭证，不允许取消记账 */
			if ( tempVO.getErrmessage() != null ) {
				opvo.setErrmsg("凭证有错："+tempVO.getErrmessage());
				continue ;
			}
			/* 未记账凭证，不允许取消记账 */
			if ( tempVO.getPk_manager() == null ) {
				opvo.setErrmsg("凭证未记账");
				continue ;
			}
			/* 记账人!=当前操作员事不允许取消记账 */
			if ( !vos[i].getPk_operate().equals(tempVO.getPk_manager())) {
				opvo.setErrmsg("当前操作员与原记账人不匹配");
				continue ;
			}
		}

		/* 是否跨年度取消清账处理 */
		if ( ismoreoneyear ) {
			for ( int i = 0; i < vos.length; i++) {
				VoucherOperateVO opvo = vos[i];
				if ( opvo.getErrmsg() == null || opvo.getErrmsg().length() <= 0) opvo.setErrmsg("跨年度记账，已被取消");
			}
		}
	}
	
	@Override
	public String getOperType(){
		// Label for this operation type.
		return "取消记账";
	}
}
