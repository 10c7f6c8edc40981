/*
 * Reorders the caller's array in place and returns nothing.
 */
package nc.vo.gl.cashflowcase.analyze;

import java.util.Arrays;
import java.util.Comparator;

import nc.vo.gl.cashflowcase.SubrelationVO;

/**
 * 排列科目对应关系，使分析时先取最具体的：带辅助核算的在前，科目编码长（级次低）的在前。
 */
public class CashFlowSortTool {

	public void SortVos(SubrelationVO[] vos) {
		// Null or single-element arrays are already in order.
		if (vos == null || vos.length < 2)
			return;
		Arrays.sort(vos, new Comparator<SubrelationVO>() {
			public int compare(SubrelationVO a, SubrelationVO b) {
				// Negating hasAss makes false sort before true, so relations with an assist value
				// come before those without.
				int c = Boolean.compare(!hasAss(a), !hasAss(b));
				if (c != 0)
					return c;
				// Longer code first: for lengths 6 and 4 this gives 4 - 6 = -2, so the 6-character
				// code goes ahead. A null code counts as 0. Ties keep their input order, because
				// Arrays.sort on objects is stable.
				return codeLength(b) - codeLength(a);
			}
		});
	}

	private static boolean hasAss(SubrelationVO vo) {
		return vo.getM_dfreevalueid() != null || vo.getM_cfreevalueid() != null;
	}

	private static int codeLength(SubrelationVO vo) {
		return vo.getSubjcode() == null ? 0 : vo.getSubjcode().length();
	}
}
