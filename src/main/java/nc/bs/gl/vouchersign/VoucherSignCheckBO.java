/*
 * A check in the signing chain that blocks unsigning of vouchers that already carry a pk_manager
 * value, and does nothing when signing or after signing.
 */
package nc.bs.gl.vouchersign;

import java.util.ArrayList;
import java.util.List;

import nc.bs.gl.pubinterface.IVoucherSign;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang.StringUtils;

public class VoucherSignCheckBO implements IVoucherSign {

	@Override
	public OperationResultVO[] afterSign(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		// Returns null, adding no result after signing.
		return null;
	}

	// 取消签字时，pk_manager 已有值的凭证标记为失败
	@Override
	public OperationResultVO[] beforeSign(VoucherOperateInterfaceVO vo)
			throws BusinessException {
		List<OperationResultVO> rs = new ArrayList<OperationResultVO>();
		// Runs only when unsigning with at least one key; otherwise an empty array, never null, is
		// returned.
		if (!vo.operatedirection && vo.pk_vouchers!=null && vo.pk_vouchers.length>0) {
			String[] pks = vo.pk_vouchers;
			try {
				VoucherExtendDMO dmo = new VoucherExtendDMO();
				VoucherVO[] vos = dmo.queryByPks(pks);
				for(int i=0;i<vos.length;i++){
					if (!StringUtils.isEmpty(vos[i].getPk_manager())) {
						OperationResultVO rvo = new OperationResultVO();
	                    // Code 2 is the value VoucherSignBO checks to drop a key before its
	                    // update, so this voucher keeps its signature.
	                    rvo.m_intSuccess = 2;
	                    rvo.m_strPK = vos[i].getPk_voucher();
	                    rvo.m_strDescription = NCLangResOnserver.getInstance()
								.getStrByID("20021005", "UPP20021005-000063");
	                    rs.add(rvo);
					} 
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			}
		}
		return rs.toArray(new OperationResultVO[0]);
	}

}
