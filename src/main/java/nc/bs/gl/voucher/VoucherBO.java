/*
 * Voucher service over VoucherExtendDMO and DetailExtendDMO. Every query returns headers with
 * their details attached by fillDetails, which also hangs each detail's difference analyses on it.
 * save, abandonByPks and deleteByPks share one shape: loadHooks builds the group's plug-ins, the
 * before hooks run in registration order, the tables are updated, and the after hooks run in
 * reverse order. Every OperationResultVO is collected into one array, where m_intSuccess 0 marks
 * success and 2 failure.
 */
package nc.bs.gl.voucher;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.framework.exception.FrameworkRuntimeException;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.gl.pubinterface.IVoucherAbandon;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.logging.Log;
import nc.impl.gl.diff.DiffAnalyImpl;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.gl.voucher.VoucherCheckConfigVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Saves, queries, abandons and deletes vouchers. Save, abandon and delete run the plug-ins
 * registered in gl_dealclass under the "save", "abandon" and "delete" groups before and after the
 * update, the same way sign, audit and tally run theirs.
 */
public class VoucherBO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private static final Log log = Log.getInstance(VoucherBO.class);

	/**
	 * 按主键查询凭证（含分录），不存在时返回null
	 */
	public VoucherVO queryByPk(String pk_voucher) throws BusinessException {
		// queryByPks may return null or an empty array; both give null here.
		VoucherVO[] vouchers = queryByPks(new String[] { pk_voucher });
		return vouchers == null || vouchers.length == 0 ? null : vouchers[0];
	}

	/**
	 * 按主键批量查询凭证（含分录），无结果时返回null
	 */
	public VoucherVO[] queryByPks(String[] pk_vouchers) throws BusinessException {
		try {
			return fillDetails(new VoucherExtendDMO().queryByPks(pk_vouchers));
		} catch (Exception e) {
			// Only the message is logged; the original exception stays the cause of the
			// BusinessException.
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 按条件VO查询凭证（含分录），isAnd为假时各条件以or连接
	 */
	public VoucherVO[] queryByVO(VoucherVO condVoucherVO, boolean isAnd) throws BusinessException {
		try {
			return fillDetails(new VoucherExtendDMO().queryByVO(condVoucherVO, Boolean.valueOf(isAnd)));
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 取凭证的可用凭证号
	 */
	public Integer getCorrectVoucherNo(VoucherVO voucher) throws BusinessException {
		try {
			return new VoucherExtendDMO().getCorrectVoucherNo(voucher);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 重建账簿的填制人、审核人、出纳、记账人列表
	 */
	public void reloadVoucherUser(String pk_glorgbook) throws BusinessException {
		VoucherUserDAO dao = new VoucherUserDAO();
		// One reload per type code, 0 through 3 inclusive.
		for (int type = 0; type <= 3; type++) {
			dao.reloadVoucherUser(pk_glorgbook, Integer.valueOf(type));
		}
	}

	/**
	 * 保存凭证，needCheck为真时检查借贷平衡
	 */
	public OperationResultVO[] save(VoucherVO voucher, Boolean needCheck) throws BusinessException {
		// A null needCheck counts as false, so no balance check is made.
		return saveVoucher(voucher, needCheck != null && needCheck.booleanValue(), null);
	}

	/**
	 * 按校验设置保存凭证（不做借贷平衡检查），userdata交给保存插件
	 */
	public OperationResultVO[] save(VoucherVO voucher, VoucherCheckConfigVO configVO, Object userdata)
			throws BusinessException {
		// Passes false for the balance check and hands userdata on to the save plug-ins.
		return saveVoucher(voucher, false, userdata);
	}

	private OperationResultVO[] saveVoucher(VoucherVO voucher, boolean needCheck, Object userdata)
			throws BusinessException {
		// Totals are rebuilt from the details only when one of them is missing, and then both are
		// replaced; null amounts count as zero. Example: a detail debit of 100 and credits of 60
		// and 40 give totaldebit 100 and totalcredit 100.
		if (voucher.getTotaldebit() == null || voucher.getTotalcredit() == null) {
			UFDouble debit = new UFDouble(0);
			UFDouble credit = new UFDouble(0);
			for (int i = 0; i < voucher.getNumDetails(); i++) {
				DetailVO detail = voucher.getDetail(i);
				if (detail.getLocaldebitamount() != null)
					debit = debit.add(detail.getLocaldebitamount());
				if (detail.getLocalcreditamount() != null)
					credit = credit.add(detail.getLocalcreditamount());
			}
			voucher.setTotaldebit(debit);
			voucher.setTotalcredit(credit);
		}
		// Local totals must match exactly and so must the budget totals, with missing budget
		// totals read as zero; 100 against 99.99 throws before any plug-in runs.
		if (needCheck && (voucher.getTotaldebit().compareTo(voucher.getTotalcredit()) != 0
				|| !isBalanced(voucher.getM_budgettotaldebit(), voucher.getM_budgettotalcredit()))) {
			throw new GlBusinessException("凭证借贷不平衡");
		}
		// free1 carries the accounting period the voucher is tallied and counted in (the
		// period itself unless adjusted)
		if (voucher.getFree1() == null)
			voucher.setFree1(voucher.getPeriod());
		OperationResultVO[] result = null;
		try {
			// Each before hook gets a new VoucherSaveInterfaceVO holding the same voucher object,
			// so changes a hook makes to it reach later hooks and the stored rows.
			Vector hooks = loadHooks("save");
			for (int m = 0; m < hooks.size(); m++) {
				VoucherSaveInterfaceVO savevo = new VoucherSaveInterfaceVO();
				savevo.voucher = voucher;
				savevo.userdata = userdata;
				result = OperationResultVO.appendResultVO(result, ((IVoucherSave) hooks.elementAt(m)).beforeSave(savevo));
			}
			VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
			DetailExtendDMO detaildmo = new DetailExtendDMO();
			// The stored version is read before saving so its numbering factors can be compared; a
			// voucher without a key, or whose key finds nothing, takes the new-number path.
			VoucherVO oldvoucher = voucher.getPk_voucher() == null ? null : queryByPk(voucher.getPk_voucher());
			// a voucher saved again under its own number already holds it
			if (oldvoucher == null || isNumberChanged(oldvoucher, voucher))
				new VoucherNoFetch().updateVoucherNumber(oldvoucher, voucher);
			String pk_voucher = voucherdmo.save(voucher);
			// The key is set back before the details are touched, since copyVoucherFields copies
			// it into each detail.
			voucher.setPk_voucher(pk_voucher);
			if (oldvoucher != null) {
				// On a re-save the old detail rows are removed and all current details are
				// inserted again, so their pk_detail values are new ones.
				detaildmo.deleteByVoucherPK(pk_voucher);
			}
			DetailVO[] details = voucher.getDetails();
			for (int i = 0; i < details.length; i++) {
				copyVoucherFields(voucher, details[i]);
			}
			String[] pk_details = detaildmo.saveArray(details);
			for (int i = 0; i < details.length; i++) {
				// Keys are matched to details by position, so saveArray's result is taken in the
				// order of the array passed in.
				details[i].setPk_detail(pk_details[i]);
			}
			// Counting down from size runs the last registered after hook first.
			for (int m = hooks.size(); m > 0; m--) {
				VoucherSaveInterfaceVO savevo = new VoucherSaveInterfaceVO();
				savevo.voucher = voucher;
				savevo.userdata = userdata;
				result = OperationResultVO.appendResultVO(result, ((IVoucherSave) hooks.elementAt(m - 1)).afterSave(savevo));
			}
			OperationResultVO saved = new OperationResultVO();
			saved.m_intSuccess = 0;
			saved.m_strPK = pk_voucher;
			// The save's own success result comes first, followed by the hook results.
			return OperationResultVO.appendResultVO(new OperationResultVO[] { saved }, result);
		} catch (BusinessException e) {
			// Business exceptions, including those thrown by hooks, pass through unchanged;
			// anything else is logged and wrapped.
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 作废（op为真）或取消作废凭证，返回不能处理的凭证及插件的结果
	 */
	public OperationResultVO[] abandonByPks(String[] strVoucherPK, String strOperator, Boolean op)
			throws BusinessException {
		// Nothing to do: no hooks are loaded and null is returned.
		if (strVoucherPK == null || strVoucherPK.length == 0)
			return null;
		OperationResultVO[] result = null;
		try {
			VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
			// The DMO picks the keys this operator may change in direction op; every other
			// requested key gets a failure result from notIn.
			String[] pks = voucherdmo.getPKsCanUpdateAbandon(strVoucherPK, strOperator, op);
			Vector vecPKs = new Vector();
			if (pks != null) {
				for (int i = 0; i < pks.length; i++)
					vecPKs.addElement(pks[i]);
			}
			result = notIn(strVoucherPK, vecPKs);
			if (vecPKs.size() == 0)
				return result;
			Vector hooks = loadHooks("abandon");
			for (int m = 0; m < hooks.size(); m++) {
				// Every before hook is given the full key array from the DMO; a veto (m_intSuccess
				// 2) only removes that key from vecPKs.
				OperationResultVO[] t_result = ((IVoucherAbandon) hooks.elementAt(m)).beforeAbandon(operateVO(pks, strOperator, op));
				if (t_result != null) {
					for (int i = 0; i < t_result.length; i++) {
						if (t_result[i] != null && t_result[i].m_intSuccess == 2)
							vecPKs.removeElement(t_result[i].m_strPK);
					}
				}
				result = OperationResultVO.appendResultVO(result, t_result);
			}
			if (vecPKs.size() > 0) {
				// pks is rebuilt from the survivors, so the update and the after hooks see only
				// them. Example: the DMO allows A, B and C and a hook fails B, so only A and C are
				// updated.
				pks = new String[vecPKs.size()];
				vecPKs.copyInto(pks);
				voucherdmo.updateAbandon(pks, strOperator, op);
				for (int m = hooks.size(); m > 0; m--) {
					result = OperationResultVO.appendResultVO(result,
							((IVoucherAbandon) hooks.elementAt(m - 1)).afterAbandon(operateVO(pks, strOperator, op)));
				}
			}
			return result;
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 删除凭证及其分录，返回不存在的凭证、已删除的凭证及插件的结果；插件抛出异常时整个删除不做
	 */
	public OperationResultVO[] deleteByPks(String[] strVoucherPK, String strOperator) throws BusinessException {
		if (strVoucherPK == null || strVoucherPK.length == 0)
			return null;
		OperationResultVO[] result = null;
		try {
			VoucherExtendDMO voucherextdmo = new VoucherExtendDMO();
			// Vouchers are read without fillDetails; keys that find no voucher get failure
			// results.
			VoucherVO[] vouchers = voucherextdmo.queryByPks(strVoucherPK);
			Vector vecPKs = new Vector();
			for (int i = 0; vouchers != null && i < vouchers.length; i++)
				vecPKs.addElement(vouchers[i].getPk_voucher());
			result = notIn(strVoucherPK, vecPKs);
			if (vecPKs.size() == 0)
				return result;
			Vector hooks = loadHooks("delete");
			// the hooks check the first voucher they are given, so each voucher is checked on its own
			for (int i = 0; i < vouchers.length; i++) {
				// The loop condition stops calling hooks for a voucher as soon as one vetoes it;
				// with hooks H1 and H2 and H1 failing voucher A, H2 never sees A.
				for (int m = 0; m < hooks.size() && vecPKs.contains(vouchers[i].getPk_voucher()); m++) {
					OperationResultVO[] t_result = ((IVoucherDelete) hooks.elementAt(m)).beforeDelete(
							operateVO(new String[] { vouchers[i].getPk_voucher() }, strOperator, Boolean.TRUE));
					for (int j = 0; t_result != null && j < t_result.length; j++) {
						if (t_result[j] != null && t_result[j].m_intSuccess == 2)
							vecPKs.removeElement(t_result[j].m_strPK);
					}
					result = OperationResultVO.appendResultVO(result, t_result);
				}
			}
			if (vecPKs.size() > 0) {
				String[] pks = new String[vecPKs.size()];
				vecPKs.copyInto(pks);
				DetailExtendDMO detaildmo = new DetailExtendDMO();
				// 逻辑删除（dr加1）：删除后的插件还要经分录找到凭证的现金流量等数据
				for (int i = 0; i < vouchers.length; i++) {
					if (!vecPKs.contains(vouchers[i].getPk_voucher()))
						continue;
					// For each voucher the details go first, then the header, then
					// returnVoucherNoByDelete, and a success result is added for it.
					detaildmo.logic_deleteByVoucherPK(vouchers[i].getPk_voucher());
					voucherextdmo.logic_delete(vouchers[i]);
					voucherextdmo.returnVoucherNoByDelete(vouchers[i]);
					OperationResultVO deleted = new OperationResultVO();
					deleted.m_intSuccess = 0;
					deleted.m_strPK = vouchers[i].getPk_voucher();
					result = OperationResultVO.appendResultVO(result, new OperationResultVO[] { deleted });
				}
				for (int m = hooks.size(); m > 0; m--) {
					// The after hooks run once, in reverse order, with all deleted keys together.
					result = OperationResultVO.appendResultVO(result,
							((IVoucherDelete) hooks.elementAt(m - 1)).afterDelete(operateVO(pks, strOperator, Boolean.TRUE)));
				}
			}
			return result;
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 凭证号或其编号因素（账簿、凭证类别、年度、期间）是否有变化
	 */
	private static boolean isNumberChanged(VoucherVO oldvoucher, VoucherVO voucher) {
		Object[] olds = new Object[] { oldvoucher.getNo(), oldvoucher.getPk_glorgbook(), oldvoucher.getPk_vouchertype(),
				oldvoucher.getYear(), oldvoucher.getPeriod() };
		Object[] news = new Object[] { voucher.getNo(), voucher.getPk_glorgbook(), voucher.getPk_vouchertype(),
				voucher.getYear(), voucher.getPeriod() };
		for (int i = 0; i < olds.length; i++) {
			// Null equals only null. Example: the same number with the period changed from 03 to
			// 04 returns true, so save fetches a number again.
			if (olds[i] == null ? news[i] != null : !olds[i].equals(news[i]))
				return true;
		}
		return false;
	}

	private static boolean isBalanced(UFDouble debit, UFDouble credit) {
		// Null on either side counts as zero, so null against 0 is balanced.
		return (debit == null ? new UFDouble(0) : debit).compareTo(credit == null ? new UFDouble(0) : credit) == 0;
	}

	/**
	 * 不在vecPKs中的凭证各得一个失败结果（m_intSuccess为2），都在时返回null
	 */
	private static OperationResultVO[] notIn(String[] strVoucherPK, Vector vecPKs) {
		OperationResultVO[] result = null;
		// Input order is kept, and a repeated key missing from vecPKs gets one failure per
		// occurrence.
		for (int i = 0; i < strVoucherPK.length; i++) {
			if (!vecPKs.contains(strVoucherPK[i])) {
				OperationResultVO failed = new OperationResultVO();
				failed.m_intSuccess = 2;
				failed.m_strPK = strVoucherPK[i];
				result = OperationResultVO.appendResultVO(result, new OperationResultVO[] { failed });
			}
		}
		return result;
	}

	private static VoucherOperateInterfaceVO operateVO(String[] pks, String strOperator, Boolean op) {
		VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
		opvo.pk_vouchers = pks;
		opvo.pk_user = strOperator;
		opvo.operatedirection = op;
		return opvo;
	}

	/**
	 * 按gl_dealclass中该组的登记顺序创建插件，创建失败的插件记日志后跳过
	 */
	private Vector loadHooks(String modulgroup) throws Exception {
		// Rows without modules are skipped. A plug-in whose creation throws
		// FrameworkRuntimeException is logged and left out while the others keep their order; any
		// other exception propagates to the caller.
		DealclassVO[] dealclassvos = new DealclassDMO().queryByModulgroup(modulgroup);
		Vector hooks = new Vector();
		if (dealclassvos != null) {
			for (int m = 0; m < dealclassvos.length; m++) {
				if (dealclassvos[m].getModules() != null) {
					try {
						hooks.addElement(NewObjectService.newInstance(dealclassvos[m].getModules(),
								dealclassvos[m].getClassname()));
					} catch (FrameworkRuntimeException e) {
						log.error(e);
					}
				}
			}
		}
		return hooks;
	}

	private VoucherVO[] fillDetails(VoucherVO[] vouchers) throws Exception {
		if (vouchers == null || vouchers.length == 0)
			return vouchers;
		String[] pks = new String[vouchers.length];
		HashMap<String, Vector> detailmap = new HashMap<String, Vector>();
		for (int i = 0; i < vouchers.length; i++) {
			pks[i] = vouchers[i].getPk_voucher();
			// Every voucher gets its own vector up front, so one without details is given an empty
			// vector.
			detailmap.put(pks[i], new Vector());
		}
		DetailVO[] details = new DetailExtendDMO().queryByVoucherPks(pks);
		if (details != null) {
			for (int i = 0; i < details.length; i++) {
				Vector v = detailmap.get(details[i].getPk_voucher());
				// Details whose voucher key was not asked for are dropped.
				if (v != null)
					v.addElement(details[i]);
			}
			// 分录带出其差异分析（gl_diffanaly）
			HashMap<String, Vector<DiffAnalyzeVO>> diffmap = new HashMap<String, Vector<DiffAnalyzeVO>>();
			// Difference analyses are grouped by pk_detail, and they are only fetched when some
			// details came back.
			for (DiffAnalyzeVO diff : new DiffAnalyImpl().queryDiffByVouchers(pks)) {
				if (!diffmap.containsKey(diff.getPk_detail()))
					diffmap.put(diff.getPk_detail(), new Vector<DiffAnalyzeVO>());
				diffmap.get(diff.getPk_detail()).addElement(diff);
			}
			for (int i = 0; i < details.length; i++) {
				if (diffmap.containsKey(details[i].getPk_detail()))
					details[i].setDiffanalys(diffmap.get(details[i].getPk_detail()).toArray(new DiffAnalyzeVO[0]));
			}
		}
		for (int i = 0; i < vouchers.length; i++) {
			vouchers[i].setDetail(detailmap.get(pks[i]));
		}
		return vouchers;
	}

	private static void copyVoucherFields(VoucherVO voucher, DetailVO detail) {
		// Header fields are copied onto each detail: free1 lands in free6, the signing date is
		// stored as text, and pk_corp is only filled when the detail has none.
		detail.setPk_voucher(voucher.getPk_voucher());
		detail.setPk_vouchertype(voucher.getPk_vouchertype());
		detail.setYear(voucher.getYear());
		detail.setPeriod(voucher.getPeriod());
		detail.setFree6(voucher.getFree1());
		detail.setNo(voucher.getNo());
		detail.setPrepareddate(voucher.getPrepareddate());
		detail.setVoucherkind(voucher.getVoucherkind());
		detail.setDiscardflag(voucher.getDiscardflag());
		detail.setPk_manager(voucher.getPk_manager());
		detail.setSigndate(voucher.getSigndate() == null ? null : voucher.getSigndate().toString());
		detail.setPk_system(voucher.getPk_system());
		detail.setPk_glorgbook(voucher.getPk_glorgbook());
		detail.setPk_glbook(voucher.getPk_glbook());
		detail.setPk_glorg(voucher.getPk_glorg());
		if (detail.getPk_corp() == null)
			detail.setPk_corp(voucher.getPk_corp());
	}
}
