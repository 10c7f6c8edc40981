/*
 * Server-side business logic for cash-flow analysis in the ledger, sitting between callers and a
 * set of DMO data-access classes. Most public methods create a fresh DMO, delegate one call, log
 * any failure and rethrow it as BusinessException. The voucher checks group entry rows by voucher
 * key, load summed cash-flow amounts per entry and compare them with the cash-bank entries' debit
 * minus credit. The getCashFlowFromGL methods fill five fixed summary rows from ledger balances,
 * and some of them spread the figures into per-currency columns of MultiCurrTypeShowVO.
 * Subject-relation writes first take a dynamic PK lock keyed on the relation's field values, then
 * check for duplicates, then write the relation and its auxiliary rows.
 */
package nc.bs.gl.cashflowcase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.gl.cashflowcaseio.CashFlowCaseIOBO;
import nc.bs.glcom.para.GlParaBO;
import nc.bs.glcom.reckoning.SyssettledBO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.para.SysInitBO;
import nc.bs.uap.lock.PKLock;
import nc.itf.fi.pub.Currency;
import nc.itf.gl.pub.ICfSaveCheckConst;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.service.IBDOperate;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.gl.cashflowcase.BusrelationVO;
import nc.vo.gl.cashflowcase.BusruleVO;
import nc.vo.gl.cashflowcase.BusruledetailVO;
import nc.vo.gl.cashflowcase.CashFlowDetail;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfAnalyzeCondVO;
import nc.vo.gl.cashflowcase.CfAnalyzeExResultVO;
import nc.vo.gl.cashflowcase.MultiCurrTypeShowVO;
import nc.vo.gl.cashflowcase.QueryConditionVO;
import nc.vo.gl.cashflowcase.SubRelAssVO;
import nc.vo.gl.cashflowcase.SubToAssVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.gl.cashflowcase.VouchertypeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

/**
 * Holds no instance state besides the static logger, so each call works only from its arguments
 * and the database. The IBDOperate methods are hooks run around a base-data operation;
 * afterOperate is empty and only beforeOperate acts.
 */
public class CashFlowCaseBO implements IBDOperate,ICfSaveCheckConst,nc.itf.gl.pub.ICashFlowCase  {
	
	/**
	 * Most methods from hasErrorAnalyzedVoucherForReckoning onward log through this instance; the
	 * wrappers near the top log through the static Logger instead.
	 */
	private static final Log log=Log.getInstance(CashFlowCaseBO.class);

	/**
	 * 根据分录主键查询分录。
	 * 
	 * @param detailPks
	 * @return nc.vo.gl.pubvoucher.DetailVO[]
	 * @exception BusinessException
	 */
	public DetailVO[] queryDetailsByPks(String[] detailPks)throws
			BusinessException {
		DetailVO[] details=null;
		try {
			  // Each call builds its own DMO, so nothing is cached between requests. Any
			  // exception, checked or not, is logged and wrapped with the method signature as
			  // message, and a null from the DMO is passed back as is.
			  CashflowcaseDMO dmo = new CashflowcaseDMO();
			  details=dmo.queryDetailsByPks(detailPks);
			  return details;
			}catch(Exception e){
			  Logger.error(e);
			  throw new BusinessException("CashflowBean:queryDetailsByPks(detailPks)",e);
		 }
	}
	
	/**
	 * 功能：对现金流量进行分析
	 * @return nc.vo.gl.cashflowcase.CfAnalyzeExResultVO[]
	 * @param condvo
	 *            nc.vo.gl.cashflowcase.CfAnalyzeCondVO
	 * @exception nc.vo.pub.BusinessException
	 *                异常说明。
	 */
	public CfAnalyzeExResultVO[] analyzeEx(CfAnalyzeCondVO condvo) throws BusinessException {
		CfAnalyzeExResultVO[] result = null;
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			// The analysis itself runs in the DMO for the whole condition; this wrapper adds only
			// logging and wrapping, so a null from the DMO reaches the caller as null.
			result = dmo.analyzeEx(condvo);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean:analyzeEx(CfAnalyzeCondVO condvo)", e);
		}
		return result;
	}

	/**
	 * 批量插入SubRelAss
	 * 
	 * @param relvos
	 *            nc.vo.gl.cashflowcase.SubRelAssVO[]
	 * @return java.lang.String[]
	 * @throws BusinessException
	 */
	public String[] insertSubRelAssBatch(SubRelAssVO[] relvos)throws BusinessException {
		String[] results = null;
		try {
			SubRelAssDMO dmo = new SubRelAssDMO();
			// Returns the keys the DMO reports for the batch; on any failure nothing is returned
			// and the caller gets a BusinessException carrying the cause.
			results = dmo.insertSubRelAssBatch(relvos);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::insertSubRelAssBacth(SubRelAssVO[])", e);
		}
		return results;
	}

	/**
	 * 删除递归关联
	 * 
	 * @param relvo
	 *            nc.vo.gl.cashflowcase.SubRelAssVO
	 */
	public void deleteSubRelAss(SubRelAssVO relvo) throws BusinessException {
		try {
			SubRelAssDMO dmo = new SubRelAssDMO();
			dmo.deleteSubRelAss(relvo);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::deleteSubRelAss(SubRelAssVO)", e);
		}
	}

	/**
	 * @return 指定科目是否需要辅助核算检查
	 * @param pk_accsubj
	 *            String
	 */
	public Boolean isSubNeedAssCheck(String pk_accsubj)throws BusinessException {
		boolean result = false;
		try {
			SubRelAssDMO dmo = new SubRelAssDMO();
			// The DMO's primitive answer is boxed on return, so this method yields Boolean.TRUE or
			// Boolean.FALSE and not null.
			result = dmo.isSubNeedAssCheck(pk_accsubj);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::isSubNeedAssCheck(pk_accsubj)", e);
		}
		return result;
	}

	/**
	 * @return 指定现金流量项目是否为末级项目
	 * @param pk_cashflow
	 *            String
	 * @param pk_corp
	 *            String
	 */
	public Boolean isEndCfItem(String pk_cashflow, String pk_corp)throws BusinessException {
		boolean result = false;
		try {
			CashflowDMO dmo = new CashflowDMO();
			// Same boxing as isSubNeedAssCheck; the item key and the company key go to the DMO
			// unchanged.
			result = dmo.isEndCfItem(pk_cashflow, pk_corp);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::isEndCfItem(pk_accsubj)", e);
		}
		return result;
	}

	/**
	 * 功能：递归关联处理
	 * 
	 * @return String
	 * @param relvo
	 *            nc.vo.gl.cashflowcase.SubRelAssVO
	 * @exception nc.vo.pub.BusinessException
	 *                异常说明。
	 */
	public String insertSubRelAss(SubRelAssVO relvo) throws BusinessException {
		String result = null;
		try {
			SubRelAssDMO dmo = new SubRelAssDMO();
			// Single-record counterpart of insertSubRelAssBatch; the returned string is the DMO's
			// insert result.
			result = dmo.insertSubRelAss(relvo);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::insertSubRelAss(SubRelAssVO)", e);
		}
		return result;
	}

	/**
	 * 查询递归关联关系
	 * 
	 * @param relvo
	 *            nc.vo.gl.cashflowcase.SubRelAssVO
	 * @param isAnd
	 *            java.lang.Boolean
	 * @return nc.vo.gl.cashflowcase.SubRelAssVO[]
	 */
	public SubRelAssVO[] querySubRelAss(SubRelAssVO relvo, Boolean isAnd) throws BusinessException {
		SubRelAssVO[] result = null;
		try {
			SubRelAssDMO dmo = new SubRelAssDMO();
			// The example VO and isAnd are passed to the DMO untouched; the method adds only
			// logging and wrapping.
			result = dmo.querySubRelAss(relvo, isAnd);
		} catch (Exception e) {
			Logger.error(e);
			throw new BusinessException("CashflowBean::querySubRelAss(SubRelAssVO relvo, Boolean isAnd)", e);
		}
		return result;
	}

	/**
	 * IBDOperate接口的方法
	 * <ol>
	 * <li>完成客户化后操作的定义</li>
	 * <ol>
	 */
	public void afterOperate(String fun_code, int opType, String pk1, String pk2, Object bd_docData)
			throws BusinessException {
	}

	/**
	 * IBDOperate接口的方法
	 * <ol>
	 * <li>完成客户化前操作的定义</li>
	 * <ol>
	 */
	public void beforeOperate(String fun_code, int opType, String pk1, String pk2, Object bd_docData)
			throws BusinessException {
		// Acts only for one function code combined with opType 1; every other call returns at
		// once. pk1 is used as the cash-flow item key: if any subject relation still references
		// it, the localized error is thrown and the operation is vetoed. A failed lookup is
		// rethrown without logging.
		if (fun_code != null && fun_code.equals("10081812") && opType == 1) {
			//检查所删除的现金流量项目是否被匹配关系所引用
			SubrelationVO subrelation[] = null;
			try {
				SubrelationDMO dmo = new SubrelationDMO();
				SubrelationVO qryVo = new SubrelationVO();
				qryVo.setPk_cashflow(pk1);
				subrelation = (SubrelationVO[]) dmo.queryByVO(qryVo, true);
			} catch (Exception e) {
				throw new BusinessException(e);
			}
			if (subrelation != null && subrelation.length > 0) {
				String strErro = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-100299");
				throw new BusinessException(strErro);
			}
		}
	}

	/*
	 * 检查是否存在分析后金额与凭证现金类科目金额不符的凭证，存在则返回true
	 */
	public boolean hasErrorAnalyzedVoucherForReckoning(QueryConditionVO qvo)throws BusinessException {
		// pa, read first, decides whether raw-currency amounts are checked as well: any non-null
		// value other than "N" after trimming enables a second comparison pass, while null skips
		// it. The method returns true at the first voucher whose analyzed total differs from its
		// cash-bank net. Example: a voucher whose only cash-bank entry has main debit 100 and
		// whose entries carry analyzed amounts 60 and 40 nets 100 - 100 = 0 and passes; with only
		// 60 analyzed the gap of 40 makes it return true.
		try {
			//检查是否设置了"看本位币金额"
			String pa = GLPubProxy.getRemoteGlPara().isCheckNativeAmount(qvo.getPk_glorgbook());
			HashSet hashSet = new HashSet();
			// 引进一个hashMap，保存相同凭证的记录
			HashMap hashMap = new HashMap();
			CashFlowCaseOpDMO opDMO = new CashFlowCaseOpDMO();
			// Uses the reckoning variant of the entry query; analyseError below uses
			// getCashVoucherDetail and otherwise follows the same steps.
			VoucherVO vos[] = opDMO.getCashVoucherDetailForReckoning(qvo);// 得到所有的对方科目带现金流期间内属性凭证
			//根据qvo的analyze标志确定返回哪部分凭证
			qvo.setAnalyze(2);
			// The analyze=2 set just above is written into the caller's condition object and stays
			// set after return. With analyze 2, filter returns every voucher when the cash flag is
			// off, and otherwise only vouchers having at least one entry with cashbankflag above
			// zero.
			vos = filter(vos, qvo);
			if (vos != null && vos.length > 0) {
				// 获得分录pk
				String strKey[] = new String[vos.length];
				String key = null;
				Vector tv = new Vector();
				// Builds a map from voucher key to its entry rows by scanning for runs of equal
				// pk_voucher, so entries of one voucher must be adjacent; a later run of the same
				// key replaces the earlier run in the map. Example: keys A, A, B give A→[a1, a2]
				// and, at the last index, B→[b1]. strKey collects every entry key for the sum
				// query.
				for (int i = 0; i < vos.length; i++) {
					strKey[i] = vos[i].getPk_detail();
					hashSet.add(vos[i].getPk_voucher());
					// 将凭证以hash-〉vector[]形式记录下来。
					if (key == null) {
						key = vos[i].getPk_voucher();
						tv.add(vos[i]);
					}else if (key.equals(vos[i].getPk_voucher())) {// 如果相等，就将detailvo合并
						tv.add(vos[i]);
					}else {// 以pk凭证为key,detailvo[]为value相入hashmap。
						hashMap.put(key, tv.clone());
						tv = new Vector();
						key = vos[i].getPk_voucher();
						tv.add(vos[i]);
					}
					// 最后一个元素的时候也要将它相加
					if (i == vos.length - 1) {
						// The final run is never closed by a key change, so it is stored here when
						// the index reaches the last row.
						hashMap.put(key, tv.clone());
						tv = new Vector();
					}
				}
				Object vou[] = hashSet.toArray();
				// Hands every collected entry key to the condition so that getCashFlowSumGroup
				// returns summed rows keyed by entry.
				qvo.setPk_voucherDetail(strKey);
				// 求所有分录和与所有pk和相同的分录现金流明细
				VoucherVO[] cashVoucher = opDMO.getCashFlowSumGroup(qvo);
				HashMap cashVou = new HashMap();
				HashMap cashRawVou = new HashMap();//保存分录的现金流量原币金额
				// Maps entry key to its summed local and raw analyzed amounts; entries without any
				// cash-flow allocation have no map entry.
				if (cashVoucher != null) {
					for (int i = 0; i < cashVoucher.length; i++) {
						cashVou.put(cashVoucher[i].getPk_detail(), cashVoucher[i].getM_money());
						cashRawVou.put(cashVoucher[i].getPk_detail(), cashVoucher[i].getM_rawMoney());
					}
				}
				// Walks the distinct voucher keys from the set; the set's order does not matter
				// because the method only reports whether any mismatch exists.
				for (int i = 0; i < vou.length; i++) {
					UFDouble temp1 = new UFDouble(0);
					UFDouble temp2 = new UFDouble(0);
					VoucherVO[] vosdetail = getVoucherDetail(vou[i].toString(), hashMap);
					if (vosdetail != null) {
						for (int j = 0; j < vosdetail.length; j++) {
							Object temp = cashVou.get(vosdetail[j].getPk_detail());
							// A missing sum counts as zero, so a voucher with cash-bank movement
							// but no allocation shows a nonzero gap.
							if (temp == null) {
								temp = "0";
							}
							//先取凭证原币，为了checkNativeAmount用
							Object tempRaw = cashRawVou.get(vosdetail[j].getPk_detail());
							if (tempRaw == null) {
								tempRaw = "0";
							}
							//先将凭证本币赋值
							vosdetail[j].setM_money(new UFDouble(temp.toString()));
							// Each entry's local amount is replaced by its analyzed sum, and temp2
							// accumulates those sums over all entries of the voucher, cash-bank or
							// not.
							temp2 = temp2.add(vosdetail[j].getM_money());
							//再将凭证原币金额赋值
							vosdetail[j].setM_rawMoney(new UFDouble(tempRaw.toString()));
							// 得到凭证现金类科目合计金额。
							if (vosdetail[j].getCashbankflag().intValue() > 0) {
								// Only cash-bank entries feed temp1: a nonzero main debit is
								// added, otherwise the main credit is subtracted, so credits count
								// negative. Example: cash debit 100 and cash credit 30 give temp1
								// = 70.
								if (vosdetail[j].getM_Main_Debitamount() != null
										&& vosdetail[j].getM_Main_Debitamount().doubleValue() != 0) {
									temp1 = temp1.add(vosdetail[j].getM_Main_Debitamount());
								}else {
									//  贷方为负
									temp1 = temp1.sub(vosdetail[j].getM_Main_Creditamount());
								}
							}
						}
						// The difference is compared as a double after UFDouble arithmetic; any
						// nonzero value ends the whole check with true.
						if (temp1.doubleValue() - temp2.doubleValue() != 0) {
							return true;
						}
						if (pa != null) {
							if (!pa.trim().equals("N")) {//需要同时校验原币金额
								// The raw pass repeats the comparison: the debit or credit side is
								// still picked from the main debit, but the amounts summed are
								// getDebitamount and getCreditamount, compared against the summed
								// raw analyzed amounts.
								UFDouble tempraw1 = new UFDouble(0);
								UFDouble tempraw2 = new UFDouble(0);
								for (int j = 0; j < vosdetail.length; j++) {
									Object tempRaw = cashRawVou.get(vosdetail[j].getPk_detail());
									if (tempRaw == null) {
										tempRaw = "0";
									}
									//再将凭证原币金额赋值
									vosdetail[j].setM_rawMoney(new UFDouble(tempRaw.toString()));
									tempraw2 = tempraw2.add(vosdetail[j].getM_rawMoney());
									// 得到凭证现金类科目合计金额。
									if (vosdetail[j].getCashbankflag().intValue() > 0) {
										if (vosdetail[j].getM_Main_Debitamount() != null
												&& vosdetail[j].getM_Main_Debitamount().doubleValue() != 0) {
											tempraw1 = tempraw1.add(vosdetail[j].getDebitamount());
										}else {
											//  贷方为负
											tempraw1 = tempraw1.sub(vosdetail[j].getCreditamount());
										}
									}
								}
								if (tempraw1.doubleValue() - tempraw2.doubleValue() != 0) {
									return true;
								}
							}
						}
					}
				}
			}
		}catch (Exception e) {
			// Any failure, including a voucher key missing from the map, reaches the caller as a
			// BusinessException with the cause attached.
			log.error(e);
			throw new BusinessException("CashflowBean::analyseError(QueryConditionVO qvo) ", e);
		}
		return false;
	}

	/**
	 * 找出分析金额与凭证现金类科目金额不符的凭证。
	 * 
	 * @param qvo
	 *            nc.vo.gl.cashflowcase.QueryConditionVO
	 * @return nc.vo.gl.cashflowcase.VoucherVO[]
	 * @exception BusinessException
	 */
	public VoucherVO[] analyseError(QueryConditionVO qvo) throws BusinessException {
		// Same grouping and comparison as hasErrorAnalyzedVoucherForReckoning, but instead of
		// stopping at the first mismatch it builds one summary VoucherVO per mismatched voucher,
		// and it has no raw-amount pass. The result is null when no voucher mismatches, otherwise
		// the summaries sorted on fields 8, 9 and 3.
		VoucherVO result[] = null;
		try {
			HashSet hashSet = new HashSet();
			//引进一个hashMap，保存相同凭证的记录
			HashMap hashMap = new HashMap();
			CashFlowCaseOpDMO opDMO = new CashFlowCaseOpDMO();
			// Unlike the reckoning variant this uses getCashVoucherDetail; the analyze=2 write
			// below also stays on the caller's condition.
			VoucherVO vos[] = opDMO.getCashVoucherDetail(qvo);//得到所有的对方科目带现金流明细凭证
			//根据qvo的analyze标志确定返回哪部分凭证
			qvo.setAnalyze(2);

			vos = filter(vos, qvo);

			Vector v = new Vector();
			if (vos != null && vos.length > 0) {
				// 获得分录pk
				String strKey[] = new String[vos.length];
				String key = null;
				Vector tv = new Vector();
				// Same adjacent-run grouping as in the reckoning check: if a voucher's entries are
				// split into two runs, only the later run is kept in the map.
				for (int i = 0; i < vos.length; i++) {
					strKey[i] = vos[i].getPk_detail();
					hashSet.add(vos[i].getPk_voucher());
					//将凭证以hash-〉vector[]形式记录下来。
					if (key == null) {
						key = vos[i].getPk_voucher();
						tv.add(vos[i]);
					}else if (key.equals(vos[i].getPk_voucher())) //如果相等，就将detailvo合并
					{
						tv.add(vos[i]);
					}else {
						//以pk凭证为key,detailvo[]为value相入hashmap。
						hashMap.put(key, tv.clone());
						tv = new Vector();
						key = vos[i].getPk_voucher();
						tv.add(vos[i]);
					}
					//最后一个元素的时候也要将它相加
					if (i == vos.length - 1) {
						hashMap.put(key, tv.clone());
						tv = new Vector();
					}
				}
				Object vou[] = hashSet.toArray();
				qvo.setPk_voucherDetail(strKey);
				//求所有分录和与所有pk和相同的分录现金流明细
				VoucherVO[] cashVoucher = opDMO.getCashFlowSumGroup(qvo);
				HashMap cashVou = new HashMap();
				// Only the local analyzed sum is needed here, since raw amounts are not compared.
				if (cashVoucher != null) {
					for (int i = 0; i < cashVoucher.length; i++) {
						cashVou.put(cashVoucher[i].getPk_detail(), cashVoucher[i].getM_money());
					}
				}
				for (int i = 0; i < vou.length; i++) {
					UFDouble temp1 = new UFDouble(0);
					UFDouble temp2 = new UFDouble(0);
					// tempsd and tempsc keep the cash-bank debit and credit totals separately,
					// both as positive numbers, for the summary row, while temp1 nets them.
					UFDouble tempsd = new UFDouble(0);
					UFDouble tempsc = new UFDouble(0);
					VoucherVO[] vosdetail = getVoucherDetail(vou[i].toString(), hashMap);
					if (vosdetail != null) {
						for (int j = 0; j < vosdetail.length; j++) {
							Object temp = cashVou.get(vosdetail[j].getPk_detail());
							if (temp == null) {
								temp = "0";
							}
							vosdetail[j].setM_money(new UFDouble(temp.toString()));
							temp2 = temp2.add(vosdetail[j].getM_money());
							//得到凭证现金类科目合计金额。
							if (vosdetail[j].getCashbankflag().intValue() > 0) {
								if (vosdetail[j].getM_Main_Debitamount() != null
										&& vosdetail[j].getM_Main_Debitamount().doubleValue() != 0) {
									temp1 = temp1.add(vosdetail[j].getM_Main_Debitamount());
									tempsd = tempsd.add(vosdetail[j].getM_Main_Debitamount());
								}else {
									//  贷方为负
									temp1 = temp1.sub(vosdetail[j].getM_Main_Creditamount());
									tempsc = tempsc.add(vosdetail[j].getM_Main_Creditamount());
								}
							}
						}
						// Header fields are copied from the voucher's first entry; m_money holds
						// the analyzed total and the main debit and credit hold the cash-bank
						// totals. Example: cash debit 100, cash credit 20 and analyzed 50 give
						// temp1 = 80, so a row with money 50, debit 100 and credit 20 is added.
						if (temp1.doubleValue() - temp2.doubleValue() != 0) {
							VoucherVO vTemp = new VoucherVO();
							vTemp.setPk_corp(vosdetail[0].getPk_corp());
							vTemp.setPk_glorgbook(vosdetail[0].getPk_glorgbook());
							vTemp.setPrepareddate(vosdetail[0].getPrepareddate());
							vTemp.setPk_voucher(vosdetail[0].getPk_voucher());
							vTemp.setVouchertypename(vosdetail[0].getVouchertypename());
							vTemp.setPk_vouchertype(vosdetail[0].getPk_vouchertype());
							vTemp.setVouchno(vosdetail[0].getVouchno());
							vTemp.setExplanation(vosdetail[0].getExplanation());
							vTemp.setM_money(temp2);
							vTemp.setM_Main_Debitamount(tempsd);
							vTemp.setM_Main_Creditamount(tempsc);
							v.add(vTemp);
						}
					}
				}
				if (v.size() > 0) {
					result = new VoucherVO[v.size()];
					v.copyInto(result);
				}
			}
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::analyseError(QueryConditionVO qvo) ", e);
		}
		// sort returns null for a null array, so the no-mismatch case reaches the caller as null
		// and not as an empty array.
		int[] cou = { 8, 9, 3 };
		return sort(result, cou);
	}
	/**
	 * 方法功能描述：检查指定科目是否存在重复
	 * @param pk_glorgbook 主帐簿主键
	 * @param aspect 借或贷
	 * @param pk_debitsubject 借方科目
	 * @param pk_creditsubject 贷方科目
	 * @return
	 * @throws BusinessException
	 */
	public  int checkIsSubRepeatOnce(String pk_glorgbook,int aspect,String[] pk_debitsubject,String[] pk_creditsubject)throws
			BusinessException{
		int rs=0;
		  try {
			CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
			// Forwards all four arguments unchanged; what the returned count means is decided by
			// the DMO.
			rs=dmo.checkIsSubRepeatOnce(pk_glorgbook,aspect,pk_debitsubject,pk_creditsubject);
			return rs;
		}catch(Exception e)	{
		  log.error(e);
		  throw new BusinessException("int checkIsSubRepeatOnce() ",e);
		  }
	}

	/**
	 * Returns false only when every entry in vos finds a matching detail, same subject and same
	 * aspect, inside one existing business rule whose detail count equals vos.length; otherwise
	 * true. Null or empty input, a null book key, or a book with no details give true at once.
	 * setBus treats false as a duplicate rule. The flag fields of vos and of the queried details
	 * serve as matched markers and are changed by this call.
	 */
	public boolean checkRepeat(BusruledetailVO vos[], String pk_glorgbook)throws BusinessException {
		BusruledetailVO temp[] = null;
		try {
			if (vos == null || vos.length < 1 || pk_glorgbook == null)
				return true;
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// The queried details are split into groups below by comparing each row's pk_busrule
			// with the next row's, so rows of one rule must arrive adjacent.
			temp = dmo.queryBusruledetai(pk_glorgbook);
			if (temp == null || temp.length < 1)
				return true;
			Vector vs = new Vector();
			Vector vt = new Vector();
			String str = null;
			//将同一业务活动的明细分为一组
			for (int i = 0; i < temp.length; i++) {
				// A group is closed at the last row or where the next row's rule key differs.
				// Example: rules R1, R1, R2 yield the groups [R1, R1] and [R2].
				if (i == temp.length - 1) {
					vt.addElement(temp[i]);
					vs.addElement(vt.clone());
					vt.clear();
				}else if (temp[i].getPk_busrule().equals(temp[i + 1].getPk_busrule())) {
					vt.addElement(temp[i]);
				}else {
					vt.addElement(temp[i]);
					vs.addElement(vt.clone());
					vt.clear();
				}
			}
			for (int i = 0; i < vs.size(); i++) {
				vt = (Vector) vs.elementAt(i);
				// Only groups of exactly the same size can match, so a rule holding the new
				// details plus extra ones does not count as a repeat.
				if (vt.size() == vos.length) {
					for (int j = 0; j < vos.length; j++) {
						for (int g = 0; g < vos.length; g++) {
							// Pairs each new detail with the first still-unflagged existing detail
							// having the same subject and aspect, then flags both so that neither
							// is paired twice. Flags set on vos persist into later groups, so a
							// detail matched in one group stays matched. A detail in vos whose
							// flag is already nonzero on entry also counts as matched.
							if (((BusruledetailVO) vt.elementAt(g)).getFlag() == 0 && vos[j].getFlag() == 0
									&& vos[j].getPk_subject().equals(((BusruledetailVO) vt.elementAt(g)).getPk_subject())
									&& (vos[j].getAspect().intValue() - ((BusruledetailVO) vt.elementAt(g)).getAspect().intValue()) == 0) {
								vos[j].setFlag(1);
								((BusruledetailVO) vt.elementAt(g)).setFlag(1);
								break;
							}
						}
					}
				}
			}
			// Any new detail left with flag 0 means the set as a whole was not found, which is
			// reported as true.
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getFlag() == 0)
					return true;
			}
			return false;
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::checkRepeat(BusruledetailVO[] vos,String pk_glorgbook) ", e);
		}
	}

	/**
	 * 计算一般网点的借贷方金额
	 */
	private UFDouble computeBalanceByCorp(GlBalanceVO[] vos, boolean flag){
		// Sums local debit minus local credit over all rows when flag is true, and local credit
		// minus debit when false. Example: rows (debit 100, credit 30) and (50, 0) give 120 with
		// true and -120 with false; the multi-book net increase passes false for the begin
		// balances so that they are subtracted. A null array throws.
		UFDouble returnValue = new UFDouble(0);
		if(flag){
			for (int i = 0; i < vos.length; i++) {
				returnValue = returnValue.add(vos[i].getLocaldebitamount().sub(vos[i].getLocalcreditamount()));
			}
		}else{
			for (int i = 0; i < vos.length; i++) {
				returnValue = returnValue.add(vos[i].getLocalcreditamount().sub(vos[i].getLocaldebitamount()));
			}
		}

		return returnValue;
	}
	
	/**
	 * 功能：按币种合并余额
	 * 
	 * @param vos
	 *            按币种分类的分明细币种的余额
	 * 
	 * @return nc.vo.glcom.balance.GlBalanceVO[] 合并后的按币种分类的余额
	 */
	private GlBalanceVO[] computeBalanceByCurrType(GlBalanceVO[] vos)throws BusinessException {
		//保存计算的结果
		Vector vecVO = new Vector();
		// Null or empty input gives null. The rows are cloned into the working vector, so the
		// caller's array is untouched by the sorting and summing.
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i].clone());
		//设置分类索引
		CGenTool genTool = new CGenTool();
		// Groups by column index 7 with a level step of 0, so rows fall into one group only when
		// that column is exactly equal.
		int intLimitSumGen = 0;
		//级距=0，表示按“=”分类汇总
		int[] intSortIndex = { 7 };
		//币种在数据中对应的下标
		genTool.setSortIndex(intSortIndex);
		genTool.setLimitSumGen(intLimitSumGen);
		//设置输出处理
		COutputTool outputTool = new COutputTool();
		// Detail output is turned off, so the result holds one total row per group and none of the
		// source rows.
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		//设置数据源
		CDataSource datasource = new CDataSource();
		try {
			datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
		//设置合计处理
		CSumTool sumTool = new CSumTool();
		//设置合计项
		int[] sumIndex = { 10, 11, 12, 13, 14, 15, 16, 17 };
		// Columns 10 to 17 are summed; setNegativeValue negates the same eight columns, and the
		// two lists must stay in step for the begin-balance subtraction in getAllSubjsOccur to
		// work.
		sumTool.setSumIndex(sumIndex);
		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			//获得结果
			Vector recVector = tt.getResultVector();
			GlBalanceVO[] returnVOs = null;
			// An empty result vector gives null instead of an empty array.
			if (recVector != null && recVector.size() > 0) {
				returnVOs = new GlBalanceVO[recVector.size()];
				recVector.copyInto(returnVOs);
			}
			return returnVOs;
		}catch (Throwable e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * 删除一个实际分摊记录。
	 */
	public void deleteBusrelation(BusrelationVO vo) throws BusinessException {
		try {
			BusrelationDMO dmo = new BusrelationDMO();
			dmo.delete(vo);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteBusrelation(BusrelationVO vo)", e);
		}
	}

	/**
	 * 删除一个业务摘要。
	 */
	public void deleteBusrule(BusruleVO vo) throws BusinessException {
		// Details go first because each may have allocation records pointing at it;
		// deleteBusruledetails clears those allocations before each detail, and only then is the
		// header removed.
		try {
			//先删除此摘要的所有明细，可能包含实际分摊记录
			BusruledetailVO dvo = new BusruledetailVO();
			dvo.setPk_busrule(vo.getPk_busrule());
			BusruledetailDMO dmodetail = new BusruledetailDMO();
			// The example VO carries only the rule key; a null result means no details and leads
			// straight to the header delete.
			BusruledetailVO[] vos = (BusruledetailVO[]) dmodetail.queryByVO(dvo, Boolean.TRUE);
			if (vos != null)
				deleteBusruledetails(vos);
			BusruleDMO dmo = new BusruleDMO();
			dmo.delete(vo);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteBusrule(BusruleVO vo)", e);
		}
	}

	/**
	 * 删除一个业务摘要明细。
	 */
	public void deleteBusruledetail(BusruledetailVO vo) throws BusinessException {
		// Allocations referencing this detail are removed first, through a condition VO carrying
		// only the detail key, so none is left pointing at a deleted detail.
		try {
			//先删除实际分摊记录
			BusrelationVO rvo = new BusrelationVO();
			rvo.setPk_busruledetail(vo.getPk_busruledetail());
			CashFlowCaseOpDMO opdmo = new CashFlowCaseOpDMO();
			opdmo.deleteBusrelation(rvo);
			BusruledetailDMO dmo = new BusruledetailDMO();
			dmo.delete(vo);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteBusruledetail(BusruledetailVO vo)", e);
		}
	}

	/**
	 * 删除一组业务摘要明细。
	 */
	public void deleteBusruledetails(BusruledetailVO[] vo) throws BusinessException {
		try {
			// One condition VO is reused for every detail with its key overwritten each pass; for
			// each detail the allocations are deleted before the detail row. A null array does
			// nothing.
			if (vo != null) {
				//先删除实际分摊记录
				BusrelationVO rvo = new BusrelationVO();
				BusruledetailDMO dmo = new BusruledetailDMO();
				CashFlowCaseOpDMO opdmo = new CashFlowCaseOpDMO();
				for (int i = 0; i < vo.length; i++) {
					rvo.setPk_busruledetail(vo[i].getPk_busruledetail());
					opdmo.deleteBusrelation(rvo);
					dmo.delete(vo[i]);
				}
			}
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteBusruledetail(BusruledetailVO vo)", e);
		}
	}

	/**
	 * 删除一个现金流量分摊记录。
	 */
	public void deleteCashflowcase(CashflowcaseVO vo) throws BusinessException {
		try {
			// Deletes through the generic CashflowcaseDMO, whereas deleteCashflowcaseByPK goes
			// through CashFlowCaseOpDMO.deleteCashflowcase; both take the same VO type.
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			dmo.delete(vo);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteCashflowcase(CashflowcaseVO vo)", e);
		}
	}

	/**
	 * 根据凭证分录删除现金流量分摊记录。
	 */
	public void deleteCashflowcaseAll(CashflowcaseVO[] vos) throws BusinessException {
		try {
			// A null array is a no-op; otherwise the DMO receives the whole array in one call.
			if (vos != null){
				CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
				dmo.deleteCashflowcaseAll(vos);
			}
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteCashflowcaseAll(CashflowcaseVO[] vos)", e);
		}
	}

	/**
	 * 根据PK删除一个现金流量分摊记录。
	 */
	public void deleteCashflowcaseByPK(CashflowcaseVO vo) throws BusinessException {
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			dmo.deleteCashflowcase(vo);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException("CashflowBean::deleteCashflowcaseByPK(CashflowcaseVO vo)", e);
		}
	}

	/**
	 * 删除凭证现金流量匹配关系
	 * 
	 * @param vo
	 *            nc.vo.gl.cashflowcase.SubrelationVO
	 */
	public void deleteSubrelation(SubrelationVO vo) throws
			BusinessException {
		try {
			// The relation row is deleted first and its auxiliary rows then by the relation's key;
			// failures are rethrown with only the message text, so the original exception type
			// does not reach the caller.
			SubrelationDMO dmo = new SubrelationDMO();
			dmo.delete(vo);
			SubToAssDMO dm = new SubToAssDMO();
			dm.deleteByForeignPK(vo.getPk_subrelation());
		}catch(Exception e){
			log.error(e);
  		  	throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * 按现金类科目标志和分析标志过滤凭证。
	 * 
	 * @param vo nc.vo.gl.cashflowcase.VoucherVO[]
	 * @param conVO nc.vo.gl.cashflowcase.QueryConditionVO
	 * @return nc.vo.gl.cashflowcase.VoucherVO[]
	 */
	public VoucherVO[] filter(VoucherVO[] vo, QueryConditionVO conVO) throws BusinessException {
		// With the cash flag off and analyze 2 there is nothing to filter, so the array comes back
		// as is and unsorted. Every other case groups entries by voucher, keeps or drops whole
		// vouchers, and returns the kept entries sorted on fields 1, 2, 3 and 4. Null input gives
		// null and an empty array gives an empty array.
		if (!conVO.isCash() && conVO.getAnalyze() == 2) {
			return vo;
		}
		VoucherVO vos[] = null;
		if (vo == null) {
			return null;
		}
		HashSet hashSet = new HashSet();
		HashMap hashMap = new HashMap();
		try {
			if (vo != null && vo.length > 0) {
				String key = null;
				Vector temp = new Vector();
				// Unlike the grouping in the callers, a later run for a voucher already in the map
				// is merged: the new run is placed first and the earlier entries follow it.
				// Example: entries a1, b1, a2 with keys A, B, A give A→[a2, a1] and B→[b1].
				for (int i = 0; i < vo.length; i++) {
					hashSet.add(vo[i].getPk_voucher());
					//将凭证以hash-〉vector[]形式记录下来。合并相同凭证
					if (key == null) {
						key = vo[i].getPk_voucher();
						temp.add(vo[i]);
					}else if (key.equals(vo[i].getPk_voucher())) //如果相等，就将detailvo合并
					{
						temp.add(vo[i]);
					}else {
						//以pk凭证为key,detailvo[]为value相入hashmap，已有的记录合并进来
						if (hashMap.get(key)!= null) {
							Vector v = (Vector)(hashMap.get(key));
							Vector v1 = (Vector)temp.clone();
							for(int m=0;m<v.size();m++){
								v1.addElement(v.elementAt(m));
							}
							hashMap.put(key, v1);
						}else{
							hashMap.put(key, temp.clone());
						}	
						temp = new Vector();
						key = vo[i].getPk_voucher();
						temp.add(vo[i]);
					}
					//最后一个元素的时候也要将它相加
					if (i == vo.length - 1) {
						// The last run is stored here with the same merge, since no later key
						// change would close it.
						if (hashMap.get(key)!= null) {
							Vector v = (Vector)(hashMap.get(key));
							Vector v1 = (Vector)temp.clone();
							for(int m=0;m<v.size();m++){
								v1.addElement(v.elementAt(m));
							}
							hashMap.put(key, v1);
						}else{
							hashMap.put(key, temp.clone());
						}	
						temp = new Vector();
					}
				}
			}
			Object ot[] = hashSet.toArray();
			Vector temp = null;
			int flaga = 0;
			int flagb = 0;
			// For each voucher, flaga records whether it qualifies on cash: it becomes 1 for any
			// entry when the cash flag is off, and otherwise only when some entry has cashbankflag
			// above zero.
			for (int i = 0; i < ot.length; i++) {
				temp = (Vector) hashMap.get(ot[i]);
				flaga = 0;
				// flagb starts at 1 for analyze 0 and at 0 otherwise. Analyze 0 keeps a voucher
				// only if no entry has flag 1, analyze 2 keeps every voucher, and any other value
				// keeps it only if some entry has flag 1. Example: with analyze 0, one entry with
				// flag 1 drops the whole voucher even if it has a cash-bank entry.
				if (conVO.getAnalyze() == 0)
					flagb = 1;
				else
					flagb = 0;
				for (int j = 0; j < temp.size(); j++) {
					if (conVO.isCash()){
						if (((VoucherVO) temp.elementAt(j)).getCashbankflag() != null
								&& ((VoucherVO) temp.elementAt(j)).getCashbankflag().intValue() > 0) {
							flaga = 1;
						}	
					}else
						flaga = 1;
					if (conVO.getAnalyze() != 2){
						if (conVO.getAnalyze() == 0){
							if (((VoucherVO) temp.elementAt(j)).getFlag() == 1)
								flagb = 0;
						}else {
							if (((VoucherVO) temp.elementAt(j)).getFlag() == 1)
							flagb = 1;
						}
					}else
						flagb = 1;
				}
				// Dropped vouchers are removed from the key set only; the loop walks the array
				// copy taken before, so the removal does not disturb it.
				if (flaga == 0 || flagb == 0) {
					hashSet.remove(ot[i]);
				}
			}
			// Entries of the kept vouchers are flattened back into one array; the final sort gives
			// them a defined order, since the set's iteration order is unspecified.
			Vector v = new Vector();
			Object keys[] = hashSet.toArray();
			for (int i = 0; i < keys.length; i++) {
				temp = (Vector) hashMap.get(keys[i]);
				for (int j = 0; j < temp.size(); j++) {
					v.addElement(temp.elementAt(j));
				}
			}
			vos = new VoucherVO[v.size()];
			v.copyInto(vos);
		}catch (Exception e) {
			log.error(e);
			throw new BusinessException(" filter(VoucherVO vo)", e);
		}
		int[] cou = { 1, 2, 3, 4 };
		return sort(vos, cou);
	}
  
  /**
   * 将两个字符串数组依次拼接为一个数组。
   */
  private String[] getAllSubjPks(String[] strpk1,String[] strpk2)
  {
    // A null array counts as empty, so the result is never null: two null inputs give an empty
    // array, which the callers' null checks let through as the subject filter.
    int len1 = 0;
    int len2 = 0;

    if (strpk1 != null)
    {
      len1 = strpk1.length;
    }

    if (strpk2 != null)
    {
      len2 = strpk2.length;
    }

    // Entries of the first array come first, then those of the second, each in original order;
    // duplicates are kept.
    String[] pk_allSubj = new String[len1+len2];

    for (int i = 0;i < len1;i++)
    {
      pk_allSubj[i] = strpk1[i];
    }

    for (int j = 0;j < len2;j++)
    {
      pk_allSubj[len1+j] = strpk2[j];
    }

    return pk_allSubj;
  }
  /**
   * 得到输入的4个GlBalanceVO数组的发生额集合（期初数取负后按币种合并）
   */
  private GlBalanceVO[] getAllSubjsOccur(GlBalanceVO[] cashBankSubjEndBalanceSum,GlBalanceVO[] cashBankSubjBeginBalanceSum,
                                         GlBalanceVO[] equalSubjEndBalanceSum,GlBalanceVO[] equalSubjBeginBalanceSum) throws Exception
  {
    // Computes per-currency net change as end minus begin: each array is cloned with its user data
    // cleared, the two begin arrays are negated, all four are concatenated, and
    // computeBalanceByCurrType sums them by currency. Example: cash end 500 debit and cash begin
    // 300 debit in one currency become 500 and -300, giving 200. The input arrays are left
    // unchanged.
    int count1 = 0,count2 = 0,count3 = 0,count4 = 0;//数组中元素的个数
    //定义数组，为了后面的clone
    GlBalanceVO[] cashBankSubjEndBalanceSumClones = null;
    GlBalanceVO[] cashBankSubjBeginBalanceSumClones = null;
    GlBalanceVO[] equalSubjEndBalanceSumClones = null;
    GlBalanceVO[] equalSubjBeginBalanceSumClones = null;

    //做clone
    if (cashBankSubjEndBalanceSum != null)
    {
      count1 = cashBankSubjEndBalanceSum.length;
      cashBankSubjEndBalanceSumClones = new GlBalanceVO[count1];

      for (int i = 0;i < count1;i++)
      {
        cashBankSubjEndBalanceSumClones[i] = (GlBalanceVO)cashBankSubjEndBalanceSum[i].clone();
        cashBankSubjEndBalanceSumClones[i].setUserData(null);
      }
    }

    if (cashBankSubjBeginBalanceSum != null)
    {
      count2 = cashBankSubjBeginBalanceSum.length;
      cashBankSubjBeginBalanceSumClones = new GlBalanceVO[count2];

      for (int i = 0;i < count2;i++)
      {
        cashBankSubjBeginBalanceSumClones[i] = (GlBalanceVO)cashBankSubjBeginBalanceSum[i].clone();
        cashBankSubjBeginBalanceSumClones[i].setUserData(null);
      }

      // Negation is applied to the clones only, so the begin arrays passed in are still read with
      // their own sign by setAttachTableShowVOs.
      setNegativeValue(cashBankSubjBeginBalanceSumClones);
    }

    if (equalSubjEndBalanceSum != null)
    {
      count3 = equalSubjEndBalanceSum.length;
      equalSubjEndBalanceSumClones = new GlBalanceVO[count3];

      for (int i = 0;i < count3;i++)
      {
        equalSubjEndBalanceSumClones[i] = (GlBalanceVO)equalSubjEndBalanceSum[i].clone();
        equalSubjEndBalanceSumClones[i].setUserData(null);
      }
    }

    if (equalSubjBeginBalanceSum != null)
    {
      count4 = equalSubjBeginBalanceSum.length;
      equalSubjBeginBalanceSumClones = new GlBalanceVO[count4];

      for (int i = 0;i < count4;i++)
      {
        equalSubjBeginBalanceSumClones[i] = (GlBalanceVO)equalSubjBeginBalanceSum[i].clone();
        equalSubjBeginBalanceSumClones[i].setUserData(null);
      }

      setNegativeValue(equalSubjBeginBalanceSumClones);
    }

    // If all four inputs are null the combined array is empty and computeBalanceByCurrType returns
    // null, which setAttachTableShowVOs treats as no net-change figures.
    GlBalanceVO[] result = new GlBalanceVO[count1+count2+count3+count4];

    for (int i = 0;i < count1;i++)
    {
      result[i] = cashBankSubjEndBalanceSumClones[i];
    }

    for (int i = 0;i < count2;i++)
    {
      result[count1+i] = cashBankSubjBeginBalanceSumClones[i];
    }

    for (int i = 0;i < count3;i++)
    {
      result[count1+count2+i] = equalSubjEndBalanceSumClones[i];
    }

    for (int i = 0;i < count4;i++)
    {
      result[count1+count2+count3+i] = equalSubjBeginBalanceSumClones[i];
    }

    return computeBalanceByCurrType(result);
  }
  /**
   * 方法功能描述：返回某一帐套的多维业务活动明细
   * @param pk_glorgbook 主帐簿PK
   * @return BusruledetailVO[] 多维业务活动明细
   * @throws BusinessException
   */
  public  BusruledetailVO[] getBusDetail(String pk_glorgbook)throws
      BusinessException{
		BusruledetailVO rs[]=null;
	  try {
		// Loads every detail row of the book in one query; queryBusruleS splits them by rule with
		// getDetail.
		CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
		rs=dmo.getBusDetail(pk_glorgbook);
		return rs;
	  	}catch(Exception e)	{
	  	  log.error(e);
	  	  throw new BusinessException("CashflowBean::getBusDetail(String pk_glorgbook) ",e);
	  	}
  }
	/**
	 * 取得分摊时的现金流量项目
	 * @return nc.vo.gl.cashflowcase.CashFlowDetail[]
	 * @param conVO nc.vo.gl.cashflowcase.QueryConditionVO
	 */
	public CashFlowDetail[] getCashFlow(QueryConditionVO conVO) throws
			BusinessException {
		CashFlowDetail[] rs=null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// The group-control flag is read from a system parameter on every call and passed
			// along with the condition.
			rs=dmo.getCashFlow(conVO,isGroupControl());
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ",e);
		 }
	}
	/**
	 * 查询现金流量分摊记录。
	 *  
	 */
	public CashflowcaseVO[] getCashFlowCase(String key, int keyFlag) throws
			BusinessException {
		CashflowcaseVO[] rs = null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// key and keyFlag go to the DMO unchanged; this wrapper adds only logging and
			// wrapping.
			rs = dmo.getCashFlowCase(key, keyFlag);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getCashFlowCase(String key) ",e);
		 }
	}
	/**
	 * 查询已分摊的现金流量分摊记录。
	 */
	public VoucherVO[] getCashFlowDetail(QueryConditionVO conVO)throws
			BusinessException {
		VoucherVO[] rs = null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// Returns the DMO's rows as is; null passes through.
			rs = dmo.getCashFlowDetail(conVO);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getCashFlowDetail(QueryConditionVO conVO) ",e);
		 }
	}

	/**
	 * 根据总账余额计算现金及现金等价物的期初、期末及净增加额
	 */
	public CashFlowDetail[] getCashFlowFromGL(QueryConditionVO conVO)throws
			BusinessException {
		  // A failure while reading the book's start date is only logged, so the rest runs with
		  // the caller's dates; a null start date returns null. Exceptions other than
		  // BusinessException in the second part are not caught by this method.
		  UFDate startDate=null;
		try {
			AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
							conVO.getPk_glorgbook()).getPk_startaccperiod());
			startDate = calendar.getMonthVO().getBegindate();//此为账簿启用日期
			if(startDate==null)
			 return null;
			// Dates before the book's start are raised to the start date, and the change is
			// written into the caller's condition object.
			if (startDate.after(conVO.getDate1()))
			 conVO.setDate1(startDate);
			if (startDate.after(conVO.getDate2()))
			 conVO.setDate2(startDate);
		}catch (Exception e) {
			 log.error(e);
		}
	  // Five rows form a two-level tree: one parent with four children. Keys are fixed strings and
	  // names come from the server resource bundle, and the loop below tells rows apart by name
	  // prefix rather than by key.
	  CashFlowDetail vs[] = new CashFlowDetail[5];
		try {

			CashFlowDetail v1 = new CashFlowDetail();
			v1.setM_pk_cashflow("zq001");
			v1.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"));
			v1.setM_fathernode(null);
			v1.setLevel(1);

			CashFlowDetail v2 = new CashFlowDetail();
			v2.setM_pk_cashflow("zq001001");
			v2.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"));
			v2.setM_fathernode("zq001");
			v2.setLevel(2);

			CashFlowDetail v3 = new CashFlowDetail();
			v3.setM_pk_cashflow("zq001002");
			v3.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"));
			v3.setM_fathernode("zq001");
			v3.setLevel(2);

			CashFlowDetail v4 = new CashFlowDetail();
			v4.setM_pk_cashflow("zq001003");
			v4.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"));
			v4.setM_fathernode("zq001");
			v4.setLevel(2);

			CashFlowDetail v5 = new CashFlowDetail();
			v5.setM_pk_cashflow("zq001004");
			v5.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"));
			v5.setM_fathernode("zq001");
			v5.setLevel(2);

			vs[0] = v1;
			vs[1] = v2;
			vs[2] = v3;
			vs[3] = v4;
			vs[4] = v5;
			CashFlowCaseIOBO ioBO = new CashFlowCaseIOBO();
			GlQueryVO glqvo = new GlQueryVO();
			glqvo.setPk_corp(new String[] { conVO.getPk_Corp() });
			glqvo.setPk_glorgbook(new String[] { conVO.getPk_glorgbook() });
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			String cashName = "";
			// Year and month arrive as begin-end strings split on a hyphen: part 0 is the start
			// and part 1 the end, so each field must contain a hyphen when set, otherwise reading
			// part 1 fails.
			String beginYear=conVO.getYear()!=null? conVO.getYear().split("-")[0]:null;
		    String beginMonth=conVO.getMonth()!=null? conVO.getMonth().split("-")[0]:null;
		    String endYear=conVO.getYear()!=null? conVO.getYear().split("-")[1]:null;	
		    String endMonth=conVO.getMonth()!=null? conVO.getMonth().split("-")[1]:null;	
			glqvo.setYear(beginYear);
			glqvo.setEndYear(endYear);
			glqvo.setPeriod(beginMonth);
			glqvo.setEndPeriod(endMonth); 
			// One GlQueryVO is reused for every row; each branch sets its own date, periods,
			// include-last flag and subject list before querying, so values left by the previous
			// row do not reach the next query.
			for (int i = 0; i < vs.length; i++) {
				cashName = vs[i].getM_cfitemname();
				// End row for subject codes 1 and 2: end balance at date2 within the end month,
				// including the last day. Only the first returned row is read.
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"))) 
				{
					glqvo.setDate(conVO.getDate2());
					glqvo.setPeriod(endMonth);
					glqvo.setEndPeriod(endMonth);
					glqvo.setIncludeLast(true); 
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
						continue;
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalance(glqvo);
					if (bal == null || bal.length < 1)
						continue;
					// Net local amount is debit minus credit; for example debit 900 and credit 400
					// give 500.
					vs[i].setM_money(bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount()));
				}else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"))) 
				{
					// Begin row for the same subject codes: begin balance at date1 within the
					// begin month, with the include-last flag off.
					glqvo.setDate(conVO.getDate1());
					glqvo.setPeriod(beginMonth);
					glqvo.setEndPeriod(beginMonth);
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
						continue;
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalance(glqvo);
					if (bal == null || bal.length < 1)
						continue;
					vs[i].setM_money(bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount()));
				}else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"))) 
				{
					// Same as the end row above, but over the subjects for code 3.
					glqvo.setDate(conVO.getDate2());
					glqvo.setPeriod(endMonth);
					glqvo.setEndPeriod(endMonth);
					glqvo.setIncludeLast(true); 
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(3) });
					if (avo == null)
						continue;
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalance(glqvo);
					if (bal == null || bal.length < 1)
						continue;
					vs[i].setM_money(bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount()));
				}else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"))) 
				{
					// Same as the begin row, but over the subjects for code 3.
					glqvo.setDate(conVO.getDate1());
					glqvo.setPeriod(beginMonth);
					glqvo.setEndPeriod(beginMonth);
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(3) });
					if (avo == null)
						continue;
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalance(glqvo);
					if (bal == null || bal.length < 1)
						continue;
					vs[i].setM_money(bal[0].getLocaldebitamount().sub(bal[0].getLocalcreditamount()));
				}
				// The parent row is checked by a separate if after the four child branches. It
				// queries all three codes at both ends and adds end debit-minus-credit to begin
				// credit-minus-debit, which is end minus begin. Example: end net 800 and begin net
				// 500 give 800 + (-500) = 300. A missing end or begin result counts as 0.
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"))) 
				{
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2),
							new Integer(3) });
					if (avo != null) {
						glqvo.setPk_accsubj(avo);
						glqvo.setAccsubjCode(null);
						glqvo.setIncludeLast(true);
						glqvo.setDate(conVO.getDate2());
						glqvo.setPeriod(endMonth);
						glqvo.setEndPeriod(endMonth);
						GlBalanceVO[] bal1 = ioBO.getEndBalance(glqvo);
						glqvo.setDate(conVO.getDate1());
						glqvo.setPeriod(beginMonth);
						glqvo.setEndPeriod(beginMonth);
						glqvo.setIncludeLast(false);
						GlBalanceVO[] bal2 = ioBO.getBeginBalance(glqvo);
						UFDouble temp = new UFDouble(0);
						if (bal1 != null && bal1.length >= 1) {
							temp = temp.add(bal1[0].getLocaldebitamount().sub(bal1[0].getLocalcreditamount()));
						}
						if (bal2 != null && bal2.length >= 1) {
							temp = temp.add(bal2[0].getLocalcreditamount().sub(bal2[0].getLocaldebitamount()));
						}
						vs[i].setM_money(temp);
					}
				
				}
			}
			// Rows whose subject list or balance came back empty keep no amount and are still
			// returned.
			return vs;
		}catch(BusinessException e){
			 log.error(e);
		  throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ",e);
		 }
	}
	
	/**
	 * 方法实现功能描述：多主帐簿合并计算现金流量表的值
	 *
	 * @param conVO
	 *            nc.vo.gl.cashflowcase.QueryConditionVO 查询对象
	 * 
	 * @return nc.vo.gl.cashflowcase.CashFlowDetail[] 返回现金流量表的有关计算信息 
	 * 
	 * @throws BusinessException
	 */
	public CashFlowDetail[] getCashFlowFromGLMultiCorp(QueryConditionVO conVO)throws BusinessException 
	{
  	    // Multi-book variant of getCashFlowFromGL: the book list comes from getMultiGlOrgBookPks,
  	    // no company, year or period is given to the balance query, and each amount sums every
  	    // returned row with computeBalanceByCorp instead of reading only the first. The start-date
  	    // clamp still uses the condition's single book key.
  	    UFDate startDate = null;
	  	UFDate tempStartDate = null;
		try 
		{
			AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
							conVO.getPk_glorgbook()).getPk_startaccperiod());
			startDate = calendar.getMonthVO().getBegindate();//此为账簿启用日期
			if(startDate == null)
			{
	     		return null;
			}
	     		
			if (startDate.after(conVO.getDate1()))
			{
	     		conVO.setDate1(startDate);
			}
				
			if (startDate.after(conVO.getDate2()))
			{
	     		conVO.setDate2(startDate);
			}
		} 
		catch (Exception e) 
		{
			 log.error(e);
		}
		
	    CashFlowDetail vs[] = new CashFlowDetail[5];
		try 
		{
			CashFlowDetail v1 = new CashFlowDetail();
			v1.setM_pk_cashflow("zq001");
			v1.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"));
			v1.setM_fathernode(null);
			v1.setLevel(1);

			CashFlowDetail v2 = new CashFlowDetail();
			v2.setM_pk_cashflow("zq001001");
			v2.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"));
			v2.setM_fathernode("zq001");
			v2.setLevel(2);

			CashFlowDetail v3 = new CashFlowDetail();
			v3.setM_pk_cashflow("zq001002");
			v3.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"));
			v3.setM_fathernode("zq001");
			v3.setLevel(2);

			CashFlowDetail v4 = new CashFlowDetail();
			v4.setM_pk_cashflow("zq001003");
			v4.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"));
			v4.setM_fathernode("zq001");
			v4.setLevel(2);

			CashFlowDetail v5 = new CashFlowDetail();
			v5.setM_pk_cashflow("zq001004");
			v5.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"));
			v5.setM_fathernode("zq001");
			v5.setLevel(2);

			vs[0] = v1;
			vs[1] = v2;
			vs[2] = v3;
			vs[3] = v4;
			vs[4] = v5;
			
			CashFlowCaseIOBO ioBO = new CashFlowCaseIOBO();
			GlQueryVO glqvo = new GlQueryVO();
			// Only the book list and the unposted-inclusion flag are set here; each branch adds
			// its own date, include-last flag and subjects.
			glqvo.setPk_glorgbook(conVO.getMultiGlOrgBookPks());
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			String cashName = "";
			for (int i = 0; i < vs.length; i++) 
			{
				cashName = vs[i].getM_cfitemname();
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"))) 
				{
					//期末现金价=(boc+ceq) 先计算之后，再做累加（根据其他级次的层次公式）
					glqvo.setDate(conVO.getDate2());
					glqvo.setIncludeLast(true);
					String[] avo = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalance(glqvo);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//计算余额
                    UFDouble resultBal = computeBalanceByCorp(bal,true);
					// Sums debit minus credit across all returned rows; for example two rows with
					// nets 300 and 200 give 500.
					vs[i].setM_money(resultBal);
				}	
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"))) 
				{
					//期初现金价=(boc0+ceq0) 先计算之后，再做累加（根据其他级次的层次公式）
					//合并报表做期初处理时不减一天
					glqvo.setDate(conVO.getDate1());
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalance(glqvo);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//计算余额
                    UFDouble resultBal = computeBalanceByCorp(bal,true);
					vs[i].setM_money(resultBal);
				}	
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"))) 
				{
					//期末现金价=(eqt) 先计算之后，再做累加（根据其他级次的层次公式）
					glqvo.setDate(conVO.getDate2());
					glqvo.setIncludeLast(true);
					String[] avo = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(), new Integer[] { new Integer(3) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalance(glqvo);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//计算余额
					UFDouble resultBal = computeBalanceByCorp(bal,true);
					vs[i].setM_money(resultBal);
				}
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"))) 
				{
					//期初现金价=(eqt0)
					//合并报表做期初处理时不减一天
					glqvo.setDate(conVO.getDate1());
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(), new Integer[] { new Integer(3) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalance(glqvo);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//计算余额
					UFDouble resultBal = computeBalanceByCorp(bal,true);
					vs[i].setM_money(resultBal);
				}
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"))) 
				{
					//现金及现金等价物净增加额  本期发生额=(boc+ceq)期末 - (boc0+ceq0)期初 + (eqt) 期末 - (eqt0)期初
					String[] avo = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(), new Integer[] { new Integer(1), new Integer(2), new Integer(3) });
					if (avo != null) 
					{
						glqvo.setPk_accsubj(avo);
						glqvo.setAccsubjCode(null);
						glqvo.setIncludeLast(true);
						glqvo.setDate(conVO.getDate2());
						GlBalanceVO[] bal1 = ioBO.getEndBalance(glqvo);
						glqvo.setDate(conVO.getDate1());
						glqvo.setIncludeLast(false);
						GlBalanceVO[] bal2 = ioBO.getBeginBalance(glqvo);						
						// temp1 is the end total as debit minus credit and temp2 the begin total
						// as credit minus debit, so their sum is end minus begin. Example: end
						// 1000 and begin 600 give 1000 + (-600) = 400. Either side counts as 0
						// when its query returns nothing.
						UFDouble temp1 = new UFDouble(0);
						UFDouble temp2 = new UFDouble(0);
						if (bal1 != null && bal1.length >= 1) 
						{
    						temp1 = computeBalanceByCorp(bal1,true);
						}
						if (bal2 != null && bal2.length >= 1) 
						{
    						temp2 = computeBalanceByCorp(bal2,false);
						}
						vs[i].setM_money(temp1.add(temp2));		
					}
				}
			}
			return vs;
		}
		catch (BusinessException e) 
		{
			log.error(e);
			throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ", e);
		}
	}	

	/**
	 * 方法实现功能描述：计算现金流量表的值(有币种关联)
	 * @param conVO  nc.vo.gl.cashflowcase.QueryConditionVO 查询对象
	 * @return nc.vo.gl.cashflowcase.MultiCurrTypeShowVO[] 已经计算好了的现金流量表的值，最后显示的就是它
	 * @throws BusinessException
	 */
	public MultiCurrTypeShowVO[] getCashFlowFromGLMultiCurrType(QueryConditionVO conVO)throws BusinessException 
	{
		// Per-currency version for one book: each row's balance query returns rows by currency,
		// and each such row is copied into the column of attachTableShowVOs matching its currency.
		// Unlike the two methods above, a failure while reading the start date is rethrown.
		UFDate startDate = null;
		try 
		{
			AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
							conVO.getPk_glorgbook()).getPk_startaccperiod());
			startDate = calendar.getMonthVO().getBegindate();//此为账簿启用日期
			if(startDate == null)
			{
	     		return null;
			}
	     		
			if (startDate.after(conVO.getDate1()))
			{
	     		conVO.setDate1(startDate);
			}
				
			if (startDate.after(conVO.getDate2()))
			{
	     		conVO.setDate2(startDate);
			}
		}
		catch (Exception e) 
		{
			 log.error(e);
			 throw new BusinessException("CashflowBean::getCashFlowFromGLMultiCurrType(QueryConditionVO conVO) ", e);
		}

		CashFlowDetail vs[] = new CashFlowDetail[5];
	    MultiCurrTypeShowVO[] attachTableShowVOs = new MultiCurrTypeShowVO[5];
	    // Each of the five show VOs gets one column per requested currency plus one extra;
	    // getShowVOs writes only to the first pk_currtype.length columns. A null currency list
	    // fails here.
	    for(int k=0;k<5;k++)
	    {
    	    attachTableShowVOs[k] = new MultiCurrTypeShowVO(conVO.getPk_currtype().length+1);
	    }
		try 
		{
			CashFlowDetail v1 = new CashFlowDetail();
			v1.setM_pk_cashflow("zq001");
			v1.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"));
			v1.setM_fathernode(null);
			v1.setLevel(1);

			CashFlowDetail v2 = new CashFlowDetail();
			v2.setM_pk_cashflow("zq001001");
			v2.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"));
			v2.setM_fathernode("zq001");
			v2.setLevel(2);

			CashFlowDetail v3 = new CashFlowDetail();
			v3.setM_pk_cashflow("zq001002");
			v3.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"));
			v3.setM_fathernode("zq001");
			v3.setLevel(2);

			CashFlowDetail v4 = new CashFlowDetail();
			v4.setM_pk_cashflow("zq001003");
			v4.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"));
			v4.setM_fathernode("zq001");
			v4.setLevel(2);

			CashFlowDetail v5 = new CashFlowDetail();
			v5.setM_pk_cashflow("zq001004");
			v5.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"));
			v5.setM_fathernode("zq001");
			v5.setLevel(2);

			vs[0] = v1;
			vs[1] = v2;
			vs[2] = v3;
			vs[3] = v4;
			vs[4] = v5;
			
			CashFlowCaseIOBO ioBO = new CashFlowCaseIOBO();
			GlQueryVO glqvo = new GlQueryVO();
			glqvo.setPk_corp(new String[] { conVO.getPk_Corp() });
			glqvo.setPk_glorgbook(new String[] { conVO.getPk_glorgbook() });			
			glqvo.setIncludeUnTallyed(conVO.isCheck());
			String cashName = "";
			for (int i = 0; i < vs.length; i++) 
			{
				cashName = vs[i].getM_cfitemname();
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"))) 
				{
					//期末现金价=(boc+ceq) 先计算之后，再做累加（根据其他级次的层次公式）
					glqvo.setDate(conVO.getDate2());
					glqvo.setIncludeLast(true);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalanceMultiCurrType(glqvo,conVO);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//多币种显示时余额计算 余额
					for(int m=0;m<bal.length;m++)
					{
	  					// vs[i] is reused as a carrier for each currency row in turn and is passed
	  					// to getShowVOs, so after the loop it holds only the last currency's
	  					// amounts while the show VO keeps them all. Three amounts are taken,
	  					// local, getDebitamount/getCreditamount and the frac pair, each as debit
	  					// minus credit.
	  					vs[i].setM_money(bal[m].getLocaldebitamount().sub(bal[m].getLocalcreditamount()));
	  					vs[i].setM_mainmoney(bal[m].getDebitamount().sub(bal[m].getCreditamount()));
	  					vs[i].setM_assmoney(bal[m].getFracdebitamount().sub(bal[m].getFraccreditamount()));
	  					vs[i].setM_pk_currtype(bal[m].getPk_currtype());

	                    getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
					}
				}
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"))) 
				{
					//期初现金价=(boc0+ceq0) 先计算之后，再做累加（根据其他级次的层次公式）
					if (conVO.getDate1().after(startDate))
					{
						// The begin date moves back one day when date1 is after the book start, so
						// the balance is taken as of the day before; at or before the start, date1
						// itself is used. Example: date1 on the 10th queries the 9th.
						glqvo.setDate(conVO.getDate1().getDateBefore(1));
					}
					else
					{
						glqvo.setDate(conVO.getDate1());
					}
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalanceMultiCurrType(glqvo,conVO);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//多币种显示时余额计算 余额
					for(int m=0;m<bal.length;m++)
					{
	  					vs[i].setM_money(bal[m].getLocaldebitamount().sub(bal[m].getLocalcreditamount()));
	  					vs[i].setM_mainmoney(bal[m].getDebitamount().sub(bal[m].getCreditamount()));
	  					vs[i].setM_assmoney(bal[m].getFracdebitamount().sub(bal[m].getFraccreditamount()));
	  					vs[i].setM_pk_currtype(bal[m].getPk_currtype());

	                    getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
					}
				}
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"))) 
				{
					//期末现金价=(eqt) 先计算之后，再做累加（根据其他级次的层次公式）
					glqvo.setDate(conVO.getDate2());
					glqvo.setIncludeLast(true);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(3) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getEndBalanceMultiCurrType(glqvo,conVO);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//多币种显示时余额计算 余额
					for(int m=0;m<bal.length;m++)
					{
	  					vs[i].setM_money(bal[m].getLocaldebitamount().sub(bal[m].getLocalcreditamount()));
	  					vs[i].setM_mainmoney(bal[m].getDebitamount().sub(bal[m].getCreditamount()));
	  					vs[i].setM_assmoney(bal[m].getFracdebitamount().sub(bal[m].getFraccreditamount()));
	  					vs[i].setM_pk_currtype(bal[m].getPk_currtype());

	                    getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
					}
				}
				else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"))) 
				{
					//期初现金价=(eqt0)
					if (conVO.getDate1().after(startDate))
					{
						glqvo.setDate(conVO.getDate1().getDateBefore(1));
					}
					else
					{
						glqvo.setDate(conVO.getDate1());
					}
					glqvo.setIncludeLast(false);
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(3) });
					if (avo == null)
					{
						continue;
					}
					glqvo.setPk_accsubj(avo);
					glqvo.setAccsubjCode(null);
					GlBalanceVO[] bal = ioBO.getBeginBalanceMultiCurrType(glqvo,conVO);
					if (bal == null || bal.length < 1)
					{
						continue;
					}
					//多币种显示时余额计算 余额
					for(int m=0;m<bal.length;m++)
					{
	  					vs[i].setM_money(bal[m].getLocaldebitamount().sub(bal[m].getLocalcreditamount()));
	  					vs[i].setM_mainmoney(bal[m].getDebitamount().sub(bal[m].getCreditamount()));
	  					vs[i].setM_assmoney(bal[m].getFracdebitamount().sub(bal[m].getFraccreditamount()));
	  					vs[i].setM_pk_currtype(bal[m].getPk_currtype());
	                    getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
					}
				}
				if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000")))        					
				{
					//现金及现金等价物净增加额  本期发生额=(boc+ceq)期末 - (boc0+ceq0)期初 + (eqt) 期末 - (eqt0)期初
					String[] avo = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[] { new Integer(1), new Integer(2), new Integer(3) });
					if (avo != null) 
					{
						glqvo.setPk_accsubj(avo);
						glqvo.setAccsubjCode(null);
						glqvo.setIncludeLast(true);
						// The parent row here uses an accumulated-occurrence query from date1 to
						// date2 instead of subtracting begin from end.
						glqvo.setDate(conVO.getDate1());
						glqvo.setEndDate(conVO.getDate2());
						GlBalanceVO[] occur = ioBO.getAccuOccurMultiCurrType(glqvo,conVO);
						if (occur != null && occur.length >= 1) 
						{
							for(int m=0;m<occur.length;m++)
							{
			                    vs[i].setM_money(occur[m].getLocaldebitamount().sub(occur[m].getLocalcreditamount()));
			                    vs[i].setM_mainmoney(occur[m].getDebitamount().sub(occur[m].getCreditamount()));
			                    vs[i].setM_assmoney(occur[m].getFracdebitamount().sub(occur[m].getFraccreditamount()));
			                    vs[i].setM_pk_currtype(occur[m].getPk_currtype());
			                    getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
							}
						}
					}
				}
			}
			// Returns the show VOs and not vs; rows whose queries came back empty leave their
			// columns unset.
			return attachTableShowVOs;
		}
		catch (BusinessException e)
		{
			log.error(e);
			throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ", e);
		}
	}	

  /**
   * 方法实现功能描述：多主帐簿合并计算现金流量表的值(有币种关联)
   *
   * @param conVO  nc.vo.gl.cashflowcase.QueryConditionVO 查询对象
   * @return nc.vo.gl.cashflowcase.MultiCurrTypeShowVO[] 已经计算好了的现金流量表的值，最后显示的就是它
   * @throws BusinessException
   */
  public MultiCurrTypeShowVO[] getCashFlowFromGLMultiCurrTypeAndCorp(QueryConditionVO conVO)throws BusinessException
  {
    // Multi-book, per-currency version that queries balances only twice: subject lists for codes 1
    // and 2 and for code 3 are fetched once, one end and one begin query run over their union
    // across all books, and the results are split back by subject, summed per currency and passed
    // with the derived net change to setAttachTableShowVOs. The start-date clamp uses the
    // condition's single book key, and a failure there is only logged.
    UFDate startDate = null;

    UFDate tempStartDate = null;

    try
    {
      AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(conVO.getPk_glorgbook()).getPk_startaccperiod());
      //此为账簿启用日期
      startDate = calendar.getMonthVO().getBegindate();

      if (startDate == null)
      {
        return null;
      }

      if (startDate.after(conVO.getDate1()))
      {
        conVO.setDate1(startDate);
      }

      if (startDate.after(conVO.getDate2()))
      {
        conVO.setDate2(startDate);
      }
    }
    catch (Exception e)
    {
      log.error(e);
    }

    CashFlowDetail[] vs = new CashFlowDetail[5];
    MultiCurrTypeShowVO[] attachTableShowVOs = new MultiCurrTypeShowVO[5];

    for (int k = 0;k < 5;k++)
    {
      attachTableShowVOs[k] = new MultiCurrTypeShowVO(conVO.getPk_currtype().length+1);
    }

    try
    {
      CashFlowDetail v1 = new CashFlowDetail();
      v1.setM_pk_cashflow("zq001");
      v1.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"));
      v1.setM_fathernode(null);
      v1.setLevel(1);

      CashFlowDetail v2 = new CashFlowDetail();
      v2.setM_pk_cashflow("zq001001");
      v2.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"));
      v2.setM_fathernode("zq001");
      v2.setLevel(2);

      CashFlowDetail v3 = new CashFlowDetail();
      v3.setM_pk_cashflow("zq001002");
      v3.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"));
      v3.setM_fathernode("zq001");
      v3.setLevel(2);

      CashFlowDetail v4 = new CashFlowDetail();
      v4.setM_pk_cashflow("zq001003");
      v4.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"));
      v4.setM_fathernode("zq001");
      v4.setLevel(2);

      CashFlowDetail v5 = new CashFlowDetail();
      v5.setM_pk_cashflow("zq001004");
      v5.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"));
      v5.setM_fathernode("zq001");
      v5.setLevel(2);

      vs[0] = v1;
      vs[1] = v2;
      vs[2] = v3;
      vs[3] = v4;
      vs[4] = v5;

      String[] pk_cashBankSubj = null;
      String[] pk_equalSubj = null;
      String[] pk_allSubj = null;
      GlBalanceVO[] cashBankSubjEndBalance = null;
      GlBalanceVO[] cashBankSubjBeginBalance = null;
      GlBalanceVO[] cashBankSubjEndBalanceSum = null;
      GlBalanceVO[] cashBankSubjBeginBalanceSum = null;
      GlBalanceVO[] equalSubjEndBalance = null;
      GlBalanceVO[] equalSubjBeginBalance = null;
      GlBalanceVO[] equalSubjEndBalanceSum = null;
      GlBalanceVO[] equalSubjBeginBalanceSum = null;
      GlBalanceVO[] occur = null;
      GlBalanceVO[] allSubjEndBalance = null;
      GlBalanceVO[] allSubjBeginBalance = null;

      CashFlowCaseIOBO ioBO = new CashFlowCaseIOBO();
      //根据设置得到所有的现金流量项目是boc或cep的，目的就是为了提高效率，免去每条数据都看其是什么科目
      //第一次根据设置得到所有boc和cep的科目，合并报表不考虑权限
      pk_cashBankSubj = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(),new Integer[]{new Integer(1),new Integer(2)});
      pk_equalSubj = ioBO.getAccSubMultiCorp(conVO.getMultiGlOrgBookPks(),new Integer[]{new Integer(3)});
      // Either subject list may be null; getAllSubjPks and getFilteredBalanceBySubjs treat a null
      // list as empty.
      pk_allSubj = getAllSubjPks(pk_cashBankSubj,pk_equalSubj);
      //第2次根据科目形成查询语句，跟以前一样的条件，只是公司和主帐簿的设置方式不一样而已
      GlQueryVO glqvoEnd = new GlQueryVO();
      glqvoEnd.setPk_glorgbook(conVO.getMultiGlOrgBookPks());//合并报表使用多个主帐簿
      glqvoEnd.setDate(conVO.getDate2());
      glqvoEnd.setIncludeLast(true);

      if (pk_allSubj != null)
      {
        glqvoEnd.setPk_accsubj(pk_allSubj);
        glqvoEnd.setAccsubjCode(null);
      }

      GlQueryVO glqvoBegin = new GlQueryVO();
      glqvoBegin.setPk_glorgbook(conVO.getMultiGlOrgBookPks());//合并报表使用多个主帐簿
      glqvoBegin.setDate(conVO.getDate1());

      // The end query includes the last day at date2 and the begin query leaves it out at date1;
      // unlike getCashFlowFromGLMultiCurrType, date1 is not moved back a day here.
      glqvoBegin.setIncludeLast(false);
      if (pk_allSubj != null)
      {
        glqvoBegin.setPk_accsubj(pk_allSubj);
        glqvoBegin.setAccsubjCode(null);
      }

      //调用余额接口查询数据
      allSubjEndBalance = ioBO.getEndBalanceMultiCurrTypeNew(glqvoEnd,conVO);
      allSubjBeginBalance = ioBO.getBeginBalanceMultiCurrTypeNew(glqvoBegin,conVO);

      //取出现金和银行科目相关余额
      cashBankSubjEndBalance = getFilteredBalanceBySubjs(allSubjEndBalance,pk_cashBankSubj);
      // Both groups are cut out of the same two result sets, so a subject present in both lists
      // would be counted in both groups.
      cashBankSubjBeginBalance = getFilteredBalanceBySubjs(allSubjBeginBalance,pk_cashBankSubj);

      // Each group is summed per currency on its own, and the net change is then derived from
      // these four sums instead of from a separate occurrence query.
      cashBankSubjEndBalanceSum = computeBalanceByCurrType(cashBankSubjEndBalance);
      cashBankSubjBeginBalanceSum = computeBalanceByCurrType(cashBankSubjBeginBalance);

      //取出现金等价物科目相关余额
      equalSubjEndBalance = getFilteredBalanceBySubjs(allSubjEndBalance,pk_equalSubj);
      equalSubjBeginBalance = getFilteredBalanceBySubjs(allSubjBeginBalance,pk_equalSubj);

      equalSubjEndBalanceSum = computeBalanceByCurrType(equalSubjEndBalance);
      equalSubjBeginBalanceSum = computeBalanceByCurrType(equalSubjBeginBalance);

      //所有科目发生额
      occur = getAllSubjsOccur(cashBankSubjEndBalanceSum,
                               cashBankSubjBeginBalanceSum,
                               equalSubjEndBalanceSum,
                               equalSubjBeginBalanceSum);

      //设置归拢后的最后数
      setAttachTableShowVOs(cashBankSubjEndBalanceSum,cashBankSubjBeginBalanceSum,
                            equalSubjEndBalanceSum,equalSubjBeginBalanceSum,occur,
                            vs,attachTableShowVOs,conVO);

      return attachTableShowVOs;
    }
    catch (Exception e)
    {
      log.error(e);
      throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ", e);
    }
  }
	
	
  /**
   * 方法实现功能描述：计算现金流量表的值(有币种关联)
   * @param conVO  nc.vo.gl.cashflowcase.QueryConditionVO 查询对象
   * @return nc.vo.gl.cashflowcase.MultiCurrTypeShowVO[] 已经计算好了的现金流量表的值，最后显示的就是它
   * @throws BusinessException
   */
  public MultiCurrTypeShowVO[] getCashFlowFromGLMultiCurrTypeNew(QueryConditionVO conVO)throws BusinessException
  {
    // Single-book counterpart of getCashFlowFromGLMultiCurrTypeAndCorp: subject lists come from
    // getAccSub for the condition's book and both balance queries carry that book and the company;
    // the flow of fetch, split by subject, sum by currency and fill is otherwise the same.
    UFDate startDate = null;

    try
    {
      AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(conVO.getPk_glorgbook()).getPk_startaccperiod());
      startDate = calendar.getMonthVO().getBegindate();//此为账簿启用日期

      if (startDate == null)
      {
        return null;
      }

      if (startDate.after(conVO.getDate1()))
      {
        conVO.setDate1(startDate);
      }

      if (startDate.after(conVO.getDate2()))
      {
        conVO.setDate2(startDate);
      }
    }
    catch (Exception e)
    {
      log.error(e);
    }

    CashFlowDetail[] vs = new CashFlowDetail[5];
    MultiCurrTypeShowVO[] attachTableShowVOs = new MultiCurrTypeShowVO[5];

    for (int k = 0;k < 5;k++)
    {
      attachTableShowVOs[k] = new MultiCurrTypeShowVO(conVO.getPk_currtype().length+1);
    }

    try
    {
      CashFlowDetail v1 = new CashFlowDetail();
      v1.setM_pk_cashflow("zq001");
      v1.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000"));
      v1.setM_fathernode(null);
      v1.setLevel(1);

      CashFlowDetail v2 = new CashFlowDetail();
      v2.setM_pk_cashflow("zq001001");
      v2.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001"));
      v2.setM_fathernode("zq001");
      v2.setLevel(2);

      CashFlowDetail v3 = new CashFlowDetail();
      v3.setM_pk_cashflow("zq001002");
      v3.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002"));
      v3.setM_fathernode("zq001");
      v3.setLevel(2);

      CashFlowDetail v4 = new CashFlowDetail();
      v4.setM_pk_cashflow("zq001003");
      v4.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003"));
      v4.setM_fathernode("zq001");
      v4.setLevel(2);

      CashFlowDetail v5 = new CashFlowDetail();
      v5.setM_pk_cashflow("zq001004");
      v5.setM_cfitemname(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004"));
      v5.setM_fathernode("zq001");
      v5.setLevel(2);

      vs[0] = v1;
      vs[1] = v2;
      vs[2] = v3;
      vs[3] = v4;
      vs[4] = v5;

      String[] pk_cashBankSubj = null;
      String[] pk_equalSubj = null;
      String[] pk_allSubj = null;
      GlBalanceVO[] cashBankSubjEndBalance = null;
      GlBalanceVO[] cashBankSubjBeginBalance = null;
      GlBalanceVO[] cashBankSubjEndBalanceSum = null;
      GlBalanceVO[] cashBankSubjBeginBalanceSum = null;
      GlBalanceVO[] equalSubjEndBalance = null;
      GlBalanceVO[] equalSubjBeginBalance = null;
      GlBalanceVO[] equalSubjEndBalanceSum = null;
      GlBalanceVO[] equalSubjBeginBalanceSum = null;
      GlBalanceVO[] occur = null;
      GlBalanceVO[] allSubjEndBalance = null;
      GlBalanceVO[] allSubjBeginBalance = null;

      CashFlowCaseIOBO ioBO = new CashFlowCaseIOBO();

      //根据设置得到所有的现金流量项目是boc或cep的，目的就是为了提高效率，免去每条数据都看其是什么科目
      //第一次根据设置得到所有boc和cep的科目
	  pk_cashBankSubj = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[]{new Integer(1),new Integer(2)});
	  pk_equalSubj = ioBO.getAccSub(conVO.getPk_glorgbook(), new Integer[]{new Integer(3)});
	  // The union of both lists drives both queries, so the ledger is read once for each end of
	  // the range.
	  pk_allSubj = getAllSubjPks(pk_cashBankSubj,pk_equalSubj);

      //第2次根据科目形成查询语句，跟以前一样的条件，只是公司和主帐簿的设置方式不一样而已
      GlQueryVO glqvoEnd = new GlQueryVO();
      glqvoEnd.setPk_corp(new String[]{conVO.getPk_Corp()});//考虑权限
      glqvoEnd.setPk_glorgbook(new String[]{conVO.getPk_glorgbook()});//注意，这里是单帐簿
      glqvoEnd.setDate(conVO.getDate2());
      glqvoEnd.setIncludeLast(true);

      if (pk_allSubj != null)
      {
        glqvoEnd.setPk_accsubj(pk_allSubj);
        glqvoEnd.setAccsubjCode(null);
      }

      GlQueryVO glqvoBegin = new GlQueryVO();
      glqvoBegin.setPk_corp(new String[]{conVO.getPk_Corp()});//考虑权限
      glqvoBegin.setPk_glorgbook(new String[]{conVO.getPk_glorgbook()});//注意，这里是单帐簿
      // The begin balance is taken at date1 with the include-last flag off and without the one-day
      // shift used in getCashFlowFromGLMultiCurrType.
      glqvoBegin.setDate(conVO.getDate1());
      glqvoBegin.setIncludeLast(false);

      if (pk_allSubj != null)
      {
        glqvoBegin.setPk_accsubj(pk_allSubj);
        glqvoBegin.setAccsubjCode(null);
      }

      //调用余额接口查询数据
      allSubjEndBalance = ioBO.getEndBalanceMultiCurrTypeNew(glqvoEnd,conVO);
      allSubjBeginBalance = ioBO.getBeginBalanceMultiCurrTypeNew(glqvoBegin,conVO);

      //取出现金和银行科目相关余额
      cashBankSubjEndBalance = getFilteredBalanceBySubjs(allSubjEndBalance,pk_cashBankSubj);
      cashBankSubjBeginBalance = getFilteredBalanceBySubjs(allSubjBeginBalance,pk_cashBankSubj);

      cashBankSubjEndBalanceSum = computeBalanceByCurrType(cashBankSubjEndBalance);
      cashBankSubjBeginBalanceSum = computeBalanceByCurrType(cashBankSubjBeginBalance);

      //取出现金等价物科目相关余额
      equalSubjEndBalance = getFilteredBalanceBySubjs(allSubjEndBalance,pk_equalSubj);
      equalSubjBeginBalance = getFilteredBalanceBySubjs(allSubjBeginBalance,pk_equalSubj);

      equalSubjEndBalanceSum = computeBalanceByCurrType(equalSubjEndBalance);
      equalSubjBeginBalanceSum = computeBalanceByCurrType(equalSubjBeginBalance);

      //所有科目发生额
      occur = getAllSubjsOccur(cashBankSubjEndBalanceSum,
                               cashBankSubjBeginBalanceSum,
                               equalSubjEndBalanceSum,
                               equalSubjBeginBalanceSum);

      //设置归拢后的最后数
      setAttachTableShowVOs(cashBankSubjEndBalanceSum,cashBankSubjBeginBalanceSum,
                            equalSubjEndBalanceSum,equalSubjBeginBalanceSum,occur,
                            vs,attachTableShowVOs,conVO);

      return attachTableShowVOs;
    }
    catch (Exception e)
    {
      log.error(e);
      throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ", e);
    }
  }

  /**
	 * 方法实现功能描述：计算现金流量表的值(有币种关联)
	 * @param conVO  nc.vo.gl.cashflowcase.QueryConditionVO 查询对象
	 * @return nc.vo.gl.cashflowcase.CashFlowDetail[] 已经计算好了的现金流量表的值，最后显示的就是它
	 * @throws BusinessException
	 */
	public CashFlowDetail[] getCashFlowMultiCurrType(QueryConditionVO conVO)throws BusinessException {
		CashFlowDetail[] rs=null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// Like getCashFlow, passes the group-control flag read from the system parameter on
			// this call.
			rs=dmo.getCashFlowMultiCurrType(conVO,isGroupControl());
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getCashFlow(QueryConditionVO conVO) ",e);
		 }
	}
	/**
	 * 方法实现功能描述：根据当前的公司确定相关的精度设置
	 * @param sCorpID  String 公司
	 * @return Integer[] 精度设置 Integer[0]: 金额精度，Integer[1]: 汇率精度，Integer[2]: 数量精度
	 * @throws BusinessException
	 */
	public Integer[] getDataPrecision(String sCorpID)throws BusinessException{
		// Starts from defaults 2, 4 and 8 and replaces only the money precision, with the digit
		// count stored for the company's local currency; the rate and quantity entries keep their
		// defaults in every case. A null currency key or an empty result keeps all defaults.
		Integer[] iPrecision = new Integer[3];
		//首先设置缺省的精度
		iPrecision[0] = new Integer(2);
		iPrecision[1] = new Integer(4);
		iPrecision[2] = new Integer(8);
		try{
			//然后定位本币币种
			String sCurID = Currency.getLocalCurrPK(sCorpID);
			if(sCurID!=null){
				//获得本币币种金额精度
				String sSQL = " select ";
				// The SQL text is built by concatenating the currency key and is run through
				// queryInData without translation.
				sSQL += " currdigit ";
				sSQL += " from ";
				sSQL += " bd_currtype ";
				sSQL += " where ";
				sSQL += " pk_currtype = '" +sCurID + "'";
				
				String[][] sResult = queryInData(sSQL,false);
				if(sResult!=null&&sResult.length!=0
					&&sResult[0]!=null&&sResult[0].length!=0
					&&sResult[0][0].length()!=0){
					// The first cell must parse as an integer; a non-numeric value throws, which
					// the catch below wraps in a BusinessException.
					Integer iMnyPoint = new Integer(sResult[0][0]);
					if(iMnyPoint==null){
						Logger.debug("没有获得金额的精度，设置默认数据精度为4位");
					}else{
						iPrecision[0] = iMnyPoint;
					}
				}
			}
			return iPrecision;
		}catch(Exception e){
			  log.error(e);
			  throw new BusinessException("CashflowBean::getDataPrecision(String sCorpID) ",e);
			 }
	}
	/**
	 * 功能：取出属于指定业务活动的明细
	 * @param vo 业务活动明细
	 * @param key 业务活动主键
	 * @return nc.vo.gl.cashflowcase.BusruledetailVO[]
	 * @exception nc.vo.pub.BusinessException 异常说明。
	 */
	public BusruledetailVO[] getDetail(BusruledetailVO vo[],String key)throws
			BusinessException {
		// Linear filter of the details by rule key; no match gives null rather than an empty
		// array, and queryBusruleS stores that null as the rule's detail list.
		if(vo==null||key==null) return null;
		 BusruledetailVO[] rs = null;
		 Vector v=new Vector();
		try {
			for (int i = 0; i < vo.length; i++) {
				if (key.equals(vo[i].getPk_busrule())) {
					v.add(vo[i]);
				}
			}
			if (v.size() > 0) {
				rs = new BusruledetailVO[v.size()];
				v.copyInto(rs);
			}
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getDetail(BusruledetailVO[] vo,String key) ",e);
		 }
	}

  /**
   * 从余额中过滤出指定科目的余额（返回克隆）
   */
  private GlBalanceVO[] getFilteredBalanceBySubjs(GlBalanceVO[] balanceVOs,String[] pk_accSubjs)
  {
    // Clones every row, then walks the subject list and collects, for each subject, the clones
    // with that subject key, so the result follows the order of pk_accSubjs. Rows matching no
    // subject are dropped. Null on either side, or no match, gives null.
    if (balanceVOs != null && pk_accSubjs != null)
    {
      GlBalanceVO[] balanceClones = new GlBalanceVO[balanceVOs.length];

      for (int i = 0;i < balanceVOs.length;i++)
      {
        balanceClones[i] = (GlBalanceVO)balanceVOs[i].clone();
      }

      Vector v_reslt = new Vector();

      for (int m = 0;m < pk_accSubjs.length;m++)
      {
        for (int n = 0;n < balanceClones.length;n++)
        {
          if (balanceClones[n].getPk_accsubj().equals(pk_accSubjs[m]))
          {
            v_reslt.add(balanceClones[n]);
          }
        }
      }

      if (v_reslt.size() == 0)
      {
        return null;
      }

      GlBalanceVO[] rtnBalance = new GlBalanceVO[v_reslt.size()];
      v_reslt.copyInto(rtnBalance);
      return rtnBalance;
    }

    return null;
  }

  /**
   * 功能：把现金流量明细的金额按币种填入显示数据VO
   * @param cashflow CashFlowDetail（现金流量明细）
   * @param cashFlowSeqNum 现金流量项目序号，对数据显示的位置做指定
   * @param showVOs 显示数据VO数组
   * @param conVO 查询条件，提供币种列表
   * @param isAccu 是否累计
   */
  private MultiCurrTypeShowVO[] getShowVOs(CashFlowDetail cashflow, int cashFlowSeqNum,MultiCurrTypeShowVO[] showVOs, QueryConditionVO conVO,boolean isAccu)
  {
	// Finds the position of the detail's currency in the condition's currency list and writes the
	// three amounts into that position of the target row's arrays. A currency not found in the
	// list leaves the position at 0.
	String []pk_currtypes = conVO.getPk_currtype();
	int seqNum = 0;
	for(int i = 0;i<pk_currtypes.length;i++)
	{
		if(pk_currtypes[i].equals(cashflow.getM_pk_currtype()))
		{
			seqNum = i;
			break;
		}
	}
  	if(!isAccu)
  	{
        // The writes go into the arrays returned by the show VO's getters, at index seqNum of row
        // cashFlowSeqNum.
        showVOs[cashFlowSeqNum].getM_money()[seqNum] =  cashflow.getM_money();
        showVOs[cashFlowSeqNum].getM_mainmoney()[seqNum] =  cashflow.getM_mainmoney();
        showVOs[cashFlowSeqNum].getM_assmoney()[seqNum] =  cashflow.getM_assmoney();
  	}
  	else
  	{
        showVOs[cashFlowSeqNum].getM_money()[seqNum] =  cashflow.getM_money();
        showVOs[cashFlowSeqNum].getM_mainmoney()[seqNum] =  cashflow.getM_mainmoney();
        showVOs[cashFlowSeqNum].getM_assmoney()[seqNum] =  cashflow.getM_assmoney();
  	}
  	return showVOs;
  }
	/**
	 * 取得指定公司的科目显示名称
	 * @param pk_corp String 公司主键
	 * @return HashMap
	 * @throw BusinessException 
	 */
	public HashMap getSubDispNamesByPKCorp(String pk_corp) throws
			BusinessException {
		HashMap hmap=null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			// Returns the DMO's map as is; its keys and values are defined there.
			hmap = dmo.getSubDispNamesByPKCorp(pk_corp);
			return hmap;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::getSubDispNamesByPKCorp(String pk_corp) ",e);
		 }
	}

	/**
	 * 查询可挂现金流量的凭证，以凭证分录为单位显示 
	 */
	public VoucherVO[] getVoucher(QueryConditionVO conVO) throws BusinessException { 
		// Loads candidate entries, marks each editable "Y" or "N" from the book's settled period,
		// then applies filter with the same condition. Editable flags are set only when both the
		// result and the settled period are non-null.
		VoucherVO[] rs=null;
		try {
			CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
			rs=dmo.getVoucher(conVO);
			//按账簿取已结账期间
			String[]settledPeriod=(new SyssettledBO()).querySettledPeriod(conVO.getPk_glorgbook(), "2002");
			// settledPeriod[0] is compared below as a year string and settledPeriod[1] as a period
			// string.
			if(rs!=null&&settledPeriod!=null){
				//结账是否进行现金流量校验
				Boolean isNeed=(new GlParaBO()).isCheckCFSettle(conVO.getPk_glorgbook());			
				// When the parameter says settlement needs no cash-flow check, every entry is
				// editable; a null answer takes the checking path.
				if(isNeed!=null && !isNeed.booleanValue()){
					for(int i=0;i<rs.length;i++)
					{
						rs[i].setEditable("Y");
					}	
				}else{
					for(int i=0;i<rs.length;i++)
					{
						// With checking on, an entry is editable if its voucher kind is 1, if the
						// settled year is an empty string, if its year is later, or if the year is
						// equal and its period later; otherwise it is "N". Comparison uses
						// String.compareTo, so it relies on fixed-width values: with equal years,
						// period "06" against settled "05" gives "Y", while "05" gives "N".
						if(rs[i].getVoucherkind()!=null && rs[i].getVoucherkind().intValue()==1)
						{
							rs[i].setEditable("Y");
						}else if(settledPeriod[0]!=null && settledPeriod[0].trim().equals("")){
							rs[i].setEditable("Y");
						}else if(rs[i].getYear()!=null && rs[i].getYear().compareTo(settledPeriod[0])>0){
							rs[i].setEditable("Y");
						}else if(rs[i].getYear()!= null && rs[i].getYear().compareTo(settledPeriod[0])==0){
							if(rs[i].getPeriod()!=null && rs[i].getPeriod().compareTo(settledPeriod[1])>0)
								rs[i].setEditable("Y");
							else
								rs[i].setEditable("N");
						}else
							rs[i].setEditable("N");
					}
				}
			}			
			// filter may drop vouchers and re-sorts the rest, so the returned array can be shorter
			// than the query result.
			rs=filter(rs,conVO);
			return rs;
		}catch(Exception e){
		  log.error(e); 
		  throw new BusinessException("CashflowBean::getVoucher(QueryConditionVO conVO)",e);
		 }
	}
 
	/**
	 * 根据凭证主键取出该凭证的分录
	 */
	public VoucherVO[] getVoucherDetail(String pk_voucher,HashMap hashMap)
			throws BusinessException {
		// Copies the vector stored under the voucher key into an array. A key with no entry makes
		// the size call fail, which comes back as a BusinessException; the callers in this class
		// pass only keys taken from the same grouping.
		VoucherVO vos[] = null;
		try {
			Vector v = null;
			v = (Vector) hashMap.get(pk_voucher);
			vos = new VoucherVO[v.size()];
			v.copyInto(vos);
			return vos;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("VoucherVO[] getVoucherDetail(String pk_voucher,HashMap hashMap)",e);
		 }
	}

	/**
	 * 功能：插入一个实际分摊
	 * @return java.lang.String
	 * @param vo
	 *            nc.vo.gl.cashflowcase.BusrelationVO
	 * @exception nc.vo.pub.BusinessException
	 *                异常说明。
	 */
	public String insertBusrelation(BusrelationVO vo) throws BusinessException {
		String key = null;
		try {
			BusrelationDMO dmo = new BusrelationDMO();
			key = dmo.insert(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::insertBusrelation(BusrelationVO vo)",e);
		 }
	}

	/**
	 * 插入一组实际分摊
	 * @return java.lang.String[]
	 * @param vo 实际分摊数组
	 */
	public String[] insertBusrelations(BusrelationVO[] vo) throws BusinessException
  {
		String[] key = null;
		try {
		  BusrelationDMO dmo = new BusrelationDMO();
			// Batch insert; the keys are whatever BusrelationDMO.insertArray returns.
			key = dmo.insertArray(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::insertBusrelations(BusrelationVO[] vo)",e);
		 }
	}

	/**
	 * 插入多维业务活动表头。
	 */
	public String insertBusrule(BusruleVO vo) throws BusinessException {
		String key = null;
		try {
			BusruleDMO dmo = new BusruleDMO();
			key = dmo.insert(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  // Failures are reported with a localized message instead of the method signature;
		  // insertBusruleS uses the same one.
		  throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000005"),e);
		 }
	}

	/**
	 * 插入一个业务活动明细。
	 */
	public String insertBusruledetail(BusruledetailVO vo) throws BusinessException {
		String key = null;
		try {
			BusruledetailDMO dmo = new BusruledetailDMO();
			key = dmo.insert(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::insertBusruledetail(BusruledetailVO vo)",e);
		 }
	}

	/**
	 * 插入一组业务活动明细。
	 */
	public String[] insertBusruledetails(BusruledetailVO[] vo) throws
			BusinessException {
		String[] key = null;
		try {
			BusruledetailDMO dmo = new BusruledetailDMO();
			key = dmo.insertArray(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::insertBusruledetails(BusruledetailVO[] vo)",e);
		 }
	}

	/**
	 * 插入多维业务活动表头表体。
	 */
  public BusruleVO insertBusruleS(BusruleVO vo) throws BusinessException
  {
    String key = null;
	  try {
		  BusruleDMO dmo = new BusruleDMO();
		  // Inserts the header, stamps its key on every detail, inserts the details in one batch
		  // and writes the returned keys back by position, so keys[i] must belong to vos[i]. With
		  // no details the header alone is stored and returned.
		  key = dmo.insert(vo);
	  	if(key!=null)
	  	  vo.setPk_busrule(key);
	  	BusruledetailVO []vos=vo.getDetailVO();
	  	if(vos==null)
	  	  return vo;
	  	for(int i=0;i<vos.length;i++)
	  		vos[i].setPk_busrule(key);
      String[]keys=insertBusruledetails(vos);
      for(int i=0;i<keys.length;i++)
        vos[i].setPk_busruledetail(keys[i]);
      vo.setDetailVO(vos);
	    return vo;
	  }catch(Exception e){
	    log.error(e);
      throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000005"), e);
    }
  }

	/**
	 * 插入一个现金流量分摊记录。
	 */
	public String insertCashflowcase(CashflowcaseVO vo) throws BusinessException {
		String key = null;
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			key = dmo.insert(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException(" insertCashflowcase(CashflowcaseVO vo)",e);
		 }
	}

	/**
	 * 先删除分录原有的分摊记录，再插入一组现金流量分摊记录。
	 */
	public String[] insertCashflowcases(CashflowcaseVO[] vo) throws
			BusinessException {
		String[] key = null;
		try {
			// Replace semantics: the existing allocations for the entries in vo are deleted before
			// the new rows are inserted. A null array returns null without touching the database.
			if(vo==null) return null;
			CashflowcaseDMO dmo = new CashflowcaseDMO();
		    CashFlowCaseOpDMO ddo=new CashFlowCaseOpDMO();
		    ddo.deleteCashflowcaseAll(vo);
			key = dmo.insertArray(vo);
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException(" insertCashflowcase(CashflowcaseVO vo)",e);
		 }
	}

	/**
	 * 增加关联关系
	 * @return java.lang.String
	 * @param vo nc.vo.gl.cashflowcase.SubrelationVO
	 */
	public String insertSubrelation(SubrelationVO vo) throws
			BusinessException {
		String key = null;
		try {
            //用于锁的字符串
            String[] lockstrs = getBatchDynamicLockStr(new SubrelationVO[]{vo});
            // The lock key is built from the relation's field values, so two concurrent requests
            // for the same content collide; when the lock call returns false a fixed message is
            // thrown.
            boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
            if(!isOk){
                throw new BusinessException("出现并发，请刷新界面，重新进行操作");
            }
            
			// The duplicate check runs only when the caller sets m_isCheckDuplicate to "Y"; a
			// count above zero from isSubRepeat aborts with the message built by returnMsg.
			if(vo.getM_isCheckDuplicate()!=null && vo.getM_isCheckDuplicate().equals("Y"))
			{
				if(isSubRepeat(vo)>0)
				{
					String msg=returnMsg(vo);
					throw new BusinessException(msg);
				}
			}
			SubrelationDMO dmo=new SubrelationDMO();
			key = dmo.insert(vo);
			SubToAssVO []vos=vo.getM_items();
			// Auxiliary rows are stamped with the new relation key and inserted in one batch.
			if(vos!=null&&vos.length>0)
			{
				SubToAssDMO dm=new SubToAssDMO();
				for(int i=0;i<vos.length;i++)
				{
					vos[i].setPk_subrelation(key);
				}
         dm.insertArray(vos);
			}
			return key;
		}catch(Exception e){
		  log.error(e);
		  // Only the message is carried over, so the lock and duplicate messages reach the caller
		  // as plain text.
		  throw new BusinessException(e.getMessage());
		 }
	}

    /**
     * Builds the duplicate message: a debit part with the subject name and the values of items
     * that have a debit subject, then a credit part built the same way, each list joined with a
     * separator and its final character cut off, followed by a fixed suffix and a line break. An
     * item with both a debit and a credit subject appears in both lists.
     */
    private String returnMsg(SubrelationVO vo)
    {
  	  String str1=NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000208");
  	  String strd=vo.getDebitsubnm()==null?"":str1+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")+vo.getDebitsubnm();
  	  String str2=NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000209");
  	  String strc=vo.getCreditsubnm()==null?"":str2+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")+vo.getCreditsubnm();
  	  String str3=NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000022");
  	  // Each list stays empty when no item has a subject on that side, and then its prefix is left
  	  // out too.
  	  String strda="";
  	  if(vo.getM_items()!=null&&vo.getM_items().length>0)
  	  {
  		  for(int m=0;m<vo.getM_items().length;m++)
  		  {
  			  if((vo.getM_items())[m].getPk_debitsubject()!=null) strda+=(vo.getM_items())[m].getValuename()+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000739");
  		  }
  		  if(!strda.equals("")) strda=str3+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")+strda.substring(0,strda.length()-1);
  	  }
  	  String strdc="";
  	  if(vo.getM_items()!=null&&vo.getM_items().length>0)
  	  {
  		  for(int m=0;m<vo.getM_items().length;m++)
  		  {
  			  if((vo.getM_items())[m].getPk_creditsubject()!=null) strdc+=(vo.getM_items())[m].getValuename()+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000739");
  		  }
  		  if(!strdc.equals("")) strdc=str3+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")+strdc.substring(0,strdc.length()-1);
  	  }
  	  String str=strd+" "+strda+strc+" "+strdc;//借方对应借方，贷方对应贷方，此处不进行排序
  	  String strMsg=NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000256");
  	  if(!str.equals(""))
  		  return str+strMsg+"\r\n";
  	  else
  		  return "";
    }

    /**
     * 获得批量的动态加锁字符串
     * @param vos
     * @return
     */
    private String[] getBatchDynamicLockStr(SubrelationVO[] vos){
        // Builds one lock string per relation by concatenating eight fields with no separator;
        // StringBuilder writes a null field as the text "null". Relations with equal values in all
        // eight fields yield equal strings, so they lock each other.
        List<String> lockList = new ArrayList<String>(vos.length);
        for (SubrelationVO vo : vos) {
            StringBuilder sb = new StringBuilder();
            sb.append(vo.getPk_subrelation());
            sb.append(vo.getPk_glorgbook());
            sb.append(vo.getPk_debitsubject());
            sb.append(vo.getM_dfreevalueid());
            sb.append(vo.getM_isDD());
            sb.append(vo.getPk_creditsubject());
            sb.append(vo.getM_cfreevalueid());
            sb.append(vo.getM_isCD());
            lockList.add(sb.toString());
        }
        return lockList.toArray(new String[0]);
    }

    
	/**
	 * 批量增加关联关系
	 * @return java.lang.String[]
	 * @param vo nc.vo.gl.cashflowcase.SubrelationVO[]
	 */
	public String[] insertSubrelations(SubrelationVO[] vo) throws
			BusinessException {
		String[] key = null;
		try {
		    
            //用于锁的字符串
            String[] lockstrs = getBatchDynamicLockStr(vo);
            // The whole batch is locked at once before any duplicate check.
            boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
            if(!isOk){
                throw new BusinessException("出现并发，请刷新界面，重新进行操作");
            }
            
			String str="";
			// Collects the messages for every flagged duplicate before failing, so one exception
			// lists all of them and nothing is inserted when any is found.
			for(int i=0;i<vo.length;i++)
			{
				if(vo[i].getM_isCheckDuplicate()!=null && vo[i].getM_isCheckDuplicate().equals("Y"))
				{
					if(isSubRepeat(vo[i])>0)
						str+=returnMsg(vo[i]);
				}
			}
			if(!str.equals(""))
			  throw new BusinessException(str);
			SubrelationDMO dmo=new SubrelationDMO();
			key = dmo.insertArray(vo);
			// Keys are matched to relations by index, so key[i] must be the key of vo[i];
			// relations without auxiliary rows are skipped.
			if(key!=null&&key.length>0)
			{
				SubToAssDMO dm=new SubToAssDMO();
				for(int i=0;i<key.length;i++)
				{
					SubToAssVO []vos=vo[i].getM_items();
					if(vos==null||vos.length==0) continue;
					for(int m=0;m<vos.length;m++)
					  vos[m].setPk_subrelation(key[i]);
					dm.insertArray(vos);
				}
			}
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException(e.getMessage());
		 }
		
	}
	/**
	 * 方法功能描述：查询指定凭证是否已经进行分析。
	 * @param pk_voucher 凭证PK
	 * @return 1已分析 2未分析
	 * @throws BusinessException
	 */
	public  int isAnalyze(String pk_voucher)throws
			BusinessException {
		int rs=0;
		try {
			CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
			// Returns the DMO's status code unchanged.
			rs=dmo.isAnalyze(pk_voucher);
			return rs;
		}catch(Exception e)	{
		  log.error(e);
		  throw new BusinessException("isAnalyze(String pk_voucher) ",e);
		  }
	}
	/**
	 * 方法功能描述：检查业务活动是否重复
	 * @param vo nc.vo.gl.cashflowcase.BusruleVO
	 * @return int 0：表示唯一，没有重复 <0 表示有重复
	 * @throws BusinessException
	 */
	public  int isBusRepeat(BusruleVO vo)throws
			BusinessException {
		int rs=0;
		try {
			CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
			// Returns the DMO's count unchanged; the insert paths for rules do not call it here.
			rs=dmo.isBusRepeat(vo);
			return rs;
		}catch(Exception e)	{
		  log.error(e);
		  throw new BusinessException("int isBusRepeat(BusrelationVO vo) ",e);
		  }
	}
	/**
	 * 检查是否为单公司用户
	 * 
	 * @return boolean 如果是单公司为true，否则为false
	 * @exception BusinessException
	 */
	public boolean isOnlyOneCorp() throws BusinessException
	{
		boolean b = false;
		boolean b1 = false;
		try
		{
			CashflowDMO dmo = new CashflowDMO();
			// Both DMO checks run and both must be true; either one false gives false.
			b = dmo.isOnlyOneCorp();
			b1 = dmo.isOnlyOneCorpOfAdjustItem();
		} catch (Exception e)
		{
			log.error(e);
			throw new BusinessException("isOnlyOneCorp() ", e);
		}
		if(b && b1)
			return true;
		else
			return false;
	}
	/**
	 * 方法功能描述：在增加关联关系时调用判断现金流量 与凭证匹配关系是否重复。
	 * @param vo 匹配关系VO：nc.vo.gl.cashflowcase.SubrelationVO
	 * @return int 0：表示没有重复，可以添加 
	 * @throws BusinessException
	 */
	public int isSubRepeat(SubrelationVO vo) throws
			BusinessException
  {
		int rs=0;
		try {
			CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
			// Used by the subject-relation insert and update paths, which treat a value above 0 as
			// a duplicate. Failures keep only their message.
			rs=dmo.isSubRepeat(vo);
			return rs;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
    /**
     * 查询指定账簿的所有会计科目
     * @return nc.vo.gl.cashflowcase.AccsubjVO[]
     */
  public AccsubjVO[] queryAccsubj(String pk_glorgbook) throws BusinessException
  {
		AccsubjVO accVO[] = null; try {
		AccsubjDMO dmo = new AccsubjDMO();
		// Loads every subject of the given book through AccsubjDMO.queryAll.
		accVO = dmo.queryAll(pk_glorgbook);
		return accVO;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("nc.vo.gl.cashflowcase.AccsubjVO[] queryAccsubj(String pk_corp) Exception!",
			e);
		}
	}
	/**
	 * 实际分摊查询。
	 */
	public BusrelationVO[] queryBusrelation(BusrelationVO vo, Boolean isAnd) throws BusinessException {
		BusrelationVO rs[] = null;
		try {
			BusrelationDMO dmo = new BusrelationDMO();
			// Example-VO query; isAnd is passed on to the DMO with it.
			rs = (BusrelationVO[]) dmo.queryByVO(vo, isAnd);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryBusrelation(BusrelationVO vo, Boolean isAnd)",e);
		 }
	}
	/**
	 * 多维业务活动查询。
	 */
  public BusruleVO[] queryBusrule(BusruleVO vo,Boolean isAnd) throws BusinessException
  {
    BusruleVO rs[]=null;
	try {
		BusruleDMO dmo=new BusruleDMO();
		// Header-only query; details are attached only by queryBusruleS.
		rs=dmo.queryByVO(vo,isAnd);
		return rs;
	}catch(Exception e){
	  log.error(e);
	  throw new BusinessException("CashflowBean::queryBusrule(BusruleVO vo, Boolean isAnd)",e);
	 }
  }
	/**
	 * 业务活动明细查询。
	 */
	public BusruledetailVO[] queryBusruledetail(BusruledetailVO vo,Boolean isAnd) throws BusinessException {
		BusruledetailVO rs[] = null;
		try {
			BusruledetailDMO dmo = new BusruledetailDMO();
			// Example-VO query on the detail table; allocation records are not loaded.
			rs = (BusruledetailVO[]) dmo.queryByVO(vo, isAnd);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryBusruledetail(BusruledetailVO vo, Boolean isAnd)",e);
		 }
	}
	/**
	 * 业务活动连同明细查询
	 */
	public BusruleVO[] queryBusruleS(BusruleVO vo, Boolean isAnd) throws
			BusinessException {
		BusruleVO rs[] = null;
		try {
			BusruleDMO dmo = new BusruleDMO();
			// Loads the matching headers, then all detail rows of the condition's book in one
			// query, and hands each header its own subset via getDetail. Details are selected by
			// the condition's book key, not by the matched headers, and a header with no details
			// gets null.
			rs = (BusruleVO[]) dmo.queryByVO(vo, isAnd);
			BusruledetailVO[] detail = getBusDetail(vo.getPk_glorgbook());
			if (rs != null && detail != null) {
				for (int i = 0; i < rs.length; i++) {
					rs[i].setDetailVO(getDetail(detail, rs[i].getPk_busrule()));
				}
			}
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryBusruleS(BusruleVO vo, Boolean isAnd)",e);
		 }
	}

	/**
	 * 查询现金流量项目
	 * 
	 * @return nc.vo.gl.cashflowcase.CashflowVO[]
	 * @exception BusinessException
	 *  
	 */
	public CashflowVO[] queryCashflow(CashflowVO condCashflowVO,
			Boolean isAnd) throws BusinessException {
		CashflowVO cashflows[] = null;
		try {
			CashflowDMO dmo = new CashflowDMO();
			// isIfbottom selects queryByVOforzq, otherwise the plain queryByVO; both receive the
			// group-control flag read just before the call.
			if (condCashflowVO.isIfbottom())
				cashflows = (CashflowVO[]) dmo.queryByVOforzq(condCashflowVO,
                                                              isAnd,
                                                              isGroupControl());
			else
				cashflows = (CashflowVO[]) dmo.queryByVO(condCashflowVO, isAnd,
                                                         isGroupControl());
			return cashflows;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("CashflowBean::queryCashflow(CashflowVO condCashflowVO, Boolean isAnd) Exception!",
			e);
		}
	}

	/**
	 * 现金流量分摊查询。
	 */
	public CashflowcaseVO[] queryCashflowcase(CashflowcaseVO vo,
			Boolean isAnd) throws BusinessException {
		CashflowcaseVO rs[] = null;
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			// Example-VO query on the allocation table.
			rs = (CashflowcaseVO[]) dmo.queryByVO(vo, isAnd);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryCashflowcase(CashflowcaseVO vo, Boolean isAnd)",e);
		 }
	}
	/**
	 * 由分录pk集合查询相关的分摊信息
	 * 参数：分录主键数组 返回：分摊记录数组
	 */
	public CashflowcaseVO[] queryByPKDetails(String[] pk_details) throws
			BusinessException {
		CashflowcaseVO rs[] = null;
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			// One query for all given entry keys; the DMO decides the order of the rows.
			rs = dmo.queryByPKDetails(pk_details);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryCashflowcase(CashflowcaseVO vo, Boolean isAnd)",e);
		 }
	}
	/**
	 * 由分录pk集合查询相关的分摊信息（按现金流量项目汇总）
	 * 参数：分录主键数组 返回：分摊记录数组
	 */
	public CashflowcaseVO[] queryByPKDetailsSumCashflow(String[] pk_details) throws
			BusinessException {
		CashflowcaseVO rs[] = null;
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			// Same input as queryByPKDetails, but the DMO returns rows summed by cash-flow item.
			rs = dmo.queryByPKDetailsSumCashflow(pk_details);
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryCashflowcase(CashflowcaseVO vo, Boolean isAnd)",e);
		 }
	}	
	/**
	 * 执行查询语句并返回结果。
	 */
	public String[][] queryInData(String sSQL, boolean bTranslate) throws BusinessException {

		try {
			String ss[][] = (String[][]) null;
            CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO(); 
			// bTranslate is passed to the DMO unchanged. Any failure is rethrown with a fixed
			// message and without the cause, which appears only in the log.
			ss = (String[][]) dmo.queryData(sSQL,bTranslate);
			return ss;
		}catch(Exception e){
		  log.error(e);
          throw new BusinessException( "CommonDataBO::queryInData Exception!");
		 }
	}
	
	/**
	 * 查询凭证分录与现金流量的科目匹配
	 * @return nc.vo.gl.cashflowcase.SubrelationVO[]
	 * @exception BusinessException
	 */
	public SubrelationVO[] getVoucherSubMatch(VoucherVO[]cfvos,String pk_glorgbook)
			throws BusinessException {
		 SubrelationVO result[] = null;
		 try {
			// Delegates the matching of entries to relations for one book to SubrelationDMO.
			result =new SubrelationDMO().getVoucherSubMatch(cfvos,pk_glorgbook);
			return result;
		}catch(Exception e){
		   log.error(e);
		  throw new BusinessException(
				 "CashflowBean::querySubrelationBySubjSpread(SubrelationVO vo, Boolean isAnd)",
				 e);
		}
	}	

	/**
	 * 查询指定账簿的关联关系凭证科目
	 * 
	 * @return nc.vo.gl.cashflowcase.SubrelationVO[]
	 * @exception BusinessException
	 */
	public SubrelationVO[] querySubrelationBySubjSpread(String pk_glorgbook)
			throws BusinessException {
		SubrelationVO result[] = null;
		try {
			// Delegates to SubrelationDMO.queryByVOSubjSpread for one book.
			result =new SubrelationDMO().queryByVOSubjSpread(pk_glorgbook);
			return result;
        }catch(Exception e){
           log.error(e);
          throw new BusinessException(
			 "CashflowBean::querySubrelationBySubjSpread(SubrelationVO vo, Boolean isAnd)",
			 e);
        }
	}	
	
	/**
	 * 查询关联关系凭证科目，并带出借贷方辅助核算
	 * @return nc.vo.gl.cashflowcase.SubrelationVO[]
	 * @exception BusinessException
	 */
	public SubrelationVO[] querySubrelation(SubrelationVO vo, Boolean isAnd)
			throws BusinessException {
		SubrelationVO rs[] = null;
		try {
			SubrelationDMO dmo = new SubrelationDMO();
			// Loads the relations, then every auxiliary row at once with an empty condition, and
			// attaches to each relation the rows carrying its key; the work grows with relations
			// times auxiliary rows.
			rs = (SubrelationVO[]) dmo.queryByVO(vo, isAnd);

			if (rs != null && rs.length > 0) {
				SubToAssDMO subDmo = new SubToAssDMO();
				SubToAssVO queryVo = new SubToAssVO();
				SubToAssVO[] assVos = (SubToAssVO[]) subDmo.queryByVO(queryVo,
						new Boolean(true));

				for (int i = 0; i < rs.length; i++) {
					Vector vecCass = new Vector();
					Vector vecDass = new Vector();
					boolean isInclude = false;
					for (int m = 0; m < assVos.length; m++) {
						if (rs[i].getPk_subrelation().equals(
								assVos[m].getPk_subrelation())) {
							isInclude = true;
							AssVO temp = new AssVO();
							temp.setPk_Checktype(assVos[m].getChecktype());
							temp.setPk_Checkvalue(assVos[m].getCheckvalue());
							temp.setCheckvaluecode(assVos[m].getValuecode());
							temp.setCheckvaluename(assVos[m].getValuename());
							// A row with a credit subject goes to the credit list and every other
							// row to the debit list; each list is set only when non-empty, so a
							// relation without auxiliary rows keeps whatever CAss and DAss it
							// already held.
							if (assVos[m].getPk_creditsubject() != null) {
								vecCass.addElement(temp);
							} else {
								vecDass.addElement(temp);
							}
						}
					}
					if (isInclude) {
						if (vecCass.size() > 0) {
							AssVO[] cAssvo = new AssVO[vecCass.size()];
							vecCass.copyInto(cAssvo);
							rs[i].setCAss(cAssvo);
						}
						if (vecDass.size() > 0) {
							AssVO[] dAssvo = new AssVO[vecDass.size()];
							vecDass.copyInto(dAssvo);
							rs[i].setDAss(dAssvo);
						}
					}
				}
			}
			return rs;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::querySubrelation(SubrelationVO vo, Boolean isAnd)",e);
		 }
	}
	/**
	 * 查询拥有指定功能权限的用户
	 * @param corp 公司
	 * @param funcCode 功能编码
	 * @return UserVO[] 用户
	 * @exception BusinessException
	 */
	public UserVO[] queryUserByFuncCode(String corp,String funcCode)throws
			BusinessException {
		UserVO vos[]=null;
		try {
			CashFlowCaseOpDMO dmo=new CashFlowCaseOpDMO();
			// Returns the users the DMO finds for the company and function code.
			vos=dmo.queryUserByFuncCode(corp,funcCode);
			return vos;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("ReconcileVoucherBO::queryUserByFuncCode(String corp, String funcCode) Exception!",e);
		  }
	}
	/**
	 * 查询账簿的凭证类型
	 * @param vo nc.vo.gl.cashflowcase.VouchertypeVO
	 * @return VouchertypeVO[] 凭证类型
	 * @exception BusinessException
	 */
	public VouchertypeVO[] queryVouchertype(VouchertypeVO vo,Boolean blnSettleCenter)throws
			BusinessException  {
		VouchertypeVO vos[]=null;
		try {
			VouchertypeDMO dmo=new VouchertypeDMO();
			// Only the book key of vo is used; blnSettleCenter is passed on with it.
			vos=(VouchertypeVO[])dmo.queryByPKGLOrgBook(vo.getPk_glorgbook(),blnSettleCenter);
			return vos;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::queryVouchertype(VouchertypeVO vo, Boolean isAnd) Exception!",e);
		 }
	}
  /**
   * 功能：把按币种汇总的余额和发生额填入显示数据VO
   * @param cashBankSubjEndBalanceSum GlBalanceVO[]： 现金银行科目按币种区分的期末余额
   * @param cashBankSubjBeginBalanceSum GlBalanceVO[]： 现金银行科目按币种区分的期初余额
   * @param equalSubjEndBalanceSum GlBalanceVO[]： 现金等价物科目按币种区分的期末余额
   * @param equalSubjBeginBalanceSum GlBalanceVO[]： 现金等价物科目按币种区分的期初余额
   * @param occur GlBalanceVO[]：按币种区分的现金及现金等价物净增加额
   * @param vs CashFlowDetail[]: 按名称判断每个项目对应的数据
   * @param attachTableShowVOs MultiCurrTypeShowVO[] 显示在主表上的VO数组
   * @param conVO QueryConditionVO 查询条件
   */
  private void setAttachTableShowVOs(GlBalanceVO[] cashBankSubjEndBalanceSum,GlBalanceVO[] cashBankSubjBeginBalanceSum,
                                     GlBalanceVO[] equalSubjEndBalanceSum,GlBalanceVO[] equalSubjBeginBalanceSum,GlBalanceVO[] occur,
                                     CashFlowDetail[] vs,MultiCurrTypeShowVO[] attachTableShowVOs,QueryConditionVO conVO)
  {
    // Fills the show VOs from precomputed per-currency sums, choosing the source array by the
    // row's name prefix as getCashFlowFromGLMultiCurrType does. Each currency row is carried
    // through vs[i] into getShowVOs, so vs[i] ends holding only the last currency. A null or empty
    // source leaves that row's columns unset.
    String cashName = "";
    for (int i = 0;i < vs.length;i++)
    {
      cashName = vs[i].getM_cfitemname();
      if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000001")))
      {
        if (cashBankSubjEndBalanceSum == null || cashBankSubjEndBalanceSum.length < 1)
        {
          continue;
        }
        for(int m = 0;m < cashBankSubjEndBalanceSum.length;m++)
        {
          vs[i].setM_money(cashBankSubjEndBalanceSum[m].getLocaldebitamount().sub(cashBankSubjEndBalanceSum[m].getLocalcreditamount()));
          vs[i].setM_mainmoney(cashBankSubjEndBalanceSum[m].getDebitamount().sub(cashBankSubjEndBalanceSum[m].getCreditamount()));
          vs[i].setM_assmoney(cashBankSubjEndBalanceSum[m].getFracdebitamount().sub(cashBankSubjEndBalanceSum[m].getFraccreditamount()));
          vs[i].setM_pk_currtype(cashBankSubjEndBalanceSum[m].getPk_currtype());
          this.getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
        }
      }
      else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000002")))
      {
        if (cashBankSubjBeginBalanceSum == null || cashBankSubjBeginBalanceSum.length < 1)
        {
          continue;
        }
        for(int m = 0;m < cashBankSubjBeginBalanceSum.length;m++)
        {
          vs[i].setM_money(cashBankSubjBeginBalanceSum[m].getLocaldebitamount().sub(cashBankSubjBeginBalanceSum[m].getLocalcreditamount()));
          vs[i].setM_mainmoney(cashBankSubjBeginBalanceSum[m].getDebitamount().sub(cashBankSubjBeginBalanceSum[m].getCreditamount()));
          vs[i].setM_assmoney(cashBankSubjBeginBalanceSum[m].getFracdebitamount().sub(cashBankSubjBeginBalanceSum[m].getFraccreditamount()));
          vs[i].setM_pk_currtype(cashBankSubjBeginBalanceSum[m].getPk_currtype());
          this.getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
        }
      }
      else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000003")))
      {
        if (equalSubjEndBalanceSum == null || equalSubjEndBalanceSum.length < 1)
        {
          continue;
        }
        for(int m = 0;m < equalSubjEndBalanceSum.length;m++)
        {
          vs[i].setM_money(equalSubjEndBalanceSum[m].getLocaldebitamount().sub(equalSubjEndBalanceSum[m].getLocalcreditamount()));
          vs[i].setM_mainmoney(equalSubjEndBalanceSum[m].getDebitamount().sub(equalSubjEndBalanceSum[m].getCreditamount()));
          vs[i].setM_assmoney(equalSubjEndBalanceSum[m].getFracdebitamount().sub(equalSubjEndBalanceSum[m].getFraccreditamount()));
          vs[i].setM_pk_currtype(equalSubjEndBalanceSum[m].getPk_currtype());
          this.getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
        }
      }
      else if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000004")))
      {
        if (equalSubjBeginBalanceSum == null || equalSubjBeginBalanceSum.length < 1)
        {
          continue;
        }
        for(int m = 0;m < equalSubjBeginBalanceSum.length;m++)
        {
          vs[i].setM_money(equalSubjBeginBalanceSum[m].getLocaldebitamount().sub(equalSubjBeginBalanceSum[m].getLocalcreditamount()));
          vs[i].setM_mainmoney(equalSubjBeginBalanceSum[m].getDebitamount().sub(equalSubjBeginBalanceSum[m].getCreditamount()));
          vs[i].setM_assmoney(equalSubjBeginBalanceSum[m].getFracdebitamount().sub(equalSubjBeginBalanceSum[m].getFraccreditamount()));
          vs[i].setM_pk_currtype(equalSubjBeginBalanceSum[m].getPk_currtype());
          this.getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
        }
      }
      // A separate if rather than else: the parent row is checked after the four child branches
      // and is filled only when occur has rows.
      if (cashName.trim().startsWith(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000000")) &&
          occur != null && occur.length >= 1)
      {
        //现金及现金等价物净增加额  本期发生额=(boc+ceq)期末 - (boc0+ceq0)期初 + (eqt) 期末 - (eqt0)期初
        for(int m = 0;m < occur.length;m++)
        {
          vs[i].setM_money(occur[m].getLocaldebitamount().sub(occur[m].getLocalcreditamount()));
          vs[i].setM_mainmoney(occur[m].getDebitamount().sub(occur[m].getCreditamount()));
          vs[i].setM_assmoney(occur[m].getFracdebitamount().sub(occur[m].getFraccreditamount()));
          vs[i].setM_pk_currtype(occur[m].getPk_currtype());
          this.getShowVOs(vs[i],i,attachTableShowVOs,conVO,false);
        }
      }
    }
  }
  	
	/**
	 * 根据凭证分录和分摊记录自动设置业务活动和实际分摊
	 */
	public void setBus(String names,String pk_corp,VoucherVO []vou,CashflowcaseVO []cash,String pk_glorgbook)throws
			BusinessException {
		// Creates a business rule from a voucher's entries and allocations: the header is inserted
		// with an empty code, then one detail per entry, then one allocation per cash-flow record.
		// The header is inserted before checkRepeat runs, and a false result from checkRepeat
		// aborts with a localized message.
		try {
			String key=null;
			String []keys=null;
			BusruleVO bvo=new BusruleVO();
			bvo.setPk_corp(pk_corp);
			bvo.setPk_glorgbook(pk_glorgbook);
			bvo.setBusrulename(names);
			bvo.setBusrulecode("");
			key=insertBusrule(bvo);
			if(vou!=null)
			{
			  BusruledetailVO []avo=new BusruledetailVO[vou.length];
			  for(int i=0;i<avo.length;i++)
			  {
			  	BusruledetailVO temp=new BusruledetailVO();
			  	// Aspect 0 for an entry with a nonzero debit, 1 otherwise; checkRepeat compares on
			  	// this aspect and the subject.
			  	if(vou[i].getDebitamount().doubleValue()!=0)
			  	  temp.setAspect(new Integer(0));
			  	else
			  	  temp.setAspect(new Integer(1));
			  	temp.setPk_subject(vou[i].getPk_subject());
			  	temp.setPk_busrule(key);
			  	avo[i]=temp;
			  }
			  boolean isOk=checkRepeat(avo,bvo.getPk_glorgbook());
			  if(isOk==false)
				  throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000006"));
			  // The detail keys are used by position below, so keys[j] must belong to vou[j].
			  keys=insertBusruledetails(avo);
			}
			if(cash!=null)
			{
				BusrelationVO []vo=new BusrelationVO[cash.length];
				for(int i=0;i<cash.length;i++)
				{
					BusrelationVO temp=new BusrelationVO();
					temp.setPk_corp(pk_corp);
					temp.setPk_glorgbook(pk_glorgbook);
					// Looks up the entry with the same pk_detail; if none matches, the allocation
					// carries only the company and book.
					for(int j=0;j<vou.length;j++)
					{
						if(vou[j].getPk_detail().equals(cash[i].getPk_detail()))
						{
							temp.setPk_cashflow(cash[i].getPk_cashflow());
							temp.setPk_busruledetail(keys[j]);
							// Scale is the allocated main amount as a percentage of the entry's
							// main amount, on the credit side when the credit is nonzero and on
							// the debit side otherwise. Example: 30 allocated against a main debit
							// of 120 gives 30 / 120 × 100 = 25.
							if(vou[j].getCreditamount().doubleValue()!=0)
			  				 temp.setScale((cash[i].getMoneymain()).div(vou[j].getM_Main_Creditamount()).multiply(100.0));
			  				else
			  				 temp.setScale((cash[i].getMoneymain()).div(vou[j].getM_Main_Debitamount()).multiply(100.0));
			  				break;
						}
					}
					vo[i]=temp;
				}	
				// All allocations are inserted in one batch after the loop.
				insertBusrelations(vo);
			}
			
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::setBus(String names,VoucherVO[] vou,CashflowcaseVO[] cash) ",e);
		 }
	}
	
	/**
	   * 将输入的GlBalanceVO数组里面数值变成相反的
	   */
	  private void setNegativeValue(GlBalanceVO[] balanceVO)
	  {
	    // Multiplies columns 10 to 17 of each row by -1 in place, the same columns
	    // computeBalanceByCurrType sums. A value that is null or not a UFDouble fails, and the
	    // failure is rethrown unchecked as IllegalStateException.
	    try
	    {
	      for (int i = 0;i < balanceVO.length;i++)
	      {
	        balanceVO[i].setValue(10,((UFDouble)balanceVO[i].getValue(10)).multiply(-1.0));
	        balanceVO[i].setValue(11,((UFDouble)balanceVO[i].getValue(11)).multiply(-1.0));
	        balanceVO[i].setValue(12,((UFDouble)balanceVO[i].getValue(12)).multiply(-1.0));
	        balanceVO[i].setValue(13,((UFDouble)balanceVO[i].getValue(13)).multiply(-1.0));
	        balanceVO[i].setValue(14,((UFDouble)balanceVO[i].getValue(14)).multiply(-1.0));
	        balanceVO[i].setValue(15,((UFDouble)balanceVO[i].getValue(15)).multiply(-1.0));
	        balanceVO[i].setValue(16,((UFDouble)balanceVO[i].getValue(16)).multiply(-1.0));
	        balanceVO[i].setValue(17,((UFDouble)balanceVO[i].getValue(17)).multiply(-1.0));
	      }
	    }
	    catch(Exception e)
	    {
	      log.error(e);
	      throw new IllegalStateException(e);
	    }
	  }
	
	/**
	 * Sorts the array in place with the CShellSort tool on the given field indices and returns the
	 * same array; null gives null. Failures print the stack trace and come back as a
	 * BusinessException with the message only.
	 */
	private VoucherVO[] sort(VoucherVO[] vos,int[]cou) throws BusinessException
	{
		if(vos==null) return null;
		CVoSortTool sTool=new CVoSortTool();
		CShellSort sort=new CShellSort();
		try {
			sTool.setSortIndex(cou);
			sort.sort(vos,sTool,false);
			return vos;
		}catch(Throwable er)
 		{
			er.printStackTrace();
			throw new BusinessException(er.getMessage());
		}
	}
	/**
	 * 更新实际分摊。
	 */
	public void updateBusrelation(BusrelationVO vo) throws BusinessException {
		try {
			BusrelationDMO dmo = new BusrelationDMO();
			// Updates one allocation through BusrelationDMO.update.
			dmo.update(vo);
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::updateBusrelation(BusrelationVO vo)",e);
		 }
	}
	/**
	 * 更新多维业务活动。
	 */
  public void updateBusrule(BusruleVO vo) throws BusinessException
  {
	try {
		BusruleDMO dmo=new BusruleDMO();
		dmo.update(vo);
	}catch(Exception e){
	  log.error(e);
	  throw new BusinessException("CashflowBean::updateBusrule(BusruleVO vo)",e);
	 }
  }
	/**
	 * 更新明细。
	 */
	public void updateBusruledetail(BusruledetailVO vo) throws BusinessException {
		try {
			BusruledetailDMO dmo = new BusruledetailDMO();
			dmo.update(vo);
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::updateBusruledetail(BusruledetailVO vo)",e);
		 }
	}
	/**
	 *  更新多维业务活动表头，明细已有主键的更新，没有的插入
	 */
	public BusruleVO updateBusruleS(BusruleVO vo) throws BusinessException {
		try {
			BusruleDMO dmo = new BusruleDMO();
			// Updates the header, then each detail: one with a non-empty key is updated, one
			// without is inserted and receives its new key. Details not present in the array are
			// left as they are in the database.
			dmo.update(vo);

			BusruledetailVO[] vos = vo.getDetailVO();
			if (vos == null)
				return vo;
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getPk_busruledetail() != null
						&& vos[i].getPk_busruledetail().length() >= 1) {
					updateBusruledetail(vos[i]);
				}else {
					String key = insertBusruledetail(vos[i]);
					vos[i].setPk_busruledetail(key);
				}
			}
			vo.setDetailVO(vos);			
			return vo;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::updateBusrule(BusruleVO vo)",e);
		 }
	}
	/**
	 * 更新一个现金流量分摊记录。
	 */
	public void updateCashflowcase(CashflowcaseVO vo) throws BusinessException {
		try {
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			dmo.update(vo);
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException("CashflowBean::updateCashflowcase(CashflowcaseVO vo)",e);
		 }
	}
	/**
	 * 更新关联关系：删除旧记录后重新插入
     */
	public String updateSubrelation(SubrelationVO vo) throws
			BusinessException {

		try {
            //用于锁的字符串
            String[] lockstrs = getBatchDynamicLockStr(new SubrelationVO[]{vo});
            // The same content-based lock as in insertSubrelation guards this replace.
            boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
            if(!isOk){
                throw new BusinessException("出现并发，请刷新界面，重新进行操作");
            }

			// After the lock, the auxiliary rows and then the relation row are deleted, so the
			// duplicate check that follows cannot count the old row as its own duplicate.
			SubrelationDMO dmo = new SubrelationDMO();
			SubToAssDMO dm = new SubToAssDMO();
			dm.deleteByForeignPK(vo.getPk_subrelation());
			dmo.delete(vo);
			if(vo.getM_isCheckDuplicate()!=null && vo.getM_isCheckDuplicate().equals("Y"))
			{
				if(isSubRepeat(vo)>0)
				{
					String msg=returnMsg(vo);
					throw new BusinessException(msg);
				}
			}
			String key = dmo.insert(vo);
			// The relation is inserted again under a new key, which is written into vo and its
			// auxiliary rows and returned; callers must use this key from now on.
			vo.setPk_subrelation(key);
			SubToAssVO[] vos = vo.getM_items();
			if (vos != null && vos.length > 0) {
				for (int i = 0; i < vos.length; i++) {
					vos[i].setPk_subrelation(vo.getPk_subrelation());
				}
				dm.insertArray(vos);
			}
			return key;
		}catch(Exception e){
		  log.error(e);
		  throw new BusinessException(e.getMessage());
		 }
		
	}
    
	/**
	 * 判断是否为集团管控
	 * 
	 * @return boolean
	 * @throws BusinessException
	 */
	private boolean isGroupControl() throws BusinessException{
		boolean isGroupControl=false;
		try{

			SysInitBO initbo=new SysInitBO();
			// Group control is the negation of a boolean system parameter; a null value fails and
			// is wrapped.
			isGroupControl = !initbo.getParaBoolean("0001","BD013").booleanValue();

		}catch(Exception e){
			log.error(e);
			throw new BusinessException("CashflowadjBO::isGroupControl() Exception!",e);
		}
		return isGroupControl;
	}
	public CashflowcaseVO[] querySumCashflow4Fip(String[] paras) throws BusinessException
    {
        CashflowcaseVO rs[] = null;
        try {
          CashflowcaseDMO dmo = new CashflowcaseDMO();
          // paras is handed to the DMO unchanged.
          rs = dmo.querySumCashflow4Fip(paras);
          return rs;
        } catch (Exception e) {
          log.error(e);
          throw new BusinessException("CashflowBO::querySumCashflow4Fip", e);
        }    
    }
    
}
