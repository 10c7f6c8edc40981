/*
 * Moves cash-flow analysis results, keyed by entry index, from a voucher's cash/bank entries onto
 * its non-cash entries. resources must run first, because it keeps the result map and sorts the
 * entries into four lists by account kind and side, and every later step reads those lists.
 * execHandle then gives non-cash entries their own results, tries a single-direction split in
 * specialHandle, and otherwise matches entries by equal amounts for each direction in
 * routinelyHandle. Cash/bank entries that cannot be placed are reported together in one
 * BusinessException.
 */
package nc.bs.gl.vouchersync.cashflowhandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Logger;
import nc.itf.gl.vouchersync.ICashflowHandler;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class DefaultCashflowHandler implements ICashflowHandler {

	/**
	 * Direction tags for the matching steps: DEBIT reads local debit amounts on cash/bank entries
	 * and local credit amounts on their opposites, and CREDIT reads the reverse.
	 */
	private static final String DEBIT = "debit";
	private static final String CREDIT = "credit";

	/**
	 * Filled by resources; an entry whose local debit amount is null or zero counts as credit, and
	 * any other entry counts as debit.
	 */
	private List<DetailVO> cashbank_debit = null;
	private List<DetailVO> cashbank_credit = null;
	private List<DetailVO> noncashbank_debit = null;
	private List<DetailVO> noncashbank_credit = null;
	/**
	 * Results keyed by entry index as a string. This is the caller's own map, and
	 * handleNoncashbankFlows removes from it the keys it consumes.
	 */
	private Map<String, List<CashflowcaseVO>> cashflowMap = null;

	@Override
	public void resources(Map<String, List<DetailVO>> detailMap, Map<String, List<CashflowcaseVO>> cashflowMap) {
		this.cashflowMap = cashflowMap;
		cashbank_debit = new ArrayList<DetailVO>();
		cashbank_credit = new ArrayList<DetailVO>();
		noncashbank_debit = new ArrayList<DetailVO>();
		noncashbank_credit = new ArrayList<DetailVO>();

		List<DetailVO> cashbank = detailMap.get("CASHBANK");
		if (cashbank != null && cashbank.size() > 0) {
			for (DetailVO detail : cashbank) {
				UFDouble localdebitamount = detail.getLocaldebitamount();
				if (localdebitamount == null || localdebitamount.doubleValue() == 0) {
					cashbank_credit.add(detail);
				} else {
					cashbank_debit.add(detail);
				}
			}
		}
		List<DetailVO> noncashbank = detailMap.get("NONCASHBANK");
		if (noncashbank != null && noncashbank.size() > 0) {
			for (DetailVO detail : noncashbank) {
				UFDouble localdebitamount = detail.getLocaldebitamount();
				if (localdebitamount == null || localdebitamount.doubleValue() == 0) {
					noncashbank_credit.add(detail);
				} else {
					noncashbank_debit.add(detail);
				}
			}
		}
	}

	/**
	 * Looks up the system-parameter query service through NCLocator; a ComponentException is
	 * logged and rethrown as a BusinessException with the same message.
	 */
	private ISysInitQry getISysInitQry() throws BusinessException {
		try {
			ISysInitQry sysinitQry = (ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class.getName());
			return sysinitQry;
		} catch (ComponentException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * The second emptiness check stops once every result belonged to a non-cash entry. If
	 * specialHandle returns false, both directions run and their unplaced indexes are merged,
	 * sorted and thrown. Assignments already made stay on the entries when that exception is
	 * thrown.
	 */
	@Override
	public void execHandle() throws BusinessException {

		if (cashflowMap == null || cashflowMap.isEmpty()) {
			return;
		}

		// 非现金科目只处理映射
		handleNoncashbankFlows(); // 非现金映射现金流量项

		// 已经处理过
		if (cashflowMap == null || cashflowMap.isEmpty()) {
			return;
		}

		// 特殊规则无法处理时，按借贷方向逐条对应处理
		if (!specialHandle()) {
			List<Integer> warningIndex = new ArrayList<Integer>();
			warningIndex.addAll(routinelyHandle(DEBIT, cashbank_debit, noncashbank_credit));
			warningIndex.addAll(routinelyHandle(CREDIT, cashbank_credit, noncashbank_debit));
			if (warningIndex.size() > 0) {
				Collections.sort(warningIndex);
				throw new BusinessException("目前规则无法处理以下分录上的现金流量分析结果，分录号为" + warningIndex + "，这些分析结果已被忽略");
			}
		}
	}

	/**
	 * A non-cash entry keeps its own results: they overwrite its cash flows and their key is
	 * removed, so later steps see only results on cash/bank entries or on unknown indexes.
	 */
	private void handleNoncashbankFlows() {
		List<DetailVO> noncashbanks = new ArrayList<DetailVO>();
		noncashbanks.addAll(noncashbank_debit);
		noncashbanks.addAll(noncashbank_credit);

		for (DetailVO noncashbank : noncashbanks) {
			String key = noncashbank.getDetailindex().toString();
			List<CashflowcaseVO> cashflows = this.cashflowMap.get(key);
			if (cashflows != null) {
				noncashbank.setCashFlow(cashflows.toArray(new CashflowcaseVO[0]));
				cashflowMap.remove(key); // 已处理
			}
		}

	}

	/**
	 * Copies each cash/bank entry's results onto that entry itself and leaves the map unchanged.
	 */
	@SuppressWarnings("unused")
	private void simpleHandlecashbankFlows() {
		List<DetailVO> cashbanks = new ArrayList<DetailVO>();
		cashbanks.addAll(cashbank_debit);
		cashbanks.addAll(cashbank_credit);

		for (DetailVO cashbank : cashbanks) {
			List<CashflowcaseVO> cashflows = this.cashflowMap.get(cashbank.getDetailindex().toString());

			if (cashflows != null) {
				cashbank.setCashFlow(cashflows.toArray(new CashflowcaseVO[0]));
			}
		}
	}

	/**
	 * Returns true when nothing is left to do (no cash/bank entries, or none carrying results) or
	 * when the split succeeds. Returns false when cash/bank entries sit on both sides or a check
	 * fails, which sends execHandle on to routinelyHandle.
	 */
	private boolean specialHandle() {
		if (cashbank_debit.size() <= 0 && cashbank_credit.size() <= 0) {
			return true;
		}
		if (cashbank_debit.size() > 0 && cashbank_credit.size() > 0) {
			return false;
		}

		// 有银行/现金

		String direct = CREDIT;
		List<DetailVO> cashbanks = cashbank_credit;
		if (cashbank_debit.size() > 0) {
			direct = DEBIT;
			cashbanks = cashbank_debit;
		}
		boolean hasCashflowsToHandle = false;
		// The first result found is the template cloned for every non-cash entry.
		CashflowcaseVO oriCashflow = null;
		for (DetailVO cashbank : cashbanks) {
			List<CashflowcaseVO> cashflows = this.cashflowMap.get(cashbank.getDetailindex().toString());
			if (cashflows != null && cashflows.size() > 0) {
				oriCashflow = cashflows.get(0);
				hasCashflowsToHandle = true;
				break;
			}
		}
		if (!hasCashflowsToHandle) {
			return true;
		}

		if (validateForSpecial(direct, cashbanks)) {
			// Non-cash amounts are signed relative to the cash side and must add up to the cash
			// total. For example, cash debits of 100 against a non-cash credit of 150 and a
			// non-cash debit of 50 give 150 + (-50) = 100, so the check passes.
			UFDouble sumAmount = UFDouble.ZERO_DBL;
			for (DetailVO cashbank : cashbanks) {
				sumAmount = sumAmount.add(DEBIT.equals(direct) ? cashbank.getLocaldebitamount() : cashbank.getLocalcreditamount());
			}
			UFDouble sumAmountDebit = UFDouble.ZERO_DBL;
			for (DetailVO debit : noncashbank_debit) {
				sumAmountDebit = sumAmountDebit.add(debit.getLocaldebitamount());
			}
			sumAmountDebit = DEBIT.equals(direct) ? UFDouble.ZERO_DBL.sub(sumAmountDebit) : sumAmountDebit;
			UFDouble sumAmountCredit = UFDouble.ZERO_DBL;
			for (DetailVO credit : noncashbank_credit) {
				sumAmountCredit = sumAmountCredit.add(credit.getLocalcreditamount());
			}
			sumAmountCredit = DEBIT.equals(direct) ? sumAmountCredit : UFDouble.ZERO_DBL.sub(sumAmountCredit);

			if (sumAmountCredit.add(sumAmountDebit).compareTo(sumAmount) == 0) {
				// 判断通过
				for (DetailVO debit : noncashbank_debit) {
					CashflowcaseVO cashflow = (CashflowcaseVO) oriCashflow.clone();
					cashflow.setMoney(
							DEBIT.equals(direct) ? UFDouble.ZERO_DBL.sub(debit.getLocaldebitamount()) : debit.getLocaldebitamount());
					List<CashflowcaseVO> newCashflows = new ArrayList<CashflowcaseVO>();
					newCashflows.add(cashflow);
					if (debit.getCashFlow() != null) {
						Collections.addAll(newCashflows, debit.getCashFlow());
					}
					debit.setCashFlow(newCashflows.toArray(new CashflowcaseVO[0]));
				}
				for (DetailVO credit : noncashbank_credit) {
					CashflowcaseVO cashflow = (CashflowcaseVO) oriCashflow.clone();
					cashflow.setMoney(
							DEBIT.equals(direct) ? credit.getLocalcreditamount() : UFDouble.ZERO_DBL.sub(credit.getLocalcreditamount()));
					List<CashflowcaseVO> newCashflows = new ArrayList<CashflowcaseVO>();
					newCashflows.add(cashflow);
					if (credit.getCashFlow() != null) {
						Collections.addAll(newCashflows, credit.getCashFlow());
					}
					credit.setCashFlow(newCashflows.toArray(new CashflowcaseVO[0]));
				}
				return true;
			}
		}
		return false;

	}

	/**
	 * Passes only when each cash/bank entry on this side has exactly one result equal to its own
	 * amount and all those results share one pk_cashflow.
	 */
	private boolean validateForSpecial(String direction, List<DetailVO> cashbanks) {
		Set<String> pkCashflows = new HashSet<String>();
		for (DetailVO cashbank : cashbanks) {
			List<CashflowcaseVO> cashflows = this.cashflowMap.get(cashbank.getDetailindex().toString());
			UFDouble amount = DEBIT.equals(direction) ? cashbank.getLocaldebitamount() : cashbank.getLocalcreditamount();
			if (cashflows == null || cashflows.size() != 1 || cashflows.get(0).getMoney().compareTo(amount) != 0) {
				return false;
			}
			pkCashflows.add(cashflows.get(0).getPk_cashflow());
		}
		if (pkCashflows.size() > 1) {
			return false;
		}
		return true;
	}

	/**
	 * 将现金/银行分录上的现金流量分析结果分配到对方的非现金分录上，无法分配的分录予以预警
	 * 
	 * @param direction
	 * @param cashbank
	 * @param noncashbank_opposite
	 * @return 返回无法处理的分录号
	 */
	private List<Integer> routinelyHandle(String direction, List<DetailVO> cashbank, List<DetailVO> noncashbank_opposite) {
		List<Integer> warningIndex = new ArrayList<Integer>();

		// 处理剩余凭证
		if (cashbank.size() == 1) {
			DetailVO detail = cashbank.get(0);
			if (handleToCorrespondingEntry(direction, detail, noncashbank_opposite)) {
				return warningIndex;
			}
			// Here the list is non-null and non-empty, because handleToCorrespondingEntry returns
			// true for a missing or empty one.
			List<CashflowcaseVO> cashflows = this.cashflowMap.get(detail.getDetailindex().toString());
			UFDouble amount = DEBIT.equals(direction) ? detail.getLocaldebitamount() : detail.getLocalcreditamount();
			if (cashflows.size() == 1 && cashflows.get(0).getMoney().compareTo(amount) == 0) {
				UFDouble sumAmountOpposite = UFDouble.ZERO_DBL;
				for (DetailVO opposite : noncashbank_opposite) {
					sumAmountOpposite = sumAmountOpposite
							.add(DEBIT.equals(direction) ? opposite.getLocalcreditamount() : opposite.getLocaldebitamount());
				}
				if (amount.compareTo(sumAmountOpposite) == 0) {
					for (DetailVO opposite : noncashbank_opposite) {
						CashflowcaseVO cashflow = (CashflowcaseVO) cashflows.get(0).clone();
						cashflow.setMoney(DEBIT.equals(direction) ? opposite.getLocalcreditamount() : opposite.getLocaldebitamount());
						List<CashflowcaseVO> newCashflows = new ArrayList<CashflowcaseVO>();
						newCashflows.add(cashflow);
						if (opposite.getCashFlow() != null) {
							Collections.addAll(newCashflows, opposite.getCashFlow());
						}
						opposite.setCashFlow(newCashflows.toArray(new CashflowcaseVO[0]));
					}
					return warningIndex;
				}
			}
			// Every other case reports this entry's index.
			warningIndex.add(detail.getDetailindex());
			return warningIndex;
		} else if (cashbank.size() > 1) {
			// When a single opposite's amount equals the sum of all cash/bank entries, every
			// cash/bank entry's results are stacked onto it; for example, cash debits of 30 and 70
			// against one non-cash credit of 100.
			if (noncashbank_opposite.size() == 1) {
				// 只有一条，金额也一致，追加金额
				DetailVO opposite = noncashbank_opposite.get(0);
				UFDouble sumAmount = UFDouble.ZERO_DBL;
				for (DetailVO cb : cashbank) {
					sumAmount = sumAmount.add(DEBIT.equals(direction) ? cb.getLocaldebitamount() : cb.getLocalcreditamount());
				}
				if (sumAmount
						.compareTo(DEBIT.equals(direction) ? opposite.getLocalcreditamount() : opposite.getLocaldebitamount()) == 0) {
					List<CashflowcaseVO> newCashflows = new ArrayList<CashflowcaseVO>();
					for (DetailVO cb : cashbank) {
						List<CashflowcaseVO> cashflows = this.cashflowMap.get(cb.getDetailindex().toString());
						if (cashflows != null) {
							newCashflows.addAll(cashflows);
						}
					}
					if (opposite.getCashFlow() != null) {
						Collections.addAll(newCashflows, opposite.getCashFlow());
					}
					opposite.setCashFlow(newCashflows.toArray(new CashflowcaseVO[0]));
					return warningIndex;
				}
			}
			// 检查是否有重复金额
			Map<Integer, Boolean> repeatAmountMap = new HashMap<Integer, Boolean>();
			for (DetailVO outer : cashbank) {
				// An entry already marked needs no further comparison as the outer entry.
				if (repeatAmountMap.get(outer.getDetailindex()) != null) {
					if (repeatAmountMap.get(outer.getDetailindex())) {
						continue;
					}
				}
				UFDouble outerAmount = DEBIT.equals(direction) ? outer.getLocaldebitamount() : outer.getLocalcreditamount();
				for (DetailVO inner : cashbank) {
					if (inner.getDetailindex().equals(outer.getDetailindex())) {
						continue;
					}
					if (outerAmount
							.compareTo(DEBIT.equals(direction) ? inner.getLocaldebitamount() : inner.getLocalcreditamount()) == 0) {
						repeatAmountMap.put(inner.getDetailindex(), true);
						repeatAmountMap.put(outer.getDetailindex(), true);
					}
				}

			}
			for (DetailVO cb : cashbank) {
				if (repeatAmountMap.get(cb.getDetailindex()) == null) {
					if (!handleToCorrespondingEntry(direction, cb, noncashbank_opposite)) {
						warningIndex.add(cb.getDetailindex());
					}
				} else {
					warningIndex.add(cb.getDetailindex());
				}
			}
			return warningIndex;
		}
		// With no cash/bank entries on this side there is nothing to report.
		return warningIndex;
	}

	/**
	 * Returns true when the entry has no results, since there is nothing to place. Otherwise
	 * exactly one opposite must have the same amount: for example, a cash debit of 200 against
	 * opposite credits of 200 and 300 picks the 200 entry, which receives all results ahead of its
	 * existing ones. Zero or several matches return false.
	 */
	private boolean handleToCorrespondingEntry(String direction, DetailVO cashbank, List<DetailVO> noncashbank_opposite) {
		List<CashflowcaseVO> cashflows = this.cashflowMap.get(cashbank.getDetailindex().toString());
		if (cashflows == null || cashflows.size() < 1) {
			return true;
		}
		UFDouble amount = DEBIT.equals(direction) ? cashbank.getLocaldebitamount() : cashbank.getLocalcreditamount();
		List<DetailVO> opposites = new ArrayList<DetailVO>();
		UFDouble amountOpposite;
		for (DetailVO opposite : noncashbank_opposite) {
			amountOpposite = DEBIT.equals(direction) ? opposite.getLocalcreditamount() : opposite.getLocaldebitamount();
			if (amount.compareTo(amountOpposite) == 0) {
				opposites.add(opposite);
			}
		}
		if (opposites.size() == 1) {
			List<CashflowcaseVO> newCashflows = new ArrayList<CashflowcaseVO>();
			newCashflows.addAll(cashflows);
			if (opposites.get(0).getCashFlow() != null) {
				Collections.addAll(newCashflows, opposites.get(0).getCashFlow());
			}
			opposites.get(0).setCashFlow(newCashflows.toArray(new CashflowcaseVO[0]));
			return true;
		}
		return false;
	}
}
