/*
 * After a voucher tally, passes every voucher key in the request to tallyBillsTmpTab in a single
 * call. It passes the requesting user when operatedirection is true and null when it is false. The
 * before-hook does nothing, and failures are wrapped in a BusinessException with a localized
 * prefix.
 */
package nc.bs.gl.verifysyn;

import java.rmi.RemoteException;

import nc.bs.gl.pubinterface.IVoucherTally;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.BusinessObject;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * 说明：本服务端实现同步往来明细账中需要明细账与凭证联动的操作（比如：凭证“删除”、“弃审”、“审核”...）
 *
 */
public class TallyBalance extends BusinessObject implements IVoucherTally
{

    public TallyBalance()
    {
    }

    public OperationResultVO[] afterTally(VoucherOperateInterfaceVO vo) throws BusinessException
    {
        try{
            // Only an absent or empty array is rejected; individual null keys are passed on
            // unfiltered.
            if (vo.pk_vouchers==null||vo.pk_vouchers.length<=0)
                return null;

            VerifydetailDMO dmo = new VerifydetailDMO();
            if(vo.operatedirection){
               dmo.tallyBillsTmpTab(vo.pk_vouchers,vo.pk_user);
            }else{
               dmo.tallyBillsTmpTab(vo.pk_vouchers,null);
            }
        }
        catch (Exception e)
        {
            throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000012")+e);
        }
        return null;
    }

    public OperationResultVO[] beforeTally(VoucherOperateInterfaceVO vo) throws BusinessException
    {
        return null;
    }

    public void ejbCreate() throws RemoteException
    {
    }
}
