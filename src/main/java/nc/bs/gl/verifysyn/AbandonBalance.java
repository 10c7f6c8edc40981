/*
 * Keeps the detail ledger in step with a voucher abandon, acting only after the operation.
 * afterAbandon walks the voucher keys in the request. When operatedirection is true it refuses any
 * voucher whose detail rows are already in use and otherwise deletes them. When it is false it
 * reloads each voucher and inserts the detail rows converted from it. beforeAbandon does nothing,
 * and any failure, including the in-use refusal, is rethrown as a BusinessException with a
 * localized prefix.
 */
package nc.bs.gl.verifysyn;

import nc.bs.gl.pubinterface.IVoucherAbandon;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.verifybegin.GLVouchersToCAVBalance;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.BusinessException;

/** 
 * 凭证弃审的前后接口
 */
public class AbandonBalance implements IVoucherAbandon
{

    public AbandonBalance()
    {
    }

    public nc.vo.gl.pubvoucher.OperationResultVO[] afterAbandon(nc.vo.gl.pubinterface.VoucherOperateInterfaceVO vo) throws BusinessException
    {
        try
        {
            // An absent or empty key array means there is nothing to synchronize, so null is
            // returned at once.
            if (vo.pk_vouchers==null||vo.pk_vouchers.length<=0)
                return null;

            VerifydetailDMO dmo = new VerifydetailDMO();

            if(vo.operatedirection){
              for(int i=0;i<vo.pk_vouchers.length;i++){
                 if (vo.pk_vouchers[i]==null||vo.pk_vouchers[i].length()<=0)
                        continue;
                 //先判断是否有已检查了的明细记录
                 if(dmo.checkUsed(vo.pk_vouchers[i])){ 
                     // The message carries the 1-based position of the refused voucher in the
                     // request; vouchers earlier in the same loop may already have had their rows
                     // deleted.
                     throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000002")+(i+1)+NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000003"));
                 }
                 dmo.deleteByVoucherPk(vo.pk_vouchers[i]);
              }
            }
            else{
              VoucherBO vBo = new VoucherBO();
              for(int i=0;i<vo.pk_vouchers.length;i++){
                  VoucherVO vouchervo = vBo.queryByPk(vo.pk_vouchers[i]);
                  // convertVO may give null for a voucher, and such a voucher is skipped rather
                  // than treated as an error.
                  VerifydetailVO[] vos = GLVouchersToCAVBalance.convertVO(vouchervo);
                  if (vos==null)
                    continue;
                    for(int j=0;j<vos.length;j++){
                        dmo.insert(vos[j]);
                    }
              }

            }
        }
        catch (Exception e)
        {
            throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000004")+e.getMessage());
        }
        return null;
    }

    public OperationResultVO[] beforeAbandon(VoucherOperateInterfaceVO vo) throws BusinessException
    {
        return null;
    }
}
