/*
 * Signs or unsigns vouchers for a cashier, wrapping the database update in a chain of pluggable
 * checks. Both batch methods lock the voucher keys under "gl_voucher", load the IVoucherSign
 * classes registered for the "sign" module group, run each one's beforeSign in registration order,
 * update only the keys no check rejected, then run afterSign in reverse order, and release the
 * lock in a finally block. They differ in the sign date: one stamps the current date, the other
 * takes the caller's date and logs timings when debug is on. Results from all checks are merged
 * into one array.
 */
package nc.bs.gl.vouchersign;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import nc.bs.framework.exception.FrameworkRuntimeException;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.gl.pubinterface.IVoucherSign;
import nc.bs.gl.voucher.DealclassDMO;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

public class VoucherSignBO {
	private static final Log log = Log.getInstance(VoucherSignBO.class);

	/**
	 * 按出纳签字修改凭证，签字日期取当前日期
	 * 
	 * @param strPks
	 *            凭证主键
	 */
	private int setVoucherCasher(String[] strPks, String strCasher, Boolean op)
			throws Exception {
		// Signing stores today's date and unsigning passes a null date, the flag op deciding
		// which; op must not be null because it is unboxed.
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();

		return voucherdmo.updateCasher(strPks, strCasher, op.booleanValue() ? new UFDate(
				new Date()) : null, op);
	}

	/**
	 * 签字
	 * 
	 * @param strVoucherPK凭证主键
	 * @param strCasher操作人主键
	 * @param op
	 *            = false为取消签字＝true为签字
	 * @return 签字结果
	 * @throws BusinessException
	 */
	public OperationResultVO[] signVoucherByPk(String strVoucherPK,
			String strCasher, Boolean op) throws BusinessException {
		try {
			// Delegates with a one-element array; exceptions from the batch call are logged and
			// rethrown as a new BusinessException carrying only the message.
			return signVoucherByPks(new String[] { strVoucherPK }, strCasher,
					op);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage());
		}

	}

	/**
	 * 签字
	 * 
	 * @param strVoucherPK
	 *            凭证主键
	 * @param strCasher
	 *            操作人主键
	 * @param op
	 *            = false为取消签字＝true为签字
	 * @return 签字结果
	 * @throws BusinessException
	 */
	public OperationResultVO[] signVoucherByPks(String[] strVoucherPK,
			String strCasher, Boolean op) throws BusinessException {
		// Null or empty input returns null before any lock or check work is done.
		if (strVoucherPK == null || strVoucherPK.length == 0)
			return null;
		OperationResultVO[] result = null;
		boolean bLockSuccess = false;
		GLKeyLock lock = null;
		try {
			// 锁定凭证，最多尝试5次
			lock = new GLKeyLock();
			// Up to five attempts, sleeping one second after each failure, so a contended key
			// makes the call wait about five seconds before it gives up.
			for (int i = 0; i < 5; i++) {
				bLockSuccess = lock.lockKeyArray(strVoucherPK, strCasher,
						"gl_voucher");
				if (bLockSuccess)
					break;
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					;
				}
			}
			// The failure is thrown inside the try, so the catch turns it into a BusinessException
			// while the finally skips the release because nothing was locked.
			if (!bLockSuccess) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000539"));
			}

			// A mutable copy of the keys; checks remove rejected keys from it, while strVoucherPK
			// keeps the full list used for locking and unlocking.
			Vector vecPKs = new Vector();
			for (int i = 0; i < strVoucherPK.length; i++) {
				vecPKs.addElement(strVoucherPK[i]);
			}

			nc.bs.gl.voucher.DealclassDMO dealclassdmo = new DealclassDMO();
			DealclassVO[] dealclassvos = dealclassdmo
					.queryByModulgroup("sign");
			Vector vecsignclass = new Vector();
			// An entry with null modules is skipped, and one whose class cannot be created is
			// logged and skipped, so signing goes on with the remaining checks.
			if (dealclassvos != null && dealclassvos.length != 0) {
				for (int m = 0; m < dealclassvos.length; m++) {
					if (dealclassvos[m].getModules() != null) {
						try {
							IVoucherSign m_signclassall = (IVoucherSign) NewObjectService
									.newInstance(dealclassvos[m].getModules(),
											dealclassvos[m].getClassname());
							vecsignclass.addElement(m_signclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}

					}
				}
			}
			for (int m = 0; m < vecsignclass.size(); m++) {
				VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
				// Every beforeSign sees the full key list, including keys an earlier check has
				// already rejected.
				opvo.pk_vouchers = strVoucherPK;
				opvo.pk_user = strCasher;
				opvo.operatedirection = op;
				OperationResultVO[] t_result_1 = ((IVoucherSign) vecsignclass
						.elementAt(m)).beforeSign(opvo);
				if (t_result_1 != null) {
					for (int i = 0; i < t_result_1.length; i++) {
						// 签字前检查失败的凭证不再签字
						if (t_result_1[i] != null
								&& t_result_1[i].m_intSuccess == 2) {
							// Only m_intSuccess 2 drops a key; results with other codes are kept
							// in the merged output but that voucher is still signed.
							vecPKs.removeElement(t_result_1[i].m_strPK);
						}
					}
				}
				result = OperationResultVO.appendResultVO(result, t_result_1);
			}

			String[] pks = null;
			if (vecPKs.size() > 0) {
				pks = new String[vecPKs.size()];
				vecPKs.copyInto(pks);
				int updatecount = setVoucherCasher(pks, strCasher, op);
				// Any update count other than the number of remaining keys aborts the call; for
				// example three keys with two rows updated throws.
				if (updatecount != pks.length) {
					throw new GlBusinessException(NCLangResOnserver
							.getInstance().getStrByID("20021005",
									"UPP20021005-000540"));
				}
			}
			// Counting down runs afterSign in reverse order of beforeSign, so the first registered
			// check is the last to run; pks is still null here when every key was rejected.
			for (int m = vecsignclass.size(); m > 0; m--) {
				VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
				opvo.pk_vouchers = pks;
				opvo.pk_user = strCasher;
				opvo.operatedirection = op;
				OperationResultVO[] t_result_1 = ((IVoucherSign) vecsignclass
						.elementAt(m - 1)).afterSign(opvo);
				result = OperationResultVO.appendResultVO(result, t_result_1);
			}
			return result;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			// The guard skips the release when locking never succeeded.
			if (bLockSuccess)
				lock.freeKeyArray(strVoucherPK, strCasher,
						"gl_voucher");
		}
	}

	/**
	 * 签字
	 * 
	 * @param strVoucherPK
	 *            凭证主键
	 * @param strCasher
	 *            操作人主键
	 * @param signDate
	 *            签字日期
	 * @param op
	 *            = false为取消签字＝true为签字
	 * 
	 * @return 签字结果
	 * @throws BusinessException
	 */
	public OperationResultVO[] signVoucherByPks(String[] strVoucherPK,
			String strCasher, UFDate signDate, Boolean op)
			throws BusinessException {

		long time = System.currentTimeMillis();
		// Holds the original array for the unlock in finally, because strVoucherPK is reassigned
		// to the remaining keys further down.
		final String[] lockedPKs = strVoucherPK;

		OperationResultVO[] result = null;
		boolean bLockSuccess = false;
		GLKeyLock lock = null;
		try {
			// 锁定凭证，最多尝试5次
			lock = new GLKeyLock();
			for (int i = 0; i < 5; i++) {
				bLockSuccess = lock.lockKeyArray(strVoucherPK, strCasher,
						"gl_voucher");
				if (bLockSuccess)
					break;
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					;
				}
			}
			if (!bLockSuccess) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000539"));
			}

			Vector vecPKs = new Vector();
			for (int i = 0; i < strVoucherPK.length; i++) {
				vecPKs.addElement(strVoucherPK[i]);
			}
			nc.bs.gl.voucher.DealclassDMO dealclassdmo = new DealclassDMO();
			DealclassVO[] dealclassvos = dealclassdmo
					.queryByModulgroup("sign");
			Vector vecsignclass = new Vector();
			if (dealclassvos != null && dealclassvos.length != 0) {
				for (int m = 0; m < dealclassvos.length; m++) {
					if (dealclassvos[m].getModules() != null) {
						try {
							IVoucherSign m_signclassall = (IVoucherSign) NewObjectService
									.newInstance(dealclassvos[m].getModules(),
											dealclassvos[m].getClassname());
							vecsignclass.addElement(m_signclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
					}
				}
			}
			for (int m = 0; m < vecsignclass.size(); m++) {
				VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
				opvo.pk_vouchers = strVoucherPK;
				opvo.pk_user = strCasher;
				opvo.operatedirection = op;
				long t = System.currentTimeMillis();
				OperationResultVO[] t_result_1 = ((IVoucherSign) vecsignclass
						.elementAt(m)).beforeSign(opvo);
				if (t_result_1 != null) {
					for (int i = 0; i < t_result_1.length; i++) {
						// 签字前检查失败的凭证不再签字
						if (t_result_1[i] != null
								&& t_result_1[i].m_intSuccess == 2) {
							vecPKs.removeElement(t_result_1[i].m_strPK);
						}
					}
				}
				result = OperationResultVO.appendResultVO(result, t_result_1);
				// Per-check timing is logged only when the global debug flag is on.
				if (GlDebugFlag.$DEBUG) {
					Log.getInstance(getClass().getName()).info(
							"SignVoucher time report::"
									+ vecsignclass.elementAt(m).getClass()
									+ "BeforeSign time:"
									+ (System.currentTimeMillis() - t) + "ms");
				}
			}
			if (vecPKs.size() > 0) {
				long tt = System.currentTimeMillis();
				// From here strVoucherPK holds only the unrejected keys, which both the update and
				// afterSign receive; if every key was rejected this block is skipped and afterSign
				// gets the original list.
				strVoucherPK = new String[vecPKs.size()];
				vecPKs.copyInto(strVoucherPK);

				int updatecount = updateVoucherSign(strVoucherPK, strCasher,
						signDate, op);
				// Same count check as the other batch method, but reported with its own message
				// resource.
				if (updatecount != strVoucherPK.length) {
					throw new GlBusinessException(NCLangResOnserver
							.getInstance().getStrByID("20021005",
									"UPP20021005-000605"));
				}

				if (GlDebugFlag.$DEBUG) {
					Log.getInstance(getClass().getName()).info(
							"SignVoucher time report::" + getClass()
									+ "Sign time:"
									+ (System.currentTimeMillis() - tt) + "ms");
				}
			}
			for (int m = vecsignclass.size(); m > 0; m--) {
				VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
				opvo.pk_vouchers = strVoucherPK;
				opvo.pk_user = strCasher;
				opvo.operatedirection = op;
				long t = System.currentTimeMillis();
				OperationResultVO[] t_result_1 = ((IVoucherSign) vecsignclass
						.elementAt(m - 1)).afterSign(opvo);
				result = OperationResultVO.appendResultVO(result, t_result_1);
				if (GlDebugFlag.$DEBUG) {
					Log.getInstance(getClass().getName()).info(
							"SignVoucher time report::"
									+ vecsignclass.elementAt(m - 1).getClass()
									+ "AfterSign time:"
									+ (System.currentTimeMillis() - t) + "ms");
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			if (bLockSuccess)
				lock.freeKeyArray(lockedPKs, strCasher,
						"gl_voucher");
		}
		// The total time is logged only after a successful run, since a failure leaves through the
		// catch.
		if (GlDebugFlag.$DEBUG) {
			Log.getInstance(getClass().getName()).info(
					"SignVoucher time report::" + getClass() + "AllDone time:"
							+ (System.currentTimeMillis() - time) + "ms");
		}
		return result;
	}

	/**
	 * 按给定签字日期更新凭证签字信息
	 */
	private int updateVoucherSign(String[] strPks, String strCasher,
			UFDate signDate, Boolean op) throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		// Unlike setVoucherCasher, the stored date is the caller's signDate when signing; it is
		// still null when unsigning.
		return voucherdmo.updateCasher(strPks, strCasher, op.booleanValue() ? signDate : null, op);
	}

}
