package nc.bs.gl.corpcontrast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Each result row is a BalanceContrastVO for one relation and one currency, filled in place in the
 * caller's rethashmap.
 */
public class CorpcontrastAllBO implements IGLDataRemove {
	/**
	 * 按查询模式汇总第i个对照关系、第j个币种的借贷明细，计算合计、差额及对照结果
	 */
	private void resultDataFinish(BalanceQuyVO queryvo, HashMap[] contrastedHM,
			HashMap rethashmap, CorprelationAllVO[] allvo, int i, int j) {
		// 其他币种在各自的币种行进行汇总处理(不同币种在不同的币种行显示)
		String pkcurtype = queryvo.getPk_curtypes()[j];

		// The entry must already be in rethashmap under relation pk + own book + contrast book +
		// currency pk, joined with no separator (e.g. "R1"+"B1"+"B2"+"C1" gives "R1B1B2C1");
		// otherwise the getters below throw NullPointerException.
		BalanceContrastVO tempbalancecontrastvo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		// 己方借方明细HM(原币+本币)
		HashMap selfdebitdetailvoHM = (HashMap) tempbalancecontrastvo
				.getSelfdebitdetailsinfo();

		// 己方贷方明细HM
		HashMap selfcreditdetailvoHM = (HashMap) tempbalancecontrastvo
				.getSelfcreditdetailsinfo();

		// 对方借方明细HM
		HashMap otherdebitdetailvoHM = (HashMap) tempbalancecontrastvo
				.getOtherdebitdetailsinfo();

		// 对方贷方明细HM
		HashMap othercreditdetailvoHM = (HashMap) tempbalancecontrastvo
				.getOthercreditdetailsinfo();

		UFDouble contrastedselfdebit = new UFDouble(0), contrastedselfdebitf = new UFDouble(
				0), contrastedselfdebitl = new UFDouble(0);

		UFDouble contrastedselfcredit = new UFDouble(0), contrastedselfcreditf = new UFDouble(
				0), contrastedselfcreditl = new UFDouble(0);

		UFDouble contrastedotherdebit = new UFDouble(0), contrastedotherdebitf = new UFDouble(
				0), contrastedotherdebitl = new UFDouble(0);

		UFDouble contrastedothercredit = new UFDouble(0), contrastedothercreditf = new UFDouble(
				0), contrastedothercreditl = new UFDouble(0);
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		// When contrastedHM is null or empty, every contrasted sum stays zero, so query type 1
		// reports zero totals.
		if (contrastedHM != null && contrastedHM.length > 0) {
			Iterator selfdebitit = selfdebitdetailvoHM.values().iterator();
			while (selfdebitit.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfdebitit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					// contrastedHM maps are looked up here by the detail's pk_detail, while the
					// removal loops use each value's pk_voucherdetail. Both must name the same key
					// used in the detail maps.
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						// Debit-side entries add their net amount, debit minus credit. Example:
						// debit 100 and credit 30 add 70.
						contrastedselfdebit = contrastedselfdebit.add(element
								.getDebitamount().sub(element.getCreditamount()));

						contrastedselfdebitf = contrastedselfdebitf.add(element
								.getFracdebitamount().sub(
										element.getFraccreditamount()));

						contrastedselfdebitl = contrastedselfdebitl.add(element
								.getLocaldebitamount().sub(
										element.getLocalcreditamount()));
					}
				}
			}

			Iterator selfcreditit = selfcreditdetailvoHM.values().iterator();
			while (selfcreditit.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfcreditit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						// Credit-side entries add only their credit amount. Their debit amount is
						// ignored.
						contrastedselfcredit = contrastedselfcredit.add(element
								.getCreditamount());

						contrastedselfcreditf = contrastedselfcreditf
								.add(element.getFraccreditamount());

						contrastedselfcreditl = contrastedselfcreditl
								.add(element.getLocalcreditamount());
					}
				}
			}

			Iterator otherdebitit = otherdebitdetailvoHM.values().iterator();
			while (otherdebitit.hasNext()) {
				GlDetailVO element = (GlDetailVO) otherdebitit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedotherdebit = contrastedotherdebit.add(element
								.getDebitamount().sub(element.getCreditamount()));

						contrastedotherdebitf = contrastedotherdebitf
								.add(element.getFracdebitamount().sub(
										element.getFraccreditamount()));

						contrastedotherdebitl = contrastedotherdebitl
								.add(element.getLocaldebitamount().sub(
										element.getLocalcreditamount()));
					}
				}
			}

			Iterator othercreditit = othercreditdetailvoHM.values().iterator();
			while (othercreditit.hasNext()) {
				GlDetailVO element = (GlDetailVO) othercreditit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedothercredit = contrastedothercredit
								.add(element.getCreditamount());

						contrastedothercreditf = contrastedothercreditf
								.add(element.getFraccreditamount());

						contrastedothercreditl = contrastedothercreditl
								.add(element.getLocalcreditamount());
					}
				}
			}
		}

		UFDouble selfdebit = new UFDouble(0), selfdebitf = new UFDouble(0), selfdebitl = new UFDouble(
				0);

		UFDouble selfcredit = new UFDouble(0), selfcreditf = new UFDouble(0), selfcreditl = new UFDouble(
				0);

		UFDouble otherdebit = new UFDouble(0), otherdebitf = new UFDouble(0), otherdebitl = new UFDouble(
				0);

		UFDouble othercredit = new UFDouble(0), othercreditf = new UFDouble(0), othercreditl = new UFDouble(
				0);

		// 对照明细父节点HM
		HashMap contrasteddetailkeyhm = new HashMap();

		// 查询模式
		if (queryvo.getQuerytype() == 0) {
			// 去掉对照明细
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();

				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					// Removing entries changes the detail maps in place. That is why the
					// contrasted sums at the top of the method are taken before this branch, and
					// why the setters and filterDetails below see only the remaining details.
					selfdebitdetailvoHM.remove(pk_detail);
					selfcreditdetailvoHM.remove(pk_detail);
					otherdebitdetailvoHM.remove(pk_detail);
					othercreditdetailvoHM.remove(pk_detail);
				}
			}

			// 在己方借方明细中汇总
			Iterator tempitdebitself = selfdebitdetailvoHM.values().iterator();

			while (tempitdebitself.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitdebitself.next();
				selfdebit = selfdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在己方贷方明细中汇总
			Iterator tempitcreditself = selfcreditdetailvoHM.values()
					.iterator();
			while (tempitcreditself.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitcreditself.next();
				selfcredit = selfcredit.add(element.getCreditamount());
				selfcreditf = selfcreditf.add(element.getFraccreditamount());
				selfcreditl = selfcreditl.add(element.getLocalcreditamount());
			}

			// 在对方借方明细中汇总
			Iterator tempitdebitother = otherdebitdetailvoHM.values()
					.iterator();
			while (tempitdebitother.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitdebitother.next();
				otherdebit = otherdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在对方贷方明细中汇总
			Iterator tempitcreditother = othercreditdetailvoHM.values()
					.iterator();
			while (tempitcreditother.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitcreditother.next();
				othercredit = othercredit.add(element.getCreditamount());
				othercreditf = othercreditf
						.add(element.getFraccreditamount());
				othercreditl = othercreditl
						.add(element.getLocalcreditamount());
			}
		} else if (queryvo.getQuerytype() == 1) {
			// 已对平
			selfdebit = contrastedselfdebit;
			selfdebitf = contrastedselfdebitf;
			selfdebitl = contrastedselfdebitl;

			selfcredit = contrastedselfcredit;
			selfcreditf = contrastedselfcreditf;
			selfcreditl = contrastedselfcreditl;

			otherdebit = contrastedotherdebit;
			otherdebitf = contrastedotherdebitf;
			otherdebitl = contrastedotherdebitl;

			othercredit = contrastedothercredit;
			othercreditf = contrastedothercreditf;
			othercreditl = contrastedothercreditl;

			// 保存对照明细父节点
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();
				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					// The key is stored as both key and value. The map is passed to
					// setContrastedhm and stays empty for query type 0.
					contrasteddetailkeyhm.put(pk_detail, pk_detail);
				}
			}
		} else {
			// 已对平+未对平
			// 求未对平+已对，即所谓的全额

			// 在己方借方明细中汇总
			Iterator selfdebititall = selfdebitdetailvoHM.values().iterator();

			while (selfdebititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfdebititall.next();
				selfdebit = selfdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在己方贷方明细中汇总
			Iterator selfcredititall = selfcreditdetailvoHM.values().iterator();
			while (selfcredititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfcredititall.next();
				selfcredit = selfcredit.add(element.getCreditamount());
				selfcreditf = selfcreditf.add(element.getFraccreditamount());
				selfcreditl = selfcreditl.add(element.getLocalcreditamount());
			}

			// 在对方借方明细中汇总
			Iterator otherdebititall = otherdebitdetailvoHM.values().iterator();
			while (otherdebititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) otherdebititall.next();
				otherdebit = otherdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在对方贷方明细中汇总
			Iterator othercredititall = othercreditdetailvoHM.values()
					.iterator();
			while (othercredititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) othercredititall.next();
				othercredit = othercredit.add(element.getCreditamount());
				othercreditf = othercreditf
						.add(element.getFraccreditamount());
				othercreditl = othercreditl
						.add(element.getLocalcreditamount());
			}

			// 保存对照明细父节点
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();
				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					contrasteddetailkeyhm.put(pk_detail, pk_detail);
				}
			}
		}

		BalanceContrastVO retvo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		retvo.setSelfdebit(selfdebit);
		retvo.setSelfdebitf(selfdebitf);
		retvo.setSelfdebitl(selfdebitl);
		retvo.setSelfdebitdetailsinfo(selfdebitdetailvoHM);

		retvo.setSelfcredit(selfcredit);
		retvo.setSelfcreditf(selfcreditf);
		retvo.setSelfcreditl(selfcreditl);
		retvo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);

		retvo.setOtherdebit(otherdebit);
		retvo.setOtherdebitf(otherdebitf);
		retvo.setOtherdebitl(otherdebitl);
		retvo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);

		retvo.setOthercredit(othercredit);
		retvo.setOthercreditf(othercreditf);
		retvo.setOthercreditl(othercreditl);
		retvo.setOthercreditdetailsinfo(othercreditdetailvoHM);

		retvo.setSelftotal(selfdebit.sub(selfcredit));
		retvo.setSelftotalf(selfdebitf.sub(selfcreditf));
		retvo.setSelftotall(selfdebitl.sub(selfcreditl));

		// The other side's total is credit minus debit, mirroring selftotal. Example: other credit
		// 500 and other debit 200 give 300, which can be set against a self total of 300.
		retvo.setOthertotal(othercredit.sub(otherdebit));
		retvo.setOthertotalf(othercreditf.sub(otherdebitf));
		retvo.setOthertotall(othercreditl.sub(otherdebitl));

		retvo.setContrastedhm(contrasteddetailkeyhm);

		// Filtering comes after the totals and uses the maps as they stand. Under query type 0
		// this drops contrasted details from the arrays; otherwise it drops only details found in
		// none of the four maps.
		retvo = this.filterDetails(retvo, selfdebitdetailvoHM,
				selfcreditdetailvoHM, otherdebitdetailvoHM,
				othercreditdetailvoHM);
		// 己方借方与对方贷方相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			// Amounts count as equal when they differ by less than 0.01. Example: 100.004 against
			// 100.00 matches, but 100.01 against 100.00 does not.
			if ((selfdebitl.sub(othercreditl)).abs().doubleValue() < 1e-2) {
				retvo.setIsbbdebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsbbdebitcreditresult(new UFBoolean(false));
			}

			if ((selfdebit.sub(othercredit)).abs().doubleValue() < 1e-2) {
				retvo.setIsybdebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsybdebitcreditresult(new UFBoolean(false));
			}
		}
		// The differences are stored whether or not the check is switched on. Only the result
		// flags depend on contrastmethod.
		retvo.setJdbbce(selfdebitl.sub(othercreditl));
		retvo.setJdybce(selfdebit.sub(othercredit));

		// 己方贷方与对方借方相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			if ((selfcreditl.sub(otherdebitl)).abs().doubleValue() < 1e-2) {
				retvo.setIsbbcreditdebitresult(new UFBoolean(true));
			} else {
				retvo.setIsbbcreditdebitresult(new UFBoolean(false));
			}

			if ((selfcredit.sub(otherdebit)).abs().doubleValue() < 1e-2) {
				retvo.setIsybcreditdebitresult(new UFBoolean(true));
			} else {
				retvo.setIsybcreditdebitresult(new UFBoolean(false));
			}
		}
		retvo.setDjybce(selfcredit.sub(otherdebit));
		retvo.setDjbbce(selfcreditl.sub(otherdebitl));

		// 己方借贷差额与对方贷借差额相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			if ((selfdebitl.sub(selfcreditl)
					.sub((othercreditl.sub(otherdebitl)))).abs().doubleValue() < 1e-2) {
				retvo.setIsbbtotaldebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsbbtotaldebitcreditresult(new UFBoolean(false));
			}

			if ((selfdebit.sub(selfcredit).sub((othercredit.sub(otherdebit))))
					.abs().doubleValue() < 1e-2) {
				retvo.setIsybtotaldebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsybtotaldebitcreditresult(new UFBoolean(false));
			}
		}

		retvo.setJdljybce(selfdebit.sub(selfcredit).sub(
				(othercredit.sub(otherdebit))));
		retvo.setJdljbbce(selfdebitl.sub(selfcreditl).sub(
				(othercreditl.sub(otherdebitl))));

		// 最终结果:先原币
		// 先设置原币
		boolean ybresult = true;
		// The final result is the AND of the switched-on checks only, so it is true when none are
		// switched on. Position 0 reads the balance flag already on the VO, since this method
		// never sets it.
		if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
			ybresult = (ybresult && retvo.getIsybbalanceresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			ybresult = (ybresult && retvo.getIsybdebitcreditresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			ybresult = (ybresult && retvo.getIsybcreditdebitresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			ybresult = (ybresult && retvo.getIsybtotaldebitcreditresult()
					.booleanValue());
		}
		retvo.setYbresult(new UFBoolean(ybresult));

		// Same rule as ybresult, applied to the l amounts. The f amounts take part in no check.
		boolean bbresult = true;
		if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y')
			bbresult = (bbresult && retvo.getIsbbbalanceresult().booleanValue());
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbdebitcreditresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbcreditdebitresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbtotaldebitcreditresult()
					.booleanValue());
		}
		retvo.setBbresult(new UFBoolean(bbresult));

		// The shown text comes from the language resource, with the same pair of ids used for both
		// yb and bb.
		if (retvo.getYbresult().booleanValue())
			retvo.setYbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000132"));
		else {
			retvo.setYbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000133"));
		}
		if (retvo.getBbresult().booleanValue())
			retvo.setBbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000132"));
		else {
			retvo.setBbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000133"));
		}

		retvo.setPk_currtype(pkcurtype);
		// retvo is the object fetched under this key. The put stores it back under the same key.
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()
				+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
				+ queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()
				+ pkcurtype, retvo);
	}

	/**
	 * 只保留仍在己方/对方借贷明细HM中的己方和对方明细
	 */
	private BalanceContrastVO filterDetails(BalanceContrastVO retvo,
			HashMap selfdebitdetailvoHM, HashMap selfcreditdetailvoHM,
			HashMap otherdebitdetailvoHM, HashMap othercreditdetailvoHM) {
		// A detail from either array is kept if its pk is in any of the four maps, not only the
		// maps for its own side. A null or empty array is left as it is.
		List selfdetails = new ArrayList();

		GlDetailVO[] selfdetailvos = retvo.getSelfdetailvos();
		if (selfdetailvos != null && selfdetailvos.length > 0) {
			for (GlDetailVO detailVO : selfdetailvos) {
				if (selfdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| selfcreditdetailvoHM.get(detailVO.getPk_detail()) != null
						|| otherdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| othercreditdetailvoHM.get(detailVO.getPk_detail()) != null) {
					selfdetails.add(detailVO);
				}
			}
			// The array is replaced even when every entry is kept. It may also become empty.
			retvo.setSelfdetailvos(((GlDetailVO[]) (GlDetailVO[]) selfdetails
					.toArray(new GlDetailVO[0])));
		}

		List otherdetails = new ArrayList();
		GlDetailVO[] otherdetailvos = retvo.getOtherdetailvos();
		if (otherdetailvos != null && otherdetailvos.length > 0) {
			for (GlDetailVO detailVO : otherdetailvos) {
				if (selfdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| selfcreditdetailvoHM.get(detailVO.getPk_detail()) != null
						|| otherdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| othercreditdetailvoHM.get(detailVO.getPk_detail()) != null) {
					otherdetails.add(detailVO);
				}
			}
			retvo.setOtherdetailvos(((GlDetailVO[]) (GlDetailVO[]) otherdetails
					.toArray(new GlDetailVO[0])));
		}

		return retvo;
	}
}
