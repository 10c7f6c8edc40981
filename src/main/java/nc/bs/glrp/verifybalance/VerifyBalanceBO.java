/*
 * Answers a verification balance query. Rows are loaded through VerifyBalanceDMO, then addInfo
 * enriches them: it fills voucher type names by matching each row's type key against all voucher
 * types, pads the voucher number column to four digits and prefixes the display voucher number
 * with the voucher name. It then attaches assistant entries per assid and sorts the rows. The
 * enrichment steps report and rethrow errors, and the public query wraps any failure in a
 * BusinessException with a localized message.
 */
package nc.bs.glrp.verifybalance;

import java.util.HashMap;
import java.util.Hashtable;

import nc.bs.glrp.verify.VerifyDetailBO;
import nc.bs.glverifycom.GlVerifyComBO;
import nc.bs.logging.Log;
import nc.bs.pub.BusinessObject;
import nc.itf.fi.pub.Vouchertype;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.glrp.verifybalance.BalanceQryCondVO;
import nc.vo.glrp.verifybalance.BalanceVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/**
 * 核销余额表BO
 */
public class VerifyBalanceBO extends BusinessObject{

	private static final Log log = Log.getInstance(VerifyDetailBO.class);
	
	/**
	 * 填写凭证类别，凭证号，辅助信息，并排序
	 */
	private BalanceVO[] addInfo(BalanceVO[] vos) throws Exception{
		try {
			// A null or empty result is returned unchanged, so no voucher types are queried for a
			// query without rows.
			if (vos == null || vos.length <= 0)
				return vos;
			// 填写凭证类别
			catVouchertypename(vos, getVouchertypes(null), 49, 50, 51);

			GlVerifyComBO glbo = new GlVerifyComBO();
			// Caches assistant entries by assid so rows sharing an assid cost one queryAll; a null
			// result is not cached and is queried again for the next row with that assid.
			Hashtable hash = new Hashtable();
			Object oValue = null;
			// 凭证号左补零至4位
			appendZero(vos, new int[] { 52 }, 4);

			for (int i = 0; i < vos.length; i++) {
				// Only non-blank numbers get the prefix, e.g. name A and number 0007 become
				// A_0007.
				if (vos[i].getDispVouchNO() != null && vos[i].getDispVouchNO().trim().length() > 0) 
					vos[i].setDispVouchNO(vos[i].getVoucherName() + "_"	+ vos[i].getDispVouchNO());
				// 辅助信息
				if (vos[i].getAssid() != null) {
					oValue = hash.get(vos[i].getAssid());
					if (oValue == null) {
						oValue = glbo.queryAll(vos[i].getAssid());
						if (oValue != null) {
							hash.put(vos[i].getAssid(), oValue);
							vos[i].setAss((AssVO[]) oValue);
						}
					} else {
						vos[i].setAss((AssVO[]) oValue);
					}
				}

			}
			// Rows are compared on these columns, which include column 49, the voucher type key
			// filled above.
			int[] iIndex = { 9, 10, 49, 12 ,48};
			CShellSort objShellSort = new CShellSort();
			CVoSortTool objVoSortTool = new CVoSortTool();
			objVoSortTool.setSortIndex(iIndex);
			objShellSort.sort(vos, objVoSortTool, false);	

		} catch (Exception e) {
			this.reportException(e);
			throw e;
		}

		return vos;
	}

	protected void appendZero(IVoAccess[] data, int[] colKey, int bitLen)
			throws Exception {
		if (data == null || data.length == 0)
			return;
		HashMap numberMap = new HashMap();
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < colKey.length; j++) {
				Object voucherNO = data[i].getValue(colKey[j]);
				String strNO = "";
				if (voucherNO != null
						&& !voucherNO.toString().trim().equals("")) {
					String no = voucherNO.toString().trim();
					// With bitLen 4, "7" gives zeroNum 3 and becomes "0007"; "12345" gives zeroNum
					// 0 and stays unchanged.
					int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length()
							: 0;
					// Padding strings are reused per zero count, so each count's string of zeros
					// is built at most once.
					Object value = numberMap.get(String.valueOf(zeroNum));
					if (value == null || value.equals(""))
						for (int k = 0; k < zeroNum; k++)
							strNO = strNO + "0";
					else
						strNO = value.toString();
					numberMap.put(String.valueOf(zeroNum), strNO);
					strNO = strNO + no;

					data[i].setValue(colKey[j], strNO);
				}
			}
		}

	}

	protected void catVouchertypename(IVoAccess[] detailvos,
			VouchertypeVO[] types, int iPk_idx, int iName_idx, int iShortName_idx)
			throws Exception {
		try {
			if (detailvos == null || detailvos.length == 0)
				return;
			VoWizard wizard = new VoWizard();
			// Rows are joined to voucher types by row column iPk_idx against type column 1; the
			// type's columns 4 and 3 are copied into iName_idx and iShortName_idx.
			wizard.setMatchingIndex(new int[] { iPk_idx }, new int[] { 1 });
			wizard.setAppendIndex(new int[] { iName_idx, iShortName_idx },
					new int[] { 4, 3 });
			wizard.concat(detailvos, types, false);
		} catch (Exception e) {
			this.reportException(e);
			throw e;
		}

	}

	public void ejbCreate() {

	}

	protected VouchertypeVO[] getVouchertypes(String pk_corp) throws Exception {
		new Vouchertype();
		VouchertypeVO[] type = Vouchertype.queryAll(pk_corp);
		return type;
	}

	/**
	 * 余额表查询方法
	 */
	public BalanceVO[] queryVerifyBalanceDatas(BalanceQryCondVO voCond) throws BusinessException{
		BalanceVO[] voResults = null;
		try {
			VerifyBalanceDMO dmo = new VerifyBalanceDMO();
			voResults = dmo.queryBalanceData(voCond);
			// Enrichment runs after the DMO query, so the DMO's rows are returned padded, named
			// and sorted.
			voResults = addInfo(voResults);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UPP2002gl55-000736"), e);
		}
		return voResults;
		
	}
}
