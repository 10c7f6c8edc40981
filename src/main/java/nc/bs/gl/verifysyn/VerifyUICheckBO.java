/*
 * Answers reconciliation lookups for the detail ledger by delegating each one to a new
 * VerifydetailDMO. It finds log keys by detail keys, log keys by voucher keys, and voucher keys by
 * voucher keys. Each method returns the DMO's result as is and lets its exceptions propagate
 * unchanged.
 */
package nc.bs.gl.verifysyn;

import java.rmi.RemoteException;

import nc.bs.gl.pubinterface.ICheckReconcile;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.pub.BusinessObject;

/**
 * 功能：查询明细账分录及凭证的对账记录
 *
 */
public class VerifyUICheckBO extends BusinessObject implements ICheckReconcile
{

    public VerifyUICheckBO()
    {
        super();
    }
    public void ejbCreate() throws RemoteException
    {
    }
    public String[] getRecDetailPKs(String[] pk_details) throws Exception
    {
        VerifydetailDMO dmo = new VerifydetailDMO();
        return dmo.queryLogPks(pk_details);
    }
    public String[] getRecDetailPKsByVoucherPK(String[] pk_vouchers)
            throws Exception
    {
        VerifydetailDMO dmo = new VerifydetailDMO();
        return dmo.queryLogPksByVoucherPKs(pk_vouchers);
    }
    public String[] getRecVoucherPKs(String[] pk_vouchers) throws Exception
    {
        VerifydetailDMO dmo = new VerifydetailDMO();
        return dmo.queryVoucherPksByVoucherPKs(pk_vouchers);
    }
}
