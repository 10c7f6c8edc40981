/*
 * Builds and runs SQL over gl_detail, or over gl_balance, joined to gl_fixtmpfreevalue. It
 * produces balance, occurrence and detail rows for queries on auxiliary accounting items. The
 * public entry points getBeginBalance, getEndBalance, getOccur and getDetailBook choose between a
 * period range and a date range. They then call getBalanceByPeriod, getOccurByPeriod,
 * getOccurByPeriodFromVoucher or getOccurByDateFromVoucher, which either add a range clause and
 * pass it to getOccurFromVoucher or read gl_balance through getOccurTalliedFromBalance. Summed
 * rows become GlBalanceVO objects that computeSum merges per group key, or that the shared
 * VoWizard merges by calling back dealBothVO when tallied and untallied rows are combined. Each
 * query takes its subject, permission and auxiliary-column settings from the caller's Hashtable h,
 * and createDocPKsTempTable moves long value lists into temporary tables.
 */
package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.jdbc.framework.DataSourceCenter;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.accbook.GlDataPowerContext;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssKey;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;

/**
 * Implements IWizard so that the VoWizard used by getOccurByPeriod and getBalanceByPeriod can call
 * back dealBothVO on this object when it pairs rows that match on the group fields.
 */
public class GlAssdetailDAO extends nc.bs.pub.DataManageObject implements
		IWizard {
	public static final int PREPAREDATE = 0;

	public static final int SIGNDATE = 1;

	/**
	 * Created lazily by getWizard and then reused by every merge on this DAO instance, so its
	 * matching index and listener registrations live as long as the instance does.
	 */
	private nc.vo.glcom.wizard.VoWizard m_wizard;

	/**
	 * Sums quantities and amounts from gl_detail joined to gl_fixtmpfreevalue on assid, grouped by
	 * the query's group fields, and returns the rows after computeSum has merged them.
	 * strTimeScope is a finished clause that starts with ' and ', built by
	 * getOccurByPeriodFromVoucher or getOccurByDateFromVoucher. Only zero versus non-zero matters
	 * for transferRange and errorRange. A tallyRange of 1 keeps rows whose pk_managerv is not
	 * 'N/A', -1 keeps only 'N/A' rows, and 0 adds no filter. A difFlag of '0' or '1' filters
	 * ISDIFFLAG to 'N' or 'Y'; any other value adds nothing.
	 */
	private GlBalanceVO[] getOccurFromVoucher(GlQueryVO qryvo,
			String strTimeScope, int transferRange, int errorRange,
			int tallyRange, String difFlag, Hashtable h) throws java.lang.Exception {
		String endSql = null;
		StringBuffer sql = new StringBuffer();
		String subjTempTableName = null;

		// Only curVerSubjTable is read behind a null check. subjcond and subjsingle are read from
		// h directly, so callers must pass a non-null h that holds both as strings, where an empty
		// string means no such restriction. When pk_user is set, h must also hold POWERSQL.
		if (h != null && h.get("curVerSubjTable") != null) {
			subjTempTableName = (String) h.get("curVerSubjTable");
		}
		// 权限控制科目
		String subjcond = (String) h.get("subjcond");
		String subjsingle = (String) h.get("subjsingle");
		HashMap powersql = (HashMap) h.get("POWERSQL");

		// Each recognised group key adds one column to both the GROUP BY list and the select list.
		// The mapping is 0 to pk_corp, 2 to yearv (labelled yearv), 3 to periodv (labelled
		// period), 4 to pk_accsubj, 7 to pk_currtype, 19 to assid and 31 to pk_glorgbook. These
		// labels must match what getGrpFieldValue reads back, and any other key adds nothing here.
		int[] groupFieldKeys = qryvo.getGroupFields();
		String grpSql = " ";
		String condSql = " ";

		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				grpSql += (getAlias("gl_detail") + ".pk_corp" + ",");
				condSql += (getAlias("gl_detail") + ".pk_corp" + ",");
				break;

			case 2:
				grpSql += (getAlias("gl_detail") + ".yearv" + ",");
				condSql += (getAlias("gl_detail") + ".yearv as yearv, ");
				break;

			case 3:
				grpSql += (getAlias("gl_detail") + ".periodv"
						+ ",");
				condSql += (getAlias("gl_detail")
						+ ".periodv as period,");
				break;

			case 4:
				grpSql += (getAlias("gl_detail")
						+ ".pk_accsubj" + ",");
				condSql += (getAlias("gl_detail")
						+ ".pk_accsubj" + ",");
				break;

			case 7:
				grpSql += (getAlias("gl_detail")
						+ ".pk_currtype" + ",");
				condSql += (getAlias("gl_detail")
						+ ".pk_currtype" + ",");
				break;

			case 19:
				grpSql += (getAlias("gl_detail") + ".assid" + ",");
				condSql += (getAlias("gl_detail") + ".assid" + ",");
				break;

			case 31:
				grpSql += (getAlias("gl_detail")
						+ ".pk_glorgbook" + ",");
				condSql += (getAlias("gl_detail")
						+ ".pk_glorgbook" + ",");
				break;
			default:
				break;
			}
		}

		// Drops the trailing comma. grpSql starts as one space, so keys {4, 7} give '
		// gl_detail.pk_accsubj,gl_detail.pk_currtype'. With no recognised key it shrinks to the
		// empty string, and no GROUP BY is added later.
		grpSql = grpSql.substring(0, grpSql.length() - 1);
		Random rad = new Random();
		// When getDBtype() returns 1, a comment-style hint holding a random double is written
		// after select, so every run produces a different statement text.
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ ");
		} else {
			sql.append("select ");
		}
		// condSql ends with a comma, so the first sum follows it directly. With no group keys the
		// select list holds only the eight sums.
		sql.append(condSql);

		sql.append(" sum(" + getAlias("gl_detail")
				+ ".debitquantity) debitquantitysum,");
		sql.append(" sum(" + getAlias("gl_detail")
				+ ".creditquantity) creditquantitysum");

		sql.append(",sum(" + getAlias("gl_detail")
				+ ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("gl_detail")
				+ ".creditamount) creditamountsum");

		sql.append(",sum(" + getAlias("gl_detail")
				+ ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail")
				+ ".fraccreditamount) fraccreditamountsum");

		sql.append(",sum(" + getAlias("gl_detail")
				+ ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail")
				+ ".localcreditamount) localcreditamountsum");
		// The tables are joined by comma; their link on assid is added later as a WHERE condition.
		sql.append(" from gl_detail "
				+ getAlias("gl_detail") + ",gl_fixtmpfreevalue "
				+ getAlias("gl_fixtmpfreevalue"));

		// The subject temp table joins the FROM list only when neither subjsingle nor subjcond is
		// set. This is the same case in which the WHERE clause below compares pk_accsubj with the
		// temp table's column, so the two conditions must change together.
		if (subjTempTableName != null && !subjTempTableName.trim().equals("")
				&& "".equals(subjsingle) &&
				"".equals(subjcond)) {
			sql.append(", " + subjTempTableName);
		}

		sql.append(" where ");

		// 科目条件
		StringBuffer strWhere = new StringBuffer();
		// The subject restriction takes one of three exclusive forms: a single subject key, a
		// caller-built list placed inside IN (...), or a join to the current-version subject temp
		// table.
		if (!"".equals(subjsingle)) {
			strWhere.append(" and  "
					+ getAlias("gl_detail") + ".pk_accsubj"
					+ " = '" + subjsingle + "'");
		} else if (!"".equals(subjcond)) {
			strWhere.append(" and  "
					+ getAlias("gl_detail") + ".pk_accsubj"
					+ " in (" + subjcond + ")");
		} else {
			strWhere.append(" and " + getAlias("gl_detail")
					+ ".pk_accsubj" + " =" + subjTempTableName + ".pk_accsubj");
		}

		// 时间
		strWhere.append(strTimeScope);

		// 帐簿
		strWhere.append(" and "
				+ getInSql(getAlias("gl_detail"),
						"pk_glorgbook", true, qryvo
								.getPk_glorgbook(), "orgbook"));

		// Every statement from this method keeps only rows with discardflagv 'N' and dr 0, and
		// drops voucherkindv 255.
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".discardflagv = 'N'");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".dr = 0");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".voucherkindv <> 255");

		if (tallyRange == 1) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".pk_managerv <> 'N/A'");
		} else if (tallyRange == -1) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".pk_managerv = 'N/A'");
		}

		if ("0".equals(difFlag)) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".ISDIFFLAG = 'N'");
		} else if ("1".equals(difFlag)) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".ISDIFFLAG = 'Y'");
		}

		// getBeginBalance and getEndBalance pass -1 to exclude transfers, while getOccur and the
		// period readers pass 1. Both values take this branch, which removes pk_systemv 'TR' rows.
		if (transferRange != 0) {
			strWhere.append(" and "
					+ getAlias("gl_detail")
							+ ".pk_systemv <>'TR'");
		}

		// A non-zero errorRange keeps only rows whose errmessage2 is null; 0 leaves those rows in.
		if (errorRange != 0) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".errmessage2 is  null");
		}

		strWhere.append(" and "
				+ getAlias("gl_detail")
				+ ".assid = "
				+ getAlias("gl_fixtmpfreevalue")
				+ ".assid");

		// Depending on pk_currtype, this appends nothing, an inequality against the main currency
		// of the first glorgbook, or an exact match. Only element 0 of the book keys is used to
		// look up the main currency.
		strWhere.append(getCurrtypeCondition(
				"gl_detail", qryvo
						.getPk_glorgbook()[0], qryvo
						.getPk_currtype()));

		// Each auxiliary item adds one filter on its gl_fixtmpfreevalue column, found through
		// commAssMap and GlAssKey.getTblDef. The index-0 column is compared with keys and the
		// index-1 column with codes. A null pk_checkvalue means any value except 'NN/A', and an
		// empty or 'N/A' value means exactly 'N/A'. Otherwise the check-value code is matched, or,
		// if there is no code, the comma-separated keys are matched.
		for (int i = 0; i < qryvo.getAssVos(false).length; i++) {
			boolean queryAll = false;
			boolean queryNull = false;
			queryAll = qryvo.getAssVos(false)[i].getPk_Checkvalue() == null;
			if (qryvo.getAssVos(false)[i].getPk_Checkvalue() != null)
				queryNull = qryvo.getAssVos(false)[i].getPk_Checkvalue().equals(
						"")
						|| "N/A".equals(qryvo.getAssVos(false)[i]
								.getPk_Checkvalue());

			if (queryAll)
				strWhere
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(
										getAssField(
												qryvo
														.getAssVos(false)[i]
														.getPk_Checktype(),
												(Hashtable) h
														.get("commAssMap")),
										0) + "<>'NN/A' ");
			else if (queryNull)
				strWhere
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(
										getAssField(
												qryvo
														.getAssVos(false)[i]
														.getPk_Checktype(),
												(Hashtable) h
														.get("commAssMap")),
										0) + "='N/A' ");
			else {
				if (qryvo.getAssVos(false)[i].getCheckvaluecode() != null
						&& !qryvo.getAssVos(false)[i].getCheckvaluecode().equals(
								"")) {
					// A comma at position 1 or later makes the code a list: '01,02' becomes IN
					// ('01','02') through getInSql, which puts the loop index in the temp-table
					// name when 100 or more codes are given. A single code is compared with =, or
					// with LIKE when it contains %, as in '01%'. These two forms use the bare
					// column name, with no gl_fixtmpfreevalue alias in front.
					if (qryvo.getAssVos(false)[i].getCheckvaluecode().indexOf(
							",") > 0) {
						String[] codes = getValueArray(qryvo
								.getAssVos(false)[i].getCheckvaluecode());
						strWhere
								.append(" and "
										+ getInSql(
												getAlias("gl_fixtmpfreevalue"),
												GlAssKey
														.getTblDef(
																getAssField(
																		qryvo
																				.getAssVos()[i].getPk_Checktype(),
																		(Hashtable) h
																				.get("commAssMap")),
																1),
												true, codes, "" + i));
					} else {
						if (qryvo.getAssVos(false)[i].getCheckvaluecode()
								.indexOf("%") < 0)
							strWhere
									.append(" and "
											+ GlAssKey
													.getTblDef(
															getAssField(
																	qryvo
																			.getAssVos()[i].getPk_Checktype(),
																	(Hashtable) h
																			.get("commAssMap")),
															1)
											+ " = '"
											+ escapeQuotes(qryvo.getAssVos(false)[i]
													.getCheckvaluecode()) + "'");
						else
							strWhere
									.append(" and "
											+ GlAssKey
													.getTblDef(
															getAssField(
																	qryvo
																			.getAssVos()[i].getPk_Checktype(),
																	(Hashtable) h
																			.get("commAssMap")),
															1)
											+ " like '"
											+ escapeQuotes(qryvo.getAssVos(false)[i]
													.getCheckvaluecode()) + "'");
					}
				} else {
					// With no code, pk_checkvalue is split on commas and matched on the key
					// column. A value made only of commas yields no keys, so getInSql returns '
					// 1=2 ' and the query finds nothing.
					String[] pks = getValueArray(qryvo.getAssVos(false)[i]
							.getPk_Checkvalue());
					strWhere.append(" and " + getInSql(getAlias("gl_fixtmpfreevalue"),
							GlAssKey.getTblDef(getAssField(qryvo.getAssVos()[i].getPk_Checktype(),
							(Hashtable) h.get("commAssMap")), 0),
							true, pks, "" + i));
				}
			}
			if (qryvo.getPk_user() != null) {
				String condtion = (String) powersql.get(qryvo.getAssVos(false)[i]
						.getPk_Checktype());
				if (!"".equals(condtion) && condtion != null) {
					condtion = "select /*+ unnest */" + condtion.substring(6);
					strWhere
							.append(" and "
									+ getAlias("gl_fixtmpfreevalue")
									+ "."
									+ GlAssKey.getTblDef(getAssField(qryvo
											.getAssVos(false)[i]
											.getPk_Checktype(), (Hashtable) h
											.get("commAssMap")),
											0)
									+ " in ( "
									+ condtion
									+ " union all select 'N/A' from gl_dual)");
				}
			}
		}

		// Check types that have keys in sPowCon of a new GlDataPowerContext and a column in
		// commAssMap, but that are not part of this query, are still restricted. A row passes when
		// its value is permitted or is 'N/A' or 'NN/A'. Types missing from commAssMap are skipped.
		if (qryvo.getPk_user() != null) {
			ArrayList al = new ArrayList();
			for (int i = 0; i < qryvo.getAssVos(false).length; i++) {
				al.add(qryvo.getAssVos(false)[i].m_pk_checktype);
			}
			GlDataPowerContext datapwd = new GlDataPowerContext();
			HashMap sPow = datapwd.sPowCon;

			Set keySet = sPow.keySet();
			Iterator keySetIterator = keySet.iterator();
			while (keySetIterator.hasNext()) {
				String checktype = (String) keySetIterator.next();
				if (!al.contains(checktype)
						&& ((Hashtable) h.get("commAssMap")).get(checktype) != null) {
					String condtion = (String) powersql.get(checktype);
					if (!"".equals(condtion) && condtion != null) {
						strWhere.append(" and ("
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(getAssField(checktype,
										(Hashtable) h.get("commAssMap")),
										0)
								+ " in ( "
								+ condtion
								+ ") or "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(getAssField(checktype,
										(Hashtable) h.get("commAssMap")),
										0)
								+ " in ('N/A', 'NN/A'))");
					}
				}
			}
		}

		//对方条件
		if (qryvo.getOppositeSubjCodes() != null
				&& qryvo.getOppositeSubjCodes().length > 0) {
			// Each opposite-subject code becomes a substring match on oppositesubj, and the
			// matches are joined with OR in one bracket. For example, codes {1001, 1002} give
			// (oppositesubj like '%1001%' or oppositesubj like '%1002%').
			strWhere.append(" and (");
			for (int i = 0; i < qryvo.getOppositeSubjCodes().length; i++) {
				if (i != 0) {
					strWhere.append(" or ");
				}

				strWhere
						.append(getAlias("gl_detail"))
						.append(".oppositesubj")
						.append(
								" like '%" + escapeQuotes(qryvo.getOppositeSubjCodes()[i])
										+ "%'");

			}

			strWhere.append(")");
		}

		// Compares two literal integers: the number of auxiliary items and the number of distinct
		// check types from getAssType. Two items that share one check type produce ' and 2 = 1',
		// which is always false and empties the result.
		strWhere.append(" and " + qryvo.getAssVos(false).length + " = "
				+ getAssType(qryvo).length);

		// endSql starts as null, so the first += gives 'null group by ...', and the substring(4)
		// below strips exactly those four characters. ORDER BY is left out when child subjects are
		// rolled up, because catNotChildSubjWhenQueryAssBal wraps this statement as a subquery and
		// orders the outer query itself.
		if (!grpSql.trim().equals("")) {
			endSql += " group by ";
			endSql += grpSql;
			if (!qryvo.getFormatVO().isAssBalIncludeChildSubj()) {
				endSql += (" order by ");
				endSql += grpSql;
			}
		}

		// substring(4) removes the ' and' in front of the first condition, which leaves a valid
		// WHERE clause. A null endSql adds nothing.
		sql.append(strWhere.substring(4)).append(endSql == null ? "" : endSql.substring(4));

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try {
			con = getConnection();
			// The roll-up rewrite needs the finished statement, so it runs after all clauses are
			// assembled and before prepareStatement.
			if (qryvo.getFormatVO().isAssBalIncludeChildSubj()) {
				// 辅助余额表如果要求把去掉不末级的科目级别的情况下。
				sql = catNotChildSubjWhenQueryAssBal(sql, h, qryvo);
			}
			stmt = con.prepareStatement(sql.toString());

			rs = stmt.executeQuery();
			while (rs.next()) {
				GlBalanceVO returnValue = new GlBalanceVO();
				// Group columns are copied by their select-list labels, then each amount is read
				// from its sum alias and wrapped in a UFDouble.
				this.getGrpFieldValue(rs, groupFieldKeys, returnValue);
				returnValue.setDebitquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}
		} finally {
			try {
				if (rs != null)
					rs.close();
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
		// computeSum merges rows that share the same group values, treating null assids as equal
		// when assid is a group key.
		GlBalanceVO[] resultVOs = computeSum(vecResult, groupFieldKeys);
		return resultVOs;
	}

	public GlAssdetailDAO() throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super();
	}

	private nc.vo.glcom.wizard.VoWizard getWizard() {
		if (m_wizard == null)
			m_wizard = new nc.vo.glcom.wizard.VoWizard();
		return m_wizard;
	}

	/**
	 * Collects the distinct check types of the query's auxiliary items by using each type as both
	 * key and value of a HashMap. A null array yields an empty result, and the order follows the
	 * map rather than the query.
	 */
	private String[] getAssType(GlQueryVO p_qryVO) {
		String[] strType = null;

		AssVO[] assvos = p_qryVO.getAssVos();

		Map assMap = new HashMap();
		for (int i = 0; assvos != null && i < assvos.length; i++) {
			assMap.put(assvos[i].getPk_Checktype(), assvos[i].getPk_Checktype());

		}
		strType = new String[assMap.values().size()];
		assMap.values().toArray(strType);
		return strType;
	}

	/**
	 * Returns null for a null vector, and returns the rows as copied when there are zero or one.
	 * Otherwise it sorts the rows by the group fields with CDataSource.sortVector and runs them
	 * through the CGenTool, CSumTool and COutputTool pipeline using the eight indexes in sumIndex.
	 * It then clears each result's user data. With three group fields the sum limit is (3 - 1) *
	 * 100 = 200; with none it is clamped to 0.
	 */
	private nc.vo.glcom.balance.GlBalanceVO[] computeSum(java.util.Vector vecVO,
			int[] groupFields) throws Exception {

		if (vecVO == null)
			return null;

		GlBalanceVO[] vos = new GlBalanceVO[vecVO.size()];
		vecVO.copyInto(vos);

		boolean isAssGrouped = false;
		if (groupFields.length >= 1) {
			for (int i = 0; i < groupFields.length; i++) {
				if (groupFields[i] == 19) {
					isAssGrouped = true;
					break;
				}
			}
		}

		// This size check comes after the group scan but before tackleAssNull, so a single row
		// returns with its null assid unchanged.
		if (vecVO.size() <= 1)
			return vos;

		// Null assids become the string 'null' before summing, so the tools compare them as equal;
		// tackleAssNull(..., false) turns them back after the sum.
		if (isAssGrouped)
			tackleAssNull(vos, true);

		// 当查询存在辅助核算时，自身汇算时为null的辅助核算视为相同项（
		// 跟前台的显示汇算做一个相同处理，否则，会出现不同的辅助核算都为null的行，在前台看起来都一样而没有得到合计）。
		nc.vo.glcom.inteltool.CGenTool genTool = new nc.vo.glcom.inteltool.CGenTool();

		genTool.setSortIndex(groupFields);
		genTool.setGenRatio(100);
		genTool.setLimitSumGen(groupFields.length - 1 < 0 ? 0
				: (groupFields.length - 1) * 100);

		nc.vo.glcom.inteltool.COutputTool outputTool = new nc.vo.glcom.inteltool.COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		outputTool.setSimpleSummary(false);

		nc.vo.glcom.inteltool.CDataSource datasource = new nc.vo.glcom.inteltool.CDataSource();
		datasource.setSumVector(nc.vo.glcom.inteltool.CDataSource.sortVector(
				vecVO, genTool, false));

		nc.vo.glcom.inteltool.CSumTool sumTool = new nc.vo.glcom.inteltool.CSumTool();
		// 汇总数据判断规则
		int[] sumIndex = { 15, 14, 16, 17, 11, 10, 12, 13 };
		sumTool.setSumIndex(sumIndex);

		nc.vo.glcom.intelvo.CIntelVO intelVo = new nc.vo.glcom.intelvo.CIntelVO();
		try {
			// set the tools for sums
			intelVo.setGenTool(genTool);
			intelVo.setDatasource(datasource);
			intelVo.setOutputTool(outputTool);
			intelVo.setSumTool(sumTool);

			// get the result after sum
			Vector recVector = (Vector) intelVo.getResultVector();
			GlBalanceVO[] resvos = new GlBalanceVO[recVector.size()];
			recVector.copyInto(resvos);
			for (int i = 0; i < resvos.length; i++) {
				resvos[i].setUserData(null);
			}

			// 当查询存在辅助核算时，自身汇算时为null的辅助核算视为相同项（
			// 跟前台的显示汇算做一个相同处理，否则，会出现不同的辅助核算都为null的行，在前台看起来都一样而没有得到合计）。
			if (isAssGrouped)
				tackleAssNull(resvos, false);
			return resvos;
		} catch (Throwable e) {
			e.printStackTrace();
			//wrap the throw
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * 合并两条余额记录：取第二条的维度信息，数量和金额相加后写入第一条。
	 */
	public void dealBothVO(Object objVo1, Object objVo2) throws java.lang.Exception
	{
		GlBalanceVO balance1 = (GlBalanceVO) objVo1;
		GlBalanceVO balance2 = (GlBalanceVO) objVo2;

		// Descriptive fields are overwritten from balance2 even when balance2's value is null, so
		// balance1 ends up with balance2's keys and names.
		balance1.setAccsubjCode(balance2.getAccsubjCode());
		balance1.setAccsubjName(balance2.getAccsubjName());
		balance1.setAssID(balance2.getAssID());
		balance1.setAssVos(balance2.getAssVos());
		balance1.setCorpName(balance2.getCorpName());
		balance1.setCurrTypeName(balance2.getCurrTypeName());
		balance1.setCurrTypeSign(balance2.getCurrTypeSign());
		balance1.setPeriod(balance2.getPeriod());
		balance1.setPk_accsubj(balance2.getPk_accsubj());
		balance1.setPk_corp(balance2.getPk_corp());
		balance1.setPk_currtype(balance2.getPk_currtype());
		balance1.setUserData(balance2.getUserData());
		balance1.setYear(balance2.getYear());
		balance1.setPk_glorgbook(balance2.getPk_glorgbook());
		balance1.setPk_glorg(balance2.getPk_glorg());
		balance1.setGlorgname(balance2.getGlorgname());
		balance1.setGlorgcode(balance2.getGlorgcode());

		// Every amount follows the same rule: the result is null only when both sides are null,
		// and otherwise a missing side counts as zero. For example, 5 and null give 5, 5 and 3
		// give 8, and null and null stay null.
		nc.vo.pub.lang.UFDouble debitQuant = (balance1.getDebitquantity() == // 借方数量
		null && balance2.getDebitquantity() == null ? null
				: (balance1.getDebitquantity() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getDebitquantity()).add(balance2
						.getDebitquantity() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getDebitquantity()));
		balance1.setDebitquantity(debitQuant);
		nc.vo.pub.lang.UFDouble creditQuant = (balance1.getCreditquantity() == // 贷方数量
		null && balance2.getCreditquantity() == null ? null
				: (balance1.getCreditquantity() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getCreditquantity()).add(balance2
								.getCreditquantity() == null ? new nc.vo.pub.lang.UFDouble(
								0)
								: balance2.getCreditquantity()));
		balance1.setCreditquantity(creditQuant);
		nc.vo.pub.lang.UFDouble debitAmount = (balance1.getDebitamount() ==
		null && balance2.getDebitamount() == null ? null
				: (balance1.getDebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getDebitamount()).add(balance2
						.getDebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getDebitamount()));
		balance1.setDebitamount(debitAmount);
		nc.vo.pub.lang.UFDouble creditAmount = (balance1.getCreditamount() ==
		null && balance2.getCreditamount() == null ? null
				: (balance1.getCreditamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getCreditamount()).add(balance2
						.getCreditamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getCreditamount()));
		balance1.setCreditamount(creditAmount);
		nc.vo.pub.lang.UFDouble debitFracAmount = (balance1.getFracdebitamount() ==
		null && balance2.getFracdebitamount() == null ? null
				: (balance1.getFracdebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getFracdebitamount()).add(balance2
						.getFracdebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getFracdebitamount()));
		balance1.setFracdebitamount(debitFracAmount);
		nc.vo.pub.lang.UFDouble creditFracAmount = (balance1.getFraccreditamount() ==
		null && balance2.getFraccreditamount() == null ? null
				: (balance1.getFraccreditamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getFraccreditamount()).add(balance2
						.getFraccreditamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getFraccreditamount()));
		balance1.setFraccreditamount(creditFracAmount);
		nc.vo.pub.lang.UFDouble debitLocAmount = (balance1
				.getLocaldebitamount() == null
				&& balance2.getLocaldebitamount() == null ? null
				: (balance1.getLocaldebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getLocaldebitamount()).add(balance2
						.getLocaldebitamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance2.getLocaldebitamount()));
		balance1.setLocaldebitamount(debitLocAmount);
		nc.vo.pub.lang.UFDouble creditLocAmount = (balance1
				.getLocalcreditamount() == null
				&& balance2.getLocalcreditamount() == null ? null
				: (balance1.getLocalcreditamount() == null ? new nc.vo.pub.lang.UFDouble(
						0)
						: balance1.getLocalcreditamount())
						.add(balance2.getLocalcreditamount() == null ? new nc.vo.pub.lang.UFDouble(
								0)
								: balance2.getLocalcreditamount()));
		balance1.setLocalcreditamount(creditLocAmount);

	}

	/**
	 * 取表在SQL语句中使用的别名。
	 */
	private String getAlias(String strTableName) {
		// Names not listed here return null, which string concatenation would write as the text
		// 'null'. bd_accsubj maps to subj, gl_balance maps to gl_balan and gl_fixtmpfreevalue maps
		// to gl_ftpfreevalue; every other listed name maps to itself.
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
		if (strTableName.equals("gl_fixtmpfreevalue"))
			return "gl_ftpfreevalue";

		else
			return null;
	}

	/**
	 * 把逗号分隔的值拆成数组。
	 */
	private String[] getValueArray(String pk_checkvalue) {
		// StringTokenizer skips empty tokens, so 'a,,b' gives {a, b}, and an empty or all-comma
		// string gives an empty array. Spaces around a value are kept.
		StringTokenizer tk = new StringTokenizer(pk_checkvalue, ",");
		ArrayList lst = new ArrayList();
		while (tk.hasMoreElements()) {
			lst.add(tk.nextElement());
		}
		String[] pks = new String[lst.size()];
		lst.toArray(pks);
		return pks;
	}

	/**
	 * 将字符串中的单引号转义后用于SQL字符串常量。
	 */
	private String escapeQuotes(String value) {
		// For example, O'Brien becomes O''Brien. A null value passes through as null, which
		// concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Asks DataSourceCenter for the current database type. The SQL builders compare the result
	 * with 1 to decide whether to emit the random hint.
	 */
	public int getDBtype() throws java.sql.SQLException {
		return DataSourceCenter.getInstance().getDatabaseType();
	}

	/**
	 * 按分组字段从结果集中取值写入余额VO。
	 */
	private void getGrpFieldValue(java.sql.ResultSet rs, int[] groupFieldKeys,
			GlBalanceVO returnValue) throws java.sql.SQLException {
		// Reads only the columns that the builders put in the select list, using their labels. Key
		// 2 reads 'yearv' and key 3 reads 'period', matching the aliases set in
		// getOccurFromVoucher, getOccurTalliedFromBalance and catNotChildSubjWhenQueryAssBal. A
		// key whose column was not selected makes rs.getString throw SQLException. Keys not listed
		// are skipped.
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				returnValue.setPk_corp(rs.getString("pk_corp"));
				break;
			case 2:
				returnValue.setYear(rs.getString("yearv"));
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
			default:
				break;
			}
		}
	}

	/**
	 * 生成字段的in条件；值不少于100个时先写入临时表。
	 */
	private String getInSql(String p_tableName, String p_fieldName,
			boolean p_fieldIsStringType, String[] p_fieldValues, String indx)
			throws Exception {
		StringBuffer childSql = new StringBuffer();

		//如果值表为空，则返回"1=2"，即不成立的条件
		if (((String[]) p_fieldValues).length == 0)
			return " 1=2 ";

		// The number of values picks the form: one value gives 'col = v', 2 to 99 give an inline
		// IN list, and 100 or more are written to a temp table named from indx and matched with a
		// subquery. The string branch quotes and escapes each value; the other branch writes
		// values as given. For example, {A, B} on gl_detail.pk_glorgbook gives
		// (gl_detail.pk_glorgbook in ('A','B')).
		if (!p_fieldIsStringType) {
			if (((String[]) p_fieldValues).length == 1) {
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = ").append(
						((String[]) p_fieldValues)[0]).append(" ");
			} else if (((String[]) p_fieldValues).length < 100) {
				childSql.append(" (").append(p_tableName).append(".").append(
						p_fieldName).append(" in (").append(
						((String[]) p_fieldValues)[0]);
				for (int i = 1; i < ((String[]) p_fieldValues).length; i++)
					childSql.append(",").append(((String[]) p_fieldValues)[i]);
				childSql.append(")) ");
			} else {
				// createDocPKsTempTable fills the table on its own connection and session before
				// the main statement is prepared, so the values are already present when the outer
				// query runs. The name it returns is the one written into the subquery.
				String tableName = createDocPKsTempTable(
						((String[]) p_fieldValues), indx);
				childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from "
						+ tableName + ")");
				childSql.append(" )");
			}
		} else {
			if (((String[]) p_fieldValues).length == 1) {
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = '").append(
						escapeQuotes(((String[]) p_fieldValues)[0])).append("' ");
			} else if (((String[]) p_fieldValues).length < 100) {
				childSql.append("(").append(p_tableName).append(".").append(
						p_fieldName).append(" in ('").append(
						escapeQuotes(((String[]) p_fieldValues)[0])).append("'");
				for (int i = 1; i < ((String[]) p_fieldValues).length; i++)
					childSql.append(",'").append(escapeQuotes(((String[]) p_fieldValues)[i]))
							.append("'");
				childSql.append(")) ");
			} else {
				String tableName = createDocPKsTempTable(
						((String[]) p_fieldValues), indx);
				childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from "
						+ tableName + ")");
				childSql.append(" )");
			}
		}

		return childSql.toString();
	}

	/**
	 * 取辅助核算类型在自由项表中对应的字段。
	 */
	private String getAssField(String checkType, Hashtable commAss) {
		// Throws NullPointerException when the check type has no entry in commAssMap, so every
		// queried check type must be mapped. Spaces around the stored field name are trimmed.
		return commAss.get(checkType).toString().trim();
	}

	/**
	 * With isAdded true, null assids become the string 'null'; with false, the string 'null'
	 * becomes null again; all other ids are left alone. The array is edited in place, and
	 * computeSum relies on that change and ignores the return value, which is null for an empty or
	 * null array.
	 */
	private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {
		if (vos == null || vos.length == 0)
			return null;

		for (int i = 0; i < vos.length; i++) {
			String assID = vos[i].getAssID();
			if (assID == null) {
				if (isAdded)
					vos[i].setAssID("null");
			} else if (assID.equals("null")) {
				if (!isAdded)
					vos[i].setAssID(null);
			}

		}

		return vos;
	}

	/**
	 * 取期初余额。
	 */
	public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo,
			boolean blnFromVoucher, Hashtable h) throws java.lang.Exception {
		// Unless difFlg is '2', amounts must come from gl_detail, because only that path applies
		// the ISDIFFLAG filter. The caller's blnFromVoucher therefore counts only for '2'.
		if (!("2".equals(queryvo.getDifFlg())))
			blnFromVoucher = true;
		// By period, the opening balance covers everything from period '00' up to, but not
		// including, the query period. For example, period '03' covers '00' to '02'.
		if (queryvo.isQueryByPeriod()) {
			GlBalanceVO[] balanceVos = getBalanceByPeriod(queryvo, queryvo
					.getYear(), queryvo.getPeriod(), false, queryvo.getDifFlg(),
					blnFromVoucher, queryvo.getIsOnlyAdjustPeriodData(),
					queryvo.isIncludeUnTallyed(), h);
			return balanceVos;
		} else {
			// By date, getUserData must hold a GlPeriodVO array whose first entry is the period
			// containing the start date. The balance before that period is taken first, and then
			// the movements from the period's first day up to, but not including, the query date
			// are added.
			nc.vo.glcom.glperiod.GlPeriodVO[] periodVO = (nc.vo.glcom.glperiod.GlPeriodVO[]) queryvo.getUserData();

			GlBalanceVO[] balancevo = getBalanceByPeriod(queryvo, periodVO[0]
					.getYear(), periodVO[0].getMonth(), false, queryvo
					.getDifFlg(), blnFromVoucher,
					queryvo.getIsOnlyAdjustPeriodData(), queryvo
							.isIncludeUnTallyed(), h);

			GlBalanceVO[] occurvo = null;

			// 本期期初至查询日期的发生额
			occurvo = getOccurByDateFromVoucher(queryvo, periodVO[0]
					.getMonthStartDay(), queryvo.getDate(),
					false,
					queryvo.isIncludeTransfer() ? 0 : -1,
					queryvo.isIncludeError() ? 0 : -1,
					queryvo.isIncludeUnTallyed() ? 0 : 1, queryvo
							.getDifFlg(), h);

			// If the balance query returned nothing, the movements alone are the result. When both
			// exist, they are concatenated and computeSum merges rows with the same group values
			// into single opening rows.
			if (balancevo == null) {
				balancevo = occurvo;
			} else if (occurvo != null) {
				//				合并数组
				GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpBalanceVOs, 0, balancevo.length);
				System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo.length,
						occurvo.length);

				balancevo = tmpBalanceVOs;
				Vector vOccurvo = new Vector();
				for (int i = 0; i < balancevo.length; i++) {
					vOccurvo.addElement(balancevo[i]);
				}
				//	根据分组字段对余额与发生额进行合并
				GlBalanceVO[] result = null;
				result = computeSum(vOccurvo, queryvo.getGroupFields());
				return result;
			}
			return balancevo;
		}
	}

	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo,
			boolean blnFromVoucher, Hashtable h) throws java.lang.Exception {
		if (!("2".equals(queryvo.getDifFlg())))
			blnFromVoucher = true;

		// A missing h is replaced by an empty table so the h.get calls further down can run. With
		// an empty table, subjcond and subjsingle then read as null.
		if (h == null) {
			h = new Hashtable();
		}

		// By period, the closing balance includes the query period itself, because blnIncludeLast
		// true makes the range '00' through the period inclusive.
		if (queryvo.isQueryByPeriod()) {
			GlBalanceVO[] balanceVos = null;

			balanceVos = getBalanceByPeriod(queryvo, queryvo.getYear(),
					queryvo.getPeriod(), true, queryvo.getDifFlg(),
					blnFromVoucher, queryvo.getIsOnlyAdjustPeriodData(), queryvo
							.isIncludeUnTallyed(), h);

			return balanceVos;
		} else {
			nc.vo.glcom.glperiod.GlPeriodVO[] periodVO = (nc.vo.glcom.glperiod.GlPeriodVO[]) queryvo.getUserData();

			GlBalanceVO[] balancevo = null;

			// By date, the balance before the containing period is combined with the movements
			// from that period's first day through the query date inclusive.
			balancevo = getBalanceByPeriod(queryvo, periodVO[0].getYear(),
					periodVO[0].getMonth(), false, queryvo.getDifFlg(),
					blnFromVoucher, queryvo.getIsOnlyAdjustPeriodData(), queryvo
							.isIncludeUnTallyed(), h);

			GlBalanceVO[] occurvo = null;

			occurvo = getOccurByDateFromVoucher(queryvo, periodVO[0]
					.getMonthStartDay(), queryvo.getDate(),
					true,
					queryvo.isIncludeTransfer() ? 0 : -1,
					queryvo.isIncludeError() ? 0 : -1,
					queryvo.isIncludeUnTallyed() ? 0 : 1, queryvo
							.getDifFlg(), h);
			// The two arrays are only concatenated here, and no computeSum pass follows, so a
			// group present in both comes back as two rows.
			if (balancevo == null) {
				balancevo = occurvo;
			} else if (occurvo != null) {
				//合并数组
				GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpBalanceVOs, 0, balancevo.length);
				System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo.length,
						occurvo.length);

				balancevo = tmpBalanceVOs;
			}
			return balancevo;
		}
	}

	/**
	 * Each of these settings forces reading from gl_detail, because getOccurTalliedFromBalance
	 * applies none of their filters: opposite subjects, excluded transfers, an explanation,
	 * adjustment-period-only data, or difFlg '0' or '1'. blnFromVoucher affects only the period
	 * branch.
	 */
	public GlBalanceVO[] getOccur(GlQueryVO queryvo, boolean blnFromVoucher, Hashtable h)
			throws java.lang.Exception {
		GlBalanceVO[] glOccurvo = null;
		if (queryvo.getPk_oppositeSubjs() != null
				&& queryvo.getPk_oppositeSubjs().length > 0) {
			blnFromVoucher = true;
		}
		if (!queryvo.isIncludeTransfer()) {
			blnFromVoucher = true;
		}
		if (queryvo.getExplanation() != null
				&& !queryvo.getExplanation().trim().equals("")) {
			blnFromVoucher = true;
		}
		if (queryvo.getIsOnlyAdjustPeriodData() != null
				&& queryvo.getIsOnlyAdjustPeriodData()) {
			blnFromVoucher = true;
		}
		if ("0".equals(queryvo.getDifFlg())
				|| "1".equals(queryvo.getDifFlg())) {
			blnFromVoucher = true;
		}
		if (!queryvo.isIncludeTransfer()) {
			blnFromVoucher = true;
		}
		// The date branch always reads gl_detail. A tally value of 0 there keeps both tallied and
		// untallied rows, while 1 keeps only tallied rows.
		if (queryvo.isQueryByPeriod()) {
			glOccurvo = getOccurByPeriod(queryvo, queryvo.getYear(), queryvo
					.getPeriod(), queryvo.getEndPeriod(), queryvo
					.isIncludeLast(), blnFromVoucher, queryvo
					.getIsOnlyAdjustPeriodData(), queryvo.isIncludeUnTallyed(),
					queryvo.getDifFlg(), h);
		}
		else {
			glOccurvo = getOccurByDateFromVoucher(queryvo, queryvo.getDate(),
					queryvo.getEndDate(), queryvo.isIncludeLast(), queryvo
							.isIncludeTransfer() ? 0 : 1, queryvo
							.isIncludeError() ? 0 : 1, queryvo
							.isIncludeUnTallyed() ? 0 : 1, queryvo
							.getDifFlg(), h);
		}
		return glOccurvo;
	}

	public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo, Hashtable h) throws nc.vo.pub.BusinessException {
		return null;
	}

	public GlDetailVO[] getDetailBook(GlQueryVO queryvo, Hashtable h)
			throws java.lang.Exception {
		GlDetailVO[] glOccurvo = null;
		if (queryvo.isQueryByPeriod()) {
			glOccurvo = getDetailByPeriodFromVoucher(queryvo, h);
		} else {
			glOccurvo = getDetailByDateFromVoucher(queryvo, h);
		}
		return glOccurvo;
	}

	/**
	 * Both period bounds are inclusive against free6, and yearv must match exactly. For example,
	 * periods '03' to '05' admit free6 values '03', '04' and '05'.
	 */
	private GlDetailVO[] getDetailByPeriodFromVoucher(GlQueryVO queryvo,
			Hashtable h) throws java.lang.Exception {
		StringBuffer strWhere = new StringBuffer("");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".yearv='" + escapeQuotes(queryvo.getYear()) + "' ");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".free6>='" + escapeQuotes(queryvo.getPeriod()) + "' ");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".free6<='" + escapeQuotes(queryvo.getEndPeriod()) + "' ");
		return getDetail(queryvo, h, strWhere.toString());
	}

	/**
	 * Picks the date column once: the signature date first, then the settle date (checkdate), and
	 * otherwise the prepared date. Both Boolean getters must return non-null values. The lower
	 * bound is inclusive, the upper bound is inclusive only with isIncludeLast, and a null or
	 * blank bound is left open.
	 */
	private GlDetailVO[] getDetailByDateFromVoucher(GlQueryVO queryvo,
			Hashtable h) throws java.lang.Exception {
		StringBuffer strWhere = new StringBuffer("");
		String dateBase = null;
		if (queryvo.getIsQueryBySignatureDate().booleanValue())
			dateBase = "signdatev";
		else if (queryvo.getIsQueryBySettleDate().booleanValue())
			dateBase = "checkdate";
		else
			dateBase = "prepareddatev";
		if (queryvo.getDate() != null
				&& !queryvo.getDate().toString().trim().equals("")) {
			strWhere.append(" and "
					+ getAlias("gl_detail")
					+ "."
					+ dateBase
					+ ">='"
					+ queryvo.getDate()
					+ "'");
		}
		if (queryvo.getEndDate() != null
				&& !queryvo.getEndDate().toString().trim().equals("")) {
			if (queryvo.isIncludeLast()) {
				strWhere.append(" and "
						+ getAlias("gl_detail")
						+ "."
						+ dateBase
						+ "<='"
						+ queryvo.getEndDate()
						+ "'");
			} else {
				strWhere.append(" and "
						+ getAlias("gl_detail")
						+ "."
						+ dateBase
						+ "<'"
						+ queryvo.getEndDate()
						+ "'");
			}
		}
		return getDetail(queryvo, h, strWhere.toString());
	}

	/**
	 * Selects individual gl_detail rows rather than sums for the detail book, ordered by
	 * pk_voucher and detailindex. It applies the same subject, auxiliary, permission and
	 * opposite-subject filters as getOccurFromVoucher, plus its own tally, error and voucher-kind
	 * rules. wherePart is either empty or starts with ' and ', since the first clause's ' and' is
	 * cut off before WHERE.
	 */
	private GlDetailVO[] getDetail(GlQueryVO queryvo, Hashtable h, String wherePart)
			throws java.lang.Exception {
		String tmpSubjTableName = null;
		if (h != null && h.get("curVerSubjTable") != null) {
			tmpSubjTableName = (String) h.get("curVerSubjTable");
		}
		// 权限控制科目
		String subjcond = (String) h.get("subjcond");
		String subjsingle = (String) h.get("subjsingle");
		HashMap powersql = (HashMap) h.get("POWERSQL");
		StringBuffer sql = new StringBuffer();
		Random rad = new Random();
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ ");
		} else {
			sql.append("select ");
		}
		sql.append("distinct ");
		sql.append(getAlias("gl_detail")
				+ ".pk_glorgbook,"
				+ getAlias("gl_detail")
				+ ".yearv,");
		sql.append(getAlias("gl_detail")
				+ ".periodv,"
				+ getAlias("gl_detail")
				+ ".pk_accsubj,");
		sql.append(getAlias("gl_detail")
				+ ".pk_currtype,"
				+ getAlias("gl_detail")
				+ ".assid,");
		sql.append(getAlias("gl_detail")
				+ ".pk_voucher,"
				+ getAlias("gl_detail")
				+ ".pk_vouchertypev,"
				+ getAlias("gl_detail")
				+ ".pk_managerv,");
		// In signature-date or settle-date mode that column is also selected; prepareddatev is
		// selected in every mode.
		if (queryvo.getIsQueryBySignatureDate().booleanValue())
			sql.append(getAlias("gl_detail") + ".signdatev,");
		else if (queryvo.getIsQueryBySettleDate().booleanValue())
			sql.append(getAlias("gl_detail") + ".checkdate,");
		sql.append(getAlias("gl_detail")
				+ ".prepareddatev,"
				+ getAlias("gl_detail")
				+ ".nov,");
		sql.append(getAlias("gl_detail")
				+ ".pk_detail,"
				+ getAlias("gl_detail")
				+ ".detailindex,");
		sql.append(getAlias("gl_detail")
				+ ".explanation,"
				+ getAlias("gl_detail")
				+ ".price,");
		sql.append(getAlias("gl_detail")
				+ ".excrate1,"
				+ getAlias("gl_detail")
				+ ".excrate2,");
		sql.append(getAlias("gl_detail")
				+ ".oppositesubj,"
				+ getAlias("gl_detail")
				+ ".debitquantity,");
		sql.append(getAlias("gl_detail")
				+ ".creditquantity,"
				+ getAlias("gl_detail")
				+ ".debitamount,");
		sql.append(getAlias("gl_detail")
				+ ".creditamount,"
				+ getAlias("gl_detail")
				+ ".fracdebitamount,");
		sql.append(getAlias("gl_detail")
				+ ".fraccreditamount,"
				+ getAlias("gl_detail")
				+ ".localdebitamount,");
		sql.append(getAlias("gl_detail")
				+ ".localcreditamount,");
		sql.append(getAlias("gl_detail")
				+ ".checkstyle,"
				+ getAlias("gl_detail")
				+ ".checkno,");
		sql.append(getAlias("gl_detail")
				+ ".checkdate,");
		sql.append(getAlias("gl_detail")
				+ ".pk_corp,");
		sql.append(getAlias("gl_detail")
				+ ".pk_voucher,");
		sql.append(getAlias("gl_detail")
				+ ".detailindex");
		sql.append(" from gl_detail "
				+ getAlias("gl_detail") + " , gl_fixtmpfreevalue "
				+ getAlias("gl_fixtmpfreevalue"));
		// As in getOccurFromVoucher, the subject temp table is listed in FROM only for the case
		// that joins on it further down.
		if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")
				&&
				"".equals(subjsingle) &&
				"".equals(subjcond)) {
			sql.append(", " + tmpSubjTableName);
		}

		sql.append(" where ");

		StringBuffer strWhere = new StringBuffer(wherePart);

		strWhere.append(" and "
				+ getAlias("gl_detail")
				+ ".assid = "
				+ getAlias("gl_fixtmpfreevalue")
				+ ".assid");

		strWhere
				.append(" and "
						+ getInSql(getAlias("gl_detail"),
								"pk_glorgbook", true,
								queryvo.getPk_glorgbook(), "orgbook"));

		// When untallied rows are included, both kinds are kept, and erroneous rows are dropped
		// unless errors are wanted. When untallied rows are excluded, only rows whose pk_managerv
		// is not 'N/A' are kept, and no error filter applies.
		if (queryvo.isIncludeUnTallyed()) {
			if (!queryvo.isIncludeError()) {
				strWhere.append(" and ");
				strWhere.append(getAlias("gl_detail")
						+ ".errmessage2 is null ");
			}
		} else {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".pk_managerv <> 'N/A'");
		}

		if ("0".equals(queryvo.getDifFlg())) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".ISDIFFLAG = 'N'");
		} else if ("1".equals(queryvo.getDifFlg())) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".ISDIFFLAG = 'Y'");
		}

		strWhere.append(getCurrtypeCondition("gl_detail",
				queryvo.getPk_glorgbook()[0], queryvo.getPk_currtype()));
		strWhere.append(" and "
				+ getAlias("gl_detail")
				+ ".discardflagv = 'N'");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".dr = 0");
		// Unlike getOccurFromVoucher, this query drops voucherkindv 2 as well as 255.
		strWhere.append(" and "
				+ getAlias("gl_detail")
				+ ".voucherkindv <> 2");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".voucherkindv <> 255");

		if (!"".equals(subjsingle)) {
			strWhere.append(" and  "
					+ getAlias("gl_detail") + ".pk_accsubj"
					+ " = '" + subjsingle + "'");
		} else if (!"".equals(subjcond)) {
			strWhere.append(" and  "
					+ getAlias("gl_detail") + ".pk_accsubj"
					+ " in (" + subjcond + ")");
		} else {
			strWhere.append(" and "
					+ getAlias("gl_detail") + ".pk_accsubj"
					+ " =" + tmpSubjTableName + ".pk_accsubj");
		}

		// The auxiliary filters follow the same rules as in getOccurFromVoucher, but they read the
		// items through getAssVos() throughout.
		for (int i = 0; i < queryvo.getAssVos().length; i++) {
			boolean queryAll = false;
			boolean queryNull = false;
			queryAll = queryvo.getAssVos()[i].getPk_Checkvalue() == null;
			if (queryvo.getAssVos()[i].getPk_Checkvalue() != null)
				queryNull = queryvo.getAssVos()[i].getPk_Checkvalue().equals("")
						|| "N/A".equals(queryvo.getAssVos()[i]
								.getPk_Checkvalue());

			if (queryAll)
				strWhere
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(
										getAssField(
												queryvo.getAssVos()[i].getPk_Checktype(),
												(Hashtable) h
														.get("commAssMap")),
										0) + "<>'NN/A' ");
			else if (queryNull)
				strWhere
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(
										getAssField(
												queryvo.getAssVos()[i].getPk_Checktype(),
												(Hashtable) h
														.get("commAssMap")),
										0) + "='N/A' ");
			else {
				if (queryvo.getAssVos()[i].getCheckvaluecode() != null
						&& !queryvo.getAssVos()[i].getCheckvaluecode().equals(
								"")) {
					if (queryvo.getAssVos()[i].getCheckvaluecode().indexOf(",") > 0) {
						String[] codes = getValueArray(queryvo.getAssVos()[i]
								.getCheckvaluecode());
						strWhere.append(" and "
								+ getInSql(
										getAlias("gl_fixtmpfreevalue"),
										GlAssKey.getTblDef(
												getAssField(
														queryvo.getAssVos()[i].getPk_Checktype(),
														(Hashtable) h
																.get("commAssMap")),
												1), true,
										codes, "" + i));
					} else {
						if (queryvo.getAssVos()[i].getCheckvaluecode().indexOf(
								"%") < 0)
							strWhere
									.append(" and "
											+ GlAssKey.getTblDef(
													getAssField(
															queryvo.getAssVos()[i].getPk_Checktype(),
															(Hashtable) h
																	.get("commAssMap")),
													1)
											+ " = '"
											+ escapeQuotes(queryvo.getAssVos()[i]
													.getCheckvaluecode()) + "'");
						else
							strWhere
									.append(" and "
											+ GlAssKey.getTblDef(
													getAssField(
															queryvo.getAssVos()[i].getPk_Checktype(),
															(Hashtable) h
																	.get("commAssMap")),
													1)
											+ " like '"
											+ escapeQuotes(queryvo.getAssVos()[i]
													.getCheckvaluecode()) + "'");
					}
				} else if (queryvo.getAssVos()[i].getCheckvaluecode() != null
						&& !queryvo.getAssVos()[i].getCheckvaluecode().equals(
								"")) {
					if (queryvo.getAssVos()[i].getCheckvaluecode().indexOf("%") < 0)
						strWhere
								.append(" and "
										+ GlAssKey.getTblDef(
												getAssField(
														queryvo.getAssVos()[i].getPk_Checktype(),
														(Hashtable) h
																.get("commAssMap")),
												1)
										+ " = '"
										+ escapeQuotes(queryvo.getAssVos()[i]
												.getCheckvaluecode()) + "'");
					else
						strWhere
								.append(" and "
										+ GlAssKey.getTblDef(
												getAssField(
														queryvo.getAssVos()[i].getPk_Checktype(),
														(Hashtable) h
																.get("commAssMap")),
												1)
										+ " like '"
										+ escapeQuotes(queryvo.getAssVos()[i]
												.getCheckvaluecode()) + "'");
				} else {
					String[] pks = getValueArray(queryvo.getAssVos()[i]
							.getPk_Checkvalue());
					strWhere.append(" and " + getInSql(getAlias("gl_fixtmpfreevalue"),
							GlAssKey.getTblDef(getAssField(queryvo.getAssVos()[i].getPk_Checktype(),
							(Hashtable) h.get("commAssMap")), 0),
							true, pks, "" + i));
				}
			}

			if (queryvo.getPk_user() != null) {
				// 过滤
				String condtion = (String) powersql.get(queryvo.getAssVos()[i].getPk_Checktype());
				if (!"".equals(condtion) && condtion != null) {
					condtion = "select /*+ unnest */" + condtion.substring(6);
					strWhere
							.append(" and "
									+ getAlias("gl_fixtmpfreevalue")
									+ "."
									+ GlAssKey.getTblDef(
											getAssField(
													queryvo.getAssVos()[i].getPk_Checktype(),
													(Hashtable) h
															.get("commAssMap")),
											0)
									+ " in ( " + condtion + " union all select 'N/A' from gl_dual)");
				}
			}
		}
		if (queryvo.getPk_user() != null) {
			ArrayList al = new ArrayList();
			for (int i = 0; i < queryvo.getAssVos().length; i++) {
				al.add(queryvo.getAssVos()[i].m_pk_checktype);
			}
			GlDataPowerContext datapwd = new GlDataPowerContext();
			HashMap sPow = datapwd.sPowCon;

			Set keySet = sPow.keySet();
			Iterator keySetIterator = keySet.iterator();
			while (keySetIterator.hasNext()) {
				String checktype = (String) keySetIterator.next();
				if (!al.contains(checktype)
						&& ((Hashtable) h.get("commAssMap")).get(checktype) != null) {
					String condtion = (String) powersql.get(checktype);
					if (!"".equals(condtion) && condtion != null) {
						strWhere.append(" and ("
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(getAssField(checktype,
										(Hashtable) h.get("commAssMap")),
										0)
								+ " in ( "
								+ condtion
								+ ") or "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(getAssField(checktype,
										(Hashtable) h.get("commAssMap")),
										0)
								+ " in ('N/A', 'NN/A'))");
					}
				}
			}
		}

		// The substring match here takes its values from getPk_oppositeSubjs, while
		// getOccurFromVoucher uses getOppositeSubjCodes.
		if (queryvo.getPk_oppositeSubjs() != null
				&& queryvo.getPk_oppositeSubjs().length > 0) {
			strWhere.append(" and (");
			for (int i = 0; i < queryvo.getPk_oppositeSubjs().length; i++) {
				if (i != 0) {
					strWhere.append(" or ");
				}

				strWhere.append(getAlias("gl_detail"))
						.append(".oppositesubj").append(
								" like '%" + escapeQuotes(queryvo.getPk_oppositeSubjs()[i])
										+ "%'");

			}
			strWhere.append(")");
		}

		strWhere.append(" and " + queryvo.getAssVos(false).length + " = "
				+ getAssType(queryvo).length);

		// 摘要条件以参数绑定
		if (queryvo.getExplanation() != null) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail")
					+ ".explanation like ");
			strWhere.append("  ?");
		}
		// Rows come back grouped by voucher and in line order within each voucher.
		strWhere.append(" order by "
				+ getAlias("gl_detail")
				+ ".pk_voucher,"
				+ getAlias("gl_detail")
				+ ".detailindex ");
		// substring(4) removes the leading ' and', whether that comes from wherePart or from the
		// assid condition.
		sql.append(strWhere.toString().substring(4));

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			if (queryvo.getExplanation() != null)
				stmt.setString(1, "%" + queryvo.getExplanation() + "%");

			rs = stmt.executeQuery();
			Integer iIndex = null;
			nc.bs.logging.Logger.info("totalMemory = "
					+ Runtime.getRuntime().totalMemory());
			nc.bs.logging.Logger.info("freeMemory = "
					+ Runtime.getRuntime().freeMemory());
			while (rs.next()) {
				GlDetailVO returnValue = new GlDetailVO();
				returnValue.setPk_glorgbook(rs
						.getString("pk_glorgbook"));
				returnValue.setYear(rs.getString("yearv"));
				returnValue.setPeriod(rs
						.getString("periodv"));
				returnValue.setPk_accsubj(rs
						.getString("pk_accsubj"));
				returnValue.setPk_currtype(rs
						.getString("pk_currtype"));
				returnValue.setAssid(rs.getString("assid"));
				returnValue.setValue(102, rs
						.getString("pk_voucher"));
				returnValue.setValue(520, rs
						.getString("pk_vouchertypev"));
				// A manager value of null or 'N/A' is stored as null; any other value is trimmed
				// first.
				String pk_manager = rs.getString("pk_managerv");
				returnValue.setValue(800,
						pk_manager == null||"N/A".equals(pk_manager.trim()) ? null : pk_manager.trim());
				// The row date is the signature date in signature mode and the prepared date in
				// every other mode, settle-date mode included; checkdate is read separately below.
				if (queryvo.getIsQueryBySignatureDate() != null
						&& queryvo.getIsQueryBySignatureDate().booleanValue()) {
					returnValue.setDate(rs.getString("signdatev"));
				} else {
					returnValue.setDate(rs.getString("prepareddatev"));
				}
				// nov must be non-null, because calling toString on a missing voucher number
				// throws NullPointerException.
				returnValue.setVoucherNO(rs
						.getObject("nov").toString());
				returnValue.setValue(101, rs
						.getString("pk_detail"));
				iIndex = new Integer(rs.getInt("detailindex"));
				returnValue.setValue(107, iIndex);
				returnValue.setExplanation(rs
						.getString("explanation"));
				returnValue.setPrice(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("price")));
				returnValue.setExcrate1(new nc.vo.pub.lang.UFDouble(rs
						.getString("excrate1")));
				returnValue.setExcrate2(new nc.vo.pub.lang.UFDouble(rs
						.getString("excrate2")));
				returnValue.setOppositesubj(rs
						.getString("oppositesubj"));
				returnValue.setDebitquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitquantity")));
				returnValue.setCreditquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditquantity")));
				returnValue.setDebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitamount")));
				returnValue.setCreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditamount")));
				returnValue.setFracdebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fracdebitamount")));
				returnValue.setFraccreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fraccreditamount")));
				returnValue.setLocaldebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localdebitamount")));
				returnValue.setLocalcreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localcreditamount")));
				returnValue.setCheckstyle(rs
						.getString("checkstyle"));
				returnValue.setCheckno(rs
						.getString("checkno"));
				// A null or blank checkdate leaves the VO's check date unset instead of building a
				// UFDate from empty text.
				String checkdate = rs.getString("checkdate");
				if (checkdate != null && checkdate.trim().length() > 0)
					returnValue.setCheckdate(new nc.vo.pub.lang.UFDate(
							checkdate));
				returnValue.setPk_corp(rs
						.getString("pk_corp"));
				vecResult.addElement(returnValue);
			}
		} finally {
			try {
				if (rs != null)
					rs.close();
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

		nc.vo.glcom.balance.GlDetailVO[] resultVOs = new nc.vo.glcom.balance.GlDetailVO[vecResult
				.size()];
		vecResult.copyInto(resultVOs);
		return resultVOs;
	}

	/**
	 * 生成币种条件。
	 */
	private String getCurrtypeCondition(String strTableName,
			String strPkglorgbook, String strPk_currtype) {
		// Null, blank or equal to the first server resource string means no currency filter. Equal
		// to the second resource string excludes the main currency of the given book. Any other
		// value is an exact pk_currtype match, so callers must pass the special values as the same
		// localized text.
		if (strPk_currtype == null
				|| strPk_currtype.trim().equals("")
				|| strPk_currtype.trim().equals(
						NCLangResOnserver.getInstance().getStrByID("2002033381",
								"UPP2002033381-000024"))) {
			return "";
		} else if (strPk_currtype.equals(NCLangResOnserver.getInstance()
				.getStrByID("2002033381", "UPP2002033381-000025"))) {
			return " and "
					+ getAlias(strTableName)
					+ ".pk_currtype<>'"
					+ BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
							strPkglorgbook).getPk_main_currtype()
					+ "'";
		} else
			return " and "
					+ getAlias(strTableName)
					+ ".pk_currtype='"
					+ escapeQuotes(strPk_currtype) + "'";
	}

	
	/**
	 * 从gl_balance汇总已记账的发生额。
	 */
	private GlBalanceVO[] getOccurTalliedFromBalance(
			GlQueryVO qryvo, String strYear, String strBeginPeriod,
			String strEndPeriod, boolean blnIncludeLast, Hashtable h) throws java.lang.Exception {
		StringBuffer sql = new StringBuffer();
		GlBalanceVO[] resultVOs = null;

		// Group keys map onto gl_balance columns, with labels that match getGrpFieldValue: year is
		// labelled yearv and period keeps its own name. Keys 1000 and 1001 add prepareddate and
		// pk_voucher to the grouping, but getGrpFieldValue reads no column for either.
		int[] groupFieldKeys = qryvo.getGroupFields();
		String grpSql = " ";
		String condSql = " ";

		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				condSql += (getAlias("gl_balance") + ".pk_corp" + ",");
				grpSql += (getAlias("gl_balance") + ".pk_corp" + ",");
				break;

			case 2:
				condSql += (getAlias("gl_balance") + ".year" + " yearv,");
				grpSql += (getAlias("gl_balance") + ".year" + ",");
				break;

			case 3:
				condSql += (getAlias("gl_balance") + ".period" + ",");
				grpSql += (getAlias("gl_balance") + ".period" + ",");
				break;

			case 4:
				condSql += (getAlias("gl_balance") + ".pk_accsubj" + ",");
				grpSql += (getAlias("gl_balance") + ".pk_accsubj" + ",");
				break;

			case 7:
				condSql += (getAlias("gl_balance") + ".pk_currtype" + ",");
				grpSql += (getAlias("gl_balance") + ".pk_currtype" + ",");
				break;

			case 19:
				condSql += (getAlias("gl_balance") + ".assid" + ",");
				grpSql += (getAlias("gl_balance") + ".assid" + ",");
				break;

			case 31:
				condSql += (getAlias("gl_balance")
						+ ".pk_glorgbook,");
				grpSql += (getAlias("gl_balance")
						+ ".pk_glorgbook,");
				break;
			case 1000:
				condSql += (getAlias("gl_balance") + ".prepareddate" + ",");
				grpSql += (getAlias("gl_balance") + ".prepareddate" + ",");
				break;
			case 1001:
				condSql += (getAlias("gl_balance") + ".pk_voucher" + ",");
				grpSql += (getAlias("gl_balance") + ".pk_voucher" + ",");
				break;
			default:
				break;
			}
		}

		grpSql = grpSql.substring(0, grpSql.length() - 1);

		Random rad = new Random();
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ ");

		} else {
			sql.append("select ");
		}
		sql.append(" distinct ");
		sql.append(condSql);
		sql.append(" sum("
				+ getAlias("gl_balance") + ".debitquantity) debitquantitysum");
		sql.append(",sum("
				+ getAlias("gl_balance")
				+ ".creditquantity) creditquantitysum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".debitamount) debitamountsum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".fracdebitamount) fracdebitamountsum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".localdebitamount) localdebitamountsum");
		sql.append(",sum(" + getAlias("gl_balance")
				+ ".localcreditamount) localcreditamountsum");

		String tmpSubjTableName = null;
		if (h != null && h.get("curVerSubjTable") != null) {
			tmpSubjTableName = (String) h.get("curVerSubjTable");
		}
		// 权限控制科目
		String subjcond = (String) h.get("subjcond");
		String subjsingle = (String) h.get("subjsingle");
		HashMap powersql = (HashMap) h.get("POWERSQL");
		// Here assid is linked through an inner join ON clause. The WHERE clause starts directly
		// with the glorgbook condition, so there is no leading ' and' to trim.
		sql.append(" from gl_balance "
				+ getAlias("gl_balance")
				+ " inner join gl_fixtmpfreevalue "
				+ getAlias("gl_fixtmpfreevalue"));
		sql.append(" on "
				+ getAlias("gl_balance") + ".assid = "
				+ getAlias("gl_fixtmpfreevalue")
				+ ".assid");

		if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")
				&&
				"".equals(subjsingle) &&
				"".equals(subjcond)) {
			sql.append(", " + tmpSubjTableName);
		}

		sql.append(" where ");
		sql.append(getInSql(getAlias("gl_balance"),
				"pk_glorgbook", true, qryvo
						.getPk_glorgbook(), "orgbook"));
		sql.append(" and " + getAlias("gl_balance")
				+ ".year='" + escapeQuotes(strYear) + "'");
		// free1 holds the period range: the begin period is inclusive and the end period is
		// exclusive unless blnIncludeLast. For example, getBalanceByPeriod passing '00' and '05'
		// reads free1 '00' through '04'. With isNotAdjustPeriodData set in h, only rows whose
		// period equals free1 are kept.
		sql.append(" and " + getAlias("gl_balance")
				+ ".free1>='" + escapeQuotes(strBeginPeriod) + "'");
		if (h.get("isNotAdjustPeriodData") != null
				&& ((Boolean) h.get("isNotAdjustPeriodData")).booleanValue())
			sql.append(" and " + getAlias("gl_balance") + ".period= "
					+ getAlias("gl_balance") + ".free1 ");
		sql.append(" and ");
		if (false == blnIncludeLast)
			sql.append(getAlias("gl_balance") + ".free1<'"
					+ escapeQuotes(strEndPeriod) + "'");
		else
			sql.append(getAlias("gl_balance")
					+ ".free1<='" + escapeQuotes(strEndPeriod) + "'");
		sql.append(getCurrtypeCondition("gl_balance",
				qryvo.getPk_glorgbook()[0], qryvo.getPk_currtype()));

		// The same three-way subject restriction as in getOccurFromVoucher, applied to gl_balance.
		if (!"".equals(subjsingle)) {
			sql.append(" and  "
					+ getAlias("gl_balance") + ".pk_accsubj"
					+ " = '" + subjsingle + "'");
		} else if (!"".equals(subjcond)) {
			sql.append(" and  "
					+ getAlias("gl_balance") + ".pk_accsubj"
					+ " in (" + subjcond + ")");
		} else {
			sql.append(" and " + getAlias("gl_balance")
					+ ".pk_accsubj" + " =" + tmpSubjTableName + ".pk_accsubj");
		}

		// Auxiliary and permission filters follow the getOccurFromVoucher rules, appended straight
		// to sql because this statement has no separate where buffer.
		for (int i = 0; i < qryvo.getAssVos(false).length; i++) {
			boolean queryAll = false;
			boolean queryNull = false;
			queryAll = qryvo.getAssVos(false)[i].getPk_Checkvalue() == null;
			if (qryvo.getAssVos(false)[i].getPk_Checkvalue() != null)
				queryNull = qryvo.getAssVos(false)[i].getPk_Checkvalue().equals("")
						|| "N/A".equals(qryvo.getAssVos(false)[i]
								.getPk_Checkvalue());

			if (queryAll)
				sql
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey
										.getTblDef(
												getAssField(
														qryvo.getAssVos(false)[i].getPk_Checktype(),
														(Hashtable) h
																.get("commAssMap")),
												0) + "<>'NN/A' ");
			else if (queryNull)
				sql
						.append(" and "
								+ getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey.getTblDef(
										getAssField(
												qryvo.getAssVos(false)[i].getPk_Checktype(),
												(Hashtable) h
														.get("commAssMap")),
										0) + "='N/A' ");
			else {
				if (qryvo.getAssVos(false)[i].getCheckvaluecode() != null
						&& !qryvo.getAssVos(false)[i].getCheckvaluecode()
								.equals("")) {
					if (qryvo.getAssVos(false)[i].getCheckvaluecode().indexOf(",") > 0) {
						String[] codes = getValueArray(qryvo
								.getAssVos(false)[i].getCheckvaluecode());
						sql.append(" and "
								+ getInSql(
										getAlias("gl_fixtmpfreevalue"),
										GlAssKey.getTblDef(
												getAssField(
														qryvo.getAssVos()[i].getPk_Checktype(),
														(Hashtable) h
																.get("commAssMap")),
												1), true,
										codes, "" + i));
					} else {
						if (qryvo.getAssVos(false)[i].getCheckvaluecode()
								.indexOf("%") < 0)
							sql.append(" and "
									+ GlAssKey.getTblDef(
											getAssField(
													qryvo.getAssVos()[i].getPk_Checktype(),
													(Hashtable) h
															.get("commAssMap")),
											1)
									+ " = '"
									+ escapeQuotes(qryvo.getAssVos(false)[i]
											.getCheckvaluecode()) + "'");
						else
							sql.append(" and "
									+ GlAssKey.getTblDef(
											getAssField(
													qryvo.getAssVos()[i].getPk_Checktype(),
													(Hashtable) h
															.get("commAssMap")),
											1)
									+ " like '"
									+ escapeQuotes(qryvo.getAssVos(false)[i]
											.getCheckvaluecode()) + "'");
					}
				} else {
					String[] pks = getValueArray(qryvo.getAssVos(false)[i]
							.getPk_Checkvalue());
					sql.append(" and " + getInSql(getAlias("gl_fixtmpfreevalue"),
							GlAssKey.getTblDef(getAssField(qryvo.getAssVos()[i].getPk_Checktype(),
							(Hashtable) h.get("commAssMap")), 0),
							true, pks, "" + i));
				}
			}
			if (qryvo.getPk_user() != null) {
				String condtion = (String) powersql.get(qryvo.getAssVos(false)[i].getPk_Checktype());
				if (!"".equals(condtion) && condtion != null) {
					condtion = "select /*+ unnest */" + condtion.substring(6);
					sql.append(" and "
									+ getAlias("gl_fixtmpfreevalue")
									+ "."
									+ GlAssKey
											.getTblDef(
													getAssField(
															qryvo.getAssVos(false)[i].getPk_Checktype(),
															(Hashtable) h
																	.get("commAssMap")),
													0)
									+ " in ( " + condtion + "  union all select 'N/A' from gl_dual)");
				}
			}
		}

		if (qryvo.getPk_user() != null) {
			ArrayList al = new ArrayList();
			for (int i = 0; i < qryvo.getAssVos(false).length; i++) {
				al.add(qryvo.getAssVos(false)[i].m_pk_checktype);
			}
			GlDataPowerContext datapwd = new GlDataPowerContext();
			HashMap sPow = datapwd.sPowCon;

			Set keySet = sPow.keySet();
			Iterator keySetIterator = keySet.iterator();
			while (keySetIterator.hasNext()) {
				String checktype = (String) keySetIterator.next();
				if (!al.contains(checktype)
						&& ((Hashtable) h.get("commAssMap")).get(checktype) != null) {
					String condtion = (String) powersql.get(checktype);
					if (!"".equals(condtion) && condtion != null) {
						sql.append(" and ("
										+ getAlias("gl_fixtmpfreevalue")
										+ "."
										+ GlAssKey.getTblDef(getAssField(checktype,
														(Hashtable) h.get("commAssMap")),
														0)
										+ " in ( "
										+ condtion
										+ ") or "
										+ getAlias("gl_fixtmpfreevalue")
										+ "."
										+ GlAssKey.getTblDef(getAssField(checktype,
														(Hashtable) h.get("commAssMap")),
														0)
										+ " in ('N/A', 'NN/A'))");
					}
				}
			}
		}
		sql.append(" and " + qryvo.getAssVos(false).length + " = "
				+ getAssType(qryvo).length);

		// As on the gl_detail path, ORDER BY is left out when the statement will be wrapped by
		// catNotChildSubjWhenQueryAssBal.
		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			if (!qryvo.getFormatVO().isAssBalIncludeChildSubj()){
				sql.append(" order by ");
				sql.append(grpSql);
			}

		}

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try {
			con = getConnection();
			if (qryvo.getFormatVO().isAssBalIncludeChildSubj()) {
				// 辅助余额表如果要求把去掉不末级的科目级别的情况下。
				sql = catNotChildSubjWhenQueryAssBal(sql, h, qryvo);
			}
			stmt = con.prepareStatement(sql.toString());

			rs = stmt.executeQuery();
			while (rs.next()) {
				GlBalanceVO returnValue = new GlBalanceVO();
				getGrpFieldValue(rs, qryvo.getGroupFields(), returnValue);
				returnValue.setDebitquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new nc.vo.pub.lang.UFDouble(rs
						.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}
		} finally {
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
		// The rows are re-merged by computeSum with the same group fields that getGrpFieldValue
		// used.
		resultVOs = computeSum(vecResult, qryvo.getGroupFields());
		return resultVOs;

	}

	/**
	 * 按期间取发生额；包含未记账时把已记账与未记账的结果合并。
	 */
	private GlBalanceVO[] getOccurByPeriod(GlQueryVO qryvo,
			String strYear, String strBeginPeriod, String strEndPeriod,
			boolean blnIncludeLast, boolean blnFromVoucher, boolean blnOnlyAdjustPeriodData, boolean blnIncludeUntallied,
			String difFlag, Hashtable h)
			throws java.lang.Exception {
		GlBalanceVO[] balancevo = null;
		// When untallied data is wanted, the method calls itself with blnIncludeUntallied false to
		// get the tallied part, from gl_balance or gl_detail depending on blnFromVoucher. It then
		// reads the untallied rows from gl_detail with tallyRange -1 and merges the two sets.
		if (blnIncludeUntallied) {
			balancevo = getOccurByPeriod(qryvo, strYear, strBeginPeriod,
					strEndPeriod, blnIncludeLast, blnFromVoucher, blnOnlyAdjustPeriodData, false, difFlag, h);
			GlBalanceVO[] unTallied = null;

			// 只取未记账的凭证
			unTallied = getOccurByPeriodFromVoucher(qryvo, strYear,
							strBeginPeriod, strEndPeriod, blnIncludeLast,
							qryvo.isIncludeTransfer() ? 0 : 1, qryvo.isIncludeError() ? 0 : 1, blnOnlyAdjustPeriodData, -1, difFlag, h);

			// The shared wizard is set up on every call: rows match on the query's group fields,
			// result rows are GlBalanceVO, and this DAO is registered as the listener whose
			// dealBothVO adds one row's amounts into another.
			getWizard().setMatchingIndex(qryvo.getGroupFields());
			getWizard().addWizardListenter(this);
			getWizard().setLeftClass(GlBalanceVO.class);

			// The Object[] that concat returns is copied into a GlBalanceVO[] so callers receive a
			// typed array.
			Object[] tmp = (Object[]) getWizard().concat(
					(IVoAccess[]) balancevo, (IVoAccess[]) unTallied, true);
			balancevo = new GlBalanceVO[tmp.length];
			System.arraycopy(tmp, 0, balancevo, 0, tmp.length);
		} else {
			// Tallied-only reads use gl_balance, unless blnFromVoucher is set, in which case
			// gl_detail is read with tallyRange 1.
			if (!blnFromVoucher) {
				return getOccurTalliedFromBalance(qryvo, strYear,
						strBeginPeriod, strEndPeriod, blnIncludeLast, h);
			} else {
				// 只取已记账的凭证
				balancevo = getOccurByPeriodFromVoucher(qryvo, strYear,
						strBeginPeriod, strEndPeriod, blnIncludeLast,
						qryvo.isIncludeTransfer() ? 0 : 1, qryvo.isIncludeError() ? 0 : 1, blnOnlyAdjustPeriodData, 1, difFlag, h);
			}
		}

		return balancevo;
	}

	/**
	 * 取截至指定期间的余额；包含未记账时把已记账与未记账的结果合并。
	 */
	private GlBalanceVO[] getBalanceByPeriod(GlQueryVO qryvo,
			String strYear, String strPeriod, boolean blnIncludeLast,
			String difFlag, boolean blnFromVoucher, boolean blnOnlyAdjustPeriodData, boolean blnIncludeUntallied, Hashtable h)
			throws java.lang.Exception {
		GlBalanceVO[] balancevo = null;

		// Works like getOccurByPeriod but fixes the start period at '00', so the result runs from
		// the first period of the year. For example, period '04' with blnIncludeLast false covers
		// '00' to '03', and with true covers '00' to '04'.
		if (blnIncludeUntallied) {
			balancevo = getBalanceByPeriod(qryvo, strYear, strPeriod,
					blnIncludeLast, difFlag, blnFromVoucher, blnOnlyAdjustPeriodData, false, h);
			GlBalanceVO[] unTallied = null;

			// 只取未记账的凭证
			unTallied = getOccurByPeriodFromVoucher(qryvo, strYear,
							"00", strPeriod, blnIncludeLast,
							qryvo.isIncludeTransfer() ? 0 : 1, qryvo
									.isIncludeError() ? 0 : 1,
							blnOnlyAdjustPeriodData, -1, difFlag, h);
			getWizard().setMatchingIndex(qryvo.getGroupFields());
			getWizard().addWizardListenter(this);
			getWizard().setLeftClass(GlBalanceVO.class);

			Object[] tmp = (Object[]) getWizard().concat(
					(IVoAccess[]) balancevo, (IVoAccess[]) unTallied, true);
			balancevo = new GlBalanceVO[tmp.length];
			System.arraycopy(tmp, 0, balancevo, 0, tmp.length);
		} else {
			if (!blnFromVoucher) {
				balancevo = getOccurTalliedFromBalance(qryvo, strYear, "00",
						strPeriod, blnIncludeLast, h);
			} else {
				// 只取已记账的凭证
				balancevo = getOccurByPeriodFromVoucher(qryvo, strYear,
						"00", strPeriod, blnIncludeLast,
						qryvo.isIncludeTransfer() ? 0 : 1, qryvo
								.isIncludeError() ? 0 : 1, blnOnlyAdjustPeriodData, 1, difFlag, h);
			}
		}
		return balancevo;
	}

	/**
	 * 按期间范围从gl_detail过滤发生额。
	 */
	private GlBalanceVO[] getOccurByPeriodFromVoucher(GlQueryVO qryvo,
			String strYear, String strBeginPeriod, String strEndPeriod,
			boolean isIncludeEnd,
			int transferRange, int errorRanger, boolean blnOnlyAdjustPeriodData, int tallyRange, String difFlag, Hashtable h)
			throws java.lang.Exception {
		StringBuffer strSqlWhere = new StringBuffer();

		// Builds the clause that getOccurFromVoucher appends as strTimeScope, with each part
		// starting with ' and '. free6 is compared as text, so periods must have the same
		// zero-padded width for '02' to sort before '10'.
		strSqlWhere.append(" and ").append(
				getAlias("gl_detail")).append(".yearv='" + escapeQuotes(strYear) + "' ");
		strSqlWhere.append(" and ").append(
				getAlias("gl_detail")).append(".free6>='" + escapeQuotes(strBeginPeriod) + "' ");
		strSqlWhere.append(" and ");

		if (false == isIncludeEnd)
			strSqlWhere.append(getAlias("gl_detail")).append(
					".free6<'" + escapeQuotes(strEndPeriod) + "' ");
		else
			strSqlWhere.append(getAlias("gl_detail")).append(
					".free6<='" + escapeQuotes(strEndPeriod) + "' ");

		// blnOnlyAdjustPeriodData keeps rows whose free6 differs from periodv, while the
		// isNotAdjustPeriodData flag in h keeps rows where the two agree. Setting both therefore
		// returns nothing.
		if (blnOnlyAdjustPeriodData) {
			strSqlWhere.append(" and ");
			strSqlWhere
					.append(getAlias("gl_detail")).append(
							".free6<>").append(
							getAlias("gl_detail")).append(
							".periodv ");
		}
		if (h.get("isNotAdjustPeriodData") != null
				&& ((Boolean) h.get("isNotAdjustPeriodData")).booleanValue()) {
			strSqlWhere.append(" and ").append(
					getAlias("gl_detail")).append(
					".periodv = ").append(
					getAlias("gl_detail")).append(
					".free6 ");
		}
		return getOccurFromVoucher(qryvo, strSqlWhere.toString(),
				transferRange, errorRanger, tallyRange, difFlag, h);
	}

	/**
	 * 按日期范围从gl_detail过滤发生额。
	 */
	private GlBalanceVO[] getOccurByDateFromVoucher(GlQueryVO qryvo,
			nc.vo.pub.lang.UFDate strBeginDate,
			nc.vo.pub.lang.UFDate strEndDate, boolean isIncludeEnd,
			int transferRange, int errorRanger, int tallyRange, String difFlag, Hashtable h)
			throws java.lang.Exception {
		StringBuffer strSqlWhere = new StringBuffer();
		// The date column is chosen as in getDetailByDateFromVoucher. The begin date is inclusive,
		// and the end date is inclusive only with isIncludeEnd. getBeginBalance passes false, so
		// opening movements stop before the query date, while getEndBalance passes true.
		String dateBase = null;
		if (qryvo.getIsQueryBySignatureDate().booleanValue())
			dateBase = "signdatev";
		else if (qryvo.getIsQueryBySettleDate().booleanValue())
			dateBase = "checkdate";
		else
			dateBase = "prepareddatev";
		if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
			strSqlWhere.append(" and ").append(
					getAlias("gl_detail")).append(
					"." + dateBase + ">='").append(strBeginDate.toString())
					.append("'");

		if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
			if (isIncludeEnd)
				strSqlWhere.append(" and ").append(
						getAlias("gl_detail")).append("." + dateBase + "<='")
						.append(strEndDate.toString()).append("'");
			else
				strSqlWhere.append(" and ").append(
						getAlias("gl_detail")).append("." + dateBase + "<'")
						.append(strEndDate.toString()).append("'");
		}
		return getOccurFromVoucher(qryvo, strSqlWhere.toString(),
				transferRange, errorRanger, tallyRange, difFlag, h);
	}

	/**
	 * 将数据放到建立的临时表中，返回临时表名。
	 */
	public String createDocPKsTempTable(String[] pks_doc, String indexAttrs) throws BusinessException {
		String tableName = null;
		Connection con = null;
		nc.jdbc.framework.PersistenceManager manager = null;
		nc.jdbc.framework.JdbcSession session = null;
		try {
			con = this.getConnection();
			manager = nc.jdbc.framework.PersistenceManager
					.getInstance(getds());
			session = manager.getJdbcSession();
			// The requested name is glTMP_valuetb followed by indexAttrs, such as
			// glTMP_valuetborgbook or glTMP_valuetb0; a null indexAttrs gives glTMP_valuetbnull.
			// TempTable.createTempTable returns the name actually used, and that name replaces the
			// requested one.
			tableName = "glTMP_valuetb" + indexAttrs;

			// The table has a single varchar(40) column named pk, which getInSql reads with
			// 'select pk from'.
			String strCreateTableSql = "pk  varchar (40)";
			nc.bs.mw.sqltrans.TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql,
					null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");

			// 不加时间戳
			session.setAddTimeStamp(false);
			session.setSQLTranslator(false);

			// Each key becomes one parameterised insert in the batch, and the whole batch is
			// executed once after the loop.
			for (int i = 0; i < pks_doc.length; i++) {
				nc.jdbc.framework.SQLParameter param = new nc.jdbc.framework.SQLParameter();
				param.addParam(pks_doc[i]);
				session.addBatch(insertSql.toString(), param);
			}
			session.executeBatch();
		} catch (Exception e) {
			throw new BusinessException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002GL502", "UPP2002GL502-000211")
							+ e.getMessage());
		} finally {
			// Cleanup closes the connection that created the table, then the session that did the
			// inserts, and then releases the manager. Each step ignores its own failure so the
			// later steps still run.
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {

			}
			try {
				if (session != null)
					session.closeAll();
			} catch (Exception e) {

			}

			try {
				if (manager != null)
					manager.release();
			} catch (Exception e) {

			}

		}
		return tableName;
	}

	/**
	 * A result-set processor that writes the first column of every row to the error log and
	 * returns null.
	 */
	class GlRestProc implements nc.jdbc.framework.processor.ResultSetProcessor {
		private static final long serialVersionUID = -4489895030342198453L;

		public Object handleResultSet(ResultSet rs) throws SQLException {
			while (rs.next()) {
				Logger.error(rs.getObject(1));
			}
			return null;
		}
	}
	
	
    /**
     * Returns the data source name of the current invocation, which createDocPKsTempTable uses to
     * obtain its PersistenceManager.
     */
    private String getds(){
		return InvocationInfoProxy.getInstance().getUserDataSource();
	}
	
	private StringBuffer catNotChildSubjWhenQueryAssBal(StringBuffer sql,
			Hashtable h, GlQueryVO qryvo) throws java.lang.Exception {
		//辅助发生额和余额表在取数时 如果选择的科目是非末级科目 那么应该合并所有子级科目原余额后在对各辅助核算进行汇总。
		//此方法用于将原来的查询的sql语句改造让之能满足上述要求
		String[] pk_accsubjs = qryvo.getPk_accsubj();
		// Without a subject temp table in h, the statement is returned unchanged.
		String subjTempTableName = null;
		if (h != null && h.get("curVerSubjTable") != null) {
			subjTempTableName = (String) h.get("curVerSubjTable");
		} else {
			return sql;
		}

		StringBuffer addSql = new StringBuffer("select ");
		if (h != null && h.get("curVerSubjTable") != null) {
			subjTempTableName = (String) h.get("curVerSubjTable");
		}

		// The outer columns mirror the labels of the inner statement: bal.yearv and bal.period
		// rely on the aliases yearv and period set there. Key 4 is taken from subj.pk_accsubj,
		// which is the selected parent subject, not the row's own subject.
		int[] groupFieldKeys = qryvo.getGroupFields();
		StringBuffer grpSql = new StringBuffer();
		StringBuffer condSql = new StringBuffer();
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				grpSql.append("bal.pk_corp,");
				condSql.append("bal.pk_corp,");
				break;
			case 2:
				grpSql.append("bal.yearv,");
				condSql.append("bal.yearv as yearv, ");
				break;
			case 3:	
				grpSql.append("bal.period,");
				condSql.append("bal.period as period,");
				break;
			case 4:
				grpSql.append("subj.pk_accsubj,");
				condSql.append("subj.pk_accsubj,");
				break;
			case 7:
				grpSql.append("bal.pk_currtype,");
				condSql.append("bal.pk_currtype,");
				break;
			case 19:
				grpSql.append("bal.assid,");
				condSql.append("bal.assid,");
				break;
			case 31:
				grpSql.append("bal.pk_glorgbook,");
				condSql.append("bal.pk_glorgbook,");
				break;
			default:
				break;
			}
		}
		addSql.append(condSql);
		addSql.append(" sum(debitquantitysum) debitquantitysum ");
		addSql.append(",sum(creditquantitysum) creditquantitysum ");
		addSql.append(",sum(debitamountsum) debitamountsum ");
		addSql.append(",sum(creditamountsum) creditamountsum ");
		addSql.append(",sum(fracdebitamountsum) fracdebitamountsum ");
		addSql.append(",sum(fraccreditamountsum) fraccreditamountsum ");
		addSql.append(",sum(localdebitamountsum) localdebitamountsum ");
		addSql.append(",sum(localcreditamountsum) localcreditamountsum");
		// The inner statement becomes the subquery bal, which is why callers leave out its ORDER
		// BY. The self-join of the temp table pairs each subject a with every selected subject b
		// whose code is a prefix of a's code. For example, with 1122 selected, rows on 112201 and
		// rows on 1122 itself are both summed under 1122.
		addSql.append(" from ( ").append(sql).append(" ) bal ");
		addSql.append(" inner join (select a.pk_accsubj join_accsubj,b.pk_accsubj from ");
		addSql.append(subjTempTableName).append(" a ,").append(
				subjTempTableName).append(" b ");
		// An empty subject list makes getInSql return ' 1=2 ', and the rewritten query then
		// returns no rows. With 100 or more subjects the temp table is named glTMP_valuetbnull,
		// because the index argument is null.
		addSql.append("where a.subjcode like b.subjcode||'%' and ").append(
				getInSql("b", "pk_accsubj", true, pk_accsubjs, null)).append(
				") subj ");
		// The join uses bal.pk_accsubj, so the inner statement must select pk_accsubj, which it
		// does only when key 4 is among the group fields.
		addSql.append(" on bal.pk_accsubj=subj.join_accsubj ");
		// At least one handled group key is required. With none, grpSql is empty and substring(0,
		// -1) throws StringIndexOutOfBoundsException.
		addSql.append(" group by ").append(
				grpSql.toString().substring(0, grpSql.length() - 1));
		addSql.append(" order by ").append(
				grpSql.toString().substring(0, grpSql.length() - 1));
		return addSql;
	}
	
}
