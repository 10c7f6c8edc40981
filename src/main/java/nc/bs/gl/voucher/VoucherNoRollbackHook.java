package nc.bs.gl.voucher;

import nc.bs.framework.component.RemoteProcessComponent;
import nc.bs.logging.Logger;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Error hook that gives a reserved voucher number back to its max-number record when the remote
 * process fails.
 */
public class VoucherNoRollbackHook implements RemoteProcessComponent 
{
	private Integer voucherNo;

	private String pk_vouchermaxno;
	
	private VoucherVO voucher;

public VoucherNoRollbackHook(String pk,Integer no,VoucherVO voucher) 
{
	super();
	pk_vouchermaxno = pk;
	voucherNo = no;
	this.voucher=voucher;
}
public void postErrorProcess(Throwable thr) 
{
	try
	 {
		VoucherExtendDMO dmo = new VoucherExtendDMO();
		// The number is released only when isNumberEixsts returns null, so a number another
		// voucher already holds is never handed back.
		Integer flag=dmo.isNumberEixsts(voucher);
		// 凭证号未被占用时才回退
		if(flag==null)
		 new VoucherExtendDMO().rollbackVoucherNoFromMaxsub(pk_vouchermaxno, voucherNo);
	 }
	catch(Exception e)
	{
		// Failures are logged and not rethrown, so nothing escapes this error handler.
		Logger.error(e);
	}
}
public void postProcess() 
{
}
public void preProcess() 
{
}
/**
 * 返回 voucherNo 特性值。
 * 
 * @return Integer
 */
public Integer getVoucherNo() 
{
	return voucherNo;
}
/**
 * 设置 voucherNo 特性值。
 * 
 * @param 
 * voucherNo Integer
 */
public void setVoucherNo(Integer voucherNo) 
{
	this.voucherNo = voucherNo;
}
/**
 * 返回 pk_vouchermaxno 特性值。
 * 
 * @return String
 */
public String getPk_vouchermaxno() 
{
	return pk_vouchermaxno;
}
/**
 * 设置 pk_vouchermaxno 特性值。
 * 
 * @param 
 * pk_vouchermaxno String
 */
public void setPk_vouchermaxno(String pk_vouchermaxno) 
{
	this.pk_vouchermaxno = pk_vouchermaxno;
}
/**
 * 返回 voucher 特性值。
 * 
 * @return VoucherVO
 */
public VoucherVO getVoucher() 
{
	return voucher;
}
/**
 * 设置 voucher 特性值。
 * 
 * @param 
 * voucher VoucherVO
 */
public void setVoucher(VoucherVO voucher) 
{
	this.voucher = voucher;
}
}
