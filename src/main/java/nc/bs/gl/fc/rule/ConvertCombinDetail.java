/*
 * Combines the detail lines of a voucher so that lines agreeing on subject, explanation, auxiliary
 * accounting, currency, direction, check fields and free values become one line with summed
 * amounts and quantities. The caller sets a voucher and calls getCombinedVoucher, which clones it
 * and folds each detail in turn into a growing list through getCombinedDetails, getComparedDetail
 * and the two isEqualDetails overloads. When two lines merge, their cash flow cases are combined
 * by cash flow key and a unit price is recomputed from the summed amount and quantity. Before the
 * first detail is folded, initparam fills four per-subject maps of exchange rates and currency
 * conversion info, which the two money conversion helpers read.
 */
package nc.bs.gl.fc.rule;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.bd.b21.CurrencyRateUtil;
import nc.itf.fi.pub.FIBException;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.UserDataVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Instances keep state between calls: setVoucher must come before getCombinedVoucher, and each
 * getCombinedVoucher call on a voucher with at least one detail replaces the four maps.
 */
public class ConvertCombinDetail {
	/**
	 * Source voucher. The result is a clone, but resetOtherUserData and the cash flow merge change
	 * some of its detail and cash flow objects in place.
	 */
	private VoucherVO voucher;
	/**
	 * Subject key to the excrate1 value of the last detail on that subject; getMoneyassByMoney
	 * reads it as the assistant-currency rate.
	 */
	private HashMap m_excrate1;
	/**
	 * Subject key to the excrate2 value of the last detail on that subject; getMoneymainByMoney
	 * reads it as the main-currency rate.
	 */
	private HashMap m_excrate2;
	/**
	 * Subject key to the CurrinfoVO between the detail's currency and the book's main currency;
	 * its convmode picks multiply or divide.
	 */
	private HashMap locCurrInfo;
	/**
	 * Subject key to the CurrinfoVO between the detail's currency and the book's assistant
	 * currency.
	 */
	private HashMap fracCurrInfo;

	/**
	 * Reads the book's main and assistant currency keys, then records rates and currency info for
	 * every detail keyed by subject. Several details on one subject leave only the last one's
	 * values, so the maps hold one entry per distinct subject.
	 */
	private void initparam(DetailVO[] details,String pk_glorgbook) throws FIBException, BusinessException{
		String localCurrPk = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_main_currtype();
		String fracCurrPk = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_ass_currtype();
		HashMap excrateFracHash = new HashMap();
		HashMap excrateLocHash = new HashMap();
		HashMap locCurrHash = new HashMap();
		HashMap fracCurrHash = new HashMap();
		for (int i=0;i<details.length;i++) {
			excrateLocHash.put(details[i].getPk_accsubj(), details[i].getExcrate2());
			excrateFracHash.put(details[i].getPk_accsubj(), details[i].getExcrate1());
			String pk_currtype = details[i].getPk_currtype();
			// Currency info is collected only when the book defines that currency; otherwise its
			// map stays empty and the matching conversion helper returns zero for every subject.
			if (localCurrPk!=null){
				locCurrHash.put(details[i].getPk_accsubj(),
						new CurrencyRateUtil(pk_glorgbook,"GLORGBOOK").getCurrinfoVO(pk_currtype, localCurrPk));
			}
			if (fracCurrPk!=null){
				fracCurrHash.put(details[i].getPk_accsubj(),
						new CurrencyRateUtil(pk_glorgbook,"GLORGBOOK").getCurrinfoVO(pk_currtype, fracCurrPk));
			}
		}
		// The new maps replace whatever an earlier run left instead of being merged with it.
		setFracCurrInfo(fracCurrHash);
		setLocCurrInfo(locCurrHash);
		setM_excrate1(excrateFracHash);
		setM_excrate2(excrateLocHash);
		
		
	}

	/**
	 * Keeps only the first UserDataVO of the detail's otheruserdata, wrapped in a new one-element
	 * Vector. The Vector is set on the same object that was passed in, so the source voucher's
	 * detail itself changes.
	 */
	private DetailVO resetOtherUserData(DetailVO srcDetailVO){
		DetailVO desDetailVO =srcDetailVO;
		DetailVO result = desDetailVO;
		CashflowcaseVO[] srccashflowVO = null;
		UserDataVO srcuserdataVO = null;
		if (srcDetailVO.getOtheruserdata() != null) {
			srcuserdataVO = (UserDataVO) srcDetailVO.getOtheruserdata().get(0);
			// The first user-data entry's payload is expected to be a CashflowcaseVO array; any
			// other type throws ClassCastException here.
			srccashflowVO = (CashflowcaseVO[]) (CashflowcaseVO[]) srcuserdataVO.getUserdata();
			srcuserdataVO.setUserdata(srccashflowVO);
			if (srcuserdataVO != null) {
				Vector otheruserdata = new Vector();
				otheruserdata.addElement(srcuserdataVO);
				result.setOtheruserdata(otheruserdata);
			}
		}
		return result;
	}
	// Merges voucher details that match in all attributes except amounts into single lines
	public VoucherVO getCombinedVoucher() throws FIBException, BusinessException{
		VoucherVO srcvoucher = getVoucher();
		VoucherVO desvoucher =(VoucherVO) srcvoucher.clone();
		// Combined lines built so far. A line that absorbs a later detail is moved to the end of
		// this list.
		Vector<DetailVO> t_details= new Vector();
		DetailVO detail = new DetailVO();
		Vector<DetailVO> tmp = new Vector();
		for (int i=0;i<srcvoucher.getDetails().length;i++){	
			// initparam runs only on the first iteration, so an empty voucher never reads the book
			// and returns a clone with an empty detail list.
			if (i==0){
				initparam(srcvoucher.getDetails(),srcvoucher.getPk_glorgbook());
			}
			detail = srcvoucher.getDetails()[i];
			// Details with cash flow are trimmed to a single UserDataVO first, so getOtheruserdata
			// later finds exactly one entry to merge.
			detail = detail.getCashFlow()==null?detail:resetOtherUserData(detail);
			tmp = getCombinedDetails(t_details,detail);
			// An unchanged result (same elements in the same order) means no line matched and the
			// detail becomes a new line; otherwise the returned vector replaces the list. For
			// details A, B, A2 where A2 matches A: [A], then [A, B], then [B, A+A2].
			if (tmp.equals(t_details)){
				t_details.addElement(detail);
			}
			else{
				t_details = tmp;
			}
		}
		desvoucher.setDetail(t_details);
		return desvoucher;
	}
	/**
	 * Converts an amount with the subject's excrate2 value: multiplied when convmode is true,
	 * divided otherwise. For example, 100 at rate 6.5 gives 650 by multiplying or about 15.38 by
	 * dividing.
	 */
	private UFDouble getMoneymainByMoney(UFDouble money,String pk_accsubj){
		UFDouble result = new UFDouble(0);
		// With no rate map at all, the result is zero rather than an exception.
		if (getM_excrate2()==null ||getM_excrate2().equals(ZeroUFdoubleConstant.DFDB_ZERO))
			return result;
		// A subject without main-currency info also yields zero.
		CurrinfoVO vo =(CurrinfoVO) getLocCurrInfo().get(pk_accsubj);
		if (vo!=null){
			if (vo.getConvmode().booleanValue()){
				result = money.multiply((UFDouble) getM_excrate2().get(pk_accsubj));
			}
			else {
				result = money.div((UFDouble) getM_excrate2().get(pk_accsubj));
			}
		}
		return result;
	}
	/**
	 * Assistant-currency counterpart of getMoneymainByMoney, using excrate1 and fracCurrInfo with
	 * the same multiply-or-divide choice.
	 */
	private UFDouble getMoneyassByMoney(UFDouble money,String pk_accsubj){
		UFDouble result = new UFDouble(0);
		if (getM_excrate1()==null ||getM_excrate1().equals(ZeroUFdoubleConstant.DFDB_ZERO))
			return result;
		CurrinfoVO vo =(CurrinfoVO) getFracCurrInfo().get(pk_accsubj);
		if (vo!=null){
			if (vo.getConvmode().booleanValue()){
				result = money.multiply((UFDouble) getM_excrate1().get(pk_accsubj));
			}
			else {
				result = money.div((UFDouble) getM_excrate1().get(pk_accsubj));
			}
		}
		return result;
	}	
	/**
	 * Builds the merged otheruserdata for a combined line. Cash flow cases of both details are
	 * pooled by pk_cashflow, and equal keys have their amounts summed. The result is a one-element
	 * Vector holding the source's UserDataVO, or the destination's if the source has none, or null
	 * if neither has one.
	 */
	private Vector getOtheruserdata(DetailVO srcDetailVO,DetailVO desDetailVO) {
		CashflowcaseVO[] srccashflowVO = null;
		Vector VecContainer = new Vector();
		UserDataVO srcuserdataVO = null;

		if (srcDetailVO.getOtheruserdata() != null) {
			srcuserdataVO = (UserDataVO) srcDetailVO.getOtheruserdata().get(0);
			srccashflowVO = (CashflowcaseVO[]) (CashflowcaseVO[]) srcuserdataVO.getUserdata();
			HashMap<String,CashflowcaseVO> cashflow_Map = new HashMap<String,CashflowcaseVO>();
			// Every source case goes into the container, and the map records its key so
			// destination cases can be matched against it.
			for (int i = 0; i < srccashflowVO.length; i++) {
				cashflow_Map.put(srccashflowVO[i].getPk_cashflow(), srccashflowVO[i]);
				VecContainer.addElement(srccashflowVO[i]);
			}

			if (desDetailVO.getOtheruserdata() != null) {
				CashflowcaseVO[] tmpcashVO = (CashflowcaseVO[]) (CashflowcaseVO[]) ((UserDataVO) desDetailVO
						.getOtheruserdata().get(0)).getUserdata();
				for (int j = 0; j < tmpcashVO.length; j++) {
					// A destination case whose key the source also has is added into that case;
					// any other case is appended. Source X 100 with destination X 50 and Y 20
					// gives X 150 and Y 20.
					if (cashflow_Map.containsKey(tmpcashVO[j].getPk_cashflow())) {
						VecContainer = getCombinedCashflow(VecContainer, tmpcashVO[j],desDetailVO.getPk_accsubj());
					} else {
						VecContainer.addElement(tmpcashVO[j]);
					}
				}
						// The pooled cases are written back into the source's UserDataVO, which is
						// the object the returned Vector carries.
						srccashflowVO = new CashflowcaseVO[VecContainer.size()];
						for (int i = 0; i < VecContainer.size(); i++)
							srccashflowVO[i] = (CashflowcaseVO) VecContainer.get(i);
						srcuserdataVO.setUserdata(srccashflowVO);

					VecContainer.clear();
					cashflow_Map.clear();
			}
		} else {
			// The source has no user data, so the destination's UserDataVO is reused with its
			// cases unchanged.
			if (desDetailVO.getOtheruserdata() != null) {
				srcuserdataVO = (UserDataVO) desDetailVO.getOtheruserdata()
						.get(0);
				srccashflowVO = (CashflowcaseVO[]) (CashflowcaseVO[]) ((UserDataVO) desDetailVO
						.getOtheruserdata().get(0)).getUserdata();
				srcuserdataVO.setUserdata(srccashflowVO);
			} else {
				srccashflowVO = null;
				srcuserdataVO = null;
			}
		}

		if (srcuserdataVO != null) {
			Vector otheruserdata = new Vector();
			otheruserdata.addElement(srcuserdataVO);
			return otheruserdata;
		}
		return null;
	}

	/**
	 * Attribute match plus equality of all eight amount and quantity fields, with null counting as
	 * zero. getCombinedDetails uses it to tell whether getComparedDetail changed a line.
	 */
	private boolean isEqualDetails(DetailVO srcDetailVO,DetailVO desDetailVO,boolean bcheckAmount){
		boolean bflag = true;
		bflag = isEqualDetails(srcDetailVO,desDetailVO);
		
		if (!checkNull(srcDetailVO.getCreditamount()).equals(checkNull(desDetailVO.getCreditamount()))){
			bflag = false;
		}  
		if (!checkNull(srcDetailVO.getFraccreditamount()).equals(checkNull(desDetailVO.getFraccreditamount()))){
			bflag = false;
		} 
		if (!checkNull(srcDetailVO.getLocalcreditamount()).equals(checkNull(desDetailVO.getLocalcreditamount()))){
			bflag = false;
		} 	
		if (!checkNull(srcDetailVO.getCreditquantity()).equals(checkNull(desDetailVO.getCreditquantity()))){
			bflag = false;
		} 				
		if (!checkNull(srcDetailVO.getDebitamount()).equals(checkNull(desDetailVO.getDebitamount()))){
			bflag = false;
		} 
		if (!checkNull(srcDetailVO.getFracdebitamount()).equals(checkNull(desDetailVO.getFracdebitamount()))){
			bflag = false;
		} 
		if (!checkNull(srcDetailVO.getLocaldebitamount()).equals(checkNull(desDetailVO.getLocaldebitamount()))){
			bflag = false;
		} 	
		if (!checkNull(srcDetailVO.getDebitquantity()).equals(checkNull(desDetailVO.getDebitquantity()))){
			bflag = false;
		} 				
		
		return bflag;
	}
	
	/**
	 * Merge key for two details. Every check runs with no early exit, and any single difference
	 * makes the result false.
	 */
	private boolean isEqualDetails(DetailVO srcDetailVO,DetailVO desDetailVO){
		boolean bflag = true;
		
		if (!checkNull(srcDetailVO.getExplanation()).equals(checkNull(desDetailVO.getExplanation()))){
			bflag = false;
		}  
		if (!checkNull(srcDetailVO.getPk_accsubj()).equals(checkNull(desDetailVO.getPk_accsubj()))){
			bflag = false;
		} 	

		// With no assid on either side, the auxiliary check arrays are compared directly, but only
		// when both exist; if one side lacks them this check passes. Otherwise the assid strings
		// must match, with null counting as empty.
		if (srcDetailVO.getAssid()==null && desDetailVO.getAssid()==null){
			if (srcDetailVO.getAss() != null && desDetailVO.getAss() != null){
				if (!isASSEqual(srcDetailVO,desDetailVO)){
					bflag = false;
				}
			}
		}
		else{
			if (!checkNull(srcDetailVO.getAssid()).equals(checkNull(desDetailVO.getAssid()))){
				bflag = false;
			} 
		}
		if (!checkNull(srcDetailVO.getPk_currtype()).equals(checkNull(desDetailVO.getPk_currtype()))){
			bflag = false;
		} 
		// Direction comes from the local debit amount alone, so lines posted to opposite sides
		// never merge.
		if (!this.getDirection(srcDetailVO).equals(getDirection(desDetailVO))){
			bflag = false;
		}
		if (!checkNull(srcDetailVO.getCheckno()).equals(checkNull(desDetailVO.getCheckno())) ||
				!checkNull(srcDetailVO.getCheckstyle()).equals(checkNull(desDetailVO.getCheckstyle())) ||
				!checkNull(srcDetailVO.getCheckdate()).equals(checkNull(desDetailVO.getCheckdate())) ||
				!checkNull(srcDetailVO.getBankaccount()).equals(checkNull(desDetailVO.getBankaccount())) ||
				!checkNull(srcDetailVO.getFree3()).equals(checkNull(desDetailVO.getFree3()))){
			bflag = false;
		} 
		if (!checkNull(srcDetailVO.getFreevalue1()).equals(checkNull(desDetailVO.getFreevalue1())) ||
				!checkNull(srcDetailVO.getFreevalue2()).equals(checkNull(desDetailVO.getFreevalue2())) ||	
				!checkNull(srcDetailVO.getFreevalue3()).equals(checkNull(desDetailVO.getFreevalue3())) ||	
				!checkNull(srcDetailVO.getFreevalue4()).equals(checkNull(desDetailVO.getFreevalue4())) ||	
				!checkNull(srcDetailVO.getFreevalue5()).equals(checkNull(desDetailVO.getFreevalue5())) ||	
				!checkNull(srcDetailVO.getFreevalue6()).equals(checkNull(desDetailVO.getFreevalue6())) ||	
				!checkNull(srcDetailVO.getFreevalue7()).equals(checkNull(desDetailVO.getFreevalue7())) ||	
				!checkNull(srcDetailVO.getFreevalue8()).equals(checkNull(desDetailVO.getFreevalue8())) ||	
				!checkNull(srcDetailVO.getFreevalue9()).equals(checkNull(desDetailVO.getFreevalue9())) ||	
				!checkNull(srcDetailVO.getFreevalue10()).equals(checkNull(desDetailVO.getFreevalue10())) ||	
				!checkNull(srcDetailVO.getFreevalue11()).equals(checkNull(desDetailVO.getFreevalue11())) ||	
				!checkNull(srcDetailVO.getFreevalue12()).equals(checkNull(desDetailVO.getFreevalue12())) ||	
				!checkNull(srcDetailVO.getFreevalue13()).equals(checkNull(desDetailVO.getFreevalue13())) ||	
				!checkNull(srcDetailVO.getFreevalue14()).equals(checkNull(desDetailVO.getFreevalue14())) ||	
				!checkNull(srcDetailVO.getFreevalue15()).equals(checkNull(desDetailVO.getFreevalue15())) ||	
				!checkNull(srcDetailVO.getFreevalue16()).equals(checkNull(desDetailVO.getFreevalue16())) ||	
				!checkNull(srcDetailVO.getFreevalue17()).equals(checkNull(desDetailVO.getFreevalue17())) ||	
				!checkNull(srcDetailVO.getFreevalue18()).equals(checkNull(desDetailVO.getFreevalue18())) ||	
				!checkNull(srcDetailVO.getFreevalue19()).equals(checkNull(desDetailVO.getFreevalue19())) ||	
				!checkNull(srcDetailVO.getFreevalue20()).equals(checkNull(desDetailVO.getFreevalue20())) ||	
				!checkNull(srcDetailVO.getFreevalue21()).equals(checkNull(desDetailVO.getFreevalue21())) ||	
				!checkNull(srcDetailVO.getFreevalue22()).equals(checkNull(desDetailVO.getFreevalue22())) ||	
				!checkNull(srcDetailVO.getFreevalue23()).equals(checkNull(desDetailVO.getFreevalue23())) ||	
				!checkNull(srcDetailVO.getFreevalue24()).equals(checkNull(desDetailVO.getFreevalue24())) ||	
				!checkNull(srcDetailVO.getFreevalue25()).equals(checkNull(desDetailVO.getFreevalue25())) ||	
				!checkNull(srcDetailVO.getFreevalue26()).equals(checkNull(desDetailVO.getFreevalue26())) ||	
				!checkNull(srcDetailVO.getFreevalue27()).equals(checkNull(desDetailVO.getFreevalue27())) ||	
				!checkNull(srcDetailVO.getFreevalue28()).equals(checkNull(desDetailVO.getFreevalue28())) ||	
				!checkNull(srcDetailVO.getFreevalue29()).equals(checkNull(desDetailVO.getFreevalue29())) ||	
				!checkNull(srcDetailVO.getFreevalue30()).equals(checkNull(desDetailVO.getFreevalue30()))){
			bflag = false;
		} 
		if (!checkNull(srcDetailVO.getFree1()).equals(checkNull(desDetailVO.getFree1())) ||
				!checkNull(srcDetailVO.getFree2()).equals(checkNull(desDetailVO.getFree2())) ){
			bflag = false;
		} 	
		// Subject free values matter only when at least one side has them; exactly one side having
		// them counts as a mismatch.
		if (srcDetailVO.getSubjfreevalue()!=null || desDetailVO.getSubjfreevalue() != null){
			if (srcDetailVO.getSubjfreevalue()!=null && desDetailVO.getSubjfreevalue() != null){
				if (!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue1()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue1())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue2()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue2())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue3()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue3())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue4()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue4())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue5()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue5())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue6()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue6())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue7()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue7())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue8()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue8())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue9()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue9())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue10()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue10())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue11()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue11())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue12()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue12())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue13()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue13())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue14()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue14())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue15()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue15())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue16()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue16())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue17()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue17())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue18()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue18())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue19()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue19())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue20()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue20())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue21()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue21())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue22()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue22())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue23()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue23())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue24()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue24())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue25()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue25())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue26()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue26())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue27()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue27())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue28()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue28())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue29()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue29())) ||
						!checkNull(srcDetailVO.getSubjfreevalue().getSubjfreevalue30()).equals(checkNull(desDetailVO.getSubjfreevalue().getSubjfreevalue30()))){
					bflag = false;
				}
			}
			else {
				bflag = false;
			}
		}		
		
		return bflag;
	}
	
	// Returns a copy of srcDetailVO with desDetailVO's amounts added when both details match
	private DetailVO getComparedDetail(DetailVO srcDetailVO, DetailVO desDetailVO){
		// The clone has the source's cashflow array set on it explicitly, so the merged line
		// carries it.
		CashflowcaseVO[] tmpCashflow = srcDetailVO.getCashFlow();
		DetailVO tmpDetailVO = (DetailVO)srcDetailVO.clone();
		tmpDetailVO.setCashFlow(tmpCashflow);
		// When the details do not match, the clone is returned unchanged, which the caller reads
		// as "not merged".
		if (isEqualDetails(srcDetailVO,desDetailVO)){
			// Null amounts and quantities on either detail are added as zero.
			tmpDetailVO.setCreditamount(checkNull(tmpDetailVO.getCreditamount()).add(checkNull(desDetailVO.getCreditamount())));
			tmpDetailVO.setFraccreditamount(checkNull(tmpDetailVO.getFraccreditamount()).add(checkNull(desDetailVO.getFraccreditamount())));
			tmpDetailVO.setLocalcreditamount(checkNull(tmpDetailVO.getLocalcreditamount()).add(checkNull(desDetailVO.getLocalcreditamount())));
			tmpDetailVO.setCreditquantity(checkNull(tmpDetailVO.getCreditquantity()).add(checkNull(desDetailVO.getCreditquantity())));
			tmpDetailVO.setDebitamount(checkNull(tmpDetailVO.getDebitamount()).add(checkNull(desDetailVO.getDebitamount())));
			tmpDetailVO.setFracdebitamount(checkNull(tmpDetailVO.getFracdebitamount()).add(checkNull(desDetailVO.getFracdebitamount())));
			tmpDetailVO.setLocaldebitamount(checkNull(tmpDetailVO.getLocaldebitamount()).add(checkNull(desDetailVO.getLocaldebitamount())));
			tmpDetailVO.setDebitquantity(checkNull(tmpDetailVO.getDebitquantity()).add(checkNull(desDetailVO.getDebitquantity())));			
			// User data is merged only after the amounts, from the clone's current user data and
			// the incoming detail's.
			tmpDetailVO.setOtheruserdata(getOtheruserdata(tmpDetailVO,desDetailVO));
			// Every amount and quantity was just set from a sum, so none is null from here on.
			if ((tmpDetailVO.getCreditamount()!=null && !tmpDetailVO.getCreditamount().equals(ZeroUFdoubleConstant.DFDB_ZERO)) ||
					(tmpDetailVO.getCreditquantity()!=null && !tmpDetailVO.getCreditquantity().equals(ZeroUFdoubleConstant.DFDB_ZERO))){
				// Price comes from the credit side if either credit amount or credit quantity is
				// non-zero. For example, credit 300 over quantity 4 gives 75. A zero quantity
				// leaves the line's price as it was.
				if (tmpDetailVO.getCreditquantity().doubleValue() != 0d)
					tmpDetailVO.setPrice(new UFDouble(tmpDetailVO.getCreditamount().toDouble()/tmpDetailVO.getCreditquantity().toDouble()));
			}
			else if (tmpDetailVO.getDebitquantity().doubleValue() != 0d){
				// Debit side: for example, debit 200 over quantity 8 gives 25. With zero debit
				// quantity the price is left unchanged.
				tmpDetailVO.setPrice(new UFDouble(tmpDetailVO.getDebitamount().toDouble()/tmpDetailVO.getDebitquantity().toDouble()));
			}
		}
		return tmpDetailVO;
	}
	/**
	 * True when both check arrays exist, have the same length and every destination pair of check
	 * type and value appears in the source. Keys are the two strings concatenated.
	 */
	private boolean isASSEqual(DetailVO srcDetailVO,DetailVO desDetailVO){
		boolean bflag = true;
		if (srcDetailVO.getAss()==null || desDetailVO.getAss() == null){
			return false;
		}
		else {
			if (srcDetailVO.getAss().length != desDetailVO.getAss().length){
				return false;
			}
			
			HashMap assmap = new HashMap();
			for (int j = 0; j< srcDetailVO.getAss().length ; j++){
				assmap.put(srcDetailVO.getAss()[j].getPk_Checktype()+srcDetailVO.getAss()[j].getPk_Checkvalue(),
						srcDetailVO.getAss()[j]);
			}
			for (int i =0 ; i< desDetailVO.getAss().length ; i++){
				if (!assmap.containsKey(desDetailVO.getAss()[i].getPk_Checktype()+desDetailVO.getAss()[i].getPk_Checkvalue())){
					bflag = false;
					break;
				}
			}
		}
		return bflag;
	}
	
	/**
	 * Works on a shallow copy of the container, so the matched CashflowcaseVO is the same object
	 * as in the input and its amounts change in place. For [X, Y] plus X, the result is [Y, X].
	 */
	private Vector<CashflowcaseVO> getCombinedCashflow(Vector srcContainer,CashflowcaseVO desCashVO,String pk_accsubj){
		Vector<CashflowcaseVO> result =(Vector) srcContainer.clone();
		for (int k=0;k<result.size();k++){
			if (result.get(k).getPk_cashflow().equals(desCashVO.getPk_cashflow())){
				CashflowcaseVO tmpcashVO = (CashflowcaseVO) result.get(k);
				// Main and assistant money are summed only when the money field is present on both
				// cases, and each only when that field is present on both.
				if (tmpcashVO.getMoney()!=null && desCashVO.getMoney()!=null){
					tmpcashVO.setMoney(tmpcashVO.getMoney().add(desCashVO.getMoney()));
					if (tmpcashVO.getMoneymain()!=null && desCashVO.getMoneymain()!=null){
						tmpcashVO.setMoneymain(tmpcashVO.getMoneymain().add(desCashVO.getMoneymain()));
					}
					if (tmpcashVO.getMoneyass()!=null && desCashVO.getMoneyass()!=null){
						tmpcashVO.setMoneyass(tmpcashVO.getMoneyass().add(desCashVO.getMoneyass()));
					}
				}
				// The matched case moves to the end even when its money was not summed.
				result.remove(k);
				result.addElement(tmpcashVO);
				break;
			 }
		}
		return result;
	}
	
	/**
	 * Merges detailVO into the first matching line of a copy of the list and moves that line to
	 * the end; an empty list just gets detailVO.
	 */
	private Vector<DetailVO> getCombinedDetails(Vector srcdetails, DetailVO detailVO){
		Vector<DetailVO> rsDetails =(Vector) srcdetails.clone();
		DetailVO tmpDetailVO = new DetailVO();
		DetailVO tmpVO = new DetailVO();
		if (srcdetails.size()!=0){
				// Scanning stops at the first line that changed. A matching detail whose amounts
				// and quantities are all zero leaves every sum unchanged, so it is not counted as
				// merged and the caller keeps it as a separate line.
				for (int i=0; i< srcdetails.size(); i++){
					tmpDetailVO = (DetailVO) srcdetails.get(i);
					tmpVO = getComparedDetail(tmpDetailVO, detailVO);
					// a changed result means detailVO was merged into this line
					if (!isEqualDetails(tmpVO,tmpDetailVO,true)){
						rsDetails.remove(i);
						rsDetails.addElement(tmpVO);
						break;
					}
				}				
		}
		else {
			rsDetails.addElement(detailVO);
		}
		tmpVO=null;
		tmpDetailVO=null;
		return rsDetails;
	}
	/**
	 * Maps null to an empty string, so null and empty compare equal and equals is never called on
	 * null.
	 */
	private String checkNull(String value){
		String rst = "";
		if (value==null){
			rst ="";
		}
		else{
			rst =value;
		}
		return rst;
	}
	
	/**
	 * Maps null to zero, so null amounts compare equal to zero and can be summed.
	 */
	private UFDouble checkNull(UFDouble value){
		UFDouble rst = new UFDouble(0);
		if (value==null){
			rst =new UFDouble(0);
		}
		else{
			rst =value;
		}
		return rst;
	}	

	/**
	 * Dates are compared through their string form, with null mapping to an empty string.
	 */
	private String checkNull(UFDate value){
		String rst = "";
		if (value==null){
			rst ="";
		}
		else{
			rst =value.toString();
		}
		return rst;
	}
	
	/**
	 * "D" when the absolute local debit amount is at least 1E-6, otherwise "C". A null debit or a
	 * debit of 0.0000005 gives "C".
	 */
	private String getDirection(DetailVO detail){
		String rst = "";
		if (detail.getLocaldebitamount()!=null && detail.getLocaldebitamount().abs().doubleValue()>=1E-6){
			rst="D";
		}
		else {rst="C";}
		return rst;
	}
	
	private VoucherVO getVoucher() {
		return voucher;
	}

	/**
	 * Must be called before getCombinedVoucher; the voucher is read again on each call.
	 */
	public void setVoucher(VoucherVO voucher) {
		this.voucher = voucher;
	}

	/**
	 * These maps are the ones initparam fills; they stay null until getCombinedVoucher has
	 * processed a voucher with at least one detail.
	 */
	public HashMap getM_excrate1() {
		return m_excrate1;
	}

	public void setM_excrate1(HashMap m_excrate1) {
		this.m_excrate1 = m_excrate1;
	}

	public HashMap getM_excrate2() {
		return m_excrate2;
	}

	public void setM_excrate2(HashMap m_excrate2) {
		this.m_excrate2 = m_excrate2;
	}

	public HashMap getFracCurrInfo() {
		return fracCurrInfo;
	}

	public void setFracCurrInfo(HashMap fracCurrInfo) {
		this.fracCurrInfo = fracCurrInfo;
	}

	public HashMap getLocCurrInfo() {
		return locCurrInfo;
	}

	public void setLocCurrInfo(HashMap locCurrInfo) {
		this.locCurrInfo = locCurrInfo;
	}
}
