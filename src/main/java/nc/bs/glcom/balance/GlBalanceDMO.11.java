package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDouble;

/**
 * Balance queries that group voucher details and sum their quantities and amounts.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard {

    /**
     * 从凭证主键查询发生额。<br>
     * @param p_voucherPks String[] 凭证主键
     * @param intRange int 取值范围
     * @param p_groupFields int[] 主要分组栏目（按照本系统定义）
     * @return GlBalanceVO[]
     */
    public GlBalanceVO[] getOccurByVoucherPK(
        String[] p_voucherPks,
        int intRange,
        int[] p_groupFields)
        throws Exception {
        StringBuffer sql = new StringBuffer();
        String grpSql = " ";
        for (int i = 0; i < p_groupFields.length; i++) {
            switch (p_groupFields[i]) {
                case 0 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".pk_corp,";
                    }
                    break;
                case 2 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".year,";
                    }
                    break;
                case 3 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".period,";
                    }
                    break;
                case 4 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
                    }
                    break;
                case 7 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".pk_currtype,";
                    }
                    break;
                case 19 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".assid,";
                    }
                    break;
                case 30 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".free1,";
                    }
                    break;
                case 31 :
                    {
                        grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
                    }
                    break;
                default :
                    {

                    }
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
        sql.append(" where ");
        sql.append(getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj in(select distinct pk_accsubj from bd_accsubj union select pk_accsubj from bd_accsubj_histry ) ");
        if (intRange == 0) {
            sql.append(" and ");
            sql.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) {
            sql.append(" and ");
            sql.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }
        sql.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
        sql.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        //加入参数
        if (p_voucherPks.length < 100) {
            sql.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_voucher", true, p_voucherPks));
        } else {
            String voucherTable = createVoucherPkTempTable(p_voucherPks);

            sql.append(" and  "
                + getAlias("gl_voucher") + ".pk_voucher in ( select "
                + "pk_voucher from " + voucherTable + " ) ");
        }
        if (!grpSql.trim().equals("")) {
            sql.append(" group by ");
            sql.append(grpSql);
            sql.append(" order by ");
            sql.append(grpSql);
        }
        //得到连接
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
        try {
            con = this.getConnection();
            stmt = con.createStatement();

            rs = stmt.executeQuery(sql.toString());
            while (rs.next()) {
                GlBalanceVO returnValue = new GlBalanceVO();
                getGrpFieldValue(rs, p_groupFields, returnValue);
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
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {

            }

            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {

            }
        }
        GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(resultVOs);

        Logger.debug("getOccurByVoucherPK()结束");
        return resultVOs;
    }
    /**
     * 从实时凭证查询发生额。
     * @param strPk_glorgbook java.lang.String[]
     * @param strPk_currtype java.lang.String
     * @param intRange int
     * @param isIncludeEnd boolean
     * @param groupFieldKeys int[]
     * @param strTimeScope java.lang.String
     * @param props java.util.Hashtable
     * @return nc.vo.glcom.balance.GlBalanceVO[]
     */
    private GlBalanceVO[] getOccurFromRtvouch(String[] strPk_glorgbook, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String strTimeScope, Hashtable props)
        throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;

        if (props != null && props.get("ass") != null) {
            assTempTableName = (String) props.get("ass");
        }
        if (props != null && props.get("curVerSubjTable") != null) {
            subjTempTableName = (String) props.get("curVerSubjTable");
        }
        String subjcond = (String) props.get("subjcond");
        String subjsingle = (String) props.get("subjsingle");

        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".pk_corp,";
                    }
                    break;
                case 2 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".year,";
                    }
                    break;
                case 3 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".period,";
                    }
                    break;
                case 4 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".fk_accsubj,";
                    }
                    break;
                case 7 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".pk_currtype,";
                    }
                    break;
                case 19 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".id,";
                    }
                    break;
                case 31 :
                    {
                        grpSql = grpSql + getAlias("bd_glorgbook") + ".pk_glorgbook,";
                    }
                    break;
                default :
                    {
                    }
                    break;
            }
        }

        grpSql = grpSql.substring(0, grpSql.length() - 1);
        Random rad = new Random();

        if (getDBtype() == 1) {
            sql.append("select   /*+" + rad.nextDouble() + "*/ ");
        } else {
            sql.append("select ");
        }
        sql.append(grpSql);
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitaquality) debitquantitysum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditquality) creditquantitysum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditamount) creditamountsum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".localcreditamount) localcreditamountsum");
        sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch") + ", dap_finindex " + getAlias("dap_finindex"));

        if (assTempTableName != null && !assTempTableName.trim().equals(""))
            sql.append("," + assTempTableName);

        if (subjTempTableName != null
            && !subjTempTableName.trim().equals("")
            && "".equals(subjsingle)
            && "".equals(subjcond))
            sql.append("," + subjTempTableName);

        sql.append(",bd_glorgbook ");
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        strWhere.append(strTimeScope);
        strWhere.append(" and " + getInSql("bd_glorgbook", "pk_glorgbook", true, strPk_glorgbook));
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch") + ".pk_voucher");

        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_voucher= " + getAlias("dap_rtvouch_b") + ".pk_voucher");
        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = ?");
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj in (" + subjcond + ")");
        } else {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = " + subjTempTableName + ".pk_accsubj");
        }

        strWhere.append(getCurrtypeCondition("dap_rtvouch_b", strPk_glorgbook[0], strPk_currtype));
        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = " + assTempTableName + ".assid");
        }
        //凭证所属核算账簿与所查科目所对应的核算簿一致
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glbook= bd_glorgbook.pk_glbook");
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glorg= bd_glorgbook.pk_glorg");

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
        try {
            con = this.getConnection();
            // substring(4) drops the leading " and" of the where clause and the "null" that endSql starts with
            stmt =
                con.prepareStatement(
                    sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            if (!"".equals(subjsingle)) {
                stmt.setString(1, subjsingle);
            }
            int iLoop = 1;
            for (int i = 0; i < iLoop; i++) {
                rs = stmt.executeQuery();
                while (rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();
                    getGrpFieldValueFromDap(rs, groupFieldKeys, returnValue);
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
            } catch (Exception ex) {

            }
        }
        GlBalanceVO[] resultVOs = computeSum(vecResult, groupFieldKeys);
        Logger.debug("getOccurFromRtvouch()结束");
        return resultVOs;
    }
    /**
     * 分组字段中不包含键40时返回true，否则返回false。
     * @param groupFieldKeys int[] 分组字段
     */
    private boolean checkHaveOppSubjs(int[] groupFieldKeys) {
        boolean bflag = true;
        for (int i = 0; i < groupFieldKeys.length; i++) {
            if (groupFieldKeys[i] == 40) {
                bflag = false;
                break;
            }
        }
        return bflag;
    }
}
