/*
 * Builds counterpart vouchers for one reconciliation item. isGenOtherVoucher hands the counterpart
 * detail lines to setVoucherAndDetail. Each line carries its own-side detail as user data.
 * setVoucherAndDetail copies text and currency, fills amounts and rates through computerMoney, and
 * groups the lines into one VoucherVO per org book in a map the two methods share. fixVouchertype
 * then fills any missing voucher type, and the map's vouchers are stored back on the input vo.
 * Failures travel as a message under the key "LOGRESULT" in the returned HashMap, not as
 * exceptions.
 */
package nc.impl.gl.pubreconcile;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.itf.gl.pubreconcile.IGenOtherVoucher;
import nc.vo.gl.voucher.GLParaDataCache2;
import nc.vo.gl.voucher.VoucherDataCenter2;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class ImpGenOtherVoucher implements IGenOtherVoucher {

	/*
	 * 功能描述：根据对方凭证明细按公司账簿生成对方凭证，并处理凭证类别
	 * 参数：PubReconArithVO vo：一笔业务的vo，其中包括本方凭证，对方凭证以及关联信息
	 * 返回：HashMap，出错时含LOGRESULT，成功时含PubReconArithVO
	 */
	@Override
	@SuppressWarnings("unchecked")
	public HashMap isGenOtherVoucher(PubReconArithVO vo)
			throws BusinessException {
		// On success this map holds only "PubReconArithVO". On failure it holds only "LOGRESULT"
		// with the message text.
		HashMap result = new HashMap();

		// 对方凭证明细
		Vector<DetailVO> otherdetails = vo.getOtherDetails();
		// Keyed by pk_glorgbook, so each org book gets exactly one voucher. Because it is a
		// HashMap, the order of the final voucher array is unspecified.
		HashMap<String, VoucherVO> voucherhashmap = new HashMap<String, VoucherVO>();
		// 给所有的凭证设置明细
		String tmpresult = setVoucherAndDetail(otherdetails, voucherhashmap,
				vo.getSelfVoucher());
		// Any vouchers grouped so far are dropped and setOtherVoucher is not called. Detail lines
		// processed before the error have still been modified in place.
		if (null != tmpresult) {// 出错
			result.put("LOGRESULT", tmpresult);
			return result;
		}

		Iterator iter = voucherhashmap.keySet().iterator();
		while (iter.hasNext()) {
			String element = (String) iter.next();
			VoucherVO voucher = (VoucherVO) voucherhashmap.get(element);
			// Must run after all details are attached, because the voucher type is taken from the
			// details.
			fixVouchertype(voucher);

		}

		Collection<VoucherVO> voucherCollection = voucherhashmap.values();
		VoucherVO[] othervoucher = new VoucherVO[voucherCollection.size()];
		// The array is presized, so toArray fills it and returns the same array.
		othervoucher = voucherCollection.toArray(othervoucher);
		vo.setOtherVoucher(othervoucher);
		result.put("PubReconArithVO", vo);
		return result;
	}

	/*
	 * 获取凭证类别
	 */
	private void fixVouchertype(VoucherVO voucher) {
		// Only vouchers without a type are touched. The loop does not stop early, so the last
		// detail with a non-null freevalue10 wins; for details carrying A, null, B, the type ends
		// up as B.
		if (null == voucher.getPk_vouchertype()) {
			Vector<DetailVO> detailvector = voucher.getDetail();
			Iterator iterator = detailvector.iterator();
			while (iterator.hasNext()) {
				DetailVO detail = (DetailVO) iterator.next();
				if (null != detail.getFreevalue10()) {// 明细上带的凭证类别
					voucher.setPk_vouchertype(detail.getFreevalue10());
				}
			}
		}
	}

	/*
	 * 计算对方凭证明细的金额，并按公司账簿把明细归入对应的对方凭证
	 * 出错时返回错误信息，否则返回null
	 */
	private String setVoucherAndDetail(Vector<DetailVO> otherdetails,
			HashMap<String, VoucherVO> voucherhashmap, VoucherVO selfvoucher) {
		String result = null;
		Iterator iter = otherdetails.iterator();
		while (iter.hasNext()) {
			DetailVO element = (DetailVO) iter.next();
			// ImpMatchSubj.getMatchedDetail stores the matched own-side DetailVO here via
			// setUserData. Every counterpart line is expected to carry one.
			DetailVO selfdetail = (DetailVO) element.getUserData();

			// 设置摘要
			element.setExplanation(selfdetail.getExplanation());

			// 设置币种
			element.setPk_currtype(selfdetail.getPk_currtype());

			// 公司和科目不为空的情况下才组凭证
			if (null == element.getPk_glorgbook()
					|| null == element.getPk_accsubj()) {
				// Skipped lines belong to no voucher, but their explanation and currency have
				// already been overwritten above.
				continue;
			}

			// The direct flag is false, so debit and credit are swapped. The own voucher's
			// prepared date is the date used for every exchange-rate lookup.
			HashMap tmpmap = computerMoney(element, selfdetail, false,
					selfvoucher.getPrepareddate());
			// An error aborts the whole build at the first failing line. No voucher is returned
			// for the lines that had already succeeded.
			if (!tmpmap.containsKey("DETAILVO")) {
				if (tmpmap.get("LOGRESULT") != null
						&& ((String) tmpmap.get("LOGRESULT")).trim().length() > 0) {
					result = (String) tmpmap.get("LOGRESULT");
					return result;
				}
			}
			// computerMoney returns the same DetailVO it was given, after filling it in place, so
			// this reassignment keeps the same object.
			element = (DetailVO) tmpmap.get("DETAILVO");

			// 获得已有的凭证
			VoucherVO voucher = (VoucherVO) voucherhashmap.get(element
					.getPk_glorgbook());
			// The first line seen for an org book creates its voucher, so that line's explanation
			// becomes the voucher explanation. The voucher is marked as not discarded.
			if (null == voucher) {
				voucher = new VoucherVO();
				voucher.setExplanation(element.getExplanation());
				voucher.setPk_glorgbook(element.getPk_glorgbook());
				voucher.setDiscardflag(new UFBoolean(false));
				voucherhashmap.put(element.getPk_glorgbook(), voucher);// 新增凭证
			}
			if (null == voucher.getDetail()) {
				voucher.setDetail(new Vector<DetailVO>());
			}
			if (null != element.getPk_accsubj()
					&& null != element.getPk_glorgbook()) {
				voucher.getDetail().add(element);
			}
		}
		return result;
	}

	/*
	 * 按照本方凭证明细设置对方凭证明细的如下内容： 币种 汇率 数量 金额 单价
	 */
	@SuppressWarnings("unchecked")
	private HashMap computerMoney(DetailVO detail, DetailVO selfdetailvo,
			boolean direct, UFDate selfdate)

	{
		// Fills the counterpart detail from the own-side detail. It returns "DETAILVO" plus a null
		// "LOGRESULT" on success, or only a "LOGRESULT" message when a needed rate is missing.
		HashMap result = new HashMap();

		UFDouble debit = null;
		UFDouble credit = null;
		UFDouble ldebit = null;
		UFDouble lcredit = null;
		UFDouble fdebit = null;
		UFDouble fcredit = null;
		String slog = null;

		// direct keeps each amount on its side but negates it. For example, own debit 100 gives
		// counterpart debit -100. Quantities are negated in the same way.
		if (direct) {
			// 借贷方向不变，金额和数量取反
			debit = selfdetailvo.getDebitamount();
			debit = debit.multiply(new UFDouble(-1));
			credit = selfdetailvo.getCreditamount();
			credit = credit.multiply(new UFDouble(-1));
			fdebit = selfdetailvo.getFracdebitamount();
			fdebit = fdebit.multiply(new UFDouble(-1));
			fcredit = selfdetailvo.getFraccreditamount();
			fcredit = fcredit.multiply(new UFDouble(-1));
			ldebit = selfdetailvo.getLocaldebitamount();
			ldebit = ldebit.multiply(new UFDouble(-1));
			lcredit = selfdetailvo.getLocalcreditamount();
			lcredit = lcredit.multiply(new UFDouble(-1));
			// debitquantity
			UFDouble debitquantity = selfdetailvo.getDebitquantity().multiply(
					new UFDouble(-1));
			detail.setDebitquantity(debitquantity);
			// creditquantity
			UFDouble creditquantity = selfdetailvo.getCreditquantity().multiply(
					new UFDouble(-1));
			detail.setCreditquantity(creditquantity);

		} else {
			// 借贷方向对调
			debit = selfdetailvo.getCreditamount();
			credit = selfdetailvo.getDebitamount();
			fdebit = selfdetailvo.getFraccreditamount();
			fcredit = selfdetailvo.getFracdebitamount();
			ldebit = selfdetailvo.getLocalcreditamount();
			lcredit = selfdetailvo.getLocaldebitamount();
			// debitquantity
			UFDouble debitquantity = selfdetailvo.getDebitquantity();
			UFDouble creditquantity = selfdetailvo
					.getCreditquantity();
			detail.setDebitquantity(creditquantity);
			detail.setCreditquantity(debitquantity);
		}
		// These are the original-currency amounts. The fractional and local amounts below are
		// either copied or derived from them.
		detail.setDebitamount(debit);
		detail.setCreditamount(credit);
		// 设置币种
		detail.setPk_currtype(selfdetailvo.getPk_currtype());

		// 判断公司是否为辅币核算，按照不同业务分别处理
		boolean bothLocalFrac = GLParaDataCache2.getInstance().IsLocalFrac(
				selfdetailvo.getPk_glorgbook())
				&& GLParaDataCache2.getInstance().IsLocalFrac(
						detail.getPk_glorgbook())
				&& GLParaDataCache2.getInstance().PkLocalCurr(
						detail.getPk_glorgbook()).equals(
						GLParaDataCache2.getInstance().PkLocalCurr(
								selfdetailvo.getPk_glorgbook()))
				&& GLParaDataCache2.getInstance().PkFracCurr(
						detail.getPk_glorgbook()).equals(
						GLParaDataCache2.getInstance().PkFracCurr(
								selfdetailvo.getPk_glorgbook()));

		// The shared setup holds when both books use fractional-currency accounting with the same
		// local and fractional currencies. It also holds when neither book uses it and both share
		// a local currency.
		if (!bothLocalFrac) {
			bothLocalFrac = !GLParaDataCache2.getInstance().IsLocalFrac(
					selfdetailvo.getPk_glorgbook())
					&& !GLParaDataCache2.getInstance().IsLocalFrac(
							detail.getPk_glorgbook())
					&& GLParaDataCache2.getInstance().PkLocalCurr(
							detail.getPk_glorgbook()).equals(
							GLParaDataCache2.getInstance().PkLocalCurr(
									selfdetailvo.getPk_glorgbook()));
		}

		// With matching currency setups, no conversion is needed, so rates and the converted
		// amounts from the own side are reused as they are.
		if (bothLocalFrac) {
			// 双方币种设置一致：直接复制汇率和金额
			detail.setExcrate1(selfdetailvo.getExcrate1());
			detail.setExcrate2(selfdetailvo.getExcrate2());
			detail.setFracdebitamount(fdebit);
			detail.setFraccreditamount(fcredit);
			detail.setLocaldebitamount(ldebit);
			detail.setLocalcreditamount(lcredit);
		} else {
			// 判断公司是否为辅币核算
			if (GLParaDataCache2.getInstance().IsLocalFrac(
					detail.getPk_glorgbook())) {
				// 公司为辅币核算
				if (GLParaDataCache2.getInstance().PkFracCurr(
						detail.getPk_glorgbook()).equals(
						detail.getPk_currtype())) {
					// 币种为辅币：计算本位币金额
					GLParaDataCache2.getInstance().PkFracCurr(
							detail.getPk_glorgbook());
					// The detail is already in the fractional currency, so excrate1 is 1,
					// formatted to that currency's rate precision. dbl2 is the fractional-to-local
					// rate on the own voucher's date.
					UFDouble dbl1 = GlNumberFormat.formatUFDouble(new UFDouble(
							1), VoucherDataCenter2
							.getCurrrateDigitByPk_orgbook(detail
									.getPk_glorgbook(),
									VoucherDataCenter2
											.getFracCurrencyPK(detail
													.getPk_glorgbook()), null));
					UFDouble dbl2 = VoucherDataCenter2.getCurrrateByPk_orgbook(
							detail.getPk_glorgbook(),
							VoucherDataCenter2.getFracCurrencyPK(detail
									.getPk_glorgbook()),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()), selfdate.toString());
					// A missing rate is stored as 0 so the field is never null. The check below
					// still rejects it.
					detail.setExcrate1(dbl1 == null ? new UFDouble(0) : dbl1);
					detail.setExcrate2(dbl2 == null ? new UFDouble(0) : dbl2);

					// 设置辅币金额
					detail.setFracdebitamount(debit);
					detail.setFraccreditamount(credit);
					// A rate below 0.01 in absolute value is treated as missing. The method
					// returns early, leaving the rates and fractional amounts already set on the
					// detail.
					if (null == dbl2 || dbl2.abs().doubleValue() < 0.01) {
						slog = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000212");
						result.put("LOGRESULT", slog);
						return result;
					}

					// The conversion mode chooses between multiplying and dividing. For debit 200
					// and rate 0.5, multiplying gives 100 and dividing gives 400.
					if (VoucherDataCenter2.getCurrConvertmodeByPk_orgbook(detail
							.getPk_glorgbook(), VoucherDataCenter2
							.getFracCurrencyPK(detail.getPk_glorgbook()),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()))) {

						UFDouble debitltemp = debit.multiply(dbl2);
						UFDouble creditltemp = credit.multiply(dbl2);
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					} else {
						UFDouble debitltemp = (debit.div(dbl2));
						UFDouble creditltemp = (credit.div(dbl2));
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					}
				} else if (GLParaDataCache2.getInstance().PkLocalCurr(
						detail.getPk_glorgbook()).equals(
						detail.getPk_currtype())) {
					// 币种为本位币：把对方凭证的金额复过来
					detail.setExcrate1(new UFDouble(0));
					// For a local-currency line, excrate1 is 0 and excrate2 is 1, and the original
					// amounts are used directly as local amounts.
					detail.setExcrate2(new UFDouble(1));
					detail.setLocaldebitamount(debit);
					detail.setLocalcreditamount(credit);
				} else {
					// 币种为外币：计算辅币和本位币金额
					GLParaDataCache2.getInstance().PkFracCurr(
							detail.getPk_glorgbook());
					// A foreign currency is converted in two steps: dbl1 takes it to the
					// fractional currency, and dbl2 takes the fractional currency to local.
					UFDouble dbl1 = VoucherDataCenter2.getCurrrateByPk_orgbook(
							detail.getPk_glorgbook(), detail.getPk_currtype(),
							VoucherDataCenter2.getFracCurrencyPK(detail
									.getPk_glorgbook()), selfdate.toString());
					UFDouble dbl2 = VoucherDataCenter2.getCurrrateByPk_orgbook(
							detail.getPk_glorgbook(),
							VoucherDataCenter2.getFracCurrencyPK(detail
									.getPk_glorgbook()),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()), selfdate.toString());
					detail.setExcrate1(dbl1 == null ? new UFDouble(0) : dbl1);
					detail.setExcrate2(dbl2 == null ? new UFDouble(0) : dbl2);

					// The foreign-to-fractional rate is checked first, so a missing dbl1 reports
					// message 000213 even when dbl2 is also missing.
					if (null == dbl1 || dbl1.abs().doubleValue() < 0.01) {
						slog = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000213");
						result.put("LOGRESULT", slog);
						return result;
					}

					if (null == dbl2 || dbl2.abs().doubleValue() < 0.01) {
						slog = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000212");
						result.put("LOGRESULT", slog);
						return result;
					}

					// 计算辅币金额
					// 用当前凭证的币种转化成公司的辅币来计算
					if (VoucherDataCenter2.getCurrConvertmodeByPk_orgbook(
							detail.getPk_glorgbook(), detail.getPk_currtype(),
							VoucherDataCenter2.getFracCurrencyPK(detail
									.getPk_glorgbook()))) {
						// The fractional amounts are set first because the local step below reads
						// them back from the detail.
						UFDouble debitltemp = (debit.multiply(dbl1));
						UFDouble creditltemp = (credit.multiply(dbl1));
						detail.setFracdebitamount(debitltemp);
						detail.setFraccreditamount(creditltemp);
					} else {
						UFDouble debitltemp = (debit.div(dbl1));
						UFDouble creditltemp = (credit.div(dbl1));
						detail.setFracdebitamount(debitltemp);
						detail.setFraccreditamount(creditltemp);
					}
					// 计算本位币金额
					// 为辅币金额重新赋值后，才可以把辅币金额转化成本位币金额
					if (VoucherDataCenter2.getCurrConvertmodeByPk_orgbook(
							detail.getPk_glorgbook(),
							VoucherDataCenter2.getFracCurrencyPK(detail
									.getPk_glorgbook()),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()))) {
						// Example: debit 10 with dbl1 equal to 7 in multiply mode gives a
						// fractional amount of 70. Then dbl2 equal to 2 in divide mode gives a
						// local amount of 35.
						UFDouble debitltemp = (detail.getFracdebitamount()
								.multiply(dbl2));
						UFDouble creditltemp = (detail
								.getFraccreditamount().multiply(dbl2));
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					} else {
						UFDouble debitltemp = (detail.getFracdebitamount()
								.div(dbl2));
						UFDouble creditltemp = (detail
								.getFraccreditamount().div(dbl2));
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					}
				}
			} else {
				// 公司为本位币核算：计算本位币
				detail.setFracdebitamount(new UFDouble(0));
				detail.setFraccreditamount(new UFDouble(0));
				if (GLParaDataCache2.getInstance().PkLocalCurr(
						detail.getPk_glorgbook()).equals(
						detail.getPk_currtype())) {
					// 币种为本位币：把对方凭证的金额复过来
					detail.setExcrate1(new UFDouble(0));
					detail.setExcrate2(new UFDouble(1));
					detail.setLocaldebitamount(debit);
					detail.setLocalcreditamount(credit);
				} else {
					// 币种为外币：计算本位币
					UFDouble dbl2 = VoucherDataCenter2.getCurrrateByPk_orgbook(
							detail.getPk_glorgbook(), detail.getPk_currtype(),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()), selfdate.toString());
					// With no fractional step, excrate1 is 0 and excrate2 holds the direct
					// currency-to-local rate.
					detail.setExcrate1(new UFDouble(0));
					detail.setExcrate2(dbl2 == null ? new UFDouble(0) : dbl2);

					if (null == dbl2 || dbl2.abs().doubleValue() < 0.01) {
						slog = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000212");
						result.put("LOGRESULT", slog);
						return result;
					}

					// 计算本位币金额
					// 用当前凭证的币种转化成公司的本位币
					if (VoucherDataCenter2.getCurrConvertmodeByPk_orgbook(
							detail.getPk_glorgbook(), detail.getPk_currtype(),
							VoucherDataCenter2.getMainCurrencyPK(detail
									.getPk_glorgbook()))) {
						// Example: debit 50 with rate 6 in multiply mode gives a local debit of
						// 300.
						UFDouble debitltemp = (debit.multiply(dbl2));
						UFDouble creditltemp = (credit.multiply(dbl2));
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					} else {
						UFDouble debitltemp = (debit.div(dbl2));
						UFDouble creditltemp = (credit.div(dbl2));
						detail.setLocaldebitamount(debitltemp);
						detail.setLocalcreditamount(creditltemp);
					}
				}
			}
		}

		// This fails only when both rates are null or below 0.01. In the local-currency branches
		// excrate2 is 1, so they always pass. A copied pair of zero rates from the shared-setup
		// branch fails here.
		if ((null == detail.getExcrate1() || detail.getExcrate1().abs()
				.doubleValue() < 0.01)
				&& (null == detail.getExcrate2() || detail.getExcrate2().abs()
						.doubleValue() < 0.01)) {
			slog = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
					"UPP2002GL502-000214");
			result.put("LOGRESULT", slog);
			return result;
		}

		// The price is copied unchanged, even in direct mode where quantities and amounts are
		// negated.
		detail.setPrice(selfdetailvo.getPrice());
		
		
		result.put("DETAILVO", detail);
		// slog is still null here, so callers see the "LOGRESULT" key with a null value and must
		// look for "DETAILVO" first.
		result.put("LOGRESULT", slog);
		return result;
	}

	@SuppressWarnings("unused")
	private UFDate getSelfprapareddate(PubReconArithVO vo) {
		return vo.getSelfVoucher().getPrepareddate();
	}
}
