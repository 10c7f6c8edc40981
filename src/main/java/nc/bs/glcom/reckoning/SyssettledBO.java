/*
 * Exposes settlement-log operations by delegating each call to a new SyssettledDMO. Any exception
 * is logged and rethrown as a GLBusinessException whose message names the operation. isGlSettled
 * also combines the settled periods the DMO returns with each ledger book's AccountCalendar, to
 * decide whether every given book is settled through the last month of a year.
 */
package nc.bs.glcom.reckoning;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.pub.BusinessException;

public class SyssettledBO {
	
	/**
	 * One logger is shared by all instances, and it records every wrapped exception and the debug
	 * output of isGlSettled.
	 */
	private static final Log log = Log.getInstance(SyssettledBO.class);

	public SyssettledBO() {
		super();
	}
	
	/**
	 * <p>
	 * 插入结帐日志
	 * 
	 * @param syssettled
	 * @return String 数据库主键标示
	 * @exception nc.vo.pub.BusinessException
	 */
	public String insert(SyssettledVO syssettled)
		throws nc.vo.pub.BusinessException {
		String key = null;
		try {
			nc.bs.glcom.reckoning.SyssettledDMO dmo = new nc.bs.glcom.reckoning.SyssettledDMO();
			key = dmo.insert(syssettled);
			return key;
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBO::insert(SyssettledVO) Exception!",
				e);
		}
	}
	
	/**
	 * <p>
	 * 删除结帐日志
	 * 
	 * @param vo
	 * @exception nc.vo.pub.BusinessException
	 */
	public void delete(SyssettledVO vo) throws nc.vo.pub.BusinessException {
		try {
			nc.bs.glcom.reckoning.SyssettledDMO dmo = new nc.bs.glcom.reckoning.SyssettledDMO();
			dmo.delete(vo);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBO::delete(SyssettledPK) Exception!",
				e);

		}
	}
	
	/**
	 * <p>
	 * 更新结帐日志
	 * 
	 * @param syssettled
	 * @exception nc.vo.pub.BusinessException
	 */
	public void update(SyssettledVO syssettled)
		throws nc.vo.pub.BusinessException {
		try {
			nc.bs.glcom.reckoning.SyssettledDMO dmo = new nc.bs.glcom.reckoning.SyssettledDMO();

			dmo.update(syssettled);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBO::update(SyssettledVO) Exception!",
				e);
		}
	}
	
	/**
	 * <p>
	 * 按条件VO查询结帐日志
	 * 
	 * @param condSyssettledVO
	 * @param isAnd
	 * @return SyssettledVO[]
	 * @exception nc.vo.pub.BusinessException
	 */
	public SyssettledVO[] queryByVO(SyssettledVO condSyssettledVO, Boolean isAnd)
		throws nc.vo.pub.BusinessException {
		SyssettledVO[] syssettleds = null;
		try {
			nc.bs.glcom.reckoning.SyssettledDMO dmo = new nc.bs.glcom.reckoning.SyssettledDMO();
			syssettleds = dmo.queryByVO(condSyssettledVO, isAnd);
			return syssettleds;
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBean::queryByVO(SyssettledVO condSyssettledVO, Boolean isAnd) Exception!",
				e);
		}
	}
	
	/**
	 * <p>
	 * 根据账簿主键、功能码查结帐期间
	 * 
	 * @param pk_glorgbook
	 * @param funcCode
	 * @return String[]
	 * @exception nc.vo.pub.BusinessException
	 */
	public String[] querySettledPeriod(String pk_glorgbook, String funcCode)
		throws BusinessException {
		String[] yearmonths = null;
		try {
			SyssettledDMO dmo = new SyssettledDMO();
			yearmonths = dmo.querySettledPeriod(pk_glorgbook, funcCode);
			return yearmonths;
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBO::querySettledPeriod(String, String) Exception!",
				e);
		}
	}
	
	/**
	 * <p>
	 * 检查各电子账簿是否结帐到指定年度的最后一个月
	 * 
	 * @param pk_glorgbooks
	 * @param year
	 * @return boolean
	 * @exception nc.vo.pub.BusinessException
	 */
	public boolean isGlSettled(String[] pk_glorgbooks, String year)
		throws BusinessException {
		// Starts false, so a null or empty result from the DMO yields false.
		boolean allGlSettled = false;
		String[][] orgbookyearmonths = null;
		try {
			nc.bs.glcom.reckoning.SyssettledDMO dmo = new nc.bs.glcom.reckoning.SyssettledDMO();
			// Each returned row is read as book key, settled year, settled month.
			orgbookyearmonths = dmo.queryGlSettledPeriod(pk_glorgbooks);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(
				"SyssettledBO::querySettledPeriod(String, String) Exception!",
				e);
		}
		if (orgbookyearmonths != null && orgbookyearmonths.length > 0) {
			for (int i = 0; i < orgbookyearmonths.length; i++) {
				log.debug("$$$$$pk_glorgbook$$$$$" + orgbookyearmonths[i][0]);
				if (orgbookyearmonths[i][0] == null)
					log.debug("$$$$$pk_glorgbook is null$$$$$");
				// The calendar is looked up per book key. Setting it to the given year makes
				// getLastMonthOfCurrentYear return that book's final month of that year.
				AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(orgbookyearmonths[i][0]);
				calendar.set(year);
				AccperiodmonthVO month = calendar.getLastMonthOfCurrentYear();
				// A row with both year and month empty counts as never settled and fails the whole
				// check at once.
				if (orgbookyearmonths[i][1].equals("")
					&& orgbookyearmonths[i][2].equals("")) {
					return false;
				}
				// The years are compared as strings, so a settled year sorting before the given
				// year means the book is not settled through it.
				if (year.compareTo(orgbookyearmonths[i][1]) > 0) {
					return false;
				}
				// In the same year, the book passes only if its settled month is not below the
				// last month, e.g. last month "12" against settled "11" returns false.
				if (year.compareTo(orgbookyearmonths[i][1]) == 0) {
					if (month.getMonth().compareTo(orgbookyearmonths[i][2]) > 0) {
						return false;
					}
				}
				allGlSettled = true;
			}
		}
		return allGlSettled;
	}
}
