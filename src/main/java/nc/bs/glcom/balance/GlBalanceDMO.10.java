package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * <p>
 * 余额查询工具类.
 * </p>
 */

public class GlBalanceDMO extends DataManageObject implements IWizard {

	/**
	 * 按期间查询发生额，可选择从余额表或凭证表取数。
	 * 
	 * @param intGroupBy
	 *            分组条件，按设置值顺序进行分组。
	 * @return
	 * @throws Exception
	 */
	protected GlBalanceVO[] getOccurByPeriod(String[] pk_glorgbooks, String[] strPk_oppositeSubjs, String strPk_currtype,
			String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeUntallied, boolean isIncludeEnd,
			int[] intGroupBy, boolean blnFromVoucher, boolean blnIncludeTransfer, boolean blnIncludeError,
			boolean blnOnlyAdjustPeriodData, String strExplanation, String difFlag, Hashtable h) throws Exception {
		// 包含未记账凭证时，需要合并已记账数据与凭证表取数的结果
		GlBalanceVO balancevo[] = null;
		// The recursive call re-enters this method with untallied vouchers excluded, so it takes
		// the else branch and honours blnFromVoucher. The second query then reads vouchers with
		// range 0, where the voucher-only branch passes 1. Both calls get the same intGroupBy, so
		// their rows can be matched on the same keys.
		if (blnIncludeUntallied) {
			// 1 先取不含未记账的数据
			// 2 后从凭证表取数
			// 3 将两者的结果进行合并（是指相同的，合并后数值相加）
			balancevo = getOccurByPeriod(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear, strBeginPeriod,
					strEndPeriod, false, isIncludeEnd, intGroupBy, blnFromVoucher, blnIncludeTransfer, blnIncludeError,
					blnOnlyAdjustPeriodData, strExplanation, difFlag, h);
			GlBalanceVO occurvo[] = getOccurByPeriodFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear,
					strBeginPeriod, strEndPeriod, isIncludeEnd, 0,
					intGroupBy, blnIncludeTransfer, blnIncludeError, blnOnlyAdjustPeriodData, strExplanation, difFlag, h);

			// The wizard is configured with the group keys, this listener and the left class
			// before concat runs. Rows from both arrays that agree on every key in intGroupBy are
			// merged, as the comment above describes.
			getWizard().setMatchingIndex(intGroupBy);
			getWizard().addWizardListenter(this);
			getWizard().setLeftClass(GlBalanceVO.class);
			Object obj[] = getWizard().concat((IVoAccess[]) balancevo, (IVoAccess[]) occurvo, true);
			// concat returns Object[], so the rows are copied into a new GlBalanceVO[] for
			// callers. arraycopy throws ArrayStoreException if any element is not a GlBalanceVO.
			balancevo = new GlBalanceVO[obj.length];
			System.arraycopy(obj, 0, balancevo, 0, obj.length);
			return balancevo;
		} else {
			// 1 只从余额表取数
			// 2 只从凭证表取数
			if (blnFromVoucher == false) {
				return getOccurTalliedFromBalance(pk_glorgbooks, strPk_currtype, strYear, strBeginPeriod, strEndPeriod,
						isIncludeEnd, intGroupBy, h);
			} else {
				return getOccurByPeriodFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear,
						strBeginPeriod, strEndPeriod, isIncludeEnd, 1,
						intGroupBy, blnIncludeTransfer, blnIncludeError, blnOnlyAdjustPeriodData, strExplanation, difFlag, h);
			}
		}
	}

	/**
	 * 根据会计主体、币种查询按照分期间从移动凭证取数的结果集。
	 * 
	 * @param groupFieldKeys
	 *            分组条件，按设置groupFieldKeys值顺序进行分组。
	 * @return
	 * @throws Exception
	 */

	private GlBalanceVO[] getOccurByPeriodFromRtvoucher(String strPk_glorgbook[], String strPk_currtype,
			String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange,
			int groupFieldKeys[], Hashtable h) throws Exception {

		// Each fragment starts with " and ", so the text is appended to a where clause that
		// getOccurFromRtvouch already has.
		StringBuffer strSqlWhere = new StringBuffer();
		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".year='" + quoteValue(strYear) + "' ");
		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='" + quoteValue(strBeginPeriod) + "' ");
		strSqlWhere.append(" and ");
		if (!isIncludeEnd) {
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<'" + quoteValue(strEndPeriod) + "' ");
		} else {
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<='" + quoteValue(strEndPeriod) + "' ");
		}
		return getOccurFromRtvouch(strPk_glorgbook, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys,
				strSqlWhere.toString(),h);
	}

	/**
	 * 根据会计主体、科目、币种查询按照分期间从凭证表取数的结果集。
	 * 
	 * @param groupFieldKeys
	 *            分组条件，按设置groupFieldKeys值顺序进行分组。
	 * @return
	 * @throws Exception
	 */

	private GlBalanceVO[] getOccurByPeriodFromVoucher(String[] pk_glorgbooks, String[] strPk_oppositeSubjs,
			String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd,
			int intRange, int[] groupFieldKeys, boolean blnIncludeTransfer, boolean blnIncludeError,
			boolean blnOnlyAdjustPeriodData, String strExplanation, String difFlag, Hashtable h) throws Exception {
		// Each fragment starts with " and ", so the text is appended to a where clause that
		// getOccurFromVoucher already has.
		StringBuffer strSqlWhere = new StringBuffer();
		strSqlWhere.append(" and " + getAlias("gl_detail") + ".yearv='" + quoteValue(strYear) + "' ");
		// Periods are filtered on free6, not periodv, and compared as strings. Period codes must
		// therefore have equal width: "09" < "10", but "9" > "10".
		strSqlWhere.append(" and " + getAlias("gl_detail") + ".free6>='" + quoteValue(strBeginPeriod) + "' ");
		strSqlWhere.append(" and ");
		// isIncludeEnd picks < or <=. With begin "01" and end "03", exclusive gives periods 01 and
		// 02, and inclusive adds 03.
		if (!isIncludeEnd) {
			strSqlWhere.append(getAlias("gl_detail") + ".free6<'" + quoteValue(strEndPeriod) + "' ");
		} else {
			strSqlWhere.append(getAlias("gl_detail") + ".free6<='" + quoteValue(strEndPeriod) + "' ");
		}

		// 只取调整期的数据
		if (blnOnlyAdjustPeriodData) {
			// Keeps only rows whose free6 differs from periodv.
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_detail") + ".free6<>" + getAlias("gl_detail") + ".periodv ");
		}

		// 是否不查询调整期数据
		if (h.get("isNotAdjustPeriodData") != null && ((Boolean) h.get("isNotAdjustPeriodData"))) {
			strSqlWhere.append(" and " + getAlias("gl_detail") + ".periodv = " + getAlias("gl_detail") + ".free6 ");
		}

		return getOccurFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd,
				groupFieldKeys, strSqlWhere.toString(), blnIncludeTransfer, blnIncludeError, strExplanation, difFlag, h);
	}

	/**
	 * 移动凭证业务金额余额查询
	 * 
	 * @param p_voucherPks
	 * @param pk_AccSubjs
	 * @param pk_CurrType
	 * @param p_groupFields
	 * @return
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	public GlBalanceVO[] getOccurByRtVouchPK(String[] p_voucherPks, String[] pk_AccSubjs, String pk_CurrType,
			int[] p_groupFields) throws Exception {
		StringBuffer sql = new StringBuffer();
		// Unlike getOccurByVoucherPK, this always uses a temp table, whatever the number of
		// voucher keys.
		String voucherTable = createVoucherPkTempTable(p_voucherPks);
		String grpSql = " ";
		// 根据groupFields的不为空生成需要分类法信息的sql
		for (int i = 0; i < p_groupFields.length; i++) {
			switch (p_groupFields[i]) {
			case 0:
				grpSql += getAlias("dap_rtvouch") + ".pk_corp,";
				break;
			case 2:
				grpSql += getAlias("dap_rtvouch") + ".year,";
				break;

			case 3:
				grpSql += getAlias("dap_rtvouch") + ".period,";
				break;

			case 4:
				grpSql += getAlias("dap_rtvouch_b") + ".fk_accsubj,";
				break;

			case 7:
				grpSql += getAlias("dap_rtvouch_b") + ".pk_currtype,";
				break;

			case 19:
				grpSql += getAlias("dap_rtvouch_b") + ".id,";
				break;

			case 31:
				grpSql += "dap_rtvouch.pk_glbook,";
				grpSql += "dap_rtvouch.pk_glorg,";
				break;

			}
		}
		// grpSql starts with a space so this cut only drops the trailing comma, e.g. "
		// v.year,v.period," becomes " v.year,v.period". Codes not listed in the switch add no
		// column.
		grpSql = grpSql.substring(0, grpSql.length() - 1);
		sql.append("select ");
		sql.append(grpSql);
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitaquality) debitquantitysum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditquality) creditquantitysum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".localcreditamount) localcreditamountsum");
		sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch")
				+ ",bd_accsubj " + getAlias("bd_accsubj") + ",dap_finindex " + getAlias("dap_finindex"));
		sql.append(" where ");
		sql.append(getAlias("dap_rtvouch_b") + ".pk_voucher= " + getAlias("dap_rtvouch") + ".pk_voucher");
		sql.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch")
				+ ".pk_voucher");
		sql.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj= " + getAlias("bd_accsubj")
				+ ".pk_accsubj");
		sql.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");

		sql.append(" and " + this.getInSql("dap_rtvouch_b", "fk_accsubj", true, pk_AccSubjs));
		boolean blnCurrType = false;
		// The currency filter is skipped when pk_CurrType is null, blank, or equal to the
		// localized text loaded with these resource ids.
		if (pk_CurrType != null && !pk_CurrType.trim().equals("")
				&& !pk_CurrType.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))) {
			// This is the only placeholder, because the IN list and the temp-table subquery are
			// written into the text. That is why index 1 is the one bound below.
			sql.append(" and dap_rtvouch_b.pk_currtype=?");
			blnCurrType = true;
		}

		sql.append(" and  " + getAlias("dap_rtvouch") + ".pk_voucher in ( select pk_voucher from " + voucherTable
				+ " ) ");
		// The group by and order by use the same columns, so each result row is one combination of
		// group keys, sorted by those keys.
		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			sql.append(" order by ");
			sql.append(grpSql);
		}
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		GlBalanceVO returnValue;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			if (blnCurrType) {
				stmt.setString(1, pk_CurrType);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new GlBalanceVO();
				// 查询分组条件数据
				this.getGrpFieldValueFromDap(rs, p_groupFields, returnValue);

				// 查询计算数据：
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}
		} finally {
			// The result set and statement are closed in one try and the connection in another. A
			// failure while closing the statement still lets the connection close. Close errors
			// are swallowed so they do not hide an exception from the query.
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		// No matching rows gives a zero-length array, not null.
		GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
		vecResult.copyInto(resultVOs);
		return resultVOs;

	}

	/**
	 * 根据凭证 PK 查询余额 使用 详细表,凭证表中数据
	 * 
	 * @param p_voucherPks
	 * @param pk_AccSubjs
	 * @param pk_CurrType
	 * @param p_groupFields
	 * @return
	 * @throws Exception
	 */
	public GlBalanceVO[] getOccurByVoucherPK(String[] p_voucherPks, String[] pk_AccSubjs, String pk_CurrType,
			int[] p_groupFields) throws Exception {
		StringBuffer sql = new StringBuffer();
		String grpSql = " ";
		// 根据groupFields的不为空生成需要分类法信息的sql
		for (int i = 0; i < p_groupFields.length; i++) {
			switch (p_groupFields[i]) {
			case 2:
				grpSql += getAlias("gl_voucher") + ".year,";
				break;

			case 3:
				grpSql += getAlias("gl_voucher") + ".period,";
				break;

			case 0:
				grpSql += getAlias("gl_voucher") + ".pk_corp,";
				break;

			case 4:
				grpSql += getAlias("gl_detail") + ".pk_accsubj,";
				break;

			case 7:
				grpSql += getAlias("gl_detail") + ".pk_currtype,";
				break;

			case 19:
				grpSql += getAlias("gl_detail") + ".assid,";
				break;

			case 30:
				grpSql += getAlias("gl_voucher") + ".free1,";
				break;
			case 31:
				grpSql += getAlias("gl_voucher") + ".pk_glorgbook,";
				break;

			}
		}
		grpSql = grpSql.substring(0, grpSql.length() - 1);
		sql.append("select ");
		sql.append(grpSql);
		sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
		sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
		sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");
		sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher")
				+ ",bd_accsubj " + getAlias("bd_accsubj"));
		sql.append(" where ");
		sql.append(getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
		sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj= " + getAlias("bd_accsubj")
				+ ".pk_accsubj");
		sql.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
		sql.append(" and " + getAlias("gl_voucher") + ".dr = 0");

		sql.append(" and " + this.getInSql("gl_detail", "pk_accsubj", true, pk_AccSubjs));
		boolean blnCurrType = false;
		if (pk_CurrType != null && !pk_CurrType.trim().equals("")
				&& !pk_CurrType.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))) {
			sql.append(" and gl_detail.pk_currtype=?");
			blnCurrType = true;
		}
		// 凭证较多时使用临时表过滤
		if (p_voucherPks.length < 100) {
			sql.append(" and " + this.getInSql(getAlias("gl_voucher"), "pk_voucher", true, p_voucherPks));
		} else {
			String voucherTable = createVoucherPkTempTable(p_voucherPks);
			sql.append(" and  " + getAlias("gl_voucher") + ".pk_voucher in ( select pk_voucher from "
					+ voucherTable + " ) ");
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
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		GlBalanceVO returnValue;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			if (blnCurrType) {
				stmt.setString(1, pk_CurrType);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new GlBalanceVO();
				// 查询分组条件数据
				this.getGrpFieldValue(rs, p_groupFields, returnValue);

				// 查询计算数据：
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
		vecResult.copyInto(resultVOs);
		Logger.debug("getOccurByVoucherPK()结束");
		return resultVOs;
	}

	/**
	 * 查询源头是损益的余额表数据
	 * 
	 * @param pk_glorgbook
	 * @param years
	 * @param m_month
	 * @return
	 * @throws Exception
	 */
	public List<String> queryAllSYData(String pk_glorgbook, String years, String m_month) throws Exception {
		StringBuffer sql = new StringBuffer();
		List<String> list = new ArrayList<String>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			sql.append(" select ");
			// Only Oracle and SQL Server cut codes to their first four characters. Oracle treats
			// substr start 0 as 1, so "660101" becomes "6601". On other databases the full code is
			// returned, and distinct then gives one row per full code.
			String dataname = con.getMetaData().getDatabaseProductName().trim();
			if ("Oracle".equals(dataname)) {
				sql.append(" distinct substr(a.subjcode, 0, 4) subjcode ");
			} else if ("Microsoft SQL Server".equals(dataname)) {
				sql.append(" distinct left(a.subjcode, 4) subjcode ");
			} else {
				sql.append(" distinct a.subjcode subjcode ");
			}
			sql.append(" from ");
			sql.append("  gl_balance d , bd_accsubj a, bd_subjass s,bd_subjtype e ");
			sql.append(" where ");
			sql.append("  a.pk_accsubj = d.pk_accsubj and d.period = ? and d.year = ?"
					+ " and d.pk_glorgbook = ? and e.pk_subjtype = a.pk_subjtype ");
			// Only balance rows whose credit differs from debit are returned, that is, rows with a
			// nonzero net amount.
			sql.append(" and d.creditamount <> d.debitamount and e.typeproperty = 'SY'  ");

			stmt = con.prepareStatement(sql.toString());
			// Bind order follows the placeholders: period, then year, then pk_glorgbook.
			stmt.setString(1, m_month);
			stmt.setString(2, years);
			stmt.setString(3, pk_glorgbook);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getString("subjcode"));
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * 查询源头是 损益的余额数据集合(有辅助项合计)
	 * 
	 * @param pk_glorgbook
	 * @param years
	 * @return
	 * @throws Exception
	 */
	public Map<String, List<UFDouble>> queryAllSYDataWithAssid(String pk_glorgbook, String years) throws Exception {
		StringBuffer sql = new StringBuffer();
		Map<String, List<UFDouble>> map = new HashMap<String, List<UFDouble>>();
		sql.append(" select ");
		sql.append(" sum(d.localcreditamount) localcreditamountsum, sum(d.localdebitamount) localdebitamountsum, d.subjcode subjcode ");
		sql.append(" from ");
		sql.append(" bd_subjass s,  bd_accsubj a, gl_freevalue f,gl_detail d,bd_subjtype e ");
		sql.append(" where ");
		sql.append(" a.pk_accsubj = s.pk_accsubj and f.checktype = s.pk_bdinfo and d.yearv = ?"
				+ " and d.pk_glorgbook = ? ");
		sql.append("  and d.assid = f.freevalueid and d.pk_accsubj = s.pk_accsubj and e.pk_subjtype = a.pk_subjtype and e.typeproperty = 'SY'  group by d.pk_accsubj ");

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			stmt.setString(1, years);
			stmt.setString(2, pk_glorgbook);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Index 0 holds the local debit sum and index 1 the local credit sum. This is the
				// reverse of the select order, so columns are read by name.
				List<UFDouble> list = new ArrayList<UFDouble>();
				list.add(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				list.add(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				// Keys are subject codes. A later row with the same code replaces the earlier
				// list.
				map.put(rs.getString("subjcode"), list);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		return map;
	}

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. a'b becomes a''b.
	 * A null value returns null, and string concatenation then writes the text null into the
	 * literal.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
