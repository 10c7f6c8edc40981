package nc.bs.gl.fc.rule;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.bd.b02.AccsubjBookDMO;
import nc.bs.bd.b18.VouchertypeBO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.glcom.para.GlParaBO;
import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.gl.fc.rule.FcconvrefVO;
import nc.vo.gl.fc.rule.Fcrulebd;
import nc.vo.gl.fc.rule.LogWrapper;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证折算：按账簿关联与折算规则把源账簿的一张凭证折成目的账簿的凭证（未保存）。
 * 科目：规则的科目对照，否则（科目编码相同时）目的账簿的同编码科目，否则规则的默认科目；
 * 凭证类型：规则的凭证类型对照（content 0），否则（自动匹配时）目的账簿的同名凭证类型。
 * 金额：按目的科目的折算汇率（ConvertRateDMO.queryAll）折成目的账簿本位币；汇率类型 F 取规则中的汇率，
 * 其余取汇率表中折算日（curconverttime 1 为折算日期，否则为制单日期）的汇率。
 * curconvertstyle 1 折本币到本币，否则折原币，原币金额保留。
 */
public class ConvertBO {

	public static final int SUBJ_UNMATCHED = 2;

	public static final int NO_RATE = 3;

	public static final int VOUCHERTYPE_UNMATCHED = 4;

	/**
	 * 折算一张凭证：成功时返回 "VOUCHERVO" 为目的账簿的凭证，折不成时返回 "LOGWRAPPER" 为失败日志。
	 * 本线程的计时变量（convertvouchertime、enterbook、tallyBook）从 0 开始。
	 */
	public HashMap convertVoucher(VoucherVO voucher, FCRuleVO rule, SoblinkVO link, UFDate tallyDate) throws BusinessException {
		VarContainer var = VarContainer.getVarContainer(Thread.currentThread());
		String[] timers = { "convertvouchertime", "enterbook", "tallyBook" };
		for (int i = 0; i < timers.length; i++)
			if (!var.containsKey(timers[i]))
				var.setVar(timers[i], new Double(0));

		HashMap result = new HashMap();
		FCRuleVO[] rules = new FCRuleBO().getFcRuleByWhere("gl_convertrule.pk_convertrule = '"
				+ String.valueOf(rule.getPrimaryKey()).replace("'", "''") + "'");
		if (rules == null || rules.length == 0)
			throw new BusinessException("FC rule " + rule.getPrimaryKey());
		Fcrulebd bd = rules[0].getRule();
		FcconvrefVO[] refs = rules[0].getRuleRefs();
		HashMap<String, FCconvertRateVO> rates = new HashMap<String, FCconvertRateVO>();
		try {
			FCconvertRateVO[] all = new ConvertRateDMO().queryAll(rules);
			for (int i = 0; all != null && i < all.length; i++)
				rates.put(all[i].getPk_accsubj(), all[i]);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
		String desbook = link.getPk_desbook();
		String descorp = BDGLOrgBookAccessor.getPk_corp(desbook);
		String desCurr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(desbook).getPk_main_currtype();
		String srcMain = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(voucher.getPk_glorgbook()).getPk_main_currtype();
		boolean locToLoc = bd.getCurconvertstyle() != null && bd.getCurconvertstyle().intValue() == 1;
		UFDate date = bd.getCurconverttime() != null && bd.getCurconverttime().intValue() == 1 ? tallyDate : voucher.getPrepareddate();
		int digit = Currency.getCurrDigit(desCurr);

		VoucherVO des = (VoucherVO) voucher.clone();
		String vouchertype = matchVouchertype(voucher, bd, refs, desbook);
		if (vouchertype == null)
			return failure(result, voucher, rule, link, VOUCHERTYPE_UNMATCHED, voucher.getPk_vouchertype());
		for (int i = 0; i < des.getNumDetails(); i++) {
			DetailVO detail = des.getDetail(i);
			String subj = matchSubject(detail.getPk_accsubj(), bd, refs, desbook);
			if (subj == null)
				return failure(result, voucher, rule, link, SUBJ_UNMATCHED, detail.getPk_accsubj());
			FCconvertRateVO rate = rates.get(subj);
			String fromCurr = locToLoc ? srcMain : detail.getPk_currtype();
			UFDouble debit = locToLoc ? detail.getLocaldebitamount() : detail.getDebitamount();
			UFDouble credit = locToLoc ? detail.getLocalcreditamount() : detail.getCreditamount();
			UFDouble localdebit;
			UFDouble localcredit;
			UFDouble excrate;
			try {
				if (rate == null)
					throw new BusinessException(subj);
				if ("F".equals(rate.getRatetype()) || fromCurr.equals(desCurr)) {
					excrate = "F".equals(rate.getRatetype()) ? rate.getRate() : new UFDouble(1);
					localdebit = orZero(debit).multiply(excrate, digit);
					localcredit = orZero(credit).multiply(excrate, digit);
				} else {
					excrate = Currency.getRate(descorp, fromCurr, desCurr, date.toString());
					CurrinfoVO info = Currency.getCurrRateInfo(descorp, fromCurr, desCurr);
					boolean multiply = info == null || info.getConvmode() == null || info.getConvmode().booleanValue();
					localdebit = multiply ? orZero(debit).multiply(excrate, digit) : orZero(debit).div(excrate, digit);
					localcredit = multiply ? orZero(credit).multiply(excrate, digit) : orZero(credit).div(excrate, digit);
				}
			} catch (BusinessException e) {
				return failure(result, voucher, rule, link, NO_RATE, e.getMessage());
			}
			detail.setPk_detail(null);
			detail.setPk_voucher(null);
			detail.setPk_glorgbook(desbook);
			detail.setPk_corp(descorp);
			detail.setPk_accsubj(subj);
			detail.setPk_vouchertype(vouchertype);
			if (locToLoc) {
				detail.setPk_currtype(desCurr);
				detail.setDebitamount(localdebit);
				detail.setCreditamount(localcredit);
				detail.setExcrate2(new UFDouble(1));
			} else {
				detail.setExcrate2(excrate);
			}
			detail.setLocaldebitamount(localdebit);
			detail.setLocalcreditamount(localcredit);
			detail.setFracdebitamount(new UFDouble(0));
			detail.setFraccreditamount(new UFDouble(0));
		}
		des.setPk_voucher(null);
		des.setPk_glorgbook(desbook);
		des.setPk_corp(descorp);
		des.setPk_vouchertype(vouchertype);
		if (link.getPk_prepared() != null)
			des.setPk_prepared(link.getPk_prepared());
		des.setPk_casher(null);
		des.setPk_checked(null);
		des.setPk_manager(null);
		des.setSigndate(null);
		des.setCheckeddate(null);
		des.setTallydate(null);
		des.setErrmessage(null);
		des.setDiscardflag(UFBoolean.FALSE);
		des.setTotaldebit(null);
		des.setTotalcredit(null);
		if (link.getCombindetail() != null && link.getCombindetail().booleanValue()) {
			ConvertCombinDetail combin = new ConvertCombinDetail();
			combin.setVoucher(des);
			des = combin.getCombinedVoucher();
		}
		des.setNo(new VoucherBO().getCorrectVoucherNo(des));
		result.put("VOUCHERVO", des);
		return result;
	}

	private static UFDouble orZero(UFDouble value) {
		return value == null ? new UFDouble(0) : value;
	}

	private HashMap failure(HashMap result, VoucherVO voucher, FCRuleVO rule, SoblinkVO link, int reason, String message) {
		ConvertlogVO log = new ConvertlogVO();
		log.setPk_srcsob(link.getPk_srcbook());
		log.setPk_dessob(link.getPk_desbook());
		log.setPk_srcvoucher(voucher.getPk_voucher());
		log.setPk_fcrule(rule.getPrimaryKey());
		log.setPk_org(link.getPk_org());
		log.setConverttime(new UFDate(System.currentTimeMillis()));
		log.setIssuccess(UFBoolean.FALSE);
		log.setFailreason(new Integer(reason));
		log.setMessage(message);
		LogWrapper wrapper = new LogWrapper();
		wrapper.setLog(log);
		wrapper.setVoucher(voucher);
		result.put("LOGWRAPPER", wrapper);
		return result;
	}

	/** 源科目在目的账簿的科目，对不上时为 null。 */
	private String matchSubject(String pk_accsubj, Fcrulebd bd, FcconvrefVO[] refs, String desbook) {
		for (int i = 0; refs != null && i < refs.length; i++)
			if (refs[i].getContent() != null && refs[i].getContent().intValue() != 0 && pk_accsubj.equals(refs[i].getPk_src()))
				return refs[i].getPk_des();
		if (bd.getSubjcodesame() != null && bd.getSubjcodesame().booleanValue()) {
			AccsubjBookDMO dmo = new AccsubjBookDMO();
			AccsubjVO src = dmo.findByPrimaryKey(pk_accsubj);
			AccsubjVO same = src == null ? null : dmo.findByCodeAndCorp(src.getSubjcode(), desbook, null);
			if (same != null)
				return same.getPk_accsubj();
		}
		return bd.getDefaultsubj();
	}

	/** 源凭证类型在目的账簿的凭证类型，对不上时为 null。 */
	private String matchVouchertype(VoucherVO voucher, Fcrulebd bd, FcconvrefVO[] refs, String desbook) throws BusinessException {
		for (int i = 0; refs != null && i < refs.length; i++)
			if (refs[i].getContent() != null && refs[i].getContent().intValue() == 0 && voucher.getPk_vouchertype().equals(refs[i].getPk_src()))
				return refs[i].getPk_des();
		if (bd.getVouchertypeautomatch() != null && bd.getVouchertypeautomatch().booleanValue()) {
			VouchertypeVO[] src = new VouchertypeBO().queryAllByGlorgbook(voucher.getPk_glorgbook());
			VouchertypeVO[] dess = new VouchertypeBO().queryAllByGlorgbook(desbook);
			for (int i = 0; src != null && i < src.length; i++)
				if (src[i].getPk_vouchertype().equals(voucher.getPk_vouchertype()))
					for (int j = 0; dess != null && j < dess.length; j++)
						if (dess[j].getVouchtypename() != null && dess[j].getVouchtypename().equals(src[i].getVouchtypename()))
							return dess[j].getPk_vouchertype();
		}
		return null;
	}

	/** 目的账簿要求出纳签字，且凭证有现金或银行科目的分录。 */
	public boolean requiredCasherSign(String pk_desbook, VoucherVO voucher) throws BusinessException {
		if (!new GlParaBO().isRequireCasherSign(pk_desbook).booleanValue())
			return false;
		AccsubjBookDMO dmo = new AccsubjBookDMO();
		for (int i = 0; i < voucher.getNumDetails(); i++) {
			AccsubjVO subj = dmo.findByPrimaryKey(voucher.getDetail(i).getPk_accsubj());
			if (subj != null && subj.getCashbankflag() != null && subj.getCashbankflag().intValue() > 0)
				return true;
		}
		return false;
	}

	/** 目的账簿记账前须审核。 */
	public boolean requiredTally(String pk_desbook) throws BusinessException {
		return new GlParaBO().isTallyAfterChecked(pk_desbook).booleanValue();
	}

	/** 用户在目的账簿有该功能的权限。 */
	public boolean canDoThis(String pk_user, String pk_desbook, String funcode) throws BusinessException {
		String[] users = new FCRuleBO().getUserPower(pk_desbook, funcode);
		return users != null && Arrays.asList(users).contains(pk_user);
	}
}
