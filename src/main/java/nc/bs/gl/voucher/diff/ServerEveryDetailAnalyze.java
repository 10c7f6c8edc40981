/*
 * Attaches one difference analysis to each cwsr, yssr, cwfy and ysfy detail on its own. For each
 * group, unitDiffAnalyzeAdapterVOs splits the details by direction and looks up the subject
 * difference relations of the group's distinct accounts for that direction. getDiffAnalyzeAdapters
 * then picks a difference item for each detail and stores a single DiffAnalyzeVO on it, with the
 * amount signed by getDiffAnalyzeAdapterVOByDetail. Details whose account has no relation are left
 * untouched.
 */
package nc.bs.gl.voucher.diff;

import java.util.ArrayList;
import java.util.HashSet;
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
 * 批量差异分析：各分录单独分析，差异直接计入各分录
 */

public class ServerEveryDetailAnalyze extends AbstarctBatchAutiAnalyze{

	/**
	 * 描述 匹配差异分析的方法(分录级别)
	 * 
	 * @param deails
	 * @param type
	 */
	private void unitDiffAnalyzeAdapterVOs(List<DetailVO> deails, String type) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		// Details are grouped by direction, and each group is queried with its own direction.
		boolean direction = deails.get(0).getDirection();
		List<DetailVO> same = new ArrayList<DetailVO>();
		List<DetailVO> others = new ArrayList<DetailVO>();
		for (DetailVO deail : deails) {
			if (deail.getDirection() == direction) {
				same.add(deail);
			} else {
				others.add(deail);
			}
		}
		// When directions are mixed, each part is handled by a recursive call, and since both
		// parts hold a single direction the recursion stops one level down. For example directions
		// D, C, D give [D, D] and [C].
		if (others.size() > 0) {
			unitDiffAnalyzeAdapterVOs(same, type);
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
			// The unchecked rethrow propagates out of autoAanalyze, so the remaining groups and
			// vouchers are not analyzed.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private void getDiffAnalyzeAdapters(List<DetailVO> deails, String type,
			String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		List<DiffAnalyzeVO> vos = new ArrayList<DiffAnalyzeVO>();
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
			// The difference item comes from the first matcher that returns a key: free value,
			// then assist, then default. If all three return null, the analysis is still attached,
			// with a null main item.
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
			// Replaces whatever analysis the detail held with this single entry.
			deail.setDiffanalys(new DiffAnalyzeVO[] { adpter });

		}
	
	}

	/**
	 * 描述 按科目类型和方向计算分录的差异金额
	 * 
	 * @param deail
	 * @param type
	 * @param strDirection
	 * @return DiffAnalyzeVO
	 */
	private DiffAnalyzeVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail,
			String type, String strDirection) {
		DiffAnalyzeVO adpter = convertToDiff(deail);
		UFDouble amount = UFDouble.ZERO_DBL;
		// Income types keep credit positive and make debit negative, expense types do the
		// opposite, and any other type leaves zero. For example a cwfy detail with local debit 200
		// in direction D gives 200, while a cwsr detail with the same debit gives -200.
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

	/**
	 * 描述 取分录的科目主键(去重)
	 * 
	 * @param deails
	 * @return String[]
	 */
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
	 * 描述 对收入、支出的财务和预算分录分别进行差异分析
	 * 
	 * @param incomeCWDeails
	 * @param incomeYSDeails
	 * @param outcomeCWDeails
	 * @param outcomeYSDeails
	 */
	@Override
	public void analyzeResult(List<DetailVO> incomeCWDeails,
			List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails,
			List<DetailVO> outcomeYSDeails) {
		String cwsr = "cwsr";
		String cwfy = "cwfy";
		String yssr = "yssr";
		String ysfy = "ysfy";
		// Groups are processed in this order; a null or empty group returns at once inside
		// unitDiffAnalyzeAdapterVOs.
		unitDiffAnalyzeAdapterVOs(incomeCWDeails, cwsr);
		unitDiffAnalyzeAdapterVOs(incomeYSDeails, yssr);
		unitDiffAnalyzeAdapterVOs(outcomeCWDeails, cwfy);
		unitDiffAnalyzeAdapterVOs(outcomeYSDeails, ysfy);
	}

}
