/*
 * Pairs details of two lists whose amounts match on the same side, removes each pair from both
 * lists in place, and records a difference analysis on every detail left over. For each detail of
 * the first list, details of the second list with an equal credit amount (or an equal debit amount
 * when its credit is zero) become its candidates. A single candidate is taken directly, and
 * several are narrowed by explanation in getSuitableDetail. The leftovers of each list are split
 * by direction, their subjects are sent to ICYSubrelationService, and each detail gets one
 * DiffAnalyzeVO whose main item comes from DiffAutoAnalyzeUtil and whose signed amount follows the
 * type label.
 */
package nc.bs.gl.voucher.diff;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.ui.gl.vouchercard.diffanalyze.util.DiffAutoAnalyzeUtil;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

/**
 * 逐笔分录交叉差异自动分析-YSSR
 * 
 * eg：以收入为例，遍历一方的分录，按相同方向的金额（贷方不为零取贷方，否则取借方）查找金额相等的另一方分录，
 *     匹配上的分录双方剔除，剩余分录通过CYSubrelationVO算出差异分析所属项
 *     相应地，费用方向分析情况相同
 */
public class ServerEveryDetailCrossAnalyzeYS extends AbstarctBatchAutiAnalyze {

	/**
	 * 比较两方分录，剔除金额匹配的分录后对剩余分录做差异分析
	 * 
	 * @param CWDeails 财务
	 * @param YSDeails 预算
	 * @param type 收入或费用,允许值分别为"SR","FY"
	 */
	private void compareDetails(List<DetailVO> CWDeails, List<DetailVO> YSDeails, String type) {
		// These are aliases, not copies, so the removals below change the lists the caller passed
		// in.
		List<DetailVO> analyzeCW = CWDeails;
		List<DetailVO> analyzeYS = YSDeails;
		List<DetailVO> deleteCW = new ArrayList<DetailVO>();
		List<DetailVO> deleteYS = new ArrayList<DetailVO>();
		// With either list null nothing is matched and the other list is analyzed whole; both
		// assignments only restate the initial values.
		if (YSDeails == null) {
			analyzeCW = CWDeails;
		}
		else if (CWDeails == null) {
			analyzeYS = YSDeails;
		}
		else {
			// LinkedHashMap keeps the first list's order, so earlier details claim their
			// candidates first; only details with at least one equal-amount candidate become keys.
			MapList<DetailVO, DetailVO> cwdetails = new MapList<DetailVO, DetailVO>(new LinkedHashMap<DetailVO, List<DetailVO>>());
			for (DetailVO incomeCWDeail : CWDeails) {
				UFDouble localcreditamountCW = incomeCWDeail.getLocalcreditamount();
				// 贷方有金额，按贷方金额匹配
				if (UFDouble.ZERO_DBL.compareTo(localcreditamountCW) != 0) {
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localcreditamountYS = incomeYSDeail.getLocalcreditamount();
						if (localcreditamountCW.compareTo(localcreditamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				}
				else{ // 贷方为零，按借方金额匹配
					// A zero credit switches matching to debit; the candidate's credit is not
					// looked at in this branch.
					UFDouble localdebitamountCW = incomeCWDeail.getLocaldebitamount();
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localdebitamountYS = incomeYSDeail.getLocaldebitamount();
						if (localdebitamountCW.compareTo(localdebitamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				}
			}
			if (cwdetails.size() != 0) { // 如果满足条件
				Set<DetailVO> details = cwdetails.keySet();
				for (DetailVO detail : details) {
					List<DetailVO> compares = cwdetails.get(detail);
					// With one candidate, the pair is taken unless an earlier detail already
					// claimed that candidate.
					if (compares.size() == 1) {
						if (!deleteYS.contains(compares.get(0))) { // 如果已被移除，则不再重复移除
							if (compares.get(0) != null) { // 如果存在其中一个为null对象
								deleteCW.add(detail);
								deleteYS.add(compares.get(0));
							}
						}
					}
					else {
						// Example: credits [100, 50] against [100, 100, 50]; the 50 has one
						// candidate and pairs directly, while the 100 has two and is resolved
						// here.
						DetailVO ysDetail = getSuitableDetail(compares, deleteYS, detail);
						if (!deleteYS.contains(ysDetail)) {
							if (ysDetail != null) {
								deleteCW.add(detail);
								deleteYS.add(ysDetail);
							}
						}
					}
				}
			}
		}
		// removeAll goes by equals, so every element equal to a paired detail leaves the list.
		if (analyzeCW != null) {
			analyzeCW.removeAll(deleteCW);
		}
		if (analyzeYS != null) {
			analyzeYS.removeAll(deleteYS);
		}
		// Any type other than SR or FY leaves the remaining details without analysis.
		if ("SR".equals(type)) {
			unitDiffAnalyzeAdapterVOs(analyzeCW, "cwsr");
			unitDiffAnalyzeAdapterVOs(analyzeYS, "yssr");
		}
		else if ("FY".equals(type)) {

			unitDiffAnalyzeAdapterVOs(analyzeCW, "cwfy");
			unitDiffAnalyzeAdapterVOs(analyzeYS, "ysfy");
		}
	}

	/**
	 *<b>
	 * 描述：为分录设置差异分析信息  
	 * </b>
	 *
	 * @param deails
	 * @param type
	 */
	private void unitDiffAnalyzeAdapterVOs(List<DetailVO> deails, String type) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		
		// '1'根据首条分录方向确定借贷标识
		boolean direction = deails.get(0).getDirection();
		// 借贷方向混合时，按方向拆分后分别分析
		List<DetailVO> sames = new ArrayList<DetailVO>();
		List<DetailVO> others = new ArrayList<DetailVO>();
		for (DetailVO deail : deails) {
			if (deail.getDirection() == direction) {
				sames.add(deail);
			}
			else {
				others.add(deail);
			}
		}
		// Mixed directions recurse once per group; each group is uniform, so the next call goes
		// straight on to the query.
		if (others.size() != 0) {
			unitDiffAnalyzeAdapterVOs(sames, type);
			unitDiffAnalyzeAdapterVOs(others, type);
			return;
		}
		String strDirection = null;
		// true maps to debit D and false to credit C; the same letter drives the relation query
		// and the sign rule.
		if (direction) {
			strDirection = "D";
		}
		else {
			strDirection = "C";
		}
		// '2'获取维度
		String[] pk_accsubjs = getPk_accsubjs(deails);
		// '3'获取CYSubrelationVO
		ICYSubrelationService service = (ICYSubrelationService) NCLocator.getInstance().lookup(ICYSubrelationService.class);
		try {
			// One query covers all distinct subjects of the group; each detail then looks up its
			// own subject in the result.
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			getDiffAnalyzeAdapters(deails, type, strDirection, subRelations);
		}
		catch (BusinessException e) {
			// The checked BusinessException is rethrown unchecked with its message and cause, so
			// it propagates out of analyzeResult.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 *<b>
	 * 描述：为分录匹配差异项并设置差异分析VO  
	 * </b>
	 *
	 * @param deails
	 * @param type
	 * @param strDirection
	 * @param subRelations
	 */
	private void getDiffAnalyzeAdapters(List<DetailVO> deails, String type, String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		if (subRelations == null) {
			return;
		}
		List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
		for (DetailVO deail : deails) {
			String pk_accsubj = deail.getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			// A detail whose subject has no relation keeps whatever analysis it already had.
			if (subRelationList == null || subRelationList.size() == 0) {
				continue;
			}
			String pk_diff = null;
			// '1'先匹配自由项，匹配到就直接用
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deail, subRelationList, strDirection);
			// '2'再匹配辅助项，如果pk_diff还是为null，匹配到就直接用
			if (null == pk_diff) {
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deail, subRelationList, strDirection);
			}
			// '3'最后用默认的，也是一样
			if (null == pk_diff) {
				// All three matchers can return null, and the analysis is then stored with a null
				// main item.
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail, subRelationList, strDirection);
			}
			DiffAnalyzeVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, type, strDirection);
			adpter.setMainitem(pk_diff);
			// Replaces any earlier analysis array with this single entry.
			deail.setDiffanalys(new DiffAnalyzeVO[] { adpter });
		}
	}

	/**
	 *<b>
	 * 描述：根据分录返回分析信息VO 
	 * </b>
	 *
	 * @param deail
	 * @param type
	 * @param strDirection
	 * @return
	 */
	private DiffAnalyzeVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail, String type, String strDirection) {
		DiffAnalyzeVO adpter = convertToDiff(deail);
		UFDouble amount = UFDouble.ZERO_DBL;
		// 财务收入或预算收入反方向取负数
		if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("C")) {
			amount = deail.getLocalcreditamount();
		}
		else if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("D")) {
			amount = UFDouble.ZERO_DBL.sub(deail.getLocaldebitamount());
		}
		// 财务费用或预算费用反方向取负数
		if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("C")) {
			amount = UFDouble.ZERO_DBL.sub(deail.getLocalcreditamount());
		}
		else if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("D")) {
			amount = deail.getLocaldebitamount();
		}
		adpter.setAmount(amount);
		return adpter;
	}

	/**
	 *<b>
	 * 描述：根据DetailVO对象列表，获取对应的维度数组 
	 * </b>
	 *
	 * @param deails
	 * @return
	 */
	private String[] getPk_accsubjs(List<DetailVO> deails) {
		if (deails == null || deails.size() == 0) {
			// Returns null on empty input; the only caller checks for empty first.
			return null;
		}
		// HashSet drops repeated subjects, and the array order is not defined.
		Set<String> pk_accsubjs = new HashSet<String>();
		for (DetailVO deail : deails) {
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	/**
	 *<b>
	 * 描述：预算分录自动进行对应，适配财务分录 
	 * </b>
	 *
	 * @param compares 预算分录
	 * @param deleteYS 已找到对应的列表
	 * @param detail 待匹配的分录
	 * @return 预算分录中匹配的Detail
	 */
	private DetailVO getSuitableDetail(List<DetailVO> compares, List<DetailVO> deleteYS, DetailVO detail) {
		String explanation = detail.getExplanation();
		List<DetailVO> suitables = new ArrayList<DetailVO>();
		for (DetailVO compare : compares) {
			String expla = compare.getExplanation();
			// A null explanation matches nothing, so the fallback below is used.
			if (explanation != null) {
				if (explanation.equals(expla)) {
					if (!deleteYS.contains(compare)) {
						suitables.add(compare);
					}
				}
			}
		}
		if (suitables.size() == 0) {
			// Without a unique explanation match, already claimed candidates are removed from the
			// passed list and the first one left is returned, or null when all are claimed.
			compares.removeAll(deleteYS);
			return compares.size() == 0 ? null : compares.get(0);
		}
		else if (suitables.size() == 1) {
			return suitables.get(0);
		}
		else {
			// Several explanation matches use the same fallback, so the explanation plays no part
			// in the choice then.
			compares.removeAll(deleteYS);
			return compares.size() == 0 ? null : compares.get(0);
		}
	}

	@Override
	public void analyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails) {
		// Income is compared before expense, and each call edits its two lists in place.
		compareDetails(incomeYSDeails, incomeCWDeails, "SR");
		compareDetails(outcomeYSDeails, outcomeCWDeails, "FY");

	}
}
