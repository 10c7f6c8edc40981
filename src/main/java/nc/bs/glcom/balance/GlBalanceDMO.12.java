package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.bs.uap.bd.BDException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {

/**
 * 含借贷对方科目为否的余额sql
 */
private GlBalanceVO[] getOccurOppSubjMin(GlQueryVO queryvo, Hashtable h, String wherepartsql)
        throws Exception {
    if (!checkHaveOppSubjs(queryvo.getGroupFields())) {
        return (getOccurOppSubjMinForOpp(queryvo, h, wherepartsql));
    }
    String[] pk_glorgbooks = queryvo.getPk_glorgbook();
    String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
    //按指定对方科目汇总余额表时需要
    String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
    String strPk_currtype = queryvo.getPk_currtype();
    int[] groupFieldKeys = queryvo.getGroupFields();
    boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
    boolean blnIncludeError = queryvo.isIncludeError();
    String strExplanation = queryvo.getExplanation();
    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
    String difFlag = queryvo.getDifFlg();
    String endSql = null;
    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;//当前版本科目临时表名
    String assTempTableName = null;
    //获得最新的有效的最明细的科目版本临时表
    if (h != null && h.get("ass") != null)
        assTempTableName = (String) h.get("ass");
    if (h != null && h.get("curVerSubjTable") != null)
        subjTempTableName = (String) h.get("curVerSubjTable");
    String subjcond = (String) h.get("subjcond");
    String subjsingle = (String) h.get("subjsingle");

    //无辅助核算临时表时，去掉辅助核算分组字段
    if (assTempTableName == null) {
        Vector<Integer> vec = new Vector<Integer>();
        for (int i = 0; i < groupFieldKeys.length; i++) {
            if (groupFieldKeys[i] != 19) {
                vec.addElement(new Integer(groupFieldKeys[i]));
            }
        }
        if (vec.size() > 0) {
            groupFieldKeys = new int[vec.size()];
            for (int i = 0; i < groupFieldKeys.length; i++) {
                groupFieldKeys[i] = vec.elementAt(i).intValue();
            }
        }
    }
    String grpSql = " ";
    //为分组生成sql语句
    for (int i = 0; i < groupFieldKeys.length; i++) {
        switch(groupFieldKeys[i]) {
            case 4 :// 科目
                if (subjTempTableName != null)
                    grpSql = grpSql + subjTempTableName + ".pk_grpaccsubj pk_accsubj,";
                else
                    grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
                break;
            case 19 :// 辅助核算
                if (assTempTableName != null)
                    grpSql = grpSql + getAlias("gl_detail") + ".assid,";
                else
                    grpSql = grpSql + "'noassid' assid,";
                break;
            case 2 : //年
                grpSql = grpSql + getAlias("gl_voucher") + ".year,";
                break;
            case 3 : //月
                grpSql = grpSql + getAlias("gl_voucher") + ".period,";
                break;
            case 0 : //公司
                grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp,";
                break;
            case 31 : //核算帐簿
                grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
                break;
            case 40 : //对方科目
                grpSql = grpSql + getAlias("gl_detail") + ".oppositesubj,";
                break;
            case 7 : //币种
                grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype,";
                break;
            default :
                break;
        }
    }
    grpSql = grpSql + getAlias("gl_voucher") + ".pk_voucher,";
    grpSql = grpSql.substring(0, grpSql.length() - 1);
    //在select后加入随机注释
    Random rad = new Random();
    //查询借方和贷方的分析信息
    //利用分组字将查询的方数据进行汇总
    if (getDBtype() == 1) {
        sql.append("select /*+" + rad.nextDouble() + "*/ ");
    } else {
        sql.append("select ");
    }
    sql.append(grpSql);
    //计算各个和
    sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
    sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
    sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
    sql.append(
            ",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
    sql.append(
            "sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");
    sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher "
            + getAlias("gl_voucher"));
    if (assTempTableName != null && !assTempTableName.trim().equals("")) {
        sql.append("," + assTempTableName);
    }
    if (subjTempTableName != null && !subjTempTableName.trim().equals("") && "".equals(subjsingle)
            && "".equals(subjcond)) {
        sql.append("," + subjTempTableName);
    }
    sql.append(" where ");
    //连接sql;
    StringBuffer strWhere = new StringBuffer();
    if (!"".equals(subjsingle)) {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = '" + subjsingle
                + "'");
    } else if (!"".equals(subjcond)) {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond
                + ")");
    } else {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
                + subjTempTableName + ".pk_accsubj");
    }
    strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
            pk_glorgbooks));
    strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
    strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
    strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
    if (!bIncludeUnTally) {
        strWhere.append(" and ");
        strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
    }
    if (!blnIncludeError) {
        strWhere.append(" and ");
        strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
    }
    if (!blnIncludeTransfer)
        strWhere.append(" and " + getAlias("gl_voucher") + ".pk_system <>'TR'");
    strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= "
            + getAlias("gl_voucher") + ".pk_voucher");
    strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));
    if (assTempTableName != null) {
        strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName
                + ".assid");
    }
    if (strExplanation != null) {
        if (strExplanation.indexOf("%") < 0)
            strWhere.append(" and " + getAlias("gl_detail")
                    + ".explanation like  '%" + strExplanation.replace("'", "''") + "%' ");
        else
            strWhere.append(" and " + getAlias("gl_detail")
                    + ".explanation like  '" + strExplanation.replace("'", "''") + "' ");
    }
    //根据传入的科目编码，生成对方科目的查询条件
    if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher=" + getAlias("gl_detail") + ".pk_voucher and detail2.direction<>" + getAlias("gl_detail") + ".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
        strWhere.append("(");
        String s = "";
        for (int i = 0; i < stroppositeSubjs.length; i++) {
            s = s + "subjcode like '" + quoteLiteral(stroppositeSubjs[i]) + "%' or ";
        }
        s = s.substring(0, s.length() - 3);
        strWhere.append(s + ")");
        strWhere.append(" and pk_glorgbook in ("+SQL_Translator.getStrInSQL(pk_glorgbooks)+") ) )");
    }
    else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
        strWhere.append(
                " and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="
                        + getAlias("gl_detail")
                        + ".pk_voucher and detail2.direction<>"
                        + getAlias("gl_detail")
                        + ".direction and detail2.pk_accsubj in ("
                        + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")");
        strWhere.append(" )");
    }
    String wherepart = "";
    String[] explanations;
    if (queryvo instanceof GlQueryVOEx) {
        GlQueryVOEx qvo = (GlQueryVOEx) queryvo;
        explanations = qvo.getExplanations();
        if (qvo.getPk_casher() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";
        }
        if (qvo.getPk_prepared() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";
        }
        if (qvo.getPk_checked() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
        }
        if (qvo.getPk_tally() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
        }
        if (qvo.getPk_system() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
        }
        if (qvo.getPk_vouchertype() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
        }
        if (qvo.getVoucherNoFrom() != null) {
            wherepart = wherepart + " and " +
                getAlias("gl_voucher") + ".no >=" + qvo.getVoucherNoFrom() + " ";
        }
        if (qvo.getVoucherNoTo() != null) {
            wherepart = wherepart + " and " +
                getAlias("gl_voucher") + ".no <=" + qvo.getVoucherNoTo() + " ";
        }
        if (explanations != null && explanations.length > 0) {
            wherepart += " and (";
            for (int i = 0; i < explanations.length; i++) {
                wherepart += getAlias("gl_detail") + ".explanation like '" +
                    (explanations[i] == null ? null : explanations[i].replace("'", "''")) + "' or ";
            }
            wherepart = wherepart.substring(0, wherepart.length() - 3);
            wherepart += ") ";
        }
    }

    //查询的方式
    StringBuffer strSqlWhere = new StringBuffer();
    if (queryvo.isQueryByPeriod())//按月查询
    {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year='" + queryvo.getYear()
                + "' ");

        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>='"
                + queryvo.getPeriod() + "' ");
        strSqlWhere.append(" and ");

        if (!queryvo.isIncludeLast())
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<'"
                    + queryvo.getEndPeriod() + "' ");
        else
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<='"
                    + queryvo.getEndPeriod() + "' ");

        if (queryvo.getIsOnlyAdjustPeriodData() != null
                && queryvo.getIsOnlyAdjustPeriodData().booleanValue()) {
            strSqlWhere.append(" and ");
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
                    + getAlias("gl_voucher") + ".period ");
        }
    } else  //按日查询
    {
        UFDate strBeginDate = queryvo.getDate();
        UFDate strEndDate = queryvo.getEndDate();

        if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
            strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate>='"
                    + strBeginDate + "'");

        if (strEndDate != null && !strEndDate.toString().trim().equals(""))
            if (queryvo.isIncludeLast())
                strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<='"
                        + strEndDate + "'");
            else
                strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<'"
                        + strEndDate + "'");

        if (queryvo.getIsOnlyAdjustPeriodData() != null
                && queryvo.getIsOnlyAdjustPeriodData().booleanValue()) {
            strSqlWhere.append(" and ");
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
                    + getAlias("gl_voucher") + ".period ");
        }
    }

    if ("0".equals(difFlag)) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
    } else if ("1".equals(difFlag)) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");
    }
    wherepart = wherepart + strSqlWhere.toString();
    strWhere.append(wherepart);
    strWhere.append(wherepartsql);
    if (!grpSql.trim().equals("")) {
        if (assTempTableName == null) {
            grpSql = grpSql.replaceAll("'noassid' assid,", "assid,");
        }
        if (subjTempTableName != null) {
            grpSql =
                    grpSql.replace(
                            subjTempTableName + ".pk_grpaccsubj pk_accsubj,",
                            subjTempTableName + ".pk_grpaccsubj,");
        }
        endSql = endSql + " group by ";
        endSql = endSql + grpSql;
    }

    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    //返回GLBalanceVO的Vector
    Vector<GlBalanceVO> vecResult= new Vector<GlBalanceVO>();
    Vector<String> pk_vouchers= new Vector<String>();//定义本币调整所需信息
    PersistenceManager persistenceManager = null;

    try {
        persistenceManager = PersistenceManager.getInstance();
    	JdbcSession jdbcSession = persistenceManager
    			.getJdbcSession();
    	persistenceManager.setAddTimeStamp(false);
    	persistenceManager.setSQLTranslator(false);
        
    	if(queryvo.getAccsubjCode() != null && queryvo.getPk_accsubj() != null){
            for(int i=0;i<queryvo.getAccsubjCode().length;i++){
            	jdbcSession.executeUpdate("update " + subjTempTableName + " set pk_grpaccsubj = '"+quoteLiteral(queryvo.getPk_accsubj()[i])+"' where SUBJCODE like '"+quoteLiteral(queryvo.getAccsubjCode()[i])+"%'");
            }
    	}
    }catch(DbException e){
		Logger.error(e.getMessage(), e);
		throw new BDException(e.getMessage(), e);	
	}finally{
		persistenceManager.release();
	}
    try {
        con = getConnection();
        //endSql以"null"开头，截去前4个字符
        stmt =
                con.prepareStatement(
                        sql.toString()
                                + strWhere.substring(4)
                                + endSql.toString().substring(4));
        int iLoop = 1;
        for (int i = 0; i < iLoop; i++) {
            rs = stmt.executeQuery();
            GlBalanceVO returnValue;
            while (rs.next()) {
                returnValue = new GlBalanceVO();
                //加入各个分组字段的值
                getGrpFieldValue(rs, groupFieldKeys, returnValue);
                //加入各个和的值
                returnValue.setDebitquantity(
                        new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setCreditquantity(
                        new UFDouble(rs.getBigDecimal("creditquantitysum")));
                returnValue.setDebitamount(
                        new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setCreditamount(
                        new UFDouble(rs.getBigDecimal("creditamountsum")));
                returnValue.setFracdebitamount(
                        new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setFraccreditamount(
                        new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

                returnValue.setLocaldebitamount(
                        new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setLocalcreditamount(
                        new UFDouble(rs.getBigDecimal("localcreditamountsum")));

                vecResult.addElement(returnValue);
                pk_vouchers.addElement(rs.getString("pk_voucher"));//定义本币调整所需信息

            }
        }
        //按对方科目的本币合计调整每张凭证的本币发生额
        if (pk_vouchers.size()>0) {
            String ssql = "select sum(gl_detail.localdebitamount) localdebitamountsum,sum(gl_detail.localcreditamount) localcreditamountsum from gl_detail ";
            String element=null;
            for (int i=0;i<pk_vouchers.size();i++) {
                element=(String) pk_vouchers.elementAt(i);
                String tmpsql=ssql + " where pk_voucher='"+element+"' ";
                if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
                    tmpsql = tmpsql + " and pk_accsubj in (select pk_accsubj from bd_accsubj where ";
                    tmpsql = tmpsql + "(";
                    String s = "";
                    for (int j = 0; j < stroppositeSubjs.length; j++) {
                        s = s + "subjcode like '" + quoteLiteral(stroppositeSubjs[j]) + "%' or ";
                    }
                    s = s.substring(0, s.length() - 3);
                    tmpsql = tmpsql + s + ")";
                    tmpsql = tmpsql + " and pk_glorgbook=gl_detail.pk_glorgbook) ";
                }
                else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
                    tmpsql=tmpsql+" and pk_accsubj in ("
                        + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")";
                }

                rs=stmt.executeQuery(tmpsql);
                while (rs.next()) {
                    try {
                        UFDouble d=null,c=null;
                        d = new UFDouble(rs.getBigDecimal("localdebitamountsum"));
                        c = new UFDouble(rs.getBigDecimal("localcreditamountsum"));
                        GlBalanceVO glbvo=vecResult.elementAt(i);
                        if ((glbvo.getLocaldebitamount().compareTo(new UFDouble(0)) * c.compareTo(new UFDouble(0)))>=0 && glbvo.getLocaldebitamount().abs().compareTo(c.abs())>0) {
                            vecResult.elementAt(i).setLocaldebitamount(c);
                        }
                        if ((glbvo.getLocalcreditamount().compareTo(new UFDouble(0)) * d.compareTo(new UFDouble(0))) >= 0 && glbvo.getLocalcreditamount().abs().compareTo(d.abs())>0) {
                            vecResult.elementAt(i).setLocalcreditamount(d);
                        }

                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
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
        } catch (Exception e) {
        }
    }
    //无辅助核算临时表时，为每个最小科目填写统一的assid后再汇总
    if (assTempTableName == null) {
        if (vecResult != null && vecResult.size() > 0) {
            String sameassid = (String) ((GlBalanceVO) vecResult.elementAt(0)).getAssid();
            AssVO[] sameass = ((GlBalanceVO) vecResult.elementAt(0)).getAssVos();
            for (int i = 0; i < vecResult.size(); i++) {
                ((GlBalanceVO) vecResult.elementAt(i)).setAssID(sameassid);
                ((GlBalanceVO) vecResult.elementAt(i)).setAssVos(sameass);
            }
        }
    }

    GlBalanceVO[] VOs = computeSum(vecResult, groupFieldKeys);
    Logger.debug("getOccurOppSubjMin()\u7ed3\u675f");
    return VOs;
}

private static String quoteLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
}

}
