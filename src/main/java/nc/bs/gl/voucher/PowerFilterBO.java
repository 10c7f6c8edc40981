/*
 * Checks an operator's data power on accounting subjects against vouchers. filterVoucher hands a
 * single key to VoucherServiceBO. filterAccsubjByPower loads the vouchers through the given
 * VoucherBO and asks IDataPowerService, per voucher, whether subject power is in use for its book.
 * It then sorts every requested key into an allowed or a denied list, keeping input order.
 */
package nc.bs.gl.voucher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.IDataPowerService;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.pub.BusinessException;

/**
 * Filters vouchers by the operator's data power on account subjects.
 */
public class PowerFilterBO {

	/**
	 * 打开凭证，只保留操作员有科目权限的分录；凭证不存在时返回null
	 */
	public VoucherVO filterVoucher(VoucherIndexVO index, String strOperator, VoucherBO bo) throws BusinessException {
		VoucherVO[] vouchers = new VoucherServiceBO().filterAccsubjByPower(new String[] { index.getPk_voucher() },
				strOperator);
		// Only the first voucher is used, since one key was asked for; an empty array gives null.
		return vouchers.length == 0 ? null : vouchers[0];
	}

	/**
	 * 按科目权限划分凭证主键：[0]为操作员对全部分录科目有权限的凭证，[1]为其余凭证
	 */
	public String[][] filterAccsubjByPower(String[] pks, String strOperator, VoucherBO bo) throws BusinessException {
		Vector allowed = new Vector();
		Vector denied = new Vector();
		VoucherVO[] vouchers = bo.queryByPks(pks);
		HashMap<String, VoucherVO> voucherMap = new HashMap<String, VoucherVO>();
		for (int i = 0; vouchers != null && i < vouchers.length; i++) {
			voucherMap.put(vouchers[i].getPk_voucher(), vouchers[i]);
		}
		IDataPowerService power = (IDataPowerService) NCLocator.getInstance().lookup(IDataPowerService.class.getName());
		for (int i = 0; i < pks.length; i++) {
			VoucherVO vo = voucherMap.get(pks[i]);
			// Keys that queryByPks did not find go to the denied list, so every input key ends up
			// in exactly one of the two arrays.
			if (vo == null) {
				denied.addElement(pks[i]);
				continue;
			}
			Boolean powerUsed = power.isUsedDataPowerByOrgTypeCode("bd_accsubj", "\u4f1a\u8ba1\u79d1\u76ee", "2",
					vo.getPk_glorgbook(), strOperator);
			boolean ok = true;
			// When data power is not in use for the voucher's book (null or false), ok stays true
			// and the voucher is allowed without looking at its details.
			if (powerUsed != null && powerUsed.booleanValue()) {
				String[] accsubjs = power.hasPowerForGlOrgType("bd_accsubj", "\u4f1a\u8ba1\u79d1\u76ee", strOperator, "2",
						vo.getPk_glorgbook(), vo.getYear(), vo.getPeriod());
				// A null permitted list becomes empty, so any detail then denies the voucher,
				// while a voucher without details stays allowed. Example: details on subjects A
				// and B with permitted [A] stop at B and deny.
				List<String> permitted = accsubjs == null ? Arrays.asList(new String[0]) : Arrays.asList(accsubjs);
				DetailVO[] details = vo.getDetails();
				for (int j = 0; details != null && j < details.length; j++) {
					if (!permitted.contains(details[j].getPk_accsubj())) {
						ok = false;
						break;
					}
				}
			}
			(ok ? allowed : denied).addElement(pks[i]);
		}
		String[][] result = new String[][] { new String[allowed.size()], new String[denied.size()] };
		allowed.copyInto(result[0]);
		denied.copyInto(result[1]);
		return result;
	}
}
