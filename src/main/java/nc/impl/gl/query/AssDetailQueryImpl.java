/*
 * Builds assistant-accounting detail-ledger rows for a general-ledger query. getAssDetail fetches
 * one result through the remote account-book service and turns it into DetailBSVO rows:
 * year-to-date and period accumulation rows, opening-balance groups and voucher detail rows. Each
 * group passes through appendAssInfo, which fills and reorders the AssVO array in field 60.
 * Depending on the group, it is then merged by combineAss, combineByOueryInfo or
 * combineInSameVoucher using the CGenTool, CSumTool and CIntelVO grouping tools, and AppendVO user
 * data flags each row as an accumulation or opening row. The instance also acts as the sort-tool
 * provider, so its lazily created CAssSortTool and its topLevelAssInfo map are shared by every
 * call made on it.
 */
package nc.impl.gl.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.query.IAssDetailQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.gl.query.SimpleGlQueryVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.GlBusinessException;
import nc.vo.jcom.util.Convertor;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

/**
 * Implements ISortToolProvider so the grouping and sorting tools built below can call back into
 * getSortTool when they compare rows; the fields below live on the instance and persist across
 * calls.
 */
public class AssDetailQueryImpl implements IAssDetailQuery, ISortToolProvider {
	/**
	 * Maps a key string to the AssVO that replaces any assistant item whose check type plus inner
	 * code contains that key; appendAssInfo skips the replacement step while the map is empty.
	 */
	Map topLevelAssInfo = new HashMap();
	/**
	 * Comparator created on first use by getSortTool and reused for every later comparison.
	 */
	CAssSortTool m_assSortTool;

	/**
	 * 查询辅助明细
	 */
	public DetailBSVO[] getAssDetail(SimpleGlQueryVO simpleQueryVO) {
		try {
			// 复制一份查询条件
			GlQueryVO queryVO = (GlQueryVO) simpleQueryVO.getGlQueryVO().clone();
			Vector vecDetail = new Vector();
			DetailBSVO[] allDetailVO = null;
			// Fixed at false here, so both accumulation calls below take the branch that passes
			// isSummed true, which collapses those rows through combineAss.
			boolean accFlag = false;
			// 取数据
			DetailResultVO rst = GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBooksData(queryVO);
			DetailBSVO[] accYearDetailbsVOs = null; // 累计数据
			DetailBSVO[] accDetailbsVOs = null; // 累计数据
			DetailBSVO[][] origDetailbsVOs = null; // 期初数据
			DetailBSVO[] detailbsVOs = null; // 发生数据
			GlAssVO[] glAssVos = rst.glAssVo;
			if (accFlag) {
				// 处理累计数据
				accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(queryVO,
						rst), queryVO, false, glAssVos);
			} else {
				accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(queryVO,
						rst), queryVO, true, glAssVos);
			}
			// 重新处理累计及结转行辅助核算
			// 对结转行画进行合并处理
			accYearDetailbsVOs = combineByOueryInfo(accYearDetailbsVOs, queryVO);
			// 标识性VO打上累计断点
			for (int j = 0; accYearDetailbsVOs != null
					&& j < accYearDetailbsVOs.length; j++) {
				AppendVO append = new AppendVO();
				append.m_blnIsInitSum = true;
				accYearDetailbsVOs[j].setUserData(append);
			}

			// 处理累计数据
			if (accFlag) {
				accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(queryVO, rst),
						queryVO, false, glAssVos);
			} else {
				accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(queryVO, rst),
						queryVO, true, glAssVos);
			}
			// 标识性VO打上累计断点
			for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++) {
				AppendVO append = new AppendVO();
				append.m_blnIsInitSum = true;
				accDetailbsVOs[j].setUserData(append);
			}
			// 期初
			origDetailbsVOs = queryInit(queryVO, rst);
			for (int i = 0; i < origDetailbsVOs.length; i++) {
				if (origDetailbsVOs[i] != null) {
					// Opening rows are passed with isSummed false, so their assistant values stay
					// per row until combineByOueryInfo groups them.
					origDetailbsVOs[i] = appendAssInfo(origDetailbsVOs[i], queryVO,
							false, glAssVos);
					// 对期初画进行合并处理
					origDetailbsVOs[i] = combineByOueryInfo(origDetailbsVOs[i],
							queryVO);
					// 标识性VO打上期初断点
					for (int j = 0; origDetailbsVOs[i] != null && j < origDetailbsVOs[i].length; j++) {
						AppendVO append = new AppendVO();
						append.m_blnIsInit = true;
						origDetailbsVOs[i][j].setUserData(append);
					}
				}
			}
			// 发生
			ArrayList adetail = new ArrayList();
			DetailBSVO detailVO = null;
			// Null inner arrays are skipped, and each source row is wrapped in a new DetailBSVO in
			// source order.
			for (int i = 0; i < rst.details.length; i++) {
				for (int j = 0; rst.details[i] != null && j < rst.details[i].length; j++) {
					detailVO = new DetailBSVO(rst.details[i][j]);
					adetail.add(detailVO);
				}
			}
			detailbsVOs = new DetailBSVO[adetail.size()];
			adetail.toArray(detailbsVOs);
			// 处理辅助核算信息
			detailbsVOs = appendAssInfo(detailbsVOs, queryVO, false, glAssVos);
			// Rows of one voucher are merged only when the query format asks for it; otherwise the
			// array comes back unchanged.
			detailbsVOs = combineInSameVoucher(detailbsVOs, queryVO);

			// The output order is fixed: year accumulation, then period accumulation, then each
			// opening group in inits order, then detail rows.
			for (int j = 0; accYearDetailbsVOs != null && j < accYearDetailbsVOs.length; j++) {
				vecDetail.addElement(accYearDetailbsVOs[j]);
			}
			for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++) {
				vecDetail.addElement(accDetailbsVOs[j]);
			}
			for (int i = 0; i < origDetailbsVOs.length; i++) {
				if (origDetailbsVOs[i] != null) {
					for (int j = 0; j < origDetailbsVOs[i].length; j++) {
						vecDetail.addElement(origDetailbsVOs[i][j]);
					}
				}
			}
			for (int i = 0; detailbsVOs != null && i < detailbsVOs.length; i++) {
				vecDetail.addElement(detailbsVOs[i]);
			}
			allDetailVO = new DetailBSVO[vecDetail.size()];
			vecDetail.copyInto(allDetailVO);
			// Inner codes for field 60 are rebuilt over the whole array, using the corp of the
			// first org book in the query, because combineAss has overwritten field 60 on the
			// accumulation rows.
			CAssTool.buildAssInnerCode(allDetailVO, BDGLOrgBookAccessor
					.getPk_corp(queryVO.getPk_glorgbook()[0]), 60);
			return allDetailVO;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GlBusinessException(e.getMessage());
		}
	}

	/**
	 * 从GLQueryObj中得到排序序号
	 */

	private int[] getSortIndex(String strCurrTypeName, GLQueryObj[] glQryObjs,
			int sortStyle) {
		// Builds the field-index list that CGenTool sorts and groups by. For each getAccEle object
		// of the special localized type, 63 is appended. Each other such object, by its position
		// among the non-special objects, inserts a leading key (85–88, 110–114) into the front
		// block and appends an inner-code field (80–83, 100–104). Example: sortStyle 1, single
		// currency, two plain objects gives [85,80], then [85,86,80,81], then 35 and 0 appended
		// make [85,86,80,81,35,0].
		int[] intSortIndex = null;
		Vector vTemp = new Vector();
		int groupFlag = 0;
		// Each special-type object decrements adjustValue, so the positions 0–8 tested below count
		// only the other objects; a plain object at position 9 or later adds nothing.
		int adjustValue = 0;
		for (int i = 0; i < glQryObjs.length; i++) {
			if (glQryObjs[i].getType()
					.equals(
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000061")))
				adjustValue--;
			if (glQryObjs[i].getAccEle()) {
				if (glQryObjs[i]
						.getType()
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000061"))) {
					vTemp.add(new Integer(63));
				} else if (i + adjustValue == 0) {
					vTemp.insertElementAt(
							new Integer(85), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(80));
				} else if (i + adjustValue == 1) {
					vTemp.insertElementAt(
							new Integer(86), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(81));
				} else if (i + adjustValue == 2) {
					vTemp.insertElementAt(
							new Integer(87), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(82));
				} else if (i + adjustValue == 3) {
					vTemp.insertElementAt(
							new Integer(88), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(83));
				} else if (i + adjustValue == 4) {
					vTemp.insertElementAt(
							new Integer(110), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(100));
				} else if (i + adjustValue == 5) {
					vTemp.insertElementAt(
							new Integer(111), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(101));
				} else if (i + adjustValue == 6) {
					vTemp.insertElementAt(
							new Integer(112), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(102));
				} else if (i + adjustValue == 7) {
					vTemp.insertElementAt(
							new Integer(113), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(103));
				} else if (i + adjustValue == 8) {
					vTemp.insertElementAt(
							new Integer(114), groupFlag);
					groupFlag++;
					vTemp.add(new Integer(104));
				}
			}
		}
		// With all currencies, currency field 40 goes first, and groupFlag moves past it so the
		// inserts below land after it.
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vTemp.insertElementAt(new Integer(40), 0);
			groupFlag++;
		}
		// sortStyle 1 appends 35 and 0 as the innermost levels; any other value inserts them right
		// after the leading block, ahead of the inner-code fields.
		if (sortStyle == 1) {
			vTemp.add(new Integer(35));
			vTemp.add(new Integer(0));
		} else {
			vTemp.insertElementAt(new Integer(35),
					groupFlag);
			groupFlag++;
			vTemp.insertElementAt(new Integer(0),
					groupFlag);
		}
		intSortIndex = new int[vTemp.size()];
		for (int i = 0; i < vTemp.size(); i++) {
			intSortIndex[i] = ((Integer) vTemp.elementAt(i)).intValue();
		}
		return intSortIndex;
	}

	/**
	 * Counts one level for field 40 when all currencies are queried, plus one per getAccEle object
	 * not of the special type; for the two-object example above it returns 2.
	 */
	private int getLimitSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs,
			int sortStyle) {
		int intSumgenLimit = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSumgenLimit++;
		}
		for (int i = 0; i < glQryObjs.length; i++) {
			if (glQryObjs[i].getAccEle()) {
				if (!glQryObjs[i]
						.getType()
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000061"))) {
					intSumgenLimit++;
				}
			}
		}
		return intSumgenLimit;
	}

	/**
	 * Converts rst.accOccurYear balance rows into DetailBSVO rows with VoWizard. setMatchingIndex
	 * pairs DetailBSVO fields with balance-row positions, setAppendIndex copies the longer list of
	 * values across, and currency field 40 joins the match only when all currencies are queried.
	 * concat runs only when accOccurYear is non-empty; otherwise the method returns null.
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO, DetailResultVO rst)
			throws Exception {
		String currTypeName = p_queryVO.getCurrTypeName();
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc = new int[] { 77, 62, 35, 61 };
			int[] intIndexInit = new int[] { 31, 4, 2, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc = new int[] { 40, 77, 62, 35, 61 };
			int[] intIndexInit = new int[] { 7, 31, 4, 2, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60, 35, 0, 77, 40,
				4, 9, 10, 11, 12, 13, 14, 15, 16 }, new int[] { 4, 5, 6, 19,
				20, 2, 3, 1, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17 });
		if (rst.accOccurYear != null && rst.accOccurYear.length != 0) {
			Object[] obj = wizard.concat(accVOs, rst.accOccurYear, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		// 标识性VO打上累计断点
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}
		return accVOs;
	}

	/**
	 * Groups rows by the sortStyle-1 levels without the last one and returns only the subtotal
	 * rows generated at field 35.
	 */
	private DetailBSVO[] combineByOueryInfo(DetailBSVO[] vos, GlQueryVO qryVO)
			throws Exception {
		// Null or empty input gives null, not an empty array.
		if (vos == null || vos.length == 0)
			return null;
		// The first row's user data is kept so it can be restored on the output rows, and every
		// input gets a fresh AppendVO before grouping.
		Object userData = vos[0].getUserData();
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(new AppendVO());
		}
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}
		// 设置归类工具
		CGenTool genTool = new CGenTool();
		String currTypeName = qryVO.getCurrTypeName();
		GLQueryObj[] glQryObjs = qryVO.getFormatVO().getQryObjs();
		int[] intSortIndex = getSortIndex(currTypeName, glQryObjs, 1);
		// Dropping the last entry removes field 0 from the levels, so the example
		// [85,86,80,81,35,0] becomes [85,86,80,81,35]. Both label arrays below are trimmed the
		// same way, because getSummary makes them the same length as this list.
		int[] newSortIndex = new int[intSortIndex.length - 1];
		System.arraycopy(intSortIndex, 0, newSortIndex, 0, intSortIndex.length - 1);
		genTool.setSortIndex(newSortIndex);
		// 设置输出工具
		COutputTool outputTool = new COutputTool();
		String[][] sum = getSummary(currTypeName, glQryObjs, 1);
		String[] strInitSummary = sum[0];
		String[] newInitSummary = new String[strInitSummary.length - 1];
		System.arraycopy(strInitSummary, 0, newInitSummary, 0, strInitSummary.length - 1);
		String[] strSummary = sum[1];
		String[] newSummary = new String[strSummary.length - 1];
		System.arraycopy(strSummary, 0, newSummary, 0, strSummary.length - 1);
		outputTool.setSimpleSummary(true);
		outputTool.setRequireOutputDetail(false);
		outputTool.setInitSummary(newInitSummary);
		outputTool.setSummary(newSummary);
		outputTool.setGenTool(genTool);
		// Column 3 receives the summary labels, which the filter below reads back.
		outputTool.setSummaryCol(3);
		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
		// 设置合计工具
		CSumTool sumTool = new CSumTool();
		// These fields are summed into each generated row; they include the quantity and amount
		// fields 17–24 that adjustOrigData fills.
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 32, 33,
				22, 23, 24, 21, 18, 19, 20, 17, 34, 31 };
		sumTool.setSumIndex(sumIndex);
		// 设置详细工具
		CIntelVO tt = new CIntelVO();
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		Vector recVector = tt.getResultVector();
		// If CIntelVO yields nothing, the inputs are returned, now carrying the fresh AppendVOs
		// set above.
		if (recVector == null || recVector.size() <= 0)
			return vos;
		Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();
		for (int i = 0; i < recVector.size(); i++) {
			DetailBSVO tempVO = (DetailBSVO) recVector.elementAt(i);
			// Only rows whose column 3 holds the label for key UPP20023030-000253 are kept.
			// getSummary pairs that label with the field 35 level, so the survivors are the
			// subtotals at that level, relabelled with the text for key UPP20023030-000000.
			if (tempVO.getValue(3).equals(
					NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000253"))) {
				tempVO.setValue(3, NCLangResOnserver
						.getInstance().getStrByID("20023030", "UPP20023030-000000"));
				tempVO.setUserData(userData);
				vTemp.addElement(tempVO);
			}
		}
		vos = new DetailBSVO[vTemp.size()];
		vTemp.copyInto(vos);
		return vos;
	}

	/**
	 * Fills field 60 of each row with its AssVO array, orders the array as the query lists its
	 * check types, builds inner codes, applies topLevelAssInfo substitutions and, if isSummed is
	 * set, collapses the rows through combineAss; null or empty input returns null.
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO,
			boolean isSummed, GlAssVO[] glAssVo) throws Exception {
		if (param == null || param.length == 0)
			return null;
		GlAssDeal objTemp = new GlAssDeal();
		// 查询条件中的辅助核算类型
		String[] strType = null;
		AssVO[] assvos = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		// GlAssDeal matches each row's assistant ID in field 61 against glAssVo and writes the
		// resulting AssVO array into field 60.
		objTemp.setMatchingIndex(61);
		objTemp.setAppendIndex(60);
		objTemp.dealWithAssVO(param, glAssVo);
		// 按查询条件的顺序调整辅助核算的位置
		boolean isNeedAdjust = false;
		// The reordering map comes from the first row only, so all rows are assumed to share its
		// order. Example: query types [B,A] and a first row of [A,B] give location [1,0] and
		// isNeedAdjust true; a query type absent from that row leaves its slot at 0.
		int[] location = new int[strType == null ? 0 : strType.length];
		AssVO[] tempVOs = (AssVO[]) param[0].getValue(60);
		if (strType != null) {
			for (int i = 0; i < strType.length; i++) {
				for (int j = 0; j < tempVOs.length; j++) {
					if (tempVOs[j].getPk_Checktype().equals(strType[i])) {
						location[i] = j;
						if (!isNeedAdjust && i != j)
							isNeedAdjust = true;
						break;
					}
				}
			}
		}
		if (isNeedAdjust) {
			for (int i = 0; i < param.length; i++) {
				// New arrays take the query's length, so check types the query does not name drop
				// out of field 60.
				AssVO[] newVos = new AssVO[strType.length];
				AssVO[] oldVos = (AssVO[]) param[i].getValue(60);
				for (int j = 0; j < location.length; j++) {
					newVos[j] = oldVos[location[j]];
				}
				param[i].setValue(60, newVos);
			}
		}
		String corpTemp = BDGLOrgBookAccessor.getPk_corp(p_qryVO
				.getPk_glorgbook()[0]);
		CAssTool.buildAssInnerCode(param, corpTemp, 60);
		// 替换为上级辅助核算
		if (!topLevelAssInfo.isEmpty()) {
			for (int i = 0; i < param.length; i++) {
				AssVO[] ass = (AssVO[]) param[i].getValue(60);
				for (int j = 0; j < ass.length; j++) {
					// A map key matches if it occurs anywhere in check type plus inner code, so a
					// parent's key also matches its children's codes; the first match in the map's
					// iteration order wins.
					String tempKey = ass[j].getPk_Checktype()
							+ ass[j].getInnerCode();
					boolean flag = false;
					String topKey = null;
					for (int k = 0; k < topLevelAssInfo.keySet().toArray().length; k++) {
						if (tempKey.indexOf(topLevelAssInfo.keySet().toArray()[k]
								.toString()) >= 0) {
							flag = true;
							topKey = topLevelAssInfo.keySet().toArray()[k]
									.toString();
							break;
						}
					}
					if (flag) {
						ass[j] = (AssVO) topLevelAssInfo.get(topKey);
						// Positions 0–8 write the replacement inner code to fields 80–83 and
						// 100–104, the same fields getSortIndex uses as sort levels; items past
						// position 8 are replaced only in field 60.
						if (j == 0) {
							param[i].setValue(80, ass[j].getInnerCode());
						} else if (j == 1) {
							param[i].setValue(81, ass[j].getInnerCode());
						} else if (j == 2) {
							param[i].setValue(82, ass[j].getInnerCode());
						} else if (j == 3) {
							param[i].setValue(83, ass[j].getInnerCode());
						} else if (j == 4) {
							param[i].setValue(100, ass[j].getInnerCode());
						} else if (j == 5) {
							param[i].setValue(101, ass[j].getInnerCode());
						} else if (j == 6) {
							param[i].setValue(102, ass[j].getInnerCode());
						} else if (j == 7) {
							param[i].setValue(103, ass[j].getInnerCode());
						} else if (j == 8) {
							param[i].setValue(104, ass[j].getInnerCode());
						}
					}
				}
			}
		}
		if (isSummed) {
			param = combineAss(param, p_qryVO);
		}
		for (int i = 0; i < param.length; i++) {
			AssVO[] assVos = (AssVO[]) param[i].getValue(60);
			CAssTool.convertNull(assVos, new int[] { 2, 5, 6 }, "null");
		}
		return param;
	}

	/**
	 * Collapses rows into totals, one per currency when all currencies are queried and otherwise a
	 * single set. Before grouping by [40,60] or [60], every row's field 60 is overwritten with the
	 * query's AssVO array, so all rows carry the same field 60 value.
	 */
	public DetailBSVO[] combineAss(DetailBSVO[] vos, GlQueryVO m_qryVO)
			throws Exception {
		GlQueryVO tempQryVO = (GlQueryVO) m_qryVO.clone();
		CIntelVO tt = new CIntelVO();
		int intSumLimit = 1;
		int[] intSortIndex;
		if (tempQryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSortIndex = new int[] { 40, 60 };
			intSumLimit = 1;
		} else {
			intSortIndex = new int[] { 60 };
			intSumLimit = 0;
		}
		// 设置归类工具
		CGenTool genTool = new CGenTool();
		// The limit is 1 with [40,60] and 0 with [60]; CGenTool gets this class as its sort-tool
		// provider for the comparisons.
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		genTool.setGetSortTool(this);
		// 设置合计工具
		CSumTool sumTool = new CSumTool();
		int[] sumIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17, 9, 10,
				11, 12, 13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);
		// 设置输出工具
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1);
		CDataSource datasource = new CDataSource();
		Vector<DetailBSVO> vecVos = new Vector<DetailBSVO>();
		Object userData = null;
		// User data is cleared on every input; the last non-null AppendVO seen is cloned and later
		// attached to every output row.
		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getUserData() != null) {
				userData = ((AppendVO) vos[i].getUserData()).clone();
			}
			vos[i].setUserData(null);
			vos[i].setValue(60, tempQryVO.getAssVos());
			vecVos.addElement(vos[i]);
		}
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));
		// Setup failures are only logged, and getResultVector is still called afterwards.
		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}
		Vector recVector = tt.getResultVector();
		DetailBSVO[] resultVOs = new DetailBSVO[recVector.size()];
		recVector.copyInto(resultVOs);
		for (int i = 0; i < resultVOs.length; i++) {
			resultVOs[i].setUserData(userData);
		}
		return resultVOs;
	}

	/**
	 * Performs the same conversion as queryAccOccurYear on rst.accOccurPeriod, with its own
	 * matching lists for the two currency cases and the same append mapping.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO, DetailResultVO rst)
			throws Exception {
		String currTypeName = p_queryVO.getCurrTypeName();
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc = new int[] { 40, 77, 35, 35, 63, 61 };
			int[] intIndexInit = new int[] { 7, 31, 2, 2, 4, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc = new int[] { 75, 35, 35, 63, 61 };

			int[] intIndexInit = new int[] { 31, 2, 2, 4, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		}
		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60, 35, 0, 77, 40,
				4, 9, 10, 11, 12, 13, 14, 15, 16 }, new int[] { 4, 5, 6, 19,
				20, 2, 3, 1, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17 });

		if (rst.accOccurPeriod != null && rst.accOccurPeriod.length != 0) {
			Object[] obj = wizard.concat(accVOs, rst.accOccurPeriod, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		// 标识性VO打上累计断点
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}
		return accVOs;
	}

	/**
	 * Builds one DetailBSVO array per entry of rst.inits; a null entry yields a null slot.
	 */
	protected DetailBSVO[][] queryInit(GlQueryVO p_qryVO, DetailResultVO rst)
			throws Exception {
		DetailBSVO[][] origDetailbsVOs = new DetailBSVO[rst.inits.length][];
		for (int i = 0; i < rst.inits.length; i++) {
			origDetailbsVOs[i] = adjustOrigData(origDetailbsVOs[i], rst.inits[i]);
		}
		return origDetailbsVOs;
	}

	/**
	 * Copies each GlBalanceVO field by field into a new DetailBSVO and flags it m_blnIsInit. The
	 * passed vos array is not read, only replaced, and null origVOs gives null.
	 */
	protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos, GlBalanceVO[] origVOs) {
		if (origVOs == null)
			return null;
		vos = new DetailBSVO[origVOs.length];
		for (int i = 0; i < origVOs.length; i++) {
			// 初始化
			vos[i] = new DetailBSVO();
			// A failing setValue is logged, and the row keeps the fields set before the failure,
			// so no row is dropped.
			try {
				vos[i].setValue(62, origVOs[i].getPk_accsubj());
				vos[i].setValue(63, origVOs[i]
						.getAccsubjCode());
				vos[i].setValue(64, origVOs[i]
						.getAccsubjName());
				vos[i].setValue(61, origVOs[i].getAssID());
				vos[i].setValue(60, origVOs[i].getAssVos());
				vos[i].setValue(35, origVOs[i].getYear());
				vos[i].setValue(0, origVOs[i].getPeriod());
				vos[i].setValue(40, origVOs[i]
						.getPk_currtype());
				vos[i].setValue(4, origVOs[i]
						.getCurrTypeName());
				vos[i].setValue(43, origVOs[i].getCorpName());
				vos[i].setValue(17, origVOs[i]
						.getDebitquantity());
				vos[i].setValue(18, origVOs[i].getDebitamount());
				vos[i].setValue(19, origVOs[i]
						.getFracdebitamount());
				vos[i].setValue(20, origVOs[i]
						.getLocaldebitamount());
				vos[i].setValue(21, origVOs[i]
						.getCreditquantity());
				vos[i].setValue(22, origVOs[i]
						.getCreditamount());
				vos[i].setValue(23, origVOs[i]
						.getFraccreditamount());
				vos[i].setValue(24, origVOs[i]
						.getLocalcreditamount());
				AppendVO tempAppend = new AppendVO();
				tempAppend.m_blnIsInit = true;
				vos[i].setUserData(tempAppend);
				// This second write to field 43 replaces the corp name set above with the corp
				// key.
				vos[i].setValue(43, origVOs[i].getPk_corp()); // 公司
				vos[i]
						.setValue(77, origVOs[i]
								.getPk_glorgbook());
				vos[i].setValue(76, origVOs[i].getPk_glorg());
				vos[i].setValue(78, origVOs[i].getGlorgcode());
				vos[i].setValue(79, origVOs[i].getGlorgname());
			} catch (Exception e) {
				Log.getInstance(this.getClass()).error(e);
			}
		}
		return vos;
	}

	/**
	 * Splits the rows into two groups, merges each group with combineInSameVoucher1 and returns
	 * them with the first group ahead of the second; fewer than two rows, or the format flag
	 * unset, returns the input as is.
	 */
	private DetailBSVO[] combineInSameVoucher(DetailBSVO[] data, GlQueryVO qryVO)
			throws Exception {
		if (data == null || data.length < 2
				|| !qryVO.getFormatVO().isCombineVoucher())
			return data;
		Vector<DetailBSVO> vDebit = new Vector<DetailBSVO>();
		Vector<DetailBSVO> vCredit = new Vector<DetailBSVO>();
		DetailBSVO[] rstDebit = null;
		DetailBSVO[] rstCredit = null;
		DetailBSVO[] rst = null;
		// 将借贷方分开
		for (int i = 0; i < data.length; i++) {
			// A row goes to the first group when any of fields 10, 11 or 12 is non-null and
			// nonzero; rows where all three are null or zero go to the second.
			if (data[i].getValue(10) != null
					&& ((UFDouble) data[i].getValue(10)).doubleValue() != 0
					|| data[i].getValue(11) != null
					&& ((UFDouble) data[i].getValue(11)).doubleValue() != 0
					|| data[i].getValue(12) != null
					&& ((UFDouble) data[i].getValue(12)).doubleValue() != 0) {
				vDebit.addElement(data[i]);
			} else {
				vCredit.addElement(data[i]);
			}
		}
		// 借方
		if (vDebit.size() != 0) {
			DetailBSVO[] debitData = new DetailBSVO[vDebit.size()];
			vDebit.copyInto(debitData);
			rstDebit = combineInSameVoucher1(debitData, new int[] { 62, 40, 60 });
		}
		// 贷方
		if (vCredit.size() != 0) {
			DetailBSVO[] creditData = new DetailBSVO[vCredit.size()];
			vCredit.copyInto(creditData);
			rstCredit = combineInSameVoucher1(creditData, new int[] { 62, 40, 60 });
		}
		// 构建返回结果
		rst = new DetailBSVO[((rstDebit == null || rstDebit.length == 0) ? 0
				: rstDebit.length)
				+ ((rstCredit == null || rstCredit.length == 0) ? 0
						: rstCredit.length)];
		if (rstDebit == null || rstDebit.length == 0) {
			// 没有借方
			rst = rstCredit;
		} else {
			if (rstCredit == null || rstCredit.length == 0) {
				// 只有借方
				rst = rstDebit;
			} else {
				// 借方贷方都有
				System.arraycopy(rstDebit, 0, rst, 0, rstDebit.length);
				System.arraycopy(rstCredit, 0, rst, rstDebit.length,
						rstCredit.length);
			}
		}
		return rst;
	}

	/**
	 * Merges consecutive rows that share field 44 and compare equal on fields 62, 40 and 60,
	 * summing fields 9–16 through add4; rows with a null or blank field 44 are never merged.
	 */
	private DetailBSVO[] combineInSameVoucher1(DetailBSVO[] data, int[] ruleFields)
			throws Exception {

		if (data == null || data.length < 2)
			return data;
		// 首先进行排序及合并
		// 排序
		CVoSortTool tool = new CVoSortTool();
		tool.setGetSortTool(this);
		tool.setSortIndex(new int[] { 62, 40, 60 });
		// Sorting on field 44 first makes rows with the same key adjacent; tool is used only for
		// the pairwise compare below and uses the same provider for field 60.
		sort(data, new int[] { 44, 62, 40, 60 });
		// 合并
		Vector<DetailBSVO> result = new Vector<DetailBSVO>();
		String pk_Voucher = null;
		boolean isReadytoAdd = false;
		DetailBSVO middleAddResult = null;
		for (int i = 0; i < data.length; i++) {
			String pk_next = data[i].getValue(44) == null ? null
					: data[i].getValue(44).toString();
			// A blank key flushes any pending merged row, passes this row through unchanged and
			// resets the state, so the next keyed row starts a fresh run.
			if (pk_next == null || pk_next.trim().equals("")) {
				// 主键为空直接加入线性表
				if (isReadytoAdd) {
					result.addElement(middleAddResult);
					middleAddResult = null;
					isReadytoAdd = false;
				}
				result.addElement(data[i]);
				middleAddResult = null;
				pk_Voucher = null;
			} else {
				// 保存对应的每个一维结果
				if (!isReadytoAdd) {
					// middleAddResult is the running accumulator; it is seeded only when no run is
					// pending.
					middleAddResult = data[i];
				}
				if (pk_Voucher == null) {
					pk_Voucher = pk_next;
					isReadytoAdd = true;

				} else {
					boolean combineFlag = true;
					if (tool.compare(data[i], middleAddResult) != 0) {
						combineFlag = false;
					} else {
						// Rows merge only if field 10 is null in both or non-null in both.
						if (data[i].getValue(10) == null
								&& middleAddResult
										.getValue(10) != null
								|| (data[i].getValue(10) != null && middleAddResult
										.getValue(10) == null)) {
							combineFlag = false;
						}
					}
					if (pk_Voucher.equals(pk_next) && combineFlag) {
						// add4 sums into data[i] and returns it, so the later row becomes the
						// accumulator. Example: three rows with key A, equal on 62, 40 and 60,
						// with field 10 values of 100, 50 and 30, end as one row holding 180.
						middleAddResult = add4(data[i], middleAddResult);
					} else {
						// A change of key, or a mismatch, emits the pending row and starts a new
						// run from this row.
						result.addElement(middleAddResult);
						middleAddResult = data[i];
						pk_Voucher = pk_next;
					}
				}
			}

		}
		// The last pending run is emitted here.
		if (isReadytoAdd)
			result.addElement(middleAddResult);
		data = new DetailBSVO[result.size()];
		result.copyInto(data);
		return data;
	}

	/**
	 * Builds two label arrays: [0] for opening-style rows and [1] for the rest, each as long as
	 * getSortIndex's output for the same arguments. Example: sortStyle 1, single currency and two
	 * plain getAccEle objects give six entries each. Plain objects' entries are prefixed with
	 * their count among non-special objects, here 0 and 1. The front inserts use label key
	 * UPP20023030-000179 for sortStyle 1 and empty strings otherwise.
	 */
	private String[][] getSummary(String strCurrTypeName, GLQueryObj[] glQryObjs,
			int sortStyle) {
		if (sortStyle == 1) {
			String[][] strSummarys = new String[2][];
			Vector<String> vInitSummary = new Vector<String>();
			Vector<String> vSummary = new Vector<String>();
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				vInitSummary.add(NCLangResOnserver.getInstance().getStrByID(
						"20023030", "UPP20023030-000000"));
				vSummary.add(NCLangResOnserver.getInstance().getStrByID("20023030",
						"UPP20023030-000179"));
			}

			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {

				if (!glQryObjs[i]
						.getType()
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000061")))
					assVOindex++;
				if (glQryObjs[i].getAccEle()) {
					vInitSummary.add(NCLangResOnserver.getInstance().getStrByID(
							"20023030", "UPP20023030-000000"));

					if (glQryObjs[i]
							.getType()
							.equals(
									NCLangRes4VoTransl.getNCLangRes().getStrByID(
											"2002gl55", "UPP2002gl55-000061"))) {
						vSummary.add(NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000121"));
					} else {
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt(NCLangResOnserver.getInstance(
								).getStrByID("20023030", "UPP20023030-000179"),
								flag);
						flag++;
						vSummary.add(assVOindex
								+ NCLangResOnserver.getInstance().getStrByID(
										"20023030", "UPP20023030-000267"));
					}

				}
			}
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangResOnserver.getInstance().getStrByID(
						"20023030", "UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangResOnserver.getInstance().getStrByID(
							"20023030", "UPP20023030-000253"));
				else
					vSummary.add(NCLangResOnserver.getInstance().getStrByID(
							"20023030", "UPP20023030-000254"));
			}
			strSummarys[0] = (String[]) Convertor.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) Convertor.convertVectorToArray(vSummary);
			return strSummarys;
		}

		String[][] strSummarys = new String[2][];
		Vector<String> vInitSummary = new Vector<String>();
		Vector<String> vSummary = new Vector<String>();
		int flag = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vInitSummary.add(NCLangResOnserver.getInstance().getStrByID("20023030",
					"UPP20023030-000000"));
			vSummary
					.add(NCLangResOnserver.getInstance().getStrByID("20023030",
							"UPP20023030-000179"));
		}
		for (int i = 0; i < 2; i++) {
			vInitSummary.add(NCLangResOnserver.getInstance().getStrByID("20023030",
					"UPP20023030-000000"));
			if (i == 0)
				vSummary.add(NCLangResOnserver.getInstance().getStrByID("20023030",
						"UPP20023030-000253"));
			else
				vSummary.add(NCLangResOnserver.getInstance().getStrByID("20023030",
						"UPP20023030-000254"));
		}
		int assVOindex = -1;
		for (int i = 0; i < glQryObjs.length; i++) {
			if (!glQryObjs[i]
					.getType()
					.equals(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000061")))
				assVOindex++;
			if (glQryObjs[i].getAccEle()) {
				vInitSummary.add(NCLangResOnserver.getInstance().getStrByID(
						"20023030", "UPP20023030-000000"));
				if (glQryObjs[i]
						.getType()
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000061"))) {
					vSummary.add(NCLangResOnserver.getInstance().getStrByID(
							"20023030", "UPP20023030-000121"));
				} else {
					vInitSummary.insertElementAt("", flag);
					vSummary.insertElementAt("", flag);
					flag++;
					vSummary.add(assVOindex
							+ NCLangResOnserver.getInstance().getStrByID("20023030",
									"UPP20023030-000267"));
				}
			}
		}
		strSummarys[0] = (String[]) Convertor.convertVectorToArray(vInitSummary);
		strSummarys[1] = (String[]) Convertor.convertVectorToArray(vSummary);
		return strSummarys;
	}

	/**
	 * 指定字段排序 按照升序进行排序
	 * 
	 * @param vosToSorted
	 *            待排序对象数组
	 * @param iIndex
	 *            排序索引数组
	 */
	public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
		// Shell-sorts the array in place using CVoSortTool with this class as provider; null or
		// single-element arrays are left alone, and a failure during the sort is only logged.
		if (vosToSorted == null || vosToSorted.length <= 1)
			return;
		// 实例化ShellSort和VoSortTool
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		// 设定排序字段和排序类型
		objVoSortTool.setSortIndex(iIndex);
		objVoSortTool.setGetSortTool(this);
		// 执行排序
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * Adds fields 9–16 of vo2 into vo1 and returns vo1; vo2 itself is not changed.
	 */
	private DetailBSVO add4(DetailBSVO vo1, DetailBSVO vo2) throws Exception {
		vo1.setValue(10, add(vo1
				.getValue(10), vo2
				.getValue(10)));
		vo1.setValue(11, add(vo1
				.getValue(11), vo2
				.getValue(11)));
		vo1.setValue(12, add(vo1
				.getValue(12), vo2
				.getValue(12)));
		vo1.setValue(9, add(vo1
				.getValue(9), vo2
				.getValue(9)));
		vo1.setValue(14, add(vo1
				.getValue(14), vo2
				.getValue(14)));
		vo1.setValue(15, add(vo1
				.getValue(15), vo2
				.getValue(15)));
		vo1.setValue(16, add(vo1
				.getValue(16), vo2
				.getValue(16)));
		vo1.setValue(13, add(vo1
				.getValue(13), vo2
				.getValue(13)));
		return vo1;
	}

	/**
	 * Null counts as zero, and any other value is parsed from its toString into a UFDouble, so 100
	 * plus null gives 100.
	 */
	private UFDouble add(Object value1, Object value2) {
		return (value1 == null ? new UFDouble(0) : new UFDouble(value1.toString()))
				.add(value2 == null ? new UFDouble(0) : new UFDouble(value2
						.toString()));
	}

	/**
	 * Returns the same lazily created CAssSortTool whatever objCompared is, and returns null only
	 * if creating it throws.
	 */
	public ISortTool getSortTool(Object objCompared) {
		try {
			if (m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}
	}
}
