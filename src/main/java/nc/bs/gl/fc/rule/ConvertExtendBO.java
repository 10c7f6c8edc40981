/*
 * Converts a batch of source-book vouchers into destination-book vouchers under a link and rule,
 * saves each one, and can then fill signer fields and enter the results into the destination book.
 * convertAndLog first reads existing conversion logs to drop vouchers already handled, then calls
 * ConvertBO.convertVoucher on each voucher and passes each converted voucher to saveVoucher.
 * saveVoucher saves through IFCVoucher and records its results in the instance collections
 * genVouchers, map, desSrcMap and logList, which convertAndLog resets at the start of each call
 * and reads afterwards. Elapsed times are added to per-thread VarContainer entries, which the code
 * expects to already hold Double values.
 */
package nc.bs.gl.fc.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.fc.IFCVoucher;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.LogWrapper;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class ConvertExtendBO extends nc.bs.pub.BusinessObject {

	/**
	 * Does the per-voucher conversion and answers the permission and book-setting questions
	 * (requiredCasherSign, requiredTally, canDoThis) used in the tally phase.
	 */
	private ConvertBO bo = new ConvertBO();

	/**
	 * Reads from the container bound to the current thread, so the timing totals are shared with
	 * other code running on the same thread.
	 */
	private Object getVar(Object key) {
		VarContainer container = VarContainer
				.getVarContainer(Thread.currentThread());
		return container.getVar(key);
	}

	private boolean containsKey(Object key) {
		VarContainer container = VarContainer
				.getVarContainer(Thread.currentThread());
		return container.containsKey(key);
	}

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal, e.g. a'b becomes
	 * a''b. String.valueOf turns a null argument into the text null.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	private void setVar(Object key, Object value) {
		VarContainer container = VarContainer
				.getVarContainer(Thread.currentThread());
		container.setVar(key, value);
	}

	public ConvertExtendBO() {
	}

	public void ejbCreate() throws java.rmi.RemoteException {
	}

	private IFCVoucher fcVoucher1 = null;

	/**
	 * Looks the service up once on first use and caches it in fcVoucher1 for later calls on this
	 * instance.
	 */
	private IFCVoucher getFcVoucher() {
		if (null == fcVoucher1) {
			fcVoucher1 = (IFCVoucher) nc.bs.framework.common.NCLocator
					.getInstance().lookup("nc.itf.gl.fc.IFCVoucher");
		}
		return fcVoucher1;
	}

	/**
	 * 调用ConvertBO中的方法进行转化凭证信息<br>
	 * 
	 * @param vouchers
	 *            需要转化的凭证
	 * @param link
	 *            连接规则
	 * @param rule
	 *            转化规则
	 * @param tallyDate
	 *            日期 在此方法中将返回为转化的凭证及原因
	 */

	private java.util.ArrayList<nc.vo.pub.CircularlyAccessibleValueObject> logList = new java.util.ArrayList<nc.vo.pub.CircularlyAccessibleValueObject>();
	/**
	 * Collects the LogWrappers of vouchers that ConvertBO could not convert. They are written to
	 * the log table near the end of convertAndLog and returned after the saveVoucher wrappers.
	 */
	private Vector logVector = new Vector();

	/**
	 * Maps each destination voucher saved with the tally flag to its ConvertlogVO, so the tally
	 * phase can update that log.
	 */
	private java.util.HashMap map = new java.util.HashMap();
	/**
	 * Destination vouchers that saveVoucher entered with the flag true; only these are considered
	 * by the auto-tally phase.
	 */
	private java.util.Vector genVouchers = new java.util.Vector();
	/**
	 * Maps a destination voucher pk to its source VoucherVO, so the tally phase can fall back to
	 * the source's cashier, checker and manager.
	 */
	private java.util.HashMap desSrcMap = new java.util.HashMap();

	/**
	 * Returns the combined success and failure log wrappers, or null when the input is null or no
	 * wrapper was produced at all.
	 */
	public LogWrapper[] convertAndLog(VoucherVO[] vouchers, SoblinkVO link,
			FCRuleVO rule, UFDate tallyDate) throws java.sql.SQLException,
			nc.vo.pub.BusinessException {

		/* 凭证转化 */
		long teb = 0;
		long tee = 0;
		// Returns before any instance state is reset, so a null batch leaves the previous call's
		// collections untouched.
		if (vouchers == null)
			return null;
		logList = new java.util.ArrayList<nc.vo.pub.CircularlyAccessibleValueObject>();
		logVector.clear();
		genVouchers.clear();
		map.clear();
		try {

			LogWrapper[] wrappers = null;
			try {

				// filter the vouchers already been converted
				String sql = " pk_srcsob = '" + escapeLiteral(link.getPk_srcbook())
						+ "' and pk_dessob= '" + escapeLiteral(link.getPk_desbook())
						+ "' and (issuccess = 'Y' or failreason = 11)";
				// Adds an IN list only for batches of up to 500 vouchers; a larger batch reads
				// every matching log of the book pair, and the key map below still narrows the
				// result to this batch. Example: three vouchers p1, p2, p3 give in
				// ('p1','p2','p3',, and the substring step removes the trailing comma.
				if (vouchers.length <= 500) {
					sql += " and pk_srcvoucher in (";
					for (int i = 0; i < vouchers.length; i++) {
						sql += "'" + escapeLiteral(vouchers[i].getPk_voucher()) + "',";
					}
					sql = sql.substring(0, sql.length() - 1) + ")";
				}
				FCLogDMO dmo = new FCLogDMO();
				ConvertlogVO[] logss = dmo.getLogo(sql);

				if (logss != null) {
					Vector<VoucherVO> vec = new Vector<VoucherVO>();
					// This local map shadows the field of the same name; only its key set is used,
					// as a lookup of source voucher pks already logged.
					java.util.HashMap<String, String> map = new java.util.HashMap<String, String>();
					for (int i = 0; i < logss.length; i++) {
						map.put(logss[i].getPk_srcvoucher(), "");
					}
					for (int i = 0; i < vouchers.length; i++) {
						if (map.get(vouchers[i].getPk_voucher()) == null) {
							vec.addElement(vouchers[i]);
						}
					}
					// When every voucher in the batch is already logged, this exception is raised;
					// the outer catch below turns it into its own BusinessException.
					if (vec.size() <= 0) {
						throw new BusinessException(NCLangResOnserver
								.getInstance().getStrByID("20021101",
										"UPP20021101-000204"));
					}
					vouchers = new VoucherVO[vec.size()];
					vec.copyInto(vouchers);
				}
				boolean autoTally = (link.getAutoCreateVS()).booleanValue();

				// 转化所有相关凭证
				VoucherVO[] cvos = new VoucherVO[vouchers.length];
				for (int k = 0; k < cvos.length; k++) {
					try {
						long t1 = System.currentTimeMillis();
						// A result holding VOUCHERVO means the conversion succeeded; otherwise the
						// map carries a LOGWRAPPER that describes the failure.
						HashMap tmpMap = bo.convertVoucher(vouchers[k], rule,
								link, tallyDate);
						if (tmpMap.containsKey("VOUCHERVO")) {
							cvos[k] = (VoucherVO) tmpMap.get("VOUCHERVO");
							long t2 = System.currentTimeMillis();
							teb = System.currentTimeMillis();
							// Adds this voucher's conversion time in milliseconds to the
							// per-thread convertvouchertime total.
							Double tt1 = (Double) getVar("convertvouchertime");
							setVar("convertvouchertime", new Double(tt1
									.longValue()
									+ (t2 - t1)));

							// The log is built with the book pair, source voucher, rule and org
							// here; saveVoucher fills in the destination pk, success flag and fail
							// reason.
							ConvertlogVO log = new ConvertlogVO();
							log.setPk_srcsob(link.getPk_srcbook());
							log.setPk_dessob(link.getPk_desbook());
							log.setPk_srcvoucher(vouchers[k].getPk_voucher());
							log
									.setConverttime(new UFDate(System
											.currentTimeMillis()));
							log.setPk_fcrule(rule.getPrimaryKey());
							log.setPk_org(link.getPk_org());

							// saveVoucher handles its own save failures and records a wrapper in
							// logList.
							saveVoucher(vouchers, cvos, k, log);
							tee = System.currentTimeMillis();
							Double tt2 = (Double) getVar("enterbook");
							setVar("enterbook", new Double(tt2.longValue()
									+ (tee - teb)));
						} else { // 有日志信息，说明转化失败
							// 保存转化失败凭证日志信息保存数据库
							LogWrapper wrapper = (LogWrapper) tmpMap
									.get("LOGWRAPPER");
							logVector.addElement(wrapper);
						}
					} catch (Exception ex) {
						// 异常后，此条凭证不进行后继的记账
						nc.bs.logging.Log.getInstance(this.getClass()).error(
								"※※※※※※※制单出现了不可预期的异常※※※※※※");
						ex.printStackTrace();
						nc.bs.logging.Log.getInstance(this.getClass()).error(
								"※※※※※※※※※※※※※※※※※※※※※※※");
						// An unexpected exception drops this voucher with no log wrapper, and the
						// loop moves on to the next one.
						continue;
					}
				}

				long ttb = 0;
				long tte = 0;
				// The tally phase runs only when the link enables it and at least one voucher was
				// saved with the flag true.
				if (autoTally && genVouchers.size() > 0) {
					String casher = "20021010"; // 出纳
					String assessor = "20021015"; // 审核
					String chager = "20021020";

					int size = genVouchers.size();
					for (int i = 0; i < size; i++) {

						// Fetches the log that saveVoucher stored for this destination voucher;
						// the success path below updates it.
						ConvertlogVO log = (ConvertlogVO) map
								.get(genVouchers.elementAt(i));

						try {
							VoucherVO voucherTallyVO = (VoucherVO) genVouchers
									.elementAt(i);
							VoucherVO srcVoucher = (VoucherVO) desSrcMap
									.get(voucherTallyVO.getPk_voucher());
							voucherTallyVO.setSigndate(tallyDate);
							voucherTallyVO.setCheckeddate(tallyDate);
							// Each signer is chosen in the same order: first the user set on the
							// link, then the source voucher's user if canDoThis allows that user
							// in the destination book, and otherwise null. Example: with no
							// cashier on the link and a permitted source cashier, the source
							// cashier is copied.
							if (bo.requiredCasherSign(link.getPk_desbook(),
									voucherTallyVO)) {
								if (link.getPk_casher() != null) {
									voucherTallyVO.setPk_casher(link
											.getPk_casher());
								} else if (srcVoucher.getPk_casher() != null
										&& bo.canDoThis(srcVoucher
												.getPk_casher(), link
												.getPk_desbook(), casher)) {
									voucherTallyVO.setPk_casher(srcVoucher
											.getPk_casher());
								} else {
									voucherTallyVO.setPk_casher(null);
								}
							}
							// The checker and tally date are set only when the destination book
							// requires tally; the manager below is always set.
							if (bo.requiredTally(link.getPk_desbook())) {
								voucherTallyVO.setTallydate(tallyDate);
								if (link.getPk_assessor() != null) {
									// 若链接规则中指定了用户
									voucherTallyVO.setPk_checked(link
											.getPk_assessor());
								} else if (srcVoucher.getPk_checked() != null
										&& bo.canDoThis(srcVoucher
												.getPk_checked(), link
												.getPk_desbook(), assessor)) {
									// 若无，在有权限时取源凭证的原始信息
									voucherTallyVO.setPk_checked(srcVoucher
											.getPk_checked());
								} else {
									// 若无：设为空
									voucherTallyVO.setPk_checked(null);
								}
							}
							if (link.getPk_tally() != null) {
								voucherTallyVO.setPk_manager(link
										.getPk_tally());
							} else if (srcVoucher.getPk_manager() != null
									&& bo.canDoThis(srcVoucher
											.getPk_manager(), link
											.getPk_desbook(), chager)) {
								voucherTallyVO.setPk_manager(srcVoucher
										.getPk_manager());
							} else {
								voucherTallyVO.setPk_manager(null);
							}

							ttb = System.currentTimeMillis();

							// 保存入目的账簿
							new FCVoucherBO()
									.prepareForEnterBook(new VoucherVO[] { voucherTallyVO });
							tte = System.currentTimeMillis();
							Double tt3 = (Double) getVar("tallyBook");
							setVar("tallyBook", new Double(tt3.longValue()
									+ (tte - ttb)));
							// After a successful prepareForEnterBook the log gets failreason 1 and
							// is written at once.
							log.setFailreason((Integer) 1);
							new FCLogBO().updateLogo(new ConvertlogVO[] { log });
						} catch (BusinessException ex) {
							// 简单分析错误信息，提供给用户提示
							log.setMessage(NCLangResOnserver.getInstance()
									.getStrByID("20021101", "UPP20021101-000000")
									+ ex.getMessage());
							tte = System.currentTimeMillis();
							Double tt3 = (Double) getVar("tallyBook");
							setVar("tallyBook", new Double(tt3.longValue()
									+ (tte - ttb)));
						} catch (java.lang.Exception ex) {
							// 异常后，此条凭证不进行后继的记账
							nc.bs.logging.Log.getInstance(this.getClass())
									.error("※※※※※※※记帐出现了不可预期的异常※※※※※※");
							ex.printStackTrace();
							nc.bs.logging.Log
									.getInstance(this.getClass())
									.error(
											"※※※※※※※※※※※※※※※※※※※※※※※※※");
							continue;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Logger.error("ConvertExtendBO.convertAndLog Exception::"
						+ ex.getMessage());
				throw new BusinessException("Can't find FCVoucherBO");
			}
			// Only desSrcMap is cleared here; genVouchers and map keep their entries until the
			// next call resets them.
			desSrcMap.clear();
			if (logVector.size() > 0) {

				int logsize = logVector.size();
				wrappers = new LogWrapper[logVector.size()];
				ConvertlogVO[] logs = new ConvertlogVO[logVector.size()];
				logVector.copyInto(wrappers);
				for (int i = 0; i < logsize; i++) {
					logs[i] = wrappers[i].getLog();
				}
				// Failure logs are written in one call; an error there is printed and the wrappers
				// are still returned.
				try {
					FCLogBO lu = new FCLogBO();

					lu.updateLogo(logs);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Failure wrappers are appended after the saveVoucher wrappers, so the result
				// lists saved vouchers first and conversion failures last.
				if (logList != null && logList.size() > 0) {
					for (int k = 0; k < wrappers.length; k++) {
						((ArrayList) logList).add(wrappers[k]);
					}
					wrappers = new LogWrapper[logList.size()];
					logList.toArray(wrappers);
				}
				logList.clear();
				// The list is dropped after use; the next call creates a new one at the start.
				logList = null;
				return wrappers; // 返回日志（包括转化和记账日志信息）
			} else {
				if (logList != null && logList.size() > 0) {
					wrappers = new LogWrapper[logList.size()];
					logList.toArray(wrappers);
					logList.clear();
					logList = null;
					return wrappers; // 返回日志（记账日志信息）
				}
				return null;
			}

		} catch (java.lang.Throwable e) {
			// 重新抛出
			throw e;
		}

	}

	/**
	 * Saves cvos[k] with the tally flag true and, when that returns results, registers it for the
	 * tally phase. When nothing is returned, or any Throwable occurs, it clears detail assids,
	 * nulls the voucher pk and saves again with the flag false and failreason 11. A
	 * BusinessException on that second save marks the log unsuccessful with failreason 5. Whenever
	 * it returns normally it has appended exactly one wrapper to logList.
	 */
	private void saveVoucher(VoucherVO[] vouchers, VoucherVO[] cvos, int k,
			ConvertlogVO log) {

		try {

			// The log fields are set before the call because the log object itself is passed to
			// enterBook_RequiresNew.
			log.setPk_desvoucher(cvos[k].getPk_voucher());
			log.setIssuccess(new UFBoolean(true));
			log.setFailreason(0);
			OperationResultVO[] rs = getFcVoucher().enterBook_RequiresNew(
					cvos[k], true, log);
			if (rs != null && rs.length > 0) {

				log.setPk_desvoucher(cvos[k].getPk_voucher());
				log.setIssuccess(new UFBoolean(true));
				log.setFailreason(0);

				String genvoucherkey = rs[0].m_strPK;

				LogWrapper wrapper = new LogWrapper();
				wrapper.setLog(log);
				wrapper.setVoucher(vouchers[k]);

				// Only this branch adds to genVouchers, desSrcMap and map, so only vouchers
				// entered with the flag true reach the tally phase.
				genVouchers.addElement(cvos[k]);
				desSrcMap.put(cvos[k].getPk_voucher(), vouchers[k]);

				map.put(cvos[k], log);

				((ArrayList) logList).add(wrapper);
			} else {// 转换时记符合条件的科目为不记账。

				// Clears the assid of every detail and nulls the voucher pk before the second
				// save, so the log's pk_desvoucher becomes null too.
				for (int m = 0; m < cvos[k].getNumDetails(); m++) {
					cvos[k].getDetail(m).setAssid(null);
				}

				(cvos[k]).setErrmessage(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("20021005", "UPP20021005-000011"));
				(cvos[k]).setPk_voucher(null);
				log.setPk_desvoucher(cvos[k].getPk_voucher());
				log.setIssuccess(new UFBoolean(true));
				// Failreason 11 with issuccess true makes the filter in later convertAndLog calls
				// skip this source voucher.
				log.setFailreason(11);
				rs = getFcVoucher().enterBook_RequiresNew(cvos[k], false, log);

				String genvoucherkey = rs[0].m_strPK;
				LogWrapper wrapper = new LogWrapper();
				wrapper.setLog(log);
				wrapper.setVoucher(vouchers[k]);
				((ArrayList) logList).add(wrapper);
			}
		} catch (java.lang.Throwable ex) {
			// Runs the same fallback save as the empty-result branch, but also stores the
			// exception message on the log.
			Logger.error("ConvertExtendBO.convertAndLog Exception::"
					+ ex.getMessage());
			// 记账出现错误后，只为保证现金流量分配制单成功，将此分录设置为不记帐，并重新保存到数据库.
			// 简单处理，以确保都制单成功
			// 清空辅助信息
			for (int m = 0; m < cvos[k].getNumDetails(); m++) {
				cvos[k].getDetail(m).setAssid(null);
			}
			(cvos[k]).setErrmessage(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("20021005", "UPP20021005-000011"));
			(cvos[k]).setPk_voucher(null);
			log.setPk_desvoucher(cvos[k].getPk_voucher());
			log.setIssuccess(new UFBoolean(true));
			log.setMessage(ex.getMessage());
			log.setFailreason(11);
			try {
				// Only a BusinessException is handled here; any other Throwable from this second
				// save leaves saveVoucher and is caught by the convertAndLog loop.
				getFcVoucher().enterBook_RequiresNew(cvos[k], false, log);
			} catch (BusinessException e) {
				Logger.error("ConvertExtendBO.convertAndLog Exception::"
						+ e.getMessage());
				e.printStackTrace();
				// 记入日志
				log.setPk_srcvoucher(vouchers[k].getPk_voucher());
				// The log is marked unsuccessful with failreason 5 and a fresh convert time, so
				// the filter in later calls will not skip this voucher.
				log.setIssuccess(new UFBoolean(false));
				log.setFailreason((int) 5);
				log.setConverttime(new UFDate(System.currentTimeMillis()));
				log.setMessage(e.getMessage());

				LogWrapper wrapper = new LogWrapper();
				wrapper.setLog(log);
				wrapper.setVoucher(vouchers[k]);
				((ArrayList) logList).add(wrapper);

				return;
			}
			LogWrapper wrapper = new LogWrapper();
			wrapper.setLog(log);
			wrapper.setVoucher(vouchers[k]);
			((ArrayList) logList).add(wrapper);
		}
	}

}
