package nc.bs.glcom.balance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Builds and runs the ledger entry queries over gl_detail and gl_voucher. Every query is assembled
 * as text with '?' placeholders, and the values go into a parallel list.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard{
    /**
     * 按查询条件统计符合条件的分录笔数。
     *
     * @param queryvo 查询条件
     * @param h 临时表等上下文信息
     * @return 含分录笔数的余额VO数组
     */
    public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo, Hashtable h) throws Exception {

        String[] strPk_glorgbook = queryvo.getPk_glorgbook();
        String[] strSubjCodes = queryvo.getAccsubjCode();
        String strPk_currtype = queryvo.getPk_currtype();
        String strYear = queryvo.getYear();
        String strBeginPeriod = queryvo.getPeriod();
        String strEndPeriod = queryvo.getEndPeriod();
        // 2 adds no tally filter, so tallied and untallied vouchers are both counted. 1 keeps only
        // tallied vouchers.
        int intRange = queryvo.isIncludeUnTallyed() ? 2 : 1;
        int[] groupFieldKeys = queryvo.getGroupFields();
        UFDate strBeginDate = queryvo.getDate();
        UFDate strEndDate = queryvo.getEndDate();
        boolean isIncludeLast = queryvo.isIncludeLast();
        String difFlag = queryvo.getDifFlg();
        String grpSql = "";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            // 根据分组的字段判断是哪个表
            String tableName = null;
            switch (groupFieldKeys[i]) {
            case 2:
                tableName = "gl_voucher";
                break;

            case 3:
                tableName = "gl_voucher";
                break;
            default:
                tableName = "gl_detail";
                break;
            }
            // Each key is passed alone so that it is resolved against its own table.
            int[] curGroupField = { groupFieldKeys[i] };
            grpSql = grpSql + getGroupSql(tableName, groupFieldKeys == null ? new int[0] : curGroupField) + ",";
        }
        // Removes the trailing comma. With no group fields the string is empty, and substring(0,
        // -1) throws.
        grpSql = grpSql.substring(0, grpSql.length() - 1);

        // setParameters binds by list position, so each value must be added at the same point its
        // '?' is appended. Reordering the appends without the adds shifts every later binding.
        List params = new ArrayList();
        StringBuffer strTimeSpan = new StringBuffer();
        if (!queryvo.isQueryByPeriod()) {
            strTimeSpan = new StringBuffer("");
            // A null or blank date leaves that end of the range open.
            if (strBeginDate == null || strBeginDate.toString().trim().equals(""))
                ;
            else {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate>=?");
                params.add(strBeginDate.toString());
            }
            if (strEndDate == null || strEndDate.toString().trim().equals(""))
                ;
            else if (isIncludeLast) {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate<=?");
                params.add(strEndDate.toString());
            } else {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate<?");
                params.add(strEndDate.toString());
            }
        } else {
            strTimeSpan.append(" and " + getAlias("gl_voucher") + ".year=? ");
            params.add(strYear);
            strTimeSpan.append(" and " + getAlias("gl_voucher")
                    + ".period>=? ");
            params.add(strBeginPeriod);
            // The end period is bound in both branches; only the operator decides whether the last
            // period is included.
            if (isIncludeLast)
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".period<=? ");
            else
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".period<? ");
            params.add(strEndPeriod);

        }

        // 科目数超过此值时改用科目临时表
        int bufferSize = 300;

        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) countnum ");

        String tmpTableName = null;
        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher "
                + getAlias("gl_voucher"));
        // Above bufferSize codes, the accounts come from a temp table join instead of LIKE
        // conditions on bd_accsubj. The checks further down must use the same threshold so the
        // matching join condition is added.
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            tmpTableName = createSubjTempTable(strSubjCodes, strPk_glorgbook, h);
            sql.append(", " + tmpTableName);
        } else {
            sql.append(",bd_accsubj " + getAlias("bd_accsubj"));
        }

        String tmpAssTableName = null;
        if ((queryvo.getAssIDs() != null && queryvo.getAssIDs().length != 0)
                || (queryvo.getAssVos() != null && queryvo.getAssVos().length != 0)) {
            tmpAssTableName = createAssTempTable(queryvo.getAssIDs(), queryvo
                    .getAssVos(), strPk_glorgbook, h);
            sql.append(" ," + tmpAssTableName);
        }

        // This is the same buffer as strTimeSpan, not a copy, so the time conditions stay first in
        // the where clause.
        StringBuffer strWhere = strTimeSpan;
        strWhere.append(" and "
                + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
                        strPk_glorgbook));

        if (intRange == 0) { /* 只查未记账的凭证 */
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) { /* 只查已记账的凭证 */
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }
        // Only the first book is used for the currency condition, so the book array must not be
        // empty.
        strWhere.append(getCurrtypeCondition("gl_detail", strPk_glorgbook[0],
                strPk_currtype));

        strWhere.append(" and " + getAlias("gl_voucher")
                + ".discardflag = 'N'");
        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher")
                    + ".ISDIFFLAG = 'N' ");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher")
                    + ".ISDIFFLAG = 'Y' ");
        }

        if (queryvo.getOrientation() != null) {
            // 分录行金额方向
            if (queryvo.getOrientation().booleanValue()) {
                // Keeps only lines that carry an amount on the debit side. The amount bounds then
                // apply to the local debit amount alone.
                strWhere.append(" and (abs(debitamount)>0.001  or abs(LOCALDEBITAMOUNT) > 0.0001)");

                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT >= ?");
                    params.add(toDecimal(queryvo.getLowLargeAmout()));
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT <= ?");
                    params.add(toDecimal(queryvo.getHightLargeAmout()));
                }
            } else {
                strWhere.append(" and (abs(creditamount)>0.001 or abs(LOCALCREDITAMOUNT) > 0.0001) ");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT>=?");
                    params.add(toDecimal(queryvo.getLowLargeAmout()));
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT<=?");
                    params.add(toDecimal(queryvo.getHightLargeAmout()));
                }
            }
        } else if (queryvo.getLowLargeAmout() != null && queryvo.getHightLargeAmout() != null) {
            BigDecimal low = toDecimal(queryvo.getLowLargeAmout());
            BigDecimal high = toDecimal(queryvo.getHightLargeAmout());
            // The same two values are bound twice, once per side, to keep the count of values
            // equal to the count of '?'.
            strWhere.append(" and  ( ( LOCALDEBITAMOUNT>=?");
            strWhere.append(" and  LOCALDEBITAMOUNT<= ?) ");
            strWhere.append(" or   ( LOCALCREDITAMOUNT >=?");
            strWhere.append(" and  LOCALCREDITAMOUNT <= ?)) ");
            params.add(low);
            params.add(high);
            params.add(low);
            params.add(high);
        } else if (queryvo.getLowLargeAmout() == null && queryvo.getHightLargeAmout() != null) {
            BigDecimal high = toDecimal(queryvo.getHightLargeAmout());
            strWhere.append(" and  ( LOCALDEBITAMOUNT<= ?");
            strWhere.append(" or LOCALCREDITAMOUNT<= ? )");
            params.add(high);
            params.add(high);
        } else if (queryvo.getLowLargeAmout() != null && queryvo.getHightLargeAmout() == null) {
            BigDecimal low = toDecimal(queryvo.getLowLargeAmout());
            strWhere.append(" and  (LOCALDEBITAMOUNT >= ?");
            strWhere.append(" or  LOCALCREDITAMOUNT >= ?)");
            params.add(low);
            params.add(low);
        }
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        // 科目代码
        if (strSubjCodes != null && strSubjCodes.length <= bufferSize) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + getAlias("bd_accsubj") + ".pk_accsubj");
            strWhere.append(" and ");
            strWhere.append(getLikeSql(getAlias("bd_accsubj"), "subjcode", strSubjCodes));
        }
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpTableName + ".pk_accsubj");
        }

        if ((queryvo.getAssVos() != null && queryvo.getAssVos().length > 0) || (queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");
        }

        sql.append(" where ");
        // 去掉条件开头的 " and"
        sql.append(strWhere.toString().substring(4));

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            setParameters(stmt, params);
            rs = stmt.executeQuery();
				GlBalanceVO returnValue = null;
            while (rs.next()) {
                returnValue = new GlBalanceVO();
                // count(*) without group by returns exactly one row, so the array normally holds
                // one element.
                returnValue.setCountDetail(new Integer(rs.getInt("countnum")));
                vecResult.addElement(returnValue);
            }
        } finally {
            // The connection is closed in its own try, so a failure closing the result set or
            // statement still releases it.
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
                // Do nothing.
            }
            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {
                // Do nothing.
            }
        }
        // 取出信息
        GlBalanceVO[] vos = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(vos);
        return vos;

    }

    /**
     * Goes through the string form, so no binary floating-point rounding enters the bound value. A
     * null value throws NullPointerException, and non-numeric text throws NumberFormatException.
     */
    private BigDecimal toDecimal(Object value) {
        return new BigDecimal(value.toString().trim());
    }

    private void setParameters(PreparedStatement stmt, List params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            // JDBC parameter indexes start at 1.
            stmt.setObject(i + 1, params.get(i));
        }
    }

    /*
     * 根据表取别名
     */
    private String getAlias(String strTableName) {
        // Column references must be built with these aliases. bd_accsubj is aliased "subj", not
        // its table name. An unknown table returns null, which would appear in the SQL as "null".
        if (strTableName.equals("gl_balance"))
            return "gl_balan";
        else if (strTableName.equals("gl_detail"))
            return "gl_detail";
        else if (strTableName.equals("gl_voucher"))
            return "gl_voucher";
        else if (strTableName.equals("bd_accsubj"))
            return "subj";
        else if (strTableName.equals("dap_rtvouch"))
            return "dap_rtvouch";
        else if (strTableName.equals("dap_rtvouch_b"))
            return "dap_rtvouch_b";
        else if (strTableName.equals("bd_glorgbook"))
            return "bd_glorgbook";
        else if (strTableName.equals("dap_finindex"))
            return "dap_finindex";
        else
            return null;
    }

    /**
     * 根据设置的条件从分录中查询，并按科目和币种汇总数据
     *
     * @param p_qryVO nc.vo.glcom.balance.SubjAssembleQryVO
     * @param h 科目中间表等上下文信息
     * @return nc.vo.glcom.balance.SubjAssembleVO[]
     */
    public SubjAssembleVO[] getAssembleFromVoucher(SubjAssembleQryVO p_qryVO, Hashtable h) throws Exception {

        String pk_glorgbook = p_qryVO.getPk_glorgbook();
        String year = null;
        String endYear = null;
        String startPeriod = null;
        String endPeriod = null;
        String date = null;
        String endDate = null;

        if (p_qryVO.isBlnQueryByPeriod()) {
            year = p_qryVO.getYear();
            endYear = p_qryVO.getEndYear();
            startPeriod = p_qryVO.getStartPeriod();
            endPeriod = p_qryVO.getEndPeriod();
        } else {
            // When querying by date, both dates must be set, or toString throws
            // NullPointerException.
            date = p_qryVO.getDate().toString();
            endDate = p_qryVO.getEndDate().toString();
        }

        String startVoucherNO = p_qryVO.getStartVoucherNO();
        String endVoucherNO = p_qryVO.getEndVoucherNO();
        String operator = p_qryVO.getOperator();
        int scope = p_qryVO.getTalliedScope();
        String[] pk_vouchertype = p_qryVO.getPk_vouchertype();

        StringBuffer sql = new StringBuffer();
        List params = new ArrayList();

        // 取科目中间表
        String curVerSubjTable = null;
        // A missing table only logs here; the query still runs with the fallback name below.
        if (h.get("curVerSubjTable") == null) {
            Logger.info("没有取到科目中间表！");
        } else
            curVerSubjTable = (String) h.get("curVerSubjTable");

        // Falls back to the temp table name from the context. If neither entry is present, the
        // string "null" is written into the SQL as a table name.
        String tmpSubjTableName = h.get("subj") == null ? (""+curVerSubjTable+"") : (String)h.get("subj");
        String grpSql = "";
        grpSql = grpSql + tmpSubjTableName + ".pk_subjtype,";

        grpSql = grpSql + tmpSubjTableName + ".subjcode,";

        grpSql = grpSql + tmpSubjTableName + ".subjname,";

        grpSql = grpSql + tmpSubjTableName + ".unit,";

        grpSql = grpSql
                + getAlias("gl_detail")
                + ".pk_currtype,";

        grpSql = grpSql + tmpSubjTableName + ".pk_accsubj,";

        grpSql = grpSql.substring(0, grpSql.length() - 1);

        Random rad = new Random();
        
        if (getDBtype() == 1) {

            // The random number changes the statement text on every call, so a plan cached for
            // earlier bind values is not reused.
            sql.append("select /*+" + rad.nextDouble() + "*/ ");  // 在提示中加入随机数，使每次的SQL文本都不相同

        } else {

            sql.append("select ");

        }

        sql.append(grpSql);

        sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");

        sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");

        sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");

        sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");

        sql.append(" from gl_detail " + getAlias("gl_detail"));
        // The gl_voucher join, the preparer filter and the voucher join condition all depend on
        // the same operator test. They must change together, or the join becomes a cross product
        // or refers to an unlisted alias.
        if (!(operator == null || operator.trim().equals("")))
            sql.append(", gl_voucher " + getAlias("gl_voucher"));

        sql.append(", " + tmpSubjTableName);
        sql.append(" where ");

        sql.append(getAlias("gl_detail") + ".pk_glorgbook = ?");
        params.add(pk_glorgbook);

        if (p_qryVO.isBlnQueryByPeriod()) {
            // 按 年+期间 拼接后比较
            sql.append(" and " + getAlias("gl_detail") + ".yearv||" + getAlias("gl_detail") + ".free6>=?");
            params.add("" + year + startPeriod);
            sql.append(" and " + getAlias("gl_detail") + ".yearv||" + getAlias("gl_detail") + ".free6<=?");
            params.add("" + endYear + endPeriod);

            sql.append(" and " + getAlias("gl_detail") + ".free6<> '00'");
        } else {
            sql.append(" and " + getAlias("gl_detail") + ".PREPAREDDATEV>=?");
            params.add(date);
            sql.append(" and " + getAlias("gl_detail") + ".PREPAREDDATEV<=?");
            params.add(endDate);
        }

        if (!(startVoucherNO == null || startVoucherNO.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".nov>=?");
            // Voucher numbers are bound as decimals, so the range compares numerically. The text
            // must be numeric.
            params.add(toDecimal(startVoucherNO));
        }
        if (!(endVoucherNO == null || endVoucherNO.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".nov<=?");
            params.add(toDecimal(endVoucherNO));
        }
        if (!(operator == null || operator.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_voucher") + ".pk_prepared=?");
            params.add(operator);
        }

        if (pk_vouchertype != null && pk_vouchertype.length > 0)
            sql.append(" and " + getInSql(getAlias("gl_detail"), "pk_vouchertypev", true, pk_vouchertype));

        // 0 keeps all vouchers, 1 keeps tallied vouchers, and 2 keeps untallied vouchers. The
        // error filter is added for 0 and 2 only. Any other value adds no tally filter.
        switch (scope) {
            case 0:
                if (!p_qryVO.isIncludeError()) {
                    sql.append(" and ");
                    sql.append(getAlias("gl_detail") + ".errmessage2" + " is null ");
                }
                break;
            case 1:
                sql.append(" and " + getAlias("gl_detail") + ".pk_managerv" + " <> 'N/A'");
                break;
            case 2:
                sql.append(" and " + getAlias("gl_detail") + ".pk_managerv" + " = 'N/A'");
                if (!p_qryVO.isIncludeError()) {
                    sql.append(" and ");
                    sql.append(getAlias("gl_detail") + ".errmessage2" + " is null ");
                }
                break;
        }

        sql.append(" and " + getAlias("gl_detail") + ".discardflagv = 'N'");
        sql.append(" and " + getAlias("gl_detail") + ".dr = 0");
        sql.append(" and " + getAlias("gl_detail") + ".voucherkindv <> 255");
        sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        if (!(operator == null || operator.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".pk_voucher=" + getAlias("gl_voucher") + ".pk_voucher");
        }
        // grpSql is never empty here, so results are always grouped and come back in the same
        // column order as the grouping.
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
            setParameters(stmt, params);
            rs = stmt.executeQuery();
				SubjAssembleVO returnValue = null;

            while (rs.next()) {
                returnValue = new SubjAssembleVO();
                // The column names read here must match the grouped columns and sum aliases in the
                // select.
                returnValue.setValue(15, rs.getString("pk_accsubj"));
                returnValue.setValue(12, rs.getString("pk_subjtype"));
                returnValue.setValue(0, rs.getString("subjcode"));
                returnValue.setValue(1, rs.getString("subjname"));
                returnValue.setValue(16, rs.getString("unit"));
                returnValue.setValue(11, rs.getString("pk_currtype"));

                returnValue.setValue(3, new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setValue(7, new UFDouble(rs.getBigDecimal("creditquantitysum")));

                returnValue.setValue(4, new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setValue(8, new UFDouble(rs.getBigDecimal("creditamountsum")));

                returnValue.setValue(5, new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setValue(9, new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

                returnValue.setValue(6, new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setValue(10, new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                vecResult.addElement(returnValue);
            }

            // The result array has one element per account and currency row. An empty result gives
            // an empty array, not null.
            SubjAssembleVO[] resultVOs = new SubjAssembleVO[vecResult.size()];
            vecResult.copyInto(resultVOs);

            return resultVOs;

        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
