/*
 * Builds the SQL text for a general-ledger extended report that totals account amounts and
 * quantities by account and by auxiliary items, together with the row/column pivot layout used to
 * display them. A caller constructs it with the report items, the account column settings, the
 * report VO and the account-book flag, sets the books, the base book and the temporary table name,
 * and then calls getAssistSqlStr. That method returns four statements: the closing balance
 * straight from getConTableSqlStr, and opening, debit and credit as a base query "st" left-joined
 * to an amounts query "tab" on subjcode plus the auxiliary columns from getJoinOn.
 * getResAndConSqlStr is re-run for each piece to turn the item properties into join, filter,
 * select and group-by fragments. The lazily built subject temporary table name (subjtempTbl) and
 * the glorgbooks array are shared state, and the subjorgbook flag "Y" switches between
 * auxiliary-value joins on gl_freevalue and account-book joins on bd_glorgbook.
 */
package nc.bs.gl.querymodel;

import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.bs.pub.SystemException;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.querymodel.AssitLevelVO;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.ColFieldVO;
import nc.vo.gl.querymodel.ColumnSort;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.ExtendreportBVO;
import nc.vo.gl.querymodel.ExtendreportItemVO;
import nc.vo.gl.querymodel.ExtendreportPropVO;
import nc.vo.gl.querymodel.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.ISqlBuilder;
import nc.vo.gl.querymodel.SqlStrVO;
import nc.vo.gl.querymodel.dp.SortHelper;
import nc.vo.gl.sysparam.SystemParamConfig;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;

/**
 * 扩展报表查询 SQL 构造器。
 */
public class SqlBuilder extends ValueObject implements
		ISqlBuilder {
	private static final long serialVersionUID = -6694083979700784848L;
	// 余额方向
	public String BALANCEORIENT_CAPTION = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000102");
	/**
	 * Written as the literal balorient value when the report's balance orientation is "1" and the
	 * row is an opening or closing balance; CREDITFLAG below is used the same way for "-1".
	 */
	public String DEBITFLAG = NCLangRes4VoTransl.getNCLangRes()
			.getStrByID("20021386001", "UPP20021386001-000154");
	public String CREDITFLAG = NCLangRes4VoTransl.getNCLangRes()
			.getStrByID("20021386001", "UPP20021386001-000155");
	// 期初
	public String STATMODE_PERIODINIT = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000160");
	// 期末
	public String STATMODE_PERIODEND = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000161");
	// 借方
	public String STATMODE_DEBIT = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000162");
	// 贷方
	public String STATMODE_CREBIT = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000163");
	public String COLSUMCAPTION = NCLangRes4VoTransl.getNCLangRes()
			.getStrByID("20021386001", "UPP20021386001-000164");
	public String COLSUMNUMCAPTION = NCLangRes4VoTransl
			.getNCLangRes().getStrByID("20021386001", "UPP20021386001-000165");
	public String STATMODECAPTION = NCLangRes4VoTransl.getNCLangRes()
			.getStrByID("20021386001", "UPP20021386001-000166");

	/**
	 * Only the exact value "Y" selects account-book mode; any other value, null included, takes
	 * the auxiliary-item path in every branch that tests it.
	 */
	public String subjorgbook;// 是否使用科目组织方式。

	/**
	 * Report items; each one becomes one auxiliary join, one set of select columns and possibly
	 * one checktype filter, aliased by its position (f1, f2, ...).
	 */
	private ExtendreportItemVO itemvos[] = null;
	/**
	 * Only element 0 is read, to add the account column to the pivot layout in getAssistSqlStr;
	 * null means no account column is added.
	 */
	ExtendreportBVO accsubjvo[] = null;
	/**
	 * Taken from the report VO in the constructors; supplies the opening, debit and closing
	 * condition strings and the voucher, currency and book settings.
	 */
	CondtionVO strSqlCond = null;
	ExtendreportVO reportvo = null;
	/**
	 * Temporary table with typepk/valuepk rows that holds a selection once it reaches 50 entries;
	 * it must be set through setTempTableName before SQL is built.
	 */
	String tempTableName = null;
	/**
	 * Cached name of the enabled-subject temporary table; filled on first need by getAccsubjSqlStr
	 * or getAccsubjstr and reused afterwards.
	 */
	String subjtempTbl = null;
	/**
	 * Selected accounts, read through getPk_bdtable; null or empty means no account restriction by
	 * rule.
	 */
	ExtendreportRuleVO[] accsubjRuleVO = null;

	/**
	 * 总账会计核算账簿。
	 */
	private String[] glorgbooks = null;

	/**
	 * 总账核算账簿。
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getGlorgbooks() {
		return glorgbooks;
	}

	/**
	 * 总账会计核算账簿。
	 * 
	 * @param glorgbooks
	 *            String[]
	 */
	public void setGlorgbooks(String[] glorgbooks) {
		this.glorgbooks = glorgbooks;
	}

	/**
	 * 基准 总账核算账簿。
	 */
	private String pk_baseglorgbook = null;

	/**
	 * 基准 总账核算账簿。
	 * 
	 * @return java.lang.String
	 */
	public String getPk_baseglorgbook() {
		return pk_baseglorgbook;
	}

	/** 基准 总账核算账簿。 @param pk_baseglorgbook String */
	public void setPk_baseglorgbook(String pk_baseglorgbook) {
		this.pk_baseglorgbook = pk_baseglorgbook;
	}

	public SqlBuilder() {
		super();
	}

	/**
	 * Splits str on strDelim and keeps empty fields as empty strings instead of dropping them.
	 * Example: ",a,,b," becomes " ,a, ,b, ", whose tokens trim to "", "a", "", "b", "". Returns
	 * null for null input, and also when no token is found, so callers that take .length need
	 * non-empty input.
	 */
	public static String[] delimString(String str, String strDelim) {
		if (str == null) {
			return null;
		}

		// Padding a leading or trailing delimiter with a space makes StringTokenizer, which skips
		// empty tokens, still return a field for that position.
		if (str.startsWith(strDelim)) {
			str = " " + str;
		}

		if (str.endsWith(strDelim)) {
			str = str + " ";
		}

		// 连续分隔符之间补空格，保证空项也能被切分出来
		while (str.indexOf(strDelim + strDelim) != -1) {
			// A single pass can leave pairs behind: ",,," becomes ", ,," after one replacement, so
			// the loop repeats until no doubled delimiter remains.
			str = StringUtil.replaceAllString(str, strDelim
					+ strDelim, strDelim + " " + strDelim);
		}

		Vector vec = new Vector();
		String[] strs = null;
		// StringTokenizer treats each character of strDelim as a delimiter of its own, which only
		// matches the padding above for one-character delimiters such as ",".
		StringTokenizer st = new StringTokenizer(str, strDelim);

		while (st.hasMoreTokens()) {
			String strTemp = ((String) st.nextToken()).trim();
			vec.addElement(strTemp);
		}

		// With no tokens strs stays null rather than becoming an empty array.
		if (vec.size() != 0) {
			strs = new String[vec.size()];
			vec.copyInto(strs);
		}

		return strs;
	}

	/**
	 * 将值转为 SQL 字符串字面量内容（单引号成对转义）。
	 */
	private static String sqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'B
		// becomes O''B; null comes back unchanged as null.
		return StringUtil.replaceAllString(value, "'", "''");
	}

	/**
	 * Leaves accsubjRuleVO null, so no rule-based account filter is added; newstrSqlCond must be
	 * non-null because its condition VO is read at once.
	 */
	public SqlBuilder(ExtendreportItemVO[] newitemvos,
			ExtendreportBVO[] newaccsubjvo, ExtendreportVO newstrSqlCond,
			String subjorgbook) {
		super();
		this.itemvos = newitemvos;
		this.accsubjvo = newaccsubjvo;
		this.strSqlCond = newstrSqlCond.getCondtionvo();
		this.reportvo = newstrSqlCond;
		this.subjorgbook = subjorgbook;
	}

	/**
	 * Same as the other constructor but also stores the selected-account rules used by the account
	 * filters and the subject temporary table.
	 */
	public SqlBuilder(ExtendreportItemVO[] newitemvos,
			ExtendreportBVO[] newaccsubjvo, ExtendreportVO newstrSqlCond,
			ExtendreportRuleVO[] newRuleVO, String subjorgbook) {
		super();
		this.itemvos = newitemvos;
		this.accsubjvo = newaccsubjvo;
		this.strSqlCond = newstrSqlCond.getCondtionvo();
		this.reportvo = newstrSqlCond;
		this.accsubjRuleVO = newRuleVO;
		this.subjorgbook = subjorgbook;
	}

	/** 重构科目部分Sql */
	private String getAccsubjSqlStr() {
		// Returns the join that binds the movement table d to the account table alias b. When a
		// subject version is set and no table is cached yet, a temporary table of enabled subjects
		// is built through the remote subject service and cached, so later calls reuse it. The
		// version string is split at characters 0-3 and 5-6, so it needs at least seven
		// characters; "abcd-ef" passes "abcd" and "ef".
		if (subjtempTbl == null) {
			if (reportvo.getSubjVersion() != null
					&& (!"".equals(reportvo.getSubjVersion()))) {
				if (accsubjRuleVO != null && accsubjRuleVO.length > 0) {
					// With rules, the selected account pks are passed and the code list is null;
					// the other branch passes codes and null pks instead.
					String[] pks = new String[accsubjRuleVO.length];
					int len = accsubjRuleVO.length;
					for (int k = 0; k < len; k++) {
						pks[k] = accsubjRuleVO[k].getPk_bdtable();
					}
					try {
						subjtempTbl = GLPubProxy
								.getRemoteISubjQry()
								.getEnableSubjTmpTableNew(glorgbooks,
										pk_baseglorgbook,
										reportvo.getSubjVersion().substring(0,
												4),
										reportvo.getSubjVersion().substring(5,
												7), "", null, pks, true, false);
					} catch (BusinessException e) {
						// A BusinessException is only logged, leaving subjtempTbl null so the
						// plain bd_accsubj join below is used.
						Logger.error(e.getMessage(), e);
					}
					
					Logger.debug("科目数量"+accsubjRuleVO.length);
				} else {
					try{
					// Without rules, every account code of the base book at that version is
					// passed.
					AccsubjVO[] vos = GLPubProxy
							.getAccsubjDataQuery().queryAccsubjVos(
									pk_baseglorgbook, null,
									reportvo.getSubjVersion().substring(0, 4),
									reportvo.getSubjVersion().substring(5, 7));
					String[] codes = new String[vos.length];
					for (int i = 0; i < vos.length; i++) {
						codes[i] = vos[i].getSubjcode();
					}
					// An empty book list is replaced by all books that share the base book's
					// subject scheme, and the field itself is updated, so later SQL uses the
					// widened list.
					if (glorgbooks.length == 0) {
						GlorgbookVO[] orgbooks = GLPubProxy
								.getIGLOrgBookAcc()
								.getGLOrgBookVOsByPk_SubjScheme(
										GLPubProxy
												.getIGLOrgBookAcc()
												.getSubjSchemeVOByPk_GlOrgBook(
														pk_baseglorgbook)
												.getPrimaryKey());
						glorgbooks = new String[orgbooks.length];
						for (int i = 0; i < glorgbooks.length; i++) {
							glorgbooks[i] = orgbooks[i].getPrimaryKey();
						}
					}
					
					subjtempTbl = GLPubProxy
							.getRemoteISubjQry().getEnableSubjTmpTableNew(
									glorgbooks, pk_baseglorgbook,
									reportvo.getSubjVersion().substring(0, 4),
									reportvo.getSubjVersion().substring(5, 7),
									"", codes, null, true, false);
					}catch(Exception e){
						// Any failure in this branch is logged and falls back to the plain account
						// table join.
						Logger.error(e.getMessage(), e);
					}
				}
			}
		}
		// Both joins use alias b, which the select, group-by, exists and account filters all refer
		// to.
		if (subjtempTbl != null) {
			return "  inner join " + subjtempTbl
					+ " b  on d.pk_accsubj = b.pk_accsubj   ";
		} else {
			return "  inner join bd_accsubj b  on d.pk_accsubj = b.pk_accsubj   ";

		}
	}

	/**
	 * 给逗号分隔的列名逐个加上 st. 前缀。
	 */
	private String getAlias(String alias) throws Exception {
		// Prefixes each comma-separated column with "st.", e.g. "f1cn,f1check" becomes
		// "st.f1cn,st.f1check"; the last substring drops the trailing comma.
		String joinon = "";
		// delimString returns null for empty input, so at least one column is needed here.
		String[] strs = delimString(alias, ",");
		int len = strs.length;
		for (int i = 0; i < len; i++) {
			joinon = joinon + "st." + strs[i].trim() + ",";
		}
		joinon = joinon.substring(0, joinon.length() - 1);
		return joinon;
	}

	/**
	 * 功能描述:取得辅助账的SQL字符串
	 */
	@Override
	public CacheRotateCrossVO getAssistSqlStr() throws Exception {
		String strPeriodInit = "";
		String strDebit = "";
		String strCrebit = "";
		String strPeriodEnd = "";
		CacheRotateCrossVO rotatevo = null;

		try {
			rotatevo = new CacheRotateCrossVO();

			// The debit condition serves both the debit and the credit statements; the closing
			// condition also acts as the prefix condition for the base query of the other three.
			String periodinitsqlstr = strSqlCond.getPeriodinitsqlstr();
			String debitsqlstr = strSqlCond.getDebitsqlstr();
			String periodendsqlstr = strSqlCond.getPeriodendsqlstr();
			// The closing balance is the one statement returned without the st/tab wrapping.
			strPeriodEnd = getPeriodEndSqlStr(itemvos, periodendsqlstr, strSqlCond, tempTableName);
			// Passing the closing condition as prefixcondtion makes st list every account and
			// auxiliary combination found under it, so each combination also shows up in the
			// opening, debit and credit results, with zero where tab has no row.
			strPeriodInit = getStartPeriodSqlStr(itemvos, periodinitsqlstr,
					strSqlCond, STATMODE_PERIODINIT, periodendsqlstr, tempTableName);
			strDebit = getDebitStr(itemvos, debitsqlstr, strSqlCond,
					STATMODE_DEBIT, periodendsqlstr, tempTableName);
			strCrebit = getCreditStr(itemvos, debitsqlstr, strSqlCond,
					STATMODE_CREBIT, periodendsqlstr, tempTableName);
			rotatevo = getRotateCrossVO(itemvos);
			// Appends the account as one more pivot field with alias subjcode, taking caption,
			// row/column flag and order from the first account column setting.
			if (accsubjvo != null) {
				ColFieldVO[] colFieldVO = new ColFieldVO[rotatevo
						.getColFieldVO().length + 1];
				int len = rotatevo.getColFieldVO().length;
				System.arraycopy(rotatevo.getColFieldVO(), 0, colFieldVO, 0,
						len);
				ColFieldVO colField = new ColFieldVO();
				colField.setColAlias("subjcode");
				colField.setCaption(accsubjvo[0].getColumnname());
				colField.setRowColFlag(accsubjvo[0].getCoordinateflag());
				colField.setSort(accsubjvo[0].getItemorder());
				colFieldVO[len] = colField;
				rotatevo.setColFieldVO(colFieldVO);
				// Flag "0" puts the account on the row axis: it is placed first in the row sorts,
				// strRows is rebuilt in the order SortHelper.getSorts returns, and statmode and
				// balorient are appended again as the last two entries.
				if (accsubjvo[0].getCoordinateflag().equalsIgnoreCase("0")) {
					ColumnSort[] rowSorts = new ColumnSort[rotatevo
							.getRowSorts().length + 1];
					ColumnSort sort = new ColumnSort();
					sort.setColumnnamealias("subjcode");
					sort.setSort(accsubjvo[0].getItemorder());
					rowSorts[0] = sort;
					System.arraycopy(rotatevo.getRowSorts(), 0, rowSorts, 1,
							rotatevo.getRowSorts().length);
					// getSorts is called twice with the same array; the first call only gives the
					// length for the array that leaves two extra slots.
					len = SortHelper.getSorts(rowSorts).length;
					String[] tempStrs = new String[len + 2];
					System.arraycopy(SortHelper.getSorts(rowSorts), 0,
							tempStrs, 0, len);
					tempStrs[len] = "statmode";
					tempStrs[len + 1] = "balorient";
					rotatevo.setStrRows(tempStrs);
				} else {
					// Any other flag puts the account on the column axis, placed first among the
					// column sorts, and strCols is replaced by the sorted result.
					ColumnSort[] colSorts = new ColumnSort[rotatevo
							.getColSorts().length + 1];
					ColumnSort sort = new ColumnSort();
					sort.setColumnnamealias("subjcode");
					sort.setSort(accsubjvo[0].getItemorder());
					colSorts[0] = sort;
					System.arraycopy(rotatevo.getColSorts(), 0, colSorts, 1,
							rotatevo.getColSorts().length);
					rotatevo.setStrCols(SortHelper.getSorts(colSorts));
				}
			}
			rotatevo.setStrStartPeriod(strPeriodInit);
			rotatevo.setStrEndPeriod(strPeriodEnd);
			rotatevo.setStrDebit(strDebit);
			rotatevo.setStrCredit(strCrebit);
			return rotatevo;
		} catch (Exception e) {
			// Rethrown as a plain Exception that carries only the original toString text.
			throw new Exception(e.toString());
		}
	}

	/**
	 *得到辅助项元素
	 */
	public AssitLevelVO[] getAssitLevelVO(ExtendreportItemVO[] items)
			throws Exception {
		// Builds parent/child level entries from items whose first property names a father column;
		// the single-property and multi-property branches both read props[0].
		Vector v = new Vector();
		try {
			// Any exception is swallowed, so the result may cover only the items handled before
			// the failure; it is never null and is empty when nothing qualifies.
			for (int i = 0; i < items.length; i++) {
				// 辅助项元素
				ExtendreportPropVO[] props = items[i].getprops();
				// 存在辅助项元素
				if (props != null && props.length > 0) {
					// 该辅助项只有一个元素
					if (props.length == 1) {
						// 该元素有父元素，才加入辅助项元素集合
						if (props[0].getFathercolumnname() != null
								&& props[0].getFathercolumnname().trim().length() > 0) {
							AssitLevelVO assitvo = new AssitLevelVO();
							assitvo.setChildren(props[0].getColumnname());
							assitvo.setFather(props[0].getFathercolumnname());
							assitvo.setBdtable(props[0].getTablename());
							assitvo.setBdtable(props[0]
									.getPk_extendreportprop());
							v.add(assitvo);
						}
					}
					// 该辅助项有多个元素
					else {
						// 第0个元素有父元素，才加入辅助项元素集合
						if (props[0].getFathercolumnname() != null
								&& props[0].getFathercolumnname().trim().length() > 0) {
							AssitLevelVO assitvo = new AssitLevelVO();
							assitvo.setChildren(props[0].getColumnname());
							assitvo.setFather(props[0].getFathercolumnname());
							assitvo.setBdtable(props[0].getTablename());
							assitvo.setBdtable(props[0]
									.getPk_extendreportprop());
							v.add(assitvo);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		AssitLevelVO[] assistvos = new AssitLevelVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(assistvos);
		}
		return assistvos;
	}

	/**
	 * 功能描述:根据会计科目，辅助核算查询条件，币种和附加条件得到联合表的查询SQL
	 */
	private String getConTableSqlStr(String issubjcode, String strCond,
			String statmode, String fsamount, String fsnum,
			ExtendreportItemVO[] items, CondtionVO condtionvo, String tempTableName)
			throws Exception {
		// Assembles one grouped query in this order: select list, source table and account join,
		// auxiliary joins, where clause (auxiliary-type exists checks, book, deletion, voucher
		// state, caller condition, currency, account filter), group by, and a having clause built
		// from the item filters.
		String temp = null; // 最终保存结果
		SqlStrVO sqlvo = null;
		String strSel = null;
		String strVoucher = null;

		try {
			sqlvo = new SqlStrVO();
			// Fragments are rebuilt on each call from the same items, so the aliases here match
			// those used by the wrapping st/tab queries.
			sqlvo = getResAndConSqlStr(items,tempTableName);
			String bdinfos[] = sqlvo.getBd_bdinfo();
			// With null fsamount and fsnum only the account, statmode, balorient and auxiliary
			// columns are selected, which is how getPrefixStandardSqlStr gets a distinct list of
			// combinations.
			strSel = getSelSqlStr(issubjcode, statmode, fsamount, fsnum);
			// For gl_balance the account join is already part of the returned from-clause; for
			// gl_detail it is added just below.
			strVoucher = getVoucherSqlStr(condtionvo.getIscontainVoucher(),
					condtionvo.getIscontainErrVoucher());
			String strRes = "(";
			String strCon = "";

			StringBuffer sb = new StringBuffer();
			sb.append(strSel);
			sb.append(" ");
			sb.append(sqlvo.getstrSel());
			sb.append(" ");
			sb.append(strVoucher);
			sb.append(" ");
			if (condtionvo.getIscontainVoucher().equalsIgnoreCase("1")) {
				sb.append(getAccsubjSqlStr());
			}
			if (!"Y".equals(subjorgbook)) {
				for (int i = 0; i < sqlvo.getstrRess().length; i++) {
					if (i == 0) {
						if (sqlvo.getstrRess()[i].indexOf("and") != -1) {
							String tempstrRess = sqlvo.getstrRess()[i].trim()
									.substring(0,
											sqlvo.getstrRess()[i].indexOf("and"));
							if (tempstrRess.trim().indexOf(")") == -1) {
								tempstrRess = tempstrRess + ")";
							}
							strRes = strRes + tempstrRess.trim();
						} else {
							String tempstrRess = sqlvo.getstrRess()[i];
							if (tempstrRess.trim().indexOf(")") == -1) {
								tempstrRess = tempstrRess + ")";
							}
							strRes = strRes + tempstrRess.trim();
						}
					} else {
						if (sqlvo.getstrRess()[i].indexOf("and") != -1) {
							String tempstrRess = sqlvo.getstrRess()[i]
									.substring(0, sqlvo.getstrRess()[i]
											.indexOf("and"));
							if (tempstrRess.trim().indexOf(")") == -1) {
								tempstrRess = tempstrRess + ")";
							}
							strRes = strRes + " or  " + tempstrRess.trim();
						} else {
							String tempstrRess = sqlvo.getstrRess()[i];
							if (tempstrRess.trim().indexOf(")") == -1) {
								tempstrRess = tempstrRess + ")";
							}
							strRes = strRes + " or  " + tempstrRess.trim();
						}
					}
				}
				strRes = strRes + ")";
				strRes = strRes + ")";
			}
			// Auxiliary joins go in item order, matching the aliases f1, f2, ... used in the
			// select and group-by fragments.
			for (int i = 0; i < sqlvo.getstrCons().length; i++) {
				strCon = strCon + " " + (String) sqlvo.getstrCons()[i];
			}
			sb.append(strCon);
			sb.append("  where ");
			// One exists check per item type requires the account b to carry that auxiliary type
			// in bd_subjass; two types X and Y give two checks joined by "and". Every item
			// contributes its type here, whether or not it has properties.
			if (!"Y".equals(subjorgbook) && bdinfos != null && bdinfos.length > 0) {
				// 辅助属性类型
				for (int i = 0; i < bdinfos.length; i++) {
					if (i == 0) {
						// The first check has no leading "and" because it directly follows
						// "where".
						sb.append("   exists ( select PK_ACCSUBJ from ( select PK_ACCSUBJ,PK_BDINFO from bd_subjass  where ");
					} else {
						sb.append("  and exists ( select PK_ACCSUBJ from ( select PK_ACCSUBJ,PK_BDINFO from bd_subjass  where  ");
					}
					sb.append("   pk_bdinfo in (");
					sb.append("'" + sqlLiteral(bdinfos[i].trim()) + "')");
					sb.append("  group by PK_ACCSUBJ,PK_BDINFO) subjass where PK_ACCSUBJ=b.PK_ACCSUBJ )");
				}

			}
			//核算账簿
			if (condtionvo.getIscontainVoucher().equalsIgnoreCase("1")) {
				// Outside account-book mode the condition's pk_corp value is matched against
				// d.pk_glorgbook as a single book.
				if (!"Y".equals(subjorgbook)) {
					sb.append(" and ");
					sb.append(" d.pk_glorgbook='");
					sb.append(sqlLiteral(condtionvo.getPk_corp().trim()));
					sb.append("'  ");
					sb.append("  and  ");
				} else if (glorgbooks != null && glorgbooks.length > 0) {
					// In account-book mode a non-empty book list becomes an in-list, e.g. books A
					// and B give "d.pk_glorgbook in ('A','B')"; the trailing comma is removed by
					// deleteCharAt. With no books there is no book filter.
					sb.append(" d.pk_glorgbook in (");
					StringBuffer sql = new StringBuffer("");
					for (int i = 0; i < glorgbooks.length; i++) {
						sql.append("'" + sqlLiteral(glorgbooks[i]) + "',");
					}
					sql.deleteCharAt(sql.length() - 1);
					sb.append(sql);
					sb.append(")");
					sb.append("  and  ");
				}
				// Detail rows must be undeleted and not discarded; error flag "0" also excludes
				// rows that carry errmessage2.
				sb.append("  d.dr=0 and  d.discardflagv='N'");
				if(condtionvo.getIscontainErrVoucher().equals("0")){
					sb.append(" and d.errmessage2 is  null  ");
				}
			} else {
				if (!"Y".equals(subjorgbook)) {
					sb.append(" and ");
					sb.append(" d.pk_glorgbook='");
					sb.append(sqlLiteral(condtionvo.getPk_corp().trim()));
					sb.append("'  ");
					sb.append("  and  ");
				} else if (glorgbooks != null && glorgbooks.length > 0) {
					sb.append(" d.pk_glorgbook in (");
					StringBuffer sql = new StringBuffer("");
					for (int i = 0; i < glorgbooks.length; i++) {
						sql.append("'" + sqlLiteral(glorgbooks[i]) + "',");
					}
					sql.deleteCharAt(sql.length() - 1);
					sb.append(sql);
					sb.append(")");
					sb.append("  and  ");
				}
				// The balance table path only checks the deletion flag.
				sb.append("  d.dr=0 ");
			}
			// The caller's condition follows a bare "and", so it must be a non-empty predicate.
			sb.append(" and  ");
			sb.append(strCond);
			// 如果币种选择是原币,则限定d表中的币种
			if (condtionvo.getCurrencyType().equalsIgnoreCase("LOCAL") == false
					&& condtionvo.getCurrencyType().equalsIgnoreCase("FRAC") == false)
			{
				// Any currency type other than LOCAL or FRAC is treated as a currency pk and
				// restricts d to that currency.
				sb.append(" and ");
				sb.append(" d.pk_currtype='");
				sb.append(sqlLiteral(condtionvo.getCurrencyType().trim()));
				sb.append("'  ");
			}
			// The rule-based account filter applies only without a subject version; with a
			// version, the subject temporary table join already limits the accounts.
			if (!"Y".equals(subjorgbook)) {
				if ((accsubjRuleVO != null && accsubjRuleVO.length > 0)
						&& (reportvo.getSubjVersion() == null || ""
								.equals(reportvo.getSubjVersion()))) {
					sb.append(" and b.pk_accsubj  ");
					String strTmp = "";
					//如果选择科目数量不小于50，则使用临时表。否则拼接字符串。
					if(accsubjRuleVO.length<50){
						// Under 50 rules the pks are inlined, e.g. p1,p2,p3 give 'p1','p2','p3';
						// the middle and last branches append the same text.
						int len = accsubjRuleVO.length;
						for (int k = 0; k < len; k++) {
							if(k==0){
								strTmp = "'";
								strTmp = strTmp+sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
									.toString()) + "'";
							}else if(k<len-1){
								strTmp = strTmp+",'"	+ sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
									.toString()) + "'";
							}else if(k==len-1){
								strTmp = strTmp+",'"+ sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
									.toString()) + "'";
							}
						}
					}else{
						// From 50 rules on, the pks are read from the temporary table rows with
						// typepk km000001.
						strTmp=" select valuepk from "+this.tempTableName+"  where typepk ='"+"km000001"+"'";
					}
					sb.append(" in (");
					sb.append(strTmp);
					sb.append(" )");
				}
				
			}else if("Y".equals(subjorgbook)){
				// Account-book mode maps the selected accounts to every account with the same
				// subject code, limited to the temporary table's zb000001 books when a book list
				// is set.
				if ((accsubjRuleVO != null && accsubjRuleVO.length > 0)
						&& (reportvo.getSubjVersion() == null || ""
								.equals(reportvo.getSubjVersion()))) {
					sb.append(" and b.pk_accsubj  ");
					String condsubjpk="";
					condsubjpk=" select valuepk from "+this.tempTableName+"  where typepk ='"+"km000001"+"'";
					String condorgbookpk=" select valuepk from "+this.tempTableName+"  where typepk ='"+"zb000001"+"'";
					
					String strTmp="select bc.pk_accsubj from bd_accsubj bc where bc.subjcode " +
							"in (select ba.subjcode from bd_accsubj ba where ba.pk_accsubj in ("+condsubjpk+"))";
					if(glorgbooks != null && glorgbooks.length>0){
						strTmp=strTmp+"and bc.pk_glorgbook in ("+condorgbookpk+")";
					}
					
					sb.append(" in (");
					sb.append(strTmp);
					sb.append(" )");
				}else if((reportvo.getSubjVersion() == null || ""
						.equals(reportvo.getSubjVersion()))){
					// Without rules, account-book mode takes every account whose code exists in
					// the base book, again limited to the listed books when there are any.
					sb.append(" and b.pk_accsubj  ");
					String condorgbookpk="";
					condorgbookpk=" select valuepk from "+this.tempTableName+"  where typepk ='"+"zb000001"+"'";
					String strTmp="select bc.pk_accsubj from bd_accsubj bc where bc.subjcode " +
						"in (select ba.subjcode from bd_accsubj ba where ba.pk_glorgbook = '"+sqlLiteral(pk_baseglorgbook)+"') ";
				if(glorgbooks != null && glorgbooks.length>0){
					strTmp=strTmp+"and bc.pk_glorgbook in ("+condorgbookpk+")";
				}
				
				sb.append(" in (");
				sb.append(strTmp);
				sb.append(" )");
				}
			}
			// Every non-aggregated select column must be grouped: the account pk, code and name
			// behind the combined subjcode column plus each item's value columns from strGroup.
			sb.append(" group by ");
			sb.append(" b.pk_accsubj , b.subjcode,b.subjname ,");
			sb.append(sqlvo.getstrGroup());
			// 处理 having 条件
			int i=0;
			// Turns item filters into having conditions on grouped columns; an error here is
			// logged and the query keeps whatever having text was already appended.
			try {

				for (; i < sqlvo.getstrRess().length; i++) {
					// First case: the fragment has an "and" and either no subquery or the
					// glTMP_oraextendreport table, and the column between the last "and" and the
					// last "in" is listed in strGroup. For "(checktype='X'  and f1.checkvalue   in
					// ('a' ))" the column is f1.checkvalue.
					if (sqlvo.getstrRess()[i].indexOf("and") != -1
							&& (sqlvo.getstrRess()[i].indexOf("select") < 0 || sqlvo
									.getstrRess()[i]
									.indexOf("glTMP_oraextendreport") > 0)
							&& sqlvo.getstrGroup().indexOf(
									sqlvo.getstrRess()[i].substring(
											sqlvo.getstrRess()[i]
													.lastIndexOf("and") + 3,
											sqlvo.getstrRess()[i]
													.lastIndexOf("in") - 1)
											.trim()) != -1) {
						// The first condition opens "having"; later ones are joined with "and".
						// Detection looks for the word "having" anywhere in the text built so far.
						if (sb.toString().indexOf("having") < 0) {
							sb.append(" having ");
							// Text after the last "and" is kept, dropping the last two characters
							// for a joined temporary-table subquery and one character otherwise,
							// which for the example above leaves "f1.checkvalue   in ('a' )".
							if (sqlvo.getstrRess()[i].indexOf("join") > 0
									&& sqlvo.getstrRess()[i].indexOf("select") > 0
									&& sqlvo
											.getstrRess()[i]
											.indexOf("glTMP_oraextendreport") > 0) {
								sb
										.append(sqlvo.getstrRess()[i]
												.substring(
														sqlvo.getstrRess()[i]
																.lastIndexOf("and") + 3,
														sqlvo.getstrRess()[i]
																.length() - 2));
							} else {
								sb
										.append(sqlvo.getstrRess()[i]
												.substring(
														sqlvo.getstrRess()[i]
																.lastIndexOf("and") + 3,
														sqlvo.getstrRess()[i]
																.length() - 1));
							}
						} else {
							sb.append(" and ");
							if (sqlvo.getstrRess()[i].indexOf("join") > 0
									&& sqlvo.getstrRess()[i].indexOf("select") > 0
									&& sqlvo
											.getstrRess()[i]
											.indexOf("glTMP_oraextendreport") > 0) {
								sb
										.append(sqlvo.getstrRess()[i]
												.substring(
														sqlvo.getstrRess()[i]
																.lastIndexOf("and") + 3,
														sqlvo.getstrRess()[i]
																.length() - 2));
							} else {
								sb
										.append(sqlvo.getstrRess()[i]
												.substring(
														sqlvo.getstrRess()[i]
																.lastIndexOf("and") + 3,
														sqlvo.getstrRess()[i]
																.length() - 1));
							}
						}
					} else if (sqlvo.getstrRess()[i].indexOf("and") != -1
							&& sqlvo.getstrRess()[i].indexOf("select") > 0) {
						// Second case: multi-property fragments with a subquery; the last two
						// closing characters are cut and one ")" is added back unless the text
						// already ends with "' )".
						if (sb.toString().indexOf("having") < 0) {
							sb.append(" having ");
							String strTemp = sqlvo.getstrRess()[i].substring(
									sqlvo.getstrRess()[i].lastIndexOf("and") + 3,
									sqlvo.getstrRess()[i].length() - 2);
							if (strTemp.lastIndexOf("' )") < 0) {
								strTemp = strTemp + ")";
							}
							sb.append(strTemp);
						} else {
							sb.append(" and ");
							String strTemp = sqlvo.getstrRess()[i].substring(
									sqlvo.getstrRess()[i].lastIndexOf("and") + 3,
									sqlvo.getstrRess()[i].length() - 2);
							if (strTemp.lastIndexOf("' )") < 0) {
								strTemp = strTemp + ")";
							}
							sb.append(strTemp);
						}
					}

				}

			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
			temp = sb.toString();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			// The error is logged and then passed on to the caller unchanged.
			throw e;
		}
		return temp;
	}

	/**
	 * 生成辅助项（或核算账簿）的关联子句。
	 */
	private String getConVariantSqlStr(String iteminfo, String tablealias)
			throws Exception {
		// Builds the join for one item under alias tablealias. For alias f2 and type X the
		// auxiliary form is " left join  gl_freevalue f2 on d.assid =  f2.freevalueid and
		// f2.checktype='X' ".
		StringBuffer sb = new StringBuffer();
		if (!"Y".equals(subjorgbook)) {
			String leftJoinStr = " left join ";
			String freetableStr = " gl_freevalue ";
			String assidStr = " on d.assid =  ";
			String freevalueidStr = "freevalueid";
			String checktypeStr = "checktype='";

			sb = new StringBuffer();
			sb.append(leftJoinStr);
			sb.append(freetableStr);
			sb.append(tablealias);
			sb.append(assidStr);
			sb.append(tablealias + ".");
			sb.append(freevalueidStr);
			sb.append(" and ");
			sb.append(tablealias + ".");
			sb.append(checktypeStr);
			sb.append(sqlLiteral(iteminfo));
			sb.append("' ");
		} else {
			// Account-book mode joins the book table on d.pk_glorgbook, giving one group per book
			// instead of per auxiliary value.
			String innerJoinStr = " inner join ";
			String freetableStr = " bd_glorgbook ";
			String assidStr = " on d.pk_glorgbook =  ";
			String freevalueidStr = "pk_glorgbook";

			sb = new StringBuffer();
			sb.append(innerJoinStr);
			sb.append(freetableStr);
			sb.append(tablealias);
			sb.append(assidStr);
			sb.append(tablealias + ".");
			sb.append(freevalueidStr);

		}
		return sb.toString();
	}

	/**
	 * 功能描述:计算发生额（贷方）的部分Sql
	 */
	private String getCrebitSqlStr(ExtendreportItemVO[] itemvo, String strSqlCond,
			CondtionVO condtionvo, String tempTableName) throws Exception {
		// Builds "select pk_accsubj, subjcode, statmode, fsamount, fsnum, <auxiliary columns> from
		// ( inner query ) credittab", where the inner query totals credit amounts and quantities.
		String issubjcode = "y";
		// The resource text is embedded as the statmode literal of the inner query.
		String statmode = NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021386001", "UPP20021386001-000036");
		String fsamount = null;
		String count = "1";
		// The currency type picks the column set: LOCAL uses local amounts, FRAC the frac amounts,
		// anything else the original-currency amounts. Credit becomes fsamount, multiplied by
		// count "1", and debit is selected alongside as debitamount.
		if (condtionvo.getCurrencyType().equalsIgnoreCase("LOCAL")) {
			fsamount = " sum(isnull(localdebitamount,0)) as debitamount"
					+ ",cast(sum(isnull(localcreditamount,0)) as decimal(20,4))*"
					+ count + " as fsamount ";
		} else if (condtionvo.getCurrencyType().equalsIgnoreCase("FRAC")) {
			fsamount = " sum(isnull(fracdebitamount,0)) as debitamount"
					+ ",cast(sum(isnull(fraccreditamount,0))  as decimal(20,4))*"
					+ count + " as fsamount ";
		} else {
			fsamount = " sum(isnull(debitamount,0)) as debitamount"
					+ ",cast(sum(isnull(creditamount,0)) as decimal(20,4))*"
					+ count + " as fsamount ";
		}

		// The outer select names the column fsnum; the variable is changed to the quantity
		// expression only after the outer select is built, so the inner query computes what the
		// outer one reads.
		String fsnum = " fsnum ";
		String strCreditFlag = "fsamount";
		String temp = null;
		String strCredit = null;
		try {
			StringBuffer sb = new StringBuffer();
			SqlStrVO sqlvo = getResAndConSqlStr(itemvo,tempTableName);
			String strSel = getDCSelSqlStr(issubjcode, statmode, strCreditFlag,
					fsnum);
			sb.append(strSel);
			sb.append(" ");
			sb.append(sqlvo.getStrDCSel());
			sb.append(" from ( ");
			fsnum = "sum(isnull(creditquantity,0)) ";
			temp = getConTableSqlStr(issubjcode, strSqlCond, statmode,
						fsamount, fsnum, itemvo, condtionvo, tempTableName);
			sb.append(temp);
			// Alias credittab is what the enclosing getCreditStr join reads as tab.
			sb.append(" ) credittab");
			strCredit = sb.toString();
		} catch (Exception e) {
			throw e;
		}
		return strCredit;
	}

	/**
	 * 功能描述:计算状态为某种类型的部分SQL（贷方）
	 */
	public String getCreditStr(ExtendreportItemVO[] itemvo, String strSqlCond,
			CondtionVO condtionvo, String newstatmode, String prefixcondtion, String tempTableName)
			throws Exception {
		// Produces the st base of all combinations under the prefix condition, left-joined to the
		// credit totals on subjcode and every auxiliary column, so combinations without credits
		// keep a row.
		String startperiod = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(getPrefixStandardSqlStr(itemvo, prefixcondtion,
					condtionvo, newstatmode, tempTableName));
			sb.append("  left join  ( ");
			String temp = getCrebitSqlStr(itemvo, strSqlCond, condtionvo, tempTableName);
			sb.append(temp);
			// getJoinOn's text begins with " and", so it extends this on-clause directly.
			sb.append(" ) tab on st.subjcode=tab.subjcode  ");
			sb.append(getJoinOn(itemvo, tempTableName));
			startperiod = sb.toString();
		} catch (Exception e) {
			throw e;
		}
		return startperiod;
	}

	/**
	 * 功能描述:借贷发生额子查询的 select 部分
	 */
	private String getDCSelSqlStr(String iscode, String statmode,
			String fsamount, String fsnum) throws Exception {
		// Builds the head of the middle select; it ends with ", " and so needs the auxiliary
		// column list appended after it.
		StringBuffer sb = new StringBuffer();
		sb.append(" select  pk_accsubj,   subjcode, ");
		sb.append("    statmode, ");
		if ((fsamount != null) && (fsamount.trim().length() != 0))
			sb.append(fsamount + "  , ");
		if ((fsnum != null) && (fsnum.length() > 0)) {
			sb.append(fsnum + ", ");
		}
		return sb.toString();
	}

	/**
	 * 功能描述:计算发生额（借方）的部分Sql
	 */
	private String getDebitSqlStr(ExtendreportItemVO[] itemvo, String strSqlCond,
			CondtionVO condtionvo, String tempTableName) throws Exception {
		// Debit counterpart of getCrebitSqlStr: the debit sum becomes fsamount and the credit sum
		// is carried as creditamount.
		String issubjcode = "y";
		String statmode = NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021386001", "UPP20021386001-000035");
		String fsamount = null;
		String count = "1";
		// LOCAL, FRAC and other currency types choose the same column families as in the credit
		// version.
		if (condtionvo.getCurrencyType().equalsIgnoreCase("LOCAL")) {
			fsamount = " cast(sum(isnull(localdebitamount,0))  as decimal(20,4))*"
					+ count + " as fsamount" 
					+ ",sum(isnull(localcreditamount,0)) as creditamount ";
		} else if (condtionvo.getCurrencyType().equalsIgnoreCase("FRAC")) {
			fsamount = " cast(sum(isnull(fracdebitamount,0)) as decimal(20,4))*"
					+ count + " as fsamount" 
					+ ",sum(isnull(fraccreditamount,0)) as creditamount ";
		} else {
			fsamount = " cast(sum(isnull(debitamount,0)) as decimal(20,4))*" 
					+ count + " as fsamount" 
					+ ",sum(isnull(creditamount,0)) as creditamount ";
		}
		String fsnum = " fsnum ";
		String strDebitFlag = "fsamount";
		String temp = null;
		String strDebit = null;
		try {

			StringBuffer sb = new StringBuffer();
			SqlStrVO sqlvo = getResAndConSqlStr(itemvo, tempTableName);
			String strSel = getDCSelSqlStr(issubjcode, statmode, strDebitFlag,
					fsnum);
			sb.append(strSel);
			sb.append(" ");
			sb.append(sqlvo.getStrDCSel());
			sb.append(" from ( ");
			// As in the credit version, the outer select was already built with the column name
			// fsnum before this reassignment.
			fsnum = "sum(isnull(debitquantity,0))";
			temp = getConTableSqlStr(issubjcode, strSqlCond, statmode,
						fsamount, fsnum, itemvo, condtionvo, tempTableName);
			sb.append(temp);
			sb.append(" ) debittab");
			strDebit = sb.toString();

		} catch (Exception e) {
			throw e;
		}
		return strDebit;
	}

	/**
	 * 功能描述:计算状态为某种类型的部分SQL（借方）
	 */
	public String getDebitStr(ExtendreportItemVO[] itemvo, String strSqlCond,
			CondtionVO condtionvo, String newstatmode, String prefixcondtion, String tempTableName)
			throws SQLException, SystemException {
		// Same construction as getCreditStr with the debit totals as tab.
		String startperiod = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(getPrefixStandardSqlStr(itemvo, prefixcondtion,
					condtionvo, newstatmode, tempTableName));
			sb.append("  left join  ( ");
			String temp = getDebitSqlStr(itemvo, strSqlCond, condtionvo, tempTableName);
			sb.append(temp);
			sb.append(" ) tab on st.subjcode=tab.subjcode  ");
			sb.append(getJoinOn(itemvo, tempTableName));
			startperiod = sb.toString();
		} catch (Exception e) {
			// Failures surface as SQLException carrying the original toString text.
			throw new SQLException(e.toString());
		}
		return startperiod;
	}

	public String getEntityName() {
		return null;
	}

	/**
	 * 功能描述: 生成 st 与 tab 按辅助项列关联的条件。
	 */
	private String getJoinOn(ExtendreportItemVO[] itemvo, String tempTableName) throws Exception {
		// Builds " and isnull(st.X,'a')=isnull(tab.X,'a')" for each auxiliary column alias;
		// wrapping both sides in isnull lets two null values match, since null = null is not true
		// in SQL.
		String joinon = "";
		// The column aliases come from strDCSel, e.g. "f1cn,f1check" yields two conditions, one on
		// f1cn and one on f1check.
		SqlStrVO sqlvo = getResAndConSqlStr(itemvo,tempTableName);
		String strvo = sqlvo.getStrDCSel();
		String[] strs = delimString(strvo, ",");
		int len = strs.length;
		for (int i = 0; i < len; i++) {
			joinon = joinon + " and isnull(st."
					+ ((String) strs[i]).trim() + ",'a')=isnull(tab."
					+ ((String) strs[i]).trim() + ",'a')";
		}
		return joinon;
	}

	/**
	 * 功能描述:根据会计科目，辅助核算查询条件，币种和附加条件得到期末余额的查询SQL
	 */
	public String getPeriodEndSqlStr(ExtendreportItemVO[] itemvo,
			String strCond, CondtionVO condtionvo, String tempTableName)
			throws Exception {
		// The closing balance is (debit sum - credit sum) cast to decimal(20,4) and multiplied by
		// the report's balance orientation; debit 100, credit 30 and orientation -1 give -70.
		String temp = null;
		try {
			// LOCAL and FRAC pick the local and frac amount columns; other currency types use the
			// original-currency columns, with the currency filter added in getConTableSqlStr.
			if (condtionvo.getCurrencyType().equalsIgnoreCase("LOCAL")) {
				temp = getConTableSqlStr("y", strCond, STATMODE_PERIODEND,
					"cast((sum(localdebitamount)-sum(localcreditamount))  as decimal(20,4))*"
							+ reportvo.getBalanceorient() + " as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0)))  as decimal(20,4))*"
							+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);
			} else if (condtionvo.getCurrencyType().equalsIgnoreCase("FRAC")) {
				temp = getConTableSqlStr("y", strCond, STATMODE_PERIODEND,
					"cast((sum(fracdebitamount)-sum(fraccreditamount)) as decimal(20,4))*"
						+ reportvo.getBalanceorient() + " as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);

			} else {
				temp = getConTableSqlStr("y", strCond, STATMODE_PERIODEND,
					"cast((sum(debitamount)-sum(creditamount)) as decimal(20,4))*"
						+ reportvo.getBalanceorient() + " as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);
			}
		} catch (Exception e) {
			// Any failure is replaced by a resource message, so the original cause is not passed
			// on.
			throw new Exception(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("20021386001", "UPP20021386001-000158"));
		}
		return temp;
	}

	/**
	 * 功能描述:根据会计科目，辅助核算查询条件，币种和附加条件得到期初余额的查询SQL
	 */
	private String getPeriodInitSqlStr(ExtendreportItemVO[] itemvo,
			String StrCond, CondtionVO condtionvo,String tempTableName) throws Exception {
		// Same formula as the closing balance, but under the opening condition, with the opening
		// statmode and with isnull around each amount sum.
		String temp = null;
		try {
			if (condtionvo.getCurrencyType().equalsIgnoreCase("LOCAL")) {
				temp = getConTableSqlStr("y", StrCond, STATMODE_PERIODINIT,
					"cast((sum(isnull(localdebitamount,0))-sum(isnull(localcreditamount,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient()
						+ "  as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0))) as decimal(20,4)) *"
						+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);

			} else if (condtionvo.getCurrencyType().equalsIgnoreCase("FRAC")) {
				temp = getConTableSqlStr("y", StrCond, STATMODE_PERIODINIT,
					"cast((sum(isnull(fracdebitamount,0))-sum(isnull(fraccreditamount,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient()
						+ "  as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);

			} else {
				temp = getConTableSqlStr("y", StrCond, STATMODE_PERIODINIT,
					"cast((sum(isnull(debitamount,0))-sum(isnull(creditamount,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient()
						+ "  as fsamount ",
					"cast((sum(isnull(debitquantity,0))-sum(isnull(creditquantity,0))) as decimal(20,4))*"
						+ reportvo.getBalanceorient(), itemvo,
					condtionvo, tempTableName);

			}
		} catch (Exception e) {
			throw e;
		}
		return temp;
	}

	/**
	 * 功能描述:取得外层查询（st 表）的 select 部分
	 */
	private String getPrefixSelSqlStr(String iscode, String statmode,
			String fsamount, String fsnum) throws Exception {
		// Outer select over st. The hint comment carries the query time from SystemParamConfig;
		// amounts and quantities come from tab and are wrapped in isnull, so combinations with no
		// matching tab row show 0.
		StringBuffer sb = new StringBuffer();
		sb.append(" select /*+ query "
				+ SystemParamConfig.getInstance()
						.getQueryTime()
				+ " */ st.pk_accsubj, st.subjcode, ");
		sb.append("    st.statmode, ");
		// 期初、期末余额显示余额方向
		if (reportvo.getBalanceorient().equalsIgnoreCase("1")
				&& (statmode.equalsIgnoreCase(this.STATMODE_PERIODINIT) || statmode
						.equalsIgnoreCase(this.STATMODE_PERIODEND))) {
			// Orientation "1" or "-1" writes the debit or credit label as balorient only for
			// opening and closing rows; debit and credit rows fall to the last branch.
			sb.append("'" + DEBITFLAG + "' as  " + "balorient" + ", ");
		} else if (reportvo.getBalanceorient().equalsIgnoreCase("-1")
				&& (statmode.equalsIgnoreCase(this.STATMODE_PERIODINIT) || statmode
						.equalsIgnoreCase(this.STATMODE_PERIODEND))) {
			sb.append("'" + CREDITFLAG + "' as " + "balorient" + ", ");
		} else
			sb
					.append(NCLangRes4VoTransl
							.getNCLangRes()
							.getStrByID("20021386001",
									"UPP20021386001-000159")
							+ "balorient" + ", ");
		if ((fsamount != null) && (fsamount.trim().length() != 0))
			sb.append("isnull(" + fsamount + ",0.0) as fsamount  , ");
		if ((fsnum != null) && (fsnum.length() > 0)) {
			sb.append("isnull(" + fsnum + ",0) as fsnum, ");
		}
		return sb.toString();
	}

	/**
	 * 功能描述:生成外层基准查询（st 表）的SQL
	 */
	private String getPrefixStandardSqlStr(ExtendreportItemVO[] itemvo,
			String strSqlCond, CondtionVO condtionvo, String newstatmode, String tempTableName)
			throws Exception {
		// Builds "select st.... from ( combination query ) st"; the select already reads
		// tab.fsamount and tab.fsnum, so the caller must append the left join that defines tab.
		String issubjcode = "y";
		String statmode = STATMODE_PERIODINIT;
		String fsamount = null;
		String fsnum = null;
		String flag = "tab.fsamount";
		String numflag = "tab.fsnum";
		String temp = null;
		String strDebit = null;
		try {
			StringBuffer sb = new StringBuffer();
			SqlStrVO sqlvo = getResAndConSqlStr(itemvo,tempTableName);
			// The statmode passed in decides balorient in the outer select, while the inner query
			// is built with null amount and quantity.
			String strSel = getPrefixSelSqlStr(issubjcode, newstatmode, flag,
					numflag);
			sb.append(strSel);
			sb.append(" ");
			// st.-prefixed auxiliary column aliases follow the fixed account, statmode, balorient
			// and amount columns.
			sb.append(getAlias(sqlvo.getStrDCSel()));
			sb.append(" from ( ");
			// With null amount and quantity the grouped inner query yields one row per account and
			// auxiliary combination that meets the prefix condition.
			temp = getConTableSqlStr(issubjcode, strSqlCond, newstatmode,
						fsamount, fsnum, itemvo, condtionvo, tempTableName);
			sb.append(temp);
			sb.append(" ) st");
			strDebit = sb.toString();
		} catch (Exception e) {
			throw e;
		}
		return strDebit;
	}

	/**
	 * 功能描述:根据条件数组生成查询语句的Res和Cons部分
	 */

	private SqlStrVO getResAndConSqlStr(ExtendreportItemVO[] items, String temptablename)
			throws Exception {
		// Walks the items once and builds, per item, a join clause (cons), an optional checktype
		// filter (ress), select expressions, group-by columns and the plain aliases used by outer
		// queries, plus every item's type pk.
		String leftJoinStr = " left join "; 
		String innerJoinStr = " inner join ";
		String checktypeStr = "checktype=";
		String checkvalueStr = ".checkvalue";

		SqlStrVO sqlvo = new SqlStrVO();
		StringBuffer sb = new StringBuffer();
		StringBuffer ressb = new StringBuffer();

		// Each res entry is a parenthesized checktype filter, with any rule-based restriction, for
		// one item.
		Vector v_res = new Vector(); // 条件的辅助项目段，数组
		Vector v_con = new Vector(); // 条件的辅助项目表，数组

		String strSel = ""; // 最后查询条件
		String strGroup = ""; // 查询中的group by语句
		String strDCSel = "";
		// Tracks whether the multi-property filter opened a subquery, which decides whether one or
		// two closing parentheses are appended.
		String bracket="1";
		Vector v_info = new Vector();
		try {
			for (int i = 0; i < items.length; i++) {
				// Every item's type is collected, even one without properties, and later becomes
				// an exists check.
				v_info.add(items[i].getPk_bdinfo());
				bracket="1";
				// Alias from the item position, so the third item uses f3.
				String freevaluealias = "f" + (i + 1);
				ExtendreportPropVO[] props = items[i].getprops();
				if (props != null && props.length > 0) {
					// Account-book mode with one property joins the book table; cn is code,
					// separator character and name, check is the book pk, and no filter fragment
					// is added.
					if (props.length == 1&&("Y".equals(subjorgbook))) {
						v_con.add(getConVariantSqlStr(items[i].getPk_bdinfo(),
								freevaluealias));
						strSel = strSel + "isnull(" + freevaluealias
								+ ".glorgbookcode,'')" + "||'"+"\ufe68"+"'||" + "isnull("
								+ freevaluealias + ".glorgbookname  ,'') as "
								+ freevaluealias + "cn," + freevaluealias
								+ ".pk_glorgbook " + " as " + freevaluealias
								+ "check,";

						strDCSel = strDCSel + freevaluealias + "cn,"
								+ freevaluealias + "check,";
						strGroup = strGroup + freevaluealias
								+ ".pk_glorgbook," + freevaluealias
								+ ".glorgbookcode," + freevaluealias
								+ ".glorgbookname,";
					}else if (props.length == 1) {
						// One property: join gl_freevalue and filter on the item's checktype.
						String resconstr = " where " + props[0].getColumnname()
								+ " in ";
						v_con.add(getConVariantSqlStr(items[i].getPk_bdinfo(),
								freevaluealias));
						ressb = new StringBuffer();
						ressb.append("(");
						ressb.append(checktypeStr + "'");
						// The filter starts as "(checktype='X' " and gains an "and fN.checkvalue
						// in (...)" restriction only when rules exist.
						ressb.append(sqlLiteral(items[i].getPk_bdinfo()) + "' ");
						//如果按照规则筛选
						if (items[i].getRules() != null
								&& items[i].getRules().length > 0) {
							ressb.append(" and " + freevaluealias + ".checkvalue  ");
							String strTmp = "";
							//如果选择数量不小于50，则使用临时表。否则拼接字符串。
							if(items[i].getRules().length<50){
								// Under 50 rules the pks are inlined, e.g. r1,r2 give 'r1','r2';
								// from 50 on they are read from the temporary table rows whose
								// typepk is this property's pk.
								int len = items[i].getRules().length;
								for (int k = 0; k < len; k++) {
									if(k==0){
										strTmp = "'";
										strTmp = strTmp+sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}else if(k<len-1){
										strTmp = strTmp+",'"	+ sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}else if(k==len-1){
										strTmp = strTmp+",'"+ sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}
								}
							}else{
								strTmp=" select valuepk from "+temptablename+"  where typepk ='"+sqlLiteral(props[0].getPk_extendreportprop())+"'";
							}
							ressb.append(" in (");
							ressb.append(strTmp);
							ressb.append(" )");
						}
						ressb.append(")");
						v_res.add(ressb.toString());
						// Code-name flag "2" shows code, separator and name; "0" shows the code
						// only; "1" shows the name only; check always holds checkvalue.
						if (items[i].getReportbs().getCodenameflag().equals("2")) {
							strSel = strSel + "isnull(" + freevaluealias
									+ ".valuecode,'')" + "||'"+"\ufe68"+"'||" + "isnull("
									+ freevaluealias + ".valuename ,'') as "
									+ freevaluealias + "cn," + freevaluealias
									+ ".checkvalue " + " as " + freevaluealias
									+ "check,";
						} else if (items[i].getReportbs().getCodenameflag()
								.equals("0")) {
							strSel = strSel + "isnull(" + freevaluealias
									+ ".valuecode ,'')" + " as " + freevaluealias
									+ "cn," + freevaluealias + ".checkvalue "
									+ " as " + freevaluealias + "check,";

						} else if (items[i].getReportbs().getCodenameflag()
								.equals("1")) {
							strSel = strSel + "isnull(" + freevaluealias
									+ ".valuename  ,'') as " + freevaluealias
									+ "cn," + freevaluealias + ".checkvalue "
									+ " as " + freevaluealias + "check,";

						}

						strDCSel = strDCSel + freevaluealias + "cn,"
								+ freevaluealias + "check,";
						// All three value columns are grouped so that any of the cn forms above
						// can be selected.
						strGroup = strGroup + freevaluealias + ".checkvalue,"
								+ freevaluealias + ".valuecode,"
								+ freevaluealias + ".valuename,";
						

					} else {
						// Multi-property items are walked from the last property to the first,
						// building a join chain that starts at the auxiliary value and climbs to
						// props[0].
						for (int j = props.length - 1; j >= 0; j--) {
							// The last property joins its table on fN.checkvalue; with rules, the
							// filter opens a subquery "fN.checkvalue in ( select column from
							// table".
							if (j == props.length - 1) {
								sb = new StringBuffer();
								sb.append(getConVariantSqlStr(items[i]
										.getPk_bdinfo(), freevaluealias));
								sb.append(leftJoinStr);
								sb.append(props[j].getTablename());
								sb.append(" on ");
								sb.append(freevaluealias + "");
								sb.append(checkvalueStr + "=");
								sb.append(props[j].getTablename() + "."
										+ props[j].getColumnname());

								ressb = new StringBuffer();
								ressb.append("(");
								ressb.append(checktypeStr + "'");
								ressb.append(sqlLiteral(items[i].getPk_bdinfo()) + "'  ");

								if (items[i].getRules() != null
										&& items[i].getRules().length > 0) {
									ressb
											.append(" and " + freevaluealias + ".checkvalue in ( select ");
									ressb.append(props[j].getColumnname() + " from ");
									ressb.append(props[j].getTablename());
								}
							} else {
								// Each earlier property is inner-joined to the table named by its
								// contablename/concolumnname link, in both the main joins and the
								// filter subquery.
								sb.append(innerJoinStr);
								sb.append(props[j].getTablename());
								sb.append(" on  ");
								sb.append(props[j].getContablename() + ".");
								sb.append(props[j].getConcolumnname() + "=");
								sb.append(props[j].getTablename() + "."
										+ props[j].getColumnname());
								// A null rule array marks that no subquery was opened, so only one
								// closing parenthesis is added later.
								if (items[i].getRules() != null) {
									ressb.append(innerJoinStr);
									ressb.append(props[j].getTablename());
									ressb.append(" on  ");
									ressb.append(props[j].getContablename()
											+ ".");
									ressb.append(props[j].getConcolumnname()
											+ "=");
									ressb.append(props[j].getTablename() + "."
											+ props[j].getColumnname());
								}else{
									bracket="0";
								}
							}
						}// 封闭for j循环
						// Rules restrict props[0]'s column, the top of the chain, using the same
						// under-50 inline or temporary-table subquery choice as for single
						// properties.
						if (items[i].getRules() != null
								&& items[i].getRules().length > 0) {
						    String strTmp = "";
						    if(items[i].getRules().length<50){
						    	int len = items[i].getRules().length;
								for (int k = 0; k < len; k++) {
									if(k==0){
										strTmp = "'";
										strTmp = strTmp+sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}else if(k<len-1){
										strTmp = strTmp+",'"	+ sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}else if(k==len-1){
										strTmp = strTmp+",'"+ sqlLiteral(items[i].getRules()[k].getPk_bdtable()
											.toString()) + "'";
									}
								}
						    }else{
						    	strTmp=" select valuepk from "+temptablename+"  where typepk ='"+sqlLiteral(props[0].getPk_extendreportprop())+"'";
						    }
							ressb.append(" and  ");
							ressb.append(props[0].getTablename() + ".");
							ressb.append(props[0].getColumnname());
							ressb.append(" in (");
							ressb.append(strTmp);
							ressb.append(" )");
						}
						// Two parentheses close both the subquery and the filter; one closes only
						// the filter.
						if(!bracket.equals("0")){
							ressb.append("))");
						}else {
							ressb.append(")");
						}
						v_res.add(ressb.toString());
						v_con.add(sb.toString());

						// Select columns come from props[0]'s table with aliases of table name
						// plus item position, e.g. table T0 for the second item gives T02cn and
						// T02check.
						if (items[i].getReportbs().getCodenameflag().equals("2")) {
							strSel = strSel + "isnull("
									+ props[0].getTablename() + "."
									+ props[0].getCode() + ",'')" + "||'"+"\ufe68"+"'||" + "isnull("
									+ props[0].getTablename() + "."
									+ props[0].getPname() + ",'')  as "
									+ props[0].getTablename() + (i + 1) + "cn,"
									+ props[0].getTablename() + "."
									+ props[0].getColumnname() + "  as "
									+ props[0].getTablename() + (i + 1)
									+ "check,";
						} else if (items[i].getReportbs().getCodenameflag()
								.equals("0")) {
							strSel = strSel + "isnull("
									+ props[0].getTablename() + "."
									+ props[0].getCode() + ",'')  as "
									+ props[0].getTablename() + (i + 1) + "cn,"
									+ props[0].getTablename() + "."
									+ props[0].getColumnname() + "  as "
									+ props[0].getTablename() + (i + 1)
									+ "check,";

						} else if (items[i].getReportbs().getCodenameflag()
								.equals("1")) {
							strSel = strSel + "isnull("
									+ props[0].getTablename() + "."
									+ props[0].getPname() + ",'')  as "
									+ props[0].getTablename() + (i + 1) + "cn,"
									+ props[0].getTablename() + "."
									+ props[0].getColumnname() + "  as "
									+ props[0].getTablename() + (i + 1)
									+ "check,";
						}

						strDCSel = strDCSel + props[0].getTablename() + (i + 1)
								+ "cn," + props[0].getTablename() + (i + 1)
								+ "check,";
						strGroup = strGroup + props[0].getTablename() + "."
								+ props[0].getColumnname() + ","
								+ props[0].getTablename() + "."
								+ props[0].getCode() + ","
								+ props[0].getTablename() + "."
								+ props[0].getPname() + ",";
					}

				}// 封闭条件判断
			}// 封闭for i循环
		} catch (Exception e) {
			throw e;
		}
		// Arrays stay in item order, so the join at index i and its filter come from the same
		// item.
		String ress[] = new String[v_res.size()];
		String cons[] = new String[v_con.size()];
		if (v_res.size() > 0)
			v_res.copyInto(ress);
		if (v_con.size() > 0)
			v_con.copyInto(cons);
		String bdinfos[] = new String[v_info.size()];
		if (v_info.size() > 0)
			v_info.copyInto(bdinfos);
		// Each fragment ends with a trailing comma that is cut here; if no item added select
		// columns, substring(0, -1) throws, so at least one item needs properties.
		strSel = strSel.substring(0, strSel.length() - 1);
		strGroup = strGroup.substring(0, strGroup.length() - 1);
		strDCSel = strDCSel.substring(0, strDCSel.length() - 1);
		sqlvo.setstrRess(ress);
		sqlvo.setstrCons(cons);
		sqlvo.setstrSel(strSel);
		sqlvo.setstrGroup(strGroup);
		sqlvo.setStrDCSel(strDCSel);
		sqlvo.setBd_bdinfo(bdinfos);
		return sqlvo;
	}

	/**
	 * 功能描述:根据条件数组生成行列交叉（旋转）的配置
	 */
	private CacheRotateCrossVO getRotateCrossVO(ExtendreportItemVO[] items)
			throws Exception {
		// Builds the pivot layout: which aliases go on rows or columns, their sort order, the
		// source columns behind each alias, and the field captions.
		String strRows[] = null;
		String strCols[] = null;
		String strVals[] = null;
		String strNoAccsubjCols[] = null;
		String strNoAccsubjRows[] = null;
		Vector vecRows = new Vector();
		Vector vecCols = new Vector();
		Vector vecVals = new Vector();
		Vector vecOrigCols = new Vector();
		Vector vecOrigRows = new Vector();
		Vector vecRowSorts = new Vector();
		Vector vecColSorts = new Vector();
		ColumnSort[] rowSorts = null;
		ColumnSort[] colSorts = null;
		ColFieldVO[] colFieldVO = null;
		Vector v = new Vector();

		try {
			// An item whose report setting points at km000001 places subjcode on rows for
			// coordinate flag "0" and on columns otherwise.
			for (int i = 0; i < items.length; i++) {
				// 加入科目
				if ((items[i].getReportbs() != null && items[i].getReportbs()
						.getPk_extendreportprop().equalsIgnoreCase("km000001"))) {
					if (items[i].getReportbs().getCoordinateflag()
							.equalsIgnoreCase("0")) {
						vecRows.add("subjcode");
						
					} else {
						vecCols.add("subjcode");
						
					}
				}
				// This alias carries two leading spaces, and only some uses below trim it.
				String freevaluealias = "  f" + (i + 1);
				ExtendreportPropVO[] props = items[i].getprops();

				if (props != null && props.length > 0) {
					// Items without a report setting contribute nothing to the layout.
					if (props.length == 1) {

						if (items[i].getReportbs() != null) {
							if (items[i].getReportbs().getCoordinateflag()
									.equalsIgnoreCase("0")) {
								vecRows.add(freevaluealias + "cn");
								ColumnSort sort = new ColumnSort();
								sort.setColumnnamealias(freevaluealias + "cn");
								sort.setSort(items[i].getReportbs()
										.getItemorder());
								vecRowSorts.add(sort);
								// The source columns mirror the code-name choice in
								// getResAndConSqlStr: flag "2" records code and name, "0" code
								// only, "1" name only.
								if (items[i].getReportbs().getCodenameflag()
										.equals("2")) {
									vecOrigRows.add(freevaluealias
											+ ".valuecode");
									vecOrigRows.add(freevaluealias
											+ ".valuename");
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("0")) {
									vecOrigRows.add(freevaluealias
											+ ".valuecode");
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("1")) {
									vecOrigRows.add(freevaluealias
											+ ".valuename");
								}
								// One field entry is made per displayed item, with its caption,
								// alias, axis flag and order.
								ColFieldVO colField = new ColFieldVO();
								colField.setCaption(items[i].getReportbs()
										.getColumnname());
								colField.setColAlias((freevaluealias + "cn")
										.trim());
								colField.setRowColFlag(items[i].getReportbs()
										.getCoordinateflag());
								colField.setSort(items[i].getReportbs()
										.getItemorder());
								v.add(colField);
							} else {
								ColFieldVO colField = new ColFieldVO();
								colField.setCaption(items[i].getReportbs()
										.getColumnname());
								colField.setColAlias(freevaluealias + "cn");
								colField.setRowColFlag(items[i].getReportbs()
										.getCoordinateflag());
								colField.setSort(items[i].getReportbs()
										.getItemorder());
								v.add(colField);
								vecCols.add(freevaluealias + "cn");
								ColumnSort sort = new ColumnSort();
								sort.setColumnnamealias((freevaluealias + "cn")
										.trim());
								sort.setSort(items[i].getReportbs()
										.getItemorder());
								vecColSorts.add(sort);
								if (items[i].getReportbs().getCodenameflag()
										.equals("2")) {
									vecOrigCols.add(freevaluealias
											+ ".valuecode");
									vecOrigCols.add(freevaluealias
											+ ".valuename");
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("0")) {
									vecOrigCols.add(freevaluealias
											+ ".valuecode");
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("1")) {
									vecOrigCols.add(freevaluealias
											+ ".valuename");
								}
							}
						}
					} else {
						// Multi-property items use props[0]'s table-based alias and columns, the
						// same names that getResAndConSqlStr selected.
						if (items[i].getReportbs() != null) {
							ColFieldVO colField = new ColFieldVO();
							colField.setCaption(items[i].getReportbs()
									.getColumnname());
							colField
									.setColAlias((props[0].getTablename()
											+ (i + 1) + "cn").trim());
							colField.setRowColFlag(items[i].getReportbs()
									.getCoordinateflag());
							colField.setSort(items[i].getReportbs()
									.getItemorder());
							v.add(colField);
							if (items[i].getReportbs().getCoordinateflag()
									.equalsIgnoreCase("0")) {
								vecRows.add(props[0].getTablename() + (i + 1)
										+ "cn");
								ColumnSort sort = new ColumnSort();
								sort.setColumnnamealias(props[0].getTablename()
										+ (i + 1) + "cn");
								sort.setSort(items[i].getReportbs()
										.getItemorder());
								vecRowSorts.add(sort);
								if (items[i].getReportbs().getCodenameflag()
										.equals("2")) {
									vecOrigRows.add(props[0].getTablename()
											+ "." + props[0].getCode());
									vecOrigRows.add(props[0].getTablename()
											+ "." + props[0].getPname());
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("0")) {
									vecOrigRows.add(props[0].getTablename()
											+ "." + props[0].getCode());
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("1")) {
									vecOrigRows.add(props[0].getTablename()
											+ "." + props[0].getPname());
								}

							} else {
								vecCols.add(props[0].getTablename() + (i + 1)
										+ "cn");
								ColumnSort sort = new ColumnSort();
								sort.setColumnnamealias(props[0].getTablename()
										+ (i + 1) + "cn");
								sort.setSort(items[i].getReportbs()
										.getItemorder());
								vecColSorts.add(sort);
								if (items[i].getReportbs().getCodenameflag()
										.equals("2")) {
									vecOrigCols.add(props[0].getTablename()
											+ "." + props[0].getCode());
									vecOrigCols.add(props[0].getTablename()
											+ "." + props[0].getPname());
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("0")) {
									vecOrigCols.add(props[0].getTablename()
											+ "." + props[0].getCode());
								} else if (items[i].getReportbs()
										.getCodenameflag().equals("1")) {
									vecOrigCols.add(props[0].getTablename()
											+ "." + props[0].getPname());
								}
							}
						}
					}

				}
			}
		} catch (Exception e) {
			throw e;
		}
		// statmode and balorient always close the row list, so strRows is never empty.
		vecRows.add("statmode");
		vecRows.add("balorient");
		strRows = new String[vecRows.size()];
		strCols = new String[vecCols.size()];
		strNoAccsubjCols = new String[vecOrigCols.size()];
		strNoAccsubjRows = new String[vecOrigRows.size()];
		if (vecRows.size() > 0)
			vecRows.copyInto(strRows);
		if (vecCols.size() > 0)
			vecCols.copyInto(strCols);
		if (vecOrigCols.size() > 0)
			vecOrigCols.copyInto(strNoAccsubjCols);
		if (vecOrigRows.size() > 0)
			vecOrigRows.copyInto(strNoAccsubjRows);
		CacheRotateCrossVO rotatevo = new CacheRotateCrossVO();
		rotatevo.setStrRows(strRows);
		rotatevo.setStrCols(strCols);
		rotatevo.setStrNoAccsubjCols(strNoAccsubjCols);
		rotatevo.setStrNoAccsubjRows(strNoAccsubjRows);
		rowSorts = new ColumnSort[vecRowSorts.size()];
		colSorts = new ColumnSort[vecColSorts.size()];
		if (vecRowSorts.size() > 0)
			vecRowSorts.copyInto(rowSorts);
		if (vecColSorts.size() > 0)
			vecColSorts.copyInto(colSorts);
		rotatevo.setColSorts(colSorts);
		rotatevo.setRowSorts(rowSorts);

		colFieldVO = new ColFieldVO[v.size()];
		if (v.size() > 0)
			v.copyInto(colFieldVO);
		rotatevo.setColFieldVO(colFieldVO);
		return rotatevo;
	}

	/**
	 * 功能描述:取得联合表查询的 select 部分
	 */
	private String getSelSqlStr(String iscode, String statmode,
			String fsamount, String fsnum) throws Exception {
		// Inner select: account pk, subjcode as code, separator character and name, statmode as a
		// quoted literal, balorient, and the optional amount and quantity; it ends with ", " for
		// the auxiliary select list.
		StringBuffer sb = new StringBuffer();
		sb.append(" select /*+ query "
				+ SystemParamConfig.getInstance()
						.getQueryTime()
				+ " */ b.pk_accsubj, b.subjcode||'"+"\ufe68"+"'||b.subjname  as subjcode, ");
		// statmode is written as a string literal, so each statement's rows carry its own mode
		// label.
		sb.append("'" + statmode + "' as statmode, ");
		// 期初、期末余额显示余额方向
		if (reportvo.getBalanceorient().equalsIgnoreCase("1")
				&& (statmode.equalsIgnoreCase(this.STATMODE_PERIODINIT) || statmode
						.equalsIgnoreCase(this.STATMODE_PERIODEND))) {
			sb.append("'" + DEBITFLAG + "' as  " + "balorient" + ", ");
		} else if (reportvo.getBalanceorient().equalsIgnoreCase("-1")
				&& (statmode.equalsIgnoreCase(this.STATMODE_PERIODINIT) || statmode
						.equalsIgnoreCase(this.STATMODE_PERIODEND))) {
			sb.append("'" + CREDITFLAG + "' as " + "balorient" + ", ");
		} else
			sb
					.append(NCLangRes4VoTransl
							.getNCLangRes()
							.getStrByID("20021386001",
									"UPP20021386001-000159")
							+ "balorient" + ", ");
		// The amount expression is expected to carry its own alias, while the quantity expression
		// gets "as fsnum" here.
		if ((fsamount != null) && (fsamount.trim().length() != 0))
			sb.append(fsamount + "  , ");
		if ((fsnum != null) && (fsnum.length() > 0)) {
			sb.append(fsnum + " as fsnum , ");
		}
		return sb.toString();
	}

	/**
	 * 功能描述:计算状态为某种类型的部分SQL（期初）
	 */
	public String getStartPeriodSqlStr(ExtendreportItemVO[] itemvo,
			String strSqlCond, CondtionVO condtionvo, String newstatmode,
			String prefixcondtion, String tempTableName) throws SQLException,
			SystemException {
		// Opening statement: st from the prefix (closing) condition left-joined to opening
		// balances computed under strSqlCond.
		String startperiod = null;
		try {
			StringBuffer sb = new StringBuffer();
			// Failures are wrapped in SQLException with the original toString text.
			sb.append(getPrefixStandardSqlStr(itemvo, prefixcondtion,
					condtionvo, newstatmode, tempTableName));
			sb.append("  left join  ( ");
			String temp = getPeriodInitSqlStr(itemvo, strSqlCond, condtionvo, tempTableName);
			sb.append(temp);
			sb.append(" ) tab on st.subjcode=tab.subjcode  ");
			sb.append(getJoinOn(itemvo, tempTableName));
			startperiod = sb.toString();
		} catch (Exception e) {
			throw new SQLException(e.toString());
		}
		return startperiod;
	}

	/**
	 * 功能描述:根据有无凭证发生的情况，取发生额表
	 */
	private String getVoucherSqlStr(String iscontainvoucher,
			String isContainErro) throws Exception {
		// Voucher flag "1" with error flag "0" or "1" reads gl_detail, and both produce the same
		// text; the error filter is added later in getConTableSqlStr.
		StringBuffer sb = new StringBuffer();
		if (iscontainvoucher.equalsIgnoreCase("1")
				&& isContainErro.equals("0")) {
			sb.append(" from  gl_detail d ");
		} else if (iscontainvoucher.equalsIgnoreCase("1")
				&& isContainErro.equals("1")) {
			sb.append(" from  gl_detail d  ");
		} else {
			// Any other combination reads gl_balance and includes the account join right away.
			sb.append(" from gl_balance d  ");
			sb.append(getAccsubjSqlStr());
		}
		return sb.toString();
	}
	
	/**
	 * Returns a parenthesized in-list or subquery of account pks, chosen by the same rules as the
	 * account filter in getConTableSqlStr, plus subject-version cases that build or reuse the
	 * subject temporary table; when no case applies, every account of the base book is returned.
	 */
	public String getAccsubjstr(){
		StringBuffer sb = new StringBuffer();
		if (!"Y".equals(subjorgbook)
				&& (accsubjRuleVO != null && accsubjRuleVO.length > 0)
				&& (reportvo.getSubjVersion() == null || ""
						.equals(reportvo.getSubjVersion()))) {
			// Under 50 rules the pks are inlined; from 50 on they come from the temporary table
			// rows with typepk km000001.
			String strTmp = "";
			if (accsubjRuleVO.length < 50) {
				int len = accsubjRuleVO.length;
				for (int k = 0; k < len; k++) {
					if (k == 0) {
						strTmp = "'";
						strTmp = strTmp
								+ sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
										.toString()) + "'";
					} else if (k < len - 1) {
						strTmp = strTmp
								+ ",'"
								+ sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
										.toString()) + "'";
					} else if (k == len - 1) {
						strTmp = strTmp
								+ ",'"
								+ sqlLiteral(accsubjRuleVO[k].getPk_bdtable()
										.toString()) + "'";
					}
				}
			} else {
				strTmp = " select valuepk from " + tempTableName
						+ "  where typepk ='"
						+ "km000001"
						+ "'";
			}
			sb.append(" (");
			sb.append(strTmp);
			sb.append(" )");
		} else if ("Y".equals(subjorgbook)
				&& (accsubjRuleVO != null && accsubjRuleVO.length > 0)
				&& (reportvo.getSubjVersion() == null || ""
						.equals(reportvo.getSubjVersion()))) {
			// Account-book mode with rules: accounts sharing a code with a selected account,
			// limited to the temporary table's books when glorgbooks is non-empty.
			String condsubjpk = "";
			condsubjpk = " select valuepk from " + tempTableName
					+ "  where typepk ='"
					+ "km000001"
					+ "'";
			String condorgbookpk = "";
			condorgbookpk = " select valuepk from " + tempTableName
					+ "  where typepk ='"
					+ "zb000001"
					+ "'";

			String strTmp = "select bc.pk_accsubj from bd_accsubj bc where bc.subjcode "
					+ "in (select ba.subjcode from bd_accsubj ba where ba.pk_accsubj in ("
					+ condsubjpk + "))";
			if (glorgbooks != null && glorgbooks.length > 0) {
				strTmp = strTmp + "and bc.pk_glorgbook in ("
						+ condorgbookpk + ")";
			}
			sb.append(" (");
			sb.append(strTmp);
			sb.append(" )");
		} else if ("Y".equals(subjorgbook)
				&& (reportvo.getSubjVersion() == null || ""
						.equals(reportvo.getSubjVersion()))) {
			// Account-book mode without rules: accounts sharing a code with the base book's
			// accounts.
			String condorgbookpk = "";
			condorgbookpk = " select valuepk from " + tempTableName
					+ "  where typepk ='"
					+ "zb000001"
					+ "'";
			String strTmp = "select bc.pk_accsubj from bd_accsubj bc where bc.subjcode "
					+ "in (select ba.subjcode from bd_accsubj ba where ba.pk_glorgbook = '"
					+ sqlLiteral(pk_baseglorgbook) + "') ";
			if (glorgbooks != null && glorgbooks.length > 0) {
				strTmp = strTmp + "and bc.pk_glorgbook in ("+ condorgbookpk + ")";
			}
			sb.append(" (");
			sb.append(strTmp);
			sb.append(" )");
		} else if (subjtempTbl == null && reportvo.getSubjVersion() != null
				&& !"".equals(reportvo.getSubjVersion())) {
			// A subject version with no cached table builds it exactly as getAccsubjSqlStr does,
			// with rule pks or all version codes, and caches it for later calls.
			if (accsubjRuleVO != null && accsubjRuleVO.length > 0) {
				String[] pks = new String[accsubjRuleVO.length];
				int len = accsubjRuleVO.length;
				for (int k = 0; k < len; k++) {
					pks[k] = accsubjRuleVO[k].getPk_bdtable();
				}
				try {
					subjtempTbl = GLPubProxy
							.getRemoteISubjQry().getEnableSubjTmpTableNew(
									glorgbooks,
									pk_baseglorgbook,
									reportvo.getSubjVersion().substring(0, 4),
									reportvo.getSubjVersion().substring(5, 7),
									"", null, pks, true, false);
				} catch (BusinessException e) {
					Logger.error(e.getMessage(), e);
				}
				Logger.debug("科目数量" + accsubjRuleVO.length);

			} else {
				try {
					AccsubjVO[] vos = GLPubProxy
							.getAccsubjDataQuery().queryAccsubjVos(
									pk_baseglorgbook,
									null,
									reportvo.getSubjVersion().substring(0, 4),
									reportvo.getSubjVersion().substring(5, 7));
					String[] codes = new String[vos.length];
					for (int i = 0; i < vos.length; i++) {
						codes[i] = vos[i].getSubjcode();
					}
					// An empty book list is widened in place to all books that share the base
					// book's subject scheme.
					if (glorgbooks.length == 0) {
						GlorgbookVO[] orgbooks = GLPubProxy
								.getIGLOrgBookAcc()
								.getGLOrgBookVOsByPk_SubjScheme(
										GLPubProxy
												.getIGLOrgBookAcc()
												.getSubjSchemeVOByPk_GlOrgBook(
														pk_baseglorgbook)
												.getPrimaryKey());
						glorgbooks = new String[orgbooks.length];
						for (int i = 0; i < glorgbooks.length; i++) {
							glorgbooks[i] = orgbooks[i].getPrimaryKey();
						}

					}
					subjtempTbl = GLPubProxy
							.getRemoteISubjQry().getEnableSubjTmpTableNew(
									glorgbooks,
									pk_baseglorgbook,
									reportvo.getSubjVersion().substring(0, 4),
									reportvo.getSubjVersion().substring(5, 7),
									"", codes, null, true, false);
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}
			}
			// If the build failed nothing is appended here, and the fallback below supplies the
			// base book's accounts.
			if (subjtempTbl != null) {
				sb.append(" (");
				sb.append("select distinct pk_accsubj from " + subjtempTbl);
				sb.append(" )");
			}
		} else if (reportvo.getSubjVersion() != null
				&& !"".equals(reportvo.getSubjVersion())) {
			// A subject version with the table already cached reuses it without calling the remote
			// service.
			sb.append(" (");
			sb.append("select distinct pk_accsubj from " + subjtempTbl);
			sb.append(" )");
		}
		// Covers every path that appended nothing, including a failed temporary table build.
		if (sb.toString() == null || sb.toString().equals("")) {
			sb.append("(select pk_accsubj from bd_accsubj where pk_glorgbook = '"
					+sqlLiteral(pk_baseglorgbook)+"') ");
		}
		return sb.toString();
	}

	/**
	 * Must be called before building SQL whenever a selection reaches 50 entries or account-book
	 * mode is used, because those subqueries name this table.
	 */
	@Override
	public void setTempTableName(String newTempTableName) {
		this.tempTableName = newTempTableName;
	}

	/**
	 * 验证对象各属性之间的数据逻辑正确性。
	 * 
	 * @exception ValidationException
	 *                如果对象属性间逻辑错误。
	 */
	public void validate() throws ValidationException {

	}

	/**
	 * @return 返回 itemvos。
	 */
	public ExtendreportItemVO[] getItemvos() {
		return itemvos;
	}

	/**
	 * @return 返回 reportvo。
	 */
	public ExtendreportVO getReportvo() {
		return reportvo;
	}
}
