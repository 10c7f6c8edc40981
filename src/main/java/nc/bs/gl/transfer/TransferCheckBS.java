/*
 * Validation helpers for running transfer definitions against one account book and period.
 * checkTransLegal compares each definition's time-limit value with localized limit names and asks
 * the account calendar for quarter end months or the year's last month. checkTransFrequency
 * compares the allowed run count with the history count from the remote transfer service.
 * checkIsVoucherTypeSealed rejects sealed or unknown voucher types and caches those that pass.
 * Both period checks either return joined warning text or, when asked, throw on the first failure.
 */
package nc.bs.gl.transfer;

import java.util.HashMap;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.period3.AccperiodquarterVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class TransferCheckBS {
	/**
	 * Holds voucher types already found unsealed, keyed by voucher-type key; it lives as long as
	 * the instance, so a cached type is not queried again by this instance.
	 */
	private HashMap<String, VouchertypeVO> map = new HashMap<String, VouchertypeVO>();

	/**
	 * Resolved once per instance through NCLocator.
	 */
	IVoucherTypeQry iVoucherTypeQry = (IVoucherTypeQry) NCLocator
			.getInstance().lookup(IVoucherTypeQry.class.getName());

	/**
	 * Returns false both for a null definition and for a usable type, and throws otherwise, so
	 * callers rely on the exception rather than the return value.
	 */
	public boolean checkIsVoucherTypeSealed(TransferVO vo)
			throws BusinessException {
		if (vo == null) {
			return false;
		}
		VouchertypeVO vt = map.get(vo.getPk_vouchertype());

		// A cache miss falls back to the remote query; only types that pass the seal check below
		// are put into the cache.
		if (vt == null) {
			vt = iVoucherTypeQry.findVoucherTypeVOByPK(vo.getPk_vouchertype());
		}
		if (vt == null) {
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl5702", "UC000-0000479")
					+ vo.getPk_vouchertype()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
							"UPP2002gl5702-000034"));
		}
		// Any non-blank seal flag value counts as sealed.
		if (vt != null && vt.getSealflag() != null
				&& vt.getSealflag().toString().trim().length() > 0) {
			String msg = NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000117")
					+ vt.getVouchtypename()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505",
							"UPP20021505-000186");
			throw new BusinessException(msg);
		}
		map.put(vo.getPk_vouchertype(), vt);

		return false;
	}

	/**
	 * 根据帐簿主键和年度得到帐簿目前号最后一个会计期的会计期
	 * 
	 * @param pk_orgbook
	 * @param year
	 *            年度信息
	 * @return
	 */
	public String getLastPeriodByYear(String pk_orgbook, String year) {
		// Returns the month of the book's last period in the given year, or null when the calendar
		// lookup fails; the failure is only printed.
		String period = null;
		try {
			AccountCalendar ac = AccountCalendar.getInstance();
			ac = AccountCalendar.getInstanceByGlorgbook(pk_orgbook);

			ac.set(year);
			period = ac.getLastMonthOfCurrentYear().getMonth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return period;
	}

	/**
	 * 依据年度得到该年各季度的最后一个月 参数:pk_orgbook:帐簿pk;Year:年度;
	 * 
	 */
	public String[] getPeriodsByYear(String pk_orgbook, String year)
			throws Exception {
		Logger.debug("**********************************************");
		Logger.debug("进入方法getPeriodsByYear");
		Logger.debug("**********************************************");
		// Holds the end month of each quarter in the order the calendar returns them, and stays
		// null when there are no quarters or the calendar throws.
		String[] result = null;
		try {
			AccountCalendar ac = AccountCalendar.getInstanceByGlorgbook(pk_orgbook);
			ac.set(year);
			AccperiodquarterVO[] quartervos = ac.getQuarterVOsOfCurrentYear();
			if (quartervos != null && quartervos.length > 0) {
				result = new String[quartervos.length];
				for (int i = 0; i < quartervos.length; i++) {
					result[i] = quartervos[i].getEndmonth();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 判断某个字符串在一个字符串数组里面有没有，只要有一个是，即返回为true
	 * 
	 * @param array
	 *            字符串数组
	 * @param param
	 *            待检验的字符串
	 * @return
	 */
	public boolean isStrInArray(String[] array, String param) {
		// A null or empty array and a null param all give false; null elements are skipped.
		if (array == null || array.length == 0) {
			return false;
		}
		if (param == null) {
			return false;
		}
		for (int i = 0; i < array.length; i++) {
			if (array[i] != null && array[i].equals(param)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断所必选的vos中要结转的结转期间是否合法，即非法的结转期间返回
	 * 传进需要判断的转账凭证集合vos、帐簿主键pk_glorgbook、当前期间信息 参数:vos:需要结转的凭证集合;
	 * pk_glorgbook:帐簿pk; 返回:如果存在结转期间非法的转账凭证，返回提示信息；否则，返回null。
	 */
	public String checkTransLegal(TransferVO[] transfervos, String pk_glorgbook,
			String year, String period, boolean isThrowExption)
			throws Exception {
		Logger.debug("**********************************************");
		Logger.debug("进入方法checkTransLegal");
		Logger.debug("**********************************************");
		if (pk_glorgbook == null) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000224"));
		}
		// 警告提示；
		String strWornigMessage = NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002gl55", "UPP2002gl55-000403");
		boolean isLegal = true;
		String strDefTransLimit = null;
		try {
			for (int i = 0; i < transfervos.length; i++) {
				TransferVO vo = transfervos[i];

				if (vo != null) {
					// The time-limit value is matched against localized names: blank or the
					// UC000-0002494 name means no restriction, the UPP2002GL502-000049 name
					// requires a quarter end month, and the UC000-0001787 name requires the year's
					// last month.
					strDefTransLimit = vo.getTranstimelimit();
				}
				if (strDefTransLimit == null
						|| strDefTransLimit.trim().length() == 0) {
				} else if (strDefTransLimit.equals(NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002GL502",
								"UC000-0002494"))) {
				} else if (strDefTransLimit.equals(NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000049"))) {
					String[] periods = getPeriodsByYear(pk_glorgbook, year);
					// When the calendar yields no quarter end months the definition is skipped,
					// which treats it as legal.
					if (periods == null || periods.length == 0) {
						continue;
					}
					// Matching is exact string equality: if the quarter ends returned are "03",
					// "06", "09" and "12", a period "05" is not among them and fails, while "06"
					// passes.
					if (!isStrInArray(periods, period)) {
						strWornigMessage += NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("20021505", "UPP20021505-000225")
								+ transfervos[i].getTransferno()
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"20021505", "UPP20021505-000226");
						if (isLegal) {
							isLegal = false;
						}
						// With the throw flag true, the first failure throws with the message
						// built so far; otherwise checking continues over all definitions.
						if (isThrowExption) {
							BusinessException ex = new BusinessException(
									strWornigMessage);

							throw ex;
						}
					}
				} else if (strDefTransLimit.equals(NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002GL502",
								"UC000-0001787"))) {
					String lastperiod = getLastPeriodByYear(pk_glorgbook, year);
					if (lastperiod == null || lastperiod.trim().length() == 0) {
						continue;
					}
					if (!period.equals(lastperiod)) {
						strWornigMessage += NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("20021505", "UPP20021505-000225")
								+ transfervos[i].getTransferno()
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"20021505", "UPP20021505-000226");
						isLegal = false;
						if (isThrowExption) {
							BusinessException ex = new BusinessException(
									strWornigMessage);

							throw ex;
						}
					}
				}
			}
			if (isLegal) {
				return null;
			} else {
				// Drops the first character of the accumulated text before returning it; a null
				// return means every definition passed.
				strWornigMessage = strWornigMessage.substring(1,
						strWornigMessage.length());
				return strWornigMessage;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 判断所必选的vos中要结转的次数是否合法，并把不合法的结转凭证提示出来
	 * 传进需要判断的月末结转凭证数组vos、帐簿主键pk_glorgbook、当前期间信息 参数:vos:需要结转的凭证集合;
	 * pk_glorgbook:帐簿pk; 返回:如果存在结转次数不合法的转账凭证，返回提示信息；否则，返回null。
	 */
	public String checkTransFrequency(TransferVO[] transfervos,
			String pk_glorgbook, String year, String period,
			boolean isThrowException) throws Exception {
		if (pk_glorgbook == null) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000221"));
		}
		String strWornigMessage = NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002gl55", "UPP2002gl55-000403");
		boolean isLegal = true;
		String strDefTransLimit = null;
		Integer iTransfrequency = null;
		for (int i = 0; i < transfervos.length; i++) {
			String pk_transfer = transfervos[i].getPk_transfer();
			TransferVO vo = transfervos[i];

			if (vo != null) {
				strDefTransLimit = vo.getTranstimelimit();
				iTransfrequency = vo.getTransfrequency();
			}
			// A definition without a time-limit value or an allowed count is not counted.
			if (strDefTransLimit == null || iTransfrequency == null) {
			} else {
				// The history count is queried for this book, definition key, year and period; a
				// null count skips the definition.
				Integer transferCount = GLPubProxy.getRemoteITransfer()
						.queryHistoryTransfer(pk_glorgbook, pk_transfer, year,
								period);
				if (transferCount == null) {
					continue;
				}
				// Reaching the allowed count already blocks: with a frequency of 2 and two
				// recorded runs, 2 >= 2 fails, while one recorded run passes.
				if (transferCount.intValue() >= iTransfrequency.intValue()) {
					strWornigMessage += NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("20021505", "UPP20021505-000192")
							+ vo.getTransferno()
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"20021505", "UPP20021505-000223");
					isLegal = false;
					if (isThrowException) {
						BusinessException ex = new BusinessException(
								strWornigMessage);
						throw ex;
					}
					// The loop stops at the first over-limit definition, so the message names at
					// most one.
					break;
				}

			}

		}

		if (!isLegal) {
			// As in checkTransLegal, the first character is removed; null means no definition
			// exceeded its count.
			strWornigMessage = strWornigMessage.substring(1, strWornigMessage
					.length());
			return strWornigMessage;
		} else {
			return null;
		}
	}

}
