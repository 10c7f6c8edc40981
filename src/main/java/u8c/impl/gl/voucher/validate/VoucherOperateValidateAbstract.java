/*
 * Base class for voucher operation validators. Each subclass's validate first calls setVoucher,
 * which attaches a VoucherVO to every VoucherOperateVO or records why it could not. The subclass
 * then applies its own checks to the entries that have no message. getOperType supplies the
 * operation name used in the empty-input message.
 */
package u8c.impl.gl.voucher.validate;

import nc.bs.gl.voucher.VoucherBO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public abstract class VoucherOperateValidateAbstract {
	/**
	 * One VoucherBO serves every lookup made by this validator instance.
	 */
	private VoucherBO voucherbo = new VoucherBO();
	
	public VoucherOperateValidateAbstract() {
		
	}

	public abstract void validate(VoucherOperateVO[] vos)  throws BusinessException ;
	
	public abstract String getOperType();

	/**
	 * A non-empty pk_voucher is resolved by primary key. Otherwise the voucher is searched by
	 * book, type, number, year and period. A lookup failure goes into that entry's errmsg, so one
	 * bad entry does not stop the batch. Only a null or empty array throws, for example
	 * "审核的凭证参数不能为空" for the audit validator.
	 */
	public void setVoucher(VoucherOperateVO[] vos)  throws BusinessException {
		if (vos != null && vos.length != 0) {

			for (int i = 0; i < vos.length; i++) {
				VoucherOperateVO vo = vos[i];
				String pk_voucher = vo.getPk_voucher();
				if (vo.getPk_voucher() != null && vo.getPk_voucher().length() > 0) {// pk_voucher不为空

					VoucherVO voucher = voucherbo.queryByPk(pk_voucher);
					if(voucher == null) {
						vo.setErrmsg("根据pk_voucher=" + pk_voucher + "没有查询到凭证");
					}else {
						vo.setVoucher(voucher);
					}
					
				}else{
					// Look the voucher up by book, type, number, year and period
					VoucherVO condVoucherVO = new VoucherVO();
					condVoucherVO.setPk_glorgbook(vos[i].getPk_glorgbook());
					condVoucherVO.setPk_vouchertype(vos[i].getPk_vouchertype());
					condVoucherVO.setNo(vos[i].getNo());
					condVoucherVO.setYear(vos[i].getYear());
					condVoucherVO.setPeriod(vos[i].getPeriod());

					// Exactly one match is accepted. Its pk_voucher is written back so the entry
					// carries the key from then on.
					VoucherVO[] vouchers = voucherbo.queryByVO(condVoucherVO, true);
					if(vouchers == null || vouchers.length==0) {
						vo.setErrmsg("凭证不存在");
					}else if(vouchers.length>1) {
						vo.setErrmsg("凭证不唯一，查询到多条数据");
					}else {
						vo.setVoucher(vouchers[0]);
						vo.setPk_voucher(vouchers[0].getPk_voucher());
					}
				}
			}
		}else {
			throw new BusinessException(getOperType()+"的凭证参数不能为空");
		}
	}
	
	
	
}
