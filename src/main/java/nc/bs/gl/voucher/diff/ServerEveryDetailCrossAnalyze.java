/*
 * Pairs cwsr details with yssr details, and cwfy details with ysfy details, when their local
 * amounts are equal. Each matched pair is removed from analysis, and the unmatched details are
 * then analyzed the same way the every-detail strategy does it. Pairing runs in compareDetails,
 * once for income and once for expense, and getSuitableDetail breaks ties when one CW detail
 * equals several YS details. Matched details keep no difference analysis, because the base class
 * cleared it before analyzeResult runs.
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
 * 批量差异分析：财务与预算分录按金额对应，按财务方匹配
 */

public class ServerEveryDetailCrossAnalyze extends
		AbstarctBatchAutiAnalyze {

	/**
	 * 描述 将金额相同的财务、预算分录互相抵消，剩余分录再做差异分析
	 * 
	 * @param CWDeails
	 * @param YSDeails
	 * @param type
	 */
	private void compareDetails(List<DetailVO> CWDeails,
			List<DetailVO> YSDeails, String type) {
		// When either side is null, no pairing is tried and the other side is analyzed in full.
		List<DetailVO> analyzeCW = CWDeails;
		List<DetailVO> analyzeYS = YSDeails;
		List<DetailVO> deleteCW = new ArrayList<DetailVO>();
		List<DetailVO> deleteYS = new ArrayList<DetailVO>();
		if (YSDeails == null) {
			analyzeCW = CWDeails;
		} else if (CWDeails == null) {
			analyzeYS = YSDeails;
		} else {
			// The LinkedHashMap keeps CW details in list order, so an earlier CW detail claims a
			// YS partner before a later one does.
			MapList<DetailVO, DetailVO> cwdetails = new MapList<DetailVO, DetailVO>(
					new LinkedHashMap<DetailVO, List<DetailVO>>());
			for (DetailVO incomeCWDeail : CWDeails) {
				UFDouble localcreditamountCW = incomeCWDeail
						.getLocalcreditamount();
				// A CW detail with zero local credit is compared by local debit, and any other by
				// local credit, against the same side of every YS detail. For example a CW debit
				// of 100 against YS debits of 100 and 50 records only the first YS detail as a
				// candidate.
				if (UFDouble.ZERO_DBL.compareTo(localcreditamountCW) == 0) {
					UFDouble localdebitamountCW = incomeCWDeail
							.getLocaldebitamount();
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localdebitamountYS = incomeYSDeail
								.getLocaldebitamount();
						if (localdebitamountCW.compareTo(localdebitamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				} else {
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localcreditamountYS = incomeYSDeail
								.getLocalcreditamount();
						if (localcreditamountCW.compareTo(localcreditamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				}
			}
			if (cwdetails.size() != 0) {
				Set<DetailVO> details = cwdetails.keySet();
				for (DetailVO detail : details) {
					List<DetailVO> compares = cwdetails.get(detail);
					// Each YS detail can be claimed once. With one candidate it is taken if still
					// free, and with several getSuitableDetail chooses; a CW detail whose
					// candidates are all taken stays in the analysis.
					if (compares.size() == 1) {
						if (!deleteYS.contains(compares.get(0))&&compares.get(0)!=null) {
							deleteCW.add(detail);
							deleteYS.add(compares.get(0));
						}
					} else {
						DetailVO ysDetail = getSuitableDetail(compares,
								deleteYS, detail);
						if (!deleteYS.contains(ysDetail)&&ysDetail!=null) {
							deleteCW.add(detail);
							deleteYS.add(ysDetail);
						}
					}
				}
			}
		}
		if (analyzeCW != null) {
			// removeAll changes the lists passed in, which the base class built fresh for this
			// voucher; this is what drops matched details from the analysis below.
			analyzeCW.removeAll(deleteCW);
		}
		if (analyzeYS != null) {
			analyzeYS.removeAll(deleteYS);
		}
		// The group code picks the type codes used for signing amounts: SR maps to cwsr and yssr,
		// FY to cwfy and ysfy.
		if ("SR".equals(type)) {
			unitDiffAnalyzeAdapterVOs(analyzeCW, "cwsr");
			unitDiffAnalyzeAdapterVOs(analyzeYS, "yssr");
		} else if ("FY".equals(type)) {
			unitDiffAnalyzeAdapterVOs(analyzeCW,
					"cwfy");
			unitDiffAnalyzeAdapterVOs(analyzeYS,
					"ysfy");
		}
	}

	private void unitDiffAnalyzeAdapterVOs(List<DetailVO> deails, String type) {

		if (deails == null || deails.size() == 0) {
			return;
		}
		// Details are grouped by direction; each group is queried with its own direction.
		boolean direction = deails.get(0).getDirection();
		List<DetailVO> sames = new ArrayList<DetailVO>();
		List<DetailVO> others = new ArrayList<DetailVO>();
		for (DetailVO deail : deails) {
			if (deail.getDirection() == direction) {
				sames.add(deail);
			} else {
				others.add(deail);
			}
		}
		// Mixed directions are split, and each single-direction part is handled by one recursive
		// call; for example D, C, D yields [D, D] and [C].
		if (others.size() > 0) {
			unitDiffAnalyzeAdapterVOs(sames, type);
			unitDiffAnalyzeAdapterVOs(others, type);
			return;
		}
		String strDirection = null;
		if (direction) {
			strDirection = "D";
		} else {
			strDirection = "C";
		}
		String[] pk_accsubjs = getPk_accsubjs(deails);
		ICYSubrelationService service = (ICYSubrelationService) NCLocator.getInstance().lookup(
				ICYSubrelationService.class);
		try {
			MapList<String, CYSubrelationVO> subRelations = service
					.querySubjDiff(pk_accsubjs, strDirection);
			getDiffAnalyzeAdapters(deails, type, strDirection, subRelations);
		} catch (BusinessException e) {
			// The unchecked rethrow propagates out of autoAanalyze and ends the remaining groups
			// and vouchers.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private void getDiffAnalyzeAdapters(List<DetailVO> deails, String type,
			String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		if (subRelations == null) {
			return;
		}
		for (DetailVO deail : deails) {

			String pk_accsubj = deail.getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations
					.get(pk_accsubj);
			if (subRelationList == null || subRelationList.size() == 0) {
				continue;
			}
			String pk_diff = null;
			// The first matcher to return a key wins: free value, then assist, then default. A
			// null key still gets an analysis attached.
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deail,
					subRelationList, strDirection);
			if (null == pk_diff) {
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deail, subRelationList,
						strDirection);
			}
			if (null == pk_diff) {
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail,
						subRelationList, strDirection);
			}
			DiffAnalyzeVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, type,
					strDirection);
			adpter.setMainitem(pk_diff);
			deail.setDiffanalys(new DiffAnalyzeVO[] { adpter });
		}
	}

	
	private DiffAnalyzeVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail,
			String type, String strDirection) {
		DiffAnalyzeVO adpter = convertToDiff(deail);
		UFDouble amount = UFDouble.ZERO_DBL;
		// Signing follows the type: income credit is positive and income debit negative, while
		// expense credit is negative and expense debit positive. For example a ysfy detail with
		// credit 80 in direction C gives -80.
		if (("cwsr".equals(type) || "yssr"
				.equals(type)) && strDirection.equals("C")) {
			amount = deail.getLocalcreditamount();
		} else if (("cwsr".equals(type) || "yssr"
				.equals(type)) && strDirection.equals("D")) {
			amount = UFDouble.ZERO_DBL.sub(deail.getLocaldebitamount());
		}
		if (("cwfy".equals(type) || "ysfy"
				.equals(type)) && strDirection.equals("C")) {
			amount = UFDouble.ZERO_DBL.sub(deail.getLocalcreditamount());
		} else if (("cwfy".equals(type) || "ysfy"
				.equals(type)) && strDirection.equals("D")) {
			amount = deail.getLocaldebitamount();
		}
		adpter.setAmount(amount);
		return adpter;
	}

	
	private String[] getPk_accsubjs(List<DetailVO> deails) {
		if (deails == null || deails.size() == 0) {
			return null;
		}
		Set<String> pk_accsubjs = new HashSet<String>();
		for (DetailVO deail : deails) {
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	/**
	 * 描述 多个分录的时候，按照摘要匹配
	 * 
	 * @param compares
	 * @param deleteYS
	 * @param detail
	 * @return DetailVO
	 */
	private DetailVO getSuitableDetail(List<DetailVO> compares,
			List<DetailVO> deleteYS, DetailVO detail) {
		// A candidate qualifies when its explanation equals the CW detail's non-null explanation
		// and it is not yet claimed. Exactly one qualifier is returned. With none or several,
		// claimed entries are removed from compares and its first remaining entry is returned, or
		// null if none remain. For example, if unclaimed candidates A and B share the explanation,
		// A is returned.
		String explanation = detail.getExplanation();
		List<DetailVO> suitables = new ArrayList<DetailVO>();
		for (DetailVO compare : compares) {
			String expla = compare.getExplanation();
			if (explanation != null && explanation.equals(expla)
					&& !deleteYS.contains(compare)) {
				suitables.add(compare);
			}
		}
		if (suitables.size() == 0) {
			compares.removeAll(deleteYS);
			return (compares.size() == 0) ? null : compares.get(0);
		} else if (suitables.size() == 1) {
			return suitables.get(0);
		} else {
			compares.removeAll(deleteYS);
			return (compares.size() == 0) ? null : compares.get(0);
		}
	}

	@Override
	public void analyzeResult(List<DetailVO> incomeCWDeails,
			List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails,
			List<DetailVO> outcomeYSDeails) {
		compareDetails(incomeCWDeails, incomeYSDeails, "SR");// '收入匹配'
		compareDetails(outcomeCWDeails, outcomeYSDeails, "FY");// '支出匹配'

	}

}
