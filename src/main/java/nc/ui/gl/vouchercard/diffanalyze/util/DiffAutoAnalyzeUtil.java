/*
 * Three stateless lookups. Each scans the subject relations in list order and returns the
 * diff-analysis pk of the first relation that fits the detail, or null. A direction of "D" reads
 * each relation's debit-side settings, and any other value, null included, reads the credit side.
 * The three differ only in the test they apply, and contains supports the item-by-item test.
 */
package nc.ui.gl.vouchercard.diffanalyze.util;

import java.util.List;

import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;

/**
 * 自动差异分析：按科目对应关系为分录找差异分析项目。方向D取关系的借方设置，其他取贷方设置；
 * 先按辅助核算组合（freevalueid，即分录的assid），再按辅助核算项，最后按默认关系。
 */
public class DiffAutoAnalyzeUtil {

	/** 关系的辅助核算组合与分录的assid相同时，取其差异分析项目 */
	public static String matchFreevalueid(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		// The first matching relation wins, so a later relation with the same combination is never
		// reached.
		for (CYSubrelationVO relation : relations) {
			String freevalueid = "D".equals(direction) ? relation.getDfreevalueid() : relation.getCfreevalueid();
			// A relation with no combination never matches here, even when the detail's assid is
			// also null.
			if (freevalueid != null && freevalueid.equals(detail.getAssid())) {
				return relation.getPk_diffanaly();
			}
		}
		return null;
	}

	/** 关系的每个辅助核算项（类型与值）都在分录的辅助核算中时，取其差异分析项目 */
	public static String matchAss(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		AssVO[] detailAss = detail.getAss();
		// A detail without auxiliary items cannot satisfy any item condition, so it returns null
		// before any relation is scanned.
		if (detailAss == null || detailAss.length == 0) {
			return null;
		}
		for (CYSubrelationVO relation : relations) {
			AssVO[] ass = "D".equals(direction) ? relation.getDAss() : relation.getCAss();
			// Relations with no items are skipped so that an empty condition does not match every
			// detail. Such relations are picked up by matchDefault's second pass.
			if (ass == null || ass.length == 0) {
				continue;
			}
			boolean all = true;
			// The loop stops at the first missing item. For example, relation items {T1=V1, T2=V2}
			// against detail {T1=V1, T2=V3} fail on T2, while detail {T1=V1, T2=V2, T3=V4} matches
			// because extra detail items are allowed.
			for (int i = 0; all && i < ass.length; i++) {
				all = contains(detailAss, ass[i]);
			}
			if (all) {
				return relation.getPk_diffanaly();
			}
		}
		return null;
	}

	/** 默认关系：该方向标为默认的关系；没有时取未设辅助核算条件的关系 */
	public static String matchDefault(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		boolean debit = "D".equals(direction);
		for (CYSubrelationVO relation : relations) {
			// A relation flagged as default for this direction wins over an unconditioned
			// relation, wherever each sits in the list.
			if (debit ? relation.isDD() : relation.isCD()) {
				return relation.getPk_diffanaly();
			}
		}
		for (CYSubrelationVO relation : relations) {
			String freevalueid = debit ? relation.getDfreevalueid() : relation.getCfreevalueid();
			AssVO[] ass = debit ? relation.getDAss() : relation.getCAss();
			// A relation counts as unconditioned only if it has neither a combination nor items
			// for this direction.
			if (freevalueid == null && (ass == null || ass.length == 0)) {
				return relation.getPk_diffanaly();
			}
		}
		return null;
	}

	/**
	 * Matches on both type and value. A detail entry that is null or has a null type or value is
	 * passed over, and a wanted item whose own type or value is null never matches.
	 */
	private static boolean contains(AssVO[] detailAss, AssVO ass) {
		for (AssVO one : detailAss) {
			if (one != null && one.getPk_Checktype() != null && one.getPk_Checktype().equals(ass.getPk_Checktype())
					&& one.getPk_Checkvalue() != null && one.getPk_Checkvalue().equals(ass.getPk_Checkvalue())) {
				return true;
			}
		}
		return false;
	}
}
