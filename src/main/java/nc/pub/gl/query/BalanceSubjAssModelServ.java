/*
 * Builds subject-and-auxiliary balance rows in three GlBalanceBO passes, each on its own clone of
 * the caller's GlQueryVO: opening balances, occurrences with includeLast set, and the same
 * occurrences starting at period 01. join merges each result into BalanceSubjAssBSVO rows through
 * VoWizard column maps, and remote lookups then add subject and auxiliary details.
 * getSettleedDatas takes rows of that shape, writes closing amounts into them and keeps those that
 * pass the format filters.
 */
package nc.pub.gl.query;

import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.glcom.balance.GlBalanceBO;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFDouble;

/**
 * 科目辅助余额表在服务端的取数：按账簿、科目、币种、辅助核算取期初、本期发生和本年累计，及期末余额与余额条件的过滤
 */
public class BalanceSubjAssModelServ {

	/**
	 * Group fields for every pass; join and appendAssInfo match on 31, 4, 7 and 19 from the
	 * balance rows.
	 */
	private static final int[] GROUP_FIELDS = { 31, 2, 4, 7, 19 };

	/**
	 * 期初(3-10)、本期发生(11-18)、本年累计(19-26)拼成的行，带科目编码、名称、方向和辅助核算内容
	 */
	public BalanceSubjAssBSVO[] queryOnly(GlQueryVO qryVO) throws Exception {
		GlBalanceBO bo = new GlBalanceBO();
		GlQueryVO init = (GlQueryVO) qryVO.clone();
		init.setGroupFields(GROUP_FIELDS);
		GlQueryVO occur = (GlQueryVO) qryVO.clone();
		occur.setGroupFields(GROUP_FIELDS);
		occur.setIncludeLast(true);
		// accum is cloned from occur, so it keeps the group fields and includeLast and changes
		// only the start period to 01; its end period is the caller's.
		GlQueryVO accum = (GlQueryVO) occur.clone();
		accum.setPeriod("01");
		// Order matters: the first join starts from null, and each later join matches onto the
		// rows the earlier ones produced.
		BalanceSubjAssBSVO[] vos = join(null, bo.getBeginBalance(init), 3);
		vos = join(vos, bo.getOccur(occur), 11);
		vos = join(vos, bo.getOccur(accum), 19);
		if (vos == null || vos.length == 0)
			return null;
		// Runs only when rows exist, so the lookups below always get a non-empty array.
		appendSubjInfo(vos, qryVO);
		appendAssInfo(vos, qryVO);
		return vos;
	}

	private BalanceSubjAssBSVO[] join(BalanceSubjAssBSVO[] vos, GlBalanceVO[] balances, int firstAmount) throws Exception {
		if (balances == null || balances.length == 0)
			return vos;
		VoWizard wizard = new VoWizard();
		// Left columns 102, 42, 49 and 40 are matched against balance columns 31, 4, 7 and 19.
		wizard.setMatchingIndex(new int[] { 102, 42, 49, 40 }, new int[] { 31, 4, 7, 19 });
		// firstAmount picks the block: the eight balance columns 10 to 17 go to firstAmount to
		// firstAmount+7. With 11, balance 10 lands in 11 and balance 17 in 18. Left 43 takes
		// balance column 2 on every pass.
		int[] left = new int[] { 43, firstAmount, firstAmount + 1, firstAmount + 2, firstAmount + 3, firstAmount + 4, firstAmount + 5,
				firstAmount + 6, firstAmount + 7 };
		wizard.setAppendIndex(left, new int[] { 2, 10, 11, 12, 13, 14, 15, 16, 17 });
		wizard.setLeftClass(BalanceSubjAssBSVO.class);
		Object[] obj = wizard.concat(vos, balances, true);
		vos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, vos, 0, obj.length);
		return vos;
	}

	private void appendSubjInfo(BalanceSubjAssBSVO[] vos, GlQueryVO qryVO) throws Exception {
		Vector pks = new Vector();
		for (int i = 0; i < vos.length; i++)
			if (!pks.contains(vos[i].getValue(42)))
				pks.addElement(vos[i].getValue(42));
		IAccsubjDataQuery query = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		// The subject data is read for the query's end period, or for its start period when the
		// end period is null.
		AccsubjVO[] subjs = query.queryAccsubjVosByPks((String[]) pks.toArray(new String[pks.size()]), qryVO.getYear(),
				qryVO.getEndPeriod() == null ? qryVO.getPeriod() : qryVO.getEndPeriod());
		for (int i = 0; i < vos.length; i++) {
			for (int j = 0; subjs != null && j < subjs.length; j++) {
				// A row whose column 42 matches no returned subject keeps empty columns 45 to 47.
				if (subjs[j].getPk_accsubj().equals(vos[i].getValue(42))) {
					vos[i].setValue(45, subjs[j].getSubjcode());
					vos[i].setValue(46, subjs[j].getDispname() == null ? subjs[j].getSubjname() : subjs[j].getDispname());
					vos[i].setValue(47, subjs[j].getBalanorient());
				}
			}
		}
	}

	private void appendAssInfo(BalanceSubjAssBSVO[] vos, GlQueryVO qryVO) throws Exception {
		Vector ids = new Vector();
		for (int i = 0; i < vos.length; i++)
			if (vos[i].getValue(40) != null && !ids.contains(vos[i].getValue(40)))
				ids.addElement(vos[i].getValue(40));
		if (ids.isEmpty())
			return;
		// Without query AssVOs the type list stays null, so the lookup is not narrowed by check
		// type.
		AssVO[] queryAss = qryVO.getAssVos();
		String[] types = null;
		if (queryAss != null && queryAss.length > 0) {
			types = new String[queryAss.length];
			for (int i = 0; i < queryAss.length; i++)
				types[i] = queryAss[i].getPk_Checktype();
		}
		GlAssVO[] ass = GLPubProxy.getRemoteFreevaluePub().queryAllByIDs((String[]) ids.toArray(new String[ids.size()]), types);
		VoWizard wizard = new VoWizard();
		// Row column 40 is matched to GlAssVO column 0, and the GlAssVO's column 1 is written into
		// the row's column 0.
		wizard.setMatchingIndex(new int[] { 40 }, new int[] { 0 });
		wizard.setAppendIndex(new int[] { 0 }, new int[] { 1 });
		wizard.concat(vos, ass);
	}

	/**
	 * 期末余额(27-34)为期初加本期发生；再按查询格式过滤：余额方向、余额范围（期末本币余额），不显示零金额行、不显示有余额无发生的行。
	 * 没有留下的行时为null
	 */
	public BalanceSubjAssBSVO[] getSettleedDatas(BalanceSubjAssBSVO[] vos, GlQueryVO qryVO) throws Exception {
		if (vos == null)
			return null;
		Vector kept = new Vector();
		// A null range end counts as 0; the range filter applies only when at least one end is
		// non-zero.
		double from = qryVO.getFormatVO().getBalanceRangeFrom() == null ? 0 : qryVO.getFormatVO().getBalanceRangeFrom().doubleValue();
		double to = qryVO.getFormatVO().getBalanceRangeTo() == null ? 0 : qryVO.getFormatVO().getBalanceRangeTo().doubleValue();
		int orient = qryVO.getFormatVO().getBalanceOrient();
		for (int i = 0; i < vos.length; i++) {
			boolean hasOccur = false;
			boolean hasAmount = false;
			// Closing amount k is opening k plus occurrence k, so 100 in column 3 and -100 in
			// column 11 give 0 in column 27. The row still counts as having amounts through its
			// occurrence. The input rows are written to even when they are dropped later.
			for (int k = 0; k < 8; k++) {
				UFDouble end = amount(vos[i], 3 + k).add(amount(vos[i], 11 + k));
				vos[i].setValue(27 + k, end);
				hasOccur |= amount(vos[i], 11 + k).doubleValue() != 0;
				hasAmount |= hasOccur || amount(vos[i], 3 + k).doubleValue() != 0 || end.doubleValue() != 0;
			}
			// Column 67 must be non-null in every row, because it is cast and read with no null
			// check, and this method does not write it.
			double balance = ((UFDouble) vos[i].getValue(67)).doubleValue();
			if (orient != 0 && vos[i].getEndOrient().intValue() != orient)
				continue;
			// With range 0 to 100, a balance of 150 or -5 is dropped and 100 is kept.
			if ((from != 0 || to != 0) && (balance < from || balance > to))
				continue;
			if (!qryVO.getFormatVO().isShowZeroAmountRec() && !hasAmount)
				continue;
			// Drops rows with a non-zero column 67 but all eight occurrence amounts zero, unless
			// the format asks to show them.
			if (!qryVO.getFormatVO().isShowHasBalanceButZeroOccur() && !hasOccur && balance != 0)
				continue;
			kept.addElement(vos[i]);
		}
		if (kept.isEmpty())
			return null;
		BalanceSubjAssBSVO[] result = new BalanceSubjAssBSVO[kept.size()];
		kept.copyInto(result);
		return result;
	}

	/**
	 * A null column reads as zero; a non-UFDouble value would fail the cast.
	 */
	private static UFDouble amount(BalanceSubjAssBSVO vo, int key) {
		Object value = vo.getValue(key);
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}
}
