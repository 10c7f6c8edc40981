package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {

    /**
     * 得到指定凭证的总账发生数
     * 按业务单元
     * @return nc.vo.glcom.balance.GlBalanceVO[]
     * @exception java.lang.Exception 异常说明。
     */
    private GlBalanceVO[] getOccurFromVoucher(String[] pk_glorgbooks, String[] strPk_oppositeSubjs, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String strTimeScope, boolean blnIncludeTransfer, boolean blnIncludeError, String strExplanation, String difFlag, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;
        if (h != null && h.get("ass") != null) {
            assTempTableName = (String) h.get("ass");
        }
        String subjcond = (String) h.get("subjcond");
        String subjsingle = (String) h.get("subjsingle");
        if (h != null && h.get("curVerSubjTable") != null) {
            subjTempTableName = (String) h.get("curVerSubjTable");
        }
        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql += (getAlias("gl_detail") + ".pk_corp" + ",");
                    break;
                case 2:
                    grpSql += (getAlias("gl_detail") + ".yearv as \"year\",");
                    break;
                case 3:
                    grpSql += (getAlias("gl_detail") + ".periodv as period,");
                    break;
                case 4:
                    grpSql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    grpSql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    grpSql += (getAlias("gl_detail") + ".assid,");
                    break;
                case 31:
                    grpSql += (getAlias("gl_detail") + ".pk_glorgbook,");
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

        if (assTempTableName != null && !assTempTableName.trim().equals("")) {
            sql.append("," + assTempTableName);
        }
        if (subjTempTableName != null && !subjTempTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond)) {
            sql.append("," + subjTempTableName);
        }

        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        Vector<String> params = new Vector<String>();
        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = ?");
            params.addElement(subjsingle);
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond + ")");
        } else {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + subjTempTableName + ".pk_accsubj");
        }
        strWhere.append(strTimeScope);

        strWhere.append(" and " + getInSql(getAlias("gl_detail"), "pk_glorgbook", true, pk_glorgbooks));
        strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");

        //去掉废止凭证，错误凭证,以及极度废止凭证的金额
        strWhere.append(" and " + getAlias("gl_detail") + ".discardflagv = 'N'");
        strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_detail") + ".voucherkindv <> 255");

        //有/无辅助账
        if (intRange == 0) // 无辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".pk_managerv = 'N/A'");
        } else if (intRange == 1) // 有辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".pk_managerv <> 'N/A'");
        }

        //不包括错误凭证
        if (!blnIncludeError) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".errmessage2 is null");
        }

        //重分类分录处理
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".ISDIFFLAG = 'N'");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".ISDIFFLAG = 'Y'");
        }

        if (blnIncludeTransfer == false) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_systemv <>'TR'");
        }

        //币种处理
        strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName + ".assid");

        }

        //摘要处理
        if (strExplanation != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation like  '%" + strExplanation.replace("'", "''") + "%' ");
        }
        if ((strPk_oppositeSubjs != null) && (strPk_oppositeSubjs.length > 0))

        {
            strWhere.append(" and (");
            for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
                if (i != 0) {
                    strWhere.append(" or ");
                }
                strWhere.append(getAlias("gl_detail") + ".oppositesubj like ?");
                params.addElement("%" + strPk_oppositeSubjs[i] + "%");
            }
            strWhere.append(")");
        }
        String orderbysql = getOrerbysql(groupFieldKeys);
        // endSql starts as null, so the concatenation yields a leading "null" that is cut off by substring(4) below
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + orderbysql;

            endSql = endSql + " order by ";

            endSql = endSql + orderbysql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();

        //执行SQL语句

        try {
            con = getConnection();

            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            for (int p = 0; p < params.size(); p++) {
                stmt.setString(p + 1, params.get(p));
            }
            int iLoop = 1;
            for (int i = 0; i < iLoop; i++) {
                rs = stmt.executeQuery();
                while (rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();

                    getGrpFieldValue(rs, groupFieldKeys, returnValue);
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
            }

        } finally {
            //执行后置处理,例如关闭连接等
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
        GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);

        Logger.debug("方法getOccurFromVoucher()结束");
        return resultVOs;
    }

    /**
     * 获取分组条件字符串
     * @param groupFieldKeys
     * @return
     */
    private String getOrerbysql(int[] groupFieldKeys) {
        String orderbybsql = "";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    orderbybsql += (getAlias("gl_detail") + ".pk_corp" + ",");
                    break;
                case 2:
                    orderbybsql += (getAlias("gl_detail") + ".yearv,");
                    break;
                case 3:
                    orderbybsql += (getAlias("gl_detail") + ".periodv,");
                    break;
                case 4:
                    orderbybsql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    orderbybsql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    orderbybsql += (getAlias("gl_detail") + ".assid,");
                    break;
                case 31:
                    orderbybsql += (getAlias("gl_detail") + ".pk_glorgbook,");
                    break;
                default:
                    break;
            }
        }
        orderbybsql = orderbybsql.substring(0, orderbybsql.length() - 1);
        return orderbybsql;
    }

    /**
     * 按公司得到指定科目的凭证发生数
     * @return
     */
    private GlBalanceVO[] getOccurFromVoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, String strTimeScope, boolean orient, UFDouble lowamount, UFDouble highamount, String difFlag, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;

        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql += (getAlias("gl_voucher") + ".pk_corp" + ",");
                    break;
                case 2:
                    grpSql += (getAlias("gl_voucher") + ".year,");
                    break;
                case 3:
                    grpSql += (getAlias("gl_voucher") + ".period,");
                    break;
                case 4:
                    grpSql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    grpSql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    grpSql += (getAlias("gl_detail") + ".assid,");
                    break;
                default:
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

        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher"));
        subjTempTableName = createSubjTempTable(strSubjCodes, strPk_corp, h);
        sql.append("," + subjTempTableName);
        if ((assIDs != null && assIDs.length > 0) || (assVOs != null && assVOs.length != 0)) {
            assTempTableName = createAssTempTable(assIDs, assVOs, strPk_corp, h);
            sql.append("," + assTempTableName);
        }
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + subjTempTableName + ".pk_accsubj");

        strWhere.append(strTimeScope);
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_corp", true, strPk_corp));
        strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
        //重分类分录处理
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");
        }
        //有/无辅助账
        if (intRange == 0) // 无辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) // 有辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }

        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");

        strWhere.append(getCurrtypeCondition("gl_detail", strPk_corp[0], strPk_currtype)); //币种
        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName + ".assid");
        }
        if (lowamount != null || highamount != null) {
            if (lowamount != null) {
                if (orient) {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localdebitamount >=" + lowamount);
                } else {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localcreditamount >=" + lowamount);
                }
            }
            if (highamount != null) {
                if (orient) {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localdebitamount <=" + highamount);
                } else {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localcreditamount <=" + highamount);
                }
            }
        }
        // endSql starts as null, so the concatenation yields a leading "null" that is cut off by substring(4) below
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;

            endSql = endSql + " order by ";

            endSql = endSql + grpSql;
        }
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();

        //执行SQL语句

        try {
            con = getConnection();

            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            rs = stmt.executeQuery();
            while (rs.next()) {
                GlBalanceVO returnValue = new GlBalanceVO();

                getGrpFieldValue(rs, groupFieldKeys, returnValue);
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
            //执行后置处理,例如关闭连接等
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
        GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);

        return resultVOs;

    }

    /**
     * 将对方科目主键和编码组合为二维数组
     */
    private String[][] getOppSubjPkandCodes(String[] oppSubjPks, String[] oppSubjCodes) {
        String[][] returnValue = new String[2][oppSubjPks.length];
        returnValue[0] = oppSubjPks;
        returnValue[1] = oppSubjCodes;
        return returnValue;

    }

    public String[][] getOccurSubjs(GlQueryVO queryvo, Hashtable h) throws Exception {
        String[][] occur = null;
        String[][] glOccur = null;
        String[][] dapOccur = null;
        if (queryvo.isQueryByPeriod()) {
            glOccur = getOccurSubjsByPeriodFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed() ? 2

                    : 1, h);
            if ((glOccur == null) && (queryvo.getOppSubjQryObj() != null)) {
                glOccur = getOppSubjPkandCodes(queryvo.getPk_oppositeSubjs(), queryvo.getOppositeSubjCodes());
            }
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccur = getOccurSubjsByPeriodFromRtvouch(queryvo.getPk_glorgbook(),
                        queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed() ? 2

                                : 1, h);
            }
        } else {
            glOccur = getOccurSubjsByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2

                    : 1, queryvo.isIncludeLast(), queryvo.getIsQueryBySignatureDate(), h);
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccur = getOccurSubjsByDateFromRtvouch(queryvo.getPk_glorgbook(),
                        queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2

                                : 1, queryvo.isIncludeLast(), h);
            }
        }
        if ((glOccur != null) && (dapOccur != null)) {
            occur = new String[2][glOccur[0].length + dapOccur[0].length];

            //组合数组
            System.arraycopy(glOccur[0], 0, occur[0], 0, glOccur[0].length);
            System.arraycopy(glOccur[1], 0, occur[1], 0, glOccur[1].length);
            System.arraycopy(dapOccur[0], 0, occur[0], glOccur[0].length, dapOccur[0].length);
            System.arraycopy(dapOccur[1], 0, occur[1], glOccur[1].length, dapOccur[1].length);
        } else if ((glOccur != null) && (dapOccur == null)) {
            occur = glOccur;
        } else if ((glOccur == null) && (dapOccur != null)) {
            occur = dapOccur;
        }
        return occur;
    }

}
