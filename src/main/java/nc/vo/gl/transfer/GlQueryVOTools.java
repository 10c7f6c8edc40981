/*
 * A single static test decides whether two GlQueryVO conditions can share one query. It compares
 * them field by field and leaves the subject out. Any condition that carries assistant VOs is
 * refused. The private same helper treats two nulls as equal.
 */
package nc.vo.gl.transfer;

import java.util.Arrays;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * 查询条件分组工具：科目之外的条件都相同的查询可合并为一次查询（科目合并见 GrpQueryVOTools）。
 */
public class GlQueryVOTools {

	/**
	 * 两个查询条件除科目外是否相同。按辅助核算VO查询的条件不合并。
	 */
	public static boolean isQryGrpMatched(GlQueryVO queryvo, GlQueryVO keyvo) {
		// A null on either side never matches, so a null condition always forms its own group.
		if (queryvo == null || keyvo == null)
			return false;
		// An empty assistant array counts as absent; one non-empty array on either side is enough
		// to refuse.
		if ((queryvo.getAssVos() != null && queryvo.getAssVos().length > 0)
				|| (keyvo.getAssVos() != null && keyvo.getAssVos().length > 0))
			return false;
		// Arrays.equals requires equal elements in the same order, so books {A,B} and {B,A} do not
		// match, while two null arrays do.
		return same(queryvo.getFunname(), keyvo.getFunname())
				&& Arrays.equals(queryvo.getPk_glorgbook(), keyvo.getPk_glorgbook())
				&& Arrays.equals(queryvo.getPk_corp(), keyvo.getPk_corp())
				&& same(queryvo.getYear(), keyvo.getYear())
				&& same(queryvo.getPeriod(), keyvo.getPeriod())
				&& same(queryvo.getEndYear(), keyvo.getEndYear())
				&& same(queryvo.getEndPeriod(), keyvo.getEndPeriod())
				&& same(queryvo.getDate(), keyvo.getDate())
				&& same(queryvo.getEndDate(), keyvo.getEndDate())
				&& queryvo.isQueryByPeriod() == keyvo.isQueryByPeriod()
				&& same(queryvo.getPk_currtype(), keyvo.getPk_currtype())
				&& Arrays.equals(queryvo.getAssIDs(), keyvo.getAssIDs())
				&& queryvo.isIncludeUnTallyed() == keyvo.isIncludeUnTallyed()
				&& queryvo.isIncludeError() == keyvo.isIncludeError()
				&& queryvo.isIncludeTransfer() == keyvo.isIncludeTransfer()
				&& queryvo.isIncludeLast() == keyvo.isIncludeLast()
				&& queryvo.isMultiCorpCombine() == keyvo.isMultiCorpCombine();
	}

	/**
	 * (null,null) gives true, (null,x) and (x,null) give false, and anything else uses equals.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
