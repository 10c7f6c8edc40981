/*
 * Checks, for one verification scheme, whether general-ledger balances agree with verification
 * balances, so the scheme can be started. checkObjBalanceWhenStart turns the scheme header and
 * items into a query. check then fetches ledger balances (getGeneralBalance, which appends subject
 * and assist data) and verification balances (getVerifylBalance, which getSujDetalsForBalanceVO
 * enriches), and merges assist rows on both sides. It builds one CheckBVO per ledger row, matches
 * verification rows onto them by subject code, assist and currency, and marks each row balanced or
 * not within the currency's precision. isCanBeStart reduces the rows to a yes/no, and the currency
 * service is looked up once and cached in a field shared by the methods.
 */
package nc.bs.glrp.verifyobj;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjItemVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.glrp.check.CheckBVO;
import nc.vo.glrp.verifybalance.BalanceQryCondVO;
import nc.vo.glrp.verifybalance.BalanceVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 对账数据校验BO
 */
public class VerifyServiceBO {
	/*
	判断两个金额在给定精度内是否相等
	*/
	public boolean isBalance(UFDouble db1,
			UFDouble db2, int digit) {
		// Builds the tolerance 10^-digit by dividing 1 by ten digit times: digit 2 gives 0.01, and
		// digit 0 leaves 1.
		UFDouble iresult = new UFDouble("1");
		for (int i = 0; i < digit; i++) {
			iresult = iresult.div(10);
		}
		// A null amount against a zero partner counts as equal: null vs 0 is balanced, null vs 5
		// is not.
		if (db1 == null && db2 == null) {
			return true;
		} else if (db1 == null && db2 != null && db2.doubleValue() != 0) {
			return false;
		} else if (db1 == null && db2 != null && db2.doubleValue() == 0) {
			return true;
		} else if (db1 != null && db2 == null && db1.doubleValue() != 0) {
			return false;
		} else if (db1 != null && db2 == null && db1.doubleValue() == 0) {
			return false;
		} else if (Math.abs(db1.sub(db2).doubleValue()) < iresult.doubleValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Cached currency service, null until getCurrtypeSerice first runs, then reused by
	 * getVOByGeneralBalace, getVOBYVerifyBalance and getCurrDigit.
	 */
	ICurrtype m_queryInterface = null; //接口.

	/**
	 * ICurrtype 
	 */
	private ICurrtype getCurrtypeSerice() {
		// Lazy lookup, so the locator is consulted only on first use per instance.
		if (m_queryInterface == null) {
			m_queryInterface =
				(ICurrtype) NCLocator.getInstance().lookup(
					ICurrtype.class.getName());
		}
		return m_queryInterface;
	}
	
	/**
	 * Returns ledger begin balances for the query with zero local rows removed and subject and
	 * assist data appended; a null or empty service result is returned as it came.
	 */
	public GlBalanceVO[] getGeneralBalance(GlQueryVO queryvo) {
		GlBalanceVO[] vos = null;
		//将未记账凭证的余额都包括在方案里
		queryvo.setIncludeUnTallyed(true);
		try {
			vos =
				GLPubProxy.getRemoteCommAccBookPub()
					.getBeginBalance(
					queryvo);

			//将零余额滤掉
			if (vos != null && vos.length > 0) {
				List<GlBalanceVO> notNullList = new ArrayList<GlBalanceVO>();
				for (GlBalanceVO vo : vos) {
					UFDouble localcreditamount = vo.getLocalcreditamount();
					UFDouble localdebitamount = vo.getLocaldebitamount();
					// A row is kept if either local side is non-zero; a row with local debit 0 and
					// local credit 0 is dropped even when its original-currency amounts are not
					// zero.
					if (UFDouble.ZERO_DBL.compareTo(localcreditamount) != 0 || UFDouble.ZERO_DBL.compareTo(localdebitamount) != 0) {
						notNullList.add(vo);
					}
				}
				// The filtered array may be empty here; the later steps then run on empty arrays.
				vos = notNullList.toArray(new GlBalanceVO[0]);
				//余额行只带科目主键：拼入科目编码(5)及余额方向(21)，供与核销余额匹配
				String[] pk_accsubjs = new String[vos.length];
				for (int i = 0; i < vos.length; i++)
					pk_accsubjs[i] = vos[i].getPk_accsubj();
				VoWizard subjwizard = new VoWizard();
				// Balance attribute index 4 is matched against subject attribute index 1, and
				// subject attributes 3 and 2 are copied into balance attributes 5 and 21
				// respectively.
				subjwizard.setMatchingIndex(new int[] { 4 }, new int[] { 1 });
				subjwizard.setAppendIndex(new int[] { 5, 21 }, new int[] { 3, 2 });
				subjwizard.concat((IVoAccess[]) vos, (IVoAccess[]) ((IAccsubjDataQuery) NCLocator.getInstance().lookup(
						IAccsubjDataQuery.class.getName())).queryAccsubjVosByPks(pk_accsubjs), false);
			
				// ids stays aligned with vos by position; rows without a non-blank assist id leave
				// a null slot.
				String[] ids = new String[vos.length];
				boolean isNotNull = false;

				for (int i = 0; i < vos.length; i++) {
					if (vos[i].getAssID() != null && vos[i].getAssID().trim().length() > 0) {
						ids[i] = vos[i].getAssID();
						isNotNull = true;
					}
				}
				// The assist lookup runs only when at least one row carries a non-blank assist id.
				if (isNotNull == true) {
					GlAssVO[] glassvos =
						GLPubProxy.getRemoteFreevaluePub().queryAllByIDs(
							ids,
					null);
					// If the assist lookup or the merge fails, the error is passed on to check.
					vos = (GlBalanceVO[]) appendAssVOs(vos, glassvos);
				}
			}
		} catch (Exception e) {
			// On failure the error is passed on to the caller.
			throw new RuntimeException(e);
		}
		return vos;
	}

	/**
	 * Matches balance attribute 19 against assist attribute 0 and copies assist attribute 1 into
	 * balance attribute 20. The wizard's Object[] is copied element by element into a
	 * GlBalanceVO[], so the returned array's runtime type is GlBalanceVO[] and the caller's cast
	 * holds.
	 */
	public Object[] appendAssVOs(GlBalanceVO[] balancevos, GlAssVO[] glassvos) {
		GlBalanceVO[] result = null;
		try {

			VoWizard wizard = new VoWizard();				
			int[] intIndexInit = { 19 };
			int[] intIndexAssid = { 0 };
			wizard.setMatchingIndex(intIndexInit, intIndexAssid);

			wizard.setAppendIndex(new int[] { 20 }, new int[] { 1 }); // 获得辅助核算的明细信息

			Object[] obj=wizard.concat((IVoAccess[])balancevos,(IVoAccess[])glassvos);
			result=new GlBalanceVO[obj.length];
			System.arraycopy(obj, 0, result, 0, obj.length);
			
		} catch (Exception e) {
			// Any wizard failure is rethrown unchecked, and check turns it into a
			// BusinessException.
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Queries verification balances using only the first account book and first subject code of
	 * the query, restricted to the query's currency pk and assist values.
	 */
	public BalanceVO[] getVerifylBalance(GlQueryVO queryvo) {
		BalanceVO[] vos = null;
		BalanceQryCondVO balanceqrycondvo = new BalanceQryCondVO();
		balanceqrycondvo.setPk_glorgbook(queryvo.getPk_glorgbook()[0]);
		balanceqrycondvo.setSubjCode(queryvo.getSubjCodes()[0]);
		balanceqrycondvo.sethasTally(true);
		balanceqrycondvo.setCurPk(queryvo.getPk_currtype());
		
		//默认取对账期间的月末日期
		UFDate enddate = null;
		try {
			// The cut-off is the end date of the query's year and period in the first account
			// book; it is passed on as a string.
			enddate = GLPubProxy.getRemoteGlPeriod().getEndDate(queryvo.getPk_glorgbook()[0], queryvo.getYear(), queryvo.getPeriod());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		balanceqrycondvo.setEndDate(enddate.toString());
		balanceqrycondvo.setAssvos(queryvo.getAssVos());
		try {
			vos =  GLPubProxy.getRemoteVerifydetail().queryVerifyBalanceDatas(balanceqrycondvo);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vos;
	}

	/**
	 * Appends subject data to verification rows: balance attribute 0 is matched against subject
	 * attribute 1, and subject attributes 2 and 3 are copied into balance attributes 1 and 2,
	 * giving a new BalanceVO[].
	 */
	public BalanceVO[] getSujDetalsForBalanceVO(BalanceVO[] vos) {
		BalanceVO[] result = null;
		// Returns null for an empty array. On any lookup or merge failure the error is passed
		// on to the caller.
		if (vos.length > 0) {
			// Subject keys are collected in row order for one batch lookup.
			String[] ids = new String[vos.length];
			for (int i = 0; i < vos.length; i++) {
				ids[i] = vos[i].getPk_accsubj();
			}
			AccsubjVO[] subjvos = null;
			try {
				IAccsubjDataQuery iIAccsubjDataQuery =
					(IAccsubjDataQuery) NCLocator.getInstance().lookup(
						IAccsubjDataQuery.class.getName());
				subjvos = iIAccsubjDataQuery.queryAccsubjVosByPks(ids);
				//把科目的方向拼入到检查数据中去

				VoWizard wizard = new VoWizard();
				int[] intIndexInit = { 0 };
				int[] intIndexSubj = { 1 };
				wizard.setMatchingIndex(intIndexInit, intIndexSubj);
		
				wizard.setAppendIndex(new int[] { 1, 2 }, new int[] { 2, 3 });
				
				Object[] obj=wizard.concat((IVoAccess[])vos,(IVoAccess[])subjvos);
				result=new BalanceVO[obj.length];
				System.arraycopy(obj, 0, result, 0, obj.length);
				
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * Builds one CheckBVO per ledger balance in input order, carrying subject code, currency, an
	 * orientation label and the three ledger amounts; null or empty input gives an empty Vector.
	 */
	public Vector getVOByGeneralBalace(GlBalanceVO[] vos, GlQueryVO qvo) throws BusinessException {
		Vector v = new Vector();
		if (vos != null && vos.length > 0) {
			for (int i = 0; i < vos.length; i++) {
				CheckBVO vo = new CheckBVO();
				vo.setVerifyObj(vos[i].getAccsubjCode()); //科目代码
				//辅助核算
				//增加判断方案里是否使用了辅助核算，如果没有则汇总项不能使用。
				if (qvo.getAssVos() == null || qvo.getAssVos().length == 0) {
					vo.setAssvo(null);
				} else {
					vo.setAssvo(vos[i].getAssVos()); 
				}
				vo.setPkcurrency(vos[i].getPk_currtype()); //币种
				// The currency name is read from a per-row lookup through the cached service.
				CurrtypeVO currVO = getCurrtypeSerice().findCurrtypeVOByPK(vos[i].getPk_currtype());
				vo.setCurrency(currVO.getCurrtypename()); //币种名称

				Integer iOrient = vos[i].getAccOrient();
				// Only orientation 1 yields the debit label; null or any other value yields the
				// credit label, which getVOBYVerifyBalance later tests for.
				if (iOrient != null && iOrient.intValue() == 1) {
					vo.setAccsubjOrient(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000152"));// 余额为借
				} else {
					vo.setAccsubjOrient(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000153"));// 余额为贷
				} 

				//去掉辅助核算的余额表维和账簿中去掉辅助核算维后的象吻合，也就是辅助核算项中自由项的处理，将差额合计在一起
				if (qvo.getAssVos() != null && qvo.getAssVos().length > 0) {
					vo.setAssvo(vos[i].getAssVos());
				}
	
				// Signed so that a positive value is a balance on the subject's side: debit 100
				// and credit 30 give 70 for orientation 1 and -70 otherwise. The same rule applies
				// to the local and frac amounts below.
				UFDouble amout = vos[i].getDebitamount().sub(vos[i].getCreditamount());
				//若科目余额表方向为借，则总账项值为（借方-贷方）的值  否则(科目余额表方向为贷,  科目方向借、贷、轧差)，取相反数
				if (vos[i].getAccOrient() == null || vos[i].getAccOrient().intValue() != 1) {
					amout = amout.multiply(new UFDouble("-1"));
				}
				vo.setGeneralledgeramount(amout);
	
				UFDouble localamout = vos[i].getLocaldebitamount().sub(vos[i].getLocalcreditamount());
				if (vos[i].getAccOrient() == null || vos[i].getAccOrient().intValue() != 1) {
					localamout = localamout.multiply(new UFDouble("-1"));
				}
				vo.setLocalgeneralledgeramount(localamout);
	
				UFDouble fracamout = vos[i].getFracdebitamount().sub(vos[i].getFraccreditamount());
				if (vos[i].getAccOrient() == null || vos[i].getAccOrient().intValue() != 1) {
					fracamout = fracamout.multiply(new UFDouble("-1"));
				}
				vo.setFracgeneralledgeramount(fracamout);
	
				v.addElement(vo);
			}
		}
		return v;
	}
	/**
	 * 辅助核算的比较
	 * 如果都为空则返回ture
	 * 如果一个为空另外一个不为空且有内容则返回false
	 * 都有内床且长度一样，如果找打相同项Pk_Checktype的类都相等,且对应的Pk_Checkvalue也相等
	 * 则返回true
	 * 否则返回false
	 */
	public boolean isSameAss(AssVO[] assvo1, AssVO[] assvo2) {
		if (assvo1 == null && assvo2 == null) {
			return true;
		} else if (assvo1 == null
			&& assvo2 != null
			&& assvo2.length > 0) {
			return false;
		} else if (assvo1 != null
			&& assvo1.length > 0
			&& assvo2 == null) {
			return false;
		} else if (assvo1.length != assvo2.length) {
			return false;
		} else {
			for (int i = 0; i < assvo1.length; i++) {
				// Check types are compared after trimming. A null check value matches a null or
				// blank one on the other side, so null vs "" passes while null vs "A1" fails.
				if (!(assvo1[i].getPk_Checktype().trim().equals(assvo2[i].getPk_Checktype().trim()))) {
					return false;
				} else  if (assvo1[i].getPk_Checkvalue() == null && 
					assvo2[i].getPk_Checkvalue() != null && 
					assvo2[i].getPk_Checkvalue().toString().trim().length() > 0) {
					return false;
				} else if (assvo1[i].getPk_Checkvalue() != null && 
					assvo1[i].getPk_Checkvalue().toString().trim().length() > 0 
					&& assvo2[i].getPk_Checkvalue() == null) {
					return false;
				} else if (assvo1[i].getPk_Checkvalue() != null && 
					assvo2[i].getPk_Checkvalue() != null && 
					!(assvo1[i].getPk_Checkvalue().equals(assvo2[i].getPk_Checkvalue()))) {
					return false;
				}
			}
		}
		return true;
	}
	public boolean isSameCur(String cur1, String cur2) {
		// Exact string comparison; a null cur1 throws NullPointerException.
		return cur1.equals(cur2);
	}
	/**
	 * 用对账余额匹配总账数据（科目、辅助核算、币种相同）。
	 * 匹配上的直接设置对账金额并置为已核对，每条对账余额只匹配一条总账数据；
	 * 未匹配上的对账余额另行生成记录加入结果。
	 */
	public Vector getVOBYVerifyBalance(Vector vresult, BalanceVO[] vos1, GlQueryVO qvo) {
		//未匹配上的对账余额
		Vector v = new Vector();

		// Each verification row takes the first CheckBVO in vresult with equal trimmed subject
		// code, assist and currency. A CheckBVO already matched can be matched again by a later
		// row, which then overwrites its verify amounts.
		for (int i = 0; i < vos1.length; i++) {
			boolean ismatch = false; //是否匹配上（科目、辅助核算、币种）
			for (int j = 0; j < vresult.size(); j++) {
				CheckBVO vo = (CheckBVO) vresult.elementAt(j);
				if (vo.getVerifyObj().toString().trim().equals(vos1[i].getSubjCode())
					&& isSameAss(vo.getAssvo(), vos1[i].getAss())
					&& isSameCur(vo.getPkcurrency(), vos1[i].getCurrPk())) {

					vo.setBlVeriry(true);//增加标志：已核对

					// Signed by the row's label: debit 50 and credit 80 give -30, which becomes 30
					// when the row carries the credit label.
					UFDouble amout = vos1[i].getBalancedebitamount().sub(vos1[i].getBalancecreditamount());

					//若科目余额表方向为借，则为（借方-贷方）的和 ；若科目余额表方向为贷，则为-（借方-贷方）
					if (vo.getAccsubjOrient() != null
						&& vo.getAccsubjOrient().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000153"))) {
						amout = amout.multiply(new UFDouble("-1"));
					}
					vo.setVerifyamount(amout);
	
					UFDouble localamout = vos1[i].getBalancelocaldebitamount().sub(vos1[i].getBalancelocalcreditamount());
					if (vo.getAccsubjOrient() != null
						&& vo.getAccsubjOrient().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000153"))) {
						localamout = localamout.multiply(new UFDouble("-1"));
					}
					vo.setLocalverifyamount(localamout);
	
					UFDouble fracamout = vos1[i].getBalancefracdebitamount().sub(vos1[i].getBalancefraccreditamount());
					if (vo.getAccsubjOrient() != null
						&& vo.getAccsubjOrient().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000153"))) {
						fracamout = fracamout.multiply(new UFDouble("-1"));
					}
					vo.setFracverifyamount(fracamout);

					ismatch = true;
					break;//已经匹配上，不需要继续匹配
				}
			}

			// Rows with no ledger counterpart are kept aside and turned into rows of their own
			// below.
			if (!ismatch) {
				v.addElement(vos1[i]);
			}

		}

		// Unmatched verification rows become new CheckBVOs appended to the same vresult passed in,
		// so the caller's Vector is changed as well as returned. They are marked verified but
		// carry no ledger amounts.
		if (v.size() > 0) {
			for (int i = 0; i < v.size(); i++) {
				CheckBVO vo = new CheckBVO();
				BalanceVO bvo = (BalanceVO) v.elementAt(i);
				vo.setBlVeriry(true);
				vo.setVerifyObj(bvo.getSubjCode());
				// An orientation attribute of "-1" means credit; anything else, null included, is
				// labelled debit.
				if (bvo.getAttributeValue("orientation") != null
					&& bvo.getAttributeValue("orientation").toString().equals("-1")) {
					vo.setAccsubjOrient(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000153")); // 方向为贷
				} else {
					vo.setAccsubjOrient(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000152")); // 方向为借
				}

			
				vo.setAssvo(bvo.getAss());

				vo.setPkcurrency(bvo.getCurrPk()); //币种
				
				CurrtypeVO currVO = null;
				try {
					currVO = getCurrtypeSerice().findCurrtypeVOByPK(bvo.getCurrPk());
				} catch (BusinessException e) {
					// A failed currency lookup is only logged here.
					Logger.error(e.getMessage(), e);
				}
				vo.setCurrency(currVO.getCurrtypename()); //币种_名称

				if (bvo.getAss() != null && bvo.getAss().length > 0) {
					vo.setAssvo(bvo.getAss());
				}
				UFDouble amout = null;
				amout = bvo.getBalancedebitamount().sub(bvo.getBalancecreditamount());
				// 方向为贷
				if (bvo.getAttributeValue("orientation") != null
					&& bvo.getAttributeValue("orientation").toString().equals("-1")) {
				    // Credit-side rows are negated, matching the ledger sign rule, so both amounts
				    // are compared on the same basis.
				    amout = amout.multiply(-1.00);
				}
				vo.setVerifyamount(amout);
				
				UFDouble localamout = bvo.getBalancelocaldebitamount().sub(bvo.getBalancelocalcreditamount());
				// 方向为贷
				if (bvo.getAttributeValue("orientation") != null
					&& bvo.getAttributeValue("orientation").toString().equals("-1")) {
				    localamout=localamout.multiply(-1.00);
				}
				vo.setLocalverifyamount(localamout);
				
				UFDouble fracamout = bvo.getBalancefracdebitamount().sub(bvo.getBalancefraccreditamount());
				// 方向为贷
				if (bvo.getAttributeValue("orientation") != null
					&& bvo.getAttributeValue("orientation").toString().equals("-1")) {
				    fracamout = fracamout.multiply(-1.00);
				}
				vo.setFracverifyamount(fracamout);
				vresult.addElement(vo);
			}
		}
		return vresult;
	}

	/**
	 * 根据本币币种或统计用币种获取其精度
	 */
	private int getCurrDigit(String strPk_currtype) throws  Exception {
		// The currency's digit count becomes the digit argument of isBalance.
		return getCurrtypeSerice().findCurrtypeVOByPK(strPk_currtype).getCurrdigit();
	}
	
	/*（科目、辅助核算、币种都是Key，）
	方案的台头为单方余额表的VO、下面为对账余额表的VO。取的条件一样
	*/
	public CheckBVO[] check(GlQueryVO qvo,
		Boolean isLocalFrac,
		String localCurrtype,
		String fracCurrtype)
		throws BusinessException {

		try {
			// Returns null when the ledger side has no rows, even if verification balances exist.
			GlBalanceVO[] vos = getGeneralBalance(qvo);

			if (vos == null || vos.length == 0) {
				return null;
			}

			CAssTool tool = new CAssTool();
			BalanceVO[] vos1 = getVerifylBalance(qvo);
			
			Logger.debug("合计前");
			for(int i=0;vos1!=null&&i<vos1.length;i++){
				Logger.debug(vos1[i].getPk_accsubj());
			}

			// 如果有自由项或是项目，合计一下
		    IVoAccess[] ivoaccess = tool.mergeAss(vos, GlBalanceVO.class.getName(), qvo);
		    
			// When the scheme has no assist items, the merged rows lose their assist id and data,
			// so matching relies on subject and currency only.
			if (ivoaccess != null && ivoaccess.length > 0) {
				vos = new GlBalanceVO[ivoaccess.length];
				for (int i = 0; i < ivoaccess.length; i++) {
					vos[i] = (GlBalanceVO) ivoaccess[i];
					if (qvo.getAssVos() == null || qvo.getAssVos().length == 0) {
						vos[i].setAssID(null);
						vos[i].setAssVos(null);
					}
				}
			}
			// The verification side is merged only when it has rows; getSujDetalsForBalanceVO then
			// appends the subject direction, and it returns null for an empty array.
			if (vos1 != null && vos1.length > 0) {
				ivoaccess = tool.mergeAss(vos1, BalanceVO.class.getName(), qvo);
			    if (ivoaccess != null && ivoaccess.length > 0) {
					vos1 = new BalanceVO[ivoaccess.length];
					for (int i = 0; i < ivoaccess.length; i++) {
						vos1[i] = (BalanceVO) ivoaccess[i];
						if (qvo.getAssVos() == null
							|| qvo.getAssVos().length == 0) {
							vos1[i].setAssid(null);
							vos1[i].setAss(null);
						}
					}
				}
			    //获取方向
				vos1 = getSujDetalsForBalanceVO(vos1);
				
			}
			
			
			Logger.debug("合计后");
			for(int i=0;vos1!=null&&i<vos1.length;i++){
				Logger.debug(vos1[i].getPk_accsubj());
			}

			// Ledger rows must be built first because verification matching updates and extends
			// that same Vector.
			Vector vresult = getVOByGeneralBalace(vos, qvo);

			// 如果有对帐后余额
			if (vos1 != null && vos1.length > 0) {
				//查询并匹配对帐数据
				vresult = getVOBYVerifyBalance(vresult, vos1, qvo);
			}
			// 【三者都平】 的情况
			//原币余额、新币余额都不为空
			//原币余额、新币余额都为0，但为对账，【无需对账】把 是/否对账都为空 的记录的【是否对账】置为Y
				
			boolean isVerifyChanged = false;
			for (int i = 0; i < vresult.size(); i++) {
				CheckBVO vo = (CheckBVO) vresult.elementAt(i);
				// A row that no verification balance matched is balanced only when its ledger
				// original and local amounts are both exactly zero and no verify amounts are set;
				// such a row is also marked verified. Any other unmatched row is not balanced.
				if (vo.isBlVeriry()==false) { //无明细账对账数据
					if(vo.getGeneralledgeramount()!=null && vo.getGeneralledgeramount().doubleValue()==0
							&& vo.getVerifyamount()==null
							&& vo.getLocalgeneralledgeramount()!=null && vo.getLocalgeneralledgeramount().doubleValue()==0
							&& vo.getLocalverifyamount()==null){
						vo.setBlVeriry(true);
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000127")); // 平
					}else{
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000128")); // 不平
					}
			    }else if (isLocalFrac.booleanValue() == false) { //[np]非本位币、统计币
					
					// Original amounts are compared at the row currency's precision and local
					// amounts at the local currency's precision, and both must agree.
					if(isBalance(vo.getGeneralledgeramount(), vo.getVerifyamount()
							, getCurrDigit(vo.getPkcurrency())) && isBalance(vo.getLocalgeneralledgeramount(), vo.getLocalverifyamount()
							, getCurrDigit(localCurrtype))){
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000127")); // 平
					}else{
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000128")); // 不平
					}
					
				} else { //显示本位币、统计币
					// Frac amounts must also agree, at fracCurrtype's precision; with two digits
					// each, 100.00 vs 100.004 still balances.
					if(isBalance(vo.getGeneralledgeramount(), vo.getVerifyamount(), getCurrDigit(vo.getPkcurrency()))
							&& isBalance(vo.getLocalgeneralledgeramount(), vo.getLocalverifyamount(), getCurrDigit(localCurrtype))
							&& isBalance(vo.getFracgeneralledgeramount(), vo.getFracverifyamount(), getCurrDigit(fracCurrtype))){ 
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000127")); // 平
					}else{
						vo.setIfbalance(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000128")); // 不平
					}
					
				} 
			}

			CheckBVO[] checkbvos = null;

			// With no rows the result is null rather than an empty array.
			if (vresult.size() > 0) {
				checkbvos = new CheckBVO[vresult.size()];
				vresult.copyInto(checkbvos);
			}
			return checkbvos;
		} catch (Exception e) {
            // Any failure, including the unchecked wrappers from the helpers, reaches the caller
            // as a BusinessException.
            throw new BusinessException(e);
		}
	}

	//如果某个科目有的币种平有的没有平则不能启用。

	/**
	 * 方法功能描述：检查是否可以启用，为了比较，做出系列前置判断。
	 * 查询结果为空的，返回true
	 * @param vos，所有科目的查询记录
	 * @return boolean
	 */
	public boolean isCanBeStart(CheckBVO[] vos){
		// Null or empty input counts as startable.
		if(vos == null || vos.length == 0) return true;
		//判断是否都已核对且没有【不平】的记录
		for (int i = 0; i < vos.length; i++) {
			//未核对的不能启用
			if (!vos[i].isBlVeriry()) {
				// A single unverified row blocks the start.
				return false;
			}else {
				// A not-balanced row blocks the start; the test compares against the localized
				// label that check writes.
				if( vos[i].getIfbalance()!= null && vos[i].getIfbalance().trim().length() != 0 && vos[i].getIfbalance().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000128")))  return false;
			}
		}	
		
		//判断科目、辅助核算、币种相同时，是否有【不平】使【可以平】也不能启用
		for (int i = 0; i < vos.length; i++) {
			// Second pass: a balanced row still blocks the start if another row with the same
			// subject, assist and currency has no balance result.
			if(vos[i].getIfbalance()== null ||vos[i].getIfbalance().trim().length() == 0)  continue; 
			if(vos[i].getIfbalance().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021201","UPP20021201-000127"))){
				for (int j = 0; j < vos.length; j++) {
					if(i != j
						&& vos[i].getVerifyObj().equals(vos[j].getVerifyObj())//科目相同
						&& isSameAss(vos[i].getAssvo(), vos[j].getAssvo())//辅助核算相同
						&& vos[i].getPkcurrency().equals(vos[j].getPkcurrency())//币种相同
						&& (vos[j].getIfbalance() == null ||vos[j].getIfbalance().trim().length() == 0)//无平/不平结果
					){ 
						Logger.debug("科目"+vos[j].getVerifyObj() + "不能启用");
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 方法功能描述：启用时根据选择的对账方案校验余额是否平，如果是TRUE则可启用
	 * 返回：Object[] 分别对应 Boolean,CheckBVO[]
	 * 异常：BusinessException
	 * @param vo VerifyObjVO 对账方案
	 * @param pk_glorgbook 账簿
	 */
	public Object[] checkObjBalanceWhenStart(VerifyobjVO vo,String pk_glorgbook,Boolean isLocalFrac,
		String localCurrtype,String fracCurrtype)
		throws BusinessException {
	
	 	// The scheme is expected to carry a header VO and item VOs of these types.
	 	VerifyobjHeaderVO headerVO = (VerifyobjHeaderVO)vo.getParentVO();
	 	VerifyobjItemVO[] itemVOs = (VerifyobjItemVO[])vo.getChildrenVO();
	 	
		//保存对账方案的各个条件
		GlQueryVO checkVO = new GlQueryVO();
		// 账簿
		checkVO.setPk_glorgbook(new String[]{pk_glorgbook});
		// 科目
		checkVO.setPk_accsubj(new String[]{headerVO.getPk_accsubj()});
		// The subject code is set both as accsubjCode and as subjCodes, and getVerifylBalance
		// reads the first subject code.
		checkVO.setAccsubjCode(new String[]{headerVO.getM_subjcode()});
		checkVO.setSubjCodes(checkVO.getAccsubjCode());
		// 币种
		checkVO.setPk_currtype(null);
		// 辅助核算
		AssVO[] assVOs = null;
		// Each scheme item becomes an AssVO with only type key, code and name; no check value is
		// set.
		if(itemVOs!=null && itemVOs.length > 0){
			assVOs = new AssVO[itemVOs.length];
			for(int i = 0;i< itemVOs.length; i++){
				assVOs[i] = new AssVO();
				assVOs[i].setPk_Checktype(itemVOs[i].getPk_subjass());
				assVOs[i].setChecktypecode(itemVOs[i].getM_subjassCode());
				assVOs[i].setChecktypename(itemVOs[i].getM_subjassName());
			}
		}
		checkVO.setAssVos(assVOs);
		
		// The period string is read by position: characters 0-3 are the year and characters 5-6
		// the period, so it must be at least seven characters long.
		String accPeriod = headerVO.getVerifyperiod();//对账期间
		// 年度
		checkVO.setYear(accPeriod.substring(0,4));
		// 期间
		checkVO.setPeriod(accPeriod.substring(5,7));
		checkVO.setQueryByPeriod(true);
		// No single currency is fixed: the pk is null and the name is the all-currency constant.
		checkVO.setCurrTypeName(CurrTypeConst.ALL_CURRTYPE());
		//分组字段
		if (checkVO.getAssVos() == null || checkVO.getAssVos().length == 0) {
			// Index 19 is added only when assist items exist; it is the attribute appendAssVOs
			// matches assist rows on.
			checkVO.setGroupFields(new int[] { 0, 4, 7 });
		} else {
			checkVO.setGroupFields(new int[] { 0, 4, 7, 19 });
		}
		CheckBVO[] checkvos = check(checkVO,
								isLocalFrac,
								localCurrtype,
								fracCurrtype);
		// isCanBeStart returns true when check returns null, and the pair is returned as a Boolean
		// and the row array.
		boolean b = isCanBeStart(checkvos);
		return new Object[]{b,checkvos};
	}

}
