package nc.bs.glrp.verify;

import java.util.Hashtable;

import nc.bs.logging.Log;
import nc.bs.pub.BusinessObject;
import nc.itf.fi.pub.Vouchertype;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.glrp.com.verify.IVerifyVO;
import nc.vo.glrp.verify.FilterCondVO;
import nc.vo.glrp.verify.VerifyDetailVO;
import nc.vo.pub.BusinessException;

/**
 * 核销明细BO: the verification ledger's open debit and credit rows, and the display helpers
 * (voucher type names, zero-padded voucher numbers) that the log and balance BOs share.
 */
public class VerifyDetailBO extends BusinessObject {

	private static final Log log = Log.getInstance(VerifyDetailBO.class);

	public void ejbCreate() {
	}

	/**
	 * 凭证号左补零至bitLen位
	 */
	protected void appendZero(IVoAccess[] data, int[] colKey, int bitLen) throws Exception {
		if (data == null || data.length == 0)
			return;
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < colKey.length; j++) {
				Object voucherNO = data[i].getValue(colKey[j]);
				if (voucherNO != null && !voucherNO.toString().trim().equals("")) {
					StringBuffer no = new StringBuffer(voucherNO.toString().trim());
					while (no.length() < bitLen)
						no.insert(0, '0');
					data[i].setValue(colKey[j], no.toString());
				}
			}
		}
	}

	/**
	 * 填写凭证类别名称及简称: rows match the type on column iPk_idx; the type's name and short name
	 * go to iName_idx and iShortName_idx.
	 */
	protected void catVouchertypename(IVoAccess[] detailvos, VouchertypeVO[] types, int iPk_idx, int iName_idx,
			int iShortName_idx) throws Exception {
		if (detailvos == null || detailvos.length == 0)
			return;
		VoWizard wizard = new VoWizard();
		wizard.setMatchingIndex(new int[] { iPk_idx }, new int[] { 1 });
		wizard.setAppendIndex(new int[] { iName_idx, iShortName_idx }, new int[] { 4, 3 });
		wizard.concat(detailvos, types, false);
	}

	protected VouchertypeVO[] getVouchertypes(String pk_corp) throws Exception {
		return Vouchertype.queryAll(pk_corp);
	}

	/**
	 * 根据凭证分录PK取核销明细 (the row with an open balance on either side)
	 */
	public VerifyDetailVO getVerifyDetailbyDetailpk(String detailpk) throws BusinessException {
		try {
			FilterCondVO cond = new FilterCondVO();
			cond.setVoucherDetailPk(detailpk);
			VerifyDetailDMO dmo = new VerifyDetailDMO();
			VerifyDetailVO[] vos = dmo.queryDetailData(cond, true, new Hashtable());
			if (vos == null || vos.length == 0)
				vos = dmo.queryDetailData(cond, false, new Hashtable());
			return vos == null || vos.length == 0 ? null : vos[0];
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 查询待核销数据: [0] the debit rows, [1] the credit rows with an open balance.
	 */
	public IVerifyVO[][] queryVerifyDatas(FilterCondVO condVO) throws BusinessException {
		try {
			VerifyDetailDMO dmo = new VerifyDetailDMO();
			Hashtable hash01 = new Hashtable();
			VerifyDetailVO[] debits = dmo.queryDetailData(condVO, true, hash01);
			VerifyDetailVO[] credits = dmo.queryDetailData(condVO, false, hash01);
			return new IVerifyVO[][] { debits == null ? new VerifyDetailVO[0] : debits,
					credits == null ? new VerifyDetailVO[0] : credits };
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
