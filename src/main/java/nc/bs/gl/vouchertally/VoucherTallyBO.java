/*
 * Posts (tallies) general-ledger vouchers on the server and reverses that posting: an op or
 * getIstally() value of true tallies, and false untallies. tallyVoucherByPks, tallyVoucherByPksNew
 * and tallyBatchPeriod follow one path. Each presets a failure result per input PK, locks the
 * vouchers, and keeps those that getVoucherCanManagerUpdated and then getCanUpdateByParam1 accept.
 * It then runs the IVoucherTally plugins registered under "tally" through beforeTally in order,
 * updates the manager and tally-date fields (two of the three also write balances), and calls
 * afterTally in reverse order. Balance-row keys, voucher keys and a period key are held through
 * KeyLock or PKLock and released in finally blocks; no instance state is kept.
 */
package nc.bs.gl.vouchertally;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.FrameworkRuntimeException;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.gl.pubinterface.IVoucherTally;
import nc.bs.gl.voucher.DealclassDMO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.glcom.balance.GlBalanceDMO;
import nc.bs.glcom.para.GlParaDMO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.bs.uap.lock.PKLock;
import nc.itf.ea.archive.IElecArchiveMaintain;
import nc.itf.fi.pub.KeyLock;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.itf.gl.voucher.IVoucher;
import nc.itf.uap.busibean.ISysInitQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.gl.voucher.VoucherCheckMessage;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VoucherTallyBO {
	private static final Log log = Log.getInstance(VoucherTallyBO.class);

	/**
	 * Untally guard: it loads the vouchers, and for each one whose free1 ends with "A" it asks
	 * IElecArchiveMaintain whether that voucher's org book, year and period are electronically
	 * archived. The first archived one throws a BusinessException, which stops the whole call. It
	 * returns the input unchanged when the input is null or empty, and null otherwise;
	 * tallyVoucherByPks ignores the return value and relies only on the exception.
	 */
	private String[] checkElecArchive(String[] strPks) throws Exception
	{
		if (strPks == null || strPks.length == 0)
		{
			return strPks;
		}

		VoucherVO[] vouchers = new VoucherExtendDMO().queryByPks(strPks);
		VoucherVO[] vos = vouchers;
		int len = vouchers.length;	
		for (int i = 0; i < len; i++)
		{
			VoucherVO voucher = vos[i];
			String free1 = voucher.getFree1();

			// Vouchers with a null free1 or one not ending in "A" skip the archive lookup; for
			// example "XA" is checked and "AX" is skipped.
			if (free1 == null || !free1.endsWith("A")) continue;
			String pk_glorgbook = voucher.getPk_glorgbook();
			String year = voucher.getYear();
			String month = voucher.getPeriod();
			IElecArchiveMaintain maintian = 
				(IElecArchiveMaintain)NCLocator.getInstance().lookup(IElecArchiveMaintain.class);
			boolean isEleArchived = maintian.isEleArchived(pk_glorgbook, year, month);
			if (isEleArchived)
			{
				// The message reads book name, year, "-", period, then the fixed Chinese text
				// saying that electronic archiving was done and posting cannot be cancelled.
				String name = 
					BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getGlorgbookname();
				throw new BusinessException(new StringBuilder(String.valueOf(name)).append(year).append("-")
						.append(month)
						.append("已经进行了电子会计档案归档操作，不允许取消记账").toString());
			}
		}
		return null;
	}

	/**
	 * Period filter that applies only when op is true; for untally, or for null or empty input,
	 * the PKs come back unchanged. The org book of the first voucher that exists is taken as the
	 * book for every PK. If isThisMonCanTally is null or true, or that voucher's kind is 223,
	 * nothing is filtered. Otherwise the method works out a lower-bound period and passes it to
	 * getPKsCanUpdateManagerParam1, which returns the accepted subset. That period is the start
	 * period when no settle period is set or the settle period falls before the start; otherwise
	 * it is the month after the settle period.
	 */
	private String[] getCanUpdateByParam1(String[] strPks, String strManager, String tallydate, Boolean op)
			throws Exception {
		if ((strPks == null) || (strPks.length == 0)) {
			return strPks;
		}
		if ((op != null) && (op.booleanValue())) {
			int k = 0;
			VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
			VoucherVO voucher = voucherdmo.queryByVoucherPk(strPks[k]);

			// Skips PKs that match no voucher. For ["a","b"] with "a" missing, k=0 yields null, k
			// becomes 1 and "b" is queried; if every PK is missing, k reaches the length, voucher
			// stays null and the method returns null.
			for (; (voucher == null) && (k < strPks.length); 
					voucher = (k < strPks.length) ? voucherdmo.queryByVoucherPk(strPks[k]) : null) k++;

			if (voucher == null) {
				return null;
			}

			GlParaDMO paramdmo = new GlParaDMO();
			UFBoolean param = paramdmo.isThisMonCanTally(voucher
					.getPk_glorgbook());
			if ((param == null) || (param.booleanValue())
					|| (voucher.getVoucherkind().intValue() == 223)) {
				return strPks;
			}

			String[] settleperiod = paramdmo.getSettlePeriod(voucher
					.getPk_glorgbook(), "2002");
			// A usable settle period has a non-blank year in slot 0 and a non-blank period in slot
			// 1; otherwise the start period is read and must pass the same test, or message 10005
			// is thrown.
			if ((settleperiod == null)
					|| (settleperiod.length == 0)
					|| (settleperiod[0] == null)
					|| (settleperiod[1] == null)
					|| (settleperiod[0].trim().length() == 0)
					|| (settleperiod[1].trim().length() == 0)) {
				settleperiod = paramdmo.getStartPeriod(voucher
						.getPk_glorgbook(), "2002");
				if ((settleperiod == null)
						|| (settleperiod.length == 0)
						|| (settleperiod[0] == null)
						|| (settleperiod[1] == null)
						|| (settleperiod[0].trim().length() == 0)
						|| (settleperiod[1].trim().length() == 0)) {
					throw new GlBusinessException(new VoucherCheckMessage()
							.getVoucherMessage(10005));
				}

				// With no settle period set, the start period itself is the bound and is not
				// advanced by a month.
				return voucherdmo.getPKsCanUpdateManagerParam1(strPks,
						settleperiod[0], settleperiod[1], tallydate, op);
			}

			// 结账期间早于启用期间时，以启用期间为准
			String[] startperiod = paramdmo.getStartPeriod(voucher
					.getPk_glorgbook(), "2002");

			if ((startperiod == null)
					|| (startperiod.length == 0)
					|| (startperiod[0] == null)
					|| (startperiod[1] == null)) {
				throw new GlBusinessException(new VoucherCheckMessage()
						.getVoucherMessage(10005));
			}

			// Year and period are compared as concatenated strings, so the order is right only
			// while every year and every period has the same width; when the settle period is
			// earlier, the start period replaces it unchanged.
			if ((settleperiod[0] + settleperiod[1]).compareTo(startperiod[0]
					+ startperiod[1]) < 0) {
				settleperiod[0] = startperiod[0];
				settleperiod[1] = startperiod[1];

				return voucherdmo.getPKsCanUpdateManagerParam1(strPks,
						settleperiod[0], settleperiod[1], tallydate, op);
			}

			AccountCalendar.getInstance();
			AccountCalendar calendar = AccountCalendar
					.getInstanceByGlorgbook(voucher.getPk_glorgbook());
			// Advances the settle period by one month in the book's calendar. If the period is not
			// the last month of its year, the next month is used, so "05" becomes "06" in a 01..12
			// year. After the last month, the year becomes accperiod[i+1] and the period becomes
			// the first entry of the settle year's month list. If the settle year is not in the
			// scheme, settleperiod is left as it was.
			AccperiodVO[] accperiod = calendar.getYearVOsOfCurrentScheme();
			for (int i = 0; i < accperiod.length; i++) {
				if (settleperiod[0].equals(accperiod[i].getPeriodyear())) {
					calendar.set(accperiod[i].getPeriodyear());
					AccperiodmonthVO[] month = calendar
							.getMonthVOsOfCurrentYear();
					for (int j = 0; j < month.length; j++) {
						if (settleperiod[1].equals(month[j].getMonth())) {
							if (j < month.length - 1) {
								settleperiod[1] = month[j + 1].getMonth();
								break;
							}

							settleperiod[0] = accperiod[(i + 1)]
									.getPeriodyear();
							settleperiod[1] = month[0].getMonth();
							break;
						}

					}

					break;
				}
			}
			return voucherdmo.getPKsCanUpdateManagerParam1(strPks,
					settleperiod[0], settleperiod[1], tallydate, op);
		}

		return strPks;
	}

	/**
	 * First filter: VoucherExtendDMO returns the subset of PKs whose manager can be updated for
	 * this manager, date and direction. Callers treat any PK missing from that subset as rejected.
	 */
	private String[] getVoucherCanManagerUpdated(String[] strPks, String strManager, String tallydate, Boolean op)
			throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo.getPKsCanUpdateManagerInTemptable(strPks, strManager,
				tallydate, op);
	}

	/**
	 * Builds one lock key per balance row by concatenating corp, year, period, subject, currency
	 * and assID; a null row leaves a null key. It tries KeyLock up to five times with a 500 ms
	 * sleep after each failure, so it waits at most about 2.5 s before throwing. While the keys
	 * are held, VoucherTallyDMO.tally applies the rows. On failure the keys are freed and the
	 * exception is rethrown; on success they are returned and the caller must free them.
	 */
	private String[] lockTallyBalanceVOs(GlBalanceVO[] vos, String operator, boolean isTally) throws Exception {
		if ((vos == null) || (vos.length == 0)) {
			return null;
		}

		long time = System.currentTimeMillis();
		String[] tempPKs = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			if (vos[i] != null) {
				// String.valueOf on the first part makes the whole expression string
				// concatenation, so a null corp becomes the text "null" rather than raising an
				// error.
				tempPKs[i] = (String.valueOf(vos[i].getPk_corp())
						+ vos[i].getYear() + vos[i].getPeriod()
						+ vos[i].getPk_accsubj() + vos[i].getPk_currtype()
						+ vos[i].getAssID());
			}

		}

		boolean bLockSuccess = false;
		for (int i = 0; i < 5; i++) {
			bLockSuccess = KeyLock.lockKeyArry(tempPKs, operator, null);

			if (bLockSuccess) {
				break;
			}
			try {
				Thread.sleep(500L);
			} catch (Exception e) {
			}
		}
		if (!bLockSuccess)
			throw new GlBusinessException(NCLangResOnserver.getInstance()
					.getStrByID("20021005", "UPP20021005-000589"));
		try {
			if (GlDebugFlag.$DEBUG) {
				Log
						.getInstance(getClass().getName())
						.info(
								new StringBuilder(
										"TallyVoucher time report:: lock balance :")
										.append(System.currentTimeMillis()
												- time).append("ms")
										.toString());
			}

			long t = System.currentTimeMillis();

			VoucherTallyDMO tallyDMO = new VoucherTallyDMO();
			tallyDMO.tally(vos, isTally);

			if (GlDebugFlag.$DEBUG) {
				Log.getInstance(getClass().getName()).info(
						new StringBuilder("TallyVoucher time report:: ")
								.append("update balance :").append(
										System.currentTimeMillis() - t).append(
										"ms").toString());
			}
			return tempPKs;
		} catch (Exception e) {
			if (tempPKs != null) {
				KeyLock.freeKeyArray(tempPKs, operator, null);
			}
			tempPKs = null;
			throw e;
		}
	}

	/**
	 * Same keys and the same five-try, 500 ms retry as lockTallyBalanceVOs, but no balance write;
	 * it returns the held keys for the caller to free, or null when vos is null or empty.
	 */
	private String[] lockForTallyBalanceVOs(GlBalanceVO[] vos, String operator, boolean isTally) throws Exception {
		if ((vos == null) || (vos.length == 0)) {
			return null;
		}

		long time = System.currentTimeMillis();
		String[] tempPKs = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			if (vos[i] != null) {
				tempPKs[i] = (String.valueOf(vos[i].getPk_corp())
						+ vos[i].getYear() + vos[i].getPeriod()
						+ vos[i].getPk_accsubj() + vos[i].getPk_currtype()
						+ vos[i].getAssID());
			}

		}

		boolean bLockSuccess = false;
		for (int i = 0; i < 5; i++) {
			bLockSuccess = KeyLock.lockKeyArry(tempPKs, operator, null);

			if (bLockSuccess) {
				break;
			}
			try {
				Thread.sleep(500L);
			} catch (Exception e) {
			}
		}
		if (!bLockSuccess) {
			throw new GlBusinessException(NCLangResOnserver.getInstance()
					.getStrByID("20021005", "UPP20021005-000589"));
		}

		return tempPKs;
	}

	/**
	 * Locks the key formed from org book, year and period for the manager through PKLock, with
	 * five tries 500 ms apart. On tally it recalculates the whole period's balances through
	 * ICommAccBookPub; on untally it removes them through BalanceDMO.deleteBatch. On failure it
	 * releases the lock and rethrows. On success it returns the key with the lock still held, and
	 * tallyBatchPeriod releases it in its finally block.
	 */
	private String tallyBatch(TallyBatchVoucherVO vo) throws Exception
	{
		boolean bLockSuccess = false;

		long time = System.currentTimeMillis();
		for (int i = 0; i < 5; i++) {
			bLockSuccess = PKLock.getInstance()
					.acquireLock(
							new StringBuilder(String.valueOf(vo.getPk_glorgbook()))
							.append(vo.getYear())
							.append(vo.getPeriod()).toString(),
							vo.getPk_manager(), null);
			if (bLockSuccess) {
				break;
			}
			try {
				Thread.sleep(500L);
			} catch (Exception e) {
			}
		}
		if (!bLockSuccess) {
			throw new GlBusinessException(NCLangResOnserver.getInstance()
					.getStrByID("20021005", "UPP20021005-000589"));
		}
		try
		{
			time = System.currentTimeMillis();
			if (vo.getIstally().booleanValue()) {
				ICommAccBookPub recalculateInterface = 
					(ICommAccBookPub)
					NCLocator.getInstance().lookup(ICommAccBookPub.class.getName());
				recalculateInterface.recalculateBalanceByAcc(vo.getYear(),
						vo.getPeriod(), vo.getPk_glorgbook(), null);
			} else {
				BalanceDMO dmo = new BalanceDMO();
				dmo.deleteBatch(vo);
			}
		}
		catch (Exception e)
		{
			PKLock.getInstance()
			.releaseLock(
					new StringBuilder(String.valueOf(vo.getPk_glorgbook()))
					.append(vo.getYear())
					.append(vo.getPeriod()).toString(),
					vo.getPk_manager(), null);
			throw e;
		}
		// This key must be built exactly as in acquireLock, or the caller's releaseLock would not
		// match the held lock.
		return new StringBuilder(String.valueOf(vo.getPk_glorgbook()))
		.append(vo.getYear())
		.append(vo.getPeriod()).toString();
	}

	/**
	 * Returns the number of voucher rows the DMO updated; callers compare it with the PK count to
	 * detect a partial update.
	 */
	private int setVoucherManager(String[] strPks, String strManager, String tallydate, Boolean op)
			throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo
				.updateManagerByTempTable(strPks, strManager, tallydate, op);
	}

	/**
	 * Batch variant: the DMO selects the vouchers to update from the batch VO itself rather than
	 * from a PK list.
	 */
	private int setVoucherManagerBatch(TallyBatchVoucherVO vo) throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo.updateBatchManager(vo);
	}

	/**
	 * Locks all voucher PKs as one array through KeyLock, making up to five tries one second
	 * apart. It reads the vouchers' occurrence balance rows with direction 0 for tally and 1 for
	 * untally, then updates the manager fields without the filters the other entry points use.
	 * Next it locks and applies the balance rows through lockTallyBalanceVOs. The PKs are logged
	 * at error level at three stages, and both key sets are freed in finally whatever happens.
	 */
	public OperationResultVO tallyinitVoucherByPks(String[] strVoucherPK, String strManager, UFDate datTallyDate,
			Boolean op) throws BusinessException {
		String[] lockedBalanceTempPK = null;

		OperationResultVO result = null;

		boolean bLockSuccess = false;

		try {
			for (int i = 0; (strVoucherPK != null) && (i < strVoucherPK.length); i++) {
				Logger.error(new StringBuilder("1凭证PK").append(i).append("=")
						.append(strVoucherPK[i]).toString());
			}
			for (int i = 0; i < 5; i++) {
				bLockSuccess = KeyLock.lockKeyArry(strVoucherPK, strManager,
						null);
				if (bLockSuccess) {
					break;
				}
				try {
					Thread.sleep(1000L);
				} catch (Exception e) {
				}
			}
			if (!bLockSuccess) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000539"));
			}

			for (int i = 0; (strVoucherPK != null) && (i < strVoucherPK.length); i++) {
				Logger.error(new StringBuilder("2凭证PK").append(i).append("=")
						.append(strVoucherPK[i]).toString());
			}

			GlBalanceDMO dmo = new GlBalanceDMO();
			int[] groupFlags = { 0, 31, 2, 3, 30, 4, 7, 19 };

			int[] iGroup = groupFlags;

			GlBalanceVO[] balancevos = 
				dmo.getOccurByVoucherPK(strVoucherPK, op.booleanValue() ? 0 : 1, iGroup);

			for (int i = 0; (strVoucherPK != null) && (i < strVoucherPK.length); i++) {
				Logger.error(new StringBuilder("3凭证PK").append(i).append("=")
						.append(strVoucherPK[i]).toString());
			}

			VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
			voucherdmo.updateManagerUnCheck(strVoucherPK, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);
			// The balance update runs after the manager update; if the balance keys cannot be
			// locked after five tries, the GlBusinessException is wrapped into a BusinessException
			// by the catch below.
			lockedBalanceTempPK = lockTallyBalanceVOs(balancevos, strManager,
					op.booleanValue());
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			if (bLockSuccess) {
				KeyLock.freeKeyArray(strVoucherPK, strManager, null);
			}
			if (lockedBalanceTempPK != null) {
				KeyLock.freeKeyArray(lockedBalanceTempPK, strManager, null);
			}
		}
		return result;
	}

	/**
	 * Single-voucher wrapper that returns the only element of the array result.
	 */
	public OperationResultVO tallyVoucherByPk( String strVoucherPK, String strManager, UFDate datTallyDate,
			Boolean op) throws BusinessException {
		return tallyVoucherByPks(new String[] { strVoucherPK }, strManager,
				datTallyDate, op)[0];
	}

	/**
	 * Returns one OperationResultVO per input PK in input order, with m_intSuccess 0 for vouchers
	 * that were updated and 2 for the rest. It returns null for null or empty input. Any exception
	 * raised after the results are set up is logged, wrapped into a BusinessException and thrown,
	 * so the caller gets no partial array.
	 */
	public OperationResultVO[] tallyVoucherByPks( String[] strVoucherPK, String strManager, UFDate datTallyDate,
			Boolean op) throws BusinessException {
		if ((strVoucherPK == null) || (strVoucherPK.length == 0)) {
			return null;
		}
		VoucherVO[] vouchers = null;
		int length = strVoucherPK.length;
		try {
			// The vouchers are loaded only to spot kind-223 vouchers when no PK passes the
			// filters.
			vouchers = new VoucherExtendDMO().queryByPks(strVoucherPK);
		} catch (SystemException|SQLException|NamingException e1) {
		
			e1.printStackTrace();
			throw new BusinessException(e1.getMessage(), e1);
		}
		long time = System.currentTimeMillis();

		// Maps each PK to its position in the input. With duplicate PKs the later index wins, so
		// later results for that PK land in the last slot.
		HashMap tmp_hashmap = new HashMap();
		OperationResultVO[] result = new OperationResultVO[length];
		// Every slot starts as failure code 2 with the default message and is overwritten as the
		// voucher moves through the stages.
		for (int i = 0; i < result.length; i++) {
			result[i] = new OperationResultVO();
			result[i].m_strPK = strVoucherPK[i];
			result[i].m_intSuccess = 2;
			result[i].m_strDescription = 
					NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000590");

			tmp_hashmap.put(strVoucherPK[i], new Integer(i));
		}

		Vector vecUsablePKs = new Vector();
		String[] usableVoucherPKs = null;
		boolean[] bLockSuccess = new boolean[strVoucherPK.length];
		String[] lockedBalanceTempPK = null;
		// Plugins receive opvo. pk_vouchers is narrowed to the filtered PKs before beforeTally,
		// but it is not narrowed again by plugin removals, so afterTally also sees vouchers that a
		// plugin rejected.
		VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
		opvo.pk_vouchers = strVoucherPK;
		opvo.pk_user = strManager;
		opvo.operatedirection = op;
		try
		{
			
			GlBalanceDMO dmo = new GlBalanceDMO();
			int[] groupFlags = {0,31,2,3,30,4,7,19};

			int[] iGroup = groupFlags;
			// Balance rows are read for every input PK, and their keys are locked before any
			// voucher lock; those keys are freed in finally.
			GlBalanceVO[] balancevos =
					dmo.getOccurByVoucherPK(strVoucherPK, op.booleanValue() ? 0 : 1, iGroup);
			lockedBalanceTempPK = lockForTallyBalanceVOs(balancevos, strManager, op);

			// Each voucher gets a single lock attempt with no retry; a voucher that cannot be
			// locked keeps code 2 with the lock-failure message and is left out of the rest of the
			// run.
			for (int i = 0; i < strVoucherPK.length; i++) {
				bLockSuccess[i] = KeyLock.lockKey(strVoucherPK[i], strManager,
						null);

				if (bLockSuccess[i] != false) {
					vecUsablePKs.addElement(strVoucherPK[i]);
				} else {
					result[i].m_intSuccess = 2;

					result[i].m_strDescription = 
							NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000591");
				}
			}
			if (GlDebugFlag.$DEBUG) {
				Log
						.getInstance(getClass().getName())
						.info(
								new StringBuilder(
										"TallyVoucher time report:: ")
										.append("voucher's pks lock:")
										.append(
												System.currentTimeMillis()
														- time).append("ms")
										.toString());
			}

			// If no voucher could be locked, the RemoteException is caught below and rethrown as a
			// BusinessException.
			if (vecUsablePKs.size() <= 0) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000592"));
			}
			usableVoucherPKs = new String[vecUsablePKs.size()];
			vecUsablePKs.copyInto(usableVoucherPKs);

			String[] usableVoucherPKs1 = getVoucherCanManagerUpdated(usableVoucherPKs, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);

			usableVoucherPKs = getCanUpdateByParam1(usableVoucherPKs1, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);

			opvo.pk_vouchers = usableVoucherPKs;
			
			// Untally runs the archive check, and one archived voucher aborts the whole call.
			if(!op){
				checkElecArchive(usableVoucherPKs);
			}

			// When nothing passes the period filter, each PK the first filter accepted gets
			// message 000593, except kind-223 vouchers, which keep their earlier description.
			if ((usableVoucherPKs == null) || (usableVoucherPKs.length <= 0)) {
				if (usableVoucherPKs1 != null) {
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						boolean isCheck = true;
						
						for (int j = 0; j < vouchers.length; j++) {
							if ((vouchers[j].getPk_voucher().equals(usableVoucherPKs1[i]))
									&& (vouchers[j].getVoucherkind().intValue() == 223)) {
								isCheck = false;
							}
						}
						
						if (isCheck) {
							Integer index = (Integer) tmp_hashmap
									.get(usableVoucherPKs1[i]);
							result[index.intValue()].m_strDescription = 
									NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000593");
						}
					}
				}
			}

			else {
				// When some vouchers pass, only those dropped by the period filter get message
				// 000593; PKs dropped by the first filter keep the default message 000590.
				if (usableVoucherPKs.length != usableVoucherPKs1.length) {
					HashMap tmp_checkmap = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						tmp_checkmap.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						if (tmp_checkmap.get(usableVoucherPKs1[i]) != null)
							continue;
						Integer index = (Integer) tmp_hashmap
								.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_strDescription = 
								NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000593");
					}

				}

				// Plugins are the classes registered under module group "tally", created by module
				// and class name. Rows with a null module are skipped, and a plugin that fails to
				// instantiate is logged and left out, so it does not stop the tally.
				DealclassDMO dealclassdmo = new DealclassDMO();
				DealclassVO[] dealclassvos = dealclassdmo
						.queryByModulgroup("tally");

				Vector vecsignclass = new Vector();
				if ((dealclassvos != null) && (dealclassvos.length != 0)) {
					for (int m = 0; m < dealclassvos.length; m++) {
						if (dealclassvos[m].getModules() == null) {
							continue;
						}
						try {
							IVoucherTally m_signclassall = (IVoucherTally) NewObjectService
									.newInstance(dealclassvos[m].getModules(),
											dealclassvos[m].getClassname());
							vecsignclass.addElement(m_signclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
					}
				}
				// Plugins run in registration order. Each non-null result a plugin returns
				// replaces that voucher's result and removes the voucher from the usable list, so
				// later plugins and the balance update never see it.
				for (int m = 0; m < vecsignclass.size(); m++) {
					long t = System.currentTimeMillis();
				OperationResultVO[] tempresult = ((IVoucherTally) vecsignclass
								.elementAt(m)).beforeTally(opvo);
				if ((tempresult != null) && (tempresult.length > 0)) {
					HashMap<String, String> usablepkhm = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						usablepkhm.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < tempresult.length; i++) {
						OperationResultVO resultVO = tempresult[i];
						if (resultVO == null) {
							continue;
						}
						Integer index = (Integer) tmp_hashmap
								.get(resultVO.m_strPK);
						result[index.intValue()] = resultVO;
						usablepkhm.remove(resultVO.m_strPK);
					}
					// The rebuilt list follows HashMap iteration order, not input order; results
					// stay aligned only because tmp_hashmap is used to place them.
					usableVoucherPKs = new String[usablepkhm.size()];
					usableVoucherPKs = (String[]) usablepkhm.values()
							.toArray(usableVoucherPKs);
				}
				if (GlDebugFlag.$DEBUG) {
					Log
							.getInstance(getClass().getName())
							.info(
									new StringBuilder(
											"TallyVoucher time report::")
											.append(
													vecsignclass
															.elementAt(m)
															.getClass())
											.append(
													"BeforeTally time:")
											.append(
													System
															.currentTimeMillis()
															- t).append(
													"ms").toString());
				}

				}

				long tt = System.currentTimeMillis();
				// Balances are updated for the remaining PKs with direction 0 for tally or 1 for
				// untally, before the manager fields are written.
				BalanceDMO balanceDmo = new BalanceDMO();
				balanceDmo.updateBalanceBatchByPks(usableVoucherPKs,
						op.booleanValue() ? 0 : 1);

				int updatecount = setVoucherManager(usableVoucherPKs, strManager, 
						datTallyDate == null ? null : datTallyDate.toString(), op);

				// A row count that differs from the PK count raises a RemoteException, which the
				// catch wraps, so no results are returned.
				if (updatecount != usableVoucherPKs.length) {
					throw new RemoteException(NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000594"));
				}
				for (int i = 0; i < usableVoucherPKs.length; i++) {
					int tmp_index = ((Integer) tmp_hashmap
							.get(usableVoucherPKs[i])).intValue();
					result[tmp_index].m_intSuccess = 0;
					result[tmp_index].m_strDescription = 
							NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000595");
				}
				if (GlDebugFlag.$DEBUG) {
					Log.getInstance(getClass().getName()).info(
							new StringBuilder("TallyVoucher time report::")
									.append(getClass()).append(
											"Tally time:").append(
											System.currentTimeMillis() - tt)
									.append("ms").toString());
				}
				// afterTally runs in reverse registration order, so the last plugin to see
				// beforeTally is the first to see afterTally.
				for (int m = vecsignclass.size(); m > 0; m--) {
					long t = System.currentTimeMillis();
					((IVoucherTally) vecsignclass.elementAt(m - 1))
							.afterTally(opvo);
					if (GlDebugFlag.$DEBUG) {
						Log.getInstance(getClass().getName()).info(
								new StringBuilder("TallyVoucher time report::")
										.append(
												vecsignclass
														.elementAt(m - 1)
														.getClass()).append(
												"AfterTally time:")
										.append(
												System.currentTimeMillis()
														- t).append("ms")
										.toString());
					}
				}

			}

			// Any slot that is still null gets failure code 2 with message 000596.
			for (int i = 0; i < result.length; i++) {
				if (result[i] != null)
					continue;
				result[i] = new OperationResultVO();
				result[i].m_strPK = strVoucherPK[i];
				result[i].m_intSuccess = 2;

				result[i].m_strDescription = 
						NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000596");
			}
		}
		catch (Exception e)
		{
			
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			// Frees exactly the voucher keys that were locked and the balance keys, whether the
			// call succeeded or failed.
			for (int i = 0; i < bLockSuccess.length; i++) {
				if (bLockSuccess[i] != false) {
					KeyLock.freeKey(strVoucherPK[i], strManager, null);
				}
			}
			if ((lockedBalanceTempPK != null) && (lockedBalanceTempPK.length > 0))
				KeyLock.freeKeyArray(lockedBalanceTempPK, strManager, null);
		}
		if (GlDebugFlag.$DEBUG) {
			Log.getInstance(getClass().getName()).info(
					new StringBuilder("CheckVoucher time report::").append(
							getClass()).append("AllDone time:").append(
							System.currentTimeMillis() - time).append("ms")
							.toString());
		}
		return result;
	}

	/**
	 * Follows the same flow as tallyVoucherByPks, but locks vouchers through PKLock. It reads and
	 * locks no balance rows, and calls no BalanceDMO, so only the manager fields are written. It
	 * also runs no archive check and makes no kind-223 exception when nothing passes.
	 */
	public OperationResultVO[] tallyVoucherByPksNew(String[] strVoucherPK, String strManager, UFDate datTallyDate,
			Boolean op) throws BusinessException {
		if ((strVoucherPK == null) || (strVoucherPK.length == 0)) {
			return null;
		}

		long time = System.currentTimeMillis();

		HashMap tmp_hashmap = new HashMap();
		OperationResultVO[] result = new OperationResultVO[strVoucherPK.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new OperationResultVO();
			result[i].m_strPK = strVoucherPK[i];
			result[i].m_intSuccess = 2;
			result[i].m_strDescription = 
					NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000590");

			tmp_hashmap.put(strVoucherPK[i], new Integer(i));
		}

		Vector vecUsablePKs = new Vector();
		String[] usableVoucherPKs = null;
		boolean[] bLockSuccess = new boolean[strVoucherPK.length];
		String[] lockedBalanceTempPK = null;
		VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
		opvo.pk_vouchers = strVoucherPK;
		opvo.pk_user = strManager;
		opvo.operatedirection = op;
		try {
			for (int i = 0; i < strVoucherPK.length; i++) {
				// One PKLock attempt per voucher with no retry; a voucher that is not locked keeps
				// code 2 with the lock-failure message.
				bLockSuccess[i] = PKLock.getInstance().acquireLock(
						strVoucherPK[i], strManager, null);

				if (bLockSuccess[i]) {
					vecUsablePKs.addElement(strVoucherPK[i]);
				} else {
					result[i].m_intSuccess = 2;

					result[i].m_strDescription = 
							NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000591");
				}
			}
			if (GlDebugFlag.$DEBUG) {
				Log
						.getInstance(getClass().getName())
						.info(
								new StringBuilder(
										"TallyVoucher time report:: ")
										.append("voucher's pks lock:")
										.append(
												System.currentTimeMillis()
														- time).append("ms")
										.toString());
			}

			if (vecUsablePKs.size() <= 0) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000592"));
			}
			usableVoucherPKs = new String[vecUsablePKs.size()];
			vecUsablePKs.copyInto(usableVoucherPKs);

			String[] usableVoucherPKs1 = getVoucherCanManagerUpdated(usableVoucherPKs, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);

			usableVoucherPKs = getCanUpdateByParam1(usableVoucherPKs1, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);

			opvo.pk_vouchers = usableVoucherPKs;

			// When nothing passes the period filter, every PK the first filter accepted gets
			// message 000593.
			if ((usableVoucherPKs == null) || (usableVoucherPKs.length <= 0)) {
				if (usableVoucherPKs1 != null) {
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						Integer index = (Integer) tmp_hashmap
								.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_strDescription = 
								NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000593");
					}
				}
			}

			else {
				if (usableVoucherPKs.length != usableVoucherPKs1.length) {
					HashMap tmp_checkmap = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						tmp_checkmap.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						if (tmp_checkmap.get(usableVoucherPKs1[i]) != null)
							continue;
						Integer index = (Integer) tmp_hashmap
								.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_strDescription = 
								NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000593");
					}

				}

				DealclassDMO dealclassdmo = new DealclassDMO();
				DealclassVO[] dealclassvos = dealclassdmo
						.queryByModulgroup("tally");

				Vector vecsignclass = new Vector();
				if ((dealclassvos != null) && (dealclassvos.length != 0)) {
					for (int m = 0; m < dealclassvos.length; m++) {
						if (dealclassvos[m].getModules() == null) {
							continue;
						}
						try {
							IVoucherTally m_signclassall = (IVoucherTally) NewObjectService
									.newInstance(dealclassvos[m].getModules(),
											dealclassvos[m].getClassname());
							vecsignclass.addElement(m_signclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
					}
				}
				for (int m = 0; m < vecsignclass.size(); m++) {
					long t = System.currentTimeMillis();
				OperationResultVO[] tempresult = ((IVoucherTally) vecsignclass
								.elementAt(m)).beforeTally(opvo);
				if ((tempresult != null) && (tempresult.length > 0)) {
					HashMap<String, String> usablepkhm = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						usablepkhm.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < tempresult.length; i++) {
						OperationResultVO resultVO = tempresult[i];
						if (resultVO == null) {
							continue;
						}
						Integer index = (Integer) tmp_hashmap
								.get(resultVO.m_strPK);
						result[index.intValue()] = resultVO;

						usablepkhm.remove(resultVO.m_strPK);
					}
					usableVoucherPKs = new String[usablepkhm.size()];
					usableVoucherPKs = (String[]) usablepkhm.values()
							.toArray(usableVoucherPKs);
				}
				if (GlDebugFlag.$DEBUG) {
					Log
							.getInstance(getClass().getName())
							.info(
									new StringBuilder(
											"TallyVoucher time report::")
											.append(
													vecsignclass
															.elementAt(m)
															.getClass())
											.append(
													"BeforeTally time:")
											.append(
													System
															.currentTimeMillis()
															- t).append(
													"ms").toString());
				}

				}

				long tt = System.currentTimeMillis();
				GlBalanceDMO dmo = new GlBalanceDMO();
				int[] groupFlags = { 0, 31, 2, 3, 30, 4, 7, 19 };

				int[] iGroup = groupFlags;

				// The count returned must equal the number of PKs left after beforeTally, or the
				// RemoteException aborts the call.
				int updatecount = setVoucherManager(usableVoucherPKs, strManager, 
						datTallyDate == null ? null : datTallyDate.toString(), op);

				if (updatecount != usableVoucherPKs.length) {
					throw new RemoteException(NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000594"));
				}
				for (int i = 0; i < usableVoucherPKs.length; i++) {
					int tmp_index = ((Integer) tmp_hashmap
							.get(usableVoucherPKs[i])).intValue();
					result[tmp_index].m_intSuccess = 0;
					result[tmp_index].m_strDescription = 
							NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000595");			
				}

				if (GlDebugFlag.$DEBUG) {
					Log.getInstance(getClass().getName()).info(
							new StringBuilder("TallyVoucher time report::")
									.append(getClass()).append(
											"Tally time:").append(
											System.currentTimeMillis() - tt)
									.append("ms").toString());
				}
				for (int m = vecsignclass.size(); m > 0; m--) {
					long t = System.currentTimeMillis();
					((IVoucherTally) vecsignclass.elementAt(m - 1))
							.afterTally(opvo);
					if (GlDebugFlag.$DEBUG) {
						Log.getInstance(getClass().getName()).info(
								new StringBuilder("TallyVoucher time report::")
										.append(
												vecsignclass
														.elementAt(m - 1)
														.getClass()).append(
												"AfterTally time:")
										.append(
												System.currentTimeMillis()
														- t).append("ms")
										.toString());
					}
				}

			}

			for (int i = 0; i < result.length; i++) {
				if (result[i] != null)
					continue;
				result[i] = new OperationResultVO();
				result[i].m_strPK = strVoucherPK[i];
				result[i].m_intSuccess = 2;

				result[i].m_strDescription = 
						NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000596");
			}
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			// Releases through PKLock each voucher lock this call acquired, whether or not an
			// exception was thrown.
			for (int i = 0; i < bLockSuccess.length; i++) {
				if (bLockSuccess[i]) {
					PKLock.getInstance().releaseLock(strVoucherPK[i],
							strManager, null);
				}
			}
			if (lockedBalanceTempPK != null)
				PKLock.getInstance().releaseBatchLock(lockedBalanceTempPK,
						strManager, null);
		}
		if (GlDebugFlag.$DEBUG) {
			Log.getInstance(getClass().getName()).info(
					new StringBuilder("CheckVoucher time report::").append(
							getClass()).append("AllDone time:").append(
							System.currentTimeMillis() - time).append("ms")
							.toString());
		}
		return result;
	}

	/**
	 * Tallies or untallies every voucher of the org book and period in tallyvo as one unit. Unlike
	 * the per-PK methods, a single lock failure or filter rejection throws instead of being
	 * reported per voucher. Each result carries the voucher VO in m_userIdentical. The outer try
	 * rewraps everything, including BusinessExceptions from the inner try, into a new
	 * BusinessException with the same message.
	 */
	public OperationResultVO[] tallyBatchPeriod(TallyBatchVoucherVO tallyvo) throws BusinessException
	{
		try {
			String[] strVoucherPK = getVoucherPks(tallyvo);
			IVoucher voucherService = (IVoucher) NCLocator.getInstance()
					.lookup(IVoucher.class);

			String strManager = tallyvo.getPk_manager();
			String datTallyDate = tallyvo.getTallydate();
			// The direction comes from getIstally(): true tallies, false untallies.
			Boolean op = new Boolean(tallyvo.getIstally().booleanValue());

		if ((strVoucherPK == null) || (strVoucherPK.length == 0)) {
			return null;
		}

		long time = System.currentTimeMillis();

		HashMap tmp_hashmap = new HashMap();
		// 查询凭证
		VoucherVO[] voucherVOs = voucherService.queryByPks(strVoucherPK);
		// Maps PK to voucher VO so each result can carry its voucher in m_userIdentical; a PK with
		// no matching voucher gets null there.
		Map<String, VoucherVO> allVoucherMap = getVoucherMap(voucherVOs);
		OperationResultVO[] result = new OperationResultVO[strVoucherPK.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new OperationResultVO();
			result[i].m_strPK = strVoucherPK[i];
			result[i].m_intSuccess = 2;
			result[i].m_userIdentical = allVoucherMap.get(strVoucherPK[i]);
			result[i].m_strDescription = 
					NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000590");

			tmp_hashmap.put(strVoucherPK[i], new Integer(i));
		}

		Vector vecUsablePKs = new Vector();
		String[] usableVoucherPKs = null;
		boolean[] bLockSuccess = new boolean[strVoucherPK.length];
		String lockedBalanceTempPK = null;
		VoucherOperateInterfaceVO opvo = new VoucherOperateInterfaceVO();
		opvo.pk_vouchers = strVoucherPK;
		opvo.pk_user = tallyvo.getPk_manager();
		opvo.operatedirection = new Boolean(tallyvo.getIstally().booleanValue());
		try {
			for (int i = 0; i < strVoucherPK.length; i++) {
				bLockSuccess[i] = PKLock.getInstance().acquireLock(
						strVoucherPK[i], strManager, null);

				if (bLockSuccess[i]) {
					vecUsablePKs.addElement(strVoucherPK[i]);
				} else {
					// A single failed voucher lock aborts the whole period. Locks already taken
					// have their bLockSuccess flag set, so the finally block releases them.
					throw new BusinessException(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000679"));
				}
			}

			if (vecUsablePKs.size() <= 0) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("20021005", "UPP20021005-000592"));
			}
			usableVoucherPKs = new String[vecUsablePKs.size()];
			vecUsablePKs.copyInto(usableVoucherPKs);

			String[] usableVoucherPKs1 = getVoucherCanManagerUpdated(usableVoucherPKs, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);
			// GL001 is read for the corp code of the current invocation.
			String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
			UFBoolean gl001 = ((ISysInitQry)NCLocator
				      .getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL001");	
			
			// When GL001 is true and any PKs come back from getSignCheckOutPKs, the call returns a
			// new array covering only those PKs. Each entry has code 2 and the literal description
			// "#需要签字##已记账#"; nothing is tallied, and the finally block still releases the voucher
			// locks.
			if (gl001.booleanValue()) {
				String[] signCheckOutPKs = getSignCheckOutPKs(usableVoucherPKs1);
				if (signCheckOutPKs != null && signCheckOutPKs.length > 0) {
					result = new OperationResultVO[signCheckOutPKs.length];
					// 查询凭证
					VoucherBO voucherBO = new VoucherBO();
					VoucherVO[] voucherVos = voucherBO.queryByPks(signCheckOutPKs);
					Map<String, VoucherVO> voucherMap = new HashMap<String, VoucherVO>();
					for (VoucherVO voucherVO : voucherVos) {
						voucherMap.put(voucherVO.getPk_voucher(), voucherVO);
					}
					for (int i = 0; i < result.length; i++) {
						result[i] = new OperationResultVO();
						result[i].m_strPK = signCheckOutPKs[i];
						result[i].m_intSuccess = 2;
						result[i].m_strDescription = "#需要签字##已记账#";
						result[i].m_userIdentical = voucherMap.get(signCheckOutPKs[i]);
					}
					return result;
				}
			}
			
			usableVoucherPKs = getCanUpdateByParam1(usableVoucherPKs1, strManager,
					datTallyDate == null ? null : datTallyDate.toString(), op);

			// A null from the period filter, for example when no PK matches a voucher, throws
			// message 000680 for tally and 000681 for untally.
			if (usableVoucherPKs == null) {
				if (op) {
					throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000680"));
				}
				throw new BusinessException(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000681"));
			}

			// Any voucher the period filter drops aborts the whole period instead of being marked
			// individually.
			if (usableVoucherPKs.length != usableVoucherPKs1.length) {
				throw new BusinessException(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000682"));
			}
			opvo.pk_vouchers = usableVoucherPKs;

			if ((usableVoucherPKs == null) || (usableVoucherPKs.length <= 0)) {
				if (usableVoucherPKs1 != null) {
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						Integer index = (Integer) tmp_hashmap
								.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_userIdentical = allVoucherMap.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_strDescription = 
								NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000593");
					}
				}
			}

			else {
				if (usableVoucherPKs.length != usableVoucherPKs1.length) {
					HashMap tmp_checkmap = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						tmp_checkmap.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < usableVoucherPKs1.length; i++) {
						if (tmp_checkmap.get(usableVoucherPKs1[i]) != null)
							continue;
						Integer index = (Integer) tmp_hashmap
								.get(usableVoucherPKs1[i]);
						result[index.intValue()].m_strDescription = 
								NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000593");
					}

				}

				// Plugin discovery and beforeTally follow the same rules as in tallyVoucherByPks,
				// and each replaced result also gets its voucher VO attached.
				DealclassDMO dealclassdmo = new DealclassDMO();
				DealclassVO[] dealclassvos = dealclassdmo
						.queryByModulgroup("tally");

				Vector vecsignclass = new Vector();
				if ((dealclassvos != null) && (dealclassvos.length != 0)) {
					for (int m = 0; m < dealclassvos.length; m++) {
						if (dealclassvos[m].getModules() == null) {
							continue;
						}
						try {
							IVoucherTally m_signclassall = (IVoucherTally) NewObjectService
									.newInstance(dealclassvos[m].getModules(),
											dealclassvos[m].getClassname());
							vecsignclass.addElement(m_signclassall);
						} catch (FrameworkRuntimeException e) {
							log.error(e);
						}
					}
				}
				for (int m = 0; m < vecsignclass.size(); m++) {
					time = System.currentTimeMillis();
				OperationResultVO[] tempresult = ((IVoucherTally) vecsignclass
								.elementAt(m)).beforeTally(opvo);
				if ((tempresult != null) && (tempresult.length > 0)) {
					HashMap<String, String> usablepkhm = new HashMap();
					for (int i = 0; i < usableVoucherPKs.length; i++) {
						usablepkhm.put(usableVoucherPKs[i],
								usableVoucherPKs[i]);
					}
					for (int i = 0; i < tempresult.length; i++) {
						OperationResultVO resultVO = tempresult[i];
						if (resultVO == null) {
							continue;
						}
						Integer index = (Integer) tmp_hashmap
								.get(resultVO.m_strPK);
						result[index.intValue()] = resultVO;
						result[index.intValue()].m_userIdentical = allVoucherMap.get(resultVO.m_strPK);
						usablepkhm.remove(resultVO.m_strPK);
					}
					usableVoucherPKs = new String[usablepkhm.size()];
					usableVoucherPKs = (String[]) usablepkhm.values()
							.toArray(usableVoucherPKs);
				}

				}

				time = System.currentTimeMillis();
				GlBalanceDMO dmo = new GlBalanceDMO();
				int updatecount;
				
				// The batch update picks its rows from tallyvo. Its count must equal the number of
				// PKs left after beforeTally, so a voucher removed by a plugin but still in the
				// period makes the call fail.
				updatecount = setVoucherManagerBatch(tallyvo);

				if (updatecount != usableVoucherPKs.length) {
					throw new RemoteException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000029"));
				}
				for (int i = 0; i < usableVoucherPKs.length; i++) {
					int tmp_index = ((Integer) tmp_hashmap
							.get(usableVoucherPKs[i])).intValue();
					result[tmp_index].m_intSuccess = 0;
					result[tmp_index].m_userIdentical = allVoucherMap.get(usableVoucherPKs[i]);
					result[tmp_index].m_strDescription = 
							NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000595");
				}

				// Balances are rebuilt or removed under the period lock only after the manager
				// update and the success marks. If this step fails, the exception is wrapped and
				// the marked results are discarded.
				lockedBalanceTempPK = tallyBatch(tallyvo);
				for (int m = vecsignclass.size(); m > 0; m--) {
					time = System.currentTimeMillis();
					((IVoucherTally) vecsignclass.elementAt(m - 1))
							.afterTally(opvo);
				}

			}

			for (int i = 0; i < result.length; i++) {
				if (result[i] != null)
					continue;
				result[i] = new OperationResultVO();
				result[i].m_strPK = strVoucherPK[i];
				result[i].m_intSuccess = 2;
				result[i].m_userIdentical = allVoucherMap.get(strVoucherPK[i]);
				result[i].m_strDescription = 
						NCLangResOnserver.getInstance().getStrByID("20021005", "UPP20021005-000596");
			}
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage(), e);
		} finally {
			for (int i = 0; i < bLockSuccess.length; i++) {
				if (bLockSuccess[i]) {
					PKLock.getInstance().releaseLock(strVoucherPK[i],
							strManager, null);
				}
			}
			// Releases the period key returned by tallyBatch; it stays null when the call failed
			// before tallyBatch returned.
			if (lockedBalanceTempPK != null)
				PKLock.getInstance().releaseLock(lockedBalanceTempPK,
						strManager, null);
		}
		return result;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		} 
	}

	/**
	 * Builds a PK to VoucherVO map, returning an empty map for null or empty input; if a PK
	 * appears twice, the later VO wins.
	 */
	private Map<String, VoucherVO> getVoucherMap(VoucherVO[] voucherVOs) {
		Map<String, VoucherVO> voucherMap = new HashMap<String, VoucherVO>();
		if (voucherVOs != null && voucherVOs.length > 0) {
			for (VoucherVO voucherVO : voucherVOs) {
				voucherMap.put(voucherVO.getPk_voucher(), voucherVO);
			}
			return voucherMap;
		}
		return voucherMap;
	}

	/**
	 * Returns null for null input; otherwise the DMO picks out which of the given PKs are returned
	 * to tallyBatchPeriod's GL001 check.
	 */
	private String[] getSignCheckOutPKs( String[] usableVoucherPKs1) throws Exception 
	{
		if (usableVoucherPKs1 == null) {
			return null;
		}
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo.getSignCheckOutPKs(usableVoucherPKs1);
	}

	/**
	 * For untally it first fetches the PKs from getPksForUnBatchTally. If GL166 is true for the
	 * current corp and that list is non-empty, it throws before any lock is taken. Both directions
	 * then return the PKs from getPksForBatchTally(tallyvo).
	 */
	private String[] getVoucherPks(TallyBatchVoucherVO tallyvo) throws Exception
	{
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		if (!tallyvo.getIstally().booleanValue()) {
			String[] pks = voucherdmo.getPksForUnBatchTally(tallyvo);
			String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
			UFBoolean gl166 = ((ISysInitQry)NCLocator
					      .getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");	
			if (gl166.booleanValue() && pks != null && pks.length > 0) {
				throw new BusinessException(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000684"));
			}
		}
		return voucherdmo.getPksForBatchTally(tallyvo);
	}
}
