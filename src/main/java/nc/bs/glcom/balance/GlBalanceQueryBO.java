/*
 * Builds the rows of a detail ledger as DetailBSVO arrays, whose columns are read and written by
 * integer index. dealQuery is the main path: dealQueryData gathers accumulation, opening and
 * voucher rows through GlBalanceBO; the rows then get currency data and padded voucher numbers and
 * are sorted. End balances are computed through the CIntelVO tools, per book or for all books
 * together, and a chain of fixups adds accumulation and total rows, clears columns by summary
 * text, and fills book and unit price columns. getDetailBSVOs runs dealQuery once per query, fills
 * missing period accumulation rows and orders assistant data, then concatenates the results. Rows
 * are told apart either by the AppendVO flags in their user data or by the summary text in column
 * 3, so a step that adds rows must set what later steps test; numberMap and m_assSortTool are
 * instance state reused across calls.
 */
package nc.bs.glcom.balance;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.asscompute.CAssArraySortTool;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.COutPutTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.multibooks.MultiQryVO;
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
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceQueryBO implements ISortToolProvider {
	/**
	 * Cache from a count of padding zeros to a string of that many "0" characters, filled lazily
	 * by formatVoucherNO and kept for the life of this instance; for example, key 2 maps to "00".
	 */
	HashMap numberMap = new HashMap();

	/**
	 * Created on the first getSortTool call and then handed out for every compared object.
	 */
	CAssSortTool m_assSortTool;

	/**
	 * Runs dealQuery for each query in turn and returns all rows in query order as one flat array.
	 * For each non-null result, the queried subject replaces column 62, accumulation rows are
	 * filled in per period, and assistant data is reordered by appendAssInfo. A query whose result
	 * is null contributes no rows; the returned array is never null but may be empty.
	 */
	public nc.vo.gl.detailbooks.DetailBSVO[] getDetailBSVOs(
			GlQueryVO[] queryVOs, MultiQryVO qryVO) throws Exception {
		// One slot per query; a slot stays null when dealQuery returned null or appendAccumData
		// returned null, and the flattening loop below skips such slots.
		DetailBSVO[][] tmpDetailVOs = new DetailBSVO[queryVOs.length][];

		for (int k = 0; k < queryVOs.length; k++) // 科目的循环k
		{
			DetailBSVO[] detailVO = (DetailBSVO[]) dealQuery(queryVOs[k], qryVO);
			if (detailVO != null) {
				for (int j = 0; j < detailVO.length; j++) {
					// When the query names subjects, the row's own column 62 is kept in column 54
					// and column 62 is overwritten with the first queried subject key, so every
					// row of this query carries the same key there.
					if (queryVOs[k].getPk_accsubj() != null) {
						detailVO[j].setValue(54, detailVO[j].getValue(62));
						detailVO[j].setValue(62, queryVOs[k].getPk_accsubj()[0]);

					}
				}

				// When the currency name matches resource UPP20023030-000116, accumulation filling
				// runs separately on each run of rows sharing column 40, so filled rows copy
				// values only within one currency. classfiedByCurrtype splits on consecutive runs
				// only, so rows must already be ordered by column 40 for each currency to form a
				// single run.
				if (queryVOs[k].getCurrTypeName().equals(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030",
								"UPP20023030-000116")))
				{

					Vector endResult = new Vector();
					Vector dataClassfiedByCurrtype = classfiedByCurrtype(
							detailVO, queryVOs[k]);
					for (int j = 0; dataClassfiedByCurrtype != null
							&& j < dataClassfiedByCurrtype.size(); j++) {
						// Each run from classfiedByCurrtype holds at least one row, so
						// appendAccumData returns a non-null array here and its length can be read
						// without a check.
						DetailBSVO[] tmpVOs = appendAccumData(
								(DetailBSVO[]) dataClassfiedByCurrtype
										.elementAt(j), queryVOs[k]);
						for (int ii = 0; ii < tmpVOs.length; ii++) {
							endResult.addElement(tmpVOs[ii]);
						}
					}
					detailVO = new DetailBSVO[endResult.size()];
					endResult.copyInto(detailVO);
				} else {
					// For an empty array appendAccumData returns null; the slot then ends up null
					// and is skipped when flattening.
					detailVO = appendAccumData(detailVO, queryVOs[k]);
				}
				// The return value is not needed because appendAssInfo writes the reordered
				// assistant arrays back into column 60 of the same row objects; for books type 1
				// it changes nothing.
				appendAssInfo(detailVO, queryVOs[k]);

			}
			tmpDetailVOs[k] = detailVO;
		}
		// Flatten in query order, keeping each query's own row order.
		Vector v = new Vector();
		for (int i = 0; i < tmpDetailVOs.length; i++) {
			for (int k = 0; tmpDetailVOs[i] != null && k < tmpDetailVOs[i].length; k++) {
				v.addElement(tmpDetailVOs[i][k]);
			}
		}
		DetailBSVO[] detailVOs = new DetailBSVO[v.size()];
		v.copyInto(detailVOs);

		return detailVOs;
	}

	/**
	 * 查询并计算明细账数据。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            由查询条件确定的VO。
	 */
	public Object dealQuery(GlQueryVO p_qryVO, MultiQryVO qryVO)
			throws Exception {

		// Passed to appendSubjInfo, where mode 0 returns at once, so column 64 is left as queried
		// on this path.
		int mode = 0;

		// Rows come back in the order built by dealQueryData: accumulation rows and opening rows
		// per year slice, then voucher rows; the sort below reorders them.
		DetailBSVO[] allDetailVO = dealQueryData(p_qryVO);

		// Runs before sorting because the all-currency sort keys start with column 40, which
		// adjustCurrType sets or joins.
		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);

		// Pads column 2 to at least four characters, e.g. "7" becomes "0007", so voucher numbers
		// of up to four digits sort the same as text and as numbers; "12345" stays as it is.
		formatVoucherNO(allDetailVO, 4);

		int[] intSortIndex = null;
		// Only sort types 0 and 1 get a key list; any other value leaves intSortIndex null, and it
		// is passed to sort as is. When the analysis column type equals the fixed literal, year
		// (35) and period (0) lead the keys; otherwise column 63 leads so rows of one subject stay
		// together. Under CurrTypeConst.ALL_CURRTYPE(), column 40 comes first so each currency
		// forms a block, and type 0 includes column 1 after the period where type 1 does not.
		int sortType = p_qryVO.getFormatVO().getSortType(); // 0,1,2,3
		String strCurrTypeName = p_qryVO.getCurrTypeName(); // 当前币种
		if ((qryVO.getMultiFormat().getAnalycolType())
				.equals("会计科目")) {
			if (sortType == 0) {
				if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
					intSortIndex = new int[] { 35, 0, 1, 25, 2, 63, 60 };
				else
					intSortIndex = new int[] { 40, 35, 0, 1, 63, 60 };
			} else if (sortType == 1) {
				if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
					intSortIndex = new int[] { 35, 0, 25, 2, 63, 60 };
				else
					intSortIndex = new int[] { 40, 35, 0, 25, 2, 63, 60 };
			}
		} else {
			if (sortType == 0) {
				if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
					intSortIndex = new int[] { 63, 35, 0, 1, 25, 2, 60 };
				else
					intSortIndex = new int[] { 40, 63, 35, 0, 1, 60 };
			} else if (sortType == 1) {
				if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
					intSortIndex = new int[] { 63, 35, 0, 25, 2, 60 };
				else
					intSortIndex = new int[] { 40, 63, 35, 0, 25, 2, 60 };
			}
		}

		// 排序
		sort(allDetailVO, intSortIndex);
		// Must read the rows before computeEndBalance replaces the array. It sums the rows flagged
		// m_blnIsInitSum into one row per currency and book, and appendInitAccum later copies
		// those sums into the opening rows.
		DetailBSVO[] initAccumVO = computeInitAccum(allDetailVO, p_qryVO); // 期初累计

		// 多核算账簿合并时先合并期初
		if (p_qryVO.getFormatVO().isMultiOrgCombine())
			allDetailVO = sumInit(allDetailVO, p_qryVO);

		// With several books that are not combined, rows are split into runs of equal column 77
		// and balances are computed per run, so a running balance never carries from one book into
		// the next. groupByFields joins only neighbouring rows, so a book whose rows are not
		// adjacent after the sort yields more than one run.
		if ((p_qryVO.getPk_glorgbook() != null && p_qryVO.getPk_glorgbook().length > 1)
				&& !p_qryVO.getFormatVO().isMultiOrgCombine()) {
			Vector vSource = groupByFields(allDetailVO, new int[] { 77 }); // 按核算账簿分组
			Vector vResult = new Vector();
			for (int i = 0; i < vSource.size(); i++) {
				Vector vTemp = (Vector) vSource.elementAt(i);
				DetailBSVO[] vosSource = new DetailBSVO[vTemp.size()];
				vTemp.copyInto(vosSource);
				DetailBSVO[] vosResult = computeEndBalance(vosSource, p_qryVO);
				for (int j = 0; j < vosResult.length; j++) {
					vResult.addElement(vosResult[j]);
				}
			}
			allDetailVO = new DetailBSVO[vResult.size()];
			vResult.copyInto(allDetailVO);
		} else {
			// Single book, or combined books: one balance pass over all rows. With combined books,
			// sumInit has already merged the openings into one row per currency.
			allDetailVO = computeEndBalance(allDetailVO, p_qryVO);
		}

		// initAccumVO is null when there were no rows, and appendInitAccum then returns without
		// change.
		appendInitAccum(allDetailVO, initAccumVO, p_qryVO);

		allDetailVO = appendYearPeriodAccum(allDetailVO, p_qryVO);

		// The grand total is added only when more than one book is queried; appendTotal repeats
		// that check itself.
		if ((p_qryVO.getPk_glorgbook() != null && p_qryVO.getPk_glorgbook().length > 1)) {
			allDetailVO = appendTotal(allDetailVO, p_qryVO); // 添加总计
		}

		// Order matters from here: adjustResult drops repeated accumulation rows and clears
		// columns by summary text. computeAveragePrice then reads columns 31 to 34 after that
		// clearing, so rows whose summary contains UPP20023030-000115 have 32 and 33 already
		// cleared. appendGlorgbookInfo names books only for rows whose column 77 survived.
		allDetailVO = adjustResult(allDetailVO, p_qryVO);
		appendSubjInfo(allDetailVO, p_qryVO, mode);
		allDetailVO = computeAveragePrice(allDetailVO, p_qryVO);

		allDetailVO = appendGlorgbookInfo(allDetailVO, p_qryVO, 0);

		return allDetailVO;
	}

	/**
	 * Splits rows into runs of consecutive rows with equal column 40 and returns a Vector of
	 * DetailBSVO arrays in input order, or null for null or empty input. Currencies A, A, B, A
	 * give three runs: [A, A], [B], [A]. Every row after the first needs a non-null column 40,
	 * since equals is called on it.
	 */
	Vector classfiedByCurrtype(DetailBSVO[] detailVO, GlQueryVO p_qryVO)
			throws Exception {
		if (detailVO == null || detailVO.length == 0)
			return null;
		Vector resultVOs = new Vector();
		Vector currtypeData = new Vector();
		Vector datai = new Vector();
		String pk_currtype = (String) detailVO[0].getValue(40);
		datai.addElement(detailVO[0]);
		for (int i = 1; i < detailVO.length; i++) {
			if (detailVO[i].getValue(40).equals(pk_currtype))
				datai.addElement(detailVO[i]);
			else {

				currtypeData.addElement(datai);
				datai = new Vector();
				datai.addElement(detailVO[i]);
				pk_currtype = (String) detailVO[i].getValue(40);
			}
		}
		// The last run is closed here because the loop only closes a run when the currency
		// changes.
		currtypeData.addElement(datai);
		for (int i = 0; i < currtypeData.size(); i++) // 分组
		{
			DetailBSVO[] tmpDetail = new DetailBSVO[((Vector) currtypeData
					.elementAt(i)).size()];
			((Vector) currtypeData.elementAt(i)).copyInto(tmpDetail);
			resultVOs.addElement(tmpDetail);
		}

		return resultVOs;
	}

	/**
	 * 本函数用于补齐各期间的累计信息。
	 * 
	 * @param vos
	 *            账簿VO数组。
	 * @param qryvo
	 *            用于查询账簿VO数组的查询条件VO。
	 */
	private DetailBSVO[] appendAccumData(DetailBSVO[] vos, GlQueryVO qryvo)
			throws Exception {

		// The tool is given the month codes of the first book's calendar for the query year, and
		// getNextPeriod below steps through them in that order.
		COutPutTool tool = new COutPutTool();
		tool.setPeriod(getPeriodStr(qryvo.getPk_glorgbook()[0], qryvo
				.getYear()));

		Vector vec = new Vector();

		// startPeriod is advanced by the fill loops below, and its final value is where the tail
		// fill starts.
		String startPeriod = qryvo.getPeriod();

		// Only the first two characters of the end period take part in the period comparisons
		// below.
		String endPeriod = qryvo.getEndPeriod().substring(0, 2);

		String period = null;

		// accumStack holds synthesized accumulation rows keyed by period. periodStack marks
		// periods that already have a real accumulation row or the start row, so the tail fill
		// does not add a second row for them.
		Hashtable accumStack = new Hashtable();
		Hashtable periodStack = new Hashtable();

		// For null or empty input the method returns null, after building the tool.
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++) {
			// In this pre-pass, a total row with field 191 equal to 35 takes the period of the row
			// before it, so such a row must never be first; after an opening row, whose period is
			// already cleared here, it keeps its own. Opening rows (ROW_INIT) get a null period.
			Integer rowP = (Integer) vos[i].getValue(190);
			Integer subf = (Integer) vos[i].getValue(191);
			// 对按核算账簿排序的月汇总数据
			if ((rowP != null && rowP.compareTo(DetailBSConstant.ROW_Total) == 0)
					&& ((subf != null && subf.intValue() == 35))) {
				// 避免多行汇总
				if (vos[i - 1].getValue(0) != null && !vos[i].getValue(0).equals(vos[i - 1].getValue(0)))
					vos[i].setValue(0, vos[i - 1].getValue(0));
			}

			// 避免重复累计
			else if (rowP != null && rowP.compareTo(DetailBSConstant.ROW_INIT) == 0) {
				vos[i].setValue(0, null);
			}
		}

		// 补齐会计期间信息(一定要包含本币期初余额信息)
		if (vos.length >= 1) {

			// vo is the latest template cloned from an opening or accumulation row. prepareVO
			// keeps a copy of the last real accumulation row and fills the periods that lie
			// between two accumulation rows.
			DetailBSVO vo = null;
			DetailBSVO prepareVO = null;
			for (int i = 0; i < vos.length; i++) {
				vec.addElement(vos[i]);
				// The row kind is read from the summary in column 3: text equal to resource
				// UPP20023030-000000 sets isInit, and text equal to UPP20023030-000253 sets
				// isAccum. A null summary makes both false, and the row is only copied to the
				// output.
				Object exp = vos[i].getValue(3);
				boolean isInit = ((exp == null) ? false : exp
						.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030",
								"UPP20023030-000000")));
				boolean isAccum = ((exp == null) ? false : exp
						.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030",
								"UPP20023030-000253")));
				if (isInit || isAccum) {
					// The clone is relabelled and given a period below, leaving the original row
					// in vec untouched.
					vo = (DetailBSVO) vos[i].clone();

					// 添加累计信息
					if (isInit) { // 添加期初累计
						// A row of the first kind becomes an accumulation row for startPeriod; if
						// several such rows occur, the last one stored under that key wins.
						vo.setValue(3, NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("20023030", "UPP20023030-000253"));
						vo.setValue(0, startPeriod);
						accumStack.put(startPeriod, vo);
						periodStack.put(startPeriod, "period");
					}
					if (isAccum) {
						// The period must be non-null here because Hashtable rejects null keys.
						// The get right after the put always succeeds, so any synthesized row
						// already stored for this period is removed and the real row stands alone.
						period = (String) vos[i].getValue(0);
						periodStack.put(period, "period");
						if (periodStack.get(period) != null) {
							accumStack.remove(period);
						}
						// Fills each period strictly between the current startPeriod and this
						// row's period with a copy of prepareVO. With startPeriod "03", this row
						// in "06" and a previous accumulation row, copies are added for "04" and
						// "05", and startPeriod ends at "06". Before the first real accumulation
						// row prepareVO is null, so those periods are stepped over without rows; a
						// failing getNextPeriod ends the fill early.
						if (!period.equals(startPeriod)) {
							while (true) {
								try {
									startPeriod = tool
											.getNextPeriod(startPeriod);
								} catch (Exception ex) {
									break;
								}
								if (startPeriod == null
										|| startPeriod.equals(period))
									break;

								if (prepareVO != null) {
									DetailBSVO prevVO = (DetailBSVO) prepareVO
											.clone();
									prevVO.setValue(3, NCLangRes4VoTransl
											.getNCLangRes().getStrByID(
													"20023030",
													"UPP20023030-000253"));
									prevVO.setValue(0, startPeriod);
									accumStack.put(startPeriod, prevVO);
									periodStack.put(startPeriod, "period");
								}
							}
						}
						// vo is relabelled with this row's period only after the fill above, and
						// prepareVO then copies it for the next gap.
						vo.setValue(3, NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("20023030",
										"UPP20023030-000253"));

						vo.setValue(0, period);
						prepareVO = (DetailBSVO) vo.clone();
					}
				}
			}
			// Tail fill from startPeriod through endPeriod inclusive, using copies of the last
			// template vo and skipping periods marked in periodStack. When startPeriod reaches
			// endPeriod, period is set to endPeriod, that last period is added, and the next pass
			// breaks. With "10" already marked and endPeriod "12", copies are added for "11" and
			// "12". Nothing is filled when no template was seen or startPeriod already equals
			// endPeriod.
			if (vo != null && !startPeriod.equals(endPeriod)) {
				while (true) {
					if (startPeriod == null || startPeriod.equals(endPeriod)
							|| (period != null && period.equals(endPeriod))) {
						if (period != null && period.equals(endPeriod))
							break;

						period = endPeriod;
					}

					DetailBSVO prevVO = (DetailBSVO) vo.clone();
					prevVO.setValue(3, NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("20023030", "UPP20023030-000253"));
					prevVO.setValue(0, startPeriod);
					if (periodStack.get(startPeriod) == null)
						accumStack.put(startPeriod, prevVO);
					try {
						startPeriod = tool.getNextPeriod(startPeriod);
					} catch (Exception ex) {
						break;
					}

				}
			}

			// Hashtable enumeration order is not defined, so the synthesized rows follow all input
			// rows in no fixed order; this method does not sort them.
			Enumeration accum = accumStack.elements();
			while (accum.hasMoreElements()) {
				vec.addElement(accum.nextElement());
			}
			vos = new DetailBSVO[vec.size()];
			vec.copyInto(vos);

		}

		// Without any opening or accumulation row, the rows come back unchanged apart from the
		// column 0 edits of the pre-pass.
		return vos;
	}

	/**
	 * 按查询条件的辅助核算类型整理辅助核算信息。
	 * 
	 * @param param
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO)
			throws Exception {

		// 对于三栏式不汇总辅助数据
		if (p_qryVO.getBooksType() == 1)// 三栏式
			return param;

		// Books type 1 returns the input as given, even null; otherwise null or empty input
		// returns null.
		if (param == null || param.length == 0)
			return null;

		// GlAssDeal resolves each row's column 61 into column 60 for the queried check types, or
		// with a null type list when the query has none, and works on the rows in place.
		GlAssDeal objTemp = new GlAssDeal();
		String[] strType = null;
		AssVO[] assvos = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		objTemp.setMatchingIndex(61); // 辅助核算组合
		objTemp.setAppendIndex(60); // 辅助核算组合

		objTemp.dealWith((IVoAccess[]) param, strType);

		// Reorders each row's AssVO array so that slot k holds the entry whose check type equals
		// the k-th queried type. Slot k starts as the row's own k-th entry, and a later match
		// overwrites an earlier one. Query types [T2, T1] and row [T1, T2] give [T2, T1]. The row
		// array must be at least as long as the query list, and slots past the query list stay
		// null.
		if (assvos != null && assvos.length != 0) {
			for (int i = 0; i < param.length; i++) {
				AssVO[] dataAss = (AssVO[]) param[i].getValue(60);
				AssVO[] assClone = new AssVO[dataAss.length];
				for (int k = 0; k < assvos.length; k++) {
					assClone[k] = dataAss[k];
					for (int h = 0; h < dataAss.length; h++) {
						String pk = dataAss[h].getPk_Checktype();
						if (assvos[k].getPk_Checktype().equals(pk))
							assClone[k] = dataAss[h];
					}
				}
				param[i].setValue(60, assClone);
			}
		}

		return param;

	}

	/**
	 * 取核算账簿指定年度的期间。
	 * 
	 * @return java.lang.String[]
	 */
	private String[] getPeriodStr(String pk_glorgbook,String year) {

		// Reads the month codes of the given year from the book's AccountCalendar; set(year) must
		// come before getMonthVOsOfCurrentYear. Any exception is logged and the fixed twelve codes
		// "01" to "12" are returned instead.
		try {
			AccountCalendar calendar = AccountCalendar
					.getInstanceByGlorgbook(pk_glorgbook);
			calendar.set(year);			
			AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
			String[] glorgbookPeriods = new String[months.length];
			for (int i = 0; i < months.length; i++) {
				glorgbookPeriods [i]= months[i].getMonth();
			}
			return glorgbookPeriods;

		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		// 如果从核算账簿取不到期间，那么就直接返回12个月份
		return new String[] { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12" };

	}

	/**
	 * 按年度分解查询VO。
	 * 
	 * @return nc.vo.glcom.balance.GlQueryVO[]
	 * @param p_qryVO
	 *            未分解的查询VO。
	 */
	public GlQueryVO[] dealQueryVO(GlQueryVO p_qryVO) throws Exception {
		// When the currency name is the auxiliary or local marker, the currency key is set to that
		// same marker. The change is made on the caller's query object and stays visible after the
		// call; the query is then split into one query per year by GlQueryVOTool.
		if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.AUX_CURRTYPE()))
			p_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());
		if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.LOC_CURRTYPE()))
			p_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE());

		GlQueryVOTool qryVOTool = new GlQueryVOTool();
		return qryVOTool.classifyQueryVOByYear(p_qryVO);
	}

	/**
	 * 查询累计、期初和发生额数据。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	public DetailBSVO[] dealQueryData(GlQueryVO p_qryVO) throws Exception {

		// One query per year in the range. Openings are fetched per slice, while voucher rows are
		// fetched once for all slices below.
		GlQueryVO[] qryVOs = dealQueryVO(p_qryVO);

		Vector vecDetail = new Vector();

		// 先取期初，再取发生额
		DetailBSVO[] allDetailVO = null;
		for (int i = 0; i < qryVOs.length; i++) {
			DetailBSVO[] accYearDetailbsVOs = null;
			DetailBSVO[] accDetailbsVOs = null;
			DetailBSVO[] origDetailbsVOs = null;

			// Accumulation rows are fetched only with the first slice and with the full query
			// p_qryVO rather than the slice, so they cover the time before the start of the whole
			// range.
			if (i == 0)
			{
				// Books type 2 with assistant sort style 1 keeps rows per assistant value
				// (isSummed false); otherwise appendAssInfo merges them through combineAss.
				if (p_qryVO.getBooksType() == 2
						&& p_qryVO.getAssSortStyle() == 1)
					accYearDetailbsVOs = appendAssInfo(
							queryAccOccurYear(p_qryVO), p_qryVO, false);
				else
					accYearDetailbsVOs = appendAssInfo(
							queryAccOccurYear(p_qryVO), p_qryVO, true);
				for (int j = 0; accYearDetailbsVOs != null
						&& j < accYearDetailbsVOs.length; j++) {
					// Each row gets a fresh AppendVO with m_blnIsInitSum, even when combineAss has
					// given all merged rows one shared user data object; computeInitAccum selects
					// rows by this flag.
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true; // 自定义累计
					accYearDetailbsVOs[j].setUserData(append);
				}
				// Returns null for period queries; for date queries it covers the first day of the
				// start month up to the start date.
				accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(p_qryVO),
						p_qryVO, true);
				for (int j = 0; accDetailbsVOs != null
						&& j < accDetailbsVOs.length; j++) {
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true; // 自定义累计
					accDetailbsVOs[j].setUserData(append);
				}
			}

			// Openings take their range from the year slice but take their assistant handling from
			// p_qryVO, so every slice uses the same books type and check types.
			if (qryVOs[i].getBooksType() == 2
					&& qryVOs[i].getAssSortStyle() == 1)

				origDetailbsVOs = appendAssInfo(queryInit(qryVOs[i]), p_qryVO,
						false);
			else
				origDetailbsVOs = appendAssInfo(queryInit(qryVOs[i]), p_qryVO,
						true);
			for (int j = 0; origDetailbsVOs != null
					&& j < origDetailbsVOs.length; j++) {
				// m_blnIsInit is the flag that sumInit and appendInitAccum test to find opening
				// rows.
				AppendVO append = new AppendVO();
				append.m_blnIsInit = true; // 期初
				origDetailbsVOs[j].setUserData(append);
			}

			// 1.本年累计，本期累计和期初数据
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

		// 2.发生额，跨年也只算一次
		DetailBSVO[] detailbsVOs = appendAssInfo(queryOccur(qryVOs), p_qryVO,
				false);
		detailbsVOs = combineInSameVoucher(detailbsVOs, p_qryVO); // 合并同一凭证内
		for (int j = 0; detailbsVOs != null && j < detailbsVOs.length; j++) {
			vecDetail.addElement(detailbsVOs[j]);
		}
		allDetailVO = new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);

		return allDetailVO;
	}

	/**
	 * 按查询币种设置币种主键和名称。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO) {

		if (vos == null || vos.length == 0)
			return vos;

		String pk_currtype = p_qryVO.getPk_currtype();
		String currTypeName = p_qryVO.getCurrTypeName();
		try {
			// With no currency key under CurrTypeConst.ALL_CURRTYPE(), rows keep their own
			// currencies. VoWizard.concat matches each row's column 40 with field 0 of the
			// currencies and writes field 2 of the match into column 4, and its result replaces
			// the array.
			if (pk_currtype == null
					&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				CurrtypeVO[] currVOs = Currency.queryAll(null);
				VoWizard wizard = new VoWizard();
				wizard.setMatchingIndex(new int[] { 40 }, new int[] { 0 });
				wizard.setAppendIndex(new int[] { 4 }, new int[] { 2 });
				if (currVOs != null && currVOs.length != 0) {
					Object[] obj = wizard.concat((IVoAccess[]) vos,
							(IVoAccess[]) currVOs, false);
					vos = new DetailBSVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}

			} else {

				CurrtypeVO currVO;

				// Otherwise every row gets one currency: the auxiliary or main currency of the
				// first book for the two markers, else the query's own key.
				if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE())) { // 辅币
					String pk_glorgbook = ((String[]) p_qryVO.getPk_glorgbook())[0];
					String pk_auxCurrType = (BDGLOrgBookAccessor
							.getGlBookVOByPk_glOrgBook(pk_glorgbook))
							.getPk_ass_currtype();
					currVO = Currency.getCurrInfo(pk_auxCurrType);
				} else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE())) { // 本位币
					String pk_glorgbook = ((String[]) p_qryVO.getPk_glorgbook())[0];
					String pk_locCurrType = (BDGLOrgBookAccessor
							.getGlBookVOByPk_glOrgBook(pk_glorgbook))
							.getPk_main_currtype();
					currVO = Currency.getCurrInfo(pk_locCurrType);
				} else {
					currVO = Currency.getCurrInfo(pk_currtype);
				}
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(40, currVO.getPk_currtype());
					vos[i].setValue(4, currVO.getCurrtypename());
				}
			}
		} catch (Exception e) {
		}
		// Any exception in the block above is swallowed, so rows after a failure keep their
		// queried currency columns and the method still returns normally.
		return vos;
	}

	/**
	 * 按指定位数在凭证号前补零。
	 */
	private void formatVoucherNO(DetailBSVO[] data, int bitLen)
			throws Exception {

		if (data == null || data.length == 0)
			return;

		for (int i = 0; i < data.length; i++) {
			// Null or blank voucher numbers are left untouched.
			Object voucherNO = data[i].getValue(2);
			String strNO = "";
			if (voucherNO != null && !voucherNO.toString().trim().equals("")) {
				String no = voucherNO.toString().trim();
				// zeroNum is bitLen minus the trimmed length, floored at zero; for "12" and bitLen
				// 4 it is 2, and the result is "0012".
				int zeroNum = ((bitLen - no.length()) > 0) ? (bitLen - no
						.length()) : 0;
				// A cached empty string, as for zeroNum 0, fails this test and is rebuilt, which
				// again gives the empty string.
				Object value = numberMap.get(new Integer(zeroNum));
				if (value != null && !value.equals(""))
					strNO = value.toString();
				else {
					for (int k = 0; k < zeroNum; k++)
						strNO = strNO + "0";
					numberMap.put(new Integer(zeroNum), strNO);
				}
				strNO = strNO + no;

				data[i].setValue(2, strNO);
			}
		}
	}

	/**
	 * 本函数用于对账簿数据进行排序。 参数： vosToSorted 要排序的数据 iIndex 排序顺序数组
	 */
	public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
		// Null arrays and arrays of zero or one row are left alone; otherwise the sort works on
		// the caller's array.
		if (vosToSorted == null || vosToSorted.length <= 1) {
			return;
		} else {
			CShellSort objShellSort = new CShellSort();
			CVoSortTool objVoSortTool = new CVoSortTool();
			CAssArraySortTool objAssSortTOol = new CAssArraySortTool();
			// Rows are compared column by column in iIndex order. Passing this as the sort tool
			// provider gives CVoSortTool access to getSortTool and its shared CAssSortTool.
			objVoSortTool.setSortIndex(iIndex);
			objVoSortTool.setGetSortTool(this);
			try {
				objShellSort.sort(vosToSorted, objVoSortTool, false);
			} catch (Throwable e) {
				// Any Throwable is logged and swallowed, so a failed sort leaves the array in
				// whatever order it reached and callers carry on.
				Log.getInstance(this.getClass()).error(e);
			}
		}
	}

	/**
	 * 返回辅助核算排序工具。
	 * 
	 * @return nc.vo.glcom.sorttool.ISortTool
	 * @param objCompared
	 *            java.lang.Object
	 */
	public ISortTool getSortTool(Object objCompared) {
		// The argument is ignored: every caller gets the same CAssSortTool, and null is returned
		// only when building it throws.
		try {
			if (m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		return null;
	}

	/**
	 * 按币种和核算账簿汇总累计数据。
	 * 
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {
		// Returns null for null or empty input; otherwise it returns an array of cloned rows,
		// which is empty when no row is flagged.
		if (vos == null || vos.length == 0)
			return null;

		Vector v = new Vector();
		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initAccumVO = null;

				// Rows without an AppendVO, and rows not flagged m_blnIsInitSum, are skipped.
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append == null)
					continue;

				if (append.m_blnIsInitSum)
				{
					Object currtype = vos[i].getValue(40);
					Object pk_glorgbook = vos[i].getValue(77);

					// The first row for each pair of column 40 and column 77 is cloned as the sum
					// holder and is not added to itself; later rows with the same pair add their
					// columns 9 to 16 to it. Two rows with the same pair and column 10 values 100
					// and 50 give one row with 150.
					boolean isMatched = false;
					if (v.size() == 0) {
						initAccumVO = (DetailBSVO) vos[i].clone();
						v.addElement(initAccumVO);
						isMatched = false;
					} else {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(40);
							Object glorgbookTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(77);
							// equals is called on the stored row's values, so a null currency or
							// book there throws. The catch below then logs and returns the sums
							// built so far.
							if (currtypeTmp.equals(currtype)
									&& glorgbookTmp.equals(pk_glorgbook)) {
								initAccumVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						if (initAccumVO == null) {
							initAccumVO = (DetailBSVO) vos[i].clone();
							v.addElement(initAccumVO);
							isMatched = false;
						}
					}
					if (isMatched) {
						initAccumVO.setValue(10, add(initAccumVO.getValue(10),
								vos[i].getValue(10)));
						initAccumVO.setValue(11, add(initAccumVO.getValue(11),
								vos[i].getValue(11)));
						initAccumVO.setValue(12, add(initAccumVO.getValue(12),
								vos[i].getValue(12)));
						initAccumVO.setValue(9, add(initAccumVO.getValue(9),
								vos[i].getValue(9)));
						initAccumVO.setValue(14, add(initAccumVO.getValue(14),
								vos[i].getValue(14)));
						initAccumVO.setValue(15, add(initAccumVO.getValue(15),
								vos[i].getValue(15)));
						initAccumVO.setValue(16, add(initAccumVO.getValue(16),
								vos[i].getValue(16)));
						initAccumVO.setValue(13, add(initAccumVO.getValue(13),
								vos[i].getValue(13)));
					}

				}
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass())
					.info("\u8ba1\u7b97\u671f\u521d\u7d2f\u8ba1\u51fa\u9519!"); //计算期初累计出错!
		}
		DetailBSVO[] resvos = new DetailBSVO[v.size()];
		v.copyInto(resvos);
		return resvos;
	}

	private UFDouble add(Object value1, Object value2) {
		UFDouble result = (value1 == null) ? (new UFDouble(0))
				: (new UFDouble(value1.toString()));
		UFDouble addValue = (value2 == null) ? (new UFDouble(0))
				: (new UFDouble(value2.toString()));
		result = result.add(addValue);
		return result;
	}

	/**
	 * Called only with combined books. Merges opening rows (m_blnIsInit) into one row per currency
	 * (40) over columns 17 to 24. The output puts all non-opening rows first, then the merged
	 * opening rows. Rows with no AppendVO, such as voucher lines, are non-opening rows.
	 */
	private DetailBSVO[] sumInit(DetailBSVO[] vos, GlQueryVO qryVO)
			throws Exception {
		if (vos == null || vos.length == 0)
			return null;

		Vector v = new Vector(); // 合并的期初数据
		ArrayList al = new ArrayList();
		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append != null && append.m_blnIsInit) // 期初信息
				{
					Object currtype = vos[i].getValue(40);

					boolean isMatched = false;

					if (v.size() == 0) {
						initVO = (DetailBSVO) vos[i].clone();
						// Only the very first merged opening row has its book column cleared here.
						// Merged rows for later currencies keep the book of their first source row
						// until adjustResult clears column 77 on matching summaries.
						initVO.setValue(77, null);
						v.addElement(initVO);
						isMatched = false;
					} else {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(40);
							// Only currency is compared, so openings of the same currency from
							// different books fold into one row.
							if (currtypeTmp.equals(currtype)) {
								initVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						if (initVO == null) {
							initVO = (DetailBSVO) vos[i].clone();
							v.addElement(initVO);
							isMatched = false;
						}
					}
					if (isMatched) // 找到了相同的
					{
						initVO.setValue(18, add(initVO.getValue(18), vos[i]
								.getValue(18)));
						initVO.setValue(19, add(initVO.getValue(19), vos[i]
								.getValue(19)));
						initVO.setValue(20, add(initVO.getValue(20), vos[i]
								.getValue(20)));
						initVO.setValue(17, add(initVO.getValue(17), vos[i]
								.getValue(17)));
						initVO.setValue(22, add(initVO.getValue(22), vos[i]
								.getValue(22)));
						initVO.setValue(23, add(initVO.getValue(23), vos[i]
								.getValue(23)));
						initVO.setValue(24, add(initVO.getValue(24), vos[i]
								.getValue(24)));
						initVO.setValue(21, add(initVO.getValue(21), vos[i]
								.getValue(21)));
					}
				} // 对合并时候的非期初数据不做处理，直接放到后面
				else {
					al.add(vos[i]);
				}
			}
		} catch (Exception e) {
			// An exception ends the loop, and rows not yet visited are missing from the result,
			// which holds only what was collected before the failure.
			Log.getInstance(this.getClass())
					.info("\u5408\u5e76\u671f\u521d\u51fa\u9519!"); //合并期初出错!
		}
		DetailBSVO[] init = new DetailBSVO[v.size()];
		v.copyInto(init);
		DetailBSVO[] other = new DetailBSVO[al.size()];
		al.toArray(other);

		DetailBSVO[] rst = new DetailBSVO[init.length + other.length];
		System.arraycopy(other, 0, rst, 0, other.length);
		System.arraycopy(init, 0, rst, other.length, init.length);

		return rst;
	}

	/**
	 * 本函数用于分组账簿
	 * 
	 * @return java.util.Vector
	 * @param oldVOs
	 *            原账簿信息
	 * @param fields
	 *            分组的整型字段位置
	 */
	private Vector groupByFields(DetailBSVO[] oldVOs, int[] fields)
			throws Exception {

		Vector vReturn = new Vector();
		// Null or empty input, or an empty field list, gives an empty Vector.
		if (oldVOs == null || oldVOs.length == 0)
			return vReturn;
		if (fields == null || fields.length == 0)
			return vReturn;

		boolean isSameGroup = false;
		DetailBSVO preVO = null;
		Vector vTemp = new Vector();
		CVoSortTool vTool = new CVoSortTool();
		vTool.setSortIndex(fields);
		// Only neighbouring rows are grouped: keys A, A, B, A give [A, A], [B], [A]. The input
		// must be sorted on the fields for a true group-by.
		for (int i = 0; i < oldVOs.length; i++) {
			if (preVO == null) {
				isSameGroup = true;
			} else {
				if (vTool.compare(preVO, oldVOs[i]) == 0)
					isSameGroup = true; // 相同，继续
				else
					isSameGroup = false;
			}
			if (!isSameGroup) {
				vReturn.addElement(vTemp);
				vTemp = new Vector();
			}
			vTemp.addElement(oldVOs[i]);
			preVO = oldVOs[i];
			// The last group is added when the final row is reached, since no later key change
			// would close it.
			if (i == oldVOs.length - 1 && vTemp.size() != 0)
				vReturn.addElement(vTemp);
		}

		return vReturn;
	}

	/**
	 * 本函数用于使用从后台转入的原始账簿数据计算期末余额。注意，转入的原始账簿数据的顺序是经过排序后的原始账簿数据
	 * 
	 * @param vos
	 *            转入的原始账簿数据不重复的账簿数据
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {

		Vector vecVO = new Vector();
		// Null or empty input returns null; the tools below read the Vector copy.
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i]);
		CGenTool genTool = new CGenTool();

		String currTypeName = p_qryVO.getCurrTypeName(); // 当前币种
		// 排序关键字段
		int[] intSortIndex = getSortIndex(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());

		// The sort keys, the two level numbers and the summary arrays are chosen by currency mode
		// and book combining, and they must agree. With k sort keys, getUpSumGen returns k minus
		// 1, getLimitSumGen returns k minus 2, and each getSummary array has k entries. For
		// example, single currency without combining has keys 77, 35, 0, an up level of 2, a limit
		// of 1 and three summaries.
		genTool.setSortIndex(intSortIndex);
		// 不重复对象assign的key字段
		int intLimitSumGen = getLimitSumGen(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());

		genTool.setLimitSumGen(intLimitSumGen);
		// 向前追溯对象assign的key字段
		int intUpSumGen = getUpSumGen(currTypeName, p_qryVO.getFormatVO()
				.isMultiOrgCombine());

		genTool.setUpSumGen(intUpSumGen);
		UFDCBalanceTool balanceTool = new UFDCBalanceTool();
		// 下面是和输出有直接关系的参数，是借贷合并中有关的列 --------------------------
		int[] balanceIndex = { // 余额列
		22, 23, 24, 21,
				18, 19, 20, 17 };
		// balanceIndex and relateExpression pair up by position, e.g. column 22 with "[1022]+[14]"
		// and column 18 with "[1018]+[10]", in the expression form read by UFDCBalanceTool.
		String[] relateExpression = { "[1022]+[14]", "[1023]+[15]",
				"[1024]+[16]", "[1021]+[13]",
				"[1018]+[10]", "[1019]+[11]", "[1020]+[12]", "[1017]+[9]" };
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);
		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		// The period range comes from the query in period mode; in date mode both dates are mapped
		// to month codes through the first book's period cache.
		if (p_qryVO.isQueryByPeriod()) {
			startPeriod = p_qryVO.getPeriod();
			endPeriod = p_qryVO.getEndPeriod();
		} else {
			UFDate startDay = p_qryVO.getDate();
			UFDate endDay = p_qryVO.getEndDate();
			startPeriod = GLPeriodDataCatch
					.getInstance()
					.getGLperiodVOByDate(p_qryVO.getPk_glorgbook()[0], startDay)
					.getMonth();
			endPeriod = GLPeriodDataCatch
					.getInstance()
					.getGLperiodVOByDate(p_qryVO.getPk_glorgbook()[0], endDay)
					.getMonth();
		}

		// Lists the periods from start to end inclusive with getNextPeriod, e.g. "03" to "05"
		// gives "03", "04", "05". If getNextPeriod returns null before the end is reached, the
		// null is added and the loop stops.
		Vector period = new Vector();
		period.addElement(startPeriod);

		while (startPeriod != null) {

			if (startPeriod.equals(endPeriod))
				break;
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);
		}
		// A second tool receives the listed periods; the first one was only used to step through
		// them.
		outputTool = new COutPutTool();

		String[] p = new String[period.size()];
		period.copyInto(p);
		outputTool.setPeriod(p);

		// Entry 0 of getSummary holds the summaries for opening rows, one per level, and entry 1
		// holds those for sum rows.
		String[] strInitSummary = ((String[][]) getSummary(currTypeName, p_qryVO
				.getFormatVO().isMultiOrgCombine()))[0];

		String[] strSummary = ((String[][]) getSummary(currTypeName, p_qryVO
				.getFormatVO().isMultiOrgCombine()))[1];

		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);

		outputTool.setGenTool(genTool);
		// 摘要列
		outputTool.setSummaryCol(3);
		outputTool.setRequireRowPro(true);
		outputTool.setSortIndex(intSortIndex);
		CDataSource datasource = new CDataSource();
		// The rows are sorted with the same key before CIntelVO reads them.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		// 下面是当Gen发现要进行数据行合并后，如何合并的方法 --------------------------
		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
		// When the tools merge rows, columns 9 to 16 are added up.
		int[] sumIndex = { 9, 10, 11, 12, 13, 14, 15, 16 }; // 借贷方发生额列
		sumTool.setSumIndex(sumIndex);
		// 下面是输出格式的处理部分 -------------------------------------------------
		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);

			// An empty result leaves vos as the input array, so the caller gets its rows back
			// unchanged.
			Vector recVector = tt.getResultVector();
			if (recVector != null && recVector.size() > 0) {
				vos = new DetailBSVO[recVector.size()];
				recVector.copyInto(vos);
			}
			return vos;
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			// Any Throwable is logged and rethrown as a plain Exception that carries only its
			// message.
			throw new java.lang.Exception(e.getMessage());
		}
	}

	/**
	 * 本函数用于处理期初累计信息。
	 * 
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO,
			GlQueryVO qryvo) {

		// Nothing changes when there are no sums or no rows.
		if (initAccumVO == null || initAccumVO.length == 0)
			return;
		if (vos == null || vos.length == 0)
			return;

		try {
			for (int i = 0; i < vos.length; i++) {
				// Rows without an AppendVO, such as voucher lines, count as opening rows only by
				// their summary. Any exception ends the loop and is only logged, leaving later rows
				// unchanged.
				AppendVO append = (AppendVO) vos[i].getUserData();

				if ((append != null && append.m_blnIsInit)
						|| vos[i].getValue(3).equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"20023030", "UPP20023030-000000")))
				{ // 期初行

					// Opening rows are matched by year (35) and currency (40); book (77) also
					// counts when books are not combined and either book value is non-null. The
					// first match wins, and its columns 9 to 16 replace the row's own. An opening
					// row with no match keeps its values.
					int pos = -1;
					Object currtype = vos[i].getValue(40);
					Object currYear = vos[i].getValue(35);
					Object currGlorgbook = vos[i].getValue(77);

					for (int k = 0; k < initAccumVO.length; k++) {
						Object currtypeTmp = initAccumVO[k].getValue(40);
						Object currYearTmp = initAccumVO[k].getValue(35);
						Object currGlorgbookTmp = initAccumVO[k].getValue(77);
						// 多核算组织
						if (!qryvo.getFormatVO().isMultiOrgCombine())// 非合并
						{
							if ((currGlorgbook != null || currGlorgbookTmp != null)) {
								if (currYear.equals(currYearTmp)
										&& currtype.equals(currtypeTmp)
										&& currGlorgbook.equals(currGlorgbookTmp)) {
									pos = k;
									break;
								}
							} else {
								if (currYear.equals(currYearTmp)
										&& currtype.equals(currtypeTmp)) {
									pos = k;
									break;
								}
							}
						} else {
							if (currYear.equals(currYearTmp)
									&& currtype.equals(currtypeTmp)) {
								pos = k;
								break;
							}
						}
					}
					if (pos != -1) // 设置本期初的数据
					{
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
			Log.getInstance(this.getClass())
					.info("设置起初累计出错!"); //设置起初累计出错!
		}

	}

	/**
	 * 补充各期间的月合计和本年累计行。
	 * 
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param qryvo
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private DetailBSVO[] appendYearPeriodAccum(DetailBSVO[] vos, GlQueryVO qryvo)
			throws Exception {
		// 如果要显示本年累计数据则将月累计数据添加
		if (!qryvo.getFormatVO().isShowYearAcc()) {
			// Unless year accumulation display is on, rows pass through untouched.
			return vos;
		}
		if (vos == null || vos.length == 0) {
			return vos;
		}
		// 跨年查询，不进行本年累计数据补充
		if (!qryvo.isQueryByPeriod()
				&& qryvo.getEndDate().getYear() - qryvo.getDate().getYear() > 0) {
			// A date query whose dates fall in different years is returned unchanged, and only the
			// log records it; period queries are not checked here.
			Log.getInstance(this.getClass())
					.info(
							"注意：跨年查询不支持补本年累计数据!"); //注意：跨年查询不支持补本年累计数据!
			return vos;
		}
		// 摘要为空的置为空串
		for (int i = 0; i < vos.length; i++) {
			// Null summaries become "" because the steps below call equals on column 3 of rows at
			// the stack tops.
			if (vos[i].getValue(3) == null) {
				vos[i].setValue(3, "");
			}
		}

		String currTypeName = qryvo.getCurrTypeName(); // 当前币种
		boolean multiCombine = qryvo.getFormatVO().isMultiOrgCombine();

		// Rows are grouped by this key. With the UPP20023030-000116 currency name the key is
		// currency, plus book when books are not combined; otherwise it is book alone, or an empty
		// key list when books are combined.
		int[] intSortIndex = null;
		// 如果选择了合并币种
		if (currTypeName.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20023030", "UPP20023030-000116"))) {
			if (multiCombine)
				intSortIndex = new int[] { 40 };
			else
				intSortIndex = new int[] { 77, 40 };
		}
		// 只选择了单币种
		else {
			if (multiCombine)
				intSortIndex = new int[] {};
			else
				intSortIndex = new int[] { 77 };
		}
		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		if (qryvo.isQueryByPeriod()) {
			startPeriod = qryvo.getPeriod();
			// In period mode the end period is cut to its first two characters; in date mode both
			// ends are month codes of the first book.
			endPeriod = qryvo.getEndPeriod().substring(0, 2);
		} else {
			UFDate startDay = qryvo.getDate();
			UFDate endDay = qryvo.getEndDate();
			startPeriod = GLPeriodDataCatch.getInstance()
					.getGLperiodVOByDate(
							((String[]) qryvo.getPk_glorgbook())[0], startDay)
					.getMonth();
			endPeriod = GLPeriodDataCatch.getInstance()
					.getGLperiodVOByDate(
							((String[]) qryvo.getPk_glorgbook())[0], endDay)
					.getMonth();
		}

		Vector period = new Vector();
		period.addElement(startPeriod);

		// The calendar of the first book, for the query year or else the start date's year, gives
		// the period order and the month end dates. monthsCache maps each month code to its end
		// date, which is written to column 45 of the rows made below.
		AccountCalendar calendar = AccountCalendar
				.getInstanceByGlorgbook(((String[]) qryvo.getPk_glorgbook())[0]);

		calendar.set(qryvo.getYear() == null ? String.valueOf(qryvo.getDate()
				.getYear()) : qryvo.getYear());
		AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
		String[] glorgbookPeriods = new String[months.length];
		HashMap monthsCache = new HashMap();
		for (int i = 0; i < months.length; i++) {
			monthsCache.put(months[i].getMonth(), months[i].getEnddate());
			glorgbookPeriods[i] = months[i].getMonth();
		}
		// Unlike computeEndBalance, the tool gets the calendar before stepping, so the next
		// periods follow the book's own months.
		outputTool.setPeriod(glorgbookPeriods);
		// period lists startPeriod through endPeriod, e.g. "03", "04", "05"; if getNextPeriod
		// returns null first, null is appended and the walk stops there.
		while (startPeriod != null) {
			if (startPeriod.equals(endPeriod))
				break;
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);
		}

		// 创建source堆栈
		Stack sourceStack = new Stack();
		// 创建中间堆栈
		Stack middleStack = new Stack();
		// 创建结果堆栈
		Stack resultStack = new Stack();
		Vector resultVector = new Vector();
		// 添加数据SOURCE
		for (int i = 0; i < vos.length; i++) {
			// Pushing in input order means pops yield the last row first.
			sourceStack.push(vos[i]);
		}
		CVoSortTool vTool = new CVoSortTool();
		vTool.setSortIndex(intSortIndex);

		// 处理数据生成结果
		while (true) {
			// source添加下一条数据
			middleStack.push(sourceStack.pop());
			// Rows move to middleStack until the next source row has a different key, so
			// middleStack then holds one run of equal-key rows with the run's first row on top.
			// Runs are handled from the last one back to the first.
			if (!sourceStack.empty()
					&& vTool.compare(middleStack.peek(), sourceStack.peek()) == 0)// 对中间结果的第一行判断
			{
				continue;
			}
			// The inner walk goes through the listed periods in string order; setting curPeriod to
			// "ZZ" ends it because "ZZ" sorts after two-digit codes such as "12".
			String curPeriod = (String) period.firstElement();
			String lastPeriod = (String) period.lastElement();
			while (curPeriod.compareTo(lastPeriod) <= 0) {
				String sourcePeriod = null;
				String resultPeriod = null;
				// 如果中间堆栈为空,以当前期间的下一期作为中间堆栈的期间
				if (middleStack.empty()) {

					// With no row left in the run, the next listed period, or "ZZ" after the last
					// one, serves as the run's period.
					sourcePeriod = (period.indexOf(curPeriod) + 1 <= period
							.size() - 1) ? (String) period
							.elementAt(period.indexOf(curPeriod) + 1)
							: "ZZ";

				}
				// 中间堆栈不为空用中间堆栈顶的记录作为期间基准
				else {
					// Rows whose column 190 is ROW_ACC, ROW_INIT or ROW_GRANDTOTAL go straight to
					// the result with no period check, and the walk looks at the next row without
					// moving curPeriod.
					Integer midRowPro = (Integer) ((DetailBSVO) middleStack
							.peek()).getValue(190);
					// 如果中间结果堆栈相应行数据为累计行,期初行,总计行则入结果堆栈
					if (midRowPro != null
							&& (midRowPro
									.compareTo(DetailBSConstant.ROW_ACC) == 0
									|| midRowPro
											.compareTo(DetailBSConstant.ROW_INIT) == 0 || midRowPro
									.compareTo(DetailBSConstant.ROW_GRANDTOTAL) == 0)) {
						resultStack.push(middleStack.pop());
						continue;
					} else {
						sourcePeriod = (String) ((DetailBSVO) middleStack.peek())
								.getValue(0);
					}

				}

				// 如果结果堆栈为空,以区间第一期作为结果堆栈的期间
				if (resultStack.empty()) {
					// An empty result stack compares as the first listed period, and so does a top
					// row whose summary is UPP20023030-000000. A top marked ROW_ACC or
					// ROW_GRANDTOTAL counts as the last period, and any other top counts as its
					// own column 0.
					resultPeriod = (String) period.firstElement();
				}
				// 结果堆栈不为空用结果堆栈顶的记录作为期间基准
				else {

					Integer rstRowPro = (Integer) ((DetailBSVO) resultStack
							.peek()).getValue(190);
					// 如果结果堆栈顶为期初行以区间首期作为结果期间
					if (((DetailBSVO) resultStack.peek()).getValue(3).equals(
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"20023030", "UPP20023030-000000"))) {
						resultPeriod = (String) period.firstElement();
					}
					// 如果结果堆栈顶为累计行,总计行以区间最后一期作为结果期间
					else if (rstRowPro != null
							&& (rstRowPro
									.compareTo(DetailBSConstant.ROW_ACC) == 0 || rstRowPro
									.compareTo(DetailBSConstant.ROW_GRANDTOTAL) == 0)) {
						resultPeriod = (String) period.lastElement();
					} else {
						resultPeriod = (String) ((DetailBSVO) resultStack
								.peek()).getValue(0);
					}

				}
				// 根据中间堆栈顶记录的期间和结果堆栈顶记录的期间计算中间顶和结果顶之间距离
				int step = (sourcePeriod.equals("ZZ") ? 100
						: period.indexOf(sourcePeriod))
						- (resultPeriod.equals("ZZ") ? 100
								: period.indexOf(resultPeriod));
				// 如果结果堆栈和中间堆栈差两期以上
				if (step > 1) {
					// 如果结果堆栈为空
					if (resultStack.empty()) {
						// Reached when step exceeds 1 and nothing is in the result yet. step is
						// the index of sourcePeriod minus the index of resultPeriod in period,
						// with "ZZ" counted as 100 and an unlisted code as -1. Two bare rows are
						// started, both ROW_Total: one with summary UPP20023030-000254 and column
						// 191 set to 0, and one with UPP20023030-000253 and 191 set to 35. With
						// the period list "01", "02", "03" and the run starting in "03", step is 2
						// here.
						DetailBSVO monthAcc = new DetailBSVO();
						DetailBSVO yearAcc = new DetailBSVO();
						monthAcc.setValue(0, resultPeriod); // 期间
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
						monthAcc.setValue(190, DetailBSConstant.ROW_Total); // 行属性
						monthAcc.setValue(191, new Integer(0)); // 合计的方式--月合计
						resultStack.push(monthAcc);

						yearAcc.setValue(0, resultPeriod);
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));
						yearAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
						yearAcc.setValue(190, DetailBSConstant.ROW_Total); // 行属性
						yearAcc.setValue(191, new Integer(35)); // 合计的方式--年累计
						resultStack.push(yearAcc);

					}
					// 如果结果堆栈顶为期初行
					else if (((DetailBSVO) resultStack.peek()).getValue(3)
							.equals(
									NCLangRes4VoTransl.getNCLangRes().getStrByID(
											"20023030", "UPP20023030-000000"))) {
						// After an opening row, the first copy has columns 9 to 16 cleared and the
						// second keeps the opening amounts; both take curPeriod.
						DetailBSVO monthAcc = (DetailBSVO) (((DetailBSVO) resultStack
								.peek()).clone());

						DetailBSVO yearAcc = (DetailBSVO) (((DetailBSVO) resultStack
								.peek()).clone());

						monthAcc.setValue(0, curPeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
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
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));
						resultStack.push(yearAcc);

					}

				}
				// 如果结果堆栈和中间堆栈期间相同
				else if (step == 0) {
					// 如果中间堆栈为空
					if (middleStack.empty()) {
						// Same period on both sides with an empty run: bare rows with the two
						// summaries, but no row property, are pushed first.
						DetailBSVO monthAcc = new DetailBSVO();
						DetailBSVO yearAcc = new DetailBSVO();

						monthAcc.setValue(0, resultPeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
						resultStack.push(monthAcc);
						yearAcc.setValue(0, resultPeriod);
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));
						resultStack.push(yearAcc);
					}
					// The run's top row then moves to the result in its own period.
					resultStack.push(middleStack.pop());
				}
				else {
					// 只有相差一期时继续处理
					if (step != 1) {
						// A step that is neither 0, above 1 nor exactly 1, such as a negative one
						// when the run's row lies before the result's period, ends the walk for
						// this run after a log entry.
						Log.getInstance(this.getClass())
								.info(
										"此次计算中只包含总计行数据！"); //此次计算中只包含总计行数据！
						break;
					}
					// 如果结果堆栈为空
					if (resultStack.empty()) {
						// One period apart with nothing in the result: the two bare rows take
						// resultPeriod and get no row property.
						DetailBSVO monthAcc = new DetailBSVO();
						DetailBSVO yearAcc = new DetailBSVO();

						monthAcc.setValue(0, resultPeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
						resultStack.push(monthAcc);
						yearAcc.setValue(0, resultPeriod);
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));
						resultStack.push(yearAcc);
					}
					// 如果结果堆栈顶为期初行
					else if (((DetailBSVO) resultStack.peek()).getValue(3)
							.equals(
									NCLangRes4VoTransl.getNCLangRes().getStrByID(
											"20023030", "UPP20023030-000000"))) {
						// One period after an opening row: as in the gap case, the month copy
						// loses columns 9 to 16 and the year copy keeps the opening amounts.
						DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack
								.peek()).clone();

						DetailBSVO yearAcc = (DetailBSVO) ((DetailBSVO) resultStack
								.peek()).clone();
						monthAcc.setValue(0, curPeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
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
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));

						resultStack.push(yearAcc);
					}

					// 如果结果堆栈顶为累计行
					else if (((DetailBSVO) resultStack.peek()).getValue(3)
							.equals(
									NCLangRes4VoTransl.getNCLangRes().getStrByID(
											"20023030", "UPP20023030-000253"))) {
						// 如果中间堆栈顶也是累计行
						if (!middleStack.isEmpty()
								&& ((DetailBSVO) middleStack.peek()).getValue(3)
										.equals(
												NCLangRes4VoTransl
														.getNCLangRes()
														.getStrByID(
																"20023030",
																"UPP20023030-000253"))) {
							// When both the result top and the run top are accumulation rows, a
							// month-total copy of the result top is made for curPeriod with
							// columns 9 to 16 cleared. The run top's columns 45 and 1 get the
							// month end date, and that row stays in the run.
							DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack
									.peek()).clone();
							monthAcc.setValue(0, curPeriod);
							monthAcc
									.setValue(
											3,
											NCLangRes4VoTransl
													.getNCLangRes()
													.getStrByID(
															"20023030",
															"UPP20023030-000254"));
							monthAcc.setValue(190, DetailBSConstant.ROW_Total); // 行属性
							monthAcc.setValue(191, new Integer(0)); // 合计的方式--月合计
							monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
							monthAcc.setValue(9, null);
							monthAcc.setValue(10, null);
							monthAcc.setValue(11, null);
							monthAcc.setValue(12, null);
							monthAcc.setValue(13, null);
							monthAcc.setValue(14, null);
							monthAcc.setValue(15, null);
							monthAcc.setValue(16, null);

							resultStack.push(monthAcc);
							((DetailBSVO) middleStack.peek()).setValue(45,
									monthsCache.get(curPeriod));
							((DetailBSVO) middleStack.peek()).setValue(1,
									monthsCache.get(curPeriod));
						}
						// 如果中间堆栈顶不是累计行
						else {
							// Otherwise the run's top row moves to the result.
							resultStack.push(middleStack.pop());
						}
					}
					// 如果中间堆栈为空
					else if (middleStack.isEmpty()) {
						// With the run used up, a month-total copy of the result top is added for
						// sourcePeriod, with columns 9 to 16 cleared.
						DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack
								.peek()).clone();
						monthAcc.setValue(0, sourcePeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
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
				}
				// curPeriod only moves forward when the result top is an accumulation row. If that
				// row belongs to another period, month and year copies for curPeriod are added
				// first, the month copy with columns 9 to 16 cleared.
				if (((DetailBSVO) resultStack.peek()).getValue(3).equals(
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000253"))) {
					if (!((DetailBSVO) resultStack.peek()).getValue(0).equals(
							curPeriod)) {
						DetailBSVO monthAcc = (DetailBSVO) ((DetailBSVO) resultStack
								.peek()).clone();
						DetailBSVO yearAcc = (DetailBSVO) ((DetailBSVO) resultStack
								.peek()).clone();
						monthAcc.setValue(0, curPeriod);
						monthAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000254"));
						monthAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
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
						yearAcc
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000253"));
						yearAcc.setValue(45, monthsCache.get(curPeriod)); // 凭证日期
						resultStack.push(yearAcc);
					}
					// The next listed period, or "ZZ" after the last one.
					curPeriod = (period.indexOf(curPeriod) == (period.size() - 1)) ? "ZZ"
							: (String) period.elementAt(period
									.indexOf(curPeriod) + 1);
				}
			}
			// Runs finish from last to first, so each run's output is put in front to keep the
			// input order of runs.
			resultVector.addAll(0, resultStack);
			resultStack.clear();
			// The outer loop ends once every source row has been taken.
			if (sourceStack.empty()) {
				break;
			}
		}
		DetailBSVO[] rstvos = new DetailBSVO[resultVector.size()];
		resultVector.copyInto(rstvos);

		return rstvos;
	}

	/**
	 * 多核算账簿查询时追加总计行。
	 * 
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private DetailBSVO[] appendTotal(DetailBSVO[] vos, GlQueryVO p_qryVO) {

		// The input is returned as is when it is empty or at most one book is queried.
		if ((vos == null || vos.length == 0)
				|| (p_qryVO.getPk_glorgbook().length <= 1))
			return vos;

		DetailBSVO total = null;
		DetailBSVO[] rst = null;

		try {

			for (int i = 0; i < vos.length; i++) {
				// Only rows marked ROW_Total with column 191 equal to 0 are summed.
				if (vos[i].getValue(190) != null
						&& ((Integer) vos[i].getValue(190))
								.compareTo(DetailBSConstant.ROW_Total) == 0
						&& ((Integer) vos[i].getValue(191)).intValue() == 0) // 月汇总显示单行的合计
				{
					if (total == null) {
						// The output array is sized once, on the first qualifying row, one slot
						// longer than the input.
						rst = new DetailBSVO[vos.length + 1];
						total = new DetailBSVO();
						total
								.setValue(
										3,
										NCLangRes4VoTransl
												.getNCLangRes()
												.getStrByID(
														"20023030",
														"UPP20023030-000115"));
						total
								.setValue(
										190,
										DetailBSConstant.ROW_GRANDTOTAL);
					}
					// Columns 9, 10, 13 and 14 are summed only when the currency name is not
					// CurrTypeConst.ALL_CURRTYPE(), while 11, 12, 15 and 16 are always summed. Two
					// rows with column 12 values 30 and 70 give a total of 100.
					if (!p_qryVO.getCurrTypeName().equals(
							CurrTypeConst.ALL_CURRTYPE())) {
						total.setValue(10,
								add(total.getValue(10), vos[i].getValue(10)));
						total.setValue(9, add(total.getValue(9), vos[i]
								.getValue(9)));
						total.setValue(14, add(total.getValue(14), vos[i]
								.getValue(14)));
						total.setValue(13, add(total.getValue(13), vos[i]
								.getValue(13)));
					}
					total
							.setValue(12, add(total.getValue(12), vos[i]
									.getValue(12)));
					total
							.setValue(16, add(total.getValue(16), vos[i]
									.getValue(16)));
					total.setValue(11, add(total.getValue(11), vos[i]
							.getValue(11)));
					total
							.setValue(15, add(total.getValue(15), vos[i]
									.getValue(15)));

				}
			}
			// With no qualifying row, total is still null here; the call throws, the exception is
			// logged, and the input is returned unchanged because rst is null.
			total
					.setUserData(new String(
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"20023030", "UPP20023030-000269")));
		} catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		if (rst == null)
			return vos;

		// The total row goes last, after all input rows.
		System.arraycopy(vos, 0, rst, 0, vos.length);
		rst[vos.length] = total;

		return rst;
	}

	/**
	 * 本函数用于修改账簿信息。包括：本年累计，本期累计以及摘要的修改等。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		if (vos == null || vos.length == 0)
			return vos;

		// The subject is looked up by the first given key, or else by code in the first book,
		// using the query's subject version. Its getBalanorient and getBothorientflag values then
		// go into columns 30 and 46 of every row.
		AccsubjVO subj = null;
		if (p_qryVO.getPk_accsubj() != null)
			subj = GLPubProxy.getAccsubjDataQuery()
					.queryAccsubjVosByPks(p_qryVO.getPk_accsubj(),
							p_qryVO.getSubjVersionYear(),
							p_qryVO.getSubjVerisonPeriod())[0];
		else if (p_qryVO.getAccsubjCode() != null)
			subj = GLPubProxy.getAccsubjDataQuery()
					.queryAccsubjVosByCodes(
							p_qryVO.getPk_glorgbook()[0],
							null,
							p_qryVO.getAccsubjCode(),
							p_qryVO.getSubjVersionYear(),
							p_qryVO.getSubjVerisonPeriod())[0];

		Vector filterRes = new Vector();

		// Of consecutive rows whose summary equals UPP20023030-000253, ignoring case, only the
		// first is kept; any other row, including one with a null summary, breaks the run. Rows A,
		// X, X, B, where X has that summary, give A, X, B.
		boolean isFirstAccumRecord = false;
		for (int i = 0; i < vos.length; i++) {
			if (subj != null) {
				vos[i].setValue(30, subj.getBalanorient());
				vos[i].setValue(46, subj.getBothorientflag());
			}

			Object objTemp = vos[i].getValue(3);
			if (objTemp == null) {
				filterRes.addElement(vos[i]);
				isFirstAccumRecord = false;
				continue;
			}

			String strExplanation = objTemp.toString();

			// 删除多余累计数据
			if (strExplanation.equalsIgnoreCase(NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20023030",
							"UPP20023030-000253")))
			{
				if (!isFirstAccumRecord) {
					filterRes.addElement(vos[i]);
					isFirstAccumRecord = true;
				}
			} else {
				filterRes.addElement(vos[i]);
				isFirstAccumRecord = false;
			}

			// The clearing below matches by substring, not equality. It tests UPP20023030-000255,
			// then -000254 or -000253, then -000115, then -000000, so a summary containing two of
			// them gets only the first matching branch. It also runs on rows dropped above, which
			// has no effect on the result.
			if (strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000255"))>-1)
			{
				vos[i].setValue(25, "");
				vos[i].setValue(2, "");
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				vos[i].setValue(5, "");
				vos[i].setValue(43, null);
				setFreeItemNull(vos[i]);
			} else if (strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254"))>-1
					|| strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"))>-1)
			{
				// These rows lose columns 2, 5 to 8, 25, 44, 60, 63, 64 and 77 and their free
				// items. Column 45 is cleared only when year accumulation is not shown, which
				// keeps the month end dates set by appendYearPeriodAccum.
				vos[i].setValue(25, "");
				vos[i].setValue(2, null);
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				if (!p_qryVO.getFormatVO().isShowYearAcc())
					vos[i].setValue(45, "");
				vos[i].setValue(63, "");
				vos[i].setValue(64, "");
				vos[i].setValue(60, null);
				vos[i].setValue(5, "");
				vos[i].setValue(77, null);
				setFreeItemNull(vos[i]);
			} else if (strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000115"))>-1)
			{
				// Rows in this branch also lose balance columns 17 to 24 and columns 32, 33 and
				// 67.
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
				// 分币种合计时候不能删除本币
				if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
					// Under CurrTypeConst.ALL_CURRTYPE(), columns 9, 10, 11, 13, 14, 15 and 4 are
					// cleared as well; 12 and 16 stay, which are among the columns appendTotal
					// always sums.
					vos[i].setValue(10, null);
					vos[i].setValue(11, null);
					vos[i].setValue(9, null);
					vos[i].setValue(14, null);
					vos[i].setValue(15, null);
					vos[i].setValue(13, null);
					vos[i].setValue(4, null);
				}
				setFreeItemNull(vos[i]);

			} else if (strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000000"))>-1)
			{
				// With combined books, the book column of rows in this branch is cleared here.
				if (p_qryVO.getFormatVO().isMultiOrgCombine())
					vos[i].setValue(77, null);
			}

		}

		// Only the kept rows are returned, in their input order.
		vos = new DetailBSVO[filterRes.size()];

		filterRes.copyInto(vos);

		return vos;
	}

	/**
	 * 清空自定义项内容
	 * 
	 */
	public void setFreeItemNull(DetailBSVO vo) {
		// Clears columns 201 to 260. If a set throws, the remaining columns stay as they were and
		// the error is only logged.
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
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 通过科目编码取出科目信息。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param param
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 * @param mode
	 *            int 0: 不添加任何科目信息 1: 只添加英文科目名称
	 */
	protected DetailBSVO[] appendSubjInfo(DetailBSVO[] param,
			GlQueryVO p_qryVO, int mode) throws Exception {

		// dealQuery calls this with mode 0, so on that path the input is returned as is.
		if (mode == 0)
			return param;

		if (param == null || param.length == 0)
			return null;

		String[] pk_glorgbooks = p_qryVO.getPk_glorgbook();
		// There is only one lookup slot, so all codes are looked up in the first queried book.
		Object[] accSubjCodesPerGlorgbook = new Object[1];
		Vector vGlorgbookPlusAccsubj = new Vector();
		for (int j = 0; j < param.length; j++) {
			// Collects the distinct codes in column 63 of rows whose column 64 is not blank.
			if (param[j].getValue(64) != null
					&& !param[j].getValue(64).toString().trim().equals(
							"")
					&& !vGlorgbookPlusAccsubj.contains(param[j]
							.getValue(63).toString())) {
				vGlorgbookPlusAccsubj.addElement(param[j].getValue(63)
						.toString());
			}
		}
		accSubjCodesPerGlorgbook[0] = vGlorgbookPlusAccsubj;

		Vector vAccsubjVO = new Vector();
		for (int i = 0; i < accSubjCodesPerGlorgbook.length; i++) {
			if (((Vector) accSubjCodesPerGlorgbook[i]).size() != 0) {
				String[] accCodes = new String[((Vector) accSubjCodesPerGlorgbook[i])
						.size()];
				((Vector) accSubjCodesPerGlorgbook[i]).copyInto(accCodes);
				AccsubjVO[] AccsubjVOs = GLPubProxy
						.getAccsubjDataQuery().queryAccsubjVosByCodes(
								pk_glorgbooks[i], null, accCodes);
				for (int k = 0; k < AccsubjVOs.length; k++) {
					vAccsubjVO.addElement(AccsubjVOs[k]);
				}
			}
		}
		// 如果vector有null的话，删除
		for (int i = 0; i < vAccsubjVO.size(); i++) {
			if (vAccsubjVO.elementAt(i) == null)
				vAccsubjVO.removeElementAt(i);
		}
		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(64) != null
					&& !param[i].getValue(64).toString().trim().equals("")) {
				String sAcc = param[i].getValue(63).toString(); // 科目编码
				AccsubjVO aAccsubjVO = null;

				try {
					for (int j = 0; j < vAccsubjVO.size(); j++) {
						if (sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
								.getSubjcode())) {
							aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
							break;
						}
					}

					// Only mode 1 writes: the getEngsubjname value replaces column 64. When a code
					// has no match, aAccsubjVO stays null, the NullPointerException is caught, and
					// column 64 gets the text of resource UPP20023030-000270.
					switch (mode) {
					case 1:
						param[i].setValue(64, aAccsubjVO.getEngsubjname()); // 英文科目名称
						break;
					}
				} catch (NullPointerException e) {
					param[i].setValue(64, NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("20023030", "UPP20023030-000270"));
				}
			}
		}

		return param;

	}

	/**
	 * 计算单价。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param oldBSVO
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private DetailBSVO[] computeAveragePrice(DetailBSVO[] oldBSVO,
			GlQueryVO p_qryVO) throws Exception {
		if (oldBSVO == null || oldBSVO.length == 0)
			return null;
		for (int i = 0; i < oldBSVO.length; i++) {
			// Column 67 gets a quotient over column 31, with the dividend chosen by currency name:
			// 34 for the local marker, 33 for the auxiliary one, 32 otherwise. For example, 500
			// over 20 gives 25, and nulls count as zero through div.
			if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(34), oldBSVO[i]
						.getValue(31)));
			} else if (p_qryVO.getCurrTypeName().equals(
					CurrTypeConst.AUX_CURRTYPE())) {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(33), oldBSVO[i]
						.getValue(31)));
			} else {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(32), oldBSVO[i]
						.getValue(31)));
			}
		}

		return oldBSVO;
	}

	/**
	 * Both values are parsed from toString into UFDouble, with nulls as zero; what a zero divisor
	 * gives is left to UFDouble.div.
	 */
	private nc.vo.pub.lang.UFDouble div(Object value1, Object value2) {
		nc.vo.pub.lang.UFDouble result = (value1 == null) ? (new UFDouble(0))
				: (new UFDouble(value1.toString()));
		nc.vo.pub.lang.UFDouble divValue = (value2 == null) ? (new UFDouble(0))
				: (new UFDouble(value2.toString()));
		result = result.div(divValue);
		return result;
	}
/**
 * 添加核算账簿名称。
 * @param param
 * @param p_qryVO
 * @param mode
 * @return
 * @throws Exception
 */
	protected DetailBSVO[] appendGlorgbookInfo(DetailBSVO[] param,
			GlQueryVO p_qryVO, int mode) throws Exception {
		if (param == null || param.length == 0)
			return null;

		// Fetches the queried books once; each row with a non-blank column 77 gets the name of the
		// matching book in column 116. If glorgbookvos is null, each such row catches the
		// NullPointerException and gets the text of resource UPP20023030-000123 in column 601.
		GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor
				.getGlOrgBookVOByPrimaryKeys(p_qryVO.getPk_glorgbook());
			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(77) != null
						&& !param[i].getValue(77).toString().trim().equals("")) {
					String sPkGlorgbook = param[i].getValue(77).toString(); // 核算账簿

					try {
						for (int j = 0; j < glorgbookvos.length; j++) {
							if (sPkGlorgbook.equals(glorgbookvos[j]
									.getPrimaryKey())) {
								param[i].setValue(116, glorgbookvos[j]
										.getGlorgbookname());// 名称
								break;
							}
						}

					} catch (NullPointerException e) {
						param[i].setValue(601, NCLangRes4VoTransl
								.getNCLangRes().getStrByID("20023030",
										"UPP20023030-000123"));
					}
				}
			}
		
		return param;
	}

	protected DetailBSVO[] queryAccOccurYear(
			GlQueryVO p_queryVO) throws Exception {
		// The settings below are made on a clone of the query, not on the caller's object.
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		// A date query becomes a period query in the year of the start date, ending at the month
		// that contains it; a period query ends at its own start period. Both begin at period
		// "01".
		if (!queryVO.isQueryByPeriod()) {
			GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],
					queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		} else {
			queryVO.setEndPeriod(queryVO.getPeriod());
		}
		queryVO.setPeriod("01");
		queryVO.setIncludeLast(false); // 取本年累计不需要月累计,
		String currTypeName = queryVO.getCurrTypeName();

		// Group fields always include field 2, add 31 unless books are combined, and add 7 under
		// CurrTypeConst.ALL_CURRTYPE().
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine())
				queryVO.setGroupFields(new int[] { 2 });
			else
				queryVO.setGroupFields(new int[] { 31, 2 });
		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine())
				queryVO.setGroupFields(new int[] { 7, 2 });
			else
				queryVO.setGroupFields(new int[] { 7, 31, 2 });
		}
		// 本年初到本期日的余额变动，本年累计数等于发生额
		// 查询本年累计数等于查发生额

		GlBalanceVO[] glbalanceVOs = new GlBalanceBO().getOccur(queryVO);
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		// Matching pairs DetailBSVO columns with GlBalanceVO fields by position, e.g. 77 with 31,
		// 62 with 4 and 35 with 2; column 40 with field 7 is added under
		// CurrTypeConst.ALL_CURRTYPE().
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc;
			int[] intIndexInit;
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 62, 35 };
				intIndexInit = new int[] { 4, 2 };
			} else {
				intIndexTriAcc = new int[] { 77, 62, 35 };
				intIndexInit = new int[] { 31, 4, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc;
			int[] intIndexInit;
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 40, 62, 35 };
				intIndexInit = new int[] { 7, 4, 2 };
			} else {
				intIndexTriAcc = new int[] { 40, 77, 62, 35 };
				intIndexInit = new int[] { 7, 31, 4, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		wizard.setLeftClass(nc.vo.gl.detailbooks.DetailBSVO.class);
		// The append lists map 18 pairs by position. Columns 62, 63, 64, 61, 60, 35, 0, 77, 40 and
		// 4 take fields 4, 5, 6, 19, 20, 2, 3, 31, 7 and 8, and columns 9 to 16 take fields 10 to
		// 17.
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60,
				35, 0, 77, 40, 4, 9, 10, 11, 12,
				13, 14, 15, 16 },
				new int[] { 4, 5, 6, 19, 20, 2, 3, 31, 7, 8, 10, 11, 12,
						13, 14, 15, 16, 17 });
		// With no balance rows, accVOs stays null and null is returned.
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat((IVoAccess[]) accVOs,
					(IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true; // 本年累计
			accVOs[i].setUserData(append);
		}
		return accVOs;
	}

	/**
	 * 查询期初余额。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {

		// Unlike the accumulation queries, the given query object itself is changed: includeLast
		// and the group fields stay set on it after the call. The group fields follow the same
		// rule as in queryAccOccurYear.
		String currTypeName = p_qryVO.getCurrTypeName();
		p_qryVO.setIncludeLast(false); // 取期初数不需要月累计，
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_qryVO.getFormatVO().isMultiOrgCombine())
				p_qryVO.setGroupFields(new int[] { 2 });
			else
				p_qryVO.setGroupFields(new int[] { 31, 2 });
		} else {
			if (p_qryVO.getFormatVO().isMultiOrgCombine())
				p_qryVO.setGroupFields(new int[] { 7, 2 });
			else
				p_qryVO.setGroupFields(new int[] { 7, 31, 2 });
		}

		GlBalanceVO[] initBalanceVOs = new GlBalanceBO().getBeginBalance(p_qryVO);
		DetailBSVO[] origDetailbsVOs = null;
		// The first argument is null; adjustOrigData builds the rows from the balance rows alone
		// and returns null when there are none.
		origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);
		return origDetailbsVOs;
	}

	/**
	 * 查询发生额明细。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param p_queryVO
	 *            nc.vo.glcom.balance.GlQueryVO[]
	 */
	protected DetailBSVO[] queryOccur(GlQueryVO[] p_queryVO) throws Exception {
		// Each year slice is queried on its own clone with includeLast on and group fields 31, 2,
		// 3, 4 and 19, plus 7 under CurrTypeConst.ALL_CURRTYPE(). Results are concatenated in
		// slice order, and the result is an empty array, not null, when nothing is found.
		Vector vecRec = new Vector();

		for (int i = 0; i < p_queryVO.length; i++) {
			GlQueryVO queryVO = (GlQueryVO) p_queryVO[i].clone();
			queryVO.setIncludeLast(true);
			String currTypeName = queryVO.getCurrTypeName();
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				queryVO.setGroupFields(new int[] { 31, 2, 3, 4, 19 });
			else
				queryVO.setGroupFields(new int[] { 7, 31, 2, 3, 4, 19 });
			GlDetailVO[] gldetailVOs = new GlBalanceBO().getDetailBook(queryVO);
			DetailBSVO detailVO = null;
			if (gldetailVOs != null && gldetailVOs.length != 0) {
				for (int k = 0; k < gldetailVOs.length; k++) {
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
	 * 取日期所在的会计期间。
	 * 
	 * @return nc.vo.glcom.glperiod.GlPeriodVO
	 * @param pk_glorgbook
	 *            java.lang.String
	 * @param strDate
	 *            java.lang.String
	 */
	protected GlPeriodVO getPeriod(String pk_glorgbook, String strDate)
			throws Exception {
		// The date string is parsed into a UFDate and resolved through the remote period service
		// for the given book.
		GlPeriodVO periodvo = GLPubProxy.getRemoteGlPeriod().getPeriod(
				pk_glorgbook, new UFDate(strDate));
		return periodvo;
	}

	/**
	 * 把期初余额VO转换为账簿VO。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param origVOs
	 *            nc.vo.glcom.balance.GlBalanceVO[]
	 */
	protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos,
			GlBalanceVO[] origVOs) {
		// A null balance array gives null; an empty one gives an empty array.
		if (origVOs == null)
			return null;

		// Each balance row becomes a new DetailBSVO carrying subject, assistant, year, period,
		// currency, the amounts in columns 17 to 24 and the book key, and is flagged m_blnIsInit.
		vos = new DetailBSVO[origVOs.length];
		for (int i = 0; i < origVOs.length; i++) {
			vos[i] = new DetailBSVO();
			try {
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
				vos[i].setValue(601, origVOs[i].getCorpName());
				vos[i].setValue(77, origVOs[i].getPk_glorgbook());
				// Column 43 gets the key that GLOrgBookAcc returns for the row's book.
				vos[i].setValue(43, GLOrgBookAcc.getPk_corp(origVOs[i]
						.getPk_glorgbook()));
				AppendVO tempAppend = new AppendVO();
				tempAppend.m_blnIsInit = true; // 期初
				vos[i].setUserData(tempAppend);
			} catch (Exception e) {
				// A failing row is logged and kept in the array with whatever columns were set
				// before the failure.
				Log.getInstance(this.getClass()).error(e);
			}
		}
		return vos;
	}

	/**
	 * 按辅助核算合并数据
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param param
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO,
			boolean isSummed) throws Exception {

		// 对于三栏式不汇总辅助数据
		if (p_qryVO.getBooksType() == 1
				|| p_qryVO.getBooksType() == 4) // 三栏式或数量三栏式
			return param;

		// Books types 1 and 4 return the input unchanged, even null; other types return null for
		// null or empty input.
		if (param == null || param.length == 0)
			return null;

		GlAssDeal objTemp = new GlAssDeal();
		String[] strType = null;
		AssVO[] assvos = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		objTemp.setMatchingIndex(61); // 辅助核算组合
		objTemp.setAppendIndex(60); // 辅助核算组合

		objTemp.dealWith((IVoAccess[]) param, strType);

		// Rows are merged through combineAss only when isSummed is set; otherwise the filled rows
		// are returned one for one.
		if (isSummed)
			param = combineAss(param, p_qryVO);
		return param;

	}

	protected DetailBSVO[] queryAccOccurPeriod(
			GlQueryVO p_queryVO) throws Exception {
		// 本月1日到查询起始日的发生额

		if (p_queryVO.isQueryByPeriod())
			return null;

		// The range becomes the first day of the month that contains the start date up to the
		// start date itself, as a date query without includeLast.
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		queryVO.setQueryByPeriod(false);
		String strDate = queryVO.getDate().toString();
		queryVO.setEndDate(queryVO.getDate());
		GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],
				queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();
		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false); // 取本年累计不需要月累计,
		// A start date on the first day of its month leaves an empty range, so null is returned.
		if (strDate.equals(strStartDate.toString()))
			return null;

		String currTypeName = queryVO.getCurrTypeName();
		// Group fields are as in queryAccOccurYear, plus field 3.
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (p_queryVO.getFormatVO().isMultiOrgCombine())
				queryVO.setGroupFields(new int[] { 7, 2, 3 });
			else
				queryVO.setGroupFields(new int[] { 7, 31, 2, 3 });

		} else {
			if (p_queryVO.getFormatVO().isMultiOrgCombine())
				queryVO.setGroupFields(new int[] { 2, 3 });
			else
				queryVO.setGroupFields(new int[] { 31, 2, 3 });
		}
		GlBalanceVO[] glbalanceVOs = new GlBalanceBO().getOccur(queryVO);
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		// Here the currency pair, column 40 with field 7, is used when the name is not
		// CurrTypeConst.ALL_CURRTYPE(), the reverse of queryAccOccurYear, and column 35 is paired
		// with field 2 twice.
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc;
			int[] intIndexInit;
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 40, 35, 35 };
				intIndexInit = new int[] { 7, 2, 2 };
			} else {
				intIndexTriAcc = new int[] { 40, 77, 35, 35 };
				intIndexInit = new int[] { 7, 31, 2, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc;
			int[] intIndexInit;
			if (p_queryVO.getFormatVO().isMultiOrgCombine()) {
				intIndexTriAcc = new int[] { 35, 35 };
				intIndexInit = new int[] { 2, 2 };
			} else {
				intIndexTriAcc = new int[] { 77, 35, 35 };
				intIndexInit = new int[] { 31, 2, 2 };
			}
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		wizard.setLeftClass(nc.vo.gl.detailbooks.DetailBSVO.class);
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60,
				35, 0, 77, 40, 4, 9, 10, 11, 12,
				13, 14, 15, 16 },
				new int[] { 4, 5, 6, 19, 20, 2, 3, 31, 7, 8, 10, 11, 12,
						13, 14, 15, 16, 17 });
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat((IVoAccess[]) accVOs,
					(IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true; // 本年累计
			accVOs[i].setUserData(append);
		}
		return accVOs;
	}

	/**
	 * 按辅助核算合并数据。
	 * 
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 */
	public DetailBSVO[] combineAss(DetailBSVO[] vos, GlQueryVO m_qryVO)
			throws Exception {
		// Merges rows through CIntelVO so that each key gives one row with columns 9 to 24 summed.
		// Before sorting, every row gets the same query AssVO array in column 60, so the key
		// columns can differ only in column 40 under CurrTypeConst.ALL_CURRTYPE().
		CIntelVO tt = new CIntelVO();
		int intSumLimit = 1;
		int[] intSortIndex;
		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSortIndex = new int[] { 40, 60 };
			intSumLimit = 1;
		} else {
			intSortIndex = new int[] { 60 };
			intSumLimit = 0;
		}

		// 排序关键字

		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		genTool.setGetSortTool(this);

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = { 22, 23, 24, 21,
				18, 19, 20, 17, 9, 10, 11, 12,
				13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1);

		CDataSource datasource = new CDataSource();
		Vector vecVos = new Vector();
		Object userData = null;
		for (int i = 0; i < vos.length; i++) {
			// Each row must carry an AppendVO, or the cast and clone throw. User data is removed
			// before merging, and the clone from the last row is later shared by every output row.
			userData = ((AppendVO) vos[i].getUserData()).clone();
			vos[i].setUserData(null);
			vos[i].setValue(60, m_qryVO.getAssVos());
			vecVos.addElement(vos[i]);
		}
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));

		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}

		// getResultVector runs outside the try, so its failures reach the caller.
		Vector recVector = tt.getResultVector();
		DetailBSVO[] VOs = new DetailBSVO[recVector.size()];
		recVector.copyInto(VOs);

		for (int i = 0; i < VOs.length; i++)
			VOs[i].setUserData(userData);
		return VOs;

	}

	/**
	 * 分借贷方合并同一凭证内的数据。
	 * 
	 * @param data
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private DetailBSVO[] combineInSameVoucher(DetailBSVO[] data,
			GlQueryVO qryVO) throws Exception {
		// With fewer than two rows, or with the combine-voucher option off, the data is returned
		// as given.
		if ((data == null) || (data.length < 2)
				|| !qryVO.getFormatVO().isCombineVoucher())
			return data;

		Vector vDebit = new Vector();
		Vector vCredit = new Vector();
		DetailBSVO[] rstDebit = null;
		DetailBSVO[] rstCredit = null;
		DetailBSVO[] rst = null;
		for (int i = 0; i < data.length; i++) {
			// A row goes to vDebit when any of columns 10, 11 or 12 is non-zero, otherwise to
			// vCredit. The two lists are merged separately, so amounts from one list are never
			// added into the other.
			if ((data[i].getValue(10) != null && ((UFDouble) data[i]
					.getValue(10)).doubleValue() != 0)
					|| (data[i].getValue(11) != null && ((UFDouble) data[i]
							.getValue(11)).doubleValue() != 0)
					|| (data[i].getValue(12) != null && ((UFDouble) data[i]
							.getValue(12)).doubleValue() != 0))
				vDebit.addElement(data[i]);
			else
				vCredit.addElement(data[i]);
		}
		if (vDebit.size() != 0) {
			DetailBSVO[] debitData = new DetailBSVO[vDebit.size()];
			vDebit.copyInto(debitData);

			rstDebit = combineInSameVoucher1(debitData, new int[] { 62, 40 });
		}
		if (vCredit.size() != 0) {
			DetailBSVO[] creditData = new DetailBSVO[vCredit.size()];
			vCredit.copyInto(creditData);
			rstCredit = combineInSameVoucher1(creditData, new int[] { 62, 40 });
		}

		// The result lists the merged vDebit rows first, then the merged vCredit rows.
		rst = new DetailBSVO[((rstDebit != null && rstDebit.length != 0) ? rstDebit.length
				: 0)
				+ ((rstCredit != null && rstCredit.length != 0) ? rstCredit.length
						: 0)];
		if (rstDebit != null && rstDebit.length != 0) {
			if (rstCredit != null && rstCredit.length != 0) {
				System.arraycopy(rstDebit, 0, rst, 0, rstDebit.length);
				System.arraycopy(rstCredit, 0, rst, rstDebit.length,
						rstCredit.length);
			} else
				rst = rstDebit;
		} else
			rst = rstCredit;
		return rst;
	}

	/**
	 * 合并同一凭证内科目和币种相同的数据。
	 * 
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param data
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param ruleFields
	 *            int[]
	 */
	private DetailBSVO[] combineInSameVoucher1(DetailBSVO[] data, int[] ruleFields)
			throws Exception {
		if ((data == null) || (data.length < 2))
			return data;

		// Sorting by column 44, then 62 and 40, makes rows that may merge adjacent. Rows with a
		// blank column 44 pass through alone and also close any pending merge.
		sort(data, new int[] { 44, 62, 40 });
		Vector result = new Vector();
		String pk_Voucher = null;
		boolean isReadytoAdd = false;
		DetailBSVO middleAddResult = null;
		for (int i = 0; i < data.length; i++) {
			String pk_next = (data[i].getValue(44) == null) ? null
					: data[i].getValue(44).toString();
			if (pk_next == null || pk_next.trim().equals("")) {
				// 先把中间结果加到数组
				if (isReadytoAdd) {
					result.addElement(middleAddResult);
					middleAddResult = null;
					isReadytoAdd = false;
				}

				// 原样加入数组
				result.addElement(data[i]);
				middleAddResult = null;
				pk_Voucher = null;
			} else {
				if (!isReadytoAdd) // 如果没有准备中间数据，就把当前的第一条
					middleAddResult = data[i];
				if (pk_Voucher == null) // 好的开始
				{
					pk_Voucher = pk_next;
					isReadytoAdd = true;
				} else {
					// Rows merge when column 44, column 62 and column 40 all match and column 10
					// is null on both or on neither. add4 adds the held row into the newer one,
					// which then becomes the held row; two rows of one voucher with column 10
					// values 100 and 50 become one row with 150. Source rows are changed in place.
					boolean combineFlag = true;
					if (!data[i].getValue(62).equals(
							middleAddResult.getValue(62)))
						combineFlag = false;
					if (!data[i].getValue(40).equals(
							middleAddResult.getValue(40)))
						combineFlag = false;
					else if (data[i].getValue(10) == null
							&& middleAddResult.getValue(10) != null
							|| data[i].getValue(10) != null
							&& middleAddResult.getValue(10) == null)
						combineFlag = false;

					if (pk_Voucher.equals(pk_next) && combineFlag) {
						middleAddResult = add4(data[i], middleAddResult);
					} else {
						// 先把中间结果加到数组
						result.addElement(middleAddResult);
						middleAddResult = data[i];
						pk_Voucher = pk_next;
					}
				}
			}
		}

		// The held row of the last voucher is added here, since no later key change adds it.
		if (isReadytoAdd)
			result.addElement(middleAddResult);

		data = new DetailBSVO[result.size()];
		result.copyInto(data);
		return data;
	}

	/**
	 * 把vo2的发生额累加到vo1。
	 * 
	 * @param vo1
	 *            nc.vo.gl.detailbooks.DetailBSVO
	 * @param vo2
	 *            nc.vo.gl.detailbooks.DetailBSVO
	 */
	private DetailBSVO add4(DetailBSVO vo1, DetailBSVO vo2)
			throws Exception {
		// Adds columns 9 to 16 of vo2 into vo1 in place, with nulls as zero, and returns vo1; vo2
		// is left unchanged.
		vo1.setValue(10, add1(vo1.getValue(10), vo2.getValue(10)));
		vo1.setValue(11, add1(vo1.getValue(11), vo2.getValue(11)));
		vo1.setValue(12, add1(vo1.getValue(12), vo2.getValue(12)));
		vo1.setValue(9, add1(vo1.getValue(9), vo2.getValue(9)));
		vo1.setValue(14, add1(vo1.getValue(14), vo2.getValue(14)));
		vo1.setValue(15, add1(vo1.getValue(15), vo2.getValue(15)));
		vo1.setValue(16, add1(vo1.getValue(16), vo2.getValue(16)));
		vo1.setValue(13, add1(vo1.getValue(13), vo2.getValue(13)));
		return vo1;
	}

	/**
	 * 两个数值相加，空值按0计。
	 * 
	 * @return nc.vo.pub.lang.UFDouble
	 * @param value1
	 *            java.lang.Object
	 * @param value2
	 *            java.lang.Object
	 */
	private UFDouble add1(Object value1, Object value2) {
		// Same arithmetic as add: each value is parsed from toString, a null counts as zero, and a
		// new UFDouble is returned.
		UFDouble result = (value1 == null) ? (new UFDouble(0))
				: (new UFDouble(value1.toString()));
		UFDouble addValue = (value2 == null) ? (new UFDouble(0))
				: (new UFDouble(value2.toString()));
		result = result.add(addValue);
		return result;
	}

	/**
	 * 取计算余额时的排序字段。
	 * 
	 * @return int[]
	 * @param strCurrTypeName
	 *            java.lang.String
	 */
	private int[] getSortIndex(String strCurrTypeName, boolean isMultiOrgCombine) {
		// The keys are year and period, preceded by currency under CurrTypeConst.ALL_CURRTYPE()
		// and by book when books are not combined. This count must stay in step with
		// getLimitSumGen, getUpSumGen and getSummary.
		int[] intSortIndex = null;
		if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (isMultiOrgCombine)
				intSortIndex = new int[] { 35, 0 }; // 年，月
			else
				intSortIndex = new int[] { 77, 35, 0 }; // 核算账簿，年，月
		} else {
			if (isMultiOrgCombine)
				intSortIndex = new int[] { 40, 35, 0 }; // 币种，年，月
			else
				intSortIndex = new int[] { 77, 40, 35, 0 }; // 核算账簿，币种，年，月
		}
		return intSortIndex;
	}

	/**
	 * 取不重复对象的合计层级。
	 * 
	 * @return int
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param isMultiOrgCombine
	 *            boolean
	 */
	private int getLimitSumGen(String strCurrTypeName, boolean isMultiOrgCombine) {
		// Always two less than the key count of getSortIndex for the same arguments, giving 0, 1,
		// 1 or 2.
		int intSumgenLimit = 0;

		if (isMultiOrgCombine) {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				intSumgenLimit = 1;
			else
				intSumgenLimit = 0;
		} else {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				intSumgenLimit = 2;
			else
				intSumgenLimit = 1;
		}
		return intSumgenLimit;
	}

	/**
	 * 取向前追溯的合计层级。
	 * 
	 * @return int
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param isMultiOrgCombine
	 *            boolean
	 */
	private int getUpSumGen(String strCurrTypeName, boolean isMultiOrgCombine) {
		// Always one less than the key count of getSortIndex for the same arguments, giving 1, 2,
		// 2 or 3.
		int upSumgen = 0;
		if (isMultiOrgCombine) {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				upSumgen = 2;
			else
				upSumgen = 1;
		} else {
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				upSumgen = 3;
			else
				upSumgen = 2;

		}
		return upSumgen;
	}

	/**
	 * 取期初摘要和合计摘要。
	 * 
	 * @return java.lang.String[][]
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param isMultiOrgCombine
	 *            boolean
	 */
	private String[][] getSummary(String strCurrTypeName,
			boolean isMultiOrgCombine) {

		// Each array has as many entries as getSortIndex has keys. Opening summaries all use
		// UPP20023030-000000; sum summaries end with -000253 and -000254 and start with one
		// -000115 entry for each key beyond two.
		String[][] strSummarys = new String[2][];
		String[] strInitSummary = null;
		String[] strSummary = null;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (isMultiOrgCombine) {
				strInitSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000") };
				strSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000115"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000253"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000254") };

			} else {
				strInitSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000") };
				strSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000115"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000115"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000253"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000254") };

			}

		} else {
			if (isMultiOrgCombine) {
				strInitSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000") };
				strSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000253"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000254") };
			} else {
				strInitSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000000") };
				strSummary = new String[] {
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000115"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000253"),
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"20023030", "UPP20023030-000254") };
			}
		}
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		return strSummarys;

	}
}
