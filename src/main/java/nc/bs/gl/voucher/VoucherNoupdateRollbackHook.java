/*
 * When a remote call fails, restores the voucher numbering after an edit that replaced oldVoucher
 * with newVoucher. It takes the old number back and rolls back the new number, using strs[1] as
 * the max-number record key. Any exception is only logged, never rethrown; the other callbacks do
 * nothing.
 */
package nc.bs.gl.voucher;

import nc.bs.framework.component.RemoteProcessComponent;
import nc.bs.logging.Logger;
import nc.vo.gl.pubvoucher.VoucherVO;

public class VoucherNoupdateRollbackHook implements RemoteProcessComponent {
	private VoucherVO oldVoucher;
	private VoucherVO newVoucher;

public VoucherNoupdateRollbackHook(VoucherVO oldVoucher,VoucherVO newVoucher) {
	super();
	this.oldVoucher = oldVoucher;
	this.newVoucher = newVoucher;
}
public void postErrorProcess(Throwable thr) {
	try {
		VoucherExtendDMO dmo = new VoucherExtendDMO();
		String[] strs=new VoucherExtendDMO().getMaxVOucherNo(oldVoucher,false);
		dmo.getVoucherNoFromMaxsub(strs[1],oldVoucher.getNo(),true);
		// Only a free7 of "nochange" switches the rollback to the new voucher's own max-number
		// record; otherwise the old voucher's record is used.
		if(newVoucher.getFree7()!=null&&"nochange".equals(newVoucher.getFree7())){
			strs=new VoucherExtendDMO().getMaxVOucherNo(newVoucher,false);
		}
		dmo.rollbackVoucherNoFromMaxsub(strs[1], newVoucher.getNo());
	}catch(Exception e){
		Logger.error(e);
	}
}
public void postProcess() {
}
public void preProcess() {
}
}
