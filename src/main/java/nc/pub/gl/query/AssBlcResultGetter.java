/*
 * Works on arrays of BalanceSubjAssBSVO rows by column index. combine folds rows with equal keys
 * into a clone of the first, and getSpLyVosByObj builds header rows. getEfficiencyPagesKeys and
 * getBlnVOsByQryVOs split rows into pages by the code of their first AssVO. spLyCharacterCode has
 * to run before paging whenever codes may be missing, because a row whose first AssVO has a null
 * code gets no page key and lands in no page, while a filled empty string does.
 */
package nc.pub.gl.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.pub.lang.UFDouble;

/**
 * 辅助余额表结果的整理：同账簿、科目、币种、对方科目和辅助核算的行合并（3-26列相加），页键为首项辅助核算的编码
 */
public class AssBlcResultGetter {

	/**
	 * Joins columns 102, 42 and 49, the opposite subject and each AssVO as type=value, separated
	 * by '|'. A null AssVO adds the text null. Rows match only when they agree position by
	 * position, so ass (A=1, B=2) and (B=2, A=1) stay apart.
	 */
	private static String key(BalanceSubjAssBSVO vo) {
		StringBuffer key = new StringBuffer();
		key.append(vo.getValue(102)).append('|').append(vo.getValue(42)).append('|').append(vo.getValue(49)).append('|')
				.append(vo.getM_pk_oppositesubj());
		AssVO[] ass = vo.getAssVOs();
		for (int i = 0; ass != null && i < ass.length; i++)
			key.append('|').append(ass[i] == null ? null : ass[i].getPk_Checktype() + "=" + ass[i].getPk_Checkvalue());
		return key.toString();
	}

	/** 首项辅助核算的编码 */
	private static String pageKey(BalanceSubjAssBSVO vo) {
		AssVO[] ass = vo.getAssVOs();
		return ass == null || ass.length == 0 || ass[0] == null ? null : ass[0].getCheckvaluecode();
	}

	/**
	 * A LinkedHashMap keeps first-seen order. The first row of each key is stored as a clone, and
	 * later rows' amounts are added into that clone. Only null input returns null.
	 */
	public static BalanceSubjAssBSVO[] combine(BalanceSubjAssBSVO[] vos) {
		if (vos == null)
			return null;
		Map<String, BalanceSubjAssBSVO> merged = new LinkedHashMap<String, BalanceSubjAssBSVO>();
		for (int i = 0; i < vos.length; i++) {
			String key = key(vos[i]);
			BalanceSubjAssBSVO sum = merged.get(key);
			if (sum == null) {
				merged.put(key, (BalanceSubjAssBSVO) vos[i].clone());
				continue;
			}
			// Columns 3 to 26 are summed. A null amount is skipped, and a null sum takes the
			// amount as it is: null plus 5 gives 5, and 5 plus 7 gives 12. All other columns keep
			// the first row's values.
			for (int col = 3; col <= 26; col++) {
				UFDouble amount = (UFDouble) vos[i].getValue(col);
				if (amount != null)
					sum.setValue(col, sum.getValue(col) == null ? amount : ((UFDouble) sum.getValue(col)).add(amount));
			}
		}
		return merged.values().toArray(new BalanceSubjAssBSVO[merged.size()]);
	}

	/**
	 * 无编码的辅助核算取其档案在公司中的编码，没有档案时为空串
	 */
	public static void spLyCharacterCode(GLQueryObj[] objs, BalanceSubjAssBSVO[] vos, String pk_corp) {
		// objs is not read. An AssVO missing its type or value key gets the empty string without a
		// lookup. AssVOs are changed in place in the caller's rows.
		for (int i = 0; vos != null && i < vos.length; i++) {
			AssVO[] ass = vos[i].getAssVOs();
			for (int j = 0; ass != null && j < ass.length; j++) {
				if (ass[j] == null || ass[j].getCheckvaluecode() != null)
					continue;
				BddataVO doc = ass[j].getPk_Checktype() == null || ass[j].getPk_Checkvalue() == null ? null
						: AccessorManager.getAccessor(ass[j].getPk_Checktype(), pk_corp).getDocByPk(ass[j].getPk_Checkvalue());
				ass[j].setCheckvaluecode(doc == null ? "" : doc.getCode());
			}
		}
	}

	/**
	 * 表头辅助项目的合计行：各行只留首项辅助核算，不分科目
	 */
	public static BalanceSubjAssBSVO[] getSpLyVosByObj(GLQueryObj[] objs, BalanceSubjAssBSVO[] vos) {
		// objs is not read. Each row is cloned, then column 0 gets a one-element array with the
		// first AssVO, or the original null or empty array, and columns 42, 45 and 46 are cleared.
		// Amounts are copied as they are, not summed.
		if (vos == null)
			return null;
		BalanceSubjAssBSVO[] heads = new BalanceSubjAssBSVO[vos.length];
		for (int i = 0; i < vos.length; i++) {
			heads[i] = (BalanceSubjAssBSVO) vos[i].clone();
			AssVO[] ass = vos[i].getAssVOs();
			heads[i].setValue(0, ass == null || ass.length == 0 ? ass : new AssVO[] { ass[0] });
			heads[i].setValue(42, null);
			heads[i].setValue(45, null);
			heads[i].setValue(46, null);
		}
		return heads;
	}

	/** 页键：各行首项辅助核算的编码，按出现顺序不重复 */
	public static Vector getEfficiencyPagesKeys(BalanceSubjAssBSVO[] vos) {
		if (vos == null)
			return null;
		// An empty input gives an empty Vector; only null input gives null.
		Vector keys = new Vector();
		for (int i = 0; i < vos.length; i++) {
			String key = pageKey(vos[i]);
			if (key != null && !keys.contains(key))
				keys.addElement(key);
		}
		return keys;
	}

	/** 一页的行：首项辅助核算编码为assCode的行，没有时为null */
	public static BalanceSubjAssBSVO[] getBlnVOsByQryVOs(String assCode, BalanceSubjAssBSVO[] vos) {
		// assCode must not be null, since equals is called on it; a null vos gives null through
		// the empty page.
		List<BalanceSubjAssBSVO> page = new ArrayList<BalanceSubjAssBSVO>();
		for (int i = 0; vos != null && i < vos.length; i++) {
			if (assCode.equals(pageKey(vos[i])))
				page.add(vos[i]);
		}
		return page.isEmpty() ? null : page.toArray(new BalanceSubjAssBSVO[page.size()]);
	}
}
