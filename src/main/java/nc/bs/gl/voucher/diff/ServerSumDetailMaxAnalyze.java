/*
 * Assigns the gap between the finance and budget totals, separately for income and expense, to a
 * single detail. Each side's total sums credits or debits according to its first detail, and the
 * side with the larger absolute total receives the difference. Within that side, getMaxDetail
 * picks the detail with the largest absolute amount, its subject relations are fetched from
 * ICYSubrelationService, and a difference item is chosen through DiffAutoAnalyzeUtil. One
 * DiffAnalyzeVO carrying the signed difference then replaces that detail's analysis array, no
 * detail is removed from the lists, and a zero difference leaves every detail as it was.
 */
package nc.bs.gl.voucher.diff;

import java.util.ArrayList;
import java.util.List;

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
 * 金额合计链接-YSSR
 * 
 * eg：以收入为例，将分录按照方向进行比较，如为财务收入，与预算收入比较
 *     如果财务收入合计金额>预算收入合计
 *     金额，则取二者差额，记到合计较大一方金额最大的分录上，通过CYSubrelationVO算出差异分析所属项
 *     相应地，费用方向分析情况相同
 */
public class ServerSumDetailMaxAnalyze extends AbstarctBatchAutiAnalyze {

	/**
	 * 比较财务与预算分录的合计金额
	 * 
	 * @param CWDeails 财务
	 * @param YSDeails 预算
	 * @param typeCW 财务差异类型
	 * @param typeYS 预算差异类型
	 */
	private void compareDetails(List<DetailVO> CWDeails, List<DetailVO> YSDeails, String typeCW, String typeYS) {
		// '0 判断收入的分录是否为空，有值才比较
		if ((CWDeails == null || CWDeails.size() == 0) && (YSDeails == null || YSDeails.size() == 0)) {
			// Returns only when both sides are null or empty; a single empty side simply counts as
			// a zero total.
			return;
		}
		// '1.计算收入或成本的合计金额
		UFDouble cwAmount = getSumAmount(CWDeails);
		UFDouble ysAmount = getSumAmount(YSDeails);
		UFDouble diffAmount = UFDouble.ZERO_DBL;

		// '2.比较并更新数据
		if (cwAmount.abs().compareTo(ysAmount.abs()) == 1) {
			diffAmount = cwAmount.sub(ysAmount);
			getDiffAnalyzeByMax(diffAmount, CWDeails, typeCW);
		}
		else {
			diffAmount = ysAmount.sub(cwAmount);
			getDiffAnalyzeByMax(diffAmount, YSDeails, typeYS);
		}
	}

	/**
	 *<b>
	 * 描述：修改Detail对应的信息 
	 * </b>
	 *
	 * @param diffAmount 差额
	 * @param deails Detail列表
	 * @param type 差异类型，如"cwsr","yssr","cwfy","ysfy"
	 */
	private void getDiffAnalyzeByMax(UFDouble diffAmount, List<DetailVO> deails, String type) {
		if (deails == null || deails.size() == 0) {
			return;
		}

		// Only this largest detail receives the difference; the other details are not modified.
		DetailVO detail = getMaxDetail(deails);
		// '3.修改数据
		UFDouble credit = detail.getLocalcreditamount();
		UFDouble debit = detail.getLocaldebitamount();
		unitDiffAnalyzeAdapterVOs(detail, diffAmount, type);

	}

	/**
	 *<b>
	 * 描述：为分录设置差异分析信息  
	 * </b>
	 *
	 * @param deail
	 * @param diffAmount
	 * @param type
	 */
	private void unitDiffAnalyzeAdapterVOs(DetailVO deail, UFDouble diffAmount, String type) {
		if (deail == null) {
			return;
		}

		// '1'根据分录方向确定借贷标识
		boolean direction = deail.getDirection();
		String strDirection = null;
		if (direction) {
			strDirection = "D";
		}
		else {
			strDirection = "C";
		}
		// '2'获取维度
		String[] pk_accsubjs =  new String[] { deail.getPk_accsubj() } ;
		// '3'获取CYSubrelationVO
		ICYSubrelationService service = (ICYSubrelationService) NCLocator.getInstance().lookup(ICYSubrelationService.class);
		// If the query throws, the error is passed on to the caller.
		try {
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			getDiffAnalyzeAdapters(deail, diffAmount, type, strDirection, subRelations);
		}
		catch (BusinessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 *<b>
	 * 描述：为分录匹配差异项并设置差异分析VO  
	 * </b>
	 *
	 * @param deail
	 * @param diffAmount
	 * @param type
	 * @param strDirection
	 * @param subRelations
	 */
	private void getDiffAnalyzeAdapters(DetailVO deail, UFDouble diffAmount, String type, String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if (deail == null) {
			return;
		}
		if (subRelations == null) {
			return;
		}
		// A zero difference stores nothing, so equal totals leave the chosen detail's analysis
		// unchanged.
		if (UFDouble.ZERO_DBL.compareTo(diffAmount) == 0) {
			return;
		}
		List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();

		String pk_accsubj = deail.getPk_accsubj();
		List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
		// Without a relation for the subject, the detail gets no analysis.
		if (subRelationList == null || subRelationList.size() == 0) {
			return;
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
			// pk_diff can still be null here and is stored as the main item anyway.
			pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail, subRelationList, strDirection);
		}
		DiffAnalyzeVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, diffAmount, type, strDirection);
		adpter.setMainitem(pk_diff);
		// Replaces any analysis array the detail already had.
		deail.setDiffanalys(new DiffAnalyzeVO[] { adpter });
		return;
	}

	/**
	 *<b>
	 * 描述：根据分录返回分析信息VO 
	 * </b>
	 *
	 * @param deail
	 * @param diffAmount
	 * @param type
	 * @param strDirection
	 * @return
	 */
	private DiffAnalyzeVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail, UFDouble diffAmount, String type, String strDirection) {
		DiffAnalyzeVO adpter = convertToDiff(deail);
		UFDouble amount = UFDouble.ZERO_DBL;
		// 财务收入或预算收入反方向取负数
		if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("C")) {
			amount = diffAmount;
		}
		else if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("D")) {
			amount = UFDouble.ZERO_DBL.sub(diffAmount);
		}
		// 财务费用或预算费用反方向取负数
		if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("C")) {
			amount = UFDouble.ZERO_DBL.sub(diffAmount);
		}
		else if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("D")) {
			amount = diffAmount;
		}
		adpter.setAmount(amount);
		return adpter;
	}

	/**
	 *<b>
	 * 描述：获取对应方向金额绝对值最大的分录 
	 * </b>
	 *
	 * @param deails
	 * @return
	 */
	private DetailVO getMaxDetail(List<DetailVO> deails) {
		// A non-empty list is needed here; getDiffAnalyzeByMax checks for empty before calling.
		if (deails == null) {
			return null;
		}
		// The first detail's credit decides which side is measured for every detail: a nonzero
		// credit compares credits, otherwise debits.
		UFDouble credit = deails.get(0).getLocalcreditamount();
		String direction = "";
		if (UFDouble.ZERO_DBL.compareTo(credit) != 0) {
			direction = "C";
		}
		else {
			direction = "D";
		}
		DetailVO maxDetail = deails.get(0);
		for (DetailVO deail : deails) {
			UFDouble currAmount = UFDouble.ZERO_DBL;
			UFDouble maxAmount = UFDouble.ZERO_DBL;
			if ("C".equals(direction)) {
				currAmount = deail.getLocalcreditamount().abs();
				maxAmount = maxDetail.getLocalcreditamount().abs();
			}
			else {
				currAmount = deail.getLocaldebitamount().abs();
				maxAmount = maxDetail.getLocaldebitamount().abs();
			}
			// Only a strictly larger absolute amount replaces the current maximum, so ties keep
			// the earlier detail. Example: credits 40, -90, 90 select the -90 detail.
			if (currAmount.compareTo(maxAmount) > 0) {
				maxDetail = deail;
			}
		}
		return maxDetail;
	}

	/**
	 * 
	 *<b>
	 * 描述：计算收入或费用的对应方向合计  
	 * </b>
	 *
	 * @param deails
	 * @return
	 */
	private UFDouble getSumAmount(List<DetailVO> deails) {
		if (deails == null || deails.size() == 0) {
			return UFDouble.ZERO_DBL;
		}
		// The first detail fixes the side summed for all details, so a list mixing credit and
		// debit details counts only one side of each.
		UFDouble credit = deails.get(0).getLocalcreditamount();
		String direction = "";
		if (UFDouble.ZERO_DBL.compareTo(credit) != 0) {
			direction = "C";
		}
		else {
			direction = "D";
		}
		//对收入或费用的对应方向合计
		UFDouble sumAmount = UFDouble.ZERO_DBL;
		for (DetailVO deail : deails) {
			if ("C".equals(direction)) {
				sumAmount = sumAmount.add(deail.getLocalcreditamount());
			}
			else {
				sumAmount = sumAmount.add(deail.getLocaldebitamount());
			}
		}
		return sumAmount;
	}

	@Override
	public void analyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails) {
		String cwsr = "cwsr";
		String cwfy = "cwfy";
		String yssr = "yssr";
		String ysfy = "ysfy";
		// Income is compared first with the cwsr and yssr labels, then expense with cwfy and ysfy.
		compareDetails(incomeCWDeails, incomeYSDeails, cwsr, yssr);
		compareDetails(outcomeCWDeails, outcomeYSDeails, cwfy, ysfy);

	}
}
