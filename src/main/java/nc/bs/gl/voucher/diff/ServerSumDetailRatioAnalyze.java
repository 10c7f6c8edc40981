/*
 * Spreads the gap between the finance and budget totals over every detail on the side whose
 * absolute total is larger, separately for income and expense. Each detail's share is its amount
 * divided by that side's total and multiplied by the difference, rounded to the currency's digit
 * count. The last detail takes the remainder, so the shares add up exactly to the difference. The
 * shares are held in a list aligned by index with the details, the side's subject relations are
 * fetched once from ICYSubrelationService, and each detail with a relation gets one DiffAnalyzeVO
 * carrying its signed share.
 */
package nc.bs.gl.voucher.diff;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.ui.gl.vouchercard.diffanalyze.util.DiffAutoAnalyzeUtil;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.voucher.VoucherDataCenter2;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

/**
 * 占比金额合计链接-YSSR
 * 
 * eg：以收入为例，将分录按照方向进行比较，如为财务收入，与预算收入比较
 *     如果财务收入合计金额>预算收入合计
 *     金额，则将二者差额按合计较大一方各分录的金额占比进行分摊，通过CYSubrelationVO算出差异分析所属项
 *     相应地，费用方向分析情况相同
 */
public class ServerSumDetailRatioAnalyze extends AbstarctBatchAutiAnalyze {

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
			// Returns only when both sides are null or empty.
			return;
		}
		// '1.计算收入或成本的合计金额
		UFDouble cwAmount = getSumAmount(CWDeails);
		UFDouble ysAmount = getSumAmount(YSDeails);
		UFDouble diffAmount = UFDouble.ZERO_DBL;

		// '2.比较并更新数据
		if (cwAmount.abs().compareTo(ysAmount.abs()) == 1) {
			diffAmount = cwAmount.sub(ysAmount);
			getDiffAnalyzeByRatio(diffAmount, CWDeails, typeCW);
		}
		else {
			diffAmount = ysAmount.sub(cwAmount);
			getDiffAnalyzeByRatio(diffAmount, YSDeails, typeYS);
		}
	}

	/**
	 *<b>
	 * 描述：修改Detail对应的信息 
	 * </b>
	 *
	 * @param diffAmount 差额
	 * @param Deails Detail列表
	 * @param type 差异类型，如"cwsr","yssr","cwfy","ysfy"
	 */
	private void getDiffAnalyzeByRatio(UFDouble diffAmount, List<DetailVO> Deails, String type) {
		if (Deails == null) {
			return;
		}
		// A zero difference means no shares are computed and no detail is changed.
		if (UFDouble.ZERO_DBL.compareTo(diffAmount) == 0) {
			return;
		}
		// The first detail decides whether credits or debits are spread for all details, matching
		// the rule in getSumAmount.
		UFDouble credit = Deails.get(0).getLocalcreditamount();
		String direction = "";
		if (UFDouble.ZERO_DBL.compareTo(credit) != 0) {
			direction = "C";
		}
		else {
			direction = "D";
		}
		// '1.获取币种位数
		int digit = VoucherDataCenter2.getCurrtypeByPk_orgbook(Deails.get(0).getPk_glorgbook(), Deails.get(0).getPk_currtype()).getCurrdigit();
		// This is the same total the side was compared with in compareDetails, so it is nonzero
		// here.
		UFDouble cwAmount = getSumAmount(Deails);
		// '2.获取分摊金额
		int total = Deails.size();
		List<UFDouble> ratioAmount = new ArrayList<UFDouble>(total);
		for (int num = 0; num < total; num++) {
			DetailVO detailvo = Deails.get(num);
			UFDouble detailAmount = UFDouble.ZERO_DBL;
			if ("C".equals(direction)) {
				detailAmount = detailvo.getLocalcreditamount();
			}
			else {
				detailAmount = detailvo.getLocaldebitamount();
			}
			// '2.2按占比金额*分摊额=相应的分摊金额
			if (num < total - 1) {
				UFDouble diffAmountRatio = GlNumberFormat.formatUFDouble(detailAmount.div(cwAmount).multiply(diffAmount), digit);
				ratioAmount.add(diffAmountRatio);
			}
			else {// '最后一笔，用分摊总额-之前分摊的金额=最后一笔的分摊金额
				// At this point ratioAmount holds the total-1 shares computed so far.
				UFDouble sum = getSUM(ratioAmount);
				ratioAmount.add(diffAmount.sub(sum));
			}
		}
		// '3.修改数据
		unitDiffAnalyzeAdapterVOs(Deails, ratioAmount, type);
	}

	/**
	 *<b>
	 * 描述：为分录设置差异分析信息  
	 * </b>
	 *
	 * @param deails 分录列表
	 * @param ratioAmount 各分录的分摊金额
	 * @param type
	 */
	private void unitDiffAnalyzeAdapterVOs(List<DetailVO> deails, List<UFDouble> ratioAmount, String type) {
		if (deails == null || deails.size() == 0) {
			return;
		}

		// '1'根据首条分录方向确定借贷标识
		boolean direction = deails.get(0).getDirection();
		String strDirection = null;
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
		// If the query throws, the error is passed on to the caller.
		try {
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			getDiffAnalyzeAdapters(deails, ratioAmount, type, strDirection, subRelations);
		}
		catch (BusinessException e) {
			// The checked BusinessException is rethrown unchecked with its message and cause.
			throw new RuntimeException(e.getMessage(), e);
		}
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
			return null;
		}
		Set<String> pk_accsubjs = new HashSet<String>();
		for (DetailVO deail : deails) {
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	/**
	 *<b>
	 * 描述：为分录匹配差异项并设置差异分析VO  
	 * </b>
	 *
	 * @param deails
	 * @param ratioAmount
	 * @param type
	 * @param strDirection
	 * @param subRelations
	 */
	private void getDiffAnalyzeAdapters(List<DetailVO> deails, List<UFDouble> ratioAmount, String type, String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if (deails == null || deails.size() == 0) {
			return;
		}
		if (subRelations == null) {
			return;
		}
		List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
		int total = deails.size();
		for (int num = 0; num < total; num++) {
			String pk_accsubj = deails.get(num).getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			// A detail without a relation is skipped together with its share, so the recorded
			// shares then add up to less than the difference.
			if (subRelationList == null || subRelationList.size() == 0) {
				continue;
			}
			String pk_diff = null;
			// '1'先匹配自由项，匹配到就直接用
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deails.get(num), subRelationList, strDirection);
			// '2'再匹配辅助项，如果pk_diff还是为null，匹配到就直接用
			if (null == pk_diff) {
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deails.get(num), subRelationList, strDirection);
			}
			// '3'最后用默认的，也是一样
			if (null == pk_diff) {
				// pk_diff can still be null here and is stored as the main item anyway.
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deails.get(num), subRelationList, strDirection);
			}
			// The share is taken at the same index as the detail.
			DiffAnalyzeVO adpter = getDiffAnalyzeAdapterVOByDetail(deails.get(num), ratioAmount.get(num), type, strDirection);
			adpter.setMainitem(pk_diff);
			deails.get(num).setDiffanalys(new DiffAnalyzeVO[] { adpter });
		}
	}

	/**
	 *<b>
	 * 描述：根据分录返回分析信息VO 
	 * </b>
	 *
	 * @param deail
	 * @param ratioAmount
	 * @param type 收入或费用
	 * @param strDirection
	 * @return
	 */
	private DiffAnalyzeVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail, UFDouble ratioAmount, String type, String strDirection) {
		DiffAnalyzeVO adpter = convertToDiff(deail);
		UFDouble amount = UFDouble.ZERO_DBL;
		// 财务收入或预算收入反方向取负数
		if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("C")) {
			amount = ratioAmount;
		}
		else if (("cwsr".equals(type) || "yssr".equals(type)) && strDirection.equals("D")) {
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);
		}
		// 财务费用或预算费用反方向取负数
		if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("C")) {
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);

		}
		else if (("cwfy".equals(type) || "ysfy".equals(type)) && strDirection.equals("D")) {
			amount = ratioAmount;
		}
		adpter.setAmount(amount);
		return adpter;
	}

	/**
	 * 
	 *<b>
	 * 描述：相加，计算总数  
	 * </b>
	 *
	 * @param ratioAmount
	 * @return
	 */
	private UFDouble getSUM(List<UFDouble> ratioAmount) {
		// A null list sums to zero; the loop in getDiffAnalyzeByRatio always passes a list, empty
		// on the first detail.
		if (ratioAmount == null) {
			return UFDouble.ZERO_DBL;
		}
		UFDouble sumAmount = UFDouble.ZERO_DBL;
		for (UFDouble amount : ratioAmount) {
			sumAmount = sumAmount.add(amount);
		}
		return sumAmount;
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
		// The first detail fixes the side summed for all details.
		UFDouble credit = deails.get(0).getLocalcreditamount();
		String direction = "";
		if (UFDouble.ZERO_DBL.compareTo(credit) != 0) {
			direction = "C";
		}
		else {
			direction = "D";
		}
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
