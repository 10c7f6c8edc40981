/*
 * Removes a voucher's rows from the detail ledger after the voucher is deleted, one voucher key at
 * a time, skipping null or empty keys. Any failure is wrapped in a BusinessException carrying a
 * localized prefix. The before-hook only writes a debug log line, and ejbCreate is empty.
 */
package nc.bs.gl.verifysyn;

import java.rmi.RemoteException;

import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.BusinessObject;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * 说明：本服务端实现同步往来明细账中需要明细账与凭证联动的操作（比如：凭证“删除”、“弃审”、“审核”...）
 *
 */
public class DeleteBalance extends BusinessObject implements IVoucherDelete
{

    public DeleteBalance()
    {
    }

    public nc.vo.gl.pubvoucher.OperationResultVO[] afterDelete(nc.vo.gl.pubinterface.VoucherOperateInterfaceVO vo) throws BusinessException
    {
        try{
            if (vo.pk_vouchers==null||vo.pk_vouchers.length<=0)
                return null;

            VerifydetailDMO dmo = new VerifydetailDMO();
            for(int i=0;i<vo.pk_vouchers.length;i++){
               if (vo.pk_vouchers[i]==null||vo.pk_vouchers[i].length()<=0)
                    continue;
                dmo.deleteByVoucherPk(vo.pk_vouchers[i]);
            }
        }
        catch (Exception e)
        {
            // The exception itself is appended rather than its message, so the text also includes
            // the exception's class name.
            throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000007")+e);
        }
        return null;
    }

    public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo) throws BusinessException
    {
        Logger.debug("nc.bs.gl.cav.balance.datachange.DeleteBalance.beforeDelete(VoucherOperateInterfaceVO vo)");
        return null;
    }

    public void ejbCreate() throws RemoteException
    {

    }
}
