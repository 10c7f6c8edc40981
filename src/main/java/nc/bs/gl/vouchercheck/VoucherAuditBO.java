/*
 * Runs a voucher check operation, in the direction given by op, on a batch of voucher keys while
 * they are locked under gl_voucher. Each public batch method locks all keys for the checking user,
 * retrying up to five times one second apart, then loads the plug-in classes registered under
 * module group check and runs their beforeAudit hooks; a hook result with m_intSuccess 2 drops
 * that voucher from the batch. The remaining keys are updated through VoucherExtendDMO, then each
 * plug-in's afterAudit hook runs, and a status-2 result there aborts the call. Hook results are
 * appended into one returned array, and the lock is released in finally.
 */
package nc.bs.gl.vouchercheck;

import java.util.Vector;

import nc.bs.framework.exception.FrameworkRuntimeException;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.gl.pubinterface.IVoucherAudit;
import nc.bs.gl.voucher.DealclassDMO;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.gl.voucheradjust.VoucherAdjustBO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glpub.GlBusinessException;

/**
 * <p>
 * <strong>此类型的功能及用途</strong>:
 * 批量审核凭证，审核前锁定全部凭证主键。
 */

public class VoucherAuditBO {

	/**
	 * Logs plug-in loading errors and whole-batch failures; the debug timing lines use a separate
	 * logger named after this class.
	 */
	private static final Log log = Log.getInstance(VoucherAdjustBO.class);

	/**
	 * VoucherAuditBO 构造子.
	 */
	public VoucherAuditBO() {
		super();
	}

	/**
	 * Wraps one key in a one-element array so a single voucher goes through the same lock, hook
	 * and update path as a batch.
	 */
	public nc.vo.gl.pubvoucher.OperationResultVO[] checkVoucherByPk(String strVoucherPK, String strChecked,
			java.lang.Boolean op) throws nc.vo.pub.BusinessException {
		return checkVoucherByPks(new String[] { strVoucherPK }, strChecked, op);
	}

	public nc.vo.gl.pubvoucher.OperationResultVO[] checkVoucherByPks(String[] strVoucherPK, String strChecked,
			java.lang.Boolean op) throws nc.vo.pub.BusinessException {
		// A null or empty key array returns null at once, without locking or loading plug-ins.
		if (strVoucherPK == null || strVoucherPK.length == 0) {
			return null;
		}
		long time = System.currentTimeMillis();
		nc.vo.gl.pubvoucher.OperationResultVO[] result = null;
		// 设置锁
		boolean bLockSuccess = false;
		GLKeyLock lock = null;
		try {
			lock = new GLKeyLock();
			// 循环5次锁定凭证组
			for (int i = 0; i < 5; i++) {
				// All keys are locked as one group for the checking user; with a one-second pause
				// after each failed try, the call waits about five seconds before giving up.
				bLockSuccess = lock.lockKeyArray(strVoucherPK, strChecked, "gl_voucher");
				if (bLockSuccess)
					break;
				try {
					// An interrupted sleep is ignored and the next attempt starts at once.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			// 如果锁定失败（资源被占用），抛出异常
			if (!bLockSuccess)
				throw new java.rmi.RemoteException(NCLangResOnserver.getInstance().getStrByID("20021005",
						"UPP20021005-000539"));

			// 锁定成功之后再处理
			// 首先解析凭证循环处理之
			java.util.Vector vecPKs = new Vector();
			// Working copy of the keys; before hooks remove dropped vouchers from it, while
			// strVoucherPK stays whole so the same keys are unlocked in finally.
			for (int i = 0; i < strVoucherPK.length; i++)
				vecPKs.addElement(strVoucherPK[i]);

			DealclassDMO dealclassdmo = new DealclassDMO();
			// Plug-in classes are read again on every call from the registrations under group
			// check.
			DealclassVO[] dealclassvos = dealclassdmo.queryByModulgroup("check");
			Vector veccheckclass = new Vector();
			if (!(dealclassvos == null || dealclassvos.length == 0))
				for (int m = 0; m < dealclassvos.length; m++) {
					// Rows with no module are skipped, and a class that fails to instantiate is
					// logged and left out, so the operation continues with the remaining plug-ins.
					if (dealclassvos[m].getModules() != null)
						try {
							IVoucherAudit m_checkclassall = (IVoucherAudit) NewObjectService
									.newInstance(dealclassvos[m].getModules(), dealclassvos[m].getClassname());
							veccheckclass.addElement(m_checkclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
				}

			// Hooks run in registration order; with no plug-ins, no hook runs and result stays
			// null unless set later.
			for (int m = 0; m < veccheckclass.size(); m++) {
				long t = System.currentTimeMillis();
				nc.vo.gl.pubinterface.VoucherOperateInterfaceVO opvo = new nc.vo.gl.pubinterface.VoucherOperateInterfaceVO();
				// Every beforeAudit hook receives the full original key list, including vouchers
				// an earlier hook already dropped.
				opvo.pk_vouchers = strVoucherPK;
				opvo.pk_user = strChecked;
				opvo.operatedirection = op;
				nc.vo.gl.pubvoucher.OperationResultVO[] t_result = ((IVoucherAudit) veccheckclass.elementAt(m))
						.beforeAudit(opvo);
				if (t_result != null) {
					for (int i = 0; i < t_result.length; i++) {
						// Status 2 removes that voucher from the update, e.g. keys A, B, C with a
						// status-2 result for B leave A and C; removeElement removes only the
						// first matching entry.
						if (t_result[i] != null
								&& t_result[i].m_intSuccess == 2) {
							vecPKs.removeElement(t_result[i].m_strPK);
						}
					}
				}
				// Before-hook results, including the status-2 ones, are kept in the returned array
				// rather than thrown.
				result = (nc.vo.gl.pubvoucher.OperationResultVO[]) nc.vo.gl.pubvoucher.OperationResultVO
						.appendResultVO(result, t_result);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info(
									"CheckVoucher time report::" + veccheckclass.elementAt(m).getClass() + "BeforeCheck time:"
											+ (System.currentTimeMillis() - t) + "ms");
			}

			// 至此已经得到PKS
			String[] pks = null;
			// 传递vec里的数据
			if (vecPKs.size() > 0) {
				// If every key was dropped, this block is skipped, no update runs and pks stays
				// null for the after hooks.
				pks = new String[vecPKs.size()];
				vecPKs.copyInto(pks);

				long tt = System.currentTimeMillis();
				int updatecount = setVoucherChecked(pks, strChecked, op);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info("CheckVoucher time report::" + this.getClass() + "Check time:"
									+ (System.currentTimeMillis() - tt) + "ms");
				// The update must report exactly one row per remaining key; any other count raises
				// an error that the outer catch rethrows after the lock is freed.
				if (updatecount != pks.length)
					throw new GlBusinessException(NCLangResOnserver.getInstance().getStrByID("20021005",
							"UPP20021005-000608"));
			}

			for (int m = 0; m < veccheckclass.size(); m++) {
				long t = System.currentTimeMillis();
				nc.vo.gl.pubinterface.VoucherOperateInterfaceVO opvo = new nc.vo.gl.pubinterface.VoucherOperateInterfaceVO();
				// After hooks see only the keys that were actually updated, not the original list.
				opvo.pk_vouchers = pks;
				opvo.pk_user = strChecked;
				opvo.operatedirection = op;
				nc.vo.gl.pubvoucher.OperationResultVO[] t_result = ((IVoucherAudit) veccheckclass.elementAt(m))
						.afterAudit(opvo);
				if (t_result != null) {
					String err = "";
					for (int i = 0; i < t_result.length; i++) {
						if (t_result[i] != null
								&& t_result[i].m_intSuccess == 2) {
							// Descriptions of all status-2 results from one hook are joined in
							// brackets, e.g. [x][y], and thrown together; later hooks then do not
							// run.
							err += "[" + t_result[i].m_strDescription + "]";
						}
					}
					if (err != null && err.trim().length() > 0)
						throw new nc.vo.glpub.GlBusinessException(err);
				}
				result = OperationResultVO.appendResultVO(result, t_result);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info(
									"CheckVoucher time report::" + veccheckclass.elementAt(m).getClass() + "AfterCheck time:"
											+ (System.currentTimeMillis() - t) + "ms");
			}
		} catch (Exception e) {
			log.error(e);
			// Every failure, including lock timeout, count mismatch and hook errors, leaves as a
			// BusinessException carrying the original as cause.
			throw new nc.vo.pub.BusinessException(e.getMessage(), e);
		} finally {
			if (bLockSuccess) {
				lock.freeKeyArray(strVoucherPK, strChecked, "gl_voucher");
			}
		}

		// Total elapsed time since entry is logged after the lock is released, and only in debug
		// mode.
		if (GlDebugFlag.$DEBUG)
			Log.getInstance(this.getClass().getName())
					.info("CheckVoucher time report::" + this.getClass() + "AllDone time:"
							+ (System.currentTimeMillis() - time) + "ms");
		return result;
	}
	
	/**
	 * 审核操作，传递账簿上下文
	 */
	public nc.vo.gl.pubvoucher.OperationResultVO[] checkVoucherByPks(String[] strVoucherPK, String strChecked,
			java.lang.Boolean op, String[] glorgbooks) throws nc.vo.pub.BusinessException {
		// Same flow as the three-argument overload, except that glorgbooks is passed to every
		// before and after hook as userdata; it takes no part in locking or the update itself.
		if (strVoucherPK == null || strVoucherPK.length == 0) {
			return null;
		}
		long time = System.currentTimeMillis();
		nc.vo.gl.pubvoucher.OperationResultVO[] result = null;
		// 设置锁
		boolean bLockSuccess = false;
		GLKeyLock lock = null;
		try {
			lock = new GLKeyLock();
			// 循环5次锁定凭证组
			for (int i = 0; i < 5; i++) {
				// Locks exactly the same key group as the other overload, so the two cannot work
				// on overlapping vouchers at the same time.
				bLockSuccess = lock.lockKeyArray(strVoucherPK, strChecked, "gl_voucher");
				if (bLockSuccess)
					break;
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			// 如果锁定失败（资源被占用），抛出异常
			if (!bLockSuccess)
				throw new java.rmi.RemoteException(NCLangResOnserver.getInstance().getStrByID("20021005",
						"UPP20021005-000539"));

			// 锁定成功之后再处理
			// 首先解析凭证循环处理之
			java.util.Vector vecPKs = new Vector();
			for (int i = 0; i < strVoucherPK.length; i++)
				vecPKs.addElement(strVoucherPK[i]);

			DealclassDMO dealclassdmo = new DealclassDMO();
			DealclassVO[] dealclassvos = dealclassdmo.queryByModulgroup("check");
			Vector veccheckclass = new Vector();
			if (!(dealclassvos == null || dealclassvos.length == 0))
				for (int m = 0; m < dealclassvos.length; m++) {
					if (dealclassvos[m].getModules() != null)
						try {
							IVoucherAudit m_checkclassall = (IVoucherAudit) NewObjectService
									.newInstance(dealclassvos[m].getModules(), dealclassvos[m].getClassname());
							veccheckclass.addElement(m_checkclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
				}

			for (int m = 0; m < veccheckclass.size(); m++) {
				long t = System.currentTimeMillis();
				nc.vo.gl.pubinterface.VoucherOperateInterfaceVO opvo = new nc.vo.gl.pubinterface.VoucherOperateInterfaceVO();
				opvo.pk_vouchers = strVoucherPK;
				opvo.pk_user = strChecked;
				opvo.operatedirection = op;
				opvo.userdata = glorgbooks;
				nc.vo.gl.pubvoucher.OperationResultVO[] t_result = ((IVoucherAudit) veccheckclass.elementAt(m))
						.beforeAudit(opvo);
				if (t_result != null) {
					for (int i = 0; i < t_result.length; i++) {
						if (t_result[i] != null
								&& t_result[i].m_intSuccess == 2) {
							// Dropped vouchers leave vecPKs but stay in strVoucherPK, which later
							// hooks still receive and finally still unlocks.
							vecPKs.removeElement(t_result[i].m_strPK);
						}
					}
				}
				result = (nc.vo.gl.pubvoucher.OperationResultVO[]) nc.vo.gl.pubvoucher.OperationResultVO
						.appendResultVO(result, t_result);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info(
									"CheckVoucher time report::" + veccheckclass.elementAt(m).getClass() + "BeforeCheck time:"
											+ (System.currentTimeMillis() - t) + "ms");
			}

			// 至此已经得到PKS
			String[] pks = null;
			// 传递vec里的数据
			if (vecPKs.size() > 0) {
				pks = new String[vecPKs.size()];
				vecPKs.copyInto(pks);

				long tt = System.currentTimeMillis();
				int updatecount = setVoucherChecked(pks, strChecked, op);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info("CheckVoucher time report::" + this.getClass() + "Check time:"
									+ (System.currentTimeMillis() - tt) + "ms");
				// Same exact-count rule: e.g. three remaining keys with two updated rows abort the
				// whole call.
				if (updatecount != pks.length)
					throw new GlBusinessException(NCLangResOnserver.getInstance().getStrByID("20021005",
							"UPP20021005-000608"));
			}

			for (int m = 0; m < veccheckclass.size(); m++) {
				long t = System.currentTimeMillis();
				nc.vo.gl.pubinterface.VoucherOperateInterfaceVO opvo = new nc.vo.gl.pubinterface.VoucherOperateInterfaceVO();
				// Carries the filtered keys, which may be null when before hooks dropped every
				// voucher.
				opvo.pk_vouchers = pks;
				opvo.pk_user = strChecked;
				opvo.operatedirection = op;
				opvo.userdata = glorgbooks;
				nc.vo.gl.pubvoucher.OperationResultVO[] t_result = ((IVoucherAudit) veccheckclass.elementAt(m))
						.afterAudit(opvo);
				if (t_result != null) {
					String err = "";
					for (int i = 0; i < t_result.length; i++) {
						if (t_result[i] != null
								&& t_result[i].m_intSuccess == 2) {
							err += "[" + t_result[i].m_strDescription + "]";
						}
					}
					if (err != null && err.trim().length() > 0)
						throw new nc.vo.glpub.GlBusinessException(err);
				}
				result = OperationResultVO.appendResultVO(result, t_result);
				if (GlDebugFlag.$DEBUG)
					Log.getInstance(this.getClass().getName())
							.info(
									"CheckVoucher time report::" + veccheckclass.elementAt(m).getClass() + "AfterCheck time:"
											+ (System.currentTimeMillis() - t) + "ms");
			}
		} catch (Exception e) {
			log.error(e);
			throw new nc.vo.pub.BusinessException(e.getMessage(), e);
		} finally {
			if (bLockSuccess) {
				// Frees the original key array, matching what was locked, regardless of how many
				// vouchers were dropped.
				lock.freeKeyArray(strVoucherPK, strChecked, "gl_voucher");
			}
		}

		if (GlDebugFlag.$DEBUG)
			Log.getInstance(this.getClass().getName())
					.info("CheckVoucher time report::" + this.getClass() + "AllDone time:"
							+ (System.currentTimeMillis() - time) + "ms");
		return result;
	}


	/**
	 * Checks one voucher by taking its primary key from the VO and using the single-key path.
	 */
	private nc.vo.gl.pubvoucher.OperationResultVO[] checkVoucherByVO(nc.vo.gl.pubvoucher.VoucherVO voucher, String strPk_checked,
			java.lang.Boolean op) throws nc.vo.pub.BusinessException {
		return checkVoucherByPk(voucher.getPk_voucher(), strPk_checked, op);
	}

	/**
	 * Returns the row count reported by updateChecked, which the batch methods compare with the
	 * number of keys passed in.
	 */
	private int setVoucherChecked(String[] strPks, String strChecked, java.lang.Boolean op) throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo.updateChecked(strPks, strChecked, op);
	}
}
