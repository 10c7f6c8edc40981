/*
 * Serves cash-flow figures and general-ledger balances for a ledger book, and turns a posted
 * voucher into cash-flow analysis rows. The getXJLL family works in four steps: it moves the dates
 * forward to the book's start date, resolves the item name, and picks leaf subjects through
 * getAccSub. It then asks the remote account-book service through GLPubProxy for an end balance, a
 * begin balance, or both, and returns debit minus credit in the chosen amount column. Item names
 * that match none of the localized prefixes go to CashFlowCaseIODMO, and so do the code, key and
 * period lookups. The only shared state is the static log, but many methods change the caller's
 * GlQueryVO in place before querying.
 */
package nc.bs.gl.cashflowcaseio;

import java.util.Vector;

import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.bs.gl.cashflowcase.CashFlowCaseBO;
import nc.bs.gl.cashflowcase.CashflowDMO;
import nc.bs.gl.cashflowcase.CashflowcaseDMO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.gl.cashflowcase.CashFlowForIUFOCondVO;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.QueryConditionVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.analyze.CashflowAnalyzeExecutor;
import nc.vo.gl.cashflowcase.analyze.CfAnalyzeEnvVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Keeps no instance fields. Each method creates its own DMO, BO and query objects, and the only
 * state held across calls is the static logger.
 */
public class CashFlowCaseIOBO implements nc.itf.gl.pub.ICashFlowCaseIO {
	/**
	 * Most catch blocks log the cause here before wrapping it in a BusinessException.
	 * getXJLLOfCurrtypeByName logs through the static Logger instead.
	 */
	private final static Log log = Log.getInstance(CashFlowCaseIOBO.class);

	public CashFlowCaseIOBO() {
	}

	/**
	 * 动态分析
	 */
	public UFBoolean dyAnalyze(nc.vo.gl.pubvoucher.VoucherVO vo)
			throws BusinessException {
		// Nothing reassigns this value, so every path past the null checks returns a false
		// UFBoolean, whether or not analysis rows were inserted.
		UFBoolean rs = new UFBoolean(false);

		// A null voucher, or one without detail lines, yields null rather than false, so callers
		// must handle three outcomes.
		if (vo == null)
			return null;

		// getDetail() is assumed non-null here; only an empty detail list is treated as nothing to
		// analyze.
		if (vo.getDetail().size() < 1)
			return null;

		// Produces one analysis row per voucher detail, carrying the voucher's corp, book and
		// voucher keys (see getMyVoucherVO).
		nc.vo.gl.cashflowcase.VoucherVO[] myVoucherVO = getMyVoucherVO(vo);

		CfAnalyzeEnvVO envVO = new CfAnalyzeEnvVO();

		envVO.setPk_corp(vo.getPk_corp());
		envVO.setVos(myVoucherVO);
		// The environment's analyze type is set to an empty string, while each row built by
		// getMyVoucherVO carries its own localized analyze type.
		envVO.setAnalyzeType("");

		try {
			SubrelationVO[] subRelation = null;
			CashflowVO[] cashflows = null;
			/*
			 * 得到 现金流量项目关系
			 */
			SubrelationVO qvo = new SubrelationVO();
			qvo.setPk_corp(vo.getPk_corp());
			CashFlowCaseBO bean = new CashFlowCaseBO();
			// The subject-to-item relations are looked up by the voucher's ledger book key, not by
			// the corp key set on the environment.
			subRelation = bean.querySubrelationBySubjSpread(vo.getPk_glorgbook());
			/*
			 * 得到 现金流量项目
			 */
			CashflowVO qryVO = new CashflowVO();
			qryVO.setPk_corp(vo.getPk_corp());
			// Loads the cash-flow items for the voucher's corp. This query runs even when the
			// relation check below ends the method early.
			cashflows = bean.queryCashflow(qryVO, Boolean.TRUE);

			// With no subject relations the analyzer cannot map any detail to an item, so the
			// method returns before running it and inserts nothing.
			if (subRelation == null || subRelation.length < 1)
				return rs;

			envVO.setCashflows(cashflows);
			// Cash-flow items are placed on the environment before the relations are filled in,
			// and both must be present before execute is called.
			envVO.fillSubRelation(subRelation);

			CashflowAnalyzeExecutor t = new CashflowAnalyzeExecutor();
			// The executor turns the voucher rows and relations into case rows. A null or empty
			// result means there is nothing to store.
			Vector<CashflowcaseVO> vs = t.execute(envVO);

			if (vs != null && vs.size() > 0) {
				CashflowcaseDMO cashDMO = new CashflowcaseDMO();
				// Inserts all case rows in one batch call. A failure here propagates to the catch
				// below, so the caller sees a BusinessException, not a partial success flag.
				cashDMO.insertArray(vs.toArray(new CashflowcaseVO[0]));
			}
			return rs;
		} catch (Exception e) {
			// Any failure from the BO, the executor or the insert is logged, then rethrown with
			// the method signature as the message.
			log.error(e);
			throw new BusinessException(
					"UFBoolean dyAnalyze(nc.vo.gl.pubvoucher.VoucherVO vo) ", e);
		}
	}

	/**
	 * 
	 * 判断'凭证分析中间表'中是否有分析错误的凭证
	 * 
	 * @return boolean - true 有错误标志
	 * 
	 */
	public boolean hasErrAnalyzedVoucher(String pk_glorgbook, String year,
			String month) throws BusinessException {
		// The condition object carries year, month, book and corp. The corp is derived from the
		// book key, so callers pass only the book.
		QueryConditionVO conVO = new QueryConditionVO();

		// The check flag is always turned on for this query; the BO decides how the flag narrows
		// the search for flagged vouchers.
		conVO.setCheck(true);
		conVO.setMonth(month);
		conVO.setYear(year);
		conVO.setPk_glorgbook(pk_glorgbook);
		conVO.setPk_Corp(BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));

		CashFlowCaseBO bean = new CashFlowCaseBO();

		// The answer comes straight from the BO's reckoning check; this method adds no filtering
		// of its own.
		return bean.hasErrorAnalyzedVoucherForReckoning(conVO);
	}

	/**
	 * 
	 * 根据pk_glorgbook和现金银行标志查询末级科目的PK
	 * 
	 * @return String[] - 符合条件的末级科目PK，无则返回null
	 * 
	 */
	public String[] getAccSub(String pk_glorgbook, Integer[] cashbankflag)
			throws BusinessException {
		// Collects the keys of leaf subjects whose cash-bank flag matches any of the given values.
		// It returns null rather than an empty array when nothing matches, and every getXJLL
		// branch reads null as "leave the result at zero".
		AccsubjVO[] vos = null;
		String[] rs = null;
		Vector v = new Vector();

		try {
			AccsubjDMO dmo = new AccsubjDMO();
			AccsubjVO qvo = new AccsubjVO();

			qvo.setPk_glorgbook(pk_glorgbook);

			// When cashbankflag is null, no query runs and rs stays null.
			if (cashbankflag != null) {
				for (int i = 0; i < cashbankflag.length; i++) {
					// The same query object is reused, and only its flag changes per pass, so each
					// of the values (for example 1 and 2) is queried separately.
					qvo.setCashbankflag(cashbankflag[i]);

					vos = dmo.queryByVO(qvo, Boolean.TRUE);

					if (vos != null) {
						for (int j = 0; j < vos.length; j++) {
							// Only subjects whose end flag is true are kept. A subject returned
							// for two different flag values would be added once per match.
							if (vos[j].getEndflag().booleanValue()) {
								v.addElement(vos[j].getPk_accsubj());
							}
						}
					}
				}

				// Copies the collected keys into a new array only when at least one leaf subject
				// was found; otherwise the method returns null.
				if (v != null && v.size() > 0) {
					rs = new String[v.size()];
					v.copyInto(rs);
				}
			}

			return rs;
		} catch (Exception e) {
			log.error(e);
			// Any DMO failure is logged and wrapped; the message text names a different signature
			// from this method's.
			throw new BusinessException(
					"nc.vo.bd.b02.AccsubjVO[] getAccSub(nc.vo.glcom.balance.GlQueryVO glqvo) ",
					e);
		}
	}

	public String[] getAccSubMultiCorp(String[] pk_glorgbooks,
			Integer[] cashbankflag) throws BusinessException {
		// A multi-book variant of getAccSub. Here the book keys and flags all go into a single DMO
		// query instead of one query per flag.
		AccsubjVO[] vos = null;
		String[] rs = null;
		Vector v = new Vector();

		try {
			AccsubjDMO dmo = new AccsubjDMO();

			// The DMO receives both arrays unchanged. Whether null flags or books are accepted
			// depends on queryByCorpPKs.
			vos = dmo.queryByCorpPKs(pk_glorgbooks, cashbankflag);

			if (vos != null) {
				for (int j = 0; j < vos.length; j++) {
					// As in getAccSub, only leaf subjects (end flag true) are kept, and null is
					// returned when none are found.
					if (vos[j].getEndflag().booleanValue()) {
						v.addElement(vos[j].getPk_accsubj());
					}
				}
			}

			if (v != null && v.size() > 0) {
				rs = new String[v.size()];
				v.copyInto(rs);
			}
			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.bd.b02.AccsubjVO[] getAccSub(nc.vo.glcom.balance.GlQueryVO glqvo) ",
					e);
		}
	}

	/**
	 * 
	 * 期间合计
	 * 
	 * Function: param begindate enddate
	 * 
	 * @return GlBalanceVO[]
	 * 
	 */
	public GlBalanceVO[] getAccuOccurMultiCurrType(GlQueryVO glqvo,
			QueryConditionVO conVO) throws BusinessException {

		try {
			
			// glqvo is changed in place. The currency is cleared so the service returns all
			// currencies, which are then filtered locally against conVO. Untallied vouchers follow
			// conVO.isCheck().
			glqvo.setPk_currtype(null);
			glqvo.setCurrTypeName(null);
			
			
			
			
			// Period mode is forced off and the caller's earlier setting is overwritten, unlike
			// getBeginBalance, which switches it on when a year is present.
			glqvo.setQueryByPeriod(false);
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			// Groups by codes 31 and 7. The "New" variants below pass 4 in place of 31, and that
			// is their only difference from these methods.
			glqvo.setGroupFields(new int[] { 31, 7 });

			GlBalanceVO[] balance = null;

			// Asks the remote account-book service for occurrence amounts over the query range,
			// covering every currency because the currency was cleared above.
			balance = GLPubProxy.getRemoteCommAccBookPub().getOccur(glqvo);

			// A null from the service is passed through as null instead of an empty array.
			if (balance == null)
				return null;

			Vector v_reslt = new Vector();
			String[] pk_currtype = conVO.getPk_currtype();

			// Keeps the rows whose currency is in conVO's list, ordered by that list. For example,
			// list [A,B] and rows with currencies A,C,B,A give rows 0,3,2. A currency listed twice
			// copies its rows twice, and a null list or a row with a null currency ends in the
			// catch below.
			for (int m = 0; m < pk_currtype.length; m++) {
				for (int n = 0; n < balance.length; n++) {
					if (balance[n].getPk_currtype().equals(pk_currtype[m])) {
						v_reslt.add(balance[n]);
					}
				}
			}

			// When no row matches a requested currency, the result is null, not an empty array.
			if (v_reslt.size() == 0)
				return null;

            GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
			v_reslt.copyInto(rtnBalance);

			return rtnBalance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	/**
	 * 
	 * 初期累计余额算法
	 * 
	 * Function: param begindate enddate param
	 * 
	 * @return GlBalanceVO[]
	 * 
	 */
	public GlBalanceVO[] getBeginBalance(GlQueryVO glqvo)
			throws BusinessException {
		try {

			
			// Sets the query currency to a localized resource string and the name to another.
			// Together they steer the balance service toward the local-currency totals that
			// getXJLL reads.
			glqvo.setPk_currtype(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"));// 本币（余额查询的本币标记）

			glqvo.setCurrTypeName(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"));// 本币

			

			// When a year is set, the query runs by period and default adjustment is switched off.
			// Without a year it falls back to non-period mode and leaves the adjustment setting
			// alone.
			if (glqvo.getYear() != null) {
				glqvo.setQueryByPeriod(true);
				
				glqvo.setDefaultAdjust(false);
			} else
				glqvo.setQueryByPeriod(false);

			// A single grouping code, 31, so the callers in the getXJLL family read the first
			// returned row, bal[0], as the total.
			glqvo.setGroupFields(new int[] { 31 });

			GlBalanceVO[] balance = null;

			// The result is returned as is, and may be null; callers check both null and length
			// before reading bal[0].
			balance = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
					glqvo);

			return balance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	public GlBalanceVO[] getBeginBalanceMultiCurrType(GlQueryVO glqvo,
			QueryConditionVO conVO) throws BusinessException {

		try {
			
			// Same filtering as getAccuOccurMultiCurrType, except that the begin-balance service is
			// called.
			glqvo.setPk_currtype(null);
			glqvo.setCurrTypeName(null);
			
		
			
			// Period mode is forced off and untallied vouchers follow conVO.isCheck(), as in
			// getAccuOccurMultiCurrType.
			glqvo.setQueryByPeriod(false);
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			glqvo.setGroupFields(new int[] { 31, 7 });

			GlBalanceVO[] balance = null;

			// Begin balances for every currency come back here and are then narrowed by the same
			// nested currency filter as the occurrence method.
			balance = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
					glqvo);

			if (balance == null)
				return null;

			Vector v_reslt = new Vector();
			String[] pk_currtype = conVO.getPk_currtype();

			// The ordering and duplication rules match getAccuOccurMultiCurrType: output follows
			// conVO's currency order, and a currency listed twice copies its rows twice.
			for (int m = 0; m < pk_currtype.length; m++) {
				for (int n = 0; n < balance.length; n++) {
					if (balance[n].getPk_currtype().equals(pk_currtype[m])) {
						v_reslt.add(balance[n]);
					}
				}
			}

			if (v_reslt.size() == 0)
				return null;

            GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
			v_reslt.copyInto(rtnBalance);

			return rtnBalance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	public GlBalanceVO[] getBeginBalanceMultiCurrTypeNew(GlQueryVO glqvo,
			QueryConditionVO conVO) throws BusinessException {

		// Same flow as getBeginBalanceMultiCurrType. Only the grouping changes, with codes 4 and 7
		// in place of 31 and 7.
		try {
			
			glqvo.setPk_currtype(null);
			glqvo.setCurrTypeName(null);
			
			glqvo.setQueryByPeriod(false);
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			// Grouping code 4 replaces 31. Callers expecting one row per group should check which
			// variant they call.
			glqvo.setGroupFields(new int[] { 4, 7 });

			GlBalanceVO[] balance = null;

			balance = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
					glqvo);

			// The null and empty cases behave as in the other multi-currency methods: null from
			// the service, or no currency match, both return null.
			if (balance == null)
				return null;

			Vector v_reslt = new Vector();
			String[] pk_currtype = conVO.getPk_currtype();

			for (int m = 0; m < pk_currtype.length; m++) {
				for (int n = 0; n < balance.length; n++) {
					if (balance[n].getPk_currtype().equals(pk_currtype[m])) {
						v_reslt.add(balance[n]);
					}
				}
			}

			if (v_reslt.size() == 0)
				return null;

            GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
			v_reslt.copyInto(rtnBalance);

			return rtnBalance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	/**
	 * 
	 * 按主键查询现金流量表项目 Function: param CashflowVO
	 * 
	 * @return CashflowVO
	 * 
	 */
	public CashflowVO getCashflow(CashflowVO condCashflowVO, Boolean isAnd)
			throws BusinessException {
		// Looks up one cash-flow item by primary key. Only getPk_cashflow() of the condition
		// object is read.
		CashflowVO cashflows = null;

		try {
			CashflowDMO dmo = new CashflowDMO();
			// Returns whatever the DMO finds. getXJLL and its variants call getCfitemname() on
			// this result without a null check, so an unknown key surfaces as a BusinessException
			// from their catch.
			cashflows = dmo.findByPrimaryKey(condCashflowVO.getPk_cashflow());
			return cashflows;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"CashflowBean::queryCashflow(CashflowVO condCashflowVO, Boolean isAnd) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 查询现金流量项目计数 Function: param key pk_corp
	 * 
	 * @return int
	 * 
	 */
	public int getCashFlowC(String key, String pk_corp) throws BusinessException {
		int cashflows = 0;

		try {
			// Count lookup delegated to the IO DMO; failures are logged and wrapped with a fixed
			// message.
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			cashflows = dmo.getCashFlowC(key, pk_corp);
			return cashflows;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"CashflowBean::getCashFlowC(CashflowVO condCashflowVO, Boolean isAnd) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 查询公司 Function: param unitCode
	 * 
	 * @return String
	 * 
	 */
	public String getCorp(String unitCode) throws BusinessException {
		String str = null;

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			// Resolves the corp for a unit code through the IO DMO. A failure becomes a
			// BusinessException that keeps the cause.
			str = dmo.getCorp(unitCode);
			return str;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("String getCorp(String unitCode) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 期末累计余额算法
	 * 
	 * Function: param begindate enddate param
	 * 
	 * @return GlBalanceVO[]
	 * 
	 */
	public GlBalanceVO[] getEndBalance(GlQueryVO glqvo)
			throws BusinessException {

		try {
			
			// Uses the same localized currency string and name as getBeginBalance, so the end and
			// begin figures read the same amount columns.
			glqvo.setPk_currtype(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"));// 本币（余额查询的本币标记）

			glqvo.setCurrTypeName(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"));// 本币
			
	

			// Same rule as getBeginBalance: a year switches on period mode and turns off default
			// adjustment.
			if (glqvo.getYear() != null) {
				glqvo.setQueryByPeriod(true);
				
				glqvo.setDefaultAdjust(false);
			} else
				glqvo.setQueryByPeriod(false);

			glqvo.setGroupFields(new int[] { 31 });

			GlBalanceVO[] balance = null;

			// End balance for the single-row grouping; getXJLL subtracts credit from debit on the
			// first row.
			balance = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(glqvo);

			return balance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	public GlBalanceVO[] getEndBalanceMultiCurrType(GlQueryVO glqvo,
			QueryConditionVO conVO) throws BusinessException {

		try {
			
			glqvo.setPk_currtype(null);
			glqvo.setCurrTypeName(null);
			
		
			
			// Period mode off and untallied vouchers controlled by conVO.isCheck(), matching the
			// other multi-currency methods.
			glqvo.setQueryByPeriod(false);
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			glqvo.setGroupFields(new int[] { 31, 7 });

			GlBalanceVO[] balance = null;

			// Fetches end balances for all currencies before local filtering against conVO's
			// currency list.
			balance = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(glqvo);

			if (balance == null)
				return null;

			Vector v_reslt = new Vector();
			String[] pk_currtype = conVO.getPk_currtype();

			// For each requested currency in order, appends every returned row with that currency.
			// The output order follows conVO's list, not the service's order.
			for (int m = 0; m < pk_currtype.length; m++) {
				for (int n = 0; n < balance.length; n++) {
					if (balance[n].getPk_currtype().equals(pk_currtype[m])) {
						v_reslt.add(balance[n]);
					}
				}
			}

			if (v_reslt.size() == 0)
				return null;

            GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
			v_reslt.copyInto(rtnBalance);

			return rtnBalance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	public GlBalanceVO[] getEndBalanceMultiCurrTypeNew(GlQueryVO glqvo,
			QueryConditionVO conVO) throws BusinessException {

		// Same as getEndBalanceMultiCurrType except for grouping codes 4 and 7.
		try {
			
			glqvo.setPk_currtype(null);
			glqvo.setCurrTypeName(null);
			
	
			
			glqvo.setQueryByPeriod(false);
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			// Grouping code 4 in place of 31, the only difference from the non-"New" end-balance
			// method.
			glqvo.setGroupFields(new int[] { 4, 7 });

			GlBalanceVO[] balance = null;

			balance = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(glqvo);

			if (balance == null)
				return null;

			Vector v_reslt = new Vector();
			String[] pk_currtype = conVO.getPk_currtype();

			for (int m = 0; m < pk_currtype.length; m++) {
				for (int n = 0; n < balance.length; n++) {
					if (balance[n].getPk_currtype().equals(pk_currtype[m])) {
						v_reslt.add(balance[n]);
					}
				}
			}

			if (v_reslt.size() == 0)
				return null;

            GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
			v_reslt.copyInto(rtnBalance);

			return rtnBalance;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"nc.vo.glpub.IVoAccess[] getBalance(nc.vo.glcom.balance.GlQueryVO glqvo ",
					e);
		}
	}

	/**
	 * 
	 * 由平台凭证生成本地凭证
	 * 
	 * Function: param VoucherVO
	 * 
	 * @return nc.vo.gl.cashflowcase.VoucherVO[]
	 * 
	 */
	public nc.vo.gl.cashflowcase.VoucherVO[] getMyVoucherVO(
			nc.vo.gl.pubvoucher.VoucherVO vo) throws BusinessException {

		// Maps each platform voucher detail to one local analysis row, so the array length equals
		// the detail count.
		nc.vo.gl.cashflowcase.VoucherVO[] rs = null;

		// A null voucher or an empty detail list returns null; dyAnalyze checks the same
		// conditions first.
		if (vo == null)
			return null;

		if (vo.getDetail().size() < 1)
			return null;

		rs = new nc.vo.gl.cashflowcase.VoucherVO[vo.getDetail().size()];

		for (int i = 0; i < vo.getDetail().size(); i++) {
			nc.vo.gl.cashflowcase.VoucherVO temp1 = new nc.vo.gl.cashflowcase.VoucherVO();
			// Details are read by index from the detail vector and cast to DetailVO, so every
			// element must be of that type.
			DetailVO temp2 = (DetailVO) vo.getDetail().elementAt(i);

			// Every row repeats the voucher's corp, book and voucher keys. Detail key, subject and
			// debit and credit amounts come from the detail line.
			temp1.setPk_corp(vo.getPk_corp());
			temp1.setPk_glorgbook(vo.getPk_glorgbook());
			temp1.setPk_voucher(vo.getPk_voucher());
			temp1.setPk_detail(temp2.getPk_detail());
			temp1.setPk_subject(temp2.getPk_accsubj());
			temp1.setDebitamount(temp2.getDebitamount());
			temp1.setCreditamount(temp2.getCreditamount());
			// Every generated row starts with flag 0 and the localized analyze type string from
			// the resource bundle.
			temp1.setFlag(0);
			temp1.setAnalyzeType(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000009"));// 日常动态分析

			rs[i] = temp1;
		}
		return rs;
	}

	/**
	 * 
	 * 现金流量项目取数
	 * 
	 * 新增参数 flag 是否计入未记账凭证，true ：计入 false : 不计入
	 * 
	 * Function: param date1 date2 param
	 * 
	 * @return UFDouble
	 * 
	 */
	public UFDouble getXJLL(String pk_glorgbook, UFDate date1, UFDate date2,
			String pk_cashflow, boolean flag, String cashNames)
			throws BusinessException {

		// Computes one cash-flow item value for a book and date range in local amounts. The
		// built-in items are matched by name prefix and read from balances, and every other item
		// goes to the DMO.
		UFDate startDate = null;

		try {
			// Looks up the GL start date of the book. If the lookup throws, the error is only
			// logged and the caller's dates are kept unchanged.
			startDate = GLPubProxy.getRemoteGlPara().getStartDate(
					pk_glorgbook, "GL");

			// With no start date configured the method returns null, not zero, before any date or
			// key checks.
			if (startDate == null)
				return null;

			// Dates earlier than the start date move forward to it. If both dates precede it, both
			// become the start date.
			if (startDate.after(date1))
				date1 = startDate;

			if (startDate.after(date2))
				date2 = startDate;
		} catch (Exception e) {
			log.error(e);
		}

		// The default result is zero. The null checks and any branch whose getAccSub finds no leaf
		// subjects return this zero.
		UFDouble rs = new UFDouble(0);

		try {
			if (pk_glorgbook == null || pk_cashflow == null || date1 == null
					|| date2 == null)
				return rs;

			String cashName = "";

			// Without a supplied name the item is loaded by key and its name used. A supplied name
			// skips the lookup, and its built-in branches never read pk_cashflow, although a null
			// pk_cashflow still returns zero above.
			if (cashNames == null) {
				CashflowVO qvo = new CashflowVO();

				qvo.setPk_cashflow(pk_cashflow);

				CashflowVO vos = getCashflow(qvo, Boolean.TRUE);

				cashName = vos.getCfitemname();
			} else
				cashName = cashNames;

			// A fresh query object. Currency, period mode and grouping are not set here, because
			// getEndBalance and getBeginBalance set them.
			GlQueryVO glqvo = new GlQueryVO();

			glqvo.setPk_glorgbook(new String[] { pk_glorgbook });
			glqvo.setDate(date1);
			glqvo.setEndDate(date2);
			glqvo.setIncludeUnTallyed(flag);

			// Prefixes are tested in order and the first match wins. Names that fit no prefix fall
			// through to the DMO branch for user-defined items.
			if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000001"))) {// 现金期末）
				// 期末
				glqvo.setDate(date2);
				// The end-balance branches query at date2 with the last day included; this branch
				// uses leaf subjects with cash-bank flags 1 and 2.
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = getEndBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000002"))) {// 现金(初期)
				// 期初
				glqvo.setDate(date1);
				// The begin branch queries at date1 with include-last false, against the same flag
				// 1 and 2 subjects as the end branch.
				glqvo.setIncludeLast(false);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000003"))) {// 现金等价物(期末)
				// 期末
				glqvo.setDate(date2);
				glqvo.setIncludeLast(true);

				// This pair of branches uses only flag 3 subjects, queried for the end balance at
				// date2.
				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = getEndBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000004"))) {// 现金等价物（初期）
				// 期初
				glqvo.setDate(date1);
				// This begin branch sets include-last to true, while the flag 1 and 2 begin branch
				// sets it to false.
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000000"))) {// 年度现金净流量测算
				// 取现金流量表以外一的大类科目的发生额

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2), new Integer(3) });

				if (avo != null) {
					GlBalanceVO[] bal1 = null;
					GlBalanceVO[] bal2 = null;

					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);
					glqvo.setIncludeLast(true);
					// The end balance is read at date2 including the last day; the same object is
					// then moved back to date1 for the begin balance.
					glqvo.setDate(date2);

					bal1 = getEndBalance(glqvo);

					glqvo.setDate(date1);
					glqvo.setIncludeLast(false);
					bal2 = getBeginBalance(glqvo);

					UFDouble temp = new UFDouble(0);

					if (bal1 != null && bal1.length >= 1)
						temp = temp.add(bal1[0].getLocaldebitamount().sub(bal1[0].getLocalcreditamount()));

					if (bal2 != null && bal2.length >= 1)
						temp = temp.add(bal2[0].getLocalcreditamount().sub(bal2[0].getLocaldebitamount()));

					// If getAccSub finds no subjects, rs stays zero, even though both balance
					// queries were skipped.
					rs = temp;
				}
			} else {// 用户自定义的项目
				// Items that match no built-in prefix are computed by the DMO from the book's corp
				// and the clamped dates, using the same untallied flag.
				String strPKCorp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
				CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();

				rs = dmo.getXJLL(strPKCorp, pk_glorgbook, date1, date2,
						pk_cashflow, flag);
			}

			return rs;
		} catch (Exception e) {
			// Failures after the start-date step, including a null item name, are logged and
			// rethrown as BusinessException.
			log.error(e);
			throw new BusinessException(
					"UFDouble getXJLL(String date1,String date2,String pk_cashflow,boolean flag) ",
					e);
		}
	}

	/**
	 * 按现金流量与币种进行取数
	 */
	public UFDouble getXJLLOfCurrtype(String pk_glorgbook, UFDate date1,
			UFDate date2, String pk_cashflow, boolean flag, String cashNames,
			String pk_currtype, String rtnCurrtype) throws BusinessException {
		// Both currency arguments must be non-null. When both equal this fixed literal, the call
		// is routed to getXJLL, which reads local amounts only.
		if (pk_currtype.equals("\u672c\u5e01") && rtnCurrtype.equals("\u672c\u5e01"))// 本币
			return getXJLL(pk_glorgbook, date1, date2, pk_cashflow, flag,
					cashNames);

		// When both equal the second fixed literal, the private frac-amount variant handles the
		// request instead.
		if (pk_currtype.equals("\u8f85\u5e01") && rtnCurrtype.equals("\u8f85\u5e01"))// 辅币
			return getXJLLOfFracCurrtype(pk_glorgbook, date1, date2,
					pk_cashflow, flag, cashNames);

		// For other currency pairs the flow mirrors getXJLL: move dates to the start date, resolve
		// the name, then branch by prefix.
		UFDate startDate = null;

		try {
			startDate = GLPubProxy.getRemoteGlPara().getStartDate(
					pk_glorgbook, "GL");

			if (startDate == null)
				return null;

			if (startDate.after(date1))
				date1 = startDate;

			if (startDate.after(date2))
				date2 = startDate;
		} catch (Exception e) {
			log.error(e);
		}

		UFDouble rs = new UFDouble(0);

		try {
			if (pk_glorgbook == null || pk_cashflow == null || date1 == null
					|| date2 == null)
				return rs;

			String cashName = "";

			if (cashNames == null) {
				CashflowVO qvo = new CashflowVO();

				qvo.setPk_cashflow(pk_cashflow);

				CashflowVO vos = getCashflow(qvo, Boolean.TRUE);

				cashName = vos.getCfitemname();
			} else
				cashName = cashNames;

			GlQueryVO glqvo = new GlQueryVO();

			glqvo.setPk_glorgbook(new String[] { pk_glorgbook });
			glqvo.setDate(date1);
			glqvo.setEndDate(date2);
			glqvo.setIncludeUnTallyed(flag);

			// The requested currency goes onto the query as given, and no currency name is set,
			// unlike getBeginBalance and getEndBalance.
			glqvo.setPk_currtype(pk_currtype);

			glqvo.setQueryByPeriod(false);
			// Data-permission checks are switched off, and the remote service is called directly
			// below instead of through this class's balance helpers.
			glqvo.setRequireDataPower(false);

			// Single grouping code 31, so only bal[0] is read for the total.
			glqvo.setGroupFields(new int[] { 31 });

			if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000001"))) {// 现金（期末）
				// 期末
				glqvo.setDate(date2);
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getEndBalance(glqvo);

					if (bal != null && bal.length >= 1) {
						// The amount column follows rtnCurrtype. The first localized label selects
						// local amounts, the second selects the debit and credit amount columns,
						// and any other value selects frac amounts.
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							rs = bal[0].getDebitamount().sub(bal[0].getCreditamount());
						else
							// 辅币
							rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
					}
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000002"))) {// 现金(初期)
				// 期初
				glqvo.setDate(date1);
				glqvo.setIncludeLast(false);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1) {
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							rs = bal[0].getDebitamount().sub(bal[0].getCreditamount());
						else
							// 辅币
							rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
					}
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000003"))) {// 现金等价物(期末)
				// 期末
				glqvo.setDate(date2);
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getEndBalance(glqvo);

					if (bal != null && bal.length >= 1) {
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							rs = bal[0].getDebitamount().sub(bal[0].getCreditamount());
						else
							// 辅币
							rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
					}
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000004"))) {// 现金等价物（初期）
				// 期初
				glqvo.setDate(date1);
				// As in getXJLL, this begin query sets include-last to true, unlike the flag 1 and
				// 2 begin branch.
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1) {
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							rs = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							rs = bal[0].getDebitamount().sub(bal[0].getCreditamount());
						else
							// 辅币
							rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
					}
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000000"))) {// 年度现金净流量测算
				// 取现金流量表以外一的大类科目的发生额

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2), new Integer(3) });

				if (avo != null) {
					GlBalanceVO[] bal1 = null;
					GlBalanceVO[] bal2 = null;

					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);
					// The end query at date2 runs first and the begin query at date1 second, on
					// the same mutable query object.
					glqvo.setIncludeLast(true);
					glqvo.setDate(date2);

					bal1 = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
							glqvo);

					glqvo.setDate(date1);
					glqvo.setIncludeLast(false);
					bal2 = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					UFDouble temp = new UFDouble(0);

					if (bal1 != null && bal1.length >= 1) {
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							temp = temp
									.add(bal1[0].getLocaldebitamount().sub(bal1[0].getLocalcreditamount()));
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							temp = temp.add(bal1[0].getDebitamount().sub(bal1[0].getCreditamount()));
						else
							// 辅币
							temp = temp.add(bal1[0].getFracdebitamount().sub(bal1[0].getFraccreditamount()));
					}

					if (bal2 != null && bal2.length >= 1) {
						// The begin side is again taken as credit minus debit in the chosen
						// column, so the total is the end net minus the begin net.
						if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
							temp = temp
									.add(bal2[0].getLocalcreditamount().sub(bal2[0].getLocaldebitamount()));
						else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
							temp = temp.add(bal2[0].getCreditamount().sub(bal2[0].getDebitamount()));
						else
							// 辅币
							temp = temp.add(bal2[0].getFraccreditamount().sub(bal2[0].getFracdebitamount()));
					}

					rs = temp;
				}
			} else {// 用户自定义的项目
				String strPKCorp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
				CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();

				// User-defined items are passed to the DMO with both currency arguments, so the
				// DMO also picks the returned column.
				rs = dmo.getXJLLOfCurrtype(strPKCorp, pk_glorgbook, date1,
						date2, pk_cashflow, flag, pk_currtype, rtnCurrtype);
			}

			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"UFDouble getXJLL(String date1,String date2,String pk_cashflow,boolean flag) ",
					e);
		}
	}

	/**
	 * 按辅币进行取数
	 */
	private UFDouble getXJLLOfFracCurrtype(String pk_glorgbook, UFDate date1,
			UFDate date2, String pk_cashflow, boolean flag, String cashNames)
			throws BusinessException {

		// Same as getXJLL, but the currency and its name are fixed to a localized resource string
		// and every branch reads the frac debit and credit columns.
		UFDate startDate = null;

		try {
			startDate = GLPubProxy.getRemoteGlPara().getStartDate(
					pk_glorgbook, "GL");

			if (startDate == null)
				return null;

			if (startDate.after(date1))
				date1 = startDate;

			if (startDate.after(date2))
				date2 = startDate;
		} catch (Exception e) {
			log.error(e);
		}

		UFDouble rs = new UFDouble(0);

		try {
			if (pk_glorgbook == null || pk_cashflow == null || date1 == null
					|| date2 == null)
				return rs;

			String cashName = "";

			if (cashNames == null) {
				CashflowVO qvo = new CashflowVO();

				qvo.setPk_cashflow(pk_cashflow);

				CashflowVO vos = getCashflow(qvo, Boolean.TRUE);

				cashName = vos.getCfitemname();
			} else
				cashName = cashNames;

			GlQueryVO glqvo = new GlQueryVO();

			glqvo.setPk_glorgbook(new String[] { pk_glorgbook });
			glqvo.setDate(date1);
			glqvo.setEndDate(date2);
			glqvo.setIncludeUnTallyed(flag);

			// The currency key and the display name both come from the same localized resource
			// entry.
			glqvo.setPk_currtype(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000010"));// 辅币

			glqvo.setCurrTypeName(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000010"));// 辅币

			glqvo.setQueryByPeriod(false);
			glqvo.setRequireDataPower(false);

			glqvo.setGroupFields(new int[] { 31 });

			if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000001"))) {// 现金（期末）
				// 期末
				glqvo.setDate(date2);
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getEndBalance(glqvo);

					// Net is frac debit minus frac credit on the first row; no local or original
					// amounts are read in this method.
					if (bal != null && bal.length >= 1)
						rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000002"))) {// 现金(初期)
				// 期初
				glqvo.setDate(date1);
				glqvo.setIncludeLast(false);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000003"))) {// 现金等价物(期末)
				// 期末
				glqvo.setDate(date2);
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getEndBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000004"))) {// 现金等价物（初期）
				// 期初
				glqvo.setDate(date1);
				glqvo.setIncludeLast(true);

				String[] avo = getAccSub(pk_glorgbook, new Integer[] { new Integer(
						3) });

				if (avo != null) {
					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);

					GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					if (bal != null && bal.length >= 1)
						rs = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());
				}
			} else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000000"))) {// 年度现金净流量测算
				// 取现金流量表以外一的大类科目的发生额

				String[] avo = getAccSub(pk_glorgbook, new Integer[] {
						new Integer(1), new Integer(2), new Integer(3) });

				if (avo != null) {
					GlBalanceVO[] bal1 = null;
					GlBalanceVO[] bal2 = null;

					glqvo.setAccsubjCode(null);
					glqvo.setPk_accsubj(avo);
					glqvo.setIncludeLast(true);
					glqvo.setDate(date2);

					bal1 = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
							glqvo);

					glqvo.setDate(date1);
					glqvo.setIncludeLast(false);
					bal2 = GLPubProxy.getRemoteCommAccBookPub()
							.getBeginBalance(glqvo);

					UFDouble temp = new UFDouble(0);

					if (bal1 != null && bal1.length >= 1)
						temp = temp.add(bal1[0].getFracdebitamount().sub(bal1[0].getFraccreditamount()));

					// As elsewhere, the result is the end net minus the begin net, computed on the
					// frac columns.
					if (bal2 != null && bal2.length >= 1)
						temp = temp.add(bal2[0].getFraccreditamount().sub(bal2[0].getFracdebitamount()));

					rs = temp;
				}
			} else {// 用户自定义的项目
				String strPKCorp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
				CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();

				// User-defined items use a dedicated frac-currency DMO method with the clamped
				// dates.
				rs = dmo.getXJLLOfFracCurrtype(strPKCorp, pk_glorgbook, date1,
						date2, pk_cashflow, flag);
			}

			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"UFDouble getXJLL(String date1,String date2,String pk_cashflow,boolean flag) ",
					e);
		}
	}

	/**
	 * 
	 * 查询核算单位PK Function: param orgCode
	 * 
	 * @return String
	 * 
	 */
	public String getPKGLOrg(String orgCode) throws BusinessException {
		String str = null;

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			// Plain lookups by code through the IO DMO. Each wraps any failure in a
			// BusinessException that keeps the cause.
			str = dmo.getPKGLOrg(orgCode);
			return str;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("String getPKGLOrg(String orgCode) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 查询多个核算单位PK Function: param orgCode
	 * 
	 * @return String[]
	 * 
	 */
	public String[] getPKGLOrgs(String[] orgCode) throws BusinessException {
		String[] str = null;

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			str = dmo.getPKGLOrgs(orgCode);
			return str;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("String getPKGLOrg(String orgCode) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 查询总帐PK Function: param bookCode
	 * 
	 * @return String
	 * 
	 */
	public String getPKGLBook(String bookCode) throws BusinessException {
		String str = null;

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			str = dmo.getPKGLBook(bookCode);
			return str;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("String getPKGLBook(String bookCode) Exception!",
					e);
		}
	}

	/**
	 * 
	 * 判断是否在同一个总帐 Function: param strPKGLOrgbooks
	 * 
	 * @return UFBoolean
	 * 
	 */
	public UFBoolean isSameGLBook(String[] strPKGLOrgbooks)
			throws BusinessException {
		boolean b = false;

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			// The DMO decides whether all given books share one general ledger; the boolean is
			// wrapped in a UFBoolean after the try block.
			b = dmo.isSameGLBook(strPKGLOrgbooks);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"CashflowBean::deleteCaseOnKeyEvent(String pk_glorgbook) Exception!",
					e);
		}

		return new UFBoolean(b);
	}

	/**
	 * 
	 * 删除核算账簿的现金流量分析数据 Function: param pk_glorgbook
	 * 
	 */
	public void deleteCaseOnKeyEvent(String pk_glorgbook)
			throws BusinessException {

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();
			// Deletes the book's cash-flow analysis data through the IO DMO. Failures are logged
			// and rethrown.
			dmo.deleteCaseOnKeyEvent(pk_glorgbook);
			return ;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"CashflowBean::deleteCaseOnKeyEvent(String pk_glorgbook) Exception!",
					e);
		}
	}

	/**
	 * Sums the cash end balance of flag 1 and 2 leaf subjects across several books in the column
	 * chosen by rtnCurrtype. Books with no matching subjects add nothing.
	 */
	private UFDouble getXJLL_CashEndBalance(String[] pk_glorgbooks,
			UFDate date1, UFDate date2, GlQueryVO glqvo, String rtnCurrtype)
			throws Exception {
		UFDate startDate = null;
		UFDouble rs = new UFDouble(0);

		// A null book array returns zero. An empty array also returns zero, because the loop never
		// runs.
		if (pk_glorgbooks == null)
			return rs;

		for (int i = 0; i < pk_glorgbooks.length; i++) {
			// This start-date lookup is not wrapped per book, so a failure here ends the whole sum
			// and reaches the caller's catch.
			startDate = GLPubProxy.getRemoteGlPara().getStartDate(
					pk_glorgbooks[i], "GL");

			// Any book without a start date makes the whole result null, discarding amounts
			// already summed for earlier books.
			if (startDate == null)
				return null;

			// date1 and date2 are updated in place, so a date moved forward for one book stays
			// moved for the books after it.
			if (startDate.after(date1))
				date1 = startDate;

			if (startDate.after(date2))
				date2 = startDate;

			// The shared query object is pointed at one book per pass, and each book's net is
			// added to the running total.
			glqvo.setPk_glorgbook(new String[] { pk_glorgbooks[i] });

			// 期末
			glqvo.setDate(date2);
			glqvo.setIncludeLast(true);

			String[] avo = getAccSub(pk_glorgbooks[i], new Integer[] {
					new Integer(1), new Integer(2) });

			if (avo != null) {
				glqvo.setAccsubjCode(null);
				glqvo.setPk_accsubj(avo);

				GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
						.getEndBalance(glqvo);

				if (bal != null && bal.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"))) {// 本币
						UFDouble temp = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());

						// Each book's net is added into rs. For example, nets of 300 and -50 give
						// 250.
						rs = rs.add(temp);
					} else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011"))) {// 原币
						UFDouble temp = bal[0].getDebitamount().sub(bal[0].getCreditamount());

						rs = rs.add(temp);
					} else {// 辅币
						UFDouble temp = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());

						rs = rs.add(temp);
					}
				}
			}
		}

		return rs;
	}

	private UFDouble getXJLL_CashInitBalance(String[] pk_glorgbooks,
			UFDate date1, UFDate date2, GlQueryVO glqvo, String rtnCurrtype)
			throws Exception {
		UFDate startDate = null;
		UFDouble rs = new UFDouble(0);

		if (pk_glorgbooks == null)
			return rs;

		for (int i = 0; i < pk_glorgbooks.length; i++) {
			// Unlike the cash end-balance helper, start-date failures here are logged and the loop
			// continues with the current dates.
			try {
				startDate = GLPubProxy.getRemoteGlPara().getStartDate(
						pk_glorgbooks[i], "GL");

				if (startDate == null)
					return null;

				if (startDate.after(date1))
					date1 = startDate;

				if (startDate.after(date2))
					date2 = startDate;
			} catch (Exception e) {
				log.error(e);
			}

			glqvo.setPk_glorgbook(new String[] { pk_glorgbooks[i] });

			// 期初
			glqvo.setDate(date1);
			// Begin balance at date1 without the last day, for flag 1 and 2 subjects, summed
			// across books.
			glqvo.setIncludeLast(false);

			String[] avo = getAccSub(pk_glorgbooks[i], new Integer[] {
					new Integer(1), new Integer(2) });

			if (avo != null) {
				glqvo.setAccsubjCode(null);
				glqvo.setPk_accsubj(avo);

				GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
						.getBeginBalance(glqvo);

				if (bal != null && bal.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"))) {// 本币
						UFDouble temp = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());

						rs = rs.add(temp);
					} else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011"))) {// 原币
						UFDouble temp = bal[0].getDebitamount().sub(bal[0].getCreditamount());

						rs = rs.add(temp);
					} else {// 辅币
						UFDouble temp = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());

						rs = rs.add(temp);
					}
				}
			}
		}

		return rs;
	}

	private UFDouble getXJLL_CashEqEndBalance(String[] pk_glorgbooks,
			UFDate date1, UFDate date2, GlQueryVO glqvo, String rtnCurrtype)
			throws Exception {
		UFDate startDate = null;
		UFDouble rs = new UFDouble(0);

		if (pk_glorgbooks == null)
			return rs;

		for (int i = 0; i < pk_glorgbooks.length; i++) {
			try {
				startDate = GLPubProxy.getRemoteGlPara().getStartDate(
						pk_glorgbooks[i], "GL");

				if (startDate == null)
					return null;

				if (startDate.after(date1))
					date1 = startDate;

				if (startDate.after(date2))
					date2 = startDate;
			} catch (Exception e) {
				log.error(e);
			}

			glqvo.setPk_glorgbook(new String[] { pk_glorgbooks[i] });

			// 期末
			glqvo.setDate(date2);
			// End balance at date2 including the last day, for flag 3 subjects, summed across
			// books.
			glqvo.setIncludeLast(true);

			String[] avo = getAccSub(pk_glorgbooks[i], new Integer[] { new Integer(
					3) });

			if (avo != null) {
				glqvo.setAccsubjCode(null);
				glqvo.setPk_accsubj(avo);

				GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
						.getEndBalance(glqvo);

				if (bal != null && bal.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"))) {// 本币
						UFDouble temp = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());

						rs = rs.add(temp);
					} else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011"))) {// 原币
						UFDouble temp = bal[0].getDebitamount().sub(bal[0].getCreditamount());

						rs = rs.add(temp);
					} else {// 辅币
						UFDouble temp = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());

						rs = rs.add(temp);
					}
				}
			}
		}

		return rs;
	}

	private UFDouble getXJLL_CashEqInitBalance(String[] pk_glorgbooks,
			UFDate date1, UFDate date2, GlQueryVO glqvo, String rtnCurrtype)
			throws Exception {
		UFDate startDate = null;
		UFDouble rs = new UFDouble(0);

		if (pk_glorgbooks == null)
			return rs;

		for (int i = 0; i < pk_glorgbooks.length; i++) {
			try {
				startDate = GLPubProxy.getRemoteGlPara().getStartDate(
						pk_glorgbooks[i], "GL");

				if (startDate == null)
					return null;

				if (startDate.after(date1))
					date1 = startDate;

				if (startDate.after(date2))
					date2 = startDate;
			} catch (Exception e) {
				log.error(e);
			}

			glqvo.setPk_glorgbook(new String[] { pk_glorgbooks[i] });

			// 期初
			glqvo.setDate(date1);
			// This begin query for flag 3 subjects sets include-last to true, matching the
			// single-book flag 3 begin branches above.
			glqvo.setIncludeLast(true);

			String[] avo = getAccSub(pk_glorgbooks[i], new Integer[] { new Integer(
					3) });

			if (avo != null) {
				glqvo.setAccsubjCode(null);
				glqvo.setPk_accsubj(avo);

				GlBalanceVO[] bal = GLPubProxy.getRemoteCommAccBookPub()
						.getBeginBalance(glqvo);

				if (bal != null && bal.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008"))) {// 本币
						UFDouble temp = bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount());

						rs = rs.add(temp);
					} else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011"))) {// 原币
						UFDouble temp = bal[0].getDebitamount().sub(bal[0].getCreditamount());

						rs = rs.add(temp);
					} else {// 辅币
						UFDouble temp = bal[0].getFracdebitamount().sub(bal[0].getFraccreditamount());

						rs = rs.add(temp);
					}
				}
			}
		}

		return rs;
	}

	private UFDouble getXJLL_CashEqProfit(String[] pk_glorgbooks, UFDate date1,
			UFDate date2, GlQueryVO glqvo, String rtnCurrtype)
			throws Exception {
		UFDate startDate = null;
		UFDouble rs = new UFDouble(0);

		if (pk_glorgbooks == null)
			return rs;

		for (int i = 0; i < pk_glorgbooks.length; i++) {
			try {
				startDate = GLPubProxy.getRemoteGlPara().getStartDate(
						pk_glorgbooks[i], "GL");

				if (startDate == null)
					return null;

				if (startDate.after(date1))
					date1 = startDate;

				if (startDate.after(date2))
					date2 = startDate;
			} catch (Exception e) {
				log.error(e);
			}

			glqvo.setPk_glorgbook(new String[] { pk_glorgbooks[i] });

			// 取现金流量表以外一的大类科目的发生额
			String[] avo = getAccSub(pk_glorgbooks[i], new Integer[] {
					new Integer(1), new Integer(2), new Integer(3) });

			if (avo != null) {
				GlBalanceVO[] bal1 = null;
				GlBalanceVO[] bal2 = null;

				glqvo.setAccsubjCode(null);
				glqvo.setPk_accsubj(avo);
				glqvo.setIncludeLast(true);
				glqvo.setDate(date2);

				// End at date2 first, then begin at date1 on the same object. Per book, the end
				// net minus the begin net is added to rs.
				bal1 = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(glqvo);

				glqvo.setDate(date1);
				glqvo.setIncludeLast(false);
				bal2 = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
						glqvo);

				UFDouble temp = new UFDouble(0);

				if (bal1 != null && bal1.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
						temp = temp.add(bal1[0].getLocaldebitamount().sub(
								bal1[0].getLocalcreditamount()));
					else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
						temp = temp.add(bal1[0].getDebitamount().sub(bal1[0].getCreditamount()));
					else
						// 辅币
						temp = temp.add(bal1[0].getFracdebitamount().sub(bal1[0].getFraccreditamount()));
				}

				if (bal2 != null && bal2.length >= 1) {
					if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))// 本币
						temp = temp.add(bal2[0].getLocalcreditamount().sub(
								bal2[0].getLocaldebitamount()));
					else if (rtnCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))// 原币
						temp = temp.add(bal2[0].getCreditamount().sub(bal2[0].getDebitamount()));
					else
						// 辅币
						temp = temp.add(bal2[0].getFraccreditamount().sub(bal2[0].getFracdebitamount()));
				}

				// Each book's end-minus-begin value is added, so two books with 200 and -80 give
				// 120.
				rs = rs.add(temp);
			}
		}

		return rs;
	}

	public UFDouble getXJLLOfCurrtypeByName(CashFlowForIUFOCondVO qryVO)
			throws BusinessException {

		// Every parameter comes from the condition object. The book list can hold several books,
		// and the helpers sum over them.
		String[] pk_glorgbooks = qryVO.getGlorgbooks();
		UFDate date1 = qryVO.getStartdate();
		UFDate date2 = qryVO.getEnddate();
		boolean flag = qryVO.getContainUnTally();
		String pk_currtype = qryVO.getPk_currtype();
		String rtnCurrtype = qryVO.getRtCuryType();
		String cashNames = qryVO.getCashFlowName();

		UFDouble rs = new UFDouble(0);

		GlQueryVO glqvo = new GlQueryVO();

		// The shared query is set up once with the dates, currency, untallied flag and single
		// grouping, and each helper then changes its book, date, include-last flag and subjects.
		glqvo.setDate(date1);
		glqvo.setEndDate(date2);
		glqvo.setIncludeUnTallyed(flag);
		glqvo.setPk_currtype(pk_currtype);
		glqvo.setQueryByPeriod(false);
		glqvo.setRequireDataPower(false);
		glqvo.setGroupFields(new int[] { 31

		});
		try {
			// cashNames must be non-null. A name that matches none of the prefixes leaves rs at
			// zero, because no DMO fallback exists here.
			if (cashNames.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000001"))) {

				rs = getXJLL_CashEndBalance(pk_glorgbooks, date1, date2, glqvo,
						rtnCurrtype);
			} else if (cashNames.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000002"))) {
				rs = getXJLL_CashInitBalance(pk_glorgbooks, date1, date2, glqvo,
						rtnCurrtype);

			} else if (cashNames.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000003"))) {

				rs = getXJLL_CashEqEndBalance(pk_glorgbooks, date1, date2, glqvo,
						rtnCurrtype);

			} else if (cashNames.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000004"))) {
				rs = getXJLL_CashEqInitBalance(pk_glorgbooks, date1, date2,
						glqvo, rtnCurrtype);
			} else if (cashNames.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000000"))) {
				rs = getXJLL_CashEqProfit(pk_glorgbooks, date1, date2, glqvo,
						rtnCurrtype);

			}
			return rs;
		} catch (Exception e) {
			// Failures are logged through the static Logger and rethrown with only the cause.
			Logger.error(e);
			throw new BusinessException(e);
		}

	}

	/**
	 * 
	 * 按现金流量与币种进行取数
	 */
	public UFDouble getXJLLOfCurrtypeEx(CashFlowForIUFOCondVO qryVO)
			throws BusinessException {
		// Reads the corp code, books, subject code, assistant items, dates, item, currency and
		// difference flag from the query and hands them all to the DMO.
		String pk_corps = qryVO.getOrgCode();
		String[] pk_glorgbooks = qryVO.getGlorgbooks();
		String subjCode = qryVO.getSubjCode();

		AssVO[] assItems = qryVO.getAssItems();
		UFDate date1 = qryVO.getStartdate();
		UFDate date2 = qryVO.getEnddate();
		String pk_cashflow = qryVO.getPk_cashflow();
		boolean flag = qryVO.getContainUnTally();
		String pk_currtype = qryVO.getPk_currtype();
		String rtnCurrtype = qryVO.getRtCuryType();
		String isDiff = qryVO.getIsDiff();

		UFDouble rs = new UFDouble(0);

		try {
			// A missing book list, item key or either date returns zero without calling the DMO.
			if (pk_glorgbooks == null || pk_cashflow == null || date1 == null
					|| date2 == null)
				return rs;

			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();

			// The DMO computes the value from the subject code, assistant items and currency
			// arguments; this method adds no branch of its own.
			rs = dmo.getXJLLOfCJurrtypeEx(pk_corps, pk_glorgbooks, subjCode,
					assItems, date1, date2, pk_cashflow, flag, pk_currtype,
					isDiff, rtnCurrtype);

			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"UFDouble getXJLL(String date1,String date2,String pk_cashflow,boolean flag) ",
					e);
		}
	}

	/**
	 * 
	 * 按现金流量与币种按会计期间进行取数
	 */
	public UFDouble getXJLLByPeriod(CashFlowForIUFOCondVO qryVO)
			throws BusinessException {
		String pk_corps = qryVO.getOrgCode();
		String[] pk_glorgbooks = qryVO.getGlorgbooks();
		String subjCode = qryVO.getSubjCode();

		AssVO[] assItems = qryVO.getAssItems();

		// Years and periods replace the dates here, and only the start and end years are checked
		// for null.
		String year1 = qryVO.getStartYear();
		String year2 = qryVO.getEndYear();
		String period1 = qryVO.getStartPeriod();
		String period2 = qryVO.getEndPeriod();

		String pk_cashflow = qryVO.getPk_cashflow();
		boolean flag = qryVO.getContainUnTally();
		String pk_currtype = qryVO.getPk_currtype();
		String rtnCurrtype = qryVO.getRtCuryType();

		String isDiff = qryVO.getIsDiff();

		UFDouble rs = new UFDouble(0);

		// A null book list, item key or either year returns zero, while null periods are passed on
		// to the DMO.
		if (pk_glorgbooks == null || pk_cashflow == null || year1 == null
				|| year2 == null)
			return rs;

		// A range whose start and end years differ is rejected with a localized BusinessException
		// before the DMO is called.
		if (year1 != null && year2 != null && !year1.equals(year2)) {
			throw new BusinessException(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
							"UPP2002gl5702-000048")/*-----暂不支持跨年的情况-----*/);
		}

		try {
			CashFlowCaseIODMO dmo = new CashFlowCaseIODMO();

			// The DMO returns the item value for the period range in the same year, using the same
			// currency and difference arguments as the date-based variant.
			rs = dmo.getXJLLOfCJurrtypeByPeriod(pk_corps, pk_glorgbooks,
					subjCode, assItems, year1, year2, period1, period2,
					pk_cashflow, flag, pk_currtype, isDiff, rtnCurrtype);

			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"UFDouble getXJLL(String date1,String date2,String pk_cashflow,boolean flag) ",
					e);
		}
	}

}
