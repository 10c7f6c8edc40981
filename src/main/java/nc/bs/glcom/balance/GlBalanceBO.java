/*
 * Runs balance, occurrence, detail-book and assembly queries. For each call, getQueryEnv first
 * prepares the environment: a temporary table of subjects for the subject version,
 * auxiliary-accounting ID tables when the query has such conditions, and the accounting periods of
 * a date-based query. A fresh GlBalanceDMO is then called with that environment. getBalance
 * combines three queries with subject display data, and isBalanceDetailEqual checks stored
 * balances against tallied voucher details.
 */
package nc.bs.glcom.balance;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;

import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.glcom.balance.SubjDispVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * 余额、发生额、明细账查询的入口：按查询条件准备查询环境（当前版本科目临时表、辅助核算临时表、
 * 按日期查询时的会计期间），再由余额DMO取数
 */
public class GlBalanceBO {

	/**
	 * 查询环境：curVerSubjTable 为查询科目（含下级）在科目版本下的临时表；subjsingle、subjcond 为空串时
	 * 按该临时表连接科目；有辅助核算条件时 ass 为辅助核算标识临时表。按日期查询时查询条件的userData
	 * 为起止日期所在的会计期间。
	 */
	private Hashtable getQueryEnv(GlBalanceDMO dmo, GlQueryVO queryvo) throws Exception {
		String[] pk_glorgbooks = queryvo.getPk_glorgbook();
		// When no base book is given, the first queried book is used.
		String baseGlorgbook = queryvo.getBaseGlOrgBook() == null ? pk_glorgbooks[0] : queryvo.getBaseGlOrgBook();
		String year = queryvo.getSubjVersionYear();
		String period = queryvo.getSubjVerisonPeriod();
		GlPeriodVO[] periods = null;
		if (!queryvo.isQueryByPeriod()) {
			// For a date-based query, periods are looked up in the first book only. A missing end
			// date uses the start date's period for both ends. The pair is stored in the query's
			// userData, so this changes the caller's query object.
			GlPeriodVO begin = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(pk_glorgbooks[0], queryvo.getDate());
			GlPeriodVO end = queryvo.getEndDate() == null ? begin
					: GLPeriodDataCatch.getInstance().getGLperiodVOByDate(pk_glorgbooks[0], queryvo.getEndDate());
			periods = new GlPeriodVO[] { begin, end };
			queryvo.setUserData(periods);
		}
		if (year == null) {
			// When no subject version is given, it is taken from the end of the range: the end
			// date's period, or else endYear and endPeriod, each falling back to year or period.
			year = periods == null ? (queryvo.getEndYear() == null ? queryvo.getYear() : queryvo.getEndYear()) : periods[1].getYear();
			period = periods == null ? (queryvo.getEndPeriod() == null ? queryvo.getPeriod() : queryvo.getEndPeriod()) : periods[1].getMonth();
		}
		Hashtable env = new Hashtable();
		env.put("curVerSubjTable", GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(pk_glorgbooks, baseGlorgbook, year,
				period, queryvo.getPk_user(), queryvo.getAccsubjCode(), queryvo.getPk_accsubj(), true, false));
		env.put("subjsingle", "");
		env.put("subjcond", "");
		if ((queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0)
				|| (queryvo.getAssVos() != null && queryvo.getAssVos().length > 0))
			dmo.getIDtable(queryvo.getAssIDs(), queryvo.getAssVos(), env, pk_glorgbooks);
		return env;
	}

	public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getBeginBalance(queryvo, false, getQueryEnv(dmo, queryvo));
	}

	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getEndBalance(queryvo, false, getQueryEnv(dmo, queryvo));
	}

	public GlBalanceVO[] getOccur(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getOccur(queryvo, false, getQueryEnv(dmo, queryvo));
	}

	public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getAccountDetail(queryvo, getQueryEnv(dmo, queryvo));
	}

	public GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getSumBigAmount(queryvo, getQueryEnv(dmo, queryvo));
	}

	public GlDetailVO[] getDetailBook(GlQueryVO queryvo) throws Exception {
		GlBalanceDMO dmo = new GlBalanceDMO();
		return dmo.getDetailBook(queryvo, getQueryEnv(dmo, queryvo));
	}

	/**
	 * 按凭证汇总科目：科目版本未给出时取查询年度和截止期间
	 */
	public SubjAssembleVO[] getAssembleFromVoucher(SubjAssembleQryVO p_qryVO) throws Exception {
		Hashtable env = new Hashtable();
		env.put("curVerSubjTable", GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(
				new String[] { p_qryVO.getPk_glorgbook() }, p_qryVO.getPk_glorgbook(),
				p_qryVO.getSubjVersionYear() == null ? p_qryVO.getYear() : p_qryVO.getSubjVersionYear(),
				p_qryVO.getSubjVerisonPeriod() == null ? p_qryVO.getEndPeriod() : p_qryVO.getSubjVerisonPeriod(),
				p_qryVO.getPk_user(), p_qryVO.getSubjCodes(), p_qryVO.getPk_subjs(), p_qryVO.isUseSubjVersion(), false));
		return new GlBalanceDMO().getAssembleFromVoucher(p_qryVO, env);
	}

	/**
	 * 余额表与已记账凭证分录是否一致：返回账簿该期间余额表合计与已记账分录合计（按科目、币种、辅助核算）
	 * 不相等的科目，一致时返回空数组
	 */
	public String[] isBalanceDetailEqual(String pk_glorgbook, String year, String period) throws Exception {
		// Lists the subjects whose stored balance does not match the tallied details of the
		// period. Balance rows are unioned with negated detail amounts and grouped by subject,
		// currency and assid, and any group with a non-zero sum is a mismatch. For example, a
		// stored debit of 100 against details summing to 90 leaves 10, so that subject is
		// returned. distinct collapses a subject that differs in several groups.
		String amounts = "debitquantity, debitamount, fracdebitamount, localdebitamount,"
				+ " creditquantity, creditamount, fraccreditamount, localcreditamount";
		String sql = "select distinct pk_accsubj from (select pk_accsubj, pk_currtype, assid"
				+ " from (select pk_accsubj, pk_currtype, assid, " + amounts
				+ " from gl_balance where pk_glorgbook = ? and year = ? and period = ?"
				+ " union all select detail.pk_accsubj, detail.pk_currtype, detail.assid,"
				+ " -detail.debitquantity, -detail.debitamount, -detail.fracdebitamount, -detail.localdebitamount,"
				+ " -detail.creditquantity, -detail.creditamount, -detail.fraccreditamount, -detail.localcreditamount"
				+ " from gl_voucher voucher, gl_detail detail where voucher.pk_voucher = detail.pk_voucher"
				+ " and voucher.pk_glorgbook = ? and voucher.year = ? and voucher.period = ?"
				+ " and voucher.dr = 0 and detail.dr = 0 and voucher.pk_manager <> 'N/A') amount"
				+ " group by pk_accsubj, pk_currtype, assid"
				+ " having sum(debitquantity) <> 0 or sum(debitamount) <> 0 or sum(fracdebitamount) <> 0"
				+ " or sum(localdebitamount) <> 0 or sum(creditquantity) <> 0 or sum(creditamount) <> 0"
				+ " or sum(fraccreditamount) <> 0 or sum(localcreditamount) <> 0) diff";
		SQLParameter param = new SQLParameter();
		// The SQL has two sets of book, year and period placeholders, one for gl_balance and one
		// for the vouchers, so the three values are added twice.
		for (int i = 0; i < 2; i++) {
			param.addParam(pk_glorgbook);
			param.addParam(year);
			param.addParam(period);
		}
		List subjs = (List) new BaseDAO().executeQuery(sql, param, new ColumnListProcessor());
		return (String[]) subjs.toArray(new String[subjs.size()]);
	}

	/**
	 * 余额表取数：期初余额、本期发生、本年累计发生（从第一期到截止期间，各行带科目编码），及所查账簿科目的显示名称与双向标志
	 */
	public BalanceResultVO getBalance(GlQueryVO queryvo) throws Exception {
		BalanceResultVO result = new BalanceResultVO();
		// Each query gets its own clone because getQueryEnv writes into the query object, and the
		// year-to-date query also changes the period.
		result.bsVo[0] = getBeginBalance((GlQueryVO) queryvo.clone());
		result.bsVo[1] = getOccur((GlQueryVO) queryvo.clone());
		GlQueryVO accumVO = (GlQueryVO) queryvo.clone();
		// Starting from period "01" and keeping the same end makes this third query cover
		// occurrences from the year's first period to the end period.
		accumVO.setPeriod("01");
		result.bsVo[2] = getOccur(accumVO);
		SubjDispVO subjdisp = new SubjDispVO();
		HashMap codes = new HashMap();
		String[] pk_glorgbooks = queryvo.getPk_glorgbook();
		for (int i = 0; pk_glorgbooks != null && i < pk_glorgbooks.length; i++) {
			SQLParameter param = new SQLParameter();
			param.addParam(pk_glorgbooks[i]);
			List<?> rows = (List<?>) new BaseDAO().executeQuery(
					"select subjcode, isnull(dispname, subjname), bothorient, pk_accsubj from bd_accsubj where pk_glorgbook = ?", param,
					new ArrayListProcessor());
			HashMap names = new HashMap();
			HashMap both = new HashMap();
			for (Object row : rows) {
				Object[] cols = (Object[]) row;
				names.put(cols[0], cols[1]);
				both.put(cols[0], cols[2]);
				codes.put(cols[3], cols[0]);
			}
			HashMap info = new HashMap();
			info.put(pk_glorgbooks[i], names);
			// The flags are stored under the book key with "BOTH" appended, next to the names
			// stored under the plain book key.
			info.put(pk_glorgbooks[i] + "BOTH", both);
			subjdisp.addSubjDispInfo(info);
		}
		result.subjdispinfo = subjdisp;
		// Every returned row gets its subject code, which is null when its subject was not found
		// in any queried book.
		for (int k = 0; k < result.bsVo.length; k++)
			for (int j = 0; result.bsVo[k] != null && j < result.bsVo[k].length; j++)
				result.bsVo[k][j].setAccsubjCode((String) codes.get(result.bsVo[k][j].getPk_accsubj()));
		return result;
	}
}
