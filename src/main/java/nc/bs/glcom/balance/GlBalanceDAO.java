/*
 * Answers general-ledger balance, occurrence and detail queries. It builds SQL text over the
 * balance table, the voucher header and line tables and the real-time voucher tables, each joined
 * to temporary tables named in a Hashtable under the keys "ass" and "curVerSubjTable". The public
 * entry points split a query into sub-queries on cloned GlQueryVO copies and run them through
 * PubDAO or BaseDAO. They then join the GlBalanceVO arrays and regroup them with computeSum on the
 * query's group codes. Detail queries map rows through DetailResultSetProcessor into GlDetailVO
 * arrays without regrouping. Tallied balance rows and untallied voucher rows are merged through a
 * lazily created VoWizard whose listener is this DAO.
 */
package nc.bs.glcom.balance;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.jdbc.framework.DataSourceCenter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.DapBalanceMeta;
import nc.vo.glcom.balance.GlBalanceMeta;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CStringSortTool;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * 会计平台余额查询类。
 */
public  class GlBalanceDAO implements IWizard{
	public static final int PREPAREDATE = 0;

	public static final int SIGNDATE = 1;

	/**
	 * Created on first use by getBaseDao; runs the detail queries with a ResultSetProcessor and
	 * the statement passed to execSql.
	 */
	private BaseDAO baseDao;

	/**
	 * Created on first use by getPubDao; runs the aggregate queries that return GlBalanceVO rows
	 * through a meta object, and the raw temporary-table reads.
	 */
	private PubDAO pubDao;

	/**
	 * Shared across calls. getOccurByPeriod and getBalanceByPeriod set its matching index and left
	 * class again before every concat, so it holds the settings of the most recent merge.
	 */
	private VoWizard m_wizard;

	/**
	 * Turns a detail query's rows into a GlDetailVO array through getResult. The query VO given to
	 * its constructor decides which date column is read. As an inner class, each instance also
	 * holds its enclosing GlBalanceDAO.
	 */
	public class DetailResultSetProcessor implements ResultSetProcessor {
		private static final long serialVersionUID = -6210022347924847718L;

		/**
		 * Set only by the one-argument constructor; getResult reads its signature-date flag on
		 * every row.
		 */
		private GlQueryVO qryvo = null;

		/**
		 * 必须要有一个无参数的构造子，否则会出异常：do not have a nonprivate constructor):
		 * nc.bs.glcom.balance.GlBalanceDAO.DetailResultSetProcessor.
		 */
		public DetailResultSetProcessor() {
		}

		/**
		 * Reads all rows before the finally block closes the result set, so the set is closed even
		 * when getResult throws; an error while closing is swallowed so it cannot replace the
		 * outcome of getResult.
		 */
		public Object handleResultSet(ResultSet arg0) throws SQLException {
			GlDetailVO[] detailvos = null;
			try {
				detailvos = getResult(arg0, qryvo);
			} finally {
				try {
					if (arg0 != null)
						arg0.close();
				} catch (Exception e) {
				}
			}
			return detailvos;
		}

		/**
		 * Used by getDetail, getDetailFromVoucher and getDapDetail; the query VO passed here
		 * decides between signdatev and prepareddatev in getResult.
		 */
		public DetailResultSetProcessor(GlQueryVO queryvo) {
			this.qryvo = queryvo;
		}
	}

	/**
	 * 取某个会计期间的发生额
	 * 
	 * @param qryvo
	 *            查询条件VO
	 * @param strTimeScope
	 *            附加的时间条件语句
	 * @param h
	 *            辅助查询信息（临时表名）
	 * @return 余额VO数组
	 */
	private GlBalanceVO[] getOccurFromVoucher(GlQueryVO qryvo,
			String strTimeScope, Hashtable h) throws Exception {
		// Starts as null on purpose: appending text to null yields "null group by ...", and the
		// final substring(4) cuts those four letters off again.
		String endSql = null;
		StringBuffer sql = new StringBuffer();
		String subjTempTableName = null;
		String assTempTableName = null;

		// The where clause built below always joins the line subject column to this table, so h
		// must name curVerSubjTable for the statement to be complete.
		if (h != null && h.get("curVerSubjTable") != null)
			subjTempTableName = (String) h.get("curVerSubjTable");

		if (h != null && h.get("ass") != null)
			assTempTableName = (String) h.get("ass");

		// 获得从哪些字段进行分组
		int[] groupFieldKeys = qryvo.getGroupFields();
		String grpSql = " ";
		// Each recognised group code adds one qualified column and a comma, and codes not in this
		// switch add nothing. Example: codes {4, 7} give "
		// gl_detail.pk_accsubj,gl_detail.pk_currtype," before the trailing comma is cut.
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp,";
				break;
			case 2:
				grpSql = grpSql + getAlias("gl_voucher") + ".year,";
				break;
			case 3:
				grpSql = grpSql + getAlias("gl_voucher") + ".period,";
				break;
			case 4:
				grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
				break;
			case 7:
				grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype,";
				break;
			case 19:
				grpSql = grpSql + getAlias("gl_detail") + ".assid,";
				break;
			case 31:
				grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
				break;
			}// switch
		}// for

		// 去掉末尾的逗号
		grpSql = grpSql.substring(0, grpSql.length() - 1);

		/*
		 * 准备查询语句
		 */
		Random rad = new Random(); // for debug
		// On database type 1 a hint comment holding a fresh random number follows select, so no
		// two statements built here have the same text.
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ ");
		} else
			sql.append("select ");
		sql.append(grpSql);

		// The eight sums, debit and credit of quantity, original, fractional and local amounts,
		// each carry a "sum" suffix in their alias.
		sql.append(",sum(" + getAlias("gl_detail")
				+ ".debitquantity) debitquantitysum,");
		sql.append("sum(" + getAlias("gl_detail")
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

		// Tables are listed comma-separated and joined in the where clause, so every temporary
		// table added to this list needs a matching join condition below.
		sql.append(" from gl_detail " + getAlias("gl_detail")
				+ ",gl_voucher " + getAlias("gl_voucher"));

		// 需要连接临时表，那么就一定要用,。因为，先进行了判断。
		if (assTempTableName != null && !assTempTableName.trim().equals(""))
			sql.append("," + assTempTableName);

		if (subjTempTableName != null && !subjTempTableName.trim().equals(""))
			sql.append("," + subjTempTableName);

		sql.append(" where ");

		/*
		 * 时间范围
		 */
		StringBuffer strWhere = new StringBuffer();
		// Every condition begins with " and"; the first one is cut later by substring(4), so
		// conditions can be added in any order without tracking which comes first.
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
				+ subjTempTableName + ".pk_accsubj");
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher = "
				+ getAlias("gl_voucher") + ".pk_voucher");
		// strTimeScope also starts with " and". It comes from getOccurByPeriodFromVoucher or
		// getOccurByDateFromVoucher and may carry an extra pk_manager filter for the untallied
		// merge.
		strWhere.append(strTimeScope);

		strWhere.append(" and "
				+ getInSql(getAlias("gl_voucher"), "pk_glorgbook", true, qryvo
						.getPk_glorgbook()));

		// Voucher-level filters: discardflag 'N', dr equal to 0 and voucherkind other than 255.
		strWhere.append(" and " + getAlias("gl_voucher")
				+ ".discardflag = 'N'");
		strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
		strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
		/*
		 * 是否包括未记账
		 */
		if (!qryvo.isIncludeUnTallyed()) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
		}

		if (!qryvo.isIncludeError()) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") + ".errmessage is  null");
		}

		// Vouchers whose pk_system is 'TR' are dropped when transfers are excluded. This is the
		// filter that makes getOccurByPeriod and getBalanceByPeriod send such queries here.
		if (!qryvo.isIncludeTransfer()) {
			strWhere.append(" and " + getAlias("gl_voucher")
					+ ".pk_system <>'TR'");
		}

		// Only the first requested book is passed to the currency rule. If the option that
		// excludes the main currency is chosen, it is that book's main currency that is excluded
		// for every book in the IN list.
		strWhere.append(getCurrtypeCondition("gl_detail", qryvo
				.getPk_glorgbook()[0], qryvo.getPk_currtype()));

		if (assTempTableName != null) {
			strWhere.append(" and " + getAlias("gl_detail") + ".assid = "
					+ assTempTableName + ".assid");
		}

		/*
		 * 追加摘要列,与等功能一致
		 */
		if (qryvo.getExplanation() != null) {
			strWhere.append(" and " + getAlias("gl_detail")
					+ ".explanation like  '%" + escapeQuote(qryvo.getExplanation()) + "%' ");
		}

		/*
		 * 对方科目
		 */
		if (qryvo.getOppositeSubjCodes() != null
				&& qryvo.getOppositeSubjCodes().length > 0) {

			// Opposite-subject codes are OR-ed inside one parenthesis, so together they form a
			// single AND term; each code matches anywhere within the oppositesubj text.
			strWhere.append(" and (");
			for (int i = 0; i < qryvo.getOppositeSubjCodes().length; i++) {
				if (i != 0)
					strWhere.append(" or ");

				strWhere.append(getAlias("gl_detail") + ".oppositesubj like '%"
						+ escapeQuote(qryvo.getOppositeSubjCodes()[i]) + "%'");
			}

			strWhere.append(")");
		}

		// Grouping and ordering use the same column list, so rows come back sorted by the group
		// columns.
		if (!grpSql.trim().equals("")) {
			endSql = endSql + " group by ";
			endSql = endSql + grpSql;
			endSql = endSql + " order by ";
			endSql = endSql + grpSql;
		}
		// 插入分组字段后缀

		List paraList = (List) getPubDao().queryVOsBySql(GlBalanceVO.class,
				new GlBalanceMeta(),
				sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
				
		// The SQL result is already grouped; computeSum groups it again in memory. When code 19 is
		// grouped, it also sends null assid values through the "null" placeholder and back.
		Vector vecResult = new Vector(paraList);

		GlBalanceVO[] resultVOs = computeSum(vecResult, qryvo.getGroupFields());

		return resultVOs;
	}

	/**
	 * Lazily creates one BaseDAO per GlBalanceDAO instance and reuses it for every later call.
	 */
	private BaseDAO getBaseDao() {
		if (baseDao == null)
			baseDao = new BaseDAO();
		return baseDao;
	}

	private VoWizard getWizard() {
		if (m_wizard == null)
			m_wizard = new VoWizard();
		return m_wizard;
	}

	/**
	 * Collapses rows that share the same group values into one row by adding the eight quantity
	 * and amount fields. CGenTool sorts and groups on the group codes, CDataSource holds the
	 * pre-sorted vector and CSumTool names the fields to add. A null vector returns null; an empty
	 * or one-row vector comes back as an array without any grouping.
	 */
	private GlBalanceVO[] computeSum(Vector vecVO, int[] groupFields)
			throws Exception {
		if (vecVO == null)
			return null;

		GlBalanceVO[] vos = new GlBalanceVO[vecVO.size()];
		vecVO.copyInto(vos);

		// Code 19 is the group code that getGroupSql maps to the assid column, so only then does a
		// null assid need protecting during grouping.
		boolean isAssGrouped = false;
		if (groupFields.length >= 1) {
			for (int i = 0; i < groupFields.length; i++) {
				if (groupFields[i] == 19) {
					isAssGrouped = true;
					break;
				}
			}
		}

		// Zero or one row needs no summing, and the null-assid substitution is skipped for these
		// rows as well.
		if (vecVO.size() <= 1) {
			return vos;
		}

		if (isAssGrouped)
			tackleAssNull(vos, true);

		CGenTool genTool = new CGenTool();
		genTool.setSortIndex(groupFields);
		genTool.setGenRatio(100);
		// The limit is (number of group codes - 1) * 100: three codes give 200, one code gives 0,
		// and an empty array is held at 0 instead of -100.
		genTool.setLimitSumGen(groupFields.length - 1 < 0 ? 0
				: (groupFields.length - 1) * 100);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		outputTool.setSimpleSummary(false);

		CDataSource datasource = new CDataSource();
		// The rows are sorted with the same genTool before they reach the data source, so the
		// grouping works on ordered input.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		// 需要汇总的数量、原币、辅币、本币借贷方字段
		int sumIndex[] = { 15, 14, 16, 17, 11, 10, 12, 13 };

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

			// The "null" placeholders are turned back into null after grouping, so callers never
			// see the substitute string.
			if (isAssGrouped)
				tackleAssNull(resvos, false);

			return resvos;

		} catch (Throwable e) {
			// Any Throwable, errors included, is printed and rethrown as a plain Exception
			// carrying only the message; the original stack trace survives only in the printed
			// output.
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 对两个余额vo的数据进行融合：以第二个vo的分组信息为准，金额与数量相加后存入第一个vo。
	 * 
	 * @param objVo1
	 * @param objVo2
	 * @exception Exception
	 */
	public void dealBothVO(java.lang.Object objVo1, java.lang.Object objVo2)
			throws Exception {
		// Wizard callback registered through addWizardListenter(this) in getOccurByPeriod and
		// getBalanceByPeriod. The descriptive fields of the second VO overwrite those of the
		// first. Each of the eight quantity and amount fields is added with null counted as zero,
		// unless both sides are null, when the result stays null: 5 and null give 5, null and null
		// give null.
		GlBalanceVO balance1 = (GlBalanceVO) objVo1;
		GlBalanceVO balance2 = (GlBalanceVO) objVo2;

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
		// The user data reference held by the second VO is set on the first, so both VOs refer to
		// the same object.
		balance1.setUserData(balance2.getUserData());
		balance1.setYear(balance2.getYear());

		balance1.setPk_glorgbook(balance2.getPk_glorgbook());
		balance1.setPk_glorg(balance2.getPk_glorg());
		balance1.setGlorgname(balance2.getGlorgname());
		balance1.setGlorgcode(balance2.getGlorgcode());

		UFDouble debitQuant = (balance1.getDebitquantity() == null && balance2
				.getDebitquantity() == null) ? null : (balance1
				.getDebitquantity() == null
				? new UFDouble(0)
				: balance1.getDebitquantity()).add(balance2.getDebitquantity() == null
				? new UFDouble(0)
				: balance2.getDebitquantity());
		balance1.setDebitquantity(debitQuant);

		UFDouble creditQuant = (balance1.getCreditquantity() == null && balance2
				.getCreditquantity() == null) ? null : (balance1
				.getCreditquantity() == null ? new UFDouble(0) : balance1
				.getCreditquantity()).add(balance2.getCreditquantity() == null
				? new UFDouble(0)
				: balance2.getCreditquantity());
		balance1.setCreditquantity(creditQuant);

		UFDouble debitAmount = (balance1.getDebitamount() == null && balance2
				.getDebitamount() == null) ? null : (balance1.getDebitamount() == null ? new UFDouble(0) : balance1
				.getDebitamount()).add(balance2.getDebitamount() == null
				? new UFDouble(0)
				: balance2.getDebitamount());
		balance1.setDebitamount(debitAmount);

		UFDouble creditAmount = (balance1.getCreditamount() == null && balance2
				.getCreditamount() == null) ? null : (balance1
				.getCreditamount() == null ? new UFDouble(0) : balance1
				.getCreditamount()).add(balance2.getCreditamount() == null
				? new UFDouble(0)
				: balance2.getCreditamount());
		balance1.setCreditamount(creditAmount);

		UFDouble debitFracAmount = (balance1.getFracdebitamount() == null && balance2
				.getFracdebitamount() == null) ? null : (balance1
				.getFracdebitamount() == null ? new UFDouble(0) : balance1
				.getFracdebitamount())
				.add(balance2.getFracdebitamount() == null
						? new UFDouble(0)
						: balance2.getFracdebitamount());
		balance1.setFracdebitamount(debitFracAmount);

		UFDouble creditFracAmount = (balance1.getFraccreditamount() == null && balance2
				.getFraccreditamount() == null) ? null : (balance1
				.getFraccreditamount() == null ? new UFDouble(0) : balance1
				.getFraccreditamount()).add(balance2
				.getFraccreditamount() == null
				? new UFDouble(0)
				: balance2.getFraccreditamount());
		balance1.setFraccreditamount(creditFracAmount);

		UFDouble debitLocAmount = (balance1.getLocaldebitamount() == null && balance2
				.getLocaldebitamount() == null) ? null : (balance1
				.getLocaldebitamount() == null ? new UFDouble(0) : balance1
				.getLocaldebitamount()).add(balance2.getLocaldebitamount() == null
				? new UFDouble(0)
				: balance2.getLocaldebitamount());
		balance1.setLocaldebitamount(debitLocAmount);

		UFDouble creditLocAmount = (balance1.getLocalcreditamount() == null && balance2
				.getLocalcreditamount() == null) ? null : (balance1
				.getLocalcreditamount() == null ? new UFDouble(0) : balance1
				.getLocalcreditamount()).add(balance2
				.getLocalcreditamount() == null
				? new UFDouble(0)
				: balance2.getLocalcreditamount());
		balance1.setLocalcreditamount(creditLocAmount);
	}

	/**
	 * 调试临时表名称
	 * 
	 * @param tempTableName
	 *            临时表名称
	 * @param fieldNums
	 *            字段个数
	 * @param mode
	 *            查询方式：为空或为记录数方式时打印记录数，为数据方式时打印记录内容
	 * @param wherePart
	 *            查询时Where条件，可选
	 */
	private void debugTempTable(String tempTableName, int fieldNums,
			String mode, String wherePart) {
		// Logs either the row count or every row of a temporary table. The mode is compared with
		// two localized strings fetched by resource id, and a null mode takes the count branch. It
		// creates its own PubDAO rather than the shared one, and any failure ends in a single
		// debug message.
		PubDAO glpubdao = new PubDAO();
		String wherePartSql = wherePart == null ? "" : wherePart;

		try {
			if (mode == null
					|| mode.equals(NCLangResOnserver.getInstance().getStrByID(
							"2002033381", "UPP2002033381-000049"))) {
				String selectSql = "select count(*) from " + tempTableName
						+ " " + wherePartSql;
				// The count is read as the first column of the first row, each row arriving as an
				// Object array.
				ArrayList list = (ArrayList) glpubdao.queryVOsBySql(null, null,
						selectSql);
				Logger
						.debug("============================" + "临时表"
								+ tempTableName + "记录数BEGIN"
								+ "======================");
				Logger.debug("[记录数:");
				Logger.debug(((Object[]) list.get(0))[0]);
				Logger.debug("]");
				System.out.println("============================" + "临时表记录数END"
						+ "======================");
			}// if
			else if (mode
					.equals(NCLangResOnserver.getInstance().getStrByID(
							"2002033381", "UPP2002033381-000048"))) {
				String selectSql = "select * from " + tempTableName + " "
						+ wherePartSql;
				ArrayList list = (ArrayList) glpubdao.queryVOsBySql(null, null,
						selectSql);
				int num = 0;
				Logger.debug("============================" + "临时表" + tempTableName
						+ "数据BEGIN" + "======================");
				// Each row is an Object array, and every column is logged separately between
				// bracket markers.
				for (int i = 0; i < list.size(); i++) {
					Object[] objs = (Object[]) list.get(i);
					for (int j = 0; j < objs.length; j++) {
						Logger.debug("[字段" + String.valueOf(i) + ":");
						Logger.debug(objs[j]);
						Logger.debug("]");
					}// for
				}// for
				Logger.debug("共计" + list.size() + "条");
				System.out.println("============================" + "临时表数据END"
						+ "======================");
			}// else if
		} catch (Exception e) {
			Logger.debug("调试临时表失败！");
		}// catch
	}

	/**
	 * Gets the alias of the data table.
	 * 
	 * @param strTableName
	 *            java.lang.String
	 * @return java.lang.String
	 */
	private String getAlias(String strTableName) {
		// Maps a table name to the alias used in generated SQL. Only gl_balance and bd_accsubj get
		// a different alias (gl_balan and subj); the other listed names alias to themselves, and
		// any unlisted name returns null.
		if (strTableName.equals("gl_balance")) {
			return "gl_balan";
		} else if (strTableName.equals("gl_detail")) {
			return "gl_detail";
		} else if (strTableName.equals("gl_voucher")) {
			return "gl_voucher";
		} else if (strTableName.equals("bd_accsubj")) {
			return "subj";
		} else if (strTableName.equals("dap_rtvouch")) {
			return "dap_rtvouch";
		} else if (strTableName.equals("dap_rtvouch_b")) {
			return "dap_rtvouch_b";
		} else if (strTableName.equals("bd_glorgbook")) {
			return "bd_glorgbook";
		}
		else if (strTableName.equals("gl_assdetail")) {
			return "gl_assdetail";
		}
		
		return null;
	}

	/**
	 * 转换字符串值为数组（根据pk_check字段）
	 * 
	 * @param pk_checkvalue
	 *            本实体的属性值
	 * @return 取得的数组
	 */
	private String[] getValueArray(String pk_checkvalue) {
		// StringTokenizer skips empty tokens, so "a,,b," yields {"a", "b"} and an empty string
		// yields an empty array.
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
	 * 将结果集中的凭证分录数据转换为明细VO数组
	 */
	private GlDetailVO[] getResult(ResultSet rs, GlQueryVO queryvo)
			throws SQLException {
		// Builds one GlDetailVO per row in cursor order. The column labels read here, such as
		// yearv, periodv, pk_managerv and nov, must be selected by every detail query; this is why
		// getDapDetail selects literal nulls for columns that real-time vouchers do not supply.
		Vector vecResult = new Vector();
		Integer iIndex = null;
		while (rs.next()) {
			GlDetailVO returnValue = new GlDetailVO();

			returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
			returnValue.setYear(rs.getString("yearv"));
			returnValue.setPeriod(rs.getString("periodv"));

			returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
			returnValue.setPk_currtype(rs.getString("pk_currtype"));
			returnValue.setAssid(rs.getString("assid"));

			// Voucher key, voucher type and manager go through setValue with numeric slot keys
			// rather than named setters.
			returnValue.setValue(102, rs
					.getString("pk_voucher"));

			returnValue.setValue(520, rs
					.getString("pk_vouchertypev"));

			// A manager of 'N/A' marks an untallied voucher elsewhere in this class, so it is
			// stored as null; any other value is trimmed first.
			String pk_manager = rs.getString("pk_managerv");
			if (pk_manager == null || pk_manager.trim().equals("N/A"))
				returnValue.setValue(800, null);
			else
				returnValue.setValue(800, pk_manager
						.trim());

			// This must read the column the query selected. getDetail and getDetailFromVoucher
			// choose signdatev or prepareddatev by this same flag, and getDapDetail selects both,
			// with signdatev as a null literal.
			if ((queryvo.getIsQueryBySignatureDate() != null)
					&& queryvo.getIsQueryBySignatureDate().booleanValue())
				returnValue.setDate(rs.getString("signdatev"));
			else
				returnValue.setDate(rs.getString("prepareddatev"));

			// The number is read as an Object so that a null voucher number stays null instead of
			// becoming the text "null".
			Object nov = rs.getObject("nov");
			returnValue.setVoucherNO(nov == null ? null : nov.toString());
			returnValue.setValue(101, rs
					.getString("pk_detail"));

			// JDBC getInt returns 0 for a SQL null, so a missing detail index is stored as 0.
			iIndex = new Integer(rs.getInt("detailindex"));
			returnValue.setValue(107, iIndex);
			returnValue.setExplanation(rs.getString("explanation"));
			returnValue
					.setPrice(new UFDouble(rs.getBigDecimal("price")));

			returnValue
					.setExcrate1(new UFDouble(rs.getBigDecimal("excrate1")));

			returnValue
					.setExcrate2(new UFDouble(rs.getBigDecimal("excrate2")));

			returnValue
					.setOppositesubj(rs.getString("oppositesubj"));

			returnValue.setDebitquantity(new UFDouble(rs
					.getBigDecimal("debitquantity")));

			returnValue.setCreditquantity(new UFDouble(rs
					.getBigDecimal("creditquantity")));

			returnValue.setDebitamount(new UFDouble(rs
					.getBigDecimal("debitamount")));

			returnValue.setCreditamount(new UFDouble(rs
					.getBigDecimal("creditamount")));

			returnValue.setFracdebitamount(new UFDouble(rs
					.getBigDecimal("fracdebitamount")));

			returnValue.setFraccreditamount(new UFDouble(rs
					.getBigDecimal("fraccreditamount")));

			returnValue.setLocaldebitamount(new UFDouble(rs
					.getBigDecimal("localdebitamount")));
			returnValue.setLocalcreditamount(new UFDouble(rs
					.getBigDecimal("localcreditamount")));
			returnValue.setCheckstyle(rs.getString("checkstyle"));
			returnValue.setCheckno(rs.getString("checkno"));
			// A null, empty or blank check date leaves the VO's check date unset instead of being
			// passed to UFDate.
			String checkdate = rs.getString("checkdate");
			if (checkdate != null && checkdate.trim().length() > 0)
				returnValue.setCheckdate(new UFDate(checkdate));
			returnValue.setPk_corp(rs.getString("pk_corp"));
			vecResult.addElement(returnValue);
		}
		GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];
		vecResult.copyInto(resultVOs);

		return resultVOs;
	}

	/**
	 * 返回当前系统时间（仅调试模式下）。
	 * 
	 * @return java.util.Date
	 */
	private Date getCurrentDate() {
		// Returns null when debug is off, so timing values exist only in debug mode.
		if (GlDebugFlag.$DEBUG)
			return new Date();
		else
			return null;
	}

	/**
	 * 取得数据库类型。
	 * 
	 * @return int
	 * @exception java.sql.SQLException
	 *                异常说明。
	 */
	public int getDBtype() throws SQLException {
		// Only the value 1 is tested in this class, to decide whether the random hint comment is
		// placed after select.
		return DataSourceCenter.getInstance().getDatabaseType();
	}

	/**
	 * 按分隔符规则进行截位，得到起始期间和结束期间的科目的大集合
	 * 
	 * @param subjCodes
	 *            科目集
	 * @param scheme
	 *            科目级定义规则
	 * @return 截位后的科目集
	 */
	private String[] getDistinctCode(String[] subjCodes, int[] scheme)
			throws Exception {
		// Null or single-element input comes back unchanged. Otherwise the array is sorted in
		// place by CShellSort, and that same array, now sorted, is what the method returns.
		if (subjCodes == null || subjCodes.length == 1)
			return subjCodes;

		// 现对传向的对方科目进行排序
		CShellSort sorter = new CShellSort();
		CStringSortTool sortTool = new CStringSortTool();

		sorter.sort(subjCodes, sortTool, false);

		// subjCodes中结束时经过排序过了的
		Vector endCodes = new Vector();
		endCodes.addElement(subjCodes[0]);
		for (int i = 1; i < subjCodes.length; i++) {
			// 根据第一级的下一级，确定第一级科目的长度和父级科目
			int subjLen = scheme[0];
			if (subjCodes[i].length() <= subjLen) {
				endCodes.addElement(subjCodes[i]);
				continue;
			}

			String tmpCode = subjCodes[i];
			boolean isContainParent = false;
			for (int k = 1; k < scheme.length; k++) {
				tmpCode = tmpCode.substring(0, subjLen);
				isContainParent = endCodes.contains(tmpCode);
				if (isContainParent || tmpCode.length() <= 0)
					break;
			}// for

			if (!isContainParent)
				endCodes.addElement(subjCodes[i]);
		}// for (int i = 1; i < subjCodes.length; i++) {

		return subjCodes;

	}

	/**
	 * 取得报表需要分组的SQL
	 * 
	 * @param strTableName
	 *            表名
	 * @param groupFieldKeys
	 *            需要分组的字段
	 * @return 分组sql
	 */
	private String getGroupSql(String strTableName, int[] groupFieldKeys) {
		// Uses the same code-to-column mapping as the inline loops, qualified with the alias of
		// the given table, plus codes 1000 and 1001 for prepareddate and pk_voucher. Example:
		// gl_balance with {31, 4} gives " gl_balan.pk_glorgbook,gl_balan.pk_accsubj". An empty
		// code array leaves only the leading space, which the final substring removes, giving "".
		String grpSql = " ";
		for (int i = 0; i < groupFieldKeys.length; i++) {
			switch (groupFieldKeys[i]) {
			case 0:
				grpSql = grpSql + getAlias(strTableName) + ".pk_corp,";
				break;
			case 2:
				grpSql = grpSql + getAlias(strTableName) + ".year,";
				break;
			case 3:
				grpSql = grpSql + getAlias(strTableName) + ".period,";
				break;
			case 4:
				grpSql = grpSql + getAlias(strTableName) + ".pk_accsubj,";
				break;
			case 7:
				grpSql = grpSql + getAlias(strTableName) + ".pk_currtype,";
				break;
			case 19:
				grpSql = grpSql + getAlias(strTableName) + ".assid,";
				break;
			case 31:
				grpSql = grpSql + getAlias(strTableName) + ".pk_glorgbook,";
				break;
			case 1000:
				grpSql = grpSql + getAlias(strTableName) + ".prepareddate,";
				break;
			case 1001:
				grpSql = grpSql + getAlias(strTableName) + ".pk_voucher,";
				break;
			}// switch

		}// for
		// 去掉末尾的逗号
		return grpSql.substring(0, grpSql.length() - 1);
	}

	/**
	 * 赋予 结果集中的值到查询VO.
	 * 
	 * @param rs
	 *            结果集。
	 * @param groupFieldKeys
	 *            分组关键字数组。
	 * @param returnValue
	 *            查询返回VO。
	 */
	private void getGrpFieldValue(ResultSet rs, int[] groupFieldKeys,
			GlBalanceVO returnValue) throws SQLException {

		// Copies only the grouped columns of the current row into the VO, reading gl_balance-style
		// column labels; code 30 also reads free1.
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
			default:
				break;
			}// switch
		}// for

	}

	/**
	 * 赋予 结果集中的值到查询VO.
	 * 
	 * @param rs
	 *            结果集。
	 * @param groupFieldKeys
	 *            分组关键字数组。
	 * @param returnValue
	 *            查询返回VO。
	 */
	private void getGrpFieldValue(ResultSet rs, int[] groupFieldKeys,
			GlDetailVO returnValue) throws SQLException {

		// Detail variant: code 31 is stored through setPk_glbook, code 1000 reads prepareddate
		// into the VO's date, and code 30 is not handled.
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
				returnValue.setAssid(rs.getString("assid"));
				break;
			case 31:
				returnValue.setPk_glbook(rs.getString("pk_glorgbook"));
				break;
			case 1000:
				returnValue.setDate(rs.getString("prepareddate"));
				break;
			}// switch
		}// for

	}

	/**
	 * 赋予 结果集中的值到查询VO.
	 * 
	 * @param rs
	 *            结果集。
	 * @param groupFieldKeys
	 *            分组关键字数组。
	 * @param returnValue
	 *            查询返回VO。
	 */
	private void getGrpFieldValueFromDap(ResultSet rs, int[] groupFieldKeys,
			GlBalanceVO returnValue) throws SQLException {

		// Real-time variant: the subject and assistant keys are read from the dap_rtvouch_b column
		// labels fk_accsubj and id instead of pk_accsubj and assid.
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
				returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
				break;
			case 7:
				returnValue.setPk_currtype(rs.getString("pk_currtype"));
				break;
			case 19:
				returnValue.setAssID(rs.getString("id"));
				break;
			case 31:
				returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
				break;
			default:
				break;
			}// switch
		}// for

	}

	/**
	 * 将字符串转换为SQL格式字符串
	 * 
	 * @param p_tableName
	 *            表名
	 * @param p_fieldName
	 *            字段名
	 * @param p_fieldIsStringType
	 *            字段是否为字符型
	 * @param p_fieldValues
	 *            具体数值
	 * @return 返回sql串
	 */
	private String getInSql(String p_tableName, String p_fieldName,
			boolean p_fieldIsStringType, String[] p_fieldValues) {
		// Examples for pk_glorgbook on gl_voucher: {"A"} gives " gl_voucher.pk_glorgbook = 'A' ",
		// and {"A","B"} gives "(gl_voucher.pk_glorgbook in ('A','B')) ". Non-string fields get the
		// same shapes without quotes.
		StringBuffer childSql = new StringBuffer();
		// An empty array yields the always-false " 1=2 ", so the surrounding query returns no rows
		// instead of being built with an empty IN list.
		if (p_fieldValues.length == 0) {
			return " 1=2 ";
		}
		if (!p_fieldIsStringType) {
			if (p_fieldValues.length == 1)
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = ").append(p_fieldValues[0])
						.append(" ");
			else {
				childSql.append(" (").append(p_tableName).append(".").append(
						p_fieldName).append(" in (").append(p_fieldValues[0]);
				for (int i = 1; i < p_fieldValues.length; i++)
					childSql.append(",").append(p_fieldValues[i]);
				childSql.append(")) ");
			}
		} else {
			if (p_fieldValues.length == 1)
				childSql.append(" ").append(p_tableName).append(".").append(
						p_fieldName).append(" = '").append(p_fieldValues[0])
						.append("' ");
			else {
				childSql.append("(").append(p_tableName).append(".").append(
						p_fieldName).append(" in ('").append(p_fieldValues[0])
						.append("'");
				for (int i = 1; i < p_fieldValues.length; i++)
					childSql.append(",'").append(p_fieldValues[i]).append("'");
				childSql.append(")) ");
			}
		}
		return childSql.toString();
	}

	/**
	 * 对于跨帐套查询时，从临时表根据指定的列取值
	 * 
	 * @param tmpTableName
	 *            临时表名
	 * @param fieldNames
	 *            字段名数组
	 * @return arraylist
	 * @exception DAOException
	 *                异常说明
	 */
	private ArrayList getRecordsFromTmpTable(String tmpTableName,
			String[] fieldNames) throws DAOException {
		// Returns null rather than an empty list when the table name is null or empty or no field
		// names are given; otherwise the rows come back from PubDAO queried without a VO class.
		if (tmpTableName == null || tmpTableName.equals("")
				|| fieldNames == null || fieldNames.length == 0)
			return null;

		StringBuffer sql = new StringBuffer();

		sql.append("select ");

		for (int i = 0; i < fieldNames.length; i++)
			sql.append(" ").append(fieldNames[i]).append(" ");

		sql.append(" from ").append(tmpTableName);

		ArrayList records = (ArrayList) getPubDao().queryVOsBySql(null, null,
				sql.toString());

		return records;
	}

	/**
	 * 将字符串转化为SQL的like子句的格式
	 * 
	 * @param p_tableName
	 *            表名
	 * @param p_fieldName
	 *            字段名
	 * @param p_fieldValues
	 *            值
	 * @return 返回like串
	 */
	private String getLikeSql(String p_tableName, String p_fieldName,
			String[] p_fieldValues) {
		// Prefix match. {"1001","1002"} on subj.subjcode gives "(subj.subjcode like'1001%'or
		// subj.subjcode like '1002%') ". Quotes in the values are doubled by escapeQuote, and the
		// array must hold at least one element because the first one is read unconditionally.
		String childSql = "(" + p_tableName + "." + p_fieldName + " like" + "'"
				+ escapeQuote(p_fieldValues[0]) + "%'";
		for (int i = 1; i < p_fieldValues.length; i++)
			childSql = childSql + "or " + p_tableName + "." + p_fieldName
					+ " like " + "'" + escapeQuote(p_fieldValues[i]) + "%'";

		childSql = childSql + ") ";
		return childSql;
	}

	/**
	 * 将字符串中的单引号转义，用于SQL字符串常量
	 */
	private String escapeQuote(String value) {
		// Doubles every single quote so the value stays inside a SQL string literal: a'b becomes
		// a''b. A null value passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 取得指定核算类型对应的辅助项字段
	 */
	private String getAssField(String checkType, Hashtable commAss) {
		// The value stored under checkType is turned into text with toString and trimmed, so the
		// key must be present in commAss.
		return (commAss.get(checkType)).toString().trim();
	}

	/**
	 * 调试模式下显示程序执行所耗时间
	 * 
	 * @param startDate
	 *            开始时间
	 * @param position
	 *            显示的开头信息
	 */
	private void printTimeTrace(Date startDate, String position) {
		// Logs the end time minus the start time in milliseconds, so a start at 1000 and an end at
		// 2500 log 1500; nothing is logged outside debug mode.
		if (GlDebugFlag.$DEBUG) {
			Date endDate = new Date();
			Logger
					.debug((position == null ? "" : position)
							+ " wasted time is: "
							+ (endDate.getTime() - startDate.getTime()));
		}

	}

	/**
	 * 重新计算指定帐簿的余额。
	 * 
	 * @param pk_glorgbook
	 *            账簿PK
	 * @return Boolean
	 * @exception Exception
	 *                异常说明。
	 */
	public Boolean recalculateBalance(String pk_glorgbook) throws Exception {
		return new Boolean(true);
	}

	/**
	 * 按辅助核算分组时，部分记录的辅助项可能为空。汇总前将空的辅助项替换为"null"串值，
	 * 防止汇总时数据丢失；汇总后再换回。
	 * 
	 * @param vos
	 *            余额VO数组。
	 * @param isAdded
	 *            是否替换为"null"串值。
	 * @return 替换后的VO数组。
	 */
	private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {
		// Null or empty input returns null rather than the array itself. With isAdded true, assids
		// {null, "X"} become {"null", "X"}; a later call with false turns {"null", "X"} back into
		// {null, "X"}. The array is changed in place and also returned.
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
	 * 取期初余额，包括余额表数据及实时凭证数据。
	 * 
	 * @param queryvo
	 *            查询条件VO
	 * @param h
	 *            辅助查询信息
	 * @return GlBalanceVO[]
	 * @exception Exception
	 *                异常说明。
	 */
	public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo, Hashtable h)
			throws Exception {
		// The opening balance is assembled from up to four sources, each queried on a clone, so
		// the setters used here leave the caller's query VO untouched. The pieces are then joined
		// and regrouped by computeSum on the caller's group codes.
		GlQueryVO newQeryvo0, newQeryvo1, newQeryvo2;
		GlBalanceVO[] balancevo = null;

		// 如果按照期间方式查询
		if (queryvo.isQueryByPeriod()) {
			// Period mode covers period "00" up to, but not including, the queried period.
			// Querying period "05" reads "00" through "04".
			newQeryvo0 = (GlQueryVO) queryvo.clone();
			newQeryvo0.setEndPeriod(queryvo.getPeriod());
			newQeryvo0.setPeriod("00");
			newQeryvo0.setIncludeLast(false);
			GlBalanceVO[] vos1 = getBalanceByPeriod(newQeryvo0, null, h);

			GlBalanceVO[] dapVOs1 = null;
			// 需要查询实时凭证
			if (queryvo.isIncludeRealtimeVoucher()) {
				// Real-time vouchers reuse the same clone, so their range is also "00" up to the
				// queried period.
				dapVOs1 = getOccurByPeriodFromRtvoucher(newQeryvo0, null, h);
			}

			// When one source is null, the other is returned as it is and skips the extra
			// computeSum pass.
			if (dapVOs1 == null)
				return vos1;

			if (vos1 == null)
				return dapVOs1;

			// 将实时的数据匹配到余额表的数据中
			GlBalanceVO[] balanceVO = new GlBalanceVO[vos1.length
					+ dapVOs1.length];
			System.arraycopy(vos1, 0, balanceVO, 0, vos1.length);
			System.arraycopy(dapVOs1, 0, balanceVO, vos1.length,
					dapVOs1.length);
			// 赋值到
			Vector vBalanceVO = new Vector();

			for (int i = 0; i < balanceVO.length; i++)
				vBalanceVO.addElement(balanceVO[i]);

			// 需要 二次重新合并
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo
					.getGroupFields());
			return returnVOs;

		}
		// 如果按照日期方式查询。
		else {
			GlBalanceVO[] returnDapVOs = null;
			GlBalanceVO[] returnVOs = null;

			// Date mode: the user data must hold a GlPeriodVO array whose first element supplies
			// the year, month and month start day used below.
			GlPeriodVO[] periodVO = (GlPeriodVO[]) queryvo.getUserData();

			// 取出该账簿期初所在月份余额表记录
			newQeryvo1 = (GlQueryVO) queryvo.clone();
			newQeryvo1.setYear(periodVO[0].getYear());
			newQeryvo1.setEndPeriod(periodVO[0].getMonth());
			newQeryvo1.setPeriod("00");
			newQeryvo1.setIncludeLast(false);

			balancevo = getBalanceByPeriod(newQeryvo1, null, h);

			// 取期初至期初日期的发生额
			newQeryvo2 = (GlQueryVO) queryvo.clone();
			// Then vouchers from the month's first day up to but excluding the query date, so a
			// query on the 10th covers days 1 to 9 of that month.
			newQeryvo2.setDate(periodVO[0].getMonthStartDay());
			newQeryvo2.setEndDate(queryvo.getDate());
			newQeryvo2.setIncludeLast(false);
			GlBalanceVO[] occurvo = getOccurByDateFromVoucher(newQeryvo2, null, h);
			if (balancevo == null)
				balancevo = occurvo;
			else if (occurvo != null) {
				GlBalanceVO[] tmpOccurVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpOccurVOs, 0,
						balancevo.length);
				System.arraycopy(occurvo, 0, tmpOccurVOs, balancevo.length,
						occurvo.length);
				balancevo = tmpOccurVOs;
			}

			// 若需要查询凭证
			if (queryvo.isIncludeRealtimeVoucher()) {
				// Real-time vouchers cover periods "01" up to but excluding the month, then the
				// month's first day up to but excluding the query date. This mirrors the two
				// ledger pieces, except that it starts at "01" instead of "00".
				GlBalanceVO[] dapVOs1_ = null;
				GlBalanceVO[] dapVOs2_ = null;

				GlPeriodVO[] periodVO3 = (GlPeriodVO[]) queryvo.getUserData();

				// 取出该账簿期初所在月份余额表记录
				GlQueryVO newQeryvo3 = (GlQueryVO) queryvo.clone();
				newQeryvo3.setYear(periodVO[0].getYear());
				newQeryvo3.setEndPeriod(periodVO[0].getMonth());
				newQeryvo3.setPeriod("01");
				newQeryvo3.setIncludeLast(false);

				dapVOs1_ = getOccurByPeriodFromRtvoucher(newQeryvo3, null, h);

				/** 取期初至期初日期的发生额 */
				GlQueryVO newQeryvo4 = (GlQueryVO) queryvo.clone();
				newQeryvo4.setDate(periodVO[0].getMonthStartDay());
				newQeryvo4.setEndDate(queryvo.getDate());
				newQeryvo4.setIncludeLast(false);
				dapVOs2_ = getOccurByDateFromRtvoucher(newQeryvo4, null, h);

				if (dapVOs2_ == null)
					returnDapVOs = dapVOs1_;
				else if (dapVOs1_ == null)
					returnDapVOs = dapVOs2_;
				else {
					GlBalanceVO[] tmpBalanceVOdap = new GlBalanceVO[dapVOs1_.length
							+ dapVOs2_.length];
					System.arraycopy(dapVOs1_, 0, tmpBalanceVOdap, 0,
							dapVOs1_.length);
					System.arraycopy(dapVOs2_, 0, tmpBalanceVOdap,
							dapVOs1_.length, dapVOs2_.length);

					returnDapVOs = tmpBalanceVOdap;
				}// else
			}// if

			// 没有余额和凭证
			if (returnDapVOs == null)
				returnDapVOs = new GlBalanceVO[0];
			// Null pieces become empty arrays, so the final join always has two arrays to copy.
			if (balancevo == null)
				balancevo = new GlBalanceVO[0];

			GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length
					+ returnDapVOs.length];

			System.arraycopy(balancevo, 0, tmpBalanceVO, 0, balancevo.length);

			System.arraycopy(returnDapVOs, 0, tmpBalanceVO, balancevo.length,
					returnDapVOs.length);

			// 赋值到
			Vector vBalanceVOtmp = new Vector();

			for (int i = 0; i < tmpBalanceVO.length; i++)
				vBalanceVOtmp.addElement(tmpBalanceVO[i]);

			// An empty joined vector comes back from computeSum as an empty array, not null.
			returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());

			return returnVOs;
		}// else
	}

	/**
	 * 取期末余额，这得从两个部分分别进行计算
	 * 
	 * @param queryvo
	 *            查询VO
	 * @param h
	 *            辅助信息
	 * @return 余额数据
	 * @exception Exception
	 */

	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo, Hashtable h)
			throws Exception {
		boolean blnFromVoucher = false;

		if ((queryvo.getPk_oppositeSubjs() != null)
				&& (queryvo.getPk_oppositeSubjs().length > 0)) {
			blnFromVoucher = true;
		}// if
		// A missing Hashtable is replaced by an empty one, so the sub-queries see no temporary
		// table names.
		if (h == null)
			h = new Hashtable();

		if (queryvo.isQueryByPeriod()) {
			// 余额数据
			GlBalanceVO[] vos1 = null;

			// 实时凭证数据
			GlBalanceVO[] dapVOs1 = null;

			// Period mode: balances for the query's own range, using its include-last setting.
			vos1 = getBalanceByPeriod(queryvo, null, h);

			// Real-time vouchers start from period "01" of the same year and end at the query's
			// end period.
			GlQueryVO qryvo0 = (GlQueryVO) queryvo.clone();
			qryvo0.setPeriod("01");

			// 若需要查询凭证
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapVOs1 = getOccurByPeriodFromRtvoucher(qryvo0, null, h);
			}// if

			if (dapVOs1 == null)
				return vos1;

			if (vos1 == null)
				return dapVOs1;

			// 将实时的数据匹配到余额表的数据中
			GlBalanceVO[] balanceVO = new GlBalanceVO[vos1.length
					+ dapVOs1.length];
			System.arraycopy(vos1, 0, balanceVO, 0, vos1.length);
			System.arraycopy(dapVOs1, 0, balanceVO, vos1.length, dapVOs1.length);
			// 赋值到
			Vector vBalanceVO = Convertor.convertArrayToVector(balanceVO);

			// 需要 二次重新合并
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo
					.getGroupFields());
			return returnVOs;
		} else {
			// Date mode: the first GlPeriodVO supplies the month whose balances are read and whose
			// first day starts the voucher range; the second supplies the year and end month of
			// the real-time range.
			GlPeriodVO[] periodVO = (GlPeriodVO[]) queryvo.getUserData();

			GlBalanceVO[] balancevo = null;
			GlBalanceVO[] returnDapVOs = null;
			GlBalanceVO[] returnVOs = null;

			GlQueryVO qryvo1 = (GlQueryVO) queryvo.clone();

			// 查询余额表取指定会计月份的数据
			qryvo1.setYear(periodVO[0].getYear());
			// Only the start period changes here; the end period and include-last setting still
			// come from the query VO.
			qryvo1.setPeriod(periodVO[0].getMonth());

			// 调用汇总
			balancevo = getBalanceByPeriod(qryvo1, null, h);
			// 从月份开头至查询日期之间的凭证发生额
			GlBalanceVO[] occurvo = null;
			GlQueryVO qryvo2 = (GlQueryVO) queryvo.clone();
			// Vouchers run from the month's first day to the query date, and the query's
			// include-last flag decides whether that day itself is counted.
			qryvo2.setDate(periodVO[0].getMonthStartDay());
			qryvo2.setEndDate(queryvo.getDate());

			occurvo = getOccurByDateFromVoucher(qryvo2, null, h);
			if (balancevo == null)
				balancevo = occurvo;
			else if (occurvo != null) {
				GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpBalanceVOs, 0,
						balancevo.length);
				System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo.length,
						occurvo.length);

				balancevo = tmpBalanceVOs;
			}

			// 实时数据
			if (queryvo.isIncludeRealtimeVoucher()) {
				GlPeriodVO[] periodVO1 = (GlPeriodVO[]) queryvo.getUserData();

				// 实时数据
				GlBalanceVO[] dapVOs1 = null;
				GlBalanceVO[] dapVOs2 = null;

				GlQueryVO qryvo3 = (GlQueryVO) queryvo.clone();
				// The real-time period range runs from "01" to the month of the second period VO,
				// in that VO's year.
				qryvo3.setYear(periodVO[1].getYear());
				qryvo3.setPeriod("01");
				qryvo3.setEndPeriod(periodVO[1].getMonth());

				dapVOs1 = getOccurByPeriodFromRtvoucher(qryvo3, null, h);

				// 取出月初至查询日期的发生额
				GlQueryVO qryvo4 = (GlQueryVO) queryvo.clone();
				qryvo4.setDate(periodVO[0].getMonthStartDay());
				qryvo4.setEndDate(queryvo.getDate());

				dapVOs2 = getOccurByDateFromRtvoucher(qryvo4, null, h);

				if (dapVOs2 == null)
					returnDapVOs = dapVOs1;
				else if (dapVOs1 == null)
					returnDapVOs = dapVOs2;
				else {
					GlBalanceVO[] tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length
							+ dapVOs2.length];
					System.arraycopy(dapVOs1, 0, tmpBalanceVOdap, 0,
							dapVOs1.length);
					System.arraycopy(dapVOs2, 0, tmpBalanceVOdap,
							dapVOs1.length, dapVOs2.length);

					returnDapVOs = tmpBalanceVOdap;
				}
			}// if

			// 合并前将空数据置为空数组
			if (returnDapVOs == null)
				returnDapVOs = new GlBalanceVO[0];
			if (balancevo == null)
				balancevo = new GlBalanceVO[0];

			GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length
					+ returnDapVOs.length];

			System.arraycopy(balancevo, 0, tmpBalanceVO, 0, balancevo.length);

			System.arraycopy(returnDapVOs, 0, tmpBalanceVO, balancevo.length,
					returnDapVOs.length);

			Vector vBalanceVOtmp = Convertor.convertArrayToVector(tmpBalanceVO);

			// 需要 二次重新合并
			returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());

			return returnVOs;
		}// else
	}

	/**
	 * 关于期间查询时，传进来的vo中需要有起止期间
	 * 
	 * @param queryvo
	 *            GlQueryVO
	 * @param h
	 *            Hashtable 辅助信息
	 * @return GlBalanceVO[]
	 * @throws Exception
	 */

	public GlBalanceVO[] getOccur(GlQueryVO queryvo, Hashtable h)
			throws Exception {
		boolean blnFromVoucher = false;
		// 余额表数据
		GlBalanceVO[] glOccurvo = null;
		// 实时凭证数据
		GlBalanceVO[] dapOccurvo = null;
		// 合并数据
		GlBalanceVO[] occurvo = null;

		if ((queryvo.getPk_oppositeSubjs() != null)
				&& (queryvo.getPk_oppositeSubjs().length > 0))
			blnFromVoucher = true;

		if (!queryvo.isIncludeTransfer())
			blnFromVoucher = true;

		if ((queryvo.getIsOnlyAdjustPeriodData() != null)
				&& queryvo.getIsOnlyAdjustPeriodData())
			blnFromVoucher = true;

		if ((queryvo.getExplanation() != null)
				&& !(queryvo.getExplanation().trim().equals("")))
			blnFromVoucher = true;

		String wherepart = "";
		// Period mode takes ledger figures from getOccurByPeriod, which may merge balance-table
		// and voucher rows; date mode reads vouchers only.
		if (queryvo.isQueryByPeriod()) {
			glOccurvo = getOccurByPeriod(queryvo, null, h);

			// 若需要查询凭证
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = getOccurByPeriodFromRtvoucher(queryvo, null, h);
			}// if
		}// if
		else {
			glOccurvo = getOccurByDateFromVoucher(queryvo, null, h);

			// 若需要查询凭证
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = getOccurByDateFromRtvoucher(queryvo, null, h);
			}// if
		}// else

		// Ledger rows come first and real-time rows after them, then computeSum regroups the whole
		// set.
		if (glOccurvo != null && dapOccurvo != null) {
			occurvo = new GlBalanceVO[glOccurvo.length + dapOccurvo.length];

			System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);

			System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length,
					dapOccurvo.length);
		} else if (glOccurvo != null && dapOccurvo == null) {
			occurvo = glOccurvo;
		} else if (glOccurvo == null && dapOccurvo != null)
			occurvo = dapOccurvo;

		// 赋值到
		Vector vOccurvo = new Vector();

		for (int i = 0; i < occurvo.length; i++) {
			vOccurvo.addElement(occurvo[i]);
		}

		occurvo = computeSum(vOccurvo, queryvo.getGroupFields());

		return occurvo;
	}

	/**
	 * 取某个会计区间的发生额 加入辅助核算的查询
	 * 
	 * @param queryvo
	 *            GlQueryVO
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception BusinessException
	 */
	public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo, Hashtable h)
			throws BusinessException {

		return null;

	}

	/**
	 * 取某个会计期间的下所有发生额，即明细
	 * 
	 * @param queryvo
	 *            查询条件VO
	 * @param h
	 *            查询辅助参数
	 * @return 此时间内的凭证数据
	 * @throws SQLException
	 * @throws BusinessException
	 */
	public GlDetailVO[] getDetailBook(GlQueryVO queryvo, Hashtable h)
			throws BusinessException, SQLException {
		GlDetailVO[] occurvo = null;
		GlDetailVO[] glOccurvo = null;
		GlDetailVO[] dapOccurvo = null;

		// GlQueryVOEx queries go through getDetailFromVoucher, which joins the voucher header and
		// applies the extended filters in both period and date modes. Plain queries read the
		// voucher fields copied onto the line table, through getDetail.
		if (queryvo instanceof GlQueryVOEx) {

			glOccurvo = getDetailFromVoucher(queryvo, h, "");

			if (queryvo.isQueryByPeriod()) // 按期间
			{
				if (queryvo.isIncludeRealtimeVoucher()) {
					dapOccurvo = getDetailByPeriodFromRtvouch(queryvo, h);
				}// if
			}// if
			else {
				if (queryvo.isIncludeRealtimeVoucher()) {
					dapOccurvo = getDetailByDateFromRtvouch(queryvo, h);
				}// if
			}// else
		}// if
		else {
			if (queryvo.isQueryByPeriod()) // 按期间
			{
				glOccurvo = getDetailByPeriodFromVoucher(queryvo, h);
				if (queryvo.isIncludeRealtimeVoucher())
					dapOccurvo = getDetailByPeriodFromRtvouch(queryvo, h);
			}// if
			else {
				glOccurvo = getDetailByDateFromVoucher(queryvo, h);
				if (queryvo.isIncludeRealtimeVoucher())
					dapOccurvo = getDetailByDateFromRtvouch(queryvo, h);
			}// else
		}

		// Ledger lines come before real-time lines. Unlike the balance queries nothing is
		// regrouped, and null is returned when both sources are null.
		if (glOccurvo != null && dapOccurvo != null) {
			occurvo = new GlDetailVO[glOccurvo.length + dapOccurvo.length];

			System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);

			System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length,
					dapOccurvo.length);
		} else if (glOccurvo != null && dapOccurvo == null)
			occurvo = glOccurvo;
		else if (glOccurvo == null && dapOccurvo != null)
			occurvo = dapOccurvo;

		return occurvo;
	}

	/**
	 * 通过凭证表，按期间取凭证明细的查询方式
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @return GlDetailVO[] 凭证明细数组
	 * @exception BusinessException
	 */

	private GlDetailVO[] getDetailByPeriodFromVoucher(GlQueryVO queryvo,
			Hashtable h) throws SQLException, BusinessException {
		// 添加会计期间条件

		// 查询起始期间
		StringBuffer strWhere = new StringBuffer("");
		// Both period bounds are inclusive here, whatever the include-last flag says: "02" to "04"
		// reads free6 values "02", "03" and "04".
		strWhere.append(" and " + getAlias("gl_detail") + ".yearv='"
				+ queryvo.getYear() + "' ");

		strWhere.append(" and " + getAlias("gl_detail") + ".free6>='"
				+ queryvo.getPeriod() + "' ");

		// 查询结束期间（包括结束期间数据）
		strWhere.append(" and " + getAlias("gl_detail") + ".free6<='"
				+ queryvo.getEndPeriod() + "' ");

		return getDetail(queryvo, h, strWhere.toString());
	}

	/**
	 * 通过凭证表，按照日期取凭证明细的查询方式
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @return GlDetailVO[] 凭证明细数组
	 * @exception BusinessException
	 * @throws SQLException
	 */
	private GlDetailVO[] getDetailByDateFromVoucher(GlQueryVO queryvo,
			Hashtable h) throws BusinessException, SQLException {
		// 添加会计日期条件

		StringBuffer strWhere = new StringBuffer("");

		// The date column follows the signature-date flag, the same flag getDetail uses when it
		// chooses which date column to select.
		String dateBase = null;
		if (queryvo.getIsQueryBySignatureDate() != null
				&& queryvo.getIsQueryBySignatureDate().booleanValue())
			dateBase = "signdatev";
		else
			dateBase = "prepareddatev";

		// 起始日期
		if ((queryvo.getDate() != null)
				&& !(queryvo.getDate().toString().trim().equals(""))) {
			strWhere.append(" and " + getAlias("gl_detail") + "." + dateBase
					+ ">='" + queryvo.getDate() + "'");
		}// if
		// 结束日期
		if ((queryvo.getEndDate() != null)
				&& !(queryvo.getEndDate().toString().trim().equals(""))) {
			// With include-last the end date itself is counted; otherwise the range stops before
			// it.
			if (queryvo.isIncludeLast()) {
				strWhere.append(" and " + getAlias("gl_detail") + "."
						+ dateBase + "<='" + queryvo.getEndDate() + "'");
			} else {
				strWhere.append(" and " + getAlias("gl_detail") + "."
						+ dateBase + "<'" + queryvo.getEndDate() + "'");
			}
		}// if

		return getDetail(queryvo, h, strWhere.toString());
	}

	/**
	 * 从凭证分录表查询明细
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @param wherePart
	 *            附加的条件语句
	 * @throws BusinessException
	 * @throws SQLException
	 */
	private GlDetailVO[] getDetail(GlQueryVO queryvo, Hashtable h,
			String wherePart) throws SQLException, BusinessException {
		StringBuffer sql = new StringBuffer();
		String tmpSubjTableName = null;
		String tmpAssTableName = null;

		if (h != null && h.get("ass") != null)
			tmpAssTableName = (String) h.get("ass");

		if (h != null && h.get("curVerSubjTable") != null)
			tmpSubjTableName = (String) h.get("curVerSubjTable");

		// Same random hint comment as the aggregate queries when the database type is 1.
		Random rad = new Random(); // for debug
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
		} else
			sql.append("select distinct ");

		// Every column here is read by getResult under the same label. The voucher-level values
		// come from the line table's columns with a v suffix, so no join to gl_voucher is needed.
		sql.append(getAlias("gl_detail") + ".pk_glorgbook,"
				+ getAlias("gl_detail") + ".yearv,");
		sql.append(getAlias("gl_detail") + ".periodv,"
				+ getAlias("gl_detail") + ".pk_accsubj,");
		sql.append(getAlias("gl_detail") + ".pk_currtype,"
				+ getAlias("gl_detail") + ".assid,");
		sql.append(getAlias("gl_detail") + ".pk_voucher,"
				+ getAlias("gl_detail") + ".pk_vouchertypev,");
		sql.append(getAlias("gl_detail") + ".pk_managerv,");

		if (queryvo.getIsQueryBySignatureDate() != null
				&& queryvo.getIsQueryBySignatureDate().booleanValue())
			sql.append(getAlias("gl_detail") + ".signdatev,");
		else
			sql.append(getAlias("gl_detail") + ".prepareddatev,");

		sql.append(getAlias("gl_detail") + ".nov,");
		sql.append(getAlias("gl_detail") + ".pk_detail,"
				+ getAlias("gl_detail") + ".detailindex,");
		sql.append(getAlias("gl_detail") + ".explanation,"
				+ getAlias("gl_detail") + ".price,");
		sql.append(getAlias("gl_detail") + ".excrate1,"
				+ getAlias("gl_detail") + ".excrate2,");
		sql.append(
				getAlias("gl_detail") + ".oppositesubj,"
						+ getAlias("gl_detail") + ".debitquantity,");
		sql.append(getAlias("gl_detail")
				+ ".creditquantity," + getAlias("gl_detail") + ".debitamount,");

		sql.append(getAlias("gl_detail")
				+ ".creditamount," + getAlias("gl_detail") + ".fracdebitamount,");

		sql.append(getAlias("gl_detail") + ".fraccreditamount,"
				+ getAlias("gl_detail") + ".localdebitamount,");

		sql.append(getAlias("gl_detail") + ".localcreditamount,");
		sql.append(getAlias("gl_detail") + ".checkstyle,"
				+ getAlias("gl_detail") + ".checkno,");
		sql.append(getAlias("gl_detail") + ".checkdate,");

		sql.append(getAlias("gl_detail") + ".pk_corp");
		sql.append(" from gl_detail " + getAlias("gl_detail"));
		// 需要连接临时表，那么就一定要用,。因为，先进行了判断。
		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			sql.append(", " + tmpAssTableName);

		if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals(""))
			sql.append(", " + tmpSubjTableName);

		sql.append(" where ");
		// The wherePart from the by-period or by-date helper starts with " and", so it can open
		// the condition list that substring(4) trims.
		StringBuffer strWhere = new StringBuffer(wherePart);

		strWhere.append(" and "
				+ getInSql(getAlias("gl_detail"), "pk_glorgbook", true, queryvo
						.getPk_glorgbook()));

		// With untallied rows included, errors are filtered out only when excluded. With untallied
		// rows excluded, only rows whose pk_managerv is not 'N/A' remain, and no error filter is
		// added.
		if (queryvo.isIncludeUnTallyed()) {
			if (!queryvo.isIncludeError()) {
				strWhere.append(" and ");
				strWhere.append(getAlias("gl_detail") + ".errmessage2 is null ");
			}// if
		} else {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_detail") + ".pk_managerv <> 'N/A'");
		}// else

		strWhere.append(getCurrtypeCondition("gl_detail", queryvo
				.getPk_glorgbook()[0], queryvo.getPk_currtype()));

		// Line-level copies of the voucher filters: discardflagv 'N', dr equal to 0, and
		// voucherkindv neither 2 nor 255.
		strWhere.append(" and " + getAlias("gl_detail") + ".discardflagv = 'N'");
		strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".voucherkindv <> 2");
		strWhere.append(" and " + getAlias("gl_detail")
				+ ".voucherkindv <> 255");

		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
				+ tmpSubjTableName + ".pk_accsubj");

		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			strWhere.append(" and " + getAlias("gl_detail") + ".assid = "
					+ tmpAssTableName + ".assid");

		/*
		 * 对方科目
		 */
		if (queryvo.getPk_oppositeSubjs() != null
				&& queryvo.getPk_oppositeSubjs().length > 0) {

			// Here the opposite-subject keys are matched as substrings of the line's oppositesubj
			// text, whereas getDetailFromVoucher checks the other lines of the same voucher.
			strWhere.append(" and (");
			for (int i = 0; i < queryvo.getPk_oppositeSubjs().length; i++) {
				if (i != 0)
					strWhere.append(" or ");

				strWhere.append(getAlias("gl_detail")
						+ ".oppositesubj like '%"
						+ escapeQuote(queryvo.getPk_oppositeSubjs()[i]) + "%'");
			}

			strWhere.append(")");
		}

		/*
		 * 追加摘要列,与等功能一致
		 */
		if (queryvo.getExplanation() != null) {
			strWhere.append(" and " + getAlias("gl_detail")
					+ ".explanation like  '%" + escapeQuote(queryvo.getExplanation()) + "%'");
		}

		// substring(4) removes the leading " and" of the first condition, so " and x=1 and y=2"
		// becomes " x=1 and y=2".
		sql.append(strWhere.toString().substring(4));

		GlDetailVO[] details = null;

		// The processor gets this query VO, so getResult reads the same date column that was
		// selected above.
		details = (GlDetailVO[]) getBaseDao().executeQuery(sql.toString(),
				new DetailResultSetProcessor(queryvo));

		return details;
	}

	/**
	 * 执行语句的类方法
	 * 
	 * @param sql
	 *            sql语句串值
	 * @throws BusinessException
	 */
	public void execSql(String sql) throws BusinessException {
		// Runs the statement as an update through the shared BaseDAO and returns nothing.
		getBaseDao().executeUpdate(sql);
	}

	/**
	 * 过虑币种条件方法
	 * 
	 * @param strTableName
	 *            表名
	 * @param strPkglorgbook
	 *            账簿PK
	 * @param strPk_currtype
	 *            币种PK
	 * @return 币种条件sql
	 * @throws BusinessException
	 */
	private String getCurrtypeCondition(String strTableName,
			String strPkglorgbook, String strPk_currtype)
			throws BusinessException {

		// Three outcomes. A null or blank value, or a value equal to one localized string, adds no
		// condition. A value equal to a second localized string excludes the main currency of the
		// given book, looked up through GLOrgBookAcc. Anything else adds an equality on that
		// currency key. A non-empty result begins with " and".
		if ((strPk_currtype == null)
				|| strPk_currtype.trim().equals("")
				|| strPk_currtype.trim().equals(
						NCLangResOnserver.getInstance().getStrByID(
								"2002033381", "UPP2002033381-000024")))
			return "";
		else if (strPk_currtype.equals(NCLangResOnserver.getInstance()
				.getStrByID("2002033381", "UPP2002033381-000025")))
			// 排除账簿本位币
			return " and " + getAlias(strTableName) + ".pk_currtype<>'"
					+ GLOrgBookAcc.getGLBookVOByPk_GlOrgBook(strPkglorgbook)
							.getPk_main_currtype() + "'";
		else
			return " and " + getAlias(strTableName) + ".pk_currtype='"
					+ strPk_currtype + "'";
	}

	/**
	 * 通过实时凭证，按照日期取凭证明细的查询方式
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @return GlDetailVO[] 凭证明细数组
	 * @exception SQLException
	 * @throws BusinessException
	 */
	private GlDetailVO[] getDetailByDateFromRtvouch(GlQueryVO queryvo,
			Hashtable h) throws SQLException, BusinessException {
		// 添加会计日期条件

		StringBuffer strWhere = new StringBuffer("");

		// Real-time vouchers are filtered on prepareddate whatever the signature-date flag says;
		// getDapDetail selects signdatev as a null literal.
		String dateBase = "prepareddate";
		// 起始日期
		if ((queryvo.getDate() != null)
				&& !(queryvo.getDate().toString().trim().equals(""))) {
			strWhere.append(" and " + getAlias("dap_rtvouch") + "." + dateBase
					+ ">='" + queryvo.getDate() + "'");
		}// if
		// 结束日期
		if ((queryvo.getEndDate() != null)
				&& !(queryvo.getEndDate().toString().trim().equals(""))) {
			if (queryvo.isIncludeLast()) {
				strWhere.append(" and " + getAlias("dap_rtvouch") + "."
						+ dateBase + "<='" + queryvo.getEndDate() + "'");
			} else {
				strWhere.append(" and " + getAlias("dap_rtvouch") + "."
						+ dateBase + "<'" + queryvo.getEndDate() + "'");
			}
		}// if

		return getDapDetail(queryvo, h, strWhere.toString());
	}

	/**
	 * 通过实时凭证，按照期间取凭证明细的查询方式
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @return GlDetailVO[] 凭证明细数组
	 * @exception SQLException
	 * @throws BusinessException
	 */
	private GlDetailVO[] getDetailByPeriodFromRtvouch(GlQueryVO queryvo,
			Hashtable h) throws SQLException, BusinessException {
		// 添加会计期间条件

		// 查询起始期间
		StringBuffer strWhere = new StringBuffer("");
		// Both bounds are inclusive, as in getDetailByPeriodFromVoucher, but they apply to the
		// real-time header's year and period columns.
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".year='"
				+ queryvo.getYear() + "' ");

		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='"
				+ queryvo.getPeriod() + "' ");

		// 查询结束期间（包括结束期间数据）
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period<='"
				+ queryvo.getEndPeriod() + "' ");

		return getDapDetail(queryvo, h, strWhere.toString());
	}

	private PubDAO getPubDao() {
		if (pubDao == null)
			pubDao = new PubDAO();
		return pubDao;
	}

	/**
	 * 从余额表取某个会计期间的已记账发生额
	 * 
	 * @param qryvo
	 *            查询条件VO
	 * @param wherePart
	 *            附加的条件语句（未使用）
	 * @param h
	 *            辅助查询信息（临时表名）
	 * @return 余额VO数组
	 */
	private GlBalanceVO[] getOccurTalliedFromBalance(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		String endSql = null;
		StringBuffer sql = new StringBuffer();
		GlBalanceVO[] resultVOs = null;

		// Group columns come from getGroupSql with the gl_balan alias.
		String grpSql = getGroupSql("gl_balance", qryvo.getGroupFields());

		// Same random hint comment when the database type is 1.
		Random rad = new Random(); // for debug
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
		} else
			sql.append("select distinct ");

		sql.append(grpSql);

		sql.append(",sum(" + getAlias("gl_balance") + ".debitquantity) debitquantitysum");
		sql.append(",sum(" + getAlias("gl_balance") + ".creditquantity) creditquantitysum");

		sql.append(",sum(" + getAlias("gl_balance") + ".debitamount) debitamountsum");
		sql.append(",sum(" + getAlias("gl_balance") + ".creditamount) creditamountsum");

		sql.append(",sum(" + getAlias("gl_balance") + ".fracdebitamount) fracdebitamountsum");
		sql.append(",sum(" + getAlias("gl_balance") + ".fraccreditamount) fraccreditamountsum");

		sql.append(",sum(" + getAlias("gl_balance") + ".localdebitamount) localdebitamountsum");
		sql.append(",sum(" + getAlias("gl_balance") + ".localcreditamount) localcreditamountsum");

		sql.append(" from  gl_balance " + getAlias("gl_balance"));

		String tmpSubjTableName = null;
		String assTable = null;

		if (h != null && h.get("ass") != null) {
			assTable = (String) h.get("ass");
			sql.append(" , " + assTable);
		}
		if (h != null && h.get("curVerSubjTable") != null) {
			tmpSubjTableName = (String) h.get("curVerSubjTable");
			sql.append(", " + tmpSubjTableName);
		}

		sql.append(" where ");
		sql.append(getInSql(getAlias("gl_balance"), "pk_glorgbook", true, qryvo
				.getPk_glorgbook()));

		// The period range is on free1: from the start period, up to the end period inclusive only
		// with include-last. "01" to "03" without include-last reads "01" and "02".
		sql.append(" and " + getAlias("gl_balance") + ".year='"
				+ qryvo.getYear() + "'");
		sql.append(" and " + getAlias("gl_balance") + ".free1>='"
				+ qryvo.getPeriod() + "'");
		sql.append(" and ");
		if (!qryvo.isIncludeLast())
			sql.append(getAlias("gl_balance") + ".free1<'" + qryvo.getEndPeriod()
					+ "'");
		else
			sql.append(getAlias("gl_balance") + ".free1<='"
					+ qryvo.getEndPeriod() + "'");

		// 过虑币种条件
		sql.append(getCurrtypeCondition("gl_balance", qryvo.getPk_glorgbook()[0],
				qryvo.getPk_currtype()));

		// The subject join is always added, so h must name curVerSubjTable here too.
		sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj ="
				+ tmpSubjTableName + ".pk_accsubj");
		if (assTable != null)
			sql.append(" and " + getAlias("gl_balance") + ".assid = " + assTable
					+ ".assid");

		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			sql.append(" order by ");
			sql.append(grpSql);
		}

		List paraList = (List) getPubDao().queryVOsBySql(GlBalanceVO.class,
				new GlBalanceMeta(), sql.toString());
		
		Vector vecResult = new Vector(paraList);

		// computeSum regroups rows that SQL has already grouped; with group code 19 it also sends
		// null assids through the "null" placeholder and back.
		resultVOs = computeSum(vecResult, qryvo.getGroupFields());

		return resultVOs;

	}

	/**
	 * 取某个会计区间的发生额 加入辅助核算的查询
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getOccurByPeriod(GlQueryVO qryvo, String wherePart,
			Hashtable h) throws Exception {
		// With transfers included, tallied figures come from the balance table, topped up with
		// untallied voucher rows (pk_manager 'N/A') when requested. With transfers excluded, every
		// figure comes from vouchers, because only the voucher query filters out pk_system 'TR'.
		GlBalanceVO[] balancevo = null;
		if (qryvo.isIncludeTransfer()) {
			// 查询余额表
			GlBalanceVO[] Tallied = getOccurTalliedFromBalance(qryvo, null, h);

			// 包含未记账数时再合并凭证表数据
			if (qryvo.isIncludeUnTallyed()) {
				// 查询凭证表-》unTallied
				GlBalanceVO[] unTallied = getOccurByPeriodFromVoucher(qryvo,
						" and " + getAlias("gl_voucher") + ".pk_manager = 'N/A'", h);

				// The shared wizard is set up again before each concat: rows match on the group
				// codes, GlBalanceVO is the left class, and this DAO, whose dealBothVO adds two
				// VOs' amounts, is registered as listener.
				getWizard().setMatchingIndex(qryvo.getGroupFields());
				getWizard().addWizardListenter(this);
				getWizard().setLeftClass(GlBalanceVO.class);

				Object[] tmp = getWizard().concat(
						(IVoAccess[]) Tallied, (IVoAccess[]) unTallied, true);

				// concat returns Object[], so the elements are copied into a typed GlBalanceVO
				// array.
				balancevo = new GlBalanceVO[tmp.length];
				System.arraycopy(tmp, 0, balancevo, 0, tmp.length);
			} else {
				balancevo = Tallied;

			}// else
		}// if
		else {
			// 凭证表
			balancevo = getOccurByPeriodFromVoucher(qryvo, null, h);
		}// else

		return balancevo;
	}

	/**
	 * 取某个会计区间的的余额 加入辅助核算的查询
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getBalanceByPeriod(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		// Any of these conditions sends the query to the voucher tables.
		// getOccurTalliedFromBalance filters on none of opposite subjects, adjust-only data,
		// explanation, transfers or errors, so the balance table cannot answer such a query.
		GlBalanceVO[] balancevo = null;
		boolean blnFromVoucher = false;
		if ((qryvo.getPk_oppositeSubjs() != null)
				&& (qryvo.getPk_oppositeSubjs().length > 0))
			blnFromVoucher = true;
		if ((qryvo.getIsOnlyAdjustPeriodData() != null)
				&& qryvo.getIsOnlyAdjustPeriodData())
			blnFromVoucher = true;
		if ((qryvo.getExplanation() != null)
				&& !(qryvo.getExplanation().trim().equals("")))
			blnFromVoucher = true;
		if (!qryvo.isIncludeTransfer())
			blnFromVoucher = true;

		if (!qryvo.isIncludeError())
			blnFromVoucher = true;

		if (blnFromVoucher)// 从凭证取
		{
			balancevo = getOccurByPeriodFromVoucher(qryvo, null, h);
		} else {
			// 查询余额表
			GlBalanceVO[] Tallied = getOccurTalliedFromBalance(qryvo, null, h);

			GlQueryVO newQryvo0 = (GlQueryVO) qryvo.clone();
			newQryvo0.setPeriod("01");
			// 包含未记账数时再合并凭证表数据
			if (qryvo.isIncludeUnTallyed()) {
				// 查询凭证表-》unTallied
				GlBalanceVO[] unTallied = getOccurByPeriodFromVoucher(qryvo,
						" and " + getAlias("gl_voucher") + ".pk_manager = 'N/A'", h);

				getWizard().setMatchingIndex((qryvo.getGroupFields()));

				getWizard().addWizardListenter(this);
				getWizard().setLeftClass(GlBalanceVO.class);

				Object[] tmp = getWizard().concat(
						(IVoAccess[]) Tallied, (IVoAccess[]) unTallied, true);

				balancevo = new GlBalanceVO[tmp.length];
				System.arraycopy(tmp, 0, balancevo, 0, tmp.length);

			} else {
				balancevo = Tallied;
			}// else
		}// else

		return balancevo;
	}

	/**
	 * 从凭证表按期间取发生额
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getOccurByPeriodFromVoucher(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		StringBuffer strSqlWhere = new StringBuffer();

		strSqlWhere.append(" and " + getAlias("gl_detail") + ".yearv='"
				+ qryvo.getYear() + "' ");

		// Periods compare as strings, which orders correctly for codes of equal length: "01" to
		// "03" without include-last reads "01" and "02".
		strSqlWhere.append(" and " + getAlias("gl_detail") + ".free6>='"
				+ qryvo.getPeriod() + "' ");

		// 是否包括结束期间数据
		strSqlWhere.append(" and ");
		if (!qryvo.isIncludeLast())
			strSqlWhere.append(getAlias("gl_detail") + ".free6<'"
					+ qryvo.getEndPeriod() + "' ");
		else
			strSqlWhere.append(getAlias("gl_detail") + ".free6<='"
					+ qryvo.getEndPeriod() + "' ");

		// wherePart is added after the period range, as with the pk_manager = 'N/A' filter used
		// when merging untallied vouchers.
		if (wherePart != null)
			strSqlWhere.append(wherePart);

		return getOccurFromVoucher(qryvo, strSqlWhere.toString(), h);

	}

	/**
	 * 从凭证表按日期取发生额
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param wherePart
	 *            附加的条件语句（未使用）
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getOccurByDateFromVoucher(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		StringBuffer strSqlWhere = new StringBuffer();

		String dateBase = null;

		// The signature-date flag picks signdatev or prepareddatev on the line table. Each bound
		// is added only when its date is non-null and not blank, so a missing bound leaves that
		// side of the range open.
		if (qryvo.getIsQueryBySignatureDate() != null
				&& qryvo.getIsQueryBySignatureDate().booleanValue())
			dateBase = "signdatev";
		else
			dateBase = "prepareddatev";

		// 起始日期
		if ((qryvo.getDate() != null)
				&& !(qryvo.getDate().toString().trim().equals(""))) {
			strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase
					+ ">='" + qryvo.getDate() + "'");
		}// if
		// 结束日期
		if ((qryvo.getEndDate() != null)
				&& !(qryvo.getEndDate().toString().trim().equals(""))) {
			if (qryvo.isIncludeLast()) {
				strSqlWhere.append(" and " + getAlias("gl_detail") + "."
						+ dateBase + "<='" + qryvo.getEndDate() + "'");
			} else {
				strSqlWhere.append(" and " + getAlias("gl_detail") + "."
						+ dateBase + "<'" + qryvo.getEndDate() + "'");
			}
		}// if

		return getOccurFromVoucher(qryvo, strSqlWhere.toString(), h);

	}

	/**
	 * 通过凭证主表与分录表查询明细（支持扩展查询条件）
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @param wherepartsql
	 *            附加的条件语句
	 * @return GlDetailVO[] 凭证明细数组
	 * @throws SQLException
	 * @throws BusinessException
	 */
	private GlDetailVO[] getDetailFromVoucher(GlQueryVO queryvo, Hashtable h,
			String wherepartsql) throws SQLException, BusinessException {
		// Reads lines joined to their voucher headers, using the column aliases getResult expects.
		// It applies the standard voucher filters, an opposite-subject check, the explanation, the
		// GlQueryVOEx extras and a period or prepared-date range, and adds wherepartsql last.
		String[] pk_glorgbooks = queryvo.getPk_glorgbook();
		String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
		String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
		String strPk_currtype = queryvo.getPk_currtype();
		int[] groupFields = queryvo.getGroupFields();
		boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
		boolean blnIncludeError = queryvo.isIncludeError();
		String strExplanation = queryvo.getExplanation();
		boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
		UFBoolean isQueryBySignDate = null;
		String[] endSql = null;
		StringBuffer sql = new StringBuffer();
		String tmpSubjTableName = null;
		String tmpAssTableName = null;

		if (h != null && h.get("ass") != null)
			tmpAssTableName = (String) h.get("ass");

		if (h != null && h.get("curVerSubjTable") != null)
			tmpSubjTableName = (String) h.get("curVerSubjTable");

		Random rad = new Random(); // for debug
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
		} else
			sql.append("select distinct ");

		// Header columns are aliased to the labels getResult reads; for example, year becomes
		// yearv and no becomes nov.
		sql.append(getAlias("gl_voucher") + ".pk_glorgbook,"
				+ getAlias("gl_voucher") + ".year yearv,");
		sql.append(getAlias("gl_voucher") + ".period periodv,"
				+ getAlias("gl_detail") + ".pk_accsubj,");
		sql.append(getAlias("gl_detail") + ".pk_currtype,"
				+ getAlias("gl_detail") + ".assid,");
		sql.append(getAlias("gl_voucher") + ".pk_voucher,"
				+ getAlias("gl_voucher") + ".pk_vouchertype pk_vouchertypev,");
		sql.append(getAlias("gl_voucher") + ".pk_manager pk_managerv,");

		if (queryvo.getIsQueryBySignatureDate() != null
				&& queryvo.getIsQueryBySignatureDate().booleanValue())
			sql.append(getAlias("gl_voucher") + ".signdate signdatev,");
		else
			sql.append(getAlias("gl_voucher") + ".prepareddate prepareddatev,");

		sql.append(getAlias("gl_voucher") + ".no nov,");
		sql.append(getAlias("gl_detail") + ".pk_detail,"
				+ getAlias("gl_detail") + ".detailindex,");
		sql.append(getAlias("gl_detail") + ".explanation,"
				+ getAlias("gl_detail") + ".price,");
		sql.append(getAlias("gl_detail") + ".excrate1,"
				+ getAlias("gl_detail") + ".excrate2,");
		sql.append(getAlias("gl_detail") + ".oppositesubj,"
				+ getAlias("gl_detail") + ".debitquantity,");
		sql.append(getAlias("gl_detail") + ".creditquantity,"
				+ getAlias("gl_detail") + ".debitamount,");
		sql.append(getAlias("gl_detail") + ".creditamount,"
				+ getAlias("gl_detail") + ".fracdebitamount,");
		sql.append(getAlias("gl_detail") + ".fraccreditamount,"
				+ getAlias("gl_detail") + ".localdebitamount,");
		sql.append(getAlias("gl_detail") + ".localcreditamount,");
		sql.append(getAlias("gl_detail") + ".checkstyle,"
				+ getAlias("gl_detail") + ".checkno,");
		sql.append(getAlias("gl_detail") + ".checkdate,");
		sql.append(getAlias("gl_detail") + ".pk_corp");
		sql.append(" from gl_detail " + getAlias("gl_detail")
				+ ",gl_voucher " + getAlias("gl_voucher"));
		// 需要连接临时表，那么就一定要用,。因为，先进行了判断。
		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			sql.append(", " + tmpAssTableName);

		if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals(""))
			sql.append(", " + tmpSubjTableName);

		sql.append(" where ");
		StringBuffer strWhere = new StringBuffer();

		strWhere.append(" and "
				+ getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
						pk_glorgbooks));

		if (!bIncludeUnTally) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
		}

		if (!blnIncludeError) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") + ".errmessage is null ");
		}

		strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0],
				strPk_currtype));

		strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
		strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
		// Besides voucherkind 255, voucherkind 2 is also excluded here, as in getDetail and unlike
		// the aggregate voucher query.
		strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
		strWhere.append(" and " + getAlias("gl_voucher")
				+ ".voucherkind <> 255");
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= "
				+ getAlias("gl_voucher") + ".pk_voucher");
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
				+ tmpSubjTableName + ".pk_accsubj");

		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			strWhere.append(" and " + getAlias("gl_detail") + ".assid = "
					+ tmpAssTableName + ".assid");

		/*
		 * 对方科目：同一凭证中方向相反的分录科目
		 */
		if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
			// Opposite subjects by code: a line qualifies when another line of the same voucher,
			// with a different direction, posts to a subject in a requested book whose code starts
			// with one of the given codes.
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="
					+ getAlias("gl_detail")
					+ ".pk_voucher and detail2.direction<>"
					+ getAlias("gl_detail")
					+ ".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "";
			for (int i = 0; i < stroppositeSubjs.length; i++)
				s = s + "subjcode like '" + escapeQuote(stroppositeSubjs[i]) + "%' or ";
			// Cuts the final three characters "or ", so "subjcode like '1001%' or " becomes
			// "subjcode like '1001%' ".
			s = s.substring(0, s.length() - 3);
			strWhere.append(s + ")");
			strWhere.append(" and pk_glorgbook in ("
					+ SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		} else if (strPk_oppositeSubjs != null
				&& strPk_oppositeSubjs.length > 0) {
			// Opposite subjects by key: the same correlated check, but comparing subjcode with the
			// given list through IN.
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="
					+ getAlias("gl_detail")
					+ ".pk_voucher and detail2.direction<>"
					+ getAlias("gl_detail")
					+ ".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "subjcode in ("
					+ SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")";
			strWhere.append(s + ")");
			strWhere.append(" and pk_glorgbook in ("
					+ SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		}

		/*
		 * 追加摘要列
		 */
		if (strExplanation != null) {
			strWhere.append(" and " + getAlias("gl_detail")
					+ ".explanation like  '%" + escapeQuote(strExplanation) + "%'");
		}

		// 扩展查询条件：出纳、制单、审核、记账人、来源系统、凭证类别、凭证号范围
		String wherepart = "";
		// Extended filters apply only to a GlQueryVOEx. Each list is rendered by
		// SQL_Translator.getStrInSQL, and the voucher number bounds are embedded as bare values.
		if (queryvo instanceof GlQueryVOEx) {
			GlQueryVOEx qvo = (GlQueryVOEx) queryvo;
			if (qvo.getPk_casher() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_casher in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";
			if (qvo.getPk_prepared() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_prepared in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";
			if (qvo.getPk_checked() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_checked in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
			if (qvo.getPk_tally() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_manager in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
			if (qvo.getPk_system() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_system in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
			if (qvo.getPk_vouchertype() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".pk_vouchertype in ("
						+ SQL_Translator.getStrInSQL(qvo.getPk_vouchertype())
						+ ") ";
			if (qvo.getVoucherNoFrom() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".no >=" + qvo.getVoucherNoFrom() + " ";
			if (qvo.getVoucherNoTo() != null)
				wherepart = wherepart + " and " + getAlias("gl_voucher")
						+ ".no <=" + qvo.getVoucherNoTo() + " ";
		}

		StringBuffer strSqlWhere = new StringBuffer();
		// Period mode filters the header's year and free1 columns, with the same include-last rule
		// as the aggregate queries.
		if (queryvo.isQueryByPeriod()) {
			strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year='"
					+ queryvo.getYear() + "' ");
			strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>='"
					+ queryvo.getPeriod() + "' ");
			strSqlWhere.append(" and ");
			if (!queryvo.isIncludeLast())
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<'"
						+ queryvo.getEndPeriod() + "' ");
			else
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<='"
						+ queryvo.getEndPeriod() + "' ");

			// The adjust-only option keeps vouchers whose free1 differs from their period column.
			if (queryvo.getIsOnlyAdjustPeriodData() != null
					&& queryvo.getIsOnlyAdjustPeriodData()) {
				strSqlWhere.append(" and ");
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
						+ getAlias("gl_voucher") + ".period ");
			}
		} else {
			// Date mode filters the header's prepareddate column, whichever date column was
			// selected above.
			UFDate strBeginDate = queryvo.getDate();
			UFDate strEndDate = queryvo.getEndDate();
			// 起始日期
			if (strBeginDate != null
					&& !strBeginDate.toString().trim().equals("")) {
				strSqlWhere.append(" and " + getAlias("gl_voucher")
						+ ".prepareddate>='" + strBeginDate + "'");
			}
			// 结束日期
			if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
				if (queryvo.isIncludeLast()) {
					strSqlWhere.append(" and " + getAlias("gl_voucher")
							+ ".prepareddate<='" + strEndDate + "'");
				} else {
					strSqlWhere.append(" and " + getAlias("gl_voucher")
							+ ".prepareddate<'" + strEndDate + "'");
				}
			}

			if (queryvo.getIsOnlyAdjustPeriodData() != null
					&& queryvo.getIsOnlyAdjustPeriodData()) {
				strSqlWhere.append(" and ");
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
						+ getAlias("gl_voucher") + ".period ");
			}
		}

		// The pieces go in this order: base filters, extended filters, time range, then the
		// caller's wherepartsql; substring(4) then trims the leading " and".
		wherepart = wherepart + strSqlWhere.toString();
		strWhere.append(wherepart);
		strWhere.append(wherepartsql);

		sql.append(strWhere.toString().substring(4));

		GlDetailVO[] details = (GlDetailVO[]) getBaseDao().executeQuery(
				sql.toString(), new DetailResultSetProcessor(queryvo));

		// 未按辅助核算查询时，所有明细使用第一条的辅助核算信息
		if (tmpAssTableName == null && details != null && details.length > 0) {
			String sameassid = details[0].getAssid();
			AssVO[] sameass = details[0].getAss();
			for (int i = 0; i < details.length; i++) {
				details[i].setAssid(sameassid);
				details[i].setAss(sameass);
			}
		}

		return details;
	}

	/**
	 * 从实时凭证表（dap_rtvouch）查询明细
	 * 
	 * @param queryvo
	 *            查询条件
	 * @param h
	 *            查询辅助参数
	 * @param wherePart
	 *            附加的条件语句
	 * @throws SQLException
	 * @throws BusinessException
	 */
	private GlDetailVO[] getDapDetail(GlQueryVO queryvo, Hashtable h,
			String wherePart) throws SQLException, BusinessException {
		String[] endSql = null;
		StringBuffer sql = new StringBuffer();
		String tmpSubjTableName = null;
		String tmpAssTableName = null;

		if (h != null && h.get("ass") != null)
			tmpAssTableName = (String) h.get("ass");

		if (h != null && h.get("curVerSubjTable") != null)
			tmpSubjTableName = (String) h.get("curVerSubjTable");

		Random rad = new Random(); // for debug
		if (getDBtype() == 1) {
			sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
		} else
			sql.append("select distinct ");

		// The book key comes from bd_glorgbook, which is joined below on the header's pk_glbook
		// and pk_glorg columns.
		sql.append("bd_glorgbook.pk_glorgbook, ");

		sql.append(getAlias("dap_rtvouch") + ".year yearv,");
		// Real-time columns are renamed to the labels getResult reads: fk_accsubj to pk_accsubj,
		// id to assid, type to pk_vouchertypev, iindex to detailindex, and the quality columns to
		// debitquantity and creditquantity.
		sql.append(getAlias("dap_rtvouch") + ".period periodv,"
				+ getAlias("dap_rtvouch_b") + ".fk_accsubj pk_accsubj,");
		sql.append(getAlias("dap_rtvouch_b") + ".pk_currtype,"
				+ getAlias("dap_rtvouch_b") + ".id assid,");
		sql.append(getAlias("dap_rtvouch") + ".pk_voucher,"
				+ getAlias("dap_rtvouch") + ".type pk_vouchertypev,");
		// Columns that real-time vouchers do not supply are selected as literal nulls, so the
		// shared processor can still read them by label.
		sql.append("null as pk_managerv,");
		sql.append(getAlias("dap_rtvouch") + ".prepareddate prepareddatev,");
		sql.append("null as signdatev,");

		sql.append("null as nov,");
		sql.append(getAlias("dap_rtvouch_b") + ".pk_detail,"
				+ getAlias("dap_rtvouch_b") + ".iindex detailindex,");
		sql.append(getAlias("dap_rtvouch_b") + ".explanation,"
				+ getAlias("dap_rtvouch_b") + ".price,");
		sql.append(getAlias("dap_rtvouch_b") + ".excrate1,"
				+ getAlias("dap_rtvouch_b") + ".excrate2,");
		sql.append("null as oppositesubj,");
		sql.append(getAlias("dap_rtvouch_b")
				+ ".debitaquality debitquantity," + getAlias("dap_rtvouch_b") + ".creditquality creditquantity,");

		sql.append(getAlias("dap_rtvouch_b")
				+ ".debitamount," + getAlias("dap_rtvouch_b") + ".creditamount,");

		sql.append(getAlias("dap_rtvouch_b") + ".fracdebitamount,"
				+ getAlias("dap_rtvouch_b") + ".fraccreditamount,");

		sql.append(getAlias("dap_rtvouch_b") + ".localdebitamount,"
				+ getAlias("dap_rtvouch_b") + ".localcreditamount, ");
		sql.append("null as checkstyle, null as checkno, null as checkdate, ");

		sql.append(getAlias("dap_rtvouch") + ".pk_corp");
		sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ","
				+ "dap_rtvouch " + getAlias("dap_rtvouch"));
		// 需要连接临时表，那么就一定要用,。因为，先进行了判断。
		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			sql.append(", " + tmpAssTableName);

		if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals(""))
			sql.append(", " + tmpSubjTableName);

		sql.append(",bd_glorgbook ");

		sql.append(" where ");
		StringBuffer strWhere = new StringBuffer(wherePart);

		// The book filter is placed on bd_glorgbook; the currency condition applies to the line
		// table and uses the first requested book.
		strWhere.append(" and "
				+ getInSql("bd_glorgbook", "pk_glorgbook", true, queryvo
						.getPk_glorgbook()));

		strWhere.append(getCurrtypeCondition("dap_rtvouch_b", queryvo
				.getPk_glorgbook()[0], queryvo.getPk_currtype()));

		// Only dr equal to 0 is filtered here; no tally, error, discard or voucher-kind filters
		// apply to real-time vouchers.
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");

		strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".pk_voucher= "
				+ getAlias("dap_rtvouch") + ".pk_voucher");

		strWhere.append(" and " + getAlias("dap_rtvouch_b")
				+ ".fk_accsubj = " + tmpSubjTableName + ".pk_accsubj");

		if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
			strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = "
					+ tmpAssTableName + ".assid");

		strWhere.append(" and " + getAlias("dap_rtvouch")
				+ ".pk_glbook= bd_glorgbook.pk_glbook");
		strWhere.append(" and " + getAlias("dap_rtvouch")
				+ ".pk_glorg= bd_glorgbook.pk_glorg");

		sql.append(strWhere.toString().substring(4));

		GlDetailVO[] details = null;

		details = (GlDetailVO[]) getBaseDao().executeQuery(sql.toString(),
				new DetailResultSetProcessor(queryvo));

		return details;
	}

	/**
	 * Aggregate counterpart of getDapDetail: it sums real-time line amounts per group column
	 * through SQL, maps the rows with DapBalanceMeta, and regroups them with computeSum.
	 */
	private GlBalanceVO[] getOccurFromRtvouch(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		// endSql follows the same null-prefix pattern as getOccurFromVoucher, but a null endSql is
		// replaced with an empty string, so an empty group list adds no group by.
		String endSql = null;
		StringBuffer sql = new StringBuffer();
		int bufferSize = 300;
		/*
		 * 临时表集合中的第一个为辅助核算项的临时表，后面的是Where条件
		 */
		String subjTempTableName = null;
		String assTempTableName = null;

		if (h != null && h.get("ass") != null) {
			assTempTableName = (String) h.get("ass");
		}

		if (h != null && h.get("curVerSubjTable") != null) {
			subjTempTableName = (String) h.get("curVerSubjTable");
		}

		boolean blnGrpBySubj = false;
		// 获得从哪些字段进行分组
		String grpSql = " ";
		// Group codes map to real-time columns, with 4 to fk_accsubj, 19 to id and 31 to
		// bd_glorgbook.pk_glorgbook; codes not in this switch add nothing.
		for (int i = 0; i < qryvo.getGroupFields().length; i++) {
			switch (qryvo.getGroupFields()[i]) {
			case 0:
				grpSql = grpSql + getAlias("dap_rtvouch") + ".pk_corp,";
				break;
			case 2:
				grpSql = grpSql + getAlias("dap_rtvouch") + ".year,";
				break;
			case 3:
				grpSql = grpSql + getAlias("dap_rtvouch") + ".period,";
				break;
			case 4:
				grpSql = grpSql + getAlias("dap_rtvouch_b") + ".fk_accsubj,";
				break;
			case 7:
				grpSql = grpSql + getAlias("dap_rtvouch_b") + ".pk_currtype,";
				break;
			case 19:
				grpSql = grpSql + getAlias("dap_rtvouch_b") + ".id,";
				break;
			case 31:
				grpSql = grpSql + getAlias("bd_glorgbook") + ".pk_glorgbook,";
				break;
			}// switch
		}// for

		/*
		 * 准备查询语句
		 */
		// 去掉末尾的逗号
		grpSql = grpSql.substring(0, grpSql.length() - 1);

		// No random hint comment is added here; both branches produce a plain select.
		if (getDBtype() == 1) {
			sql.append("select    ");
		} else
			sql.append("select ");
		sql.append(grpSql);

		sql.append(",sum(" + getAlias("dap_rtvouch_b")
				+ ".debitaquality) debitquantitysum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b")
				+ ".creditquality) creditquantitysum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b")
				+ ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b")
				+ ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b")
				+ ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b")
				+ ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b")
				+ ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b")
				+ ".localcreditamount) localcreditamountsum");

		sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ","
				+ "dap_rtvouch " + getAlias("dap_rtvouch"));

		// 需要连接临时表，那么就一定要用,。因为，先进行了判断。

		if (assTempTableName != null && !assTempTableName.trim().equals(""))
			sql.append("," + assTempTableName);

		if (subjTempTableName != null && !subjTempTableName.trim().equals(""))
			sql.append("," + subjTempTableName);

		sql.append(",bd_glorgbook ");
		sql.append(" where ");

		StringBuffer strWhere = new StringBuffer();
		// wherePart comes first and must begin with " and", which substring(4) removes when the
		// statement is assembled.
		strWhere.append(wherePart);

		strWhere.append(" and "
				+ getInSql("bd_glorgbook", "pk_glorgbook", true, qryvo
						.getPk_glorgbook()));
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");

		strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_voucher= "
				+ getAlias("dap_rtvouch_b") + ".pk_voucher");

		strWhere.append(" and " + getAlias("dap_rtvouch_b")
				+ ".fk_accsubj = " + subjTempTableName + ".pk_accsubj");
		strWhere.append(getCurrtypeCondition("dap_rtvouch_b", qryvo
				.getPk_glorgbook()[0], qryvo.getPk_currtype()));

		if (assTempTableName != null)
			strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = "
					+ assTempTableName + ".assid");

		strWhere.append(" and " + getAlias("dap_rtvouch")
				+ ".pk_glbook= bd_glorgbook.pk_glbook");
		strWhere.append(" and " + getAlias("dap_rtvouch")
				+ ".pk_glorg= bd_glorgbook.pk_glorg");

		if (!grpSql.trim().equals("")) {
			endSql = endSql + " group by ";
			endSql = endSql + grpSql;
			endSql = endSql + " order by ";
			endSql = endSql + grpSql;
		}
		// 插入条件与分组字段后缀

		List paraList = (List) getPubDao().queryVOsBySql(GlBalanceVO.class,
				new DapBalanceMeta(),
				sql.toString() + strWhere.substring(4)
						+ (endSql == null ? "" : endSql.substring(4)));
		
		Vector vecResult = new Vector(paraList);
		GlBalanceVO[] resultVOs = computeSum(vecResult, qryvo.getGroupFields());

		return resultVOs;
	}

	/**
	 * 从实时凭证表按期间取发生额
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param wherePart
	 *            附加的条件语句（未使用）
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getOccurByPeriodFromRtvoucher(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		// Same range rule as the ledger voucher query, applied to the real-time header's year and
		// period columns; getBeginBalance and getEndBalance pass clones whose start period is "00"
		// or "01".
		StringBuffer strSqlWhere = new StringBuffer();

		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".year='"
				+ qryvo.getYear() + "' ");

		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='"
				+ qryvo.getPeriod() + "' ");

		// 是否包括结束期间数据
		strSqlWhere.append(" and ");
		if (!qryvo.isIncludeLast())
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<'"
					+ qryvo.getEndPeriod() + "' ");
		else
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<='"
					+ qryvo.getEndPeriod() + "' ");

		return getOccurFromRtvouch(qryvo, strSqlWhere.toString(), h);
	}

	/**
	 * 从实时凭证表按日期取发生额
	 * 
	 * @param qryvo
	 *            GlQueryVO
	 * @param wherePart
	 *            附加的条件语句（未使用）
	 * @param h
	 *            Hashtable
	 * @return GlBalanceVO[]
	 * @exception Exception
	 */
	private GlBalanceVO[] getOccurByDateFromRtvoucher(GlQueryVO qryvo,
			String wherePart, Hashtable h) throws Exception {
		// Filters only on prepareddate. A null or blank bound leaves that end of the range open,
		// and the end bound is inclusive only with include-last.
		StringBuffer strSqlWhere = new StringBuffer();
		// 起始日期
		if ((qryvo.getDate() != null)
				&& !(qryvo.getDate().toString().trim().equals(""))) {
			strSqlWhere.append(" and " + getAlias("dap_rtvouch")
					+ ".prepareddate>='" + qryvo.getDate() + "'");
		}// if
		// 结束日期
		if ((qryvo.getEndDate() != null)
				&& !(qryvo.getEndDate().toString().trim().equals(""))) {
			if (qryvo.isIncludeLast()) {
				strSqlWhere.append(" and " + getAlias("dap_rtvouch")
						+ ".prepareddate<='" + qryvo.getEndDate() + "'");
			} else {
				strSqlWhere.append(" and " + getAlias("dap_rtvouch")
						+ ".prepareddate<'" + qryvo.getEndDate() + "'");
			}
		}// if
		return getOccurFromRtvouch(qryvo, strSqlWhere.toString(), h);

	}
}
