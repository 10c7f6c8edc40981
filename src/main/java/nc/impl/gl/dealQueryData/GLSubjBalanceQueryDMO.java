/*
 * Builds subject balance rows for one ledger book, one year and a list of months, broken down by
 * year, subject, currency and assistant accounting ID. getSubjBalanceQueryData first trims the
 * months to those not before the book's start period. It then runs two grouped sums over
 * gl_balance: openings for the periods from "00" up to the first month, and occurrences per period
 * across the whole month range. For each month it merges the running opening with that month's
 * occurrences through VoWizard, adds subject data from the IAccsubjDataQuery service, computes
 * balances with the CIntelVO tools and tags the rows with the month; the opening is carried
 * forward by adding in the earlier periods' occurrences. Finally, assistant values read from
 * gl_freevalue are attached to all rows at once, with this class acting as the sort tool provider
 * for the wizards.
 */
package nc.impl.gl.dealQueryData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFDouble;

/**
 * Each query opens and closes its own connection through getConnection; the only instance state is
 * the lazily created wizard used when attaching assistant values.
 */
public class GLSubjBalanceQueryDMO extends DataManageObject implements
		ISortToolProvider {
	/**
	 * Used only by appendAssInfo through getWizard, which resets its matching and append indexes
	 * on every call; the opening and occurrence merges build their own local wizards instead.
	 */
	private VoWizard wizard;

	public GLSubjBalanceQueryDMO() throws javax.naming.NamingException {
	}

	/**
	 * 获取数据
	 * 
	 * @param conditionVO
	 * @return
	 * @throws java.lang.Exception
	 */
	public List<BalanceSubjAssBSVO> getSubjBalanceQueryData(
			ExportConditionVO conditionVO) throws Exception {
		// Collects the rows of every month in month order; the early exits below return it empty.
		List<BalanceSubjAssBSVO> subjBalanceVos = new ArrayList<BalanceSubjAssBSVO>();
		// Occurrences are also grouped by key 30, so each sum stays tied to its period; that value
		// comes back as free1 and is used below to split the rows by month.
		int occgroupFieldKey[] = new int[] { 2, // 年+
				4, // +科目+
				7, // +币种+
				19, // +辅助核算+
				30 };// +期间
		// Openings leave out the period key, so all periods before the first queried month
		// collapse into one sum per year, subject, currency and assistant ID.
		int begingroupFieldKey[] = new int[] { 2, // 年+
				4, // +科目+
				7, // +币种+
				19,// +辅助核算
		};

		// Reads the book's start accounting period so that months before it can be dropped.
		AccountCalendar calendar = AccountCalendar
				.getInstanceByAccperiodMonth(BDGLOrgBookAccessor
						.getGlOrgBookVOByPrimaryKey(
								conditionVO.getPk_glorgbook())
						.getPk_startaccperiod());

		String[] startPeriod = { calendar.getYearVO().getPeriodyear(),
				calendar.getMonthVO().getMonth() };
		// 启用期间大于查询期间，返回空
		if (startPeriod[0].compareTo(conditionVO.getYear()) > 0)
			return subjBalanceVos;

		// 启用期间等于查询期间，重组查询期间值
		if (startPeriod[0].compareTo(conditionVO.getYear()) == 0) {
			// Keeps only the months at or after the start month, compared as strings, so month
			// codes must all have the same width. Example: start month "04" and months
			// {"02","03","04","05"} leave {"04","05"}; if none remain, or months is null, the
			// empty list is returned.
			List<String> monthlist = new ArrayList<String>();
			for (int i = 0; conditionVO.getMonths() != null
					&& i < conditionVO.getMonths().length; i++)
				if (conditionVO.getMonths()[i].compareTo(startPeriod[1]) >= 0)
					monthlist.add(conditionVO.getMonths()[i]);
			if (monthlist.size() <= 0)
				return subjBalanceVos;
			String mon[] = new String[monthlist.size()];
			// Updates the months on the caller's condition object, so all later steps work on the
			// trimmed array.
			conditionVO.setMonths(monthlist.toArray(mon));
		}

		try {
			// The opening query covers periods from "00" up to but excluding the first month
			// (blnIncludeLast false); the occurrence query covers the first through the last month
			// inclusive. For months {"03","04"} the openings come from periods "00" to "02" and
			// the occurrences from "03" and "04".
			GlBalanceVO[] beginBalance = null;
			GlBalanceVO[] occBalance = null;
			// Maps each period code to its occurrence rows, including periods that fall between
			// requested months, which the roll-forward below folds into the openings.
			Map<String, List<GlBalanceVO>> periodBalanceMap = new HashMap<String, List<GlBalanceVO>>();

			// 获取期初发生
			beginBalance = getOccurTalliedFromBalance(new String[] { conditionVO.getPk_glorgbook() }, conditionVO
					.getYear(), "00", conditionVO.getMonths()[0], false,
					begingroupFieldKey);

			// 一次取出所有期间发生量
			occBalance = getOccurTalliedFromBalance(new String[] { conditionVO.getPk_glorgbook() }, conditionVO
					.getYear(), conditionVO.getMonths()[0], conditionVO
					.getMonths()[conditionVO.getMonths().length - 1], true,
					occgroupFieldKey);

			// 将发生量分期间保存,map
			for (int i = 0; occBalance != null && i < occBalance.length; i++) {
				// 已存在
				if (periodBalanceMap.get(occBalance[i].getFree1()) != null)
					periodBalanceMap.get(occBalance[i].getFree1()).add(
							occBalance[i]);
				else// 不存在
				{
					List<GlBalanceVO> balancelist = new ArrayList<GlBalanceVO>();
					balancelist.add(occBalance[i]);
					periodBalanceMap.put(occBalance[i].getFree1(), balancelist);
				}
			}

			// 没有发生量的期间填充空列表
			for (int i = 0; i < conditionVO.getMonths().length; i++)
				if (periodBalanceMap.get(conditionVO.getMonths()[i]) == null) {
					// Gives every requested month an entry, so the get(...).toArray calls below
					// never meet null.
					List<GlBalanceVO> balancelist = new ArrayList<GlBalanceVO>();
					periodBalanceMap.put(conditionVO.getMonths()[i],
							balancelist);
				}

			// Starts out null, so appendInitVOs builds the rows from the opening sums alone; if
			// both inputs are empty it stays null and every later step passes null through.
			BalanceSubjAssBSVO[] bsvos = null;
			// 归并余额和发生额
			bsvos = appendInitVOs(bsvos, beginBalance);
			// Merges the first month's occurrences into the opening rows, matched on year,
			// currency, subject and assistant ID.
			bsvos = appendOccurVOs(bsvos, periodBalanceMap.get(conditionVO.getMonths()[0]).toArray(
					new GlBalanceVO[periodBalanceMap.get(conditionVO.getMonths()[0]).size()]));

			// 附加科目信息
			bsvos = appendAccInfo(bsvos, conditionVO.getYear(), conditionVO
					.getMonths()[0]);

			// 计算余额
			bsvos = computeBalance(bsvos);
			// Stamps each row with its month at attribute 44, so rows from different months can be
			// told apart in the single flat list.
			for (int i = 0; bsvos != null && i < bsvos.length; i++) {
				bsvos[i].setValue(44,
						conditionVO.getMonths()[0]);
				subjBalanceVos.add(bsvos[i]);
			}

			// Rolls the opening balance forward one month at a time. Opening of month i = opening
			// of month i-1 plus occurrences of the periods from month i-1 up to but excluding
			// month i. For months {"03","04","05"}, the opening
			// for "04" is the sum of periods before "03" plus the "03" occurrences.
			for (int i = 1; i < conditionVO.getMonths().length; i++) {
				// bsvos is rebuilt for every month while beginBalance keeps accumulating, so the
				// opening is the only state carried from one iteration to the next.
				bsvos = null;

				// Only periods present in the map are added. With months {"03","05"}, the
				// occurrences of "04" are in the map because the occurrence query spans "03" to
				// "05". The opening for "05" therefore gets both the "03" and the "04"
				// occurrences, even though "04" was not requested.
				for (String period : periodBalanceMap.keySet())
					if (period != null
							&& period.compareTo(conditionVO.getMonths()[i - 1]) >= 0
							&& period.compareTo(conditionVO.getMonths()[i]) < 0)
						beginBalance = addGlBalanceVOs(
								beginBalance,
								periodBalanceMap.get(period).toArray(
										new GlBalanceVO[periodBalanceMap.get(period).size()]));

				// Rebuilds the rows from the updated opening and then merges this month's
				// occurrences, the same way as for the first month.
				bsvos = appendInitVOs(bsvos, beginBalance);
				bsvos = appendOccurVOs(bsvos, periodBalanceMap.get(conditionVO.getMonths()[i]).toArray(
						new GlBalanceVO[periodBalanceMap.get(conditionVO.getMonths()[i]).size()]));

				// 附加科目信息
				bsvos = appendAccInfo(bsvos, conditionVO.getYear(), conditionVO
						.getMonths()[i]);

				// 计算余额
				bsvos = computeBalance(bsvos);
				for (int j = 0; bsvos != null && j < bsvos.length; j++) {
					bsvos[j].setValue(44,
							conditionVO.getMonths()[i]);
					subjBalanceVos.add(bsvos[j]);
				}
			}

			// Assistant details are attached once for all months together, so each distinct
			// assistant ID is queried only once.
			bsvos = new BalanceSubjAssBSVO[subjBalanceVos.size()];
			subjBalanceVos.toArray(bsvos);
			// 辅助信息
			bsvos = appendAssInfo(bsvos);
			// appendAssInfo returns null when no rows were produced, so an empty result reaches
			// the caller here as null rather than as an empty list.
			if (bsvos == null) {
				return null;
			}

			// Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
			// or remove rows.
			subjBalanceVos = Arrays.asList(bsvos);

		} catch (Exception e) {
			// Logs the exception and rethrows the same one, so callers still see its original
			// type.
			Logger.error(e.getMessage(), e);
			throw e;
		}
		return subjBalanceVos;
	}

	/**
	 * Joins the two arrays, treating null as empty, and re-sums them by year, subject, currency
	 * and assistant ID. Because the period key is left out, an opening row and an occurrence row
	 * with the same four keys become one row with their amounts added.
	 */
	private GlBalanceVO[] addGlBalanceVOs(GlBalanceVO[] begin, GlBalanceVO[] end)
			throws Exception {
		if (begin == null)
			begin = new GlBalanceVO[0];
		if (end == null)
			end = new GlBalanceVO[0];
		GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[begin.length + end.length];
		System.arraycopy(begin, 0, tmpBalanceVO, 0, begin.length);
		System.arraycopy(end, 0, tmpBalanceVO, begin.length, end.length);
		// 转换为Vector以便处理
		Vector vBalanceVOtmp = new Vector();
		for (int i = 0; i < tmpBalanceVO.length; i++) {
			vBalanceVOtmp.addElement(tmpBalanceVO[i]);
		}

		int groupFieldKey[] = new int[] { 2, //
				4, //
				7, //
				19, //
		};
		GlBalanceVO[] returnVOs = computeSum(vBalanceVOtmp, groupFieldKey);
		return returnVOs;
	}

	/**
	 * 按分组字段汇总余额数据
	 */

	private GlBalanceVO[] computeSum(Vector vecVO, int[] groupFields)
			throws Exception {
		if (vecVO == null) {
			return null;
		}
		GlBalanceVO[] vos = new GlBalanceVO[vecVO.size()];
		vecVO.copyInto(vos);
		// 将辅助的空值赋为"null"在自定义过滤器中向量比较时科目辅助要单独分开
		boolean isAssGrouped = false;
		// Checks for grouping on key 19, which decides whether null assistant IDs are swapped for
		// the string "null" before the summing and swapped back afterwards.
		if (groupFields.length >= 1) {
			for (int i = 0; i < groupFields.length; i++) {
				if (groupFields[i] == 19) {
					isAssGrouped = true;
					break;
				}
			}
		}
		// Zero or one row needs no summing and is returned as copied, without the null-ID swap.
		if (vecVO.size() <= 1) {
			return vos;
		}
		if (isAssGrouped) {
			tackleAssNull(vos, true);
		}

		// 收集参数类
		CGenTool genTool = new CGenTool();
		genTool.setSortIndex(groupFields);
		genTool.setGenRatio(100);
		// For n group keys this sets (n-1)*100, e.g. 300 for the four keys used here; an empty key
		// array gives 0.
		genTool.setLimitSumGen(groupFields.length - 1 < 0 ? 0 : (groupFields.length - 1) * 100);// 越级汇总设置

		// 数据分类输出对象类
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		outputTool.setSimpleSummary(false);
		// 数据源
		CDataSource datasource = new CDataSource();
		// The source rows are sorted on the group keys before the summing pass.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		// 记录分类输出公式属性集
		CSumTool sumTool = new CSumTool();
		// Only these eight attribute indexes are added up within each group.
		int[] sumIndex = { 15, 14, 16, 17, 11, 10, 12, 13 };
		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();
		try {

			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			Vector recVector = tt.getResultVector();
			GlBalanceVO[] resvos = new GlBalanceVO[recVector.size()];
			recVector.copyInto(resvos);
			for (int i = 0; i < resvos.length; i++) {
				resvos[i].setUserData(null);
			}
			if (isAssGrouped) {
				// Restores null assistant IDs on the summed rows, undoing the swap made before
				// summing.
				tackleAssNull(resvos, false);
			}
			return resvos;
		} catch (Throwable e) {
			// Any Throwable from the tools, errors included, is rethrown as a checked Exception
			// that carries only the message.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 将辅助的空值赋为"null"在自定义过滤器中向量比较
	 */
	private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {
		// With isAdded true a null ID becomes "null"; with false a "null" ID becomes null again;
		// other IDs are left alone. The array is changed in place and returned, and a null or
		// empty array gives null.
		if (vos == null || vos.length == 0) {
			return null;
		}

		for (int i = 0; i < vos.length; i++) {
			String assID = vos[i].getAssID();
			if (assID == null) {
				if (isAdded) {
					vos[i].setAssID("null");
				}
			} else {
				if (assID.equals("null") && !isAdded) {
					vos[i].setAssID(null);
				}
			}
		}
		return vos;
	}

	/**
	 * 计算余额
	 */
	private BalanceSubjAssBSVO[] computeBalance(BalanceSubjAssBSVO[] vos)
			throws Exception {
		Vector<BalanceSubjAssBSVO> vecVO = new Vector<BalanceSubjAssBSVO>();
		// Null or empty input gives null, which the callers' loops treat as no rows.
		if (vos == null || vos.length == 0) {
			return null;
		}
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}
		CGenTool genTool = new CGenTool();

		// Rows are sorted on attributes 43, 45, 0 and 49; 45 is the subject code that
		// appendAccInfo writes, so appendAccInfo must run before this.
		int intSumLimit = 0;
		// 初始化分类参数和余额表样式参数
		int[] intSortIndex = new int[] { 43, 45, 0, 49 };

		// 分类参数
		genTool.setSortIndex(intSortIndex);
		genTool.setLimitSumGen(intSumLimit);
		genTool.setUpSumGen(0);
		// 余额表计算参数
		UFDCBalanceTool balanceTool = new UFDCBalanceTool();
		// Each balance index is filled from its paired expression: 27 from [3]+[11], 28 from
		// [4]+[12], and so on up to 34 from [10]+[18]. The left operands are the columns
		// appendInitVOs fills and the right ones the columns appendOccurVOs fills, so changing
		// either append map also means changing these expressions.
		int[] balanceIndex = new int[] { 27, 28, 30, 31, 32, 34 };
		String[] relateExpression = { "[3]+[11]", "[4]+[12]", "[6]+[14]",
				"[7]+[15]", "[8]+[16]", "[10]+[18]" };

		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		COutputTool outputTool = new COutputTool();
		// 源数据
		CDataSource datasource = new CDataSource();
		if (intSortIndex == null) {

			datasource.setSumVector(vecVO);
		} else {

			datasource.setSumVector(CDataSource
					.sortVector(vecVO, genTool, false));
		}
		CIntelVO tt = new CIntelVO();
		try {
			if (intSortIndex != null) {
				tt.setGenTool(genTool);
			}
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);

			// The rows are read back from the tool's result vector, which replaces the input
			// array.
			Vector recVector = tt.getResultVector();

			vos = new BalanceSubjAssBSVO[recVector.size()];
			recVector.copyInto(vos);
			return vos;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new Exception(e.getMessage());

		}

	}

	/**
	 * 从gl_balance中GroupBy获取汇总数据
	 */
	private GlBalanceVO[] getOccurTalliedFromBalance(String[] pk_glorgbooks,
			String strYear, String strBeginPeriod, String strEndPeriod,
			boolean blnIncludeLast, int[] groupFieldKeys) throws Exception {
		// Builds a single grouped query: the group columns from getGroupSql, then six summed
		// quantity and amount columns whose aliases the read loop below looks up by name.
		StringBuffer sql = new StringBuffer();
		GlBalanceVO[] resultVOs = null;

		String grpSql = getGroupSql("gl_balance", groupFieldKeys);
		// 加入生成随机数,每次调同Sql生成可以不同
		java.util.Random rad = new java.util.Random();
		// A random value is put into an optimizer comment only when getDBtype returns 1; getDBtype
		// opens its own connection for this check.
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
		} else
			sql.append("select distinct ");
		sql.append(grpSql);
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".debitquantity) debitquantitysum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".creditquantity) creditquantitysum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".debitamount) debitamountsum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".creditamount) creditamountsum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".localdebitamount) localdebitamountsum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".localcreditamount) localcreditamountsum");
		sql.append(" from gl_balance " + getAlias("gl_balance"));
		sql.append(" where ");

		// getInSql writes one placeholder per book key, so the book keys are bound first, then the
		// year, the begin period and the end period, in the same order as they appear in the text.
		sql.append(getInSql(getAlias("gl_balance"), "pk_glorgbook", true,
				pk_glorgbooks));

		sql.append(" and " + getAlias("gl_balance") + ".year=?");
		sql.append(" and " + getAlias("gl_balance") + ".period>=?");
		sql.append(" and ");
		// blnIncludeLast chooses < or <= on the end period: the opening query stops before the
		// first month, and the occurrence query includes the last month.
		if (!blnIncludeLast) {
			sql.append(getAlias("gl_balance") + ".period<?");
		} else {
			sql.append(getAlias("gl_balance") + ".period<=?");
		}

		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			sql.append(" order by ");
			sql.append(grpSql);
		}

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try {
			con = getConnection();

			stmt = con.prepareStatement(sql.toString());
			int paramIndex = 1;
			for (int i = 0; i < pk_glorgbooks.length; i++) {
				stmt.setString(paramIndex++, pk_glorgbooks[i]);
			}
			stmt.setString(paramIndex++, strYear);
			stmt.setString(paramIndex++, strBeginPeriod);
			stmt.setString(paramIndex++, strEndPeriod);
			rs = stmt.executeQuery();
			while (rs.next()) {
				GlBalanceVO returnValue = new GlBalanceVO();
				// Copies only the requested group columns; the other key fields stay unset on the
				// returned VO.
				getGrpFieldValue(rs, groupFieldKeys, returnValue);
				returnValue.setDebitquantity(new UFDouble(rs
						.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new UFDouble(rs
						.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new UFDouble(rs
						.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new UFDouble(rs
						.getBigDecimal("creditamountsum")));
				returnValue.setLocaldebitamount(new UFDouble(rs
						.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new UFDouble(rs
						.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}
		} finally {
			// Errors on close are printed and swallowed, so a failed close does not replace a
			// query exception or a result.
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no rows this gives an empty array, never null.
		resultVOs = new GlBalanceVO[vecResult.size()];
		vecResult.copyInto(resultVOs);
		return resultVOs;
	}

	/**
	 * 归并期初余额
	 */
	private BalanceSubjAssBSVO[] appendInitVOs(
			BalanceSubjAssBSVO[] bsvos, GlBalanceVO[] glvos) throws Exception {
		// Rows are matched on the pairs 43/2, 49/7, 42/4 and 40/19. The append pairs copy 2, 7,
		// 19, 4, 21, 22 and 20 into 43, 49, 40, 42, 47, 48 and 0, and the GlBalanceVO attributes
		// 10, 11, 13, 14, 15 and 17 into the opening columns 3, 4, 6, 7, 8 and 10.
		VoWizard wizard = new VoWizard();
		CVoSortTool sortTool = new CVoSortTool();
		// Passing this class as provider makes getSortTool's CAssSortTool the sort tool for the
		// merge.
		sortTool.setGetSortTool(this);
		wizard.setSortTool(sortTool);
		// An empty glvos returns bsvos unchanged, which may be null.
		if (glvos == null || glvos.length == 0) {
			return bsvos;
		}
		int[] intIndexBalance = new int[] { 43, 49, 42, 40 };
		int[] intIndexInit = new int[] { 2, 7, 4, 19 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);
		wizard.setAppendIndex(new int[] { 43, 49, 40, 42, 47, 48, 0, 3, 4,
				6, 7, 8, 10 },

		new int[] { 2, 7, 19, 4, 21, 22, 20, 10, 11, 13, 14, 15, 17 });

		wizard.setLeftClass(BalanceSubjAssBSVO.class);
		Object[] obj = wizard.concat(bsvos, glvos, true);

		bsvos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, bsvos, 0, obj.length);
		return bsvos;
	}

	/**
	 * 归并发生额
	 */
	private BalanceSubjAssBSVO[] appendOccurVOs(
			BalanceSubjAssBSVO[] bsvos, GlBalanceVO[] glvos) throws Exception {
		// Works like appendInitVOs, except that the same source attributes land in 11, 12, 14, 15,
		// 16 and 18, which computeBalance's expressions add to the opening columns.
		VoWizard wizard = new VoWizard();
		CVoSortTool sortTool = new CVoSortTool();
		sortTool.setGetSortTool(this);
		wizard.setSortTool(sortTool);
		if (glvos == null || glvos.length == 0) {
			return bsvos;
		}
		int[] intIndexBalance = new int[] { 43, 49, 42, 40 };
		int[] intIndexInit = new int[] { 2, 7, 4, 19 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);
		wizard.setAppendIndex(new int[] { 43, 49, 40, 42, 47, 48, 0, 11, 12,
				14, 15, 16, 18 },

		new int[] { 2, 7, 19, 4, 21, 22, 20, 10, 11, 13, 14, 15, 17 });

		wizard.setLeftClass(BalanceSubjAssBSVO.class);
		Object[] obj = wizard.concat(bsvos, glvos, true);

		bsvos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, bsvos, 0, obj.length);
		return bsvos;
	}

	/**
	 * 加入科目信息
	 */
	private BalanceSubjAssBSVO[] appendAccInfo(
			BalanceSubjAssBSVO[] param, String year, String period)
			throws Exception {
		// No rows give null, which computeBalance passes on as null.
		if (param == null || param.length == 0)
			return null;
		// Collects the distinct subject keys from attribute 42, so the service is called once per
		// month with no duplicate keys.
		Set<String> pkaccsubjSet = new HashSet<String>();
		for (int i = 0; i < param.length; i++) {
			pkaccsubjSet.add(param[i]
					.getValue(42).toString());
		}
		AccsubjVO[] AccsubjVOs = new AccsubjVO[pkaccsubjSet.size()];
		String[] subjs = new String[pkaccsubjSet.size()];
		pkaccsubjSet.toArray(subjs);
		IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator
				.getInstance().lookup(IAccsubjDataQuery.class.getName());
		// The query is given this month's year and period, so each month's rows get the subject
		// data for that period.
		AccsubjVOs = iIAccsubjDataQuery.queryAccsubjVosByPks(subjs, year,
				period);

		Map<String, AccsubjVO> subjMap = new HashMap<String, AccsubjVO>();
		for (int i = 0; i < AccsubjVOs.length; i++) {
			subjMap.put(AccsubjVOs[i].getPk_accsubj(), AccsubjVOs[i]);
		}
		List<BalanceSubjAssBSVO> returnParam = new ArrayList<BalanceSubjAssBSVO>();
		for (int i = 0; i < param.length; i++) {
			String sAcc = param[i].getValue(42)
					.toString();
			AccsubjVO aAccsubjVO = (AccsubjVO) subjMap.get(sAcc);
			// Rows whose subject is not returned are left out of the result rather than kept with
			// blank subject fields.
			if (aAccsubjVO != null) {
				param[i].setValue(47,
						aAccsubjVO.getBalanorient());
				param[i].setValue(48,
						aAccsubjVO.getBothorientflag());
				param[i].setValue(45, aAccsubjVO
						.getSubjcode());
				param[i].setValue(46, aAccsubjVO
						.getDispname());
				returnParam.add(param[i]);
			}
		}

		return (BalanceSubjAssBSVO[]) returnParam
				.toArray(new BalanceSubjAssBSVO[returnParam.size()]);
	}

	/**
	 * 加入辅助核算信息
	 */
	private BalanceSubjAssBSVO[] appendAssInfo(
			BalanceSubjAssBSVO[] param) throws Exception {
		if (param == null || param.length == 0)
			return null;

		// 添加辅助
		Vector vecTemp = new Vector();
		// Gathers the distinct non-null assistant IDs from attribute 40.
		for (int i = 0; i < param.length; i++) {
			Object o = param[i].getValue(40);
			if (o != null && !vecTemp.contains(o)) {
				vecTemp.addElement(o);
			}

		}

		String[] intTemp = new String[vecTemp.size()];
		vecTemp.copyInto(intTemp);
		GlAssVO[] glAssVo = queryAllByIDs(intTemp);

		// 在param中加入辅助对象
		int[] intIndexAcc = new int[] { 40 };
		int[] intIndexType = new int[] { 0 };
		// Matches param attribute 40 with GlAssVO attribute 0 and copies GlAssVO attribute 1 into
		// param attribute 0, which is then read back as an AssVO array.
		getWizard().setMatchingIndex(intIndexAcc, intIndexType);
		getWizard().setAppendIndex(
				new int[] { 0 },
				new int[] { 1 });
		// The concat result is not used and param is returned as it is, so the attached values
		// reach callers only through the elements that concat updates.
		getWizard().concat(param, glAssVo);

		if (param != null) {
			for (int i = 0; i < param.length; i++) {
				AssVO[] assVos = (AssVO[]) param[i]
						.getValue(0);
				CAssTool.convertNull(assVos, new int[] { 2, 5, 6 },
						"null");
			}
		}
		return param;
	}

	private VoWizard getWizard() {
		if (wizard == null) {
			wizard = new VoWizard();
		}
		return wizard;
	}

	/**
	 * Loads the assistant value rows for the given IDs from gl_freevalue joined with bd_bdinfo and
	 * groups them into one GlAssVO per ID; a null or empty ID array gives null.
	 */
	public GlAssVO[] queryAllByIDs(String[] intIDs) throws java.sql.SQLException {

		this.beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAll",
				new Object[] { intIDs });

		// 定义查询临时表达到关联查询的目的
		String idTempTable = null;

		// 定义临时表临界值
		int limitSize = 50;

		String strWhereID = "";

		// Passed to createAssTempTable, which keeps the temp table name in it under "ass".
		Hashtable htb = new Hashtable();

		// 自由辅助项id主键为空时返回
		if (intIDs == null || intIDs.length == 0)
			return null;

		// select语句
		String pubsql = "select /*+ "
				+ new java.util.Random().nextDouble()
				+ "*/ freevalueid,checktype, checkvalue, bdcode,bdname,valuecode,valuename,assindex from gl_freevalue,bd_bdinfo";

		{
			if (intIDs != null) {
				// More than 50 IDs go into a temporary table that is joined in the query; 50 or
				// fewer become an in list with one placeholder each.
				if (intIDs.length > limitSize) // 构造临时表
				{
					try {
						idTempTable = createAssTempTable(intIDs, null, htb);
					} catch (Exception err) {
						throw new SQLException(NCLangResOnserver.getInstance()
								.getStrByID("2002033381", "UPP2002033381-000018")
								+ err.getMessage());
					}
				}
			} else {
				throw new SQLException(NCLangResOnserver.getInstance()
						.getStrByID("2002033381", "UPP2002033381-000017"));
			}
			// 构造where子句
			String pubwheresql = " where (gl_freevalue.checktype=bd_bdinfo.pk_bdinfo or gl_freevalue.checktype=bd_bdinfo.pk_defdef) ";
			if (idTempTable != null) { // 用临时表时加入临时表
				pubsql += ("," + idTempTable);
			}
			pubsql += pubwheresql;
			if (idTempTable != null) {
				pubsql += " and " + idTempTable
						+ ".assid = gl_freevalue.freevalueid ";
			} else {
				String tempsql = " and freevalueid in(";
				strWhereID = "";
				for (int i = 0; i < intIDs.length; i++) {
					// A null ID anywhere in the list makes the whole call return null before any
					// connection is opened.
					if (intIDs[i] == null) {
						return null;
					}
					strWhereID += ",?";
				}
				if (strWhereID.length() > 0) {
					strWhereID = strWhereID.substring(1);
				}

				tempsql += (strWhereID + ") ");
				pubsql += tempsql;
			}
			// Ordering by freevalueid keeps each ID's rows together, which the grouping loop below
			// relies on.
			pubsql += " order by freevalueid,pk_freevalue,checktype,checkvalue";
			// 声明返回值
			GlAssVO[] freevalues = null;

			// 申明连接变量
			Connection con = null;
			// 申明处理状态变量
			PreparedStatement stmt = null;
			// 返回结果集
			Vector vecResult = new Vector();

			try {
				// 获取连接
				con = getConnection();

				stmt = con.prepareStatement(pubsql);
				// Placeholders exist only in the in-list form; with the temp table there is
				// nothing to bind.
				if (idTempTable == null) {
					for (int i = 0; i < intIDs.length; i++) {
						stmt.setString(i + 1, intIDs[i]);
					}
				}
				// 处理查询
				ResultSet rs = stmt.executeQuery();
				String intID = "";
				String tempID = "";
				GlAssVO glvo = null;
				Vector v = new Vector();
				while (rs.next()) {
					tempID = rs.getString(1).trim();
					AssVO freevalue = new AssVO();
					String checktype = rs.getString(2);
					freevalue.setPk_Checktype(checktype == null ? null
							: checktype.trim());
					String checkvalue = rs.getString(3);
					// A checkvalue of "N/A" is stored as null, the same as a missing value.
					freevalue
							.setPk_Checkvalue(checkvalue == null
									|| "N/A".equals(checkvalue) ? null :

									checkvalue.trim());
					String bdcode = rs.getString(4);
					freevalue
							.setChecktypecode(bdcode == null ? null : bdcode
									.trim());
					String bdname = rs.getString(5);
					freevalue
							.setChecktypename(bdname == null ? null : bdname
									.trim());
					String valuecode = rs.getString(6);
					freevalue
							.setCheckvaluecode(valuecode == null ? null
									: valuecode.trim());
					String valuename = rs.getString(7);
					freevalue
							.setCheckvaluename(valuename == null ? null
									: valuename.trim());
					freevalue.setOrigname(valuename == null ? null : valuename
							.trim());
					// The stored assindex is shifted by one: assindex 0 becomes inner code "1".
					String incode = "" + (rs.getInt(8) + 1);
					freevalue.setInnerCode(incode);
					// A new freevalueid closes the previous group. Rows A, A, B give a GlAssVO for
					// A holding two AssVO and, after the loop, one for B holding one.
					if (!tempID.equals(intID)) {
						if (!intID.equals("")) {
							AssVO[] assTemp = new AssVO[v.size()];
							v.copyInto(assTemp);
							glvo.setAssVos(assTemp);
							vecResult.addElement(glvo);
							v = new Vector();
						}
						intID = tempID;
						glvo = new GlAssVO();
						glvo.setAssID(intID);
					}
					v.addElement(freevalue);
				}
				// Flushes the last group; intID stays empty only when no row was read.
				if (!intID.equals("")) {
					AssVO[] assTemp = new AssVO[v.size()];
					v.copyInto(assTemp);
					glvo.setAssVos(assTemp);
					vecResult.addElement(glvo);
				}
			}// try
			finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception e) {
				}

				try {
					if (con != null)
						con.close();
				} catch (Exception e) {
				}

			}
			// No matching rows give an empty array.
			freevalues = new GlAssVO[vecResult.size()];
			if (vecResult.size() > 0) // 判断是否有返回值
				vecResult.copyInto(freevalues);

			// Reached only on success; an exception skips this call.
			this.afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAll",
					new Object[] { intIDs });

			return freevalues;
		}
	}

	/**
	 * Creates a one-column temp table, batch-inserts every ID and returns the name the table
	 * actually got. A name already stored under "ass" in h is returned without creating anything,
	 * and a new name is stored there at the end.
	 */
	private String createAssTempTable(String[] assIDs, AssVO[] assvos,
			Hashtable h) throws Exception {
		if (h != null) {
			if (h.get("ass") != null) {
				return (String) h.get("ass");
			}
		}
		Connection con = null;
		PreparedStatement stmt = null;
		String tableName = "glTMP_assORAA";
		String strCreateTableSql = "assid \tchar(20)";

		try {
			// 获取连接
			con = getConnection();
			nc.bs.mw.sqltrans.TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
			// 创建临时表,第二个参数传入临时表名，实际表名以返回值为准
			tableName = tmptab.createTempTable(con, tableName,
					strCreateTableSql, null);

			// 插入记录
			String sql = null;
			((nc.jdbc.framework.crossdb.CrossDBConnection) con)
					.setAddTimeStamp(false);

			// The cast above requires getConnection to return a CrossDBConnection; timestamp
			// adding is turned off before the insert is prepared.
			sql = "insert into " + tableName + "(assid" + ") values(?)";

			stmt = con.prepareStatement(sql);
			for (int i = 0; i < assIDs.length; i++) {
				// 加入批处理
				stmt.setString(1, assIDs[i]);
				stmt.addBatch();
			}
			// 执行批处理
			stmt.executeBatch();

		} catch (Exception e) {
			// Errors are logged under FreevalueDMO's logger and rethrown unchanged once the
			// finally block has closed the resources.
			nc.bs.logging.Log
					.getInstance(FreevalueDMO.class)
					.info("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		h.put("ass", tableName);
		return tableName;
	}

	/**
	 * 返回GroupBySql
	 */
	private String getGroupSql(String strTableName, int[] groupFieldKeys) {
		// Appends alias.column and a comma for each known key, skips unknown keys, then drops the
		// last character. Keys {2,4,7,19} give "
		// gl_balan.year,gl_balan.pk_accsubj,gl_balan.pk_currtype,gl_balan.assid"; with no known
		// key only " " is left, and dropping it gives an empty string.
		String grpSql = " ";
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				grpSql += (getAlias(strTableName) + ".pk_corp,");
				break;
			case 2:
				grpSql += (getAlias(strTableName) + ".year,");
				break;
			case 3:
				grpSql += (getAlias(strTableName) + ".period,");
				break;
			case 4:
				grpSql += (getAlias(strTableName) + ".pk_accsubj,");
				break;
			case 7:
				grpSql += (getAlias(strTableName) + ".pk_currtype,");
				break;
			case 19:
				grpSql += (getAlias(strTableName) + ".assid,");
				break;
			case 30:
				grpSql += (getAlias(strTableName) + ".free1,");
				break;
			case 31:
				grpSql += (getAlias(strTableName) + ".pk_glorgbook,");
				break;
			case 1000:
				grpSql += (getAlias(strTableName) + ".prepareddate,");
				break;
			case 1001:
				grpSql += (getAlias(strTableName) + ".pk_voucher,");
				break;
			default:
				break;
			}
		}
		return grpSql.substring(0, grpSql.length() - 1);
	}

	/**
	 * 返回GroupSql缺省的字段属性。
	 */
	private void getGrpFieldValue(ResultSet rs, int[] groupFieldKeys,
			GlBalanceVO returnValue) throws java.sql.SQLException {
		// Reads each requested key by its column name, which has to match the column getGroupSql
		// selects for the same key.
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				returnValue.setPk_corp(rs.getString("pk_corp"));
				break;
			case 2:
				returnValue.setYear(rs.getString("year"));
				break;
			case 3:
				returnValue.setPeriod(rs.getString("period"));
				break;
			case 4:
				returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
				break;
			case 7:
				returnValue.setPk_currtype(rs.getString("pk_currtype"));
				break;
			case 19:
				returnValue.setAssID(rs.getString("assid"));
				break;
			case 30:
				returnValue.setFree1(rs.getString("free1"));
				break;
			case 31:
				returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
				break;
			case 40:
				returnValue.setM_pk_oppositesubj(rs.getString("oppositesubj"));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 方法功能描述：返回表的别名。
	 * 
	 * 参数：表名
	 * 
	 * 返回：表名相应的别名。
	 */
	private String getAlias(String strTableName) {
		// Only gl_balance gets an alias different from its name ("gl_balan"), besides bd_accsubj
		// as "subj"; unknown names give null.
		if (strTableName.equals("gl_balance"))
			return "gl_balan";
		if (strTableName.equals("gl_detail"))
			return "gl_detail";
		if (strTableName.equals("gl_voucher"))
			return "gl_voucher";
		if (strTableName.equals("bd_accsubj"))
			return "subj";
		if (strTableName.equals("dap_rtvouch"))
			return "dap_rtvouch";
		if (strTableName.equals("dap_rtvouch_b"))
			return "dap_rtvouch_b";
		if (strTableName.equals("bd_glorgbook"))
			return "bd_glorgbook";

		return null;

	}

	/**
	 * 方法功能描述：获取where子句条件中的"in"语句。
	 * 
	 * 参数：表别名, 列名, 是否字符型, 列值
	 * 
	 * 返回：string：“in”字句的string表达式。
	 */
	private String getInSql(String p_tableName, String p_fieldName,
			boolean p_fieldIsStringType, String[] p_fieldValues) {
		StringBuffer childSql = new StringBuffer();
		// No values give " 1=2 ", which matches no row and needs no parameter.
		if (p_fieldValues.length == 0)
			return " 1=2 ";
		// Non-string values are written straight into the text; string values get placeholders
		// that the caller must bind in order. Three string values give "(gl_balan.pk_glorgbook in
		// (?,?,?)) ".
		if (!p_fieldIsStringType) {
			if (p_fieldValues.length == 1) {
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = ").append(p_fieldValues[0])
						.append(" ");
			} else {
				childSql.append(" (").append(p_tableName).append(".").append(
						p_fieldName).append(" in (").append(p_fieldValues[0]);
				for (int i = 1; i < p_fieldValues.length; i++) {
					childSql.append(",").append(p_fieldValues[i]);
				}
				childSql.append(")) ");
			}
		} else {
			if (p_fieldValues.length == 1) {
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = ? ");
			} else {
				childSql.append("(").append(p_tableName).append(".").append(
						p_fieldName).append(" in (?");
				for (int i = 1; i < p_fieldValues.length; i++) {
					childSql.append(",?");
				}
				childSql.append(")) ");
			}

		}
		return childSql.toString();

	}

	public int getDBtype() throws SQLException {
		{
			CrossDBConnection con = null;
			try {
				// Opens a connection only to read its database type and closes it in finally; the
				// cast assumes getConnection returns a CrossDBConnection.
				con = (CrossDBConnection) getConnection();

				// 获得数据库正确类型
				return con.getDatabaseType();
			} finally {
				if (con != null)
					con.close();

			}
		}
	}

	// 辅助核算排序工具
	public ISortTool getSortTool(Object objCompared) {
		// Ignores its argument and returns a new CAssSortTool on every call.
		return new CAssSortTool();
	}
}
