/*
 * Exposes general-ledger book queries as a service. Balance, occurrence and detail reads go to a
 * new GlBalanceBO per call, and recalculation and the profit-and-loss subject checks go to
 * GlBalanceDMO. Every failure passes through toBusinessException, so callers see only
 * BusinessException. getDetailBooksData is the one method that combines several BO reads: it
 * splits the query by year, then gathers the auxiliary contents for every assid it met. No state
 * is kept between calls.
 */
package nc.impl.gl.pub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.bs.glcom.balance.GlBalanceBO;
import nc.bs.glcom.balance.GlBalanceDMO;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 账簿查询公共服务：余额、发生额、明细账由余额BO取数，余额重算由余额DMO完成
 */
public class CommAccBookPubImpl implements ICommAccBookPub {

	public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo) throws BusinessException {
		try {
			// No BO instance is shared, so each request starts from a fresh GlBalanceBO; the five
			// methods below follow the same pattern.
			return new GlBalanceBO().getBeginBalance(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getEndBalance(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getOccur(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getOccur(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getAccountDetail(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getSumBigAmount(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlDetailVO[] getDetailBook(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getDetailBook(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	/**
	 * 辅助明细账取数：按年度分解查询条件，每年一段期初余额和分录（按账簿、科目、辅助核算标识分组），本年初到起始期间
	 * 的本年累计，按日期查询时本月初到起始日的本期累计，及所涉辅助核算标识的辅助核算内容
	 */
	public DetailResultVO getDetailBooksData(GlQueryVO queryvo) throws BusinessException {
		try {
			GlBalanceBO bo = new GlBalanceBO();
			// When the query asks for all currencies, every grouping below gets field 7 in front,
			// so results are split by that extra field as well.
			boolean allCurr = CurrTypeConst.ALL_CURRTYPE().equals(queryvo.getCurrTypeName());
			// One query comes back per year of the range, and both result arrays are sized to
			// match, so index i always refers to the same year.
			GlQueryVO[] years = new GlQueryVOTool().classifyQueryVOByYear(queryvo);
			DetailResultVO rst = new DetailResultVO();
			rst.inits = new GlBalanceVO[years.length][];
			rst.details = new GlDetailVO[years.length][];
			for (int i = 0; i < years.length; i++) {
				// Each derived query is a clone, so changing includeLast and the group fields
				// never alters years[i] or the caller's queryvo.
				GlQueryVO init = (GlQueryVO) years[i].clone();
				init.setIncludeLast(false);
				init.setGroupFields(allCurr ? new int[] { 7, 31, 4, 2, 19 } : new int[] { 31, 4, 2, 19 });
				GlBalanceVO[] inits = bo.getBeginBalance(init);
				rst.inits[i] = inits == null || inits.length == 0 ? null : inits; // 无期初的年度不占一段
				GlQueryVO occur = (GlQueryVO) years[i].clone();
				occur.setIncludeLast(true);
				occur.setGroupFields(allCurr ? new int[] { 7, 31, 2, 3, 4, 19 } : new int[] { 31, 2, 3, 4, 19 });
				rst.details[i] = bo.getDetailBook(occur);
			}
			GlQueryVO accYear = (GlQueryVO) queryvo.clone();
			// For a date query, the accounting period containing the start date is looked up
			// through the first book only. getPk_glorgbook() must therefore hold at least one key,
			// and that book's calendar decides the year and end period for all books.
			if (!accYear.isQueryByPeriod()) {
				GlPeriodVO period = GLPubProxy.getRemoteGlPeriod().getPeriod(queryvo.getPk_glorgbook()[0], queryvo.getDate());
				accYear.setQueryByPeriod(true);
				accYear.setYear(period.getYear());
				accYear.setEndPeriod(period.getMonth());
				// The period accumulation covers the start date's month from its first day up to
				// the query date, with includeLast off.
				GlQueryVO accPeriod = (GlQueryVO) queryvo.clone();
				accPeriod.setEndDate(queryvo.getDate());
				accPeriod.setDate(period.getMonthStartDay());
				accPeriod.setIncludeLast(false);
				accPeriod.setGroupFields(allCurr ? new int[] { 7, 31, 2, 3, 4, 19 } : new int[] { 31, 2, 3, 4, 19 });
				// When the query starts on the first day of the month, that range is empty, so the
				// read is skipped and accOccurPeriod is not set.
				if (!queryvo.getDate().equals(period.getMonthStartDay()))
					rst.accOccurPeriod = bo.getOccur(accPeriod);
			} else {
				// In period mode the year accumulation ends at the query's start period; with
				// period 01 set next as the start, a query from period 05 accumulates 01 to 05
				// with includeLast off.
				accYear.setEndPeriod(queryvo.getPeriod());
			}
			accYear.setPeriod("01");
			accYear.setIncludeLast(false);
			accYear.setGroupFields(allCurr ? new int[] { 7, 31, 4, 2, 19 } : new int[] { 31, 4, 2, 19 });
			rst.accOccurYear = bo.getOccur(accYear);
			// Every assid met in the accumulations, begin balances and details is collected once,
			// in order of first appearance; nulls are skipped and contains keeps duplicates out.
			Vector assids = new Vector();
			// The null check on each outer entry covers accOccurPeriod, which stays unset in
			// period mode or on a month-start date.
			GlBalanceVO[][] balances = new GlBalanceVO[][] { rst.accOccurYear, rst.accOccurPeriod };
			for (int i = 0; i < balances.length; i++)
				for (int j = 0; balances[i] != null && j < balances[i].length; j++)
					if (balances[i][j].getAssID() != null && !assids.contains(balances[i][j].getAssID()))
						assids.addElement(balances[i][j].getAssID());
			for (int i = 0; i < years.length; i++) {
				for (int j = 0; rst.inits[i] != null && j < rst.inits[i].length; j++)
					if (rst.inits[i][j].getAssID() != null && !assids.contains(rst.inits[i][j].getAssID()))
						assids.addElement(rst.inits[i][j].getAssID());
				for (int j = 0; rst.details[i] != null && j < rst.details[i].length; j++)
					if (rst.details[i][j].getAssid() != null && !assids.contains(rst.details[i][j].getAssid()))
						assids.addElement(rst.details[i][j].getAssid());
			}
			// The remote lookup runs only when at least one id was found; otherwise glAssVo is
			// left unset.
			if (assids.size() > 0)
				rst.glAssVo = GLPubProxy.getRemoteFreevaluePub().queryAllByIDs((String[]) assids.toArray(new String[assids.size()]), null);
			return rst;
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public String[] isBalanceDetailEqual(String pk_glorgbook, String year, String period) throws BusinessException {
		try {
			return new GlBalanceBO().isBalanceDetailEqual(pk_glorgbook, year, period);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	/**
	 * 期末余额不为零的损益类科目
	 */
	public AccsubjVO[] getCarryOverSubjs(String pk_glorgbook, String year, String period) throws BusinessException {
		try {
			List codes = new GlBalanceDMO().queryAllSYData(pk_glorgbook, year, period);
			return GLPubProxy.getAccsubjDataQuery().queryAccsubjVosByCodes(pk_glorgbook, null,
					(String[]) codes.toArray(new String[codes.size()]));
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	/**
	 * 按辅助核算汇总后借贷不平的损益类科目
	 */
	public AccsubjVO[] getAccsubjFreevalueBalanceSubjs(String pk_glorgbook, String year, String period)
			throws BusinessException {
		try {
			// Each map value holds two UFDouble sums, and a subject code is kept when they differ:
			// 100 against 80 is reported, 100 against 100 is not.
			Map map = new GlBalanceDMO().queryAllSYDataWithAssid(pk_glorgbook, year);
			List codes = new ArrayList();
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				List sums = (List) entry.getValue();
				if (((UFDouble) sums.get(0)).compareTo((UFDouble) sums.get(1)) != 0)
					codes.add(entry.getKey());
			}
			return GLPubProxy.getAccsubjDataQuery().queryAccsubjVosByCodes(pk_glorgbook, null,
					(String[]) codes.toArray(new String[codes.size()]));
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public Boolean recalculateBalanceByAcc(String accYear, String accPeriod, String pk_glorgbook, String[] accsubjs)
			throws BusinessException {
		try {
			return new GlBalanceDMO().recalculateBalanceByAcc(accYear, accPeriod, pk_glorgbook, accsubjs);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	private BusinessException toBusinessException(Exception e) {
		// A BusinessException, subclasses included, is passed on unchanged; anything else becomes
		// a GLBusinessException that keeps the message and has the original as its cause.
		if (e instanceof BusinessException)
			return (BusinessException) e;
		return new GLBusinessException(e.getMessage(), e);
	}
}
