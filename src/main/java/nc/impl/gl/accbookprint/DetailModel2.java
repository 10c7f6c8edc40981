/*
 * Builds the rows of a general-ledger detail book for printing. dealQuery asks dealQueryData for
 * opening balances, opening-accumulation occurrences and detail entries from the remote
 * account-book service. It then sorts the rows, computes running balances with total and
 * accumulation rows, and fills in currency, voucher type, subject, org book and price data. Rows
 * are DetailBSVO objects read and written by integer field index, and each row's user data holds
 * an AppendVO whose m_blnIsInit or m_blnIsInitSum flag marks it as an opening or
 * opening-accumulation row that later steps test. The instance keeps the remote service, the sort
 * tool and a padding cache in fields between calls. computeInitAccum must run before
 * computeEndBalance, whose output appendInitAccum then fills in.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.impl.bd.auditnew.cache.CurrencyDataCache;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.corp.ICorpQry;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.COutPutTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * 明细账查询数据模型类<br>
 * 该类用于定义明细账打印的数据。
 */
public class DetailModel2 implements IBillModel, ISortToolProvider {

	/**
	 * Remote account-book service, created by getRemoteCommAccBook on first use and then reused by
	 * every query method; it starts null, so code should read it through that getter.
	 */
	ICommAccBookPub remoteCommAccBook;
	/**
	 * Sort tool returned by getSortTool for every comparison; it is created on the first request
	 * and then shared by all sorts this instance runs.
	 */
	CAssSortTool m_assSortTool;

	/**
	 * Cache from a zero count to its padding string for formatVoucherNO, e.g. key 2 maps to "00";
	 * it lives on the instance, so it keeps one entry per padding length across calls.
	 */
	HashMap numberMap = new HashMap();

	/**
	 * Adds two values by parsing each one's string form into a UFDouble, with null counted as
	 * zero; e.g. add(null, "3.5") gives 3.5 and add("2", "3") gives 5.
	 */
	private UFDouble add(Object value1, Object value2) {
		UFDouble temp1 = (value1 == null) ? new UFDouble(0) : new UFDouble(value1.toString());
		UFDouble temp2 = (value2 == null) ? new UFDouble(0) : new UFDouble(value2.toString());
		return temp1.add(temp2);
	}

	/**
	 * Required by IBillModel; the body is empty, so the info center passed in is ignored.
	 */
	@Override
	public void addBillInfo(IBillInfo infoCenter) {

	}

	/**
	 * Writes a diagnostic dump to the log: first a fixed legend that pairs labels with field
	 * indices (year 35, month 0, subject 62, assistant items 80 to 83 and 100 to 104) and row
	 * kinds, then for each row its index, fields 190 and 191 and the summary text in field 3.
	 */
	private void debugInnerData(DetailBSVO vos[]) {

		Log.getInstance(this.getClass()).info(
				"----------------内部数据调试开始----------------");
		Log.getInstance(this.getClass()).info("----------------小计字段参照----------------");
		Logger.debug("年：");
		Log.getInstance(this.getClass()).info(new Integer(35));
		Logger.debug("月：");
		Log.getInstance(this.getClass()).info(new Integer(0));
		Logger.debug("科目：");
		Log.getInstance(this.getClass()).info(new Integer(62));

		Logger.debug("辅助项0：");
		Log.getInstance(this.getClass()).info(new Integer(80));
		Logger.debug("辅助项1：");
		Log.getInstance(this.getClass()).info(new Integer(81));
		Logger.debug("辅助项2：");
		Log.getInstance(this.getClass()).info(new Integer(82));
		Logger.debug("辅助项3：");
		Log.getInstance(this.getClass()).info(new Integer(83));
		Logger.debug("辅助项4：");
		Log.getInstance(this.getClass()).info(new Integer(100));
		Logger.debug("辅助项5：");
		Log.getInstance(this.getClass()).info(new Integer(101));
		Logger.debug("辅助项6：");
		Log.getInstance(this.getClass()).info(new Integer(102));
		Logger.debug("辅助项7：");
		Log.getInstance(this.getClass()).info(new Integer(103));
		Logger.debug("辅助项8：");
		Log.getInstance(this.getClass()).info(new Integer(104));
		Log.getInstance(this.getClass()).info(
				"------------------------------------------");

		Log.getInstance(this.getClass()).info("----------------小计字段参照----------------");

		Log.getInstance(this.getClass()).info("小计行:0/合计行：1/期初行：2/期初累计行：3");

		Log.getInstance(this.getClass()).info(
				"------------------------------------------");

		// Null or empty input logs a single no-data line in place of the row list.
		if (vos == null || vos.length == 0) {
			Log.getInstance(this.getClass()).info("无数据!");
		} else {
			Log.getInstance(this.getClass())
					.info(
							"----------------行号----------------行属性----------------小计字段值----------------摘要----------------");
			for (int i = 0; i < vos.length; i++) {
				Log.getInstance(this.getClass())
						.info("----------------");
				Log.getInstance(this.getClass()).info(new Integer(i));
				// The try is per row, so a row whose getValue throws logs the exception message
				// and the dump goes on with the next row.
				try {
					Log.getInstance(this.getClass()).info(
							"----------------" + vos[i].getValue(190)
									+ "----------------"
									+ vos[i].getValue(191)
									+ "----------------"
									+ vos[i].getValue(3)
									+ "----------------");
				} catch (Exception excep) {
					Log.getInstance(this.getClass()).info("----------------取数异常:"
									+ excep.getMessage() + "----------------");
				}
			}
		}
		Log.getInstance(this.getClass()).info(
				"----------------内部数据调试结束----------------");
	}

	/**
	 * 按查询币种设置币种主键和币种名称
	 */
	protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO) {
		// Null or empty input is returned unchanged before the query VO is read, so nothing below
		// has to handle an empty array.
		if (vos == null || vos.length == 0) {
			return vos;
		}
		String pk_currtype = p_qryVO.getPk_currtype();
		String currTypeName = p_qryVO.getCurrTypeName();
		// Every exception in the lookups below, including a missing org book or currency, is
		// swallowed; the rows are returned with whatever fields were set before the failure.
		try {

			CurrtypeVO currVO = null;
			// All-currency case: the query has no currency key and the all-currency name, so each
			// row keeps its own currency key in field 40 and only the currency name is joined onto
			// it from the cached currency list.
			if (pk_currtype == null
					&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				CurrtypeVO[] currVOs = CurrencyDataCache.getInstance()
						.getCurrencyVOBypkCorp(null);
				VoWizard wizard = new VoWizard();

				// The wizard pairs row field 40 with currency field 0 and copies currency field 2
				// into row field 4; if the currency list is empty the rows stay as they are.
				wizard.setMatchingIndex(new int[] { 40 }, new int[] { 0 });
				wizard.setAppendIndex(new int[] { 4 }, new int[] { 2 });
				if (currVOs != null && currVOs.length != 0) {
					// concat returns Object[], so the rows are copied into a fresh DetailBSVO[] of
					// the same length and vos now points at the joined rows.
					Object obj[] = wizard.concat((IVoAccess[]) vos, (IVoAccess[]) currVOs, false);
					vos = new DetailBSVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}
			} else {
				// Single-currency cases: the auxiliary and local names resolve through the first
				// org book's auxiliary or main currency key, and any other name uses the query's
				// own currency key.
				if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE())) {
					String pk_glorgbook = ((p_qryVO.getPk_glorgbook())[0]);
					String pk_auxCurrType = BDGLOrgBookAccessor
							.getGlBookVOByPk_glOrgBook(pk_glorgbook)
							.getPk_ass_currtype();
					currVO = CurrencyDataCache.getInstance().getCurrtypeBypk(
							pk_auxCurrType);
				} else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE())) {
					String pk_glorgbook = ((p_qryVO.getPk_glorgbook())[0]);
					String pk_locCurrType = BDGLOrgBookAccessor
							.getGlBookVOByPk_glOrgBook(pk_glorgbook)
							.getPk_main_currtype();
					currVO = CurrencyDataCache.getInstance().getCurrtypeBypk(
							pk_locCurrType);
				} else {
					currVO = CurrencyDataCache.getInstance()
							.getCurrtypeBypk(pk_currtype);
				}
				// Every row gets the same currency key and name here, whatever values it held
				// before.
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(40, currVO.getPk_currtype());
					vos[i].setValue(4, currVO.getCurrtypename());
				}
			}
		} catch (Exception ex) {
		}
		return vos;
	}

	/**
	 * 把期初余额转换为明细账行
	 */
	protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos,
			GlBalanceVO origVOs[]) {
		// Returns null, not an empty array, when the balance query gave nothing; the vos argument
		// is never read and is replaced by a fresh array with one row per balance.
		if (origVOs == null) {
			return null;
		}
		vos = new DetailBSVO[origVOs.length];
		for (int i = 0; i < origVOs.length; i++) {
			vos[i] = new DetailBSVO();
			try {
				// Copies subject key, code and name, assistant ID and VOs, year, period and
				// currency, then the debit and credit quantity and three amounts into fields 17 to
				// 24; these are the fields computeEndBalance uses as its balance columns.
				vos[i].setValue(62, origVOs[i].getPk_accsubj());
				vos[i].setValue(63, origVOs[i].getAccsubjCode());
				vos[i].setValue(64, origVOs[i].getAccsubjName());

				vos[i].setValue(61, origVOs[i].getAssID());
				vos[i].setValue(60, origVOs[i].getAssVos());
				vos[i].setValue(35, origVOs[i].getYear());
				vos[i].setValue(0, origVOs[i].getPeriod());
				vos[i].setValue(40, origVOs[i].getPk_currtype());
				vos[i].setValue(4, origVOs[i].getCurrTypeName());

				vos[i].setValue(17, origVOs[i].getDebitquantity());
				vos[i].setValue(18, origVOs[i].getDebitamount());
				vos[i].setValue(19, origVOs[i].getFracdebitamount());
				vos[i].setValue(20, origVOs[i].getLocaldebitamount());
				vos[i].setValue(21, origVOs[i].getCreditquantity());
				vos[i].setValue(22, origVOs[i].getCreditamount());
				vos[i].setValue(23, origVOs[i].getFraccreditamount());
				vos[i].setValue(24, origVOs[i].getLocalcreditamount());

				// 在组织数据的时候设置公司名称
				vos[i].setValue(601, origVOs[i].getCorpName());
				// 在组织数据的时候设置组织账簿
				vos[i].setValue(77, origVOs[i].getPk_glorgbook());
				// 在组织数据的时候设置财务组织
				vos[i].setValue(43, GLOrgBookAcc
						.getPk_corp(origVOs[i].getPk_glorgbook()));
				// 标记为期初行
				AppendVO tempAppend = new AppendVO();
				// The opening flag is what sumInit, groupByAssVos, mergeData and appendInitAccum
				// test; without it the row would be treated as an ordinary detail row.
				tempAppend.m_blnIsInit = true;
				vos[i].setUserData(tempAppend);

			} catch (Exception e) {
				// A failure on one balance is logged and the loop moves on, leaving that row only
				// partly filled.
				Log.getInstance(this.getClass()).error(e);
			}
		}
		return vos;
	}

	/**
	 * 整理结果行：设置余额方向，过滤重复的累计行，清空小计/累计/合计行的明细字段
	 */
	protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Null or empty input is returned as is, so no subject lookup is made.
		if (vos == null || vos.length == 0) {
			return vos;
		}
		AccsubjVO subj = null;
		// Looks up the queried subject by its first key, or else by code in the first org book,
		// with the version year and period when either is set. The code lookup reads element 0, so
		// it needs at least one match. With neither key nor code, subj stays null and rows keep
		// their own balance direction.
		if (p_qryVO.getPk_accsubj() != null) {
			if (p_qryVO.getSubjVersionYear() == null
					&& p_qryVO.getSubjVerisonPeriod() == null) {
				subj = AccsubjDataCache2.getInstance().getAccsubjVOByPK(
						(p_qryVO.getPk_accsubj())[0]);
			} else {
				subj = AccsubjDataCache2.getInstance().getAccsubjVOByPK(
						(p_qryVO.getPk_accsubj())[0],
						p_qryVO.getSubjVersionYear(),
						p_qryVO.getSubjVerisonPeriod());
			}
		} else if (p_qryVO.getAccsubjCode() != null) {
			if (p_qryVO.getSubjVersionYear() == null
					&& p_qryVO.getSubjVerisonPeriod() == null) {
				subj = AccsubjDataCache2.getInstance().getAccsubjVOByCodes(
						(p_qryVO.getPk_glorgbook())[0],
						p_qryVO.getAccsubjCode())[0];
			} else {
				subj = AccsubjDataCache2.getInstance().getAccsubjVOByCodes(
						(p_qryVO.getPk_glorgbook())[0],
						p_qryVO.getAccsubjCode(),
						p_qryVO.getSubjVersionYear(), p_qryVO
								.getSubjVerisonPeriod())[0];
			}
		}
		// Holds the rows that survive the duplicate filter; rows are added by reference, so the
		// clearing below still reaches the returned rows.
		Vector filterRes = new Vector();

		// True while the last kept row carried text -000253; a run of such rows then keeps only
		// its first row, and any other row resets the flag.
		boolean isFirstAccumRecord = false;
		for (int i = 0; i < vos.length; i++) {
			// 设置余额方向为科目的余额方向
			if (subj != null) {
				// Balance direction fields 30 and 46 are overwritten on every row, total and
				// accumulation rows included, with the subject's values.
				vos[i].setValue(30, subj.getBalanorient());
				vos[i].setValue(46, subj.getBothorientflag());
			}

			Object objTemp = vos[i].getValue(3);
			// Rows with no summary text are always kept and left unchanged, and they end any run
			// of -000253 rows.
			if (objTemp == null) {
				filterRes.addElement(vos[i]);
				isFirstAccumRecord = false;
			} else {
				String strExplanation = objTemp.toString();
				// 连续的同类累计行只保留第一行
				if (strExplanation.equalsIgnoreCase(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"))) {
					// E.g. summaries A, -000253, -000253, B, -000253 keep four rows: A, the first
					// -000253, B and the last -000253.
					if (!isFirstAccumRecord) {
						filterRes.addElement(vos[i]);
						isFirstAccumRecord = true;
					}
				} else {
					filterRes.addElement(vos[i]);
					isFirstAccumRecord = false;
				}

				// Rows whose summary contains text -000255 stay in place but lose the voucher and
				// entry fields (25, 2, 6, 7, 8, 44, 5, 43, 900) and all free items.
				if (strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000255")) > -1) {
					vos[i].setValue(25, "");
					vos[i].setValue(2, "");
					vos[i].setValue(6, null);
					vos[i].setValue(7, null);
					vos[i].setValue(8, null);
					vos[i].setValue(44, null);
					vos[i].setValue(5, "");
					vos[i].setValue(43, null);
					vos[i].setValue(900, null);
					setFreeItemNull(vos[i]);
				} else if (strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")) <= -1
						&& strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253")) <= -1) {
					// Rows whose summary is exactly text -000115, marked as total rows by the
					// code, lose voucher, subject, assistant, price, org and every balance field
					// 17 to 24.
					if (strExplanation.equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
						// 合计行
						vos[i].setValue(25, "");
						vos[i].setValue(2, null);
						vos[i].setValue(6, null);
						vos[i].setValue(7, null);
						vos[i].setValue(8, null);
						vos[i].setValue(44, null);
						vos[i].setValue(45, "");
						vos[i].setValue(63, "");
						vos[i].setValue(64, "");
						vos[i].setValue(60, null);
						vos[i].setValue(5, "");
						vos[i].setValue(67, null);
						vos[i].setValue(32, null);
						vos[i].setValue(33, null);
						vos[i].setValue(22, null);
						vos[i].setValue(23, null);
						vos[i].setValue(24, null);
						vos[i].setValue(21, null);
						vos[i].setValue(18, null);
						vos[i].setValue(19, null);
						vos[i].setValue(20, null);
						vos[i].setValue(17, null);
						vos[i].setValue(43, null);
						vos[i].setValue(900, null);
						// In all-currency mode the total row also loses its occurrence fields 9,
						// 10, 11, 13, 14, 15 and its currency name in field 4; fields 12 and 16
						// stay.
						if (p_qryVO.getCurrTypeName().equals(
								CurrTypeConst.ALL_CURRTYPE())) {
							vos[i].setValue(10, null);
							vos[i].setValue(11, null);
							vos[i].setValue(9, null);
							vos[i].setValue(14, null);
							vos[i].setValue(15, null);
							vos[i].setValue(13, null);
							vos[i].setValue(4, null);
						}
						setFreeItemNull(vos[i]);
					} else if (strExplanation.indexOf(
							NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")) > -1
							&& p_qryVO.getFormatVO().isMultiOrgCombine()) {
						// 期初
						vos[i].setValue(77, null);
					}
				} else {
					// 累计行
					vos[i].setValue(25, "");
					// Accumulation rows, whose summary contains -000254 or -000253, lose voucher,
					// subject, assistant, org book and free-item fields.
					vos[i].setValue(2, null);
					vos[i].setValue(6, null);
					vos[i].setValue(7, null);
					vos[i].setValue(8, null);
					vos[i].setValue(44, null);
					// Field 45 is kept only when year accumulation is shown, because
					// appendYearPeriodAccum writes the period end date there.
					if (!p_qryVO.getFormatVO().isShowYearAcc()) {
						vos[i].setValue(45, "");
					}
					vos[i].setValue(63, "");
					vos[i].setValue(64, "");
					vos[i].setValue(60, null);
					vos[i].setValue(5, "");
					vos[i].setValue(77, null);
					vos[i].setValue(900, null);
					setFreeItemNull(vos[i]);
				}
			}
		}
		// Returns only the kept rows; dropped duplicates were still modified above but are no
		// longer part of the result.
		vos = new DetailBSVO[filterRes.size()];
		filterRes.copyInto(vos);
		return vos;
	}

	/**
	 * 附加辅助核算信息，必要时按辅助项汇总
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO,
			boolean isSumed) throws Exception {
		// Books types 1 and 4 return the input untouched, even when it is null; for the other
		// types an empty input becomes null.
		if (p_qryVO.getBooksType() == 1
				|| p_qryVO.getBooksType() == 4) {
			return param;
		}
		if (param == null || param.length == 0) {
			return null;
		}

		GlAssDeal assDeal = new GlAssDeal();
		String strType[] = null;
		// strType stays null when the query has no assistant items, and dealWith is still called
		// with that null.
		AssVO assvos[] = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		// GlAssDeal matches each row's field 61 (the assistant ID that adjustOrigData fills) and
		// writes the resolved assistant VOs into field 60.
		assDeal.setMatchingIndex(61);
		assDeal.setAppendIndex(60);
		assDeal.dealWith((IVoAccess[]) param, strType);

		// With isSumed set, rows are collapsed through combineAss; the opening rows that
		// dealQueryData queries for books type 2 with assistant sort style 1 pass false, so
		// groupByAssVos can still split them.
		if (isSumed) {
			param = combineAss(param, p_qryVO);
		}
		return param;
	}

	/**
	 * 显示公司名称
	 */
	protected DetailBSVO[] appendCorpInfo(DetailBSVO[] param, GlQueryVO p_qryVO,
			int mode) throws Exception {
		// Null or empty input returns null; rows are updated in place and the same array is
		// returned.
		if (param == null || param.length == 0) {
			return null;
		}
		// pks is replaced by the corp keys of the queried org books; pks[j] and corpVOs[j] are
		// read by the same index, so the corp query has to return one VO per key in that order.
		String pks[] = (p_qryVO.getPk_glorgbook());
		pks = BDGLOrgBookAccessor.getPk_corps(p_qryVO.getPk_glorgbook());
		ICorpQry iBDCorp = (ICorpQry) NCLocator.getInstance().lookup(ICorpQry.class.getName());
		CorpVO corpVOs[] = iBDCorp.findCorpVOByPK(pks, null, null);

		for (int i = 0; i < param.length; i++) {
			// Rows without an org book key in field 77, such as total rows cleared earlier, are
			// skipped and get no company name.
			if (param[i].getValue(77) == null
					|| param[i].getValue(77).toString()
							.trim().equals("")) {
				continue;
			}
			String sPkglorgbook = param[i].getValue(77).toString();
			try {
				for (int j = 0; j < corpVOs.length; j++) {
					// Maps the row's org book to its corp and writes the first matching unit name
					// to field 601; a row with no match keeps its old value.
					if (BDGLOrgBookAccessor.getPk_corp(sPkglorgbook).equals(pks[j])) {
						param[i].setValue(601,
								corpVOs[j].getUnitname());
						break;
					}
				}
			} catch (NullPointerException ne) {
				// A NullPointerException during the match, such as from a null corp list, sets
				// field 601 to text -000268 in place of failing the whole query.
				param[i].setValue(601, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000268"));
			}
		}
		return param;
	}

	/**
	 * 显示组织账簿名称
	 * 
	 * @param mode 0--中文 1--英文
	 */
	protected DetailBSVO[] appendGlorgbookInfo(DetailBSVO[] param,
			GlQueryVO p_qryVO, int mode) throws Exception {
		// Null or empty input returns null; the other rows are updated in place.
		if (param == null || param.length == 0) {
			return null;
		}

		// Fetches every queried org book once, then matches each row by primary key.
		GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor
				.getGlOrgBookVOByPrimaryKeys(p_qryVO.getPk_glorgbook());

		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(77) == null
					|| param[i].getValue(77).toString()
							.trim().equals("")) {
				continue;
			}
			String sPkGlorgbook = param[i].getValue(77)
					.toString();
			try {
				for (int j = 0; j < glorgbookvos.length; j++) {
					// The first book whose primary key equals the row's field 77 supplies the name
					// for field 116.
					if (sPkGlorgbook.equals(glorgbookvos[j].getPrimaryKey())) {
						param[i].setValue(116,
								glorgbookvos[j].getGlorgbookname());
						break;
					}
				}
			} catch (NullPointerException ne) {
				// On a NullPointerException the text -000123 is written to field 601, and field
				// 116 keeps its previous value.
				param[i].setValue(601, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000123"));
			}
		}
		return param;
	}

	/**
	 * 显示财务组织信息
	 * 
	 * @param mode 0--中文 1--英文
	 */
	protected DetailBSVO[] appendGlorgInfo(DetailBSVO[] param,
			GlQueryVO p_qryVO, int mode) throws Exception {
		// Null or empty input returns null; matched rows get org key, code and name in fields 76,
		// 78 and 79.
		if (param == null || param.length == 0) {
			return null;
		}
		String glorgbooks[] = (p_qryVO.getPk_glorgbook());

		// glorgvos[j] is read by the same index as glorgbooks[j], so the org lookup has to return
		// one org per queried book in the same order.
		GlorgVO glorgvos[] = BDGLOrgBookAccessor
				.getGlOrgVOByPk_glOrgBooks(p_qryVO.getPk_glorgbook());

		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(77) == null
					|| param[i].getValue(77).toString()
							.trim().equals("")) {
				continue;
			}
			String sPkglorgbook = param[i].getValue(77)
					.toString();
			try {
				for (int j = 0; j < glorgbooks.length; j++) {
					// The row's book key is compared with the query's book keys, not the orgs, and
					// the first match selects the org.
					if (sPkglorgbook.equals(glorgbooks[j])) {

						param[i].setValue(76, glorgvos[j]
								.getPrimaryKey());
						param[i].setValue(78, glorgvos[j]
								.getGlorgcode());

						param[i].setValue(79, glorgvos[j]
								.getGlorgname());
						break;
					}
				}
			} catch (NullPointerException ne) {
				param[i].setValue(601, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000123"));
			}
		}
		return param;
	}

	/**
	 * 为期初行追加期初累计数据
	 */
	private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO,
			GlQueryVO qryvo) {
		// Works in place and returns nothing; either input being null or empty leaves the rows
		// untouched.
		if (initAccumVO == null || initAccumVO.length == 0) {
			return;
		}
		if (vos == null || vos.length == 0) {
			return;
		}

		// 同一币种加入期初累计

		try {
			for (int i = 0; i < vos.length; i++) {
				AppendVO append = (AppendVO) vos[i].getUserData();
				// A row counts as opening when flagged or when its summary is the opening text.
				// A row without an AppendVO is judged by its summary alone.
				if ((append != null && append.m_blnIsInit)
						|| vos[i].getValue(3)
								.equals(
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")))
				{

					// Index of the first matching accumulation row, or -1 when there is none.
					int pos = -1;
					Object currtype = vos[i].getValue(40);
					Object currYear = vos[i].getValue(35);
					Object currGlorgbook = vos[i].getValue(77);
					for (int k = 0; k < initAccumVO.length; k++) {

						Object currtypeTmp = initAccumVO[k]
								.getValue(40);
						Object currYearTmp = initAccumVO[k]
								.getValue(35);
						Object currGlorgbookTmp = initAccumVO[k]
								.getValue(77);
						// In combined-org mode, or when both rows lack an org book, only year and
						// currency have to match; otherwise the org book must match too. E.g. an
						// opening row in currency C for book B takes the accumulation row for C
						// and B, not the one for C and another book.
						if (qryvo.getFormatVO().isMultiOrgCombine() || (currGlorgbook == null && currGlorgbookTmp == null)) {
							if (currYear.equals(currYearTmp)
									&& currtype.equals(currtypeTmp)) {
								pos = k;
								break;
							}
						} else {
							if (currYear.equals(currYearTmp)
									&& currtype.equals(currtypeTmp)
									&& currGlorgbook.equals(currGlorgbookTmp)) {
								pos = k;
								break;
							}
						}
					}
					// On a match the accumulated debit and credit fields 9 to 16 are copied onto
					// the opening row; without a match the row keeps its own values.
					if (pos != -1) {
						vos[i].setValue(10, initAccumVO[pos].getValue(10));
						vos[i].setValue(11, initAccumVO[pos].getValue(11));
						vos[i].setValue(12, initAccumVO[pos].getValue(12));
						vos[i].setValue(9, initAccumVO[pos].getValue(9));
						vos[i].setValue(14, initAccumVO[pos].getValue(14));
						vos[i].setValue(15, initAccumVO[pos].getValue(15));
						vos[i].setValue(16, initAccumVO[pos].getValue(16));
						vos[i].setValue(13, initAccumVO[pos].getValue(13));
					}
				}

			}
		} catch (Exception e) {
			// Any exception ends the whole pass and is only logged; rows updated before it keep
			// their new values.
			Log.getInstance(this.getClass()).info("设置起初累计出错!");

		}
	}

	/**
	 * 按语言设置科目名称
	 * 
	 * @param mode 0--中文 1--英文
	 */
	protected DetailBSVO[] appendSubjInfo(DetailBSVO[] param,
			GlQueryVO p_qryVO, int mode) throws Exception {

		// 中文作为默认值处理
		if (mode == 0) {
			// Mode 0 returns the input unchanged, even null, because the names already on the rows
			// are used as they are.
			return param;
		}
		if (param == null || param.length == 0) {
			return null;
		}

		String glorgbooks[] = (p_qryVO.getPk_glorgbook());

		// A single bucket collects the distinct codes, and its lookup below uses only the first
		// queried org book.
		Object accSubjCodesPerGlorgbook[] = new Object[1];
		Vector vGlorgbookPlusAccsubj = new Vector();
		// 收集不重复的科目编码
		for (int j = 0; j < param.length; j++) {
			// Only rows with a non-blank name in field 64 contribute their code from field 63;
			// contains keeps each code once, so the lookup gets no duplicates.
			if (param[j].getValue(64) != null
					&& !param[j].getValue(64).toString()
							.trim().equals("")) {
				if (!vGlorgbookPlusAccsubj.contains(param[j].getValue(
						63).toString()))
					vGlorgbookPlusAccsubj.addElement(param[j].getValue(
							63).toString());
			}
		}
		accSubjCodesPerGlorgbook[0] = vGlorgbookPlusAccsubj;

		Vector vAccsubjVO = new Vector();
		for (int i = 0; i < accSubjCodesPerGlorgbook.length; i++) {
			if (((Vector) accSubjCodesPerGlorgbook[i]).size() == 0) {
				continue;
			}
			String accCodes[] = new String[((Vector) accSubjCodesPerGlorgbook[i])
					.size()];
			((Vector) accSubjCodesPerGlorgbook[i]).copyInto(accCodes);
			IAccsubjDataQuery accsubjQuery = (IAccsubjDataQuery) NCLocator.getInstance()
					.lookup(IAccsubjDataQuery.class.getName());
			// Looks the codes up in one remote call per bucket; every returned VO is added to the
			// candidate list.
			AccsubjVO[] AccsubjVOs = accsubjQuery.queryAccsubjVosByCodes(
					glorgbooks[i], null, accCodes);
			for (int k = 0; k < AccsubjVOs.length; k++) {
				vAccsubjVO.addElement(AccsubjVOs[k]);
			}
		}
		for (int i = 0; i < vAccsubjVO.size(); i++) {
			if (vAccsubjVO.elementAt(i) == null) {
				vAccsubjVO.removeElementAt(i);
			}
		}
		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(64) == null
					|| param[i].getValue(64).toString()
							.trim().equals("")) {
				continue;
			}
			// Rows with a blank name are skipped; the others take the first candidate whose code
			// equals field 63.
			String sAcc = param[i].getValue(63).toString();

			AccsubjVO aAccsubjVO = null;
			try {
				for (int j = 0; j < vAccsubjVO.size(); j++) {
					if (sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
							.getSubjcode())) {
						aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
						break;
					}
				}
				// Mode 1 replaces field 64 with the English name; other mode values leave the name
				// as it is.
				switch (mode) {
				case 0:
					break;
				case 1:
					param[i].setValue(64, aAccsubjVO
							.getEngsubjname());
					break;
				default:
					break;
				}

			} catch (NullPointerException ne) {
				// A code with no candidate leaves aAccsubjVO null, so the English-name read throws
				// and field 64 gets text -000270.
				param[i].setValue(64, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000270"));
			}
		}

		return param;
	}

	/**
	 * 多个组织账簿时追加总计行
	 */
	private DetailBSVO[] appendTotal(DetailBSVO[] vos, GlQueryVO p_qryVO) {
		// Null or empty input is returned as is.
		if (vos == null || vos.length == 0) {
			return vos;
		}
		// 不超过1个组织账簿时
		if (p_qryVO.getPk_glorgbook().length <= 1) {
			return vos;
		}

		// total and rst are created on the first qualifying row, so when no row qualifies both
		// stay null and the input comes back unchanged.
		DetailBSVO total = null;

		DetailBSVO[] rst = null;
		try {
			// Only rows whose field 190 is ROW_Total and whose field 191 is 0 are summed; field
			// 191 is the subtotal field index, and the debug legend lists 0 as the month field, so
			// these are the per-month total rows of each book.
			for (int i = 0; i < vos.length; i++) {
				// 只做合计
				if ((vos[i].getValue(190) != null)
						&& (((Integer) vos[i].getValue(190))
								.compareTo(DetailBSConstant.ROW_Total) == 0)
						&& ((Integer) vos[i].getValue(191))
								.intValue() == 0) {
					if (total == null) {
						rst = new DetailBSVO[vos.length + 1];
						total = new DetailBSVO();
						total.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"));
						// 总计行
						total.setValue(190, DetailBSConstant.ROW_GRANDTOTAL);
					}
					// Outside all-currency mode fields 9, 10, 13 and 14 are summed too; fields 11,
					// 12, 15 and 16 are summed in every mode.
					if (!p_qryVO.getCurrTypeName().equals(
							CurrTypeConst.ALL_CURRTYPE())) {
						total.setValue(10, add(total.getValue(10), vos[i].getValue(10)));
						total.setValue(9, add(total.getValue(9), vos[i].getValue(9)));
						total.setValue(14, add(total.getValue(14), vos[i].getValue(14)));
						total.setValue(13, add(total.getValue(13), vos[i].getValue(13)));
					}
					// E.g. two books whose month total rows hold 100 and 50 in field 12 give a
					// grand total row with 150 in field 12.
					total.setValue(12, add(total.getValue(12), vos[i].getValue(12)));
					total.setValue(16, add(total.getValue(16), vos[i].getValue(16)));
					total.setValue(11, add(total.getValue(11), vos[i].getValue(11)));
					total.setValue(15, add(total.getValue(15), vos[i].getValue(15)));
				}
			}
			// When no row qualified, total is null here and this call throws; the catch logs it
			// and, since rst is also null, the input is returned.
			total.setUserData(new String(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000269")));
		} catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		if (rst == null) {
			return vos;
		}

		// The result is the input rows followed by the single grand total row at the end.
		System.arraycopy(vos, 0, rst, 0, vos.length);
		rst[vos.length] = total;
		return rst;

	}

	/**
	 * Collapses rows into summary rows by running CIntelVO with a CSumTool over sixteen amount
	 * fields (17 to 24 and 9 to 16). In all-currency mode rows are sorted by currency and then
	 * assistant, otherwise by assistant only. The output tool is told not to output detail rows,
	 * so only generated summary rows come back. Each input row needs an AppendVO in its user data,
	 * because it is cloned.
	 */
	public DetailBSVO[] combineAss(DetailBSVO param[], GlQueryVO m_qryVO)
			throws Exception {
		CIntelVO tt = new CIntelVO();
		// 全币种时先按币种排序再按辅助项排序
		int intSumLimit = 1;
		int[] intSortIndex;
		// The sum level is 1 in all-currency mode and 0 otherwise, one less than the number of
		// sort keys chosen here.
		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSortIndex = new int[] { 40, 60 };
			intSumLimit = 1;
		} else {
			intSortIndex = new int[] { 60 };
			intSumLimit = 0;
		}
		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);

		genTool.setSortIndex(intSortIndex);

		genTool.setGetSortTool(this);

		CSumTool sumTool = new CSumTool();

		// Both balance fields 17 to 24 and occurrence fields 9 to 16 are added up within each
		// group.
		int sumIndex[] = new int[] { 22, 23, 24, 21, 18, 19, 20, 17,
				9, 10, 11, 12, 13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1);
		CDataSource datasource = new CDataSource();
		Vector vecVos = new Vector();
		Object userData = null;
		// Each row's user data is cloned and cleared and its field 60 is replaced by the query's
		// assistant VOs; only the clone from the last row is kept in userData.
		for (int i = 0; i < param.length; i++) {
			userData = ((AppendVO) param[i].getUserData()).clone();
			param[i].setUserData(null);
			param[i].setValue(60, m_qryVO.getAssVos());
			vecVos.addElement(param[i]);
		}
		// Rows are sorted through genTool, whose sort tool is this class, before they reach the
		// data source.
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));

		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}
		// Setup errors above are only logged, and the result vector is still read.
		Vector recVector = tt.getResultVector();
		final DetailBSVO[] VOs = new DetailBSVO[recVector.size()];
		recVector.copyInto(VOs);

		// Every output row gets the same user data, the clone taken from the last input row, so
		// all of them share its opening flags.
		for (int i = 0; i < VOs.length; i++) {
			VOs[i].setUserData(userData);
		}
		return VOs;
	}

	/**
	 * 计算平均单价
	 */
	private DetailBSVO[] computeAveragePrice(DetailBSVO oldBSVO[],
			GlQueryVO p_qryVO) throws Exception {
		// Null or empty input returns null; otherwise field 67 is written in place on every row.
		if (oldBSVO == null || oldBSVO.length == 0) {
			return null;
		}

		for (int i = 0; i < oldBSVO.length; i++) {
			// Price field 67 is the balance amount divided by the balance quantity in field 31:
			// field 34 for local currency, 33 for auxiliary, 32 otherwise. Null operands count as
			// zero; e.g. 600 in field 32 and 4 in field 31 give 150.
			if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(34),
						oldBSVO[i].getValue(31)));
			} else if (p_qryVO.getCurrTypeName().equals(
					CurrTypeConst.AUX_CURRTYPE())) {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(33),
						oldBSVO[i].getValue(31)));
			} else {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(32),
						oldBSVO[i].getValue(31)));
			}
		}
		return oldBSVO;

	}

	/**
	 * 计算余额，生成合计行和累计行
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO vos[],
			GlQueryVO p_qryVO) throws Exception {
		// Null or empty input returns null; the rows are copied into a Vector for CDataSource.
		Vector vecVO = new Vector();
		if (vos == null || vos.length == 0) {
			return null;
		}
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}
		String currTypeName = null;
		String strInitSummary[] = null;
		String strSummary[] = null;
		int[] intSortIndex = null;
		int intLimitSumGen = 0;
		int intUpSumGen = 0;
		CGenTool genTool = new CGenTool();
		currTypeName = p_qryVO.getCurrTypeName();

		// Sort keys, the lower sum level and the upper sum level all come from the currency mode
		// and combine flag; in every case the lower level is the sort key count minus 2 and the
		// upper level is the count minus 1.
		intSortIndex = getSortIndex(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());
		genTool.setSortIndex(intSortIndex);

		intLimitSumGen = getLimitSumGen(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());
		genTool.setLimitSumGen(intLimitSumGen);
		intUpSumGen = getUpSumGen(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());
		genTool.setUpSumGen(intUpSumGen);
		UFDCBalanceTool balanceTool = new UFDCBalanceTool();

		// Each balance field pairs with the expression at the same position, e.g. field 22 with
		// [1022]+[14] and field 17 with [1017]+[9], so each balance column is tied to one
		// occurrence field; the expression syntax belongs to UFDCBalanceTool.
		int[] balanceIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17 };
		String relateExpression[] = { "[1022]+[14]",
									  "[1023]+[15]",
									  "[1024]+[16]",
									  "[1021]+[13]",
									  "[1018]+[10]",
									  "[1019]+[11]",
									  "[1020]+[12]",
									  "[1017]+[9]" };

		balanceTool.setBalanceIndex(balanceIndex);

		balanceTool.setRelateIndex(relateExpression);

		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		// Period queries use their own start and end periods; date queries map both dates to
		// periods of the first org book through the period cache.
		if (p_qryVO.isQueryByPeriod()) {
			startPeriod = p_qryVO.getPeriod();
			endPeriod = p_qryVO.getEndPeriod();
		} else {
			UFDate startDay = p_qryVO.getDate();
			UFDate endDay = p_qryVO.getEndDate();
			startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], startDay).getMonth();
			endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], endDay).getMonth();
		}
		Vector period = new Vector();
		period.addElement(startPeriod);
		// Steps from the start period with getNextPeriod until it equals the end period, e.g.
		// start 03 and end 05 give 03, 04 and 05 if each call returns the next month; a null step
		// ends the loop with null as the last entry.
		while (startPeriod != null && !startPeriod.equals(endPeriod)) {
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);
		}

		// A fresh tool replaces the one used only for stepping periods and receives the finished
		// period list.
		outputTool = new COutPutTool();
		String p[] = new String[period.size()];
		period.copyInto(p);
		outputTool.setPeriod(p);

		// getSummary returns one opening text and one summary text per sort key for the same
		// arguments, so each sum level gets its own row label.
		strInitSummary = (getSummary(currTypeName, p_qryVO.getFormatVO().isMultiOrgCombine()))[0];
		strSummary = (getSummary(currTypeName, p_qryVO.getFormatVO().isMultiOrgCombine()))[1];

		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setGenTool(genTool);
		// Summary texts go into field 3 and row properties are required, which fills field 190
		// that appendTotal and appendYearPeriodAccum read later.
		outputTool.setSummaryCol(3);
		outputTool.setRequireRowPro(true);
		outputTool.setSortIndex(intSortIndex);

		CDataSource datasource = new CDataSource();
		// Rows are sorted with the same genTool before summing, since the tool groups on the sort
		// keys.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
		int sumIndex[] = new int[] { 9, 10, 11, 12, 13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			Vector recVector = tt.getResultVector();
			// An empty result keeps the input array, so the caller then gets the rows without
			// balances.
			if (recVector != null && recVector.size() > 0) {
				vos = new DetailBSVO[recVector.size()];
				recVector.copyInto(vos);
			}
			return vos;
		} catch (Throwable e) {
			// Any Throwable is logged and rethrown as a plain Exception carrying only its message.
			Log.getInstance(this.getClass()).error(e);
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 按币种和组织账簿计算期初累计
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {
		// Null or empty input returns null; otherwise the result holds one row per currency and
		// org book among the rows flagged m_blnIsInitSum, and the input rows are not changed.
		if (vos == null || vos.length == 0) {
			return null;
		}
		// 期初累计 vector
		Vector v = new Vector();

		// 计算期初累计

		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initAccumVO = null;
				// 期初累计
				AppendVO append = (AppendVO) vos[i]
						.getUserData();
				// Only rows marked by dealQueryData or the accumulation queries count; opening and
				// detail rows are skipped.
				if (append != null
						&& append.m_blnIsInitSum)
				{
					Object currtype = vos[i].getValue(40);
					Object pk_glorgbook = vos[i].getValue(77);
					boolean isMatched = false;
					if (v.size() != 0) {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(40);
							Object glorgbookTmp = ((DetailBSVO) v.elementAt(j)).getValue(77);
							// Currency must be equal, and the org book must be equal or null on
							// both rows, so rows without a book form their own group per currency.
							if (currtypeTmp.equals(currtype) && (glorgbookTmp == null ? pk_glorgbook == null : glorgbookTmp.equals(pk_glorgbook))) {
								initAccumVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						if (initAccumVO == null) {
							// The first row of each key is cloned, so its own amounts start the
							// sum and the input row stays unchanged.
							initAccumVO = (DetailBSVO) vos[i].clone();
							v.addElement(initAccumVO);
							isMatched = false;
						}
					} else {
						initAccumVO = (DetailBSVO) vos[i].clone();
						v.addElement(initAccumVO);
						isMatched = false;
					}

					// Later rows of the same key add fields 9 to 16; e.g. field 10 values 30 and
					// 20 in one currency and book give one row with 50.
					if (isMatched) {
						initAccumVO.setValue(10, add(initAccumVO.getValue(10), vos[i].getValue(10)));
						initAccumVO.setValue(11, add(initAccumVO.getValue(11), vos[i].getValue(11)));
						initAccumVO.setValue(12, add(initAccumVO.getValue(12), vos[i].getValue(12)));
						initAccumVO.setValue(9, add(initAccumVO.getValue(9), vos[i].getValue(9)));
						initAccumVO.setValue(14, add(initAccumVO.getValue(14), vos[i].getValue(14)));
						initAccumVO.setValue(15, add(initAccumVO.getValue(15), vos[i].getValue(15)));
						initAccumVO.setValue(16, add(initAccumVO.getValue(16), vos[i].getValue(16)));
						initAccumVO.setValue(13, add(initAccumVO.getValue(13), vos[i].getValue(13)));
					}
				}

			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).info("计算期初累计出错!");
		}

		// After an exception the result holds only the groups built before it.
		DetailBSVO[] resvos = new DetailBSVO[v.size()];
		v.copyInto(resvos);
		return resvos;
	}


	/**
	 * 按币种合并期初行，其余行排在期初行之前
	 */
	private DetailBSVO[] sumInit(DetailBSVO[] vos, GlQueryVO qryVO) throws Exception {
		// Null or empty input returns null; opening rows are merged per currency, the others pass
		// through in their order.
		if (vos == null || vos.length == 0) {
			return null;
		}
		// 期初 vector
		Vector v = new Vector();
		ArrayList aList = new ArrayList();
		// 合并期初

		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				// Only rows flagged m_blnIsInit are merged; rows flagged only m_blnIsInitSum go
				// into the other list.
				if (append != null &&
						append.m_blnIsInit) {
					Object currtype = vos[i].getValue(40);
					boolean isMatched = false;
					if (v.size() != 0) {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(40);
							// Rows are matched on currency alone, so opening balances from
							// different org books end up in one row.
							if (currtypeTmp.equals(currtype))
							{
								initVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						// Seeds for a second or later currency are cloned with their org book key
						// in field 77 kept.
						if (initVO == null) {
							initVO = (DetailBSVO) vos[i].clone();
							v.addElement(initVO);
							isMatched = false;
						}
					} else {
						// The very first opening row's clone has its org book cleared, so that
						// merged row belongs to no single book.
						initVO = (DetailBSVO) vos[i].clone();
						initVO.setValue(77, null);
						v.addElement(initVO);
						isMatched = false;
					}

					// Matched rows add their balance fields 17 to 24 into the merged row; the
					// occurrence fields are not summed.
					if (isMatched) {
						initVO.setValue(18, add(initVO.getValue(18), vos[i].getValue(18)));
						initVO.setValue(19, add(initVO.getValue(19), vos[i].getValue(19)));
						initVO.setValue(20, add(initVO.getValue(20), vos[i].getValue(20)));
						initVO.setValue(17, add(initVO.getValue(17), vos[i].getValue(17)));

						initVO.setValue(22, add(initVO.getValue(22), vos[i].getValue(22)));
						initVO.setValue(23, add(initVO.getValue(23), vos[i].getValue(23)));
						initVO.setValue(24, add(initVO.getValue(24), vos[i].getValue(24)));
						initVO.setValue(21, add(initVO.getValue(21), vos[i].getValue(21)));
					}

				}
				else {
					aList.add(vos[i]);
				}
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).info("合并期初出错!");
		}
		DetailBSVO[] init = new DetailBSVO[v.size()];
		v.copyInto(init);
		DetailBSVO[] other = new DetailBSVO[aList.size()];
		aList.toArray(other);

		// Other rows come first and merged opening rows last, e.g. five detail rows and three
		// opening rows in two currencies give 5 + 2 rows.
		DetailBSVO[] rst = new DetailBSVO[init.length + other.length];
		System.arraycopy(other, 0, rst, 0, other.length);
		System.arraycopy(init, 0, rst, other.length, init.length);

		return rst;
	}

	/**
	 * 查询需要打印的数据
	 * 
	 * @return Object 需要打印的数据
	 * @param p_qryVO 查询条件VO
	 */
	@Override
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {

		// Mode 0 keeps the stored subject names; mode 1 replaces them with English names in
		// appendSubjInfo.
		int mode = 0;	// 0--中文 1--英文

		// Only the language code "English", compared after trimming and ignoring case, selects
		// mode 1.
		if (InvocationInfoProxy.getInstance().getLangCode().trim().equalsIgnoreCase("English")) {
			mode = 1;
		}

		// 取出数据
		DetailBSVO[] allDetailVO = dealQueryData(p_qryVO);
		// The quantity digit count comes from parameter BD501 of the base org book's corp and is
		// set on every row; dealQueryData never returns null, so the loop has an array.
		Integer quantiNum = SysinitAccessor.getInstance().getParaInt(BDGLOrgBookAccessor.getPk_corp(p_qryVO.getBaseGlOrgBook()), "BD501");
		for (DetailBSVO vo : allDetailVO) {
			vo.setQuantitydigitNum(quantiNum);
		}
		// Voucher types are joined before voucher numbers are padded, and currency names are set
		// before any sorting by currency.
		allDetailVO = adjustVoucherType(allDetailVO);
		// -- 币种--币名

		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);

		// 处理凭证号
		formatVoucherNO(allDetailVO, 4);

		// Books type 2 with assistant sort style 1 splits rows by assistant combination, and each
		// group runs its own sort, accumulation, balance and cleanup. This branch skips sumInit,
		// appendYearPeriodAccum, appendTotal and appendGlorgbookInfo.
		if (p_qryVO.getBooksType() == 2
				&& p_qryVO.getAssSortStyle() == 1) {
			// 按核算项目分类排序
			DetailBSVO returnDetailVO[] = new DetailBSVO[0];
			Vector vTemp = groupByAssVos(allDetailVO);
			for (int i = 0; i < vTemp.size(); i++) {
				DetailBSVO tempDetailVO[] = (DetailBSVO[]) vTemp
						.get(i);

				// Within a group rows sort by assistant, org book, currency, date field 1, subject
				// code, then fields 271, 25 and 2.
				sort(tempDetailVO, new int[] { 60, 77, 40, 1, 63, 271, 25, 2 });

				// 期初累计
				DetailBSVO tempInitAccumVO[] = computeInitAccum(
						tempDetailVO, p_qryVO);
				// 合计行和本月累计行和本年累计行
				tempDetailVO = computeEndBalance(tempDetailVO,
						p_qryVO);
				// 追加期初累计行
				appendInitAccum(
						tempDetailVO, tempInitAccumVO,
						p_qryVO);

				// The group's accumulation rows are filtered and cleared before subject names and
				// prices are added.
				tempDetailVO = adjustResult(tempDetailVO, p_qryVO);
				// 增加科目名称
				appendSubjInfo(tempDetailVO, p_qryVO, mode);
				// 计算平均单价
				tempDetailVO = computeAveragePrice(tempDetailVO,
						p_qryVO);

				// Groups are appended in the order groupByAssVos returns them, which is ascending
				// by group key.
				final DetailBSVO[] tmpForMerge = new DetailBSVO[returnDetailVO.length
						+ tempDetailVO.length];
				System.arraycopy(returnDetailVO, 0, tmpForMerge, 0,
						returnDetailVO.length);
				System.arraycopy(tempDetailVO, 0, tmpForMerge,
						returnDetailVO.length, tempDetailVO.length);
				returnDetailVO = tmpForMerge;
			}
			allDetailVO = returnDetailVO;

		} else {
			// Books type 3 puts subject code ahead of year and period; all-currency mode sorts by
			// currency first. Sort types other than 0 or 1 leave the key list null.
			if (p_qryVO.getBooksType() == 3) {
				int[] intSortIndex = null;

				int sortType = p_qryVO.getFormatVO().getSortType();
				String strCurrTypeName = p_qryVO.getCurrTypeName();
				if (sortType == 0) {
					if (!strCurrTypeName.equals(CurrTypeConst
							.ALL_CURRTYPE())) {
						intSortIndex = new int[] { 63, 35, 0, 1, 271, 25, 2, 60 };
					} else {
						intSortIndex = new int[] { 40, 63, 35, 0, 1, 60 };
					}
				} else if (sortType == 1) {
					if (!strCurrTypeName.equals(CurrTypeConst
							.ALL_CURRTYPE())) {
						intSortIndex = new int[] { 63, 35, 0, 271, 25, 2, 60 };
					} else {
						intSortIndex = new int[] { 40, 63, 35, 0, 271, 25, 2, 60 };
					}
				}
				sort(allDetailVO, intSortIndex);
			} else {
				// 排序

				sort(allDetailVO, getSortKeys(p_qryVO));
			}
			// 期初累计
			DetailBSVO[] initAccumVO = computeInitAccum(
					allDetailVO, p_qryVO);
			// 合并期初
			if (p_qryVO.getFormatVO().isMultiOrgCombine()) {
				// Opening accumulation was computed before this merge, so it still holds one row
				// per org book while the opening rows are merged per currency.
				allDetailVO = sumInit(allDetailVO, p_qryVO);
			}


			// Several books without combining get separate balances per book; groupByFields only
			// joins adjacent rows, so this relies on the earlier sort putting field 77 first, as
			// getSortKeys does in uncombined mode.
			if (p_qryVO.getPk_glorgbook() != null
					&& p_qryVO.getPk_glorgbook().length > 1
					&& !p_qryVO.getFormatVO().isMultiOrgCombine()) {
				// 按组织账簿分组分别计算余额
				Vector vSource = groupByFields(allDetailVO, new int[] { 77 });

				Vector vResult = new Vector();

				for (int i = 0; i < vSource.size(); i++) {
					Vector vTemp = (Vector) vSource.elementAt(i);
					final DetailBSVO[] vosSource = new DetailBSVO[vTemp.size()];
					vTemp.copyInto(vosSource);
					// Each book's rows get their own balances and total rows, and the results are
					// joined in group order.
					DetailBSVO[] vosResult = computeEndBalance(vosSource, p_qryVO);
					for (int j = 0; j < vosResult.length; j++) {
						vResult.addElement(vosResult[j]);
					}
				}
				allDetailVO = new DetailBSVO[vResult.size()];
				vResult.copyInto(allDetailVO);
			} else {
				// 合计行和各月累计行和本年累计行
				allDetailVO = computeEndBalance(allDetailVO, p_qryVO);
			}

			// 追加期初累计行
			appendInitAccum(allDetailVO,
					initAccumVO, p_qryVO);

			// 追加本月累计/本年累计行
			allDetailVO = appendYearPeriodAccum(allDetailVO, p_qryVO);

			// 追加总计
			if (p_qryVO.getPk_glorgbook() != null
					&& p_qryVO.getPk_glorgbook().length > 1) {
				// The grand total over all books is added after the accumulation rows and before
				// adjustResult clears fields.
				allDetailVO = appendTotal(allDetailVO, p_qryVO);
			}

			// Cleanup runs after totals so the filter and field clearing also reach the generated
			// rows; the book name is then added with mode 0.
			allDetailVO = adjustResult(allDetailVO, p_qryVO);
			// 增加科目名称
			appendSubjInfo(allDetailVO, p_qryVO, mode);
			// 计算平均单价
			allDetailVO = computeAveragePrice(allDetailVO,
					p_qryVO);
			// 显示账簿
			allDetailVO = appendGlorgbookInfo(allDetailVO,
					p_qryVO, 0);
		}

		return allDetailVO;
	}

	/**
	 * Collects every raw row for the query: accumulation and opening rows for each year slice,
	 * then all detail entries. The opening and accumulation rows carry their AppendVO flags, and
	 * detail rows are added last.
	 */
	public DetailBSVO[] dealQueryData(GlQueryVO p_qryVO) throws Exception {
		// 处理查询条件

		GlQueryVO qryVOs[] = dealQueryVO(p_qryVO);

		Vector vecDetail = new Vector();

		DetailBSVO[] allDetailVO = null;
		// One pass per query VO from dealQueryVO; only the first pass also fetches the
		// accumulation rows.
		for (int i = 0; i < qryVOs.length; i++) {

			// 查询数据

			DetailBSVO accYearDetailbsVOs[] = null;
			DetailBSVO accDetailbsVOs[] = null;

			// 期初数据
			DetailBSVO origDetailbsVOs[] = null;
			// Accumulation rows are queried with the caller's VO, not the per-year slice, and only
			// once.
			if (i == 0) {
				if (p_qryVO.getBooksType() == 2
						&& p_qryVO.getAssSortStyle() == 1) {
					// Both branches run the same query; the assistant sort style only decides
					// whether appendAssInfo sums the rows.
					accYearDetailbsVOs = queryAccOccurYear(p_qryVO);
					accYearDetailbsVOs = appendAssInfo(
							accYearDetailbsVOs, p_qryVO, false);
				} else {
					accYearDetailbsVOs = queryAccOccurYear(p_qryVO);
					accYearDetailbsVOs = appendAssInfo(
							accYearDetailbsVOs, p_qryVO, true);
				}
				// 设置期初累计标志
				for (int j = 0; accYearDetailbsVOs != null
						&& j < accYearDetailbsVOs.length; j++) {
					// The new AppendVO replaces any user data left by the query or by combineAss,
					// so every row here carries only the accumulation flag.
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true;
					accYearDetailbsVOs[j]
							.setUserData(append);
				}

				accDetailbsVOs = queryAccOccurPeriod(p_qryVO);
				accDetailbsVOs = appendAssInfo(
						accDetailbsVOs, p_qryVO, true);
				// 设置期初累计标志
				for (int j = 0; accDetailbsVOs != null
						&& j < accDetailbsVOs.length; j++) {
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true;
					accDetailbsVOs[j]
							.setUserData(append);
				}
			}

			// Opening balances are queried for each year slice, summed by assistant unless books
			// type 2 with assistant sort style 1 asks to keep them apart.
			if (qryVOs[i].getBooksType() == 2
					&& qryVOs[i].getAssSortStyle() == 1) {
				origDetailbsVOs = queryInit(qryVOs[i]);
				origDetailbsVOs = appendAssInfo(
						origDetailbsVOs, p_qryVO, false);
			} else {
				origDetailbsVOs = queryInit(qryVOs[i]);
				origDetailbsVOs = appendAssInfo(
						origDetailbsVOs, p_qryVO, true);
			}

			// 设置期初标志
			for (int j = 0; origDetailbsVOs != null
					&& j < origDetailbsVOs.length; j++) {
				// Each opening row gets a new AppendVO with only the opening flag set.
				AppendVO append = new AppendVO();
				append.m_blnIsInit = true;
				origDetailbsVOs[j]
						.setUserData(append);
			}

			// Rows are collected as year accumulation, period accumulation, then opening rows; the
			// sort in dealQuery decides their final order.
			for (int j = 0; accYearDetailbsVOs != null
					&& j < accYearDetailbsVOs.length; j++) {
				vecDetail.addElement(accYearDetailbsVOs[j]);
			}
			for (int j = 0; accDetailbsVOs != null
					&& j < accDetailbsVOs.length; j++) {
				vecDetail.addElement(accDetailbsVOs[j]);
			}
			for (int j = 0; origDetailbsVOs != null
					&& j < origDetailbsVOs.length; j++) {
				vecDetail.addElement(origDetailbsVOs[j]);
			}
		}

		// Detail entries for all year slices are fetched at once and their assistant info is
		// joined but never summed.
		DetailBSVO detailbsVOs[] = queryOccur(qryVOs);
		detailbsVOs = appendAssInfo(detailbsVOs, p_qryVO, false);

		// 如果合并同一凭证中分录
		detailbsVOs = combineInSameVoucher(detailbsVOs, p_qryVO);

		// Combined detail rows are added after every accumulation and opening row.
		for (int j = 0; detailbsVOs != null
				&& j < detailbsVOs.length; j++) {
			vecDetail.addElement(detailbsVOs[j]);
		}

		allDetailVO = new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);
		return allDetailVO;
	}

	/**
	 * For the auxiliary and local names the currency key is set to that name constant; this
	 * changes the caller's VO, which dealQuery keeps using afterwards.
	 */
	public GlQueryVO[] dealQueryVO(GlQueryVO p_qryVO) throws Exception {
		if (p_qryVO.getCurrTypeName().trim().equals(
				CurrTypeConst.AUX_CURRTYPE())) {
			p_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());
		}

		if (p_qryVO.getCurrTypeName().trim().equals(
				CurrTypeConst.LOC_CURRTYPE())) {
			p_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE());
		}
		GlQueryVOTool qryVOTool = new GlQueryVOTool();
		// classifyQueryVOByYear returns the slices that dealQueryData loops over, and element 0 is
		// the pass that also fetches accumulation rows.
		GlQueryVO[] qryVOs = qryVOTool.classifyQueryVOByYear(p_qryVO);
		return qryVOs;
	}

	/**
	 * Divides the two values parsed as UFDouble, with null counted as zero; e.g. div("600", "4")
	 * gives 150.
	 */
	private UFDouble div(Object value1, Object value2) {
		UFDouble temp1 = (value1 == null) ? new UFDouble(0) : new UFDouble(value1.toString());
		UFDouble temp2 = (value2 == null) ? new UFDouble(0) : new UFDouble(value2.toString());
		return temp1.div(temp2);
	}

	/**
	 * 格式化凭证号，不足位数时前补0
	 * @param data
	 * @param bitLen
	 * @throws Exception
	 */
	private void formatVoucherNO(DetailBSVO[] data, int bitLen)
			throws Exception {
		// Null or empty input returns at once; blank voucher numbers are skipped and the rest are
		// rewritten in field 2.
		if (data == null || data.length == 0) {
			return;
		}
		for (int i = 0; i < data.length; i++) {
			Object voucherNO = data[i].getValue(2);
			String strNO = "";
			if (voucherNO == null || voucherNO.toString().trim().equals("")) {
				continue;
			} else {
				String no = voucherNO.toString().trim();
				// The zero count is bitLen minus the trimmed length, never below zero; e.g. "37"
				// with bitLen 4 needs 2 zeros and becomes "0037", while "12345" stays as it is.
				int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length()
						: 0;
				Object value = numberMap.get(new Integer(zeroNum));
				// A zero count caches an empty string, which this check treats as a miss, so it is
				// rebuilt each time with the same result.
				if (value == null || value.equals("")) {
					for (int k = 0; k < zeroNum; k++) {
						strNO = strNO + "0";
					}
					numberMap.put(new Integer(zeroNum), strNO);
				} else {
					strNO = value.toString();
				}
				strNO = strNO + no;
				data[i].setValue(2, strNO);
			}
		}
	}


	/**
	 * Joins each item's check type key with commas, e.g. keys A and B give "A,B"; null input gives
	 * null and an empty array gives "".
	 */
	private String getAssVOTypePks(AssVO[] assVOs) {
		if (assVOs == null) {
			return null;
		}
		String sTemp = "";
		for (int i = 0; i < assVOs.length; i++) {
			sTemp = sTemp + "," + assVOs[i].getPk_Checktype();
		}
		if (!sTemp.equals("")) {
			// Drops the leading comma added before the first item.
			sTemp = sTemp.substring(1);
		}
		return sTemp;
	}

	/**
	 * 拼接辅助核算值的编码和名称
	 * 
	 * @return String
	 * @param assVOs nc.vo.glcom.ass.AssVO[]
	 */
	private String getAssVOValueCodeAndNames(AssVO[] assVOs) {
		// For each item joins value code and name with no separator, then comma-joins the items;
		// e.g. code 01 with name X and code 02 with name Y give "01X,02Y".
		if (assVOs == null) {
			return null;
		}
		String sTemp = "";
		for (int i = 0; i < assVOs.length; i++) {
			sTemp = sTemp + "," + assVOs[i].getCheckvaluecode()
					+ assVOs[i].getCheckvaluename();
		}
		if (!sTemp.equals("")) {
			sTemp = sTemp.substring(1);
		}
		return sTemp;
	}

	/**
	 * @return int
	 */
	private int getLimitSumGen(String strCurrTypeName, boolean isMultiOrgCombine) {
		// Returns the lowest sum level for computeEndBalance: 1 or 0 when combined, 2 or 1 when
		// not, the larger value in all-currency mode; it always equals the getSortIndex length
		// minus 2.
		int intSumgenLimit = 0;
		if (isMultiOrgCombine) {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				intSumgenLimit = 1;
			} else {
				intSumgenLimit = 0;
			}
		} else {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				intSumgenLimit = 2;
			} else {
				intSumgenLimit = 1;
			}
		}
		return intSumgenLimit;
	}

	/**
	 * Asks the remote period service for the period holding the given date in the given org book;
	 * strDate has to be in a form UFDate accepts.
	 */
	protected GlPeriodVO getPeriod(String pk_glorgbook, String strDate)
			throws Exception {
		GlPeriodVO periodvo = GLPubProxy
				.getRemoteGlPeriod().getPeriod(pk_glorgbook,
						new UFDate(strDate));
		return periodvo;
	}

	/**
	 * 
	 * @return int[]
	 */
	private int[] getSortIndex(String strCurrTypeName,
			boolean isMultiOrgCombine) {
		// Balance grouping keys: year 35 and period 0, preceded by currency 40 in all-currency
		// mode and by org book 77 when books are not combined.
		int[] intSortIndex = null;
		if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (isMultiOrgCombine) {
				intSortIndex = new int[] { 35, 0 };
			} else {
				intSortIndex = new int[] { 77, 35, 0 };
			}
		} else {
			if (isMultiOrgCombine) {
				intSortIndex = new int[] { 40, 35, 0 };
			} else {
				intSortIndex = new int[] { 77, 40, 35, 0 };
			}
		}
		return intSortIndex;
	}

	/**
	 * 根据排序方式和是否合并多组织账簿取排序字段
	 * @param vo
	 * @return
	 */
	private int[] getSortKeys(GlQueryVO vo) {
		// Row sort keys by sort type and combine flag; sort types other than 0 or 1 return null,
		// which then goes to sort as the key list.
		int[] keys = null;
		int type = vo.getFormatVO().getSortType();
		boolean multiComb = vo.getFormatVO().isMultiOrgCombine();
		// 合并的情况下
		if (multiComb) {
			if (type == 0) {
				keys = new int[] { 1, 40, 271, 25, 2, 65 };
			} else if (type == 1) {
				keys = new int[] { 40, 35, 0, 271, 25, 2, 65 };
			}

		} else {
			if (type == 0) {
				keys = new int[] { 77, 40, 1, 271, 25, 2, 65 };
			} else if (type == 1) {
				keys = new int[] { 77, 40, 35, 0, 271, 25, 2, 65 };
			}
		}
		return keys;
	}

	/**
	 * @return nc.vo.glcom.sorttool.ISortTool
	 */
	public ISortTool getSortTool(Object objCompared) {
		// Returns the shared assistant sort tool whatever is being compared, creating it on the
		// first call; null comes back only if creating it throws.
		try {
			if (m_assSortTool == null) {
				m_assSortTool = new CAssSortTool();
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}
		return m_assSortTool;
	}

	/**
	 * One-argument variant: all-currency mode gets four opening and four summary texts, others
	 * three; dealQuery and computeEndBalance use the two-argument form.
	 */
	private String[][] getSummary(String strCurrTypeName) {
		String[][] strSummarys = new String[2][];
		String strInitSummary[] = null;
		String strSummary[] = null;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {

			strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")};

			strSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"),
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")};
		} else {

			strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")};

			strSummary = new String[] {	NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"),
										NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")
			};
		}
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;

		return strSummarys;
	}

	/**
	 * Returns opening texts in element 0 and summary texts in element 1; both have one entry per
	 * key that getSortIndex returns for the same arguments, e.g. three for one currency without
	 * combining.
	 */
	private String[][] getSummary(String strCurrTypeName,
			boolean isMultiOrgCombine) {
		String[][] strSummarys = new String[2][];
		String strInitSummary[] = null;
		String strSummary[] = null;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (isMultiOrgCombine) {
				strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")};
				strSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")
				};
			} else {
				strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")};
				strSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")
				};
			}
		} else {
			if (isMultiOrgCombine) {
				strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"), NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")};
				strSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"), NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")};
			} else {
				strInitSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"),
												NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")
				};
				strSummary = new String[] { NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000115"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"),
											NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254")
				};
			}
		}
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;

		return strSummarys;
	}

	/**
	 * @return int
	 */
	private int getUpSumGen(String strCurrTypeName, boolean isMultiOrgCombine) {
		// Returns the highest sum level for computeEndBalance, always the getSortIndex length
		// minus 1, e.g. 3 for all currencies without combining.
		int upSumgen = 0;
		if (isMultiOrgCombine) {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				upSumgen = 2;
			} else {
				upSumgen = 1;
			}
		} else {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				upSumgen = 3;
			} else {
				upSumgen = 2;
			}
		}
		return upSumgen;
	}

	/**
	 * 附加凭证类别信息
	 * 
	 * @param vos nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	protected DetailBSVO[] adjustVoucherType(DetailBSVO[] vos) {
		// Null or empty input is returned as is; otherwise voucher type data is joined onto each
		// row.
		if (vos == null || vos.length == 0) {
			return vos;
		}
		try {
			// Loads every voucher type in one query, passing null as the filter.
			Vouchertype vouchertype = new Vouchertype();
			VouchertypeVO[] currVOs = vouchertype.queryAll(null);

			VoWizard wizard = new VoWizard();
			// Row field 25 is matched to type field 1, and type fields 14 and 3 are copied into
			// row fields 271 and 25, so field 25 is overwritten with the type's field 3.
			wizard.setMatchingIndex(new int[] { 25 }, new int[] { 1 });
			wizard.setAppendIndex(new int[] { 271, 25 }, new int[] { 14, 3 });
			wizard.setLeftClass(DetailBSVO.class);
			if (currVOs != null && currVOs.length != 0) {
				// With an empty type list the rows are returned unchanged; every exception is
				// swallowed the same way.
				Object obj[] = wizard.concat((IVoAccess[]) vos, (IVoAccess[]) currVOs, false);
				vos = new DetailBSVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
		} catch (Exception e) {
		}
		return vos;
	}

	/**
	 * Splits rows into groups per assistant combination and returns them as DetailBSVO[] entries
	 * of a Vector, in ascending key order. Opening and accumulation rows are first merged per key
	 * and currency by mergeData; the merged rows change in place.
	 */
	private Vector groupByAssVos(DetailBSVO oldVOs[]) throws Exception {
		Vector vReturn = new Vector();
		if (oldVOs == null || oldVOs.length == 0) {
			return vReturn;
		}
		Hashtable hTemp = new Hashtable();
		Vector vTemp = new Vector();
		Vector v1 = new Vector();
		Vector v2 = new Vector();
		Vector v3 = new Vector();
		// A row flagged both opening and accumulation counts as opening; rows without an AppendVO
		// count as detail.
		for (int i = 0; i < oldVOs.length; i++) {
			if (oldVOs[i]
					.getUserData() != null
					&& ((AppendVO) oldVOs[i]
							.getUserData()).m_blnIsInit) {
				v1.addElement(oldVOs[i]);
			} else if (oldVOs[i]
					.getUserData() != null
					&& ((AppendVO) oldVOs[i]
							.getUserData()).m_blnIsInitSum) {
				v2.addElement(oldVOs[i]);
			} else {
				v3.addElement(oldVOs[i]);
			}
		}

		DetailBSVO[] voInit = (v1.size() == 0) ? (new DetailBSVO[0])
				: (DetailBSVO[]) Convertor.convertVectorToArray(v1);
		DetailBSVO[] voInitSum = (v2.size() == 0) ? (new DetailBSVO[0])
				: (DetailBSVO[]) Convertor.convertVectorToArray(v2);
		DetailBSVO[] voDetail = (v3.size() == 0) ? (new DetailBSVO[0])
				: (DetailBSVO[]) Convertor.convertVectorToArray(v3);

		// Detail rows are never merged; only opening and accumulation rows are collapsed per
		// assistant key and currency.
		DetailBSVO[] init = mergeData(voInit);
		DetailBSVO[] initSum = mergeData(voInitSum);

		// Rows are joined as opening, then accumulation, then detail, and each group keeps that
		// order.
		DetailBSVO[] newVOs = new DetailBSVO[init.length + initSum.length
				+ voDetail.length];
		System.arraycopy(init, 0, newVOs, 0, init.length);
		System.arraycopy(initSum, 0, newVOs, init.length, initSum.length);
		System.arraycopy(voDetail, 0, newVOs, initSum.length + init.length,
				voDetail.length);
		oldVOs = newVOs;

		// The key is type keys plus code and name text; a row with null field 60 gets the key
		// "nullnull", so all such rows share one group.
		for (int i = 0; i < oldVOs.length; i++) {
			String sTemp = getAssVOTypePks((AssVO[]) oldVOs[i].getValue(60));
			String sTempNames = getAssVOValueCodeAndNames((AssVO[]) oldVOs[i].getValue(60));
			String sTempKey = sTemp + sTempNames;
			if (hTemp.get(sTempKey) == null) {
				vTemp = new Vector();
				vTemp.addElement(oldVOs[i]);
				hTemp.put(sTempKey, vTemp);
			} else {
				((Vector) hTemp.get(sTempKey)).addElement(oldVOs[i]);
			}
		}

		// Hashtable key order is unspecified, so the keys are collected and sorted below.
		Enumeration eAllkeys = hTemp.keys();
		Vector vGroupKeys = new Vector();
		while (eAllkeys.hasMoreElements()) {
			String key = (String) eAllkeys.nextElement();
			vGroupKeys.addElement(key);
		}
		String[] sGroupKeys = (String[]) Convertor
				.convertVectorToArray(vGroupKeys);
		// 分组键升序排列
		for (int i = sGroupKeys.length; --i >= 0;) {
			// Bubble sort by String.compareTo; e.g. keys "B1" and "A2" end up as "A2" then "B1".
			for (int j = 0; j < i; j++) {
				if (sGroupKeys[j].compareTo(sGroupKeys[j + 1]) > 0) {
					String tmpString = sGroupKeys[j];
					sGroupKeys[j] = sGroupKeys[j + 1];
					sGroupKeys[j + 1] = tmpString;
				}
			}
		}
		for (int i = 0; i < sGroupKeys.length; i++) {
			String key = sGroupKeys[i];
			Vector vvTemp = (Vector) hTemp.get(key);
			DetailBSVO[] resvos = (DetailBSVO[]) Convertor
					.convertVectorToArray(vvTemp);
			vReturn.addElement(resvos);

		}

		return vReturn;
	}

	/**
	 * Null or empty input returns an empty array; rows with the same assistant key and currency
	 * are merged into the first such row, which is changed in place.
	 */
	private DetailBSVO[] mergeData(DetailBSVO[] oldVOs) throws Exception {
		if (oldVOs == null || oldVOs.length == 0) {
			return new DetailBSVO[0];
		}
		Hashtable hTemp = new Hashtable();
		DetailBSVO bsVO;
		for (int i = 0; i < oldVOs.length; i++) {
			String sTemp = getAssVOTypePks((AssVO[]) oldVOs[i].getValue(60));
			String sTempNames = getAssVOValueCodeAndNames((AssVO[]) oldVOs[i].getValue(60));
			// Currency is part of the key, so the same assistant values in two currencies stay in
			// separate rows.
			String sTempCurr = oldVOs[i].getValue(40)
					.toString();//币种
			String sTempKey = sTemp + sTempNames + sTempCurr;
			// The first row of a key is stored itself, not a copy, and later rows add into it.
			if (hTemp.get(sTempKey) == null) {
				hTemp.put(sTempKey, oldVOs[i]);
			} else {
				bsVO = (DetailBSVO) hTemp.get(sTempKey);
				// The stored row's flag decides what is added: accumulation rows add occurrence
				// fields 9 to 16, opening rows add balance fields 17 to 24, e.g. balances 100 and
				// 40 in field 18 give 140.
				if (((AppendVO) bsVO
						.getUserData()).m_blnIsInitSum) {

					UFDouble creditAmount = add(bsVO.getValue(14), oldVOs[i].getValue(14));
					bsVO.setValue(14, creditAmount);

					UFDouble creditAuxAmount = add(bsVO.getValue(15), oldVOs[i].getValue(15));

					bsVO.setValue(15, creditAuxAmount);

					UFDouble creditLocAmount = add(bsVO.getValue(16), oldVOs[i].getValue(16));
					bsVO.setValue(16, creditLocAmount);

					UFDouble creditQuant = add(bsVO.getValue(13), oldVOs[i].getValue(13));
					bsVO.setValue(13, creditQuant);

					UFDouble debitAmount = add(bsVO.getValue(10), oldVOs[i].getValue(10));
					bsVO.setValue(10, debitAmount);

					UFDouble debitAuxAmount = add(bsVO.getValue(11), oldVOs[i].getValue(11));
					bsVO.setValue(11, debitAuxAmount);

					UFDouble debitLocAmount = add(bsVO.getValue(12), oldVOs[i].getValue(12));
					bsVO.setValue(12, debitLocAmount);

					UFDouble debitQuant = add(bsVO.getValue(9), oldVOs[i].getValue(9));
					bsVO.setValue(9, debitQuant);

				} else if (((AppendVO) bsVO
						.getUserData()).m_blnIsInit) {

					UFDouble balanceCreditAmount = add(bsVO.getValue(22), oldVOs[i].getValue(22));
					bsVO.setValue(22,
							balanceCreditAmount);

					UFDouble balanceCreditAuxAmount = add(bsVO.getValue(23), oldVOs[i].getValue(23));
					bsVO.setValue(23,
							balanceCreditAuxAmount);

					UFDouble balanceCreditLocAmount = add(bsVO.getValue(24), oldVOs[i].getValue(24));
					bsVO.setValue(24,
							balanceCreditLocAmount);

					UFDouble balanceCreditQuant = add(bsVO.getValue(21), oldVOs[i].getValue(21));
					bsVO.setValue(21,
							balanceCreditQuant);

					UFDouble balanceDebitAmount = add(bsVO.getValue(18), oldVOs[i].getValue(18));
					bsVO.setValue(18,
							balanceDebitAmount);

					UFDouble balanceDebitAuxAmount = add(bsVO.getValue(19), oldVOs[i].getValue(19));
					bsVO.setValue(19,
							balanceDebitAuxAmount);

					UFDouble balanceDebitLocAmount = add(bsVO.getValue(20), oldVOs[i].getValue(20));
					bsVO.setValue(20,
							balanceDebitLocAmount);

					UFDouble balanceDebitQuant = add(bsVO.getValue(17), oldVOs[i].getValue(17));
					bsVO.setValue(17,
							balanceDebitQuant);
				}
			}
		}

		// Output order follows the Hashtable enumeration, which is unspecified, so callers must
		// not rely on it.
		Enumeration eAllkeys = hTemp.keys();
		Vector vGroup = new Vector();
		while (eAllkeys.hasMoreElements()) {
			String key = (String) eAllkeys.nextElement();
			vGroup.addElement(hTemp.get(key));
		}
		DetailBSVO[] result = (DetailBSVO[]) Convertor
				.convertVectorToArray(vGroup);

		return result;
	}

	/**
	 * 按日期查询时，查询当月月初至查询开始日之前的发生额作为期初累计
	 * 
	 * @param p_queryVO GlQueryVO
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO)
			throws Exception {
		// Period queries have no partial month to cover, so they return null.
		if (p_queryVO.isQueryByPeriod()) {
			return null;
		}
		// Works on a clone so the caller's date range and grouping stay unchanged.
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		queryVO.setQueryByPeriod(false);
		String strDate = queryVO.getDate().toString();
		// The range becomes the first day of the start date's month up to the query start date,
		// with setIncludeLast(false) passed on to the service.
		queryVO.setEndDate(queryVO.getDate());
		GlPeriodVO periodvo = getPeriod(
				(queryVO.getPk_glorgbook())[0],
				queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();
		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false);
		// A query that starts on the first day of its month has no earlier days in that month, so
		// null is returned.
		if (strDate.equals(strStartDate.toString())) {
			return null;
		}
		String currTypeName = queryVO.getCurrTypeName();
		// Grouping adds currency in all-currency mode and org book when books are not combined.
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				queryVO.setGroupFields(new int[] { 7, 2, 3 });
			} else {
				queryVO.setGroupFields(new int[] { 7, 31, 2, 3 });
			}
		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				queryVO.setGroupFields(new int[] { 2, 3 });
			} else {
				queryVO.setGroupFields(new int[] { 31, 2, 3 });
			}
		}
		GlBalanceVO[] glbalanceVOs = getRemoteCommAccBook().getOccur(queryVO);


		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();

		int[] intIndexTriAcc;
		int[] intIndexInit;
		// Matching pairs are read by position, e.g. row field 77 with balance field 31 and row
		// field 35 with balance field 2.
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 40, 35, 35 };
				intIndexInit = new int[] { 7, 2, 2 };
			} else {
				intIndexTriAcc = new int[] { 40, 77, 35, 35 };
				intIndexInit = new int[] { 7, 31, 2, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 35, 35 };
				intIndexInit = new int[] { 2, 2 };
			} else {
				intIndexTriAcc = new int[] { 77, 35, 35 };
				intIndexInit = new int[] { 31, 2, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		wizard.setLeftClass(DetailBSVO.class);
		// Balance fields 2, 3, 31 and 7 fill year, period, org book and currency, and balance
		// fields 10 to 17 fill occurrence fields 9 to 16.
		wizard.setAppendIndex(
				new int[] { 62, 63, 64, 61, 60, 35, 0, 77, 40, 4,
						9, 10, 11, 12, 13, 14, 15, 16 },
				new int[] { 4, 5, 6, 19, 20, 2, 3, 31, 7, 8,
						10, 11, 12, 13, 14, 15, 16, 17 });

		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			// The left side is null, so each balance becomes a new DetailBSVO; the last argument
			// is true here, unlike the currency and voucher type joins.
			Object obj[] = wizard.concat((IVoAccess[]) accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}

		// 设置期初累计标志
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			// Each row gets a new AppendVO with only the accumulation flag, which computeInitAccum
			// looks for.
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * 查询本年第一期至查询起始期间之前的发生额作为期初累计
	 * 
	 * @param p_queryVO
	 *            GlQueryVO
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO)
			throws Exception {


		// Works on a clone so the caller's periods stay unchanged.
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();

		// A date query is turned into a period query for the start date's period, taking that
		// period's year and month as the end.
		if (!queryVO.isQueryByPeriod()) {
			GlPeriodVO periodvo = getPeriod(
					(queryVO.getPk_glorgbook())[0],
					queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		} else {
			queryVO.setEndPeriod(queryVO.getPeriod());
		}


		// The range always starts at period "01"; e.g. a query starting in period 05 asks for 01
		// through 05, with setIncludeLast(false) passed on.
		queryVO.setPeriod("01");
		queryVO.setIncludeLast(false);

		// Grouping adds currency in all-currency mode and org book when books are not combined,
		// matching the queryInit grouping.
		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				queryVO.setGroupFields(new int[] { 2 });
			} else {
				queryVO.setGroupFields(new int[] { 31, 2 });
			}
		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				queryVO.setGroupFields(new int[] { 7, 2 });
			} else {
				queryVO.setGroupFields(new int[] { 7, 31, 2 });
			}
		}
		GlBalanceVO[] glbalanceVOs = getRemoteCommAccBook().getOccur(queryVO);


		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();

		int[] intIndexTriAcc;
		int[] intIndexInit;
		// Matching pairs row fields 62, 35 and optionally 77 and 40 with balance fields 4, 2, 31
		// and 7 by position.
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 62, 35 };
				intIndexInit = new int[] { 4, 2 };
			} else {
				intIndexTriAcc = new int[] { 77, 62, 35 };
				intIndexInit = new int[] { 31, 4, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 40, 62, 35 };
				intIndexInit = new int[] { 7, 4, 2 };
			} else {
				intIndexTriAcc = new int[] { 40, 77, 62, 35 };
				intIndexInit = new int[] { 7, 31, 4, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(
				new int[] { 62, 63, 64, 61, 60, 35, 0, 77, 40, 4,
						9, 10, 11, 12, 13, 14, 15, 16 },
				new int[] { 4, 5, 6, 19, 20, 2, 3, 31, 7, 8,
						10, 11, 12, 13, 14, 15, 16, 17 });

		// With no balances returned, accVOs stays null and null is returned.
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object obj[] = wizard.concat((IVoAccess[]) accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}

		// 设置期初累计标志
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * 查询期初余额
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO nc.vo.glcom.balance.GlQueryVO
	 */
	protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {
		//1. set query params
		String currTypeName = p_qryVO.getCurrTypeName();
		// Unlike the occurrence queries, this sets the flag and grouping on the given VO itself,
		// so the caller's slice is changed.
		p_qryVO.setIncludeLast(false);

		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_qryVO.getFormatVO().isMultiOrgCombine()) {
				p_qryVO.setGroupFields(new int[] { 2 });
			} else {
				p_qryVO.setGroupFields(new int[] { 31, 2 });
			}
		} else {
			if (p_qryVO.getFormatVO().isMultiOrgCombine()) {
				p_qryVO.setGroupFields(new int[] { 7, 2 });
			} else {
				p_qryVO.setGroupFields(new int[] { 7, 31, 2 });
			}
		}

		// Opening balances come back grouped by year, plus currency and org book as chosen above.
		GlBalanceVO initBalanceVOs[] = getRemoteCommAccBook().getBeginBalance(p_qryVO);


		DetailBSVO origDetailbsVOs[] = null;

		// The null passed in is ignored; adjustOrigData builds the rows and returns null when
		// there are no balances.
		origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);
		return origDetailbsVOs;
	}

	/**
	 * 查询明细发生数据
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO nc.vo.glcom.balance.GlQueryVO[]
	 */
	protected DetailBSVO[] queryOccur(GlQueryVO p_qryVO[]) throws Exception {
		// Runs one detail query per slice and returns all rows in one array, empty when nothing is
		// found.
		Vector vecRec = new Vector();
		for (int i = 0; i < p_qryVO.length; i++) {
			// Each slice is cloned before setting includeLast to true, so the slices used by
			// queryInit stay unchanged.
			GlQueryVO queryVO = (GlQueryVO) p_qryVO[i].clone();
			queryVO.setIncludeLast(true);
			String currTypeName = queryVO.getCurrTypeName();
			// All-currency mode adds currency 7 to the grouping.
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				queryVO.setGroupFields(new int[] { 31, 2, 3, 4, 19 });
			} else {
				queryVO.setGroupFields(new int[] { 7, 31, 2, 3, 4, 19 });
			}
			GlDetailVO gldetailVOs[] = getRemoteCommAccBook().getDetailBook(queryVO);
			DetailBSVO detailVO = null;
			if (gldetailVOs != null && gldetailVOs.length != 0) {
				for (int k = 0; k < gldetailVOs.length; k++) {
					// Each detail VO is wrapped in a new DetailBSVO; no AppendVO is set here.
					detailVO = new DetailBSVO(gldetailVOs[k]);
					vecRec.addElement(detailVO);
				}
			}

		}
		DetailBSVO[] vos = new DetailBSVO[vecRec.size()];
		vecRec.copyInto(vos);
		return vos;
	}

	/**
	 * Sorts the array in place with a shell sort by the given field indices, using this class as
	 * the sort tool provider.
	 */
	public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
		// Arrays with fewer than two rows are left as they are.
		if (vosToSorted != null && vosToSorted.length > 1) {
			CShellSort objShellSort = new CShellSort();
			CVoSortTool objVoSortTool = new CVoSortTool();
			new CAssArraySortTool2();
			objVoSortTool.setSortIndex(iIndex);
			objVoSortTool.setGetSortTool(this);
			// 排序
			try {
				// Any error is logged and the array is left in whatever order the sort had
				// reached.
				objShellSort.sort(vosToSorted, objVoSortTool, false);
			} catch (Throwable e) {
				Log.getInstance(this.getClass()).error(e);
			}
		}
	}

	/**
	 * 追加本月累计、本年累计行
	 * @param vos
	 * @param qryvo
	 * @return
	 * @throws Exception
	 */
	private DetailBSVO[] appendYearPeriodAccum(DetailBSVO[] vos, GlQueryVO qryvo) throws Exception {
		// Without year accumulation display, or with no rows, the input is returned unchanged.
		if (!qryvo.getFormatVO().isShowYearAcc() || vos == null || vos.length == 0) {
			return vos;
		}

		// 按日期跨年查询时不补累计
		if (qryvo.isQueryByPeriod() == false && (qryvo.getEndDate().getYear() - qryvo.getDate().getYear()) > 0) {
			// Date queries that cross a year boundary are logged and returned unchanged.
			Log.getInstance(this.getClass()).info("注意：跨年查询不支持补本年累计数据!");
			return vos;
		}
		// Null summaries become "", so the equals calls on field 3 below never meet null on input
		// rows.
		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getValue(3) == null) {
				vos[i].setValue(3, "");
			}
		}
		String currTypeName = qryvo.getCurrTypeName();
		boolean multiCombine = qryvo.getFormatVO().isMultiOrgCombine();
		int[] intSortIndex = null;
		// Compares the currency name with text -000116; a match adds currency 40 to the group
		// keys.
		if (currTypeName.equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000116"))) {
			if (multiCombine) {
				intSortIndex = new int[] { 40 };
			} else {
				intSortIndex = new int[] { 77, 40 };
			}
		} else {
			if (multiCombine) {
				intSortIndex = new int[] {};
			} else {
				intSortIndex = new int[] { 77 };
			}
		}

		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		// Period queries take the start period and the first two characters of the end period;
		// date queries map both dates through the first org book's period cache.
		if (qryvo.isQueryByPeriod()) {
			startPeriod = qryvo.getPeriod();
			endPeriod = qryvo.getEndPeriod().substring(0, 2);
		} else {
			UFDate startDay = qryvo.getDate();
			UFDate endDay = qryvo.getEndDate();
			startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					qryvo.getPk_glorgbook()[0], startDay).getMonth();
			endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					qryvo.getPk_glorgbook()[0], endDay).getMonth();
		}

		Vector period = new Vector();
		period.addElement(startPeriod);

		// 取会计年度的所有期间及期间结束日
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(qryvo.getPk_glorgbook()[0]);
		// Loads the first org book's calendar for the query year, or the start date's year, so
		// monthsCache maps each month to its end date.
		calendar.set(qryvo.getYear() == null ? String.valueOf(qryvo.getDate().getYear()) : qryvo.getYear());
		AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
		String[] glorgbookPeriods = new String[months.length];
		HashMap monthsCache = new HashMap();
		for (int i = 0; i < months.length; i++) {
			monthsCache.put(months[i].getMonth(), months[i].getEnddate());
			glorgbookPeriods[i] = months[i].getMonth();
		}
		// The output tool gets the calendar's months, so getNextPeriod below steps through that
		// year's periods.
		outputTool.setPeriod(glorgbookPeriods);
		while (startPeriod != null && !startPeriod.equals(endPeriod)) {

			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);
		}
		// The source stack holds the input so the last row pops first; the middle stack gathers
		// one group, leaving its first row on top; the result stack builds the output with the
		// earliest row at the bottom.
		Stack sourceStack = new Stack();
		Stack middleStack = new Stack();
		Stack resultStack = new Stack();
		Vector resultVector = new Vector();
		//初始化 source Stack
		for (int i = 0; i < vos.length; i++) {
			sourceStack.push(vos[i]);
		}
		//初始化 vTool
		CVoSortTool vTool = new CVoSortTool();
		vTool.setSortIndex(intSortIndex);

		// Moves one row at a time to the middle stack; a group is complete when the source is
		// empty or its next row differs on the group keys.
		while (true) {
			//Vo入中间栈
			middleStack.push(sourceStack.pop());
			//确定是否为边界数据
			if (sourceStack.empty() || vTool.compare(middleStack.peek(), sourceStack.peek()) != 0) {
				//期间校验
				String curPeriod = (String) period.firstElement();
				// The walk runs from the first to the last queried period; "ZZ" sorts after every
				// two-digit period, so setting it ends the walk.
				String lastPeriod = (String) period.lastElement();
				while (curPeriod.compareTo(lastPeriod) <= 0) {
					//获取中间栈期间
					String sourcePeriod = null;
					String resultPeriod = null;
					// With the group used up, the source period is the period after curPeriod, or
					// "ZZ" past the end.
					if (middleStack.empty()) {
						sourcePeriod = period.indexOf(curPeriod) + 1 <= period.size() - 1 ? (String) period.elementAt(period.indexOf(curPeriod) + 1) : "ZZ";
					} else {
						Integer midRowPro = (Integer) ((DetailBSVO) middleStack.peek()).getValue(190);
						// Accumulation, opening and grand total rows move straight to the result
						// without moving curPeriod.
						if (midRowPro != null &&
						   (midRowPro.compareTo(DetailBSConstant.ROW_ACC) == 0 ||
						    midRowPro.compareTo(DetailBSConstant.ROW_INIT) == 0 ||
						    midRowPro.compareTo(DetailBSConstant.ROW_GRANDTOTAL) == 0)) {
							resultStack.push(middleStack.pop());
							continue;
						} else {
							sourcePeriod = (String) ((DetailBSVO) middleStack.peek()).getValue(0);
						}
					}
					// The result period is the first period when the result is empty or its top is
					// opening text -000000, the last period for accumulation or grand total rows,
					// else the top row's own period.
					if (resultStack.empty()) {
						resultPeriod = (String) period.firstElement();
					} else {
						Integer rstRowPro = (Integer) ((DetailBSVO) resultStack.peek()).getValue(190);
						if (((DetailBSVO) resultStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000")))
							resultPeriod = (String) period.firstElement();
						else if (rstRowPro != null && (rstRowPro.compareTo(DetailBSConstant.ROW_ACC) == 0 || rstRowPro.compareTo(DetailBSConstant.ROW_GRANDTOTAL) == 0))
							resultPeriod = (String) period.lastElement();
						else
							resultPeriod = (String) ((DetailBSVO) resultStack.peek()).getValue(0);
					}
					// step is the gap in period list positions, with "ZZ" counted as 100; e.g.
					// periods 03, 04, 05 with the result in 03 and the next row in 05 give step 2.
					int step = (sourcePeriod.equals("ZZ") ? 100 : period.indexOf(sourcePeriod)) - (resultPeriod.equals("ZZ") ? 100 : period.indexOf(resultPeriod));
					// A gap of more than one period adds month and year rows; an empty result gets
					// new ones marked ROW_Total with field 191 set to 0 or 35.
					if (step > 1) {
						if (resultStack.empty()) {
							//本月累计Vo
							DetailBSVO monthAcc = new DetailBSVO();
							//本年累计Vo
							DetailBSVO yearAcc = new DetailBSVO();
							monthAcc.setValue(0, resultPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							monthAcc.setValue(190, DetailBSConstant.ROW_Total);
							monthAcc.setValue(191, new Integer(0));
							resultStack.push(monthAcc);
							yearAcc.setValue(0, resultPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							yearAcc.setValue(45, monthsCache.get(curPeriod));
							yearAcc.setValue(190, DetailBSConstant.ROW_Total);
							yearAcc.setValue(191, new Integer(35));
							resultStack.push(yearAcc);
						} else if (((DetailBSVO) resultStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"))) {
							//本月累计Vo
							DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							//本年累计Vo
							DetailBSVO yearAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							// After an opening row, its clones become month and year rows for
							// curPeriod; the month row's fields 9 to 16 are cleared, while the
							// year row keeps the opening amounts.
							monthAcc.setValue(0, curPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							monthAcc.setValue(9, null);
							monthAcc.setValue(10, null);
							monthAcc.setValue(11, null);
							monthAcc.setValue(12, null);
							monthAcc.setValue(13, null);
							monthAcc.setValue(14, null);
							monthAcc.setValue(15, null);
							monthAcc.setValue(16, null);
							resultStack.push(monthAcc);
							yearAcc.setValue(0, curPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							resultStack.push(yearAcc);
						}
					} else if (step == 0) {
						// In the same period the next row moves onto the result, after empty month
						// and year rows when the group is already used up.
						if (middleStack.empty()) {
							//本月累计Vo
							DetailBSVO monthAcc = new DetailBSVO();
							//本年累计Vo
							DetailBSVO yearAcc = new DetailBSVO();
							monthAcc.setValue(0, resultPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							resultStack.push(monthAcc);
							yearAcc.setValue(0, resultPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							resultStack.push(yearAcc);
						}
						resultStack.push(middleStack.pop());
					} else if (step == 1) {
						// An adjacent period adds new month and year rows on an empty result or
						// clones after an opening row, like the gap case.
						if (resultStack.empty()) {
							//本月累计Vo
							DetailBSVO monthAcc = new DetailBSVO();
							//本年累计Vo
							DetailBSVO yearAcc = new DetailBSVO();
							monthAcc.setValue(0, resultPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							resultStack.push(monthAcc);
							yearAcc.setValue(0, resultPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							resultStack.push(yearAcc);
						} else if (((DetailBSVO) resultStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000000"))) {
							//本月累计Vo
							DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							//本年累计Vo
							DetailBSVO yearAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							monthAcc.setValue(0, curPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							monthAcc.setValue(9, null);
							monthAcc.setValue(10, null);
							monthAcc.setValue(11, null);
							monthAcc.setValue(12, null);
							monthAcc.setValue(13, null);
							monthAcc.setValue(14, null);
							monthAcc.setValue(15, null);
							monthAcc.setValue(16, null);
							resultStack.push(monthAcc);
							yearAcc.setValue(0, curPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							resultStack.push(yearAcc);
						} else if (((DetailBSVO) resultStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"))) {
							// When the result top and the next row both carry year text, a month
							// row is cloned in front and the pending year row gets the period end
							// date in fields 45 and 1; otherwise the row simply moves.
							if (!middleStack.isEmpty() && ((DetailBSVO) middleStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"))) {
								//本月累计Vo
								DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
								monthAcc.setValue(0, curPeriod);
								monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
								monthAcc.setValue(190, DetailBSConstant.ROW_Total);
								monthAcc.setValue(191, new Integer(0));
								monthAcc.setValue(45, monthsCache.get(curPeriod));
								monthAcc.setValue(9, null);
								monthAcc.setValue(10, null);
								monthAcc.setValue(11, null);
								monthAcc.setValue(12, null);
								monthAcc.setValue(13, null);
								monthAcc.setValue(14, null);
								monthAcc.setValue(15, null);
								monthAcc.setValue(16, null);
								resultStack.push(monthAcc);
								((DetailBSVO) middleStack.peek()).setValue(45, monthsCache.get(curPeriod));
								((DetailBSVO) middleStack.peek()).setValue(1, monthsCache.get(curPeriod));
							} else {
								resultStack.push(middleStack.pop());
							}
						} else if (middleStack.isEmpty()) {
							// 中间栈为空,需要补末尾期间累计
							DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							// A used-up group whose last row is neither opening nor year text gets
							// a month row for the next period, with fields 9 to 16 cleared.
							monthAcc.setValue(0, sourcePeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							monthAcc.setValue(9, null);
							monthAcc.setValue(10, null);
							monthAcc.setValue(11, null);
							monthAcc.setValue(12, null);
							monthAcc.setValue(13, null);
							monthAcc.setValue(14, null);
							monthAcc.setValue(15, null);
							monthAcc.setValue(16, null);
							resultStack.push(monthAcc);
						}
					} else {
						// A negative step is logged and ends this group's period walk.
						Log.getInstance(this.getClass()).info("此次计算中只包含总计行数据！");
						break;
					}
					// A year row on top closes curPeriod: if it belongs to an earlier period,
					// month and year rows for curPeriod are cloned from it, then curPeriod moves
					// on.
					if (((DetailBSVO) resultStack.peek()).getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"))) {
						// 累计行期间与当前期间不一致时补充累计行
						if (!((DetailBSVO) resultStack.peek()).getValue(0).equals(curPeriod)) {
							//本月累计Vo
							DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							//本年累计Vo
							DetailBSVO yearAcc = (DetailBSVO) ((DetailBSVO) resultStack.peek()).clone();
							monthAcc.setValue(0, curPeriod);
							monthAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000254"));
							monthAcc.setValue(45, monthsCache.get(curPeriod));
							monthAcc.setValue(9, null);
							monthAcc.setValue(10, null);
							monthAcc.setValue(11, null);
							monthAcc.setValue(12, null);
							monthAcc.setValue(13, null);
							monthAcc.setValue(14, null);
							monthAcc.setValue(15, null);
							monthAcc.setValue(16, null);
							resultStack.push(monthAcc);
							yearAcc.setValue(0, curPeriod);
							yearAcc.setValue(3, NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"));
							yearAcc.setValue(45, monthsCache.get(curPeriod));
							resultStack.push(yearAcc);
						}
						//下轮循环准备：期间重新赋值
						curPeriod = period.indexOf(curPeriod) == period.size() - 1 ? "ZZ" : (String) period.elementAt(period.indexOf(curPeriod) + 1);
					}
				}
				//结束一轮清栈导入resultVector
				resultVector.addAll(0, resultStack);
				// The finished group was just inserted at the front of resultVector, bottom row
				// first; groups are handled last to first, so the output keeps the input group
				// order.
				resultStack.clear();
				// The outer loop ends only here, after the group holding the first input row is
				// written.
				if (sourceStack.empty())
					break;
			}
		}
		// The result keeps every input row plus the added accumulation rows.
		DetailBSVO[] rstvos = new DetailBSVO[resultVector.size()];
		resultVector.copyInto(rstvos);
		return rstvos;
	}

	/**
	 * Same as add: both values are parsed as UFDouble with null counted as zero, then summed.
	 */
	private UFDouble addValues(Object value1, Object value2) {
		UFDouble temp1 = (value1 == null) ? new UFDouble(0) : new UFDouble(value1.toString());
		UFDouble temp2 = (value2 == null) ? new UFDouble(0) : new UFDouble(value2.toString());
		return temp1.add(temp2);
	}

	/**
	 * Adds vo2's occurrence fields 9 to 16 into vo1 and returns vo1, which is changed in place;
	 * e.g. 10 and 5 in field 10 leave 15 in vo1.
	 */
	private DetailBSVO mergeVoucherRow(DetailBSVO vo1, DetailBSVO vo2)
			throws Exception {
		vo1.setValue(10, addValues(vo1.getValue(10), vo2.getValue(10)));
		vo1.setValue(11, addValues(vo1.getValue(11), vo2.getValue(11)));
		vo1.setValue(12, addValues(vo1.getValue(12), vo2.getValue(12)));
		vo1.setValue(9, addValues(vo1.getValue(9), vo2.getValue(9)));
		vo1.setValue(14, addValues(vo1.getValue(14), vo2.getValue(14)));
		vo1.setValue(15, addValues(vo1.getValue(15), vo2.getValue(15)));
		vo1.setValue(16, addValues(vo1.getValue(16), vo2.getValue(16)));
		vo1.setValue(13, addValues(vo1.getValue(13), vo2.getValue(13)));
		return vo1;
	}

	/**
	 * 合并多余的同一凭证中的明细账行
	 * @param data
	 * @param ruleFields
	 * @return
	 * @throws Exception
	 */
	private DetailBSVO[] combineRowsInVoucher(DetailBSVO[] data, int[] ruleFields)
    throws Exception {
		// Returns the input when it has fewer than two rows; otherwise sorts by voucher 44,
		// subject 62 and currency 40 so mergeable rows sit next to each other.
		if (data == null || data.length < 2) {
			return data;
		}
		// 合并规则（凭证内）：
		// 1 同科目同币种下的借(贷)方分别合并
		// 2 原币有值与无值的行不相互合并
		sort(data, new int[] { 44, 62, 40 });
		Vector result = new Vector();
		String pk_Voucher = null;
		// True while middleAddResult holds a pending merged row that has not yet been added to the
		// result.
		boolean isReadytoAdd = false;
		String pk_next = null;
		DetailBSVO middleAddResult = null;
		for (int i = 0; i < data.length; i++) {
			pk_next = (data[i].getValue(44) == null) ? null
					: data[i].getValue(44).toString();

			//没有凭证主键的记录不参与合并
			if (pk_next != null && !pk_next.trim().equals("")) {

				// When nothing is pending, the current row becomes the pending row.
				if (!isReadytoAdd) {
					middleAddResult = data[i];
				}

				// The first keyed row only starts the pending row; comparisons begin with the next
				// keyed row.
				if (pk_Voucher == null) {
					pk_Voucher = pk_next;
					isReadytoAdd = true;
				}
				else {
					boolean combineFlag = true;

					// Rows merge only with the same subject, the same currency and field 10 null
					// on both or set on both; e.g. one row with field 10 null and one with a value
					// stay apart.
					if (!data[i].getValue(62).equals(middleAddResult.getValue(62))) {
						combineFlag = false;
					}
					if (!data[i].getValue(40).equals(middleAddResult.getValue(40))) {
						combineFlag = false;
					}
					else {
						if ((data[i].getValue(10) == null && middleAddResult.getValue(10) != null)
						   || (data[i].getValue(10) != null && middleAddResult.getValue(10) == null)) {
							combineFlag = false;
						}
					}

					// mergeVoucherRow adds the pending row into the current row, so the current
					// row becomes the merged row.
					if (pk_Voucher.equals(pk_next) && combineFlag) {
						middleAddResult = mergeVoucherRow(data[i], middleAddResult);
					}
					else {
						// A new voucher or a failed rule writes the pending row out and starts a
						// new one with the current row.
						result.addElement(middleAddResult);
						middleAddResult = data[i];
						pk_Voucher = pk_next;
					}
				}
			}
			else {
				// A row with a blank voucher key writes out any pending row, is added as it is and
				// resets the voucher key.
				if (isReadytoAdd) {
					result.addElement(middleAddResult);
					middleAddResult = null;
					isReadytoAdd = false;
				}
				result.addElement(data[i]);
				middleAddResult = null;
				pk_Voucher = null;
			}

		}
		// Writes out the last pending row that the loop left.
		if (isReadytoAdd) {
			result.addElement(middleAddResult);
		}
		data = new DetailBSVO[result.size()];
		result.copyInto(data);
		return data;
	}

	/**
	 * 合并多余的同一凭证中的明细账行，借方和贷方分别合并
	 * @param data
	 * @param qryVO
	 * @return
	 * @throws Exception
	 */
	private DetailBSVO[] combineInSameVoucher(DetailBSVO[] data, GlQueryVO qryVO)
    throws Exception {
		// Runs only with the combine-voucher format flag and at least two rows; otherwise the
		// input is returned.
		if (data == null || data.length < 2 || !qryVO.getFormatVO().isCombineVoucher()) {
			return data;
		}
		Vector vDebit = new Vector();
		Vector vCredit = new Vector();
		DetailBSVO[] rstDebit = null;
		DetailBSVO[] rstCredit = null;
		DetailBSVO[] rst = null;
		//不同方向的分录不相互合并
		for (int i = 0; i < data.length; i++) {
			// A row is debit when field 10, 11 or 12 is nonzero; all other rows, all-zero ones
			// included, count as credit, and the fields are cast to UFDouble.
			if ((data[i].getValue(10) != null
					&& ((UFDouble) data[i].getValue(10)).doubleValue() != 0)
						|| (data[i].getValue(11) != null
						&& ((UFDouble) data[i].getValue(11)).doubleValue() != 0)
						|| (data[i].getValue(12) != null
						&& ((UFDouble) data[i].getValue(12)).doubleValue() != 0)
							) {
				vDebit.addElement(data[i]);
			}
			else {
				vCredit.addElement(data[i]);
			}
		}
		// Debit and credit rows are merged separately, so entries on opposite sides never combine.
		if (vDebit.size() != 0) {
			DetailBSVO[] debitData = new DetailBSVO[vDebit.size()];
			vDebit.copyInto(debitData);
			rstDebit = combineRowsInVoucher(debitData, new int[] { 62, 40 });
		}
		if (vCredit.size() != 0) {
			DetailBSVO[] creditData = new DetailBSVO[vCredit.size()];
			vCredit.copyInto(creditData);
			rstCredit = combineRowsInVoucher(creditData, new int[] { 62, 40 });
		}

		// E.g. three debit rows with the same voucher, subject and currency plus one credit row
		// give 1 + 1 rows.
		rst = new DetailBSVO[(rstDebit == null || rstDebit.length == 0 ? 0 : rstDebit.length)
		                     + (rstCredit == null || rstCredit.length == 0 ? 0 : rstCredit.length)];

		// With both sides present the result is debit rows then credit rows; with one side empty
		// the other side's array is returned as it is.
		if (rstDebit != null && rstDebit.length != 0) {
			if (rstCredit != null && rstCredit.length != 0) {
				System.arraycopy(rstDebit, 0, rst, 0, rstDebit.length);
				System.arraycopy(rstCredit, 0, rst, rstDebit.length, rstCredit.length);
			} else {
				rst = rstDebit;
			}
		} else {
			rst = rstCredit;
		}
		return rst;
	}

	/**
	 * 根据指定的字段，分组Vo
	 * @param oldVOs
	 * @return 数组中相邻且对应字段内容一致的放在一个Vector
	 * @throws Exception
	 */
	private Vector groupByFields(DetailBSVO oldVOs[], int[] fields) throws Exception {
		// Null or empty rows, or no fields, return an empty Vector and not a single group.
		Vector vReturn = new Vector();
		if (oldVOs == null || oldVOs.length == 0) {
			return vReturn;
		}
		if (fields == null || fields.length == 0) {
			return vReturn;
		}
		boolean isSameGroup = false;
		DetailBSVO preVO = null;
		Vector vTemp = new Vector();
		CVoSortTool vTool = new CVoSortTool();
		vTool.setSortIndex(fields);
		// Groups adjacent rows equal on the fields; e.g. field 77 values A, A, B, A give the
		// groups [A, A], [B] and [A].
		for (int i = 0; i < oldVOs.length; i++) {
			if (preVO == null) {
				isSameGroup = true;
			}
			else {
				if (vTool.compare(preVO, oldVOs[i]) == 0) {
					isSameGroup = true;
				}
				else {
					isSameGroup = false;
				}
			}

			// A changed value writes out the finished group and starts a new one.
			if (!isSameGroup) {
				vReturn.addElement(vTemp);
				vTemp = new Vector();
			}

			vTemp.addElement(oldVOs[i]);
			preVO = oldVOs[i];

			// The last row writes out its group, which always holds at least that row.
			if (i == oldVOs.length - 1 && vTemp.size() != 0) {
				vReturn.addElement(vTemp);
			}

		}
		return vReturn;
	}

	/**
	 * Creates the remote service on the first call and returns the same instance afterwards.
	 */
	public ICommAccBookPub getRemoteCommAccBook() {
		if (remoteCommAccBook == null) {
			remoteCommAccBook = GLPubProxy
			.getRemoteCommAccBookPub();
		}
		return remoteCommAccBook;
	}

	/**
	 * Sets the sixty free-item fields 201 to 260 to null on the row.
	 */
	public void setFreeItemNull(DetailBSVO vo) {
		try {
			vo.setValue(201, null);
			vo.setValue(202, null);
			vo.setValue(203, null);
			vo.setValue(204, null);
			vo.setValue(205, null);
			vo.setValue(206, null);
			vo.setValue(207, null);
			vo.setValue(208, null);
			vo.setValue(209, null);
			vo.setValue(210, null);
			vo.setValue(211, null);
			vo.setValue(212, null);
			vo.setValue(213, null);
			vo.setValue(214, null);
			vo.setValue(215, null);
			vo.setValue(216, null);
			vo.setValue(217, null);
			vo.setValue(218, null);
			vo.setValue(219, null);
			vo.setValue(220, null);
			vo.setValue(221, null);
			vo.setValue(222, null);
			vo.setValue(223, null);
			vo.setValue(224, null);
			vo.setValue(225, null);
			vo.setValue(226, null);
			vo.setValue(227, null);
			vo.setValue(228, null);
			vo.setValue(229, null);
			vo.setValue(230, null);
			vo.setValue(231, null);
			vo.setValue(232, null);
			vo.setValue(233, null);
			vo.setValue(234, null);
			vo.setValue(235, null);
			vo.setValue(236, null);
			vo.setValue(237, null);
			vo.setValue(238, null);
			vo.setValue(239, null);
			vo.setValue(240, null);
			vo.setValue(241, null);
			vo.setValue(242, null);
			vo.setValue(243, null);
			vo.setValue(244, null);
			vo.setValue(245, null);
			vo.setValue(246, null);
			vo.setValue(247, null);
			vo.setValue(248, null);
			vo.setValue(249, null);
			vo.setValue(250, null);
			vo.setValue(251, null);
			vo.setValue(252, null);
			vo.setValue(253, null);
			vo.setValue(254, null);
			vo.setValue(255, null);
			vo.setValue(256, null);
			vo.setValue(257, null);
			vo.setValue(258, null);
			vo.setValue(259, null);
			vo.setValue(260, null);
		} catch (Exception e) {
			// The first failing setValue stops the remaining clears and is logged with its
			// message.
			Logger.error(e.getMessage(), e);
		}
	}
}
