/*
 * Wraps the IVoucherNo service so that taking or changing a voucher number also arranges its undo.
 * getVoucherNumber takes a number from the service and then registers a thread-scoped
 * VoucherNoRollbackHook. updateVoucherNumber takes a GLKeyLock, retrying up to 50 times at 100 ms
 * intervals, then updates the number info. When an old voucher is given, it also registers an
 * update rollback hook, and it frees the lock in finally. VoucherNoDuplicateException passes
 * through unwrapped, while other failures become BusinessException.
 */
package nc.bs.gl.voucher;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.component.RemoteProcessComponetFactory;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.itf.gl.voucher.IVoucherNo;
import nc.vo.gl.exception.VoucherNoDuplicateException;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证编号获取服务组件外壳<p>
 * <b>Subject</b><br>
 * 封装凭证编号获取服务组件
 */ 
public class VoucherNoFetch {
    
    public VoucherNoFetch() {
    }
    
    /**
     *  调用下层实际服务获取编号
     */ 
    public String[] getVoucherNumber(VoucherVO voucher,Integer startNumber)throws BusinessException {
        String[] rslt = null;
        try {
            IVoucherNo voucherno = (IVoucherNo)NCLocator.getInstance().lookup(IVoucherNo.class.getName());
            try {
                rslt = voucherno.getVoucherNumber(voucher,startNumber);
            } catch (Exception e) {
                throw new BusinessException(e);
            }
            // The hook is registered only after a number is obtained, and a failure while
            // registering is also wrapped.
            addRollbackHook(voucher);
            return rslt;
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }
    
    public void updateVoucherNumber(VoucherVO oldVoucher,VoucherVO voucher)throws VoucherNoDuplicateException, BusinessException{
		boolean bLockSuccess = false;
		new GLKeyLock();
        try {
            IVoucherNo voucherno = (IVoucherNo)NCLocator.getInstance().lookup(IVoucherNo.class.getName());
            try {
//            	首先根据自己的条件生成键值，并尝试加锁最多50次
				
            	for(int i=0;i<50;i++){
					
					// A new voucher locks "maxno_" followed by book, type, year and period joined
					// together, and a saved voucher locks "maxno_" plus its pk; pk_prepared is
					// passed as the lock owner.
					bLockSuccess = GLKeyLock.lockKey(
							voucher.getPk_voucher()==null? "maxno_"+voucher.getPk_glorgbook()+voucher.getPk_vouchertype()+voucher.getYear()+voucher.getPeriod():
								"maxno_"+voucher.getPk_voucher(),
							voucher.getPk_prepared(),
							"gl_voucher");
					if( bLockSuccess ){
						break;
					}else{

						try {
							// Failed attempts wait about five seconds in total; an interrupt only
							// cuts one sleep short and the loop continues.
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					}
				}
				
				if( !bLockSuccess ){
					// Reached only after all 50 attempts fail, with a localized message.
					throw new BusinessException( NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000539") );
				}
				
                voucherno.updateVoucherNoInfo(voucher);
                if (oldVoucher != null)
                    addUpdateRollbackHook(oldVoucher,voucher);
            } catch (VoucherNoDuplicateException ex) {
            	throw ex;
            } catch (Exception e) {
                throw new BusinessException(e);
            }finally{

				if( bLockSuccess ){
					// The key is rebuilt from the same voucher fields, so those fields must not
					// change between locking and freeing.
					GLKeyLock.freeKey(voucher.getPk_voucher()==null? "maxno_"+voucher.getPk_glorgbook()+voucher.getPk_vouchertype()+voucher.getYear()+voucher.getPeriod():
							"maxno_"+voucher.getPk_voucher(), voucher.getPk_prepared(), "gl_voucher");
				}	    		
	    	}
        } catch (VoucherNoDuplicateException ex) {
        	// The duplicate exception passes through both catch layers unwrapped.
        	throw ex;
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }
    
    private void addRollbackHook(VoucherVO voucher) throws Exception{
        RemoteProcessComponetFactory noRollbackHook = (RemoteProcessComponetFactory)NCLocator.getInstance().lookup("RemoteProcessComponetFactory");
        // The id from slot 1 of the number lookup goes to the hook together with the voucher's
        // number.
        String[] strs=new VoucherExtendDMO().getMaxVOucherNo(voucher,false);
        // The hook key includes voucher.toString(), so different vouchers register under their own
        // keys.
        noRollbackHook.addThreadScopePostProcess("NoRollback"+voucher.toString(),new VoucherNoRollbackHook(strs[1], voucher.getNo(),voucher));
        
    }
    
    private void addUpdateRollbackHook(VoucherVO oldVoucher,VoucherVO newVoucher)throws Exception{
    	RemoteProcessComponetFactory noRollbackHook = (RemoteProcessComponetFactory)NCLocator.getInstance().lookup("RemoteProcessComponetFactory");
    	// Every update in a thread registers under the same fixed key.
    	noRollbackHook.addThreadScopePostProcess("voucherNoUpdateRollback",new VoucherNoupdateRollbackHook(oldVoucher,newVoucher));
    }
    
}
