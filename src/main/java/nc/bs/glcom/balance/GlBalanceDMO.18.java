package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {
    VoWizard m_wizard = null;

    /**
     * 根据科目编码和所属会计账簿的主键得到SQL
     * 当选择会计科目数量即SubjCodes.length大于一定数量时，以会计科目和会计主体组成临时表插入。
     * @param   SubjCodes   String[]       会计科目数组
     * @param   pk_glorgbook    String[]       会计账簿数组
     * @param   h   Hashtable       得到当前版本的会计科目主键所需的卫星表
     * @return  String[]       该公司中会计科目主键数组的查询SQL
     */
    protected String[] getSubjPkSql(String[] SubjCodes, String[] pk_glorgbook,
                                    Hashtable h)
            throws Exception {
        String curVerSubjTable = null;
        if (h.get("curVerSubjTable") == null) {
            throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
        } else {
            curVerSubjTable = (String) h.get("curVerSubjTable");
        }
        int bufferSize = 10;
        //1.过滤掉非法的会计科目编码
        if (SubjCodes != null) {
            SubjCodes = filterSubj(SubjCodes, new int[]{4});
        }
        int limitSize = 5;    //分块的数量小于一定值时会计科目的SQL拼装为一个 ***
        String[] selectAllSql = new String[1];
        StringBuffer insertSql = new StringBuffer();
        String subSubjTable = "";
        int size = (SubjCodes == null ? 0 : (SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1)));
        StringBuffer[] selectSql = new StringBuffer[size];
        int DBType = ((CrossDBConnection) getConnection()).getDatabaseType();
        //当选择会计科目数量即SubjCodes.length大于一定数量时，以会计科目和会计主体组成临时表插入。
        if (size > limitSize) {
            size = 1;
            subSubjTable = createSubSubjTempTable(SubjCodes, h);
            insertSql.append(" select distinct " + curVerSubjTable + ".pk_accsubj from " + curVerSubjTable + ",");
            insertSql.append(subSubjTable);
            insertSql.append(" where ");
            //按数据库类型拼接科目编码的前缀匹配条件
            if (DBType == 2) {
                insertSql.append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
                insertSql.append("+");
                insertSql.append("'%'");
            } else if (DBType == 0) {
                insertSql.append(" substr");
                insertSql.append("(" + curVerSubjTable + ".subjcode,1,");
                insertSql.append("length");
                insertSql.append("(").append(subSubjTable).append(".subjcode)) = ").append(subSubjTable).append(".subjcode");
            } else {
                insertSql.append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
                insertSql.append("||");
                insertSql.append("'%'");
            }
            insertSql.append(" and ");
            insertSql.append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true, pk_glorgbook));
            return new String[]{insertSql.toString()};
        }
        //2.构造SQL，分块进行查
        else if (size != 0) {
            for (int i = 0; i < size; i++) {
                selectSql[i] = new StringBuffer();
                selectSql[i].append(" select pk_accsubj");
                selectSql[i].append(" from " + curVerSubjTable + " ");
                selectSql[i].append(" where ");
                selectSql[i].append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true, pk_glorgbook)
                        + " and ");
                //小块临时会计科目编码
                String[] codes;
                //当不是最后一块的时候
                if (i != size - 1) {
                    codes = new String[bufferSize];
                    System.arraycopy(SubjCodes, bufferSize * i, codes, 0, bufferSize);
                }
                //当是最后一块的时候
                else {
                    codes = new String[SubjCodes.length - (size - 1) * bufferSize];
                    System.arraycopy(SubjCodes, bufferSize * i, codes, 0, SubjCodes.length - (size - 1) * bufferSize);
                }
                selectSql[i].append(getLikeSql("" + curVerSubjTable + "", "subjcode", codes));
            }
        }
        //3.如果用户没有选择会计科目，当SubjCodes==null时
        else if (size == 0) {
            selectAllSql[0] = new String();
            selectAllSql[0] += " select pk_accsubj";
            selectAllSql[0] += " from " + curVerSubjTable + " ";
            selectAllSql[0] += " where ";
            selectAllSql[0] += getInSql("" + curVerSubjTable + "",
                    "pk_glorgbook", true, pk_glorgbook);
        }
        //3.返回数组
        if (size == 0) {
            return selectAllSql;
        } else {
            String[] selectStr = new String[selectSql.length];
            for (int i = 0; i < selectSql.length; i++) {
                selectStr[i] = selectSql[i].toString();
            }
            return selectStr;
        }
    }

    /**
     * 以会计科目、会计账簿为条件查找，得到与之相对应的对方科目
     *
     * @param strPk_sob             String       账套
     * @param strPk_glorgbook       String[]     会计账簿
     * @param strPk_oppositeSubjs   String[]     指定的对方科目
     * @param strPk_currtype        String       币种
     * @param intRange              int					 0 只查未记账;1 只查已记账
     * @param strTimeSpan           String			 查询期间的时间限制条件
     */
    private String[][] getSubjs(
            String strPk_sob,
            String[] strPk_glorgbook,
            String[] strPk_oppositeSubjs,
            String strPk_currtype,
            int intRange,
            String strTimeSpan,
            UFBoolean isQueryBySignDate, Hashtable h) throws Exception {
        //1.初始化参数
        StringBuffer sql = new StringBuffer();
        ArrayList params = new ArrayList();
        String tmpSubjTableName = null;
        String tmpAssTableName = null;
        if (h != null && h.get("ass") != null) {
            tmpAssTableName = (String) h.get("ass");
        }
        if (h != null && h.get("curVerSubjTable") != null) {
            tmpSubjTableName = (String) h.get("curVerSubjTable");
        }
        //2.构造SQL语句
        //得到随机数，形成临时索引
        Random rad = new Random();
        if (getDBtype() == 1) {
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        } else {
            sql.append("select distinct ");
        }
        sql.append(getAlias("gl_detail") + ".pk_accsubj" + "," + tmpSubjTableName + ".subjcode");
        sql.append(" from " + "gl_detail" + " " + getAlias("gl_detail") +
                "," + "gl_voucher" + " " + getAlias("gl_voucher"));
        if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
            sql.append("," + tmpAssTableName);
        }
        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")) {
            sql.append(", " + tmpSubjTableName);
        }
        sql.append(" where ");
        StringBuffer strWhere = new StringBuffer(strTimeSpan);
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_glorgbook",
                true,
                strPk_glorgbook));
        //只查未记账
        if (intRange == 0) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager = 'N/A'");
        }
        //只查已记账
        else if (intRange == 1) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager <> 'N/A'");
        }
        strWhere.append(getCurrtypeCondition("gl_detail",
                strPk_glorgbook[0],
                strPk_currtype));
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".discardflag = 'N'");
        // 去除不可见凭证
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".dr = 0");
        // 去除联查生成的 虚平凭证
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".voucherkind <> 255");
        //gl_voucher表关联
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        //科目表关联条件
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
            //辅助表关联条件
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");
        }
        if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
            strWhere.append(" and (");
            for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
                if (i != 0) {
                    strWhere.append(" or ");
                }
                strWhere.append(getAlias("gl_detail") +
                        ".oppositesubj like ?");
                params.add("%" + strPk_oppositeSubjs[i] + "%");
            }
            strWhere.append(" ) ");
        }
        sql.append(strWhere.toString().substring(4));
        //3.执行SQL语句
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList subjPk = new ArrayList();
        ArrayList subjCode = new ArrayList();
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, (String) params.get(i));
            }
            rs = stmt.executeQuery();
            //4.填充数组
            while (rs.next()) {
                subjPk.add(rs.getString("pk_accsubj"));
                subjCode.add(rs.getString("subjcode"));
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
        if (subjPk.size() == 0) {
            return null;
        }
        String[][] returnValue = new String[2][subjPk.size()];
        returnValue[0] = new String[subjPk.size()];
        subjPk.toArray(returnValue[0]);
        returnValue[1] = new String[subjPk.size()];
        subjCode.toArray(returnValue[1]);

        return returnValue;
    }

    /**
     * 查询账簿、科目、辅助核算的分字段金额合计
     * 返回合计金额数组
     */
    public GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo, Hashtable h)
            throws Exception {
        //1.从vo对象中得到查询参数
        String[] strPk_glorgbook = queryvo.getPk_glorgbook();        //账簿主键数组
        String[] strSubjCodes = queryvo.getAccsubjCode();            //会计科目数组
        String strPk_currtype = queryvo.getPk_currtype();            //币种
        String strYear = queryvo.getYear();                          //年度
        String strBeginPeriod = queryvo.getPeriod();                 //开始期间
        String strEndPeriod = queryvo.getEndPeriod();                //结束期间
        int intRange = queryvo.isIncludeUnTallyed() ? 2 : 1;    //是否包含未记帐
        int[] groupFieldKeys = queryvo.getGroupFields();   //分组的字段数值
        UFDate strBeginDate = queryvo.getDate();                   //起始日期
        UFDate strEndDate = queryvo.getEndDate();				   //终止日期

        boolean isIncludeLast = queryvo.isIncludeLast();
        String difFlag = queryvo.getDifFlg();                   //是否汇兑损益

        String grpSql = "";
        for (int i = 0; groupFieldKeys != null && i < groupFieldKeys.length; i++) {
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
            int curGroupField[] = new int[]{groupFieldKeys[i]};
            grpSql += (getGroupSql(tableName, (groupFieldKeys == null ? new int[0] : curGroupField)) + ",");
        }
        if (grpSql.length() > 0) {
            grpSql = grpSql.substring(0, grpSql.length() - 1);
        }


        //2.构造查询的时间限制条件
        StringBuffer strTimeSpan = new StringBuffer();
        ArrayList params = new ArrayList();
        if (!queryvo.isQueryByPeriod()) {    //按日期进行查询
            strTimeSpan = new StringBuffer("");
            if (strBeginDate != null) {
                if (!strBeginDate.toString().trim().equals("")) {
                    strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate>=?");
                    params.add(strBeginDate.toString());
                }
            }
            if (strEndDate != null) {
                if (!strEndDate.toString().trim().equals("")) {
                    if (isIncludeLast) {
                        strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate<=?");
                        params.add(strEndDate.toString());
                    }
                    //不包括截止日期所在天时，只取截止日期之前的凭证
                    else {
                        strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate<?");
                        params.add(strEndDate.toString());
                    }
                }
            }
        } else {
            //按期间进行查询
            strTimeSpan.append(" and " + getAlias("gl_voucher") +
                    ".year=? ");
            params.add(strYear);
            strTimeSpan.append(" and " + getAlias("gl_voucher") +
                    ".period>=? ");
            params.add(strBeginPeriod);
            if (isIncludeLast) {
                strTimeSpan.append(" and " + getAlias("gl_voucher") +
                        ".period<=? ");
                params.add(strEndPeriod);
            }
            //不包括结束期间时，到结束期间-1为止
            else {
                strTimeSpan.append(" and " + getAlias("gl_voucher") +
                        ".period<? ");
                params.add(strEndPeriod);
            }
        }
        int bufferSize = 300;  //会计科目数量超过此值时使用临时表

        //2.拼装SQL语句
        StringBuffer sql = new StringBuffer();
        //是否是按借方查询
        if (queryvo.getOrientation() != null && queryvo.getOrientation().booleanValue()) {
            sql.append("select sum(" +
                    getAlias("gl_detail") +
                            ".LOCALDEBITAMOUNT" + ") countnum, ");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".DEBITAMOUNT" + ") countnum1, ");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".FRACDEBITAMOUNT" + ") countnum2 ");
        } else {
            sql.append("select sum(" +
                    getAlias("gl_detail") +
                            ".LOCALCREDITAMOUNT" + ") countnum,");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".CREDITAMOUNT" + ") countnum1,");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".FRACCREDITAMOUNT" + ") countnum2");
        }
        String tmpTableName = null;
        sql.append(" from " + "gl_detail" + " " +
                getAlias("gl_detail") + "," +
                "gl_voucher" + " " +
                getAlias("gl_voucher"));

        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            tmpTableName = createSubjTempTable(strSubjCodes, strPk_glorgbook, h);
            sql.append(", " + tmpTableName);
        } else if (strSubjCodes != null) {
            sql.append(",bd_accsubj " + getAlias("bd_accsubj"));
        }

        String tmpAssTableName = null;
        if ((queryvo.getAssIDs() != null && queryvo.getAssIDs().length != 0)
                || (queryvo.getAssVos() != null && queryvo.getAssVos().length != 0)) {
            tmpAssTableName = createAssTempTable(queryvo.getAssIDs(), queryvo.getAssVos(), strPk_glorgbook, h);
            sql.append(" ," + tmpAssTableName);
        }
        StringBuffer strWhere = strTimeSpan;
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_glorgbook",
                true,
                strPk_glorgbook));
        //只查未记账
        if (intRange == 0) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager = 'N/A'");
        }
        //只查已记账
        else if (intRange == 1) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager <> 'N/A'");
        }
        strWhere.append(getCurrtypeCondition("gl_detail",
                strPk_glorgbook[0],
                strPk_currtype));
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".discardflag = 'N'");
        // 去除不可见凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".dr = 0");
        // 去除预制凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".voucherkind <> 2");
        // 去除联查生成的 虚平凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".voucherkind <> 255");
        // 处理汇兑凭证
        if ("0".equals(difFlag)) {    // 不查询则不显示汇兑凭证 条件
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".ISDIFFLAG = 'N' ");
        } else if ("1".equals(difFlag)) { // 查询则只显示 汇兑凭证 条件
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".ISDIFFLAG = 'Y' ");
        }

        //按本币金额过滤大额
        if (queryvo.getOrientation() != null) {
            if (queryvo.getOrientation().booleanValue()) {
                // 是按照借方 查询
                strWhere.append(" and (abs(debitamount)>0.001 " +
                        " or abs(LOCALDEBITAMOUNT) > 0.0001)");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT >= " +
                            queryvo.getLowLargeAmout());
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT <= " +
                            queryvo.getHightLargeAmout());
                }
            } else {
                // 是按照贷方 查询
                strWhere.append(" and (abs(creditamount)>0.001 or abs(LOCALCREDITAMOUNT) > 0.0001) ");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT>=" +
                            queryvo.getLowLargeAmout());
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT<=" +
                            queryvo.getHightLargeAmout());
                }
            }

        } else {
            if (queryvo.getLowLargeAmout() != null &&
                    queryvo.getHightLargeAmout() != null) {
                //下限和上限都不为空
                strWhere.append(" and  ( ( LOCALDEBITAMOUNT>=" +
                        queryvo.getLowLargeAmout());
                strWhere.append(" and  LOCALDEBITAMOUNT<= " +
                        queryvo.getHightLargeAmout() + ") ");
                strWhere.append(" or   ( LOCALCREDITAMOUNT >=" +
                        queryvo.getLowLargeAmout());
                strWhere.append(" and  LOCALCREDITAMOUNT <= " +
                        queryvo.getHightLargeAmout() + ")) ");
            } else if (queryvo.getLowLargeAmout() == null &&
                    queryvo.getHightLargeAmout() != null) {
                //上限不为空
                strWhere.append(" and  ( LOCALDEBITAMOUNT<= " +
                        queryvo.getHightLargeAmout());
                strWhere.append(" or LOCALCREDITAMOUNT<= " +
                        queryvo.getHightLargeAmout() + " )");
            } else if (queryvo.getLowLargeAmout() != null &&
                    queryvo.getHightLargeAmout() == null) {
                //下限不为空
                strWhere.append(" and  (LOCALDEBITAMOUNT >= " +
                        queryvo.getLowLargeAmout());
                strWhere.append(" or  LOCALCREDITAMOUNT >= " +
                        queryvo.getLowLargeAmout() + ")");
            }
        }

        //gl_voucher表关联
        strWhere.append(" and " + getAlias("gl_detail") +
                ".pk_voucher= " + getAlias("gl_voucher") +
                ".pk_voucher");

        if (strSubjCodes != null && strSubjCodes.length <= bufferSize) {
            //bd_accsubj表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".pk_accsubj = " +
                    getAlias("bd_accsubj") + ".pk_accsubj");

            strWhere.append(" and ");
            strWhere.append(getLikeSql(getAlias("bd_accsubj"),
                    "subjcode",
                    strSubjCodes));
        }
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            //科目临时表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".pk_accsubj = " +
                    tmpTableName + ".pk_accsubj");
        }
        if ((queryvo.getAssVos() != null && queryvo.getAssVos().length > 0) ||
                (queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0)) {
            //辅助表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".assid = " +
                    tmpAssTableName + ".assid");
        }
        sql.append(" where ");
        sql.append(strWhere.toString().substring(4));

        //3.执行查询
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        GlBalanceVO vo = null;
        Vector vecResult = new Vector();
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql.toString());
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, (String) params.get(i));
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                vo = new GlBalanceVO();
                Object o = rs.getObject("countnum");
                if (o != null) {
                    vo.setLocaldebitamount(new UFDouble(o.toString()));
                }
                Object o1 = rs.getObject("countnum1");
                if (o1 != null) {
                    vo.setDebitamount(new UFDouble(o1.toString()));
                }
                Object o2 = rs.getObject("countnum2");
                if (o2 != null) {
                    vo.setFracdebitamount(new UFDouble(o2.toString()));
                }
                vecResult.addElement(vo);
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
        GlBalanceVO[] vos = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(vos);
        return vos;
    }

    public nc.vo.glcom.wizard.VoWizard getWizard() {
        if (m_wizard == null) {
            m_wizard = new nc.vo.glcom.wizard.VoWizard();
        }
        return m_wizard;
    }

    private void printTimeTrace(Date startDate, String position) {
        if (GlDebugFlag.$DEBUG) {
            Date endDate = new Date();
            String info = (position == null ? "" : position) +
                    " wasted time is: " +
                    (endDate.getTime() - startDate.getTime());
            Logger.info(info);
        }
    }

}
