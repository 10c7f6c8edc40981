/*
 * Guards voucher operations against changing or removing voucher detail lines that are tied to
 * public collaboration or group contrast records. The save hooks lock the voucher key and load the
 * stored details. They then require every matched stored detail to reappear in the incoming
 * voucher, compared field by field in compareDetail, and free the lock in a finally block. The
 * abandon and delete hooks reject a voucher when any collaboration or contrast query returns a
 * message, and the tally hook flags vouchers with unconfirmed reconciliation. The remaining public
 * methods collect matched detail keys for callers.
 */
package nc.bs.gl.reconcilecenter;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.gl.corpcontrast.CorpcontrastsubDMO;
import nc.bs.gl.pubinterface.ICheckReconcile;
import nc.bs.gl.pubinterface.IVoucherAbandon;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.gl.pubinterface.IVoucherTally;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.glcom.para.GlParaDMO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.reconcilecenter.ExtendCheckVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.util.Convertor;

/**
 * Implements the voucher operation hook interfaces plus ICheckReconcile; it keeps no instance
 * state, so every hook builds its own DMOs per call.
 */
public class ReconcileCheckBO implements IVoucherAbandon,IVoucherTally,IVoucherDelete,ICheckReconcile,IVoucherSave {

	private static final Log log = Log.getInstance(ReconcileCheckBO.class);

	/**
	 * 子类实现财务主体物理账簿修制单后的需求。
	 */
	public OperationResultVO[] afterAbandon(VoucherOperateInterfaceVO vo) throws BusinessException {
		// No post-abandon work: returning null reports no operation results.
		return null;
	}


	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo) throws BusinessException {
		return null;
	}


	/**
	 * Runs the same matched-detail check as beforeSave, but after the save; the steps below are
	 * traced in detail here and apply to beforeSave as well.
	 */
	public OperationResultVO[] afterSave(VoucherSaveInterfaceVO vo) throws BusinessException {
		VoucherVO voucher = vo.voucher;
		String strVoucherPK = vo.voucher.getPk_voucher();
		DetailVO[] details = null;
		HashMap detailpkhashmap = new HashMap();
		boolean bLockSuccess = false; // 是否加锁成功
		// Without a voucher key nothing is queried and no lock is taken, so the method returns
		// before reaching the finally that frees the key.
		if (strVoucherPK == null || strVoucherPK.length() == 0) {
			//没有凭证主键时不做检查
			return null;
		}
		String[] recdetailpks = null;
		// A lock call that throws is converted here, outside the try whose finally frees the key;
		// a lock that merely returns false is rejected inside it, so freeKey still runs in that
		// case.
		try {
			//lock para
			bLockSuccess = GLKeyLock.lockKey(strVoucherPK, null, "gl_voucher");
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
		try {
			if (!bLockSuccess) {
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
			}
			try {
				ReconcileoccursubDMO rosubdmo = new ReconcileoccursubDMO();
				// Keys of this voucher's own detail lines that the reconcile sub-records list as
				// matched; an empty result means nothing is tied and the save passes.
				recdetailpks = rosubdmo.findMatchedSelfDetail(new String[] { strVoucherPK });
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			}
			if (recdetailpks == null || recdetailpks.length <= 0) {
				//没有被协同
				return null;
			}
			// Each matched key first maps to itself as a placeholder; the next loop replaces
			// placeholders with the stored DetailVO, so only matched stored lines end up in the
			// map.
			for (int i = 0; i < recdetailpks.length; i++) {
				detailpkhashmap.put(recdetailpks[i], recdetailpks[i]);
			}
			try {
				details = GLPubProxy.getRemoteVoucher().queryByPk(strVoucherPK).getDetails();

				// When the stored voucher has no details, neither comparison nor the leftover
				// check runs, and the method returns null even though matches exist.
				if (details != null && details.length > 0) {
					for (int i = 0; i < details.length; i++) {
						DetailVO detail = details[i];
						if (detailpkhashmap.get(detail.getPk_detail()) != null) {
							detailpkhashmap.remove(detail.getPk_detail());
							detailpkhashmap.put(detail.getPk_detail(), detail);
						}
					}

					// Worked case: matched {A,B} and stored A,B,C give map {A,B}. If the incoming
					// lines are A, C and a new line with no key, then A is compared and removed, C
					// is skipped because it is not in the map, and the keyless line is skipped,
					// leaving B to trigger the missing-line error below.
					for (int i = 0; i < voucher.getDetail().size(); i++) {
						DetailVO newdetailvo = (DetailVO) voucher.getDetail(i);
						if (newdetailvo.getPk_detail() == null) {
							//这里是复核之前的分录。。不去比较
							continue;
						} else {
							DetailVO olddetail = (DetailVO) detailpkhashmap.get(newdetailvo.getPk_detail());
							if (olddetail == null) {
								//说明这里没有被协同的
								continue;
							} else {
								detailpkhashmap.remove(newdetailvo.getPk_detail());
								// A matched line whose account, auxiliary id, currency or any
								// amount changed stops the save, and the message carries that
								// line's detail index.
								if (!compareDetail(olddetail, newdetailvo)) {
									throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000578")
											+ newdetailvo.getDetailindex().toString() + NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000579"));
								}
							}

						}
					}

					// Entries still left are matched stored lines that no longer appear in the
					// incoming voucher, meaning a tied line was deleted.
					if (detailpkhashmap.size() != 0) {
						throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000580"));
					}
				}

			} catch (Exception e) {
				throw new BusinessException(e.getMessage());
			}
		} catch (Exception e) {
			// Logs before rethrowing; the finally releases the voucher lock on every path past the
			// lock attempt, including the early null return.
			log.error(e);
			throw new BusinessException(e.toString());
		} finally {
			//free para lock
			GLKeyLock.freeKey(strVoucherPK, null, "gl_voucher");
		}

		return null;
	}

	/**
	 * 子类实现物理账簿修制单后的操作。
	 */
	public OperationResultVO[] afterTally(VoucherOperateInterfaceVO vo) throws BusinessException {
		return null;
	}


	/**
	 * Only the first voucher key is checked. The four queries run in order: this side's
	 * collaboration, the other side's collaboration, a generated collaboration voucher, then group
	 * contrast. The first non-empty message aborts.
	 */
	public OperationResultVO[] beforeAbandon(VoucherOperateInterfaceVO vo) throws BusinessException {
		//要修制单的凭证
		String strVoucherPK = vo.pk_vouchers[0];
		// 修制动作的操作员
		String strOperator = vo.pk_user;
		// 单据信息
		Object objUserData = vo.userdata;
		//操作方向，true为修单，false为制单
		Boolean op = vo.operatedirection;

		try {
			//--- 验证凭证是否参与了公有协同 或者是被协同的
			ReconcileoccurDMO rodmo = new ReconcileoccurDMO();
			String reconcileMsg = rodmo.queryReconcileMsg(strVoucherPK);//指本方协同对方
			if (reconcileMsg != null && reconcileMsg.length() > 0) {
				throw new BusinessException("此凭证已经进行了公有协同。" + reconcileMsg);
			}
			String reconcileOtherMsg = rodmo.queryReconcileOtherMsg(strVoucherPK);//指对方协同本方。
			if (reconcileOtherMsg != null && reconcileOtherMsg.length() > 0) {
				throw new BusinessException("此凭证已经进行了公有协同。" + reconcileOtherMsg);
			}

			//--- 验证是否生成了协同凭证
			String reconcileVoucher = rodmo.queryReconcileVoucher(strVoucherPK);
			if (reconcileVoucher != null && reconcileVoucher.length() > 0) {
				throw new BusinessException("此凭证已经进行了协同凭证。" + reconcileVoucher);
			}

			//---- 验证凭证是否参与了集团对账
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			String corpContrast = dmo.queryCorpContrastMsg(strVoucherPK);
			if (corpContrast != null && corpContrast.length() > 0) {
				throw new BusinessException("此凭证已经集团对账,对方主体账簿为 " + corpContrast);
			}
			return null;
		} catch (BusinessException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000576"));
		}
	}

	/**
	 * 验证是否参与了公有协同。
	 */

	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo) throws BusinessException {
		//要修制单的凭证
		String strVoucherPK = vo.pk_vouchers[0];
		// 修制动作的操作员
		String strOperator = vo.pk_user;
		// 单据信息
		Object objUserData = vo.userdata;
		//操作方向，true为修单，false为制单
		Boolean op = vo.operatedirection;

		// Same four checks in the same order as beforeAbandon. Here every exception, including the
		// business rejections, is rewrapped into a new BusinessException carrying only the
		// original message.
		try {
			//--- 验证凭证是否参与了公有协同 或者是被协同的
			ReconcileoccurDMO rodmo = new ReconcileoccurDMO();
			String reconcileMsg = rodmo.queryReconcileMsg(strVoucherPK);//指本方协同对方
			if (reconcileMsg != null && reconcileMsg.length() > 0) {
				throw new BusinessException("此凭证已经进行了公有协同。" + reconcileMsg);
			}
			String reconcileOtherMsg = rodmo.queryReconcileOtherMsg(strVoucherPK);//指对方协同本方。
			if (reconcileOtherMsg != null && reconcileOtherMsg.length() > 0) {
				throw new BusinessException("此凭证已经进行了公有协同。" + reconcileOtherMsg);
			}

			//--- 验证是否生成了协同凭证
			String reconcileVoucher = rodmo.queryReconcileVoucher(strVoucherPK);
			if (reconcileVoucher != null && reconcileVoucher.length() > 0) {
				throw new BusinessException("此凭证已经进行了协同凭证。" + reconcileVoucher);
			}

			//---- 验证凭证是否参与了集团对账
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			String corpContrast = dmo.queryCorpContrastMsg(strVoucherPK);
			if (corpContrast != null && corpContrast.length() > 0) {
				throw new BusinessException("此凭证已经集团对账,对方主体账簿为 " + corpContrast);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * 子类实现财务主体物理账簿制单前的需求。
	 */
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo) throws BusinessException {
		// Applies the afterSave check before the save. It locks the voucher key, loads stored
		// details, and fails if a matched line changed or disappeared, with the same exception
		// wrapping and lock release.
		VoucherVO voucher = vo.voucher;
		String strVoucherPK = vo.voucher.getPk_voucher();
		DetailVO[] details = null;
		HashMap detailpkhashmap = new HashMap();
		boolean bLockSuccess = false; // 是否加锁成功
		if (strVoucherPK == null || strVoucherPK.length() == 0) {
			//没有凭证主键时不做检查
			return null;
		}
		String[] recdetailpks = null;
		try {
			//lock para
			bLockSuccess = GLKeyLock.lockKey(strVoucherPK, null, "gl_voucher");
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
		try {
			if (!bLockSuccess) {
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
			}
			try {
				ReconcileoccursubDMO rosubdmo = new ReconcileoccursubDMO();
				recdetailpks = rosubdmo.findMatchedSelfDetail(new String[] { strVoucherPK });
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			}
			if (recdetailpks == null || recdetailpks.length <= 0) {
				//没有被协同
				return null;
			}
			for (int i = 0; i < recdetailpks.length; i++) {
				detailpkhashmap.put(recdetailpks[i], recdetailpks[i]);
			}
			try {
				details = GLPubProxy.getRemoteVoucher().queryByPk(strVoucherPK).getDetails();

				if (details != null && details.length > 0) {
					for (int i = 0; i < details.length; i++) {
						DetailVO detail = details[i];
						if (detailpkhashmap.get(detail.getPk_detail()) != null) {
							detailpkhashmap.remove(detail.getPk_detail());
							detailpkhashmap.put(detail.getPk_detail(), detail);
						}
					}

					for (int i = 0; i < voucher.getDetail().size(); i++) {
						DetailVO newdetailvo = (DetailVO) voucher.getDetail(i);
						if (newdetailvo.getPk_detail() == null) {
							//这里是复核之前的分录。。不去比较
							continue;
						} else {
							DetailVO olddetail = (DetailVO) detailpkhashmap.get(newdetailvo.getPk_detail());
							if (olddetail == null) {
								//说明这里没有被协同的
								continue;
							} else {
								detailpkhashmap.remove(newdetailvo.getPk_detail());
								if (!compareDetail(olddetail, newdetailvo)) {
									throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000578")
											+ newdetailvo.getDetailindex().toString() + NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000579"));
								}
							}

						}
					}

					if (detailpkhashmap.size() != 0) {
						throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000580"));
					}
				}

			} catch (Exception e) {
				throw new BusinessException(e.getMessage());
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.toString());
		} finally {
			//free para lock
			GLKeyLock.freeKey(strVoucherPK, null, "gl_voucher");
		}

		return null;
	}

	/**
	 * 子类实现物理账簿修制单前的操作。
	 */

	public OperationResultVO[] beforeTally(VoucherOperateInterfaceVO newvo) throws BusinessException {
		// The result array has one slot per requested voucher in input order; slots stay null for
		// vouchers with no issue, and all of them stay null when the direction is not true.
		String[] strVoucherPK = newvo.pk_vouchers;
		Boolean op = newvo.operatedirection;
		OperationResultVO[] result = new OperationResultVO[strVoucherPK.length];
		if (op == true) {
			//检查这些凭证是否有未确认的对账，如果有，则在结果中记录
			String temppk_glorgbook = null;
			try {
				VoucherExtendDMO dmo1 = new VoucherExtendDMO();
				VoucherVO vouchers[] = dmo1.queryByPks(strVoucherPK);
				// The org book is taken from the first voucher returned, and its reconciliation
				// setting decides whether the check runs for the whole batch; a setting of 1
				// enables the confirmation check.
				temppk_glorgbook = vouchers[0].getPk_glorgbook();
				if (new GlParaDMO().getReconTallyOrSettle(temppk_glorgbook) == 1) { //集团对账 要进行是否确认的检查
					ReconcileoccursubDMO dmo = new ReconcileoccursubDMO();
					ExtendCheckVO ccsubvos[] = dmo.getNoConfirmBySelfVoucherPKs(strVoucherPK);
					if (ccsubvos != null && ccsubvos.length != 0) {
						String err = NCLangResOnserver.getInstance().getStrByID("2002130056", "UPP2002130056-000113");
						// Groups the unconfirmed check records into lists keyed by voucher key, so
						// one voucher with several pending entries yields one result.
						HashMap temphm = new HashMap();
						for (int i = 0; i < ccsubvos.length; i++) {
							ExtendCheckVO extendCheckvo = ccsubvos[i];
							if (temphm.get(extendCheckvo.getPk_voucher()) == null) {
								ArrayList array = new ArrayList();
								array.add(extendCheckvo);
								temphm.put(extendCheckvo.getPk_voucher(), array);
							} else {
								ArrayList array = (ArrayList) temphm.get(extendCheckvo.getPk_voucher());
								array.add(extendCheckvo);
								temphm.put(extendCheckvo.getPk_voucher(), array);
							}
						}
						for (int i = 0; i < strVoucherPK.length; i++) {
							ArrayList array = (ArrayList) temphm.get(strVoucherPK[i]);
							if (array != null) {
								result[i] = new OperationResultVO();
								result[i].m_strPK = strVoucherPK[i];
								// A success code of 2 marks the voucher as flagged rather than
								// failed. The description is the header text followed by one
								// segment per pending entry with its reconcile code and the other
								// party's org book name, each ending in ';'.
								result[i].m_intSuccess = 2;
								Iterator iter = array.iterator();
								while (iter.hasNext()) {
									ExtendCheckVO element = (ExtendCheckVO) iter.next();
									err = err + NCLangResOnserver.getInstance().getStrByID("2002130056", "UPP2002130056-000114") + element.getReconcilecode()
											+ NCLangResOnserver.getInstance().getStrByID("2002130056", "UPP2002130056-000115")
											+ GLOrgBookAcc.getGlOrgBookVOByPk(element.getPk_othercorp()).glorgbookname + ";";
								}
								result[i].m_strDescription = err;
								// Resets the text to the bare header so descriptions do not
								// accumulate from one voucher to the next. For example, voucher V1
								// with entries R1 and R2 gets two segments, and V2 with R3 gets
								// only one.
								err = NCLangResOnserver.getInstance().getStrByID("2002130056", "UPP2002130056-000113");
							}
						}

					}
				}
			} catch (SystemException e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			} catch (NamingException e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			} catch (SQLException e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new BusinessException(e.getMessage());
			}

		}
		return result;
	}

	/**
	 * Returns true only when account subject, auxiliary id and currency are equal, with auxiliary
	 * ids required to be both null or equal. Each of the six original, local and fractional debit
	 * and credit amounts must also differ by at most 0.01. For example, 100.00 against 100.01
	 * passes because the check is strictly greater than, while 100.00 against 100.02 fails.
	 */
	private boolean compareDetail(DetailVO oldvo, DetailVO newvo) {

		if (!oldvo.getPk_accsubj().equals(newvo.getPk_accsubj())) {
			return false;
		}
		if ((newvo.getAssid() != null && oldvo.getAssid() == null) || newvo.getAssid() == null && oldvo.getAssid() != null) {
			return false;
		}
		if (newvo.getAssid() != null && oldvo.getAssid() != null) {
			if (!oldvo.getAssid().equals(newvo.getAssid())) {
				return false;
			}
		}
		if (!oldvo.getPk_currtype().equals(newvo.getPk_currtype())) {
			return false;
		}
		if (oldvo.getDebitamount().sub(newvo.getDebitamount()).abs().doubleValue() > 0.01) {
			return false;
		}
		if (oldvo.getCreditamount().sub(newvo.getCreditamount()).abs().doubleValue() > 0.01) {
			return false;
		}
		if (oldvo.getLocalcreditamount().sub(newvo.getLocalcreditamount()).abs().doubleValue() > 0.01) {
			return false;
		}
		if (oldvo.getLocaldebitamount().sub(newvo.getLocaldebitamount()).abs().doubleValue() > 0.01) {
			return false;
		}
		if (oldvo.getFraccreditamount().sub(newvo.getFraccreditamount()).abs().doubleValue() > 0.01) {
			return false;
		}
		if (oldvo.getFracdebitamount().sub(newvo.getFracdebitamount()).abs().doubleValue() > 0.01) {
			return false;
		}

		return true;
	}

	/**
	 * @param pk_details 分录的pk数组
	 * @return 与分录pk数组相关的公有协同的数据pk集合。
	 */

	public String[] getRecDetailPKs(String[] pk_details) throws Exception {
		//这里按公有协同的来返回，而不是集团对账的了
		ReconcileoccursubDMO rosubdmo = new ReconcileoccursubDMO();
		// Looks up matches by detail key from both directions, this side's matches and the other
		// side's, covering public collaboration only.
		String recdetailpks[] = rosubdmo.findMatchedSelfDetailBD(pk_details);
		String recdetailpks1[] = rosubdmo.findMatchedOtherDetailBD(pk_details);

		// When one side is empty the other array is returned as is, possibly null. When both have
		// entries they are concatenated self-first without removing duplicates, unlike the
		// voucher-based lookups below.
		if (recdetailpks == null || recdetailpks.length == 0) {
			return recdetailpks1;
		} else {
			if (recdetailpks1 == null || recdetailpks1.length == 0) {
				return recdetailpks;
			} else {
				Vector vec = Convertor.convertArrayToVector(recdetailpks);
				for (int i = 0; i < recdetailpks1.length; i++) {
					vec.addElement(recdetailpks1[i]);
				}
				String retstrpks[] = new String[vec.size()];
				for (int i = 0; i < vec.size(); i++) {
					retstrpks[i] = (String) vec.get(i);
				}
				return retstrpks;
			}
		}
	}

	/**
	 * Builds an ordered, de-duplicated union of this voucher's matched details and the other
	 * side's matched details.
	 */
	public String[] getRecDetailPKsByVoucher(String[] pk_vouchers) throws Exception {
		ReconcileoccursubDMO rosubdmo = new ReconcileoccursubDMO();
		String recdetailpks[] = rosubdmo.findMatchedSelfDetail(pk_vouchers);
		String recdetailpks1[] = rosubdmo.findMatchedOtherDetail(pk_vouchers);
		//集团对账
		CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
		// ccsubvos stays null, so the contrast loop below never runs and the result holds only
		// collaboration detail keys.
		CorpcontrastsubVO ccsubvos[] = null;
		Vector v = new Vector();
		for (int i = 0; ccsubvos != null && i < ccsubvos.length; i++) {
			CorpcontrastsubVO corpcontrastsubVO = ccsubvos[i];
			if (!v.contains(corpcontrastsubVO.getPk_voucherdetail()))
				v.addElement(corpcontrastsubVO.getPk_voucherdetail());
		}
		if (recdetailpks != null && recdetailpks.length > 0) {
			for (int i = 0; i < recdetailpks.length; i++) {
				String recdetailpk = recdetailpks[i];
				if (!v.contains(recdetailpk))
					v.addElement(recdetailpk);
			}
		}
		if (recdetailpks1 != null && recdetailpks1.length > 0) {
			for (int i = 0; i < recdetailpks1.length; i++) {
				String recdetailpk = recdetailpks1[i];
				if (!v.contains(recdetailpk))
					v.addElement(recdetailpk);
			}
		}
		// An empty union returns null rather than an empty array, so callers must handle null.
		if (v.size() == 0)
			return null;
		String r[] = new String[v.size()];
		r = (String[]) v.toArray(r);
		return r;
	}

	/**
	 * @param pk_vouchers 凭证的pk
	 * @return 与凭证pk数组相关的公有协同和集团对账的数据pk集合。
	 */
	public String[] getRecDetailPKsByVoucherPK(String[] pk_vouchers) throws Exception {
		ReconcileoccursubDMO rosubdmo = new ReconcileoccursubDMO();
		String recdetailpks[] = rosubdmo.findMatchedSelfDetail(pk_vouchers);
		String recdetailpks1[] = rosubdmo.findMatchedOtherDetail(pk_vouchers);
		//集团对账
		CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
		Vector v = new Vector();
		CorpcontrastsubVO ccsubvos[] = dmo.queryByVoucherPKs(pk_vouchers);
		for (int i = 0; ccsubvos != null && i < ccsubvos.length; i++) {
			CorpcontrastsubVO corpcontrastsubVO = ccsubvos[i];
			if (!v.contains(corpcontrastsubVO.getPk_voucherdetail()))
				v.addElement(corpcontrastsubVO.getPk_voucherdetail());
		}
		// Adds self matches and then other-side matches, skipping any key already present. For
		// example, contrast {D1}, self {D1,D2} and other {D3} give [D1,D2,D3].
		if (recdetailpks != null && recdetailpks.length > 0) {
			for (int i = 0; i < recdetailpks.length; i++) {
				String recdetailpk = recdetailpks[i];
				if (!v.contains(recdetailpk))
					v.addElement(recdetailpk);
			}
		}
		if (recdetailpks1 != null && recdetailpks1.length > 0) {
			for (int i = 0; i < recdetailpks1.length; i++) {
				String recdetailpk = recdetailpks1[i];
				if (!v.contains(recdetailpk))
					v.addElement(recdetailpk);
			}
		}
		// Returns null when no contrast or collaboration key was found.
		if (v.size() == 0)
			return null;
		String r[] = new String[v.size()];
		r = (String[]) v.toArray(r);
		return r;
	}

	/**
	 * Always returns null; no voucher-level keys are produced.
	 */
	public String[] getRecVoucherPKs(String[] pk_vouchers) throws Exception {
		return null;
	}

}
